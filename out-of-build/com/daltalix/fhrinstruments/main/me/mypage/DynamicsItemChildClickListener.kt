/*
 * Handles taps on the child views of a dynamics list row and turns each into an action. The tapped
 * item is cast to DynamicsInfo and stored on the owning fragment. Collect and like taps build a
 * request bean on the owner, choose add or remove from the item's current flag, and send it
 * through the owner's view model. A topic tap opens the topic details screen. A follow tap either
 * asks to confirm an unfollow or sends a follow request.
 */
package com.daltalix.fhrinstruments.main.me.mypage

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.account.AccountHelper
import com.daltalix.common.dialog.MessageDialog
import com.daltalix.common.utils.AnimationUtils
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.contentcommunity.activity.TopicDetailsActivity
import com.daltalix.fhrinstruments.contentcommunity.bean.DynamicsInfo
import com.daltalix.fhrinstruments.contentcommunity.bean.SaveUserCollection
import com.daltalix.fhrinstruments.contentcommunity.bean.SaveUserLike
import com.daltalix.fhrinstruments.contentcommunity.bean.UpdateFollow

/**
 * All working state is written to fields of the owner fragment, not kept in this listener.
 */
class DynamicsItemChildClickListener(
    private val owner: MyDnyCollectionFragment
) : OnItemChildClickListener {
    /**
     * i is the adapter position of the tapped row, and the branch is chosen by the tapped child
     * view's id.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
        val data  = adapter.data[i]

        // An item that is not a DynamicsInfo leaves owner.data null, so every owner.data?. read
        // below yields null.
        owner.data = data as? DynamicsInfo

        when (view.id) {
            //收藏点击事件
            R.id.collectionCon -> {
                // The tapped row index is stored on the owner.
                owner.collectionPosition =i
                owner.saveUserCollection =
                    SaveUserCollection(dynamicsId = owner.data?.id)
                // A value of true sends type 0 to remove the collection. False or null plays the
                // scale animation and sends type 1.
                if (owner.data?.isCollection == true) {
                    owner.saveUserCollection?.type = 0
                } else {
                    view.findViewById<ImageView>(R.id.collectionImg)
                        .startAnimation(AnimationUtils().startScaleAnimation())
                    owner.saveUserCollection?.type = 1
                }
                // The user id is read from AccountHelper when the tap happens.
                owner.mViewModel.saveUserCollection(owner.saveUserCollection?.dynamicsId, owner.saveUserCollection?.type, AccountHelper.userId)
            }
            //点赞事件
            R.id.fabulousCon -> {
                owner.position = i
                owner.saveUserLike = SaveUserLike()
                owner.saveUserLike?.objectId = owner.data?.id.toString()
                // The object type is fixed at 1 for likes made from this list.
                owner.saveUserLike?.objectType = 1
                owner.saveUserLike?.userId =AccountHelper.userId
                //1-点赞，0-取消点赞
                if (owner.data?.isLike == true) {
                    owner.saveUserLike?.type=0
                } else {
                    view.findViewById<ImageView>(R.id.fabulousImg)
                        .startAnimation(AnimationUtils().startScaleAnimation())
                    owner.saveUserLike?.type=1
                }
                owner.mViewModel.saveUserLike(
                    owner.saveUserLike?.objectId,
                    owner.saveUserLike?.objectType,
                    owner.saveUserLike?.type,
                    owner.saveUserLike?.userId
                )
            }
            R.id.topicConstraintLayout -> {
                // The item is read again from the adapter, so the topic id does not depend on
                // owner.data.
                val dynamicsInfo = adapter.data[i] as? DynamicsInfo
                TopicDetailsActivity.start(
                    owner.requireActivity(),
                    dynamicsInfo?.conversationId
                )
            }
            R.id.tvFollow -> {
                //已关注时先确认是否取消关注
                if (owner.data?.followStatus == 1 || owner.data?.followStatus == 2) {
                    MessageDialog()
                        .setMessage("确定要取消关注吗？")
                        .setTitle("温馨提示")
                        .isCancelable(false)
                        .setLeftBtn(
                            "取消",
                            false,
                            CancelUnfollowHandler
                        )
                        .setRightBtn(
                            "确定",
                            false,
                            ConfirmUnfollowHandler(this)
                        )
                        .show(owner.childFragmentManager, "MessageDialog")
                    // Returning here skips the follow request, and the dialog's handlers take over
                    // from this point.
                    return
                }
                //进行关注
                val updateFollow = UpdateFollow()
                updateFollow.focusUserId = owner.data?.userId
                // The follow request carries only focusUserId, taken from the tapped item.
                owner.mViewModel.saveOrUpdateFollow(updateFollow)
            }
        }
    }

}
