/*
 * Draws a fertility header card: stacked background images, a ring-shaped icon showing a "?%"
 * value, a prompt to complete personal information and a tappable button. Tapping the button calls
 * ImproveMenstrualInfoActivity.start with the current Context and 0. FertilityNoneView lays out
 * the card and places IconChanges in its top-right corner, passing in a Modifier that fixes the
 * icon's position and size. No state is kept; the click handler is the only behaviour.
 */
package com.daltalix.fhrinstruments.refresh.main.home.view.section.fertility

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.account.ui.perfectdata.ImproveMenstrualInfoActivity
import com.daltalix.common.widget.clickNoEffects
import com.daltalix.fhrinstruments.R

@Composable
fun FertilityNoneView() {
    // LocalContext can only be read inside composable code, so it is captured here and used later
    // by the non-composable click lambda.
    val mContext = LocalContext.current
    // Box draws its children in declaration order, so each later child paints over the earlier
    // ones: the background, the shifted image, the icon and then the text column.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(id = R.mipmap.home_beiyun_top_bg_huaiyun),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        // The offset moves only where this image is drawn, not its measured size, so it overlaps
        // the bottom 20dp of the image above it without changing the Box height.
        Image(
            painter = painterResource(R.mipmap.home_beiyun),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .offset(y = (-20).dp),
            contentScale = ContentScale.FillWidth
        )
        // Padding comes before size in the chain, so the 50dp and 34dp gaps sit outside the 100dp
        // square given to IconChanges.
        IconChanges(modifier = Modifier
            .align(Alignment.TopEnd)
            .padding(top = 50.dp, end = 34.dp)
            .size(100.dp))

        // As with the image above, the 70dp offset moves the column only when drawn, so the Box
        // height still comes from its tallest measured child.
        Column(
            modifier = Modifier
                .padding(start = 20.dp)
                .offset(y = 70.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The outer colour 0xFFFF406F at 15sp styles only the first phrase ("complete personal
            // information"). The span switches the second phrase to grey at 13sp, and the 170dp
            // width makes the line wrap.
            Text(buildAnnotatedString {
                append("完善个人信息 ")
                withStyle(
                    style = SpanStyle(
                        color = Color(0xFF333333),
                        fontSize = 13.sp
                    )
                ) {
                    append("查看更精准的备孕指导")
                }
            },
                modifier = Modifier
                    .padding(start = 4.dp)
                    .width(170.dp), color = Color(0xFFFF406F), fontSize = 15.sp, fontWeight = FontWeight.Medium)

            Box(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .clickNoEffects {
                        // The meaning of the 0 argument depends on ImproveMenstrualInfoActivity.
                        ImproveMenstrualInfoActivity.start(mContext, 0)
                    },
                contentAlignment = Alignment.TopStart,
            ) {
                // The background image has no size modifier, so its own size sets the button's
                // bounds, and the Row below is centred on it.
                Image(
                    painter = painterResource(id = R.mipmap.ic_home_head_beiyun_go_edi_bg),
                    contentDescription = "",
                )
                // The 5dp bottom padding lifts the label and arrow slightly above the image's true
                // centre.
                Row(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(bottom = 5.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = "去完善",
                        color = Color(0xFFFF406F),
                        fontSize = 13.sp,
                        fontWeight = FontWeight(600)
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    Image(
                        painter = painterResource(id = R.mipmap.ic_home_head_beiyun_btn_arrows_right),
                        contentDescription = ""
                    )
                }
            }
        }
    }
}

@Composable
fun IconChanges(
    modifier: Modifier
) {
    // The four ring images are aligned to top-start, bottom-start, top-end and bottom-end below,
    // each with its own offset.
    val iconRes = R.mipmap.ic_home_head_beiyun
    val ltRes = R.mipmap.ic_home_head_beiyun_ring_lt
    val rtRes = R.mipmap.ic_home_head_beiyun_ring_rt
    val lbRes = R.mipmap.ic_home_head_beiyun_ring_lb
    val rbRes = R.mipmap.ic_home_head_beiyun_ring_rb
    val textColor = Color(0xFFFF406F)
    // The size comes only from the caller's modifier. The unsized images draw at their own size,
    // and since Box does not clip, offsets can push them past its edges.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Image(painter = painterResource(id = iconRes), contentDescription = "")
        // This image has no align, so it falls back to TopStart; the -20dp x offset pulls it left
        // of the box.
        Image(
            painter = painterResource(id = ltRes),
            contentDescription = "",
            modifier = Modifier
                .offset(x = (-20).dp, y = 5.dp)
        )
        Image(
            painter = painterResource(id = lbRes),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.BottomStart)
                .offset(x = (-5).dp, y = (-17).dp)
        )
        Image(
            painter = painterResource(id = rtRes),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .offset(x = 2.dp, y = 29.dp)
        )
        Image(
            painter = painterResource(id = rbRes),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .offset(x = 18.dp, y = (-6).dp)
        )


        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .offset(x = (-4.5).dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The Column has a weighted child inside the bounded height of the Box, so it takes
            // the full height. The spacer then pushes both texts to the bottom, where the 28dp
            // padding below lifts them back up.
            Spacer(modifier = Modifier.weight(1f))

            // A literal question mark stands where a percentage would go, since no value is passed
            // in; the % sign is set to 13sp against 25sp for the rest.
            Text(buildAnnotatedString {
                append("?")
                // % 符号使用较小的字号
                withStyle(
                    style = SpanStyle(
                        fontSize = 13.sp
                    )
                ) {
                    append("%")
                }
            },
                modifier = Modifier
                    .padding(bottom = 5.dp), color = textColor, fontSize = 25.sp, fontWeight = FontWeight.Medium)

            // The label reads "pregnancy probability" and uses the same colour as the value above.
            Text("怀孕几率", modifier = Modifier.padding(bottom = 28.dp), color = textColor, fontSize = 11.sp, fontWeight = FontWeight.Medium)
        }
    }


}
