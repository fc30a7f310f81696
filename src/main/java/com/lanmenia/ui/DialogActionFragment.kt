/*
 * Full-screen, untitled dialog that reads its title, button labels, description and flags from the
 * fragment arguments. It reports a confirm through a channel shared by every instance. The setters
 * write into the binding, so they work only after onCreateView has run, which is why onViewCreated
 * calls them.
 */
package com.lanmenia.ui

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.databinding.DataBindingUtil
import unnamed.R
import unnamed.DialogActionBinding
import unnamed.EventSubject

class DialogActionFragment : DialogFragment() {

    private lateinit var binding: DialogActionBinding

    companion object {
        /**
         * This lives in the companion object, so one channel serves every dialog of this class and
         * outlives each instance; observers reach it through getChannel.
         */
        private val channel = EventSubject<Boolean>()

        private var defaultTitle = ""

        fun getChannel(): EventSubject<Boolean> {
            return channel
        }
    }

    fun setTitleText(title: String?) {
        if (title != null) {
            binding.title.text = title
        }
    }

    fun setOkText(text: String) {
        binding.ok.text = text
    }

    fun setCancelText(text: String) {
        binding.cancel.text = text
    }

    /**
     * A null or empty description leaves the container's visibility unchanged; only non-empty text
     * makes it visible.
     */
    fun setDescriptionText(description: String?) {
        if (!description.isNullOrEmpty()) {
            binding.description.text = description
            binding.descriptionContainer.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FullScreenTest)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_action, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.transparent_dark_grey_60, null)))

        // The title may be absent and is then left as the layout has it. The ok, cancel and
        // description keys are required, because a missing one makes the !! throw.
        setTitleText(arguments?.getString("dialog_title", null))
        setOkText(arguments?.getString("dialog_ok")!!)
        setCancelText(arguments?.getString("dialog_cancel")!!)
        setDescriptionText(arguments?.getString("description")!!)

        binding.ok.setOnClickListener(object : Button.ClickListener {
            override fun onClick() {
                // Setting true and then false emits a confirm and then resets the value to false.
                getChannel().value = true
                getChannel().value = false
                // Auto-dismiss is opt-in: a missing dialog_auto_dismiss flag reads as false, so
                // the dialog stays open after a confirm.
                if (arguments?.getBoolean("dialog_auto_dismiss") == true) {
                    dismiss()
                }
            }
        })

        binding.cancel.setOnClickListener {
            dismiss()

        }

        // This flag chooses between the ok button's removal styling and its regular styling.
        if (arguments?.getBoolean("dialog_is_remove")!!) {
            binding.ok.setRemoveType()
        } else {
            binding.ok.setRegularType()
        }
        binding.cancel.activate()


    }
}
