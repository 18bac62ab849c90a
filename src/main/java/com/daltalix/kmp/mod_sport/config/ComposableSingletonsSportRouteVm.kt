package com.daltalix.kmp.mod_sport.config

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute

import com.daltalix.kmp.mod_sport.ui.exercise_clock_in_record.ExerciseClockInListScreen
import com.daltalix.kmp.mod_sport.ui.exercise_clock_in_record.ExerciseClockInListViewModule
import com.daltalix.kmp.mod_sport.ui.exercise_clockin.ExerciseClockInDeleteAction
import com.daltalix.kmp.mod_sport.ui.exercise_clockin.ExerciseClockInScreen
import com.daltalix.kmp.mod_sport.ui.exercise_home.ExerciseHomeScreen
import com.daltalix.kmp.mod_sport.ui.exercise_home.ExerciseHomeVM
import com.daltalix.kmp.mod_sport.ui.player.CoursePlayerScreen
import com.daltalix.kmp.mod_sport.ui.reservation.ReservationScreen
import com.daltalix.kmp.mod_sport.ui.reservation.ReservationViewModel
import com.daltalix.kmp.mod_sport.ui.reservation_fail.ReservationFailScreen
import com.daltalix.kmp.mod_sport.ui.reservation_succ.ReservationSuccScreen
import com.daltalix.kmp.overseas.BaseScreenContent
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.utils.toast.toast

import org.koin.compose.viewmodel.koinViewModel

import route.CoursePlayer
import route.ExerciseClockIn
import route.Reservation
import route.ReservationFail
import route.ReservationSucc

object `ComposableSingletons$SportRouteVmKt` {
    // 打卡记录列表
    internal val `lambda$1880954675`: @Composable (ExerciseClockInListViewModule) -> Unit = { it: ExerciseClockInListViewModule ->
        ExerciseClockInListScreen(it)
    }
    /**
     * The back stack entry is ignored because this destination reads no route arguments.
     */
    internal val `lambda$_2104286970`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { _: NavBackStackEntry ->

        BaseScreenContent(
            koinViewModel<ExerciseClockInListViewModule>(),
            false,
            null,
            "打卡记录",
            MaterialTheme.colorScheme.primaryContainer,
            null,
            null,
            `lambda$1880954675`,
        )
    }



    // 运动首页
    internal val `lambda$2006982373`: @Composable (ExerciseHomeVM) -> Unit = { it: ExerciseHomeVM ->
        ExerciseHomeScreen(it)
    }
    /**
     * Like the list destination, this reads no route arguments and has no right-side content.
     */
    internal val `lambda$942065598`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { _: NavBackStackEntry ->
        BaseScreenContent(
            koinViewModel<ExerciseHomeVM>(),
            false,
            null,
            "运动打卡",
            MaterialTheme.colorScheme.primaryContainer,
            null,
            null,
            `lambda$2006982373`,
        )
    }

