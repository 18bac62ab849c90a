/*
 * Renders a tappable health-record card with a title row and optional status tag, a value block
 * whose layout depends on the dataType string, a date line, and a chart on the right.
 * HealthDataCard is the entry point. It passes dataType to DataValueSection to choose which string
 * parameters to show, and to getChartType to pick the chart kind. ResultTag gets its colors from
 * getTagColors by matching keywords in the status text. Nothing is remembered between
 * recompositions, and blank strings show as "--". Each function matches the dataType literals
 * separately, so a new type must be added to each of them.
 */
package com.daltalix.kmp.mod_health.ui.health_record.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.ui.page.widget.commonShadow

/**
 * 可复用的健康数据卡片组件
 * 支持三种图表类型：折线图、双折线图、柱状图
 */
@Composable
fun HealthDataCard(
    dataType: String,
    title: String = "",
    unit: String = "",
    valueState: String = "",
    date: String = "",
    chartData: List<Any>? = null,
    secondChartData: List<Any>? = null,
    onCardClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    value: String = "",
    actualValue: String = "",
    validValue: String = "",
    dietDays: String = "",
    avgDietIntake: String = "",
    sportDays: String = "",
    avgSportConsume: String = ""
) {
    // Modifier order matters here. The bottom padding comes before shadow and clip, so the 14dp
    // gap sits outside the card. The click handler is attached before the 30dp/10dp inner padding,
    // so the padded border is tappable too. A null onCardClick still installs the click modifier,
    // which then does nothing. The 0.3 and 1.0 gradient stops share one color, so the tint changes
    // only over the top 30% of the card.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 14.dp)
            .commonShadow()
            .clip(RoundedCornerShape(12.dp))
            .background(
                brush = Brush.verticalGradient(
                    colorStops = arrayOf(
                        0.0f to Color(0xFFFEF9FC),
                        0.3f to Color(0xFFffffff),
                        1.0f to Color(0xFFffffff)
                    )
                ),
                shape = RoundedCornerShape(12.dp)
            )
            .clickNoEffects { onCardClick?.invoke() }
            .padding(horizontal = 30.dp, vertical = 10.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // 卡片内容：左侧数据，右侧图表
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Weights of 1f here and 0.5f on the chart box split the row's width two to one, so
            // this data column gets two thirds and the chart one third.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                // 标题和结果标签
                Row(
                    modifier = Modifier.padding(bottom = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) lets the tag keep its natural width while a long title is cut to
                    // one line with an ellipsis.
                    Text(
                        text = title,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        color = Color.Black,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.weight(1f)
                    )
                    
                    // The tag is left out for fetalMovement even when valueState is set. It is
                    // also left out for a blank or whitespace-only state; the spacer is added only
                    // together with the tag.
                    if (valueState.isNotBlank() && dataType != "fetalMovement") {
                        Spacer(modifier = Modifier.width(12.dp))
                        // The tag's colors come from keyword matches in valueState, worked out by
                        // getTagColors.
                        ResultTag(
                            resultName = valueState,
                            dataType = dataType
                        )
                    }
                }

                // 数据部分
                DataValueSection(
                    dataType = dataType,
                    unit = unit,
                    value = value,
                    actualValue = actualValue,
                    validValue = validValue,
                    dietDays = dietDays,
                    avgDietIntake = avgDietIntake,
                    sportDays = sportDays,
                    avgSportConsume = avgSportConsume
                )

                // A blank date shows "--" instead of an empty line, so the card's height stays the
                // same.
                Text(
                    text = date.takeIf { it.isNotBlank() } ?: "--",
                    fontSize = 11.sp,
                    color = Color(0xFF999999),
                    modifier = Modifier.padding(top = 8.dp)
                )
            }
            // fillMaxHeight gets a bounded height because the enclosing Row measures at
            // IntrinsicSize.Min, which follows the left column's content. The chart then takes 70%
            // of that height, centred vertically and pushed against the right edge. The same
            // chartData list is passed as both chartData and dateData.
            Box(
                modifier = Modifier.fillMaxHeight().weight(0.5f),
                contentAlignment = Alignment.CenterEnd
            ) {
                // 图表部分
                HealthChart(
                    type = getChartType(dataType),
                    chartData = chartData,
                    secondData = secondChartData,
                    dateData = chartData,
                    dataType = dataType,
                    modifier = Modifier.fillMaxWidth(1f).fillMaxHeight(0.7f)
                )
            }
        }
    }
}

