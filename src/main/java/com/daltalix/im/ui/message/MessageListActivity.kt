/*
 * Shows the message list screen. start builds an explicit intent that carries the doctor name as
 * an extra. onCreate only turns on edge-to-edge drawing and sets the layout; it never reads that
 * extra.
 */
package com.daltalix.im.ui.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import com.daltalix.im.R

class MessageListActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_DOCTOR_NAME = "extra_doctor_name"

        fun start(context: Context, doctorName: String) {
            context.startActivity(
                Intent(context, MessageListActivity::class.java).apply {
                    putExtra(EXTRA_DOCTOR_NAME, doctorName)
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_message_list)
    }
}
