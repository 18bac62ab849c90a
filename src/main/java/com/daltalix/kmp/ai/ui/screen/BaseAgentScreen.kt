/*
 * Builds a shared agent chat screen in Compose, layering a background, an optional top view, a
 * title bar, the chat list, an optional tool strip and the input bar, all driven by the view
 * model's chatUiState. Chat list callbacks mostly forward to view-model methods such as setLiked,
 * changeSourceCardExpanded and showDialog, while some open native-host routes or navigate to the
 * health report summary. A lifecycle observer calls viewModel.onResume on every resume. Recommend
 * cards go to the caller's handler first, and only when it returns false does the private dispatch
 * pick a scale, micro-exercise or home-health action. CommonAiScreenTitleView is the default title
 * bar, whose back button pops the nav stack or closes the host.
 */
package com.daltalix.kmp.ai.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.daltalix.kmp.ai.Res
import com.daltalix.kmp.ai.ai_chat_title
import com.daltalix.kmp.ai.ai_home_background_new_white
import com.daltalix.kmp.ai.ic_toolbar_back_new
import com.daltalix.kmp.ai.bean.uistate.AgentToolBean
import com.daltalix.kmp.ai.bean.uistate.AiHealthReportGenerateUiState
import com.daltalix.kmp.ai.bean.uistate.ChatItemState
import com.daltalix.kmp.ai.bean.uistate.HeadViewState
import com.daltalix.kmp.ai.bean.uistate.RecommendCardBean
import com.daltalix.kmp.ai.bean.uistate.isChatBusy
import com.daltalix.kmp.ai.ui.components.LocalChatBusy
import com.daltalix.kmp.ai.ui.components.chat.ChatContentView
import com.daltalix.kmp.ai.ui.components.input.AiInputView
import com.daltalix.kmp.ai.ui.components.tool.FeatureToolsView
import com.daltalix.kmp.ai.ui.dialog.AgentSourceUiState
import com.daltalix.kmp.ai.ui.dialog.AiAgentDefaultDialogContent
import com.daltalix.kmp.ai.ui.dialog.MicroExerciseDetailDialogUiState
import com.daltalix.kmp.ai.ui.dialog.model.AgentDialogEnum
import com.daltalix.kmp.ai.ui.markdown.StreamingState
import com.daltalix.kmp.ai.utils.navigateNativeH5Page
import com.daltalix.kmp.ai.viewmodel.BaseAgentViewModel
import com.daltalix.kmp.overseas.calculateBottomPadding
import com.daltalix.kmp.overseas.isGestureNavigation
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostNavigator
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.ui.page.widget.dismissKeyboardOnTapOutside
import com.daltalix.kmp.overseas.ui.page.widget.registerAsInputArea
import com.daltalix.kmp.overseas.ui.page.widget.rememberKeyboardDismissState
import com.daltalix.kmp.overseas.utils.Constant
import com.daltalix.kmp.overseas.utils.rememberHostCloser
import kotlinx.serialization.json.Json
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import route.AiHealthReportSummary
import route.LocalNavController

/**
 * The screen never sends messages itself: typed text reaches only onSendClick, so leaving it null
 * makes send do nothing here. Setting initDefaultDialogContentFlag to false drops both the
 * caller's dialogContent and the default dialog host.
 */
