/*
 * Works as a forwarding screen: it resolves a record id, starts CommentActivity for that id and
 * finishes inside onCreate, so it never shows content of its own.
 */
package com.daltalix.fhrinstruments.main.me

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.aleyn.router.LRouter

/**
 * A finished evaluation, shown read-only: [CommentActivity] shows a record whose status is 1
 * ("评价完成") with its scores, labels and text and no submit, so this screen opens it for the
 * record (no package code) and closes.
 */
class EvaluationCompleteActivity : AppCompatActivity() {
    @JvmField
    var recordId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LRouter.inject(this)
        // An id injected by LRouter takes priority, and the intent extra is read only when
        // injection left the id null.
        recordId = recordId ?: intent.getStringExtra("recordId")
        CommentActivity.start(this, recordId, null)
        finish()
    }

    companion object {
        @JvmStatic
        fun start(context: Context?, recordId: String?) {
            context?.startActivity(
                Intent(context, EvaluationCompleteActivity::class.java).putExtra("recordId", recordId)
            )
        }
    }
}
