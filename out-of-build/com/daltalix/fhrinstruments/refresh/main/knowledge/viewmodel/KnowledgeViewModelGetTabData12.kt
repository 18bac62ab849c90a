/*
 * Turns the column-count beans into main-tab UI beans, drops EXPERT tabs when AI must be hidden,
 * then fills each tab's sub-tabs and ensures viewModel.pageData has a flow per sub-tab name.
 * TEACHING tabs finish at once, others when viewModel.getSubTabData answers; once every tab has
 * finished, the list goes to viewModel.mainTabList and callback gets true, and with no tabs
 * callback gets false.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge.viewmodel

import android.util.Log
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.utils.mmkv.toJson
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.KnowledgeEnum
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.httpbean.CountOrgnationColumnContentBean
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.httpbean.ListExistColumnCategoryBean
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeMainTabUiBean
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * 构建主Tab列表：每个主Tab先添加一个默认的全部subTab，再把getSubTabData返回的subTab数据添加到subTabList里面
 */
internal class KnowledgeViewModelGetTabData12(
    private val callback: ((Boolean) -> Unit)?,
    private val viewModel: KnowledgeViewModel
) {
    suspend operator fun invoke(v1: List<CountOrgnationColumnContentBean>?) {
        val mainTabList = v1?.map {
            // A null code or name becomes an empty string and a null count becomes 0.
            KnowledgeMainTabUiBean(KnowledgeEnum.createByCode(it.code), it.code ?: "", it.name ?: "", mutableListOf(), it.count ?: 0)
        }?.run {
            if (BaseApplication.needHideAi) {
                // 需要隐藏AI时，去掉EXPERT类型的Tab
                filter { it.enum != KnowledgeEnum.EXPERT }
            } else {
                this
            }
        } ?: listOf()

        // The empty case also covers filtering that removed every tab, e.g. only EXPERT tabs while
        // AI is hidden.
        if (mainTabList.isNotEmpty()) {
            // Compared with mainTabList.size, so publication waits for the last reply whatever
            // order the replies arrive in.
            var addOkCount = 0

            fun onAddSubTabSuccess(mainTabIndex: Int, list: List<ListExistColumnCategoryBean>?) {
                // Each tab's first sub-tab is this default "全部" entry, the only one built with
                // true; only POPULARIZATION gets a fixed id, others an empty one.
                val defSubTabId = when (mainTabList[mainTabIndex].enum) {
                    KnowledgeEnum.POPULARIZATION -> {
                        // 健康科普使用固定的subTabId
                        "1502118124200189953"
                    }

                    else -> {
                        ""
                    }
                }

                mainTabList[mainTabIndex].subTabList.add(
                    KnowledgeMainTabUiBean.SubTabUiBean(defSubTabId, "全部", true)
                )

                // pageData is keyed by main-tab name, then sub-tab name; existing entries are left
                // alone, so flows already stored survive a rebuild.
                if (!viewModel.pageData.containsKey(mainTabList[mainTabIndex].name)) {
                    viewModel.pageData[mainTabList[mainTabIndex].name] = mutableMapOf()
                }

                if (!viewModel.pageData[mainTabList[mainTabIndex].name]!!.containsKey("全部")) {
                    viewModel.pageData[mainTabList[mainTabIndex].name]!!["全部"] = MutableStateFlow(emptyList())
                }

                if (!list.isNullOrEmpty()) {
                    list.forEach {
                        val name = it.name ?: ""
                        mainTabList[mainTabIndex].subTabList.add(
                            KnowledgeMainTabUiBean.SubTabUiBean(it.id ?: "", name, false)
                        )
                        // A blank-named sub-tab still shows in subTabList but gets no pageData
                        // flow.
                        if (name.isNotBlank()) {
                            if (!viewModel.pageData[mainTabList[mainTabIndex].name]!!.containsKey(name)) {
                                viewModel.pageData[mainTabList[mainTabIndex].name]!![name] = MutableStateFlow(emptyList())
                            }
                        }
                    }
                }
                Log.e("qqzzxx", "getTabData, mainTab: ${mainTabList[mainTabIndex].toJson()}")

                addOkCount++

                if (addOkCount == mainTabList.size) {
                    // 更新mainTabList
                    viewModel.mainTabList.value = mainTabList
                    callback?.invoke(true)
                }
            }

            // Example: with three tabs, one of them TEACHING, the counter reaches 1 at once, then
            // 2 and 3 as the other two replies arrive; only the third call publishes.
            mainTabList.forEachIndexed { index, it ->
                // 如果是健康教学，则不需要调用 getSubTabData 接口，直接返回成功（注意！因为这种情况是没有请求，就没有数据返回，因此后面要把 onAddSubTabSuccess 的list参数设置成null）
                if (it.enum == KnowledgeEnum.TEACHING) {
                    onAddSubTabSuccess(index, null)
                } else {
                    viewModel.getSubTabData(it.code, it.enum.categoryId) { existColumnData ->
                        onAddSubTabSuccess(index, existColumnData)
                    }
                }
            }
        } else {
            callback?.invoke(false)
        }
    }
}
