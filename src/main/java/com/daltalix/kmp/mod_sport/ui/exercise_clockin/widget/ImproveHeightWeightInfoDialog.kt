/*
 * Renders the bottom-sheet body of a dialog that collects height and weight on two rulers, with an
 * optional consent row and a save button. ImproveHeightWeightDialogContent is stateless: every
 * value it shows is read from ImproveHeightWeightUiState, and every user action goes out through a
 * callback. The caller must write those changes back into the state for the readouts and rulers to
 * reflect them. The three private composables are layout pieces for the value readouts, the ruler
 * background and the consent radio dot.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_clockin.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.kmp.overseas.ui.page.widget.ruler.RulerView
import com.daltalix.kmp.overseas.utils.StringUtils

/**
 * The composable keeps no local state, so the same input state always draws the same sheet. Any
 * validation or persistence belongs to the callbacks.
 */
@Composable
fun ImproveHeightWeightDialogContent(
    state: ImproveHeightWeightUiState,
    onDismiss: () -> Unit,
    onHeightChange: (Float) -> Unit,
    onWeightChange: (Float) -> Unit,
    onToggleConsent: () -> Unit,
    onOpenConsent: () -> Unit,
    onSave: () -> Unit,
) {
    // Only the top corners are rounded, so the sheet sits flush against the screen bottom. The
    // background comes before navigationBarsPadding in the chain, so the white fill extends behind
    // the navigation bar while the content stays above it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                color = Color.White,
                shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
            )
            .navigationBarsPadding()
            .padding(bottom = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, end = 16.dp),
            contentAlignment = Alignment.TopEnd
        ) {
            // The size comes before clickable, so the whole 28dp box is the tap area for
            // dismissing, not just the glyph.
            Text(
                text = "✕",
                color = Color(0xFF999999),
                fontSize = 18.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .size(28.dp)
                    .clickable(onClick = onDismiss)
            )
        }

        // Title
        Text(
            text = state.title,
            color = Color(0xFF333333),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )

        Text(
            text = state.message,
            color = Color(0xFF666666),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 16.dp, end = 20.dp)
        )

        // toInt truncates rather than rounds, so a height of 172.9 is shown as "172".
        MeasurementValueText(
            modifier = Modifier.padding(top = 20.dp, bottom = 14.dp),
            label = "身高：",
            value = state.height.toInt().toString(),
            unit = " cm"
        )

        RulerContainer {
            // The ruler starts at state.height and reports drags through onHeightChange. The
            // readout above changes only after the caller stores the new value in state.
            RulerView(
                maxValue = 300f,
                initValue = state.height,
                backgroundColor = Color.Transparent,
                onValueChange = onHeightChange
            )
        }

        // The "%.1f" pattern is applied inside the StringUtils scope to request one decimal place,
        // so a weight of 52.5 reads "52.5".
        MeasurementValueText(
            modifier = Modifier.padding(top = 20.dp, bottom = 14.dp),
            label = "孕前体重：",
            value = with(StringUtils) { String.format("%.1f", state.weight) },
            unit = " kg"
        )

        // Ruler for Weight
        RulerContainer {
            RulerView(
                maxValue = 150f,
                initValue = state.weight,
                backgroundColor = Color.Transparent,
                onValueChange = onWeightChange
            )
        }

        // The consent row is composed only when needCheckConsent is true. Otherwise consentChecked
        // is never shown.
        if (state.needCheckConsent) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, top = 12.dp)
            ) {
                // The dot and the text are separate click targets. Tapping the dot toggles
                // consent, and tapping the text opens the agreement without changing the checkbox.
                ConsentDot(
                    checked = state.consentChecked,
                    onClick = onToggleConsent
                )
                Text(
                    text = "我已阅读并同意《健康管理服务知情同意书》",
                    color = Color(0xFFFF406F),
                    fontSize = 13.sp,
                    modifier = Modifier.clickable(onClick = onOpenConsent)
                )
            }
        }

        // Action Button
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 50.dp, end = 50.dp, top = 24.dp)
                .height(44.dp)
                .background(
                    color = Color(0xFFFF406F),
                    shape = RoundedCornerShape(22.dp)
                )
                .clickable(onClick = onSave),
            contentAlignment = Alignment.Center
        ) {
            // This composable does not read consentChecked, so onSave fires on every tap. Any
            // gating on consent has to happen in the caller.
            Text(
                text = state.buttonText,
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

/**
 * The label and unit are drawn small and grey, and the value is drawn large and semibold between
 * them. This keeps the number visually dominant on a single line.
 */
@Composable
private fun MeasurementValueText(
    modifier: Modifier = Modifier,
    label: String,
    value: String,
    unit: String
) {
    Text(
        text = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = Color(0xFF999999),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal
                )
            ) {
                append(label)
            }
            withStyle(
                style = SpanStyle(
                    color = Color(0xFF333333),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.SemiBold
                )
            ) {
                append(value)
            }
            withStyle(
                style = SpanStyle(
                    color = Color(0xFF999999),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal
                )
            ) {
                append(unit)
            }
        },
        modifier = modifier
    )
}

/**
 * This wraps any content in a grey pill with 16dp side margins. Both ruler instances use it.
 */
@Composable
private fun RulerContainer(content: @Composable () -> Unit) {
    // The clip is applied before the background, so the ruler drawn inside is also cut to the 40dp
    // rounded shape and cannot paint past the corners.
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(40.dp))
            .background(
                color = Color(0xFFF8F8F8),
                shape = RoundedCornerShape(40.dp)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}

@Composable
private fun ConsentDot(
    checked: Boolean,
    onClick: () -> Unit
) {
    // The 32dp outer box gives a larger touch target than the 10dp visible dot and centers the dot
    // within it.
    Box(
        modifier = Modifier
            .size(32.dp)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // The border modifier comes before the background, so the background fill is drawn over
        // the grey outline. When checked, the pink fill covers the border; when unchecked, the
        // fill is transparent and only the outline shows.
        Box(
            modifier = Modifier
                .size(10.dp)
                .clip(CircleShape)
                .border(
                    width = 1.dp,
                    color = Color(0xFFD9D9D9),
                    shape = CircleShape
                )
                .background(
                    color = if (checked) Color(0xFFFF406F) else Color.Transparent,
                    shape = CircleShape
                )
        )
    }
}
