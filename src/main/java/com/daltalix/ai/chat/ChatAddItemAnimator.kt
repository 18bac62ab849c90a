/*
 * Animates items added to a RecyclerView by fading them in while sliding them from offsetY to
 * their resting position over 250 ms. Change and remove animations take no time.
 */
package com.daltalix.ai.chat

import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.daltalix.common.utils.log.TimLog

class ChatAddItemAnimator(
    private val offsetY: Float,
) : DefaultItemAnimator() {
    init {
        addDuration = 250
        moveDuration = 250
        changeDuration = 0
        removeDuration = 0
        supportsChangeAnimations = false
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        TimLog.i("animateAdd type=${holder.itemViewType}")
        val view = holder.itemView
        view.alpha = 0f
        view.translationY = offsetY
        // dispatchAddStarting and the end action's dispatchAddFinished bracket the animation, so
        // RecyclerView treats the item as animating until it ends. Returning true tells
        // RecyclerView that an animation was started for this holder.
        dispatchAddStarting(holder)
        view.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(addDuration)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction {
                dispatchAddFinished(holder)
            }
            .start()
        return true
    }

    override fun endAnimation(item: RecyclerView.ViewHolder) {
        // Reset the view so it isn't left in a partially animated state.
        item.itemView.animate().cancel()
        item.itemView.alpha = 1f
        item.itemView.translationY = 0f
        super.endAnimation(item)
    }
}
