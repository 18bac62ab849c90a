/*
 * Renders an editable health-history form from a ViewModel's state and reports every user action
 * back as a HealthHistoryIntent. Text rows send their new value on each change. Select rows only
 * send an "open" intent. The dialog shown below the form depends solely on state.dialog, so a
 * picker appears only after the ViewModel changes that field. Confirming or dismissing a picker
 * sends another intent, and the Save button sends Save. Apart from scroll position, the screen
 * keeps no state of its own.
 */
package com.daltalix.kmp.mod_profile.ui.health_history

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.daltalix.kmp.mod_profile.bean.ProfileFieldType
import com.daltalix.kmp.mod_profile.bean.ProfileFormItem
import com.daltalix.kmp.mod_profile.ui.profile.widget.ProfileFormRow
import com.daltalix.kmp.mod_profile.ui.profile.widget.ProfileMultiSelectSheet
import com.daltalix.kmp.mod_profile.ui.profile.widget.ProfileWheelDialog
import com.daltalix.kmp.mod_profile.ui.profile.widget.WheelColumn
import com.daltalix.kmp.mod_profile.ui.theme.ProfileColors
import com.daltalix.kmp.mod_profile.ui.theme.ProfileDimens

/**
 * These numbers are used here only as ProfileFormItem ids, one per row.
 */
private const val FIELD_INTEGRATION = 301
private const val FIELD_PREGNANCY_HISTORY = 302
private const val FIELD_FAMILY = 304
private const val FIELD_PAST = 305
private const val FIELD_BURDEN = 306
private const val FIELD_MEDICATION = 307
private const val FIELD_OGTT = 308

/**
 * Connects the ViewModel to the stateless content: it passes the current state down and routes
 * callbacks to onIntent. HealthHistoryContent therefore needs only plain data and a lambda.
 */
@Composable
fun HealthHistoryScreen(viewModel: HealthHistoryViewModel) {
    // Reading .value from collectAsState subscribes this composable, so each new uiState emission
    // recomposes the form.
    val state = viewModel.uiState.collectAsState().value
    HealthHistoryContent(state, viewModel::onIntent)
}

