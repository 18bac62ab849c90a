/*
 * Renders the exercise check-in home screen from the state flows that ExerciseHomeVM exposes. The
 * view-model state is collected once at the top, and the calendar entries are indexed by date for
 * the calendar section. Two dialogs are shown or hidden by view-model flags, and their dismiss and
 * confirm actions go back to the view model. The body depends on hasClockData: false shows an
 * empty view with entry points, true shows a scrolling list of sections plus a bottom check-in
 * button, and null shows only the header.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.daltalix.kmp.mod_sport.ui.exercise_home.widget.CheckInRecordSection
import com.daltalix.kmp.mod_sport.ui.exercise_home.widget.ExerciseCalendarSection
import com.daltalix.kmp.mod_sport.ui.exercise_home.widget.ExerciseEmptyView
import com.daltalix.kmp.mod_sport.ui.exercise_home.widget.MonthStatisticsSection
import com.daltalix.kmp.mod_sport.ui.exercise_home.widget.RestDaySection
import com.daltalix.kmp.mod_sport.ui.exercise_home.widget.PeriodicReviewDialog
import com.daltalix.kmp.mod_sport.ui.exercise_home.widget.TrainingPlanSection
import com.daltalix.kmp.mod_sport.ui.exercise_home.widget.UpdateTrainingDaysDialog
import com.daltalix.kmp.overseas.TitleText
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostNavigator
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.utils.rememberHostCloser
import com.dorvavo.mod_sport.resources.Res
import com.dorvavo.mod_sport.resources.button_pink_round_corner
import kotlinx.datetime.LocalDate
import lifecycle.onLifecycleResumed
import org.jetbrains.compose.resources.painterResource
import route.ExerciseClockIn
import route.LocalNavController
import route.navigateSafe

/**
 * The screen does not keep its own state; every value it displays comes from viewModel's flows, so
 * each change to a flow recomposes from here.
 */
