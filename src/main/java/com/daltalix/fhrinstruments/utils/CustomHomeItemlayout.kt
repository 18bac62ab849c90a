/*
 * Inflates a small home card layout into this FrameLayout, and setType then fills the card in as
 * one of three variants by showing an icon and setting the title, description, background and
 * button label.
 */
package com.daltalix.fhrinstruments.utils

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.daltalix.fhrinstruments.R

class CustomHomeItemlayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var content_bg:ImageView? =null

    var titleTextView: TextView? = null

    var tv_small_desc: TextView? = null

    var iv_doctor: ImageView? = null

    var iv_datas: ImageView? = null

    var iv_vip: ImageView? = null

    var tv_see_small: TextView? = null

    init {
        // Inflating with this as the root attaches the layout's views to this FrameLayout, so the
        // findViewById calls below must run after it; an id missing from the layout leaves its
        // field null, which the safe calls in setType tolerate.
        inflate(context, R.layout.home_item_my_data_doctor_vip_small, this)

        content_bg = findViewById(R.id.content_bg)
        titleTextView = findViewById(R.id.tv_my_data_title_small)
        tv_small_desc = findViewById(R.id.tv_small_desc)
        iv_doctor = findViewById(R.id.iv_doctor)
        iv_datas = findViewById(R.id.iv_datas)
        iv_vip = findViewById(R.id.iv_vip)
        tv_see_small = findViewById(R.id.tv_see_small)
    }

    /**
     * Types 0 and 1 share one background and differ in icon and texts, type 2 has its own
     * background, and any other value changes nothing; only the chosen icon is made visible and
     * none are hidden, so the other icons keep whatever visibility the layout gave them.
     */
    fun setType(type: Int) {
        when (type) {
            0//医生服务
            -> {
                iv_doctor?.visibility = VISIBLE
                titleTextView?.text = "医生服务"
                tv_small_desc?.text = "5S医生服务团队"
                content_bg?.setBackgroundResource(R.mipmap.home_item_my_doctor_bg)
                tv_see_small?.text = "立即咨询"
            }
            1//我的数据
            -> {
                iv_datas?.visibility = VISIBLE
                titleTextView?.text = "我的数据"
                tv_small_desc?.text = "各项数据记录"
                content_bg?.setBackgroundResource(R.mipmap.home_item_my_doctor_bg)
                tv_see_small?.text = "立即查看"
            }
            2//VIP专属
            -> {
                iv_vip?.visibility = VISIBLE
                titleTextView?.text = "会员权益"
                tv_small_desc?.text = "尊贵特权服务"
                content_bg?.setBackgroundResource(R.mipmap.home_item_my_vip_bg)
                tv_see_small?.text = "查看全部"
            }
        }
    }
}
