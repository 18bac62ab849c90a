/*
 * Binds a feed that mixes two row kinds: posts (item type 0) and a block of suggested users to
 * follow (item type 1). `convert` picks the branch by `itemType`. Post rows fill text, counters
 * and the avatar, then build a nested media grid whose shape and tap behaviour depend on a JSON
 * `description` parsed with Gson. User actions are not handled here; they go out through the
 * `OnPreviewFile` callback or the item-child click ids registered in `init`. The `set...` methods
 * change the bound data item in place and ask for that row to be redrawn.
 */
package com.daltalix.fhrinstruments.contentcommunity.adapter

import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.Tools
import com.daltalix.common.web.WebActivity
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.contentcommunity.bean.DynamicsInfo
import com.daltalix.fhrinstruments.contentcommunity.bean.FocusTopicsMuilt
import com.daltalix.fhrinstruments.contentcommunity.bean.TopicSquare
import com.daltalix.fhrinstruments.contentcommunity.bean.TopicsCpmtemtDescription
import com.daltalix.fhrinstruments.contentcommunity.bean.UserFollow
import com.daltalix.fhrinstruments.contentcommunity.view.RecycleGridDivider

class FocusTopicsMuiltContentAdapter :
    BaseMultiItemQuickAdapter<FocusTopicsMuilt, BaseViewHolder>(null),
    LoadMoreModule {
    /**
     * Replaced on every type-0 bind, so this only ever refers to the grid adapter of the most
     * recently bound post.
     */
    var focusTopicsImageAdapter: FocusTopicsImageAdapter? = null
    /**
     * Like `focusTopicsImageAdapter`, this is recreated on each type-1 bind and points at the last
     * bound user block.
     */
    var userFollowAdapter: UserFollowAdapter? = null
    /**
     * Every callback below is invoked with `?.`, so taps that need it do nothing until a listener
     * is set.
     */
    var onPreviewFile: OnPreviewFile? = null
    fun setOnPreviewFiles(onPreviewFile: OnPreviewFile) {
        this.onPreviewFile = onPreviewFile
    }

    init {
        // These keys must match the `itemType` values of `FocusTopicsMuilt`, and each key selects
        // the layout inflated for that row.
        addItemType(0, R.layout.fragment_focus_topics_content_item)
        addItemType(1, R.layout.fragment_follow_topics_item)
        // Clicks on these child views are delivered to the item-child click listener that the
        // owner sets on this adapter, not handled in `convert`.
        addChildClickViewIds(
            R.id.fabulousCon, R.id.collectionCon, R.id.moreConstraintLayout, R.id.tvFollow,
            R.id.headPortrait, R.id.topicConstraintLayout, R.id.tvChange, R.id.tvAllAttention
        )
    }

    /**
     * Holders are recycled between rows, so every visibility below is set explicitly in both
     * branches; otherwise a row would keep the state left by the previous item it showed.
     */
    override fun convert(holder: BaseViewHolder, focusTopicsMuilt: FocusTopicsMuilt) {
        when (focusTopicsMuilt.itemType) {
            0 -> {
                val dynamicsFollow: DynamicsInfo? = focusTopicsMuilt.item
                // A post with `shareContent` shows a link card instead of the media grid, and
                // tapping the card opens its url in `WebActivity`.
                if (dynamicsFollow?.shareContent != null) {
                    holder.setGone(R.id.imgRecyclerView, true)
                    holder.setGone(R.id.llCard, false)
                    val imgCard = holder.getView<ImageView>(R.id.cardImg)
                    val cardTitle = holder.getView<TextView>(R.id.cardTitle)
                    holder.getView<View>(R.id.llCard).setOnClickListener {
                        WebActivity.start(
                            context,
                            dynamicsFollow.shareContent?.url
                        )
                    }
                    cardTitle.text = dynamicsFollow.shareContent?.title
                } else {
                    holder.setGone(R.id.imgRecyclerView, false)
                    holder.setGone(R.id.llCard, true)
                }
                // `TextUtils.isEmpty` treats null as empty, so a missing title or content hides
                // its `TextView` entirely.
                if (TextUtils.isEmpty(dynamicsFollow?.titleName)) {
                    holder.setGone(R.id.tvTitle, true)
                } else {
                    holder.setVisible(R.id.tvTitle, true)
                }
                if (TextUtils.isEmpty(dynamicsFollow?.content)) {
                    holder.setGone(R.id.tvContent, true)
                } else {
                    holder.setVisible(R.id.tvContent, true)
                }
                holder.setText(R.id.tvNickname, dynamicsFollow?.nickname)
                holder.setText(R.id.tvPublishTime, dynamicsFollow?.releaseTimeStr)
                holder.setText(R.id.tvTitle, dynamicsFollow?.titleName)
                holder.setText(R.id.tvContent, dynamicsFollow?.content)
                // The topic chip is shown only for a non-empty `conversationName`.
                if (!dynamicsFollow?.conversationName.isNullOrEmpty()) {
                    holder.setVisible(R.id.topicConstraintLayout, true)
                } else {
                    holder.setGone(R.id.topicConstraintLayout, true)
                }
                holder.setText(R.id.tvTopic, dynamicsFollow?.conversationName)
                // Null counters are shown as "0".
                holder.setText(R.id.tvComment, dynamicsFollow?.commentsNum ?: "0")
                holder.setText(R.id.tvFabulous, dynamicsFollow?.likeNum ?: "0")
                holder.setText(R.id.tvCollection, dynamicsFollow?.collectionNum ?: "0")
                val headPortrait = holder.getView<ImageView>(R.id.headPortrait)
                Glide.with(context).load(dynamicsFollow?.imageUrl).centerCrop()
                    .into(headPortrait)
                // A fresh adapter per bind keeps one post's media list from leaking into another
                // recycled row.
                focusTopicsImageAdapter = FocusTopicsImageAdapter(ArrayList())
                val gson = Gson()
                val type = object :
                    TypeToken<TopicsCpmtemtDescription?>() {}.type
                var listBean: TopicsCpmtemtDescription? = null
                // An empty description leaves the media type unknown; unparsable JSON falls back to an image
                if (dynamicsFollow?.description?.isEmpty() != true) {
                    // Any parse failure yields a description of type 0 with a 1:1 size. A null
                    // `description` also reaches `fromJson`, which Gson answers with null, leaving
                    // `listBean` null.
                    listBean = try {
                        gson.fromJson(dynamicsFollow?.description, type)
                    } catch (e: Exception) {
                        TopicsCpmtemtDescription().also {
                            it.type = 0
                            it.width = 1.0f
                            it.height = 1.0f
                        }
                    }
                }
                val into = RvUtils.with(context)
                // Type 1 makes every URL a kind-3 square in one column. Otherwise a single URL
                // becomes a kind-1 square carrying the parsed width and height in one column, and
                // several URLs become kind-2 squares in three columns. For example, four URLs with
                // `{"type":0}` give four kind-2 squares laid out as 3 + 1. A null `urlList` gives
                // an empty grid and no `gridLayout` call.
                val list = dynamicsFollow?.urlList?.map {
                    if (listBean?.type == 1) {
                        into.gridLayout(1)
                        TopicSquare(
                            3,
                            imageUrl = it
                        )
                    } else {
                        if (dynamicsFollow?.urlList?.size == 1) {
                            into.gridLayout(1)
                            TopicSquare(
                                1, listBean?.width,
                                listBean?.height, imageUrl = it
                            )
                        } else {
                            into.gridLayout(3)
                            TopicSquare(
                                2,
                                imageUrl = it
                            )
                        }
                    }
                } ?: ArrayList()
                focusTopicsImageAdapter?.setNewInstance(list.toMutableList())
                // The previewers receive these URLs in grid order, so the clicked grid `position`
                // indexes this list directly.
                val mutableList = list.map { topicSquare -> topicSquare.imageUrl }
                focusTopicsImageAdapter?.setOnItemClickListener { adapter, view, position ->
                    if (listBean?.type == 0) {
                        onPreviewFile?.previewImage(
                            mutableList,
                            position
                        )
                    } else if (listBean?.type == 1) {
                        onPreviewFile?.previewVideo(
                            mutableList,
                            position
                        )
                    }
                }
                val hRecyclerview =
                    holder.getView<RecyclerView>(R.id.imgRecyclerView)
                // The grid view is reused with its holder, so the divider is added only on the
                // first bind; repeating it would stack spacing on every rebind.
                if (hRecyclerview.itemDecorationCount == 0) {
                    into.itemDecoration(RecycleGridDivider(Tools.dp2px(context, 5f)))
                }
                into.adapter(focusTopicsImageAdapter).into(hRecyclerview)
                // Finger-up on the grid is forwarded as a click on the whole row. Returning false
                // leaves the touch to the grid, so its own item clicks still fire.
                hRecyclerview.setOnTouchListener { v, event ->
                    if (event.action == MotionEvent.ACTION_UP) {
                        holder.itemView.performClick()
                    }
                    false
                }
                // The follow button, code image and more menu are always hidden in post rows.
                holder.setGone(R.id.tvFollow, true)
                holder.setGone(R.id.imgCode, true)
                holder.setGone(R.id.moreConstraintLayout, true)
                // A null `isLike` or `isCollection` is shown with the unchecked icon.
                if (dynamicsFollow?.isLike == true) {
                    holder.setBackgroundResource(
                        R.id.fabulousImg,
                        com.daltalix.common.R.mipmap.fabulous_check
                    )
                } else {
                    holder.setBackgroundResource(
                        R.id.fabulousImg,
                        com.daltalix.common.R.mipmap.fabulous_uncheck
                    )
                }
                if (dynamicsFollow?.isCollection == true) {
                    holder.setBackgroundResource(
                        R.id.collectionImg,
                        com.daltalix.common.R.mipmap.collection_check
                    )
                } else {
                    holder.setBackgroundResource(
                        R.id.collectionImg,
                        com.daltalix.common.R.mipmap.collection_uncheck
                    )
                }
                // The header and official badges are shown together only when `isOfficial` is
                // true.
                if (dynamicsFollow?.isOfficial == true) {
                    holder.setVisible(R.id.headerImg, true)
                    holder.setVisible(R.id.officialImg, true)
                } else {
                    holder.setGone(R.id.headerImg, true)
                    holder.setGone(R.id.officialImg, true)
                }
            }
            1 -> {
                val list = focusTopicsMuilt.userFollowList
                // A null or empty user list hides the whole row by making its item view GONE.
                if (list != null && list.isNotEmpty()) {
                    holder.itemView.visibility = View.VISIBLE
                    val knowRecyclerView =
                        holder.getView<RecyclerView>(R.id.knowRecyclerView)
                    val layoutInclude = holder.getView<View>(R.id.include)
                    userFollowAdapter = UserFollowAdapter()
                    RvUtils.with(context).adapter(userFollowAdapter).into(knowRecyclerView)
                    layoutInclude.visibility = if (list.isNotEmpty()) View.GONE else View.VISIBLE
                    userFollowAdapter?.setNewInstance(focusTopicsMuilt.userFollowList?.toMutableList())
                    // `holder.adapterPosition` is the outer feed row and `position` is the user
                    // within the block. The owner gets both so it can later call
                    // `setNewFollwValue` with the same pair.
                    userFollowAdapter?.setOnItemChildClickListener { adapter, view, position ->
                        val item = adapter.data[position] as? UserFollow?
                        when (view.id) {
                            R.id.superImg -> {
                                onPreviewFile?.jumpAvatar(item?.userId)
                            }
                            R.id.tvFollow -> {
                                // `follow == 1` means already followed, so the tap asks to
                                // unfollow; any other value, including null, asks to follow.
                                if (item != null && item.follow == 1) {
                                    onPreviewFile?.cannelFollow(
                                        holder.adapterPosition,
                                        position,
                                        item.userId
                                    )
                                } else {
                                    onPreviewFile?.onclickFollow(
                                        holder.adapterPosition,
                                        position,
                                        item?.userId
                                    )
                                }
                            }
                        }
                    }
                } else {
                    holder.itemView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Receives the actions the adapter does not perform itself: media previews, follow and
     * unfollow with the row and inner indices, and avatar navigation.
     */
    interface OnPreviewFile {
        fun previewImage(list: List<String?>, position: Int)
        fun previewVideo(list: List<String?>, position: Int)
        fun onclickFollow(position: Int, indexPosition: Int, userId: String?)
        fun cannelFollow(position: Int, indexPosition: Int, userId: String?)
        fun jumpAvatar(userId: String?)
    }

    /**
     * `newValue` 1 marks the post liked and adds one to `likeNum`; any other value, including
     * null, unmarks it and subtracts one. For example, "5" becomes "6" or "4". A `likeNum` that is
     * not an integer string makes `toInt` throw, and an out-of-range `position` throws on
     * `data[position]`.
     */
    fun setNewValue(position: Int, newValue: Int?) {
        val item = data[position]
        if (item != null) {
            item.item?.let {
                it.isLike = newValue == 1
                it.likeNum = if (newValue == 1) {
                    ((it.likeNum ?: "0").toInt() + 1).toString()
                } else ((it.likeNum ?: "0").toInt() - 1).toString()
            }
            // `indexOf` uses `equals`, so it returns `position` unless an earlier item compares
            // equal; -1 falls back to redrawing the whole list.
            val indexOf = data.indexOf(item)
            if (indexOf != -1) {
                notifyItemChanged(indexOf)
            } else {
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Same rule as `setNewValue`, applied to `isCollection` and `collectionNum`: 1 adds one and
     * anything else subtracts one.
     */
    fun setNewValueCollection(position: Int, newValue: Int?) {
        val item = data[position]
        if (item != null) {
            item.item?.let {
                it.isCollection = newValue == 1
                it.collectionNum = if (newValue == 1) {
                    ((it.collectionNum ?: "0").toInt() + 1).toString()
                } else ((it.collectionNum ?: "0").toInt() - 1).toString()
            }
            val indexOf = data.indexOf(item)
            if (indexOf != -1) {
                notifyItemChanged(indexOf)
            } else {
                notifyDataSetChanged()
            }
        }
    }

    /**
     * `newValue!!` throws when null, and only a post row with a non-null `item` gets its
     * `followStatus` updated.
     */
    fun setFollowState(position: Int, newValue: Int?) {
        val item = data[position]
        item.item?.followStatus = newValue!!
        val indexOf = data.indexOf(item)
        if (indexOf != -1) {
            notifyItemChanged(indexOf)
        } else {
            notifyDataSetChanged()
        }
    }

    /**
     * The count is replaced, not incremented. Kotlin turns a null `newValue` into the text "null".
     */
    fun setComment(position: Int, newValue: Int?) {
        val item = data[position]
        item.item?.commentsNum = newValue.toString()
        val indexOf = data.indexOf(item)
        if (indexOf != -1) {
            notifyItemChanged(indexOf)
        } else {
            notifyDataSetChanged()
        }
    }

    /**
     * `indexPosition` is the inner index reported through `onclickFollow` or `cannelFollow`. The
     * redraw rebinds the block, which builds a new `UserFollowAdapter` from the updated list, and
     * an out-of-range `indexPosition` throws.
     */
    fun setNewFollwValue(position: Int, indexPosition: Int, newValue: Int?) {
        val item = data[position]
        if (item != null) {
            item.userFollowList?.let {
                it[indexPosition]?.follow = newValue
            }
            val indexOf = data.indexOf(item)
            if (indexOf != -1) {
                notifyItemChanged(indexOf)
            } else {
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Sets `follow` to 1 for every non-null user in the block at `position`, then redraws that row
     * so every follow button shows the followed state.
     */
    fun setAllFollw(position: Int) {
        val item = data[position]
        if (item != null) {
            item.userFollowList?.let {
                for (userfollow in it) {
                    userfollow?.follow = 1
                }
            }
            val indexOf = data.indexOf(item)
            if (indexOf != -1) {
                notifyItemChanged(indexOf)
            } else {
                notifyDataSetChanged()
            }
        }
    }
}
