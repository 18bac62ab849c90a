/*
 * FindHeartFragment callback whose onSubmit does nothing; it holds an isCancel flag from its
 * constructor.
 */
package com.daltalix.fhrinstruments.fetalheart.activity

import com.daltalix.fhrinstruments.premature.monitor.fragment.FindHeartFragment

class FindHeartListener (private val isCancel: Boolean) :
    FindHeartFragment.FindHeartBind {
    override fun onSubmit() {
    }
}
