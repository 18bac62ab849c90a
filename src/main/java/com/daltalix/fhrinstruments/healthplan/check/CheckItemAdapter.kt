/*
 * Renders a mixed list of check-plan rows, choosing a layout for each row from its type field and
 * filling that layout in convert. Each row's itemStatus picks a rounded or plain white background,
 * so neighbouring rows can share one card with rounded top and bottom edges. Image rows show
 * either up to four thumbnails or a two-column grid whose taps open a permission-gated preview.
 * The info row formats the reservation time with a weekday, and onClickListener shows a one-button
 * dialog holding the text stored in the clicked view's tag.
 */
package com.daltalix.fhrinstruments.healthplan.check

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.base.BaseActivity
import com.daltalix.common.dialog.MessageDialog
import com.daltalix.common.utils.getStoragePermissionAndPreviewImg
import com.daltalix.common.widget.expand.ExpandTextView
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.healthplan.bean.CheckItem
import com.daltalix.fhrinstruments.healthplan.check.adapter.ReportImageAdapter
import com.daltalix.fhrinstruments.main.mainpage.GridSpaceItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import java.text.SimpleDateFormat
import java.util.Calendar

class CheckItemAdapter : BaseQuickAdapter<CheckItem, BaseViewHolder>(0) {
    /**
     * The view type is the item's type field, so onCreateDefViewHolder and convert must use the
     * same numbers.
     */
    override fun getDefItemViewType(position: Int): Int {
        return data[position].type
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Types 1 to 9 each have their own layout. Type 0 and any unknown value, such as 10, get
        // the title layout, but convert fills in text only for type 0.
        val layoutId = when (viewType) {
            1 -> R.layout.item_check_content_layout
            2 -> R.layout.item_check_item_title_layout
            3 -> R.layout.item_check_item_layout
            4 -> R.layout.item_check_item_report_layout
            5 -> R.layout.item_check_item_report_content_layout
            6 -> R.layout.item_check_item_report_desc_layout
            7 -> R.layout.item_check_item_report_info_layout
            8 -> R.layout.item_check_item_report_result_layout
            9 -> R.layout.item_check_item_report_images
            else -> R.layout.item_check_title_layout
        }
        return createBaseViewHolder(parent, layoutId)
    }

