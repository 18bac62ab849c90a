/*
 * Shows a bottom-anchored, animated dialog with three buttons: cancel only dismisses, while the
 * add and birth buttons first call the matching AddBabyClick method and then dismiss. Views and
 * listeners are bound in initData, and with no callback registered every button just closes the
 * dialog.
 */
package com.daltalix.account.ui.healthrecords

import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.daltalix.account.R
import com.daltalix.common.base.BaseDialog

class AddBabyDialog(var status: Int) : BaseDialog(R.layout.dialog_add_baby) {
    var tvCannel: TextView? = null
    var addBabyClick: AddBabyClick? = null
    var tvAddBaby: TextView? = null
    var tvBirth: TextView? = null
    override fun dialogType(): Int {
        return 1
    }

    override fun initData(view: View) {
        setGravity(Gravity.BOTTOM)
        setAnimations(com.daltalix.common.R.style.dialogWindowAnim)
        tvCannel = view.findViewById(R.id.tvCannel)
        tvAddBaby = view.findViewById(R.id.tvAddBaby)
        tvBirth = view.findViewById(R.id.tvBirth)
        tvCannel?.let {
            it.setOnClickListener {
                dismiss()
            }
        }
        tvAddBaby?.let {
            it.setOnClickListener {
                addBabyClick?.tvAddBaby()
                dismiss()
            }
        }
        tvBirth?.let {
            it.setOnClickListener {
                addBabyClick?.tvBirth()
                dismiss()
            }
        }
    }

    /**
     * Registers the callback; clicks read addBabyClick when they happen, so it may be set before
     * or after the dialog is shown.
     */
    fun AddBabyClick(addBabyClick: AddBabyClick) {
        this.addBabyClick = addBabyClick
    }

    interface AddBabyClick {
        fun tvAddBaby()
        fun tvBirth()
    }
}
