/*
 * Holds the state for the premature-record list. It loads pages of MonitorData from the home
 * health service and uploads a single local record through the fetal heart service. Paging is
 * tracked per request type in a map holding the last page that returned data, so load-more asks
 * for the page after it. Results go out through LiveData as the accumulated list, a load-more
 * state and failure flags, all set with postValue. Load-more appends to whatever list
 * monitorFetalHeartHomeList currently holds.
 */
package com.daltalix.fhrinstruments.premature.record.viewmodel

import androidx.lifecycle.MutableLiveData
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.upload.bean.MonitorData
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.fetalheart.bean.MonitorFetalData
import com.daltalix.fhrinstruments.net.HttpRepo

class PrematureRecordViewModel : BaseViewModel() {
    /**
     * Maps each request type to the last page number that returned data; entries are written only
     * in the success callback.
     */
    private val pageMonitorFetalMap: MutableMap<Int, Int> = mutableMapOf()
    val loadMonitorMoreLiveData = MutableLiveData<Int>()// 1 可加载更多，2 没有更多
    val loadMonitorFailLiveData = MutableLiveData<Boolean>()
    /**
     * Replaced on refresh and extended on load-more; it can be posted as null when a refresh
     * result carries no list.
     */
    var monitorFetalHeartHomeList = MutableLiveData<List<MonitorData>?>()
    /**
     * Starts as false and is set to true after a successful upload.
     */
    val monitorLiveData = MutableLiveData(false)
    private val monitorFailLiveData = MutableLiveData<Boolean>()


    /**
     * On success it posts true to monitorLiveData and shows a toast; on failure it shows the
     * server message.
     */
    fun saveOrUpdateEarlyFetalData(monitorData: MonitorData) {//本地存储上传数据
        launchClient(
            request = { HttpRepo.fetalHeartService.saveOrUpdateEarlyFetalData(monitorData) },
            success = { _, _, _ ->
                monitorLiveData.postValue(true)
                toast("上传成功")
            },
            error = { msg, _, _ ->
                monitorFailLiveData.postValue(true)
                toast(msg)
            }
        )
    }


    /**
     * 首页列表
     */
    fun getPrematureRecordModelDataByParamVo(
        prematureHomePageData: MonitorFetalData,
        type: Int,
        isMore: Boolean = false
    ) {
        // A refresh always asks for page 1. Load-more asks for the stored page plus one, so a
        // stored 2 gives 3, or page 1 when the type has no entry yet.
        var pageNum = 1
        if (isMore) {
            val pageNumber = pageMonitorFetalMap.get(type)
            if (pageNumber != null) {
                pageNum = pageNumber + 1
            }
        }
        // This changes the caller's query object, which is then sent with this page number.
        prematureHomePageData.pageNum = pageNum
        launchClient(
            isMore = isMore,
            request = {
                HttpRepo.homeHealthService.getMonitorFetalDataByParamVo(
                    prematureHomePageData
                )
            },
            success = { monitorListResult, requestType, moreLoad ->
                if (monitorListResult == null && moreLoad) {
                    // A null result during load-more posts 1, so the list stays in the
                    // can-load-more state.
                    loadMonitorMoreLiveData.postValue(1)
                } else if (monitorListResult != null) {
                    val listElement = monitorListResult.list
                    if (moreLoad) {
                        val listData = monitorFetalHeartHomeList.value
                        val newList = listData?.toMutableList() ?: ArrayList()
                        if (!listElement.isNullOrEmpty()) {
                            newList.addAll(listElement)
                            // A page with fewer than 10 items is treated as the last page.
                            if (listElement.size < 10) {
                                loadMonitorMoreLiveData.postValue(2)//提示没有更多
                            } else {
                                loadMonitorMoreLiveData.postValue(1)
                            }
                            monitorFetalHeartHomeList.postValue(newList)
                            // The page is recorded only when items arrive, so after an empty page
                            // the next load-more asks for the same number again.
                            pageMonitorFetalMap[requestType] = pageNum
                        } else {
                            loadMonitorMoreLiveData.postValue(2)//提示没有更多
                        }
                    } else {
                        monitorFetalHeartHomeList.postValue(listElement?.toMutableList())
                        pageMonitorFetalMap[requestType] = pageNum
                        // A refresh never posts 1; a short or missing list posts 2.
                        if (listElement?.size ?: 0 < 10) {
                            loadMonitorMoreLiveData.postValue(2)//提示没有更多
                        }
                    }
                }
            },
            error = { msg, _, _ ->
                toast(msg)
                loadMonitorFailLiveData.postValue(true)
            },
            showLoading = !isMore
        )
    }
}
