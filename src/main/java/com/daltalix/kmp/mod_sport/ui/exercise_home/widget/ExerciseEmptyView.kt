/*
 * Renders a centred empty-state block: an illustration, a line of prompt text and two stacked
 * buttons, each drawn from an image. Each button is a Box whose background image is stretched to
 * fill it, with its label centred on top. Taps go through clickNoEffects to the caller's lambdas.
 * The component holds no state of its own.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_home.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.dorvavo.mod_sport.resources.Res
import com.dorvavo.mod_sport.resources.button_pink_border
import com.dorvavo.mod_sport.resources.button_pink_round_corner
import com.dorvavo.mod_sport.resources.icon_empty_content
import org.jetbrains.compose.resources.painterResource

@Composable
fun ExerciseEmptyView(
    modifier: Modifier = Modifier,
    onClockInTapped: () -> Unit,
    onExercisePlanTapped: () -> Unit
) {
    // The caller's modifier is applied first, then fillMaxWidth and 62 dp side padding, so the
    // content is 124 dp narrower than the space given.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 62.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // aspectRatio derives the height from the padded width: at 250 dp wide the image is 250 ×
        // 270 / 386 ≈ 175 dp tall, and FillBounds stretches the drawable to that box.
        Image(
            painter = painterResource(Res.drawable.icon_empty_content),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(386f / 270f),
            contentScale = ContentScale.FillBounds
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = "您还没有训练数据，您可以先去制定运动计划哦",
            color = Color(0xFF333333),
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 20.sp,
        )
        Spacer(modifier = Modifier.height(50.dp))
        // The height is fixed at 44 dp, and aspectRatio derives a width of about 44 × 255 / 43 ≈
        // 261 dp when the column allows it.
        Box(
            modifier = Modifier
                .height(44.dp)
                .aspectRatio(255f / 43f)
                .clickNoEffects {
                    // The first button calls onExercisePlanTapped, although onClockInTapped comes
                    // first in the parameter list.
                    onExercisePlanTapped()
                }
        ) {
            // This image is declared before the Text, so the label paints on top of it.
            Image(
                painter = painterResource(Res.drawable.button_pink_border),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            Text(
                text = "去制定运动计划",
                color = Color(0xFFFF406F),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier.align(Alignment.Center)
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        // This button is sized like the one above and sits 24 dp below it; it calls
        // onClockInTapped, with a different background and white text.
        Box(
            modifier = Modifier
                .height(44.dp)
                .aspectRatio(255f / 43f)
                .clickNoEffects {
                    onClockInTapped()
                }
        ) {
            Image(
                painter = painterResource(Res.drawable.button_pink_round_corner),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            Text(
                text = "运动打卡",
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}
