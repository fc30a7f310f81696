/*
 * Holds binding classes for the UI library's layouts. Each abstract binding looks up its views by
 * id once, while it is constructed, and the Impl subclasses add nothing, so every layout-folder
 * variant of a layout shares one set of fields. Included layouts come back as their own binding
 * types through include, which gives nested bindings such as the two-factor code, resend and
 * support blocks. Several bindings offer a static inflate that goes through DataBindingUtil and
 * returns whatever binding is built for that layout.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.lanmenia.ui.Button
import com.lanmenia.ui.EditText
import com.lanmenia.ui.PageDots
import com.lanmenia.ui.PageIndicator
import com.lanmenia.ui.login.PrivacyPolicy

/*
 * The UI library's bindings (com.lanmenia.ui.DataBinderMapperImpl builds the Impl classes), in the shape the data
 * binding compiler generates: XxxBinding holds the views with ids, XxxBinding[Variant]Impl is built per layout
 * folder. Layouts only the mapper names have no fields.
 */

abstract class ActivityLoginBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    /**
     * Each field is typed to a view class. A view of another class under the id throws
     * ClassCastException, and a missing id fails construction, because these fields are non-null.
     */
    @JvmField val username: EditText = root.findViewById(R.id.username)
    @JvmField val password: EditText = root.findViewById(R.id.password)
    @JvmField val loginButton: Button = root.findViewById(R.id.login_button)
    @JvmField val ssoButton: Button = root.findViewById(R.id.sso_button)
    @JvmField val forgotPasswordButton: Button = root.findViewById(R.id.forgot_password_button)
    /**
     * privacyView is the library's PrivacyPolicy view, taken as a whole; its inner views have no
     * fields here.
     */
    @JvmField val privacyView: PrivacyPolicy = root.findViewById(R.id.privacy_view)
    /**
     * The logo is a nested AppLogoHeaderBinding found under the id logo, so its texts are reached
     * as logo.logoTitle and logo.logoImage.
     */
    @JvmField val logo: AppLogoHeaderBinding = include(R.id.logo, R.layout.app_logo_header)
    /**
     * This is the only nullable field here. In a login layout variant without or_use_text it is
     * null rather than failing construction, so callers must check it first.
     */
    @JvmField val orUseText: TextView? = root.findViewById(R.id.or_use_text)
}
/**
 * The four login variants differ only in the layout folder they were built from: sw600dp-land,
 * sw600dp, land and the default one.
 */
class ActivityLoginBindingSw600dpLandImpl(component: DataBindingComponent?, root: View) : ActivityLoginBinding(component, root)
class ActivityLoginBindingSw600dpImpl(component: DataBindingComponent?, root: View) : ActivityLoginBinding(component, root)
class ActivityLoginBindingLandImpl(component: DataBindingComponent?, root: View) : ActivityLoginBinding(component, root)
class ActivityLoginBindingImpl(component: DataBindingComponent?, root: View) : ActivityLoginBinding(component, root)

/**
 * Six library Buttons cover the active and inactive states, each in plain, play and small forms.
 */
abstract class ActivityTestBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    @JvmField val activeButton: Button = root.findViewById(R.id.active_button)
    @JvmField val activePlayButton: Button = root.findViewById(R.id.active_play_button)
    @JvmField val activeSmallButton: Button = root.findViewById(R.id.active_small_button)
    @JvmField val activeSmallPlayButton: Button = root.findViewById(R.id.active_small_play_button)
    @JvmField val inactiveButton: Button = root.findViewById(R.id.inactive_button)
    @JvmField val inactivePlayButton: Button = root.findViewById(R.id.inactive_play_button)
    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ActivityTestBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_test, parent, attach)
    }
}
/**
 * There is a single Impl, for the default folder only.
 */
class ActivityTestBindingImpl(component: DataBindingComponent?, root: View) : ActivityTestBinding(component, root)

/**
 * The two-factor screen is built from one header, four texts of its own and three included blocks,
 * each with its own binding.
 */
