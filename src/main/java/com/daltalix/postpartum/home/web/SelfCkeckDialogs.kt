/*
 * Shows a contraindication warning whose text is chosen by isAssessment. True gives the pelvic
 * floor assessment warning and false the general device-use warning. Each of the three buttons
 * reports through btnClickCallback with the dialog and a code: 1 for cancel, 2 for continue, 3 for
 * reset. This class never calls dismiss, so the callback must close it.
 */
package com.daltalix.postpartum.home.web

import android.view.View
import android.view.WindowManager
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseDialog
import com.daltalix.common.ext.dp2px
import com.daltalix.common.utils.DensityUtil
import com.daltalix.postpartum.R
import com.daltalix.postpartum.databinding.DialogSelfCheckLayoutBinding

class SelfCkeckDialogs(
    val isAssessment: Boolean,
    val btnClickCallback: (SelfCkeckDialogs, Int) -> Unit
) :
    BaseDialog(R.layout.dialog_self_check_layout) {
    override fun setLayoutParams(lp: WindowManager.LayoutParams?) {
        super.setLayoutParams(lp)
        // Width is 88% of screen width, e.g. 1080 / 100.0 * 88 = 950.4, truncated to 950 px.
        lp?.width = (DensityUtil.getScreenWidth(BaseApplication.instance) / 100.0 * 88).toInt()
        lp?.y = 10f.dp2px()
    }

    override fun initData(view: View) {
        val editBing = DialogSelfCheckLayoutBinding.bind(view)
        if (isAssessment) {
            editBing.content.text = "您存在相关禁忌症，使用阴道电极进行盆底评估可能影响肌电信号采集的准确性，导致评估结果失真。这可能使您后续的康复方案无法获得可靠依据，从而影响康复效果。建议在医生指导下使用或暂停评估。\n\n请确认是否继续？"
        } else {
            editBing.content.text = "您存在相关禁忌症，使用本设备及阴道电极可能引发严重健康风险，包括但不限于组织损伤、感染或病情恶化。使用前必须确认自身健康状况符合安全条件，并严格遵循专业医师指导。\n\n请确认是否继续？"
        }
        editBing.btnCancle.setOnClickListener {
            btnClickCallback.invoke(this, 1)
        }
        editBing.btnContinue.setOnClickListener {
            btnClickCallback.invoke(this, 2)
        }
        editBing.btnReset.setOnClickListener {
            btnClickCallback.invoke(this, 3)
        }
    }
}
