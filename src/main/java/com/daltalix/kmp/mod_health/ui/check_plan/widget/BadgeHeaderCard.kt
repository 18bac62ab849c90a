/*
 * Draws a white card with rounded corners and a centered title badge at the top, then places the
 * caller's content below it. BadgeHeaderCard stacks everything in a Column. FixedBadgeHeader draws
 * the badge, and the caller's BoxScope lambda runs inside a full-width box padded by 12dp.
 */
package com.daltalix.kmp.mod_health.ui.check_plan.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvavo.mod_health.resources.Res
import com.dorvavo.mod_health.resources.check_plan_title_bg
import org.jetbrains.compose.resources.painterResource

@Composable
fun BadgeHeaderCard(
    title: String,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    // clip comes before background so the white fill is cut to the 16dp rounded corners; in the
    // reverse order the fill would keep square corners.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(Color.White)
    ) {
        // align here comes from ColumnScope, so the badge centers horizontally regardless of the
        // modifier the caller passes.
        FixedBadgeHeader(
            title = title,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp)
        ) {
            content()
        }
    }
}

@Composable
private fun FixedBadgeHeader(
    title: String,
    modifier: Modifier = Modifier
) {
    // Badge is shifted up so it overlaps the card's top edge
    Box(
        modifier = modifier.offset(y = (-6).dp),
        contentAlignment = Alignment.Center
    ) {
        // Image and Text share the Box's center alignment, so the title text sits over the middle
        // of the background image, and the image's contentDescription repeats the title.
        Image(
            painter = painterResource(Res.drawable.check_plan_title_bg),
            contentDescription = title
        )
        Text(
            text = title,
            color = Color(0xFFFD3E6F),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

@Preview
@Composable
private fun BadgeHeaderCardPreview() {
    // Passes an empty content lambda, so the preview shows only the card shape and the badge.
    BadgeHeaderCard(title = "交通信息", modifier = Modifier.padding(0.dp)) {
        // 这里可以测试内边距、圆角等
    }
}
