/*
 * Bottom-anchored dialog that can't be cancelled by an outside tap, asking the user to add an
 * emergency contact and remembering per user when they decline. The companion stores a boolean
 * refusal flag in MMKV, so needShowGuide should be checked before showing. Tapping btnAge calls
 * the listener's fillEmergencyContact without dismissing. Tapping emergencyTv or releasing Back
 * runs refuseGuide.
 */
package com.daltalix.fhrinstruments.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseDialog
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.fhrinstruments.R

class AddEmergencyContactDialog : BaseDialog(R.layout.dialog_add_emergency_contact) {
    var btnAge: Button? = null
    var emergencyTv: TextView? = null
    var onEmergencyContactDialog: OnEmergencyContactDialog? = null

    companion object {
        /**
         * The key embeds AccountHelper.userId and is rebuilt on every call, so the flag belongs to
         * whichever user is logged in at that moment.
         */
        private fun refusedKey(): String = "refused_emergency_contact_guide_${AccountHelper.userId}"

        fun needShowGuide(): Boolean {
            // Defaults to false when nothing is stored, so a user who never declined sees the
            // guide.
            return !MMKVTools.decode(refusedKey(), false)
        }

        fun markRefused() {
            MMKVTools.encode(refusedKey(), true)
        }
    }

    override fun dialogType(): Int = 1

    fun setOnEmergencyContactDialogs(onEmergencyContactDialog: OnEmergencyContactDialog) {
        this.onEmergencyContactDialog = onEmergencyContactDialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window: Window? = dialogWindow
        if (window != null) {
            window.setWindowAnimations(com.daltalix.common.R.style.dialogWindowAnim)
        }
    }

    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Only the key-up of Back is acted on and consumed; the key-down and all other keys return
        // false and fall through to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            refuseGuide()
            return true
        }
        return false
    }

    override fun initData(view: View) {
        setGravity(Gravity.BOTTOM)
        setCancelable(false)
        btnAge = view.findViewById(R.id.btnAge)
        emergencyTv = view.findViewById(R.id.emergencyTv)
        btnAge?.setOnClickListener {
            // The dialog stays open here; closing it is left to the listener.
            onEmergencyContactDialog?.fillEmergencyContact()
        }
        emergencyTv?.setOnClickListener {
            refuseGuide()
        }
    }

    /**
     * The flag is saved before dismissing and before cannel is called, so the choice persists even
     * if the listener is null.
     */
    private fun refuseGuide() {
        markRefused()
        dismiss()
        onEmergencyContactDialog?.cannel()
    }

    interface OnEmergencyContactDialog {
        fun fillEmergencyContact()
        fun cannel()
    }
}
