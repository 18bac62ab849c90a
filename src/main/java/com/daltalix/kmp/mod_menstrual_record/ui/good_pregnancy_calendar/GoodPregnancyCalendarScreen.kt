/*
 * This Compose screen draws the pregnancy calendar from the view model's uiState and sends every
 * user action back as an intent. It sends Load once on entry and Refresh on each lifecycle resume.
 * One-off effects such as navigation go through GoodPregnancyCalendarEffectCollector. The layout
 * has a fixed top bar and a fixed day strip, with the rate chart and growth tips scrolling below
 * them.
 */
package com.daltalix.kmp.mod_menstrual_record.ui.good_pregnancy_calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBackIos
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.daltalix.kmp.mod_baby_growth.widget.GrowthTipsList
import com.daltalix.kmp.mod_menstrual_record.ui.good_pregnancy_calendar.widget.PregnancyCalendarDayStrip
import com.daltalix.kmp.mod_menstrual_record.ui.good_pregnancy_calendar.widget.PregnancyRateChart
import com.daltalix.kmp.overseas.calculateBottomPadding
import com.daltalix.kmp.overseas.isGestureNavigation
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.utils.rememberHostCloser

import lifecycle.onLifecycleResumed

import route.LocalNavController

/**
 * The only state this function holds itself is the scroll position, and everything else comes from
 * uiState.
 */
@Composable
fun GoodPregnancyCalendarScreen(
    viewModel: GoodPregnancyCalendarViewModel,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // state stops updating while the screen is in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val navController = LocalNavController.current
    // The back button calls closeHost instead of popping navController.
    val closeHost = rememberHostCloser()
    val scrollState = rememberScrollState()

    // Because the key is Unit, Load is sent once each time the screen enters composition, not
    // again on recomposition.
    LaunchedEffect(Unit) {
        viewModel.onIntent(GoodPregnancyCalendarIntent.Load)
    }
    // Refresh is sent each time the lifecycle resumes, which lets the data update after returning
    // from pages this screen opened.
    onLifecycleResumed {
        viewModel.onIntent(GoodPregnancyCalendarIntent.Refresh)
    }
    // This collection runs for as long as the screen stays composed. It keeps the navController it
    // captured at launch, because the Unit key never restarts it.
    LaunchedEffect(Unit) {
        viewModel.sideEffect.collect(GoodPregnancyCalendarEffectCollector(navController))
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(PagePink)
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The two weighted spacers split the free space equally, so the title sits midway between
        // the 24dp back box and the right-hand link. It is centred on the screen only if that link
        // is also 24dp wide.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .clickNoEffects { closeHost() },
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBackIos,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = Color(0xFF18181A),
                )
            }
            Spacer(Modifier.weight(1f))
            Text(
                text = "好孕日历",
                color = Color(0xFF18181A),
                fontSize = 18.sp,
            )
            Spacer(Modifier.weight(1f))
            Text(
                text = "记录经期",
                modifier = Modifier.clickNoEffects { viewModel.onIntent(GoodPregnancyCalendarIntent.OpenMenstrualRecord) },
                color = ThemePink,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            )
        }

        // The strip sits outside the scrolling column, so it stays in place while the content
        // below scrolls. While calendar is null, it gets an empty list. Hint visibility makes a
        // round trip: onHintsChanged goes to the view model, and the result comes back as
        // showPrevCycleHint and showNextCycleHint.
        PregnancyCalendarDayStrip(
            days = uiState.calendar?.dailyCycleInfoList.orEmpty(),
            selectedIndex = uiState.selectedIndex,
            showBackToToday = uiState.showBackToToday,
            showPrevCycleHint = uiState.showPrevCycleHint,
            showNextCycleHint = uiState.showNextCycleHint,
            onSelectIndex = { viewModel.onIntent(GoodPregnancyCalendarIntent.SelectDay(it)) },
            onBackToToday = { viewModel.onIntent(GoodPregnancyCalendarIntent.BackToToday) },
            onHintsChanged = { showPrev, showNext -> viewModel.onIntent(GoodPregnancyCalendarIntent.UpdateStripHints(showPrev, showNext)) },
        )

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState),
        ) {
            // The chart appears only once a calendar has loaded, but the tips list below it
            // renders either way.
            uiState.calendar?.let { calendar ->
                PregnancyRateChart(
                    calendar = calendar,
                    selectedIndex = uiState.selectedIndex,
                )
            }
            GrowthTipsList(
                sections = uiState.growthSections,
                onPreviewImage = { viewModel.onIntent(GoodPregnancyCalendarIntent.PreviewImage(it)) },
                onOpenLink = { viewModel.onIntent(GoodPregnancyCalendarIntent.OpenLink(it)) },
                onOpenMedia = { url, title -> viewModel.onIntent(GoodPregnancyCalendarIntent.OpenMedia(url, title)) },
            )
            // With gesture navigation the bottom gap grows by calculateBottomPadding. For example,
            // if that were 16dp the spacer would be 40dp, and otherwise it is 24dp.
            Spacer(Modifier.height(24.dp + if (isGestureNavigation()) calculateBottomPadding else 0.dp))
        }
    }
}

/**
 * PagePink is the page background and ThemePink colours the menstrual-record link.
 */
private val PagePink = Color(0xFFFBE6EC)
private val ThemePink = Color(0xFFFF5687)
