/*
 * Fetches one page of diagnostic records for a group, user and record type from the IM service.
 */
package com.daltalix.im.ui.chat

import com.daltalix.common.bean.BaseResponse
import com.daltalix.im.bean.ImportantInfoListBean
import com.daltalix.im.http.HttpRepo
import kotlin.jvm.internal.Ref

private suspend fun selectDiagnosticRecordPage(
    groupid: String,
    userId: String,
    recordType: String,
    pageNum: Ref.IntRef
): BaseResponse<ImportantInfoListBean> {
    // Only reads pageNum.element, so moving to the next page is up to the caller.
    return HttpRepo.iMService.selectDiagnosticRecordByPage(
        groupid,
        userId,
        recordType,
        pageNum.element
    )
}
