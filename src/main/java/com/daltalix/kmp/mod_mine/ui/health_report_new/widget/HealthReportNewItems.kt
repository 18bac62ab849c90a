/*
 * Renders the new health report screen's pieces in Compose: a scrollable tab strip, month section
 * headers and tappable report cards. The tab bar takes its selection from the caller and reports
 * taps through a callback, so the caller owns the selected tab. A card picks its icon from the
 * item's reportType, then its category, and takes its title from title or reportName. Colors and
 * sizes are fixed values in each composable.
 */
package com.daltalix.kmp.mod_mine.ui.health_report_new.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.mod_mine.bean.HealthReportNewItem
import com.daltalix.kmp.mod_mine.ui.health_report_new.HealthReportNewTab
import com.daltalix.kmp.mod_mine.ui.health_report_new.reportDateText
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.dorvavo.mod_mine.resources.Res
import com.dorvavo.mod_mine.resources.ic_health_report_accompany
import com.dorvavo.mod_mine.resources.ic_health_report_arrow
import com.dorvavo.mod_mine.resources.ic_health_report_check_up
import com.dorvavo.mod_mine.resources.ic_health_report_home_assessment
import com.dorvavo.mod_mine.resources.ic_health_report_home_stage
import com.dorvavo.mod_mine.resources.ic_health_report_home_weekly
import com.dorvavo.mod_mine.resources.ic_health_report_mdt
import com.dorvavo.mod_mine.resources.ic_health_report_month
import com.dorvavo.mod_mine.resources.ic_health_report_week
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

/**
 * Shared width and height of the report type icon on every card.
 */
private val REPORT_TYPE_ICON_SIZE: Dp = 38.dp

/**
 * Stateless tab strip: it only highlights selectedTab and calls onTabClick, so the caller must
 * change selectedTab for a tap to take effect.
 */
@Composable
fun HealthReportNewTabBar(
    tabs: List<HealthReportNewTab>,
    selectedTab: HealthReportNewTab,
    onTabClick: (HealthReportNewTab) -> Unit,
) {
    // indexOf gives -1 when selectedTab is not in tabs, so no tab is highlighted and the scroll
    // below is skipped.
    val selectedIndex = tabs.indexOf(selectedTab)
    val listState = rememberLazyListState()
    // Keyed on the index, so the effect reruns and scrolls the chosen tab into view each time the
    // selection changes, and is cancelled if it changes again mid-animation.
    LaunchedEffect(selectedIndex) {
        if (selectedIndex < 0) return@LaunchedEffect
        // runCatching keeps any exception from the scroll, such as the one from cancellation, from
        // leaving the effect.
        runCatching { listState.animateScrollToItem(selectedIndex) }
    }
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .background(Color.White),
        state = listState,
        contentPadding = PaddingValues(horizontal = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Tab names serve as item keys, so two tabs with the same name would give duplicate keys,
        // which LazyRow rejects.
        itemsIndexed(tabs, key = { _, tab -> tab.name }) { index, tab ->
            val selected = index == selectedIndex
            // The click modifier comes before the padding, so the 12dp on each side is part of the
            // tap area.
            val textModifier = Modifier
                .height(44.dp)
                .clickNoEffects { onTabClick(tab) }
                .padding(horizontal = 12.dp)
            Box(
                modifier = textModifier,
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    text = tab.title,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .drawBehind {
                            // 选中时在文字底部绘制渐变条
                            if (!selected) return@drawBehind
                            // The bar is 8dp tall at the bottom of the text and reaches 3dp past
                            // each side. At density 1 with 40px-wide text it spans x from -3 to 43
                            // (46px wide), and its 4px corner radius makes both ends fully round.
                            val longer = 8.dp.toPx()
                            val heightCorner = 3.dp.toPx()
                            val ib = Brush.horizontalGradient(
                                listOf(Color(0xFFFFEEF4), Color(0xFFFDB3C5)),
                            )
                            drawRoundRect(
                                brush = ib,
                                topLeft = Offset(-heightCorner, size.height - longer),
                                size = Size(size.width + heightCorner * 2f, longer),
                                cornerRadius = CornerRadius(longer / 2f),
                            )
                        },
                    color = if (selected) Color(0xFFFF406F) else Color(0xFF333333),
                    fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Medium,
                    fontSize = if (selected) 16.sp else 14.sp,
                    maxLines = 1,
                )
            }
        }
    }
}

