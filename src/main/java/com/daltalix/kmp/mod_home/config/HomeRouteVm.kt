package com.daltalix.kmp.mod_home.config

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavBackStackEntry
import com.daltalix.kmp.mod_home.ui.HomeScreen
import com.daltalix.kmp.mod_home.ui.HomeViewModel
import com.daltalix.kmp.mod_home.ui.healthmanage.HealthManageEditScreen
import com.daltalix.kmp.mod_home.ui.healthmanage.HealthManageEditViewModel
import com.daltalix.kmp.mod_home.ui.todolist.HomeTodoListScreen
import com.daltalix.kmp.mod_home.ui.todolist.HomeTodoListViewModel
import com.daltalix.kmp.overseas.BaseScreenVM

/**
 * Keyed on Unit, so recomposition does not call initData again; only leaving composition and
 * coming back restarts it.
 */
internal val homeScreenContent: @Composable (viewModel: HomeViewModel) -> Unit = { viewModel ->
    // 首次进入首页触发一次初始化
    LaunchedEffect(Unit) { viewModel.initData(false, true) }
    HomeScreen(viewModel)
}

/**
 * The top bar is hidden, so titleStr is left empty. The type argument must match the view model
 * type that homeScreenContent takes.
 */
internal val homeRouteEntry: @Composable (animatedScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit = { animatedScope, backStackEntry ->
    BaseScreenVM<HomeViewModel>(
        isShowTopbar = false,
        titleRes = null,
        titleStr = "",
        bgColor = MaterialTheme.colorScheme.primaryContainer,
        rightContent = null,
        interceptBack = null,
        content = homeScreenContent,
    )
}

internal val todoListContent: @Composable (viewModel: HomeTodoListViewModel) -> Unit = { viewModel ->
    HomeTodoListScreen(viewModel)
}

internal val todoListEntry: @Composable (animatedScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit = { animatedScope, backStackEntry ->
    BaseScreenVM<HomeTodoListViewModel>(
        isShowTopbar = true,
        titleRes = null,
        titleStr = "今日陪伴",
        bgColor = Color.White,
        rightContent = null,
        interceptBack = null,
        content = todoListContent,
    )
}

internal val healthEditContent: @Composable (viewModel: HealthManageEditViewModel) -> Unit = { viewModel ->
    HealthManageEditScreen(viewModel)
}

/**
 * The only one of these routes that passes interceptBack; the lambda receives this screen's view
 * model and hands the back press to handleBackClick.
 */
internal val healthEditEntry: @Composable (animatedScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit = { animatedScope, backStackEntry ->
    BaseScreenVM<HealthManageEditViewModel>(
        isShowTopbar = true,
        titleRes = null,
        titleStr = "编辑卡片",
        bgColor = Color(0xFFF7F8F8),
        rightContent = null,
        interceptBack = { it.handleBackClick() },
        content = healthEditContent,
    )
}
