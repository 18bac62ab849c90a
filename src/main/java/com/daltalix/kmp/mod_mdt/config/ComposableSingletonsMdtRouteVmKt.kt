/*
 * Holds the composable lambdas for the check-detail route as singleton values. The route lambda
 * ignores its back-stack entry and renders BaseScreenVM, typed to MdtCheckDetailViewModel, with no
 * top bar. It passes checkDetailContent as the content, which draws MdtCheckDetailScreen with
 * whatever view model it is given.
 */
package com.daltalix.kmp.mod_mdt.config

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.daltalix.kmp.mod_mdt.ui.check_detail.MdtCheckDetailScreen
import com.daltalix.kmp.mod_mdt.ui.check_detail.MdtCheckDetailViewModel
import com.daltalix.kmp.overseas.BaseScreenVM

object ComposableSingletonsMdtRouteVmKt {
    internal val checkDetailContent: @Composable (MdtCheckDetailViewModel) -> Unit =
        { vm ->
            MdtCheckDetailScreen(vm)
        }

    internal val checkDetailRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        @Composable { it: NavBackStackEntry ->
            BaseScreenVM<MdtCheckDetailViewModel>(
                isShowTopbar = false,
                titleStr = "多学科评估",
                content = checkDetailContent
            )
        }
}
