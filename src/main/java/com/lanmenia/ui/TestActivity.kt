/*
 * Demo screen that lays out buttons in their active and inactive forms and shows a short toast
 * naming each one when its click listener fires. Four buttons are switched to the active state
 * before their listeners are set; the two inactive buttons get listeners without that call.
 */
package com.lanmenia.ui

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import unnamed.ActivityTestBinding

class TestActivity : AppCompatActivity() {
    private lateinit var binding: ActivityTestBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTestBinding.inflate(layoutInflater)
        // The binding must be inflated and set as the content view before any binding field below
        // is touched.
        setContentView(binding.getRoot())

        binding.activeButton.activate()
        binding.activePlayButton.activate()
        binding.activeSmallButton.activate()
        binding.activeSmallPlayButton.activate()
        // Inside the object expression a plain this is the listener, so this@TestActivity supplies
        // the Context the toast needs.
        binding.activeButton.setOnClickListener(object : Button.ClickListener {
            public override fun onClick() {
                Toast.makeText(this@TestActivity, "Active clicked", Toast.LENGTH_SHORT).show()
            }
        })

        binding.activePlayButton.setOnClickListener(object : Button.ClickListener {
            public override fun onClick() {
                Toast.makeText(this@TestActivity, "Active play clicked", Toast.LENGTH_SHORT).show()
            }
        })

        binding.activeSmallButton.setOnClickListener(object : Button.ClickListener {
            public override fun onClick() {
                Toast.makeText(this@TestActivity, "Active small clicked", Toast.LENGTH_SHORT).show()
            }
        })

        binding.activeSmallPlayButton.setOnClickListener(object : Button.ClickListener {
            public override fun onClick() {
                Toast.makeText(
                    this@TestActivity, "Active small play clicked", Toast.LENGTH_SHORT
                ).show()
            }
        })

        // Wired the same way as the active buttons; the only difference is that no activate call
        // was made for it.
        binding.inactiveButton.setOnClickListener(object : Button.ClickListener {
            public override fun onClick() {
                Toast.makeText(this@TestActivity, "Inactive clicked", Toast.LENGTH_SHORT).show()
            }
        })

        binding.inactivePlayButton.setOnClickListener(object : Button.ClickListener {
            public override fun onClick() {
                Toast.makeText(this@TestActivity, "Inactive play clicked", Toast.LENGTH_SHORT).show()
            }
        })
    }
}
