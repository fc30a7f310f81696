package com.lanmenia.app.ui.chat.model

import android.net.Uri
import androidx.annotation.DrawableRes

/** A file, photo or place picked to send: [file] and [uri] are null for a place; [drawableIcon] tells which it is. */
class FileAttachment(val file: java.io.File?, val name: String, val uri: Uri?, @DrawableRes val drawableIcon: Int)
