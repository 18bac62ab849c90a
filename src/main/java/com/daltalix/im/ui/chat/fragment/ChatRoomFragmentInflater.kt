/*
 * A singleton function object inflates the chat-room layout binding, so it can be passed wherever
 * an (inflater, parent, attach) -> binding function is expected.
 */
package com.daltalix.im.ui.chat.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltalix.im.databinding.FragmentChatRoomLayoutBinding
import kotlin.jvm.functions.Function3

internal object ChatRoomFragmentInflater
    : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentChatRoomLayoutBinding> {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentChatRoomLayoutBinding {
        return FragmentChatRoomLayoutBinding.inflate(inflater, parent, attachToParent)
    }
}
