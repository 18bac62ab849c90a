/*
 * Extends AIChatAdapter to show a chat list with three view types: a Compose header (1), answer
 * rows (2) and user question rows (3). getDefItemViewType sends any item whose chatRole is user to
 * type 3 and otherwise keeps the item's own itemType. convert then builds the header from the view
 * model's headViewUiState, reroutes user items stored as type 2, and hands every other row to the
 * parent.
 */
package com.daltalix.ai.agent.nutrition

import android.content.Context
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.ai.R
import com.daltalix.ai.adapter.AIChatAdapter
import com.daltalix.ai.agent.mental.bean.MentalAgentTool
import com.daltalix.ai.agent.nutrition.head.NutritionAgentHeadView
import com.daltalix.ai.bean.SessionDetailResult
import com.daltalix.ai.databinding.AgentChatItemBinding
import com.daltalix.ai.databinding.LayoutComposeViewBinding

class NutritionAgentAdapter(
    mContext: Context,
    viewModel: NutritionAgentViewModel
) : AIChatAdapter(mContext, viewModel) {

    private var onGetCourseCardsComplete : (() -> Unit)? = null

    /**
     * Passed into the Compose header each time a type 1 row is bound; the default ignores the tap.
     */
    var onToolItemClick:(MentalAgentTool) -> Unit = {

    }

    init {
        // viewType
        addItemType(
            1,
            R.layout.layout_compose_view
        )
        addItemType(
            2,
            R.layout.ai_chat_item_answer
        )
        addItemType(
            3,
            R.layout.ai_chat_item_user_question
        )

        // Registers these child views for child-click events, which reach whatever child click
        // listener is set on the adapter.
        addChildClickViewIds(
            R.id.iv_plan, R.id.ll_clock, R.id.ll_lessen
        )

    }

    fun setOnGetCourseCardsComplete(callback: () -> Unit) {
        onGetCourseCardsComplete = callback
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
        if (payloads.isEmpty()){
            super.onBindViewHolder(holder, position, payloads)
        }else{
            for (it in payloads){
                when(it){
                    "update" -> {
                        val itemBean = getItem(position)
                        val binding = AgentChatItemBinding.bind(holder.itemView)
                    }
                    else -> super.onBindViewHolder(holder, position, payloads)
                }
            }
        }
    }

    override fun getDefItemViewType(position: Int): Int {
        return data.getOrNull(position)
            ?.run {
                // Example: an item with chatRole user and itemType 2 yields 3, and one with
                // chatRole assistant and itemType 1 yields 1. A position with no data falls back
                // to the parent's type.
                when (chatRole) {
                    "user" -> 3
                    else -> this.itemType
                }
            } ?: super.getDefItemViewType(position)
    }

    override fun convert(
        holder: BaseViewHolder,
        item: SessionDetailResult
    ) {
        when(item.itemType){
            1 -> {
                val binding = LayoutComposeViewBinding.bind(holder.itemView)
                // Collects headViewUiState with lifecycle awareness, so the header recomposes when
                // that state changes. If viewModel is not a NutritionAgentViewModel, nothing is
                // drawn.
                binding.cv.setContent {
                    (viewModel as? NutritionAgentViewModel)?.let { vm ->
                        val state = vm.headViewUiState.collectAsStateWithLifecycle().value
                        NutritionAgentHeadView(state, onToolItemClick)
                    }
                }
            }
            2 -> {
                // Handles items stored as type 2 but sent by the user by rendering them through
                // the type 3 layout.
                if(item.chatRole == "user"){
                    convertView(3, holder, item)
                }else{
                    super.convert(holder, item)
                }
            }
            else -> super.convert(holder, item)
        }
    }

}
