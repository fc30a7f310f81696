/*
 * Gson response model that extends RetrofitError and carries a Changes object, which defaults to
 * empty sensor and can lists.
 */
package com.lanmenia.app.ui.fuel.fragments.stops.domain.models

import com.lanmenia.app.network.api.model.RetrofitError
import java.io.Serializable
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

class FuelTanksChangesResponse : RetrofitError(), Serializable {
    @SerializedName("changes")
    @Expose
    var changes: Changes = Changes()
}
