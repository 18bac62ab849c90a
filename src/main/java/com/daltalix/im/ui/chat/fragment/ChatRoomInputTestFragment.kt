/*
 * A fragment wires the chat-room layout binding to ChatRoomViewModel through the base class and
 * does nothing in its data setup.
 */
package com.daltalix.im.ui.chat.fragment

import com.daltalix.common.base.basenew.BaseNewVMFragment
import com.daltalix.im.databinding.FragmentChatRoomLayoutBinding
import com.daltalix.im.ui.chat.ChatRoomViewModel

@Deprecated("测试输入框 键盘弹起使用")
class ChatRoomInputTestFragment : BaseNewVMFragment<FragmentChatRoomLayoutBinding, ChatRoomViewModel>(
    FragmentChatRoomLayoutBinding::inflate) {


    override fun viewModelClass(): Class<ChatRoomViewModel> = ChatRoomViewModel::class.java

    override fun FragmentChatRoomLayoutBinding.initDataVB() {

    }


}
