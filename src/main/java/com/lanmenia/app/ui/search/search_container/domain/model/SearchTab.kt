package com.lanmenia.app.ui.search.search_container.domain.model

/** A state tab of the vehicle search: its title, its analytics key and the state filter it sets. */
data class SearchTab(val title: String, val analyticsKey: String, val filter: Int)
