/*
 * Holds three pairs of composable lambdas, one pair per screen. Each route lambda calls
 * BaseScreenVM with a view model type, a top bar flag, a title and the paired content lambda,
 * which passes the view model it receives on to a screen. The NavBackStackEntry parameter is never
 * read here.
 */
package com.daltalix.kmp.mod_preconception.config

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.daltalix.kmp.mod_preconception.ui.pregnancy_report_upload.PregnantReportUploadRoute
import com.daltalix.kmp.mod_preconception.ui.pregnancy_report_upload.PregnantReportUploadViewModel
import com.daltalix.kmp.mod_preconception.ui.pregnancy_roadmap.PregnancyRoadmapScreen
import com.daltalix.kmp.mod_preconception.ui.pregnancy_roadmap.PregnancyRoadmapViewModel
import com.daltalix.kmp.mod_preconception.ui.pregnancy_task.PregnancyTaskScreen
import com.daltalix.kmp.mod_preconception.ui.pregnancy_task.PregnancyTaskViewModel
import com.daltalix.kmp.overseas.BaseScreenVM

// Composable content for the preconception navigation routes; each route resolves its
// view model through BaseScreenVM and hands it to the screen content.
internal object `ComposableSingletons$PreconceptionRouteVmKt` {
    internal val `lambda$_459495867`: @Composable (PregnancyRoadmapViewModel) -> Unit =
        { PregnancyRoadmapScreen(it) }

    /**
     * This is the only route here that shows the top bar, and so the only one that passes a
     * non-empty title.
     */
    internal val `lambda$2039579837`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        {
            BaseScreenVM<PregnancyRoadmapViewModel>(
                isShowTopbar = true,
                titleStr = "我的备孕旅程",
                content = `lambda$_459495867`,
            )
        }

    /**
     * This lambda only forwards the view model to PregnancyTaskScreen.
     */
    internal val `lambda$_1344215767`: @Composable (PregnancyTaskViewModel) -> Unit =
        { PregnancyTaskScreen(it) }

    /**
     * The top bar is hidden, so an empty title is passed.
     */
    internal val `lambda$_1537639628`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        {
            BaseScreenVM<PregnancyTaskViewModel>(
                isShowTopbar = false,
                titleStr = "",
                content = `lambda$_1344215767`,
            )
        }

    internal val `lambda$_1403826688`: @Composable (PregnantReportUploadViewModel) -> Unit =
        { PregnantReportUploadRoute(it) }

    /**
     * This route follows the same pattern as the task route, using PregnantReportUploadViewModel
     * and the upload content lambda.
     */
    internal val `lambda$2116241525`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        {
            BaseScreenVM<PregnantReportUploadViewModel>(
                isShowTopbar = false,
                titleStr = "",
                content = `lambda$_1403826688`,
            )
        }
}
