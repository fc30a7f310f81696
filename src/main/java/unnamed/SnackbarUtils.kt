package unnamed

import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

object SnackbarUtils {
    /** Shows [text] in a long snackbar on [view]; an error one has the remove colour. */
    fun showSnackbar(view: View, text: String, isError: Boolean) {
        val snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG)
        if (isError) snackbar.setBackgroundTint(ContextCompat.getColor(view.context, R.color.ui_button_remove))
        snackbar.show()
    }
}
