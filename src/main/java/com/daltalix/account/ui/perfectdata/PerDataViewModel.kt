/*
 * Holds the screen state for filling in and editing a pregnancy archive: the risk list, the baby
 * records, the user detail and the hospital sync info. Each public method starts one request
 * through launchClient and then writes its result, or a flag, into a LiveData field for the screen
 * to observe. modifyArchives can chain into saveBabyData, so one save may run two requests in a
 * row. Most error paths only show a toast. getUserInfoDetail and getHospitalPregnantDataSyncBo
 * instead post a value on failure, so their observers always get an answer.
 */
package com.daltalix.account.ui.perfectdata

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.ArchivesEntity
import com.daltalix.account.bean.BabyInfo
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.account.bean.RiskInfo
import com.daltalix.account.bean.SelectorRiskResult
import com.daltalix.account.bean.UserInfo
import com.daltalix.account.http.HttpRepo
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.bean.HospitalIntegrationInfo
import com.daltalix.common.utils.toast
import com.orhanobut.logger.Logger

class PerDataViewModel : BaseViewModel() {
    /** 保存状态 */
    val saveStatus = MutableLiveData<Boolean>()

    /** 修改状态 */
    var modifyStatus = MutableLiveData<Boolean>()

    /** 保存后id*/
    val modifyStatusId = MutableLiveData<String>()

    /** 孕期风险 */
    val riskData = MutableLiveData<List<RiskInfo>>()

    /** 刷新孕期风险选择 index 是选择所在的position */
    val refreshRisk = MutableLiveData<SelectorRiskResult>()

    /** 加载用户详情 */
    val loadUserDetail = MutableLiveData<Boolean>()

    /** 刷新宝宝 */
    val babyList = MutableLiveData<List<BabyInfo>>()

    /** 根据id获取的宝宝信息 */
    val getByIdList = MutableLiveData<BabyInfo>()

    /** 回显宝宝出生信息 */
    val newbornbabyList = MutableLiveData<List<PregnancyInfo>>()

    /** 删除宝宝所在的position */
    val delBabyInfo = MutableLiveData<Int>()

    /** 回显孕期信息 保存 修改回显数据 */
    val pregnancyListData = MutableLiveData<List<PregnancyInfo>>()

    /** 保存孕期信息 保存 修改回显数据 */
    val savePregnancyInfo = MutableLiveData<PregnancyInfo>()

    /** 孕档案信息 */
    val userRecordInfo = MutableLiveData<PregnancyInfo>()

    /**
     * Set to true only after a successful getRiskList and never reset in this class, so it can
     * tell whether the list has already arrived once.
     */
    var hasLoadRiskList = false
    /**
     * Set to true only after a successful getBabyList and, like hasLoadRiskList, never cleared
     * here.
     */
    var hasLoadBabyList = false

    /** 修改档案 */
    fun modifyArchives(entity: ArchivesEntity, modifyStatus: Boolean = false, babyInfo: BabyInfo? = null) {
        // The saved archive is stored in AccountHelper before any branching, so the cached
        // pregnancy info is updated whichever path follows.
        launchClient(showLoading = true, request = { modifyArchivesRequest(entity) }, success = { data, _, _ ->
            AccountHelper.setPregnancyInfo(data)
            if (modifyStatus) {
                toast("保存成功")
                // The modifyStatus parameter shadows the LiveData field, so this. is needed to
                // reach the field.
                this.modifyStatus.postValue(true)
            } else {
                // When a baby is given, it is linked to the id of the saved archive and saved
                // next. saveStatus is then set by saveBabyData's success, not here, so a failed
                // baby save leaves the archive saved but gives no saveStatus.
                babyInfo?.let {
                    it.pregnantId = data?.id
                    //修改编辑宝宝用
                    saveBabyData(listOf(babyInfo))
                } ?: let {
                    toast("保存成功")
                    // This uses setValue rather than postValue, so this callback has to run on the
                    // main thread.
                    saveStatus.value = true
                    modifyStatusId.postValue(data?.id)
                }
            }
        }, error = { msg, _, _ -> toast(msg) })
    }


    /** 修改孕期信息 */
    fun modifyPregnancyInfo(info: PregnancyInfo?) {
        // A null info is sent as an empty PregnancyInfo() rather than skipping the request.
        launchClient(showLoading = true, request = { HttpRepo.accountService.modifyRecordData(info ?: PregnancyInfo()) }, success = { data, _, _ ->
            savePregnancyInfo.postValue(data)
        }, error = { msg, _, _ -> toast(msg) })
    }

    /** 获取孕期风险列表 */
    fun getRiskList(pregnantId: String? = null) {
        // The response is a list of groups, and only their children are kept. For example, groups
        // holding 3 and 2 children post a flat list of 5, and a group with null children adds
        // nothing. If data is null, null is posted.
        launchClient(showLoading = true, request = { HttpRepo.accountService.getRiskList(pregnantId) }, success = { data, _, _ ->
            val pairs = data?.flatMap { it.children ?: emptyList() }
            riskData.postValue(pairs)
            hasLoadRiskList = true
        })
    }

