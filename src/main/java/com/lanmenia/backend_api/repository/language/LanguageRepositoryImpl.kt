/*
 * Fetches the language items by sending one select query through ApiBase and unwrapping the first
 * entry of a successful reply into a plain list. An ApiBase failure is passed on with its message
 * unchanged.
 */
package com.lanmenia.backend_api.repository.language

import com.lanmenia.backend_api.ApiBase
import com.lanmenia.backend_api.ApiResult
import com.lanmenia.backend_api.generated.languages.select.ItemSelect
import com.lanmenia.backend_api.generated.languages.struct.GetArrayClientRe
import com.lanmenia.backend_api.generated.languages.struct.Item
import unnamed.LanguageRepository
import unnamed.SelectQueryBuilder

class LanguageRepositoryImpl(private val apiBase: ApiBase) : LanguageRepository {

    override suspend fun getLanguageItems(): ApiResult<List<Item>> {
        val res = apiBase.request(SelectQueryBuilder().addSelect(ItemSelect().build()))
        return when (res) {
            is ApiResult.ApiSuccess -> {
                // Only the first element of the reply's data is read. When it is null, the call
                // returns ApiError instead of a list.
                val resp = res.data[0] as GetArrayClientRe?
                resp?.let { items ->
                    ApiResult.ApiSuccess(items.items)
                } ?: ApiResult.ApiError("")
            }
            is ApiResult.ApiError -> {
                ApiResult.ApiError(res.message)
            }
        }
    }
}