abstract class ActivityTwofaBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    @JvmField val logo: AppLogoHeaderBinding = include(R.id.logo, R.layout.app_logo_header)
    @JvmField val title: TextView = root.findViewById(R.id.title)
    @JvmField val subTitle: TextView = root.findViewById(R.id.sub_title)
    @JvmField val readMore: TextView = root.findViewById(R.id.read_more)
    @JvmField val switchAccount: TextView = root.findViewById(R.id.switch_account)
    /**
     * The included blocks' views are reached through their own bindings, for example
     * codeLayout.codeEdit or supportLayout.emailValue, not as fields of this class.
     */
    @JvmField val codeLayout: TwofaCodeBinding = include(R.id.code_layout, R.layout.twofa_code)
    @JvmField val resendLayout: TwofaResendCodeBinding = include(R.id.resend_layout, R.layout.twofa_resend_code)
    @JvmField val supportLayout: TwofaSupportBinding = include(R.id.support_layout, R.layout.twofa_support)
}
/**
 * Only land and default variants exist for this screen.
 */
class ActivityTwofaBindingLandImpl(component: DataBindingComponent?, root: View) : ActivityTwofaBinding(component, root)
class ActivityTwofaBindingImpl(component: DataBindingComponent?, root: View) : ActivityTwofaBinding(component, root)

/**
 * Bindings with no fields, such as this one, still give each layout a type to build, but callers
 * get no view lookups from them.
 */
abstract class AddLabelBinding(component: Any?, root: View) : ViewDataBinding(component, root)
class AddLabelBindingImpl(component: DataBindingComponent?, root: View) : AddLabelBinding(component, root)

/**
 * The logo header is bound on its own and reused through include by both the login and two-factor
 * bindings.
 */
abstract class AppLogoHeaderBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    @JvmField val logoTitle: TextView = root.findViewById(R.id.logo_title)
    @JvmField val logoImage: ImageView = root.findViewById(R.id.logo_image)
}
class AppLogoHeaderBindingImpl(component: DataBindingComponent?, root: View) : AppLogoHeaderBinding(component, root)

abstract class ButtonBinding(component: Any?, root: View) : ViewDataBinding(component, root)
class ButtonBindingImpl(component: DataBindingComponent?, root: View) : ButtonBinding(component, root)

abstract class ButtonActionBinding(component: Any?, root: View) : ViewDataBinding(component, root)
class ButtonActionBindingImpl(component: DataBindingComponent?, root: View) : ButtonActionBinding(component, root)

/**
 * Of the button bindings, only the grey one exposes a view: its label text.
 */
abstract class ButtonGreyBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    @JvmField val label: TextView = root.findViewById(R.id.label)
}
class ButtonGreyBindingImpl(component: DataBindingComponent?, root: View) : ButtonGreyBinding(component, root)

abstract class ButtonImageBinding(component: Any?, root: View) : ViewDataBinding(component, root)
class ButtonImageBindingImpl(component: DataBindingComponent?, root: View) : ButtonImageBinding(component, root)

abstract class ButtonRemoveBinding(component: Any?, root: View) : ViewDataBinding(component, root)
class ButtonRemoveBindingImpl(component: DataBindingComponent?, root: View) : ButtonRemoveBinding(component, root)

abstract class ButtonRemoveSmallBinding(component: Any?, root: View) : ViewDataBinding(component, root)
class ButtonRemoveSmallBindingImpl(component: DataBindingComponent?, root: View) : ButtonRemoveSmallBinding(component, root)

/**
 * The small button exposes its CardView and the text inside it, so callers can reach the card and
 * its text separately.
 */
abstract class ButtonSmallBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    @JvmField val card: CardView = root.findViewById(R.id.card)
    @JvmField val cbButton: TextView = root.findViewById(R.id.cb_button)
    /**
     * This uses the same defaults as the other inflate helpers:
     * ButtonSmallBinding.inflate(inflater) builds a detached button_small that the caller adds to
     * a parent itself.
     */
    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ButtonSmallBinding =
            DataBindingUtil.inflate(inflater, R.layout.button_small, parent, attach)
    }
}
class ButtonSmallBindingImpl(component: DataBindingComponent?, root: View) : ButtonSmallBinding(component, root)

/**
 * There are no view fields, but the static inflate lets code create this layout without going
 * through the mapper by hand.
 */
