/*
 * Builds the car detail contact dialogs and the relay PIN dialog. contactOptions chooses numbered
 * labels according to which phones exist and whether chat and SMS are offered.
 * ContactOptionsDialog turns each label into a tappable text row in its layout; a tap reports the
 * row's number through PositionCallback and closes the dialog. CallDialog offers only calls, while
 * ChatCallDialog adds chat and SMS, and PasswordDialog hands the typed PIN to its own callback.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.sipli.R

/** A list of contact options; picking one tells [callback] its number (see [PositionCallback]) and closes. */
open class ContactOptionsDialog(
    context: Context, @LayoutRes private val layout: Int, private val options: List<Pair<Int, String>>, private val callback: PositionCallback
) : Dialog(context) {
    /**
     * Rows are built in onCreate after the layout is set, so the layout must hold a LinearLayout
     * with id options.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layout)
        val list = findViewById<LinearLayout>(R.id.options)
        options.forEach { (position, label) ->
            list.addView(TextView(context).apply {
                text = label
                // The padding values are raw pixels and are not scaled by screen density.
                setPadding(32, 24, 32, 24)
                setOnClickListener {
                    // The callback runs before dismiss, so it is called while the dialog is still
                    // showing.
                    callback.onPositionSelected(position)
                    dismiss()
                }
            })
        }
    }
}

/**
 * Keeps the options in fixed number order and drops any whose condition fails; a null or empty
 * phone counts as missing. Example: with chat and SMS on, no car phone and a driver phone, the
 * list is 1, 3, 5. With neither phone and chat off, the list is empty and the dialog shows no
 * rows.
 */
private fun contactOptions(chat: Boolean, sms: Boolean, carPhone: String?, carNr: String, driverPhone: String?, driverName: String) =
    listOfNotNull(
        (1 to StringResources.getString(R.string.chat)).takeIf { chat },
        (2 to StringResources.format(R.string.sms_to, carNr)).takeIf { sms && !carPhone.isNullOrEmpty() },
        (3 to StringResources.format(R.string.sms_to, driverName)).takeIf { sms && !driverPhone.isNullOrEmpty() },
        (4 to StringResources.format(R.string.call_to, carNr)).takeIf { !carPhone.isNullOrEmpty() },
        (5 to StringResources.format(R.string.call_to, driverName)).takeIf { !driverPhone.isNullOrEmpty() }
    )

/** Calls the car's or the driver's phone. */
class CallDialog(context: Context, carPhone: String?, carNr: String, driverPhone: String?, driverName: String, callback: PositionCallback) :
    ContactOptionsDialog(context, R.layout.dialog_call_type, contactOptions(false, false, carPhone, carNr, driverPhone, driverName), callback)

/** Chat with the driver (when [chatEnabled]), or an SMS or call to the car's or the driver's phone. */
class ChatCallDialog(
    context: Context, chatEnabled: Boolean, carPhone: String?, carNr: String, driverPhone: String?, driverName: String, callback: PositionCallback
) : ContactOptionsDialog(context, R.layout.dialog_chat_type, contactOptions(chatEnabled, true, carPhone, carNr, driverPhone, driverName), callback)

/** Asks for the PIN a relay switch needs. */
class PasswordDialog(context: Context, private val passwordInterface: PasswordInterface) : Dialog(context) {
    fun interface PasswordInterface {
        fun onPasswordEntered(pw: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_toggle_relay)
        val pin = findViewById<EditText>(R.id.pin)
        findViewById<TextView>(R.id.ok).setOnClickListener {
            // The PIN is passed exactly as typed, empty or not; any check of it is left to the
            // receiver.
            passwordInterface.onPasswordEntered(pin.text.toString())
            dismiss()
        }
        // Cancel closes the dialog without calling the callback, so the receiver hears nothing.
        findViewById<TextView>(R.id.cancel).setOnClickListener { dismiss() }
    }
}
