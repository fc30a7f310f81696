/*
 * Holds one car or driver entry of the behavior response, with its id, name and nested behavior,
 * and builds a search string from them.
 */
package com.lanmenia.app.ui.menu.menu_behaviour.fragments.behavior.domain.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose
import unnamed.SearchText

class BehaviorData : Serializable {
    @SerializedName("behavior")
    @Expose
    var behavior: Behavior? = null

    @SerializedName("fullname")
    @Expose
    var fullname: String? = null

    @SerializedName("id")
    @Expose
    var id: Int? = null


    // Combined search text of the name and all driven cars and drivers
    val searchString: String by lazy {
        // Built once on first read, so later changes to the fields are not seen; a null period or
        // list adds nothing.
        val buffer = StringBuilder()
        buffer.append(SearchText.normalize(fullname ?: ""))
        behavior?.period?.drivenCars?.forEach {
            // Parts are joined with no separator: fullname "A" with cars ["X","Y"] gives
            // normalize("A") + normalize("X") + normalize("Y").
            buffer.append(SearchText.normalize(it))
        }
        behavior?.period?.drivenDrivers?.forEach {
            buffer.append(SearchText.normalize(it))
        }
        buffer.toString()
    }
}
