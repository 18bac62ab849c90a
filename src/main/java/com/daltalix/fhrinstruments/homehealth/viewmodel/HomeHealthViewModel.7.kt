package com.daltalix.fhrinstruments.homehealth.viewmodel

import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.bean.LoadMorePageBean
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.homehealth.bean.DeviceInfoBody
import com.daltalix.fhrinstruments.homehealth.bean.EquipmentList
import com.daltalix.fhrinstruments.homehealth.bean.MovementHistoryBean
import com.daltalix.fhrinstruments.homehealth.bean.Statistics
import com.daltalix.fhrinstruments.homehealth.bean.Sugar
import com.daltalix.fhrinstruments.homehealth.bean.SugarRecord
import com.daltalix.fhrinstruments.homehealth.bean.SugarRecords

open class HomeHealthViewModel : BaseViewModel() {
    /**
     * 删除设备
     */
    fun deleteEquipmentUserById(equipmentUserId: String?) {
        // Failures post nothing here, so observers only ever see true.
        launchClient(block = { requestDeleteEquipmentUser(equipmentUserId) }, success = { _, _, _ ->
            deleteEquipmentLiveData.postValue(true)
        }, error = { _, _, _ ->
        })
    }

    /**
     * 获取可以使用的设备列表
     */
    fun getEquipmentUserByParam(pageNum: Int, pageSize: Int, showLoading: Boolean) {
        launchClient(block = { requestEquipmentUserByParam(pageNum, pageSize) }, success = { t: EquipmentList, _, _ ->
            equipmentListLiveData.postValue(t)
        }, error = { msg, _, _ ->
            equipmentListStatusLiveData.postValue(msg)
            toast(msg)
        }, isShowWaitDialog = showLoading)
    }

    /**
     * 获取历史血压记录
     */
    var pressureRecordLiveData: MutableLiveData<List<Sugar>> = MutableLiveData()
    /**
     * Maps a record type to the last page loaded for it.
     */
    val pressureRecordMap = mutableMapOf<Int, Int>()
    fun getPressureRecords(
        sugarRecord: SugarRecord?,
        type: Int,
        position: Int,
        isMore: Boolean = false
    ) {
        var pageNo = 1
        if (isMore) {
            // The next page is one past the last page stored for this type, or 1 when none is
            // stored yet, so each record type pages independently.
            pageNo = pressureRecordMap[type]?.plus(1) ?: 1
        }
        // This sets the page on the caller's object; a null record sends no page number.
        sugarRecord?.pageNum = pageNo
        launchClient(position, isMore, { requestPressureRecords(position, sugarRecord) },
            success = { bloodPressureRecords: SugarRecords?, _, isLoadMore ->
                if (bloodPressureRecords == null && isLoadMore)
                    loadmonitorMoreLiveData.postValue(1)
                else if (bloodPressureRecords != null) {
                    val list = bloodPressureRecords.list
                    if (isLoadMore) {
                        // New items are appended to the list already shown; an empty LiveData
                        // starts from an empty list.
                        val arrayList = pressureRecordLiveData.value?.toMutableList() ?: mutableListOf()
                        if (!list.isNullOrEmpty()) {
                            arrayList.addAll(list)
                            // 10 acts as the page size: a page with fewer items posts 2, a full
                            // page posts 1. For example, 7 items posts 2.
                            loadpressureMoreLiveData.postValue(if (list.size < 10) 2 else 1)
                            pressureRecordLiveData.postValue(arrayList)
                            // The page is stored only when items arrived, so an empty load-more
                            // leaves it unchanged and the next attempt asks for the same page
                            // again.
                            pressureRecordMap[type] = pageNo
                        } else {
                            loadpressureMoreLiveData.postValue(2)
                        }
                    } else {
                        // A first-page load replaces the list and resets this type's page to 1.
                        pressureRecordLiveData.postValue(list?.toMutableList())
                        pressureRecordMap[type] = pageNo
                        if ((list?.size ?: 0) < 10)
                            loadpressureMoreLiveData.postValue(2)
                    }
                }
            }, error = { _, _, _ ->
            }, isShowWaitDialog = !isMore)
    }

    /**
     * 根据监测ID获取监测详情
     */
    fun getGMonitorDataDetail(monitorId: String?) {
        launchClient(block = { requestMonitorDataDetail(monitorId) }, success = { data, _, _ ->
            monitorDataDetailLiveData.postValue(data)

        }, error = { _, _, _ ->
        })
    }

    /**
     * 获取录入人列表接口
     */
    fun getDescribeByDefinitionId(definitionId: String?) {
        launchClient(block = { requestDescribeBy(definitionId) }, success = { data, _, _ ->
            describeByLiveData.postValue(data)
        }, error = { _, _, _ ->
        })
    }

    /**
     * 根据母亲ID列出宝宝列表
     */
    fun getBabyList(pregnantId: String? = null, showLoading: Boolean = true) {
        launchClient(
            block = { requestBabyList(pregnantId) },
            success = { data, _, _ ->
                babyList.postValue(data)
                setHasLoadBabyList(true)
            },
            error = { _, _, _ ->
            },
            isShowWaitDialog = showLoading)
    }

    /**
     * 选中新的历史记录
     */
    val selectNewHistoryListListData = MutableLiveData<List<MovementHistoryBean>>()
    val selectNewHistoryListPageBean = LoadMorePageBean()
    val selectNewHistoryListtotalCount = MutableLiveData<Int>()
    fun selectNewHistoryListDataNew(
        userid: String,
        loadMoreModule: BaseLoadMoreModule,
        isMore: Boolean = false
    ) {
        loadmoreListEntity2(
            selectNewHistoryListListData,
            loadMoreModule,
            selectNewHistoryListPageBean,
            isMore,
            selectNewHistoryListtotalCount
        ) { requestNewHistoryList(userid) }
    }

    /**
     * 获取历史数据
     */
    fun selectHistoryData(statistics: Statistics?) {
        launchClient(block = { requestHistoryData(statistics) }, success = { data, _, _ ->
            historyDataLiveData.postValue(data)
        }, error = { _, _, _ ->
        })
    }

    /**
     * 添加/修改设备
     */
    fun saveOrUpdateEquipmentUser(deviceInfoBody: DeviceInfoBody?) {
        launchClient(block = { requestSaveOrUpdateEquipmentUser(deviceInfoBody) }, success = { _, _, _ ->
            saveOrUpdateEquipmentUserLiveData.postValue(true)
        }, error = { msg, _, _ ->
            saveOrUpdateEquipmentUserLiveData.postValue(false)
            toast(msg)
        })
    }

}
