/*
 * Loads exercise clock-in records page by page from the sport repository through the shared
 * refresh/load-more view model, and starts the first request as soon as it is created.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_clock_in_record

import com.daltalix.kmp.mod_sport.bean.SportClockInRecordItemBean
import com.daltalix.kmp.mod_sport.repository.SportRepository
import com.daltalix.kmp.overseas.ui.page.widget.refreshLoadmore.BaseRefreshLoadMoreViewModel

class ExerciseClockInListViewModule(private val repository: SportRepository) :
    BaseRefreshLoadMoreViewModel<SportClockInRecordItemBean>() {
    init {
        requestRecordList()
    }

    fun requestRecordList(isLoadMore: Boolean = false) {
        // Paging values arrive as strings; missing or non-numeric ones fall back to page 1 and
        // size 15, so {"pageNum":"3"} asks for page 3 with 15 records.
        refreshLoadMore(isLoadMore) { hashMap ->
            val pageNum  = hashMap["pageNum"]?.toIntOrNull() ?: 1
            val pageSize = hashMap["pageSize"]?.toIntOrNull() ?: 15
            repository.getSportsCourseRecordListPage(pageNum, pageSize)
        }
    }

    /**
     * Makes the same call as the init block, with isLoadMore false.
     */
    fun refreshFirstPage() {
        requestRecordList(isLoadMore = false)
    }
}
