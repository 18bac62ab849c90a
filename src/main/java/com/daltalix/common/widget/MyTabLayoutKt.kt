/*
 * Adapts a Kotlin lambda to MyTabLayout.CheckClickListener; a null lambda allows every tab change.
 */
@file:JvmName("MyTabLayoutKt")

package com.daltalix.common.widget

import com.google.android.material.tabs.TabLayout

fun MyTabLayout.setCheckClickListener(l: ((TabLayout.Tab?) -> Boolean)?) {
    setCheckClickListener(object : MyTabLayout.CheckClickListener {
        override fun onTabClick(tab: TabLayout.Tab?): Boolean {
            return l?.invoke(tab) ?: true
        }
    })
}
