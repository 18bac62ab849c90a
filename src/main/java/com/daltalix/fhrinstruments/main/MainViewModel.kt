/*
 * Main-screen ViewModel that starts network calls and posts their results to LiveData fields or
 * caller callbacks for the UI to observe. Most methods go through launchClient or
 * launchClientErrorResult. Others run coroutines in viewModelScope. The longest path is
 * saveOrUpdateMonitorData2: it saves the monitoring record, copies the returned id into the local
 * upload request, uploads audio track 2 and then track 1, and deletes the local copy once track 1
 * succeeds. Any upload failure goes to OnUPlodaFailed. isUploaded2 is shared by these steps and
 * decides whether a retry through uploadFile2 sends track 2 again.
 */
package com.daltalix.fhrinstruments.main

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.bean.UpdateContractResult
import com.daltalix.common.helper.ConsentHelper
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.dialog.ServiceEvaluationDialog
import com.daltalix.fhrinstruments.fhr.monitor.twins.FetalHeartLoacalData
import com.daltalix.fhrinstruments.fhr.monitor.twins.bean.FetalHeartUpRequest
import com.daltalix.fhrinstruments.fhr.monitor.twins.device.FileUtils
import com.daltalix.fhrinstruments.homehealth.bean.MonitorData
import com.daltalix.fhrinstruments.main.bean.GetYearReportByUserIdResult
import com.daltalix.fhrinstruments.main.bean.PopDataDTO
import com.daltalix.fhrinstruments.main.bean.PopInfoResult
import com.daltalix.fhrinstruments.main.bean.Version
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.postpartum.bean.SaveTrainingRequest
import io.rong.imlib.RongIMClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okio.Path.Companion.toPath
import java.io.File

class MainViewModel : BaseViewModel() {

    /**
     * 需要更新的版本信息
     */
    val updateDate = MutableLiveData<Version>()

    /**
     * 保存胎动数据
     */
    var saveFetalMovement: MutableLiveData<MonitorData> =  MutableLiveData()

    /**
     * 禁用底部 AI 按钮
     */
    val disableAiBottom: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * 保存 监护数据 数据成功
     */
    val saveSuccessLiveData = MutableLiveData<com.daltalix.common.upload.bean.MonitorData>()
    /**
     * 保存 监护数据 数据失败
     */
    val saveFaileC0353LiveData = MutableLiveData<com.daltalix.common.upload.bean.MonitorData>()
    /**
     * 保存 监护数据 数据失败
     */
    val saveFailLiveData = MutableLiveData<Boolean>()
    /**
     * 保存 监护数据 数据失败
     */
    val saveFailLiveDatanew = MutableLiveData<Boolean>()
    /**
     * 保存 更新判断 数据描述
     */
    val updateIsUpdateC0352Data = MutableLiveData<Boolean>()

    /**
     * 启用底部悬浮 AI
     */
    fun enableBottomFloatAi() {

        // Reads this app's own package info with no flags and turns its integer versionCode into a
        // string, for example 140 becomes "140".
        val pi = BaseApplication.instance.packageManager.getPackageInfo(BaseApplication.instance.packageName, 0)
        val appCode = (pi.versionCode).toString()

            TimLog.i("app code $appCode")

            // The String overload of enableBottomFloatAi runs on Dispatchers.IO, so the caller's
            // thread is not blocked while it works.
            viewModelScope.launch(Dispatchers.IO) {
                enableBottomFloatAi(appCode)
        }
    }

    /**
     * 先从缓存中获取是否为华为测试账号并赋值，再在后台重新检查
     */
    fun checkHuaweiTestAccount(){

        // The key includes the user id, so each account caches its own flag; a missing entry
        // decodes as false.
        val key = "key_is_huawei_test_account_${AccountHelper.userId}"
        val testAccountFromCache = MMKVTools.decode(key,false)
        Log.e("MainViewModel","checkHuaweiTestAccount, 获取是否是华为测试账号，缓存数据："+testAccountFromCache)
        // The cached flag is applied at once, so code reading isHuaweiTestAccount gets a value
        // before the background check on the next line finishes.
        BaseApplication.isHuaweiTestAccount = testAccountFromCache
        viewModelScope.launch(Dispatchers.IO) {
            checkHuaweiTestAccount(key)
        }
    }

    fun refreshBeiyunInfoImprove(){
        // launch() with no dispatcher runs on viewModelScope's default main dispatcher.
        viewModelScope.launch() {
            // The package-qualified name is needed: an unqualified call would resolve to this
            // member function and call itself forever.
            com.daltalix.fhrinstruments.main.refreshBeiyunInfoImprove()
        }
    }

    /**
     * 获取用户同意记录
     */
    fun refreshConsentRecordList() {
        // Hands this ViewModel and the current user id to ConsentHelper, which makes the request.
        ConsentHelper.getConsentRecordList(this, AccountHelper.userId)
    }

