package com.daltalix.fhrinstruments.main

import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.DictionaryByParentId
import com.daltalix.common.net.HttpRepo
import com.daltalix.common.utils.Constant

/** Fetches the app-wide dictionary from the backend. */
internal suspend fun requestDictionaryList(): BaseResponse<List<DictionaryByParentId>> =
    HttpRepo.baseService.getDictionaryList(Constant.getDictionaryIdList())
