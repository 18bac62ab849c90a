package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.shoppingmall.bean.InsertOrEdit

/**
 * Suspends, so call it from a coroutine; the result is the service's response as returned.
 */
suspend fun insertOrEditRequest(bean: InsertOrEdit)= HttpRepo.homeHealthService.insertOrEdit(bean)
