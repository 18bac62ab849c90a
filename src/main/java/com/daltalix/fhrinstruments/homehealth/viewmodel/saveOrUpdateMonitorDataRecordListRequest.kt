/*
 * Passes the upload-package MonitorData to the service's saveOrUpdateMonitorData call, while the
 * request of the same shape in this package passes the home health bean instead.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.common.upload.bean.MonitorData
import com.daltalix.fhrinstruments.net.HttpRepo

internal suspend fun saveOrUpdateMonitorDataRecordListRequest(
        monitorData: MonitorData
    ) = HttpRepo.homeHealthService.saveOrUpdateMonitorData(monitorData)
