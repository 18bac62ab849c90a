/*
 * Converts a FetalHeartUpRequest into the nested MonitorData upload object. Header fields go on
 * MonitorData, and readings go into a MonitorDataRecord, which is wrapped in MonitorDatas and
 * attached as monitorData. Most null request values become 0, empty strings or empty lists, while
 * a few pass through unchanged. The holder keeps no state, so one instance can serve many
 * requests.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins

import com.daltalix.account.AccountHelper
import com.daltalix.common.upload.bean.FetalRecord
import com.daltalix.common.upload.bean.MonitorData
import com.daltalix.common.upload.bean.MonitorDataRecord
import com.daltalix.common.upload.bean.MonitorDatas
import com.daltalix.common.upload.bean.MoreFetalData
import com.daltalix.fhrinstruments.fhr.monitor.twins.bean.FetalHeartUpRequest
import java.util.concurrent.CopyOnWriteArrayList

class BuildMonitorHolder {
    fun buildUpMonitorData(request: FetalHeartUpRequest): MonitorData {
        val upData = MonitorData()
        upData.run {
            businessId = 1
            collectionType = 2      //0:不做区分 1-双人出诊 2-双胞胎
            userId = AccountHelper.userId
            monitorType = 1
            audioName = ""
            type = "0"
            isXibei = if (request.isXibei) 1 else 0
            // Missing times become "0". version reuses the begin time, so two uploads with the
            // same begin time carry the same version.
            beginTime = (request.beginTime ?: 0L).toString()
            endTime = (request.endTime ?: 0L).toString()
            equipmentMac = request.deviceMac ?: ""
            equipmentName = request.deviceName ?: ""
            // serialNumber is filled from the device name, the same value as equipmentName.
            serialNumber = request.deviceName ?: ""
            version = (request.beginTime ?: 0L).toString()
        }
        val monitorData = MonitorDataRecord()
        monitorData.run {
            val twinsDatas: MutableList<MoreFetalData> = ArrayList()
            // A second series is added only when more than one fetus is monitored. A null count is
            // treated as 0, so a count of 0 or 1 leaves moreFetalDatas empty.
            if ((request.monitorFetalNumber ?: 0) > 1) {
                twinsDatas.add(
                    MoreFetalData(
                        2, request.heartRateFirst2 ?: emptyList(),
                        request.fetalHeartSoundUrl2 ?: ""
                    )
                )
            }
            monitorFetalNumber = request.monitorFetalNumber
            moreFetalDatas = twinsDatas
            musicUrl = request.fetalHeartSoundUrl

            // Null lists become empty copies here, but the FetalRecord lists below stay null when
            // the request field is null.
            heartRateFirst = CopyOnWriteArrayList(request.heartRateFirst ?: emptyList())
            uterus = CopyOnWriteArrayList(request.uterus ?: emptyList())
            fetalMove = request.fetalMove?.map { FetalRecord(it) }?.toMutableList()
            fetalMoveAuto = request.fetalMoveAuto?.map { FetalRecord(it) }?.toMutableList()
            uterusReset = request.uterusReset?.map { FetalRecord(it) }?.toMutableList()
            fetalArousal = request.fetalArousal?.map { FetalRecord(it) }?.toMutableList()
            isAutoMove = if (request.isAfmSupported) 1 else 0
            nowMovement = request.nowMovement ?: 0
            lastMovement = request.lastMovement ?: 0
            discomfortFlag = request.discomfortFlag ?: 0

        }

        upData.run {
            descriptionField = request.message ?: ""
            fetalPosition = request.fetalPosition
            // A null recording mode defaults to 1.
            status = request.recordingMode ?: 1
            isLocal = request.isLocal
            isUpload = request.isUpload
            orderId = request.orderId ?: ""
            localFile = request.soundLocalPath
            localFile2 = request.soundLocalPath2
        }

        val data = MonitorDatas()
        data.data = monitorData
        upData.monitorData = data
        upData.billType = request.orderType ?: 0
        return upData
    }
}