abstract class ButtonWithBgBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ButtonWithBgBinding =
            DataBindingUtil.inflate(inflater, R.layout.button_with_bg, parent, attach)
    }
}
class ButtonWithBgBindingImpl(component: DataBindingComponent?, root: View) : ButtonWithBgBinding(component, root)

abstract class CarItemBinding(component: Any?, root: View) : ViewDataBinding(component, root)
class CarItemBindingImpl(component: DataBindingComponent?, root: View) : CarItemBinding(component, root)

abstract class CheckboxGreenBinding(component: Any?, root: View) : ViewDataBinding(component, root)
class CheckboxGreenBindingImpl(component: DataBindingComponent?, root: View) : CheckboxGreenBinding(component, root)

/**
 * The same chooser_value layout is included four times under different ids, so each field is a
 * separate ChooserValueBinding over its own copy.
 */
abstract class ChooserBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    /**
     * Positive and negative default and alternate values can each be highlighted independently
     * through their own setHighlighted.
     */
    @JvmField val positiveDefault: ChooserValueBinding = include(R.id.positive_default, R.layout.chooser_value)
    @JvmField val negativeDefault: ChooserValueBinding = include(R.id.negative_default, R.layout.chooser_value)
    @JvmField val positiveAlternate: ChooserValueBinding = include(R.id.positive_alternate, R.layout.chooser_value)
    @JvmField val negativeAlternate: ChooserValueBinding = include(R.id.negative_alternate, R.layout.chooser_value)
    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ChooserBinding =
            DataBindingUtil.inflate(inflater, R.layout.chooser, parent, attach)
    }
}
class ChooserBindingImpl(component: DataBindingComponent?, root: View) : ChooserBinding(component, root)

abstract class ChooserValueBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    @JvmField val label: TextView = root.findViewById(R.id.label)

    /** The data-binding variable `highlighted`: the label in the accent colour when true. */
    fun setHighlighted(highlighted: Boolean) =
        label.setTextColor(ContextCompat.getColor(label.context, if (highlighted) R.color.ui_button_active else R.color.text_generic))
}
class ChooserValueBindingImpl(component: DataBindingComponent?, root: View) : ChooserValueBinding(component, root)

/**
 * This binding offers only the static inflate; none of the layout's views is a field.
 */
abstract class DateTimeOverviewBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): DateTimeOverviewBinding =
            DataBindingUtil.inflate(inflater, R.layout.date_time_overview, parent, attach)
    }
}
class DateTimeOverviewBindingImpl(component: DataBindingComponent?, root: View) : DateTimeOverviewBinding(component, root)

/**
 * description and descriptionContainer are separate fields, so the text and the view around it can
 * be handled apart; ok and cancel are library Buttons.
 */
abstract class DialogActionBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    @JvmField val title: TextView = root.findViewById(R.id.title)
    @JvmField val description: TextView = root.findViewById(R.id.description)
    @JvmField val descriptionContainer: View = root.findViewById(R.id.description_container)
    @JvmField val ok: Button = root.findViewById(R.id.ok)
    @JvmField val cancel: Button = root.findViewById(R.id.cancel)
}
class DialogActionBindingImpl(component: DataBindingComponent?, root: View) : DialogActionBinding(component, root)

abstract class DialogDatePickerBigBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    @JvmField val datePicker: DatePicker = root.findViewById(R.id.date_picker)
    /**
     * okButton is typed as a TextView, not the library Button, so only TextView members are
     * available on it.
     */
    @JvmField val okButton: TextView = root.findViewById(R.id.ok_button)
}
class DialogDatePickerBigBindingImpl(component: DataBindingComponent?, root: View) : DialogDatePickerBigBinding(component, root)

abstract class DialogImageBinding(component: Any?, root: View) : ViewDataBinding(component, root)
/**
 * The image dialog has land and default variants and no fields.
 */
class DialogImageBindingLandImpl(component: DataBindingComponent?, root: View) : DialogImageBinding(component, root)
class DialogImageBindingImpl(component: DataBindingComponent?, root: View) : DialogImageBinding(component, root)

/**
 * This mirrors the big date picker dialog, holding a TimePicker and a TextView for confirming.
 */
