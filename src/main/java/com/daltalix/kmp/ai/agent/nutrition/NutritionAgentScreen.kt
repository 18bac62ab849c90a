/*
 * Renders the nutrition agent chat by filling BaseAgentScreen's slots: a title from the view
 * model, a head view, sending of typed input and a diet-recording dialog. Both the head view and
 * the feature tool bar send clicks to onToolsClick. That function picks an action by the tool's
 * name: it logs an event, then opens a screen, the dialog, an H5 page or a native chat group. The
 * dialog's visibility is a view model flag, set by showDialog and cleared by hideDialog on
 * dismiss.
 */
package com.daltalix.kmp.ai.agent.nutrition

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.daltalix.kmp.ai.bean.uistate.AgentToolBean
import com.daltalix.kmp.ai.ui.dialog.RecordDietDialog
import com.daltalix.kmp.ai.ui.dialog.model.AgentDialogEnum
import com.daltalix.kmp.ai.ui.screen.BaseAgentScreen
import com.daltalix.kmp.ai.ui.screen.CommonAiScreenTitleView
import com.daltalix.kmp.ai.utils.navigateNativeH5Page
import com.daltalix.kmp.lib.eventtracking.EventTracking
import com.daltalix.kmp.lib.eventtracking.event.catalog.NutritionAgentEventKeys
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostNavigator
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import com.daltalix.kmp.overseas.utils.StringUtils
import com.daltalix.kmp.overseas.utils.toast.toast
import route.ExerciseClockIn
import route.LocalNavController

/*** 热量分析师 */
@Composable
fun NutritionAgentScreen(viewModel: NutritionAgentViewModel) {
    // May be null, and is passed on as nullable, so navigation that needs it is silently skipped
    // when absent.
    val navController = LocalNavController.current
    return BaseAgentScreen(
        viewModel = viewModel,
        onFeatureToolsClick = { onToolsClick(viewModel, navController, it) },
        titleBar = {
            CommonAiScreenTitleView(
                title = viewModel.title.collectAsStateWithLifecycle().value
            )
        },
        headView = { headViewState ->
            if (headViewState is NutritionAgentHeadViewState) {
                // Any other head state type renders no head view at all.
                NutritionAgentHeadView(
                    viewState = headViewState,
                    onToolsClick = { onToolsClick(viewModel, navController, it) })
            }
        },
        onSendClick = {
            if (!StringUtils.isNullOrBlank(it)) {
                // Null or blank input is dropped here, so ask only receives text with visible
                // content.
                viewModel.ask(it)
            }
        },
        dialogContent = {
            val recordDietDialogFlag by viewModel
                .getDialogFlag(AgentDialogEnum.RECORD_DIET_DIALOG)
                .collectAsStateWithLifecycle()
            RecordDietDialog(visible = recordDietDialogFlag.show,
                onManualRecordClick = { scene: Int, date: String ->
                    NativeHostNavigator.open(
                        NativeHostRoute(
                            page = "add_diet", params = mapOf(
                                "type" to scene.toString(),
                            )
                        )
                    )
                }, onAiRecordClick = {
                    NativeHostNavigator.open(NativeHostRoute(page = "diet_ai_recognition"))
                }, onDismissRequest = { viewModel.hideDialog(AgentDialogEnum.RECORD_DIET_DIALOG) })
        })
}

/**
 * Handles taps from both the head view and the feature tool bar, so both surfaces behave
 * identically for the same tool.
 */
private fun onToolsClick(
    viewModel: NutritionAgentViewModel, navController: NavHostController?,
    tool: AgentToolBean
) {
    // Matches the tool's display name exactly; a name outside these four branches does nothing and
    // logs no event.
    when (tool.name) {
        "运动记录" -> {
            EventTracking.event(NutritionAgentEventKeys.clickNutritionAgentCheckIn)
            // 跳转到打卡记录
            navController?.navigate(ExerciseClockIn("record"))
        }

        "记录饮食" -> {
            EventTracking.event(NutritionAgentEventKeys.clickNutritionAgentDiet)
            // Only raises the flag; the dialog itself is drawn by dialogContent, which collects
            // the same flag.
            viewModel.showDialog(AgentDialogEnum.RECORD_DIET_DIALOG)
        }

        "AI营养方案" -> {
            EventTracking.event(NutritionAgentEventKeys.clickNutritionAgentScheme)
            // NutritionScheme AI营养方案
            navigateNativeH5Page(
                url = "#/aiNutritionPlan", params = mapOf("hideNavigation" to "1")
            )
        }

        "营养师服务" -> {
            EventTracking.event(NutritionAgentEventKeys.clickNutritionAgentMessage)
            // 营养师服务
            val headViewState =
                viewModel.chatUiState.value.headViewState as? NutritionAgentHeadViewState
            // The group id comes from the head state at tap time. If the state is not the
            // nutrition type or has no group id, this falls through to the toast.
            if (!StringUtils.isNullOrBlank(headViewState?.groupId)) {
                NativeHostNavigator.open(
                    NativeHostRoute(
                        page = "chat_group", params = mapOf(
                            "groupId" to headViewState?.groupId.orEmpty(),
                        )
                    )
                )
            } else {
                // Shown when no group id is available, telling the user the dietitian service
                // requires a purchase.
                toast("购买服务后可享受专属营养师服务")
            }
        }
    }
}
