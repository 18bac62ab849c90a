/*
 * Fetches and saves pregnancy archives, pregnancy records, newborn and baby data, risk factors and
 * user details through launchClient, and publishes each result into its own MutableLiveData for
 * observers. Each public method builds one request lambda with a success callback and usually an
 * error callback. Most results are posted with postValue, but selectorRisk and saveBabyData assign
 * value directly. modifyArchives is the only method that chains two requests: it first loads the
 * current record through getPregnantInfo, then sends the modified archive carrying the server id.
 * The two load flags only ever change from false to true here.
 */
package com.daltalix.account.ui.perfectdata

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.daltalix.account.AccountHelper
import com.daltalix.account.http.HttpRepo
import com.daltalix.account.bean.ArchivesEntity
import com.daltalix.account.bean.BabyInfo
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.account.bean.RiskInfo
import com.daltalix.account.bean.SelectorRiskResult
import com.daltalix.account.bean.UserInfo
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.bean.HospitalIntegrationInfo
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.toast

/**
 * Callers read results from the LiveData fields rather than from return values.
 */
class PregnancyDataViewModel : BaseViewModel() {
    /**
     * 保存宝宝信息
     */
    val saveStatus = MutableLiveData<Boolean>()

    /**
     * 风险因素
     */
    val riskData = MutableLiveData<List<RiskInfo>>()

    /**
     * 刷新风险选择
     */
    val refreshRisk = MutableLiveData<SelectorRiskResult>()
    /**
     * getUserInfoDetail posts true here on both success and error, so the value means the request
     * finished, not that it succeeded.
     */
    val loadUserDetail = MutableLiveData<Boolean>()

    /**
     * 宝宝信息
     */
    val babyList = MutableLiveData<List<BabyInfo>>()

    /**
     * 获取单个宝宝信息
     */
    val getByIdList = MutableLiveData<BabyInfo?>()

    /**
     * 新生儿信息
     */
    val newbornbabyList = MutableLiveData<List<PregnancyInfo>>()

    /**
     * 删除宝宝信息
     */
    val delBabyInfo = MutableLiveData<Int>()

    val pregnancyListData = MutableLiveData<MutableList<PregnancyInfo>?>()

    /**
     * 保存孕期信息
     */
    val savePregnancyInfo = MutableLiveData<PregnancyInfo?>()

    /**
     * 修改档案
     */
    var modifyStatus = MutableLiveData<Boolean>()

    /**
     * 修改档案
     */
    val modifyStatusId = MutableLiveData<String?>()

    val newBornIdLiveData = MutableLiveData<String?>()
    /**
     * Filled by getUserRecordInfo_2 with the record returned from requestUserRecordInfo.
     */
    val userRecordInfo = MutableLiveData<PregnancyInfo>()
    /**
     * Receives the sync result from getHospitalPregnantDataSyncBo, or null when that request
     * fails, so observers must handle null.
     */
    var hospitalIntegrationInfoData = MutableLiveData<HospitalIntegrationInfo>()
    var hospitalIntegrationFailData = MutableLiveData<HospitalIntegrationInfo>()

    /**
     * 保存新生儿
     */
    val saveOrUpdateNewbornLiveData = MutableLiveData<Any?>()

    /**
     * Set true only inside getRiskList's success callback; a failed load leaves it unchanged.
     */
    var hasLoadRiskList = false
    /**
     * Set true only after getBabyList succeeds; errors leave it unchanged.
     */
    var hasLoadBabyList = false

