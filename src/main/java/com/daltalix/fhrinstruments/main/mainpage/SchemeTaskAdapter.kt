/*
 * Binds a scheme task card and styles its action button from a JSON style string. The isComplete
 * flag picks the label and image, and it also picks which status block of the parsed
 * CustomSpanStyleInfo sets the button's border, fill and text colors.
 */
package com.daltalix.fhrinstruments.main.mainpage

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.daltalix.common.ext.dp2px
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.main.bean.CustomSpanStyleInfo
import com.daltalix.fhrinstruments.main.bean.MainTaskInfo

class SchemeTaskAdapter : BaseQuickAdapter<MainTaskInfo, BaseViewHolder>(R.layout.item_scheme_task) {

    override fun convert(holder: BaseViewHolder, item: MainTaskInfo) {
        val imageView = holder.getView<ImageView>(R.id.img_bg)
        holder.setText(R.id.tv_title, item.taskName)
        holder.setText(R.id.tv_description, item.description)
        val button = holder.getView<TextView>(R.id.tv_finish)
        // Only the value 1 counts as complete. Any other value, including 0, shows the pending
        // label and image.
        if (item.isComplete == 1) {
            button.setText(R.string.already_finish)
            Glide.with(context).load(item.completedImageUrl).into(imageView);
        } else {
            button.setText(R.string.to_finish_page)
            Glide.with(context).load(item.imageUrl).into(imageView);
        }

        item.color?.let {
            // A null or empty color skips all styling, so the button keeps the background and text
            // color it already has.
            if (it.isEmpty()) return@let
            val mGdBuilderGradientPoint = GradientDrawable()
            mGdBuilderGradientPoint.cornerRadius = 13f.dp2px().toFloat()
            try {
                val customSpanStyleInfo =
                    Gson().fromJson(item.color, CustomSpanStyleInfo::class.java)
                val mStyle =
                    if (item.isComplete == 1) customSpanStyleInfo.doneStatus else customSpanStyleInfo.pendingStatus
                mStyle?.let {
                    it.buttonBorderColor?.let {
                        // The stroke width of 2 is in pixels. Color.parseColor throws on a string
                        // it does not recognise, and the catch below absorbs that.
                        mGdBuilderGradientPoint.setStroke(2, Color.parseColor(it))
                    }
                    it.buttonBackgroundColor?.run {
                        //说明是渐变
                        if (size > 1) {
                            mGdBuilderGradientPoint.gradientType =
                                GradientDrawable.LINEAR_GRADIENT                                    // 渐变模式
                            val colors = map { Color.parseColor(it) } //这里把颜色都放进数组里
                            mGdBuilderGradientPoint.colors = colors.toIntArray() //然后转成数组放进去
                        } else {
                            firstOrNull()?.let {
                                mGdBuilderGradientPoint.setColor(Color.parseColor(it))
                            }
                        }
                    }
                    mGdBuilderGradientPoint.orientation =
                        GradientDrawable.Orientation.TOP_BOTTOM
                    it.buttonTextColor?.let {
                        button.setTextColor(Color.parseColor(it))
                    }
                }
                button.background = mGdBuilderGradientPoint
            } catch (e: Exception) {
            }
            // If parsing throws, this still applies the drawable, with its 13 dp radius and
            // whatever stroke or colors were set before the failure.
            button.background = mGdBuilderGradientPoint
        }
    }
}
