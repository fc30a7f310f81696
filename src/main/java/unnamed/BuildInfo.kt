package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns

/** Platform facts and actions: the SDK level, the phone dialer, a content file's name. */
object BuildInfo {
    fun isLollipopOrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

    /** Opens the dialer with [phone] filled in. */
    fun callPhone(phone: String, context: Context) {
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** The name of the file at [path] (a content or file uri); null when unknown. */
    fun getDisplayName(path: String?, context: Context): String? {
        val uri = Uri.parse(path ?: return null)
        if (uri.scheme == "content") {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst()) return it.getString(0)
            }
        }
        return uri.lastPathSegment
    }
}