/**
 * Draws valueState as a rounded pill. Its background and text colors come as a pair from
 * getTagColors.
 */
@Composable
private fun ResultTag(
    resultName: String,
    dataType: String
) {
    // The first item of the pair is the pill's background color and the second is the text color.
    val (backgroundColor, textColor) = getTagColors(dataType, resultName)
    
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(12.dp))
            .background(backgroundColor)
            .padding(horizontal = 10.dp, vertical = 4.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = resultName,
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium,
            color = textColor
        )
    }
}

/**
 * Chooses which of the value parameters to show by matching dataType. Parameters the matched
 * branch does not read are ignored. For example, value is never shown for fetalMovement, diet or
 * sport, and the day and average fields are shown only by their own branch. Every number slot
 * falls back to "--" when blank.
 */
@Composable
private fun DataValueSection(
    dataType: String,
    unit: String,
    value: String,
    actualValue: String,
    validValue: String,
    dietDays: String,
    avgDietIntake: String,
    sportDays: String,
    avgSportConsume: String
) {
    // The fetalMovement, diet and sport branches share one two-column pattern: a 10sp label, a 4dp
    // gap, then a 22sp number with a small suffix. The two columns are 40dp apart.
    when (dataType) {
        "fetalMovement" -> {
            // 数胎动：显示实际胎动和有效胎动
            Column {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(40.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column {
                        Text(
                            text = "实际胎动",
                            fontSize = 10.sp,
                            color = Color(0xFF999999)
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // actualValue is printed as given, with no parsing. Its suffix is the
                            // fixed " 次", whatever unit is.
                            Text(
                                text = actualValue.takeIf { it.isNotBlank() } ?: "--",
                                fontSize = 22.sp,
                                fontWeight = FontWeight.Medium,
                                color = Color(0xFF333333)
                            )
                            Text(
                                text = " 次",
                                fontSize = 11.sp,
                                color = Color(0xFF999999)
                            )
                        }
                    }

                    Column {
                        Text(
                            text = "有效胎动",
                            fontSize = 10.sp,
                            color = Color(0xFF999999)
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // validValue follows the same rule as actualValue: it is printed as
                            // given and shows "--" when blank.
                            Text(
                                text = validValue.takeIf { it.isNotBlank() } ?: "--",
                                fontSize = 22.sp,
                                fontWeight = FontWeight.Medium,
                                color = Color(0xFF333333)
                            )
                            Text(
                                text = " 次",
                                fontSize = 11.sp,
                                color = Color(0xFF999999)
                            )
                        }
                    }
                }
            }
        }
        "bloodPressure" -> {
            // 血压：显示 收缩压/舒张压
            val parts = value.split("/")
            // Value is expected as systolic/diastolic. "120/80" gives 120 and 80. "120" gives 120
            // and "--". An empty value splits into one empty part and shows "--/--". Any parts
            // after the second are dropped.
            val systolic = parts.getOrNull(0) ?: ""
            val diastolic = parts.getOrNull(1) ?: ""
            
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = systolic.takeIf { it.isNotBlank() } ?: "--",
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Medium,
                    color = Color(0xFF333333)
                )
                Text(
                    text = "/",
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Medium,
                    color = Color(0xFF333333)
                )
                Text(
                    text = diastolic.takeIf { it.isNotBlank() } ?: "--",
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Medium,
                    color = Color(0xFF333333)
                )
                Spacer(modifier = Modifier.width(2.dp))
                // Only this branch gives unit a default, "mmHg". The other branches show unit as
                // given.
                Text(
                    text = unit.takeIf { it.isNotBlank() } ?: "mmHg",
                    fontSize = 12.sp,
                    color = Color(0xFF999999)
                )
            }
        }
        "diet" -> {
            // 饮食：显示 饮食天数 + 平均每日摄入
            Column {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(40.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column {
                        Text(
                            text = "饮食记录",
                            fontSize = 10.sp,
                            color = Color(0xFF999999)
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // dietDays is shown with the fixed " 天" suffix.
                            Text(
                                text = dietDays.takeIf { it.isNotBlank() } ?: "--",
                                fontSize = 22.sp,
                                fontWeight = FontWeight.Medium,
                                color = Color(0xFF333333)
                            )
                            Text(
                                text = " 天",
                                fontSize = 11.sp,
                                color = Color(0xFF999999)
                            )
                        }
                    }

                    Column {
                        Text(
                            text = "每日平均摄入",
                            fontSize = 10.sp,
                            color = Color(0xFF999999)
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                text = avgDietIntake.takeIf { it.isNotBlank() } ?: "--",
                                fontSize = 22.sp,
                                fontWeight = FontWeight.Medium,
                                color = Color(0xFF333333)
                            )
                            // unit is added here even when blank, which leaves only the leading
                            // space after the number.
                            Text(
                                text = " $unit",
                                fontSize = 11.sp,
                                color = Color(0xFF999999)
                            )
                        }
                    }
                }
            }
        }
        "sport" -> {
            // 运动：显示 运动天数 + 平均每日消耗
            Column {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(40.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column {
                        Text(
                            text = "运动记录",
                            fontSize = 10.sp,
                            color = Color(0xFF999999)
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // sportDays uses the same label, number and fixed " 天" layout as
                            // dietDays.
                            Text(
                                text = sportDays.takeIf { it.isNotBlank() } ?: "--",
                                fontSize = 22.sp,
                                fontWeight = FontWeight.Medium,
                                color = Color(0xFF333333)
                            )
                            Text(
                                text = " 天",
                                fontSize = 11.sp,
                                color = Color(0xFF999999)
                            )
                        }
                    }

                    Column {
                        Text(
                            text = "每日平均消耗",
                            fontSize = 10.sp,
                            color = Color(0xFF999999)
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                text = avgSportConsume.takeIf { it.isNotBlank() } ?: "--",
                                fontSize = 22.sp,
                                fontWeight = FontWeight.Medium,
                                color = Color(0xFF333333)
                            )
                            // As in the diet branch, a blank unit leaves only a space after
                            // avgSportConsume.
                            Text(
                                text = " $unit",
                                fontSize = 11.sp,
                                color = Color(0xFF999999)
                            )
                        }
                    }
                }
            }
        }
        else -> {
            // 其他数据类型：单值显示
            // 血糖(bloodSugar)和体重(weight)等不显示文字标签
            val labelText = when (dataType) {
                "fetalHeart" -> "胎心率"
                else -> ""
            }
            // 未知数据类型不显示数值
            val displayValue = when (dataType) {
                "bloodOxygen", "fetalHeart", "bloodSugar", "weight", "temperature" ->
                    value.takeIf { it.isNotBlank() } ?: "--"
                else -> "--"
            }
            
            // The fetalHeart label is the only one set in this branch; all other types show just
            // the number. Only bloodOxygen, fetalHeart, bloodSugar, weight and temperature show
            // value. For example, a new type "heartRate" would show "--" even with value "72"
            // until it is added to that list.
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (labelText.isNotBlank()) {
                    Text(
                        text = labelText,
                        fontSize = 12.sp,
                        color = Color(0xFF666666)
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                }
                // The number here is 20sp, a little smaller than the 22sp used in the other
                // branches.
                Text(
                    text = displayValue,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Medium,
                    color = Color(0xFF333333)
                )
                // Unlike the diet and sport branches, a blank unit here adds neither the spacer
                // nor the text.
                if (unit.isNotBlank()) {
                    Spacer(modifier = Modifier.width(2.dp))
                    Text(
                        text = unit,
                        fontSize = 11.sp,
                        color = Color(0xFF999999)
                    )
                }
            }
        }
    }
}

