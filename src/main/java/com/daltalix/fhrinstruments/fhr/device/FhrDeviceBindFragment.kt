/*
 * Shows a full-width dialog anchored to the bottom of the screen, with a radar animation, while a
 * Bluetooth LE scan runs and reports its results to the callback passed in. Binding the view
 * starts the scan through JumperBlueScanUtils. The cancel button stops the scan, closes the dialog
 * and finishes the hosting activity. Back closes the dialog and finishes the activity, and tapping
 * outside does nothing.
 */
package com.daltalix.fhrinstruments.fhr.device

import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleScanCallback
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseDialog
import com.daltalix.common.utils.DensityUtil
import com.daltalix.common.utils.setCommonUrlAndCover
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.homehealth.main.view.RadarLayout

class FhrDeviceBindFragment(var callback: BleScanCallback, var imgUrl: String) : BaseDialog(R.layout.fhr_search_device), View.OnClickListener {
    override fun initData(view: View) {
        setGravity(Gravity.BOTTOM)
        val radarView = view.findViewById<RadarLayout>(R.id.radarView)
        val tvFhrCancel = view.findViewById<TextView>(R.id.fhr_cancel)
        tvFhrCancel.setOnClickListener(this)
        val centerImage = view.findViewById<ImageView>(R.id.centerImage)
        radarView.scaleTo = 1
        radarView.start()

        // The scan starts as soon as the view is bound and runs for up to two minutes, so every
        // device found reaches the callback from here on.
        JumperBlueScanUtils.initScanRuleSan(callback)
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // The listener returns true for every key, so all key events stop here and Back never
        // reaches the default dialog handling.
        dialog?.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss()
                activity?.finish()
            }
            true
        }

        if (imgUrl != null) {
            centerImage.setCommonUrlAndCover(imgUrl, R.mipmap.frh_default_icon)
        }

    }


    override fun setLayoutParams(lp: WindowManager.LayoutParams?) {
        super.setLayoutParams(lp)
        // The base parameters are applied first, and then the width is overridden to the full
        // screen width in pixels.
        lp?.width = DensityUtil.getScreenWidth(BaseApplication.instance).toInt()
    }

    override fun onClick(v: View?) {
        LogCommon.e("onClick", "onClick cancel")
        when (v?.id) {
            R.id.fhr_cancel -> {
                LogCommon.e("onClick", "onClick cancel")
                // The scan is cancelled before the dialog closes, so the callback stops getting
                // results once the user backs out.
                BleManager.getInstance().cancelScan()
                dismiss()
                activity?.finish()
            }
        }
    }


}
