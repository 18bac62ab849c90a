/*
 * Turns each emitted NavEvent into a navigateSafe call on the controller and logs the route first.
 * A null event is only logged, and a null controller skips navigation.
 */
package com.daltalix.kmp.overseas

import androidx.navigation.NavHostController
import com.daltalix.kmp.overseas.event.NavEvent
import com.daltalix.kmp.overseas.utils.Logger
import kotlinx.coroutines.flow.FlowCollector
import route.navigateSafe

internal class NavEventCollector(
    private val navController: NavHostController?,
) : FlowCollector<NavEvent?> {
    override suspend fun emit(value: NavEvent?) {
        Logger.d(">>>>", "VM路由跳转:" + value?.route)
        if (value != null) {
            navController?.navigateSafe(value.route) {
                val popUpToRouteClass = value.popUpToRouteClass
                if (popUpToRouteClass != null) {
                    popUpTo(popUpToRouteClass) {
                        inclusive = value.inclusive
                    }
                }
                // This check runs after the class-based popUpTo. When popUpToAll is set, this
                // later call replaces that target and its inclusive flag.
                if (value.popUpToAll) {
                    popUpTo(0) {
                        inclusive = true
                    }
                }
            }
        } else {
            Logger.d(">>>>route", "route is null")
        }
    }
}
