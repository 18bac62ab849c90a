/*
 * Renders each home task card. The name, description, progress count, completion badge and
 * background come from MainTaskInfo, while the action button's colors come from a JSON style
 * string in item.color. Completion (isComplete == 1) drives three choices: which background image
 * loads, whether the progress count shows, and which half of the parsed style (doneStatus or
 * pendingStatus) applies. The button background is a new GradientDrawable on every bind, so rows
 * never share one drawable.
 */
package com.daltalix.fhrinstruments.main.mainpage

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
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

class MainTaskAdapter : BaseQuickAdapter<MainTaskInfo, BaseViewHolder>(R.layout.item_home_task_layout) {

    override fun convert(holder: BaseViewHolder, item: MainTaskInfo) {
        holder.setText(R.id.tv_description, item.description)

        val taskNameTextView = holder.getView<TextView>(R.id.tv_title)
        taskNameTextView.text = item.taskName

        val taskNumberTextView = holder.getView<TextView>(R.id.tv_number)
        val taskFinishTextView = holder.getView<TextView>(R.id.tv_finish)

        //完成图标
        val taskCompleteImageView = holder.getView<ImageView>(R.id.img_complete_icon)
        val taskBgImageView = holder.getView<ImageView>(R.id.img_bg)

        // Both branches below overwrite this visibility: completed tasks hide the count, and
        // pending ones recompute this same condition.
        if (item.taskNumber != null && item.completeTaskNumber != null && item.code != "EMERGENCY_CONTACT_CODE") {
            taskNumberTextView.visibility = View.VISIBLE
            // Example: completeTaskNumber 2 and taskNumber 5 show "2/5".
            taskNumberTextView.text = "${item.completeTaskNumber}/${item.taskNumber}"
        } else {
            taskNumberTextView.visibility = View.GONE
        }

        //判断是否完成
        if (item.isComplete != null && item.isComplete == 1) {
            // A completed card gets the done background image, an optional badge icon and no
            // progress count.
            taskFinishTextView.setText(R.string.already_finish)
            //图标
            Glide.with(context)
                .load(item.completedImageUrl)
                .into(taskBgImageView)

            //完成图标
            if (item.completedImageIcon == null) {
                taskCompleteImageView.visibility = View.GONE
            } else {
                taskCompleteImageView.visibility = View.VISIBLE
                Glide.with(context)
                    .load(item.completedImageIcon)
                    .centerCrop()
                    .into(taskCompleteImageView)
            }
            // Hidden for every completed task, whatever the counts are.
            taskNumberTextView.visibility = View.GONE
        } else {
            // Pending cards load the normal image and never show the completion badge.
            Glide.with(context)
                .load(item.imageUrl)
                .into(taskBgImageView)
            // Pending tasks show the count only when both numbers are present and the task is not
            // the emergency contact task.
            taskNumberTextView.visibility =
                if (item.taskNumber != null && item.completeTaskNumber != null && item.code != "EMERGENCY_CONTACT_CODE") View.VISIBLE else View.GONE
            taskFinishTextView.setText(R.string.to_finish_page)
            taskCompleteImageView.visibility = View.GONE
        }

        //字体大小
        //Default ：14 ； 0~4：18 ； 5：16
        val taskNameLength = item.taskName?.length
        // Name length picks the size in sp: 4 characters give 18, 5 give 16, and 6 or more, or a
        // null name, give 14.
        taskNameTextView.textSize =
            if (taskNameLength != null && taskNameLength in (0..4)) 18.0f else if (taskNameLength != null && taskNameLength == 5) 16.0f else 14.0f


        //按钮颜色
        val gradientDrawable = GradientDrawable()
        // Corner radius is 9dp converted to pixels.
        gradientDrawable.cornerRadius = 9.0f.dp2px().toFloat()
        if (!item.color.isNullOrEmpty()) {
            // Any parse or color error, such as malformed JSON or Color.parseColor rejecting a
            // string, is swallowed. Settings applied before the failure stay, e.g. a valid border
            // followed by an invalid background color leaves a button with only the stroke.
            try {
                val customSpanStyleInfo = Gson().fromJson(item.color, CustomSpanStyleInfo::class.java)

                // doneStatus styles completed tasks and pendingStatus all others; a null section
                // leaves the drawable plain and the text colors unchanged.
                val customStyleInfo =
                    if (item.isComplete != null && item.isComplete == 1) customSpanStyleInfo.doneStatus else customSpanStyleInfo.pendingStatus
                if (customStyleInfo != null) {
                    // Stroke width 2 is in raw pixels, unlike the dp-based radius.
                    if (customStyleInfo.buttonBorderColor != null) {
                        //边框
                        gradientDrawable.setStroke(2, Color.parseColor(customStyleInfo.buttonBorderColor))
                    }
                    if (customStyleInfo.buttonBackgroundColor != null) {
                        //背景
                        if (customStyleInfo.buttonBackgroundColor.size > 1) {
                            //渐变
                            gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
                            // Two or more colors form a top-to-bottom linear gradient in list
                            // order; one color gives a solid fill, and an empty list leaves no
                            // fill.
                            gradientDrawable.colors = customStyleInfo.buttonBackgroundColor.map {
                                Color.parseColor(it)
                            }.toIntArray()
                        } else {
                            //固定色
                            customStyleInfo.buttonBackgroundColor.getOrNull(0)?.let {
                                gradientDrawable.setColor(Color.parseColor(it))
                            }
                        }
                    }
                    gradientDrawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM

                    customStyleInfo.buttonTextColor?.let {
                        //文字颜色
                        taskFinishTextView.setTextColor(Color.parseColor(it))
                    }

                    customStyleInfo.taskNumberColor?.let {
                        //完成个数
                        taskNumberTextView.setTextColor(Color.parseColor(it))
                    }
                }

            } catch (e: Exception) {
            }
            // Assigned even after a swallowed error; when item.color is null or empty, the button
            // background is left unchanged.
            taskFinishTextView.background = gradientDrawable
        }
    }
}