@Composable
fun BaseAgentScreen(
    viewModel: BaseAgentViewModel,
    supportSpeech: Boolean = true,
    supportSendFile: Boolean = false,
    onFeatureToolsClick: (AgentToolBean) -> Unit = {},
    onRecommendCardClick: (RecommendCardBean) -> Boolean = { false },
    backgroundImageRes: DrawableResource? = Res.drawable.ai_home_background_new_white,
    titleBar: @Composable (() -> Unit) = {
        CommonAiScreenTitleView(stringResource(Res.string.ai_chat_title), Color.White)
    },
    headView: (@Composable (HeadViewState) -> Unit)? = null,
    topBgView: @Composable (() -> Unit)? = null,
    contentTextView: (@Composable (ChatItemState.AgentAnswerChatItemState) -> Unit)? = null,
    inputMoreContent: (@Composable () -> Unit)? = null,
    onSendClick: ((String) -> Unit)? = null,
    initDefaultDialogContentFlag: Boolean = true,
    dialogContent: @Composable (() -> Unit)? = null
    ) {
    val navController = LocalNavController.current
    //获取当前生命周期的owner
    val lifecycleOwner = LocalLifecycleOwner.current
    // Reading value here makes every new chat state recompose the screen, and collection pauses
    // while the lifecycle is below STARTED.
    val uiState = viewModel.chatUiState.collectAsStateWithLifecycle().value
    // The effect is keyed on owner and view model, so a change of either removes the old observer
    // and adds a new one. Adding an observer to an already resumed lifecycle replays events up to
    // the current state, so onResume also runs on first composition.
    DisposableEffect(lifecycleOwner, viewModel) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                viewModel.onResume()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    // Set by the input bar's onSpeeching callback; while true the feature tools strip is hidden.
    val isFeatureToolsViewShowState = remember { mutableStateOf(false) }
    val keyboardDismissState = rememberKeyboardDismissState()
    val gestureNavigation = isGestureNavigation()
    // Example: with gesture navigation and a 24dp inset the input gets 24dp bottom padding; with
    // button navigation it gets 20dp whatever the inset.
    val navigationBarPadding = calculateBottomPadding
    // 手势导航时使用系统计算的底部间距，否则固定 20dp
    val bottomPadding = remember(gestureNavigation, navigationBarPadding) {
        if (gestureNavigation) navigationBarPadding else 20.dp
    }
    // 聊天忙碌状态向内容树广播
    CompositionLocalProvider(LocalChatBusy provides uiState.isChatBusy()) {
        // The dialog content is drawn after the main content in this Box, so dialogs paint over
        // the chat and input.
        Box(modifier = Modifier.fillMaxSize()) {
            // imePadding shrinks this box while the keyboard is open so the input bar stays above
            // it; the input bar registers with the same keyboardDismissState under the key
            // ai_input.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .dismissKeyboardOnTapOutside(keyboardDismissState)
                    .imePadding(),
            ) {
                // Drawn first so every later child paints over it; a null resource draws no
                // background at all.
                backgroundImageRes?.let { bg ->
                    Image(
                        painter = painterResource(bg),
                        contentDescription = null,
                        modifier = Modifier.matchParentSize(),
                        contentScale = ContentScale.FillBounds,
                    )
                }
                topBgView?.invoke()
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    titleBar()
                    // Callbacks are passed by position, so their order must match
                    // ChatContentView's parameters; swapping two lambdas of the same shape would
                    // rebind them silently. Any streaming state other than Finished counts as
                    // streaming. The health archive callback passes the negated flag, while the
                    // source card callback passes expanded unchanged.
                    ChatContentView(
                        Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        viewModel,
                        { viewModel.doRefresh() },
                        { streamingState ->
                            viewModel.changeContentIsStreaming(streamingState != StreamingState.Finished)
                        },
                        { index, expanded, flag ->
                            viewModel.changeHealthArchiveCardExpanded(index, !expanded, flag)
                        },
                        {
                            // Opens the profile page through the native host rather than the
                            // Compose nav graph.
                            NativeHostNavigator.open(NativeHostRoute("user_profile_detail"))
                        },
                        { result ->
                            if (navController != null) {
                                // Stays null if encoding throws, and the navigation below then
                                // carries an empty string.
                                var reportJson: String? = null
                                try {
                                    // A new Json instance is built on each click. encodeDefaults
                                    // writes fields that still hold default values, so the summary
                                    // screen receives every field; ignoreUnknownKeys only matters
                                    // when decoding.
                                    reportJson = Json {
                                        encodeDefaults = true
                                        ignoreUnknownKeys = true
                                    }.encodeToString(AiHealthReportGenerateUiState.ResultState.serializer(), result)
                                } catch (e: Exception) {
                                    // The exception is only printed, so a failed encode still
                                    // navigates.
                                    e.printStackTrace()
                                }
                                // Runs only when a NavController is present; with none, the report
                                // click does nothing.
                                navController.navigate(AiHealthReportSummary(reportJson ?: ""))
                            }
                        },
                        { index, thinkCardState, flag ->
                            viewModel.updateThinkCardState(index, thinkCardState, flag)
                        },
                        { viewModel.reAsk() },
                        // 再次点击已选中的状态时取消点赞/点踩
                        { index, item, flag ->
                            viewModel.setLiked(index, if (item.isLike == true) null else true, flag)
                        },
                        { index, item, flag ->
                            viewModel.setLiked(index, if (item.isLike == false) null else false, flag)
                        },
                        { card ->
                            if (!onRecommendCardClick(card)) {
                                // The caller's handler claims a card by returning true; only on
                                // false does the built-in dispatch run.
                                onRecommendCard(viewModel, navController, card)
                            }
                        },
                        { index, expanded, flag ->
                            viewModel.changeSourceCardExpanded(index, expanded, flag)
                        },
                        { source ->
                            viewModel.showDialog(
                                AgentDialogEnum.AGENT_SOURCE_DIALOG,
                                AgentSourceUiState(
                                    source.title ?: "",
                                    source.content ?: "",
                                    source.url,
                                    source.sourceType ?: ""
                                )
                            )
                        },
                        { video ->
                            NativeHostNavigator.open(
                                NativeHostRoute(
                                    "ai_expert_video",
                                    params = mapOf(
                                        "id" to (video.id ?: ""),
                                        "sourceId" to (video.sourceId ?: ""),
                                        "title" to (video.title ?: ""),
                                        "content" to (video.content ?: ""),
                                        "url" to (video.url ?: ""),
                                        "coverUrl" to (video.coverUrl ?: "")
                                    )
                                )
                            )
                        },
                        headView,
                        contentTextView
                    )
                    // Hidden while speech input is active, and shown again once onSpeeching
                    // reports false.
                    if (!isFeatureToolsViewShowState.value) {
                        // The tool list is collected only while this strip is composed.
                        FeatureToolsView(
                            modifier = Modifier
                                .padding(top = 10.dp),
                            list = viewModel.featureTools.collectAsStateWithLifecycle().value,
                            onItemClick = { _, tool ->
                                onFeatureToolsClick(tool)
                            }
                        )
                    }
                    // isAsking uses the same isChatBusy value that is provided as LocalChatBusy.
                    // The more button sends the negation of the current isOpenInputMoreContent, so
                    // each tap toggles the panel.
                    AiInputView(
                        modifier = Modifier
                            .registerAsInputArea(keyboardDismissState, "ai_input")
                            .padding(top = 10.dp, bottom = bottomPadding),
                        isAsking = uiState.isChatBusy(),
                        supportSpeech = supportSpeech,
                        isOpenMoreContent = uiState.isOpenInputMoreContent,
                        moreContent = inputMoreContent,
                        onMoreClick = {
                            viewModel.showOrHideInputMoreContent(!uiState.isOpenInputMoreContent)
                        },
                        onSpeeching = { isShow ->
                            isFeatureToolsViewShowState.value = isShow
                        },
                        supportSendFile = supportSendFile,
                        onFileSelected = { file ->
                            viewModel.uploadImage(file)
                        },
                        onStop = { viewModel.stopAsk() },
                        onSendClick = { content ->
                            onSendClick?.invoke(content)
                        }
                    )
                }
            }
            // The caller's dialogContent is invoked before the default dialog host, so the default
            // dialogs draw on top when both show.
            if (initDefaultDialogContentFlag) {
                // Runs only when the flag is set, so a caller's dialogs are dropped together with
                // the defaults.
                dialogContent?.invoke()
                AiAgentDefaultDialogContent(viewModel)
            }
        }
    }
}

