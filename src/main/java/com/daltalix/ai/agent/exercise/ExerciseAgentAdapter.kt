/*
 * Chat list adapter for the exercise agent, built on AIChatAdapter. View type 1 is a header, 2 is
 * an AI answer and 3 is a user question. getDefItemViewType turns any item whose chatRole is
 * "user" into type 3. convert fills the header row itself and passes the other rows to the
 * parent's binding.
 */
package com.daltalix.ai.agent.exercise

import android.content.Context
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.ai.AIViewModel
import com.daltalix.ai.R
import com.daltalix.ai.adapter.AIChatAdapter
import com.daltalix.ai.bean.SessionDetailResult
import com.daltalix.ai.databinding.AgentChatItemBinding
import com.daltalix.ai.databinding.ViewHeadExerciseAgentBinding

class ExerciseAgentAdapter(mContext: Context, viewModel: AIViewModel) :
    AIChatAdapter(mContext, viewModel) {

    init {
        // 1: 头部, 2: AI回答, 3: 用户提问
        addItemType(1, R.layout.view_head_exercise_agent)
        addItemType(2, R.layout.ai_chat_item_answer)
        addItemType(3, R.layout.ai_chat_item_user_question)
        // Clicks on the header's plan image and the other listed views go to the adapter's
        // child-click listener, not the row click.
        addChildClickViewIds(R.id.iv_plan, R.id.ll_clock, R.id.ll_lessen, R.id.tvDesTipsBg)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        super.onBindViewHolder(holder, position, payloads)
        //支持增量刷新
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        } else {
            for (payload in payloads) {
                when (payload) {
                    "update" -> {
                        val item = getItem(position)
                        val binding = AgentChatItemBinding.bind(holder.itemView)
                    }

                    else -> {
                        super.onBindViewHolder(holder, position, payloads)
                    }
                }
            }
        }
    }

    /**
     * Role wins over the stored type, so a "user" item with itemType 2 reports 3 and gets the
     * question layout. Positions outside data fall back to the parent.
     */
    override fun getDefItemViewType(position: Int): Int {
        val item = data.getOrNull(position)
        if (item != null) {
            if (item.chatRole == "user") {
                return 3
            } else return item.itemType
        }
        return super.getDefItemViewType(position)
    }

    override fun convert(holder: BaseViewHolder, item: SessionDetailResult) {
        if (item.itemType == 1) {
            val binding = ViewHeadExerciseAgentBinding.bind(holder.itemView)
            // existVoidLog is nullable, so only an explicit true shows the history line. At
            // adapter position 0 the header sits above every message, so it prompts the user to
            // pull down for history; otherwise it marks the messages above it as history.
            if (item.existVoidLog == true) {
                binding.llHistoryLine.visibility = View.VISIBLE
                if (holder.bindingAdapterPosition == 0) {
                    binding.tvHistoryOrRefresh.text = "下拉查看历史对话"
                } else {
                    binding.tvHistoryOrRefresh.text = "以上为历史对话"
                }

            } else {
                binding.llHistoryLine.visibility = View.GONE
            }
            if (item.hasExercisePlan) {
                binding.ivPlan.setImageResource(R.drawable.bg_exercise_agent_has_plan)
            } else {
                binding.ivPlan.setImageResource(R.drawable.bg_exercise_agent_no_plan)
            }
        } else if (item.itemType == 2 && item.chatRole == "user") {
            convertView(3, holder, item)
        } else {
            super.convert(holder, item)
        }
    }

}
