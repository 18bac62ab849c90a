/*
 * Shows the agent's four dialogs, each driven by its own flag flow from the view model: the flag's
 * show field sets visibility, and its dialogData supplies the content when it has the expected
 * type, otherwise a default option or state is used. Dismissing a dialog calls hideDialog with
 * that dialog's enum value. The introduction dialog is composed only when the head view state
 * carries non-blank intro text.
 */
package com.daltalix.kmp.ai.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.daltalix.kmp.ai.ui.dialog.model.AgentDialogEnum
import com.daltalix.kmp.ai.viewmodel.BaseAgentViewModel
import com.daltalix.kmp.overseas.utils.StringUtils

@Composable
fun AiAgentDefaultDialogContent(viewModel: BaseAgentViewModel) {
    // 1) 订阅页面状态与对话框开关状态
    val chatUiState by viewModel.chatUiState.collectAsStateWithLifecycle()
    // When headViewState is null, introContent is null too, so the introduction dialog is skipped.
    val introContent = chatUiState.headViewState?.introduceContent
    if (!StringUtils.isNullOrBlank(introContent)) {
        // This flag is collected only inside the branch, so it is observed only while intro text
        // exists.
        val introFlag by viewModel.getDialogFlag(AgentDialogEnum.AGENT_INTRODUCE_DIALOG).collectAsStateWithLifecycle()
        AgentIntroduceDialog(
            content = introContent.orEmpty(),
            visible = introFlag.show,
            onDismissRequest = remember(viewModel) {
                { viewModel.hideDialog(AgentDialogEnum.AGENT_INTRODUCE_DIALOG) }
            }
        )
    }
    val tipsFlag by viewModel.getDialogFlag(AgentDialogEnum.AGENT_TIPS_DIALOG).collectAsStateWithLifecycle()
    AgentTipsDialog(
        visible = tipsFlag.show,
        onDismissRequest = remember(viewModel) { { viewModel.hideDialog(AgentDialogEnum.AGENT_TIPS_DIALOG) } },
        option = tipsFlag.dialogData as? AgentTipsDialogOption ?: AgentTipsDialogOption()
    )
    val editTextFlag by viewModel.getDialogFlag(AgentDialogEnum.AGENT_EDIT_TEXT_DIALOG).collectAsStateWithLifecycle()
    AgentEditTextDialog(
        visible = editTextFlag.show,
        onDismissRequest = remember(viewModel) { { viewModel.hideDialog(AgentDialogEnum.AGENT_EDIT_TEXT_DIALOG) } },
        option = editTextFlag.dialogData as? AgentEditTextDialogOption ?: AgentEditTextDialogOption()
    )
    val sourceFlag by viewModel.getDialogFlag(AgentDialogEnum.AGENT_SOURCE_DIALOG).collectAsStateWithLifecycle()
    AgentSourceDialog(
        visible = sourceFlag.show,
        state = sourceFlag.dialogData as? AgentSourceUiState
            ?: AgentSourceUiState(),
        onDismissRequest = remember(viewModel) { { viewModel.hideDialog(AgentDialogEnum.AGENT_SOURCE_DIALOG) } }
    )
}
