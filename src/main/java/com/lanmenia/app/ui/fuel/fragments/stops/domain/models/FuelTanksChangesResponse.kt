package com.lanmenia.app.ui.fuel.fragments.stops.domain.models

import com.lanmenia.app.network.api.model.RetrofitError
import java.io.Serializable
import unnamed.LA0
import unnamed.jG

/**
 * changes starts as an empty Changes, so both its lists are empty until a value is assigned.
 */
class FuelTanksChangesResponse : RetrofitError(), Serializable {
    @LA0("changes")
    @jG
    var changes: Changes = Changes()
}
