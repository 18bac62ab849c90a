/*
 * Binds membership course rows into the alternate home_excellent_course_items layout with the same
 * title, speaker and count text as ExcellentCourseAdapter. The cover shows courses_video while
 * loading and when the load fails, and no row hides R.id.view.
 */
package com.daltalix.fhrinstruments.main.mainpage

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.bean.MainMembershipcourses
import com.daltalix.fhrinstruments.R

class ExcellentCourseAdapters :
    BaseQuickAdapter<MainMembershipcourses, BaseViewHolder>(R.layout.home_excellent_course_items) {
    override fun convert(holder: BaseViewHolder, item: MainMembershipcourses) {
        holder.setText(R.id.tvTitle, item.name)
        val imageView: ImageView = holder.getView<ImageView>(R.id.superImg)
        // The placeholder covers the row until the image arrives; the error image replaces it when
        // the load fails.
        Glide.with(context)
            .load(item.imgUrl)
            .error(com.daltalix.common.R.mipmap.courses_video)
            .placeholder(com.daltalix.common.R.mipmap.courses_video)
            .centerCrop()
            .into(imageView)
        // Each missing speaker or position becomes -, e.g. "主讲人：- -" when both are null.
        holder.setText(R.id.tvTip, "主讲人：${item.speaker ?: "-"} ${item.position ?: "-"}")
        holder.setText(R.id.tvClass, "共${item.topicDetailsNum ?: 0}课时 | ${item.studentsNumber ?: 0}人学习")
    }
}
