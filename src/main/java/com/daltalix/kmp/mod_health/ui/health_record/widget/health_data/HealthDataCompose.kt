/*
 * Renders a vertically scrolling health-record panel. It has a monitoring section and a
 * diet-and-exercise section, both built from HealthDataState, and an optional lifestyle-health
 * section built from SportHealthDataState. Within each of the first two sections, every card is
 * drawn only when its own state is non-empty. If the section's gate check fails, a single
 * EmptyDataCard stands in for all of its cards. Card taps report back through onCardClick with the
 * same fixed string used as the card's dataType. PregnancyCheckCard, WeekTag and LabelValueText
 * build a pregnancy-check summary, while SectionTitle and EmptyDataCard are layout pieces shared
 * by the sections.
 */
package com.daltalix.kmp.mod_health.ui.health_record.widget.health_data

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage
import com.daltalix.kmp.mod_health.ui.health_record.widget.HealthDataCard
import com.daltalix.kmp.mod_health.ui.health_record.widget.sport_health.SportHealthCompose
import com.daltalix.kmp.mod_health.ui.health_record.widget.sport_health.SportHealthDataState
import com.daltalix.kmp.overseas.ui.page.widget.commonShadow
import com.daltalix.kmp.overseas.widget.GradientIndicatorBar
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun HealthDataCompose(
    modifier: Modifier = Modifier,
    healthDataState: HealthDataState,
    sportHealthDataState: SportHealthDataState? = null,
    isPregnant: Boolean,
    target: String? = null,
    onCardClick: (target: String) -> Unit,
    onHealthCardClick: (target: String) -> Unit,
    onPregnancyCheckClick: () -> Unit,
    onPregnancyCheckImagePreview: (String) -> Unit,
) {
    // The scroll state is created here so that the effect below and the Column's verticalScroll
    // act on the same state object.
    val scrollState = rememberScrollState()
    // The effect is keyed on both target and sportHealthDataState, so it reruns when the lifestyle
    // data changes and the bottom jump repeats against the new maxValue. Only the exact target
    // "sportHealth" scrolls. Null or any other target leaves the position alone. The scroll jumps
    // without animation to the end, where the lifestyle section sits last.
    LaunchedEffect(target, sportHealthDataState) {
        if (target == "sportHealth") {
            scrollState.scrollTo(scrollState.maxValue)
        }
    }
    // Clip and background come before the padding, so the white fill covers the whole rounded
    // area. Because the padding is applied before verticalScroll, the scrolling viewport is inset
    // by 14dp horizontally and 20dp vertically.
    Column(
        modifier = modifier.fillMaxSize()
            .clip(shape = RoundedCornerShape(topEnd = 14.dp))
            .background(
                color = Color.White, shape = RoundedCornerShape(topEnd = 14.dp)
            )
            .padding(horizontal = 14.dp, vertical = 20.dp)
            .verticalScroll(scrollState)
    ) {
        // 监测数据
        SectionTitle(title = "监测数据", remark = "近7天监测")
        // When this check fails, the whole monitoring block is replaced by one empty card, and
        // none of the per-state checks below run.
        if (healthDataState.hasHealthData()) {
            // The string passed to onCardClick matches dataType, so the caller receives
            // "fetalHeart" for this card. The same pairing holds for every card below.
            healthDataState.fetalState.takeIf { it.isNotEmpty }?.let { state ->
                HealthDataCard(
                    dataType = "fetalHeart",
                    title = state.title,
                    unit = state.unit,
                    valueState = state.valueState,
                    date = state.date,
                    chartData = state.dateFetals,
                    value = state.value,
                    onCardClick = {
                        onCardClick.invoke("fetalHeart")
                    },
                )
            }
            healthDataState.sugarState.takeIf { it.isNotEmpty() }?.let { state ->
                HealthDataCard(
                    dataType = "bloodSugar",
                    title = state.title,
                    unit = state.unit,
                    valueState = state.valueState,
                    date = state.date,
                    chartData = state.dateSugars,
                    value = state.value,
                    onCardClick = { onCardClick.invoke("bloodSugar") },
                )
            }
            // Blood pressure is the only card with two series: high averages in chartData and low
            // averages in secondChartData.
            healthDataState.pressureState.takeIf { it.isNotEmpty }?.let { state ->
                HealthDataCard(
                    dataType = "bloodPressure",
                    title = state.title,
                    unit = state.unit,
                    valueState = state.valueState,
                    date = state.date,
                    chartData = state.dateHighAvgData,
                    secondChartData = state.dateLowAvgData,
                    value = state.value,
                    onCardClick = { onCardClick.invoke("bloodPressure") },
                )
            }
            // The weight status text is shown only for pregnant users. Otherwise an empty string
            // is passed, while the value, date and chart still render.
            healthDataState.weightState.takeIf { it.isNotEmpty() }?.let { state ->
                HealthDataCard(
                    dataType = "weight",
                    title = state.title,
                    unit = state.unit,
                    valueState = if (isPregnant) state.valueState else "",
                    date = state.date,
                    chartData = state.dateWeights,
                    value = state.value,
                    onCardClick = { onCardClick.invoke("weight") },
                )
            }
            healthDataState.oxygenState.takeIf { it.isNotEmpty }?.let { state ->
                HealthDataCard(
                    dataType = "bloodOxygen",
                    title = state.title,
                    unit = state.unit,
                    valueState = state.valueState,
                    date = state.date,
                    chartData = state.dateOxygens,
                    value = state.value,
                    onCardClick = { onCardClick.invoke("bloodOxygen") },
                )
            }
            // Fetal movement passes no valueState or value. It fills actualValue and validValue instead.
            healthDataState.movementState.takeIf { it.isNotEmpty }?.let { state ->
                HealthDataCard(
                    dataType = "fetalMovement",
                    title = state.title,
                    unit = state.unit,
                    date = state.date,
                    chartData = state.dateMovements,
                    actualValue = state.actualValue,
                    validValue = state.validValue,
                    onCardClick = { onCardClick.invoke("fetalMovement") },
                )
            }
            // Some states here expose isNotEmpty as a property and others as a function, so each
            // call follows its own state type.
            healthDataState.temperatureState.takeIf { it.isNotEmpty() }?.let { state ->
                HealthDataCard(
                    dataType = "temperature",
                    title = state.title,
                    unit = state.unit,
                    valueState = state.valueState,
                    date = state.date,
                    chartData = state.dateTemperatures,
                    value = state.value,
                    onCardClick = { onCardClick.invoke("temperature") },
                )
            }
        } else {
            // The fallback card keeps the section title visible with a short message in place of
            // the cards.
            EmptyDataCard(text = "暂无监测数据")
        }

        // 饮食运动
        SectionTitle(title = "饮食运动", remark = "近7天监测")
        // This is a separate gate from hasHealthData, so either section can fall back to its empty
        // card on its own.
        if (healthDataState.hasDietExerciseData()) {
            // Diet and sport fill different slot pairs: dietDays/avgDietIntake here and
            // sportDays/avgSportConsume below.
            healthDataState.dietState.takeIf { it.isNotEmpty }?.let { state ->
                HealthDataCard(
                    dataType = "diet",
                    title = state.title,
                    unit = state.unit,
                    date = state.date,
                    chartData = state.dateDiets,
                    dietDays = state.dietDays,
                    avgDietIntake = state.avgDietIntake,
                    onCardClick = { onCardClick.invoke("diet") },
                )
            }
            healthDataState.sportState.takeIf { it.isNotEmpty() }?.let { state ->
                HealthDataCard(
                    dataType = "sport",
                    title = state.title,
                    unit = state.unit,
                    date = state.date,
                    chartData = state.dateSports,
                    sportDays = state.sportDays,
                    avgSportConsume = state.avgSportConsume,
                    onCardClick = { onCardClick.invoke("sport") },
                )
            }
        } else {
            EmptyDataCard(text = "暂无饮食运动数据")
        }

        // 生活健康
        sportHealthDataState?.let { state ->
            SectionTitle(title = "生活健康", remark = "")
            // Taps inside the lifestyle section go to onHealthCardClick, not onCardClick.
            SportHealthCompose(uiState = state, onHealthCardClick = onHealthCardClick)
        }
        // The spacer adds 40dp below the last section on top of the Column's 20dp bottom padding,
        // so the end of the content clears the panel's edge when scrolled fully down.
        Spacer(Modifier.height(40.dp))
    }
}

