/*
 * Loads pages of recommended knowledge, using viewModel.pageNum as a shared page cursor. The
 * cursor moves before the request and is rolled back after a failure, an exception or an empty
 * page. The callback reports success or failure, and the view model appends or replaces the list.
 */
package com.daltalix.fhrinstruments.refresh.main.home.viewmodel

import com.daltalix.common.newNet.ResponseExceptionEnum
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.mmkv.toJson
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun loadHomeRecommendKnowledgeData(
        isLoadMore: Boolean,
        viewModel: HomeViewModel,
        onDataLoaded: ((Boolean) -> Unit)?,
) {
        // For example, with pageNum at 3, a load-more requests page 4, and an empty result moves
        // it back to 3. A refresh sets it to 1, and a failed refresh leaves it at 0, so the next
        // load-more requests page 1 again.
        if (isLoadMore) {
            viewModel.run {
                pageNum += 1
            }
        } else {
            viewModel.run {
                pageNum = 1
            }
        }
        try {
            val service = HttpRepo.homeHealthService
            val result = service.getUserKnowledgeRecommendList(
                    pageNum = viewModel.pageNum,
                    pageSize = viewModel.pageSize
            )
            val isSuccess = result.code == ResponseExceptionEnum.SUCCESS.code
            TimLog.json("loadHomeRecommendKnowledgeData: ${result.toJson()}")
            onDataLoaded?.invoke(isSuccess)
            // An empty page still reports true to the callback, but it is treated as the end of
            // the list and the page is rolled back.
            if (isSuccess && !result.data.isNullOrEmpty()) {
                viewModel.handleRecommendKnowledgeData(isLoadMore, result.data)
            } else {
                viewModel.run {
                    pageNum -= 1
                }
            }
        } catch (e: Exception) {
            TimLog.e("loadHomeListData failed: ${e.message}")
            onDataLoaded?.invoke(false)
            viewModel.run {
                pageNum -= 1
            }
        }
}
