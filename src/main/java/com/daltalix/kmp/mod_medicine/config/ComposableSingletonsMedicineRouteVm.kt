/*
 * Supplies the composable lambdas that a navigation graph registers for each medicine screen.
 * Every route lambda wraps its screen in BaseScreenVM, typed by that screen's view model, and
 * passes a top bar flag or title, a background color and a content lambda that receives the view
 * model and renders the screen. Routes without arguments reuse content lambdas kept as fields.
 * Routes with arguments decode the NavBackStackEntry with toRoute into a typed route object and
 * capture it in a content lambda built inside the route body. The schedule route also reads its
 * plan from MedicationScheduleRouteCache using a key carried in the route.
 */
package com.daltalix.kmp.mod_medicine.config

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute

import com.daltalix.kmp.mod_medicine.ui.add_drug.AddDrugScreen
import com.daltalix.kmp.mod_medicine.ui.add_drug.AddDrugViewModel
import com.daltalix.kmp.mod_medicine.ui.detail.MedicationDetailScreen
import com.daltalix.kmp.mod_medicine.ui.detail.MedicationDetailViewModel
import com.daltalix.kmp.mod_medicine.ui.home.MedicationHomeScreen
import com.daltalix.kmp.mod_medicine.ui.home.MedicationHomeViewModel
import com.daltalix.kmp.mod_medicine.ui.medication_schedule.MedicationScheduleScreen
import com.daltalix.kmp.mod_medicine.ui.medication_schedule.MedicationScheduleViewModel
import com.daltalix.kmp.mod_medicine.ui.medication_schedule_list.MedicationScheduleListScreen
import com.daltalix.kmp.mod_medicine.ui.medication_schedule_list.MedicationScheduleListViewModel
import com.daltalix.kmp.mod_medicine.ui.reminder.MedicationReminderScreen
import com.daltalix.kmp.mod_medicine.ui.reminder.MedicationReminderViewModel
import com.daltalix.kmp.mod_medicine.ui.temp_record.MedicationTempRecordScreen
import com.daltalix.kmp.mod_medicine.ui.temp_record.MedicationTempRecordViewModel
import com.daltalix.kmp.overseas.BaseScreenVM

import route.MedicationDetail
import route.MedicationSchedule
import route.MedicationTempRecord

/**
 * Keeping each lambda as a val on a singleton object creates it once, when the object is
 * initialized, and returns that same instance on every access.
 */
internal object ComposableSingletonsMedicineRouteVm {
    /**
     * The content is held in its own field so that homeRoute passes the same lambda instance on
     * each recomposition instead of allocating a new one.
     */
    val homeContent: @Composable (MedicationHomeViewModel) -> Unit =
        { viewModel -> MedicationHomeScreen(viewModel) }

    /**
     * The home screen hides the top bar, so no title is passed.
     */
    val homeRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        BaseScreenVM<MedicationHomeViewModel>(
            isShowTopbar = false,
            bgColor = Color.White,
            content = homeContent,
        )
    }

    /**
     * Same pattern as homeContent: the shared field keeps reminderRoute's content stable across
     * recompositions.
     */
    val reminderContent: @Composable (MedicationReminderViewModel) -> Unit =
        { viewModel -> MedicationReminderScreen(viewModel) }

    val reminderRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        BaseScreenVM<MedicationReminderViewModel>(
            titleStr = "提醒设置",
            bgColor = Color(0xFFF6F7FA),
            content = reminderContent,
        )
    }

    val addDrugContent: @Composable (AddDrugViewModel) -> Unit =
        { viewModel -> AddDrugScreen(viewModel) }

    /**
     * Uses the same white background as home, unlike the other titled screens.
     */
    val addDrugRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        BaseScreenVM<AddDrugViewModel>(
            titleStr = "添加药品",
            bgColor = Color.White,
            content = addDrugContent,
        )
    }

    val scheduleListContent: @Composable (MedicationScheduleListViewModel) -> Unit =
        { viewModel -> MedicationScheduleListScreen(viewModel) }

    /**
     * primaryContainer is read from MaterialTheme during composition, so the background follows
     * whatever theme wraps this destination.
     */
    val scheduleListRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        BaseScreenVM<MedicationScheduleListViewModel>(
            titleStr = "用药计划",
            bgColor = MaterialTheme.colorScheme.primaryContainer,
            content = scheduleListContent,
        )
    }

    /**
     * The content lambda is created inside the route body because it captures the decoded
     * MedicationTempRecord, so it cannot be a shared field like the argument-free screens.
     */
    val tempRecordRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val route = it.toRoute<MedicationTempRecord>()
        val content: @Composable (MedicationTempRecordViewModel) -> Unit = { viewModel ->
            MedicationTempRecordScreen(
                viewModel,
                route,
            )
        }
        BaseScreenVM<MedicationTempRecordViewModel>(
            titleStr = "记录临时用药",
            bgColor = Color(0xFFF6F7FA),
            content = content,
        )
    }

    /**
     * Like home, this screen hides the top bar. The route object carries only a cache key, so the
     * screen receives whatever MedicationScheduleRouteCache.get returns for that key when this
     * body runs.
     */
    val scheduleRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val route = it.toRoute<MedicationSchedule>()
        // The plan item is not part of the route; it is looked up from the cache by its key.
        val plan = MedicationScheduleRouteCache.get(route.planCacheKey)
        val content: @Composable (MedicationScheduleViewModel) -> Unit = { viewModel ->
            MedicationScheduleScreen(viewModel, plan)
        }
        BaseScreenVM<MedicationScheduleViewModel>(
            isShowTopbar = false,
            bgColor = MaterialTheme.colorScheme.primaryContainer,
            content = content,
        )
    }

    /**
     * The detail screen receives the whole decoded MedicationDetail object rather than individual
     * fields taken from it.
     */
    val detailRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val route = it.toRoute<MedicationDetail>()
        val content: @Composable (MedicationDetailViewModel) -> Unit = { viewModel ->
            MedicationDetailScreen(viewModel, route)
        }
        BaseScreenVM<MedicationDetailViewModel>(
            titleStr = "用药详情",
            bgColor = Color(0xFFF6F7FA),
            content = content,
        )
    }
}
