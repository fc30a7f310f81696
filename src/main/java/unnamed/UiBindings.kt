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

abstract class ActivityLoginBinding(c: Any?, root: View) : ViewDataBinding(c, root) {
    @JvmField val username: EditText = root.findViewById(R.id.username)
    @JvmField val password: EditText = root.findViewById(R.id.password)
    @JvmField val loginButton: Button = root.findViewById(R.id.login_button)
    @JvmField val ssoButton: Button = root.findViewById(R.id.sso_button)
    @JvmField val forgotPasswordButton: Button = root.findViewById(R.id.forgot_password_button)
    @JvmField val privacyView: PrivacyPolicy = root.findViewById(R.id.privacy_view)
    @JvmField val logo: AppLogoHeaderBinding = include(R.id.logo, R.layout.app_logo_header)
    @JvmField val orUseText: TextView? = root.findViewById(R.id.or_use_text)
}
class ActivityLoginBindingSw600dpLandImpl(c: DataBindingComponent?, root: View) : ActivityLoginBinding(c, root)
class ActivityLoginBindingSw600dpImpl(c: DataBindingComponent?, root: View) : ActivityLoginBinding(c, root)
class ActivityLoginBindingLandImpl(c: DataBindingComponent?, root: View) : ActivityLoginBinding(c, root)
class ActivityLoginBindingImpl(c: DataBindingComponent?, root: View) : ActivityLoginBinding(c, root)

abstract class ActivityTestBinding(c: Any?, root: View) : ViewDataBinding(c, root) {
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
class ActivityTestBindingImpl(c: DataBindingComponent?, root: View) : ActivityTestBinding(c, root)

abstract class ActivityTwofaBinding(c: Any?, root: View) : ViewDataBinding(c, root) {
    @JvmField val logo: AppLogoHeaderBinding = include(R.id.logo, R.layout.app_logo_header)
    @JvmField val title: TextView = root.findViewById(R.id.title)
    @JvmField val subTitle: TextView = root.findViewById(R.id.sub_title)
    @JvmField val readMore: TextView = root.findViewById(R.id.read_more)
    @JvmField val switchAccount: TextView = root.findViewById(R.id.switch_account)
    @JvmField val codeLayout: TwofaCodeBinding = include(R.id.code_layout, R.layout.twofa_code)
    @JvmField val resendLayout: TwofaResendCodeBinding = include(R.id.resend_layout, R.layout.twofa_resend_code)
    @JvmField val supportLayout: TwofaSupportBinding = include(R.id.support_layout, R.layout.twofa_support)
}
class ActivityTwofaBindingLandImpl(c: DataBindingComponent?, root: View) : ActivityTwofaBinding(c, root)
class ActivityTwofaBindingImpl(c: DataBindingComponent?, root: View) : ActivityTwofaBinding(c, root)

abstract class AddLabelBinding(c: Any?, root: View) : ViewDataBinding(c, root)
class AddLabelBindingImpl(c: DataBindingComponent?, root: View) : AddLabelBinding(c, root)

abstract class AppLogoHeaderBinding(c: Any?, root: View) : ViewDataBinding(c, root) {
    @JvmField val logoTitle: TextView = root.findViewById(R.id.logo_title)
    @JvmField val logoImage: ImageView = root.findViewById(R.id.logo_image)
}
class AppLogoHeaderBindingImpl(c: DataBindingComponent?, root: View) : AppLogoHeaderBinding(c, root)

abstract class ButtonBinding(c: Any?, root: View) : ViewDataBinding(c, root)
class ButtonBindingImpl(c: DataBindingComponent?, root: View) : ButtonBinding(c, root)

abstract class ButtonActionBinding(c: Any?, root: View) : ViewDataBinding(c, root)
class ButtonActionBindingImpl(c: DataBindingComponent?, root: View) : ButtonActionBinding(c, root)

abstract class ButtonGreyBinding(c: Any?, root: View) : ViewDataBinding(c, root) {
    @JvmField val label: TextView = root.findViewById(R.id.label)
}
class ButtonGreyBindingImpl(c: DataBindingComponent?, root: View) : ButtonGreyBinding(c, root)

abstract class ButtonImageBinding(c: Any?, root: View) : ViewDataBinding(c, root)
class ButtonImageBindingImpl(c: DataBindingComponent?, root: View) : ButtonImageBinding(c, root)

abstract class ButtonRemoveBinding(c: Any?, root: View) : ViewDataBinding(c, root)
class ButtonRemoveBindingImpl(c: DataBindingComponent?, root: View) : ButtonRemoveBinding(c, root)

abstract class ButtonRemoveSmallBinding(c: Any?, root: View) : ViewDataBinding(c, root)
class ButtonRemoveSmallBindingImpl(c: DataBindingComponent?, root: View) : ButtonRemoveSmallBinding(c, root)

abstract class ButtonSmallBinding(c: Any?, root: View) : ViewDataBinding(c, root) {
    @JvmField val card: CardView = root.findViewById(R.id.card)
    @JvmField val cbButton: TextView = root.findViewById(R.id.cb_button)
    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ButtonSmallBinding =
            DataBindingUtil.inflate(inflater, R.layout.button_small, parent, attach)
    }
}
class ButtonSmallBindingImpl(c: DataBindingComponent?, root: View) : ButtonSmallBinding(c, root)

