package com.lanmenia.app.ui.maintenance.maintenance_container.fragments.services.model

import com.lanmenia.app.network.api.model.RetrofitError
import java.io.Serializable
import unnamed.LA0
import unnamed.jG

/**
 * Inherits the RetrofitError fields. data may still be null, so readers fall back.
 */
class ServicesResponse : RetrofitError(), Serializable {
    @LA0("data")
    @jG
    var data: MutableList<Service>? = mutableListOf()
}
