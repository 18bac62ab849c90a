/*
 * Caches one equipment user's assessment list on the view model and reports whether a given
 * assessment id is in that list.
 */
package com.daltalix.postpartum.home

import android.util.Log
import com.google.gson.Gson
import com.daltalix.postpartum.home.bean.AssessmentList

internal suspend fun checkDeviceSupportAssessmentList(
    viewModel: PostPartumHomeViewModel,
    equipmentUserId: String,
    assessmentId: String,
    resultCallBack: (Boolean) -> Unit,
    it: List<AssessmentList>?
) {
    // A null list is treated as empty, so the cache still gets an entry and the result is false.
    val assessmentList = it ?: emptyList()
    viewModel.assessmentCacheMap[equipmentUserId] = assessmentList
    Log.e("qqzzxx","checkDeviceSupportAssessment, 检查设备是否支持某评估方案, equipmentUserId: $equipmentUserId" +
            "  接口数据: ${Gson().toJson(assessmentList)}")

    // Matching is by exact id: for ids [a, b], assessmentId b gives true and c gives false.
    val targetAssessment = assessmentList.find { it.id == assessmentId }
    resultCallBack.invoke(targetAssessment != null)
}
