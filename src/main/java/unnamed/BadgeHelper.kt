package unnamed

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.sipli.R
import java.util.Calendar

/** Small helpers shared by screens: number parsing, day bounds, view visibility, dialogs and snackbars. */
object BadgeHelper {
    /** The number in [id]; 0 when it is none. */
    fun parseId(id: String?): Int = id?.trim()?.toIntOrNull() ?: 0

    /** The number in [value]; 0.0 when it is none. */
    fun parseDouble(value: String?): Double = value?.trim()?.toDoubleOrNull() ?: 0.0

    /** A copy of [calendar] at 00:00:00.000 of its day. */
    fun startOfDay(calendar: Calendar): Calendar = (calendar.clone() as Calendar).apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    /** A copy of [calendar] at 23:59:59.999 of its day. */
    fun endOfDay(calendar: Calendar): Calendar = (calendar.clone() as Calendar).apply {
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
        set(Calendar.MILLISECOND, 999)
    }

    /** Whether [time] falls within [start] .. [end], both included. */
    fun isBetween(time: Calendar, start: Calendar, end: Calendar): Boolean = !time.before(start) && !time.after(end)

    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    fun hide(view: View) {
        view.visibility = View.GONE
    }

    /** Shows [dialog] over [host] with [arguments]. */
    fun showDialog(host: Fragment, dialog: DialogFragment, arguments: Bundle) {
        dialog.arguments = arguments
        dialog.show(host.childFragmentManager, dialog.javaClass.simpleName)
    }

    /** Calls [onChanged] with the input's text after each change. */
    fun afterTextChanged(input: EditText, onChanged: (String) -> Unit) {
        input.addTextChangedListener(object : SimpleTextWatcher {
            override fun afterTextChanged(editable: Editable?) = onChanged(editable?.toString() ?: "")
        })
    }

    /**
     * The snackbar telling the connection state at [anchor]: "no internet connection" until dismissed while
     * offline, a short "connected" once back. Shown at once when [show].
     */
    fun createConnectivitySnackbar(activity: Activity, anchor: View, connected: Boolean, show: Boolean = true): Snackbar =
        Snackbar.make(
            anchor,
            StringResources.getString(if (connected) R.string.connected else R.string.no_internet_connection),
            if (connected) Snackbar.LENGTH_SHORT else Snackbar.LENGTH_INDEFINITE
        ).also { if (show && !activity.isFinishing) it.show() }
}