    /**
     * 修改档案
     * @param entity 档案信息
     * @param isCreateNewFile 为 true 时表示新建档案，不沿用服务器已有档案的 id
     */
    fun modifyArchives(
        entity: ArchivesEntity, modifyStatus: Boolean = false,
        babyInfo: BabyInfo? = null, isCreateNewFile: Boolean = false
    ) {
        LogCommon.e("PerDataViewModel", "modifyArchives, 准备保存档案信息到服务器")
        // The archive is sent only inside this callback, so the modify request always follows the
        // record lookup; pregnantInfo may be null, which the null-safe reads below allow.
        getPregnantInfo { pregnantInfo ->
            LogCommon.e("PerDataViewModel", "modifyArchives, 获取服务器档案信息, id: ${pregnantInfo?.id}")
            // The server id is reused only when it is non-blank and isCreateNewFile is false; a
            // new-file request, or a blank or missing id, leaves the entity with its own id.
            if (!pregnantInfo?.id.isNullOrBlank() && !isCreateNewFile) {
                // If entity.opregnant is null, the safe call skips the assignment and nothing is
                // copied.
                entity.opregnant?.id = pregnantInfo?.id
            }
            // modifyStatus and babyInfo pass through unchanged to handleModifyArchivesResult along
            // with this view model; errors are shown only as a toast.
            launchClient(request = { modifyArchivesRequest(entity) },
                success = { data, _, _ -> handleModifyArchivesResult(data, modifyStatus, babyInfo, this) },
                error = { msg, _, _ -> toast(msg) },
                showLoading = true
            )
        }
    }

    /**
     * 保存 新生儿
     */
    fun saveOrUpdateNewborn(info: BabyInfo?) {
        // A null info is replaced by an empty BabyInfo, so the request is always sent.
        launchClient(request = { HttpRepo.accountService.saveOrUpdateNewborn(info ?: BabyInfo()) },
            success = { data, _, _ ->
                saveOrUpdateNewbornLiveData.postValue(data)
            },
            error = ::showSaveOrUpdateNewbornError,
            showLoading = true
        )
    }

    /**
     * 修改孕期信息
     */
    fun modifyPregnancyInfo(info: PregnancyInfo?) {
        // As in saveOrUpdateNewborn, a null info becomes an empty PregnancyInfo; the returned
        // record goes to savePregnancyInfo.
        launchClient(
            request = { HttpRepo.accountService.modifyRecordData(info ?: PregnancyInfo()) },
            success = { data, _, _ ->
                savePregnancyInfo.postValue(data)
            },
            error = ::showModifyPregnancyInfoError,
            showLoading = true
        )
    }

    /**
     * Both outcomes are handed to handler objects built around callback; modifyArchives continues
     * only if one of them invokes it.
     */
    fun getPregnantInfo(callback: ((PregnancyInfo?) -> Unit)) {
        // userId is read once, when getPregnantInfo is called, and that value is captured by the
        // request lambda.
        val userId = AccountHelper.userId
        launchClient(request = { HttpRepo.accountService.getUserRecordInfo(userId) },
            success = { data, total, more -> PregnantInfoSuccessHandler(callback)(data, total, more) },
            error = { msg, code, more -> PregnantInfoFailureHandler(callback)(msg, code, more) },
            showLoading = true
        )
    }

    /**
     * 风险因素
     */
    fun getRiskList(pregnantId: String? = null) {
        // Each group's children are flattened into one list, and a group with null children adds
        // nothing: groups with 2, null and 3 children give 5 items. A null response posts null. No
        // error callback is passed.
        launchClient(request = { HttpRepo.accountService.getRiskList(pregnantId) },
            success = { data, _, _ ->
                TimLog.json("risk group: $data")
                riskData.postValue(data?.flatMap { it.children ?: listOf() })
                hasLoadRiskList = true
            },
            showLoading = true
        )
    }

    /**
     * 更新对应风险选择结果
     */
    fun selectorRisk(info: RiskInfo, position: Int) {
        // position goes in as the first argument and comes back as index in the success callback,
        // where it is stored on the result so observers can find the row; refreshRisk is set with
        // value, not postValue.
        launchClient(
            position,
            request = { requestSelectedRisk(info) },
            success = { data, index, _ ->
                data?.index = index
                refreshRisk.value = data
            },
            error = ::showSelectorRiskError,
            showLoading = true
        )
    }

