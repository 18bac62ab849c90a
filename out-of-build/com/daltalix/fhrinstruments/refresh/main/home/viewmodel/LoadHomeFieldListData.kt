/*
 * Loads the home column list for the current hospital and passes successful data to two view model
 * handlers. The callback gets the success flag before those handlers run, or false if the request
 * throws.
 */
package com.daltalix.fhrinstruments.refresh.main.home.viewmodel

import com.daltalix.account.AccountHelper
import com.daltalix.common.newNet.ResponseExceptionEnum
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.mmkv.toJson
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun loadHomeFieldListData(onDataLoaded :((Boolean) -> Unit)?, viewModel: HomeViewModel) {
  try {
        val service = HttpRepo.homeHealthService
        val hospitalId = AccountHelper.pregnancyInfo?.hospitalId ?: ""
        // A missing hospital id is sent as an empty string, and the request is still made.
        val result = service.getListByHosIdAndCodeV2("column_home2",false,false, hospitalId
        )
        val isSuccess = result.code == ResponseExceptionEnum.SUCCESS.code
        TimLog.json("loadHomeFieldListData: ${result.toJson()}")
        // This fires before the view model is updated, so the caller learns the outcome before the
        // new data is applied.
        onDataLoaded?.invoke(isSuccess)
        if (isSuccess) {
            viewModel.handleMoreFunctionData(result.data)
            viewModel.handleRecommendAdvertsData(result.data)
        } else {
            TimLog.i("get more data failed")
        }
    } catch (e: Exception) {
        TimLog.e("loadHomeListData failed: ${e.message}")
        onDataLoaded?.invoke(false)
    }
}
