/*
 * A view model that fetches three lists from the server and publishes each through its own
 * LiveData for screens to observe. The activity registration history is paged: the caller passes
 * its load-more module and an isMore flag, and the base class helper loadmoreListEntity2 runs the
 * request with the page state kept in this class. The award records and the profile activities are
 * single requests run through launchClient.
 */
package com.daltalix.fhrinstruments.main.me.mypage

import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.bean.LoadMorePageBean
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.mmkv.toJson
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.main.bean.ActivityRecordResult
import com.daltalix.fhrinstruments.main.bean.ActivityWinningRecordResult
import com.daltalix.fhrinstruments.net.HttpRepo

class ActivityRecordViewModel : BaseViewModel() {

    //获取参与活动历史数据

    val getUserEventRegistrationData = MutableLiveData<List<ActivityRecordResult>>()
    val getUserEventRegistrationTotalCount = MutableLiveData<Int>()
    /**
     * Kept for the view model's lifetime and passed on every call, so paging state carries over
     * between successive calls.
     */
    private val getUserEventRegistrationPageBean = LoadMorePageBean()

    fun getUserEventRegistration(loadMoreModule: BaseLoadMoreModule, isMore: Boolean = false) {
        loadmoreListEntity2(
            getUserEventRegistrationData,
            loadMoreModule,
            getUserEventRegistrationPageBean,
            isMore,
            getUserEventRegistrationTotalCount
        ) {
            // The lambda's argument supplies the page number and page size for each page request.
            HttpRepo.homeHealthService.getUserEventRegistration(it.pageNo, it.pageSize)
        }
    }

    //历史获奖记录
    var getActivitiesUserAwardRecordListData = MutableLiveData<List<ActivityWinningRecordResult>>()
    fun getActivitiesUserAwardRecordList() {
        // The whole award list arrives in one request; on failure the error message is shown as a
        // toast.
        launchClient(request = {
            HttpRepo.homeHealthService.getActivitiesUserAwardRecordList()
        }, success = { t, _, _ ->
            getActivitiesUserAwardRecordListData.postValue(t)
        }, error = { msg, _, _ ->
            msg.toast()
        })
    }
    val getMyProfileActivityLiveData=MutableLiveData<List<ActivityRecordResult>>()
    //历史参与活动
    fun getMyProfileActivity() {
        // When no hospital is set, an empty string is sent as the id.
        launchClient(request = {
            HttpRepo.homeHealthService.getMyProfileActivity(AccountHelper.hospital?.id ?: "")
        }, success = { data,_ , _ ->
            TimLog.i("history act: ${data.toJson()}")
            if (data != null) {
                // Null data is not posted, so observers keep the last list; failures are ignored
                // without any message.
                getMyProfileActivityLiveData.postValue(data)
            }
        }, error = { _, _, _ ->
        })
    }
}
