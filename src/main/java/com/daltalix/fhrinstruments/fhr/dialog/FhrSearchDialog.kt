/*
 * Shows a non-cancelable dialog at the bottom of the screen with a radar animation that starts
 * when the view is bound; radarView is exposed so the host can reach the running animation.
 */
package com.daltalix.fhrinstruments.fhr.dialog

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseDialog
import com.daltalix.common.utils.DensityUtil
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.homehealth.main.view.RadarLayout

class FhrSearchDialog : BaseDialog(R.layout.dialog_fhr_search) {

    var radarView:RadarLayout? = null

    override fun dialogType(): Int {
        return 5
    }

    override fun setLayoutParams(lp: WindowManager.LayoutParams?) {
        super.setLayoutParams(lp)
        val size = 93
        val minVerticalMargin = 0.025f
        // The width is 93 percent of the screen width; for example, 1080 / 100.0 * 93 = 1004.4
        // becomes 1004 px.
        lp?.width = (DensityUtil.getScreenWidth(BaseApplication.instance)/100.0 * size).toInt()

        // The vertical margin is a fraction of the screen height, here 2.5 percent, which lifts
        // the dialog slightly off the bottom edge.
        lp?.verticalMargin = minVerticalMargin
    }

    override fun initData(view: View) {
        setGravity(Gravity.BOTTOM)
        setCancelable(false)
        radarView = view.findViewById<RadarLayout>(R.id.radarView)
        radarView?.start()

    }


}
