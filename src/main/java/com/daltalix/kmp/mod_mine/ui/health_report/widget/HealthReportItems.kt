/*
 * Draws the health report screen's tab bar, section headers and clickable report cards as Compose
 * UI. HealthReportTabBar lays one equal-width HealthReportTabItem per tab and reports the clicked
 * index back through onTabClick; the selected index is owned by the caller. ReportCardItem and
 * MdtCardItem share one card layout: a 38dp icon, a weighted text area that takes the leftover
 * width, and a trailing arrow. ReportCardItem picks its icon from row.type through ReportTypeIcon.
 */
package com.daltalix.kmp.mod_mine.ui.health_report.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.kmp.mod_mine.ui.health_report.HealthReportRow
import com.daltalix.kmp.mod_mine.ui.health_report.HealthReportTab
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.dorvavo.mod_mine.resources.Res
import com.dorvavo.mod_mine.resources.ic_health_report_arrow
import com.dorvavo.mod_mine.resources.ic_health_report_check_up
import com.dorvavo.mod_mine.resources.ic_health_report_mdt

import org.jetbrains.compose.resources.painterResource

/**
 * Colors shared by the items below; ThemePink marks both the selected tab text and its underline.
 */
private val ThemePink = Color(0xFFFF406F)
private val TabUnselectedColor = Color(0xFF888485)
private val TextPrimaryColor = Color(0xFF352E30)
private val AliasTextColor = Color(0xFFACA6A8)
private val MdtSubtitleColor = Color(0xFF999999)

@Composable
fun HealthReportTabBar(
    tabs: List<HealthReportTab>,
    curTabIndex: Int,
    onTabClick: (Int) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .height(36.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // A tab is selected only when its position equals curTabIndex, so an index outside 0 until
        // tabs.size highlights no tab.
        tabs.forEachIndexed { index, tab ->
            HealthReportTabItem(
                title = tab.title,
                selected = curTabIndex == index,
                onClick = { onTabClick(index) }
            )
        }
    }
}

@Composable
private fun RowScope.HealthReportTabItem(
    title: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // Density converts the text's pixel width from onTextLayout into dp. The stored width starts
    // at 0.dp, so the underline has no width until the first text layout writes the state and
    // triggers a recomposition.
    val density = LocalDensity.current
    // Measured text width, used to size the selection indicator
    var width by remember { mutableStateOf(0.dp) }
    // weight(1f) gives every tab an equal share of the 36dp row, so three tabs each take a third
    // of the width whatever their title length.
    Box(
        modifier = Modifier
            .weight(1f)
            .fillMaxHeight()
            .clickNoEffects { onClick() }
    ) {
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center),
            color = if (selected) ThemePink else TabUnselectedColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            maxLines = 1,
            onTextLayout = {
                width = with(density) { it.size.width.toDp() }
            }
        )
        // The underline is 2dp high and sits at the bottom center of the tab box, sized to the
        // measured title width rather than the tab width.
        if (selected) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .width(width)
                    .height(2.dp)
                    .background(ThemePink)
            )
        }
    }
}

@Composable
fun SectionHeaderItem(title: String) {
    Text(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 22.dp, top = 14.dp, bottom = 4.dp),
        color = TextPrimaryColor,
        fontSize = 17.sp
    )
}

@Composable
fun ReportCardItem(
    row: HealthReportRow.ReportCard,
    onClick: () -> Unit
) {
    // Modifier order builds the card: the first two paddings are an outer margin with a 10dp gap
    // below, then the white rounded background and the click area cover only the card, and the
    // last padding is inner spacing. Moving clickNoEffects before the outer padding would make the
    // margins clickable too.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp,vertical = 0.dp)
            .padding(bottom = 10.dp)
            .background(Color.White, RoundedCornerShape(8.dp))
            .clickNoEffects { onClick.invoke() }
            .padding(horizontal = 12.dp, vertical = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ReportTypeIcon(
            type = row.type,
            modifier = Modifier.size(38.dp)
        )
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            text = row.title,
            modifier = Modifier.weight(1f),
            color = TextPrimaryColor,
            fontSize = 15.sp,
            maxLines = 1
        )
        // When alias is null, both the gray alias text and its 2dp spacer are skipped, and the
        // arrow follows the weighted title directly.
        row.alias?.let {
            Text(
                text = it,
                color = AliasTextColor,
                fontSize = 13.sp,
                maxLines = 1
            )
            Spacer(modifier = Modifier.width(2.dp))
        }
        Image(
            painter = painterResource(Res.drawable.ic_health_report_arrow),
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
    }
}

@Composable
fun MdtCardItem(
    row: HealthReportRow.MdtCard,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp,vertical = 0.dp)
            .padding(bottom = 10.dp)
            .background(Color.White, RoundedCornerShape(8.dp))
            .clickNoEffects { onClick.invoke() }
            .padding(horizontal = 12.dp, vertical = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(Res.drawable.ic_health_report_mdt),
            contentDescription = null,
            modifier = Modifier.size(38.dp)
        )
        Spacer(modifier = Modifier.width(6.dp))
        // weight(1f) lets the two text lines take all width between the icon and the arrow.
        // maxLines = 1 keeps each of them on one line.
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title here is a fixed string rather than a field of the row; only the subtitle
            // comes from row.
            Text(
                text = "多学科健康报告",
                color = TextPrimaryColor,
                fontSize = 15.sp,
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = row.subtitle,
                color = MdtSubtitleColor,
                fontSize = 12.sp,
                maxLines = 1
            )
        }
        Image(
            painter = painterResource(Res.drawable.ic_health_report_arrow),
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
    }
}

@Composable
private fun ReportTypeIcon(type: Int, modifier: Modifier = Modifier) {
    // The icon is chosen by the numeric type: 1 gives the week vector and 3 the check-up drawable.
    // Any other value, for example 2 or 0, falls to the month vector in the else branch.
    when (type) {
        1 -> {
            Image(
                imageVector = healthReportWeekIcon,
                contentDescription = null,
                modifier = modifier
            )
        }

        3 -> {
            Image(
                painter = painterResource(Res.drawable.ic_health_report_check_up),
                contentDescription = null,
                modifier = modifier
            )
        }

        else -> {
            // Every type that is neither 1 nor 3 ends up here, so an unexpected type still draws
            // an icon instead of leaving the 38dp slot empty.
            Image(
                imageVector = healthReportMonthIcon,
                contentDescription = null,
                modifier = modifier
            )
        }
    }
}
