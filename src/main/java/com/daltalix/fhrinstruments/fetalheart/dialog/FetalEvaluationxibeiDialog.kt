/*
 * Evaluation dialog that, besides the dimension list and free-text footer, requires exactly one
 * label chosen from a dictionary-backed TagFlowLayout before uploading. The labels are loaded
 * lazily from a fixed dictionary id and shown single-select. On upload, the chosen label's id must
 * parse as an Int, and then callback receives that number, the config and the footer text;
 * otherwise a toast asks for a choice. Results and cancellation go to the constructor lambdas
 * rather than to setter-assigned interfaces.
 */
package com.daltalix.fhrinstruments.fetalheart.dialog

import android.text.SpannableString
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseDialog
import com.daltalix.common.bean.MkServiceConfigVO
import com.daltalix.common.bean.ScoreLabels
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.utils.DensityUtil
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.SpanUtils
import com.daltalix.common.utils.getDictionaryChildrenByID
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityCommentFooterBinding
import com.daltalix.fhrinstruments.databinding.DialogFetalEvaluationXibeiBinding
import com.daltalix.fhrinstruments.fetalheart.adapter.FetalEvaluationAdapter
import com.daltalix.fhrinstruments.main.me.CommentTitleAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class FetalEvaluationxibeiDialog(val cancleCall:()->Unit,val callback:(Int,MkServiceConfigVO?,String)->Unit) : BaseDialog(R.layout.dialog_fetal_evaluation_xibei) {


    var mkServiceConfigVO: MkServiceConfigVO? = null
    var flow: TagFlowLayout? = null
    /**
     * Computed once, on first access, by mapping each dictionary child's value and name into a
     * ScoreLabels. It is null if the lookup returns null.
     */
    val modelMap by lazy {
        getDictionaryChildrenByID("1930157163008729090")?.map {
            ScoreLabels(it.value,it.name)
        }
    }

    val mAdapter = CommentTitleAdapter()

    var score: Int = 5

    override fun setLayoutParams(lp: WindowManager.LayoutParams?) {
        // Uses the same sizing as the other dialog: 93% of the screen width and a 0.025 vertical
        // margin fraction.
        super.setLayoutParams(lp)
        // 屏幕宽度
        lp?.width = (DensityUtil.getScreenWidth(BaseApplication.instance) / 100.0 * 93).toInt()
        lp?.verticalMargin = 0.025f
    }

    fun setData(data: MkServiceConfigVO?) {
        this.mkServiceConfigVO = data
    }

    val fetalEvaluationAdapter: FetalEvaluationAdapter by lazy {
        FetalEvaluationAdapter()
    }

    override fun initData(view: View) {
        setGravity(Gravity.BOTTOM)
       // Binds to the view already inflated from the layout given to BaseDialog instead of
       // inflating a new one.
       val binding = DialogFetalEvaluationXibeiBinding.bind(view)
       val binding2 = ActivityCommentFooterBinding.inflate(layoutInflater)
        // Fixed hint text that does not come from the config. Its first space is replaced by the
        // icon span below.
        val placeholder = "    如有其他不适，请在此处留言"
        val span = SpannableString(placeholder)
        val d = resources.getDrawable(R.mipmap.fetal_xiezi)
        d.setBounds(0, 0, d.intrinsicWidth, d.intrinsicHeight)
        val span2 = ImageSpan(d, DynamicDrawableSpan.ALIGN_CENTER)
        span.setSpan(span2, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding2.tcEditext.hint = span
        fetalEvaluationAdapter.addFooterView(binding2.root)
        binding2.btnSave.visibility = View.GONE


        // Prefixes the title with a pink "*" to mark the choice as required, which the save
        // handler enforces.
        binding.tvTitleLable.text =  SpanUtils().append("*").setLineHeight(10,1).setForegroundColor(getColorExt(com.daltalix.common.R.color.theme_color_pink)).append("本次胎方位").create()
        val mAdapter = CommentTitleAdapter()
        binding.flowLable.adapter = mAdapter
        // Feeds the lazily loaded labels, possibly null, to the local adapter that the flow layout
        // uses.
        mAdapter.setNewData(modelMap)
        // A limit of one means selectedList holds at most one position.
        binding.flowLable.setMaxSelectCount(1)
        binding.btnSave?.setText("上传")
        binding.btnSave?.setOnClickListener {
            // Example: if position 2 is selected and that label's id is "3", the callback receives
            // 3. An id of "x", a position past the end of the list, or no selection each lead to
            // the toast instead.
            val position = binding.flowLable.selectedList
            // 未选中或选中项的 id 无法转为数字时提示选择
            position.toList().getOrNull(0)?.let { index ->
                modelMap?.getOrNull(index)?.id?.toIntOrNull()?.let { s ->
                    callback(s,mkServiceConfigVO,binding2.tcEditext.text.toString())
                } ?: toast("请选择本次胎方位")
            } ?: toast("请选择本次胎方位")
        }
        binding.btnCancle?.setOnClickListener {
            // Only notifies the caller. The dialog does not dismiss itself here.
            cancleCall.invoke()
        }
        RvUtils.with(context)
            .adapter(fetalEvaluationAdapter)
            .into(binding.recyclerView)
        // Sets a mutable copy of the dimension list after the adapter is attached, with the footer
        // already added.
        fetalEvaluationAdapter.setNewInstance(mkServiceConfigVO?.dimensionVOList?.toMutableList())

    }

    override fun dialogType(): Int {
        // Returns the same type value as FetalEvaluationDialog.
        return 5
    }
}
