/*
 * Turns a home-floor list result into AI tool entries and puts them ahead of the view model's
 * featureTools. One floor is chosen by the host's pregnancy status. VIP users lose one entry, and
 * only items with a name are kept. Failed or empty results leave state untouched.
 */
package com.daltalix.kmp.ai.agent.askexpert

import com.daltalix.kmp.ai.bean.httprequest.OnGetHomeFloorListBean
import com.daltalix.kmp.ai.bean.uistate.AgentToolBean
import com.daltalix.kmp.ai.repository.BaseFlowResult
import com.daltalix.kmp.overseas.utils.HostProfileBridge

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class AiToolsCollector(
    private val viewModel: AskExpertAgentViewModel
) : FlowCollector<BaseFlowResult<List<OnGetHomeFloorListBean>>> {
    override suspend fun emit(value: BaseFlowResult<List<OnGetHomeFloorListBean>>) {
        if (value.success && !value.data.isNullOrEmpty()) {
            // A null profile or status falls to the else branch and picks ai_tool_4; status 4
            // picks ai_tool_3.
            val pregnancyProfile = HostProfileBridge.getPregnancyProfile()
            // 根据孕育状态选择对应的工具楼层
            val floor = when (pregnancyProfile?.status?.toString()) {
                "0" -> value.data.find { it.code == "ai_tool_1" }
                "1" -> value.data.find { it.code == "ai_tool_2" }
                "4" -> value.data.find { it.code == "ai_tool_3" }
                else -> value.data.find { it.code == "ai_tool_4" }
            }
            // 检测VIP状态展示
            val vipContent = if (HostProfileBridge.getUserInfo()?.isVip == true) {
                // VIP users lose the entry whose pageUrl is the report-interpret route, while
                // other users get the floor content unchanged.
                floor?.content?.filter { it.pageUrl != "AngelDoctor://ReportInterpret" }
            } else {
                floor?.content
            }
            // If no floor code matches, floor is null and aiTools becomes null, so the later check
            // skips the update.
            val aiTools = vipContent?.mapNotNull { content ->
                if (!content.name.isNullOrBlank()) {
                    AgentToolBean(
                        name = content.name,
                        imageUrl = content.imageUrl,
                        jumpUrl = content.pageUrl
                    )
                } else {
                    null
                }
            }
            if (!aiTools.isNullOrEmpty()) {
                // 新获取的AI工具排在已有工具之前
                val currentTools = viewModel.featureTools.value
                // For example, a current list of [健康报告] plus two fetched tools gives [tool1,
                // tool2, 健康报告].
                viewModel.featureTools.update {
                    if (!currentTools.isNullOrEmpty()) aiTools + currentTools
                    else aiTools
                }
            }
        }
    }
}
