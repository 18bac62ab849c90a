/*
 * Wraps the shared toast helper as a callable object that shows the given message.
 */
package com.daltalix.fhrinstruments.refresh.main.home.viewmodel

import com.daltalix.common.utils.toast

private class RecommendDetailToast {
    operator fun invoke(message: String) {
        toast(message)
    }
}
