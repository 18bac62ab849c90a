/*
 * Wires the baby growth feature into Koin and the navigation graph. The Koin module builds the
 * service from a Ktorfit instance that must already be bound in Koin, and a singleton repository
 * wraps that service. The WeekChange destination decodes its route, picks a title, and passes the
 * route to WeekChangeScreen inside BaseScreenVM.
 */
package com.daltalix.kmp.mod_baby_growth.config

import de.jensklingenberg.ktorfit.Ktorfit

import androidx.compose.ui.graphics.Color
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.daltalix.kmp.mod_baby_growth.repository.BabyGrowthRepository
import com.daltalix.kmp.mod_baby_growth.repository.createBabyGrowthService
import com.daltalix.kmp.mod_baby_growth.ui.week_change.WeekChangeScreen
import com.daltalix.kmp.mod_baby_growth.ui.week_change.WeekChangeViewModel
import com.daltalix.kmp.overseas.BaseScreenVM
import org.koin.dsl.module
import route.WeekChange

val babyGrowthModule = module {
    // 网络层：注入单例的 BabyGrowthService
    single { get<Ktorfit>().createBabyGrowthService() }

    // Repository 层：单例
    single { BabyGrowthRepository(get()) }

    // ViewModel 层：每次 get() 都会生成一个全新的实例
    factory { WeekChangeViewModel(get()) }
}

fun NavGraphBuilder.babyGrowthPages() {
    // 入参泛型需要 WeekChange
    composable<WeekChange> { backStackEntry ->
        val route = backStackEntry.toRoute<WeekChange>()
        // Only babyType 1 selects the pregnancy title; any other value, such as 0 or 2, selects
        // the baby development title.
        val title = if(route.babyType == 1) "孕期周变化" else "宝宝生长发育"

        BaseScreenVM<WeekChangeViewModel>(
            titleStr = title,
            bgColor = Color.White,
            content = { vm -> WeekChangeScreen(vm, route) },
        )

    }
}
