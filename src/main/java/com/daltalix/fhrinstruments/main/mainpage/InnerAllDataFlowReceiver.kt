/*
 * Forwards each emitted home list, null included, to the view model's list LiveData, then posts
 * that refreshing has ended.
 */
package com.daltalix.fhrinstruments.main.mainpage

import com.daltalix.fhrinstruments.main.bean.MainHomeBean
import kotlinx.coroutines.flow.FlowCollector

internal class InnerAllDataFlowReceiver(private val viewModel: HomePageViewModel) : FlowCollector<MutableList<MainHomeBean>?> {
	override suspend fun emit(value: MutableList<MainHomeBean>?) {
		viewModel.mainHomeBeanLiveData.postValue(value)
		viewModel.refreshEnd.postValue(true)
	}
}
