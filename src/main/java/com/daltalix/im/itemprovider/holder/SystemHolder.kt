/*
 * Sets up the jump-tip text of a system message item according to the message's urlKey. Each call
 * first resets tv_file_extra's text color and hides tv_jump_tips, because view holders are reused.
 * One key appends a colored suffix to tv_file_extra. Two keys show a fixed tip through
 * urlkeyEqualsTipsTextview in the theme pink. The NursingDetail key picks between two tip states
 * from uiMessage.expansion. Any other key leaves the tip hidden.
 */
package com.daltalix.im.itemprovider.holder

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.utils.SetStringTextcolor
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.im.R
import com.daltalix.im.message.SystemMessage
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.ViewHolder

class SystemHolder {
    fun JumpTips(uiMessage: UiMessage?, message: SystemMessage?, holder: ViewHolder?) {
        val fileExtraView: TextView? = holder?.getView(R.id.tv_file_extra) as TextView?
        fileExtraView?.setTextColor(Color.parseColor("#2c292a"))
        val tvJumpTips = holder?.getView(R.id.tv_jump_tips) as TextView?
        tvJumpTips?.visibility = View.GONE

        when(message?.urlKey){
            "ADMyAppraiseSectionController|/check/MyCommon" ->{
                fileExtraView?.let {
                    // SetStringTextcolor colors the given suffix inside the full string; a null
                    // content becomes an empty string, so only the suffix shows.
                    it.SetStringTextcolor("${message?.content ?: ""}  立即前往››", "#FF4062", "  立即前往››")
                }
                return
            }

            "AngelDoctor://OrderCommodityList"->
                tvJumpTips?.let {
                    // The key passed here is the same one this branch matched, so the helper's
                    // comparison succeeds and the tip is shown.
                    urlkeyEqualsTipsTextview(tvJumpTips, message, "查看更多》", "AngelDoctor://OrderCommodityList")
                }

            "AngelDoctor://MyContract"->{
                tvJumpTips?.let {
                    urlkeyEqualsTipsTextview(tvJumpTips, message, "点击前往签署》", "AngelDoctor://MyContract")
                    return
                }
            }

            "AngelDoctor://NursingDetail"->{
                LogCommon.d(">>>>>", "position:${holder?.adapterPosition} expansion:${uiMessage?.expansion}")
                uiMessage?.expansion?.let {
                    // Status "3" shows grey text but sets the height to 0, so the view is visible
                    // yet collapsed. Any other value, including a missing key, shows the pink
                    // prompt at wrap_content height.
                    if ("3" == it["moveServiceStatus"]) {
                        tvJumpTips?.run {
                            visibility = View.VISIBLE
                            this.layoutParams?.apply { this.height =  0 }
                            this.text = "已确认"
                            this.setTextColor(Color.GRAY)
                        }
                    } else {
                        tvJumpTips?.run {
                            visibility = View.VISIBLE
                            this.layoutParams?.apply {
                                this.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                            }
                            this.text = "前往确认》"
                            this.setTextColor(Color.parseColor("#FF4062"))
                        }
                    }
                }?: run {
                    tvJumpTips?.run {
                        visibility = View.VISIBLE
                        this.layoutParams?.apply {
                            this.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                        }
                        this.text = "前往确认》"
                        this.setTextColor(Color.parseColor("#FF4062"))
                    }
                }
            }

            else ->{

            }
        }

    }

    /**
     * The default color is resolved through getColorExt each time the method is called without an
     * explicit color.
     */
    private fun urlkeyEqualsTipsTextview(textView: TextView?, message: SystemMessage?, markStr: String, urlKeyEquals: String, colorInt: Int = getColorExt(com.daltalix.common.R.color.theme_color_pink)) {
        message?.urlKey?.let {
            if (urlKeyEquals == it) {
                textView?.text = markStr
                textView?.setTextColor(colorInt)
                textView?.visibility = View.VISIBLE
                return
            }
        }
        // Reached when urlKey is null or differs from urlKeyEquals, and the tip is then hidden.
        textView?.visibility = View.GONE
    }

}
