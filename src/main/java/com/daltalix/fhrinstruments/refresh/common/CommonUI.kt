/*
 * Shared Compose building blocks for screens: a composition local that carries the navigation
 * controller, a 45dp title bar, a modifier that offsets content to sit below that bar, and a
 * rounded single-line text field with a length cap. The title bar and commonTitleViewPadding both
 * depend on the same 45dp height plus the status bar inset, so changing one without the other
 * makes content overlap or leave a gap.
 */
package com.daltalix.fhrinstruments.refresh.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.daltalix.common.widget.clickNoEffects
import com.daltalix.fhrinstruments.R

/**
 * Any read of this local without a NavHostController provided higher up through
 * CompositionLocalProvider throws IllegalStateException at composition time.
 */
val LocalNavController = compositionLocalOf<NavHostController> {
    throw IllegalStateException("未提供 NavController")
}

@Composable
fun CommonComposeTitleView(
    title: String,
    bgColor: Color = Color.Transparent,
    rightText: String? = null,
    rightClick: (()->Unit)? = null,
    backIcon: Int? = R.mipmap.icon_common_title_bar_back,
    backClick: (()->Unit)? = null
){
    // Background comes before statusBarsPadding so the color also fills the status bar area, while
    // height(45.dp) after the padding sizes only the bar itself, giving a total height of inset
    // plus 45dp.
    Box(
        Modifier
            .background(bgColor)
            .statusBarsPadding()
            .fillMaxWidth()
            .height(45.dp),
        contentAlignment = Alignment.TopStart
    ){
        // Passing null for backIcon hides the icon; with backClick null the icon still shows but
        // tapping it does nothing.
        backIcon?.let{
                Image(
                    painter = painterResource(backIcon),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(start = 14.dp)
                        .padding(vertical = 10.dp)
                        .clickNoEffects {
                            backClick?.invoke()
                        },
                    contentScale = ContentScale.FillHeight
                )
        }

        // The title is centered in the whole bar, independent of whether the back icon or right
        // text are present, so long titles can overlap them.
        Text(
            text = title,
            color = Color(0xFF352E30),
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.align(Alignment.Center)
        )

        // The right text, and with it rightClick, exists only when rightText is neither null nor
        // blank, so "  " shows nothing.
        if (!rightText.isNullOrBlank()) {
            Text(
                text = rightText,
                color = Color(0xFF666666),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier
                    .padding(end = 24.dp)
                    .align(Alignment.CenterEnd)
                    .clickNoEffects {
                        rightClick?.invoke()
                    }
            )
        }
    }
}

/**
 * Keep the 45dp here equal to the title bar height above, so content placed under the bar starts
 * just below it.
 */
fun Modifier.commonTitleViewPadding() = statusBarsPadding().padding(top = 45.dp)

@Composable
fun CustomRoundedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    hint: String = "请输入",
    maxSize: Int = 12
) {
    val textStyle = TextStyle(
        color = Color(0xFF352E30),
        fontSize = 14.sp,
        fontWeight = FontWeight.W500,
        textAlign = TextAlign.Center // 文字居中
    )

    // Edits longer than maxSize are dropped whole rather than truncated: with maxSize 12, pasting
    // text that would make 15 characters leaves the value unchanged.
    BasicTextField(
        value = value,
        onValueChange = {
            if (it.length <= maxSize)
            onValueChange(it)
        },
        modifier = modifier
            .background(
                color = Color.White,
                shape = RoundedCornerShape(22.dp)
            )
            .border(
                width = 1.dp,
                color = Color(0xFFD4D4D4),
                shape = RoundedCornerShape(22.dp)
            ),
        textStyle = textStyle,
        singleLine = true,
        decorationBox = { innerTextField ->
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // The hint overlaps the centered inner field only while value is empty;
                // innerTextField is still drawn afterward so the cursor and input keep working.
                if (value.isEmpty()) {
                    Text(
                        text = hint,
                        style = TextStyle(
                            color = Color(0xFF999999),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.W500,
                            textAlign = TextAlign.Center
                        )
                    )
                }
                innerTextField()
            }
        }
    )
}
