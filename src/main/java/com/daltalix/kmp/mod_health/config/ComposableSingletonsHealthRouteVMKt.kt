/*
 * Defines the health module's navigation destinations as composable lambdas held in top-level
 * values, in pairs: a content lambda that hands a view model to its screen, and a route lambda
 * that a navigation graph can register for a destination. When a route is composed, it obtains its
 * view model from Koin and passes it to BaseScreenContent together with the page chrome settings,
 * with the matching content lambda as the last argument. Every route uses the current Material
 * theme's primary container color and passes null for the title resource and the back interceptor.
 * Only the check plan list route supplies right-hand top bar content.
 */
package com.daltalix.kmp.mod_health.config

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import com.daltalix.kmp.mod_health.ui.check_plan.CheckPlanScreen
import com.daltalix.kmp.mod_health.ui.check_plan.CheckPlanViewModel
import com.daltalix.kmp.mod_health.ui.check_plan_list.CheckPlanListIntent
import com.daltalix.kmp.mod_health.ui.check_plan_list.CheckPlanListScreen
import com.daltalix.kmp.mod_health.ui.check_plan_list.CheckPlanListViewModel
import com.daltalix.kmp.mod_health.ui.health_assessment.HealthAssessmentScreen
import com.daltalix.kmp.mod_health.ui.health_assessment.HealthAssessmentViewModel
import com.daltalix.kmp.mod_health.ui.health_record.HealthRecordScreen
import com.daltalix.kmp.mod_health.ui.health_record.HealthRecordViewModel
import com.daltalix.kmp.mod_health.ui.history_family.FamilyGeneticHistoryScreen
import com.daltalix.kmp.mod_health.ui.history_family.FamilyGeneticHistoryViewModel
import com.daltalix.kmp.mod_health.ui.history_past.PastHistoryScreen
import com.daltalix.kmp.mod_health.ui.history_past.PastHistoryViewModel
import com.daltalix.kmp.mod_health.ui.history_pregnancy.PregnancyHistoryScreen
import com.daltalix.kmp.mod_health.ui.history_pregnancy.PregnancyHistoryViewModel
import com.daltalix.kmp.mod_health.ui.inspection_report.InspectionReportScreen
import com.daltalix.kmp.mod_health.ui.inspection_report.InspectionReportViewModel
import com.daltalix.kmp.mod_health.ui.inspection_report_details.InspectionReportDetailsScreen
import com.daltalix.kmp.mod_health.ui.inspection_report_details.InspectionReportDetailsViewModel
import com.daltalix.kmp.mod_health.ui.record_details.RecordDetailsScreen
import com.daltalix.kmp.mod_health.ui.record_details.RecordDetailsViewModel
import com.daltalix.kmp.mod_health.ui.sleep_detail.SleepDetailScreen
import com.daltalix.kmp.mod_health.ui.sleep_detail.SleepDetailViewModel
import com.daltalix.kmp.overseas.BaseScreenContent
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import org.koin.compose.viewmodel.koinViewModel

// Each route resolves its view model through Koin and hosts the screen inside BaseScreenContent
// (view model, show top bar, title resource, title, background color, right content, back interceptor, content).

internal val healthRecordContent: @Composable (HealthRecordViewModel) -> Unit = { vm ->
    HealthRecordScreen(vm)
}

/**
 * The top bar is hidden and the title is an empty string, so the health record screen has to draw
 * any heading itself. The NavBackStackEntry given to the lambda is never read, so no navigation
 * arguments reach the view model through this route.
 */
internal val healthRecordRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    BaseScreenContent(
        koinViewModel<HealthRecordViewModel>(),
        false,
        null,
        "",
        MaterialTheme.colorScheme.primaryContainer,
        null,
        null,
        healthRecordContent
    )
}

/**
 * Holding the lambda in a top-level value means each recomposition of the route passes the same
 * instance instead of creating a new lambda.
 */
internal val checkPlanContent: @Composable (CheckPlanViewModel) -> Unit = { vm ->
    CheckPlanScreen(vm)
}

/**
 * The title is a literal string rather than a string resource, because the resource argument is
 * null.
 */
internal val checkPlanRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    BaseScreenContent(
        koinViewModel<CheckPlanViewModel>(),
        true,
        null,
        "产检时间表",
        MaterialTheme.colorScheme.primaryContainer,
        null,
        null,
        checkPlanContent
    )
}

/**
 * Goes into BaseScreenContent's right content slot for the check plan list. It does nothing by
 * itself and acts only through the view model it is invoked with.
 */
internal val checkPlanListRightContent: @Composable (CheckPlanListViewModel) -> Unit = { vm ->
    Text(
        modifier = Modifier.clickNoEffects {
            // The tap only sends an intent. Whatever follows, such as opening the inspection
            // report, depends on how the view model handles OpenInspectionReport.
            vm.onIntent(CheckPlanListIntent.OpenInspectionReport)
        },
        text = "报告单",
        color = Color(0xFF666666),
        fontSize = 15.sp,
    )
}

