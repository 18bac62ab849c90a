package com.daltalix.fhrinstruments.refresh.pregnancyinfo.improve

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.daltalix.fhrinstruments.refresh.pregnancyinfo.improve.ui.baby.ImproveBabyInfoScreen
import com.daltalix.fhrinstruments.refresh.pregnancyinfo.improve.ui.pregnant.ImprovePregnantInfoScreen
import com.daltalix.fhrinstruments.refresh.pregnancyinfo.improve.ui.preparing.ImprovePreparingPregnancyInfoScreen
import com.daltalix.fhrinstruments.refresh.pregnancyinfo.improve.ui.profile.ImproveProfileInfoScreen
import com.daltalix.fhrinstruments.refresh.pregnancyinfo.improve.ui.select.SelectPregnancyTypeScreen

// Shared composable content for each navigation destination of the info-improvement flow.
// Named without the "$" of the Compose compiler's own singleton holder for ImprovePregnancyInfoActivityKt, so the two classes do not clash.
internal object ComposableSingletonsImprovePregnancyInfoActivityKt {
  /**
   * Built once and shared, so the destination receives the same lambda instance on every
   * composition. The scope and back-stack entry are ignored.
   */
  internal val `lambda$1945298008`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
      { SelectPregnancyTypeScreen() }

  /**
   * Same pattern as above, with its own distinct key.
   */
  internal val `lambda$_668203007`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
      { ImprovePreparingPregnancyInfoScreen() }

  /**
   * Same pattern, with its own distinct key.
   */
  internal val `lambda$1427632544`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
      { ImprovePregnantInfoScreen() }

  /**
   * Same pattern, with its own distinct key.
   */
  internal val `lambda$_771499201`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
      { ImproveBabyInfoScreen() }

  /**
   * Same pattern, with its own distinct key.
   */
  internal val `lambda$1324336350`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
      { ImproveProfileInfoScreen() }
}
