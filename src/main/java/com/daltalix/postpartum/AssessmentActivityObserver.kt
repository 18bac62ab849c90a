/*
 * Adapts a receiver lambda to a lifecycle Observer, passing each changed value as the receiver;
 * equality and hash follow the wrapped lambda.
 */
package com.daltalix.postpartum

import androidx.lifecycle.Observer

private class AssessmentActivityObserver(private val function: Any?.()->Unit) : Observer<Any?>{
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean = other is AssessmentActivityObserver && function == other.function

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