/**
 * This wrapper has no logic beyond forwarding, so any screen-level behaviour belongs in
 * CheckPlanListScreen.
 */
internal val checkPlanListContent: @Composable (CheckPlanListViewModel) -> Unit = { vm ->
    CheckPlanListScreen(vm)
}

/**
 * This is the only route whose sixth argument is not null. Removing checkPlanListRightContent here
 * would leave the list page with no way to send OpenInspectionReport from the top bar.
 */
internal val checkPlanListRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    BaseScreenContent(
        koinViewModel<CheckPlanListViewModel>(),
        true,
        null,
        "产检计划",
        MaterialTheme.colorScheme.primaryContainer,
        checkPlanListRightContent,
        null,
        checkPlanListContent
    )
}

internal val healthAssessmentContent: @Composable (HealthAssessmentViewModel) -> Unit = { vm ->
    HealthAssessmentScreen(vm)
}

/**
 * This route shows the top bar with a fixed title, as the check plan route does.
 */
internal val healthAssessmentRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    BaseScreenContent(
        koinViewModel<HealthAssessmentViewModel>(),
        true,
        null,
        "健康评估",
        MaterialTheme.colorScheme.primaryContainer,
        null,
        null,
        healthAssessmentContent
    )
}

internal val pregnancyHistoryContent: @Composable (PregnancyHistoryViewModel) -> Unit = { vm ->
    PregnancyHistoryScreen(vm)
}

/**
 * Each history route gets its own view model type from Koin, so the three history pages share no
 * state through this file.
 */
internal val pregnancyHistoryRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    BaseScreenContent(
        koinViewModel<PregnancyHistoryViewModel>(),
        true,
        null,
        "孕产史",
        MaterialTheme.colorScheme.primaryContainer,
        null,
        null,
        pregnancyHistoryContent
    )
}

internal val familyGeneticHistoryContent: @Composable (FamilyGeneticHistoryViewModel) -> Unit = { vm ->
    FamilyGeneticHistoryScreen(vm)
}

/**
 * The family history route has the same chrome as the pregnancy and past history routes, and
 * differs from them only in title and view model.
 */
internal val familyGeneticHistoryRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    BaseScreenContent(
        koinViewModel<FamilyGeneticHistoryViewModel>(),
        true,
        null,
        "家族史",
        MaterialTheme.colorScheme.primaryContainer,
        null,
        null,
        familyGeneticHistoryContent
    )
}

internal val pastHistoryContent: @Composable (PastHistoryViewModel) -> Unit = { vm ->
    PastHistoryScreen(vm)
}

/**
 * If these three history routes should change together, each BaseScreenContent call must be edited
 * separately, because no shared helper builds them.
 */
internal val pastHistoryRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    BaseScreenContent(
        koinViewModel<PastHistoryViewModel>(),
        true,
        null,
        "既往病史",
        MaterialTheme.colorScheme.primaryContainer,
        null,
        null,
        pastHistoryContent
    )
}

internal val inspectionReportContent: @Composable (InspectionReportViewModel) -> Unit = { vm ->
    InspectionReportScreen(vm)
}

/**
 * Like the health record route, this one hides the top bar and passes an empty title.
 */
internal val inspectionReportRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    BaseScreenContent(
        koinViewModel<InspectionReportViewModel>(),
        false,
        null,
        "",
        MaterialTheme.colorScheme.primaryContainer,
        null,
        null,
        inspectionReportContent
    )
}

internal val inspectionReportDetailsContent: @Composable (InspectionReportDetailsViewModel) -> Unit = { vm ->
    InspectionReportDetailsScreen(vm)
}

/**
 * The details page also hides the top bar, so any back control or heading must come from
 * InspectionReportDetailsScreen.
 */
internal val inspectionReportDetailsRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    BaseScreenContent(
        koinViewModel<InspectionReportDetailsViewModel>(),
        false,
        null,
        "",
        MaterialTheme.colorScheme.primaryContainer,
        null,
        null,
        inspectionReportDetailsContent
    )
}

internal val recordDetailsContent: @Composable (RecordDetailsViewModel) -> Unit = { vm ->
    RecordDetailsScreen(vm)
}

/**
 * Unlike the inspection report details route, record details shows the top bar with a title.
 */
internal val recordDetailsRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    BaseScreenContent(
        koinViewModel<RecordDetailsViewModel>(),
        true,
        null,
        "报告详情",
        MaterialTheme.colorScheme.primaryContainer,
        null,
        null,
        recordDetailsContent
    )
}

internal val sleepDetailContent: @Composable (SleepDetailViewModel) -> Unit = { vm ->
    SleepDetailScreen(vm)
}

/**
 * The sleep detail route keeps the standard chrome: top bar shown, literal title, and no right
 * content or back interceptor.
 */
internal val sleepDetailRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    BaseScreenContent(
        koinViewModel<SleepDetailViewModel>(),
        true,
        null,
        "睡眠",
        MaterialTheme.colorScheme.primaryContainer,
        null,
        null,
        sleepDetailContent
    )
}
