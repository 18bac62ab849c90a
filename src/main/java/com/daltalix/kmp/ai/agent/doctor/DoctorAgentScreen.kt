/*
 * Renders the doctor agent chat by configuring the shared BaseAgentScreen. File sending is turned
 * off, and the title bar follows the view model's title flow. The head view is drawn only when the
 * supplied head state is a DoctorHeadViewState. Both quick-question taps and the send button pass
 * their text to viewModel.ask.
 */
package com.daltalix.kmp.ai.agent.doctor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.daltalix.kmp.ai.ui.screen.BaseAgentScreen
import com.daltalix.kmp.ai.ui.screen.CommonAiScreenTitleView
import com.daltalix.kmp.overseas.utils.StringUtils

import route.LocalNavController

@Composable
fun DoctorAgentScreen(viewModel: DoctorAgentViewModel) {
    val navController = LocalNavController.current
    BaseAgentScreen(
        viewModel = viewModel,
        supportSendFile = false,
        titleBar = {
            CommonAiScreenTitleView(title = viewModel.title.collectAsStateWithLifecycle().value)
        },
        headView = { head ->
            if (head is DoctorHeadViewState) {
                // Remembered per view model, so the callback keeps its identity across
                // recompositions.
                DoctorAgentHeadView(state = head, onQuickQuestionClick = remember(viewModel) {
                    { text: String -> viewModel.ask(text) }
                })
            }
        },
        onSendClick = remember(viewModel) {
            { text: String ->
                if (!StringUtils.isNullOrBlank(text)) {
                    // Null or blank input is dropped here, so only real text reaches ask.
                    viewModel.ask(text)
                }
            }
        },
    )
}
