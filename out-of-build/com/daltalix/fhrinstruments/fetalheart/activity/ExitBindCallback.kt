/*
 * Dialog listener that sends both the submit and cancel buttons to the activity's backActivity, so
 * either choice leaves the screen.
 */
package com.daltalix.fhrinstruments.fetalheart.activity

import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog

internal class ExitBindCallback(
    private val callback: FetalheartConnectCallback,
) : FetalHeartBindDialog.FetalHeartBind {
    override fun onSubmit() = callback.activity.backActivity()

    override fun onCancel() = callback.activity.backActivity()
}
