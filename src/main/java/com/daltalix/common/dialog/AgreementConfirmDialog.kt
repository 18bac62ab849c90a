/*
 * Shows a cancellable prompt asking the user to accept the user agreement and privacy policy
 * before continuing. Each title is rendered as a tappable coloured link that opens its page in
 * WebAndroidActivity. Only the confirm button runs the onAgree callback; cancel, back or an
 * outside tap just close the dialog.
 */
package com.daltalix.common.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.daltalix.common.R
import com.daltalix.common.utils.SpanUtils
import com.daltalix.common.web.WebAndroidActivity

/**
 * 进入下一步前：阅读并同意《用户协议》《隐私政策》
 */
class AgreementConfirmDialog(
    context: Context,
    private val onAgree: () -> Unit
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_agreement_confirm)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        val tvPolicy = findViewById<TextView>(R.id.tvPolicy)
        val tvConfirm = findViewById<TextView>(R.id.tvConfirm)
        val tvCancel = findViewById<TextView>(R.id.tvCancel)

        val linkColor = ContextCompat.getColor(context, R.color.color_FF406F)
        // Each bracketed title is appended, coloured and given its own click span, which starts
        // WebAndroidActivity with that document's page.
        tvPolicy.text = SpanUtils()
            .append("进入下一步，请阅读并同意")
            .append("《用户协议》")
            .setForegroundColor(linkColor)
            .setClickSpan(linkColor, false) {
                WebAndroidActivity.start(
                    context,
                    "https://h5.vendor.example/#/introduce?name=%E5%A4%A9%E4%BD%BF%E5%8C%BB%E7%94%9F%E6%B3%95%E5%BE%8B%E5%A3%B0%E6%98%8E%E4%B8%8E%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE"
                )
            }
            .append("、")
            .append("《隐私政策》")
            .setForegroundColor(linkColor)
            .setClickSpan(linkColor, false) {
                WebAndroidActivity.start(
                    context,
                    "https://h5.vendor.example/#/newVersionPrivacy"
                )
            }
            .create()
        // Without LinkMovementMethod the click spans receive no taps; the transparent highlight
        // hides the tint on a pressed link.
        tvPolicy.movementMethod = LinkMovementMethod.getInstance()
        tvPolicy.highlightColor = Color.TRANSPARENT

        // Dismiss comes first, so the dialog is already closing when onAgree moves on to the next
        // step.
        tvConfirm.setOnClickListener {
            dismiss()
            onAgree()
        }
        tvCancel.setOnClickListener { dismiss() }

        // The transparent window background lets the layout's own shape show, and the dialog spans
        // the full screen width.
        window?.let { win ->
            win.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            win.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }
}
