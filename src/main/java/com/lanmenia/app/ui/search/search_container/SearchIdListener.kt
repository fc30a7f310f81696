/*
 * Click handler for search results that opens the vehicle detail screen, parsing the item id to
 * Int; a non-numeric id throws NumberFormatException.
 */
package com.lanmenia.app.ui.search.search_container

import android.content.Context
import com.lanmenia.app.ui.car.car_detail.CarDetailActivity
import unnamed.ItemIdClickListener

class SearchIdListener(private val context: Context) : ItemIdClickListener {

    /**
     * A picked result opens that vehicle.
     */
    override fun onItemClick(id: String) = CarDetailActivity.start(context, id.toInt())
}
