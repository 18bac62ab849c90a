/*
 * Builds the navigation route bodies for the course screens: each route lambda gets its view model
 * through screenViewModel, picks a top-bar title, and passes the view model to BaseScreenContent
 * with a content lambda and, for detail screens, a share button. Titles come from route arguments
 * read off the NavBackStackEntry (list type, homework title) or from fixed strings. The list and
 * homework content start loading once through LaunchedEffect. The two detail screens start no
 * loading here.
 */
package com.daltalix.kmp.mod_course.config

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.daltalix.kmp.mod_course.ui.course_detail.CourseDetailScreen
import com.daltalix.kmp.mod_course.ui.course_detail.CourseDetailViewModule
import com.daltalix.kmp.mod_course.ui.course_homework_detail.CourseHomeworkDetailScreen
import com.daltalix.kmp.mod_course.ui.course_homework_detail.CourseHomeworkDetailViewModel
import com.daltalix.kmp.mod_course.ui.course_list.CourseListScreen
import com.daltalix.kmp.mod_course.ui.course_list.CourseListViewModel
import com.daltalix.kmp.mod_course.ui.exercise_course_detail.ExerciseCourseDetailScreen
import com.daltalix.kmp.mod_course.ui.exercise_course_detail.ExerciseCourseDetailViewModule
import com.daltalix.kmp.overseas.BaseScreenContent
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.dorvavo.mod_course.resources.Res
import com.dorvavo.mod_course.resources.icon_share
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.currentKoinScope
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel
import route.CourseHomeworkDetail
import route.CourseList

// Resolves the screen's view model from Koin using the current ViewModelStoreOwner.
@Composable
private inline fun <reified T : BaseViewModel> screenViewModel(): T {
    // checkNotNull throws IllegalStateException with this message when the composition has no
    // owner, so these routes only work where a ViewModelStoreOwner is provided, such as inside a
    // navigation host.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    // With the owner's store and no key, qualifier or parameters, each view model class maps to
    // one instance per store, so recomposition gets the same view model back.
    return resolveViewModel(
        T::class,
        viewModelStoreOwner.viewModelStore,
        null,
        defaultExtras(viewModelStoreOwner),
        null,
        currentKoinScope(),
        null,
    )
}

internal val courseListContent: @Composable (CourseListViewModel) -> Unit = { vm ->
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs initData once when this content enters composition, not on
        // every recomposition. It runs again only if the content leaves composition and comes
        // back.
        vm.initData()
    }
    CourseListScreen(vm)
}

/**
 * The list type comes from the CourseList route arguments: "EXERCISE" and "PSYCHO" each pick their
 * own fixed title, and any other value falls to the generic one. For example, type "PSYCHO" yields
 * the second string.
 */
internal val courseListRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    val type = backStackEntry.toRoute<CourseList>().type
    val title = when (type) {
        "EXERCISE" -> "\u8fd0\u52a8\u8bfe\u7a0b"
        "PSYCHO" -> "\u5145\u7535\u5c0f\u8bfe"
        else -> "\u8bfe\u7a0b\u5217\u8868"
    }
    BaseScreenContent(
        viewModel = screenViewModel<CourseListViewModel>(),
        isShowTopbar = true,
        titleRes = null,
        titleStr = title,
        bgColor = MaterialTheme.colorScheme.primaryContainer,
        rightContent = null,
        interceptBack = null,
        content = courseListContent,
    )
}

/**
 * Fills the top bar's right slot with a share icon whose click calls onSelectShare(true).
 * Color.Unspecified leaves the drawable's own colors untinted.
 */
internal val courseDetailRightContent: @Composable (CourseDetailViewModule) -> Unit = { vm ->
    IconButton(
        onClick = { vm.onSelectShare(true) },
        modifier = Modifier,
    ) {
        Icon(
            painter = painterResource(Res.drawable.icon_share),
            contentDescription = "\u5206\u4eab",
            tint = Color.Unspecified,
        )
    }
}

internal val courseDetailContent: @Composable (CourseDetailViewModule) -> Unit = { vm ->
    CourseDetailScreen(vm)
}

/**
 * Reads no route arguments and shows a fixed title. No LaunchedEffect is attached, so this route
 * triggers no initial load.
 */
internal val courseDetailRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    BaseScreenContent(
        viewModel = screenViewModel<CourseDetailViewModule>(),
        isShowTopbar = true,
        titleRes = null,
        titleStr = "\u8bfe\u7a0b\u8be6\u60c5",
        bgColor = MaterialTheme.colorScheme.primaryContainer,
        rightContent = courseDetailRightContent,
        interceptBack = null,
        content = courseDetailContent,
    )
}

/**
 * Same share button as the course detail, bound to the exercise detail view model.
 */
internal val exerciseCourseDetailRightContent: @Composable (ExerciseCourseDetailViewModule) -> Unit = { vm ->
    IconButton(
        onClick = { vm.onSelectShare(true) },
        modifier = Modifier,
    ) {
        Icon(
            painter = painterResource(Res.drawable.icon_share),
            contentDescription = "\u5206\u4eab",
            tint = Color.Unspecified,
        )
    }
}

internal val exerciseCourseDetailContent: @Composable (ExerciseCourseDetailViewModule) -> Unit = { vm ->
    ExerciseCourseDetailScreen(vm)
}

/**
 * Uses the same fixed title string as courseDetailRoute, differing only in view model and screen.
 */
internal val exerciseCourseDetailRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    BaseScreenContent(
        viewModel = screenViewModel<ExerciseCourseDetailViewModule>(),
        isShowTopbar = true,
        titleRes = null,
        titleStr = "\u8bfe\u7a0b\u8be6\u60c5",
        bgColor = MaterialTheme.colorScheme.primaryContainer,
        rightContent = exerciseCourseDetailRightContent,
        interceptBack = null,
        content = exerciseCourseDetailContent,
    )
}

internal val courseHomeworkDetailContent: @Composable (CourseHomeworkDetailViewModel) -> Unit = { vm ->
    LaunchedEffect(Unit) {
        // Loads homework data once per entry into composition, the same pattern as the course
        // list.
        vm.initData()
    }
    CourseHomeworkDetailScreen(vm)
}

internal val courseHomeworkDetailRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    val title = backStackEntry.toRoute<CourseHomeworkDetail>().title
    BaseScreenContent(
        viewModel = screenViewModel<CourseHomeworkDetailViewModel>(),
        isShowTopbar = true,
        titleRes = null,
        titleStr = title,
        bgColor = MaterialTheme.colorScheme.primaryContainer,
        rightContent = null,
        interceptBack = null,
        content = courseHomeworkDetailContent,
    )
}
