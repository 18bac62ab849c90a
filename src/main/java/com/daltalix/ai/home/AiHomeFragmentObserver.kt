/*
 * Adapts a plain function to a LiveData Observer and implements FunctionAdapter, so two adapters
 * that wrap the same function compare equal and hash alike.
 */
package com.daltalix.ai.home

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 将函数回调适配为 [Observer]，相等性按所包装的函数判断。
 *
 * @param function 每次收到新值时触发的回调。
 */
private class AiHomeFragmentObserver(
    private val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        // The other object must be both an Observer and a FunctionAdapter; anything else is
        // unequal, even if it wraps the same function.
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
