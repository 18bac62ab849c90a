/*
 * Consent dialog that shows links to the user agreement and the privacy policy and reports the
 * user's choice through one Boolean callback. initView builds the text with SpanUtils, and each
 * clickable span opens its page in WebAndroidActivity. Both buttons dismiss first, then invoke the
 * callback with false for cancel or true for confirm. setListener returns the dialog for chaining.
 */
package com.daltalix.fhrinstruments.dialog

import android.text.method.LinkMovementMethod
import android.view.WindowManager
import com.daltalix.common.R
import com.daltalix.common.base.BaseBindDialog
import com.daltalix.common.utils.DensityUtil
import com.daltalix.common.utils.SpanUtils
import com.daltalix.common.web.WebAndroidActivity
import com.daltalix.fhrinstruments.databinding.DialogPolicyLayoutBinding

class PolicyDialog :
    BaseBindDialog<DialogPolicyLayoutBinding>(DialogPolicyLayoutBinding::inflate) {

    /**
     * Null until setListener is called; while null, button taps only dismiss the dialog.
     */
    private var onButtonClickListener: ((Boolean) -> Unit)? = null

    override fun initView() {
        setCancelable(false)
        // Without LinkMovementMethod, the click spans built below would not receive taps.
        binding.tvPolicy.movementMethod = LinkMovementMethod.getInstance()
        // Each setForegroundColor and setClickSpan applies to the segment appended just before it,
        // so only the two bracketed titles are coloured and clickable.
        binding.tvPolicy.text = SpanUtils()
            .append("您可以阅读完整的")
            .append("《用户协议》")
            .setForegroundColor(getCol(R.color.color_FF406F))
            .setClickSpan(getCol(R.color.color_FF406F), false) { _ ->
                WebAndroidActivity.start(
                    context,
                    "https://h5.policy.example/#/introduce?name=%E5%A4%A9%E4%BD%BF%E5%8C%BB%E7%94%9F%E6%B3%95%E5%BE%8B%E5%A3%B0%E6%98%8E%E4%B8%8E%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE"
                )
            }
            .append("、")
            .append("《隐私政策》")
            .setForegroundColor(getCol(R.color.color_FF406F))
            .setClickSpan(getCol(R.color.color_FF406F), false) { _ ->
                WebAndroidActivity.start(
                    context,
                    "https://h5.policy.example/#/newVersionPrivacy"
                )
            }.append("了解我们的承诺。")
            .create()
        binding.btnCancel.setOnClickListener {
            dismiss()
            onButtonClickListener?.invoke(false)
        }
        binding.btnComplete.setOnClickListener {
            dismiss()
            onButtonClickListener?.invoke(true)
        }
    }

    fun setListener(listener: ((Boolean) -> Unit)?): PolicyDialog {
        onButtonClickListener = listener
        return this
    }

    override fun setLayoutParams(lp: WindowManager.LayoutParams?) {
        super.setLayoutParams(lp)
        // Width is 74.4% and height 70% of the screen; for example, a 1080×2340 screen gives
        // 803×1638 px after truncation.
        lp?.width = (DensityUtil.getScreenWidth(requireContext()) * 0.744f).toInt()
        lp?.height = (DensityUtil.getScreenHeight(requireContext()) * 0.7f).toInt()
    }
}
