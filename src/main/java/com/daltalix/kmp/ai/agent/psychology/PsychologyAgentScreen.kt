/*
 * Renders the psychology agent's chat screen by filling the slots of BaseAgentScreen: title, head
 * view, header background, answer content and a block of dialogs. UI state comes from
 * PsychologyAgentViewModel flows. Every dialog's visibility is a flag keyed by AgentDialogEnum,
 * and it is flipped only through viewModel.showDialog and hideDialog. Feature tools, head-view
 * items and recommend cards are sent either to course routes, to H5 pages through
 * navigateNativeH5Page, to dialogs, or to appointmentServiceResult. That last function branches on
 * the appointment state the view model holds at the moment of the click.
 */
package com.daltalix.kmp.ai.agent.psychology

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController

import com.daltalix.kmp.ai.Res
import com.daltalix.kmp.ai.bg_ai_mental_home_head
import com.daltalix.kmp.ai.bean.uistate.AgentToolBean
import com.daltalix.kmp.ai.bean.uistate.AnswerContentState
import com.daltalix.kmp.ai.bean.uistate.RecommendCardBean
import com.daltalix.kmp.ai.ui.components.chat.item.answer.AiAnswerContentView
import com.daltalix.kmp.ai.ui.dialog.AgentTipsDialogOption
import com.daltalix.kmp.ai.ui.dialog.CrisisInterventionFlowDialog
import com.daltalix.kmp.ai.ui.dialog.EmotionPanelDialog
import com.daltalix.kmp.ai.ui.dialog.ManualRecordMoodDialog
import com.daltalix.kmp.ai.ui.dialog.MicroExerciseDetailDialog
import com.daltalix.kmp.ai.ui.dialog.MicroExerciseDetailDialogUiState
import com.daltalix.kmp.ai.ui.dialog.RecordMoodTypeSelectDialog
import com.daltalix.kmp.ai.ui.dialog.model.AgentDialogEnum
import com.daltalix.kmp.ai.ui.dialog.rememberEmotionPanelDialogUiState
import com.daltalix.kmp.ai.ui.markdown.StreamingState
import com.daltalix.kmp.ai.ui.screen.BaseAgentScreen
import com.daltalix.kmp.ai.ui.screen.CommonAiScreenTitleView
import com.daltalix.kmp.ai.ui.screen.handleAgentRecommendCardClick
import com.daltalix.kmp.ai.utils.navigateNativeH5Page
import com.daltalix.kmp.lib.eventtracking.EventTracking
import com.daltalix.kmp.lib.eventtracking.event.catalog.PsyAgentEventKeys
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostNavigator
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.utils.StringUtils
import com.daltalix.kmp.overseas.utils.toast.toast

import org.jetbrains.compose.resources.painterResource

import route.CourseDetails
import route.CourseList
import route.LocalNavController

/**
 * Reads the view model state once per recomposition and passes lambdas to BaseAgentScreen, which
 * calls back into the private click handlers below.
 */
