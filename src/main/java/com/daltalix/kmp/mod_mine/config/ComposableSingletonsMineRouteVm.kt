/*
 * Supplies the composable bodies for the mine module's navigation destinations. Each route lambda
 * picks a background colour, resolves its view model through Koin and passes it, with a title
 * string and a content lambda typed to that same view model, to BaseScreenContent. Routes with
 * arguments first decode them from the back stack entry with toRoute, and the content lambda
 * captures the decoded value. Argument-free content lambdas are kept as fields, so the same
 * instance is reused on every composition.
 */
package com.daltalix.kmp.mod_mine.config

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.daltalix.kmp.mod_mine.ui.appointment_record.AppointmentRecordScreen
import com.daltalix.kmp.mod_mine.ui.appointment_record.AppointmentRecordViewModel
import com.daltalix.kmp.mod_mine.ui.health_report.HealthReportScreen
import com.daltalix.kmp.mod_mine.ui.health_report.HealthReportViewModel
import com.daltalix.kmp.mod_mine.ui.health_report_new.HealthReportNewScreen
import com.daltalix.kmp.mod_mine.ui.health_report_new.HealthReportNewViewModel
import com.daltalix.kmp.mod_mine.ui.mine_home.MineHomeScreen
import com.daltalix.kmp.mod_mine.ui.mine_home.MineHomeViewModel
import com.daltalix.kmp.mod_mine.ui.visit_result.VisitResultScreen
import com.daltalix.kmp.mod_mine.ui.visit_result.VisitResultViewModel
import com.daltalix.kmp.overseas.BaseScreenContent
import org.koin.compose.viewmodel.koinViewModel
import route.MineAppointmentRecord
import route.MineVisitResult

/**
 * Composable lambdas used by the mine module's navigation routes.
 * Each route resolves its view model through Koin and hosts the screen inside [BaseScreenContent].
 */
internal object ComposableSingletonsMineRouteVm {
  val mineHomeContent: @Composable (MineHomeViewModel) -> Unit = { vm ->
    MineHomeScreen(vm)
  }

  /**
   * The background comes from the theme's primaryContainer, so it follows the active colour
   * scheme, unlike the fixed white used by every other route here.
   */
  val mineHomeRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val bgColor = MaterialTheme.colorScheme.primaryContainer
    val model = koinViewModel<MineHomeViewModel>()
    // Home screen has no top bar and an empty title
    BaseScreenContent(model, false, null, "", bgColor, null, null, mineHomeContent)
  }

  /**
   * toRoute decodes the MineAppointmentRecord arguments from this entry, and the content lambda
   * captures its tab. The lambda is therefore rebuilt on each composition instead of being shared
   * as a field.
   */
  val appointmentRecordRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    val record = backStackEntry.toRoute<MineAppointmentRecord>()
    val bgColor = Color.White
    val content: @Composable (AppointmentRecordViewModel) -> Unit = { vm ->
      AppointmentRecordScreen(vm, record.tab)
    }
    val model = koinViewModel<AppointmentRecordViewModel>()
    BaseScreenContent(model, true, null, "\u9884\u7ea6\u8bb0\u5f55", bgColor, null, null, content)
  }

  /**
   * The screen receives the id decoded from the MineVisitResult route arguments. Like the
   * appointment route, this builds its content lambda inline because it closes over that value.
   */
  val visitResultRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    val result = backStackEntry.toRoute<MineVisitResult>()
    val bgColor = Color.White
    val content: @Composable (VisitResultViewModel) -> Unit = { vm ->
      VisitResultScreen(vm, result.id)
    }
    val model = koinViewModel<VisitResultViewModel>()
    BaseScreenContent(model, true, null, "\u8bbf\u89c6\u7ed3\u8bba", bgColor, null, null, content)
  }

  val healthReportNewContent: @Composable (HealthReportNewViewModel) -> Unit = { vm ->
    HealthReportNewScreen(vm)
  }

  /**
   * Inside a NavHost destination, koinViewModel scopes the model to this back stack entry by
   * default, so each visit to this route gets its own HealthReportNewViewModel.
   */
  val healthReportNewRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val bgColor = Color.White
    val model = koinViewModel<HealthReportNewViewModel>()
    BaseScreenContent(model, true, null, "\u5065\u5eb7\u62a5\u544a", bgColor, null, null, healthReportNewContent)
  }

  val healthReportNewSecondContent: @Composable (HealthReportNewViewModel) -> Unit = { vm ->
    HealthReportNewScreen(vm)
  }

  /**
   * The body matches healthReportNewRoute: same screen, model type and title, with a separate but
   * identical content lambda. Edit both to keep the two destinations alike.
   */
  val healthReportNewSecondRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val bgColor = Color.White
    val model = koinViewModel<HealthReportNewViewModel>()
    BaseScreenContent(model, true, null, "\u5065\u5eb7\u62a5\u544a", bgColor, null, null, healthReportNewSecondContent)
  }

  val healthReportContent: @Composable (HealthReportViewModel) -> Unit = { vm ->
    HealthReportScreen(vm)
  }

  /**
   * This route shows the separate HealthReportScreen and HealthReportViewModel, yet passes the
   * same title string as the two HealthReportNew routes.
   */
  val healthReportRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val bgColor = Color.White
    val model = koinViewModel<HealthReportViewModel>()
    BaseScreenContent(model, true, null, "\u5065\u5eb7\u62a5\u544a", bgColor, null, null, healthReportContent)
  }
}
