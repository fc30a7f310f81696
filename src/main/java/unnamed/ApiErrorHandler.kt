package unnamed

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.lanmenia.app.base.BaseActivity
import com.sipli.R
import java.io.IOException
import retrofit2.HttpException

/**
 * Tells the user that a request failed, while [view] is still shown: an expired session (HTTP 401) logs out
 * through [host]'s activity, a network fault and any other error show a short message.
 */
class ApiErrorHandler(private val context: Context?, private val view: ActiveStateView, private val host: LifecycleOwner) {

    /** [requestCode] is the screen's own number for the failed request; it only goes to the log. */
    fun handleError(throwable: Throwable, requestCode: Int = 0) {
        Logger.warn(throwable, "request $requestCode failed")
        if (!view.isActive()) return
        if ((throwable as? HttpException)?.code() == 401) {
            (((host as? Fragment)?.activity ?: host) as? BaseActivity)?.logout()
            return
        }
        val message = when (throwable) {
            is IOException -> StringResources.getString(R.string.error_network)
            is HttpException -> StringResources.getString(R.string.error_http)
            else -> throwable.message?.takeIf { it.isNotBlank() } ?: StringResources.getString(R.string.error_http)
        }
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }
}
