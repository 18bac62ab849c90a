/*
 * Does the shared binding for chat message rows, run on each bind of a recycled holder. It puts in
 * a default portrait when the sender's portrait is not an http URL, wires preview and long-press
 * on the left portrait, shows the sender title and a subtitle parsed from user extra JSON for
 * received messages, and sets the row background from the message's extra JSON. Every branch sets
 * visibility and background explicitly, so that state left over from a row's earlier message does
 * not carry over. The subtitle is hidden first and shown again only when parsing finds a value.
 */
package com.daltalix.im.itemprovider

import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.daltalix.common.bean.PreviewInfo
import com.daltalix.common.preview.PreviewActivity
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.im.R

import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.conversation.messgelist.provider.MessageItemProviderConfig
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.Message

import org.json.JSONObject

class MessageItemProviderTools {


    companion object {
        fun bindViewHolder(
            mConfig: MessageItemProviderConfig,
            holder: io.rong.imkit.widget.adapter.ViewHolder?,
            uiMessage: UiMessage?,
            position: Int,
            list: List<UiMessage?>?,
            listener: IViewProviderListener<in UiMessage>?
        ) {
            //避免副标题复用时混乱
            holder?.setVisible(R.id.rc_subtitle, false)
            // Everything from here on treats holder as non-null.
            val leftLogo = holder!!.getView<ImageView>(R.id.rc_left_portrait)
            val rightLogo = holder!!.getView<ImageView>(R.id.rc_right_portrait)
            // A null portrait URI becomes the text "null", which fails the http check, so it also
            // gets a default icon.
            if (TextUtils.isEmpty((uiMessage?.userInfo?.portraitUri ?: "").toString()) ||
                !uiMessage?.userInfo?.portraitUri.toString().startsWith("http")
            ) {
                // This is a substring check on the stored string, so id "12" also matches "123"; a
                // missing user id becomes "", which matches any string and picks the doctor icon.
                val pics = MMKVTools.decode("group_is_identity_staff", "") as String
                if (pics.contains(uiMessage?.userInfo?.userId ?: "")) {
                    // Both portrait views get the same image, whatever the message direction.
                    Glide.with(leftLogo).load(com.daltalix.common.R.mipmap.icon_base_doctor_pic).into(leftLogo)
                    Glide.with(rightLogo).load(com.daltalix.common.R.mipmap.icon_base_doctor_pic).into(rightLogo)
                } else {
                    Glide.with(leftLogo).load(com.daltalix.common.R.mipmap.icon_base_user_pic).into(leftLogo)
                    Glide.with(rightLogo).load(com.daltalix.common.R.mipmap.icon_base_user_pic).into(rightLogo)
                }
            }
            // The preview opens the raw portrait URI string, even when a default icon is what is
            // shown.
            leftLogo.setOnClickListener(View.OnClickListener {
                val url = uiMessage?.userInfo?.portraitUri.toString()
                val previewInfo = PreviewInfo(url)
                PreviewActivity.start(holder.context, listOf(previewInfo))
            })
            // Returns the listener's result, or false when there is no listener, so the long press
            // is then not consumed.
            leftLogo.setOnLongClickListener(View.OnLongClickListener {
                listener?.onViewLongClick(10006, uiMessage!!)
                    ?: false
            })
            // True for messages sent by the current user.
            val ownerId = uiMessage!!.message.messageDirection == Message.MessageDirection.SEND
            if (mConfig.showPortrait) {
                // The title shows only when portraits are enabled, the conversation config allows
                // receiver titles for this conversation type, and the message was received.
                if (RongConfigCenter.conversationConfig()
                        .isShowReceiverUserTitle(uiMessage.message.conversationType)
                ) {
                    if (!ownerId) {
                        val extra = uiMessage!!.userInfo?.extra
                        val title = uiMessage.getDisplayName()
                        holder.setText(io.rong.imkit.R.id.rc_title, title)
                        holder!!.setVisible(io.rong.imkit.R.id.rc_title, true)
                        //解析出来副标题
                        try {
                            // With empty or null extra the subtitle stays hidden from the reset at
                            // the top.
                            if (extra != null && extra.length > 0) {
                                val jsonObject = JSONObject(extra)
                                //解析错误不抛异常
                                val subTitle = jsonObject.optString("doctorTypeName")
                                TimLog.i("msg doctorTypeName: $subTitle")
                                if (!TextUtils.isEmpty(subTitle)) {
                                    holder.setVisible(R.id.rc_subtitle, true)
                                    holder.setText(R.id.rc_subtitle, subTitle)
                                } else {
                                    holder.setVisible(R.id.rc_subtitle, false)
                                }
                            }
                        } catch (e: java.lang.Exception) {
                            // Malformed JSON only hides the subtitle; the title set above stays.
                            TimLog.e("user extra json error: " + e.message)
                            //解析错误不影响其他js
                            holder.setVisible(R.id.rc_subtitle, false)
                        }
                    } else {
                        holder.setVisible(io.rong.imkit.R.id.rc_title, false)
                        holder.setVisible(R.id.rc_subtitle, false)
                    }
                } else {
                    holder.setVisible(io.rong.imkit.R.id.rc_title, false)
                    holder.setVisible(R.id.rc_subtitle, false)
                }
            }


            // If isHighlightBg is true, the row is tinted and 600 ms later the message's extra is
            // cleared, so the next bind of that row falls to the transparent branch below.
            // Example: extra {"isHighlightBg":true} highlights the row once.
            val messageExtra = uiMessage.extra
            if (!messageExtra.isNullOrEmpty()) {
                val jsonObject = JSONObject(messageExtra)
                // A missing key or a false value resets the background to transparent, so recycled
                // rows do not keep an old highlight.
                if (jsonObject.has("isHighlightBg")){
                    if (jsonObject.getBoolean("isHighlightBg")) {
                        holder?.itemView?.setBackgroundResource(R.color.app_color_FBF5DF)
                        holder?.itemView?.postDelayed({
                            uiMessage.message.extra = ""
                        }, 600)
                    }else{
                        holder?.itemView?.setBackgroundResource(R.color.picture_color_transparent)
                    }
                }else{
                    holder?.itemView?.setBackgroundResource(R.color.picture_color_transparent)
                }
            }else{
                holder?.itemView?.setBackgroundResource(R.color.picture_color_transparent)
            }
        }
    }
}
