/*
 * Turns a subclass's suspend loadData(page, limit) into a Paging 3 flow, built through
 * CommonPagingSource and cached in viewModelScope so collectors share one load history.
 */
package com.daltalix.kmp.overseas.ui.page.widget.refreshLoadmore

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.daltalix.kmp.overseas.net.BaseViewModel
import kotlinx.coroutines.flow.Flow

/**
 * 分页 ViewModel 抽象基类。
 *
 * - 子类只需重写 [loadData] 即可获得分页能力。
 * - [pagingFlow] 是分页数据流（懒加载，缓存于 viewModelScope）。
 */
abstract class BasePagingViewModel<T : Any> : BaseViewModel() {
    abstract suspend fun loadData(
        page: Int,
        limit: Int,
    ): List<T>

    protected open val pageSize: Int = 20

    /**
     * Lazy, so pageSize is read on first access, after a subclass override is initialised; reading
     * it during base construction could give zero.
     */
    val pagingFlow: Flow<PagingData<T>> by lazy {
        Pager(
            config =
                PagingConfig(
                    pageSize = pageSize,
                    enablePlaceholders = false,
                    initialLoadSize = pageSize,
                ),
            pagingSourceFactory = { CommonPagingSource { page, limit -> loadData(page, limit) } },
        ).flow.cachedIn(viewModelScope)
    }
}
