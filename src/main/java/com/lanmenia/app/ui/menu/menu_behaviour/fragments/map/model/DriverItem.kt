/*
 * Shows one driver (an AlertRealm) as a RecyclerView row: DriverItem is the list entry whose id is
 * ID_PREFIX plus the driver id, and it builds and fills DriverItemViewHolder. The holder puts the
 * name's initials in the bubble and shows the name with the first match of the search phrase on a
 * green background. It also stores the driver id in the row's tag. A tap on the row hands that tag
 * to the click listener, so clicks carry an id only after update has run.
 */
package com.lanmenia.app.ui.menu.menu_behaviour.fragments.map.model

import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmenia.app.app.App
import com.lanmenia.app.ui.search.search_container.custom.AutoResizeTextView
import com.sipli.R
import java.util.Locale
import unnamed.AlertRealm
import unnamed.BaseListItem
import androidx.core.content.ContextCompat
import unnamed.ItemIdClickListener
import unnamed.RowDriverItemBinding
import unnamed.SearchText

class DriverItem(
    val driver: AlertRealm, val searchPhrase: String
) : BaseListItem(R.layout.row_driver_item, ID_PREFIX + driver.id) {

    override fun getViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        onItemClickListener: ItemIdClickListener
    ): RecyclerView.ViewHolder {
        val appInflater = LayoutInflater.from(App.getInstance().applicationContext)
        val binding = RowDriverItemBinding.inflate(appInflater, parent, false)

        return DriverItemViewHolder(binding, onItemClickListener)
    }

    /**
     * Joins name, surname, id and search phrase, so the same driver under a different phrase
     * yields a different string.
     */
    override fun stringRepresentation() = driver.name + driver.surname + driver.id + searchPhrase

    override fun update(holder: RecyclerView.ViewHolder) = when (holder) {
        is DriverItemViewHolder -> holder.update(driver, searchPhrase)
        else -> Unit
    }

    class DriverItemViewHolder(
        val binding: RowDriverItemBinding,
        baseItemClickListener: ItemIdClickListener
    ) : RecyclerView.ViewHolder(binding.root) {

        val tvBubble: AutoResizeTextView = binding.tvBubbleText
        val tvName: TextView = binding.tvFirstLine
        val rlContactMain: RelativeLayout = binding.rlContactMain

        init {
            rlContactMain.setOnClickListener {
                // Non-String tags are ignored, including the null tag before the first update.
                if (it.tag is String) baseItemClickListener.onItemClick((it.tag) as String)
            }
        }

        /**
         * Takes the first character of each space-separated word and skips the blanks left by
         * repeated spaces, so "Ana  Maria Lopez" gives "AML".
         */
        private fun determineInitials(fullName: String): String {
            val initials = StringBuilder()
            val nameParts = fullName.split(" ")
            if (nameParts.isEmpty()) return initials.toString()

            for (part in nameParts) {
                if (part.isBlank()) continue
                initials.append(part[0])
            }

            return initials.toString()
        }

        fun formatLine(text: String, phrase: String): SpannableString {
            val normalizedValue = SearchText.normalize(text)
            val normalizedSubString = SearchText.normalize(phrase)

            val spannableString = SpannableString(text)

            if (!normalizedValue.contains(normalizedSubString, ignoreCase = true)) return spannableString

            // Matching runs on the normalized strings, but the span goes on the original text, and
            // the length check below keeps the indices inside it. For example, if normalization
            // leaves both strings unchanged, text "Anna" and phrase "NN" give start 1 and end 3,
            // which highlights "nn".
            val startIndex = normalizedValue.lowercase(Locale.getDefault())
                .indexOf(normalizedSubString.lowercase(Locale.getDefault()))
            val endIndex = startIndex + normalizedSubString.length

            if (startIndex < 0 || endIndex > text.length) return spannableString

            spannableString.setSpan(
                BackgroundColorSpan(
                    ContextCompat.getColor(
                        itemView.context, R.color.search_green
                    )
                ), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE // Flag to indicate the behavior of the span
            )

            return spannableString
        }

        /**
         * Requires driver.name to be non-null, since both lines assert it.
         */
        fun update(driver: AlertRealm, searchPhrase: String) {
            tvBubble.text = determineInitials(driver.name!!)
            tvName.text = formatLine(driver.name!!, searchPhrase)


            rlContactMain.tag = driver.id
        }
    }

    companion object {
        val ID_PREFIX = "DRIVER_ITEM_"
    }
}
