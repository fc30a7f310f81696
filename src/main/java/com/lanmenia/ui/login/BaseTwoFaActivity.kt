/*
 * Base screen for entering a two-factor code: callers fill its labels with bindTexts, start or
 * restart the countdown with showCodeSent, and report failures with showError. A CountDownTimer
 * updates the seconds shown and, when it ends, reveals the resend options, disables Continue and
 * notifies the registered OnTimerEndListener. The timerFinished flag is shared between the timer
 * and onValidChanged, so a valid code cannot re-enable Continue after expiry until a new countdown
 * starts. setTimerEndListener must be called before any countdown can finish.
 */
package com.lanmenia.ui.login

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import com.lanmenia.ui.EditText
import unnamed.ActivityTwofaBinding
import androidx.databinding.DataBindingUtil
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import unnamed.R
import unnamed.SnackbarUtils
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat

open class BaseTwoFaActivity : AppCompatActivity(), EditText.OnChangeListener {
    /**
     * Set in onCreate; subclasses and callers reach the views through it.
     */
    lateinit var binding: ActivityTwofaBinding
    private lateinit var timer: CountDownTimer
    /**
     * Nullable because the system service cast may yield null, and then copying silently does
     * nothing.
     */
    private var clipboardManager: ClipboardManager? = null
    private lateinit var onTwoFactorTimerEndListener: OnTimerEndListener
    /**
     * Starts false, so a valid code can enable Continue even before any countdown has run.
     */
    private var timerFinished = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_twofa) as ActivityTwofaBinding
        clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?

        // Apply window insets to binding.root
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            enableEdgeToEdge()
            setContentView(binding.root)
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v: View, windowInsets: WindowInsetsCompat ->
                applyWindowInsets(v, windowInsets)
            }
        }
    }

    /**
     * Pads the root by the system bar insets so content is not drawn under the status or
     * navigation bars, and returns the insets unconsumed so child views still receive them.
     */
    private fun applyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets: Insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(insets.left, insets.top, insets.right, insets.bottom)
        return windowInsets

    }

    fun bindTexts(
        logoDrawableId: Int,
        logoTitle: String,
        title: String,
        subTitle: String,
        readMore: String,
        pleaseEnter6digit: String,
        timerText: String?,
        bContinue: String,
        switchAccount: String,
        didNotReceiveCode: String,
        sendEmail: String,
        sendSms: String,
        codeEditHint: String,
        supportTitle: String,
        supportSubtitle: String,
        supportDescription: String
    ) {
        binding.logo.logoTitle.text = logoTitle
        // Image
        binding.logo.logoImage.setImageDrawable(ContextCompat.getDrawable(this, logoDrawableId))
        binding.title.text = title
        binding.subTitle.text = subTitle
        binding.readMore.text = readMore
        binding.codeLayout.timerText.text = timerText
        binding.codeLayout.pleaseEnter6digit.text = pleaseEnter6digit
        binding.codeLayout.bContinue.text = bContinue
        binding.switchAccount.text = switchAccount
        binding.resendLayout.didNotReceiveCode.text = didNotReceiveCode
        binding.resendLayout.sendEmail.text = sendEmail
        binding.resendLayout.sendSms.text = sendSms
        binding.codeLayout.codeEdit.setHintText(codeEditHint)
        // Registers this activity so code edits drive onValidChanged and with it the Continue
        // button's state.
        binding.codeLayout.codeEdit.setOnChangeListener(this)

        binding.supportLayout.supportTitle.text = supportTitle
        binding.supportLayout.supportSubtitle.text = supportSubtitle
        binding.supportLayout.supportDescription.text = supportDescription
    }

    fun showError(errorMessage: String) {
        // The message is shown twice, inline on the code field and in a snackbar on the root.
        binding.codeLayout.codeEdit.showError(errorMessage)
        SnackbarUtils.showSnackbar(binding.root, errorMessage, true)
    }

    /**
     * Hides the resend section and shows the timer, then counts down in one-second ticks; for
     * example, seconds = 60 gives a 60000 ms timer.
     */
    fun startTimer(seconds: Int) {
        binding.resendLayout.root.visibility = View.GONE //resend
        binding.codeLayout.timerLayout.visibility = View.VISIBLE //timer
        // Reset so a restarted countdown lets a valid code enable Continue again.
        timerFinished = false
        timer = object : CountDownTimer((seconds * 1000).toLong(), 1000) {
            override fun onFinish() {
                binding.codeLayout.timerValue.text = "0"
                binding.resendLayout.root.visibility = View.VISIBLE
                binding.codeLayout.bContinue.disable()
                binding.codeLayout.timerLayout.visibility = View.GONE //timer
                timerFinished = true
                // The listener is lateinit, so setTimerEndListener must have been called before
                // this point or this access throws.
                onTwoFactorTimerEndListener.onTimerEnd()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 59,987 ms left shows as 59.
                val secondsLeft = (millisUntilFinished / 1000).toInt()
                binding.codeLayout.timerValue.text = secondsLeft.toString()
            }
        }
        timer.start()
    }

    fun setTimerEndListener(onTwoFactorTimerEndListener: OnTimerEndListener) {
        this.onTwoFactorTimerEndListener = onTwoFactorTimerEndListener
    }

    fun cancelTimer() {
        try {
            timer.cancel()
        } catch (e: Exception) {
            // the timer may not have been started yet
        }
    }

    fun showCodeSent(codeSentTo: String, timerValue: Int) {
        binding.codeLayout.codeSentTo.text = codeSentTo
        binding.codeLayout.timerValue.text = timerValue.toString()

        // On the first call no timer exists yet; cancelTimer absorbs that, so a code can be resent
        // while a countdown is running without two timers overlapping.
        cancelTimer()

        startTimer(timerValue)
    }

    fun showContactInfo(
        emailTitle: String,
        emailValue: String?,
        phoneTitle: String,
        phoneValue: String?
    ) {
        //email
        if (!emailValue.isNullOrEmpty()) {
            binding.supportLayout.supportDescription.visibility = View.VISIBLE
            // A colon is appended to the title, so "Email" is displayed as "Email:".
            binding.supportLayout.emailTitle.text = "$emailTitle:"
            binding.supportLayout.emailValue.text = emailValue
            binding.supportLayout.emailLayout.visibility = View.VISIBLE
            // Tapping the value copies it as plain text, with the title as the clip label.
            binding.supportLayout.emailValue.setOnClickListener { view: View? ->
                copyEmailToClipboard(
                    this,
                    emailTitle,
                    emailValue,
                    view
                )
            }
        }
        //phone
        if (!phoneValue.isNullOrEmpty()) {
            binding.supportLayout.supportDescription.visibility = View.VISIBLE
            binding.supportLayout.phoneTitle.text = "$phoneTitle:"
            binding.supportLayout.phoneValue.text = phoneValue
            binding.supportLayout.phoneLayout.visibility = View.VISIBLE
            binding.supportLayout.phoneValue.setOnClickListener { view: View? ->
                copyPhoneToClipboard(
                    this,
                    phoneTitle,
                    phoneValue,
                    view
                )
            }
        }
    }

    private fun copyEmailToClipboard(
        activity: BaseTwoFaActivity,
        emailTitle: String,
        emailValue: String?,
        view: View?
    ) {
        val clip =
            ClipData.newPlainText(
                emailTitle,
                emailValue
            )
        activity.clipboardManager?.setPrimaryClip(clip)
    }

    private fun copyPhoneToClipboard(
        activity: BaseTwoFaActivity,
        phoneTitle: String,
        phoneValue: String?,
        view: View?
    ) {
        val clip =
            ClipData.newPlainText(
                phoneTitle,
                phoneValue
            )
        activity.clipboardManager?.setPrimaryClip(clip)
    }

    /**
     * Continue becomes enabled only while the countdown has not finished; an invalid code always
     * disables it.
     */
    override fun onValidChanged(valid: Boolean) {
        if (valid) {
            if (!timerFinished)
                binding.codeLayout.bContinue.enable()
        } else {
            binding.codeLayout.bContinue.disable()
        }

    }

    interface OnTimerEndListener {
        fun onTimerEnd()
    }

}
