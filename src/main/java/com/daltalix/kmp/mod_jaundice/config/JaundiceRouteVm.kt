/*
 * Adds the jaundice feature to navigation and dependency injection. Each of the three route
 * lambdas decodes its typed route from the back-stack entry and passes the route fields into a
 * screen hosted by BaseScreenVM, which gets a title and background colour. jaundicePages registers
 * those lambdas as destinations inside a NavHost builder. jaundiceModule declares how Koin builds
 * the network service, the repository and the view models, and needs a Ktorfit binding from
 * another module.
 */
package com.daltalix.kmp.mod_jaundice.config

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.daltalix.kmp.mod_jaundice.ui.detail.JaundiceDetailIntent
import com.daltalix.kmp.mod_jaundice.ui.detail.JaundiceDetailScreen
import com.daltalix.kmp.mod_jaundice.ui.detail.JaundiceDetailViewModel
import com.daltalix.kmp.mod_jaundice.ui.history.JaundiceRecordHistoryScreen
import com.daltalix.kmp.mod_jaundice.ui.history.JaundiceRecordHistoryViewModel
import com.daltalix.kmp.mod_jaundice.ui.manual.JaundiceManualScreen
import com.daltalix.kmp.mod_jaundice.ui.manual.JaundiceManualViewModel
import com.daltalix.kmp.overseas.BaseScreenVM
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import route.JaundiceDetail
import route.JaundiceHistory
import route.JaundiceManual
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.daltalix.kmp.mod_jaundice.repository.JaundiceRepository
import com.daltalix.kmp.mod_jaundice.repository.JaundiceService
import com.daltalix.kmp.mod_jaundice.repository.createJaundiceService
import de.jensklingenberg.ktorfit.Ktorfit
import org.koin.compose.viewmodel.koinViewModel
import org.koin.dsl.module

/**
 * toRoute rebuilds JaundiceHistory from the entry's navigation arguments, and only its newbornId
 * goes on to the history screen.
 */
internal val historyRouteLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    { entry ->
    val route = entry.toRoute<JaundiceHistory>()
    BaseScreenVM<
        JaundiceRecordHistoryViewModel,
    >(
        titleStr = "黄疸记录",
        bgColor = Color.White,
    ) { viewModel ->
        JaundiceRecordHistoryScreen(
            viewModel = viewModel,
            newbornId = route.newbornId,
        )
    }
}



/**
 * All four JaundiceDetail fields reach the detail screen, and deleteButtonLambda is passed as
 * rightContent, whose parameter is typed as a JaundiceDetailViewModel.
 */
internal val detailRouteLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    { entry ->
    val route = entry.toRoute<JaundiceDetail>()
    BaseScreenVM<
        JaundiceDetailViewModel,
    >(
        titleStr = "黄疸详情",
        bgColor = Color.Transparent,
        rightContent = deleteButtonLambda
    ) { viewModel ->
        JaundiceDetailScreen(
            viewModel = viewModel,
            monitorId = route.id,
            newbornId = route.newbornId,
            shouldHideChatCell = route.shouldHideChatCell,
            requestSyncData = route.requestSyncData,
        )
    }
}

/**
 * This is private and used only by the detail route, so the delete action appears only on that
 * page.
 */
private val deleteButtonLambda: @Composable (JaundiceDetailViewModel) -> Unit = { viewModel ->
    Text(
        text = "删除",
        color = Color(0xFF666666),
        fontSize = 15.sp,
        modifier = Modifier.clickNoEffects {
            // The tap does not delete anything here; it sends the ClickDelete intent, and the view
            // model decides what happens next.
            viewModel.onIntent(JaundiceDetailIntent.ClickDelete)
        }
    )
}

/**
 * The manual-entry page gets the previous reading from the route (latestValue, unit, position)
 * along with the newborn id.
 */
internal val manualRouteLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    { entry ->
    val route = entry.toRoute<JaundiceManual>()
    BaseScreenVM<
        JaundiceManualViewModel,
    >(
        titleStr = "手动输入数据",
        bgColor = Color(0xFFF9F9F9),
    ) { viewModel ->
        JaundiceManualScreen(
            viewModel = viewModel,
            newbornId = route.newbornId,
            latestValue = route.latestValue,
            unit = route.unit,
            position = route.position,
        )
    }
}

// ============================================================
// Koin 模块
// ============================================================

val jaundiceModule = module {
    // single makes Koin create one service, lazily, from the Ktorfit instance; resolution fails if
    // no Ktorfit is registered.
    single<JaundiceService> { get<Ktorfit>().createJaundiceService() }
    // One repository is shared by every view model below, and its constructor argument is resolved
    // by type.
    single { JaundiceRepository(get()) }
    // factory makes a new instance on each request, so view models do not carry state from one
    // resolution to the next.
    factory { JaundiceManualViewModel(get()) }
    factory { JaundiceDetailViewModel(get()) }
    factory { JaundiceRecordHistoryViewModel(get()) }
}

// ============================================================
// NavGraphBuilder 扩展：在 NavHost 内展开全部 jaundice 页面
// ============================================================

fun NavGraphBuilder.jaundicePages() {
    // composable<T> uses the route class as the key, so navigating with a JaundiceManual value
    // opens manualRouteLambda.
    composable<JaundiceManual>(content = manualRouteLambda)
    composable<JaundiceDetail>(content = detailRouteLambda)
    composable<JaundiceHistory>(content = historyRouteLambda)
}
