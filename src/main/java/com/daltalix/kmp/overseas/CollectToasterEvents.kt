/*
 * Suspends while collecting toaster messages and shows each string as a toast.
 */
package com.daltalix.kmp.overseas

import com.daltalix.kmp.overseas.net.BaseViewModel

suspend fun collectToasterEvents(viewModel: BaseViewModel) {
    viewModel.toasterEvent.collect(ToastCollector)
}
