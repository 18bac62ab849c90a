package com.daltalix.kmp.mod_medicine.repository

import com.daltalix.kmp.mod_medicine.bean.DefinitionCommonPage
import com.daltalix.kmp.mod_medicine.bean.DefinitionCommonRequest
import com.daltalix.kmp.overseas.net.bean.BaseResponse

/**
 * Only pageSize, pageNum and name vary per call. The type and language codes are fixed for every
 * page request.
 */
private suspend fun MedicineRepository.searchDrugsPage(
    pageSize: Int,
    pageNum: Int,
    name: String,
): BaseResponse<DefinitionCommonPage> = service.getDefinitionCommonByParam(
    DefinitionCommonRequest(
        definitionType = 1,
        pageSize = pageSize,
        pageNum = pageNum,
        langType = 3,
        keywordLangType = 0,
        name = name,
    ),
)
