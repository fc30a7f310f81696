/*
 * Shows a bottom sheet with a territory's name, the name of its device group looked up in Realm,
 * its first coordinate pair, and a list of custom-column details. When the view is created, it
 * first asks the view model to load the details and then fills the name, group and location fields
 * right away. It then observes the view model's state, so the list adapter is replaced whenever a
 * non-empty list arrives. The binding exists only between onCreateView and onDestroyView, and
 * every binding!! access relies on running inside that window.
 */
package com.lanmenia.app.ui.menu.menu_car_map.objectdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sipli.R
import io.realm.Realm
import androidx.core.content.ContextCompat
import unnamed.DetailsAdapter
import unnamed.DeviceRealm
import unnamed.FragmentObjectDetailsBinding
import unnamed.MapNavigator
import unnamed.ObjectDetailsArgs

class ObjectDetailsBottomDialogFragment : BottomSheetDialogFragment() {
    private var binding: FragmentObjectDetailsBinding? = null

    private val args: ObjectDetailsArgs by navArgs()

    private val viewModel: ObjectDetailsVM by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentObjectDetailsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no reference to destroyed views; the observer is tied to
        // viewLifecycleOwner, so it stops delivering before this point.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The load starts before the observer is attached, and its result reaches the list later
        // through state.
        viewModel.loadObjectInfo(args.territory)

        populateDetails()

        setupObservers()
    }

    private fun setupObservers() {
        viewModel.state.observe(viewLifecycleOwner, Observer {
            // A null or empty list leaves the current adapter, or none, in place.
            if (!it.isNullOrEmpty()) {
                binding!!.detailsList.adapter = DetailsAdapter(it)
            }
        })
    }

    private fun populateDetails() {
        binding!!.nameText.text = args.territory.name

        val realm = Realm.getDefaultInstance()
        // findFirst gives null when no DeviceRealm has this groupId; groupText then keeps the
        // visibility set by the layout.
        val deviceGroup = realm.where(DeviceRealm::class.java)
            .equalTo("id", args.territory.groupId)
            .findFirst()

        with(binding!!.groupText) {
            deviceGroup?.groupName?.let {
                text = it
                visibility = View.VISIBLE
            }
        }
        // Closed once the group's name has been read.
        realm.close()

        with(binding!!.location) {
            icon.setImageResource(R.drawable.ic_location_round)
            valueText.setTextColor(ContextCompat.getColor(requireContext(), R.color.light_blue))
            // points hold "lat,lng" pairs separated by '|'; only the first pair is shown
            args.territory.points.split("|").first().split(",").let { list ->
                valueText.text = "${list[0]}, ${list[1]}"
                // Example: points "55.1,37.2|55.3,37.4" gives list ["55.1", "37.2"], shown as
                // "55.1, 37.2", and a click hands those two strings to openMap.
                valueText.setOnClickListener { openMap(list, it) }
            }
        }
    }

    private fun openMap(coordinates: List<String>, view: View) {
        MapNavigator.openMap(
            requireContext(),
            coordinates[0],
            coordinates[1],
            args.territory.name,
        )
    }
}
