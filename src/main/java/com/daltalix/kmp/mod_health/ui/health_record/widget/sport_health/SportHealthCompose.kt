/*
 * Draws a white sport-health section made of a header row and then a two-column grid of metric
 * cards, all driven by one SportHealthDataState. The header shows a label and a tappable source
 * link that opens the native "health_data_sources" route. Its text depends on uiState.isAuthorized
 * and uiState.source. The grid takes uiState.dataList two items at a time. Each card shows an
 * icon, a name, a time and a value line with mixed sizes, and a tap on a card reports the item's
 * name through onHealthCardClick. A private preview feeds six sample items through the same
 * function.
 */
package com.daltalix.kmp.mod_health.ui.health_record.widget.sport_health

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostNavigator
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.ui.page.widget.commonShadow
import com.daltalix.kmp.overseas.widget.GradientIndicatorBar
import com.dorvavo.mod_health.resources.Res
import com.dorvavo.mod_health.resources.icon_sport_health_data_item_calories
import com.dorvavo.mod_health.resources.icon_sport_health_data_item_heart
import com.dorvavo.mod_health.resources.icon_sport_health_data_item_hrv
import com.dorvavo.mod_health.resources.icon_sport_health_data_item_oxygen
import com.dorvavo.mod_health.resources.icon_sport_health_data_item_sleep
import com.dorvavo.mod_health.resources.icon_sport_health_data_item_step

import org.jetbrains.compose.resources.painterResource

/**
 * Stateless: everything on screen comes from uiState. When dataList is null only the header is
 * drawn. When onHealthCardClick is null the cards still react to taps, but the safe call makes
 * each tap do nothing.
 */
