/*
 * Maps a TransitionMode to a pair of animation resources and applies them to an activity as its
 * open or close transition. The mode-based overloads only choose resource ids and pass them to the
 * int-based overloads, which choose the platform call. On API 34 and later,
 * overrideActivityTransition registers the animation ahead of time. Earlier versions use
 * overridePendingTransition, which only affects the next transition, so it must be called right
 * after startActivity or finish.
 */
package com.daltalix.common.helper

import android.app.Activity
import android.os.Build
import com.daltalix.common.R

object ActivityTransitionHelper {

    /**
     * 打开 Activity 的过渡动画
     */
    fun applyOpen(activity: Activity, mode: TransitionMode) {
        // NONE passes 0 for both animations, and a resource id of 0 means no animation for that
        // window.
        when (mode) {
            TransitionMode.BOTTOM ->
                applyOpen(activity, R.anim.act_bottom_enter, R.anim.act_bottom_exit)

            TransitionMode.SIDE ->
                applyOpen(activity, R.anim.act_slide_in_right, R.anim.act_slide_out_right)

            TransitionMode.NONE ->
                applyOpen(activity, 0, 0)
        }
    }

    /**
     * 关闭 Activity 的过渡动画
     */
    fun applyClose(activity: Activity, mode: TransitionMode) {
        // BOTTOM gives the revealed activity no animation (0), so only the closing activity slides
        // out.
        when (mode) {
            TransitionMode.BOTTOM ->
                applyClose(activity, 0, R.anim.act_bottom_exit)

            TransitionMode.SIDE ->
                applyClose(activity, R.anim.act_slide_in_right, R.anim.act_slide_out_right)

            TransitionMode.NONE ->
                applyClose(activity, 0, 0)
        }
    }

    fun applyOpen(activity: Activity, enterAnim: Int, exitAnim: Int) {
        // The check happens at run time, so one build serves both old and new devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            activity.overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_OPEN,
                enterAnim,
                exitAnim
            )
        } else {
            @Suppress("DEPRECATION")
            activity.overridePendingTransition(enterAnim, exitAnim)
        }
    }

    /**
     * Open and close are separate calls because API 34 and later store them under separate
     * override types.
     */
    fun applyClose(activity: Activity, enterAnim: Int, exitAnim: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            activity.overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_CLOSE,
                enterAnim,
                exitAnim
            )
        } else {
            @Suppress("DEPRECATION")
            activity.overridePendingTransition(enterAnim, exitAnim)
        }
    }
}
