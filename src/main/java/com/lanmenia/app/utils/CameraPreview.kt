package com.lanmenia.app.utils

import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Environment
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.sipli.R
import java.io.File

/** Shows a picture full screen: the file at [filePathKey], a path or a name in the app's Downloads folder. */
class CameraPreview : AppCompatActivity() {
    companion object {
        fun filePathKey() = "file_path"

        /** A flag callers pass with the file; the preview does not read it. */
        fun flagKey() = "from_camera"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera_preview)
        val path = intent.getStringExtra(filePathKey()).orEmpty()
        val file = if (File(path).isAbsolute) File(path) else File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), path)
        findViewById<ImageView>(R.id.image).setImageBitmap(BitmapFactory.decodeFile(file.path))
        findViewById<ImageView>(R.id.image).setOnClickListener { finish() }
    }
}
