/*
 * A FindHeartBind handler whose submit callback has no effect.
 */
package com.daltalix.fhrinstruments.fhr.monitor.activity

import com.daltalix.fhrinstruments.premature.monitor.fragment.FindHeartFragment

private class FindHeartSubmitListener(private val isCancel: Boolean) : FindHeartFragment.FindHeartBind {
    override fun onSubmit() {

    }
}
