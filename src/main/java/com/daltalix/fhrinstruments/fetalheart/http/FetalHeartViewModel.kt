/*
 * Drives the network calls behind the fetal-heart screens and publishes each result into a
 * MutableLiveData field that the UI observes. Each public method hands launchClient or
 * launchClientErrorResult from BaseViewModel a request (a lambda or a prebuilt value) plus success
 * and error callbacks. The callbacks map responses onto fields, mostly with postValue, so they
 * work whatever thread the callback runs on. Some calls split failures into their own LiveData,
 * and a successful monitor save also broadcasts on LiveEventBus. The methods need no calling order
 * among themselves and share state only through these fields.
 */
package com.daltalix.fhrinstruments.fetalheart.http

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.bean.FirmwareUpdateBean
import com.daltalix.common.bean.MkServiceConfigVO
import com.daltalix.common.bean.MkServiceRecordDetailBO
import com.daltalix.common.upload.bean.MonitorData
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.fetalheart.bean.FetalHeartReport
import com.daltalix.fhrinstruments.fetalheart.bean.NewFetalHeartHome
import com.daltalix.fhrinstruments.fhr.bean.FhrDeviceInfo
import com.daltalix.fhrinstruments.homehealth.bean.DeviceInfoBody
import com.daltalix.fhrinstruments.homehealth.bean.EquipmentByOne
import com.daltalix.fhrinstruments.homehealth.bean.EquipmentList
import com.daltalix.fhrinstruments.homehealth.bean.SugarHomePageData
import kotlinx.coroutines.launch

class FetalHeartViewModel : BaseViewModel() {
    /**
     * Set only from the success callback of getFirmwareUrlByParam; failures go to
     * firmwareUrlErrorLogger and never touch this field.
     */
    var anyLiveData: MutableLiveData<FirmwareUpdateBean> =
        MutableLiveData<FirmwareUpdateBean>()
    fun getFirmwareUrlByParam(
        battery: Int?,
        devmodelSn: String,
        model: String,
        name: String,
        versionCode: String,
    ) {
        launchClient(request = firmwareUrlRequest(battery, devmodelSn, model, name, versionCode), success = { bean, s, _ ->
            anyLiveData.postValue(bean)
        }, error = firmwareUrlErrorLogger)
    }

    val monitorLiveData = MutableLiveData<MonitorData>()
    val saveFaileC0353LiveData = MutableLiveData<MonitorData>()
    val monitorFailLiveData = MutableLiveData<String>()
    /**
     * Has three outcomes: on success the saved data goes to monitorLiveData and true is posted on
     * the "action.save.save_monitor_success" bus key for other listeners; an error whose code is
     * exactly "C0353" posts the error's MonitorData payload to saveFaileC0353LiveData; any other
     * code, such as "C0400", posts that code string to monitorFailLiveData.
     */
    fun saveOrUpdateMonitorData(monitorData: MonitorData) {
        launchClientErrorResult(request = { saveOrUpdateMonitorDataRequest(monitorData) },
            error = { code, _, _, _, typ ->
                if (code == "C0353") {
                    saveFaileC0353LiveData.postValue(typ)
                } else {
                    monitorFailLiveData.postValue(code)
                }
            }, success = { data, _, _ ->
                monitorLiveData.postValue(data)
                LiveEventBus.get<Boolean>("action.save.save_monitor_success").post(true)
            })
    }

    var equipmentByOneLiveData: MutableLiveData<EquipmentByOne> = MutableLiveData<EquipmentByOne>()
    var equipmentListLiveData: MutableLiveData<EquipmentList> = MutableLiveData<EquipmentList>()
    /**
     * Shows loading while it runs; on failure it posts false to equipmentByOneFaileLiveData,
     * declared further down, and toasts the error message.
     */
    fun getEquipmentByOne(userMedicineRecord: Int) {
        launchClient(request = { equipmentByOneRequest(userMedicineRecord) }, success = { any, s, i ->
            equipmentByOneLiveData.postValue(any)
        }, error = { s, i, any ->
            equipmentByOneFaileLiveData.postValue(false)
            toast(s)
        }, showLoading = true)
    }

    /**
     * Page arguments pass straight into the request; failures only reach
     * equipmentUserByParamToast, so equipmentListLiveData keeps its last value.
     */
    fun getEquipmentUserByParam(pageNum: Int, pageSize: Int) {
        launchClient(request = { equipmentUserByParamRequest(pageNum, pageSize) }, success = { any, s, i ->
            equipmentListLiveData.postValue(any)
        }, error = { m, c, f -> equipmentUserByParamToast(m) })
    }

    var realTimeLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    /**
     * Only the exact string "1" maps to true, so "0", null or any other reply posts false.
     */
    fun getRealTimeSwitch() {
        launchClient(request = realTimeSwitchRequest, success = { s, _, _ ->
            if ("1" == s) {
                realTimeLiveData.postValue(true)
            } else {
                realTimeLiveData.postValue(false)
            }
        },
            error = realTimeSwitchErrorToast)
    }

