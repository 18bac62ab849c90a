/*
 * Defines composable lambdas used as navigation destination bodies, each invoked with the
 * AnimatedContentScope and the NavBackStackEntry, and none of them reads the entry's arguments.
 * Most routes wrap their screen in BaseScreenContent. Each such route passes a view model resolved
 * through Koin, a background from the current MaterialTheme primaryContainer color, and a separate
 * content lambda that receives that view model. launcherRoute and homeTestRoute call their screen
 * directly instead.
 */
package com.daltalix.kmp.overseas.config

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.daltalix.kmp.overseas.BaseApplication
import com.daltalix.kmp.overseas.BaseScreenContent
import com.daltalix.kmp.overseas.ui.page.MainScreen
import com.daltalix.kmp.overseas.ui.page.MainViewModel
import com.daltalix.kmp.overseas.ui.page.debug.DebugInfoScreen
import com.daltalix.kmp.overseas.ui.page.debug.SwitchNetTypeScreen
import com.daltalix.kmp.overseas.ui.page.launcher.LauncherScreen
import com.daltalix.kmp.overseas.ui.page.presentation.screens.test.HomeTestScreen
import org.koin.compose.viewmodel.koinViewModel

/**
 * Resolves MainViewModel from Koin during composition and hands it to BaseScreenContent together
 * with mainContent, which expects that same type. The top bar is off here, so the title is given
 * as null resource and empty string.
 */
internal val mainRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
      val function3: @Composable (MainViewModel) -> Unit = mainContent
      val color = MaterialTheme.colorScheme.primaryContainer
      BaseScreenContent(
        viewModel = koinViewModel<MainViewModel>(),
        isShowTopbar = false,
        titleRes = null,
        titleStr = "",
        bgColor = color,
        rightContent = null,
        interceptBack = null,
        content = function3
      )
    }

/**
 * Draws LauncherScreen with no BaseScreenContent wrapper, so no view model is resolved and no
 * theme background is passed from here.
 */
internal val launcherRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
      LauncherScreen()
    }

/**
 * Forwards the view model supplied through BaseScreenContent's content parameter straight to
 * MainScreen.
 */
internal val mainContent: @Composable (MainViewModel) -> Unit = {
      MainScreen(it)
    }

/**
 * Shows the top bar with a hard-coded title string rather than a resource id; the BaseApplication
 * resolved through koinViewModel is only passed on to debugInfoContent.
 */
internal val debugInfoRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
      val function3: @Composable (BaseApplication) -> Unit = debugInfoContent
      val color = MaterialTheme.colorScheme.primaryContainer
      BaseScreenContent(
        viewModel = koinViewModel<BaseApplication>(),
        isShowTopbar = true,
        titleRes = null,
        titleStr = "调试信息",
        bgColor = color,
        rightContent = null,
        interceptBack = null,
        content = function3
      )
    }

/**
 * Ignores its BaseApplication argument, since DebugInfoScreen is called without parameters.
 */
internal val debugInfoContent: @Composable (BaseApplication) -> Unit = {
      DebugInfoScreen()
    }

/**
 * Uses the same wrapper settings as debugInfoRoute apart from the title, rendering
 * SwitchNetTypeScreen through switchNetTypeContent.
 */
internal val switchNetTypeRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
      val function3: @Composable (BaseApplication) -> Unit = switchNetTypeContent
      val color = MaterialTheme.colorScheme.primaryContainer
      BaseScreenContent(
        viewModel = koinViewModel<BaseApplication>(),
        isShowTopbar = true,
        titleRes = null,
        titleStr = "切换环境",
        bgColor = color,
        rightContent = null,
        interceptBack = null,
        content = function3
      )
    }

/**
 * Ignores its argument, like debugInfoContent.
 */
internal val switchNetTypeContent: @Composable (BaseApplication) -> Unit = {
      SwitchNetTypeScreen()
    }

/**
 * Matches switchNetTypeRoute in title, top bar and screen, but goes through its own content lambda
 * switchNetTypeContent2.
 */
internal val switchNetTypeRoute2: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
      val function3: @Composable (BaseApplication) -> Unit = switchNetTypeContent2
      val color = MaterialTheme.colorScheme.primaryContainer
      BaseScreenContent(
        viewModel = koinViewModel<BaseApplication>(),
        isShowTopbar = true,
        titleRes = null,
        titleStr = "切换环境",
        bgColor = color,
        rightContent = null,
        interceptBack = null,
        content = function3
      )
    }

internal val switchNetTypeContent2: @Composable (BaseApplication) -> Unit = {
      SwitchNetTypeScreen()
    }

/**
 * Calls HomeTestScreen directly, without BaseScreenContent or a Koin-resolved view model.
 */
internal val homeTestRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
      HomeTestScreen()
    }
