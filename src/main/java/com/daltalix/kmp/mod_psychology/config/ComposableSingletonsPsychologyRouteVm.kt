/*
 * Defines the navigation destination lambdas for the psychology module's to-do and counseling
 * reservation flow. Each route lambda has the AnimatedContentScope receiver and NavBackStackEntry
 * parameter that a Navigation Compose destination takes. Each one wraps its screen in BaseScreenVM
 * with a top bar, a fixed title and the theme's primaryContainer background. The type argument
 * given to BaseScreenVM matches the parameter type of the content lambda passed with it, so each
 * screen receives a view model of that type. Only the success route reads data from its back stack
 * entry.
 */
package com.daltalix.kmp.mod_psychology.config

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute

import com.daltalix.kmp.mod_psychology.ui.reservation.CounselingReservationScreen
import com.daltalix.kmp.mod_psychology.ui.reservation.CounselingReservationViewModel
import com.daltalix.kmp.mod_psychology.ui.reservation_fail.CounselingReservationFailScreen
import com.daltalix.kmp.mod_psychology.ui.reservation_succ.CounselingReservationSuccScreen
import com.daltalix.kmp.mod_psychology.ui.todo.TodoScreen
import com.daltalix.kmp.mod_psychology.ui.todo.TodoViewModel
import com.daltalix.kmp.overseas.BaseScreenVM
import com.daltalix.kmp.overseas.net.BaseViewModel

import route.PsychologyReservationSucc

val todoScreenContent: @Composable (TodoViewModel) -> Unit = { it -> TodoScreen(it) }

val todoRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    { it ->
        BaseScreenVM<TodoViewModel>(isShowTopbar = true, titleStr = "待办", bgColor = MaterialTheme.colorScheme.primaryContainer, content = todoScreenContent)
    }

val counselingReservationScreenContent: @Composable (CounselingReservationViewModel) -> Unit =
    { it ->
        CounselingReservationScreen(it)
    }

val counselingReservationRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    { it ->
        BaseScreenVM<CounselingReservationViewModel>(isShowTopbar = true, titleStr = "预约咨询", bgColor = MaterialTheme.colorScheme.primaryContainer, content = counselingReservationScreenContent)
    }

/**
 * Decodes the typed route arguments from the back stack entry, so it expects the entry to belong
 * to a PsychologyReservationSucc destination. Its content lambda ignores the view model and passes
 * only the counselor name and reservation time to the screen.
 */
val reservationSuccRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    { it ->
        val succ: PsychologyReservationSucc = it.toRoute<PsychologyReservationSucc>()
        BaseScreenVM<BaseViewModel>(
            isShowTopbar = true,
            titleStr =  "预约成功",
            bgColor = MaterialTheme.colorScheme.primaryContainer,
            content = {
                CounselingReservationSuccScreen(succ.counselorName, succ.reservationTime)
            }
        )
    }

val reservationFailScreenContent: @Composable (BaseViewModel) -> Unit = { it -> CounselingReservationFailScreen(it) }

val reservationFailRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { it -> BaseScreenVM<BaseViewModel>(isShowTopbar = true, titleStr = "预约失败", bgColor = MaterialTheme.colorScheme.primaryContainer, content = reservationFailScreenContent) }
