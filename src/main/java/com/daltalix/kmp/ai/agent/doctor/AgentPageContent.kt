/*
 * Turns a screen lambda that takes a DoctorAgentViewModel into a navigation page body. Invoke has
 * BaseScreenVM build the page with the top-bar flag, the title and the primary-container
 * background, then passes the view model that BaseScreenVM provides to the lambda.
 */
package com.daltalix.kmp.ai.agent.doctor

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.daltalix.kmp.overseas.BaseScreenVM

class AgentPageContent(
    private val isShowTopbar: Boolean = false,
    val titleStr: String = "",
    private val screen: @Composable ((DoctorAgentViewModel) -> Unit)
) {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        BaseScreenVM<DoctorAgentViewModel>(
            isShowTopbar = isShowTopbar,
            titleStr = titleStr,
            bgColor = MaterialTheme.colorScheme.primaryContainer,
            content = { vm -> AgentPageVmContent(screen)(vm) }
        )
    }
}
