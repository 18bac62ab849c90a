/*
 * Finishes a session once a MonitorData arrives. The result's id is copied onto the activity's
 * monitorData, and the local record is updated or inserted through monitorDataDao. An appraisal is
 * built from the service config and saved. The data is then queued with Uploader before the
 * activity is left. A null value does nothing.
 */
package com.daltalix.fhrinstruments.fetalheart.early

import androidx.lifecycle.Observer
import com.daltalix.common.bean.LabelInfo
import com.daltalix.common.bean.MkServiceRecordDetailBO
import com.daltalix.common.bean.ScoreInfo
import com.daltalix.common.upload.MonitorData
import com.daltalix.common.upload.Uploader

internal class MonitorDataObserver<T>(private val activity: EarlyHeartMonitorActivity) : Observer<MonitorData> {

    override fun onChanged(data: MonitorData?) {
        data?.let {
            activity.upLoadMonitorData = data
            // The new id must be on monitorData before the local lookup, because both the updated
            // record and the appraisal's businessId read it from there.
            activity.monitorData?.id = activity.upLoadMonitorData.id
            // The lookup key is startTime as a string. If a record exists, it takes the new id and
            // localFile, becomes localDates and gets isLocal 0. Otherwise monitorData itself is
            // inserted.
            var localData = activity.monitorDataDao?.getByUserId(activity.startTime.toString())
            if (localData != null) {
                localData.id = (activity.monitorData.id)
                localData.localFile = (activity.monitorData.localFile)
                activity.localDates = localData
                localData.isLocal = 0
                activity.monitorDataDao?.updateAll(localData)
            } else {
                activity.monitorDataDao?.insertAll(activity.monitorData)
            }
            val mkServiceRecordDetailBO = MkServiceRecordDetailBO()
            mkServiceRecordDetailBO.businessId = (activity.monitorData.id)
            mkServiceRecordDetailBO.type = (activity.mkServiceConfigVOIntent?.type)
            //拼装评分数据
            val scoreInfoArrayList = arrayListOf<ScoreInfo>()
            // One ScoreInfo is added per dimension, even a null one. Only checked labels enter its
            // labelList: three labels with two checked give a list of two, and none checked gives
            // an empty list.
            activity.mkServiceConfigVO?.dimensionVOList?.forEach {
                val scoreInfo = ScoreInfo()
                scoreInfo.serviceDimensionId = (it?.id)
                scoreInfo.value = (it?.score)
                //拼装评分标签
                val labelInfoArrayList = arrayListOf<LabelInfo>()
                it?.scoreLabels?.forEach { l ->
                    if (l.isCheck) {
                        val labelInfo = LabelInfo()
                        labelInfo.id = (l.id)
                        labelInfo.name = (l.label)
                        labelInfoArrayList.add(labelInfo)
                    }
                }
                scoreInfo.labelList = (labelInfoArrayList)
                scoreInfoArrayList.add(scoreInfo)
            }
            mkServiceRecordDetailBO.scoreList = scoreInfoArrayList
            mkServiceRecordDetailBO.serviceId = (activity.mkServiceConfigVOIntent?.serviceId)
            mkServiceRecordDetailBO.description = (activity.remarksString)
            // On an abnormal exit the appraisal is built but not saved, while the upload below
            // still runs.
            if (!activity.isAbnormalExit) {
                activity.mViewModel.saveAppraise(mkServiceRecordDetailBO)
            }
            // The listener is registered under the same id right after enqueuing and before
            // backActivity leaves the screen.
            Uploader.instant.enqueue(activity.monitorData)
            Uploader.instant.addListener(activity.monitorData.id, MonitorUploadListener(this))
            activity.hideLoading()
            activity.backActivity()
        }
    }
}