/**
 * Shows one pregnancy check as a tappable card with a title and week tag, a date, the check items,
 * the diagnosis and an optional strip of report images. Blank text fields fall back to "--".
 */
@Composable
fun PregnancyCheckCard(
    state: PregnancyCheckState,
    onCardClick: () -> Unit,
    onImageClick: (String) -> Unit,
) {
    // The order of modifiers matters here. The outer bottom padding spaces stacked cards, the
    // shadow is drawn before the clip so it is not cut off, and clickable comes after the clip so
    // the ripple stays inside the rounded shape. The inner 16dp padding lies inside the tap area.
    Column(
        modifier = Modifier.fillMaxWidth()
            .padding(bottom = 14.dp)
            .commonShadow()
            .clip(shape = RoundedCornerShape(12.dp))
            .background(color = Color.White)
            .clickable(onClick = onCardClick)
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A blank title drops both the text and its 10dp spacer, so the week tag moves to the
            // left edge.
            if (state.title.isNotBlank()) {
                Text(
                    text = state.title,
                    color = Color(0xFF222222),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
                Spacer(modifier = Modifier.width(10.dp))
            }
            WeekTag(weekText = state.gestationalWeek)
        }
        // The date line always occupies a row and shows "--" when the date is blank.
        Text(
            text = state.date.ifBlank { "--" },
            color = Color(0xFF999999),
            fontSize = 11.sp,
        )
        LabelValueText(label = "检查项目：", value = state.inspectionItems.ifBlank { "--" })
        LabelValueText(label = "诊断结果：", value = state.diagnosticResults.ifBlank { "--" })

        // The report block, including its label, is omitted when the image list is empty.
        if (state.images.isNotEmpty()) {
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                Text(
                    text = "检查报告单：",
                    color = Color(0xFF333333),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                )
                LazyRow(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    // Each string serves as both the image model and the value passed to
                    // onImageClick, so the preview callback receives exactly what was loaded.
                    // Items are not keyed, and the index is ignored.
                    itemsIndexed(state.images) { _, item ->
                        AsyncImage(
                            modifier = Modifier.defaultMinSize(minWidth = 60.dp, minHeight = 60.dp)
                                .height(60.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .clickable { onImageClick(item) },
                            model = item,
                            contentDescription = null,
                            contentScale = ContentScale.Fit,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws the gestational week as a pink pill with 4dp vertical padding. A blank week shows "--".
 */
@Composable
fun WeekTag(weekText: String) {
    Box(
        modifier = Modifier.clip(RoundedCornerShape(10.dp))
            .background(Color(0xFFFFEFF3))
            .padding(horizontal = 10.dp, vertical = 4.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            text = weekText.ifBlank { "--" },
            color = Color(0xFFFF5A88),
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}

/**
 * Places a bold label and its value on one row aligned to the top. The label is measured first, so
 * the value gets the remaining width and wraps up to three lines before ending in an ellipsis.
 */
@Composable
fun LabelValueText(label: String, value: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = label,
            color = Color(0xFF333333),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
        )
        Text(
            text = value,
            color = Color(0xFF333333),
            fontSize = 12.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
        )
    }
}

/**
 * Draws a section header: an indicator bar, a bold title and an optional grey remark, with 10dp
 * below it before the section content.
 */
@Composable
fun SectionTitle(
    title: String, remark: String? = null
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        GradientIndicatorBar()
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            text = title,
            color = Color(0xFF333333),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
        // Only null skips the remark. An empty string still adds the 10dp spacer and an empty
        // text.
        remark?.let {
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = it,
                color = Color(0xFF999999),
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

@Composable
fun EmptyDataCard(text: String) {
    val shape = RoundedCornerShape(12.dp)
    // The fill starts with a faint tint at the top and fades to plain white by 30% of the card's
    // height, staying white to the bottom.
    val backgroundBrush = Brush.verticalGradient(
        colorStops = arrayOf(
            0.0f to Color(0xFFFEF9FC),
            0.3f to Color.White,
            1.0f to Color.White,
        ),
    )
    // Height is applied after the bottom padding, so the visible card is 80dp tall and takes 94dp
    // in total. The message is centered in those 80dp.
    Box(
        modifier = Modifier.fillMaxWidth()
            .padding(bottom = 14.dp)
            .commonShadow()
            .clip(shape = shape)
            .background(brush = backgroundBrush, shape = shape)
            .height(80.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = Color(0xFF999999),
            fontSize = 14.sp,
        )
    }
}

/**
 * Previews two empty cards stacked 12dp apart, each adding its own 14dp bottom padding.
 */
@Preview
@Composable
fun EmptyDataCardPreview() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        EmptyDataCard(text = "暂无健康数据")
        EmptyDataCard(text = "暂无饮食运动数据")
    }
}
