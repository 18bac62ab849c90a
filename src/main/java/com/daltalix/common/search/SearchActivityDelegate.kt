/*
 * Callbacks a search screen uses for setup, key changes and teardown, plus its result pager.
 */
package com.daltalix.common.search

import java.io.Serializable

abstract class SearchActivityDelegate : Serializable {
    abstract fun initActivity(searchActivity: SearchActivity)
    abstract fun onSearchKeyChange(key: String?)
    open fun onDestroy() {}
    abstract val searchPage: SearchPager<*>?
}
