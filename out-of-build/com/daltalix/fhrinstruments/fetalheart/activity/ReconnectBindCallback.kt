/*
 * Failure-dialog listener: submit asks madFetalHeart to connect again to the same mBtDevice and
 * does nothing if it is null; cancel leaves the activity.
 */
package com.daltalix.fhrinstruments.fetalheart.activity

import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog

internal class ReconnectBindCallback(
    private val callback: FetalheartConnectCallback,
) : FetalHeartBindDialog.FetalHeartBind {
    override fun onSubmit() {
        callback.activity.madFetalHeart?.connect(callback.activity.mBtDevice)
    }

    override fun onCancel() = callback.activity.backActivity()
}
