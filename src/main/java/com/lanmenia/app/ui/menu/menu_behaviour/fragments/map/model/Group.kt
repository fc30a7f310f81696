package com.lanmenia.app.ui.menu.menu_behaviour.fragments.map.model

import java.io.Serializable
import unnamed.LA0
import unnamed.jG

/**
 * Serializable wrapper whose data stays null until assigned.
 */
class Group : Serializable {
    @LA0("data")
    @jG
    var data: Data? = null
}