    /**
     * 刷新 Xibei 医院 ID
     */
    fun refreshXibeiHospitalId() {
        viewModelScope.launch() {
            // Qualified for the same reason as refreshBeiyunInfoImprove, so the top-level function
            // runs instead of this member.
            com.daltalix.fhrinstruments.main.refreshXibeiHospitalId()
        }
    }

    /**
     * 请求更新检测
     */
    fun getUpdateData() {
        // Nothing is posted unless isUpdate is true. The boolean isForceInstall is mapped onto
        // version.forceInstall as 1 or 0 before the version reaches updateDate observers.
        launchClient(request = { HttpRepo.homeHealthService.getUpdateAppData(140) }, success = { info, _, _ ->

            if (info?.isUpdate == true) {
                if (info.isForceInstall) {
                    //是否强制更新，0：非强制更新，1：强制更新
                    info.version?.forceInstall = 1
                } else {
                    info.version?.forceInstall = 0
                }
                // A null version posts nothing, even when isUpdate is true.
                info.version?.let { updateDate.postValue(info.version) }
            }
        })
    }
    /**
     * 保存胎动数据
     */
    fun saveFetalMovement(monitorData:MonitorData) {
        // Observers receive the same MonitorData that was sent, not anything returned by the
        // server.
        launchClient(request = { HttpRepo.homeHealthService.saveFetalMovement(monitorData) }, success = { _, _, _ ->
            saveFetalMovement.postValue(monitorData)
        })
    }/**
     * 保存 监护数据
     */
    fun saveOrUpdateMonitorData(monitorData: com.daltalix.common.upload.bean.MonitorData) {
        // Error routing: code C0352 hides loading and raises updateIsUpdateC0352Data, while C0353
        // posts the returned data. Any other code posts saveFailLiveData true when isTips is 1 or
        // null and false otherwise; for example, isTips = 0 posts false.
        launchClientErrorResult(request = { HttpRepo.homeHealthService.saveOrUpdateMonitorData(monitorData) }, success = { data, response, _ ->
            saveSuccessLiveData.postValue(data)
        }, error = { code, msg, _, _, data ->
            if ("C0352" == code) {
                showLoading.postValue(false)
                updateIsUpdateC0352Data.postValue(true)
            } else if ("C0353" == code) {
                saveFaileC0353LiveData.postValue(data)
            } else {
                monitorData.isTips?.let {
                    if(it==1){
                        saveFailLiveData.postValue(true)
                    }else
                    {
                        saveFailLiveData.postValue(false)
                    }
                } ?:let {
                    saveFailLiveData.postValue(true)
                }
            }
        }, showLoading = false)
    }
    /**
     * Becomes true once uploadFile1 starts and is reset by each saveOrUpdateMonitorData2 call;
     * uploadFile2 reads it to skip track 2 on a retry.
     */
    var isUploaded2 = false
    /**
     * 保存 监护数据
     */
    fun saveOrUpdateMonitorData2(monitorData: com.daltalix.common.upload.bean.MonitorData,localUpdata: FetalHeartUpRequest) {
        isUploaded2 = false
        // On success the server id is copied into localUpdata before any upload, so both audio
        // files are sent with the saved record's id.
        launchClientErrorResult(request = { HttpRepo.homeHealthService.saveOrUpdateMonitorData(monitorData) }, success = { data, response, _ ->
            localUpdata.id = data?.id
            uploadFile2(localUpdata)
        },error = { code, msg, _, _, data -> handleSaveOrUpdateResult(code, msg, data, localUpdata) }, showLoading = false)
    }

    fun uploadFile2(item: FetalHeartUpRequest) {
        LogCommon.d(">>record up", "isUploaded2:$isUploaded2 soundLocalPath2:${item.soundLocalPath2}")
        // Track 2 is uploaded first and track 1 only from its success callback. A null
        // soundLocalPath2, or isUploaded2 already true, goes straight to track 1.
        if(!isUploaded2){
            item.soundLocalPath2?.let {
                uploadAudioFile(
                    item.id ?: "", 2, it.toPath(),
                    {
                        LogCommon.d(">>record up", "isUploaded2:onSuccess")
                        uploadFile1(item)

                    }, {
                        LogCommon.d(">>record up", "isUploaded2:onFailed")
                        // A track 2 failure ends the chain here, so track 1 is not attempted.
                        OnUPlodaFailed(item)
                    })
            }?: let {
                uploadFile1(item)
            }

        }else{
            uploadFile1(item)
        }
    }

