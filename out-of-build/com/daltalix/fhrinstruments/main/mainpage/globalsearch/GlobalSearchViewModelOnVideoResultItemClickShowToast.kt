/*
 * Wraps the shared toast helper so that a message can be shown through an instance.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch

import com.daltalix.common.utils.toast

class GlobalSearchViewModelOnVideoResultItemClickShowToast() {
    fun show(message: String) {
        toast(message)
    }
}
