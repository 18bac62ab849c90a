/*
 * Binds a search key into a paged request: each call fetches sugar-control search results for that
 * key using the page number and size of the LoadMorePageBean it receives.
 */
package com.daltalix.fhrinstruments.main.mainpage

import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.ListEntity
import com.daltalix.common.bean.LoadMorePageBean
import com.daltalix.fhrinstruments.main.bean.SugarControlItemBean
import com.daltalix.fhrinstruments.net.HttpRepo

internal val listSugarControlSearchAPI = { searchKey: String ->
	val searchAPI: suspend (LoadMorePageBean) -> BaseResponse<ListEntity<SugarControlItemBean>> = {
		HttpRepo.homeHealthService.listSugarControlSearch(searchKey, it.pageNo, it.pageSize)
	}
	searchAPI
}
