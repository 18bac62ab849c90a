/*
 * Builds the ask-expert agent screen on top of BaseAgentScreen by handing it a tool-click handler,
 * a header of health-report and suggested-question shortcuts, an attachment panel and a send
 * handler. Most of these log a tracking event and then forward to the view model. The view model
 * is cast to AskExpertAgentViewModel in several places, so the page works only with that type.
 * Photographed and picked images go through one shared callback that closes the attachment panel
 * and uploads the file. Tool clicks branch three ways: the health-report tool, a report-interpret
 * jump URL, and any other tool, which opens as a native health-tool page.
 */
package com.daltalix.kmp.ai.agent.askexpert

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController

import com.daltalix.kmp.ai.Res
import com.daltalix.kmp.ai.bean.AiChatBizType
import com.daltalix.kmp.ai.bean.uistate.AgentToolBean
import com.daltalix.kmp.ai.bean.uistate.HeadViewState
import com.daltalix.kmp.ai.ic_ai_camera
import com.daltalix.kmp.ai.ic_ai_picture
import com.daltalix.kmp.ai.ui.components.head.AskExpertAgentHeadView
import com.daltalix.kmp.ai.ui.dialog.model.AgentDialogEnum
import com.daltalix.kmp.ai.ui.screen.BaseAgentScreen
import com.daltalix.kmp.lib.eventtracking.EventTracking
import com.daltalix.kmp.lib.eventtracking.event.catalog.AiEventKeys
import com.daltalix.kmp.overseas.PermissionRequestResult
import com.daltalix.kmp.overseas.rememberPermissionRequester
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostNavigator
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.ui.page.widget.commonShadow
import com.daltalix.kmp.overseas.utils.StringUtils
import com.daltalix.kmp.overseas.utils.toast.toast

import dev.icerock.moko.permissions.Permission
import dev.icerock.moko.permissions.camera.CAMERA

import io.github.vinceglb.filekit.PlatformFile
import io.github.vinceglb.filekit.dialogs.FileKitMode
import io.github.vinceglb.filekit.dialogs.FileKitType
import io.github.vinceglb.filekit.dialogs.compose.rememberCameraPickerLauncher
import io.github.vinceglb.filekit.dialogs.compose.rememberFilePickerLauncher

import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.painterResource

import route.LocalNavController

/**
 * Entry composable for the page; the viewModel parameter is typed as AiHomeViewModel, but the tool
 * and attachment callbacks require it to be an AskExpertAgentViewModel at runtime.
 */
@Composable
fun AskExpertPage(viewModel: AiHomeViewModel) {
    val controller = LocalNavController.current

    // 工具项点击
    val onToolClick = remember(viewModel, controller) {
        { tool: AgentToolBean ->
            EventTracking.event(AiEventKeys.clickAiUseTool)
            // The cast throws ClassCastException when a tool is tapped if the view model is
            // another type; the lambda is rebuilt only when viewModel or controller changes, and
            // the tracking event fires before the tool is handled.
            onToolsClick(viewModel as AskExpertAgentViewModel, controller, tool)
        }
    }
    // 输入区域头部视图
    val headerContent: @Composable (HeadViewState) -> Unit = { headViewState ->
        if (headViewState is AskExpertAgentHeadViewState) {
            // Header shortcuts render only for AskExpertAgentHeadViewState; any other head state
            // leaves the header empty.
            val showHealthReportNotice = headViewState.showHealthReportNotice
            val suggestedQuestionList = headViewState.suggestedQuestionList
            // Asks with the fixed health-report label and REPORT_GENERATION biz type, the same
            // call onToolsClick makes, but without checking healthReportToolEnable first.
            val onHealthReport = remember(viewModel) {
                {
                    viewModel.ask("健康报告", AiChatBizType.REPORT_GENERATION)
                }
            }
            val onSuggestedQuestions = remember(viewModel) {
                {
                    viewModel.suggestedQuestions(1)
                }
            }
            val onQuestion = remember(viewModel) {
                { question: String ->
                    EventTracking.event(AiEventKeys.exposureAiQuestion)
                    // Tapping a suggested question logs an exposure event and then sends its text
                    // as an ordinary ask with the default biz type.
                    viewModel.ask(question)
                }
            }
            AskExpertAgentHeadView(
                showHealthReportNotice,
                suggestedQuestionList,
                onHealthReport,
                onSuggestedQuestions,
                onQuestion
            )
        }
    }
    // 输入更多内容
    val inputMoreContent = @Composable {
        // Same cast as the tool handler, evaluated each time the attachment panel composes.
        InputMoreContent(viewModel as AskExpertAgentViewModel)
    }
    // 发送
    val onSend = remember(viewModel) {
        { inputContent: String ->
            EventTracking.event(AiEventKeys.clickAiChat)
            // Blank input such as "   " is never sent as a question; checkAndSendReportInterpret
            // runs instead, so pressing send with an empty box still reaches the view model. The
            // click event is logged in both branches.
            if (!StringUtils.isNullOrBlank(inputContent)) {
                viewModel.ask(question = inputContent)
            } else {
                viewModel.checkAndSendReportInterpret()
            }
        }
    }
    BaseAgentScreen(
        viewModel = viewModel,
        onFeatureToolsClick = onToolClick,
        headView = headerContent,
        inputMoreContent = inputMoreContent,
        onSendClick = onSend
    )
}

