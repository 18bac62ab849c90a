/*
 * Requests one page of a hospital's doctors, filtered by department, job title and doctor name.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.shoppingmall.bean.DoctorInfo
import kotlin.jvm.internal.Ref

/**
 * Reads the page number from the shared ref at call time, and takes the page size from the view
 * model.
 */
internal suspend fun fetchHospitalDoctorPage(
    departmentId: String,
    jobTitle: String,
    hospitalId: String,
    pageNo: Ref.IntRef,
    viewModel: FillOrderViewModel,
    doctorName: String
): BaseResponse<DoctorInfo> = HttpRepo.homeHealthService.getHospitalDoctorPage(
    departmentId,
    jobTitle,
    hospitalId,
    pageNo.element,
    viewModel.pageSize,
    doctorName
)
