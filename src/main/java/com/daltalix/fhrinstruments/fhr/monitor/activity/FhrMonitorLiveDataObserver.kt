/*
 * Adapts a Kotlin lambda to a LiveData Observer that forwards each emitted value to the lambda.
 */
package com.daltalix.fhrinstruments.fhr.monitor.activity

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

private class FhrMonitorLiveDataObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    /**
     * Equality and hash follow the wrapped function, so two wrappers around the same lambda count
     * as the same observer.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            this.getFunctionDelegate() == other.getFunctionDelegate()
        } else false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