/**
 * A 45dp bar placed under the status bar. The back icon box is 45dp with 11dp padding on each
 * side, leaving 45 - 2 × 11 = 23dp for the drawn icon.
 */
@Composable
fun CommonAiScreenTitleView(
    title: String,
    bgColor: Color = Color.Transparent,
    backClick: (() -> Unit)? = null
) {
    val navController = LocalNavController.current
    val hostCloser = rememberHostCloser()
    Box(
        modifier = Modifier
            .background(bgColor)
            .statusBarsPadding()
            .fillMaxWidth()
            .height(45.dp)
    ) {
        Image(
            painter = painterResource(Res.drawable.ic_toolbar_back_new),
            contentDescription = "",
            modifier = Modifier
                .size(45.dp)
                .padding(11.dp)
                .clickNoEffects {
                    // A caller-supplied backClick always wins. Otherwise the nav stack is popped
                    // when there is a previous entry, and the host is closed when there is no
                    // previous entry or no NavController at all.
                    if (backClick == null) {
                        if (navController?.previousBackStackEntry != null) {
                            navController.popBackStack()
                        } else {
                            hostCloser()
                        }
                    } else {
                        backClick()
                    }
                },
            contentScale = ContentScale.FillWidth
        )
        // Centered on the whole bar, not on the space right of the back icon, so a long title can
        // run under the icon.
        Text(
            title,
            modifier = Modifier.align(Alignment.Center),
            color = Color(0xFF352E30),
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
        )

    }
}

