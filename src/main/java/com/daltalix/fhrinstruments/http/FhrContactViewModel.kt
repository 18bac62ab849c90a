/*
 * Fetches and saves fetal-monitoring orders, hospital ids and pregnancy and profile records. Each
 * request runs through launchClient from BaseViewModel with a loading indicator. Results go either
 * to MutableLiveData fields the screen observes or to callbacks the caller passes in, and most
 * failures show a toast of the error text. savePersonalInfo chains two requests: it first fetches
 * the stored pregnancy record and copies its id into a locally built archive, and only sends the
 * archive once that fetch has reported back.
 */
package com.daltalix.fhrinstruments.http

import androidx.lifecycle.MutableLiveData
import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.AddOrDelRiskFactorRequest
import com.daltalix.account.bean.ArchivesEntity
import com.daltalix.account.bean.ModifyPregnantInfoRequest
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.account.bean.UserInfo
import com.daltalix.account.http.HttpRepo
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.fhr.bean.MonitorFetalOrderInfo
import com.daltalix.fhrinstruments.shoppingmall.bean.InsertOrEdit
import com.daltalix.fhrinstruments.net.HttpRepo as FhrHttpRepo

class FhrContactViewModel : BaseViewModel() {
    /**
     * Filled by getMonitorFetalOrderInfo; because it is a var, observers attached to a replaced
     * instance would not see later posts.
     */
    var equipmentByOneLiveData:MutableLiveData<MonitorFetalOrderInfo>  = MutableLiveData()

    val savePregnancyInfo = MutableLiveData<PregnancyInfo>()
    /**
     * Starts false and is set to true only when getMonitorFetalOrderInfo fails; nothing here
     * resets it.
     */
    val fetalHeartHomeListFail = MutableLiveData(false)
    val getXibeiHospitalIdLiveData = MutableLiveData<String>()

    val modifyPregnantInfoResult = MutableLiveData<Boolean>()
    /**
     * postValue is used so results can be delivered from whatever thread launchClient calls back
     * on.
     */
    fun getMonitorFetalOrderInfo() {
        launchClient(request = {
            FhrHttpRepo.fhrHomeService.getMonitorFetalOrderInfo()
        }, success = { it, _, _ ->
            equipmentByOneLiveData.postValue(it)
        }, error = { err, _, _ ->
            fetalHeartHomeListFail.postValue(true)
            toast(err)
        }, showLoading = true)
    }

    fun getXibeiHospitalId() {
        launchClient(request = {
            FhrHttpRepo.fhrHomeService.getXibeiHospitalId()
        }, success = { it, _, _ ->
            getXibeiHospitalIdLiveData.postValue(it)
        }, error = { err, _, _ ->
            toast(err)
        }, showLoading = true)
    }

    /**
     * The nullable argument is force-unwrapped inside the request, so callers must pass a non-null
     * info.
     */
    fun modifyPregnancyInfo(info: PregnancyInfo?) {
        launchClient(request = {
            HttpRepo.accountService.modifyRecordData(info!!)
        }, success = { it, _, _ ->
            savePregnancyInfo.postValue(it)
        }, error = { err, _, _ ->
            toast(err)
        }, showLoading = true)
    }

    /**
     * The server result is only logged; the caller learns just success (true) or failure (false).
     */
    fun modifyPregnantInfo(info: ModifyPregnantInfoRequest,callback: (Boolean) -> Unit) {
        launchClient(request = {
            HttpRepo.accountService.modifyPregnantInfo(info)
        }, success = { it, _, _ ->
            TimLog.i("modifyPregnantInfo result:${it}")
            callback.invoke(true)
        }, error = { err, _, _ ->
            callback.invoke(false)
            toast(err)
        }, showLoading = true)
    }

    fun addOrDelRiskFactor(info:AddOrDelRiskFactorRequest,callback: (Boolean) -> Unit) {
        launchClient(request = {
            HttpRepo.accountService.addOrDelRiskFactor(info)
        }, success = { _, _, _ ->
            callback.invoke(true)
        }, error = { err, _, _ ->
            callback.invoke(false)
            toast(err)
        }, showLoading = true)
    }

