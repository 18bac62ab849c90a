/*
 * Runs a paged search shown in SearchActivity. start registers the pager in a shared static map
 * under a clock-derived id and opens the activity with a delegate that holds only that id. The
 * delegate looks the pager up by that id to bind itself, pass on search keys and, on destroy,
 * clear the pager and remove its entry. getData asks the data provider for one page of the current
 * key and accepts either a response wrapper with code "200" or a bare list. parseData turns the
 * payload into items that replace or extend the adapter's list and set its load-more state.
 */
package com.daltalix.common.search

import android.content.Context
import android.util.SparseArray
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.utils.log.LogCommon
import java.io.Serializable

class SearchPager<T> constructor(
    var adapter: BaseQuickAdapter<T, BaseViewHolder>? = null,
    var itemDecoration: RecyclerView.ItemDecoration? = null,
    var isEnableLoadMore: Boolean = false,
    var dataProvider: SearchDataProvider<T>? = null
) :
    Serializable {
    var searchKey: String? = null

    private val pageSize = 20

    /**
     * Last page that loaded successfully; getData advances it only after a success, so a failed
     * load-more requests the same next page again.
     */
    private var pageNo = 1

    companion object {
        private const val TAG = "SearchPager"

        // Pagers by id, so the search activity's delegate can reach the pager that started it
        private val sparseArray = SparseArray<SearchPager<*>>()
    }

    /**
     * Current time in milliseconds reduced below 1,000,000, e.g. 1700000123456 gives 123456; it
     * keys this pager in sparseArray.
     */
    private val id = (System.currentTimeMillis() % 1000000).toInt()

    private var myDelegate: MyDelegate? = null

    fun start(context: Context) {
        sparseArray.put(id, this)
        SearchActivity.start(context, MyDelegate(id))

    }

    private fun bindDelegate(delegate: MyDelegate) {
        this.myDelegate = delegate
    }

    fun finish() {
        LogCommon.e(TAG, "finish: $myDelegate   ${sparseArray.get(id)?.myDelegate}")
        myDelegate?.finish()
    }

    fun onDestroy() {
        this.adapter?.setNewInstance(null)
        this.searchKey = null
        this.myDelegate = null
    }

    suspend fun getData(isLoadMore: Boolean) {
        // Load more requests pageNo + 1, otherwise page 1; e.g. after page 2 has loaded, load more
        // asks for page 3.
        val pageNo = if (isLoadMore) {
            this.pageNo + 1
        } else {
            1
        }
        // A null or blank key empties the list without calling the provider.
        if (this.searchKey.isNullOrBlank()) {
            this.adapter?.setNewInstance(null)
            return
        }
        try {
            val data = this.dataProvider?.loadData(
                this.searchKey!!, pageNo, this.pageSize
            ) ?: return
            if (data is BaseResponse<*>) {
                // Any other code marks load more as failed; on a first-page load the list stays as
                // it was.
                if (data.code == "200") {
                    this.pageNo = pageNo
                    val innerData = data.data
                    parseData(innerData, isLoadMore)
                } else if (isLoadMore) {
                    this.adapter?.loadMoreModule?.loadMoreFail()
                }
            } else if (data is List<*>) {
                this.pageNo = pageNo
                parseData(data, isLoadMore)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (isLoadMore) {
                this.adapter?.loadMoreModule?.loadMoreFail()
            }
        }
    }

    private suspend fun <M> parseData(data: M, isLoadMore: Boolean) {
        val list = this.dataProvider?.parseData(data)
        if (isLoadMore) {
            this.adapter?.addData(list ?: emptyList())
            if (!this.isEnableLoadMore) {
                return
            }
            // A page shorter than pageSize, e.g. 12 of 20, ends load more; a full page of 20
            // allows another request.
            if ((list?.size ?: 0) < this.pageSize) {
                this.adapter?.loadMoreModule?.loadMoreEnd()
            } else {
                this.adapter?.loadMoreModule?.loadMoreComplete()
            }
            return
        }
        // A new search replaces the whole list, and fewer than 20 items switch load more off.
        this.adapter?.setNewInstance(list?.toMutableList())
        if ((list?.size ?: 0) < this.pageSize) {
            if (this.isEnableLoadMore) {
                this.adapter?.loadMoreModule?.isEnableLoadMore = false
            }
        }
    }

    /**
     * Keeps only the id and reaches its pager through sparseArray.
     */
    private class MyDelegate(private val id: Int) : SearchActivityDelegate() {
        private var mActivity: SearchActivity? = null
        override fun initActivity(activity: SearchActivity) {
            this.mActivity = activity
            LogCommon.e(TAG, "initActivity: $this  $activity   ${this.mActivity}}")
            sparseArray.get(id)?.let {
                it.bindDelegate(this)
            }

        }

        override fun onSearchKeyChange(key: String?) {
            sparseArray.get(id)?.let {
                it.searchKey = key
            }
        }

        override val searchPage: SearchPager<*>?
            get() = sparseArray.get(id)

        fun finish() {
            LogCommon.e(TAG, "finish: $this  ${this.mActivity}")
            this.mActivity?.finish()
        }

        /**
         * Clears the pager's adapter and key and removes the entry, so later lookups by this id
         * return null.
         */
        override fun onDestroy() {
            super.onDestroy()
            this.mActivity = null
            sparseArray.get(id)?.onDestroy()
            sparseArray.remove(id)

        }
    }

}
