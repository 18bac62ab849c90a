/*
 * Shows the chat room menu entries from IMConstant.getChatRoomMenu(), filling each row with its
 * title and icon resource.
 */
package com.daltalix.im.ui.chat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.im.IMConstant
import com.daltalix.im.R

class ChatRoomMenuAdapter : BaseQuickAdapter<ChatMenuInfo, BaseViewHolder>(R.layout.item_chat_room_menu_layout, IMConstant.getChatRoomMenu()){
    /**
     * The calls are chained because setText returns the same holder.
     */
    override fun convert(holder: BaseViewHolder, item: ChatMenuInfo) {
        holder.setText(R.id.tv_title, item.title)
            .setImageResource(R.id.iv_img, item.res)
    }
}
