/*
 * Collects drug search results into Compose state and drops any result whose keyword no longer
 * matches the current keyword. On success or cache results, it either replaces the list (when
 * reset is set) or appends the page's drugs, removing duplicates by id. It then updates the
 * current page and the has-more flag. Errors only show a toast and leave the list, page and flag
 * unchanged.
 */
package com.daltalix.kmp.mod_medicine.ui.widget

import androidx.compose.runtime.MutableState
import com.daltalix.kmp.mod_medicine.bean.Drug
import com.daltalix.kmp.mod_medicine.repository.MedicineRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.utils.toast.toast
import kotlinx.coroutines.flow.FlowCollector

internal class DrugPickerLoadPageCollector<T>(
    private val requestKeyword: String,
    private val reset: Boolean,
    private val keywordDelegate: MutableState<String>,
    private val drugsDelegate: MutableState<List<Drug>>,
    private val currPageDelegate: MutableState<Int>,
    private val hasMoreDelegate: MutableState<Boolean>
) : FlowCollector<ApiResult<MedicineRepository.DrugSearchPage>> {

    /**
     * The keyword check runs before the result type is inspected, so a stale error also shows no
     * toast.
     */
    override suspend fun emit(result: ApiResult<MedicineRepository.DrugSearchPage>) {
        /**
         * 远端结果回来时如果关键词已经变了，说明旧请求已经过期，直接放弃写回，避免列表被脏结果覆盖。
         */
        if (requestKeyword != keywordDelegate.value) return
        when (result) {
            is ApiResult.Success, is ApiResult.Cache -> {
                /**
                 * 这里同时兼容“成功直出”和“缓存回放”两类结果，统一把分页数据写回页面状态。
                 */
                val data = result.data ?: return
                // When appending, the first occurrence of each id is kept. For example, existing
                // [A, B] plus a page of [B, C] gives [A, B, C].
                drugsDelegate.value = if (reset) data.drugs else (drugsDelegate.value + data.drugs).distinctBy { it.id }
                currPageDelegate.value = data.currPage
                hasMoreDelegate.value = data.hasMore
            }

            is ApiResult.Error -> {
                /**
                 * 错误态只给轻提示，不清空当前列表。
                 */
                toast(result.message?.takeIf { it.isNotBlank() } ?: "药品搜索失败")
            }
        }
    }
}
