/*
 * Starts the camera or a gallery picker with startActivityForResult and reports the resulting
 * image to the listener as a file in the app's cache. The host activity must forward its
 * onActivityResult and onRequestPermissionsResult calls here. takePhoto saves the target file in
 * photo, which the TAKE_PHOTO result later reads.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import com.sipli.R
import java.io.File

/**
 * Takes a photo with the camera app or picks an image from the gallery, as a file in the app's cache; the
 * result goes to the listener. The camera needs its permission (request code 102).
 */
class ImageTakeHelper(private val activity: Activity) {
    interface ImageTakeListener {
        fun onImageTaken(uri: Uri?, imageFile: File?)
        fun onImagePicked(uri: Uri?, imageFile: File?)
        fun onImageError(error: String)
    }

    private var listener: ImageTakeListener? = null
    private var photo: File? = null

    fun setListener(listener: ImageTakeListener) {
        this.listener = listener
    }

    fun takePhoto() {
        // Without the permission, only the request is made; the photo starts from
        // onRequestPermissionsResult once permission is granted.
        if (!PermissionHelper.hasPermission(Manifest.permission.CAMERA, activity)) {
            return ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION)
        }
        val file = File(activity.cacheDir, "photo_${System.currentTimeMillis()}.jpg").also { photo = it }
        // The camera app writes into the FileProvider uri, so it is given write permission on it.
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uriOf(file))
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        start(intent, TAKE_PHOTO)
    }

    fun pickImage() = start(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled or failed result reaches no listener method.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            TAKE_PHOTO -> photo?.let { listener?.onImageTaken(uriOf(it), it) }
            PICK_IMAGE -> {
                val uri = data?.data ?: return
                // Without a display name, the copy is named "image.jpg", and a later pick with the
                // same name overwrites the earlier copy.
                val name = BuildInfo.getDisplayName(uri.toString(), activity) ?: "image.jpg"
                val file = File(activity.cacheDir, name)
                runCatching {
                    // A null stream makes !! throw inside runCatching, so it is reported as a
                    // file-open error like any I/O failure.
                    activity.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
                }.onSuccess { listener?.onImagePicked(uri, file) }
                    .onFailure { listener?.onImageError(StringResources.getString(R.string.error_file_open)) }
            }
        }
    }

    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        // An empty grantResults, as when the request is interrupted, counts as a denial.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            // Any grant for a request code other than 102 opens the picker.
            if (requestCode == CAMERA_PERMISSION) takePhoto() else pickImage()
        } else {
            listener?.onImageError(StringResources.getString(R.string.error_permission_denied))
        }
    }

    /**
     * The authority is the package name plus ".provider" and has to match the provider declared
     * for the app.
     */
    private fun uriOf(file: File): Uri = FileProvider.getUriForFile(activity, "${activity.packageName}.provider", file)

    private fun start(intent: Intent, requestCode: Int) {
        // When no app handles the intent, the listener gets an error instead of the start failing.
        if (intent.resolveActivity(activity.packageManager) == null) {
            listener?.onImageError(StringResources.getString(R.string.error_file_no_app_to_open))
        } else {
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private companion object {
        const val CAMERA_PERMISSION = 102
        const val TAKE_PHOTO = 201
        const val PICK_IMAGE = 202
    }
}
