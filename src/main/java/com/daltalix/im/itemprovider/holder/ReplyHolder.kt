/*
 * Shows a quoted-reply panel inside a text message item, built from reply data kept in the
 * message's extra JSON. replyHandler hides the panel first, then parses a nested "replyMessage"
 * JSON string and fills in the quoted sender name plus either quoted text or a thumbnail. Tapping
 * the panel posts a ReplyClickBean holding the conversation target id and the quoted sent time on
 * a LiveEventBus key. Thumbnails load through loadQiniuImage and then Glide, and the shared
 * pendingImageUrls map lets a reused view accept only the image it last asked for.
 */
package com.daltalix.im.itemprovider.holder

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.fix.qiniu.loadQiniuImage
import com.daltalix.im.bean.ReplyClickBean
import com.daltalix.im.databinding.RcTextMessageItemBinding
import io.rong.imkit.model.UiMessage
import io.rong.message.TextMessage
import org.json.JSONObject
import java.util.WeakHashMap

class ReplyHolder {

    companion object {
        // The image URL most recently requested for each reply image view. Shared, as a new
        // ReplyHolder is made for every bind.
        private val pendingImageUrls = WeakHashMap<ImageView, String>()
    }

    //回复 会话回复
    fun replyHandler(itemview: View?, message: TextMessage?, uiMessage: UiMessage?) {
        itemview?.let {
            // The panel is hidden before any parsing so that a reused item view never keeps a
            // reply panel left over from the message it showed before.
            val binding = RcTextMessageItemBinding.bind(it)
            binding?.reply?.visibility = View.GONE
            var extra = message?.extra
            // Both an empty extra and the literal text "null" mean there is no reply data.
            if (TextUtils.isEmpty(extra) || extra == "null") return
            try {
                // The value under replyMessage is itself a JSON string, so it is parsed a second
                // time on the next lines.
                val extrajson = JSONObject(extra)
                if (!extrajson.has("replyMessage")) {
                    return
                }
                extra = extrajson.getString("replyMessage")
                val jsonreplyMessage = JSONObject(extra)
                // getString throws when any of these three keys is missing; the catch below then
                // leaves the panel hidden, since it is only made visible after all three are read.
                val calcLastType = jsonreplyMessage.getString("calcLastType")
                val calcLastText = jsonreplyMessage.getString("calcLastText")
                val calcLastName = jsonreplyMessage.getString("calcLastName")
                // sentTime is optional and defaults to 0 when the key is absent.
                var sentTime = 0L
                if (jsonreplyMessage.has("sentTime")) {
                    sentTime = jsonreplyMessage.getLong("sentTime")
                }
                // For image replies, calcLastText holds the image URL rather than text.
                val isImg = calcLastType == "RC:ImgMsg"

                if (isImg) {
                    binding.reply.visibility = View.VISIBLE
                    binding.replyUser.text = "回复 $calcLastName"
                    binding.replyContent?.visibility = View.GONE
                    binding.replyImg?.visibility = View.VISIBLE
                    if (binding.replyImg != null)
                        loadingBigImage(calcLastText, binding.replyImg)
                } else {
                    binding.replyUser?.text = "回复 $calcLastName"
                    binding.replyContent?.visibility = View.VISIBLE
                    binding.replyImg?.visibility = View.GONE
                    binding.replyContent?.text = calcLastText
                    binding.reply?.visibility = View.VISIBLE
                }
                // The listener reads the bean from the tag at click time, so a reused view always
                // posts the data of the message it was bound to last.
                val bean = ReplyClickBean(uiMessage?.targetId, sentTime)
                binding.reply.tag = bean
                binding.reply.setOnClickListener { view ->
                    view.tag?.let { tag ->
                        if (tag is ReplyClickBean) {
                            LiveEventBus.get<ReplyClickBean>("liveevent_key_find_chat_msg").post(tag)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    //加载图片
    private fun loadingBigImage(imageUrl: String?, imageView: ImageView) {
        if (!imageUrl.isNullOrEmpty() && imageUrl != "") {
            // The URL is recorded before the load starts, so a later request for the same view
            // replaces it and makes any earlier callback stale.
            pendingImageUrls[imageView] = imageUrl
            imageView.loadQiniuImage(imageUrl) { url ->
                Glide.with(imageView.context)
                        .load(url)
                        .into(object : SimpleTarget<Drawable>() {
                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                // Drops a result that arrives after the view has been rebound to a
                                // different URL.
                                if (pendingImageUrls[imageView] != imageUrl) return
                                imageView.setImageDrawable(resource)
                                // Scales the image to a width of 128 px and keeps its aspect
                                // ratio. For example, a 256x512 drawable gives a ratio of 0.5 and
                                // a size of 128x256.
                                val maxHeightRadio = 128f / resource.minimumWidth
                                val width = resource.minimumWidth
                                val height = resource.minimumHeight
                                val mLastW = (width * maxHeightRadio).toInt()
                                val mLastH = (height * maxHeightRadio).toInt()
                                val layoutParams = imageView.layoutParams
                                layoutParams.width = mLastW
                                layoutParams.height = mLastH
                                imageView.layoutParams = layoutParams
                            }
                        })
            }
        }
    }

    //扩展方法
    fun RcTextMessageItemBinding.textLayout(){

    }
}
