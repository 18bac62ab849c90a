/*
 * Chat list adapter with three row types: 1 is the header, 2 is an assistant answer and 3 is a
 * user question. getDefItemViewType maps any item whose chatRole is "user" to 3, whatever its
 * itemType. convert draws the header itself, sends user rows stored as type 2 to convertView with
 * type 3, and hands everything else to AIChatAdapter. The header's look depends on
 * isShowHeadDivided and defaultHeightValue, which are read each time the header binds.
 */
package com.daltalix.ai.agent.mental

import android.content.Context
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.ai.AIViewModel
import com.daltalix.ai.R
import com.daltalix.ai.adapter.AIChatAdapter
import com.daltalix.ai.bean.SessionDetailResult
import com.daltalix.ai.databinding.AgentChatItemBinding
import com.daltalix.ai.databinding.ViewHeadMentalSupportAgentBinding
import com.daltalix.common.ext.dp2px

//对话adapter
class MentalSupportAgentAdapter(mContext: Context, viewModel: AIViewModel) :
    AIChatAdapter(mContext, viewModel) {
    init {
        addItemType(1, R.layout.view_head_mental_support_agent)
        addItemType(2, R.layout.ai_chat_item_answer)
        addItemType(3, R.layout.ai_chat_item_user_question)

        // Taps on these views reach the adapter's child-click listener; they cover the header
        // cards, the answer action buttons and the title and video rows.
        addChildClickViewIds(
            R.id.tvDesTips,
            R.id.tvDesTipsBg,
            R.id.cardSayMood,
            R.id.cardLesson,
            R.id.cardHistory,
            R.id.cardExplore,

            R.id.btnTts,
            R.id.btnCopy,
            R.id.btnRefresh,
            R.id.btnLike,
            R.id.btnUnLike,

            R.id.llTitle,
            R.id.llTitle2,
            R.id.videoArrowImg
        )
    }

    //是否显示头部分割线
    var isShowHeadDivided:Boolean = false
    /**
     * Height in pixels for the header's defaultHeight placeholder; a new value shows only after
     * the header rebinds.
     */
    var defaultHeightValue:Int = 0

    //使用payLoads局部更新，减少不必要的刷新
    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
        if (payloads.isEmpty()) {
            //payloads为空时，进行item全部更新
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Each payload is matched on its own; anything other than the string "update" goes to
            // the parent's binding.
            payloads.forEach {
                when (it) {
                    "update" -> {  //也可以用 is 来判断
                        getItem(position)?.run {
                            val binding = AgentChatItemBinding.bind(holder.itemView)
                        }
                    }
                    else -> {
                        super.onBindViewHolder(holder, position, payloads)
                    }
                }
            }
        }
    }


    /**
     * The user check comes first, so a "user" item stored as type 1 or 2 still gets 3; other items
     * keep their own itemType. A position outside data falls back to the parent's default.
     */
    override fun getDefItemViewType(position: Int): Int {
        data.getOrNull(position)?.let {
            if (it.chatRole == "user") {
                return 3
            }
            return it.itemType
        }
        return super.getDefItemViewType(position)
    }

    override fun convert(holder: BaseViewHolder, item: SessionDetailResult) {
        if (item.itemType == 1) {
            val binding = ViewHeadMentalSupportAgentBinding.bind(holder.itemView)

            // Both branches set the padding and visibilities, because a recycled header row may
            // carry the other state.
            if (isShowHeadDivided) {
                //显示头布局下方分割线
                binding.historyDivided.visibility = View.VISIBLE
                //设置背景
                binding.tvDesTipsBg.visibility = View.GONE
                //根布局底部padding 10dp
                binding.root.setPadding(0,0,0,dp2px(10F))
            } else {
                //隐藏头布局下方分割线
                binding.historyDivided.visibility = View.GONE
                //设置背景
                binding.tvDesTipsBg.visibility = View.VISIBLE
                //根布局整体padding恢复
                binding.root.setPadding(0,0,0,0)
            }

            //设置占位空标签布局高度
            binding.defaultHeight.layoutParams.height = defaultHeightValue

            //是否存在空白日志
            if (item.existVoidLog == true) {
                //显示分割线
                binding.historyDividingLine.visibility = View.VISIBLE
                //判断位置
                if (holder.bindingAdapterPosition == 0) {
                    binding.tvHistoryOrRefresh.text = "下拉查看历史对话"
                } else {
                    binding.tvHistoryOrRefresh.text = "以上为历史对话"
                }
            } else {
                binding.historyDividingLine.visibility = View.GONE
            }

            return
        }

        // getDefItemViewType has already given these rows the question layout, so they are bound
        // with type 3 to match it.
        if (item.itemType == 2) {
            if (item.chatRole == "user") {
                convertView(3, holder, item)
                return
            }
        }
        super.convert(holder, item)
    }
}
