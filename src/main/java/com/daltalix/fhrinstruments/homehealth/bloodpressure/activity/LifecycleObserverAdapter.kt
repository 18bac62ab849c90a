/*
 * Wraps a (Any?) -> Unit lambda as a LiveData Observer. Its equality and hash come from the
 * wrapped function, so two wrappers around the same function count as the same observer in
 * equality-based lookups.
 */
package com.daltalix.fhrinstruments.homehealth.bloodpressure.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// LifecycleObserverAdapter 把函数适配为 LiveData 的 Observer
class LifecycleObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(t: Any?) {
        function(t)
    }

    override fun getFunctionDelegate(): kotlin.Function<*> = function

    /**
     * Equality needs the other object to be both an Observer and a FunctionAdapter with an equal
     * function delegate.
     */
    override fun equals(other: Any?): Boolean {
        return  other is Observer<*> &&
                other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * This is consistent with equals because both use only the function delegate.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
