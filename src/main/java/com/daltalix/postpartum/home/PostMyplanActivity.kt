/*
 * Hosts a two-screen Compose navigation flow for the user's plans. The start route is a plan list
 * whose type comes from the launching intent. From the list, a plan opens a web detail screen, a
 * plan can be removed after confirmation, and the next step pushes a self-select plan screen once
 * a Bluetooth connection exists. The activity's view model holds the nav controller and serves
 * both screens, and the same type value is passed through each route's query argument.
 */
package com.daltalix.postpartum.home

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.daltalix.common.base.compose.BaseComposeActivity
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.simpleSecondsTips
import com.daltalix.postpartum.PostPartumBleConnectActivity
import com.daltalix.postpartum.home.page.myPlanList
import com.daltalix.postpartum.home.page.selfSelectPlan
import com.daltalix.postpartum.home.web.WebVideoDetailActivity

/**
 * 首页-我的方案
 */
class PostMyplanActivity : BaseComposeActivity<PostPartumHomeViewModel>() {
    var pageType = 0

    override fun viewModelClass(): Class<PostPartumHomeViewModel> =
        PostPartumHomeViewModel::class.java

    override fun initData() {
    }

    @Composable
    override fun composeApp() {
        val navController = rememberNavController()
        // Defaults to 1 when the extra is absent, so the start route becomes
        // "post_my_plan_list_route?type=1".
        val pageType = intent.getIntExtra("myPlanType", 1)
        // Keyed on the controller, so the view model gets the controller once and again only if a
        // new controller instance is created.
        LaunchedEffect(navController) { mViewModel.setNavController(navController) }

        NavHost(
            navController = navController,
            startDestination = "post_my_plan_list_route?type=$pageType",
            modifier = Modifier,
            enterTransition = {
                slideIntoContainer(
                    AnimatedContentTransitionScope.SlideDirection.Left,
                    animationSpec = tween(300)
                )
            },
            exitTransition = {
                slideOutOfContainer(
                    AnimatedContentTransitionScope.SlideDirection.Left,
                    animationSpec = tween(300)
                )
            },
            popEnterTransition = {
                slideIntoContainer(
                    AnimatedContentTransitionScope.SlideDirection.Right,
                    animationSpec = tween(300)
                )
            },
            popExitTransition = {
                slideOutOfContainer(
                    AnimatedContentTransitionScope.SlideDirection.Right,
                    animationSpec = tween(300)
                )
            }
        ) {
            // The type arrives as a string query argument, so it is parsed below and falls back to
            // 0 if it is missing or not numeric.
            composable("post_my_plan_list_route?type={type}") { backStackEntry ->
                setTopTitle("我的方案")
                setRightText("") {}
                val pageType = backStackEntry.arguments?.getString("type")?.toIntOrNull() ?: 0

                // Without an explicit user id, fall back to the connected device, then the last connected one
                val userId = if (intent.getStringExtra("equipmentUserId") == null)
                    PostPartumService.getCurConnectedDeviceId().ifBlank { PostPartumService.getLastestConnectDeviceId() }
                else intent.getStringExtra("equipmentUserId")

                // The first callback opens the plan's web detail with its id in the path, the
                // second moves to plan selection, and the trailing one handles removal.
                myPlanList(pageType, mViewModel, userId, planDetail = {
                    WebVideoDetailActivity.start(
                        this@PostMyplanActivity,
                        Constant.H5Path.getFullPathParams("#/planDetailStartTraining?id=${it.id}"),
                        it,
                        userId
                    )
                }, netStep = {
                    if(PostPartumService.isBleConnected()) {
                        navController.navigate("post_plan_select_route?type=$pageType")
                    } else {
                        // When not connected, the connect dialog runs first and the result bundle
                        // decides whether to navigate; if "isConnected" is false or absent, the
                        // list stays in place.
                        PostPartumBleConnectActivity.showDialogAndStart(this@PostMyplanActivity){
                            if(it.getBoolean("isConnected")){
                                navController.navigate("post_plan_select_route?type=$pageType")
                            }
                        }
                    }
                }) { schemeId ->
                    simpleSecondsTips(this@PostMyplanActivity, "确认移除吗？") {
                        // A null scheme id is sent as an empty string, together with the list's
                        // type and resolved user id.
                        mViewModel.removeUserScheme(schemeId ?: "", pageType, userId)
                    }
                }
            }

            composable("post_plan_select_route?type={type}") { navBackStackEntry ->
                setTopTitle("自选方案")
                setRightText("") {}
                val pageType = navBackStackEntry.arguments?.getString("type")?.toIntOrNull() ?: 0
                // Remembered so it is read once per composition of this entry, and it uses only
                // the current connected device, with none of the fallbacks the list screen
                // applies.
                val userId = remember { PostPartumService.getCurConnectedDeviceId() }
                // Loads the selectable plans once on entry, and again only if the user id changes.
                LaunchedEffect(userId) {
                    mViewModel.getSelectPlanList(pageType, userId)
                }
                selfSelectPlan(mViewModel, this@PostMyplanActivity, pageType)
            }
        }

    }

}
