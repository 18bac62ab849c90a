/*
 * Binds each feed post (DynamicsInfo) into a row showing the author header, text, topic, counters,
 * and either a shared-link card or a nested grid of images or videos. convert parses the post's
 * JSON description to decide the media layout, builds a fresh FocusTopicsImageAdapter for the
 * nested RecyclerView, and forwards media taps to the OnPreviewFile callback. The constructor's
 * type value selects which header controls appear: follow button, imgCode or the more menu. The
 * setter methods mutate an item in data in place, adjusting like, collection, follow or comment
 * state, then ask RecyclerView to redraw the affected rows.
 */
package com.daltalix.fhrinstruments.contentcommunity.adapter

import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.daltalix.account.AccountHelper
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.Tools
import com.daltalix.common.web.WebActivity
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.contentcommunity.bean.DynamicsInfo
import com.daltalix.fhrinstruments.contentcommunity.bean.TopicSquare
import com.daltalix.fhrinstruments.contentcommunity.bean.TopicsCpmtemtDescription
import com.daltalix.fhrinstruments.contentcommunity.view.RecycleGridDivider

/**
 * type is read on every convert call to pick the header variant. Values 0 to 5 have their own
 * branch, and anything else, including null, hides all three header controls.
 */
class FocusTopicsContentAdapter(var type: Int? = 0) :
    BaseQuickAdapter<DynamicsInfo, BaseViewHolder>(R.layout.fragment_focus_topics_content_item), LoadMoreModule {

    /**
     * Reassigned on every convert call, so after a scroll it refers only to the adapter of the row
     * bound most recently, not to any particular row.
     */
    var focusTopicsImageAdapter: FocusTopicsImageAdapter? = null

    init {
        loadMoreModule.isEnableLoadMore = true
        // Taps on these child views reach the listener registered through BaseQuickAdapter's
        // child-click mechanism, so the hosting screen handles like, collect, more, follow, avatar
        // and topic taps by view id.
        addChildClickViewIds(
            R.id.fabulousCon,
            R.id.collectionCon,
            R.id.moreConstraintLayout,
            R.id.tvFollow,
            R.id.headPortrait,
            R.id.topicConstraintLayout
        )
    }

    /**
     * Stays null until setOnPreviewFiles is called; media taps are silently ignored while it is
     * null.
     */
    var onPreviewFile: OnPreviewFile? = null


    /**
     * Receives the URL list of the tapped post and the index of the tapped cell. Images and videos
     * use separate methods, chosen by the description's type.
     */
    interface OnPreviewFile {
        fun previewImage(imageList: List<String?>, position: Int)
        fun previewVideo(list: List<String?>, position: Int)
    }


    fun setOnPreviewFiles(onPreviewFile: OnPreviewFile) {
        this.onPreviewFile = onPreviewFile
    }

    /**
     * Runs for every bind, including recycled rows, so every view whose visibility depends on the
     * item is set explicitly in both directions; skipping a branch would leak state from a
     * previous post into this one.
     */
    override fun convert(holder: BaseViewHolder, item: DynamicsInfo) {

        // A post with shareContent shows the link card and hides the media grid; without it the
        // card is hidden and the grid is shown.
        item.shareContent?.let {
            holder.setGone(R.id.imgRecyclerView, true)
            holder.setGone(R.id.llCard, false)
            // Reads item.shareContent again at click time, so the URL opened in WebActivity is
            // whatever the item holds when tapped.
            holder.getView<View>(R.id.llCard).setOnClickListener {
                WebActivity.start(context, item.shareContent?.url)
            }
            var cardImg = holder.getView<ImageView>(R.id.cardImg)
            var cardTitle = holder.getView<TextView>(R.id.cardTitle)
            cardTitle.text = item.shareContent?.title
        } ?: apply {
            holder.setGone(R.id.imgRecyclerView, false)
            holder.setGone(R.id.llCard, true)
        }
        // Empty or null title and content collapse their views with GONE, so no blank gap is left;
        // the text is still set below either way.
        if (TextUtils.isEmpty(item.titleName)) {
            holder.setGone(R.id.tvTitle, true)
        } else {
            holder.setVisible(R.id.tvTitle, true)
        }
        if (TextUtils.isEmpty(item.content)) {
            holder.setGone(R.id.tvContent, true)
        } else {
            holder.setVisible(R.id.tvContent, true)
        }

        holder.setText(R.id.tvNickname, item.nickname)
        holder.setText(R.id.tvPublishTime, item.releaseTimeStr)
        holder.setText(R.id.tvTitle, item.titleName)
        holder.setText(R.id.tvContent, item.content)
        // The topic chip is shown only when conversationName has text.
        if (item.conversationName.isNullOrEmpty()) {
            holder.setGone(R.id.topicConstraintLayout, true)
        } else {
            holder.setVisible(R.id.topicConstraintLayout, true)
        }
        holder.setText(R.id.tvTopic, item.conversationName)
        // Counters are strings; a null count displays as "0".
        holder.setText(R.id.tvComment, item.commentsNum ?: "0")
        holder.setText(R.id.tvFabulous, item.likeNum ?: "0")
        holder.setText(R.id.tvCollection, item.collectionNum ?: "0")

        val headPortrait = holder.getView<ImageView>(R.id.headPortrait)
        // Loads the author avatar from imageUrl, cropped to fill the ImageView.
        Glide.with(context)
            .load(item.imageUrl)
            .centerCrop()
            .into(headPortrait)

        //图片/视频
        focusTopicsImageAdapter = FocusTopicsImageAdapter(mutableListOf<TopicSquare?>())

        // descriptionDto stays null when description is null or empty. In that case the media
        // still renders as an image grid, but taps trigger neither preview.
        val gson = Gson()
        var descriptionDto: TopicsCpmtemtDescription? = null
        if (item.description.isNullOrEmpty().not()) {
            descriptionDto = try {
                // An anonymous TypeToken subclass supplies the target type for Gson; the
                // description is expected to carry type, width and height.
                gson.fromJson(item.description, object : TypeToken<TopicsCpmtemtDescription>() {}.type)
            } catch (e: Exception) {
                // On malformed JSON the post falls back to image mode (type 0) with a 1×1 size, so
                // taps still open the image preview.
                TopicsCpmtemtDescription().apply {
                    type = 0
                    width = 1f
                    height = 1f
                }
            }
        }

        // One builder per bind. It collects the layout, decoration and adapter, which are applied
        // together by into(rv) further down.
        val rvUtils = RvUtils.with(context)
        // gridLayout is called once per URL, but the branch depends only on the description type
        // and the list size, so every call for one post uses the same span count. Example: a video
        // post (type 1) with 1 URL gives span 1 and a TopicSquare of type 3; an image post with 1
        // URL gives span 1 and type 1 with the parsed width and height; an image post with 4 URLs
        // gives span 3 and four squares of type 2. A null urlList yields an empty grid, and
        // gridLayout is never called.
        val list = item.urlList?.map {
            if (descriptionDto != null && descriptionDto.type == 1) {
                rvUtils.gridLayout(1)
                TopicSquare(imageUrl = it, type = 3)
            } else {
                if (item.urlList?.size == 1) {
                    rvUtils.gridLayout(1)
                    TopicSquare(type = 1, width = descriptionDto?.width, height = descriptionDto?.height, imageUrl = it)
                } else {
                    rvUtils.gridLayout(3)
                    TopicSquare(type = 2, imageUrl = it)
                }
            }
        } ?: mutableListOf()

        // Passing a new mutable copy keeps the nested adapter's list separate from the mapped list
        // captured by fileList.
        focusTopicsImageAdapter?.setNewInstance(list.toMutableList())

        // Same order as the grid, so the tapped cell position indexes directly into this URL list
        // for the preview.
        val fileList = list.map {
            it.imageUrl
        }
        // The description type decides the preview: 0 opens the image preview and 1 opens the
        // video preview. Any other type, or a null descriptionDto, does nothing.
        focusTopicsImageAdapter?.setOnItemClickListener { adapter, view, position ->
            adapter.data[position]
            if (descriptionDto != null) {
                if (descriptionDto.type == 0) {
                    onPreviewFile?.let {
                        it.previewImage(fileList, position)
                    }
                }
            }
            if (descriptionDto != null) {
                if (descriptionDto.type == 1) {
                    onPreviewFile?.let {
                        it.previewVideo(fileList, position)
                    }
                }
            }
        }

        val rv = holder.getView<RecyclerView>(R.id.imgRecyclerView)
        // Recycled rows keep their decorations, so the 5dp grid divider is added only the first
        // time; adding it on every bind would stack spacing.
        if (rv.itemDecorationCount == 0) {
            rvUtils.itemDecoration(
                RecycleGridDivider(
                    Tools.dp2px(context, 5f)
                )
            )
        }
        rvUtils.adapter(focusTopicsImageAdapter)
            .into(rv)

        // On finger lift a click is forwarded to the whole row, so taps on the media area also
        // count as row clicks. Returning false leaves the event unconsumed, so the nested grid
        // still gets its item clicks.
        rv.setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_UP) {
                holder.itemView.performClick()
            }
            false
        }

        // Header variants. 0 and 5 show the follow button unless the post is the viewer's own. 3
        // shows it regardless of author. 2 shows the more menu and shows imgCode unless isVisible
        // is 0. 1 and 4 hide all three controls.
        when (type) {
            0 -> {
                holder.setVisible(R.id.tvFollow, true)
                holder.setGone(R.id.imgCode, true)
                holder.setGone(R.id.moreConstraintLayout, true)
                //关注状态 0：未关注     1:已关注     2:互相关注
                if (item.userId == AccountHelper.userId) {
                    holder.setGone(R.id.tvFollow, true)
                } else {
                    // Follow states map to three labels: 0 gets the pink-outlined prompt to
                    // follow, 1 gets the grey followed label, and 2 gets the grey mutual-follow
                    // label. Any other value, including null, hides the button.
                    when (item?.followStatus) {
                        0 -> {
                            holder.setText(R.id.tvFollow, "关注")
                            holder.setVisible(R.id.tvFollow, true)
                            holder.setTextColor(
                                R.id.tvFollow,
                                getColorExt(com.daltalix.common.R.color.color_FF406F)
                            )
                            holder.setBackgroundResource(
                                R.id.tvFollow,
                                com.daltalix.common.R.drawable.bg_stroke_1_ff406f_round
                            )
                        }
                        1 -> {
                            holder.setText(R.id.tvFollow, "已关注")
                            holder.setVisible(R.id.tvFollow, true)
                            holder.setTextColor(
                                R.id.tvFollow,
                                getColorExt(com.daltalix.common.R.color.color_a4a4a4)
                            )
                            holder.setBackgroundResource(
                                R.id.tvFollow,
                                com.daltalix.common.R.drawable.bg_stroke_1_a4a4a4_round
                            )
                        }
                        2 -> {
                            holder.setText(R.id.tvFollow, "互相关注")
                            holder.setVisible(R.id.tvFollow, true)
                            holder.setTextColor(
                                R.id.tvFollow,
                                getColorExt(com.daltalix.common.R.color.color_a4a4a4)
                            )
                            holder.setBackgroundResource(
                                R.id.tvFollow,
                                com.daltalix.common.R.drawable.bg_stroke_1_a4a4a4_round
                            )
                        }
                        else -> holder.setGone(R.id.tvFollow, true)
                    }
                }
            }
            1 -> {
                holder.setGone(R.id.tvFollow, true)
                holder.setGone(R.id.imgCode, true)
                holder.setGone(R.id.moreConstraintLayout, true)
            }
            2 -> {
                // imgCode is hidden only when isVisible is exactly 0, so a null isVisible shows
                // it.
                if (item?.isVisible == 0) {
                    holder.setGone(R.id.imgCode, true)
                } else {
                    holder.setVisible(R.id.imgCode, true)
                }
                holder.setGone(R.id.tvFollow, true)
                holder.setVisible(R.id.moreConstraintLayout, true)
            }
            3 -> {
                // Unlike types 0 and 5, this variant does not compare against the signed-in user,
                // so the button can appear on the viewer's own posts too.
                when (item?.followStatus) {
                    0 -> {
                        holder.setText(R.id.tvFollow, "关注")
                        holder.setVisible(R.id.tvFollow, true)
                        holder.setTextColor(
                            R.id.tvFollow,
                            getColorExt(com.daltalix.common.R.color.color_FF406F)
                        )
                        holder.setBackgroundResource(
                            R.id.tvFollow,
                            com.daltalix.common.R.drawable.bg_stroke_1_ff406f_round
                        )
                    }
                    1 -> {
                        holder.setText(R.id.tvFollow, "已关注")
                        holder.setVisible(R.id.tvFollow, true)
                        holder.setTextColor(
                            R.id.tvFollow,
                            getColorExt(com.daltalix.common.R.color.color_a4a4a4)
                        )
                        holder.setBackgroundResource(
                            R.id.tvFollow,
                            com.daltalix.common.R.drawable.bg_stroke_1_a4a4a4_round
                        )
                    }
                    2 -> {
                        holder.setText(R.id.tvFollow, "互相关注")
                        holder.setVisible(R.id.tvFollow, true)
                        holder.setTextColor(
                            R.id.tvFollow,
                            getColorExt(com.daltalix.common.R.color.color_a4a4a4)
                        )
                        holder.setBackgroundResource(
                            R.id.tvFollow,
                            com.daltalix.common.R.drawable.bg_stroke_1_a4a4a4_round
                        )
                    }
                    else -> holder.setGone(R.id.tvFollow, true)
                }
                holder.setGone(R.id.imgCode, true)
                holder.setGone(R.id.moreConstraintLayout, true)
            }
            4 -> {
                holder.setGone(R.id.tvFollow, true)
                holder.setGone(R.id.moreConstraintLayout, true)
                holder.setGone(R.id.imgCode, true)
            }
            5 -> {
                if (item.userId == AccountHelper.userId) {
                    holder.setGone(R.id.tvFollow, true)
                } else {
                    when (item?.followStatus) {
                        0 -> {
                            holder.setText(R.id.tvFollow, "关注")
                            holder.setVisible(R.id.tvFollow, true)
                            holder.setTextColor(
                                R.id.tvFollow,
                                getColorExt(com.daltalix.common.R.color.color_FF406F)
                            )
                            holder.setBackgroundResource(
                                R.id.tvFollow,
                                com.daltalix.common.R.drawable.bg_stroke_1_ff406f_round
                            )
                        }
                        1 -> {
                            holder.setText(R.id.tvFollow, "已关注")
                            holder.setVisible(R.id.tvFollow, true)
                            holder.setTextColor(
                                R.id.tvFollow,
                                getColorExt(com.daltalix.common.R.color.color_a4a4a4)
                            )
                            holder.setBackgroundResource(
                                R.id.tvFollow,
                                com.daltalix.common.R.drawable.bg_stroke_1_a4a4a4_round
                            )
                        }
                        2 -> {
                            holder.setText(R.id.tvFollow, "互相关注")
                            holder.setVisible(R.id.tvFollow, true)
                            holder.setTextColor(
                                R.id.tvFollow,
                                getColorExt(com.daltalix.common.R.color.color_a4a4a4)
                            )
                            holder.setBackgroundResource(
                                R.id.tvFollow,
                                com.daltalix.common.R.drawable.bg_stroke_1_a4a4a4_round
                            )
                        }
                        else -> holder.setGone(R.id.tvFollow, true)
                    }
                }
                holder.setGone(R.id.imgCode, true)
                holder.setGone(R.id.moreConstraintLayout, true)
            }
            else -> {
                holder.setGone(R.id.tvFollow, true)
                holder.setGone(R.id.imgCode, true)
                holder.setGone(R.id.moreConstraintLayout, true)
            }
        }

        // The like and collection icons are swapped through the background resource, and only an
        // explicit true counts as liked or collected; null shows the unchecked icon.
        if (item.isLike == true) {
            //已点
            holder.setBackgroundResource(R.id.fabulousImg, com.daltalix.common.R.mipmap.fabulous_check)
        } else {
            //未点
            holder.setBackgroundResource(R.id.fabulousImg, com.daltalix.common.R.mipmap.fabulous_uncheck)
        }
        if (item.isCollection == true) {
            //已收藏
            holder.setBackgroundResource(R.id.collectionImg, com.daltalix.common.R.mipmap.collection_check)
        } else {
            //未收藏
            holder.setBackgroundResource(R.id.collectionImg, com.daltalix.common.R.mipmap.collection_uncheck)
        }
        //官方图标
        if (item.isOfficial == true) {
            // Both official badges are toggled together by isOfficial.
            holder.setVisible(R.id.headerImg, true)
            holder.setVisible(R.id.officialImg, true)
        } else {
            holder.setGone(R.id.headerImg, true)
            holder.setGone(R.id.officialImg, true)
        }
        // Runs after the type switch, so a post without a userId never shows the follow button,
        // whatever the variant chose.
        if (item.userId == null) {
            holder.setGone(R.id.tvFollow, true)
        }
    }

    /**
     * @param position
     * @param newValue 1：点赞     0：取消点赞
     */
    fun setNewValue(position: Int, newValue: Int?) {
        // Sets isLike from newValue (1 means liked) and moves likeNum by one. For example, "5"
        // becomes "6" on like and "4" on unlike, and a null count is treated as "0". likeNum must
        // parse as an Int or toInt throws.
        var value = ""
        var value1 = ""
        val info = data[position]
        info?.let {
            it.isLike = newValue == 1
            if (newValue == 1) {
                value = it.likeNum ?: "0"
                value1 = "${value.toInt() + 1}"
                it.likeNum = value1
            } else {
                value = it.likeNum ?: "0"
                value1 = "${value.toInt() - 1}"
                it.likeNum = value1
            }

            // Notifies the position one greater than the item's index in data; setNewValues
            // performs the same update but notifies the item's own index.
            val index = data.indexOf(info) + 1
            if (index != -1) {
                notifyItemChanged(index)
            } else {
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Same like toggle and count arithmetic as setNewValue, differing only in the row index passed
     * to notifyItemChanged.
     */
    fun setNewValues(position: Int, newValue: Int?) {
        var value = ""
        var value1 = ""
        val info = data[position]
        info?.let {
            it.isLike = newValue == 1
            if (newValue == 1) {
                value = it.likeNum ?: "0"
                value1 = "${value.toInt() + 1}"
                it.likeNum = value1
            } else {
                value = it.likeNum ?: "0"
                value1 = "${value.toInt() - 1}"
                it.likeNum = value1
            }
            val index = data.indexOf(info)
            if (index != -1) {
                notifyItemChanged(index)
            } else {
                notifyDataSetChanged()
            }
        }
    }

    /**
     * @param position
     * @param newValue 1：收藏     0：取消收藏
     */
    fun setNewValueCollection(position: Int, newValue: Int?) {
        // Sets isCollection from newValue (1 means collected) and moves collectionNum by one, e.g.
        // "2" to "3". It notifies the item's index plus one, as setNewValue does; collectionNum
        // must be numeric.
        var news = ""
        var news1 = ""
        val info = data[position]
        info?.let {
            it.isCollection = newValue == 1
            if (newValue == 1) {
                news = it.collectionNum ?: "0"
                news1 = "${news.toInt() + 1}"
                it.collectionNum = news1
            } else {
                news = it.collectionNum ?: "0"
                news1 = "${news.toInt() - 1}"
                it.collectionNum = news1
            }
            val index = data.indexOf(info) + 1
            if (index != -1) {
                notifyItemChanged(index)
            } else {
                notifyDataSetChanged()
            }
        }
    }

    //收藏
    fun setNewValueCollections(position: Int, newValue: Int?) {
        // Same collection update as setNewValueCollection, but notifies the item's own index in
        // data.
        var news = ""
        var news1 = ""
        val info = data[position]
        info?.let {
            it.isCollection = newValue == 1
            if (newValue == 1) {
                news = it.collectionNum ?: "0"
                news1 = "${news.toInt() + 1}"
                it.collectionNum = news1
            } else {
                news = it.collectionNum ?: "0"
                news1 = "${news.toInt() - 1}"
                it.collectionNum = news1
            }
            val index = data.indexOf(info)
            if (index != -1) {
                notifyItemChanged(index)
            } else {
                notifyDataSetChanged()
            }
        }
    }

    /**
     * 关注状态 0：未关注     1:已关注     2:互相关注
     */

    fun setFollowState(position: Int, newValue: Int?, userId: String?) {
        // One author can own several rows, so every item whose userId matches gets the new status,
        // then the whole list is redrawn. newValue must be non-null, because the !! throws before
        // any row is redrawn.
        data.forEach {
            if (userId == it.userId) it.followStatus = newValue!!
        }
        notifyDataSetChanged()
    }

    //关注
    fun setFollowStates(position: Int, newValue: Int?, userId: String?) {
        // Updates every row by the matching author and notifies each one individually, at its
        // index plus one; newValue must be non-null.
        data.forEach {
            if (userId == it.userId) {
                it.followStatus = newValue!!
                val index = data.indexOf(it) + 1
                if (index != -1) {
                    notifyItemChanged(index)
                } else {
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Same per-author update as setFollowStates, but notifies each matching item at its own index
     * in data.
     */
    fun setFollowStatess(position: Int, newValue: Int?, userId: String?) {
        data.forEach {
            if (userId == it.userId) {
                it.followStatus = newValue!!
                val index = data.indexOf(it)
                if (index != -1) {
                    notifyItemChanged(index)
                } else {
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * @param position
     * @param newValue 评论数量
     */
    fun setComment(position: Int, newValue: Int?) {
        // Replaces the comment count with the string form of newValue and redraws only that row,
        // found again through indexOf on the same item.
        val info = data[position]
        info.commentsNum = newValue.toString()

        val index = data.indexOf(info)
        if (index != -1) {
            notifyItemChanged(index)
        } else {
            notifyDataSetChanged()
        }
    }
}