abstract class ButtonWithBgBinding(c: Any?, root: View) : ViewDataBinding(c, root) {
    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ButtonWithBgBinding =
            DataBindingUtil.inflate(inflater, R.layout.button_with_bg, parent, attach)
    }
}
class ButtonWithBgBindingImpl(c: DataBindingComponent?, root: View) : ButtonWithBgBinding(c, root)

abstract class CarItemBinding(c: Any?, root: View) : ViewDataBinding(c, root)
class CarItemBindingImpl(c: DataBindingComponent?, root: View) : CarItemBinding(c, root)

abstract class CheckboxGreenBinding(c: Any?, root: View) : ViewDataBinding(c, root)
class CheckboxGreenBindingImpl(c: DataBindingComponent?, root: View) : CheckboxGreenBinding(c, root)

abstract class ChooserBinding(c: Any?, root: View) : ViewDataBinding(c, root) {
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
class ChooserBindingImpl(c: DataBindingComponent?, root: View) : ChooserBinding(c, root)

abstract class ChooserValueBinding(c: Any?, root: View) : ViewDataBinding(c, root) {
    @JvmField val label: TextView = root.findViewById(R.id.label)

    /** The data-binding variable `highlighted`: the label in the accent colour when true. */
    fun setHighlighted(highlighted: Boolean) =
        label.setTextColor(ContextCompat.getColor(label.context, if (highlighted) R.color.ui_button_active else R.color.text_generic))
}
class ChooserValueBindingImpl(c: DataBindingComponent?, root: View) : ChooserValueBinding(c, root)

abstract class DateTimeOverviewBinding(c: Any?, root: View) : ViewDataBinding(c, root) {
    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): DateTimeOverviewBinding =
            DataBindingUtil.inflate(inflater, R.layout.date_time_overview, parent, attach)
    }
}
class DateTimeOverviewBindingImpl(c: DataBindingComponent?, root: View) : DateTimeOverviewBinding(c, root)

abstract class DialogActionBinding(c: Any?, root: View) : ViewDataBinding(c, root) {
    @JvmField val title: TextView = root.findViewById(R.id.title)
    @JvmField val description: TextView = root.findViewById(R.id.description)
    @JvmField val descriptionContainer: View = root.findViewById(R.id.description_container)
    @JvmField val ok: Button = root.findViewById(R.id.ok)
    @JvmField val cancel: Button = root.findViewById(R.id.cancel)
}
class DialogActionBindingImpl(c: DataBindingComponent?, root: View) : DialogActionBinding(c, root)

abstract class DialogDatePickerBigBinding(c: Any?, root: View) : ViewDataBinding(c, root) {
    @JvmField val datePicker: DatePicker = root.findViewById(R.id.date_picker)
    @JvmField val okButton: TextView = root.findViewById(R.id.ok_button)
}
class DialogDatePickerBigBindingImpl(c: DataBindingComponent?, root: View) : DialogDatePickerBigBinding(c, root)

abstract class DialogImageBinding(c: Any?, root: View) : ViewDataBinding(c, root)
class DialogImageBindingLandImpl(c: DataBindingComponent?, root: View) : DialogImageBinding(c, root)
class DialogImageBindingImpl(c: DataBindingComponent?, root: View) : DialogImageBinding(c, root)

abstract class DialogTimePickerBigBinding(c: Any?, root: View) : ViewDataBinding(c, root) {
    @JvmField val timePicker: TimePicker = root.findViewById(R.id.time_picker)
    @JvmField val okButton: TextView = root.findViewById(R.id.ok_button)
}
class DialogTimePickerBigBindingImpl(c: DataBindingComponent?, root: View) : DialogTimePickerBigBinding(c, root)

abstract class DistanceTypeRadioBinding(c: Any?, root: View) : ViewDataBinding(c, root) {
    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): DistanceTypeRadioBinding =
            DataBindingUtil.inflate(inflater, R.layout.distance_type_radio, parent, attach)
    }
}
class DistanceTypeRadioBindingImpl(c: DataBindingComponent?, root: View) : DistanceTypeRadioBinding(c, root)

