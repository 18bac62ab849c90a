/*
 * Wraps a lambda as a LiveData Observer whose equality and hash follow the wrapped function.
 */
package com.daltalix.ai.agent.exercise

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter(private val function : (t :Any?) -> Unit) : Observer<Any?>  , FunctionAdapter{
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: Any?) {
       function.invoke(t)
    }

    /**
     * Wrappers around the same function compare equal, so a fresh wrapper can match an already
     * registered observer.
     */
    override fun equals(other: Any?): Boolean {
        val thisFunction = getFunctionDelegate()
        val thatFunction = when {
            other is Observer<*> && other is FunctionAdapter -> other.getFunctionDelegate()
            else -> return false
        }
        return thisFunction == thatFunction
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