/**
 * Only scale, micro-exercise and home-health cards have actions; any other subtype is ignored.
 */
private fun onRecommendCard(
    model: BaseAgentViewModel,
    navController: NavHostController?,
    cardBean: RecommendCardBean
) {
    when (cardBean) {
        is RecommendCardBean.RecommendScaleCardBean -> {
            onScaleCardClick(cardBean)
        }
        is RecommendCardBean.RecommendMicroExerciseCardBean -> {
            onMicroExerciseCardClick(model, cardBean)
        }
        is RecommendCardBean.RecommendHomeHealthCardBean -> {
            onHomeHealthCardClick(cardBean)
        }
        else -> {}
    }
}

private fun onScaleCardClick(cardBean: RecommendCardBean.RecommendScaleCardBean) {
    // The flag is true only when cardUrl contains the substring. Example: cardUrl
    // "evaluationRecordCompleteResult?a=1" gives h5ConsoleHost +
    // "#/evaluationRecordCompleteResult?a=1", while any other or null cardUrl gives the fixed
    // selfExplorationFAQ route on h5host.
    val isFaqUpdateJson = cardBean.cardUrl != null && cardBean.cardUrl?.contains("evaluationRecordCompleteResult") == true
    val h5Page = when {
        isFaqUpdateJson -> Constant.currentNetType.h5ConsoleHost + "#/" + cardBean.cardUrl
        else -> Constant.currentNetType.h5host + "#/selfExplorationFAQ"
    }
    // Both id and recordId carry the card's recordId. The arguments go to navigateNativeH5Page
    // beside the URL rather than being appended to it, and buildMap keeps this insertion order.
    val h5Args = buildMap {
        put("hideNavigation", "1")
        put("id", cardBean.recordId)
        put("recordId", cardBean.recordId)
        put("questionnaireTemplateId", cardBean.id)
        put("isExamine", "2")
    }
    navigateNativeH5Page(h5Page, h5Args)
}

private fun onMicroExerciseCardClick(
    model: BaseAgentViewModel,
    cardBean: RecommendCardBean.RecommendMicroExerciseCardBean
) {
    // Goes through the same showDialog path as the source dialog in the chat callbacks, with only
    // the card's title and content.
    model.showDialog(
        AgentDialogEnum.MICRO_EXERCISE_DETAIL_DIALOG, MicroExerciseDetailDialogUiState(
            title = cardBean.title,
            content = cardBean.content
        )
    )
}

private fun onHomeHealthCardClick(cardBean: RecommendCardBean.RecommendHomeHealthCardBean) {
    // The card's skipUrl is passed unchanged as the url parameter of the native ai_health_tool
    // route.
    NativeHostNavigator.open(NativeHostRoute("ai_health_tool", params = mapOf("url" to cardBean.skipUrl)))
}
