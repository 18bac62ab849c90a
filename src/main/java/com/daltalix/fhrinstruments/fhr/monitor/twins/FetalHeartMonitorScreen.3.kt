package com.daltalix.fhrinstruments.fhr.monitor.twins

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

private const val TAG = "FetalMonitor"

data class TwinState(
    val cursorSec: Double,
    val fhr1: Double,
    val fhr2: Double,
    val utocolo: Double,
    val cursor1Bpm: Double = fhr1,
    val cursor2Bpm: Double = fhr2,
    val cursorPrevFhr1Bpm: Double? = null,
    val cursorPrevFhr2Bpm: Double? = null
)

data class AlarmIncident(
    val startTimeSec: Double,
    val endTimeSec: Double?,
    val level: AlarmLevel
)

enum class AlarmLevel {
    NONE, WARNING, DANGER
}

enum class DataMode {
    LIVE, ARCHIVE
}

/**
 * Each speed is the number of recording seconds the cursor moves per real second: X5 moves 300 s,
 * so five minutes of trace pass every real second.
 */
enum class ArchiveCursorSpeed(val label: String, val secondsAdvancePerRealSecond: Double) {
    X2("2x", 120.0),
    X5("5x", 300.0),
    X10("10x", 600.0)
}

data class FetalSessionData(
    val patientName: String,
    val patientId: String,
    val startTimeMs: Long,
    val points: List<TwinPoint>
)

data class CardiotocographyExportInfo(
    val doctorName: String
)
private const val LIVE_AVG_WINDOW = 60
private const val LIVE_AVG_MAX_GAP_SEC = 1.5
private const val LIVE_AVG_WARMUP_MIN_SEC = 5.0
private const val LIVE_AVG_MIN_SAMPLES = 12
private const val LIVE_AVG_GUARD_THRESHOLD_BPM = 12.0
/**
 * In both sets the guard threshold stays above the confirm value, which stays above the recover
 * value (12 > 8 > 5, 25 > 18 > 8).
 */
private const val LIVE_AVG_CONFIRM_BPM = 8.0
private const val LIVE_AVG_RECOVER_BPM = 5.0
private const val LIVE_AVG_GUARD_HOLD_SEC = 3.0
private const val ARCHIVE_AVG_WINDOW = 100
private const val ARCHIVE_AVG_MAX_GAP_SEC = 1.5
private const val ARCHIVE_AVG_WARMUP_MIN_SEC = 5.0
private const val ARCHIVE_AVG_MIN_SAMPLES = 12
private const val ARCHIVE_AVG_GUARD_THRESHOLD_BPM = 25.0
private const val ARCHIVE_AVG_CONFIRM_BPM = 18.0
private const val ARCHIVE_AVG_RECOVER_BPM = 8.0
private const val ARCHIVE_AVG_GUARD_HOLD_SEC = 4.0

@Composable
fun ActionButton(text: String, onClick: () -> Unit) {
    val fontSizeSp = 12
    val totalHeightDp = 18
    val textColor = Color(0xFF4986FF)
    val interactionSource = remember { MutableInteractionSource() }
    val onClickAction = onClick

    // Modifier order matters. The 2 dp top padding sits outside the border and the 6 dp side
    // padding inside it, so clicks register only inside that side padding. A 1 em line height
    // keeps 12 sp text within the 18 dp height, where wrapContentHeight centres it.
    Text(
        text = text,
        color = textColor,
        fontSize = fontSizeSp.sp,
        textAlign = TextAlign.Center,
        style = TextStyle(
            lineHeight = 1.em
        ),
        modifier = Modifier
            .padding(top = 2.dp)
            .height(totalHeightDp.dp)
            .border(1.dp, Color(0xFF4986FF), RoundedCornerShape(10.dp))
            .padding(horizontal = 6.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) {
                onClickAction()
            }
            .wrapContentHeight(Alignment.CenterVertically)
    )
}