/**
 * Maps dataType to the chart kind passed to HealthChart. bloodOxygen and any unlisted type fall to
 * LINE. bloodPressure is the only DOUBLE_LINE type, which fits its two-part value. secondChartData
 * is passed for every type, whatever chart kind is chosen.
 */
private fun getChartType(dataType: String): ChartType {
    return when (dataType) {
        "temperature" -> ChartType.LINE
        "weight" -> ChartType.LINE
        "fetalMovement" -> ChartType.BAR
        "fetalHeart" -> ChartType.BAR
        "bloodSugar" -> ChartType.BAR
        "bloodPressure" -> ChartType.DOUBLE_LINE
        "diet" -> ChartType.BAR
        "sport" -> ChartType.BAR
        else -> ChartType.LINE
    }
}

/**
 * 获取标签颜色
 */
private fun getTagColors(dataType: String, resultName: String): Pair<Color, Color> {
    // Matching is done on substrings of the full state text, so "血压偏高" counts as a 偏高 match.
    val lowerResultName = resultName.lowercase()
    // Branches are tried in order and the first match wins. The exclusions within each condition
    // send compound words on to a later branch.
    return when {
        // "正常高值" contains "正常" but is excluded here. It falls through and matches the next
        // branch's explicit "正常高值" check.
        lowerResultName.contains("正常") && !lowerResultName.contains("正常高值") -> {
            Pair(Color(0xFFEFFFF4), Color(0xFF4BCB7F))
        }
        // "明显偏低" contains "偏低" but is excluded here, so it reaches the third branch through its
        // own "明显偏低" check.
        lowerResultName.contains("复测") ||
        (lowerResultName.contains("偏低") && !lowerResultName.contains("明显偏低")) ||
        lowerResultName.contains("偏高") ||
        lowerResultName.contains("缓慢") ||
        lowerResultName.contains("增速缓慢") ||
        lowerResultName.contains("低热") ||
        lowerResultName.contains("低体温") ||
        lowerResultName.contains("正常高值") -> {
            Pair(Color(0xFFFFFADA), Color(0xFFFF9D42))
        }
        // A text with keywords from two groups, such as one with both "偏高" and "就医", is already
        // caught by the second branch and never reaches this one.
        lowerResultName.contains("就医") ||
        lowerResultName.contains("过低") ||
        lowerResultName.contains("中度热") ||
        lowerResultName.contains("高热") ||
        lowerResultName.contains("明显偏低") ||
        lowerResultName.contains("过快") ||
        lowerResultName.contains("增速过快") -> {
            Pair(Color(0xFFFCEBF0), Color(0xFFFF5687))
        }
        else -> {
            // Any state with none of the listed keywords gets this pair. ResultTag is only reached
            // for non-blank states, so an empty string never gets here from HealthDataCard.
            Pair(Color(0xFFE6F7FF), Color(0xFF1890FF))
        }
    }
}

/**
 * Preview of the fetalMovement layout: the two counts, "12" and "8", with a seven-point bar chart.
 */
@Preview(showBackground = true)
@Composable
private fun HealthDataCardPreview() {
    // valueState is empty and the type is fetalMovement, so no tag is drawn either way. value is
    // blank because this branch never reads it.
    HealthDataCard(
        dataType = "fetalMovement",
        title = "数胎动",
        unit = "次",
        valueState = "",
        date = "2026-07-23",
        chartData = listOf(
            com.daltalix.kmp.mod_health.bean.DateStatusItem(1, "07-17"),
            com.daltalix.kmp.mod_health.bean.DateStatusItem(1, "07-18"),
            com.daltalix.kmp.mod_health.bean.DateStatusItem(2, "07-19"),
            com.daltalix.kmp.mod_health.bean.DateStatusItem(1, "07-20"),
            com.daltalix.kmp.mod_health.bean.DateStatusItem(1, "07-21"),
            com.daltalix.kmp.mod_health.bean.DateStatusItem(3, "07-22"),
            com.daltalix.kmp.mod_health.bean.DateStatusItem(1, "07-23")
        ),
        value = "",
        actualValue = "12",
        validValue = "8"
    )
}