    override fun convert(holder: BaseViewHolder, item: CheckItem) {
        // itemStatus 1 rounds only the top corners, 2 only the bottom corners and 3 all corners.
        // Any other value gives plain white.
        holder.itemView.setBackgroundResource(
            when (item.itemStatus) {
                1 -> com.daltalix.im.R.drawable.bg_white_16_top_round
                2 -> com.daltalix.im.R.drawable.bg_white_16_bottom_round
                3 -> com.daltalix.common.R.drawable.bg_white_8_round
                else -> R.color.white
            }
        )
        when (item.type) {
            0 -> {
                // For type 0, the message line is hidden when value is null or blank, and null
                // values become empty strings.
                holder.setText(R.id.tv_title, item.title ?: "")
                    .setGone(R.id.tv_msg, item.value.isNullOrBlank())
                    .setText(R.id.tv_msg, item.value ?: "")
            }
            1 -> {
                holder.setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_msg, item.value)
            }
            2 -> {
                holder.setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_msg, item.value)
            }
            3 -> {
                holder.setText(R.id.tv_title, item.title)
                holder.setText(R.id.tv_msg, item.value)
                // Only reportStatus 3 shows the message. Any other status, including null, shows
                // the status label and hides the message.
                if (item.reportStatus != null && item.reportStatus == 3) {
                    holder.setGone(R.id.tv_status, true)
                    holder.setVisible(R.id.tv_msg, true)
                    holder.setText(R.id.tv_msg, item.value)
                } else {
                    holder.setVisible(R.id.tv_status, true)
                    holder.setGone(R.id.tv_msg, true)
                }
                // A row with no images hides the message even when reportStatus is 3, so the
                // message needs both conditions.
                if (item.imgList.isNullOrEmpty()) {
                    holder.setGone(R.id.tv_msg, true)
                }
            }
            4 -> {
                // All four thumbnails are hidden first because holders are recycled. Only
                // non-empty URLs make their view visible again.
                holder.setGone(R.id.iv_pic1, true)
                    .setGone(R.id.iv_pic2, true)
                    .setGone(R.id.iv_pic3, true)
                    .setGone(R.id.iv_pic4, true)
                // The index goes through getImageRes, which gives separate views only to positions
                // 0 to 3. With five URLs, the fifth loads into iv_pic1 over the first one, and an
                // empty URL at index 1 leaves iv_pic2 hidden.
                item.imgList?.forEachIndexed { index, url ->
                    if (!TextUtils.isEmpty(url)) {
                        val image = holder.getView<ImageView>(getImageRes(index))
                        image.visibility = View.VISIBLE
                        Glide.with(context).load(url).placeholder(R.mipmap.icon_base_img_bg)
                            .centerCrop().into(image)
                    }
                }

            }
            5 -> {
                holder.setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_msg, item.value)
            }
            6 -> {
                holder.setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_msg, item.value)
            }
            7 -> {
                val detailEntity = item.detailEntity
                holder.setText(R.id.tv_title, item.title)
                // Both labels keep their prefix when the entity or field is missing. The doctor
                // name is checked for empty, but the department is checked only for null.
                val doctorText = if (detailEntity != null) {
                    if (TextUtils.isEmpty(item.detailEntity!!.doctorName)) "医生姓名：" else "医生姓名：" + item.detailEntity!!.doctorName
                } else "医生姓名："
                holder.setText(R.id.tv_doctor, doctorText)
                val departmentText = if (detailEntity != null) {
                    if (detailEntity.department != null) "预约科室：" + detailEntity.department else "预约科室："
                } else "预约科室："
                holder.setText(R.id.tv_outpatientType, departmentText)
                // formatDate returns an empty string for a null or unparseable time, so the label
                // then shows only its prefix.
                val time = formatDate(detailEntity?.reservationTime)
                val dateStr = if (time.isNotEmpty()) {
                    "产检时间:$time"
                } else {
                    "产检时间:"
                }
                holder.setText(R.id.tv_date, dateStr)
            }
            8 -> {
                holder.getView<ExpandTextView>(R.id.tv_title).text = item.title
            }
            9 -> {
                val recyclerView = holder.getView<RecyclerView>(R.id.report_grid)
                // A new inner adapter, click listener and layout manager are created on every
                // bind. The spacing decoration is added only once, so rebinding a recycled holder
                // does not stack extra spacing.
                val reportImageAdapter = ReportImageAdapter()
                val imageUrls = mutableListOf<String>()
                // Empty URLs are dropped, so a click position indexes the same filtered imageUrls
                // list that is passed to the preview.
                item.imgList?.forEach { url ->
                    if (!TextUtils.isEmpty(url)) {
                        imageUrls.add(url)
                    }
                }
                reportImageAdapter.setNewInstance(imageUrls)
                reportImageAdapter.setOnItemClickListener { adapter, view, position ->
                    val result = imageUrls.map {
                        LocalMedia().apply {
                            path = it
                        }
                    }

                    // The adapter's context must be a FragmentActivity for this cast to succeed.
                    val activity = context as FragmentActivity

                    getStoragePermissionAndPreviewImg(activity, position, imageUrls)
                }
                recyclerView.layoutManager = GridLayoutManager(context, 2)
                recyclerView.adapter = reportImageAdapter
                if (recyclerView.itemDecorationCount == 0) {
                    recyclerView.addItemDecoration(GridSpaceItemDecoration(2, 8, 8))
                }
            }
        }
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss", reformats it as year, month, day, hour and minute with Chinese
     * unit characters, and then appends two spaces and the weekday name. Any exception, including
     * a null input, yields "".
     */
    private fun formatDate(date: String?): String {
        return try {
            val src: String
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val strDate = sdf.parse(date) //字符串转时间
            val sdf2 = SimpleDateFormat("yyyy年MM月dd日 HH:mm")
            sdf2.format(strDate) //转为目标字符串
            val weekdays = arrayOf(
                "星期日",
                "星期一",
                "星期二",
                "星期三",
                "星期四",
                "星期五",
                "星期六"
            )
            val cal = Calendar.getInstance()
            cal.time = strDate
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). Subtracting 1 gives 0 to 6 into
            // weekdays, so Sunday maps to weekdays[0] and Saturday to weekdays[6].
            val w = cal[Calendar.DAY_OF_WEEK] - 1
            src = if (w < 0) weekdays[0] else weekdays[w]
            sdf2.format(strDate) + "  " + src
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * The clicked view's tag must be a String, and an empty tag shows nothing. The dialog is not
     * cancelable, so only the right button closes it, and the context must be a BaseActivity to
     * reach its fragment manager.
     */
    var onClickListener = View.OnClickListener { view ->
        val msgStr = view.tag as String
        if (msgStr.isEmpty()) {
            return@OnClickListener
        }
        val messageDialog = MessageDialog()
        messageDialog.setMessage(msgStr)
            .setTitle("温馨提示")
            .isCancelable(false)
            .setRightBtn("知道了") {
                it.dismiss()
            }
            .setLeftBtn("", false, null)
        messageDialog.show((context as BaseActivity).supportFragmentManager, "MessageDialog")
    }

    /**
     * 按序号取对应图片控件的 id
     */
    private fun getImageRes(index: Int): Int {
        // Indexes 1 to 3 map to the second through fourth picture views. Index 0 and any other
        // value map to the first.
        return when (index) {
            1 -> R.id.iv_pic2
            2 -> R.id.iv_pic3
            3 -> R.id.iv_pic4
            else -> R.id.iv_pic1
        }
    }
}
