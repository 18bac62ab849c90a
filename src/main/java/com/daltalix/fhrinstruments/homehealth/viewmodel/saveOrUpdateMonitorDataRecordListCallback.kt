package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.common.bean.MkServiceConfigVO
import com.daltalix.common.upload.bean.MonitorData

// Saves the appraisal when a service config is given, then uploads the record using the returned id.
internal suspend fun HomeHealthViewModel.saveOrUpdateMonitorDataRecordListCallback(
        monitorData: MonitorData,
        mkServiceConfigVO: MkServiceConfigVO?,
        remarksString: String,
        data: MonitorData?
    ) {
        // The appraisal is saved only when a service config is present.
        mkServiceConfigVO?.let {
            // If data or its id is null, an empty id is passed.
            saveAppraiseNew(data?.id ?: "", remarksString, it)
        }
        // This overwrites any existing id, with null when data is null.
        monitorData.id = data?.id
        // The upload runs whether or not an appraisal was saved.
        uploadFile2(monitorData)
    }
