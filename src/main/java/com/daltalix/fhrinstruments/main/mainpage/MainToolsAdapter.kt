/*
 * Binds each main-tools grid cell: a "more" entry shows a bundled icon and a fixed label, other
 * entries show their name and remote image, and the entry with one fixed name also runs a looping
 * wobble animation. The running AnimatorSet is kept in the FrameLayout's tag, so each rebind of a
 * recycled holder can stop the previous one.
 */
package com.daltalix.fhrinstruments.main.mainpage

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.main.bean.MainTools

class MainToolsAdapter: BaseQuickAdapter<MainTools, BaseViewHolder>(R.layout.item_main_tools_layout) {
    override fun convert(holder: BaseViewHolder, item: MainTools) {
        val view = holder.getView<FrameLayout>(R.id.vfAnimation)
        (view.getTag(R.id.vfAnimation) as? Animator)?.cancel()
        view.setTag(R.id.vfAnimation, null)
        if(item.isMore){
           view.visibility = View.GONE
            Glide.with(context)
                .load(R.mipmap.ic_home_main_tools_more)
                .centerCrop()
                .into(holder.getView<ImageView>(R.id.iv_pic))
            holder.setText(R.id.tv_name, "更多");
        }else {
            holder.setText(R.id.tv_name, item.name);
            Glide.with(context)
                .load(item.imageUrl)
                .centerCrop()
                .into(holder.getView<ImageView>(R.id.iv_pic))
            val systemTag = holder.getView<TextView>(R.id.tvTag)
            view.visibility = View.GONE
            //名医在线图标
            if (item.name == "名医专家"){
                view.visibility = View.VISIBLE
                //设置状态动画集合
                val animatorSet = AnimatorSet()
                view.setTag(R.id.vfAnimation, animatorSet)
                //定义属性动画
                val rotation = ObjectAnimator.ofFloat(view, "rotation", 0F, -5F, 0F)
                rotation.duration = 200
                // Alpha stays at 1 for 2000 ms, so it only acts as a pause. Because it plays
                // first, each cycle is a 2000 ms wait, then a 200 ms tilt to -5 degrees and back.
                val alpha = ObjectAnimator.ofFloat(view, "alpha", 1F, 1F)
                alpha.duration = 2000
                animatorSet.playSequentially(alpha,rotation)
                animatorSet.addListener(object : AnimatorListenerAdapter(){
                    private var cancelled = false
                    override fun onAnimationCancel(animation: Animator) {
                        super.onAnimationCancel(animation)
                        cancelled = true
                    }
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        if (cancelled) return
                        // Restarting from the end callback makes the set loop until it is
                        // cancelled. Each finished cycle also flips the tag text between two fixed
                        // labels.
                        animation.start()

                        if (systemTag.text == "名医"){
                            systemTag.text = "专家"
                        }else{
                            systemTag.text = "名医"
                        }

                    }
                })
                // Posting waits for layout so that view.height is known, and the bottom-left pivot
                // makes the tilt swing around that corner. The identity check skips the start if
                // the view was rebound before the post ran.
                view.post {
                    view.pivotX = 0F
                    view.pivotY = view.height.toFloat()
                    if (view.getTag(R.id.vfAnimation) === animatorSet) animatorSet.start()
                }
            }
        }
    }
}