abstract class EditTextGenericBinding(c: Any?, root: View) : ViewDataBinding(c, root)
class EditTextGenericBindingImpl(c: DataBindingComponent?, root: View) : EditTextGenericBinding(c, root)

abstract class EdittextBinding(c: Any?, root: View) : ViewDataBinding(c, root) {
    @JvmField val input: android.widget.EditText = root.findViewById(R.id.input)
    @JvmField val error: TextView = root.findViewById(R.id.error)
    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): EdittextBinding =
            DataBindingUtil.inflate(inflater, R.layout.edittext, parent, attach)
    }
}
class EdittextBindingImpl(c: DataBindingComponent?, root: View) : EdittextBinding(c, root)

abstract class ImageDynamicBinding(c: Any?, root: View) : ViewDataBinding(c, root)
class ImageDynamicBindingImpl(c: DataBindingComponent?, root: View) : ImageDynamicBinding(c, root)

abstract class PageIndicatorBinding(c: Any?, root: View) : ViewDataBinding(c, root) {
    @JvmField val pageDots: PageDots = root.findViewById(R.id.page_dots)
    @JvmField val title: TextView = root.findViewById(R.id.title)
    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): PageIndicatorBinding =
            DataBindingUtil.inflate(inflater, R.layout.page_indicator, parent, attach)
    }
}
class PageIndicatorBindingImpl(c: DataBindingComponent?, root: View) : PageIndicatorBinding(c, root)

abstract class PagesBottomNavigationBinding(c: Any?, root: View) : ViewDataBinding(c, root) {
    @JvmField val submitButton: Button = root.findViewById(R.id.submit_button)
    @JvmField val prev: AppCompatImageView = root.findViewById(R.id.prev)
    @JvmField val next: AppCompatImageView = root.findViewById(R.id.next)
    @JvmField val pageIndicator: PageIndicator = root.findViewById(R.id.page_indicator)
    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): PagesBottomNavigationBinding =
            DataBindingUtil.inflate(inflater, R.layout.pages_bottom_navigation, parent, attach)
    }
}
class PagesBottomNavigationBindingImpl(c: DataBindingComponent?, root: View) : PagesBottomNavigationBinding(c, root)

abstract class RadioButtonBinding(c: Any?, root: View) : ViewDataBinding(c, root)
class RadioButtonBindingImpl(c: DataBindingComponent?, root: View) : RadioButtonBinding(c, root)

abstract class RadioButtonDescBinding(c: Any?, root: View) : ViewDataBinding(c, root)
class RadioButtonDescBindingImpl(c: DataBindingComponent?, root: View) : RadioButtonDescBinding(c, root)

abstract class RouteFinishItemBinding(c: Any?, root: View) : ViewDataBinding(c, root)
class RouteFinishItemBindingImpl(c: DataBindingComponent?, root: View) : RouteFinishItemBinding(c, root)

abstract class RouteStopItemBinding(c: Any?, root: View) : ViewDataBinding(c, root) {
    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): RouteStopItemBinding =
            DataBindingUtil.inflate(inflater, R.layout.route_stop_item, parent, attach)
    }
}
class RouteStopItemBindingImpl(c: DataBindingComponent?, root: View) : RouteStopItemBinding(c, root)

abstract class RouteStopItemOverviewBinding(c: Any?, root: View) : ViewDataBinding(c, root)
class RouteStopItemOverviewBindingImpl(c: DataBindingComponent?, root: View) : RouteStopItemOverviewBinding(c, root)

abstract class RowDistanceTimeBinding(c: Any?, root: View) : ViewDataBinding(c, root)
class RowDistanceTimeBindingImpl(c: DataBindingComponent?, root: View) : RowDistanceTimeBinding(c, root)

abstract class RowFieldDatetimeBinding(c: Any?, root: View) : ViewDataBinding(c, root) {
    @JvmField val label: TextView = root.findViewById(R.id.label)
    @JvmField val value: TextView = root.findViewById(R.id.value)
    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): RowFieldDatetimeBinding =
            DataBindingUtil.inflate(inflater, R.layout.row_field_datetime, parent, attach)
    }
}
class RowFieldDatetimeBindingImpl(c: DataBindingComponent?, root: View) : RowFieldDatetimeBinding(c, root)

abstract class RowFieldEditBinding(c: Any?, root: View) : ViewDataBinding(c, root) {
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
class RowFieldEditBindingImpl(c: DataBindingComponent?, root: View) : RowFieldEditBinding(c, root)

abstract class RowFieldSpinnerBinding(c: Any?, root: View) : ViewDataBinding(c, root)
class RowFieldSpinnerBindingImpl(c: DataBindingComponent?, root: View) : RowFieldSpinnerBinding(c, root)

abstract class RowFieldTextBinding(c: Any?, root: View) : ViewDataBinding(c, root) {
    @JvmField val deleteIcon: View = root.findViewById(R.id.delete_icon)
    @JvmField val label: TextView = root.findViewById(R.id.label)
    @JvmField val text: TextView = root.findViewById(R.id.text)
    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): RowFieldTextBinding =
            DataBindingUtil.inflate(inflater, R.layout.row_field_text, parent, attach)
    }
}
class RowFieldTextBindingImpl(c: DataBindingComponent?, root: View) : RowFieldTextBinding(c, root)

