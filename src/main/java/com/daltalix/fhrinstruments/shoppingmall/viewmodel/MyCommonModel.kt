/*
 * A ViewModel that sends home-health service requests through launchClient and hands the results
 * to the screen, either on LiveData fields or through caller-supplied callbacks. Most methods
 * build one request, post the response data on success, and on error either post a failure flag,
 * show a toast, or pass the error to a helper. Only the appraise list keeps state between calls:
 * it remembers the last page loaded so that later calls can append results. Writes ask for a
 * loading indicator with showLoading = true, and the service count request turns it off.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.fhrinstruments.net.HttpRepo
import androidx.lifecycle.MutableLiveData
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.bean.ListEntity
import com.daltalix.common.bean.MkServiceConfigVO
import com.daltalix.common.bean.MkServiceRecordDetailBO
import com.daltalix.common.bean.MyAppraise
import com.daltalix.common.bean.MyAppraiseBO
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.main.bean.NursingDetailBean
import com.daltalix.fhrinstruments.main.bean.RecommendationBean
import com.daltalix.fhrinstruments.main.me.MyCommonBean
import com.daltalix.fhrinstruments.shoppingmall.bean.InsertOrEdit
import com.daltalix.fhrinstruments.shoppingmall.bean.PageMoveHomeServiceRecordResultBean

class MyCommonModel : BaseViewModel() {
    // Last loaded page of the appraise list, stored under key 0
    private val pageNumMap: MutableMap<Int, Int> = mutableMapOf()
    /**
     * Used as the request page size and as the threshold for a short page: a page with fewer than
     * 15 items is treated as the last one.
     */
    private val pageSize = 15
    val myAppraiseLiveData = MutableLiveData<List<MyCommonBean>?>()
    val myAppraiseStatusLiveData = MutableLiveData<String>()
    /**
     * Paging status for the appraise list: 2 after a short or empty page, 1 after a full appended
     * page or a load-more that returned no data.
     */
    val myAppraiseLiveDataloadMoreLiveData = MutableLiveData<Int?>()
    val userIntegralLiveData = MutableLiveData<MyAppraiseBO>()
    val serviceRecordDetailLiveData = MutableLiveData<MkServiceConfigVO>()
    val serviceFailLiveData = MutableLiveData<Boolean?>()
    val saveAppraiseLiveData = MutableLiveData<Boolean?>()
    /**
     * Starts as false, so observers see false before any insertOrEdit call finishes.
     */
    val closeLiveData = MutableLiveData(false)
    val saveOrUpdateRecommendationLiveData = MutableLiveData<Boolean>()
    val getRecommendationByIdLiveData = MutableLiveData<RecommendationBean>()
    val getMoveHomeServiceRecordDetailByParamLiveData = MutableLiveData<NursingDetailBean>()
    val saveOrUpdateMoveHomeServiceRecordLiveData = MutableLiveData<Any>()

    fun getMyAppraiseList(type: Int, isMore: Boolean = false) {
        // The elvis operator applies only inside the load-more branch. For example, a stored page
        // of 3 gives 4, and no stored page gives 1. A fresh load always requests page 1.
        val pageNum = if (isMore) pageNumMap[0]?.plus(1) ?: 1 else 1
        launchClient<ListEntity<MyCommonBean>>(
            isMore = isMore,
            request = { HttpRepo.homeHealthService.getMyAppraiseList(MyAppraise().also {
                it.status = type
                it.pageNum = pageNum
                it.pageSize = pageSize
            }) },
            success = { data, _, isMore ->
                when {
                    // On a fresh load, null data matches neither branch, so nothing is posted and
                    // the current list stays as it is.
                    data == null && isMore -> {
                        myAppraiseLiveDataloadMoreLiveData.postValue(1)
                    }

                    data != null -> {
                        val list = data.list
                        if (isMore) {
                            // New items are appended to whatever list is currently held, so a
                            // load-more assumes a first page has already been posted.
                            val listNew = myAppraiseLiveData.value?.toMutableList() ?: mutableListOf()
                            if (list.isNullOrEmpty()) {
                                myAppraiseLiveDataloadMoreLiveData.postValue(2)
                            } else {
                                listNew.addAll(list)
                                myAppraiseLiveDataloadMoreLiveData.postValue(if (list.size < pageSize) 2 else 1)
                                myAppraiseLiveData.postValue(listNew)
                                // The page number is stored only after a non-empty load-more.
                                // After an empty or failed one, the next call asks for the same
                                // page again.
                                pageNumMap[0] = pageNum
                            }
                        } else {
                            // A fresh load resets the stored page to 1. A full first page posts no
                            // paging status, so the previous status value remains.
                            pageNumMap[0] = pageNum
                            myAppraiseLiveData.postValue(list?.toMutableList())
                            if ((list?.size ?: 0) < pageSize) {
                                myAppraiseLiveDataloadMoreLiveData.postValue(2)
                            }
                        }
                    }
                }
            },
            error = { errMsg, _, _ ->
                myAppraiseStatusLiveData.postValue(errMsg)
                errMsg.toast()
            }
        )
    }

    fun getUserIntegral() {
        launchClient<MyAppraiseBO>(
            request = { HttpRepo.homeHealthService.getUserIntegral() },
            success = { data, _, _ ->
                userIntegralLiveData.postValue(data)
            },
            error = { m, c, f -> userIntegralError(m, c, f) }
        )
    }

    fun getServiceRecordDetail(recordId: String?) {
        launchClient<MkServiceConfigVO>(
            request = { HttpRepo.homeHealthService.getServiceRecordDetail(recordId!!) },
            success = { data, _, _ ->
                serviceRecordDetailLiveData.postValue(data)
            },
            error = { m, c, f -> serviceRecordDetailError(m, c, f) }
        )
    }

    fun saveAppraise(mkServiceRecordDetailBO: MkServiceRecordDetailBO?) {
        launchClient<Any>(
            request = { saveAppraiseRequest(mkServiceRecordDetailBO!!) },
            success = { _, _, _ ->
                saveAppraiseLiveData.postValue(true)
            },
            error = { errMsg, _, _ ->
                saveAppraiseLiveData.postValue(false)
                errMsg.toast()
            },
            showLoading = true
        )
    }

    /**
     * This posts to the same LiveData as getServiceRecordDetail, so an observer cannot tell which
     * request produced a value. A failure sets only serviceFailLiveData and shows no message.
     */
    fun getRefundConfigByOrderId(recordId: String?) {
        launchClient<MkServiceConfigVO>(
            request = { HttpRepo.homeHealthService.getRefundConfigByOrderId(recordId!!) },
            success = { data, _, _ ->
                serviceRecordDetailLiveData.postValue(data)
            },
            error = { _, _, _ ->
                serviceFailLiveData.postValue(true)
            }
        )
    }

    /**
     * The argument must not be null, because of the !! in the request lambda. Success posts true
     * to closeLiveData and failure posts false along with a toast.
     */
    fun insertOrEdit(serialNumber: InsertOrEdit?) {
        launchClient<Any>(
            request = { insertOrEditRequest(serialNumber!!) },
            success = { _, _, _ ->
                closeLiveData.postValue(true)
            },
            error = { errMsg, _, _ ->
                closeLiveData.postValue(false)
                errMsg.toast()
            },
            showLoading = true
        )
    }

    /**
     * Observers get true on success and false on failure. A failure also shows the error message
     * as a toast.
     */
    fun saveOrUpdateRecommendation(recommendationBean: RecommendationBean) {
        launchClient<Any>(
            request = { HttpRepo.homeHealthService.saveOrUpdateRecommendation(recommendationBean) },
            success = { _, _, _ ->
                saveOrUpdateRecommendationLiveData.postValue(true)
            },
            error = { errMsg, _, _ ->
                saveOrUpdateRecommendationLiveData.postValue(false)
                errMsg.toast()
            },
            showLoading = true
        )
    }

    fun getRecommendationById(Id: String) {
        launchClient<RecommendationBean>(
            request = { HttpRepo.homeHealthService.getRecommendationById(Id) },
            success = { data, _, _ ->
                getRecommendationByIdLiveData.postValue(data)
            },
            error = { m, c, f -> recommendationByIdError(m, c, f) },
            showLoading = true
        )
    }

    fun getMoveHomeServiceRecordDetailByParam(id: String) {
        launchClient<NursingDetailBean>(
            request = { HttpRepo.homeHealthService.getMoveHomeServiceRecordDetailByParam(id) },
            success = { data, _, _ ->
                getMoveHomeServiceRecordDetailByParamLiveData.postValue(data)
            },
            error = { m, c, f -> moveHomeServiceRecordDetailError(m, c, f) }
        )
    }

    /**
     * Posts the raw response data, whatever its type, since the request is typed as Any.
     */
    fun saveOrUpdateMoveHomeServiceRecord(bean: NursingDetailBean) {
        launchClient<Any>(
            request = { saveOrUpdateMoveHomeServiceRecordRequest(bean) },
            success = { data, _, _ ->
                saveOrUpdateMoveHomeServiceRecordLiveData.postValue(data)
            },
            error = { m, c, f -> saveOrUpdateMoveHomeServiceRecordError(m) },
            showLoading = true
        )
    }

    /**
     * Holds three separate list LiveData slots that are created up front. The same instance is
     * passed to the success handler of pageMoveHomeServiceRecord.
     */
    val dataList = arrayListOf<MutableLiveData<List<PageMoveHomeServiceRecordResultBean>>>(
        MutableLiveData(), MutableLiveData(), MutableLiveData()
    )

    /**
     * The callback is passed to both the success handler and the error handler, so the caller is
     * notified whichever way the request ends.
     */
    fun pageMoveHomeServiceRecord(type: Int, callback: () -> Unit) {
        launchClient(
            request = { pageMoveHomeServiceRecordRequest(type) },
            success = { d, _, _ -> pageMoveHomeServiceRecordSuccess(this, callback, d, type) },
            error = { m, _, _ -> pageMoveHomeServiceRecordError(callback, m) }
        )
    }

    /**
     * The callback receives the count only on success. On error the callback is never called and
     * the message goes to moveHomeServiceCountError.
     */
    fun moveHomeServiceCount(callback: (Int) -> Unit) {
        launchClient(
            request = { moveHomeServiceCountRequest() },
            success = { d, _, _ -> callback(d) },
            error = { m, _, _ -> moveHomeServiceCountError(m) },
            showLoading = false
        )
    }
}
