/*
 * Renders one home-screen card for a multidisciplinary doctor agent, taking every shown value from
 * a HomeDoctorAgent. The card height comes from the current window width, so its proportions
 * follow the screen. From top to bottom it stacks an office badge, an optional subject tag pushed
 * to the right, an avatar beside the name, expertise and a consult label, and then bottom spacing.
 * Taps go through clickNoEffects with a key built from the agent id, which then calls onClick.
 */
package com.daltalix.kmp.mod_home.ui.components.multidisciplinary

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.daltalix.kmp.mod_home.bean.HomeDoctorAgent
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.ui.page.widget.commonShadow
import com.dorvavo.mod_home.resources.Res
import com.dorvavo.mod_home.resources.bg_home_mdt_type
import com.dorvavo.mod_home.resources.icon_home_multidisciplinary_default_head
import org.jetbrains.compose.resources.painterResource

/**
 * The caller sets the card width through modifier and handles taps through onClick, which does
 * nothing by default.
 */
@Composable
fun MultidisciplinaryItemView(
    modifier: Modifier = Modifier,
    agent: HomeDoctorAgent,
    onClick: () -> Unit = {}
) {
    val density = LocalDensity.current
    // Window width in pixels is converted to dp with the current density so it can be combined
    // with the dp constants below. It is read from the window container, not from the card's own
    // constraints.
    val screenWidthDp = with(density) { LocalWindowInfo.current.containerSize.width.toDp() }

    // 高度按半屏宽度等比缩放
    val height = ((((screenWidthDp - 40.dp) / 2f) / 1.3898305f).coerceAtLeast(0.dp))

    // The height is fixed to the value computed above. For a 400dp window, 400 - 40 = 360, half of
    // that is 180, and 180 / 1.3898305 is about 129.5dp. The coercion clamps the result to 0dp
    // when the window is narrower than 40dp. The shadow is applied before the white rounded
    // background, and the click modifier covers the whole card.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(height)
            .commonShadow()
            .background(
                Color.White,
                RoundedCornerShape(6.dp)
            )
            .clickNoEffects(
                key = "mdt_${agent.id}",
                click = { onClick() },
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // 顶部背景（固定 51x16）
        Box(
            modifier = Modifier
                .width(51.dp)
                .height(16.dp)
                .paint(
                    painter = painterResource(Res.drawable.bg_home_mdt_type),
                    contentScale = ContentScale.FillBounds,
                ),
            contentAlignment = Alignment.Center
        ) {
            // The office name is centred in white over the badge image, which is stretched to the
            // fixed 51x16 box.
            Text(
                text = agent.officeName,
                color = Color.White,
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium
            )
        }

        // 标签行
        Row(
            modifier = Modifier
                .padding(start = 12.dp, end = 12.dp, top = 2.dp)
                .fillMaxWidth()
                .height(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // When subjectCategoryDesc is blank the row is left empty. It still takes 16dp of
            // height plus 2dp of top padding, so the avatar row sits at the same offset on every
            // card.
            if (agent.subjectCategoryDesc.isNotBlank()) {
                // The weighted spacer takes all free width in the row and pushes the tag to its
                // right edge.
                Spacer(Modifier.weight(1f))
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .background(
                            color = Color(0xFFFFF7F9),
                            shape = RoundedCornerShape(8.dp)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // The maximum text width is half the window width minus margins, less 40dp.
                    // For a 400dp window that gives 180 - 40 = 140dp, and longer text ends in an
                    // ellipsis on its single line.
                    Text(
                        text = agent.subjectCategoryDesc,
                        color = Color(0xFFFF4976),
                        fontSize = 6.sp,
                        fontWeight = FontWeight.Medium,
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .sizeIn(
                                maxWidth = ((screenWidthDp - 40.dp) / 2f) - 40.dp
                            ),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }

        // 头像 + 文本
        Row(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // 头像
            AsyncImage(
                model = agent.avatarUrl,
                contentDescription = null,
                modifier = Modifier.size(57.dp),
                placeholder = painterResource(Res.drawable.icon_home_multidisciplinary_default_head),
                error = painterResource(Res.drawable.icon_home_multidisciplinary_default_head),
                contentScale = ContentScale.Fit
            )
            // 文本区域
            Column(
                modifier = Modifier
                    .padding(start = 8.dp, top = 4.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The name is kept to one line and cut with an ellipsis so it cannot push the
                // expertise text down.
                Text(
                    text = agent.name,
                    color = Color(0xFF333333),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )

                // The expertise text may wrap to two lines before it is truncated. Together with
                // the name, this bounds the height of the text column.
                Text(
                    text = agent.goodAt,
                    color = Color(0xFF666666),
                    fontSize = 9.sp,
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier.padding(top = 2.dp),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )

                // 去咨询按钮
                Box(
                    modifier = Modifier
                        .padding(end = 6.dp, top = 5.dp)
                        .fillMaxWidth()
                        .height(18.dp)
                        .background(Color(0xFFFFF2F6), RoundedCornerShape(9.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    // This label has no click handler of its own. A tap here reaches onClick
                    // through the card-level click modifier.
                    Text(
                        text = "去咨询",
                        color = Color(0xFFFF406F),
                        fontSize = 9.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
        }
        // This adds a final 17dp gap below the avatar row inside the card's fixed height.
        Spacer(Modifier.height(17.dp))
    }
}
