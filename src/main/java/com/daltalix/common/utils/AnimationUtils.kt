/*
 * Each call builds a new ScaleAnimation that grows a view from 0.8 to 1.5 times its size about its
 * own centre within 200 milliseconds.
 */
package com.daltalix.common.utils

import android.view.animation.Animation
import android.view.animation.ScaleAnimation

class AnimationUtils {
    fun startScaleAnimation(): ScaleAnimation {
        val animation = ScaleAnimation(
            0.8f,
            1.5f,
            0.8f,
            1.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        animation.duration = 200
        return animation
    }
}
