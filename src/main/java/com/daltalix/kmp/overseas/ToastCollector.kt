/*
 * Stateless singleton that shows each emitted string as a toast for any collector.
 */
package com.daltalix.kmp.overseas

import com.daltalix.kmp.overseas.utils.toast.toast
import kotlinx.coroutines.flow.FlowCollector

internal object ToastCollector : FlowCollector<String> {
    override suspend fun emit(value: String) {
        toast(value)
    }
}
