/*
 * Wraps a Kotlin lambda as a LiveData Observer. equals and hashCode delegate to the wrapped
 * function, so two wrappers around the same lambda count as one observer.
 */
package com.daltalix.ai.agent

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

private class ObserverFunctionAdapter( private val function: Function1<Any?, Unit>): Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter)
            getFunctionDelegate() == other.getFunctionDelegate() else false

    override fun hashCode(): Int =
        this.getFunctionDelegate().hashCode()

    override fun getFunctionDelegate(): Function<*> =
        this.function
}
