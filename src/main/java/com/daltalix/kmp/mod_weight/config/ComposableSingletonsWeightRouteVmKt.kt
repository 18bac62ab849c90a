/*
 * Holds the navigation destination bodies for the weight module's detail, history and manual-entry
 * screens as composable lambdas. Each route lambda decodes its typed route from the back-stack
 * entry where it needs arguments, then gives BaseScreenVM a view model type, a title and a
 * background, and renders the screen in the content lambda with the view model it receives. The
 * detail route also puts a delete label in the top bar's right slot.
 */
package com.daltalix.kmp.mod_weight.config

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute

import com.daltalix.kmp.mod_weight.ui.detail.WeightDetailIntent
import com.daltalix.kmp.mod_weight.ui.detail.WeightDetailScreen
import com.daltalix.kmp.mod_weight.ui.detail.WeightDetailViewModel
import com.daltalix.kmp.mod_weight.ui.history.WeightRecordHistoryScreen
import com.daltalix.kmp.mod_weight.ui.history.WeightRecordHistoryViewModel
import com.daltalix.kmp.mod_weight.ui.manual.WeightManualScreen
import com.daltalix.kmp.mod_weight.ui.manual.WeightManualViewModel
import com.daltalix.kmp.overseas.BaseScreenVM
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects

import route.WeightDetail
import route.WeightManual

object ComposableSingletonsWeightRouteVmKt {
    /**
     * deleteButtonContent is declared further down, but it is read only when this lambda runs,
     * after the object has initialized all its properties.
     */
    internal val detailRouteContent: @Composable
    (AnimatedContentScope.(NavBackStackEntry) -> Unit) =
        { entry ->

            val routeObj = entry.toRoute<WeightDetail>()
            BaseScreenVM<WeightDetailViewModel>(
                titleStr = "体重详情",
                bgColor = Color.Transparent,
                rightContent = deleteButtonContent
            ) { vm ->
                WeightDetailScreen(vm, routeObj.id, routeObj.shouldHideChatCell, routeObj.requestSyncData)

            }
        }

    /**
     * remember keyed on vm keeps one callback instance across recompositions and builds a new one
     * only when a different view model arrives.
     */
    internal val deleteButtonContent: @Composable ((WeightDetailViewModel) -> Unit) = { vm ->
        val callback = remember (vm) {
            {
                vm.onIntent(WeightDetailIntent.ClickDelete)
                // The trailing Unit makes the callback return Unit whatever onIntent returns.
                Unit
            }
        }
        Text(
            text = "删除",
            color = Color(0xFF666666),
            fontSize = 15.sp,
            modifier = Modifier.clickNoEffects { callback() }
        )
    }

    internal val historyContent: @Composable ((WeightRecordHistoryViewModel) -> Unit) = { vm ->
        WeightRecordHistoryScreen(vm)
    }

    /**
     * The entry is ignored because this destination reads no route arguments.
     */
    internal val historyRouteContent: @Composable
    (AnimatedContentScope.(NavBackStackEntry) -> Unit) =
        {
            BaseScreenVM<WeightRecordHistoryViewModel>(
                titleStr = "体重记录",
                bgColor = Color.White,
                content = historyContent
            )
        }

    /**
     * The route's latestWeight is passed unchanged to the manual-entry screen.
     */
    internal val manualRouteContent: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) =
        { entry ->

            val routeObj = entry.toRoute<WeightManual>()
            BaseScreenVM<WeightManualViewModel>(
                titleStr = "手动输入数据",
                bgColor = Color(0xFFF9F9F9)
            ) { vm ->
                WeightManualScreen(vm, routeObj.latestWeight)
            }
        }


}
