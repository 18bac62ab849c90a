/*
 * Supplies the blood sugar module's three navigation destinations as composable lambdas that a nav
 * graph can register by reference. The manual and detail destinations decode their typed route
 * from the back stack entry with toRoute and pass its fields to the screen as arguments. The
 * history destination takes no arguments. Each one wraps its screen in BaseScreenVM, with the view
 * model type as a type argument, and hands the screen the vm that BaseScreenVM passes to its
 * content lambda.
 */
package com.daltalix.kmp.mod_blood_sugar.config

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.daltalix.kmp.mod_blood_sugar.ui.detail.BloodSugarDetailIntent
import com.daltalix.kmp.mod_blood_sugar.ui.detail.BloodSugarDetailScreen
import com.daltalix.kmp.mod_blood_sugar.ui.detail.BloodSugarDetailViewModel
import com.daltalix.kmp.mod_blood_sugar.ui.history.BloodSugarRecordHistoryScreen
import com.daltalix.kmp.mod_blood_sugar.ui.history.BloodSugarRecordHistoryViewModel
import com.daltalix.kmp.mod_blood_sugar.ui.manual.BloodSugarManualScreen
import com.daltalix.kmp.mod_blood_sugar.ui.manual.BloodSugarManualViewModel
import com.daltalix.kmp.overseas.BaseScreenVM
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import route.BloodSugarManualRecord
import route.BloodSugarReportDetail

/**
 * Because these are vals on an object, each lambda is built once and the same instance is reused
 * wherever the destination is registered.
 */
internal object ComposableSingletonsBloodSugarRouteVm {

    /**
     * The route's latestValue and taskName go straight to the manual screen, so adding a field to
     * BloodSugarManualRecord has no effect until it is forwarded here as well.
     */
    internal val manualRouteLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { param ->
        val route = param.toRoute<BloodSugarManualRecord>()
        BaseScreenVM<BloodSugarManualViewModel>(
            isShowTopbar = true,
            titleStr = "手动输入数据",
            bgColor = Color(0xFFF9F9F9),
            content = { vm ->
                BloodSugarManualScreen(
                    vm,
                    latestValue = route.latestValue,
                    taskName = route.taskName,
                )
            }
        )
    }

    /**
     * Four route fields are forwarded to the detail screen. The top-bar delete text and the screen
     * body each get a vm from BaseScreenVM.
     */
    internal val detailRouteLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { param ->
        val route = param.toRoute<BloodSugarReportDetail>()
        BaseScreenVM<BloodSugarDetailViewModel>(
            isShowTopbar = true,
            titleStr = "血糖详情",
            bgColor = Color.Transparent,
            rightContent = { vm ->
                Text(
                    text = "删除",
                    modifier = Modifier.clickNoEffects {
                        // The tap only sends the ClickDelete intent, so what deleting does, and
                        // whether it asks first, is left to the view model.
                        vm.onIntent(BloodSugarDetailIntent.ClickDelete)
                    }, color = Color(0xFF666666), fontSize = 15.sp
                )
            },
            content = { vm ->
                BloodSugarDetailScreen(
                    vm,
                    monitorId = route.monitorId,
                    sugarId = route.sugarId,
                    requestSyncData = route.requestSyncData,
                    shouldHideChatCell = route.shouldHideChatCell
                )
            }
        )
    }

    /**
     * The back stack entry parameter is ignored because the history screen needs no route
     * arguments.
     */
    internal val historyRouteLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        BaseScreenVM<BloodSugarRecordHistoryViewModel>(
            isShowTopbar = true,
            titleStr = "血糖记录",
            bgColor = Color.White,
            content = { vm ->
                BloodSugarRecordHistoryScreen(vm)
            }
        )
    }
}