/**
 * 输入更多内容
 */
@Composable
private fun InputMoreContent(model: AskExpertAgentViewModel) {
    // The scope follows this composable, so a camera permission request still waiting for an
    // answer is cancelled if the panel leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val cameraPermission = rememberPermissionRequester(Permission.CAMERA)

    // 图片 0 拍照识文字 ； 1 从图片识别中识别文字
    val data = listOf(
        "拍照识文字" to Res.drawable.ic_ai_camera,
        "图片识文字" to Res.drawable.ic_ai_picture
    )
    // 选中的图片
    val onFile = remember(model) {
        { file: PlatformFile? ->
            if (file != null) {
                // A null file, as when the camera or picker is dismissed, is ignored; otherwise
                // the panel is hidden before the upload starts.
                model.showOrHideInputMoreContent(false)
                // 上传图片
                model.uploadImage(file)
            }
        }
    }
    // 拍照
    val cameraLauncher = rememberCameraPickerLauncher(onResult = onFile)
    // 从图库中选择
    val filePickerLauncher = rememberFilePickerLauncher(
        type = FileKitType.Image,
        mode = FileKitMode.Single,
        onResult = onFile
    )
    // Two weighted tiles plus the weighted trailing spacer split the row into three equal slots,
    // so the two tiles fill two of three columns with 14.dp gaps between slots.
    Row(
        Modifier.padding(start = 18.dp, end = 18.dp).fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Each label in data doubles as the dispatch key in the click handler below, so changing a
        // label in one place only leaves that tile doing nothing when tapped.
        data.forEachIndexed { index, pair ->
            Column(
                Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Click keys come from the index, giving ask_expert_page_more_0 and
                // ask_expert_page_more_1.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(68.dp)
                        .commonShadow(shape = RoundedCornerShape(11.dp))
                        .background(Color.White, RoundedCornerShape(11.dp))
                        .clickNoEffects(key = "ask_expert_page_more_$index") {
                            when (pair.first) {
                                "拍照识文字" -> {
                                    // 拍照
                                    coroutineScope.launch {
                                        // request suspends until the user answers; any result
                                        // other than Granted leaves the camera closed with no
                                        // message.
                                        val result = cameraPermission.request()
                                        if (result == PermissionRequestResult.Granted) {
                                            // 启动拍照
                                            cameraLauncher.launch()
                                        }
                                    }
                                }

                                "图片识文字" -> {
                                    // 从图库中选择图片
                                    filePickerLauncher.launch()
                                }
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // The icon is a third of the 68.dp box height, about 22.4.dp, and its width
                    // follows the image's aspect ratio.
                    Image(
                        painter = painterResource(pair.second),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxHeight(0.33f),
                        contentScale = ContentScale.FillHeight
                    )
                }
                Spacer(Modifier.height(5.dp))
                Text(
                    text = pair.first,
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
        // 添加一个占位项占满
        Spacer(Modifier.weight(1f))
    }
}

/**
 * 工具项点击
 */
private fun onToolsClick(
    viewModel: AskExpertAgentViewModel,
    navController: NavHostController?,
    tool: AgentToolBean
) {
    // Tools are matched by display name first; only the health-report name takes this branch, and
    // navigation for every other tool depends on jumpUrl.
    if (tool.name == "健康报告") {
        // 处理健康报告生成
        val chatUiState = viewModel.chatUiState.value
        // Generation runs only when the head state is AskExpertAgentHeadViewState with
        // healthReportToolEnable true; both other cases show the same no-recent-data toast.
        when (val headViewState = chatUiState.headViewState) {
            is AskExpertAgentHeadViewState -> {
                if (headViewState.healthReportToolEnable) {
                    // 生成健康报告
                    viewModel.ask(question = "健康报告", bizType = AiChatBizType.REPORT_GENERATION)
                } else {
                    toast("暂无近期数据，请先使用健康工具记录")
                }
            }

            else -> {
                toast("暂无近期数据，请先使用健康工具记录")
            }
        }
    } else {
        // For a null jumpUrl the safe call yields null, which is not equal to true, so such a tool
        // falls through to the native-page branch with an empty url.
        if(tool.jumpUrl?.startsWith("AngelDoctor://ReportInterpret") == true) {
            val imageFileList = viewModel.chatUiState.value.imageFileList
            // Null and empty image lists both mean no report is open, so the guide dialog appears;
            // with any attached image only a toast saying the report interpretation is already
            // open is shown.
            if (!imageFileList.isNullOrEmpty()) {
                toast("已经打开报告解读了")
            } else {
                viewModel.showDialog(AgentDialogEnum.AI_REPORT_INTERPRET_GUIDE_DIALOG)
            }
        }else {
            // Other tools open the native ai_health_tool page, passing jumpUrl as the url
            // parameter, or an empty string when it is null.
            NativeHostNavigator.open(
                NativeHostRoute(
                    page = "ai_health_tool",
                    params = mapOf(
                        "url" to (tool.jumpUrl ?: "")
                    )
                )
            )
        }
    }
}
