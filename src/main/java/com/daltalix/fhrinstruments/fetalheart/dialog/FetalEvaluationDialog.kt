/*
 * Bottom-anchored evaluation dialog that lists the dimensions of a MkServiceConfigVO in a
 * RecyclerView, adds a free-text footer, and on upload passes the config and the typed text to a
 * SaveAppraise callback. The tip, the list and the hint are built from whatever mkServiceConfigVO
 * holds when initData runs, so setData has to be called before that to take effect. The save and
 * cancel handlers read their callbacks and the config at click time, so these can be assigned
 * after the views exist. The cancel button appears only when isXibei is true.
 */
package com.daltalix.fhrinstruments.fetalheart.dialog

import android.text.SpannableString
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseDialog
import com.daltalix.common.bean.MkServiceConfigVO
import com.daltalix.common.ext.getDrawableExt
import com.daltalix.common.utils.DensityUtil
import com.daltalix.common.utils.RvUtils
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityCommentFooterBinding
import com.daltalix.fhrinstruments.fetalheart.adapter.FetalEvaluationAdapter
import com.daltalix.fhrinstruments.main.me.CommentTitleAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class FetalEvaluationDialog(val isXibei: Boolean = false) : BaseDialog(R.layout.dialog_fetal_evaluation) {

    var saveAppraise: SaveAppraise? = null

    var cancleCleCallback: cancleClickAppraise? = null

    var flow: TagFlowLayout? = null
    var tvVery: TextView? = null

    val mAdapter = CommentTitleAdapter()

    var score = 5

    var mapText = mutableMapOf(
        1 to "非常差",
        2 to "差",
        3 to "一般",
        4 to "满意",
        5 to "非常满意"
    )

    /**
     * Stores the upload callback. It has the same effect as assigning saveAppraise directly.
     */
    fun SaveAppraise(addBabyClick: SaveAppraise) {
        this.saveAppraise = addBabyClick
    }

    fun setCancleClickCallback(addBabyClick: cancleClickAppraise) {
        this.cancleCleCallback = addBabyClick
    }

    override fun setLayoutParams(lp: WindowManager.LayoutParams?) {
        // The base setup runs first, then the width is overridden to 93% of the screen width. For
        // example, 1080 px gives 1004.4, which truncates to 1004.
        super.setLayoutParams(lp)
        // 屏幕宽度
        lp?.width = (DensityUtil.getScreenWidth(BaseApplication.instance) / 100.0 * 93).toInt()
        // verticalMargin is a fraction of the container height, not a pixel value.
        lp?.verticalMargin = 0.025f
    }

    var mkServiceConfigVO: MkServiceConfigVO? = null

    fun setData(data: MkServiceConfigVO?) {
        this.mkServiceConfigVO = data
    }

    var btn_cancle: Button? = null
    var btn_save: Button? = null
    var recyclerView: RecyclerView? = null
    var tvTip: TextView? = null

    val fetalEvaluationAdapter: FetalEvaluationAdapter by lazy {
        FetalEvaluationAdapter()
    }

    override fun initData(view: View) {
        setGravity(Gravity.BOTTOM)
        btn_cancle = view.findViewById(R.id.btn_cancle)
        // Hidden with GONE rather than INVISIBLE, so the button takes no space when isXibei is
        // false.
        if (isXibei) btn_cancle?.visibility = View.VISIBLE
        else btn_cancle?.visibility = View.GONE
        btn_save = view.findViewById(R.id.btn_save)
        recyclerView = view.findViewById(R.id.recyclerView)
        tvTip = view.findViewById(R.id.tvTip)
        // Falls back to the fixed prompt when the config or its summary is null.
        tvTip?.apply {
            text = mkServiceConfigVO?.summary ?: "可选择或填写胎监时感受，有助于解读"
        }
        btn_save?.setText("上传")
        RvUtils.with(context)
            .adapter(fetalEvaluationAdapter)
            .into(recyclerView)
        // Passes a mutable copy of the dimension list, so the adapter never holds the config's own
        // list.
        fetalEvaluationAdapter.setNewInstance(mkServiceConfigVO?.dimensionVOList?.toMutableList())
        // Inflated against recyclerView for its layout params but not attached to it. The adapter
        // adds it as a footer further down.
        val binding = ActivityCommentFooterBinding.inflate(layoutInflater, recyclerView, false)
        val xiezi = mkServiceConfigVO?.descriptionDefault?:""
        // The two leading spaces are deliberate: index 0 is covered by the icon span, and index 1
        // keeps a gap before the text. For example, "abc" becomes "  abc", and the icon replaces
        // only the first space.
        val placeholder = "  $xiezi"
        val span = SpannableString(placeholder)
        val d = getDrawableExt(R.mipmap.fetal_xiezi)
        // If the drawable cannot be loaded, the hint stays plain text that starts with two spaces.
        if (d != null) {
            // Bounds must be set, or the ImageSpan draws the drawable with empty bounds.
            d.setBounds(0, 0, d.intrinsicWidth, d.intrinsicHeight)
            val span2 = ImageSpan(d, DynamicDrawableSpan.ALIGN_CENTER)
            span.setSpan(span2, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        binding.tcEditext.hint = span
        btn_save?.setOnClickListener {
            // The footer text is read at click time and may be empty.
            saveAppraise?.SaveAppraise(mkServiceConfigVO, binding.tcEditext.text.toString())
        }
        btn_cancle?.setOnClickListener {
            cancleCleCallback?.cancleAppraise()
        }
        fetalEvaluationAdapter.addFooterView(binding.root)
        // The footer's own save button is hidden because the dialog's btn_save does the upload.
        binding.btnSave.visibility = View.GONE
    }

    /**
     * 上传评价
     *
     */
    fun interface SaveAppraise {
        /**
         * Receives the config passed to setData, or null, and the footer text as typed.
         */
        fun SaveAppraise(mkServiceConfigVO: MkServiceConfigVO?, de: String)
    }

    /**
     * 取消评价
     *
     */
    interface cancleClickAppraise {
        fun cancleAppraise()
    }

    override fun dialogType(): Int {
        // Returns the same type value as FetalEvaluationxibeiDialog.
        return 5
    }
}
