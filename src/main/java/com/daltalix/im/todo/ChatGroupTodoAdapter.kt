/*
 * Binds chat toolbar entries to rows of a multi-type list adapter. The init block maps each item
 * type to a layout and registers two views for child clicks. convert then sets each row's label
 * and icon by the view type that the adapter derived from ChatToolBarItem.itemType. To-do rows and
 * consultation rows take their text from the item's data. Every other type shows a fixed label.
 */
package com.daltalix.im.todo

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.utils.log.TimLog
import com.daltalix.im.R

class ChatGroupTodoAdapter : BaseMultiItemQuickAdapter<ChatToolBarItem, BaseViewHolder>() {

    init {
        // Each type registered here also needs a branch in convert; otherwise its row is inflated
        // but keeps the layout's default text and icon.
        addItemType(ChatToolBarItemType.TYPE_TODO, R.layout.item_group_chat_todo)
        addItemType(ChatToolBarItemType.TYPE_PSYCHOLOGY, R.layout.item_group_chat_psychology)
        addItemType(ChatToolBarItemType.TYPE_SPORT, R.layout.item_group_chat_sport)
        addItemType(ChatToolBarItemType.TYPE_CONSULTATION, R.layout.item_group_chat_consultation)
        addItemType(ChatToolBarItemType.TYPE_DIET_RECORD, R.layout.item_group_chat_diet)
        // These five mental types share one layout, so only the text and icon set in convert tell
        // them apart.
        addItemType(ChatToolBarItemType.TYPE_PREGNANCY_EMOTION_STATION, R.layout.item_private_chat_mental)
        addItemType(ChatToolBarItemType.TYPE_MOOD_DIARY, R.layout.item_private_chat_mental)
        addItemType(ChatToolBarItemType.TYPE_MOOD_TRACK, R.layout.item_private_chat_mental)
        addItemType(ChatToolBarItemType.TYPE_MENTAL_LESSON, R.layout.item_private_chat_mental)
        addItemType(ChatToolBarItemType.TYPE_SELF_ASSESSMENT, R.layout.item_private_chat_mental)
        // Taps on these two view ids go to the adapter's child-click listener rather than the
        // item-click listener, in every layout that contains them.
        addChildClickViewIds(R.id.mShadowLayout,R.id.todoClose)
    }

    override fun convert(holder: BaseViewHolder, item: ChatToolBarItem) {
        // The when has no else branch, so a view type without a case binds nothing.
        when (holder.itemViewType) {
            ChatToolBarItemType.TYPE_TODO -> {
                val todo = item.todo ?: return
                holder.setText(R.id.tvName, todo.displayContent)
                holder.getView<android.widget.ImageView>(R.id.ivTodo).setImageResource(
                    if (todo.todoType == 1) R.mipmap.ic_chat_group_todo_type_scale
                    else R.mipmap.ic_chat_group_todo_type_remind
                )
                // This runs on every bind, so the key is logged again each time the row scrolls
                // back into view.
                TimLog.i("todo bizKey: ${todo.businessKey}")
            }
            ChatToolBarItemType.TYPE_PSYCHOLOGY -> {
                holder.setText(R.id.tvName,"心理咨询")
                holder.getView<ImageView>(R.id.ivTodo).setImageResource(R.mipmap.ic_group_chat_single_chat)
            }
            ChatToolBarItemType.TYPE_SPORT -> {
                holder.setText(R.id.tvName,"运动预约")
                holder.getView<ImageView>(R.id.ivTodo).setImageResource(R.mipmap.ic_group_chat_sport)
            }
            ChatToolBarItemType.TYPE_CONSULTATION -> {
                // A null title shows empty text with the regular doctor icon.
                val title = item.title ?: ""
                holder.setText(R.id.tvName, title)
                // The cancel icon is chosen only when the title exactly equals 取消问诊, so the icon
                // follows the text passed in from the consultation entry state.
                holder.getView<android.widget.ImageView>(R.id.ivTodo).setImageResource(
                    if (title == "取消问诊") R.mipmap.ic_group_chat_doctor_cancel
                    else R.mipmap.ic_group_chat_doctor
                )
            }
            ChatToolBarItemType.TYPE_DIET_RECORD -> {
                holder.setText(R.id.tvName,"记饮食")
                holder.getView<ImageView>(R.id.ivTodo).setImageResource(R.mipmap.ic_group_chat_diet)
            }
            ChatToolBarItemType.TYPE_PREGNANCY_EMOTION_STATION -> {
                holder.setText(R.id.tvName,"孕期情绪站")
                holder.getView<ImageView>(R.id.ivTodo).setImageResource(R.mipmap.ic_group_chat_psychology)
            }
            ChatToolBarItemType.TYPE_MOOD_DIARY -> {
                holder.setText(R.id.tvName,"心情日记")
                holder.getView<ImageView>(R.id.ivTodo).setImageResource(R.mipmap.ic_ai_mental_record)
            }
            ChatToolBarItemType.TYPE_MOOD_TRACK -> {
                holder.setText(R.id.tvName,"心情轨迹")
                holder.getView<ImageView>(R.id.ivTodo).setImageResource(R.mipmap.ic_ai_mental_heart)
            }
            ChatToolBarItemType.TYPE_MENTAL_LESSON -> {
                holder.setText(R.id.tvName,"充电小课")
                holder.getView<ImageView>(R.id.ivTodo).setImageResource(R.mipmap.ic_ai_mental_video)
            }
            ChatToolBarItemType.TYPE_SELF_ASSESSMENT -> {
                holder.setText(R.id.tvName,"自我测评")
                holder.getView<ImageView>(R.id.ivTodo).setImageResource(R.mipmap.ic_ai_mental_test)
            }

        }
    }
}
