/*
 * Binds the three row kinds of the more-tools grid. A header shows its name and shows its empty
 * view when recentListIsEmpty is set. A tool cell shows an image and a name. A bottom row has
 * nothing bound. The cell for the tool named "名医专家" runs a looping AnimatorSet, kept in the view
 * tag under R.id.vfAnimation. Every tool-cell bind cancels and clears that tag first, so a
 * recycled holder does not go on animating for a different item.
 */
package com.daltalix.fhrinstruments.main.tools.HomeToolsMore

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ItemMainToolsMoreTitleLayoutBinding
import com.daltalix.fhrinstruments.main.bean.MainTools

class MainToolsMoreAdapter : BaseMultiItemQuickAdapter<MainTools, BaseViewHolder>(null) {
    init {
        // The itemType of each MainTools picks which of these layouts its row inflates.
        addItemType(0, R.layout.item_main_tools_more_title_layout)
        addItemType(1, R.layout.item_main_tools_layout)
        addItemType(2, R.layout.item_main_tools_more_bottom_layout)
    }

    override fun convert(helper: BaseViewHolder, item: MainTools) {
        when (item.itemType) {
            0 -> {
                val binding = ItemMainToolsMoreTitleLayoutBinding.bind(helper.itemView)
                binding.tvTitle.text = item.name
                if (item.recentListIsEmpty) {
                    binding.emptyView.visibility = View.VISIBLE
                } else {
                    binding.emptyView.visibility = View.GONE
                }
            }
            1 -> {
                helper.itemView.setBackgroundResource(R.color.white)
                val vfAnimation = helper.getView<FrameLayout>(R.id.vfAnimation)
                (vfAnimation.getTag(R.id.vfAnimation) as? Animator)?.cancel()
                vfAnimation.setTag(R.id.vfAnimation, null)
                // isMore cells show the fixed ic_ai_more image and hide the animated frame.
                if (item.isMore) {
                    vfAnimation.visibility = View.GONE
                    Glide.with(context).load(com.daltalix.ai.R.mipmap.ic_ai_more)
                        .centerCrop().into(helper.getView(R.id.iv_pic) as ImageView)
                } else {
                    helper.setText(R.id.tv_name, item.name)
                    Glide.with(context).load(item.imageUrl).centerCrop()
                        .into(helper.getView(R.id.iv_pic) as ImageView)
                    val tvTag = helper.getView<TextView>(R.id.tvTag)
                    vfAnimation.visibility = View.GONE
                    if (item.name == "名医专家") {
                        vfAnimation.visibility = View.VISIBLE
                        val aniSet = AnimatorSet()
                        vfAnimation.setTag(R.id.vfAnimation, aniSet)
                        val rA = ObjectAnimator.ofFloat(vfAnimation, "rotation", 0f, -5f, 0f)
                        rA.duration = 200
                        // Alpha going from 1 to 1 changes nothing visible, so it acts as a 2000 ms
                        // pause before the 200 ms tilt, making each cycle 2.2 s.
                        val alpha = ObjectAnimator.ofFloat(vfAnimation,"alpha",1f,1f)
                        alpha.duration = 2000
                        aniSet.playSequentially(alpha, rA)
                        aniSet.addListener(object : AnimatorListenerAdapter() {
                            // Belongs to this one set's listener, so a cancel affects only the set
                            // it was added to.
                            private var cancelled = false
                            override fun onAnimationCancel(animation: Animator) {
                                super.onAnimationCancel(animation)
                                cancelled = true
                            }
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                if (cancelled) return
                                // Restarting in onAnimationEnd loops the set until a rebind cancels
                                // it. Each cycle swaps the tag between "名医" and "专家".
                                animation.start()
                                if (tvTag.text == "名医") {
                                    tvTag.text = "专家"
                                } else {
                                    tvTag.text = "名医"
                                }
                            }
                        })
                        // Posting waits until layout has given the frame its height, so the pivot
                        // can sit at its bottom-left corner.
                        vfAnimation.post {
                            vfAnimation.pivotX = 0f
                            vfAnimation.pivotY = vfAnimation.height.toFloat()
                            // If the holder was rebound before this ran, the tag is null or holds
                            // another set, so this stale set is not started.
                            if (vfAnimation.getTag(R.id.vfAnimation) === aniSet) aniSet.start()
                        }
                    }
                }
            }
            // Bottom rows are static layouts with no data bound.
            2 -> {

            }
        }

    }


}
