/*
 * Draws the home card shown while the user's pregnancy profile is incomplete. It stacks three
 * layers in one Box: a full-width background, a woman illustration pinned to the top end, and a
 * profile card shifted to the left half. The profile card holds a title, a subtitle and a button
 * whose taps go through clickNoEffects to onCompleteProfileClick. The sizes of the illustration
 * and the card come from their bitmaps' intrinsic aspect ratios, so changing an image asset
 * changes the card's height too.
 */
package com.daltalix.kmp.mod_home.ui.components.pregnancyinfo

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.mod_home.bean.HomeOverviewModel
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.dorvavo.mod_home.resources.Res
import com.dorvavo.mod_home.resources.bg_home_pregnancy_info_improve_info_btn
import com.dorvavo.mod_home.resources.bg_home_pregnancy_info_pregnant
import com.dorvavo.mod_home.resources.bg_home_pregnancy_info_profile
import com.dorvavo.mod_home.resources.icon_home_pregnancy_info_red_right_arrow2
import com.dorvavo.mod_home.resources.icon_home_pregnancy_info_women0
import org.jetbrains.compose.resources.painterResource

/**
 * 资料未完善状态：孕期 + 女人形象 + 资料卡 + 按钮
 */
@Composable
fun ProfileNotCompleteCard(
    modifier: Modifier = Modifier,
    overview: HomeOverviewModel,
    onCompleteProfileClick: () -> Unit = {}
) {
    // The painters are held in variables because each one is used twice: once to draw and once to
    // read intrinsicSize for the aspectRatio modifier. Both uses then work from the same bitmap.
    val leftBitmapPainter = painterResource(Res.drawable.bg_home_pregnancy_info_profile)
    // The illustration is given a fixed width of 140dp, and its height follows from this bitmap's
    // width-to-height ratio.
    val rightBitmapPainter = painterResource(Res.drawable.icon_home_pregnancy_info_women0)

    // Used as the profile card's width, not its height. The card is centered and then offset by
    // -(84 + 5.5) = -89.5dp. It would span center-84dp to center+84dp, so after the shift it spans
    // center-173.5dp to center-5.5dp. That leaves its right edge 5.5dp left of the middle, clear
    // of the illustration on the right.
    val imageHeight = 168.dp

    // Box draws its children in order, so the background is painted first, the illustration over
    // it, and the content column on top. The Box takes its height from its tallest child.
    Box(modifier = modifier.fillMaxWidth()) {
        // 背景
        Image(
            painter = painterResource(Res.drawable.bg_home_pregnancy_info_pregnant),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        // 女人形象
        Image(
            painter = rightBitmapPainter,
            contentDescription = null,
            modifier = Modifier
                .padding(top = 8.dp, end = 37.dp)
                .width(140.dp)
                .aspectRatio(rightBitmapPainter.intrinsicSize.width / rightBitmapPainter.intrinsicSize.height)
                .align(Alignment.TopEnd),
            alignment = Alignment.TopCenter,
            contentScale = ContentScale.FillWidth
        )
        // 内容列
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 资料卡
            Box(
                modifier = Modifier
                    .padding(top = 39.dp)
                    .align(Alignment.CenterHorizontally)
                    .offset(x = -((imageHeight / 2) + 5.5.dp))
                    .width(imageHeight)
                    .aspectRatio(leftBitmapPainter.intrinsicSize.width / leftBitmapPainter.intrinsicSize.height)
            ) {
                // matchParentSize sizes the image to the Box without adding to the Box's measured
                // size. FillBounds stretches the bitmap to fill it. The Box already has this
                // bitmap's aspect ratio, so the stretch does not distort it.
                Image(
                    painter = leftBitmapPainter,
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.FillBounds
                )
                // The padding insets the text 18dp from each side and 19dp from the top and bottom
                // of the card background.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 18.dp, vertical = 19.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Together with the column's 19dp inset, this 30dp top padding places the
                    // title 49dp below the card's top edge, inside the drawn area of the card
                    // bitmap.
                    Text(
                        text = "完善孕育状态",
                        modifier = Modifier
                            .padding(top = 30.dp)
                            .fillMaxWidth(),
                        color = Color(0xFFFF406F),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 20.sp
                    )
                    // Sets a 10dp gap between the title and the subtitle.
                    Spacer(modifier = Modifier.height(10.dp))
                    // The subtitle uses the same weight as the title but a smaller size and a
                    // neutral dark color.
                    Text(
                        text = "以获取个性化健康指导",
                        modifier = Modifier.fillMaxWidth(),
                        color = Color(0xFF333333),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 18.sp
                    )
                    // 按钮
                    Row(
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .width(100.dp)
                            .height(33.dp)
                            .clickNoEffects("home_complete_profile", click = onCompleteProfileClick),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // Fills the 100x33dp button row so the background image and the label
                        // share one area.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(33.dp)
                        ) {
                            // Stretches the button artwork to exactly 100x33dp, whatever the
                            // bitmap's own proportions are.
                            Image(
                                painter = painterResource(Res.drawable.bg_home_pregnancy_info_improve_info_btn),
                                contentDescription = null,
                                modifier = Modifier.matchParentSize(),
                                contentScale = ContentScale.FillBounds
                            )
                            // The label and the arrow sit in one Row, which is centered inside the
                            // button as a single unit.
                            Row(
                                modifier = Modifier.align(Alignment.Center),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Center
                            ) {
                                // maxLines = 1 stops the label from wrapping onto a second line
                                // inside the fixed 100dp button width.
                                Text(
                                    text = "去完善",
                                    color = Color(0xFFFF406F),
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    lineHeight = 18.sp,
                                    maxLines = 1
                                )
                                // Sets a 5dp gap between the label and the arrow.
                                Spacer(modifier = Modifier.width(5.dp))
                                // The arrow's width is fixed at 5dp. FillWidth scales its height
                                // in proportion, and the parent Row centers it vertically beside
                                // the label.
                                Image(
                                    painter = painterResource(Res.drawable.icon_home_pregnancy_info_red_right_arrow2),
                                    contentDescription = null,
                                    modifier = Modifier.width(5.dp),
                                    contentScale = ContentScale.FillWidth
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
