package com.lanmenia.app.ui.menu.menu_behaviour.fragments.map.model

import java.io.Serializable
import unnamed.LA0
import unnamed.jG

/**
 * Every field, score and value included, is a nullable String that starts as null.
 */
class ScoreBoard : Serializable {
    @LA0("id")
    @jG
    var id: String? = null

    @LA0("title")
    @jG
    var title: String? = null

    @LA0("subtitle")
    @jG
    var subtitle: String? = null

    @LA0("score")
    @jG
    var score: String? = null

    @LA0("value")
    @jG
    var value: String? = null
}
