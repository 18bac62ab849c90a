/*
 * Hosts the health-data screens in a Compose navigation graph and connects each data source's
 * authorization and sync flows to the view model. At observe time it requests the source list and
 * saves any server-held token for the HUAWEI source through the view model. An authorization
 * redirect that arrives through onNewIntent is handed to authManager, and the token it yields is
 * saved and then used to sync. The SyncOrAuthorized destination turns its screen's action strings
 * into authorization, sync or cancellation calls, and every sync path shows the returned message
 * and finishes the activity on success.
 */
package com.daltalix.fhrinstruments.refresh.healthdata

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import com.daltalix.common.base.compose.BaseComposeActivity
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.refresh.common.LocalNavController
import com.daltalix.fhrinstruments.refresh.healthdata.authorized.huawei.HuaweiAuthController
import com.daltalix.fhrinstruments.refresh.healthdata.route.HealthDataRoute
import com.daltalix.fhrinstruments.refresh.healthdata.ui.HealthDataSyncOrAuthScreen
import com.daltalix.fhrinstruments.refresh.healthdata.ui.HealthDataSourceScreen
import com.daltalix.fhrinstruments.refresh.healthdata.viewmodel.HealthDataViewModel
import com.daltalix.fhrinstruments.refresh.healthdata.viewmodel.LocalHealthDataViewModel
import com.daltalix.kmp.healthdata.model.HealthDataSourceEnum
import com.daltalix.kmp.healthdata.model.HealthDataTokenBean

/**
 * The type argument makes mViewModel a HealthDataViewModel wherever it is used below.
 */
class HealthDataActivity : BaseComposeActivity<HealthDataViewModel>() {

    /**
     * Reassigned from rememberNavController each time composeApp composes.
     */
    private var navController: NavHostController? = null
    /**
     * Read from the "pageType" extra during composition and used to pick startDestination.
     */
    var pageType: String? = null
    /**
     * Built with this activity during field initialization, before onCreate runs; its init call
     * happens in viewModelClass.
     */
    val authManager: HuaweiAuthController = HuaweiAuthController(this)

    companion object {
        // With the default "route.Home", the start-destination when in composeApp takes its else
        // branch, which is Source.
        fun startActivity(context: Context, pageType: String = "route.Home") {
            val intent = Intent(context, HealthDataActivity::class.java)
            intent.putExtra("pageType", pageType)
            context.startActivity(intent)
        }
    }

    /**
     * authManager.init() is tied to this call, so the controller is initialized whenever the view
     * model class is requested.
     */
    override fun viewModelClass(): Class<HealthDataViewModel> {
        authManager.init()
        return HealthDataViewModel::class.java
    }

