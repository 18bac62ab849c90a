/*
 * Fetches the charging course list through the repository's sport service, always passing the
 * fixed argument 2.
 */
package com.daltalix.kmp.mod_sport.repository

import com.daltalix.kmp.mod_sport.bean.OnGetChargingCourseListBean
import com.daltalix.kmp.overseas.net.bean.BaseResponse

suspend fun SportRepository.getSportLessonListRequest(): BaseResponse<List<OnGetChargingCourseListBean>> {
    return this.sportService.getChargingCourseList(2)
}