@Composable
fun ExerciseHomeScreen(viewModel: ExerciseHomeVM) {
    val navController = LocalNavController.current
    val hostCloser = rememberHostCloser()
    val monthSummary by viewModel.monthSummary.collectAsState()
    val calendar by viewModel.calendar.collectAsState()
    val dayView by viewModel.dayView.collectAsState()
    val hasClockData by viewModel.hasClockData.collectAsState()
    val selectedDateStr by viewModel.selectedDate.collectAsState()
    // The string is parsed only when it changes, not on every recomposition. LocalDate.parse
    // throws on text that is not an ISO date, so selectedDate must always hold a well-formed
    // value.
    val selectedDate = remember(selectedDateStr) { LocalDate.parse(selectedDateStr) }
    val showWeekCalendar by viewModel.showWeekCalendar.collectAsState()
    val showPeriodicReview by viewModel.showPeriodicReview.collectAsState()
    val periodicReviewQuestions by viewModel.periodicReviewQuestions.collectAsState()
    val showUpdateTrainingDays by viewModel.showUpdateTrainingDays.collectAsState()
    val updateTrainingDaysInitial by viewModel.updateTrainingDaysInitial.collectAsState()
    val trainingDaysMinFrequency by viewModel.trainingDaysMinFrequency.collectAsState()
    val trainingDaysMaxFrequency by viewModel.trainingDaysMaxFrequency.collectAsState()

    // Builds the calendar lookup keyed by each item's date, rebuilt only when the calendar object
    // changes. Items with a null date are dropped, a null calendar yields an empty map, and if two
    // items share a date, toMap keeps the later one.
    val dateDetailMap = remember(calendar) {
        (calendar?.dates.orEmpty())
            .mapNotNull { item -> item.date?.let { it to item } }
            .toMap()
    }

    // Placed outside the Column, so it does not affect layout. Only the show flag decides whether
    // it appears, and the chosen days go to confirmUpdateTrainingDays unchanged.
    UpdateTrainingDaysDialog(
        show = showUpdateTrainingDays,
        initialSelectedDays = updateTrainingDaysInitial,
        minFrequency = trainingDaysMinFrequency,
        maxFrequency = trainingDaysMaxFrequency,
        onDismiss = { viewModel.dismissUpdateTrainingDays() },
        onConfirm = { viewModel.confirmUpdateTrainingDays(it) }
    )

    // Keyed on Unit, so this runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.ensureInitialDayView()
    }

    // This is registered apart from the one-time effect above, so work triggered on resume happens
    // in addition to the initial day-view load.
    onLifecycleResumed {
        viewModel.onHomeScreenResumed()
    }
    PeriodicReviewDialog(
        show = showPeriodicReview,
        questions = periodicReviewQuestions,
        onDismiss = { viewModel.dismissPeriodicReview() },
        onSubmit = { answers -> viewModel.submitPeriodicReview(answers) }
    )

    // dayType is matched against exact string literals. A null dayView or any other value leaves
    // both flags false, so neither the plan section nor the rest-day section shows.
    val isTrainingDay = dayView?.dayType == "TRAINING"
    val isRestDay = dayView?.dayType == "REST"
    // Requires a training day and at least one course. This check is what keeps the dayView!!
    // below from failing.
    val hasPlanCourses = isTrainingDay && dayView?.planCourses.orEmpty().isNotEmpty()

    Column(
        Modifier
            .background(Color(0xFFFCF4F6))
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header is transparent only when hasClockData is true, letting the pink page
        // background show through. When it is false or still null, the header is white.
        Box(
            Modifier
                .fillMaxWidth()
                .background(if (hasClockData == true) Color.Transparent else Color.White)
                .padding(horizontal = 14.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(Modifier.statusBarsPadding())

                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(44.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // navController can be null here, and that case goes straight to hostCloser,
                    // the same as an empty back stack.
                    IconButton(
                        // Pop the back stack; when nothing can be popped, close the native host instead.
                        onClick = { if (navController == null || !navController.popBackStack()) hostCloser.invoke() },
                        enabled = true,
                        modifier = Modifier.align(Alignment.CenterStart)
                    ) {
                        IconNavBack()
                    }

                    TitleText(
                        text = "运动打卡",
                        modifier = Modifier.align(Alignment.Center),
                        color = Color(0xFF333333)
                    )
                }
            }
        }

        // hasClockData has three states. The two branches test for false and true explicitly, so
        // while it is null nothing appears below the header.
        if (hasClockData == false) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .background(Color.White),
                contentAlignment = Alignment.Center
            ) {
                // The offset lifts the empty view 100dp above the centre of the remaining white
                // area. Clock-in stays inside this navigation graph, while the plan action opens a
                // native host route.
                ExerciseEmptyView(
                    modifier = Modifier.offset(y = (-100).dp),
                    onClockInTapped = {
                        navController.navigateSafe(ExerciseClockIn("record"))
                    },
                    onExercisePlanTapped = {
                        NativeHostNavigator.open(NativeHostRoute("exercise_assess"))
                    }
                )
            }
        } else if (hasClockData == true) {
            // weight(1f) lets the list take the height left after the header, the bottom button
            // and its spacers. Without it, the button could be pushed off screen.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .background(Color(0xFFFCF4F6))
                    .padding(
                        start = 12.dp,
                        top = 12.dp,
                        end = 12.dp
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Items appear in a fixed order: statistics, calendar, then either the plan or the
                // rest-day section, then the records.
                item {
                    MonthStatisticsSection(model = monthSummary)
                }
                item {
                    // Arguments are positional. The calendar gets the date map and selected date,
                    // a setter for the week/month toggle, a callback that passes range requests to
                    // viewModel.calendar, and a callback that passes tapped dates to
                    // selectCalendarDate.
                    ExerciseCalendarSection(
                        dateDetailMap,
                        selectedDate,
                        showWeekCalendar,
                        viewModel::setShowWeekCalendar,
                        { startDate, endDate, viewType -> viewModel.calendar(startDate, endDate, viewType) },
                        { dateStr -> viewModel.selectCalendarDate(dateStr) }
                    )
                }
                // Training and rest come from the same dayType value, so at most one of these two
                // sections is added.
                if (hasPlanCourses) {
                    item {
                        TrainingPlanSection(
                            models = dayView!!.planCourses,
                            viewModel = viewModel
                        )
                    }
                }
                if (isRestDay) {
                    item {
                        RestDaySection()
                    }
                }
                item {
                    // The records may be null, and they are passed along with the same selected
                    // date the calendar shows.
                    CheckInRecordSection(
                        models = dayView?.records,
                        date = selectedDate
                    )
                }
            }
            Spacer(Modifier.height(10.dp))
            // The height is fixed at 44dp, and aspectRatio derives the width from it: 44 × 255 /
            // 43 ≈ 261dp. The tap goes to the same clock-in route as the empty view.
            Box(
                Modifier
                    .height(44.dp)
                    .aspectRatio(255f / 43f)
                    .clickNoEffects {
                        navController.navigateSafe(ExerciseClockIn("record"))
                    },
                contentAlignment = Alignment.TopStart
            ) {
                // FillBounds stretches the rounded pink image to the box's exact size, so the box
                // controls the button's shape.
                Image(
                    painter = painterResource(Res.drawable.button_pink_round_corner),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )

                Text(
                    text = "运动打卡",
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White
                )
            }
            // Leaves a fixed 34dp gap below the button at the bottom of the screen.
            Spacer(Modifier.height(34.dp))
        }
    }
}
