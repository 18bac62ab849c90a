/*
 * Holds shared IM constants: chat item view types, message send statuses, the ids of the built-in
 * system groups, and the chat room plus-menu builder. Each content kind of item type takes a
 * multiple of ten, and its _RE and _SD variants differ only in the ones digit (for example 30 and
 * 31 for images).
 */
package com.daltalix.im

import com.daltalix.im.ui.chat.ChatMenuInfo

object IMConstant {
    // 一对一聊天的item类型
    //文本
    const val ITEM_TYPE_TEXT_RE = 10
    const val ITEM_TYPE_TEXT_SD = 11
    //语音
    const val ITEM_TYPE_VOICE_RE = 20
    const val ITEM_TYPE_VOICE_SD = 21
    //图片
    const val ITEM_TYPE_IMG_RE = 30
    const val ITEM_TYPE_IMG_SD = 31
    // 文件
    const val ITEM_TYPE_FILE_RE = 40
    const val ITEM_TYPE_FILE_SD = 41
    // 视频
    const val ITEM_TYPE_VIDEO_RE = 50
    const val ITEM_TYPE_VIDEO_SD = 51
    // 音频
    const val ITEM_TYPE_AUDIO_RE = 60
    const val ITEM_TYPE_AUDIO_SD = 61

    // IM 渲染配置 图片占位图片
    var IM_BASE_USER_HEAD_PIC = com.daltalix.common.R.color.gray2

    // 系统群内置的id
    enum class SystemGroup(val targetId: String, val groupName: String) {
        // 订单通知
        ORDER("1400623607935275008", "订单通知"),
        // 健康助手
        HELPER("1400623607935275009", "健康小助手"),
        // 系统消息
        SYSTEM("1400623607935275010", "系统消息");

        fun targetId(): String = targetId
    }

    // IM 消息发送类型
    const val NORMAL:Int=0
    const val ERROR:Int=1
    const val PROGRESS:Int=2
    const val CANCEL:Int=3
    const val PAUSE:Int=4
    const val START:Int=5

    /**
     * SOURCE retention drops this annotation at compile time, so it only marks fields or
     * parameters for readers and tools and does not restrict their values.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
    annotation class Status


    /**
     * 获取聊天室的加号菜单
     */
    fun getChatRoomMenu(): MutableList<ChatMenuInfo> {
        // A new list is built on each call, so a caller can change it without affecting later
        // calls.
        val chatMenu = mutableListOf<ChatMenuInfo>()
        chatMenu.add(ChatMenuInfo(1, "图片", R.mipmap.im_chat_room_menu_picture))
        chatMenu.add(ChatMenuInfo(2, "拍照", R.mipmap.im_chat_room_menu_camera))

        return chatMenu
    }
}
