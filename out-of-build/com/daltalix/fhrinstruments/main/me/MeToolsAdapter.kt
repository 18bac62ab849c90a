package com.daltalix.fhrinstruments.main.me

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.main.bean.MeToolsBean
import java.util.WeakHashMap

class MeToolsAdapter(list: List<MeToolsBean>) :
    BaseQuickAdapter<MeToolsBean, BaseViewHolder>(
        R.layout.item_my_tools_layout, list
    ) {

    private val animators = WeakHashMap<ImageView, Animator>()

    override fun convert(holder: BaseViewHolder, item: MeToolsBean) {
        holder.setText(R.id.tv_name, item.name).setImageResource(R.id.iv_pic, item.imgRes)

        val iv = holder.getView<ImageView>(R.id.iv_pic)
        animators.remove(iv)?.cancel()
        iv.rotationY = 0f

        // Only the item with id 10 is animated.
        if (item.id == 10) {
            startAnim(iv, 0)
        }
    }

    /**
     * This flips the image from 0 to 180 degrees around the Y axis in 500 ms. When it ends, it
     * calls itself again with a 500 ms delay, so the flip repeats until the view is bound again.
     * The first call passes 0, so no delay is set.
     */
    private fun startAnim(iv: ImageView, delay: Long) {
        var cancelled = false
        val animator = ObjectAnimator.ofFloat(iv, "rotationY", 0f, 180f).apply {
            duration = 500
            repeatMode = ValueAnimator.REVERSE

            if (delay > 0) {
                startDelay = delay
            }

            start()
            animators[iv] = this
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(p0: Animator) {

                }

                override fun onAnimationEnd(p0: Animator) {
                    // Each restart begins again at 0 degrees, so the image snaps back before
                    // flipping again.
                    if (!cancelled) {
                        startAnim(iv, 500)
                    }
                }

                override fun onAnimationCancel(p0: Animator) {
                    cancelled = true
                }

                override fun onAnimationStart(p0: Animator) {

                }

            })
        }
    }
}
