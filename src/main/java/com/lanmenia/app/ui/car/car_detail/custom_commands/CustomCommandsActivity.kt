/*
 * Lists the tracker commands of the car whose id comes as a long extra. On creation it fetches
 * them once and adds one tappable row per command, and a tap sends that command's id. Both
 * requests run in lifecycleScope, so they end with the screen. A failure shows its text in a long
 * toast. As a BaseLanguageActivity it is not injected and has no offline handling.
 */
package com.lanmenia.app.ui.car.car_detail.custom_commands

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.lanmenia.app.base.BaseLanguageActivity
import com.lanmenia.backend_api.ApiBase
import com.sipli.R
import kotlinx.coroutines.launch
import unnamed.ActivityCustomCommandsBinding
import unnamed.DeviceCommandsRequest
import unnamed.RowCustomCommandBinding
import unnamed.SendCommandRequest
import unnamed.firstAnswer

/** The commands the car's tracker takes; tapping one sends it to the tracker. */
class CustomCommandsActivity : BaseLanguageActivity() {
    private lateinit var binding: ActivityCustomCommandsBinding
    /**
     * A missing extra gives -1, and that value goes out as-is in both requests.
     */
    private val carId get() = intent.getLongExtra(EXTRA_CAR_ID, -1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCustomCommandsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableAPI35EdgeToEdgeWorkaround(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }
        lifecycleScope.launch {
            // Each pair is a command's id and its name. Rows are attached to commandsList as they
            // are inflated, in the server's order.
            firstAnswer<List<Pair<Int, String>>>(ApiBase().request(DeviceCommandsRequest(carId))).fold({ commands ->
                commands.forEach { (id, name) ->
                    val row = RowCustomCommandBinding.inflate(layoutInflater, binding.commandsList, true)
                    row.name.text = name
                    row.root.setOnClickListener { send(id) }
                }
            }, ::toast)
        }
    }

    private fun send(commandId: Int) {
        lifecycleScope.launch {
            // The answer's text is not used. A success only shows R.string.command_sent.
            firstAnswer<String>(ApiBase().request(SendCommandRequest(carId, commandId))).fold({ toast(getString(R.string.command_sent)) }, ::toast)
        }
    }

    private fun toast(text: String) = Toast.makeText(this, text, Toast.LENGTH_LONG).show()

    companion object {
        private const val EXTRA_CAR_ID = "car_id"

        fun start(context: Context, carId: Long) {
            context.startActivity(Intent(context, CustomCommandsActivity::class.java).putExtra(EXTRA_CAR_ID, carId))
        }
    }
}
