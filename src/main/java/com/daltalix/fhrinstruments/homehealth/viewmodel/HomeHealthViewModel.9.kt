package com.daltalix.fhrinstruments.homehealth.viewmodel

import androidx.lifecycle.MutableLiveData
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.homehealth.bean.FetalMovementConfigBean
import com.daltalix.fhrinstruments.homehealth.bean.MonitorData
import com.daltalix.fhrinstruments.homehealth.bean.NewBabyBabyGraphRequestBean
import com.daltalix.fhrinstruments.homehealth.bean.NewBabyGraphBean
import com.daltalix.fhrinstruments.homehealth.bean.NewBabyHeiWeightBeanDTO

open class HomeHealthViewModel : BaseViewModel(){

    // region 胎动计数
    //保存胎动
    var saveFetalMovement = MutableLiveData<MonitorData>()
    //保存胎动配置
    var saveOrUpdateFetalMovementConfig = MutableLiveData<Boolean>()

    /**
     * 智能孕统一接口：查询胎动配置
     */
    fun getFetalMovementConfig() {
        launchClient(block = { getFetalMovementConfigRequest() }, success = { it, _, _ ->
            fetalMovementConfigModel.postValue(it)
        }, error = { _, _, _ ->
            onFetalMovementConfigError()
        })
    }

    /**
     * 智能孕统一接口：保存胎动
     */
    fun saveFetalMovement(monitorData: MonitorData) {
        // Observers receive the data that was sent, not the server response.
        launchClient(block = { saveFetalMovementRequest(monitorData) }, success = { _, _, _ ->
            saveFetalMovement.postValue(monitorData)
        }, error = { _, _, _ ->
            onSaveFetalMovementError()
        })
    }

    /**
     * 智能孕统一接口：查询方案配置胎动
     */
    fun getSchemeConfigFetalMovement() {
        // Failure goes to a separate LiveData instead of posting null here.
        launchClient(block = { getSchemeConfigFetalMovementRequest() }, success = { it, _, _ ->
            schemeConfigFetalMovement.postValue(it)
        }, error = { _, _, _ ->
            schemeConfigFailFetalMovement.postValue(true)
        }, isShowLoading = true)
    }

    /**
     * 智能孕统一接口：保存方案
     */
    fun saveOrUpdateFetalMovementConfig(fmcb: FetalMovementConfigBean) {
        // Posts false on failure so observers get a result either way; the message is toasted only
        // when present.
        launchClient(block = { saveOrUpdateFetalMovementConfigRequest(fmcb) }, success = { _, _, _ ->
            saveOrUpdateFetalMovementConfig.postValue(true)
        }, error = { it, _, _ ->
            saveOrUpdateFetalMovementConfig.postValue(false)
            if (it != null) toast(it)
        }, isShowLoading = true)
    }
    // endregion

    //region 新生宝宝身高体重儿
    /**
     * 监测 宝宝身高体重儿评估列表 已加载页码
     */
    val newBabyHWListRecordMap: MutableMap<Int, Int> = mutableMapOf()

    var newBabyHWListBeanData = MutableLiveData<List<NewBabyHeiWeightBeanDTO>>()

    /**
     * 监测 宝宝身高体重儿评估列表
     * @param babyId babyId
     * @param ismore true 加载更多
     */
    fun getMonitorBabyHeightWeightListVO(babyId: String, ismore: Boolean = false) {
        // A first load always asks for page 1; load-more asks for one page past the page stored
        // under key 0, or page 1 if none is stored.
        var pageIndex = if (ismore) (newBabyHWListRecordMap[0] ?: 0) + 1 else 1
        launchClient(isLoadMore = ismore, block = {
            getMonitorBabyHeightWeightListRequest(
                babyId,
                pageIndex
            )
        }, success = { it, index, isLoadMore ->
            val list = it?.list
            if (list == null) {
                if (isLoadMore) loadmonitorMoreLiveData.postValue(2)
                else {
                    loadmonitorMoreLiveData.postValue(2)
                    // A missing list on a first load posts null, not an empty list.
                    newBabyHWListBeanData.postValue(null)
                }
            } else {
                if (isLoadMore) {
                    // Appends to the list already posted, starting from an empty list if none has
                    // been posted yet.
                    val lists = newBabyHWListBeanData.value?.toMutableList() ?: mutableListOf()
                    if (list.isNotEmpty()) {
                        lists.addAll(list)
                        // Posts 1 when the page held at least 20 items, so another page may
                        // follow, and 2 otherwise.
                        loadmonitorMoreLiveData.postValue(if (list.size >= 20) 1 else 2)
                        newBabyHWListBeanData.postValue(lists)
                        newBabyHWListRecordMap[index] = pageIndex
                    } else {
                        // An empty page leaves the list and the stored page unchanged, so the next
                        // load-more requests the same page again.
                        loadmonitorMoreLiveData.postValue(2)
                    }
                } else {
                    newBabyHWListBeanData.postValue(list.toMutableList())
                    newBabyHWListRecordMap[index] = pageIndex
                    loadmonitorMoreLiveData.postValue(if (list.size >= 20) 1 else 2)
                }
            }
        }, error = { it, _, _ ->
            loadmonitorMoreLiveData.postValue(1)
            if (it != null) toast(it)
        }, isShowLoading = true)
    }
    //endregion

    //region 智能孕宝宝身高体重图表
    var newBabyGraphBeanData = MutableLiveData<List<NewBabyGraphBean>>()

    /**
     * 智能孕 首页-宝宝身高体重图表
     */
    fun getMonitorBabyGraph(req: NewBabyBabyGraphRequestBean) {
        launchClient(block = { getMonitorBabyGraphRequest(req) }, success = { it, _, _ ->
            newBabyGraphBeanData.postValue(it)
        }, error = { _, _, _ ->
            onMonitorBabyGraphError()
        }, isShowLoading = true)
    }
    //endregion
}
