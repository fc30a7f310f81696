package com.lanmenia.app.ui.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.lanmenia.app.base.BaseActivity
import com.sipli.R
import unnamed.ServiceProvider

/** Hosts the chat with a car's driver (ChatFragment); results of the pickers it starts go to the chat's callback. */
class ChatActivity : BaseActivity() {
    companion object {
        fun start(context: Context, carId: Int, driverId: Long, title: String) {
            context.startActivity(
                Intent(context, ChatActivity::class.java).putExtra("carId", carId).putExtra("driverId", driverId).putExtra("title", title)
            )
        }
    }

    /** What the chat is told of the activity's results while it is shown. */
    interface ChatCallback {
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
        fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray)
    }

    private var chatCallback: ChatCallback? = null
    private val serviceMap by lazy { mapOf(ServiceProvider::class.java to ServiceProvider(apiClient)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)
        findViewById<TextView>(R.id.title).text = intent.getStringExtra("title")
        findViewById<View>(R.id.backButton).setOnClickListener { onNavigateBack() }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.chatContainer, ChatFragment.newInstance(intent.getIntExtra("carId", 0), intent.getLongExtra("driverId", 0)))
                .commit()
        }
    }

    fun setChatCallback(callback: ChatCallback?) {
        chatCallback = callback
    }

    fun getServices() = serviceMap

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        chatCallback?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        chatCallback?.onRequestPermissionsResult(requestCode, grantResults)
    }
}