/**
 * Section title placed above each month's group of cards, indented to sit just inside the cards.
 */
@Composable
fun HealthReportNewMonthHeader(title: String) {
    Text(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 22.dp, top = 0.dp, end = 0.dp, bottom = 10.dp),
        color = Color(0xFF352E30),
        fontSize = 18.sp,
    )
}

@Composable
fun HealthReportNewCard(item: HealthReportNewItem, onClick: () -> Unit) {
    // The first two paddings sit outside the white background and act as margins, with 10dp
    // between cards. The click area covers only the white box, and the last padding insets the
    // content inside it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 0.dp)
            .padding(bottom = 10.dp)
            .background(Color.White, RoundedCornerShape(8.dp))
            .clickNoEffects { onClick() }
            .padding(horizontal = 12.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ReportTypeIcon(reportType = item.reportType, category = item.category)
        Spacer(Modifier.width(8.dp))
        // The weight lets the text column take the leftover width, so long titles are cut with an
        // ellipsis and the arrow stays in view.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = cardTitle(item),
                color = Color(0xFF352E30),
                fontSize = 16.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Spacer(Modifier.height(6.dp))
            Text(
                text = item.reportDateText(),
                color = Color(0xFF666666),
                fontSize = 14.sp,
                maxLines = 1,
            )
        }
        Image(
            painter = painterResource(Res.drawable.ic_health_report_arrow),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
        )
    }
}

/**
 * Draws the icon chosen by resolveReportIcon at the shared size, with no content description.
 */
@Composable
private fun ReportTypeIcon(reportType: String?, category: String?) {
    Image(
        painter = painterResource(resolveReportIcon(reportType, category)),
        contentDescription = null,
        modifier = Modifier.size(REPORT_TYPE_ICON_SIZE),
    )
}

// 先按 reportType 匹配图标，未命中时再按 category 兜底
private fun resolveReportIcon(reportType: String?, category: String?): DrawableResource {
    // Nulls become empty strings and whitespace is trimmed, so " week " matches WEEK because the
    // checks ignore case.
    val t = reportType?.trim().orEmpty()
    val c = category?.trim().orEmpty()
    // The first match wins and reportType is checked before category. So MDT with category HOME
    // gives the MDT icon, an unknown type with category "home" gives the home assessment icon, and
    // both null give the month icon.
    return when {
        t.equals("WEEK", true) -> Res.drawable.ic_health_report_week
        t.equals("STAGE", true) -> Res.drawable.ic_health_report_check_up
        t.equals("MDT", true) -> Res.drawable.ic_health_report_mdt
        t.equals("HOME_ASSESSMENT", true) -> Res.drawable.ic_health_report_home_assessment
        t.equals("HOME_WEEKLY", true) -> Res.drawable.ic_health_report_home_weekly
        t.equals("HOME_STAGE", true) -> Res.drawable.ic_health_report_home_stage
        c.equals("HOME", true) -> Res.drawable.ic_health_report_home_assessment
        c.equals("ACCOMPANY", true) -> Res.drawable.ic_health_report_accompany
        else -> Res.drawable.ic_health_report_month
    }
}

/**
 * A null or blank title falls back to reportName, and a null reportName gives an empty string. So
 * title "  " with reportName "X" shows "X".
 */
private fun cardTitle(item: HealthReportNewItem): String {
    return if (item.title.isNullOrBlank()) item.reportName.orEmpty() else item.title.orEmpty()
}
