/*
 * Shows the first step of adding a territory, where the user chooses how the area will be drawn.
 * Each of two buttons asks the host AddTerritoryActivity to open the map with a different
 * AddTerritoryMapFragment mode constant. Listeners are bound after the view exists, and onResume
 * reports to the activity that this step is showing.
 */
package com.lanmenia.app.ui.add_teritory.fragments.type

import android.os.Bundle
import android.view.View
import com.lanmenia.app.ui.BaseFragment
import com.lanmenia.app.ui.add_teritory.AddTerritoryActivity
import com.lanmenia.app.ui.add_teritory.fragments.map.AddTerritoryMapFragment
import unnamed.FragmentAddTerritoryTypeBinding

class AddTerritoryTypeFragment : BaseFragment<FragmentAddTerritoryTypeBinding>() {
  companion object {
    fun newInstance() = AddTerritoryTypeFragment()
    /**
     * Kept in the companion object, so the handlers take the fragment explicitly and reach its
     * activity through it.
     */
    private fun onTypeOneClicked(fragment: AddTerritoryTypeFragment, view: View?) {
      (fragment.activity as AddTerritoryActivity).openMap(AddTerritoryMapFragment.whichArea)
    }

    private fun onTypeTwoClicked(fragment: AddTerritoryTypeFragment, view: View?) {
      (fragment.activity as AddTerritoryActivity).openMap(AddTerritoryMapFragment.whichCorners)
    }
  }

  private fun bindClickListeners() {
    with(binding) {
      // Inside with(binding), plain this is the binding, so this@AddTerritoryTypeFragment is
      // needed to pass the fragment.
      typeOneButton.setOnClickListener{ onTypeOneClicked(this@AddTerritoryTypeFragment, it) }
      typeTwoButton.setOnClickListener{ onTypeTwoClicked(this@AddTerritoryTypeFragment, it) }
    }
  }
  override fun inflateBinding(): FragmentAddTerritoryTypeBinding = FragmentAddTerritoryTypeBinding.inflate(layoutInflater)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    bindClickListeners()
  }

  override fun onResume() {
    // The activity is notified every time the step becomes visible, including on return from a
    // later step.
    super.onResume()
    (activity as AddTerritoryActivity).onTypeStepShown()
  }
}
