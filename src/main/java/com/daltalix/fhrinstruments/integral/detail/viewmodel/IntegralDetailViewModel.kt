/*
 * Loads the current user's point detail list page by page and publishes the accumulated rows in
 * integralDetailData, while integralDetailDataMoreLiveData signals the outcome of each load. A
 * refresh always requests page 1 and replaces the rows. A load-more requests the page after the
 * last stored one and appends to the rows. The last successfully loaded page number is kept in
 * pageNumMap under key 0.
 */
package com.daltalix.fhrinstruments.integral.detail.viewmodel

import androidx.lifecycle.MutableLiveData
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.integral.detail.model.IntegralDetail
import com.daltalix.fhrinstruments.net.HttpRepo

class IntegralDetailViewModel : BaseViewModel() {

    private val pageNumMap = mutableMapOf<Int, Int>()
    private val pageSize = 10
    var integralDetailData: MutableLiveData<List<IntegralDetail>> = MutableLiveData()
    var integralDetailDataMoreLiveData: MutableLiveData<Int> = MutableLiveData()

    fun getMarketPointDetailList(type: Int? = 4, isMore: Boolean = false) {
        // After page 2 is stored, a load-more requests page 3; with nothing stored yet, it
        // requests page 1.
        val pageNum = when (isMore) {
            false -> {
                1
            }

            true -> {
                if (pageNumMap[0] != null) {
                    pageNumMap[0]!! + 1
                } else {
                    1
                }
            }
        }

        launchClient(isMore = isMore, request = {
            HttpRepo.integralService.getMarketPointDetailList(
                type, pageNum, pageSize, AccountHelper.userId )
        }, success = { data, _, isMore ->
            if (data == null && isMore) {
                integralDetailDataMoreLiveData.postValue(1)
                return@launchClient
            }

            data?.let {
                if (isMore) {
                    //加载更多
                    val currentDataList = (integralDetailData.value?.toMutableList()
                        ?: mutableListOf())
                    // The page number is recorded only when a load-more returns rows, so an empty,
                    // null or failed page leaves it unchanged and the next load-more asks for the
                    // same page again.
                    if (data.isNotEmpty()) {
                        currentDataList.addAll(data)
                        // A short page (7 rows with pageSize 10) posts 2; a full page of 10 posts
                        // 1, as do a null result and an error during load-more.
                        integralDetailDataMoreLiveData.postValue(
                            if (data.size < pageSize)
                                2
                            else
                                1
                        )
                        integralDetailData.postValue(currentDataList)
                        pageNumMap[0] = pageNum
                    } else {
                        integralDetailDataMoreLiveData.postValue(2)
                    }
                } else {
                    //刷新或第一次加载
                    pageNumMap[0] = pageNum
                    integralDetailData.postValue(data.toMutableList())
                    // On refresh, 2 is posted only for a short first page; a full first page posts
                    // nothing here.
                    if (data.size < pageSize) {
                        integralDetailDataMoreLiveData.postValue(2)
                    }
                }
            }
        }, error = { error, _, _ ->
            error.toast()
            if (isMore) {
                integralDetailDataMoreLiveData.postValue(1)
            }
        })
    }
}
