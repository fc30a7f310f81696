package unnamed

import com.lanmenia.app.localisation.TranslationsResponse
import com.lanmenia.app.ui.login.domain.model.LogoutResponse

/** The server's user and session calls. */
interface UserService {
    @cO("api/app/user/logout.json")
    fun logout(@qk0("key") key: String): eg<LogoutResponse>

    @cO("api/app/translations.json")
    fun getTranslations(@qk0("key") key: String, @qk0("api_lang") lang: String): eg<TranslationsResponse>
}