@Composable
fun HealthHistoryContent(state: HealthHistoryUiState, onIntent: (HealthHistoryIntent) -> Unit) {
    // The form column takes weight 1f, so it scrolls within the remaining height while the Save
    // button stays pinned below it.
    Column(modifier = Modifier.fillMaxSize().background(ProfileColors.background)) {
        Column(modifier = Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            // This select row is display-only, so onValueChange is a no-op. Its text is built from
            // the two counts, and tapping it only requests the wheel dialog.
            ProfileFormRow(
                item = ProfileFormItem(
                    id = FIELD_PREGNANCY_HISTORY,
                    title = "孕产史",
                    type = ProfileFieldType.SELECT,
                    hint = "请选择",
                    value = pregnancyHistoryText(state.pregnancyNumber, state.deliveriesNumber),
                ),
                onValueChange = {},
                onClick = { onIntent(HealthHistoryIntent.OpenPregnancyHistory) },
            )
            ProfileFormRow(
                item = ProfileFormItem(
                    id = FIELD_FAMILY,
                    title = "家族史",
                    type = ProfileFieldType.INPUT,
                    hint = "请输入家族史",
                    value = state.familyGeneticHistory,
                ),
                onValueChange = { onIntent(HealthHistoryIntent.ChangeFamilyHistory(it)) },
                onClick = {},
            )
            ProfileFormRow(
                item = ProfileFormItem(
                    id = FIELD_PAST,
                    title = "既往病史",
                    type = ProfileFieldType.INPUT,
                    hint = "请输入既往病史",
                    value = state.pastHistory,
                ),
                onValueChange = { onIntent(HealthHistoryIntent.ChangePastHistory(it)) },
                onClick = {},
            )
            // A blank physicalBurdenNames becomes null, which matches how pregnancyHistoryText
            // returns null when it has nothing to show.
            ProfileFormRow(
                item = ProfileFormItem(
                    id = FIELD_BURDEN,
                    title = "体力负担",
                    type = ProfileFieldType.SELECT,
                    hint = "请选择",
                    value = state.physicalBurdenNames.takeIf { it.isNotBlank() },
                ),
                onValueChange = {},
                onClick = { onIntent(HealthHistoryIntent.OpenPhysicalBurden) },
            )
            ProfileFormRow(
                item = ProfileFormItem(
                    id = FIELD_MEDICATION,
                    title = "服用药物",
                    type = ProfileFieldType.INPUT,
                    hint = "请在此输入（未服用药物不用填写）",
                    value = state.pregnancyMedication,
                ),
                onValueChange = { onIntent(HealthHistoryIntent.ChangeMedication(it)) },
                onClick = {},
            )
            ProfileFormRow(
                item = ProfileFormItem(
                    id = FIELD_OGTT,
                    title = "糖耐量",
                    type = ProfileFieldType.INPUT,
                    hint = "请输入",
                    value = state.ogtt,
                ),
                onValueChange = { onIntent(HealthHistoryIntent.ChangeOgtt(it)) },
                onClick = {},
            )
            // The extra row is present only when the state supplies a non-blank label. Its title
            // and hint come from the state rather than from constants.
            if (state.integrationLabel.isNotBlank()) {
                ProfileFormRow(
                    item = ProfileFormItem(
                        id = FIELD_INTEGRATION,
                        title = state.integrationLabel,
                        type = ProfileFieldType.INPUT,
                        hint = state.integrationHint,
                        value = state.integrationValue,
                    ),
                    onValueChange = { onIntent(HealthHistoryIntent.ChangeIntegrationValue(it)) },
                    onClick = {},
                )
            }
        }
        // A styled Box acts as the Save button. The whole rounded area is clickable and sends a
        // single Save intent.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = ProfileDimens.buttonHorizontal,
                    end = ProfileDimens.buttonHorizontal,
                    bottom = ProfileDimens.buttonBottom,
                )
                .height(ProfileDimens.buttonHeight)
                .background(ProfileColors.primary, RoundedCornerShape(ProfileDimens.buttonRadius))
                .clickable { onIntent(HealthHistoryIntent.Save) },
            contentAlignment = Alignment.Center,
        ) {
            Text(text = "保存", color = ProfileColors.white, fontSize = ProfileDimens.buttonTextSize)
        }
    }

    // Each wheel column lists the digits "0" to "9", so a wheel's index equals the digit it shows.
    val wheelItems = (0..9).map { it.toString() }
    when (state.dialog) {
        // coerceIn keeps the starting index inside the ten items. For example, a null count starts
        // at 0 and a count of 12 starts at 9.
        HealthHistoryDialog.PREGNANCY_HISTORY -> {
            // The confirmed values map by position: index 0 is the pregnancy count and index 1 is
            // the delivery count. A missing position falls back to 0.
            ProfileWheelDialog(
                visible = true,
                title = "",
                columns = listOf(
                    WheelColumn("孕次", wheelItems, (state.pregnancyNumber ?: 0).coerceIn(0, 9)),
                    WheelColumn("产次", wheelItems, (state.deliveriesNumber ?: 0).coerceIn(0, 9)),
                ),
                onConfirm = { values ->
                    onIntent(
                        HealthHistoryIntent.ConfirmPregnancyHistory(
                            pregnancyNumber = values.getOrElse(0) { 0 }.toInt(),
                            deliveriesNumber = values.getOrElse(1) { 0 }.toInt(),
                        ),
                    )
                },
                onDismiss = { onIntent(HealthHistoryIntent.DismissDialog) },
            )
        }
        // The stored selection is a comma-joined string that is split back into a set. For
        // example, "1,,3" gives {"1","3"} and null gives an empty set.
        HealthHistoryDialog.PHYSICAL_BURDEN -> {
            ProfileMultiSelectSheet(
                visible = true,
                title = "选择体力负担",
                options = state.burdenOptions,
                selectedValues = state.physicalBurden?.split(",")?.filter { it.isNotBlank() }?.toSet().orEmpty(),
                onConfirm = { onIntent(HealthHistoryIntent.ConfirmPhysicalBurden(it)) },
                onDismiss = { onIntent(HealthHistoryIntent.DismissDialog) },
            )
        }
        // No dialog is drawn while the state is NONE.
        HealthHistoryDialog.NONE -> Unit
    }
}

/**
 * Builds the summary text for the pregnancy row and returns null when both counts are null. For
 * example, (2, 1) gives "孕2次,产1次", (null, 1) gives "产1次", and (2, null) gives "孕2次".
 */
private fun pregnancyHistoryText(pregnancyNumber: Int?, deliveriesNumber: Int?): String? {
    val builder = StringBuilder()
    pregnancyNumber?.let { builder.append("孕${it}次") }
    deliveriesNumber?.let {
        // The comma is added only when the pregnancy part was already written, so the text never
        // starts with a separator.
        if (builder.isNotEmpty()) builder.append(",")
        builder.append("产${it}次")
    }
    // An empty builder becomes null instead of an empty string.
    return builder.toString().ifBlank { null }
}
