/*
 * Keeps a NestedScrollView below a sibling; layoutDependsOn returning true makes every sibling a
 * dependency. Each time a dependency changes, the child is shifted down by that view's height and
 * given the remaining parent height. Its first child must be a com.tencent.smtt WebView, or the
 * cast throws, and that WebView gets matching top padding through JavaScript.
 */
package com.daltalix.postpartum.home.web

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import com.tencent.smtt.sdk.WebView

class WebViewBehavior(
    context: Context,
    attrs: AttributeSet?
) : CoordinatorLayout.Behavior<NestedScrollView>(context, attrs) {

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: NestedScrollView,
        dependency: View
    ): Boolean = true

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: NestedScrollView,
        dependency: View
    ): Boolean {
        // 获取视频高度
        val videoHeight = dependency.height
        val normalVideoHeight = parent.height
        // WebView 向下移动
        child.translationY = videoHeight.toFloat()
        // 调整 WebView 高度，留出视频窗口
        val params = child.layoutParams
        // Example: a parent of 2000 and a video of 600 give a height of 1400.
        params.height = parent.height - videoHeight
        // 调整 H5 内容避免遮挡
        val webView = child.getChildAt(0) as WebView
        val jsPadding = "document.body.style.paddingTop='${videoHeight}px'"
        // Padding the page body by the same pixel count keeps the page's top content clear of the
        // video area.
        webView.evaluateJavascript(jsPadding, null)

        return true
    }
}