    fun stopReport() {
        launchClient(request = { stopReportRequest() }, success = { d, p, f -> stopReportError(d, p, f) }, error = { m, c, f -> stopReportFailure(m, c, f) })
    }

    fun incrementalReporting(report: FetalHeartReport) {
        launchClient(request = incrementalReportingRequest(report),
            success = incrementalReportingSuccessHandler,
            error = incrementalReportingErrorHandler
        )
    }

    /**
     * 没有归属关系 -- false
     */
    val equipmentOwnershipData = MutableLiveData<Boolean>()
    var equipmentByOneFaileLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    /**
     * A null count counts as 0, so only a positive count means owned: 2 gives true, while 0 or
     * null gives false. A failed request also posts false, so observers cannot tell "not owned"
     * from "request failed".
     */
    fun getEquipmentOwnership(deviceid: String) {
        launchClient(request = { equipmentOwnershipRequest(deviceid) }, success = { res, s, i ->
            if ((res ?: 0) > 0) {
                equipmentOwnershipData.postValue(true)
            } else {
                equipmentOwnershipData.postValue(false)
            }
        },
            error = { s, i, any ->
                equipmentOwnershipData.postValue(false)
                toast(s)
            })

    }

    /**
     * 胎心 - 绑定设备申请
     */
    var bindFetalEquipmentLiveData: MutableLiveData<FhrDeviceInfo> = MutableLiveData()
    var bindFetalEquipmentFailLiveData: MutableLiveData<String> = MutableLiveData()
    fun bindFetalEquipment(deviceInfoBody: DeviceInfoBody?) {
        // The call runs inside viewModelScope.launch. The success handler gets the original
        // deviceInfoBody along with the server reply, so bindFetalEquipmentSuccess can use both.
        viewModelScope.launch {
            launchClient(request = { bindFetalEquipmentRequest(deviceInfoBody!!) },
                success = { d, p, f -> bindFetalEquipmentSuccess(deviceInfoBody, d) },
                error = { m, c, f -> bindFetalEquipmentFailure(m) })
        }
    }


    /**
     * 胎心 - 绑定设备申请
     */
    fun saveOrUpdateEquipmentUser(deviceInfoBody: DeviceInfoBody?) {
        launchClient(request = { saveOrUpdateEquipmentUserRequest(deviceInfoBody!!) },
            success = { d, p, f -> saveOrUpdateEquipmentUserError(d, p, f) },
            error = { m, c, f -> saveOrUpdateEquipmentUserFailure(m, c, f) })
    }

    /**
     * A null code becomes an empty string through orEmpty before the request is built. The result
     * lands in getServiceConfigByCodeLiveData, which is declared below but set up during
     * construction, before any method can run.
     */
    fun getServiceConfigByCode(code: String?) {
        launchClient(request = serviceConfigRequest(code.orEmpty()),
            success = { mkServiceConfigVO, s, i ->
                getServiceConfigByCodeLiveData.postValue(mkServiceConfigVO)
            },
            error = serviceConfigErrorHandler)
    }

    var getServiceConfigByCodeLiveData: MutableLiveData<MkServiceConfigVO> =
        MutableLiveData<MkServiceConfigVO>()

    /**
     * 保存服务评价
     */

    fun saveAppraise(mkServiceRecordDetailBO: MkServiceRecordDetailBO?) {
        launchClient(request = saveAppraiseRequest(mkServiceRecordDetailBO!!),
            success = saveAppraiseSuccessHandler,
            error = saveAppraiseErrorToast)
    }

    var newFetalHeartHomeList: MutableLiveData<NewFetalHeartHome> =
        MutableLiveData<NewFetalHeartHome>()
    var fetalHeartHomeListFail: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    /**
     * Shows loading while it runs; on failure it flags fetalHeartHomeListFail true, setting value
     * directly instead of posting, then toasts the message.
     */
    fun getFetalHeartHomePageData(sugarHomePageData: SugarHomePageData) {
        launchClient(request = { fetalHeartHomePageDataRequest(sugarHomePageData) },
            success = { newFetalHeartHome, s, i ->
                newFetalHeartHomeList.postValue(newFetalHeartHome)
            },
            error = { s, i, any ->
                fetalHeartHomeListFail.value = true
                toast(s)
            }, showLoading = true)
    }

    var compatibleBluetoothListLiveData: MutableLiveData<List<String>> = MutableLiveData()
    var compatibleBluetoothListFailLiveData: MutableLiveData<String> = MutableLiveData()
    /**
     * A null type becomes an empty string. Null entries are dropped from the returned list, so
     * [null, "A"] posts ["A"], and a null list posts null. showLoading defaults to false, unlike
     * the equipment and home-page calls.
     */
    fun getCompatibleBluetoothList(type: String?, showLoading: Boolean = false) {
        launchClient(request = { compatibleBluetoothListRequest(type.orEmpty()) },
            success = { list, s, i ->
                compatibleBluetoothListLiveData.postValue(list?.filterNotNull())
            },
            error = { s, i, any ->
                compatibleBluetoothListFailLiveData.postValue(s)
            }, showLoading = showLoading)
    }


}