    /** 选择/取消孕期风险 */
    fun selectorRisk(info: RiskInfo, position: Int) {
        // position goes into launchClient, and the index it hands back is written onto the result.
        // The observer then knows which row of riskData to redraw.
        launchClient(showLoading = true, position = position, request = { requestSelectedRisk(info) }, success = { data, index, _ ->
            data?.index = index
            refreshRisk.value = data
        }, error = ::showSelectorRiskError)
    }

    /** 获取用户详情 */
    fun getUserInfoDetail() {
        // No loading is shown, and both success and error post true, so anything waiting on
        // loadUserDetail carries on either way.
        launchClient(request = { HttpRepo.accountService.getUserDetail() }, success = { data, _, _ ->
            data?.let {
                // A result with a blank id is not cached. Otherwise account and mobile are copied
                // from the cached user before saving, so those two fields keep their cached
                // values.
                if (!it.id.isNullOrBlank()) {
                    data.account = AccountHelper.getUserInfo()?.value?.account
                    data.mobile = AccountHelper.getUserInfo()?.value?.mobile
                    AccountHelper.saveUserInfo(data)
                }
            }
            loadUserDetail.postValue(true)
        }, error = { _, _, _ ->
            loadUserDetail.postValue(true)
        })
    }

    /** 获取宝宝列表 */
    fun getBabyList(pregnantId: String? = null, showLoading: Boolean = true) {
        // A null pregnantId is sent as an empty string.
        launchClient(showLoading = showLoading, request = { HttpRepo.accountService.getBabyList(pregnantId ?: "") }, success = { data, _, _ ->
            babyList.postValue(data)
            hasLoadBabyList = true
        }, error = { msg, _, _ -> toast(msg) })
    }

    /** 修改完善孕妈时候修改信息 */
    fun modifyUserData(info: UserInfo?) {
        // With a null info, no request is made and no LiveData changes.
        info?.let {
            launchClient(showLoading = true, request = { requestModifyUserData(info) }, success = { _, _, _ ->
                toast("保存成功")
                Logger.e("modifyUserData", "修改用户数据成功")
                saveStatus.value = true
            }, error = { msg, _, _ -> toast(msg) })
        }

    }

    /** 保存宝宝数据 */
    fun saveBabyData(list: List<BabyInfo>?) {
        list?.let {
            // The whole list is logged as JSON through Gson before it is sent.
            Logger.e("saveBabyData", "saveBabyData: ${Gson().toJson(list)}")
            launchClient(showLoading = true, request = { requestSaveBabyData(list) }, success = { _, _, _ ->
                Logger.e("saveBabyData", "保存宝宝信息成功")
                toast("保存成功")
                saveStatus.value = true
            }, error = ::showSaveBabyDataError)
        }
    }

    fun delBabyInfo(babyInfo: BabyInfo?, indexId: Int) {
        babyInfo?.let {
            // indexId is passed through launchClient and comes back as index, which is posted so
            // the screen can remove that row. A baby with a null id is sent as an empty string.
            launchClient(indexId, showLoading = true, request = { HttpRepo.accountService.delBabyInfo(babyInfo.id ?: "") }, success = { _, index, _ ->
                delBabyInfo.postValue(index)
            }, error = { msg, _, _ -> toast(msg) })
        }
    }

    /** 获取孕期列表*/
    fun getPregnantList() {
        // Only a success callback is passed here, so this method gives no toast on failure.
        launchClient(showLoading = true, request = { HttpRepo.accountService.getUserPregnantList() }, success = { data, _, _ ->
            pregnancyListData.postValue(data)
        })
    }

    /** 获取宝宝出生信息列表*/
    fun getPregnantWithNewborn() {
        // This runs without a loading indicator, as getById does.
        launchClient(request = { HttpRepo.accountService.getPregnantWithNewborn() }, success = { data, _, _ ->
            newbornbabyList.postValue(data)
        }, error = { msg, _, _ -> toast(msg) })
    }

    /** 获取宝宝出生信息*/
    fun getById(newbornId: String) {
        launchClient(request = { HttpRepo.accountService.getById(newbornId) }, success = { data, _, _ ->
            getByIdList.postValue(data)
        }, error = { msg, _, _ -> toast(msg) })
    }

    /** 获取孕档案信息 */
    fun getUserRecordInfo_2() {
        launchClient(request = { requestUserRecordInfo() }, success = { data, _, _ ->
            this.userRecordInfo.postValue(data)
        }, error = { msg, _, _ -> toast(msg) })
    }

    /*******************************************************************************************************************************
     ********************************************************** 医院数据同步相关 **********************************************************
     *******************************************************************************************************************************/

    var hospitalIntegrationInfoData: MutableLiveData<HospitalIntegrationInfo?> = MutableLiveData()
    var hospitalIntegrationFailData: MutableLiveData<HospitalIntegrationInfo?> = MutableLiveData()

    /** 获取医院孕期数据同步信息，失败时回传null */
    fun getHospitalPregnantDataSyncBo(pregnantId: String?, showLoading: Boolean = false) {
        // A failure posts null, so observers must treat null as a failed sync. The loading
        // indicator is off unless the caller asks for it.
        launchClient(request = { HttpRepo.accountService.getHospitalPregnantDataSyncBo(pregnantId ?: "") }, success = { data, _, _ ->
            hospitalIntegrationInfoData.postValue(data)
        }, error = { _, _, _ ->
            hospitalIntegrationInfoData.postValue(null)
        }, showLoading = showLoading)
    }

}
