package unnamed

import com.lanmenia.app.localisation.TranslationsResponse
import com.lanmenia.app.ui.login.domain.model.AuthorizeResponse
import com.lanmenia.app.ui.login.domain.model.LogoutResponse
import com.lanmenia.app.ui.login.domain.model.UserSettings

/** The server's user and session calls. */
interface UserService {
    @cO("api/app/user/authorize.json")
    fun authorize(@qk0("username") username: String, @qk0("password") password: String, @qk0("device_id") deviceId: String): eg<AuthorizeResponse>

    @cO("api/app/user/settings.json")
    fun getUserSettings(@qk0("key") key: String): eg<UserSettings>

    @cO("api/app/user/logout.json")
    fun logout(@qk0("key") key: String): eg<LogoutResponse>

    @cO("api/app/translations.json")
    fun getTranslations(@qk0("key") key: String, @qk0("api_lang") lang: String): eg<TranslationsResponse>
}
