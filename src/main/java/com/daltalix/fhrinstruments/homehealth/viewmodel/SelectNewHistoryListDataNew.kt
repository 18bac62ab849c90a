/*
 * Takes pageNo and pageSize from a LoadMorePageBean and passes them, after userid, to
 * selectNewHistoryListDataeEntity, returning its result.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.common.bean.LoadMorePageBean
import com.daltalix.fhrinstruments.net.HttpRepo

internal suspend fun selectNewHistoryListDataNew(userid:String,it: LoadMorePageBean) = HttpRepo.homeHealthService.selectNewHistoryListDataeEntity(userid,it.pageNo , it.pageSize )
