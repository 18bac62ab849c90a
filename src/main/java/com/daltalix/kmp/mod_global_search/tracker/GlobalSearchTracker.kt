/*
 * Sends the click event for the global search page's search button through EventTracking, with no
 * extra properties.
 */
package com.daltalix.kmp.mod_global_search.tracker

import com.daltalix.kmp.lib.eventtracking.EventTracking
import com.daltalix.kmp.lib.eventtracking.event.catalog.HomeEventKeys

/**
 * 全局搜索埋点辅助类
 */
object GlobalSearchTracker {

    /**
     * 点击 搜索页面 搜索按钮
     */
    fun trackGlobalSearchPageSearch() {
        EventTracking.event(HomeEventKeys.clickGlobalSearchPageSearch)
    }
}