    // [ExerciseClockIn] 打卡详情，查看模式下显示删除按钮
    internal val `lambda$_1151085337`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry: NavBackStackEntry ->
        val clockIn = backStackEntry.toRoute<ExerciseClockIn>()
        // Shared by both lambdas below: the delete action sets it and the detail screen reads it.
        // Because it is remembered, it keeps its value across recompositions of this destination.
        var showDeleteDialog by remember { mutableStateOf(false) }
        // Only "view" mode gets the delete action. Any other mode leaves this slot empty, so the
        // dialog can never be opened there.
        val rightContent: @Composable (ExerciseHomeVM) -> Unit = { _: ExerciseHomeVM ->
            if (clockIn.mode == "view") {
                // Remembered so the action receives the same callback instance on every
                // recomposition.
                val showDeleteConfirmDialog = remember { { showDeleteDialog = true } }
                ExerciseClockInDeleteAction(showDeleteConfirmDialog)
            }
        }
        // Route fields are passed straight through. The delete callback and dialog state are added
        // here so the screen does not need to know about the route.
        val contentView: @Composable (ExerciseHomeVM) -> Unit = { vm: ExerciseHomeVM ->
            val deleteClockIn = remember(clockIn, vm) {
                {
                    // The dialog closes first, so it also closes when the id check below fails.
                    showDeleteDialog = false
                    val monitorId = clockIn.monitorId
                    // A null or blank monitorId only shows a toast and sends no delete request.
                    if (monitorId.isNullOrBlank()) {
                        toast("记录ID为空")
                    } else {
                        vm.deleteMonitorData(monitorId) {
                            toast("删除成功")
                            // The page is finished only from this callback, after the toast, so it
                            // stays open until deleteMonitorData invokes it.
                            vm.pageFinsh()
                        }
                    }
                }
            }
            // Dismissing only hides the dialog; no delete is attempted.
            val dismissDeleteDialog = remember { { showDeleteDialog = false } }
            ExerciseClockInScreen(
                vm,
                clockIn.mode,
                clockIn.startTime,
                clockIn.sportType,
                clockIn.sportImgUrl,
                clockIn.durationMinutes,
                clockIn.calorie,
                clockIn.monitorResultId,
                clockIn.courseId,
                clockIn.courseCover,
                clockIn.courseName,
                deleteClockIn,
                showDeleteDialog,
                dismissDeleteDialog
            )
        }
        // rightContent and contentView are both typed on ExerciseHomeVM, matching the view model
        // resolved here.
        BaseScreenContent(
            koinViewModel<ExerciseHomeVM>(),
            true,
            null,
            "运动打卡",
            MaterialTheme.colorScheme.primaryContainer,
            rightContent,
            null,
            contentView
        )
    }

    // CoursePlayer 播放页面
    internal val `lambda$_967756351`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { it: NavBackStackEntry ->
        val id = it.toRoute<CoursePlayer>().id
        // Unlike the other destinations, this is not wrapped in BaseScreenContent, and only the
        // route id reaches the screen.
        CoursePlayerScreen(id)
    }

    // [Reservation]
    internal val `lambda$756628328`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry: NavBackStackEntry ->
        val showAgentEntry = backStackEntry.toRoute<Reservation>().showAgentEntry
        // showAgentEntry is read once from the route and captured here, so the screen gets the
        // value the destination was opened with.
        val contentView: @Composable (ReservationViewModel) -> Unit = { vm: ReservationViewModel ->
            ReservationScreen(vm, showAgentEntry)
        }
        BaseScreenContent(
            koinViewModel<ReservationViewModel>(),
            true,
            null,
            "预约康复师",
            MaterialTheme.colorScheme.primaryContainer,
            null,
            null,
            contentView
        )
    }

    // [ReservationSucc]
    internal val `lambda$_1967672929`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry: NavBackStackEntry ->
        val route = backStackEntry.toRoute<ReservationSucc>()
        // All four ReservationSucc route fields are forwarded by name, so reordering the screen's
        // parameters cannot swap them.
        val contentView: @Composable (BaseViewModel) -> Unit = { vm: BaseViewModel ->
            ReservationSuccScreen(
                viewModel = vm,
                therapistName = route.therapistName,
                reservationTime = route.reservationTime,
                serviceType = route.serviceType,
                showAgentEntry = route.showAgentEntry
            )
        }
        // Only a BaseViewModel is resolved here, so the screen gets the base type rather than a
        // reservation-specific view model.
        BaseScreenContent(
            koinViewModel<BaseViewModel>(),
            true,
            null,
            "预约成功",
            MaterialTheme.colorScheme.primaryContainer,
            null,
            null,
            contentView
        )
    }

    // [ReservationFail]
    internal val `lambda$_473760480`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry: NavBackStackEntry ->
        val showAgentEntry = backStackEntry.toRoute<ReservationFail>().showAgentEntry
        // The same capture as the Reservation destination; only showAgentEntry is taken from the
        // route.
        val contentView: @Composable (BaseViewModel) -> Unit = { vm: BaseViewModel ->
            ReservationFailScreen(vm, showAgentEntry)
        }
        BaseScreenContent(
            koinViewModel<BaseViewModel>(),
            true,
            null,
            "预约失败",
            MaterialTheme.colorScheme.primaryContainer,
            null,
            null,
            contentView
        )
    }
}
