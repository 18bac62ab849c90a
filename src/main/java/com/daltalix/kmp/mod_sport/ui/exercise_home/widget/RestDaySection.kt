/*
 * Builds a fixed-height rest-day card made of a white rounded panel over a faint offset shadow
 * panel. The panel stacks a circular icon badge and two lines of text, centred horizontally. The
 * outer Box layers the shadow first and the card second, so the card paints over the shadow and
 * only the offset edge of the shadow shows. Both layers use the same 20dp vertical padding, so
 * they share one vertical extent and differ only by the offset.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_home.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvavo.mod_sport.resources.Res
import com.dorvavo.mod_sport.resources.icon_rest_day_pink
import org.jetbrains.compose.resources.painterResource

private val RestDayElevation = 3.dp
/**
 * The alpha byte 0x0D is about 5% opacity, so the shadow is only a faint tint of grey.
 */
private val RestDayShadow = Color(0x0D999999)
private val RestDayPrimaryText = Color(0xFF333333)
private val RestDaySecondaryText = Color(0xFF999999)
private val RestDayIconBackground = Color(0xFFFFF0F3)

@Composable
fun RestDaySection() {
    Box(modifier = Modifier.fillMaxWidth()) {
        // matchParentSize takes the size the Column gives the outer Box, 190dp tall, without
        // adding to it. The 20dp padding then leaves a 150dp band that lines up with the card, and
        // the offset pushes it 2dp right and 3dp down.
        Box(
            modifier = Modifier
                .matchParentSize()
                .padding(vertical = 20.dp)
                .offset(x = 2.dp, y = RestDayElevation)
                .background(
                    color = RestDayShadow,
                    shape = RoundedCornerShape(8.dp),
                ),
        )
        // The card is fixed at 150dp plus 20dp of padding above and below, so the whole section
        // takes 190dp and is not sized to its text.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 20.dp)
                .height(150.dp)
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(8.dp),
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
        // The contents measure 20 + 42 + 10 + 4dp plus two text lines, which fits inside the 150dp
        // card.
        Spacer(modifier = Modifier.height(20.dp))
        Box(
            modifier = Modifier
                .size(42.dp)
                .background(RestDayIconBackground, RoundedCornerShape(21.dp)),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(Res.drawable.icon_rest_day_pink),
                contentDescription = null,
                modifier = Modifier.size(19.dp),
            )
        }
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = "休息日",
            color = RestDayPrimaryText,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = "好好休息也是运动的一部分",
            color = RestDaySecondaryText,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
        )
        }
    }
}
