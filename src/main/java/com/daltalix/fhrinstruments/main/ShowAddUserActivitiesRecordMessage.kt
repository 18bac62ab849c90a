/*
 * Shows the given text to the user as a toast.
 */
package com.daltalix.fhrinstruments.main

import com.daltalix.common.utils.toast

fun MainViewModel.showAddUserActivitiesRecordMessage(it: String) {
    it.toast()
}
