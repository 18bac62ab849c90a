/*
 * Maps each of the four ovulation test strip destinations to composable content. A route lambda
 * reads the theme's primaryContainer colour, obtains the destination's view model from Koin, and
 * passes it to BaseScreenContent together with that colour and the matching screen lambda. Each
 * screen lambda only forwards a view model to its screen composable, so each route pairs one view
 * model type with one screen. Every route ignores its NavBackStackEntry, so no navigation
 * arguments are read here.
 */
package com.daltalix.kmp.mod.ovulation.config

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.daltalix.kmp.mod.ovulation.ui.screen.AddOvulationTestStripScreen
import com.daltalix.kmp.mod.ovulation.ui.screen.OvulationTestStripDetailScreen
import com.daltalix.kmp.mod.ovulation.ui.screen.OvulationTestStripHomeScreen
import com.daltalix.kmp.mod.ovulation.ui.screen.OvulationTestStripNoticeScreen
import com.daltalix.kmp.mod.ovulation.viewmodel.AddOvulationTestStripViewModel
import com.daltalix.kmp.mod.ovulation.viewmodel.OvulationTestStripDetailViewModel
import com.daltalix.kmp.mod.ovulation.viewmodel.OvulationTestStripHomeViewModel
import com.daltalix.kmp.mod.ovulation.viewmodel.OvulationTestStripNoticeViewModel
import com.daltalix.kmp.overseas.BaseScreenContent
import org.koin.compose.viewmodel.koinViewModel

/**
 * Object fields are initialised once, so every recomposition passes the same lambda instances
 * rather than building new ones per call.
 */
object ComposableSingletonsOvulationRouteVmKt {
    /**
     * Typed to take exactly the view model type that homeRouteLambda resolves from Koin, which
     * keeps the route and screen pairing type-checked.
     */
    internal val homeScreenLambda: @Composable (OvulationTestStripHomeViewModel) -> Unit =
        { it: OvulationTestStripHomeViewModel ->
            OvulationTestStripHomeScreen(it)
        }

    /**
     * Same forwarding pattern as the home lambda, for the add screen; used only by addRouteLambda.
     */
    internal val addScreenLambda: @Composable (AddOvulationTestStripViewModel) -> Unit =
        { it: AddOvulationTestStripViewModel ->
            AddOvulationTestStripScreen(it)
        }

    /**
     * Forwards the detail view model to its screen; paired with detailRouteLambda.
     */
    internal val detailScreenLambda: @Composable (OvulationTestStripDetailViewModel) -> Unit =
        { it: OvulationTestStripDetailViewModel ->
            OvulationTestStripDetailScreen(it)
        }

    /**
     * Forwards the notice view model to its screen; paired with noticeRouteLambda.
     */
    internal val noticeScreenLambda: @Composable (OvulationTestStripNoticeViewModel) -> Unit =
        { it: OvulationTestStripNoticeViewModel ->
            OvulationTestStripNoticeScreen(it)
        }

    // Route content: resolves the view model through Koin and hosts the screen in the base layout
    internal val homeRouteLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { _: NavBackStackEntry ->
            val primaryContainer = MaterialTheme.colorScheme.primaryContainer
            BaseScreenContent(
                koinViewModel<OvulationTestStripHomeViewModel>(),
                false,
                null,
                "",
                primaryContainer,
                null,
                null,
                homeScreenLambda
            )
        }
    /**
     * Same arguments as the home route except for the view model and screen lambda. koinViewModel
     * takes its store owner from the current composition, which under Navigation Compose is the
     * back stack entry, so each entry keeps its own instance.
     */
    internal val addRouteLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { _: NavBackStackEntry ->
            val primaryContainer = MaterialTheme.colorScheme.primaryContainer
            BaseScreenContent(
                koinViewModel<AddOvulationTestStripViewModel>(),
                false,
                null,
                "",
                primaryContainer,
                null,
                null,
                addScreenLambda
            )
        }
    /**
     * Identical in shape to the add route, for the detail destination.
     */
    internal val detailRouteLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { _: NavBackStackEntry ->
            val primaryContainer = MaterialTheme.colorScheme.primaryContainer
            BaseScreenContent(
                koinViewModel<OvulationTestStripDetailViewModel>(),
                false,
                null,
                "",
                primaryContainer,
                null,
                null,
                detailScreenLambda
            )
        }
    /**
     * Only route that passes true as the second argument and a non-empty fixed text as the fourth;
     * the other three pass false and an empty string.
     */
    internal val noticeRouteLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { _: NavBackStackEntry ->
            val primaryContainer = MaterialTheme.colorScheme.primaryContainer
            BaseScreenContent(
                koinViewModel<OvulationTestStripNoticeViewModel>(),
                true,
                null,
                "排卵试纸提醒",
                primaryContainer,
                null,
                null,
                noticeScreenLambda
            )
        }
}
