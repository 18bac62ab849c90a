package com.daltalix.fhrinstruments.homehealth.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.bean.LabelInfo
import com.daltalix.common.bean.MkServiceConfigVO
import com.daltalix.common.bean.MkServiceRecordDetailBO
import com.daltalix.common.bean.ScoreInfo
import com.daltalix.common.upload.bean.MonitorData
import com.daltalix.common.utils.toast
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.fhrinstruments.fhr.monitor.twins.FetalHeartLoacalData
import com.daltalix.fhrinstruments.fhr.monitor.twins.device.FileUtils
import com.daltalix.fhrinstruments.homehealth.bean.Statistics
import com.daltalix.fhrinstruments.homehealth.bean.TemperatureChart
import com.daltalix.fhrinstruments.homehealth.bean.TemperatureHistoryData
import com.daltalix.fhrinstruments.homehealth.bean.WeightHistoryData
import kotlinx.coroutines.launch
import okio.Path
import okio.Path.Companion.toPath

open class HomeHealthViewModel : BaseViewModel() {

    var isUploaded2 = false


    fun saveOrUpdateMonitorDataRecordList(monitorData: MonitorData, remarksString: String, mkServiceConfigVO: MkServiceConfigVO?) {
        // Cleared for each new record so that its second file is uploaded again; it stays true
        // after a retry so a second file that already went up is not sent twice.
        isUploaded2 = false  //新增一条数据 要重置
        launchClientErrorResult(
            first = saveOrUpdateMonitorDataRecordList1(monitorData),

            second = saveOrUpdateMonitorDataRecordList2(mkServiceConfigVO, this, monitorData, remarksString),
            error = { code, _, _, _: Boolean, data: MonitorData? ->
                LogCommon.d(">>>>", "")
                if ("C0352" == code) {
                    toast("监测时间过短")
                    showLoading.postValue(false)
                    //将上传状态置为-1  时长过短的数据 并通知刷新列表
                    val dataDao = FetalHeartLoacalData()
                    // A beginTime that is missing or not numeric falls back to 0L. upload = -1
                    // marks the record as too short so the list can show it.
                    dataDao.updateField(
                        monitorData.beginTime?.toLongOrNull()
                            ?: 0L
                    ) { it.upload = -1 }

                    updateIsUpdateC0352Data.postValue(true)
                    //刷新列表
                    LiveEventBus.get("action.update.heart_record").post("refresh")
                } else if ("C0353" == code) {
                    // With no service config, the appraisal is skipped, but the file uploads still
                    // run.
                    if (mkServiceConfigVO != null) {
                        saveAppraiseNew(
                            data?.id ?: "",
                            remarksString,
                            mkServiceConfigVO
                        )
                    }
                    // The uploads are keyed by this id, so it must be set before uploadFile2; with
                    // no id, an empty string is sent.
                    monitorData.id = data?.id

                    uploadFile2(monitorData)


                } else if ("C0354" == code) {
                    showLoading.postValue(false)
                    saveFaileC0354LiveData.postValue(data)
                } else {
                    saveFailLiveData.postValue(true)

                }
            },
            isShowError = false)
    }

    fun uploadFile2(item: MonitorData) {
        LogCommon.d(">>record up", "isUploaded2:$isUploaded2")
        // Order is file 2 first, then file 1. File 2 is skipped when already uploaded or when
        // there is no second file.
        if (!isUploaded2 && item.localFile2 != null) {
            uploadAudioFile(
                item.id ?: "",
                2,
                item.localFile2?.toPath(),
                onSuccess = {
                    uploadFile1(item)
                },
                onFailed = {
                    LogCommon.d(">>record up", "isUploaded2:onFailed")
                    saveFileFailData.postValue(true)
                })
        } else {
            uploadFile1(item)
        }
    }

    private fun uploadFile1(item: MonitorData): Unit {
        // Set before file 1 is sent, so a failure of file 1 followed by a retry through
        // uploadFile2 goes straight to file 1.
        isUploaded2 = true
        // With no localFile, nothing is posted and the local record is kept.
        if (item.localFile != null) {
            uploadAudioFile(
                item.id ?: "",
                1,
                item.localFile?.toPath(),
                onSuccess = {
                    LogCommon.d(">>record up", "isUploaded1:onSuccess url:$it")
                    //上传成功    删除本地数据
                    val dataDao = FetalHeartLoacalData()
                    dataDao.removeDataByBeginTime(item.beginTime?.toLong() ?: 0L)

                    deleteDaoData.postValue(true)
                    toast("上传成功")
                    //刷新列表
                    LiveEventBus.get("action.update.heart_record").post("refresh")
                },
                onFailed = {
                    LogCommon.d(">>record up", "isUploaded1:onFailed")
                    saveFileFailData.postValue(true)
                })
        }
    }