abstract class SettingsMenuItemBinding(c: Any?, root: View) : ViewDataBinding(c, root)
class SettingsMenuItemBindingImpl(c: DataBindingComponent?, root: View) : SettingsMenuItemBinding(c, root)

abstract class SimpleSelectionItemBinding(c: Any?, root: View) : ViewDataBinding(c, root)
class SimpleSelectionItemBindingImpl(c: DataBindingComponent?, root: View) : SimpleSelectionItemBinding(c, root)

abstract class SpinnerBinding(c: Any?, root: View) : ViewDataBinding(c, root)
class SpinnerBindingImpl(c: DataBindingComponent?, root: View) : SpinnerBinding(c, root)

abstract class SwitcherBinding(c: Any?, root: View) : ViewDataBinding(c, root) {
    @JvmField val passedOption: View = root.findViewById(R.id.passed_option)
    @JvmField val failedOption: View = root.findViewById(R.id.failed_option)
    @JvmField val passedRadio: CompoundButton = root.findViewById(R.id.passed_radio)
    @JvmField val failedRadio: CompoundButton = root.findViewById(R.id.failed_radio)
    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): SwitcherBinding =
            DataBindingUtil.inflate(inflater, R.layout.switcher, parent, attach)
    }
}
class SwitcherBindingImpl(c: DataBindingComponent?, root: View) : SwitcherBinding(c, root)

abstract class TileBigBinding(c: Any?, root: View) : ViewDataBinding(c, root)
class TileBigBindingImpl(c: DataBindingComponent?, root: View) : TileBigBinding(c, root)

abstract class TileSimpleBinding(c: Any?, root: View) : ViewDataBinding(c, root) {
    @JvmField val topBorder: View = root.findViewById(R.id.top_border)
    @JvmField val title: TextView = root.findViewById(R.id.title)
    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): TileSimpleBinding =
            DataBindingUtil.inflate(inflater, R.layout.tile_simple, parent, attach)
    }
}
class TileSimpleBindingImpl(c: DataBindingComponent?, root: View) : TileSimpleBinding(c, root)

abstract class TileVerticalBinding(c: Any?, root: View) : ViewDataBinding(c, root)
class TileVerticalBindingImpl(c: DataBindingComponent?, root: View) : TileVerticalBinding(c, root)

abstract class TimeItemBinding(c: Any?, root: View) : ViewDataBinding(c, root) {
    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): TimeItemBinding =
            DataBindingUtil.inflate(inflater, R.layout.time_item, parent, attach)
    }
}
class TimeItemBindingImpl(c: DataBindingComponent?, root: View) : TimeItemBinding(c, root)

abstract class TwofaCodeBinding(c: Any?, root: View) : ViewDataBinding(c, root) {
    @JvmField val timerText: TextView = root.findViewById(R.id.timer_text)
    @JvmField val pleaseEnter6digit: TextView = root.findViewById(R.id.please_enter_6digit)
    @JvmField val timerValue: TextView = root.findViewById(R.id.timer_value)
    @JvmField val codeSentTo: TextView = root.findViewById(R.id.code_sent_to)
    @JvmField val timerLayout: View = root.findViewById(R.id.timer_layout)
    @JvmField val bContinue: Button = root.findViewById(R.id.b_continue)
    @JvmField val codeEdit: EditText = root.findViewById(R.id.code_edit)
}
class TwofaCodeBindingImpl(c: DataBindingComponent?, root: View) : TwofaCodeBinding(c, root)

abstract class TwofaResendCodeBinding(c: Any?, root: View) : ViewDataBinding(c, root) {
    @JvmField val didNotReceiveCode: TextView = root.findViewById(R.id.did_not_receive_code)
    @JvmField val sendEmail: TextView = root.findViewById(R.id.send_email)
    @JvmField val sendSms: TextView = root.findViewById(R.id.send_sms)
}
class TwofaResendCodeBindingImpl(c: DataBindingComponent?, root: View) : TwofaResendCodeBinding(c, root)

abstract class TwofaSupportBinding(c: Any?, root: View) : ViewDataBinding(c, root) {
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
class TwofaSupportBindingImpl(c: DataBindingComponent?, root: View) : TwofaSupportBinding(c, root)
