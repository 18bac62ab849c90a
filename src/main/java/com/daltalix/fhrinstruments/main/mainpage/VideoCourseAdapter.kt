/*
 * Binds a course tile with its name and cover image, and shows the course_lock view unless the
 * entry's view flag is true. A helper sets a cover height.
 */
package com.daltalix.fhrinstruments.main.mainpage

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.ext.dp2px
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.main.bean.TutorialEntity

class VideoCourseAdapter :BaseQuickAdapter<TutorialEntity, BaseViewHolder>(R.layout.item_video_course)  {
    override fun convert(holder: BaseViewHolder, item: TutorialEntity) {
        val textView = holder.getView<TextView>(R.id.tv_name)
        val imageView = holder.getView<ImageView>(R.id.img_detail)
        val container = holder.getView<View>(R.id.course_lock)
        // A null view flag counts as not true, so the course_lock view is shown.
        container.visibility = if (item.view==true) View.GONE else View.VISIBLE
        textView.text = item.name
        Glide.with(context)
            .load(item.imgUrl)
            .error(com.daltalix.common.R.mipmap.courses_video)
            .placeholder(com.daltalix.common.R.mipmap.courses_video)
            .centerCrop()
            .into(imageView)

    }

    fun setCoverHeightTeachingVideo( imageView: ImageView) {
        // The height is 189 dp in pixels divided by 1.4210526, then truncated. If 189 dp is 567
        // px, this gives 399 px. Only the height is changed.
        val imgWidth =
            (189f.dp2px() / 1.4210526f).toInt()
        imageView.layoutParams.height = imgWidth

    }
}
