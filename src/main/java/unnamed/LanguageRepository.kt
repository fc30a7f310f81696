package unnamed

import com.lanmenia.backend_api.ApiResult
import com.lanmenia.backend_api.generated.languages.struct.Item

/** The languages the app can be shown in. */
interface LanguageRepository {
    suspend fun getLanguageItems(): ApiResult<List<Item>>
}
