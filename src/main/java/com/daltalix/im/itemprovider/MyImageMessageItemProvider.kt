/*
 * Shows image messages in a conversation list as rounded thumbnails with no bubble, and overlays
 * upload progress while sending. bindMessageContentViewHolder picks a source URI, then sizes the
 * rl_content box in one of two ways. If the message extra JSON gives width and height, the box is
 * sized from those before Glide loads the image. Otherwise loadImageNOWH sizes the box from the
 * decoded bitmap once it arrives. Both ways go through measureLayoutParams, which shares the
 * lazily computed minSize and maxSize fields. A tap opens the preview screen, a long press posts a
 * quote request on an event bus, and isMessageViewType claims only image messages whose isDestruct
 * flag is off.
 */
package com.daltalix.im.itemprovider

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.fix.qiniu.loadQiniuImage
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.toast
import com.daltalix.im.R
import com.daltalix.im.bean.MessageExtraInfo
import com.daltalix.im.bean.QuoteMessage
import com.daltalix.im.ui.preview.IMPreviewMessageActivity
import com.daltalix.im.utils.msgSuffixProcess
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.feature.resend.ResendManager
import io.rong.imkit.model.UiMessage
import io.rong.imkit.picture.tools.ScreenUtils
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent
import io.rong.message.ImageMessage
import kotlin.math.min

