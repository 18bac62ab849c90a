/*
 * Implements the bind dialog's callbacks with empty bodies, so submitting or cancelling that
 * dialog triggers nothing.
 */
package com.daltalix.fhrinstruments.fetalheart.activity

import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog

/**
 * 弹窗回调
 */
class FetalHeartBindListener : FetalHeartBindDialog.FetalHeartBind {
    override fun onSubmit() {

    }

    override fun onCancel() {

    }
}