    /**
     * @description: 获取用户详细信息
     */
    fun getUserInfoDetail(callback: ((Boolean, String, UserInfo?) -> Unit)? = null) {
        // The error branch also reports true to the callback, with an empty message and null user,
        // so callers cannot tell failure from success by the flag.
        launchClient(
            request = { HttpRepo.accountService.getUserDetail() },
            success = { data, _, _ ->
                // account 和 mobile 沿用本地已登录用户的信息
                if (data != null && !data.id.isNullOrBlank()) {
                    // account and mobile come from the locally stored user and replace the
                    // response's values; with no stored user they become null.
                    data.account = AccountHelper.getUserInfo()?.value?.account
                    data.mobile = AccountHelper.getUserInfo()?.value?.mobile

                    TimLog.i("user info get user info detail")
                    // Only a response with a non-blank id is saved.
                    AccountHelper.saveUserInfo(data) // 保存起来
                }

                loadUserDetail.postValue(true)
                callback?.invoke(true, "", data)
            },
            error = { _, _, _ ->
                loadUserDetail.postValue(true)
                callback?.invoke(true, "", null)
            }
        )
    }

    /**
     * @description: 获取宝宝列表
     */
    fun getBabyList(pregnantId: String? = null, showLoading: Boolean = true) {
        // A null pregnantId is sent as an empty string.
        launchClient(
            request = { HttpRepo.accountService.getBabyList(pregnantId ?: "") },
            success = { data, _, _ ->
                babyList.postValue(data)
                hasLoadBabyList = true
            },
            error = { msg, _, _ -> toast(msg) },
            showLoading = showLoading
        )
    }

    /**
     * 保存宝宝信息
     */
    fun saveBabyData(list: MutableList<BabyInfo>?) {
        // A null list returns before any request or log, so saveStatus is not updated.
        if (list == null) return
        LogCommon.e("saveBabyData", "saveBabyData: ${Gson().toJson(list)}")

        // The response body is ignored; success shows a toast and sets saveStatus with value
        // rather than postValue.
        launchClient(
            request = { requestSaveBabyData(list) },
            success = { _, _, _ ->
                LogCommon.e("saveBabyData", "保存宝宝信息成功")
                toast("保存成功")
                saveStatus.value = true
            },
            error = ::showSaveBabyDataError,
            showLoading = true
        )
    }

    /**
     * 删除宝宝信息
     */
    fun delBabyInfo(id: String?, callback: ((Boolean, String) -> Unit)? = null) {
        // A null id is sent as an empty string; both outcomes are delegated to handler objects
        // that receive callback.
        launchClient(
            request = { HttpRepo.accountService.delBabyInfo(id ?: "") },
            success = { data, total, more -> DelBabyInfoSuccessHandler(callback)(data, total, more) },
            error = { msg, code, more -> DelBabyInfoFailureHandler(callback)(msg, code, more) },
            showLoading = true
        )
    }

    /**
     * @description: 获取是否有新生儿信息
     */
    fun getPregnantWithNewborn() {
        // No showLoading argument is given, so launchClient's default applies.
        launchClient(
            request = { HttpRepo.accountService.getPregnantWithNewborn() },
            success = { data, _, _ ->
                newbornbabyList.postValue(data)
            },
            error = { msg, _, _ -> toast(msg) }
        )
    }

    /**
     * 查询单个 新生儿 信息
     */
    fun getById(newbornId: String) {
        // The result type is nullable, so getByIdList may receive null on success.
        launchClient(
            request = { HttpRepo.accountService.getById(newbornId) },
            success = { data, _, _ ->
                getByIdList.postValue(data)
            },
            error = { msg, _, _ -> toast(msg) }
        )
    }


    /*****************************************************************
     ***********************    数字医院     **********************
     *****************************************************************/

    /**
     * 获取健康档案
     */
    fun getUserRecordInfo_2() {
        launchClient(request = { requestUserRecordInfo() },
            success = { data, _, _ ->
                userRecordInfo.postValue(data)
            },
            error = { msg, _, _ -> toast(msg) }
        )
    }

    /**
     * 获取数字医院档案打通信息
     */
    fun getHospitalPregnantDataSyncBo(pregnantId: String?, showLoading: Boolean = false) {
        // Failure posts null instead of keeping the old value, so earlier sync info is cleared;
        // the loading indicator is off unless requested.
        launchClient(request = { HttpRepo.accountService.getHospitalPregnantDataSyncBo(pregnantId ?: "") },
            success = { data, _, _ ->
                hospitalIntegrationInfoData.postValue(data)
            },
            error = { _, _, _ ->
                hospitalIntegrationInfoData.postValue(null)
            },
            showLoading = showLoading
        )
    }
}
