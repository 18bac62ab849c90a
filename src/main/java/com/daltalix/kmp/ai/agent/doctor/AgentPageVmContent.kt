/*
 * Holds a composable screen lambda and, when invoked, calls it directly with the given view model.
 */
package com.daltalix.kmp.ai.agent.doctor

import androidx.compose.runtime.Composable

class AgentPageVmContent(
    private val screen: @Composable (DoctorAgentViewModel) -> Unit
) {

    @Composable
    operator fun invoke(
        vm: DoctorAgentViewModel
    ) {
        screen.invoke(vm)
    }

}
