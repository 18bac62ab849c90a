package com.daltalix.fhrinstruments.homehealth.viewmodel

import androidx.lifecycle.MutableLiveData
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.bean.MkServiceConfigVO
import com.daltalix.common.bean.MkServiceRecordDetailBO
import com.daltalix.common.upload.bean.MonitorData
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.fetalheart.bean.MonitorFetalData
import com.daltalix.fhrinstruments.homehealth.bean.SugarData
import com.daltalix.fhrinstruments.homehealth.bean.SugarHomePageData
import com.daltalix.fhrinstruments.homehealth.bean.SugarTypes

open class HomeHealthViewModel : BaseViewModel() {
    var jaundiceHomePageInfoList: List<SugarTypes>? = null
    var sugarTypesList = MutableLiveData<List<SugarTypes>>()
    var monitorFetalHeartHomeList = MutableLiveData<List<MonitorData>>()
    var getServiceConfigByCodeLiveData = MutableLiveData<MkServiceConfigVO>()
    val deleteDaoData = MutableLiveData<Boolean>()
    val updateIsUpdateTagData = MutableLiveData<Boolean>()//更新标签
    val saveFileFailData = MutableLiveData<Boolean>()//保存文件失败
    /**
     * Maps each monitor type to the last page number loaded for it.
     */
    val pageMonitorFetalMap = mutableMapOf<Int, Int>()

    /**
     * 获取后台配置
     */
    fun getSugarTypes() {
        launchClient(block = {
            ApiServices.client.getSugarTypes()
        }, success = { t: List<SugarTypes>?, _, _ ->
            jaundiceHomePageInfoList = t
            sugarTypesList.postValue(jaundiceHomePageInfoList?.toMutableList())
        }, error = { message, _, _ ->
            sugarTypesBoolearList.postValue(message)
            message.toast()
        })
    }

    /**
     * 血糖趋势
     */
    fun getSugarHistory(sugarData: SugarData) {
        launchClient(block = {
            ApiServices.client.getSugarHistory(sugarData)
        }, success = { t, _, _ ->
            sugarHistoryList.postValue(t)
        }, error = { _, _, _ ->
        })
    }

    /**
     * 新的胎心检测首页数据
     */
    fun getFetalHeartHomePageData(sugarHomePageData: SugarHomePageData) {
        launchClient(block = {
            ApiServices.client.getFetalHeartHomePageData(sugarHomePageData)
        }, success = { t, _, _ ->
            newFetalHeartHomeList.postValue(t)
        }, error = { message, _, _ ->
            fetalHeartHomeListFail.value = true
            message.toast()
        }, isShowManLoad = true)
    }

    fun getServiceConfigByCode(code: String?) {
        launchClient(block = {
            ApiServices.client.getServiceConfigByCode(code)
        }, success = { t, _, _ ->
            getServiceConfigByCodeLiveData.postValue(t)
        }, error = { _, _, _ ->
        })
    }

    /**
     * 保存评价
     */
    fun saveAppraise(mkServiceRecordDetailBO: MkServiceRecordDetailBO?) {
        launchClient(block = {
            ApiServices.client.saveAppraise(mkServiceRecordDetailBO)
        }, success = { _, _, _ ->
        }, error = { _, _, _ ->
        })
    }

    /**
     * 监测首页
     */
    fun getMonitorFetalDataByParamVo(sugarHomePageData: MonitorFetalData, type: Int, isMore: Boolean = false) {
        // Loading more asks for the page after the last one stored for this type, or page 1 if
        // none is stored. For example, stored 3 requests 4. A fresh load always restarts at 1.
        var pageNum = 1
        if (isMore) {
            pageMonitorFetalMap[type]?.let {
                pageNum = it + 1
            }
        }
        // This writes the page number into the caller's own request object before sending it.
        sugarHomePageData.apply {
            this.pageNum = pageNum
        }
        launchClient(block = {
            ApiServices.client.getMonitorFetalDataByParamVo(sugarHomePageData)
        }, success = { t, type, isMore ->
            if (t != null) {
                val newList = t.list
                val list = monitorFetalHeartHomeList
                // This isMore is the callback's own parameter, which shadows the function's;
                // launchClient receives the function's value.
                if (isMore) {
                    // New items are appended to the current list, starting from an empty list if
                    // none is held yet.
                    val listData = list.value?.toMutableList() ?: arrayListOf()
                    if (!newList.isNullOrEmpty()) {
                        listData.addAll(newList)
                        // 不足一页(10条)时没有更多数据
                        loadmonitorMoreLiveData.postValue(
                            if (newList.size < 10) 2 else 1
                        )
                        list.postValue(listData)
                        // The page is stored only when a non-empty page arrives, so an empty
                        // result retries the same page number next time.
                        pageMonitorFetalMap[type] = pageNum
                    } else {
                        loadmonitorMoreLiveData.postValue(2)
                    }
                } else {
                    list.postValue(newList?.toMutableList())
                    pageMonitorFetalMap[type] = pageNum
                    // A first page with fewer than 10 items, or none, means there is nothing more
                    // to load. Otherwise no state is posted.
                    if ((newList?.size ?: 0) < 10) {
                        loadmonitorMoreLiveData.postValue(2)
                    }
                }
            } else {
                if (isMore) {
                    loadmonitorMoreLiveData.postValue(1)
                }
            }
        }, error = { _, _, _ ->
        }, isMore = isMore, isShowManLoad = !isMore)
    }

}
