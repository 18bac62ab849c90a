/*
 * Shows one action card whose icon and texts depend on whether BaseApplication.mdtGroupId holds a
 * value, and hands the bound content string to onCheckClick when the check button is tapped. The
 * host sets onCheckClick and calls bind, in either order, because the click listener reads the
 * callback at tap time.
 */
package com.daltalix.fhrinstruments.homehealth.monitor.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.daltalix.common.base.BaseApplication
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ViewMonitorDetailChatCardBinding

class MonitorDetailChatCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = ViewMonitorDetailChatCardBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Receives the content from the latest bind call; while it is null, taps do nothing.
     */
    var onCheckClick: ((String) -> Unit)? = null
    fun bind(content: String) {
        // 根据是否有 mdtGroupId 判断显示哪个卡片
        if (!BaseApplication.mdtGroupId.isNullOrEmpty()) {
            // 健康团队会话卡片
            binding.icon.setImageResource(R.mipmap.ic_monitor_detail_group_icon)
            binding.title.text = "健康服务"
            binding.subtitle.text = "问问我的专属健康团队"
            binding.check.text = "聊一聊"
        } else {
            // AI深度解读卡片
            binding.icon.setImageResource(R.mipmap.ic_monitor_detail_ai_icon)
            binding.title.text = "AI深度解读"
            binding.subtitle.text = "查看完整分析与建议"
            binding.check.text = "查看分析"
        }
        // Each bind replaces the earlier listener, so a tap delivers only the most recently bound
        // content.
        binding.check.setOnClickListener {
            onCheckClick?.invoke(content)
        }
    }
}