abstract class DialogTimePickerBigBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    @JvmField val timePicker: TimePicker = root.findViewById(R.id.time_picker)
    @JvmField val okButton: TextView = root.findViewById(R.id.ok_button)
}
class DialogTimePickerBigBindingImpl(component: DataBindingComponent?, root: View) : DialogTimePickerBigBinding(component, root)

/**
 * Only a static inflate is offered, for creating the distance radio in code.
 */
abstract class DistanceTypeRadioBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): DistanceTypeRadioBinding =
            DataBindingUtil.inflate(inflater, R.layout.distance_type_radio, parent, attach)
    }
}
class DistanceTypeRadioBindingImpl(component: DataBindingComponent?, root: View) : DistanceTypeRadioBinding(component, root)

abstract class EditTextGenericBinding(component: Any?, root: View) : ViewDataBinding(component, root)
class EditTextGenericBindingImpl(component: DataBindingComponent?, root: View) : EditTextGenericBinding(component, root)

abstract class EdittextBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    /**
     * input is the platform android.widget.EditText, unlike the library EditText imported for the
     * other bindings, and the fully qualified name keeps the two apart. error is a separate
     * TextView.
     */
    @JvmField val input: android.widget.EditText = root.findViewById(R.id.input)
    @JvmField val error: TextView = root.findViewById(R.id.error)
    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): EdittextBinding =
            DataBindingUtil.inflate(inflater, R.layout.edittext, parent, attach)
    }
}
class EdittextBindingImpl(component: DataBindingComponent?, root: View) : EdittextBinding(component, root)

abstract class ImageDynamicBinding(component: Any?, root: View) : ViewDataBinding(component, root)
class ImageDynamicBindingImpl(component: DataBindingComponent?, root: View) : ImageDynamicBinding(component, root)

/**
 * pageDots is the library's PageDots view, with a title text beside it.
 */
abstract class PageIndicatorBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    @JvmField val pageDots: PageDots = root.findViewById(R.id.page_dots)
    @JvmField val title: TextView = root.findViewById(R.id.title)
    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): PageIndicatorBinding =
            DataBindingUtil.inflate(inflater, R.layout.page_indicator, parent, attach)
    }
}
class PageIndicatorBindingImpl(component: DataBindingComponent?, root: View) : PageIndicatorBinding(component, root)

abstract class PagesBottomNavigationBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    @JvmField val submitButton: Button = root.findViewById(R.id.submit_button)
    /**
     * prev and next are AppCompatImageViews, not buttons; submitButton is the library Button.
     */
    @JvmField val prev: AppCompatImageView = root.findViewById(R.id.prev)
    @JvmField val next: AppCompatImageView = root.findViewById(R.id.next)
    /**
     * pageIndicator is the library's PageIndicator view, not the PageIndicatorBinding above, so
     * its dots are not reached through a binding here.
     */
    @JvmField val pageIndicator: PageIndicator = root.findViewById(R.id.page_indicator)
    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): PagesBottomNavigationBinding =
            DataBindingUtil.inflate(inflater, R.layout.pages_bottom_navigation, parent, attach)
    }
}
class PagesBottomNavigationBindingImpl(component: DataBindingComponent?, root: View) : PagesBottomNavigationBinding(component, root)

abstract class RadioButtonBinding(component: Any?, root: View) : ViewDataBinding(component, root)
class RadioButtonBindingImpl(component: DataBindingComponent?, root: View) : RadioButtonBinding(component, root)

abstract class RadioButtonDescBinding(component: Any?, root: View) : ViewDataBinding(component, root)
class RadioButtonDescBindingImpl(component: DataBindingComponent?, root: View) : RadioButtonDescBinding(component, root)

abstract class RouteFinishItemBinding(component: Any?, root: View) : ViewDataBinding(component, root)
class RouteFinishItemBindingImpl(component: DataBindingComponent?, root: View) : RouteFinishItemBinding(component, root)

/**
 * route_stop_item can be inflated in code, while route_finish_item and the stop overview have
 * bindings without inflate helpers.
 */
