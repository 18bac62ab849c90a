/*
 * Wraps a plain function as a LiveData Observer and passes each changed value straight to it. It
 * also exposes that function as its delegate so that adapters can be compared by it.
 */
package com.daltalix.fhrinstruments.fhr.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FhrHomeActivityObserverAdapter(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    /**
     * Hashes the same delegate that equals compares, so the hash stays consistent with equality.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
