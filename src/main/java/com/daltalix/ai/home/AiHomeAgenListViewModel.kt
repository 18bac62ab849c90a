/*
 * Shows the home screen's agent list from a local cache, then refreshes it from the network.
 * initData renders the cached MDTListData at once, then calls getAiAgentList and, only on success
 * with a non-empty list, saves that list and re-renders from the cache, so uiState always reflects
 * what the cache holds.
 */
package com.daltalix.ai.home

import com.daltalix.ai.AIViewModel
import com.daltalix.common.bean.ai.MDTListData
import com.daltalix.common.helper.AiHomeMdtListCache
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class AiHomeAgenListViewModel : AIViewModel() {

    val uiState = MutableStateFlow(AiHomeAgenListUiState())

    fun initData() {
        // 先显示本地缓存
        initAgentList()
        // 再拉取最新列表，成功且非空时写入缓存并刷新
        getAiAgentList { isSuccess, errorMessage, data ->
            if (isSuccess && !data.isNullOrEmpty()) {
                AiHomeMdtListCache.save(data)
                initAgentList()
            }
        }
    }

    private fun initAgentList() {
        uiState.update { current ->
            val data = AiHomeMdtListCache.get()
            val items = data.map { it.toAgentItem() }
            current.copy(agentList = items)
        }
    }

    /**
     * A null or non-numeric userCount counts as 0, so the label is "0人使用".
     */
    fun MDTListData.toAgentItem(): AiHomeAgenListUiState.AgentItem {
        return AiHomeAgenListUiState.AgentItem(
            id = this.id,
            title = this.name,
            imageUrl = this.headImg.orEmpty(),
            desc = this.goodAt.orEmpty(),
            useCount = (this.userCount?.toLongOrNull() ?: 0L).roundToString() + "人使用",
            originData = this
        )
    }

    /**
     * Values up to 9999 print as-is; larger ones are divided by 10000 and rounded half-up to one
     * decimal plus "万". For example, 12345 gives "1.2万" and 99999 gives "10.0万".
     */
    private fun Long.roundToString(): String {
        if (this > 9999){
            return BigDecimal(this).divide(BigDecimal(10000), 1, RoundingMode.HALF_UP).toString() + "万"
        }else{
            return this.toString()
        }
    }
}
