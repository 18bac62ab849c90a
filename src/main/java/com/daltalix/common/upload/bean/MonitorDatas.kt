package com.daltalix.common.upload.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * explain  : 监护数据封装对象
 */
@Parcelize
data class MonitorDatas(
        // 监护记录
        var data: MonitorDataRecord? = null,
        // 监护记录ID
        var monitorId: String? = null,
        // 监护结果
        var result: MonitorResult? = null
) : Parcelable