    private fun uploadAudioFile(
        id: String,
        fetalNumber: Int,
        filePath: Path?,
        onSuccess: (url: String) -> Unit,
        onFailed: () -> Unit
    ) {
        // An empty path, a missing file or a null path all count as success with an empty url, so
        // the chain carries on to the next file.
        filePath?.let {
            if (TextUtils.isEmpty(filePath.toString())) {
                toast("胎心音频路径" + "$fetalNumber" + "为空")
                onSuccess.invoke("")
                // return@let yields Unit, which is not null, so the run block below is not also
                // taken.
                return@let
            }
            if (!FileUtils.isFileExists(filePath)) {
                toast("胎心文件" + "$fetalNumber" + "不存在")
                onSuccess.invoke("")
                return
            }
            try {
                val filename = filePath.name
                // The file is read on the calling thread before the coroutine starts. Only errors
                // thrown here reach the catch below, not errors from the launched upload.
                val audioData = FileUtils.readFileAsByteArray(filePath)
                viewModelScope.launch {
                    uploadAudioFile11(id, fetalNumber, filename, audioData, this@HomeHealthViewModel, onSuccess, onFailed)
                }
            } catch (e: Exception) {
                toast("上传异常")
                onFailed.invoke()
                e.printStackTrace()
            }

        } ?: kotlin.run {
            toast("胎心音频路径" + "$fetalNumber" + "为空")
            onSuccess.invoke("")
        }
    }


    fun saveAppraiseNew(dataId: String, remarksString: String, mkServiceConfigVO: MkServiceConfigVO) {
        val mkServiceRecordDetailBO = MkServiceRecordDetailBO()
        mkServiceRecordDetailBO.businessId = dataId
        mkServiceRecordDetailBO.type = mkServiceConfigVO.type
        val scoreList = ArrayList<ScoreInfo>()

        // A null dimension still adds a ScoreInfo with a null id and score. A null dimension list
        // sends an empty score list.
        mkServiceConfigVO.dimensionVOList?.forEach {
            val scoreInfo = ScoreInfo()
            scoreInfo.serviceDimensionId = it?.id
            scoreInfo.value = it?.score

            val labelInfoList = ArrayList<LabelInfo>()
            // Only checked labels are sent. For example, three labels with one checked give a
            // labelList of size 1.
            it?.scoreLabels?.forEach { lababl ->
                if (lababl.isCheck) {
                    val labelInfo = LabelInfo()
                    labelInfo.id = lababl.id
                    labelInfo.name = lababl.label
                    labelInfoList.add(labelInfo)
                }
            }
            scoreInfo.labelList = labelInfoList

            scoreList.add(scoreInfo)
        }
        mkServiceRecordDetailBO.scoreList = scoreList
        mkServiceRecordDetailBO.serviceId = mkServiceConfigVO.serviceId
        mkServiceRecordDetailBO.description = remarksString
        launchClient(
            first = saveAppraiseNew2(mkServiceRecordDetailBO),
            second = saveAppraiseNew3(),
            error = saveAppraiseNew4(),
        )
    }


    //孕妇自检统计
    fun getMonitorStatistics(statistics: Statistics) {
         launchClient(
            first = getMonitorStatistics1(statistics),
            second = { m, _, _ -> monitorStatisticsList.postValue(m) },
            error = getMonitorStatistics3()
        )
    }

    fun selectJaundiceHistoryData(sugarData: Statistics) {//查询黄疸历史数据
         launchClient(
            first = selectJaundiceHistoryData1(sugarData),
            second = { m, _, _ -> jaundiceHistoryDataLiveData.postValue(m) },
            error = selectJaundiceHistoryData3()
        )
    }

    var temperatureChartLists: List<TemperatureChart>? = null

    fun selectTemperatureHistoryData(temperatureHistoryData: TemperatureHistoryData) {//查询体温历史数据
         launchClient(
            first = selectTemperatureHistoryData1(temperatureHistoryData),
            second = { m, _, _ ->
                temperatureChartLists =m
                temperatureChartList.postValue(temperatureChartLists?.toMutableList())
                                                        },
            error = selectTemperatureHistoryData3()
        )

    }

    var weightHistoryDataList: List<WeightHistoryData>? = null
    fun selectWeightHistoryData(temperatureHistoryData: TemperatureHistoryData) {//查询体重历史数据
        launchClient(
            first = selectWeightHistoryData1(temperatureHistoryData),
            second = { m, _, _ ->
                weightHistoryDataList =m
                weightHistoryDataLiveData.postValue(weightHistoryDataList?.toMutableList())
            },
            error = selectWeightHistoryData3()
        )

    }

    val temperatureChartList = MutableLiveData<List<TemperatureChart>>()
    val weightHistoryDataLiveData = MutableLiveData<List<WeightHistoryData>>()
    private val deleteDaoData = MutableLiveData<Boolean>()
    private val saveFileFailData = MutableLiveData<Boolean>()
}
