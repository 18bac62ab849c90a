/*
 * Renders recommendation cards in an agent chat, choosing one of four layouts from the item's
 * itemType, which holds a CardEnum.cardType value. Course, scale and micro-exercise cards take
 * their title from the item. Both counselor kinds share one layout, show a fixed title instead of
 * item.title and fall back to a bundled icon when the image fails. CardEnum also turns string type
 * names into these codes through createByTypeName.
 */
package com.daltalix.ai.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.ai.R
import com.daltalix.ai.databinding.AiChatItemCounselorItemBinding
import com.daltalix.ai.databinding.AiChatItemCourseItemBinding
import com.daltalix.ai.databinding.AiChatItemMicroExerciseItemBinding
import com.daltalix.ai.databinding.AiChatItemScaleItemBinding

class AgentChatCardsAdapter :
    BaseMultiItemQuickAdapter<AgentChatCardsAdapter.ItemBean, BaseViewHolder>(null) {

    /**
     * One card. itemType needs a cardType registered in init to get a layout. Of the optional
     * fields, only desc is read here.
     */
    data class ItemBean(
        override val itemType: Int,
        val id: String,
        val imageUrl: String,
        val title: String,
        val desc: String? = null,
        val cardUrl: String? = null,
        val recordId: String? = null,
        val skipType: Int? = null,
    ) : MultiItemEntity

    init {
        addItemType(CardEnum.COURSE.cardType, R.layout.ai_chat_item_course_item)
        addItemType(CardEnum.SCALE.cardType, R.layout.ai_chat_item_scale_item)
        addItemType(CardEnum.COUNSELOR.cardType, R.layout.ai_chat_item_counselor_item)
        // Reuses the counselor layout, so both counselor kinds bind AiChatItemCounselorItemBinding
        // below.
        addItemType(CardEnum.SPORT_COUNSELOR.cardType, R.layout.ai_chat_item_counselor_item)
        addItemType(CardEnum.MICRO_EXERCISE.cardType, R.layout.ai_chat_item_micro_exercise_item)
    }

    override fun convert(holder: BaseViewHolder, item: ItemBean) {
        when (item.itemType) {
            CardEnum.COURSE.cardType -> {
                val bind = AiChatItemCourseItemBinding.bind(holder.itemView)
                bind.tvCourseTitle.text = item.title
                bind.tvCourseDesc.text = item.desc
                // Course and counselor thumbnails load as bitmaps; only the counselor kinds set an
                // error image.
                Glide.with(context).asBitmap()
                    .load(item.imageUrl)
                    .into(bind.ivThumb)
            }

            CardEnum.SCALE.cardType -> {
                val bind = AiChatItemScaleItemBinding.bind(holder.itemView)
                bind.tvTitle.text = item.title
                Glide.with(context).load(item.imageUrl)
                    .into(bind.ivThumb)
            }

            CardEnum.COUNSELOR.cardType -> {
                val bind = AiChatItemCounselorItemBinding.bind(holder.itemView)
                bind.tvTitle.text = "预约心理咨询师"
                Glide.with(context).asBitmap()
                    .load(item.imageUrl)
                    .error(R.mipmap.icon_agent_chat_card_counselor)
                    .into(bind.ivThumb)
            }

            CardEnum.SPORT_COUNSELOR.cardType -> {
                val bind = AiChatItemCounselorItemBinding.bind(holder.itemView)
                bind.tvTitle.text = "预约康复师"
                Glide.with(context).asBitmap()
                    .load(item.imageUrl)
                    .error(R.mipmap.icon_agent_chat_card_counselor)
                    .into(bind.ivThumb)
            }

            // Micro-exercise cards bind only the title; imageUrl is not used.
            CardEnum.MICRO_EXERCISE.cardType -> {
                val bind = AiChatItemMicroExerciseItemBinding.bind(holder.itemView)
                bind.tvTitle.text = item.title
            }
        }
    }

    /**
     * cardType is the numeric code used as itemType, and typeName is the string matched by
     * createByTypeName. SPORT_COUNSELOR's typeName differs from its constant name, and code 2 is
     * not used.
     */
    enum class CardEnum(val cardType: Int, val typeName: String) {
        UNKOWN(0, "UNKOWN"),
        COURSE(1, "COURSE"),
        SCALE(3, "SCALE"),
        MICRO_EXERCISE(4, "MICRO_EXERCISE"),
        COUNSELOR(5, "COUNSELOR"),
        SPORT_COUNSELOR(6, "SPORT_REHAB_THERAPIST"),//康复师
        PSYCHOLOGICAL_CRISIS_INTERVENTION(7, "HELP"),
        ;

        companion object {
            /**
             * Returns the first entry whose typeName equals name. A null or unmatched name gives
             * UNKOWN. For example, "SPORT_REHAB_THERAPIST" gives SPORT_COUNSELOR, but
             * "SPORT_COUNSELOR" gives UNKOWN.
             */
            fun createByTypeName(name: String?): CardEnum {
                return entries.find {
                    it.typeName == name
                } ?: UNKOWN
            }
        }
    }
}
