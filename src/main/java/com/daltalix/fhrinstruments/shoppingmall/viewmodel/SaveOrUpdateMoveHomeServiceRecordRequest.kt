/*
 * Passes the NursingDetailBean to saveOrUpdateMoveHomeServiceRecord on HttpRepo.homeHealthService
 * and returns its result, suspending until that call finishes.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.fhrinstruments.main.bean.NursingDetailBean
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun saveOrUpdateMoveHomeServiceRecordRequest(bean: NursingDetailBean)= HttpRepo.homeHealthService.saveOrUpdateMoveHomeServiceRecord(bean)
