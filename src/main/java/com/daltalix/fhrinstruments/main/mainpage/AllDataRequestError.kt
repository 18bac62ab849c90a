package com.daltalix.fhrinstruments.main.mainpage

import com.daltalix.common.utils.toast
import com.daltalix.common.utils.log.TimLog
import com.daltalix.fhrinstruments.main.bean.MainHomeBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 首页
 */
internal val HomePageViewModel.allDataRequestError: suspend FlowCollector<List<MainHomeBean>>.(Throwable) -> Unit
	get() = {
		TimLog.e("home age view model all data error")
		toast("网络异常")
		refreshEnd.postValue(true)
	}
