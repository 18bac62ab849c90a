/*
 * Renders one mixed list of CheckItem rows. Each row's type field picks both the layout inflated
 * in onCreateDefViewHolder and the branch of convert that fills it in. Report rows nest two more
 * adapters: a vertical list of titled image groups, each holding a horizontal strip of photos
 * loaded with Glide. Tapping a photo opens PreviewActivity, while a tap on empty list space is
 * passed on as a click on the outer row. Some types, such as the bottom row and the second-level
 * content row, get a layout but no branch in convert.
 */
package com.daltalix.fhrinstruments.healthplan.check

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.bean.PreviewInfo
import com.daltalix.common.ext.dp2px
import com.daltalix.common.preview.PreviewActivity
import com.daltalix.common.utils.SpanUtils
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ItemHeadCheckPlanTopInfoCardLayoutBinding
import com.daltalix.fhrinstruments.healthplan.bean.CheckItem

import org.sufficientlysecure.htmltextview.RichTextHolder

class NewCheckItemAdapter :
    BaseQuickAdapter<CheckItem, BaseViewHolder>(0, null) {

    /**
     * These child ids are handed to the base adapter, so the host can react to taps on them
     * through its child click listener instead of the row's item click.
     */
    init {
        addChildClickViewIds(R.id.trafficCall)
        addChildClickViewIds(R.id.iv_check_time_edit)
        addChildClickViewIds(R.id.iv_check_complete)
    }


    /**
     * The view type comes straight from the item's type field, so the same constants drive both
     * the layout chosen here and the branch taken in convert.
     */
    override fun getDefItemViewType(position: Int): Int {
        val data = data[position]
        return data.type
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Both text content types share one layout and differ only in which icon convert shows.
        // Any type without a branch here, including values outside NewCheckItemType, gets the
        // inspection item layout.
        val layout: Int = when (viewType) {
            NewCheckItemType.ITEM_CHECK_TOP_HEAD_INFO_TRAFFIC -> {
                R.layout.item_head_check_plan_top_info_card_layout
            }
            NewCheckItemType.ITEM_CHECK_TITLE -> {
                R.layout.item_head_check_plan_title
            }
            NewCheckItemType.ITEM_CHECK_CONTENT_TEXT_PP -> {
                R.layout.item_head_check_plan_context
            }

            NewCheckItemType.ITEM_CHECK_CONTENT_TEXT_TIP -> {
                R.layout.item_head_check_plan_context
            }

            NewCheckItemType.ITEM_CHECK_PROJECT_ITEM_FIRST_TITLE -> {
                R.layout.item_head_check_plan_project_item_first_title
            }

            NewCheckItemType.ITEM_CHECK_PROJECT_ITEM_SECOND_TITLE -> {
                R.layout.item_head_check_plan_project_item_second_title
            }

            NewCheckItemType.ITEM_CHECK_PROJECT_ITEM_SECOND_CONTENT -> {
                R.layout.item_head_check_plan_project_item_second_content
            }

            NewCheckItemType.CHECK_PLAN_HOLDER -> {
                R.layout.home_holer_item
            }

            NewCheckItemType.CHECK_PLAN_ITEM_BOTTOM -> {
                R.layout.check_bottom_holer_item
            }

            NewCheckItemType.ITEM_CHECK_PLAN_REPORT -> {
                R.layout.item_check_plan_report
            }

            NewCheckItemType.ITEM_CHECK_COMMON_TOP_INFO -> {
                R.layout.item_check_plan_common_top_info
            }

            NewCheckItemType.ITEM_CHECK_COMMON_TOP_INFO2 -> {
                R.layout.item_check_plan_common_top_info2
            }

            else -> {
                R.layout.item_inspection_item_layout
            }
        }

        return createBaseViewHolder(parent, layout)
    }

    /**
     * Each branch must match the layout picked for that type in onCreateDefViewHolder, because the
     * ids it looks up have to exist in that layout.
     */
    override fun convert(holder: BaseViewHolder, item: CheckItem) {
        val itemView = holder.itemView
        when (item.type) {
            NewCheckItemType.ITEM_CHECK_TOP_HEAD_INFO_TRAFFIC -> {
                // A new binding and a new CheckPlanTopCardLayoutHolder are created on every bind,
                // and the holder fills the card from item.detailEntity.
                val binding = ItemHeadCheckPlanTopInfoCardLayoutBinding.bind(holder.itemView)
                val checkPlanHolder = CheckPlanTopCardLayoutHolder()
                checkPlanHolder.bindData(item.detailEntity,binding)
            }
            NewCheckItemType.ITEM_CHECK_TITLE -> {
                val ivLogoTip = holder.getView<ImageView>(R.id.ivLogoTip)
                val contentPD = holder.getView<FrameLayout>(R.id.contentPD)
                //赋值
                if (item.title == "产检项目") {
                    ivLogoTip.visibility = View.VISIBLE
                    contentPD.setPadding(0, 0, 0, 0)
                } else {
                    ivLogoTip.visibility = View.GONE
                    contentPD.setPadding(0, 0, 0, dp2px(14f))
                }
                holder.setText(R.id.tvTitle, item.title)
            }
            NewCheckItemType.ITEM_CHECK_CONTENT_TEXT_PP -> {
                val tvText = holder.getView<TextView>(R.id.tvText)
                val ivCheckpp = holder.getView<ImageView>(R.id.ivCheckpp)
                val ivCheckTip = holder.getView<ImageView>(R.id.ivCheckTip)

                // Both icons are reset before rendering, so a recycled view does not keep the icon
                // state of its previous item.
                ivCheckpp.visibility = View.GONE
                ivCheckTip.visibility = View.VISIBLE

                // The value is rendered as HTML, and the check below reads the rendered text. So
                // markup that yields only whitespace still hides both icons.
                RichTextHolder().setHtmlText(item.value, tvText)

                if (TextUtils.isEmpty(tvText.text.toString().trim())) {
                    ivCheckpp.visibility = View.GONE
                    ivCheckTip.visibility = View.GONE
                }
                itemView.setBackgroundResource(R.color.white)
            }
            NewCheckItemType.ITEM_CHECK_CONTENT_TEXT_TIP -> {
                // This is the reverse of the other text type: ivCheckpp is visible by default and
                // ivCheckTip is hidden.
                val ivCheckpp = holder.getView<ImageView>(R.id.ivCheckpp)
                val ivCheckTip = holder.getView<ImageView>(R.id.ivCheckTip)
                ivCheckpp.visibility = View.VISIBLE
                ivCheckTip.visibility = View.GONE

                //赋值
                val tvText = holder.getView<TextView>(R.id.tvText)
                RichTextHolder().setHtmlText(item.value, tvText)

                if (TextUtils.isEmpty(
                        tvText
                            .text
                            .toString()
                            .replace("\\s+", "")
                            .trim()
                    )
                ) {
                    ivCheckpp.visibility = View.GONE
                    ivCheckTip.visibility = View.GONE
                }
                itemView.setBackgroundResource(R.color.white)
            }
            NewCheckItemType.ITEM_CHECK_PROJECT_ITEM_FIRST_TITLE -> {
                holder.setText(R.id.tvTitle, item.title)
            }
            NewCheckItemType.ITEM_CHECK_PROJECT_ITEM_SECOND_TITLE -> {
                val tv: TextView = holder.getView(R.id.tvTitle)
                val iv: ImageView = holder.getView(R.id.ivIcon)
                // Posted so it runs after layout, when the TextView's Layout and the icon's height
                // are known. It moves the icon so its centre lines up with the middle of the first
                // text line. For example, a first line from 0 to 40 px gives a middle of 20, so a
                // 16 px icon gets a top margin of 12. A negative result is clamped to 0.
                tv.post {
                    tv.layout?.takeIf { it.lineCount > 0 }?.let { layout ->
                        val baseline = (layout.getLineTop(0)) + ((layout.getLineBottom(0) - layout.getLineTop(0)) / 2)
                        val param = iv.layoutParams as ViewGroup.MarginLayoutParams
                        val top = (baseline - iv.height / 2).coerceAtLeast(0)
                        param.topMargin = top
                        iv.layoutParams = param
                    }
                }
                // A non-blank title is shown in pink followed by a full-width colon, then the
                // value in grey. Null or blank parts become empty strings.
                tv.text = SpanUtils()
                    .append(item.title?.let { if (!it.isBlank()) "$it：" else "" } ?: "").setForegroundColor(Color.parseColor("#FD5580"))
                    .append(item.value?.let { it.ifBlank { "" } } ?: "").setForegroundColor(Color.parseColor("#666666"))
                    .create()
            }
            NewCheckItemType.CHECK_PLAN_HOLDER -> {
                // The placeholder row only adds 40 dp of top padding.
                itemView.setPadding(0, dp2px(40f), 0, 0)
            }

            NewCheckItemType.ITEM_CHECK_PLAN_REPORT -> {
                // A null reportData returns from convert without touching any view in the row.
                val data = item.reportData ?: return
                holder.setText(R.id.tv_item1_content, data.projectName ?: "")
                holder.setText(R.id.tv_item2_content, data.diagnosisResult ?: "")
                holder.setText(R.id.tv_item3_content, data.advice ?: "")
                // Each field's title and content are hidden together when that field is null or
                // blank. The indicator follows the project name.
                holder.setGone(R.id.iv_indicator, data.projectName.isNullOrBlank())
                holder.setGone(R.id.tv_item1_title, data.projectName.isNullOrBlank())
                holder.setGone(R.id.tv_item1_content, data.projectName.isNullOrBlank())
                holder.setGone(R.id.tv_item2_title, data.diagnosisResult.isNullOrBlank())
                holder.setGone(R.id.tv_item2_content, data.diagnosisResult.isNullOrBlank())
                holder.setGone(R.id.tv_item3_title, data.advice.isNullOrBlank())
                holder.setGone(R.id.tv_item3_content, data.advice.isNullOrBlank())
                // The icon is shown only for reports with isManagerUpload set. Tapping it opens
                // the small tips popup below it.
                holder.getView<android.widget.ImageView>(R.id.iv_women).let { ivWomen ->
                    ivWomen.visibility = if (data.isManagerUpload) View.VISIBLE else View.GONE
                    ivWomen.setOnClickListener { view ->
                        showManagerUploadTipsPopup(view)
                    }
                }
                // When images is present, the groups go to the nested list. When images is null,
                // the elvis branch at the end empties any inner adapter already attached, so a
                // recycled row shows no old groups.
                data.images?.let { images ->
                    val rv = holder.getView<RecyclerView>(R.id.rv1)
                    val context = holder.itemView.context
                    // The inner adapter is created once per RecyclerView and reused on later
                    // binds, so a recycled row only swaps its data.
                    val adapter = rv.adapter as? ReportItemImagesAdapter
                        ?: ReportItemImagesAdapter().also {
                            rv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                            rv.adapter = it
                        }
                    // Tapping an image group counts as a click on the whole report row.
                    adapter.setOnItemClickListener { _, _, i ->
                        holder.itemView.performClick()
                    }
                    adapter.setNewInstance(images.toMutableList())
                } ?: (holder.getView<RecyclerView>(R.id.rv1).adapter as? ReportItemImagesAdapter)?.setNewInstance(null)
            }

            NewCheckItemType.ITEM_CHECK_COMMON_TOP_INFO -> {
                holder.setText(R.id.tv_check_time_value, item.checkTime ?: "")
                // Only an explicit true shows the complete icon. Both false and null show the
                // not-complete icon.
                if (item.isComplete == true) {
                    holder.setImageResource(R.id.iv_check_complete, R.mipmap.icon_check_plan_common_info_complete)
                } else {
                    holder.setImageResource(R.id.iv_check_complete, R.mipmap.icon_check_plan_common_info_no_complete)
                }
            }

            NewCheckItemType.ITEM_CHECK_COMMON_TOP_INFO2 -> {
                // A null checkTimeTitle falls back to a fixed default title.
                holder.setText(R.id.tv_check_time_title, item.checkTimeTitle ?: "产检时间：")
                holder.setText(R.id.tv_check_time_value, item.checkTime ?: "")
            }
        }
    }

    /**
     * Shows a focusable popup of 144 by 50 dp below the anchor. The transparent background,
     * together with isOutsideTouchable, lets a tap outside close it.
     */
    private fun showManagerUploadTipsPopup(anchorView: View) {
        val contentView = LayoutInflater.from(anchorView.context)
            .inflate(R.layout.layout_manager_upload_tips_popup, null)
        val width = dp2px(144f)
        val height = dp2px(50f)
        val popup = PopupWindow(contentView, width, height, true).apply {
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Places the popup's right edge 13 dp inside the anchor's right edge. For example, with
        // 144 dp = 288 px and 13 dp = 26 px, a 300 px anchor gives 300 - 288 - 26 = -14, so the
        // popup shifts 14 px left of the anchor's start.
        val xOffset = anchorView.width - width - dp2px(13f)
        val yOffset = 0
        popup.showAsDropDown(anchorView, xOffset, yOffset)
    }

    /**
     * Each item is one group: a title, with its photo URLs in a horizontal strip below. A null
     * item shows an empty title and leaves the strip unbound.
     */
    private inner class ReportItemImagesAdapter :
        BaseQuickAdapter<Pair<String, List<String>>?, BaseViewHolder>(R.layout.item_check_plan_report_images, null) {

        override fun convert(holder: BaseViewHolder, item: Pair<String, List<String>>?) {
            holder.setText(R.id.tv_item_title, item?.first ?: "")
            item?.second?.let { urls ->
                val rv = holder.getView<RecyclerView>(R.id.rv)
                val context = holder.itemView.context
                val adapter = rv.adapter as? ReportItemPhotoAdapter
                    ?: ReportItemPhotoAdapter().also {
                        rv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                        rv.adapter = it
                    }
                // Each tap builds a preview entry for every URL in the group and opens the preview
                // at the tapped index.
                adapter.setOnItemClickListener { _, _, position ->
                    val infos = urls.map { PreviewInfo().also { p -> p.path = it; p.isRota = true } }
                    PreviewActivity.start(context, infos, position)
                }
                // 点击列表空白处时转发为条目点击
                rv.setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_UP) {
                        // Only an ACTION_UP that lands on no photo is passed on to the outer row.
                        // Returning false keeps normal touch handling, including photo clicks.
                        rv.findChildViewUnder(event.x, event.y) ?: holder.itemView.performClick()
                    }
                    false
                }
                // setNewInstance takes a MutableList, so the read-only URL list is copied into
                // one.
                adapter.setNewInstance(urls.toMutableList())
            }
        }
    }

    private inner class ReportItemPhotoAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_check_plan_report_photo, null) {

        override fun convert(holder: BaseViewHolder, item: String) {
            val view = holder.getView<android.widget.ImageView>(R.id.iv)
            // Glide is bound to the view and loads each URL straight into the photo view.
            Glide.with(view).load(item).into(view)
        }
    }
}
