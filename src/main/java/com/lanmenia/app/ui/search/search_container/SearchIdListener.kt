package com.lanmenia.app.ui.search.search_container

import unnamed.ItemClickListener2

class SearchIdListener : ItemClickListener2 {

    /**
     * Item clicks are accepted and ignored, so selecting a result does nothing.
     */
    override fun onItemClick(id: String) { }
}
