/*
 * Adapts a lambda into a LiveData Observer. Equality and hashing follow the wrapped lambda, so two
 * wrappers of the same lambda compare equal.
 */
package com.daltalix.ai.agent.nutrition

import androidx.lifecycle.Observer

private class NutritionAgentObserver<T>(
    private val function: (T?) -> Unit
) : Observer<T>{
    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean =
        other is NutritionAgentObserver<*> && function == other.function

    override fun hashCode(): Int = function.hashCode()

}