    private fun uploadFile1(item: FetalHeartUpRequest) {
        // Set before track 1 is tried, so a later call to uploadFile2 skips track 2 even if track
        // 1 then fails.
        isUploaded2 = true
        LogCommon.d(">>record up", "isUploaded2:$isUploaded2 soundLocalPath:${item.soundLocalPath}")
        // When soundLocalPath is null neither callback fires: no toast, no failure LiveData, and
        // the local record is kept.
        item.soundLocalPath?.let {
            uploadAudioFile(
                item.id ?: "", 1, it!!.toPath(),
                { url ->
                    LogCommon.d(">>record up", "isUploaded1:onSuccess url:$url")
                    val fetalHeartLoacalData = FetalHeartLoacalData()
                    // The local record is found by beginTime, with 0 used when it is null, and is
                    // removed only after track 1 succeeds.
                    fetalHeartLoacalData.removeDataByBeginTime(item.beginTime?:0)
                    toast("上传成功")
                }, {
                    LogCommon.d(">>record up", "isUploaded1:onFailed")
                    OnUPlodaFailed(item)
                }
            )
        }
    }

    /**
     * (胎心)上传声音
     * @badCase 可能出现的问题：①音频文件路径为空 ②音频文件读取异常 ③音频上传异常
     * @param fetalNumber 音频文件序号：1、第1路胎心音频 2、第2路胎心音频
     * @param path 对应文件序号下的音频path
     */
    private fun uploadAudioFile(
        id: String,
        fetalNumber: Int,
        path: okio.Path?,
        uploadSuccess: ((audioId: String) -> Unit),
        uploadFailed: (() -> Unit)
    ) {
     // A null path, an empty path string or a missing file each count as success with an empty id,
     // so the upload chain continues; only read or launch errors reach uploadFailed.
     path?.let {
         if (TextUtils.isEmpty(path.toString())) {
             //文件路径为空，则默认上传成功
             toast("胎心音频路径${fetalNumber}为空")
             uploadSuccess("")
         } else if (!FileUtils.isFileExists(path)) {
             //文件不存在，则默认上传成功
             toast("胎心音文件${fetalNumber}不存在")
             uploadSuccess("")
         } else {
             try {
                 val fileName = path.name
                 // The whole file is read into memory before the coroutine starts. The catch below
                 // covers only this read and the launch, not failures inside uploadAudioFileTask.
                 val file = FileUtils.readFileAsByteArray(path)
                     viewModelScope.launch() {
                         // uploadAudioFileTask receives this ViewModel and both callbacks, so it
                         // decides whether the chain continues.
                         uploadAudioFileTask(id, fetalNumber, fileName, file, this@MainViewModel, uploadSuccess, uploadFailed)
                     }
             } catch (e: Exception) {
                 toast("上传异常")
                 uploadFailed.invoke()
                 e.printStackTrace()
             }
         }
     }?: let {
         toast("胎心音频路径${fetalNumber}为空")
         uploadSuccess("")
     }
    }

    fun OnUPlodaFailed(item: FetalHeartUpRequest) {
        // isTips marks a record whose upload already failed once. The first failure (isTips 0 or
        // null) sets it to 1, stores the record locally and posts false; a later failure of that
        // record posts true.
        if(item.isTips==1){
            saveFailLiveDatanew.postValue(true)
        }else{
            item.isTips=1
            val fetalHeartLoacalData = FetalHeartLoacalData()
            // The local store is keyed by beginTime, so this replaces the entry saved under the
            // same start time.
            fetalHeartLoacalData.updateLocalData(item.beginTime?:0,item)
            saveFailLiveDatanew.postValue(false)
        }
    }

    val getContractByIdData = MutableLiveData<UpdateContractResult>()
    fun getContractById(context: Context, constractid:String) {
        // The context is passed through to getContractByIdSuccess; it is not used by the request
        // itself.
        launchClient(request = { getContractByIdRequest(constractid) }, success = { result, _, _ -> getContractByIdSuccess(result, context) })
    }

    fun getPath(): String {
        return Constant.getFullPath("pdfPreview.html?")
    }

    /**
     * 获取信息并报名参加活动
     */
    val signInActivityInfoLiveDate = MutableLiveData<Pair<Int,String>>()
    /**
     * Posts a pair of status and message. 0 with "" means success, 2 carries the server message
     * for code CONTENT00004, and 1 with "" covers any other error.
     */
    fun signInActivityInfo(id:String) {
        launchClientErrorResult(request = { signInActivityInfoCall(id) },
                success = { _, _, _ ->
                    signInActivityInfoLiveDate.postValue(Pair(0,""))
                },
                error = {code,msg,_,_,_->
                    if(code=="CONTENT00004"){
                        signInActivityInfoLiveDate.postValue(Pair(2,msg))
                    }else{
                        signInActivityInfoLiveDate.postValue(Pair(1,""))
                    }
                })
    }

