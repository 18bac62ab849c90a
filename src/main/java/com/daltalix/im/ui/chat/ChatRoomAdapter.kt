/*
 * Binds chat messages to rows whose layout is chosen by the message's itemType(): 10 and 11 are
 * text rows, 30 and 31 are image rows. The parity of the type splits the two sides. Even types
 * show the sender's portrait and name, and odd types show the AccountHelper user's image and a
 * status icon. Rows are compared with ChatListDiffCallback, and load-more stays off.
 */
package com.daltalix.im.ui.chat

import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.account.AccountHelper
import com.daltalix.common.fix.qiniu.loadQiniuImage
import com.daltalix.common.utils.toPx
import com.daltalix.im.R
import com.daltalix.im.bean.UIMessageInfo
import com.daltalix.im.utils.itemType
import com.daltalix.im.utils.smartTimeString

import io.rong.message.ImageMessage
import io.rong.message.TextMessage

class ChatRoomAdapter: BaseQuickAdapter<UIMessageInfo, BaseViewHolder>(0), LoadMoreModule {
    init {
        setDiffCallback(ChatListDiffCallback())
        // Both flags are cleared here, so the owner must re-enable paging before load-more can
        // ever fire.
        loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        loadMoreModule.isEnableLoadMore = false
    }
    override fun convert(holder: BaseViewHolder, item: UIMessageInfo) {
        val portraitUri = item.userInfo?.portraitUri?.toString()?: ""
        // Even view types take the sender's portrait and odd types take the account image, with an
        // empty string when either is missing.
        val downloadUrl =  when(holder.itemViewType % 2 == 0) {
            true -> portraitUri
            false -> AccountHelper.userInfo.value?.imageUrl ?: ""
        }
        if(holder.itemViewType %2 != 0){
            // The status icon is visible only when status equals 1, and any other value hides it.
            holder.setGone(R.id.iv_status, item.status != 1)
        }else {
            holder.setText(R.id.tv_name, item.userInfo?.name ?: "")
        }

        // 时间展示
        val isShowTime = item.showTime
        holder.setGone(R.id.tv_time, !isShowTime)
        if(isShowTime){
            holder.setText(R.id.tv_time, item.sentTime.smartTimeString())
        }

        // 头像加载
        val ivPic = holder.getView<ImageView>(R.id.iv_pic)
        // The lambda hands the value it receives to Glide, which loads it at 200 by 200 with
        // center crop.
        ivPic.loadQiniuImage(downloadUrl){
            Glide.with(context)
                .load(it)
                .override(200,200)
                .centerCrop()
                .into(ivPic)
        }


        // Only types 10, 11, 30 and 31 get content bound here, so any other type shows just the
        // avatar, name or status, and time.
        when(holder.itemViewType){
            11 ->{
                if(item.message.content is TextMessage){
                    holder.setText(R.id.tv_context, (item.message.content as TextMessage).content)
                }
            }
            10 -> {
                if(item.message.content is TextMessage){
                    holder.setText(R.id.tv_context, (item.message.content as TextMessage).content)
                }
            }
            31 ,
            30 -> {
                val message = item.message
                val content = message.content
                val ivImg = holder.getView<ImageView>(R.id.iv_img)
                val extra = item.extra
                val layoutParams = ivImg.layoutParams
                // Missing or non-positive dimensions fall back to wrap_content, which also avoids
                // dividing by a zero width.
                if(extra == null || extra.width <= 0 || extra.height <=0){
                    layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }else {
                    // The width is fixed at 160 passed through toPx, and the height keeps the
                    // aspect ratio: an 800 by 600 image gives a scale of 0.75, so the height is
                    // three quarters of that width.
                    val scale = extra.height.toDouble() / extra.width
                    val ivSize = 160.toPx()
                    val ivWidth = ivSize
                    layoutParams?.width = ivWidth
                    layoutParams?.height = (ivWidth * scale).toInt()
                }
                ivImg.layoutParams = layoutParams

                if(content is ImageMessage){
                    // The local file is preferred, then the remote address, then the thumbnail.
                    val imageUri = (content.localUri ?: content.remoteUri ?: content.thumUri).toString()
                    ivImg.loadQiniuImage(imageUri)
                }

            }
        }
    }

    /**
     * The value returned here must be one of the cases in onCreateDefViewHolder to get a message
     * layout.
     */
    override fun getDefItemViewType(position: Int): Int =data[position].message.itemType()

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when(viewType){
            10 -> {
                createBaseViewHolder(parent, R.layout.item_msg_text_re)
            }
            11 -> {
                createBaseViewHolder(parent, R.layout.item_msg_text_sd)
            }
            31 -> {
                createBaseViewHolder(parent, R.layout.item_msg_img_sd)
            }
            30 -> {
                createBaseViewHolder(parent, R.layout.item_msg_img_re)
            }
            else -> super.onCreateDefViewHolder(parent, viewType)
        }
    }

}
