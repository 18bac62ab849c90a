/*
 * When a MonitorData result arrives, it records the result's id on the activity's session data and
 * saves that data to the local store. It then builds an appraisal from the service's dimensions
 * and checked labels, queues the data for upload and closes the screen. A null value is ignored.
 * The order of steps matters: the stored record, the appraisal's businessId and the upload
 * listener key all read monitorData.id only after it has been copied from the result.
 */
package com.daltalix.fhrinstruments.fetalheart.activity

import androidx.lifecycle.Observer

import com.daltalix.common.bean.LabelInfo
import com.daltalix.common.bean.MkServiceRecordDetailBO
import com.daltalix.common.bean.ScoreInfo
import com.daltalix.common.upload.MonitorData
import com.daltalix.common.upload.Uploader

internal class UploadObserver<T>(val activity: FetalheartMonitorActivity) : Observer<MonitorData?> {
    override fun onChanged(t: MonitorData?) {
        if (t != null) {
            activity.upLoadMonitorData = t
            activity.monitorData?.id = activity.upLoadMonitorData.id
            // Update the locally stored record for this session if there is one, otherwise insert it
            val activityFindMonitorData = activity.monitorDataDao?.getByUserId(activity.startTime.toString())
            if (activityFindMonitorData != null) {
                activityFindMonitorData.id = activity.monitorData.id
                activityFindMonitorData.localFile = activity.monitorData.localFile
                activity.localDates = activityFindMonitorData
                // An existing record is marked with isLocal 0, exposed as localDates, and written
                // back in place, so no second row is inserted for the same start time.
                activityFindMonitorData.isLocal = 0
                activity.monitorDataDao?.updateAll(activityFindMonitorData)
            } else {
                activity.monitorDataDao?.insertAll(activity.monitorData)
            }
            val mkServiceRecordDetailBO = MkServiceRecordDetailBO()
            mkServiceRecordDetailBO.businessId = activity.monitorData.id
            mkServiceRecordDetailBO.type = activity.mkServiceConfigVOIntent?.type
            // There is one ScoreInfo per dimension, and it keeps only labels whose isCheck is
            // true. For example, a dimension with label A checked and label B unchecked yields
            // labelList [A], and one with no checked labels yields an empty list.
            val scoreList = arrayListOf<ScoreInfo>()
            activity.mkServiceConfigVO?.dimensionVOList?.forEach { dimensionVO ->
                val scoreInfo = ScoreInfo()
                scoreInfo.serviceDimensionId = dimensionVO?.id
                scoreInfo.value = dimensionVO?.score
                val labelList = arrayListOf<LabelInfo>()
                dimensionVO?.scoreLabels?.forEach {
                    if (it.isCheck) {
                        val labelInfo = LabelInfo()
                        labelInfo.id = it.id
                        labelInfo.name = it.label
                        labelList.add(labelInfo)
                    }
                }
                scoreInfo.labelList = labelList
                scoreList.add(scoreInfo)
            }
            mkServiceRecordDetailBO.scoreList = scoreList
            mkServiceRecordDetailBO.serviceId = activity.mkServiceConfigVOIntent?.serviceId
            mkServiceRecordDetailBO.description = activity.remarksString
            // An abnormal exit skips saving the appraisal, but the data is still queued for upload
            // and the screen still closes.
            if (!activity.isAbnormalExit) {
                activity.mViewModel.saveAppraise(mkServiceRecordDetailBO)
            }

            Uploader.instant.enqueue(activity.monitorData)
            // The listener is keyed by the data's id and is added right after the data is
            // enqueued.
            Uploader.instant.addListener(activity.monitorData.id.orEmpty(),UploadListener(this@UploadObserver))
            activity.hideLoading()
            activity.backActivity()
        }
    }
}