    override fun initView() {
        super.initView()
        StatusBarUtils.setTranslucentBar(window, true, false, true);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initData() {
    }

    override fun observe() {
        super.observe()
        // The source list is requested before server authorization data is fetched.
        mViewModel.getDataSources()
        // Only a non-null state whose source is HUAWEI and that comes with a non-null token gets
        // saved, with isAuthorized falling back to false; every other combination is ignored.
        mViewModel.fetchServerAuthData { state, token ->
            if(state != null) {
                when(state.source) {
                    HealthDataSourceEnum.HUAWEI -> {
                        if(token != null) {
                            // 保存华为凭证
                            mViewModel.saveDataSourceData(HealthDataSourceEnum.HUAWEI, state?.isAuthorized ?: false, token) {}
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Handles the authorization redirect when it is delivered as a new intent to this running
     * activity.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.e("HealthDataActivity", "onNewIntent, data: ${intent?.data?.toString()}")
        // The authorization result arrives as the "code", "error" and "state" query parameters of
        // the intent's data URI. Any of them may be null, and all are passed on unchanged.
        val code = intent.data?.getQueryParameter("code")
        val error = intent.data?.getQueryParameter("error")
        // The "state" query parameter is the third argument; if the callback's token is null,
        // nothing is saved or synced.
        authManager.onReceiverAuthorizedResult(code, error, intent.data?.getQueryParameter("state")) { isSuccess, token ->
            token?.let {
                // The token pair is saved whatever isSuccess is, with isSuccess stored as the
                // authorization flag; a sync follows only on success and uses the fresh access
                // token directly rather than mViewModel.token.
                mViewModel.saveDataSourceData(HealthDataSourceEnum.HUAWEI, isSuccess, HealthDataTokenBean(it.accessToken, it.refreshToken)) { res ->
                    if(isSuccess) {
                        // 同步华为数据
                        mViewModel.syncData(it.accessToken) { isSuccess, msg ->
                            toast(msg)
                            // This isSuccess belongs to the sync result and shadows the
                            // authorization result of the outer lambda.
                            if(isSuccess) {
                                // On a failed sync the activity stays open with only the toast
                                // shown.
                                finish()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun isGuidePregnacy(): Boolean {
        return false
    }


    override fun userBaseLayout(): Boolean {
        return false
    }

    @Composable
    override fun composeApp() {
        // rememberNavController keeps one controller across recompositions, while pageType is read
        // again from the intent on each one.
        val navController = rememberNavController()
        this.navController = navController
        pageType = intent.getStringExtra("pageType")
        // Pops one destination, or finishes the activity when nothing is below the current entry.
        val backHandle: () -> Unit = {
            if (navController.previousBackStackEntry == null) {
                finish()
            } else {
                navController.popBackStack()
            }
        }
        // With enabled set to false, this handler does not intercept back presses, so the default
        // back behaviour applies.
        BackHandler(enabled = false, backHandle)
        // Screens below get the nav controller and view model from these locals rather than from
        // parameters.
        CompositionLocalProvider(
            LocalNavController provides navController,
            LocalHealthDataViewModel provides mViewModel
        ) {
            // Every transition takes 300 ms: forward moves slide in from the right and out to the
            // left, pops reverse those directions, and each slide is paired with a full fade.
            NavHost(
                navController = navController,
                startDestination = when(pageType) {
                    "route.Source" -> HealthDataRoute.Source
                    else -> HealthDataRoute.Source
                },
                enterTransition = {
                    slideInHorizontally(
                        initialOffsetX = { it },
                        animationSpec = tween(300)
                    ) + fadeIn(animationSpec = tween(300), initialAlpha = 0f)
                },
                exitTransition = {
                    slideOutHorizontally(
                        targetOffsetX = { -it },
                        animationSpec = tween(300)
                    ) + fadeOut(animationSpec = tween(300), targetAlpha = 0f)
                },
                popEnterTransition = {
                    slideInHorizontally(
                        initialOffsetX = { -it },
                        animationSpec = tween(300)
                    ) + fadeIn(animationSpec = tween(300), initialAlpha = 0f)
                },
                popExitTransition = {
                    slideOutHorizontally(
                        targetOffsetX = { it },
                        animationSpec = tween(300)
                    ) + fadeOut(animationSpec = tween(300), targetAlpha = 0f)
                }
            ) {
                composable<HealthDataRoute.Source> {
                    HealthDataSourceScreen()
                }

                composable<HealthDataRoute.SyncOrAuthorized> {
                    // toRoute decodes the typed route arguments, whose source string is matched
                    // against each entry's source.sourceName.
                    val route: HealthDataRoute.SyncOrAuthorized = it.toRoute()
                    // 查找对应的 source 实例
                    val source = mViewModel.dataSources.collectAsStateWithLifecycle().value.find {
                        route.source == it.source.sourceName
                    }
                    // Until a matching source exists, this destination renders nothing.
                    val dataSource = source ?: return@composable
                    HealthDataSyncOrAuthScreen(
                        source = dataSource,
                        onClick = { action ->
                            when (action) {
                                "authorized" -> {
                                    // The result comes back later through onNewIntent, not through
                                    // this callback.
                                    authManager.startAuthorization() // 启动华为授权
                                }
                                "syncData" -> {
                                    // 同步数据
                                    when(dataSource.source) {
                                        HealthDataSourceEnum.HUAWEI -> {
                                            // Uses the stored token; if the token holder or its
                                            // string is null, the tap does nothing.
                                            mViewModel.token?.token?.let { token ->
                                                mViewModel.syncData(token) { isSuccess, msg ->
                                                    toast(msg)
                                                    if (isSuccess) finish()
                                                }
                                            }
                                        }
                                        else -> {}
                                    }
                                }
                                "cancelAuthorized" -> {
                                    // Cancellation is attempted only when a non-empty stored token
                                    // exists.
                                    if (mViewModel.token?.token?.isNotEmpty() == true) {
                                        authManager.cancelAuthorized(mViewModel.token?.token ?: "") { success, msg ->
                                            if (success) {
                                                // On success the source is saved as unauthorized
                                                // with the existing token object kept, and then the
                                                // cancellation toast is shown.
                                                mViewModel.saveDataSourceData(HealthDataSourceEnum.HUAWEI, false, mViewModel.token) {
                                                    toast("已取消授权") // 取消授权
                                                }
                                            } else {
                                                // On failure, stored state stays as it was and the
                                                // controller's message is shown.
                                                toast(msg)
                                            }
                                        }
                                    }
                                }
                                else -> {}
                            }
                        }
                    )
                }
            }
        }
    }


    override fun finish() {
        super.finish()
    }
}
