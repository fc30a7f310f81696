package com.lanmenia.app.ui.maintenance.maintenance_detail.fragments.car.domain.model

import unnamed.Expose
import unnamed.SerializedName
import com.lanmenia.app.network.api.model.RetrofitError
import java.io.Serializable

/**
 * Error fields come from RetrofitError; this class adds only the data payload.
 */
class MaintenanceDetailCarResponse : RetrofitError(), Serializable {
    @SerializedName("data")
    @Expose
    var data: Data? = Data()
}