class MyImageMessageItemProvider : BaseMessageItemProvider<ImageMessage>() {
    private val MSG_TAG = "RC:ImgMsg"
    private val TAG = "MyImageMessageItemProvide"
    /**
     * Pixel bounds, with zero meaning not yet computed. The first measureLayoutParams call fills
     * them from 50dp and 120dp, and later calls reuse the stored values.
     */
    private var minSize = 0
    private var maxSize = 0
    protected override fun onCreateMessageContentViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rc_image_message_item, parent, false)
        return ViewHolder(view.context, view)
    }

    protected override fun bindMessageContentViewHolder(
        holder: ViewHolder,
        parentHolder: ViewHolder?,
        message: ImageMessage,
        uiMessage: UiMessage,
        position: Int,
        list: List<UiMessage?>?,
        listener: IViewProviderListener<UiMessage?>?
    ) {
        val imageView = holder.getView<ImageView>(R.id.rc_image)
        // progress overlay for state 2, or for state 1 while queued for resend
        if (uiMessage.state == 2 || uiMessage.state == 1 && ResendManager.getInstance()
                .needResend(uiMessage.messageId)
        ) {
            holder.setVisible(R.id.rl_progress, true)
            holder.setVisible(R.id.main_bg, true)
            holder.setText(R.id.tv_progress, uiMessage.progress.toString() + "%")
        } else {
            holder.setVisible(R.id.rl_progress, false)
            holder.setVisible(R.id.main_bg, false)
        }
        // The long-click handler reads the message back from this tag to build the quote.
        imageView.setTag(R.id.rc_image, message)
        imageView.setOnLongClickListener {
            val taggedMessage = imageView.getTag(R.id.rc_image) as ImageMessage
            // The quote carries the remote URI text, or an empty string when there is no remote
            // URI, plus the sender name, the object name, the message and the view. Returning true
            // consumes the long press.
            val qutoeMessage: QuoteMessage =
                QuoteMessage(
                    taggedMessage.remoteUri?.toString() ?: "",
                    taggedMessage.userInfo?.name,
                    uiMessage.message?.objectName,
                    false,
                    uiMessage.message,
                    imageView
                )
            LiveEventBus.get<Any>("im_message_long_click").post(qutoeMessage)
            true
        }
        imageView.setOnClickListener {
            uiMessage.message?.let {
                IMPreviewMessageActivity.start(
                    holder.context,
                    it
                )
            }
        }
        // The thumbnail is used only when its path text begins with "http"; otherwise the remote
        // URI is tried, then the local URI. If all three are null, uri stays null and the check
        // below skips loading.
        var uri: Uri? = null
        if (message.thumUri != null && message.thumUri.path?.startsWith("http") == true) {
            uri = message.thumUri
        } else if (message.remoteUri != null) {
            uri = message.remoteUri
        } else if (message.localUri != null) {
            uri = message.localUri
        } else {
            uri = message.remoteUri
        }
        if (uri?.path != null) {
            // A non-blank extra is parsed for the image size, and a blank one goes straight to the
            // bitmap-measured path.
            if (!message.extra.isNullOrBlank()) {
                var extraInfo: MessageExtraInfo? = null
                // If parsing throws, a toast is shown and the bitmap-measured load starts.
                // extraInfo stays null, so the sized load below is skipped and only one request
                // runs.
                try {
                    extraInfo = Gson()
                        .fromJson(
                            message.extra,
                            MessageExtraInfo::class.java
                        )
                } catch (e: Exception) {
                    toast("数据解析异常")
                    loadImageNOWH(uri, message.remoteUri, imageView, holder)
                }
                if (extraInfo != null) {
                    val view = holder.getView<View>(R.id.rl_content)
                    // measureLayoutParams writes the box size into rl_content's layout params, and
                    // the two lines below read it back as the Glide decode size.
                    measureLayoutParams(view, extraInfo.width, extraInfo.height)
                    var width = holder.getView<View>(R.id.rl_content).layoutParams.width
                    var height = holder.getView<View>(R.id.rl_content).layoutParams.height
                    val defaultW = 320
                    val defaultH = 320
                    // Fallback for a zero result, which only changes the decode size and not the
                    // box. With extra width 0 and height 0, measureLayoutParams gives finalWidth
                    // (50dp / 0 * 0).toInt(), which is NaN converted to 0, so the decode width
                    // becomes 320.
                    if (width <= 0) {
                        width = defaultW
                    }
                    if (height <= 0) {
                        height = defaultH
                    }
                    val finalWidth = width
                    val finalHeight = height
                    // Glide loads whatever loadQiniuImage passes to this lambda, with 6dp rounded
                    // corners, at the size computed above.
                    imageView.loadQiniuImage(uri.toString()) {
                        Glide.with(imageView)
                            .load(it)
                            .apply(
                                RequestOptions.bitmapTransform(
                                    RoundedCorners(
                                        ScreenUtils.dip2px(holder.context, 6f)
                                    )
                                )
                            )
                            .override(finalWidth, finalHeight)
                            .into(imageView)
                    }
                }
            } else {
                loadImageNOWH(
                    uri,
                    message.remoteUri,
                    imageView,
                    holder
                )
            }
        }
    }

    // Loads without known dimensions; the content box is sized from the decoded bitmap
    fun loadImageNOWH(
        uri: Uri?,
        remoteUri: Uri?,
        imageView: ImageView,
        holder: ViewHolder
    ) {
        // This path has no stored size, so it decodes at a fixed 320 by 320 override. Only the
        // decoded bitmap's aspect ratio, and where it falls against the min and max bounds,
        // decides the box.
        val defaultW = 320
        val defaultH = 320
        imageView.loadQiniuImage(uri.toString()) {

            Glide.with(imageView)
                .asBitmap()
                .load(it)
                .apply(
                    RequestOptions.bitmapTransform(
                        RoundedCorners(
                            ScreenUtils.dip2px(
                                holder.context, 6f
                            )
                        )
                    )
                        .override(defaultW, defaultH)
                )
                .error(
                    Glide.with(imageView)
                        .asBitmap()
                        .load(remoteUri)
                        .apply(
                            RequestOptions.bitmapTransform(
                                RoundedCorners(
                                    ScreenUtils.dip2px(
                                        holder.context, 6f
                                    )
                                )
                            )
                                .override(defaultW, defaultH)
                        )
                ).into(object : BitmapImageViewTarget(imageView) {
                    // Overriding this replaces the target's default handling. The box is resized
                    // first, and then setImageBitmap is what actually shows the image; the
                    // transition is ignored.
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        val view = holder.getView<View>(R.id.rl_content)
                        measureLayoutParams(
                            view,
                            resource.width,
                            resource.height
                        )
                        imageView.setImageBitmap(resource)
                    }

                })

        }

    }

    protected override fun onItemClick(
        holder: ViewHolder,
        imageMessage: ImageMessage?,
        uiMessage: UiMessage,
        position: Int,
        list: List<UiMessage?>?,
        listener: IViewProviderListener<UiMessage?>?
    ): Boolean {
        // A click routed through the provider opens the same preview as the image's own click
        // listener, and returning true marks it as handled.
        uiMessage.message?.let { IMPreviewMessageActivity.start(holder.context, it) }
        return true
    }

    // Fits the content box between 50dp and 120dp keeping the aspect ratio;
    // images more elongated than 2.4:1 get the minimum short side instead
    private fun measureLayoutParams(view: View, width: Int, height: Int) {
        if (minSize == 0) {
            minSize = ScreenUtils.dip2px(view.context, 50f)
        }
        if (maxSize == 0) {
            maxSize = ScreenUtils.dip2px(view.context, 120f)
        }
        var finalWidth = 0
        var finalHeight = 0
        // Case one, both sides within [minSize, maxSize): the longer side grows to maxSize. At
        // density 2, minSize is 100 and maxSize is 240, so 150×200 becomes 180×240.
        if (width >= minSize && height >= minSize) {
            if (width < maxSize && height < maxSize) {
                if (width <= height) {
                    finalHeight = maxSize
                    finalWidth = (finalHeight * 1f / height * width).toInt()
                } else {
                    finalWidth = maxSize
                    finalHeight = (finalWidth * 1f / width * height).toInt()
                }
            } else {
                // Case two, a side at or over maxSize: if the long-to-short ratio is at most 2.4,
                // the long side is scaled to maxSize. A more elongated image gets the fixed box
                // minSize by maxSize, so 1000×3000 (ratio 3) becomes 100×240 at density 2.
                if (width <= height) {
                    if (height * 1f / width <= 2.4) {
                        finalHeight = maxSize
                        finalWidth = (finalHeight * 1f / height * width).toInt()
                    } else {
                        finalWidth = minSize
                        finalHeight = maxSize
                    }
                } else {
                    if (width * 1f / height <= 2.4) {
                        finalWidth = maxSize
                        finalHeight = (finalWidth * 1f / width * height).toInt()
                    } else {
                        finalHeight = minSize
                        finalWidth = maxSize
                    }
                }
            }
        } else {
            // Case three, a side under minSize: the shorter side is set to minSize and the other
            // is scaled and capped at maxSize. At density 2, 40×400 scales to 100×1000 and is
            // capped to 100×240. Equal sides take the else branch and come out minSize by minSize.
            if (width < height) {
                finalWidth = minSize
                finalHeight = (finalWidth * 1f / width * height).toInt()
                finalHeight = min(finalHeight, maxSize)
            } else {
                finalHeight = minSize
                finalWidth = (finalHeight * 1f / height * width).toInt()
                finalWidth = min(finalWidth, maxSize)
            }
        }
        // Assigning layoutParams back, rather than only changing the fields, makes the view
        // request a new layout with the new size.
        val params = view.layoutParams
        params.height = finalHeight
        params.width = finalWidth
        LogCommon.d(">>>>>>>>", "finalWidth: $finalWidth finalHeight：$finalHeight")
        view.layoutParams = params
    }

    /**
     * The summary is the localized image label followed by msgSuffixProcess of the image name. A
     * null message passes a null name.
     */
    override fun getSummarySpannable(context: Context, imageMessage: ImageMessage?): Spannable {
        return SpannableString(
            (context.getString(R.string.rc_conversation_summary_content_image)
                    + msgSuffixProcess(imageMessage?.name))
        )
    }

    /**
     * Any exception here is treated as "not this view type" rather than being passed on to the
     * caller.
     */
    protected override fun isMessageViewType(messageContent: MessageContent?): Boolean {
        return try {
            messageContent is ImageMessage  && !messageContent.isDestruct
        } catch (e: Exception) {
            false
        }
    }

    public override fun bindViewHolder(
        holder: ViewHolder?,
        message: UiMessage?,
        position: Int,
        list: List<UiMessage?>?,
        listener: IViewProviderListener<UiMessage?>?
    ) {
        // The base binding runs first, then MessageItemProviderTools binds with the same config
        // and arguments.
        super.bindViewHolder(holder, message, position, list, listener)
        MessageItemProviderTools.bindViewHolder(
            mConfig,
            holder,
            message,
            position,
            list,
            listener
        )
    }

    /**
     * These mConfig flags are set at construction, before any binding reads them, so no bubble is
     * drawn and the progress display is turned on.
     */
    init {
        mConfig.showContentBubble = false
        mConfig.showProgress = true
    }
}
