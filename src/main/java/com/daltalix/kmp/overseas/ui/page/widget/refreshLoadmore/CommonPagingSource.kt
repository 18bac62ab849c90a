/*
 * Adapts a suspend page-and-size lambda to a Paging 3 source with 1-based integer page keys.
 * Paging ends on an empty or short page, and exceptions are returned as LoadResult.Error.
 */
package com.daltalix.kmp.overseas.ui.page.widget.refreshLoadmore

import androidx.paging.PagingSource
import androidx.paging.PagingState

/**
 * 泛型 T 为 数据项类型
 * request 是挂起函数，用于获取数据，接收页码（Int）和每页数量（Int），返回 List<T>
 */
class CommonPagingSource<T : Any>(
    private val request: suspend (page: Int, pageSize: Int) -> List<T>
) : PagingSource<Int, T>() {

    /**
     * 用于 Paging 的刷新 key（根据列表滚动位置）
     */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? {
        // Finds the key of the page nearest the anchor: prevKey + 1, or nextKey − 1 on the first
        // page. For example, an anchor inside the page whose prevKey is 2 gives 3.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    /**
     * 核心方法，加载数据
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        // A null key, as on the initial load, starts at page 1.
        val page = params.key ?: 1
        val pageSize = params.loadSize
        return try {
            val data = request(page, pageSize)
            // With loadSize 20, page 2 returning 20 items gives prevKey 1 and nextKey 3; returning
            // 12 items gives a null nextKey, which stops further appends.
            LoadResult.Page(
                data = data,
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (data.isEmpty() || data.size < pageSize) null else page + 1
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
