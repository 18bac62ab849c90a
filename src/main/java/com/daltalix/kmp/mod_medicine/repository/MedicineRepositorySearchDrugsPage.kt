/*
 * Fetches one page of drug definitions with type 1, category 3 and status 0 fixed. Only paging and
 * the name vary, and a null name is passed on unchanged.
 */
package com.daltalix.kmp.mod_medicine.repository

import com.daltalix.kmp.mod_medicine.bean.DefinitionCommonPage
import com.daltalix.kmp.mod_medicine.bean.DefinitionCommonRequest
import com.daltalix.kmp.overseas.net.bean.BaseResponse

suspend fun MedicineRepository.requestSearchDrugsPage(
    pageSize: Int,
    pageNum: Int,
    name: String?,
): BaseResponse<DefinitionCommonPage> = service.getDefinitionCommonByParam(
    DefinitionCommonRequest(
        type = 1,
        pageSize = pageSize,
        pageNum = pageNum,
        category = 3,
        status = 0,
        name = name,
    ),
)
