/*
 * Sets the contract for one notification subtype. messageType is the key the provider matches
 * against the message's type. bind adds a view into a container that has already been emptied. The
 * result of onItemClick becomes the provider's click result.
 */
package com.daltalix.im.itemprovider

import android.view.ViewGroup
import com.daltalix.im.message.SysNotifySpecialMessage
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder

interface SysNotifySpecialStrategy {
    val messageType: String

    fun bind(
        container: ViewGroup,
        message: SysNotifySpecialMessage,
        uiMessage: UiMessage?,
        listener: IViewProviderListener<UiMessage>?
    )

    fun onItemClick(
        holder: ViewHolder,
        message: SysNotifySpecialMessage,
        uiMessage: UiMessage
    ): Boolean
}