@Composable
fun SportHealthCompose(
    modifier: Modifier = Modifier,
    uiState: SportHealthDataState,
    onHealthCardClick: ((name: String) -> Unit)?,
) {
    // The caller's modifier comes first in the chain, so anything it sets is applied before
    // fillMaxSize, the white background and the 20dp bottom padding.
    Column(
        modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(bottom = 20.dp)
    ) {
        // Header row, with children centred vertically so the indicator bar, the label and the
        // arrow line up.
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            GradientIndicatorBar()

            Spacer(Modifier.width(10.dp))
            Text(
                "数据来源",
                color = Color(0xFF333333),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )

            // The weighted spacer takes up all the spare width, which pushes the source link to
            // the right edge.
            Spacer(modifier = Modifier.weight(1f))

            // Taps on the label and on the arrow open the same route, whatever the authorization
            // state.
            Row(modifier = Modifier.clickNoEffects("sport_health_source_click") {
                NativeHostNavigator.open(NativeHostRoute("health_data_sources"))
            }, verticalAlignment = Alignment.CenterVertically) {
                // Not authorized yet: show a pending-authorization hint instead of the source
                (if (uiState.isAuthorized == true) uiState.source else "待授权")?.let {
                    // If authorization is confirmed but source is null, no label is drawn and only
                    // the arrow remains; a null isAuthorized counts as not
                    // authorized.
                    Text(
                        it,
                        color = Color(0xFF333333),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
                // This gap is drawn even when no label is shown, so the arrow keeps its place.
                Spacer(Modifier.width(7.dp))
                Icon(
                    Icons.Default.KeyboardArrowRight,
                    null,
                    Modifier.size(24.dp),
                    tint = Color(0xFF666666)
                )
            }
        }

        Spacer(Modifier.height(10.dp))

        // For example, 5 items give rows of sizes [2, 2, 1], and an empty list gives no rows at
        // all.
        uiState.dataList?.chunked(2)?.forEach { row ->

            Row(
                Modifier
                    .padding(bottom = 8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {

                // Each card has weight 1f, so the two cards in a row split the width equally after
                // the 12dp gap.
                row.forEach { data ->
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .commonShadow()
                            .clip(RoundedCornerShape(12.dp))
                            .background(
                                Brush.verticalGradient(
                                    0f to Color(0xFFFEF9FC),
                                    0.3f to Color.White,
                                    1f to Color.White,
                                ), RoundedCornerShape(12.dp)
                            )
                            .padding(start = 20.dp, top = 17.dp, end = 20.dp, bottom = 17.dp)
                            .clickNoEffects {
                                // Cards are identified to the callback only by their display name,
                                // so two items with the same name can't be told apart.
                                onHealthCardClick?.invoke(data.name)
                            }
                    ) {
                        // The fixed 25dp height keeps the icon and title on one baseline. A long
                        // name is cut with an ellipsis to one line and does not wrap.
                        Row(modifier = Modifier.height(25.dp), verticalAlignment = Alignment.CenterVertically) {
                            Image(
                                painterResource(data.res), null,
                                Modifier.width(25.dp), contentScale = ContentScale.FillWidth
                            )
                            Spacer(Modifier.width(7.dp))
                            Text(
                                data.name, modifier = Modifier.fillMaxWidth(), color = Color(0xFF333333), fontSize = 14.sp, fontWeight = FontWeight.Medium,
                                textAlign = TextAlign.Start, overflow = TextOverflow.Ellipsis, maxLines = 1
                            )
                        }
                        Spacer(Modifier.height(5.dp))
                        Text(
                            data.time,
                            color = Color(0xFF666666),
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Medium
                        )
                        Spacer(Modifier.height(6.dp))
                        // Copied into a local val so that, after the isNullOrBlank check below, it
                        // smart-casts to a non-null String for append.
                        val value2 = data.value2
                        // Numbers use the inner 21sp dark style. Units fall back to the outer 14sp
                        // grey style. In the sleep sample, "7" and "32" are drawn large, and "h "
                        // and "min" small, which reads as 7h 32min.
                        Text(
                            buildAnnotatedString {
                                withStyle(
                                    SpanStyle(
                                        color = Color(0xFF333333),
                                        fontSize = 21.sp
                                    )
                                ) {
                                    append(data.value)
                                }
                                append(data.unit)
                                // The second value/unit pair is drawn only when value2 has visible
                                // text, so a blank value2 also hides unit2.
                                if (!value2.isNullOrBlank()) {
                                    withStyle(
                                        SpanStyle(
                                            color = Color(0xFF333333),
                                            fontSize = 21.sp
                                        )
                                    ) {
                                        append(value2)
                                    }
                                    append(data.unit2)
                                }
                            },
                            color = Color(0xFF666666),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
                // 处理奇数个数据的情况，添加一个透明占位
                if (row.size == 1) {
                    // Without this weighted spacer, the lone card's weight would give it the whole
                    // row width. The spacer keeps it at half width, matching the cards above it.
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
            // Adds to the row's own 8dp bottom padding, so rows are 12dp apart, the same as the
            // horizontal gap between cards.
            Spacer(Modifier.height(4.dp))
        }
    }
}

/**
 * Six items give three full rows, so the odd-count placeholder is not exercised here. Only the
 * sleep item fills value2/unit2. The null callback makes the cards inert.
 */
@Composable
private fun SportHealthComposePreview() {
    SportHealthCompose(
        modifier = Modifier,
        uiState = SportHealthDataState(
            source = "苹果健康",
            isAuthorized = true,
            dataList = listOf(
                SportHealthDataState.ItemData(
                    "步数",
                    Res.drawable.icon_sport_health_data_item_step,
                    "今日 08:30", "8,642", " 步"
                ),
                SportHealthDataState.ItemData(
                    "心率",
                    Res.drawable.icon_sport_health_data_item_heart,
                    "今日 08:30", "72", " bpm"
                ),
                SportHealthDataState.ItemData(
                    "睡眠",
                    Res.drawable.icon_sport_health_data_item_sleep,
                    "昨日", "7", "h ", "32", "min"
                ),
                SportHealthDataState.ItemData(
                    "血氧饱和度",
                    Res.drawable.icon_sport_health_data_item_oxygen,
                    "今日 08:30", "98", "%"
                ),
                SportHealthDataState.ItemData(
                    "热量消耗",
                    Res.drawable.icon_sport_health_data_item_calories,
                    "今日", "1,280", " kcal"
                ),
                SportHealthDataState.ItemData(
                    "心率变异性",
                    Res.drawable.icon_sport_health_data_item_hrv,
                    "今日 08:30", "42", " ms"
                )
            )
        ),
        onHealthCardClick = null
    )
}
