/*
 * Shows a one-time, multi-page onboarding overlay on the home screen. A persistent flag gates it.
 * The flag is written before anything is displayed, so later calls return at once even if the user
 * never finishes the overlay. The overlay is a NewbieGuide controller holding two pages, or three
 * when showAiStep is set. Each page is a custom layout on a translucent backdrop that only its own
 * button dismisses. After each page inflates, one highlighted view is lifted by the navigation-bar
 * height, which getNavigationBarHeight resolves from three sources in turn.
 */
package com.daltalix.fhrinstruments.refresh.guide

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.app.hubert.guide.model.GuidePage
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.fhrinstruments.R

object GuideManager {

    fun showRefreshGuide(activity: Activity, showAiStep: Boolean = false) {
        TimLog.i("need hide ai or not: ${BaseApplication.needHideAi}")
        // Storing true before show means an interrupted or crashed overlay is still treated as
        // shown and is not repeated.
        if(MMKVTools.decode("key_shown_home_guide_showed", false)) return
        MMKVTools.encode("key_shown_home_guide_showed", true)

        // alwaysShow(true) makes the library skip its own shown-once record for the "page" label,
        // leaving the stored flag as the only gate.
        val controller = NewbieGuide.with(activity)
            .setLabel("page")
            .setOnGuideChangedListener(object : OnGuideChangedListener {
                override fun onShowed(controller: Controller) {
                    TimLog.i("guide show")
                }

                override fun onRemoved(controller: Controller) {
                    TimLog.i("guide hide")
                }
            })
            .alwaysShow(true)

        // The second argument to setLayoutRes is the view id whose click advances to the next
        // page. With everywhere-cancel off, that view is the only way forward.
        controller.addGuidePage(
            GuidePage.newInstance()
                .setLayoutRes(R.layout.guide_page_home_first, R.id.firstNext)
                .setBackgroundColor(
                    activity.resources.getColor(
                        com.daltalix.common.R.color.color_66000000
                    )
                )
                .setEverywhereCancelable(false)
                .setOnLayoutInflatedListener { view, controller ->
                    val navigationBarHeight = getNavigationBarHeight(activity)
                    // If the layout lacks this view, or its params carry no margins, the page is
                    // left as inflated.
                    val targetView = view.findViewById<View>(R.id.healthCard)
                    val params = targetView?.layoutParams
                    if (params is ViewGroup.MarginLayoutParams) {
                        // Adding to the existing margin keeps the card clear of the navigation
                        // bar. For example, a 24 px margin with a 126 px bar becomes 150 px.
                        params.bottomMargin += navigationBarHeight
                        targetView?.layoutParams = params
                    }
                }
        )
        controller.addGuidePage(
            GuidePage.newInstance()
                .setLayoutRes(R.layout.guide_page_home_second, R.id.secondNext)
                .setBackgroundColor(
                    activity.resources.getColor(
                        com.daltalix.common.R.color.color_66000000
                    )
                )
                .setEverywhereCancelable(false)
                .setOnLayoutInflatedListener { view, controller ->
                    val navigationBarHeight = getNavigationBarHeight(activity)
                    val targetView = view.findViewById<View>(R.id.mdt)
                    val params = targetView?.layoutParams
                    if (params is ViewGroup.MarginLayoutParams) {
                        params.bottomMargin += navigationBarHeight
                        targetView?.layoutParams = params
                    }
                }
        )
        // The third page is added only on request, so the second page's button ends the overlay
        // otherwise.
        if (showAiStep) {
            controller.addGuidePage(
                GuidePage.newInstance()
                    .setLayoutRes(R.layout.guide_page_home_third, R.id.known)
                    .setBackgroundColor(
                        activity.resources.getColor(
                            com.daltalix.common.R.color.color_66000000
                        )
                    )
                    .setEverywhereCancelable(false)
                    .setOnLayoutInflatedListener { view, controller ->
                        val navigationBarHeight = getNavigationBarHeight(activity)
                        val targetView = view.findViewById<View>(R.id.ask)
                        val params = targetView?.layoutParams
                        if (params is ViewGroup.MarginLayoutParams) {
                            params.bottomMargin += navigationBarHeight
                            targetView?.layoutParams = params
                        }
                    }
            )
        }
        // Pages appear in the order they were added.
        controller.show()
    }

    /**
     * Returns pixels, trying in order an in-app spacer view, the live window insets, and the
     * system dimension resource.
     */
    private fun getNavigationBarHeight(activity: Activity): Int {
        val navBarView = activity.findViewById<View>(R.id.bottomBarSpace)
        // A spacer of 0 or 1 px is treated as not laid out or collapsed, so the next source is
        // tried.
        if (navBarView != null && navBarView.height > 1) {
            return navBarView.height
        }

        // Insets are null before the decor view is attached, which yields 0 and falls through.
        val insets = ViewCompat.getRootWindowInsets(activity.window.decorView)
        val nav = insets?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
        if (nav > 0) return nav

        // Fall back to the system dimension resource
        val resId = activity.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        // A result of 0 leaves every page's margin unchanged.
        return if (resId > 0) activity.resources.getDimensionPixelSize(resId) else 0
    }
}
