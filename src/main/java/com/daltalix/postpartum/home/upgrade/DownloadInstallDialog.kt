/*
 * Shows a bottom-anchored firmware update dialog with the bean's guide text and two buttons. The
 * bean has to be set through setUpdateBean before initData runs, because initData reads mBean once
 * to fill the text. Going to update closes the dialog and opens UpdateFirmwareActivity with the
 * bean. Ignoring closes it, marks the bean ignored and stores it through UpdateInfoCacheHolder.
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

class DownloadInstallDialog : BaseDialog(R.layout.dialog_download_install) {

    var mBean: FirmwareUpdateBean? = null
    var mTvUpdateDes: TextView? = null

    override fun setLayoutParams(lp: WindowManager.LayoutParams?) {
        super.setLayoutParams(lp)
        // Width is 95% of screen width, e.g. a 1080 px screen gives 1026 px.
        lp?.width = (DensityUtil.getScreenWidth(BaseApplication.instance) * 0.95).toInt()
        lp?.y = 10f.dp2px()
    }

    override fun initData(view: View) {
        setGravity(Gravity.BOTTOM)
        val uiBing = DialogUpdateDeviceBinding.bind(view)
        mTvUpdateDes = uiBing.tvUpdateDes
        uiBing.tvUpdateDes.text = mBean?.guideText ?: ""
        uiBing.btnGoUpdate.setOnClickListener {
            dismiss()
            UpdateFirmwareActivity.start(view.context, mBean)
        }
        uiBing.btnIgnore.setOnClickListener {
            dismiss()
            // With a null bean nothing is marked or saved.
            mBean?.apply {
                isIgnore = true
                UpdateInfoCacheHolder.saveUpdateInfo(this)
            }
        }
    }

    fun setUpdateBean(bean: FirmwareUpdateBean?) {
        mBean = bean
    }
}
