package com.lanmenia.app.ui.menu.menu_car_map.objectdetails

import com.lanmenia.app.app.App
import com.lanmenia.app.utils.NetworkChecker
import com.lanmenia.backend_api.ApiBase
import com.lanmenia.backend_api.ApiResult
import com.lanmenia.backend_api.generated.objects.struct.GetCustomColumnsRe
import unnamed.RpcMethodError
import unnamed.StringResources

class ObjectDetailsRepository {

    suspend fun fetchObjectDetails(id: Int): ApiResult<GetCustomColumnsRe> {
        val context = App.getInstance().applicationContext
        // Without a network the API is never called and a localized error is returned instead.
        return if (NetworkChecker.isNetworkAvailable(context)) {
            val result = ApiBase().getCustomColumns(id)
            if (result is ApiResult.ApiSuccess){
                try {
                    // A success carries a list. Its first item is the details. If the cast or
                    // index fails, the list is read as errors and the first message is returned
                    // (an empty one for an empty list).
                    return ApiResult.ApiSuccess((result.data as List<GetCustomColumnsRe>)[0])
                } catch (e: Exception) {
                    return ApiResult.ApiError((result.data as List<RpcMethodError>).firstOrNull()?.message ?: "")
                }
            } else result as ApiResult.ApiError
        } else {
            return ApiResult.ApiError(StringResources.translate("error_no_network"))
        }
    }

}
