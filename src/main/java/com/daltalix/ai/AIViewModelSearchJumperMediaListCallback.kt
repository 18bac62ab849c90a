/*
 * Logs the fetched related-video list and attaches it to the answer item before handing that item
 * to the callback.
 */
package com.daltalix.ai

import com.daltalix.ai.bean.SessionDetailResult
import com.daltalix.common.bean.ai.AiAnswerRelatedVideoItem
import com.daltalix.common.utils.log.TimLog

private suspend fun AIViewModel.searchJumperMediaListCallback(
    item: SessionDetailResult?,
    callback: (SessionDetailResult?) -> Unit,
    data: List<AiAnswerRelatedVideoItem>
) {
    TimLog.i("get ai video list: $data")
    // When the item is null, the assignment is skipped and the callback receives null.
    item?.knowledgeVideoList = data
    callback.invoke(item)
}