    /**
     * The callback runs only on success, so on failure the caller gets no call, only the toast.
     */
    fun getPregnantInfo(orderId:String,callback: (ModifyPregnantInfoRequest) -> Unit){
        launchClient(request = {
            HttpRepo.accountService.getPregnantInfo(orderId)
        }, success = { it, _, _ ->
            callback.invoke(it)
        }, error = { err, _, _ ->
            toast(err)
        }, showLoading = true)
    }

    /**
     * Two close signals are kept apart so screens for the M0004 model and for other devices can
     * observe separately.
     */
    private val closeLiveM0004Data = MutableLiveData<Boolean>()
    private val closeLiveData = MutableLiveData<Boolean>()
    fun getCloseLiveM0004Data(): MutableLiveData<Boolean> {
        return closeLiveM0004Data
    }
    fun getCloseLiveData(): MutableLiveData<Boolean> {
        return closeLiveData
    }

    /**
     * On success the isM0004 flag picks which LiveData gets true, but on error false always goes
     * to closeLiveData, whatever isM0004 is.
     */
    fun insertOrEdit(serialNumber: InsertOrEdit?, isM0004: Boolean =  false) {
        launchClient(request = {
            FhrHttpRepo.homeHealthService.insertOrEdit(serialNumber!!)
        }, success = { _, _, _ ->
            if (isM0004)closeLiveM0004Data.postValue(true)
            else closeLiveData.postValue(true)
        }, error = {err, _, _ ->
            closeLiveData.postValue(false)
            toast(err)
        }, showLoading = true)
    }

    /**
     * 保存档案信息
     * @param name 姓名
     * @param birthdayStr 出生日期
     * @param height 身高
     * @param weight 体重
     */
    fun savePersonalInfo(
        name: String,
        birthdayStr: String,
        height: String,
        weight: String,
        callback: ((Boolean, String) -> Unit)? = null
    ) {
        // Starts from the cached pregnancy and user records, or empty defaults when none are
        // cached, so untouched fields keep those values.
        val archivesEntity = ArchivesEntity(
            AccountHelper.pregnancyInfo ?: PregnancyInfo(),
            AccountHelper.userInfo.value ?: UserInfo()
        )
        // Safe calls mean that if the entity exposes a null susers or opregnant, those edits are
        // silently skipped.
        archivesEntity.susers?.chineseName = name
        archivesEntity.susers?.birthday = birthdayStr
        archivesEntity.opregnant?.frontHeight = height
        archivesEntity.opregnant?.frontWeight = weight
        // 调用接口保存到服务端
        LogCommon.e("FhrContactViewModel", "modifyArchives, 准备保存档案信息到服务器")
        // This resolves to the no-argument getPregnantInfo overload below, which looks the record
        // up by the current user id.
        getPregnantInfo { pregnantInfo ->
            LogCommon.e("FhrContactViewModel", "modifyArchives, 获取服务器档案信息, id: ${pregnantInfo?.id}")
            // The id is overwritten only when the server returned a non-blank one; on a failed
            // fetch pregnantInfo is null and the archive keeps the cached id.
            if (!pregnantInfo?.id.isNullOrBlank()) {
                archivesEntity.opregnant?.id = pregnantInfo?.id
            }
            // Unlike the other requests, the error text goes to the callback instead of a toast.
            launchClient(request = {
                HttpRepo.accountService.modifyArchives(archivesEntity)
            }, success = { _, _, _ ->
                callback?.invoke(true, "")
            }, error = { err, _, _ ->
                callback?.invoke(false, err)
            }, showLoading = true)
        }
    }

    /**
     * 获取妊娠信息
     */
    fun getPregnantInfo(callback: (PregnancyInfo?) -> Unit) {
        // The user id is read once, before the request starts.
        val userId = AccountHelper.userId
        launchClient(request = {
            HttpRepo.accountService.getUserRecordInfo(userId)
        }, success = { it, _, _ ->
            callback.invoke(it)
        }, error = { err, _, _ ->
            toast(err)
            callback.invoke(null)
        }, showLoading = true)
    }
}
