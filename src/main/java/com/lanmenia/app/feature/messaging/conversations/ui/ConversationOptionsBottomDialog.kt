/*
 * A bottom sheet with one action, toggling the conversation's favourite flag. The label follows
 * the current flag, and a tap sends the opposite value through the sheet's own
 * ConversationRepository. The sheet closes on success and otherwise shows the error as a toast.
 */
package com.lanmenia.app.feature.messaging.conversations.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanmenia.app.feature.messaging.conversation.ConversationRepository
import com.sipli.R
import kotlinx.coroutines.launch
import unnamed.StringResources

/** The options of a conversation (args "conversationId", "isFavorite"): adds it to the favourites or takes it off. */
class ConversationOptionsBottomDialog : BottomSheetDialogFragment() {
    private val repository = ConversationRepository()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_conversation_options, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing argument reads as 0 or false, and requireArguments throws if the fragment has
        // no arguments at all.
        val id = requireArguments().getInt("conversationId")
        val isFavorite = requireArguments().getBoolean("isFavorite")
        view.findViewById<TextView>(R.id.favorite).apply {
            text = StringResources.getString(if (isFavorite) R.string.remove_from_favorites else R.string.add_to_favorites)
            setOnClickListener {
                // Taken before the request, so the toast does not need the fragment to be attached
                // when the answer arrives.
                val context = requireContext().applicationContext
                lifecycleScope.launch {
                    repository.setFavorite(id, !isFavorite).fold({ dismiss() }, { Toast.makeText(context, it, Toast.LENGTH_LONG).show() })
                }
            }
        }
    }
}
