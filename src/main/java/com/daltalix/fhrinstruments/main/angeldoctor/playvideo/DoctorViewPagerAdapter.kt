/*
 * Binds each AngelDoctorDetailVideoResult to a video page built from layout_viewpager2_item, with
 * the item's paging and playback handled by DoctorRecyclerItemNormalHolder. convert fills the
 * like, favorite, comment and share counters, wires the click listeners, then passes the item to
 * the holder's onBind. Like and favorite taps flip the button, change the count on the item
 * itself, and send the new state through mViewModel when one is set. A partial rebind with the
 * "update_follow" payload only refreshes the counters and button states. A comment tap reports the
 * bound position through the commentdialog callback.
 */
package com.daltalix.fhrinstruments.main.angeldoctor.playvideo

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.bean.AngelDoctorDetailVideoResult
import com.daltalix.common.utils.getCountConvertedString
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.LayoutViewpager2ItemBinding
import com.daltalix.fhrinstruments.main.angeldoctor.AngelDoctorViewModel

class DoctorViewPagerAdapter(val commentdialog: (videopostion: Int?) -> Unit) :
    BaseQuickAdapter<AngelDoctorDetailVideoResult, BaseViewHolder>(R.layout.layout_viewpager2_item,),LoadMoreModule {

    /**
     * When this is null, like and favorite taps still change the UI and the item but nothing is
     * sent to the view model.
     */
    var mViewModel: AngelDoctorViewModel? = null

    init {
        // Share taps go to the adapter's child-click listener; this class sets no click listener
        // on llShare.
        addChildClickViewIds(R.id.llShare)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // convert casts every holder to DoctorRecyclerItemNormalHolder, so holder creation must
        // keep returning that type.
        val holder = DoctorRecyclerItemNormalHolder(context,
            LayoutInflater.from(context).inflate(R.layout.layout_viewpager2_item, parent, false))
        return holder
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payload, the base class runs a full bind, which reaches convert.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Each payload other than "update_follow" triggers the full bind path, so two unknown
            // payloads bind the item twice.
            for (any in payloads) {
                when (any) {
                    "update_follow" -> {
                        val item = getItem(position)
                        val behavior: LayoutViewpager2ItemBinding = LayoutViewpager2ItemBinding.bind(holder.itemView)
                        extracted(behavior,item)
                    }
                    else -> super.onBindViewHolder(holder, position, payloads)
                }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: AngelDoctorDetailVideoResult) {
        val rvNormalHolder: DoctorRecyclerItemNormalHolder = holder as DoctorRecyclerItemNormalHolder
        val behavior: LayoutViewpager2ItemBinding = LayoutViewpager2ItemBinding.bind(holder.itemView)
        // The position is read when the item is bound and saved into the comment tag, so the
        // comment callback gets the bind-time position.
        initVIew(behavior,item,rvNormalHolder.bindingAdapterPosition)
        rvNormalHolder.recyclerBaseAdapter = this
        rvNormalHolder.onBind(rvNormalHolder.bindingAdapterPosition, item)


    }

    private fun initVIew(behavior: LayoutViewpager2ItemBinding, item: AngelDoctorDetailVideoResult?, position: Int){
        // The description is set only when the name is non-null and non-empty; otherwise tvDes
        // keeps whatever text it had.
        if (item?.name?.let { if(it.isNotEmpty()) true else false } == true) {
            behavior.tvDes.text = item?.name
        }
        extracted(behavior, item)
        behavior.llLike.setOnClickListener {
            // The new state comes from the button, not the item. If likeNum is 5 and the button is
            // unselected, one tap gives 6 and the next gives 5. A null count counts as 0, so
            // unliking from null gives -1.
            val like = !behavior.btnLike.isSelected
            behavior.btnLike.isSelected = like
            item?.isLike = like
            item?.likeNum = if (item?.isLike == true) (item?.likeNum ?: 0) + 1 else (item?.likeNum ?: 0) - 1
            behavior.tvLikeCount.text = getCountConvertedString(item?.likeNum)
            /*保存点赞*/
            mViewModel?.saveUserLike(item?.id, if(item?.isLike == true) 1 else  0 )
        }

        behavior.llFavorite.setOnClickListener {
            val favorite = !behavior.btnFavorite.isSelected
            behavior.btnFavorite.isSelected = favorite
            item?.isCollection = favorite
            item?.collectionNum = if (item?.isCollection == true) (item?.collectionNum ?: 0) + 1 else (item?.collectionNum ?: 0) - 1

            behavior.tvFavoriteCount.text = getCountConvertedString(item?.collectionNum)
            // Same toggle as the like button, sent with the current user id from BaseApplication.
            mViewModel?.saveUserCollection(item?.id, if (item?.isCollection == true) 1 else 0, BaseApplication.getInstance().getUserId_2())

        }

        // The comment count is also stored in a tag, but the listener below reads only the
        // position tag.
        behavior.llComment.setTag(R.id.video_item_id,position)
        behavior.llComment.setTag(R.id.video_item_commentnum,item?.commentsNum)
        behavior.llComment.setOnClickListener {
            // The safe cast hands the callback null if the position tag is missing or is not an
            // Int.
            commentdialog.invoke(it.getTag(R.id.video_item_id) as? Int)
        }


    }

    /**
     * Writes four counters and two selection states from the item. A null item leaves both buttons
     * unselected and passes null counts to getCountConvertedString.
     */
    private fun extracted(behavior: LayoutViewpager2ItemBinding, item: AngelDoctorDetailVideoResult?) {
        behavior.tvLikeCount.text = getCountConvertedString(item?.likeNum)
        behavior.btnLike.isSelected = item?.isLike ?: false
        behavior.tvFavoriteCount.text = getCountConvertedString(item?.collectionNum)
        behavior.btnFavorite.isSelected = item?.isCollection ?: false
        behavior.tvCommentCount.text = getCountConvertedString(item?.commentsNum)
        behavior.tvShareCount.text = getCountConvertedString(item?.forwardNum)
    }
}
