/*
 * Saves an alert of the type the user picks, either a new alert or the one passed in, and closes
 * with RESULT_OK once the server accepts it. The screen opens with ChooseNotifTypeSpecificFragment
 * and exposes setToolbarTitle and onTypeChosen as public methods. A failed save shows an error
 * toast and keeps the screen open.
 */
package com.lanmenia.app.ui.notifications.add_notification

import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.lanmenia.app.app.App
import com.lanmenia.app.base.BaseLanguageActivity
import com.lanmenia.app.ui.notifications.add_notification.fragments.choose_type_specific.ChooseNotifTypeSpecificFragment
import com.lanmenia.app.ui.notifications.added_notifications.domain.model.AlertListingResponse
import com.lanmenia.app.ui.notifications.added_notifications.domain.model.List as Alert
import com.sipli.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.NotificationsApi
import unnamed.StringResources

/**
 * Adds an alert, or edits the one passed as "notif_info": the user chooses its type, which is saved on the
 * server; RESULT_OK tells the alerts list to reload.
 */
class AddNotificationActivity : BaseLanguageActivity() {
    /**
     * Null when the intent has no "notif_info", and then the save below sends a null id.
     */
    private val editing: Alert? by lazy { intent.getParcelableExtra<Alert>("notif_info") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_notification)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Added only on first creation: after recreation the fragment manager has already restored
        // the fragment, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.container, ChooseNotifTypeSpecificFragment()).commit()
        }
    }

    fun setToolbarTitle(title: String) {
        findViewById<TextView>(R.id.toolbar_title).text = title
    }

    fun onTypeChosen(type: String) {
        val app = App.getInstance()
        app.retrofit.create(NotificationsApi::class.java)
            .saveAlert(app.loginManager.getApiKey(), editing?.id, type)
            .enqueue(object : Callback<AlertListingResponse> {
                override fun onResponse(call: Call<AlertListingResponse>, response: Response<AlertListingResponse>) {
                    if (response.isSuccessful) {
                        setResult(RESULT_OK)
                        finish()
                    } else onFailure(call, Exception(response.message()))
                }

                // The failure's message is not shown, and the screen stays open so the type can be
                // chosen again.
                override fun onFailure(call: Call<AlertListingResponse>, t: Throwable) {
                    Toast.makeText(this@AddNotificationActivity, StringResources.getString(R.string.error_http), Toast.LENGTH_SHORT).show()
                }
            })
    }
}
