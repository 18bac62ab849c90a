/*
 * Fills the blood sugar summary on BloodsugarManagementActivity from the home-page response. It
 * writes the result text and type remark and applies the optional color. It lays out the advice
 * text and stores the value on the activity and in MMKV under bloodsugar_value. It then passes the
 * value to the direction view and, when a record time is present, shows it. Failures leave the
 * screen unchanged.
 */
package com.daltalix.fhrinstruments.homehealth.bloodsugar.activity

import android.graphics.Color
import android.text.StaticLayout
import android.text.TextUtils
import android.view.View
import com.daltalix.common.http.MyObserver
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.fhrinstruments.homehealth.bean.JaundiceHomePage

/**
 * HomePage回调
 *
 * */
class BloodsugarSugarHomePageObserver(
    val activity: BloodsugarManagementActivity,
) : MyObserver<JaundiceHomePage>(activity, false) {
    override fun onSuccess(result: JaundiceHomePage) {
        LogCommon.e("getSugarHomePageData", result.monitorResults)
        activity.run {
            binding!!.monitorResults.text = result.monitorResults
            binding!!.type.text = result.typeRemark
            // A null, empty or whitespace-only color skips setColors, so the direction view keeps
            // its current colors.
            if (!result.color?.trim().isNullOrEmpty()) {
                binding!!.bloodSugarDirectionView.setColors(Color.parseColor(result.color))
            }

            if (!TextUtils.isEmpty(result.description)) {
                binding!!.recommendations.title.text = "血糖建议"
                // Measuring runs in post, after layout, because measuredWidth is 0 until the view
                // has been measured.
                binding!!.recommendations.description.post {
                    val maxWidths = binding!!.recommendations.description.measuredWidth
                    // StaticLayout wraps the whole description at the view's width and paint, so
                    // lineCount matches how the text will appear.
                    val layout = StaticLayout.Builder.obtain(
                        result.description ?: "",
                        0,
                        result.description?.length ?: 0,
                        binding!!.recommendations.description.paint,
                        maxWidths
                    ).build()

                    val lineCounts = layout.lineCount
                    binding!!.recommendations.description.text =
                        result.description
                    // The more link appears only when the text needs three or more lines; one or
                    // two lines hide it.
                    if (lineCounts > 2) {
                        binding!!.recommendations.tvMore.visibility = View.VISIBLE
                    } else {
                        binding!!.recommendations.tvMore.visibility = View.GONE
                    }
                    LogCommon.e(
                        "recommendations",
                        "${maxWidths}"
                    )

                }
            } else {
                // With no description, the title is still set and a placeholder replaces the
                // advice.
                binding!!.recommendations.title.text = "血糖建议"
                binding!!.recommendations.tvMore.visibility = View.GONE
                binding!!.recommendations.description.text = "暂无建议"
            }


            activity.jaundiceHomePageValue = result.value.toFloat()
            MMKVTools.encode("bloodsugar_value", jaundiceHomePageValue!!)

            binding!!.bloodSugarDirectionView.setSugerValue(result.value.toFloat())
            // Without a recordTime the method returns here, leaving tvTime as it was. A value that
            // is not a number is formatted as 0.
            result.recordTime ?: return
            binding!!.tvTime.text = Tools.getTimeByMillionMD(
                result.recordTime?.toLongOrNull() ?: 0L
            )

        }
    }

    override fun onFailure(
        e: Throwable,
        code: String,
        errorMsg: String
    ) {
    }

}
