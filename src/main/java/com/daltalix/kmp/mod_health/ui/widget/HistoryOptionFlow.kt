/*
 * Renders a wrapping grid of labeled check marks, one per option string, and reports taps back to
 * the caller without changing any state itself. The caller owns the selection. It passes
 * selectedOptions and must update it in onToggleOption for the mark to change.
 */
package com.daltalix.kmp.mod_health.ui.widget

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects

/**
 * Options are matched by string equality, so duplicate entries draw duplicate rows that show the
 * same state and share one click key.
 */
@Composable
fun HistoryOptionFlow(
    options: List<String>,
    selectedOptions: List<String>,
    clickKeyPrefix: String,
    onToggleOption: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    FlowRow(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        options.forEach { option ->
            val isChecked = selectedOptions.contains(option)
            Row(
                modifier = Modifier
                    .clickNoEffects("${clickKeyPrefix}_$option") {
                        // The option is passed unchanged, and whether this adds or removes it is
                        // left to the caller.
                        onToggleOption(option)
                    }
                    .padding(vertical = 2.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (isChecked) {
                    // onCheckedChange is null, so the checkbox takes no input of its own and the
                    // row's click handles the tap.
                    Checkbox(
                        checked = true,
                        onCheckedChange = null,
                        modifier = Modifier.size(20.dp),
                        colors = CheckboxDefaults.colors(
                            checkedColor = Color(0xFFFF6995),
                        )
                    )
                } else {
                    // An empty bordered box of the same 20 dp size stands in for the unchecked
                    // state, keeping labels aligned across rows.
                    Box(
                        modifier = Modifier
                            .size(20.dp)
                            .border(1.dp, Color(0xFF333333), RoundedCornerShape(3.dp)),
                    )
                }
                Text(
                    text = option,
                    modifier = Modifier.padding(start = 6.dp),
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                )
            }
        }
    }
}
