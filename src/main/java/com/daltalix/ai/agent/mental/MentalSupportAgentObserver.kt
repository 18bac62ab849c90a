/*
 * Observer that forwards every value it receives, null included, to the given function.
 */
package com.daltalix.ai.agent.mental

import androidx.lifecycle.Observer

internal class MentalSupportAgentObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
