/*
 * On submit, restarts the activity's discovery only when the listener was built with isCancel
 * false; with isCancel true the submit does nothing.
 */
package com.daltalix.fhrinstruments.premature.monitor

import com.daltalix.fhrinstruments.premature.monitor.fragment.FindHeartFragment

class FindHeartSubmitListener(private val isCancel: Boolean, private val activity: PrematureMonitorActivity) :
    FindHeartFragment.FindHeartBind {
    override fun onSubmit() {
        if (!isCancel) {
            //点了再次寻心
            activity.startDiscovery()
        }
    }
}
