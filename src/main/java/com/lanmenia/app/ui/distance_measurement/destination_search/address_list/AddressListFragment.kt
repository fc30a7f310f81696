/*
 * Shows the address results page of the destination search, with its places client supplied by the
 * app's object graph.
 */
package com.lanmenia.app.ui.distance_measurement.destination_search.address_list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.libraries.places.api.net.PlacesClient
import com.lanmenia.app.base.BaseFragment
import com.sipli.R
import javax.inject.Inject

/** The address results of a destination search, as the object graph injects it. */
class AddressListFragment : BaseFragment() {
    @Inject lateinit var placesClient: PlacesClient

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injecting in onAttach sets placesClient before any view is made; reading the lateinit
        // field earlier throws.
        appComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_address_list, container, false)
}
