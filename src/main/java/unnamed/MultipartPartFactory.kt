/*
 * Builds OkHttp multipart pieces for form uploads: plain text fields as request bodies and files
 * as named form-data parts.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

object MultipartPartFactory {
    fun toMediaType(descriptionString: String): RequestBody {
        // Wraps the text in a body typed as multipart/form-data, despite the name.
        return RequestBody.create(MultipartBody.FORM, descriptionString)
    }

    fun createFormPart(
        partName: String,
        fileUri: Uri,
        context: Context,
        file: File
    ): okhttp3.MultipartBody.Part? {
        // Asks the content resolver first, and falls back to the extension only when it returns
        // null.
        var mimeType: String? = context.contentResolver.getType(fileUri)
        if (null == mimeType) {
            // Fall back to the MIME type known for the file extension
            val extension = MimeTypeMap.getFileExtensionFromUrl("file://${fileUri.path}")
            // If no MIME type is known for the extension, the raw extension string itself becomes
            // the type.
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: extension
        }
        return if (null != mimeType) {
            // The body streams the given File, and the part's filename is taken from that File
            // rather than the Uri.
            val requestFile = RequestBody.create(mimeType.toMediaType(), file)
            okhttp3.MultipartBody.Part.createFormData(partName, file.name, requestFile)
        } else null
    }
}
