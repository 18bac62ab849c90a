/*
 * Runs a Compose navigation flow of pregnancy-info screens inside one activity, picking the first
 * screen from an int extra set by startActivity. composeApp maps that extra to a route, builds a
 * NavHost over five typed routes, and provides the nav controller and the activity's view model to
 * every screen through composition locals. Hospital events from LiveEventBus are copied into the
 * same view model, so screens and event delivery share its hospitalInfo state. All back presses go
 * through one handler that either pops a page or, at the root, closes the activity.
 */
package com.daltalix.fhrinstruments.refresh.pregnancyinfo.improve

import com.daltalix.fhrinstruments.refresh.pregnancyinfo.improve.ui.baby.ImproveBabyInfoScreen
import com.daltalix.fhrinstruments.refresh.pregnancyinfo.improve.ui.pregnant.ImprovePregnantInfoScreen
import com.daltalix.fhrinstruments.refresh.pregnancyinfo.improve.ui.preparing.ImprovePreparingPregnancyInfoScreen
import com.daltalix.fhrinstruments.refresh.pregnancyinfo.improve.ui.profile.ImproveProfileInfoScreen
import com.daltalix.fhrinstruments.refresh.pregnancyinfo.improve.ui.select.SelectPregnancyTypeScreen
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.account.LoginUserDataRouter
import com.daltalix.common.base.compose.BaseComposeActivity
import com.daltalix.common.bean.HospitalInfo
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.fhrinstruments.refresh.common.LocalNavController
import com.daltalix.fhrinstruments.refresh.pregnancyinfo.improve.route.ImprovePregnancyInfoRoute
import com.daltalix.fhrinstruments.refresh.pregnancyinfo.improve.viewmodel.ImprovePregnancyInfoViewModel
import com.daltalix.fhrinstruments.refresh.pregnancyinfo.improve.viewmodel.LocalImprovePregnancyInfoViewModel

import kotlinx.coroutines.launch

class ImprovePregnancyInfoActivity : BaseComposeActivity<ImprovePregnancyInfoViewModel>() {


    companion object {
        /**
         * The value is stored under the "startPageType" key that composeApp reads back; the
         * default 0 leads to the type-selection screen.
         */
        fun startActivity(context: Context, startPageType: Int = 0) {
            val intent = Intent(context, ImprovePregnancyInfoActivity::class.java)
            intent.putExtra("startPageType", startPageType)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun finish() {
        super.finish()
    }

    override fun isGuidePregnacy(): Boolean {
        return false
    }

    /**
     * Supplies the class used for mViewModel, the instance handed to the screens in composeApp.
     */
    override fun viewModelClass(): Class<ImprovePregnancyInfoViewModel> {
        return ImprovePregnancyInfoViewModel::class.java
    }

    override fun initData() {

    }

    override fun initView() {
        super.initView()
        StatusBarUtils.setTranslucentBar(window, true, false, true)
    }

    override fun userBaseLayout(): Boolean {
        return false;
    }


    /**
     * Each "hospital" event carrying HospitalInfo overwrites the view model's hospitalInfo; the
     * observer is bound to this activity as lifecycle owner, so it stops with the activity.
     */
    override fun observe() {
        super.observe()
        lifecycleScope.launch {
            LiveEventBus.get("hospital", HospitalInfo::class.java)
                .observe(this@ImprovePregnancyInfoActivity) {
                    mViewModel.hospitalInfo.value = it
                }
        }
    }

    @Composable
    override fun composeApp() {
        // A missing extra yields 0, which takes the else branch of the start-destination mapping.
        val startPageType = intent.getIntExtra("startPageType", 0)
        val navController = rememberNavController()
        // The lambda is remembered per navController, so recompositions reuse one instance for the
        // BackHandler.
        val onNavBack = remember(navController) {
            {
                // No previous entry means the current page is the root of this NavHost, for
                // example the page picked by startPageType, so there is nothing to pop.
                if (navController.previousBackStackEntry == null) {
                    val currentRoute = navController.currentDestination
                    // Leaving the preparing-pregnancy page from the root logs the user out
                    if (currentRoute?.hasRoute<ImprovePregnancyInfoRoute.ImprovePreparingPregnancyInfo>() == true) {
                        // Logout and the login page are started before finish, so the user lands
                        // on login instead of the screen under this activity.
                        AccountHelper.logout()
                        LoginUserDataRouter.startLoginPage(this)
                    }
                    // Every root-level back press closes the activity, whichever route is showing.
                    finish()
                } else {
                    // Otherwise one entry is removed, which runs the pop transitions defined on
                    // the NavHost.
                    navController.popBackStack()
                }
            }
        }
        // Intercepts system back so it follows the same root-or-pop rule instead of the default
        // behaviour.
        BackHandler { onNavBack() }
        // Screens built inside this block read the controller and view model from these locals
        // rather than from parameters.
        CompositionLocalProvider(
            LocalNavController provides navController,
            LocalImprovePregnancyInfoViewModel provides mViewModel,
        ) {
            NavHost(
                navController = navController,
                startDestination = when (startPageType) {
                    1 -> ImprovePregnancyInfoRoute.ImprovePreparingPregnancyInfo
                    2 -> ImprovePregnancyInfoRoute.ImprovePregnantInfo
                    3 -> ImprovePregnancyInfoRoute.ImproveBabyInfo
                    4 -> ImprovePregnancyInfoRoute.ImproveProfileInfo
                    else -> ImprovePregnancyInfoRoute.SelectPregnancyType
                },
                enterTransition = remember {
                    {
                        // The incoming page starts one full width to the right (offset it) and
                        // fades in over the same 300 ms.
                        slideInHorizontally(tween(300)) { it } + fadeIn(tween(300))
                    }
                },
                exitTransition = remember {
                    {
                        // The outgoing page moves one full width to the left while fading; the pop
                        // pair below mirrors these directions.
                        slideOutHorizontally(tween(300)) { -it } + fadeOut(tween(300))
                    }
                },
                popEnterTransition = remember {
                    { slideInHorizontally(tween(300)) { -it } + fadeIn(tween(300)) }
                },
                popExitTransition = remember {
                    { slideOutHorizontally(tween(300)) { it } + fadeOut(tween(300)) }
                },
                builder = remember {
                    {
                        // Every route type used as a start destination must be registered here, or
                        // the NavHost cannot resolve it.
                        composable<ImprovePregnancyInfoRoute.SelectPregnancyType> {
                            SelectPregnancyTypeScreen()
                        }
                        composable<ImprovePregnancyInfoRoute.ImprovePreparingPregnancyInfo> {
                            ImprovePreparingPregnancyInfoScreen()
                        }
                        composable<ImprovePregnancyInfoRoute.ImprovePregnantInfo> {
                            ImprovePregnantInfoScreen()
                        }
                        composable<ImprovePregnancyInfoRoute.ImproveBabyInfo> {
                            ImproveBabyInfoScreen()
                        }
                        composable<ImprovePregnancyInfoRoute.ImproveProfileInfo> {
                            ImproveProfileInfoScreen()
                        }
                    }
                }
            )
        }
    }
}
