/*
 * Shows a bottom-anchored dialog with three required single-choice questions and a free-text
 * remark footer, then hands the collected answers to the SaveAppraise callback. The outer adapter
 * draws one row per question. Each row builds an inner adapter whose check callback turns the
 * chosen index into a code and writes it into the shared mkServiceConfigVO. The upload button
 * checks the three fields for null before calling back. Any replacement of mkServiceConfigVO must
 * happen before onCreate, because initView hands that instance to the adapter and upload reads
 * whatever the dialog field holds at click time.
 */
package com.daltalix.fhrinstruments.fetalheart.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.bean.MkServiceConfigVO
import com.daltalix.common.utils.DensityUtil
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityCommentFooterBinding

/**
 *  胎心评估信息采集弹窗
 */
@Suppress("ContextParamName")
class FetalMonitorInfoGatheringDialog(val mContext: Context) : Dialog(mContext) {

    /**
     * Set through saveAppraise(). If it is never set, an upload that passes validation does
     * nothing, because of the safe call.
     */
    private var saveAppraise: FetalEvaluationDialog.SaveAppraise? = null
    fun saveAppraise(addBabyClick: FetalEvaluationDialog.SaveAppraise) {
        this.saveAppraise = addBabyClick
    }

    /**
     * The dialog and the outer adapter share this object. The adapter writes the answers into it
     * and the upload handler reads them back.
     */
    var mkServiceConfigVO = MkServiceConfigVO()

    private lateinit var mAdapter: FetalMonitorInfoGatheringAdapter

    /**
     * isRequired only controls whether the asterisk view is shown. Which answers are enforced is
     * decided separately, field by field, in the upload handler.
     */
    private data class DataBean(
        val title: String,
        val items: MutableList<DataItemBean>,
        var isRequired: Boolean = false
    )

    /**
     * isChecked is changed in place by setItemChecked, so the selection is kept on these objects
     * across rebinds.
     */
    private data class DataItemBean(
        val itemText: String,
        val itemDesc: String,
        var isChecked: Boolean = false,
    )

    /**
     * Order matters on both levels. The outer adapter maps positions 0, 1 and 2 to nowMovement,
     * lastMovement and discomfortFlag, and each option's index becomes the stored code. For
     * example, the third option of the first group stores 3.
     */
    private val initData = mutableListOf(
        DataBean(
            title = "本次监护时胎动情况", items = mutableListOf(
                DataItemBean(
                    itemText = "正常",
                    itemDesc = "（1小时≥3次）"
                ),
                DataItemBean(
                    itemText = "频繁",
                    itemDesc = "（超出平时胎动的规律和强度）"
                ),
                DataItemBean(
                    itemText = "胎动减少  ",
                    itemDesc = "（1小时 < 3次或明显减少一半以上）"
                ),
                DataItemBean(
                    itemText = "监护期内无胎动",
                    itemDesc = ""
                )
            ), isRequired = true
        ),
        DataBean(
            title = "近2天胎动情况", items = mutableListOf(
                DataItemBean(
                    itemText = "正常",
                    itemDesc = "（1小时≥3次）"
                ),
                DataItemBean(
                    itemText = "频繁",
                    itemDesc = "（超出平时胎动的规律和强度）"
                ),
                DataItemBean(
                    itemText = "胎动减少  ",
                    itemDesc = "（1小时 < 3次或明显减少一半以上）"
                ),
                DataItemBean(
                    itemText = "无胎动",
                    itemDesc = "（持续性胎动消失）"
                )
            ), isRequired = true
        ),
        DataBean(
            title = "本次监护时是否存在阵发性腹部胀痛或不适感", items = mutableListOf(
                DataItemBean(
                    itemText = "是",
                    itemDesc = ""
                ),
                DataItemBean(
                    itemText = "否",
                    itemDesc = ""
                )
            ), isRequired = true
        )
    )


