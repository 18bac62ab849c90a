/*
 * Loads one filtered page of experts for a package, leaving all paging state with the caller.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.shoppingmall.bean.DoctorInfo
import kotlin.jvm.internal.Ref

internal suspend fun FillOrderViewModel.fetchPackageExpertPage(
    categoryServiceId: String?,
    hospitalId: String?,
    packageId: String?,
    pageNum: Ref.IntRef,
    departmentId: String?,
    position: String?,
    doctorName: String?
): BaseResponse<DoctorInfo> {
    // Only the page number is read from the IntRef; this call never advances it, so the caller
    // must. Null filters pass through as they are.
    return HttpRepo.homeHealthService.getPackageExpertValueList(
        categoryServiceId,
        hospitalId,
        packageId,
        pageNum.element,
        pageSize,
        departmentId,
        position,
        doctorName
    )
}
