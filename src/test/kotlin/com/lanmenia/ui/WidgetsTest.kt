/*
 * Builds the library's custom widgets in code on a resumed AppCompatActivity and checks them
 * through their view bindings. The checks cover what shows or hides after a value is set, how
 * clicks move a widget's state, and what layout attributes change. No widget needs a server, and
 * every assertion reads the views right after the call or click, so each test runs straight
 * through without waiting.
 */
package com.lanmenia.ui

import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lanmenia.ui.datepicker.TimeItem
import com.lanmenia.ui.login.PrivacyPolicy
import com.sipli.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    /**
     * One activity per test instance serves as the Context for every widget.
     */
    private val context = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /** A row field shows its placeholder until a value is set; then the label and delete icon show; an empty value is the placeholder again. */
    @Test
    fun rowFieldPlaceholderAndValue() {
        // Calling setValue(null) right after the placeholder gives the empty state.
        val row = RowField(context).apply { setPlaceholder("Vehicle") }
        row.setValue(null)
        assertEquals("Vehicle", row.binding.text.text.toString())
        assertEquals(View.GONE, row.binding.label.visibility)
        assertEquals(View.GONE, row.binding.deleteIcon.visibility)
        row.setValue("Van 1")
        assertEquals("Van 1", row.binding.text.text.toString())
        assertEquals("Vehicle", row.binding.label.text.toString())
        assertEquals(View.VISIBLE, row.binding.label.visibility)
        assertEquals(View.VISIBLE, row.binding.deleteIcon.visibility)
        // An empty string counts as no value: the placeholder comes back and the delete icon
        // hides.
        row.setValue("")
        assertEquals("Vehicle", row.binding.text.text.toString())
        assertEquals(View.GONE, row.binding.deleteIcon.visibility)

        // deleteVisible = false keeps the icon hidden even when a value is set.
        val noDelete = RowField(context).apply { setPlaceholder("Driver", deleteVisible = false); setValue("Anna") }
        assertEquals(View.GONE, noDelete.binding.deleteIcon.visibility)
        // RowFieldSimple shows the value but keeps its label hidden.
        val simple = RowFieldSimple(context).apply { setValue("Riga", isDisabled = true) }
        assertEquals("Riga", simple.binding.text.text.toString())
        assertEquals(View.GONE, simple.binding.label.visibility)
    }

    /** The switcher: "failed", once picked, locks itself and "passed" until unlocked. */
    @Test
    fun switcherLocksAfterFailed() {
        val switcher = Switcher(context)
        val b = switcher.binding
        // Clicks go to the option rows; the radios only reflect the choice.
        b.passedOption.performClick()
        assertTrue(b.passedRadio.isChecked)
        b.failedOption.performClick()
        assertTrue(b.failedRadio.isChecked)
        assertFalse(b.passedRadio.isChecked)
        // After failed, a click on passed changes nothing, and the failed option no longer takes
        // clicks.
        b.passedOption.performClick()
        assertFalse(b.passedRadio.isChecked)
        assertFalse(b.failedOption.isClickable)
        // setData with failed = false unlocks both options. The empty object compiles only because
        // the interface needs no overrides.
        switcher.setData(object : Switcher.OnSwitchListener {}, failed = false)
        b.passedOption.performClick()
        assertTrue(b.passedRadio.isChecked)
    }

    /** Page navigation: the arrows move within the pages and report the page left; the last page shows Submit in place of Next. */
    @Test
    fun pagesNavigation() {
        // Records each callback together with the index it was given.
        val events = mutableListOf<String>()
        val nav = PagesBottomNavigation(context).apply {
            setOnItemClickListener(object : PagesBottomNavigation.OnItemClickListener {
                override fun next(currentIndex: Int) { events += "next$currentIndex" }
                override fun prev(currentIndex: Int) { events += "prev$currentIndex" }
                override fun press(currentIndex: Int) { events += "press$currentIndex" }
            })
            // Three pages means indices 0 to 2. Navigation starts at 0 with prev disabled.
            setTotalNavigationScreens(3)
        }
        val b = nav.binding
        assertFalse(b.prev.isEnabled)
        b.next.performClick()
        assertTrue(b.prev.isEnabled)
        assertEquals(View.VISIBLE, b.next.visibility)
        b.next.performClick()
        // On the last page, index 2, Submit replaces Next, which is hidden and disabled.
        assertEquals(View.VISIBLE, b.submitButton.visibility)
        assertEquals(View.INVISIBLE, b.next.visibility)
        assertFalse(b.next.isEnabled)
        // Submit reports press2; prev then reports the page it leaves, 2, and Submit hides again.
        b.submitButton.performClick()
        b.prev.performClick()
        // Each callback carries the index before the move: next0 went to page 1 and next1 to page
        // 2.
        assertEquals(listOf("next0", "next1", "press2", "prev2"), events)
        assertEquals(View.INVISIBLE, b.submitButton.visibility)
        // selectPage jumps straight to a page, and enableNext = true turns Next on there.
        nav.selectPage(1, enableNext = true)
        assertTrue(b.next.isEnabled)
    }

    /** The chooser labels both variants; the privacy line links its highlighted part to the policy. */
    @Test
    fun chooserAndPrivacyPolicy() {
        // Each side's default and alternate buttons share one text.
        val chooser = Chooser(context).apply { setPositiveText("Yes"); setNegativeText("No") }
        assertEquals(listOf("Yes", "Yes", "No", "No"), with(chooser.binding) {
            listOf(positiveDefault, positiveAlternate, negativeDefault, negativeAlternate).map { it.label.text.toString() }
        })
        val policy = PrivacyPolicy(context).apply { setContent("I agree to the", "privacy policy", "https://example.com/privacy") }
        val text = policy.findViewById<TextView>(R.id.text).text as Spanned
        val link = text.getSpans(0, text.length, URLSpan::class.java).single()
        // The link covers exactly the second argument's text and points to the third argument.
        assertEquals("privacy policy", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString())
        assertEquals("https://example.com/privacy", link.url)
    }

    /** A tile takes its border and title size from layout attributes (one built in code keeps the layout's); a time item drops seconds when asked. */
    @Test
    fun tileAttributesAndTimeItem() {
        // The attributes go in through a built AttributeSet, as a layout would supply them: the
        // top border on and the title flag set.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.tile_border_top, "true").addAttribute(R.attr.is_title, "true").build()
        val title = Tile(context, attrs)
        assertEquals(View.VISIBLE, title.binding.topBorder.visibility)
        // The title flag sets the root's height to tile_height_title.
        assertEquals(context.resources.getDimensionPixelSize(R.dimen.tile_height_title), title.binding.root.layoutParams.height)
        // A tile built without attributes keeps its top border gone.
        assertEquals(View.GONE, Tile(context).binding.topBorder.visibility)

        // The calendar is set with 42 seconds, and getCalendar returns it untouched until
        // isZeroSeconds is set.
        val time = TimeItem(context).apply { calendar = java.util.Calendar.getInstance().apply { set(java.util.Calendar.SECOND, 42) } }
        assertEquals(42, time.getCalendar().get(java.util.Calendar.SECOND))
        // The flag takes effect when the calendar is read, so the calendar set earlier comes back
        // with its seconds zeroed.
        time.isZeroSeconds = true
        assertEquals(0, time.getCalendar().get(java.util.Calendar.SECOND))
    }
}
