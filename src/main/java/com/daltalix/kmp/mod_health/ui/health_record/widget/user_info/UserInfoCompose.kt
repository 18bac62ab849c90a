/*
 * Renders a health-record header row: a round avatar, the user's name with a tappable risk tag
 * beside it, a pregnancy status line below, and an edit-profile pill at the end. UserInfoCompose
 * takes every displayed string and the tag colors from UserInfoState helper calls, then passes the
 * risk text and colors to RiskTag. Both click actions arrive as lambdas, so nothing here holds
 * state and the row redraws from whatever UserInfoState it receives.
 */
package com.daltalix.kmp.mod_health.ui.health_record.widget.user_info

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.dorvavo.mod_health.resources.Res
import com.dorvavo.mod_health.resources.health_record_edit
import com.dorvavo.mod_health.resources.icon_health_user_info

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun UserInfoCompose(
    userInfo: UserInfoState,
    onEditProfile: () -> Unit,
    onRiskTagClick: () -> Unit,
) {
    // A blank or whitespace-only name, such as "  ", is shown as "--", so the name slot never
    // renders empty.
    val displayName = userInfo.userName.ifBlank { "--" }
    val riskText = userInfo.riskLevelLabel()
    // The pair is destructured as background first, text second, and each value is wrapped in
    // Color below; swapping the order would invert the tag's fill against its text and border.
    val (bgColor, textColor) = userInfo.riskLevelColorPair()
    val pregnancyText = userInfo.pregnancyStatusText()

    // 整体容器：左27 上16 底6
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 27.dp, top = 16.dp, end = 0.dp, bottom = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 头像：60x60 圆形
        Image(
            painter = painterResource(Res.drawable.icon_health_user_info),
            contentDescription = "用户头像",
            modifier = Modifier
                .size(60.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop,
        )

        // The column after this spacer is weighted 1f, so it takes all the width the avatar and
        // edit button leave, which keeps the button at the row's end; the outer row has no end
        // padding, so the button's square right side meets the edge.
        Spacer(modifier = Modifier.width(12.dp))

        // 中部信息列：用户名 + 标签在同一行
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(9.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the name only the width RiskTag leaves, so the tag keeps its
                // full size and a long name is cut to one line with an ellipsis.
                Text(
                    text = displayName,
                    modifier = Modifier.weight(1f),
                    color = Color(0xFF18181A),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                // spacedBy(9.dp) places the tag 9dp after the name; onRiskTagClick is forwarded
                // unchanged.
                RiskTag(
                    text = riskText,
                    bgColor = Color(bgColor),
                    textColor = Color(textColor),
                    onClick = onRiskTagClick,
                )
            }

            Spacer(modifier = Modifier.height(5.dp))

            // No maxLines is set here, so a long status wraps onto more lines and makes the column
            // taller.
            Text(
                text = pregnancyText,
                color = Color(0xFF999999),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
            )
        }

        // 编辑按钮：左侧半圆的描边按钮
        Box(
            modifier = Modifier
                .padding(start = 12.dp)
                .border(
                    width = 1.dp,
                    color = Color.White,
                    shape = RoundedCornerShape(
                        topStartPercent = 50,
                        topEndPercent = 0,
                        bottomEndPercent = 0,
                        bottomStartPercent = 50
                    )
                )
                .clip(
                    RoundedCornerShape(
                        topStartPercent = 50,
                        topEndPercent = 0,
                        bottomEndPercent = 0,
                        bottomStartPercent = 50
                    )
                )
                .clickNoEffects(click = onEditProfile)
                .padding(start = 10.dp, top = 7.dp, end = 12.dp, bottom = 7.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The enclosing box uses one left-rounded shape for both border and clip, sets
            // onEditProfile after clipping and pads after the click modifier, so the whole padded
            // pill is tappable. At 50% corners the left end forms a full semicircle of the pill's
            // height.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(Res.drawable.health_record_edit),
                    contentDescription = "编辑",
                    modifier = Modifier.size(12.dp),
                )

                Spacer(modifier = Modifier.width(4.dp))

                Text(
                    text = "完善档案",
                    color = Color(0xFF333333),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Medium,
                )
            }

        }
    }
}

/**
 * The border and label share textColor while bgColor fills the pill; clipping before background
 * keeps the fill inside the 10dp corners, and padding after the click modifier makes the whole
 * pill call onClick.
 */
@Composable
fun RiskTag(
    text: String,
    bgColor: Color,
    textColor: Color,
    onClick: () -> Unit,
) {
    // paddingStart 11dp, paddingEnd 7dp, 圆角 10dp
    Row(
        modifier = Modifier
            .border(
                width = 1.dp,
                color = textColor,
                shape = RoundedCornerShape(10.dp)
            )
            .clip(RoundedCornerShape(10.dp))
            .background(bgColor)
            .clickNoEffects(click = onClick)
            .padding(start = 11.dp, top = 3.dp, end = 7.dp, bottom = 3.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            color = textColor,
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
        )
        // The trailing " >" is a separate Text in the same color and size but without Medium
        // weight.
        Text(
            text = " >",
            color = textColor,
            fontSize = 10.sp,
        )
    }
}


@Composable
@Preview
private fun UserInfoComposePreview() {
    // The long name exercises the single-line ellipsis beside RiskTag; the other constructor
    // arguments feed the state's label and color helpers.
    UserInfoCompose(
        userInfo = UserInfoState("王小美会后撒UI等会撒会的挥洒胡迪活塞u", 3, 0, 24, 3),
        onEditProfile = {},
        onRiskTagClick = {}
    )
}