    /**
     * initView must run after setContentView, since it looks up views by id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_fetal_monitor_info_gathering)
        initView()
    }

    private fun initView() {
        window?.let { window ->
            window.setGravity(Gravity.BOTTOM)
            window.setBackgroundDrawableResource(R.drawable.common_dialog_bg)
            val params = WindowManager.LayoutParams()
            params.copyFrom(window.attributes)
            val screenWidth = DensityUtil.getScreenWidth(BaseApplication.instance)
            val screenHeight = DensityUtil.getScreenHeight(BaseApplication.instance)
            // For example, a 1080 by 2340 screen gives a window of 1026 by 1989 pixels.
            params.width = (screenWidth * 0.95).toInt()
            // 明确设置窗口高度
            params.height = (screenHeight * 0.85).toInt()  // 使用屏幕高度的85%

            window.attributes = params
        }

        val rv = findViewById<RecyclerView>(R.id.rv)
        mAdapter = FetalMonitorInfoGatheringAdapter()
        mAdapter.setData(mkServiceConfigVO)
        RvUtils.with(context)
            .layoutManager(LinearLayoutManager(context))
            .adapter(mAdapter)
            .into(rv)


        //  初始化评论脚布局
        val commentBodyBinding: ActivityCommentFooterBinding =
            ActivityCommentFooterBinding.inflate(layoutInflater, rv, false)
        // The footer is attached only when the drawable loads. Upload still reads the remark from
        // this binding either way.
        val drawable = ContextCompat.getDrawable(mContext, R.mipmap.fetal_xiezi)
        if (drawable != null) {
            val spannableString = SpannableString("  请填写备注信息")
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            val imageSpan = ImageSpan(drawable, ImageSpan.ALIGN_CENTER)
            // The icon replaces the first of the two leading spaces, and the second space
            // separates it from the hint text.
            spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            commentBodyBinding.tcEditext.hint = spannableString
            mAdapter.addFooterView(commentBodyBinding.root)
            commentBodyBinding.btnSave.visibility = View.GONE
        }

        // The initData list itself is passed, so selections stay stored on its item objects.
        mAdapter.setNewInstance(initData)


        findViewById<Button>(R.id.btn_upload).setOnClickListener {

            Log.e(
                "qqzzxx",
                "FetalMonitorInfoGatheringDialog, 点击上传: \n" +
                        "nowMovement: ${mkServiceConfigVO.nowMovement}\n" +
                        "lastMovement: ${mkServiceConfigVO.lastMovement}\n" +
                        "discomfortFlag: ${mkServiceConfigVO.discomfortFlag}"
            )

            // Checks run in question order, so only the first unanswered question is reported.
            if (mkServiceConfigVO.nowMovement == null) {
                toast("请填写本次监护时胎动情况")
                return@setOnClickListener
            }
            if (mkServiceConfigVO.lastMovement == null) {
                toast("请填写近2天胎动情况")
                return@setOnClickListener
            }
            if (mkServiceConfigVO.discomfortFlag == null) {
                toast("请填写本次监护时是否存在阵发性腹部胀痛或不适感")
                return@setOnClickListener
            }
            // The remark is passed as typed and may be an empty string.
            saveAppraise?.SaveAppraise(mkServiceConfigVO ,commentBodyBinding.tcEditext.text.toString())
        }
    }

    private class FetalMonitorInfoGatheringItemAdapter :
        BaseQuickAdapter<DataItemBean, BaseViewHolder>(R.layout.item_fetal_monitor_info_gathering_dialog_item) {

        var onCheckCallback: ((Int) -> Unit)? = null

        fun setOnCheckedCallback(onCheckCallback: (Int) -> Unit) {
            this.onCheckCallback = onCheckCallback
        }

        /**
         * Builds a new list holding the same item objects and marks only the given position as
         * checked. A position outside the list clears every item. setNewInstance then rebinds so
         * every checkbox reflects the change.
         */
        fun setItemChecked(position: Int) {
            if (data.isEmpty()) {
                return
            }

            val dataList = mutableListOf<DataItemBean>()
            dataList.addAll(data)
            dataList.forEachIndexed { index, dataItemBean ->
                dataItemBean.isChecked = index == position
            }
            setNewInstance(dataList)
        }

        override fun convert(holder: BaseViewHolder, item: DataItemBean) {
            holder.getView<CheckBox>(R.id.cb).isChecked = item.isChecked
            // Clicking an option that is already checked is ignored, so a group cannot be emptied
            // once chosen. The position is read at click time through layoutPosition.
            holder.getView<FrameLayout>(R.id.fl_check).setOnClickListener {
                if (!item.isChecked) {
                    setItemChecked(holder.layoutPosition)
                    onCheckCallback?.invoke(holder.layoutPosition)
                }
            }
            holder.setText(R.id.tv_item_text, item.itemText)
            holder.setText(R.id.tv_item_desc, item.itemDesc)
        }
    }


    private class FetalMonitorInfoGatheringAdapter :
        BaseQuickAdapter<DataBean, BaseViewHolder>(R.layout.item_fetal_monitor_info_gathering_dialog) {

        var mkServiceConfigVO: MkServiceConfigVO? = null
        fun setData(data: MkServiceConfigVO?) {
            mkServiceConfigVO = data
        }

        override fun convert(holder: BaseViewHolder, item: DataBean) {
            val rv = holder.getView<RecyclerView>(R.id.rv)
            holder.setVisible(R.id.tv_xing, item.isRequired)
            holder.setText(R.id.tv_title, item.title)


            val adapter = FetalMonitorInfoGatheringItemAdapter().apply {
                // The callback decides which field to set from the outer row's position when the
                // click happens. The index ranges match each group's option count.
                setOnCheckedCallback { internalIndex ->

                    when (holder.layoutPosition) {
                        0 -> {
                            // 处理第一个
                            if (internalIndex in 0..<4) {
                                // Index 0 to 3 is stored as code 1 to 4.
                                mkServiceConfigVO?.nowMovement = internalIndex +1
                            }
                        }

                        1 -> {
                            // 处理第二个
                            if (internalIndex in 0..<4) {
                                mkServiceConfigVO?.lastMovement = internalIndex+1
                            }
                        }

                        2 -> {
                            // 处理第三个
                            if (internalIndex in 0..<2) {
                                // The first option (yes) stores 1, and the second option stores 0.
                                mkServiceConfigVO?.discomfortFlag = if (internalIndex == 0) 1 else 0
                            }
                        }
                    }
                }
            }

            // A fresh inner adapter is created on every bind. The previous selection reappears
            // because the checkboxes are drawn from isChecked on the shared items.
            RvUtils.with(context)
                .layoutManager(LinearLayoutManager(context))
                .adapter(adapter)
                .into(rv)
            // The question's own items list is passed. A later setItemChecked swaps in a copied
            // list that holds the same objects.
            adapter.setNewInstance(item.items)
        }
    }
}
