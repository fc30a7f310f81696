/*
 * Resolves texts through the app's localisation manager before the app's own string resources,
 * then formats them. It also holds two EditText helpers: one focuses an input and asks for the
 * keyboard, and the other flags an input at its length limit.
 */
package unnamed

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.annotation.StringRes
import com.lanmenia.app.app.App
import com.sipli.R

/** The app's texts: the server's translation of a resource or key where there is one, else the app's own. */
object StringResources {
    private val context: Context get() = App.getInstance()

    /**
     * The resource's entry name is the translation key, so a resource named save is looked up as
     * save. A null translation falls back to the bundled string.
     */
    fun getString(@StringRes id: Int): String =
        App.getInstance().localisationManager.translation(context.resources.getResourceEntryName(id)) ?: context.getString(id)

    /**
     * getIdentifier gives 0 when no string resource has that name, and takeIf turns that into
     * null, so an unknown key comes back unchanged.
     */
    fun translate(key: String): String =
        App.getInstance().localisationManager.translation(key)
            ?: context.resources.getIdentifier(key, "string", context.packageName).takeIf { it != 0 }?.let(context::getString)
            ?: key

    fun format(@StringRes id: Int, vararg args: Any): String = String.format(getString(id), *args)

    fun formatByKey(key: String, vararg args: Any): String = String.format(translate(key), *args)

    fun focusInput(input: EditText) {
        input.requestFocus()
        (input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Shows an error on the input once its text reaches the input's maximum length. */
    fun addMaxLengthErrorHandler(input: EditText) {
        // Only the first LengthFilter counts; an input without one gets no watcher.
        val max = input.filters.filterIsInstance<InputFilter.LengthFilter>().firstOrNull()?.max ?: return
        input.addTextChangedListener(object : SimpleTextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // The error appears once the length equals max, for example at 200 of 200
                // characters, and is cleared below that.
                input.error = if ((editable?.length ?: 0) >= max) format(R.string.parameter_error_max_symbols_in_message, max) else null
            }
        })
    }
}
