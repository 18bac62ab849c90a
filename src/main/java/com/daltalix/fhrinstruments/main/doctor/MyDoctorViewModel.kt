/*
 * Loads the current user's doctor list page by page, plus one doctor's team details and hospital
 * packages, from HttpRepo.homeHealthService, and publishes each result through LiveData for the
 * screen to observe. getDoctorList calls initPageNo before the request, which reads pageNo; the
 * success path then appends to or replaces doctorData, and loadMore, closeRefresh and
 * doctorStatusData report the outcome. The other two requests post their response directly and
 * only log on error.
 */
package com.daltalix.fhrinstruments.main.doctor

import androidx.lifecycle.MutableLiveData
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.fhrinstruments.main.bean.DoctorDetailListItem
import com.daltalix.fhrinstruments.main.bean.PageDoctorTeam
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.shoppingmall.bean.DoctorInfoList

class MyDoctorViewModel : BaseViewModel() {

    /** 加载更多状态：1 成功，2 没有更多，3 失败 */
    val loadMore = MutableLiveData<Int>()

    /**
     * Null is posted when a first-page load returns no list or an empty one, so observers must
     * treat null as an empty result.
     */
    val doctorData = MutableLiveData<List<DoctorInfoList>?>()

    /** 结束加载动画 */
    val closeRefresh = MutableLiveData<Boolean>()

    val doctorStatusData = MutableLiveData<String?>()

    var doctorTeamDetailsLiveData:MutableLiveData< PageDoctorTeam>  = MutableLiveData()

    var hospitalPackageByParamLiveData:MutableLiveData<List<DoctorDetailListItem>>  = MutableLiveData()
    //获取医生列表
    fun getDoctorList(isMore: Boolean = false,showLoading:Boolean = true) {
        initPageNo(isMore)
        launchClient(
            isMore = isMore,
            request = {
                HttpRepo.homeHealthService.getMyDoctorList(AccountHelper.userId,1,pageNo,20)
            },
            success = { response, _, isMore ->
                closeRefresh.postValue(true)
                if (isMore) {
                    // A later page with a null or empty list is not appended; it posts 2 instead.
                    if (response != null &&!response.list.isNullOrEmpty()) {
                        // Appends to what is already shown; if doctorData holds null, the new page
                        // becomes the whole list.
                        val list = doctorData.value?.toMutableList() ?: mutableListOf()
                        list.addAll(response.list)
                        doctorData.postValue(list)
                        loadMore.postValue(1)
                    } else {
                        // backPageNo runs here and on every error, whenever a request adds no
                        // page.
                        backPageNo()
                        loadMore.postValue(2)
                    }
                } else {
                    if (response != null &&!response.list.isNullOrEmpty()) {
                        doctorData.postValue(response.list)
                    } else {
                        doctorData.postValue(null)
                    }
                }
            },
            error = { message, _, isMore ->
                doctorStatusData.postValue(message)
                closeRefresh.postValue(true)
                backPageNo()
                if (isMore) {
                    // Only a load-more failure posts 3; a failed refresh reports just the message
                    // and closes the refresh.
                    loadMore.postValue(3)
                }
            },
            showLoading = isMore?.not()?.and(showLoading)?:false
        )
    }

    /**
     * On error this only logs, so doctorTeamDetailsLiveData keeps its previous value and observers
     * get nothing.
     */
    fun getDoctorTeamDetails(userId:String){
            launchClient(
                request = {
                    HttpRepo.homeHealthService.getDoctorTeamDetails(userId)
                },
                success = { response, _, isMore ->
                    doctorTeamDetailsLiveData.postValue(response)
                },
                error = { message, _, isMore ->
                    LogCommon.e("getHospitalInfo","getHospitalInfo: "+message)
                },
                showLoading = true
            )
    }

    /**
     * Like the team request, a failure is only logged and hospitalPackageByParamLiveData is left
     * unchanged.
     */
    fun listHospitalPackageByParams(doctorId:String){
        launchClient(
            request = {
                HttpRepo.homeHealthService.listHospitalPackageByParams(doctorId)
            },
            success = { response, _, isMore ->
                hospitalPackageByParamLiveData.postValue(response)
            },
            error = { message, _, isMore ->
                LogCommon.e("getHospitalInfo","getHospitalInfo: "+message)
            },
            showLoading = true
        )
    }
}
