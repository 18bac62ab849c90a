/*
 * Extends AIChatAdapter to show a doctor-agent conversation as three row types: a header card (1),
 * answers (2) and user questions (3). getDefItemViewType picks each row's type from chatRole first
 * and itemType second. convert then sends header rows to AgentDoctorHomeHolder, question rows to
 * convertView and the rest to the parent's answer binding. A tap on a suggested question in the
 * header is forwarded to callback as the text to send.
 */
package com.daltalix.ai.agent

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.ai.AIViewModel
import com.daltalix.ai.R
import com.daltalix.ai.adapter.AIChatAdapter
import com.daltalix.ai.bean.SessionDetailResult
import com.daltalix.ai.databinding.ActivityDoctorAgentHeadViewBinding
import com.daltalix.ai.databinding.AgentChatItemBinding
import com.daltalix.common.ext.dp2px

@SuppressLint("NewApi")
class AgentDoctorChatAdapter(
    mContext: Context,
    viewModel: AIViewModel,
    val mAIDoctorHomeHolder: AgentDoctorHomeHolder,
    val callback: (input: String) -> Unit
) : AIChatAdapter(mContext, viewModel) {

    /**
     * These type ids must match the values getDefItemViewType returns. The child ids let the
     * adapter's child-click listener receive taps on the copy, refresh, like and report buttons.
     */
    init {
        addItemType(1, R.layout.activity_doctor_agent_head_view)
        addItemType(2, R.layout.ai_chat_item_answer)
        addItemType(3, R.layout.ai_chat_item_user_question)
        addChildClickViewIds(
            R.id.btnCopy,
            R.id.btnRefresh,
            R.id.btnLike,
            R.id.btnUnLike,
            R.id.videoArrowImg,
            R.id.aiHealthReportDetailBtn,
            R.id.chatGenerateReportBtn
        )
    }
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            for (payload in payloads) {
                when (payload) {
                    "update" -> {
                        val item = getItem(position)
                        val binding = AgentChatItemBinding.bind(holder.itemView)

                    }
                    else -> super.onBindViewHolder(holder, position, payloads)
                }
            }
        }
    }
    /**
     * A user message always maps to type 3, whatever its itemType. Any other row uses its own
     * itemType. A position outside data falls back to the parent's default type.
     */
    override fun getDefItemViewType(position: Int): Int {
        data.getOrNull(position)?.let { bean ->
            return if (bean.chatRole == "user") {
                3
            } else {
                bean.itemType
            }
        }
        return super.getDefItemViewType(position)
    }
    override fun convert(holder: BaseViewHolder, item: SessionDetailResult) {
        if (item.itemType == 1) {//头部视图
            val binding = ActivityDoctorAgentHeadViewBinding.bind(holder.itemView)
            mAIDoctorHomeHolder.initContentHeadView(item.mdtAgent,
                binding, sendSuggestedText = { text ->
                    callback(text)
                })
            // A null existVoidLog counts as false, which hides the history divider.
            if (item.existVoidLog ?: false) {//如果是新会话 不显示历史分割线
                binding.historyDividingLine.visibility = View.VISIBLE
                // As the first row, the header prompts the user to pull down for older messages.
                // Further down, it marks the rows above it as history.
                if (holder.bindingAdapterPosition == 0) {
                    binding.tvHistoryOrRefresh.text = "下拉查看历史对话"
                } else {
                    binding.tvHistoryOrRefresh.text = "以上为历史对话"
                }
            } else {
                binding.historyDividingLine.visibility = View.GONE
            }
            // Only the last row gets 100dp of bottom space. The padding is reset otherwise because
            // recycled headers keep their old padding.
            if (holder.bindingAdapterPosition == data.size - 1) {
                binding.root.setPadding(0, 0, 0, dp2px(100f))
            } else {
                binding.root.setPadding(0, 0, 0, 0)
            }
        } else if (item.itemType == 2 && item.chatRole == "user") {// 对话内容
            convertView(3, holder, item) //问题视图
        } else {//回答视图
            // This covers answer rows and any header-less type, using the parent's answer layout
            // binding.
            super.convert(holder, item)
        }
    }
}