abstract class RouteStopItemBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): RouteStopItemBinding =
            DataBindingUtil.inflate(inflater, R.layout.route_stop_item, parent, attach)
    }
}
class RouteStopItemBindingImpl(component: DataBindingComponent?, root: View) : RouteStopItemBinding(component, root)

abstract class RouteStopItemOverviewBinding(component: Any?, root: View) : ViewDataBinding(component, root)
class RouteStopItemOverviewBindingImpl(component: DataBindingComponent?, root: View) : RouteStopItemOverviewBinding(component, root)

abstract class RowDistanceTimeBinding(component: Any?, root: View) : ViewDataBinding(component, root)
class RowDistanceTimeBindingImpl(component: DataBindingComponent?, root: View) : RowDistanceTimeBinding(component, root)

/**
 * This row exposes a label and a value text, both plain TextViews.
 */
abstract class RowFieldDatetimeBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    @JvmField val label: TextView = root.findViewById(R.id.label)
    @JvmField val value: TextView = root.findViewById(R.id.value)
    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): RowFieldDatetimeBinding =
            DataBindingUtil.inflate(inflater, R.layout.row_field_datetime, parent, attach)
    }
}
class RowFieldDatetimeBindingImpl(component: DataBindingComponent?, root: View) : RowFieldDatetimeBinding(component, root)

abstract class RowFieldEditBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    /**
     * clickArea is typed as a plain View, so any view class under that id fits, while label, value
     * and icon have specific types.
     */
    @JvmField val clickArea: View = root.findViewById(R.id.click_area)
    @JvmField val label: TextView = root.findViewById(R.id.label)
    @JvmField val value: TextView = root.findViewById(R.id.value)
    @JvmField val icon: ImageView = root.findViewById(R.id.icon)
    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): RowFieldEditBinding =
            DataBindingUtil.inflate(inflater, R.layout.row_field_edit, parent, attach)
    }
}
class RowFieldEditBindingImpl(component: DataBindingComponent?, root: View) : RowFieldEditBinding(component, root)

abstract class RowFieldSpinnerBinding(component: Any?, root: View) : ViewDataBinding(component, root)
class RowFieldSpinnerBindingImpl(component: DataBindingComponent?, root: View) : RowFieldSpinnerBinding(component, root)

abstract class RowFieldTextBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    /**
     * deleteIcon is a plain View, so any view class may sit under delete_icon; label and text are
     * TextViews.
     */
    @JvmField val deleteIcon: View = root.findViewById(R.id.delete_icon)
    @JvmField val label: TextView = root.findViewById(R.id.label)
    @JvmField val text: TextView = root.findViewById(R.id.text)
    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): RowFieldTextBinding =
            DataBindingUtil.inflate(inflater, R.layout.row_field_text, parent, attach)
    }
}
class RowFieldTextBindingImpl(component: DataBindingComponent?, root: View) : RowFieldTextBinding(component, root)

abstract class SettingsMenuItemBinding(component: Any?, root: View) : ViewDataBinding(component, root)
class SettingsMenuItemBindingImpl(component: DataBindingComponent?, root: View) : SettingsMenuItemBinding(component, root)

abstract class SimpleSelectionItemBinding(component: Any?, root: View) : ViewDataBinding(component, root)
class SimpleSelectionItemBindingImpl(component: DataBindingComponent?, root: View) : SimpleSelectionItemBinding(component, root)

/**
 * The spinner, simple selection and settings menu bindings carry no fields.
 */
abstract class SpinnerBinding(component: Any?, root: View) : ViewDataBinding(component, root)
class SpinnerBindingImpl(component: DataBindingComponent?, root: View) : SpinnerBinding(component, root)

/**
 * There are two options, passed and failed, each exposed as its container view and its radio.
 */
abstract class SwitcherBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    @JvmField val passedOption: View = root.findViewById(R.id.passed_option)
    @JvmField val failedOption: View = root.findViewById(R.id.failed_option)
    @JvmField val passedRadio: CompoundButton = root.findViewById(R.id.passed_radio)
    /**
     * The radios are typed CompoundButton, so checked state is read and set the same way whatever
     * subclass the layout uses.
     */
    @JvmField val failedRadio: CompoundButton = root.findViewById(R.id.failed_radio)
    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): SwitcherBinding =
            DataBindingUtil.inflate(inflater, R.layout.switcher, parent, attach)
    }
}
class SwitcherBindingImpl(component: DataBindingComponent?, root: View) : SwitcherBinding(component, root)

