/*
 * Lets a listener veto tab changes. Reselecting the current tab always goes straight to TabLayout,
 * while a switch to another tab is applied only if the CheckClickListener returns true, or
 * unconditionally when none is set.
 */
package com.daltalix.common.widget

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.tabs.TabLayout

/**
 * Tab切换回调
 */
class MyTabLayout : TabLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var checkListener: CheckClickListener? = null

    override fun selectTab(tab: Tab?) {
        // A null tab maps to -1, which matches selectedTabPosition only when no tab is selected.
        if (selectedTabPosition == (tab?.position ?: -1)) {
            super.selectTab(tab)
        } else {
            checkListener?.let {
                if (it.onTabClick(tab)) {
                    super.selectTab(tab)
                }
            } ?: super.selectTab(tab)
        }
    }

    interface CheckClickListener {
        fun onTabClick(tab: Tab?): Boolean
    }

    fun setCheckClickListener(listener: CheckClickListener) {
        checkListener = listener
    }
}
