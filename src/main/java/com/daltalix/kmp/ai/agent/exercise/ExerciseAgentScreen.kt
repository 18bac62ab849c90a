/*
 * Renders the exercise agent chat screen on top of BaseAgentScreen and connects its title, header,
 * tool buttons, recommend cards and send box to ExerciseAgentViewModel. Tool and card clicks go
 * through onToolsClick and onRecommendCardClick. These read the model's current chat and
 * appointment state at the moment of the click. They then navigate through the NavHostController,
 * open an H5 or native host page, or ask the model to show a tips dialog. Speech input is switched
 * off, and blank input never reaches model.ask.
 */
package com.daltalix.kmp.ai.agent.exercise

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.daltalix.kmp.ai.bean.uistate.AgentToolBean
import com.daltalix.kmp.ai.bean.uistate.RecommendCardBean
import com.daltalix.kmp.ai.ui.dialog.AgentTipsDialogOption
import com.daltalix.kmp.ai.ui.dialog.model.AgentDialogEnum
import com.daltalix.kmp.ai.ui.screen.BaseAgentScreen
import com.daltalix.kmp.ai.ui.screen.CommonAiScreenTitleView
import com.daltalix.kmp.ai.ui.screen.handleAgentRecommendCardClick
import com.daltalix.kmp.ai.utils.navigateNativeH5Page
import com.daltalix.kmp.lib.eventtracking.EventTracking
import com.daltalix.kmp.lib.eventtracking.event.catalog.ExerciseAgentEventKeys
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostNavigator
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import com.daltalix.kmp.overseas.utils.StringUtils
import route.CourseList
import route.ExerciseCourseDetails
import route.ExerciseHome
import route.Reservation
import route.LocalNavController

@Composable
fun ExerciseAgentScreen(model: ExerciseAgentViewModel) {
    // The helpers below take this controller as nullable and call navigate with ?., so a null
    // controller turns those clicks into no-ops.
    val navController = LocalNavController.current

    BaseAgentScreen(
        viewModel = model,
        supportSpeech = false,
        onFeatureToolsClick = { onToolsClick(model, navController, it) },
        onRecommendCardClick = { onRecommendCardClick(model, navController, it) },
        titleBar = {
            val title = model.title.collectAsStateWithLifecycle().value
            CommonAiScreenTitleView(title)
        },
        headView = { headViewState ->
            if (headViewState is ExerciseAgentHeadViewState) {
                // The header is drawn only when the head state is the exercise-specific type; any
                // other state renders nothing here.
                ExerciseAgentHeadView(
                    state = headViewState,
                    introduceClick = { model.showDialog(AgentDialogEnum.AGENT_INTRODUCE_DIALOG) },
                    onItemClick = { tool -> onToolsClick(model, navController, tool) },
                )
            }
        },
        onSendClick = { inputText ->
            if (!StringUtils.isNullOrBlank(inputText)) {
                // Null or whitespace-only input is dropped above, so ask only ever receives text
                // with visible content.
                model.ask(inputText)
            }
        },
    )
}

/**
 * Dispatches on the tool's display name, and each matching branch logs its own tracking event
 * before it acts; a name that matches none of the four branches is silently ignored.
 */
private fun onToolsClick(model: ExerciseAgentViewModel, navController: NavHostController?, tool: AgentToolBean) {
    when (tool.name) {
        "预约康复师" -> {
            EventTracking.event(ExerciseAgentEventKeys.clickExerciseAgentReservation)
            appointmentServiceResult(model, navController)
        }
        "运动打卡" -> {
            EventTracking.event(ExerciseAgentEventKeys.clickExerciseAgentHome)
            navController?.navigate(ExerciseHome)
        }
        "运动计划" -> {
            EventTracking.event(ExerciseAgentEventKeys.clickExerciseAgentPlan)
            val headState = model.chatUiState.value.headViewState
            val planId = (headState as? ExerciseAgentHeadViewState)?.planId
            // If the head state is not the exercise type, planId is null and the assess page opens
            // instead of the scheme page.
            if (StringUtils.isNullOrBlank(planId)) {
                navigateNativeH5Page("#/sportsAssess", emptyMap())
            } else {
                // The ?: "" fallback only satisfies the map's non-null type, since the blank check
                // above guarantees a value here.
                navigateNativeH5Page("#/sportsScheme", mapOf("schemeId" to (planId ?: ""), "hideNavigation" to "1"))
            }
        }
        "运动课程" -> {
            EventTracking.event(ExerciseAgentEventKeys.clickExerciseAgentCourse)
            navController?.navigate(CourseList("EXERCISE"))
        }
    }
}

/**
 * Course cards navigate by id and counselor cards reuse the appointment flow; the shared handler's
 * Boolean result goes back to BaseAgentScreen unchanged.
 */
private fun onRecommendCardClick(
    model: ExerciseAgentViewModel,
    navController: NavHostController?,
    card: RecommendCardBean,
): Boolean {
    return handleAgentRecommendCardClick(
        card = card,
        navigateToCourse = { courseId -> navController?.navigate(ExerciseCourseDetails(courseId)) },
        onCounselorCardClick = { appointmentServiceResult(model, navController) },
    )
}

/**
 * Reads the latest appointment state. If booking is possible, it opens the reservation page. For
 * V0004 it shows either the commodity page or a tips dialog. For any other code it shows a dialog
 * only when serviceMessage is non-blank, and otherwise does nothing.
 */
private fun appointmentServiceResult(model: ExerciseAgentViewModel, navController: NavHostController?) {
    val state = model.appointmentServiceState.value
    if (state.canAppointment) {
        navController?.navigate(Reservation())
        // Returning here keeps the purchase and message handling below from also running when
        // booking is possible.
        return
    }

    // V0004: open the commodity page when all its ids are known, otherwise show a purchase hint
    if (state.serviceCode == "V0004") {
        if (StringUtils.isNullOrBlank(state.commodityId) || StringUtils.isNullOrBlank(state.commodityCategoryServiceId) || StringUtils.isNullOrBlank(state.commodityHospitalId)) {
            // A null or blank serviceMessage ends up as the built-in fallback text through ifBlank
            // below.
            val tipsContent = state.serviceMessage ?: ""
            model.showDialog(
                AgentDialogEnum.AGENT_TIPS_DIALOG,
                AgentTipsDialogOption(
                    title = "温馨提示",
                    msg = tipsContent.ifBlank { "无运动康复服务，需要购买" },
                    rightBtnText = "我知道了",
                    rightBtnClick = { model.hideDialog(AgentDialogEnum.AGENT_TIPS_DIALOG) },
                )
            )
        } else {
            // All three ids are non-blank in this branch, so the ?: "" fallbacks never apply.
            NativeHostNavigator.open(
                NativeHostRoute(
                    page = "commodity_details",
                    params = mapOf(
                        "id" to (state.commodityId ?: ""),
                        "categoryServiceId" to (state.commodityCategoryServiceId ?: ""),
                        "hospitalId" to (state.commodityHospitalId ?: "")
                    )
                )
            )
        }
    } else if (!StringUtils.isNullOrBlank(state.serviceMessage)) {
        model.showDialog(
            AgentDialogEnum.AGENT_TIPS_DIALOG,
            AgentTipsDialogOption(
                title = "温馨提示",
                msg = state.serviceMessage ?: "",
                rightBtnText = "我知道了",
                rightBtnClick = { model.hideDialog(AgentDialogEnum.AGENT_TIPS_DIALOG) },
            )
        )
    }
}
