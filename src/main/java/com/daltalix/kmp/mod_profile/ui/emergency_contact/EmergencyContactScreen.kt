/*
 * Shows an emergency-contact form as a stateless view of EmergencyContactUiState and turns taps
 * and edits into EmergencyContactIntent values sent through onIntent. EmergencyContactScreen
 * collects the view model's state flow and passes it, along with the view model's onIntent, to
 * EmergencyContactContent. Data therefore moves in a loop: user action, then intent, then view
 * model, then new state, then recomposition. The content places a scrollable form above a fixed
 * save button. Below the form sit a relationship bottom sheet and a consent dialog, and state
 * flags alone decide whether each is visible.
 */
package com.daltalix.kmp.mod_profile.ui.emergency_contact

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import com.daltalix.kmp.mod_profile.bean.ProfileFieldType
import com.daltalix.kmp.mod_profile.bean.ProfileFormItem
import com.daltalix.kmp.mod_profile.ui.profile.widget.ProfileConfirmDialog
import com.daltalix.kmp.mod_profile.ui.profile.widget.ProfileFormRow
import com.daltalix.kmp.mod_profile.ui.profile.widget.ProfileListSheet
import com.daltalix.kmp.mod_profile.ui.theme.ProfileColors
import com.daltalix.kmp.mod_profile.ui.theme.ProfileDimens

/**
 * Each form row gets its own id so ProfileFormRow receives a distinct item for name, phone and
 * relationship.
 */
private const val FIELD_NAME = 201

private const val FIELD_PHONE = 202

private const val FIELD_RELATION = 203

@Composable
fun EmergencyContactScreen(viewModel: EmergencyContactViewModel) {
    // collectAsState recomposes this screen on every new emission, and `by` unwraps the State so
    // uiState is always the latest value.
    val uiState by viewModel.uiState.collectAsState()
    EmergencyContactContent(
        state = uiState,
        onIntent = viewModel::onIntent,
    )
}

/**
 * Holds no state of its own, so everything shown comes from the state argument, and every change
 * must come back as a new state after onIntent.
 */
