/*
 * Connects the blood pressure feature to Koin and to the typed navigation graph.
 * bloodPressureModule creates the service from a Ktorfit instance that Koin must already provide,
 * shares one repository, and builds view models from factories. bloodPressurePages maps three
 * route classes to builder lambdas. Each builder decodes its route arguments, gets its view model
 * through koinViewModel and passes it to BaseScreenContent along with a title, background color
 * and optional right-side slot. The module therefore has to be loaded before any of these
 * destinations is composed, or the view model lookup fails.
 */
package com.daltalix.kmp.mod_blood_pressure.config

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.daltalix.kmp.mod_blood_pressure.repository.BloodPressureRepository
import com.daltalix.kmp.mod_blood_pressure.repository.BloodPressureService
import com.daltalix.kmp.mod_blood_pressure.repository.createBloodPressureService
import com.daltalix.kmp.mod_blood_pressure.ui.detail.BloodPressureDetailViewModel
import com.daltalix.kmp.mod_blood_pressure.ui.history.BloodPressureRecordHistoryScreen
import com.daltalix.kmp.mod_blood_pressure.ui.history.BloodPressureRecordHistoryViewModel
import com.daltalix.kmp.mod_blood_pressure.ui.manual.BloodPressureManualViewModel
import org.koin.compose.viewmodel.koinViewModel
import org.koin.dsl.module
import de.jensklingenberg.ktorfit.Ktorfit
import route.BloodPressureHistory
import route.BloodPressureManualRecord
import route.BloodPressureReportDetail
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import com.daltalix.kmp.mod_blood_pressure.ui.detail.BloodPressureDetailIntent
import com.daltalix.kmp.mod_blood_pressure.ui.detail.BloodPressureDetailScreen
import com.daltalix.kmp.mod_blood_pressure.ui.manual.BloodPressureManualScreen
import com.daltalix.kmp.overseas.BaseScreenContent
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects

/**
 * Koin resolves each get() lazily by type, so the order of these definitions does not matter; the
 * lookup fails only if a type is not registered in any loaded module.
 */
val bloodPressureModule = module {
    // single means every screen and the repository share one service instance, created the first
    // time it is requested.
    single<BloodPressureService> { get<Ktorfit>().createBloodPressureService() }
    // The repository is also a single, so all three view models below receive the same instance.
    single { BloodPressureRepository(get()) }
    // factory runs this lambda again for every request, so each lookup builds a new view model
    // instead of reusing a shared one.
    factory { BloodPressureManualViewModel(get()) }
    factory { BloodPressureDetailViewModel(get()) }
    factory { BloodPressureRecordHistoryViewModel(get()) }
}

/**
 * Each route type is serializable, so composable<T> derives its route pattern and arguments from
 * the class's properties.
 */
fun NavGraphBuilder.bloodPressurePages() {
    // Passing the builders as values keeps the screen wiring out of the graph declaration.
    composable<BloodPressureManualRecord>(content = BloodPressureManualBuilder)
    composable<BloodPressureReportDetail>(content = BloodPressureReportDetailBuilder)
    composable<BloodPressureHistory>(content = BloodPressureRecordHistoryBuilder)
}

// BaseScreenContent arguments: view model, isShowTopbar, titleRes, titleStr, bgColor, rightContent, interceptBack, content
internal val BloodPressureRecordHistoryBuilder: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = {_, _ ->
    val vm = koinViewModel<BloodPressureRecordHistoryViewModel>()
    BaseScreenContent(
        vm,
        true,
        null,
        "血压记录",
        Color.White,
        null,
        null,
    ) { vm ->
        BloodPressureRecordHistoryScreen(vm)
    }
}

/** 手动新增血压记录 BloodPressureManualScreen */
internal val BloodPressureManualBuilder: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, it ->
    val route = it.toRoute<BloodPressureManualRecord>()
    val vm = koinViewModel<BloodPressureManualViewModel>()
    BaseScreenContent(
        vm,
        true,
        null,
        "手动输入数据",
        Color(0xFFF9F9F9),
        null,
        null,
    ) { vm ->
        BloodPressureManualScreen(
            viewModel = vm,
            highBloodPressure = route.highBloodPressure,
            lowBloodPressure = route.lowBloodPressure,
            heartRate = route.heartRate
        )
    }
}

/**
 * Unlike the other two builders, this one fills the right-side slot with a tappable label and uses
 * a transparent background.
 */
internal val BloodPressureReportDetailBuilder: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, it ->
    val route = it.toRoute<BloodPressureReportDetail>()
    val vm = koinViewModel<BloodPressureDetailViewModel>()
    BaseScreenContent(
        vm,
        true,
        null,
        "血压详情",
        Color.Transparent,
        { vm ->
            Text(
                modifier = Modifier.clickNoEffects {
                    // This vm is the right-slot lambda's own parameter, which shadows the outer
                    // one, so the intent goes to whichever view model BaseScreenContent passes in.
                    vm.onIntent(BloodPressureDetailIntent.ClickDelete)
                },
                text = "删除",
                color = Color(0xFF666666),
                fontSize = 15.sp,
            )
        },
        null,
    ) { vm ->
        BloodPressureDetailScreen(
            viewModel = vm,
            monitorId = route.monitorId,
            shouldHideChatCell = route.shouldHideChatCell,
            requestSyncData = route.requestSyncData
        )
    }
}
