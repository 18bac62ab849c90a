/*
 * Shows a bottom-anchored firmware update prompt that setCancelable(false) and an onBackPressed
 * returning true for every press hold open. The guide text comes from the bean that setUpdateBean
 * stores, read once in initData. Going to update starts UpdateFirmwareActivity but leaves the
 * dialog showing. Ignoring is the only button that dismisses it, and it also marks the bean
 * ignored and saves it through UpdateInfoCacheHolder.
 */
package com.daltalix.postpartum.home.upgrade

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseDialog
import com.daltalix.common.bean.FirmwareUpdateBean
import com.daltalix.common.ext.dp2px
import com.daltalix.common.utils.DensityUtil
import com.daltalix.postpartum.R
import com.daltalix.postpartum.databinding.DialogUpdateDeviceBinding

class UpdateDeviceDialog : BaseDialog(R.layout.dialog_update_device) {

    var mBean: FirmwareUpdateBean? = null
    var mTvUpdateDes: TextView? = null

    override fun setLayoutParams(lp: WindowManager.LayoutParams?) {
        super.setLayoutParams(lp)
        // Width is 95% of screen width, e.g. 1080 px gives 1026 px.
        lp?.width = (DensityUtil.getScreenWidth(BaseApplication.instance) * 0.95).toInt()
        lp?.y = 10f.dp2px()
    }

    override fun initData(view: View) {
        setGravity(Gravity.BOTTOM)
        setCancelable(false)
        val uiBing = DialogUpdateDeviceBinding.bind(view)
        mTvUpdateDes = uiBing.tvUpdateDes
        uiBing.tvUpdateDes.text = mBean?.guideText ?: ""
        uiBing.btnGoUpdate.setOnClickListener {
            // The dialog is not dismissed here, so it stays up behind the started screen.
            UpdateFirmwareActivity.start(view.context, mBean)
        }
        uiBing.btnIgnore.setOnClickListener {
            dismiss()
            mBean?.apply {
                isIgnore = true
                UpdateInfoCacheHolder.saveUpdateInfo(this)
            }
        }
    }

    override fun onBackPressed(): Boolean {
        return true
    }

    fun setUpdateBean(bean: FirmwareUpdateBean?) {
        mBean = bean
    }
}
