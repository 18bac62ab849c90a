package com.daltalix.fhrinstruments.refresh.pregnancyinfo.improve

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry

import com.daltalix.fhrinstruments.refresh.pregnancyinfo.improve.ui.baby.ImproveBabyInfoScreen
import com.daltalix.fhrinstruments.refresh.pregnancyinfo.improve.ui.pregnant.ImprovePregnantInfoScreen
import com.daltalix.fhrinstruments.refresh.pregnancyinfo.improve.ui.preparing.ImprovePreparingPregnancyInfoScreen
import com.daltalix.fhrinstruments.refresh.pregnancyinfo.improve.ui.profile.ImproveProfileInfoScreen
import com.daltalix.fhrinstruments.refresh.pregnancyinfo.improve.ui.select.SelectPregnancyTypeScreen

// Shared composable content for each navigation destination of the info-improvement flow.
internal object `ComposableSingletons$ImprovePregnancyInfoActivityKt` {
  /**
   * Built once and shared, so the destination receives the same lambda instance on every
   * composition. It captures nothing, so it is created untracked (false). The scope, back-stack
   * entry and changed flags are ignored, and the screen gets 0 as its changed flags. The cast
   * narrows it to the four-argument content type that navigation expects.
   */
  internal val `lambda$1945298008`: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(1945298008, false) { scope: AnimatedContentScope,
          entry: NavBackStackEntry, composer: Composer, changed: Int ->
    SelectPregnancyTypeScreen(composer, 0)
  } as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  /**
   * Same pattern as above, with its own distinct key.
   */
  internal val `lambda$_668203007`: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-668203007, false) { scope: AnimatedContentScope,
          entry: NavBackStackEntry, composer: Composer, changed: Int ->
    ImprovePreparingPregnancyInfoScreen(composer, 0)
  } as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  /**
   * Same pattern, with its own distinct key.
   */
  internal val `lambda$1427632544`: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(1427632544, false) { scope: AnimatedContentScope,
          entry: NavBackStackEntry, composer: Composer, changed: Int ->
    ImprovePregnantInfoScreen(composer, 0)
  } as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  /**
   * Same pattern, with its own distinct key.
   */
  internal val `lambda$_771499201`: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-771499201, false) { scope: AnimatedContentScope,
          entry: NavBackStackEntry, composer: Composer, changed: Int ->
    ImproveBabyInfoScreen(composer, 0)
  } as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  /**
   * Same pattern, with its own distinct key.
   */
  internal val `lambda$1324336350`: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(1324336350, false) { scope: AnimatedContentScope,
          entry: NavBackStackEntry, composer: Composer, changed: Int ->
    ImproveProfileInfoScreen(composer, 0)
  } as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
}
