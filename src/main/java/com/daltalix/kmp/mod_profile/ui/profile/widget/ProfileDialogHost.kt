/*
 * Routes the profile screen's current dialog state to the matching picker and turns each picker's
 * result into a ProfileIntent passed to onIntent. ProfileDialogHost switches on dialog.type, and
 * each private builder reads its title, initial value, options or range from the same
 * ProfileDialogState. Every builder dispatches DismissDialog on dismiss and passes visible = true,
 * so whether a dialog shows depends only on the type held in the state, and NONE draws nothing.
 */
package com.daltalix.kmp.mod_profile.ui.profile.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.daltalix.kmp.mod_profile.ui.profile.ProfileDialogState
import com.daltalix.kmp.mod_profile.ui.profile.ProfileDialogType
import com.daltalix.kmp.mod_profile.ui.profile.ProfileIntent
import com.daltalix.kmp.mod_profile.ui.theme.ProfileDimens

@Composable
fun ProfileDialogHost(
    dialog: ProfileDialogState,
    onIntent: (ProfileIntent) -> Unit,
) {
    when (dialog.type) {
        ProfileDialogType.DATE -> DateDialog(dialog, onIntent)
        ProfileDialogType.WEEK_DAY -> WeekDayDialog(dialog, onIntent)
        ProfileDialogType.DAY_COUNT -> DayCountDialog(dialog, onIntent)
        ProfileDialogType.DICTIONARY -> DictionaryDialog(dialog, onIntent)
        ProfileDialogType.HEIGHT_WEIGHT -> RulerDialog(dialog, onIntent)
        ProfileDialogType.NONE -> Unit
    }
}

@Composable
private fun DateDialog(
    state: ProfileDialogState,
    onIntent: (ProfileIntent) -> Unit,
) {
    // The picked date goes out together with state.fieldId, and the date limits come straight from
    // the state.
    ProfileDatePickerDialog(
        visible = true,
        title = state.title,
        initialValue = state.initialValue,
        minDate = state.minDate,
        maxDate = state.maxDate,
        onConfirm = { onIntent(ProfileIntent.ConfirmDate(state.fieldId, it)) },
        onDismiss = { onIntent(ProfileIntent.DismissDialog) },
    )
}

@Composable
private fun WeekDayDialog(
    state: ProfileDialogState,
    onIntent: (ProfileIntent) -> Unit,
) {
    // The week wheel lists "0" to "42" and the day wheel "0" to "6", so each index equals its
    // number: "3周+2天" starts the wheels at indexes 3 and 2.
    val (initWeek, initDay) = parseWeekDayText(state.initialValue)
    val columns = listOf(
        WheelColumn(
            title = "周",
            items = (0..42).map { "$it" },
            initialIndex = initWeek,
        ),
        WheelColumn(
            title = "天",
            items = (0..6).map { "$it" },
            initialIndex = initDay,
        ),
    )
    // The selected indexes are sent back directly as week and day, with 0 for a missing column;
    // unlike the other dialogs, no fieldId is included.
    ProfileWheelDialog(
        visible = true,
        title = "",
        columns = columns,
        onConfirm = { values ->
            onIntent(
                ProfileIntent.ConfirmWeekDay(
                    week = values.getOrNull(0) ?: 0,
                    day = values.getOrNull(1) ?: 0,
                )
            )
        },
        onDismiss = { onIntent(ProfileIntent.DismissDialog) },
    )
}

@Composable
private fun DayCountDialog(
    state: ProfileDialogState,
    onIntent: (ProfileIntent) -> Unit,
) {
    // indexOf returns -1 when initialValue is not among the options, so the wheel then starts at
    // 0; on confirm an index outside the options sends an empty string.
    ProfileWheelDialog(
        visible = true,
        title = state.title,
        columns = listOf(
            WheelColumn(
                items = state.options,
                initialIndex = state.options.indexOf(state.initialValue).coerceAtLeast(0),
            )
        ),
        onConfirm = { values ->
            val index = values.firstOrNull() ?: 0
            onIntent(
                ProfileIntent.ConfirmNumber(
                    fieldId = state.fieldId,
                    value = state.options.getOrElse(index) { "" },
                )
            )
        },
        onDismiss = { onIntent(ProfileIntent.DismissDialog) },
        widthFraction = 0.88f,
        horizontalPadding = 0.dp,
        bottomPadding = ProfileDimens.dayDialogBottom,
    )
}

@Composable
private fun DictionaryDialog(
    state: ProfileDialogState,
    onIntent: (ProfileIntent) -> Unit,
) {
    // The selected index is not coerced here, so -1 reaches the sheet when initialValue matches no
    // option; a confirmed index that names no option sends no intent.
    ProfileListSheet(
        visible = true,
        options = state.options,
        selectedIndex = state.options.indexOf(state.initialValue),
        onConfirm = { index ->
            val text = state.options.getOrNull(index)
            if (text != null) {
                // valueId is the 1-based position, so the first option sends "1".
                onIntent(
                    ProfileIntent.ConfirmDictionary(
                        fieldId = state.fieldId,
                        name = text,
                        valueId = (index + 1).toString(),
                    )
                )
            }
        },
        onDismiss = { onIntent(ProfileIntent.DismissDialog) },
    )
}

@Composable
private fun RulerDialog(
    state: ProfileDialogState,
    onIntent: (ProfileIntent) -> Unit,
) {
    // currentValue falls back to minValue when initialValue is null or not a number.
    ProfileRulerSheet(
        visible = true,
        title = state.title,
        unit = state.unit,
        tip = state.tip,
        minValue = state.minValue,
        maxValue = state.maxValue,
        spanValue = state.spanValue,
        currentValue = state.initialValue?.toFloatOrNull() ?: state.minValue,
        onConfirm = { value ->
            val text = if (state.spanValue % 10 == 0) {
                // A spanValue that is a multiple of 10 (0 included) sends a whole number, so 172.0
                // becomes "172"; otherwise the Float text is sent, such as "172.5".
                value.toInt().toString()
            } else {
                value.toString()
            }
            onIntent(ProfileIntent.ConfirmNumberInput(state.fieldId, text))
        },
        onDismiss = { onIntent(ProfileIntent.DismissDialog) },
    )
}

// Accepts either "week,day" or text like "N周+M天"; anything unparsable yields 0.
private fun parseWeekDayText(text: String?): Pair<Int, Int> {
    // Null, empty or whitespace-only text starts both wheels at 0.
    if (text.isNullOrBlank()) return 0 to 0
    if (text.contains(",")) {
        val parts = text.split(",")
        // "3,2" gives 3 to 2; a missing or non-numeric part becomes 0, so "3,x" gives 3 to 0.
        return (parts.getOrNull(0)?.toIntOrNull() ?: 0) to (parts.getOrNull(1)?.toIntOrNull() ?: 0)
    }
    // The pattern needs digits followed by 周, while the plus sign, the day digits and 天 are
    // optional; text without that pattern yields 0 to 0.
    val match = Regex("""(\d+)\s*周\s*\+?\s*(\d+)?\s*天?""").find(text) ?: return 0 to 0
    val week = match.groupValues.getOrNull(1)?.toIntOrNull() ?: 0
    // "4周" leaves the day group empty, so toIntOrNull gives null and the day is 0.
    val day = match.groupValues.getOrNull(2)?.toIntOrNull() ?: 0
    return week to day
}