@Composable
fun PsychologyAgentScreen(viewModel: PsychologyAgentViewModel) {
    val navController = LocalNavController.current
    val chatUiState = viewModel.chatUiState.collectAsStateWithLifecycle().value
    // Collected at the top because both the keyboard effect and ManualRecordMoodDialog further
    // down read this one flag.
    val manualRecordDialogState = viewModel.getDialogFlag(AgentDialogEnum.MANUAL_RECORD_MOOD_DIALOG).collectAsStateWithLifecycle().value
    val currentDensity = LocalDensity.current
    // The keyboard counts as visible whenever the IME bottom inset measures above zero pixels at
    // the current density.
    val isImeVisible = WindowInsets.ime.getBottom(currentDensity) > 0
    // Holds the visibility from the previous run of the effect, so the effect can tell when the
    // keyboard has just opened rather than simply being open.
    var lastImeVisible = remember { mutableStateOf(isImeVisible) }
    // Keyed on isImeVisible, so this reruns only when keyboard visibility flips, not on every
    // recomposition.
    LaunchedEffect(isImeVisible) {
        // Fires only on a hidden-to-shown transition while the manual mood dialog is closed.
        // Hidden→shown with the dialog closed calls doInputOrRefresh. Shown→hidden, or opening the
        // keyboard inside that dialog, does not.
        if (isImeVisible && !lastImeVisible.value && !manualRecordDialogState.show) {
            viewModel.doInputOrRefresh()
        }
        // Updated after the check, so the next flip is compared against this run's value.
        lastImeVisible.value = isImeVisible
    }
    BaseAgentScreen(
        viewModel = viewModel,
        onFeatureToolsClick = { onToolsClick(viewModel, navController, it) },
        onRecommendCardClick = { onRecommendCardClick(viewModel, navController, it) },
        titleBar = {
            val isTypeWriter by viewModel.title.collectAsStateWithLifecycle()
            CommonAiScreenTitleView(
                title = isTypeWriter
            )
        },
        headView = { state ->
            if (state is PsychologyAgentHeadViewState) {
                // Drawn only when the head state is a PsychologyAgentHeadViewState; any other
                // state type leaves the head area empty.
                PsychologyAgentHeadView(
                    state = state,
                    doInputOrRefresh = chatUiState.doInputOrRefresh,
                    introduceClick = {
                        viewModel.showDialog(AgentDialogEnum.AGENT_INTRODUCE_DIALOG, true)
                    }, onItemClick = {
                        onToolsClick(viewModel, navController, it)
                    }
                )
            }
        }, topBgView = {
            if (!chatUiState.doInputOrRefresh) {
                // Shown only while doInputOrRefresh is false, so the header artwork disappears
                // once the chat switches into input or refresh mode.
                Image(
                    painter = painterResource(Res.drawable.bg_ai_mental_home_head),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )
            }
        }, contentTextView = { state ->
            Column(
                modifier = Modifier
                    .padding(start = 14.dp, top = 15.dp, end = 14.dp, bottom = 14.dp)
                    .fillMaxWidth()
            ) {
                // A missing answer state falls back to AnswerContentState(false, false), so the
                // view always receives a non-null state.
                val answerState = state.answerContentState ?: AnswerContentState(false, false)

                AiAnswerContentView(
                    rawContent = state.answerContent ?: "",
                    state = answerState,
                    modifier = Modifier,
                ) {
                    // Any streaming state other than Finished is reported as still streaming. The
                    // view model is told again on every state change.
                    viewModel.changeContentIsStreaming(it != StreamingState.Finished)
                }
                // 判断文本流式是否已完全显示完毕
                val isTextFinished = run {
                    // isTextFinished only matters when typewriter streaming is enabled. In that
                    // case it compares how many characters were typed for this clientId with the
                    // full answer length.
                    val st = state.answerContentState
                    val fullTextLen = state.answerContent?.length ?: 0
                    if (st?.enableTextStreaming == true) {
                        // For example, a 120-character answer with 80 typed gives false, and the
                        // button stays hidden until the count reaches 120. A null answer has
                        // length 0, so any typed count passes.
                        viewModel.typedLengthOf(state.clientId) >= fullTextLen
                    } else true
                }
                // 显示时机：仅在文本流式显示完毕后显示
                // 隐藏时机：文本流式开始显示时不显示，发送中不显示，收到新消息时不显示（通过状态控制）
                if (state.isCrisisIntervention()
                    && !chatUiState.isAsking
                    && !chatUiState.isStreaming
                    && isTextFinished
                ) {
                    // The crisis button appears only for crisis messages, and only while no
                    // question is being asked, no stream is running and the text is fully typed
                    // out. Tapping it raises the crisis intervention flow dialog.
                    Box(
                        Modifier
                            .padding(top = 10.dp)
                            .height(43.dp)
                            .border(1.dp, color = Color(0xFFFD90AB), CircleShape)
                            .background(
                                Color(0xFFFFF3F6),
                                CircleShape
                            )
                            .clickNoEffects(
                                key = "psychology_agent_crisis_intervention_click",
                                click = {
                                    viewModel.showDialog(
                                        AgentDialogEnum.PSYCHOLOGICAL_CRISIS_INTERVENTION_FLOW_DIALOG,
                                        true
                                    )
                                }
                            )
                            .padding(horizontal = 42.dp)
                            .align(Alignment.CenterHorizontally),
                        contentAlignment = Alignment.Center
                    ) {
                        // Fixed label, "View crisis intervention process", drawn in pink to match
                        // the border and background above.
                        Text(
                            text = "查看危机干预流程",
                            color = Color(0xFFFF406F),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                }

            }
        },
        onSendClick = {
            if (!StringUtils.isNullOrBlank(it)) {
                // Blank or null input is dropped here, so ask is only called with visible text.
                viewModel.ask(it)
            }
        }
    ) {
        // The trailing content lambda hosts the dialogs. Each one collects its own flag and shows
        // while that flag's show is true.
        val crisisDialogState =
            viewModel.getDialogFlag(AgentDialogEnum.PSYCHOLOGICAL_CRISIS_INTERVENTION_FLOW_DIALOG)
                .collectAsStateWithLifecycle()
        CrisisInterventionFlowDialog(
            visible = crisisDialogState.value.show,
            onDismissRequest = { viewModel.hideDialog(AgentDialogEnum.PSYCHOLOGICAL_CRISIS_INTERVENTION_FLOW_DIALOG) }
        )
        val recordMoodTypeSelectState =
            viewModel.getDialogFlag(AgentDialogEnum.RECORD_MOOD_TYPE_SELECT_DIALOG)
                .collectAsStateWithLifecycle()
        // Choosing voice or manual opens the next dialog. This selector does not hide itself in
        // either callback, so it closes only through its own dismiss request.
        RecordMoodTypeSelectDialog(
            visible = recordMoodTypeSelectState.value.show,
            onDismissRequest = {
                viewModel.hideDialog(AgentDialogEnum.RECORD_MOOD_TYPE_SELECT_DIALOG)
            },
            onVoiceClick = {
                viewModel.showDialog(AgentDialogEnum.EMOTION_RECORD_DIALOG, true)
            },
            onManualClick = {
                viewModel.showDialog(AgentDialogEnum.MANUAL_RECORD_MOOD_DIALOG, true)
            }
        )
        // The save callback runs after saveMoodDiaryRecord reports back. On success it opens the
        // H5 mood detail page and only then hides the dialog. On failure the dialog stays open and
        // a toast shows the message, if one was given.
        ManualRecordMoodDialog(
            visible = manualRecordDialogState.show, onDismissRequest = {
                viewModel.hideDialog(AgentDialogEnum.MANUAL_RECORD_MOOD_DIALOG)
            }, onSaveClick = { emotion, emotionLabel, elements, momentFeeling, satiety, recordTime ->
                viewModel.saveMoodDiaryRecord(
                    emotion,
                    emotionLabel,
                    elements,
                    momentFeeling,
                    satiety,
                    recordTime
                ) { isSuccess, msg, recordId ->
                    if (isSuccess) {
                        // A null recordId is sent as an empty string. hideNavigation=1 is passed
                        // along with it.
                        navigateNativeH5Page(
                            url = "#/moodDetail",
                            params = mapOf(
                                "recordId" to (recordId ?: ""),
                                "hideNavigation" to "1"
                            )
                        )
                        viewModel.hideDialog(AgentDialogEnum.MANUAL_RECORD_MOOD_DIALOG)
                    } else {
                        if (msg != null) {
                            msg.toast()
                        }
                    }
                }
            })

        val recommendCardDialogState =
            viewModel.getDialogFlag(AgentDialogEnum.MICRO_EXERCISE_DETAIL_DIALOG)
                .collectAsStateWithLifecycle()
        // Dialog data that is not a MicroExerciseDetailDialogUiState becomes null through the safe
        // cast, and the dialog gets no state.
        MicroExerciseDetailDialog(
            visible = recommendCardDialogState.value.show,
            state = recommendCardDialogState.value.dialogData as? MicroExerciseDetailDialogUiState,
            onDismissRequest = {
                viewModel.hideDialog(AgentDialogEnum.MICRO_EXERCISE_DETAIL_DIALOG)
            })

        val emotionRecordState = viewModel.getDialogFlag(AgentDialogEnum.EMOTION_RECORD_DIALOG)
            .collectAsStateWithLifecycle()
        // Remembered across recompositions so the same panel state survives, and can be reset from
        // the save callback below.
        val dialogUiState = rememberEmotionPanelDialogUiState()
        // Same flow as the manual save. The difference is that the panel state is reset at the
        // start of every save callback, so after a failure the dialog stays open but cleared.
        EmotionPanelDialog(visible = emotionRecordState.value.show, uiState = dialogUiState, onDismissRequest = {
            viewModel.hideDialog(AgentDialogEnum.EMOTION_RECORD_DIALOG)
        }, onRecordSuccess = { fileData, recordTime ->
            viewModel.saveVoiceMoodDiaryRecord(fileData, recordTime) { isSuccess, msg, recordId ->
                dialogUiState.reset()
                if (isSuccess) {
                    navigateNativeH5Page(
                        url = "#/moodDetail",
                        params = mapOf(
                            "recordId" to (recordId ?: ""),
                            "hideNavigation" to "1"
                        )
                    )
                    viewModel.hideDialog(AgentDialogEnum.EMOTION_RECORD_DIALOG)
                } else {
                    if (msg != null) {
                        msg.toast()
                    }
                }
            }
        })
    }
}

/**
 * Routes on the tool's display name, so a renamed tool silently stops matching. Names that fall
 * through every branch do nothing. Each matched branch logs its tracking event before acting.
 */
private fun onToolsClick(
    viewModel: PsychologyAgentViewModel,
    navController: NavHostController?,
    tool: AgentToolBean
) {
    when (tool.name) {
        "充电小课" -> {
            EventTracking.event(PsyAgentEventKeys.clickOnTheChargingLesson)
            // A null navController makes the safe call skip navigation, while the event above has
            // still been logged.
            navController?.navigate(route = CourseList("PSYCHO"))
        }

        "自我探索", "自我测评" -> {
            EventTracking.event(PsyAgentEventKeys.clickSelfAssessment)
            navigateNativeH5Page(
                url = "#/self-exploration",
                params = mapOf(
                    "hideNavigation" to "1"
                )
            )
        }

        "心情日记" -> {
            EventTracking.event(PsyAgentEventKeys.clickMoodDiary)
            // The mood diary tool opens the type selector, not a record dialog directly. Voice or
            // manual is chosen from there.
            viewModel.showDialog(AgentDialogEnum.RECORD_MOOD_TYPE_SELECT_DIALOG, true)
        }

        "预约咨询", "预约服务" -> {
            EventTracking.event(PsyAgentEventKeys.clickToScheduleAConsultation)
            // Shares the appointment decision with counselor recommend cards, so both entry points
            // act the same way.
            appointmentServiceResult(viewModel)
        }

        "心情轨迹" -> {
            EventTracking.event(PsyAgentEventKeys.clickMoodTrack)
            // The mood trajectory page gets a right-side title action. Its label means "record
            // mood", and it links to the mental diary scheme in pink.
            navigateNativeH5Page(
                url = "#/moodTrajectory",
                params = mapOf(
                    "rightTitle" to "记录心情",
                    "rightTitleUrl" to "angeldoctor://mentalDiary",
                    "rightTitleColor" to "#FF406F"
                )
            )
        }
    }
}

/**
 * Returns whatever handleAgentRecommendCardClick returns. Course cards navigate to CourseDetails
 * with the card's course id. Counselor cards reuse appointmentServiceResult.
 */
private fun onRecommendCardClick(
    viewModel: PsychologyAgentViewModel,
    navController: NavHostController?,
    card: RecommendCardBean
): Boolean {
    return handleAgentRecommendCardClick(
        card = card,
        navigateToCourse = { courseId ->
            navController?.navigate(CourseDetails(courseId))
        },
        onCounselorCardClick = { appointmentServiceResult(viewModel) },
    )
}

/**
 * Reads the appointment state at click time. If canAppointment is true, it opens the native
 * counseling booking page. If not, service code V0004 with all three commodity ids non-blank opens
 * commodity details. V0004 with any id blank shows a tips dialog. Any other code shows a tips
 * dialog only when serviceMessage has text.
 */
private fun appointmentServiceResult(viewModel: PsychologyAgentViewModel) {
    viewModel.appointmentServiceState.value.run {
        if (canAppointment) {
            NativeHostNavigator.open(
                NativeHostRoute(
                    page = "appointment_counseling_service",
                )
            )
        } else {
            // Only V0004 leads to a purchasable commodity page. Every other code is handled by the
            // message-only branch below.
            if (serviceCode == "V0004") {
                if (
                    !StringUtils.isNullOrBlank(commodityId)
                    && !StringUtils.isNullOrBlank(commodityCategoryServiceId)
                    && !StringUtils.isNullOrBlank(commodityHospitalId)
                ) {
                    NativeHostNavigator.open(
                        NativeHostRoute(
                            page = "commodity_details",
                            params = mapOf(
                                "id" to (commodityId ?: ""),
                                "categoryServiceId" to (commodityCategoryServiceId ?: ""),
                                "hospitalId" to (commodityHospitalId ?: ""),
                            )
                        )
                    )
                } else {
                    // Title "Kind reminder" and button "Got it". A blank or null serviceMessage
                    // falls back to a default text saying no counseling service is available and
                    // one must be bought.
                    viewModel.showDialog(
                        AgentDialogEnum.AGENT_TIPS_DIALOG,
                        AgentTipsDialogOption(
                            title = "温馨提示",
                            msg = (serviceMessage ?: "").ifBlank { "无心理咨询服务，需要购买" },
                            rightBtnText = "我知道了",
                            rightBtnClick = {
                                viewModel.hideDialog(AgentDialogEnum.AGENT_TIPS_DIALOG)
                            },
                        )
                    )
                }
            } else {
                // For codes other than V0004 with no message, nothing happens at all: no dialog
                // and no navigation.
                if (!StringUtils.isNullOrBlank(serviceMessage)) {
                    viewModel.showDialog(
                        AgentDialogEnum.AGENT_TIPS_DIALOG,
                        AgentTipsDialogOption(
                            title = "温馨提示",
                            msg = serviceMessage ?: "",
                            rightBtnText = "我知道了",
                            rightBtnClick = {
                                viewModel.hideDialog(AgentDialogEnum.AGENT_TIPS_DIALOG)
                            },
                        )
                    )
                }
            }
        }
    }
}