abstract class TileBigBinding(component: Any?, root: View) : ViewDataBinding(component, root)
class TileBigBindingImpl(component: DataBindingComponent?, root: View) : TileBigBinding(component, root)

/**
 * The simple tile exposes its top border as a plain View alongside its title text.
 */
abstract class TileSimpleBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    @JvmField val topBorder: View = root.findViewById(R.id.top_border)
    @JvmField val title: TextView = root.findViewById(R.id.title)
    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): TileSimpleBinding =
            DataBindingUtil.inflate(inflater, R.layout.tile_simple, parent, attach)
    }
}
class TileSimpleBindingImpl(component: DataBindingComponent?, root: View) : TileSimpleBinding(component, root)

abstract class TileVerticalBinding(component: Any?, root: View) : ViewDataBinding(component, root)
class TileVerticalBindingImpl(component: DataBindingComponent?, root: View) : TileVerticalBinding(component, root)

/**
 * Only a static inflate is offered for time_item.
 */
abstract class TimeItemBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): TimeItemBinding =
            DataBindingUtil.inflate(inflater, R.layout.time_item, parent, attach)
    }
}
class TimeItemBindingImpl(component: DataBindingComponent?, root: View) : TimeItemBinding(component, root)

/**
 * Timer, message and code texts are TextViews; timerLayout is a plain View around the timer.
 */
abstract class TwofaCodeBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    @JvmField val timerText: TextView = root.findViewById(R.id.timer_text)
    @JvmField val pleaseEnter6digit: TextView = root.findViewById(R.id.please_enter_6digit)
    @JvmField val timerValue: TextView = root.findViewById(R.id.timer_value)
    @JvmField val codeSentTo: TextView = root.findViewById(R.id.code_sent_to)
    @JvmField val timerLayout: View = root.findViewById(R.id.timer_layout)
    @JvmField val bContinue: Button = root.findViewById(R.id.b_continue)
    /**
     * codeEdit is the library EditText, the same type as the login inputs, not the platform one
     * used in EdittextBinding.
     */
    @JvmField val codeEdit: EditText = root.findViewById(R.id.code_edit)
}
class TwofaCodeBindingImpl(component: DataBindingComponent?, root: View) : TwofaCodeBinding(component, root)

/**
 * sendEmail and sendSms are TextViews, not Buttons, so any click handling is set on the text views
 * themselves.
 */
abstract class TwofaResendCodeBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    @JvmField val didNotReceiveCode: TextView = root.findViewById(R.id.did_not_receive_code)
    @JvmField val sendEmail: TextView = root.findViewById(R.id.send_email)
    @JvmField val sendSms: TextView = root.findViewById(R.id.send_sms)
}
class TwofaResendCodeBindingImpl(component: DataBindingComponent?, root: View) : TwofaResendCodeBinding(component, root)

/**
 * Each contact line has a title and a value text plus a plain View layout, for email and for
 * phone, under a shared title, subtitle and description.
 */
abstract class TwofaSupportBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    @JvmField val supportTitle: TextView = root.findViewById(R.id.support_title)
    @JvmField val supportSubtitle: TextView = root.findViewById(R.id.support_subtitle)
    @JvmField val supportDescription: TextView = root.findViewById(R.id.support_description)
    @JvmField val emailTitle: TextView = root.findViewById(R.id.email_title)
    @JvmField val emailValue: TextView = root.findViewById(R.id.email_value)
    @JvmField val phoneTitle: TextView = root.findViewById(R.id.phone_title)
    @JvmField val phoneValue: TextView = root.findViewById(R.id.phone_value)
    @JvmField val emailLayout: View = root.findViewById(R.id.email_layout)
    @JvmField val phoneLayout: View = root.findViewById(R.id.phone_layout)
}
/**
 * This is the last Impl; like the others it only passes its arguments to the abstract binding.
 */
class TwofaSupportBindingImpl(component: DataBindingComponent?, root: View) : TwofaSupportBinding(component, root)
