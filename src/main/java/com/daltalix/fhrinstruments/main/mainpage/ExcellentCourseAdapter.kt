/*
 * Binds membership course rows with name, a center-cropped Glide cover, a speaker line and a
 * lesson/learner count line. Null fields show as - or 0, and the last row hides R.id.view.
 */
package com.daltalix.fhrinstruments.main.mainpage

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.bean.MainMembershipcourses
import com.daltalix.fhrinstruments.R

class ExcellentCourseAdapter : BaseQuickAdapter<MainMembershipcourses, BaseViewHolder>(R.layout.home_excellent_course_item) {
    override fun convert(holder: BaseViewHolder, item: MainMembershipcourses) {
        // With 5 items, only the item at position 4 hides R.id.view.
        if (data.size - 1 == getItemPosition(item)) holder.setGone(R.id.view, true)
        holder.setText(R.id.tvTitle, item.name)
        val imageView = holder.getView<ImageView>(R.id.superImg)
        Glide.with(context).load(item.imgUrl).centerCrop().into(imageView)
        holder.setText(R.id.tvTip, "主讲人：${item.speaker ?: "-"} ${item.position ?: "-"}")
        // Null counts show as 0, giving "共0课时 | 0人学习".
        holder.setText(R.id.tvClass, "共${item.topicDetailsNum ?: 0}课时 | ${item.studentsNumber ?: 0}人学习")
    }
}
