/*
 * A FetalHeartBind whose confirm and cancel callbacks do nothing, for dialogs that need no
 * response.
 */
package com.daltalix.fhrinstruments.fhr.monitor.activity

import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog

private class EmptyFetalHeartBind : FetalHeartBindDialog.FetalHeartBind {
    override fun onSubmit() {
    }

    override fun onCancel() {
    }
}
