/*
 * Holds the hospital selector screen's state as one value, keeping separate paging, loading and
 * failure fields for the city list and the keyword search results.
 */
package com.daltalix.kmp.mod_profile.ui.hospital

import com.daltalix.kmp.mod_profile.bean.HospitalItemBean

/**
 * By default the list starts at page 1 with hasMore true, while search starts with searchHasMore
 * false and nothing is selected.
 */
data class HospitalSelectorUiState(
    val city: String = "",
    val searchMode: Boolean = false,
    val keyword: String = "",
    val hospitals: List<HospitalItemBean> = emptyList(),
    val myHospital: HospitalItemBean? = null,
    val pageNum: Int = 1,
    val hasMore: Boolean = true,
    val loading: Boolean = false,
    val loadMoreFailed: Boolean = false,
    val firstLoaded: Boolean = false,
    val searchResults: List<HospitalItemBean> = emptyList(),
    val searchPageNum: Int = 1,
    val searchHasMore: Boolean = false,
    val searchLoading: Boolean = false,
    val searchLoadMoreFailed: Boolean = false,
    val selectedId: String? = null,
)