    val getYearReportByUserIdLiveDate = MutableLiveData<GetYearReportByUserIdResult>()
    fun getYearReportByUserId() {
        // With no logged-in user id the request is skipped and no LiveData changes.
        if (AccountHelper.userId.isEmpty()) {
            return
        }

        // A null result is not posted, so observers keep their last value.
        launchClient(request = { HttpRepo.homeHealthService.getYearReportByUserId() }, success = { it, _, _ ->
            it?.also {
                getYearReportByUserIdLiveDate.postValue(it)
            }
        })
    }

    val updateYearReportLiveDate = MutableLiveData<Any>()
    fun updateYearReport(bean: GetYearReportByUserIdResult) {
        launchClient(request = { updateYearReportCall(bean) }, success = { it, _, _ ->
            it?.also {
                updateYearReportLiveDate.postValue(it)
            }
        }, error = updateYearReportToast)
    }

    val getPopupInfoLiveDate = MutableLiveData<PopInfoResult>()
    /**
     * All popup types share one LiveData. The type is copied into the result so observers can tell
     * which request an answer belongs to.
     */
    fun getPopupInfo(type: String) {
        launchClient(request = { HttpRepo.homeHealthService.getPopuInfo(type) },
                success = { it, _, _ ->
                    // The answer is tagged with the type it was asked for.
                    it?.also { result ->
                        result.type = type
                        getPopupInfoLiveDate.postValue(result)
                    }
                })
    }

    val addUserActivitiesRecordLiveDate = MutableLiveData<Any>()
    fun addUserActivitiesRecord(id: String) {
        launchClient(request = { addUserActivitiesRecordRequest(id) }, success = { it, _, _ ->
            it?.also {
                addUserActivitiesRecordLiveDate.postValue(it)
            }
        }, error = { msg, _, _ -> showAddUserActivitiesRecordMessage(msg) })
    }

    val updatePopupStatusLiveDate = MutableLiveData<Any>()
    fun updatePopupStatus(type: String? = null, bean: PopDataDTO? = null) {
        // A null bean returns without a request; type may stay null and is passed on as is.
        bean ?: return
        launchClient(request = { updatePopupStatusCall(bean, type) }, success = { it, _, _ ->
            it?.also {
                updatePopupStatusLiveDate.postValue(it)
            }
        }, error = updatePopupStatusToast)
    }

    /**
     * 保存运动记录
     */
    fun saveUserTrainingRecord(bean: SaveTrainingRequest,file: File,callback: ((bean: SaveTrainingRequest,file: File)->Unit)) {
        // The callback gets the original bean and file rather than the server response; errors go
        // to saveUserTrainingRecordNoOp.
        launchClient(request = { saveUserTrainingRecordCall(bean) },
                success = { _, _, _ -> callback(bean, file) },
                error = saveUserTrainingRecordNoOp, showLoading = true)
    }

    /**
     * 获取是否存在群聊未读消息
     */
    fun getMdtGroupUnReadMsgCount(callback: ((hasNewMsg: Boolean, unReadCount: Int) -> Unit)) {
        // The caller's callback is wrapped by mdtGroupUnReadMsgCountCallback, which receives the
        // RongIMClient conversation list and reports whether there are unread messages.
        RongIMClient.getInstance().getConversationList(mdtGroupUnReadMsgCountCallback(callback))
    }

    fun initDictionaryList() {
        // A null list is not saved, so any existing dictionary stays in place.
        launchClient(request = { requestDictionaryList() }, success = { list, _, _ -> list?.let { saveDictionaryList(it) } })
    }

    /**
     * 检查是否需要展示评价弹框
     */
    fun getServiceEvaluationDialogInfo(callback:  ((requestDone: Boolean, dialogOptions: ServiceEvaluationDialog.DialogOptions?) -> Unit)) {
        // The service evaluation is the popup of type "4".
        launchClient(request = { HttpRepo.homeHealthService.getPopuInfo("4") },
            success = { it, _, _ ->
                val data = it?.data
                callback(true, if (it?.isPopup == true && data != null) ServiceEvaluationDialog.DialogOptions(id = data.id, days = data.serviceDays) else null)
            },
            error = { _, _, _ -> callback(false, null) }, showLoading = true)
    }

    /**
     * 确认服务评价
     */
    fun confirmServiceEvaluation(id: String, score: Int, callback: ((isSuccess: Boolean,failMsg: String) -> Unit) ) {
        // A null message from either the success or the failure helper reaches the caller as an
        // empty string.
        launchClient(request = { confirmServiceEvaluationRequest(id, score) },
            success = { _, _, _ -> confirmServiceEvaluationSuccess { ok, msg -> callback(ok, msg.orEmpty()) } },
            error = { msg, _, _ -> confirmServiceEvaluationFailure(msg) { ok, m -> callback(ok, m.orEmpty()) } }, showLoading = true)
    }


}
