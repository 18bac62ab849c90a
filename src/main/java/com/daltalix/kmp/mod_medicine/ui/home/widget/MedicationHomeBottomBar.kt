/*
 * Bottom action row for the medication home page, with two equal-width buttons side by side. The
 * outlined left button calls onTempRecord, and the filled right button shows the caller's ctaText
 * and calls onCreateOrList. The row pads itself for the navigation bar, so callers can place it at
 * the screen's bottom edge without adding insets.
 */
package com.daltalix.kmp.mod_medicine.ui.home.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.widget.PinkRoundButton

/**
 * 用药首页底部操作栏：左侧记录临时用药，右侧制定/管理用药计划。
 */
@Composable
fun MedicationHomeBottomBar(
    ctaText: String,
    onTempRecord: () -> Unit,
    onCreateOrList: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .navigationBarsPadding()
            .padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A hand-built outlined button: the border and the clip share the same 22.dp corner shape.
        // weight(1f) here and on the filled button keeps the two the same width.
        Box(
            modifier = Modifier
                .weight(1f)
                .height(43.dp)
                .clip(RoundedCornerShape(22.dp))
                .border(1.dp, Color(0xFFFF6995), RoundedCornerShape(22.dp))
                .clickNoEffects(click = onTempRecord),
            contentAlignment = Alignment.Center,
        ) {
            Text(text = "记录临时用药", color = Color(0xFFFF406F), fontSize = 15.sp)
        }
        PinkRoundButton(
            text = ctaText,
            onClick = onCreateOrList,
            modifier = Modifier.weight(1f),
        )
    }
}
