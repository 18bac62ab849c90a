/*
 * Shows a bottom-anchored share sheet that reveals only the targets its constructor flags enable
 * and reports the picked one to the caller as a number. initData binds the inflated view and makes
 * cancel just dismiss. For each enabled target it shows the icon and label and routes a tap on
 * either to click with that target's code, then dismisses.
 */
package com.daltalix.fhrinstruments.main.angeldoctor.playvideo

import android.view.Gravity
import android.view.View
import com.daltalix.common.R
import com.daltalix.common.base.BaseDialog
import com.daltalix.common.databinding.DialogShareCommonVideoBinding

class ShareDialogComment(
    val wechatIsShow:Boolean = false,
    val wechatMomentsIsShow:Boolean = false,
    val dingdingIsShow:Boolean = false,
    val click:(type: Int)->Unit
) : BaseDialog(R.layout.dialog_share_common_video) {

    /**
     * Stays null until initData runs.
     */
    var binding: DialogShareCommonVideoBinding? = null

    override fun initData(view: View) {
        setGravity(Gravity.BOTTOM)
        setAnimations(R.style.dialogWindowAnim)
        binding = DialogShareCommonVideoBinding.bind(view)
        binding?.run {
            tvCancel.setOnClickListener {
               dismiss()
            }
            // With a flag false, that target's views keep their layout visibility and get no
            // listener.
            if(wechatIsShow){
                wetChatImg.visibility = View.VISIBLE
                wetChatTv.visibility = View.VISIBLE
                wetChatImg.setOnClickListener {
                    // Codes are 1 here, and 2 and 3 below; the callback runs before dismiss.
                    click(1)
                    dismiss()
                }
                wetChatTv.setOnClickListener {
                    click(1)
                    dismiss()
                }
            }
            if(wechatMomentsIsShow){
                wechatMomentsImg.visibility = View.VISIBLE
                wechatMomentsTv.visibility = View.VISIBLE
                wechatMomentsImg.setOnClickListener {
                    click(2)
                    dismiss()
                }
                wechatMomentsTv.setOnClickListener {
                    click(2)
                    dismiss()
                }
            }
            if(dingdingIsShow){
                dingdingImg.visibility = View.VISIBLE
                dingdingTv.visibility = View.VISIBLE
                dingdingImg.setOnClickListener {
                    click(3)
                    dismiss()
                }
                dingdingTv.setOnClickListener {
                    click(3)
                    dismiss()
                }
            }
        }
    }

    override fun dialogType(): Int {
        return 1
    }
}
