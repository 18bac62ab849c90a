/*
 * Sends bean to saveAppraise on HttpRepo.homeHealthService and returns that call's result,
 * suspending until it finishes.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.bean.MkServiceRecordDetailBO
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun saveAppraiseRequest(bean: MkServiceRecordDetailBO)= HttpRepo.homeHealthService.saveAppraise(bean)
