/*
 * Loads one page of course clock-in records by forwarding the page number and page size to the
 * sport service.
 */
package com.daltalix.kmp.mod_sport.repository

import com.daltalix.kmp.mod_sport.bean.SportClockInRecordItemBean
import com.daltalix.kmp.overseas.bean.BaseListEntity
import com.daltalix.kmp.overseas.net.bean.BaseResponse

suspend fun SportRepository.getSportsCourseRecordListRequest(
    pageNum: Int,
    pageSize: Int
): BaseResponse<BaseListEntity<SportClockInRecordItemBean>> {
    // Named arguments keep pageNum and pageSize matched to the right parameters even though both
    // are Int.
    return this.sportService.getSportsCourseRecordList(
        pageNum = pageNum,
        pageSize = pageSize
    )
}