@Composable
fun EmergencyContactContent(
    state: EmergencyContactUiState,
    onIntent: (EmergencyContactIntent) -> Unit,
) {
    // Only the inner column scrolls, so the save button below it stays on screen however long the
    // form grows.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ProfileColors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f) gives the form whatever height the button Box leaves over, which keeps the
        // button from being pushed off screen.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Name input is capped at 12 characters, and each edit sends ChangeName. The empty
            // onClick is deliberate, since an input row is edited in place rather than opening
            // anything.
            ProfileFormRow(
                item = ProfileFormItem(
                    id = FIELD_NAME,
                    title = "姓名",
                    type = ProfileFieldType.INPUT,
                    hint = "请输入紧急联系人姓名",
                    value = state.name,
                    maxLength = 12,
                ),
                onValueChange = { onIntent(EmergencyContactIntent.ChangeName(it)) },
                onClick = {},
            )
            // Input is capped at 11 characters and limited to digits through numeric.
            ProfileFormRow(
                item = ProfileFormItem(
                    id = FIELD_PHONE,
                    title = "联系方式",
                    type = ProfileFieldType.INPUT,
                    hint = "请输入紧急联系人电话",
                    value = state.phone,
                    maxLength = 11,
                    numeric = true,
                ),
                onValueChange = { onIntent(EmergencyContactIntent.ChangePhone(it)) },
                onClick = {},
            )
            // takeIf turns a blank name into null so the row shows its hint. The sheet preselects
            // the option whose code equals state.relationship as text. With options
            // [("A","1"),("B","2")] and relationship 2, the index is 1. With a null or unmatched
            // relationship, the index is -1. getOrNull makes onConfirm ignore any index outside
            // the list.
            ProfileFormRow(
                item = ProfileFormItem(
                    id = FIELD_RELATION,
                    title = "与您的关系",
                    type = ProfileFieldType.SELECT,
                    hint = "请选择与您的关系",
                    value = state.relationshipName.takeIf { it.isNotBlank() },
                ),
                onValueChange = {},
                onClick = { onIntent(EmergencyContactIntent.OpenRelationship) },
            )
            // 需要同意知情同意书时(needConsentAgree=true)才展示复选行
            if (state.needConsentAgree) {
                // The whole row is clickable, so tapping the label sends the same ToggleConsent as
                // the checkbox. Nothing here flips consentChecked; the checkmark changes only when
                // a new state arrives.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 12.dp,
                            end = 12.dp,
                            bottom = 10.dp,
                        )
                        .clickable { onIntent(EmergencyContactIntent.ToggleConsent) },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // checked comes only from state, so this is a controlled checkbox that mirrors
                    // whatever the view model last emitted.
                    Checkbox(
                        checked = state.consentChecked,
                        onCheckedChange = { onIntent(EmergencyContactIntent.ToggleConsent) },
                        colors = CheckboxDefaults.colors(checkedColor = ProfileColors.primary),
                    )
                    Text(
                        text = "我已阅读并同意",
                        color = ProfileColors.title,
                        fontSize = ProfileDimens.smallTextSize,
                    )
                    // This Text has its own clickable, and the inner handler takes taps on it.
                    // Tapping the title therefore opens the agreement instead of toggling consent.
                    Text(
                        text = "《健康管理服务知情同意书》",
                        color = ProfileColors.primary,
                        fontSize = ProfileDimens.smallTextSize,
                        textDecoration = TextDecoration.Underline,
                        modifier = Modifier.clickable {
                            // The consent dialog's link sends this same intent, so both entry
                            // points open the agreement the same way. In that dialog, both cancel
                            // and outside dismissal send DismissConsentDialog.
                            onIntent(EmergencyContactIntent.OpenConsentAgreement)
                        },
                    )
                }
            }
        }
        // Save is sent on every tap. No field or consent check happens in this composable, so any
        // validation belongs to whoever handles the intent.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = ProfileDimens.buttonHorizontal,
                    end = ProfileDimens.buttonHorizontal,
                    bottom = ProfileDimens.buttonBottom,
                )
                .height(ProfileDimens.buttonHeight)
                .background(
                    color = ProfileColors.primary,
                    shape = RoundedCornerShape(ProfileDimens.buttonRadius),
                )
                .clickable { onIntent(EmergencyContactIntent.Save) },
            contentAlignment = Alignment.Center,
        ) {
            // The label is centred by the Box's contentAlignment, so the button's height and
            // corners come from ProfileDimens rather than from this Text.
            Text(
                text = "保存",
                color = ProfileColors.white,
                fontSize = ProfileDimens.buttonTextSize,
            )
        }
    }

    // 关系选择底部弹窗
    ProfileListSheet(
        visible = state.showRelationshipDialog,
        options = state.relationships.map { it.first },
        selectedIndex = state.relationships.indexOfFirst { it.second == state.relationship?.toString() },
        onConfirm = { index ->
            state.relationships.getOrNull(index)?.let { (name, code) ->
                onIntent(EmergencyContactIntent.SelectRelationship(name, code))
            }
        },
        onDismiss = { onIntent(EmergencyContactIntent.DismissRelationship) },
    )

    // 知情同意书确认弹窗
    ProfileConfirmDialog(
        show = state.showConsentDialog,
        title = "健康管理服务知情同意书",
        content = "为保障您的健康管理服务，请阅读并同意《健康管理服务知情同意书》",
        cancelText = "不同意",
        confirmText = "同意",
        linkText = "健康管理服务知情同意书",
        onLinkClick = { onIntent(EmergencyContactIntent.OpenConsentAgreement) },
        onCancel = { onIntent(EmergencyContactIntent.DismissConsentDialog) },
        onConfirmClick = { onIntent(EmergencyContactIntent.AgreeConsent) },
        onDismiss = { onIntent(EmergencyContactIntent.DismissConsentDialog) },
    )
}
