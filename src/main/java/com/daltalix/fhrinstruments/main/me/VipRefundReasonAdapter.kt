/*
 * Binds each ScoreLabels item to a checkbox, its label text and a comment field. The checked state
 * and the typed description are written straight back into the item, so the activity reads them
 * from the adapter's data. Each view keeps its current item in its tag, so listeners on recycled
 * rows act on the row that is bound now. With isShow set, every row is forced checked and made
 * read-only.
 */
package com.daltalix.fhrinstruments.main.me

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.bean.ScoreLabels
import com.daltalix.fhrinstruments.R

class VipRefundReasonAdapter  :
    BaseQuickAdapter<ScoreLabels, BaseViewHolder>(R.layout.item_vip_refund_reason_layout) {
    var isShow = false
    override fun convert(holder: BaseViewHolder, item: ScoreLabels) {
        holder.setText(R.id.tvCircle, item.label)
        val tvCircle = holder.getView<TextView>(R.id.tvCircle)

        val imgCircle = holder.getView<CheckBox>(R.id.imgCircle)

        // The listener is attached before isChecked is set, so restoring the state writes the same
        // value back to the current item rather than to a previously bound one.
        imgCircle.tag = item
        imgCircle.setOnCheckedChangeListener { buttonView, isChecked ->
            holder.setGone(R.id.edi_comment, !isChecked)
            (buttonView.tag as? ScoreLabels)?.isCheck = isChecked
        }
        imgCircle.isChecked = item.isCheck == true
        holder.setGone(R.id.edi_comment, !imgCircle.isChecked)

        tvCircle.tag = item
        // Tapping the label toggles the checkbox, and that also fires the checkbox listener to
        // show or hide the comment.
        tvCircle.setOnClickListener {
            val isChecked = imgCircle.isChecked
            imgCircle.isChecked = !isChecked
            (it.tag as? ScoreLabels)?.isCheck = !isChecked
        }

        val ediComment = holder.getView<EditText>(R.id.edi_comment)

        // With the tag cleared first, an already attached watcher finds no item during setText and
        // overwrites nothing.
        ediComment.tag = null
        ediComment.setText(item.description)
        ediComment.tag = item
        // The watcher is kept under the key R.id.edi_comment, so each EditText gets only one
        // however often it is rebound.
        if (ediComment.getTag(R.id.edi_comment) == null) {
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    (ediComment.tag as? ScoreLabels)?.description = s.toString()
                }
            }
            ediComment.addTextChangedListener(watcher)
            ediComment.setTag(R.id.edi_comment, watcher)
        }
        // The description is stored as text changes and again when focus leaves.
        ediComment.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                if (view.tag is ScoreLabels && view is EditText) {
                    (view.tag as? ScoreLabels)?.description = view.text.toString()
                }
            }
        }

        // Setting isChecked also fires the listener and marks the item checked; the visibility set
        // after that hides empty comments.
        if(isShow){
            imgCircle.isChecked = true
            if(TextUtils.isEmpty(item.description)){
                ediComment.visibility = View.GONE
            }else{
                ediComment.setText(item.description)
                ediComment.visibility = View.VISIBLE
            }
            imgCircle.isClickable = false
            ediComment.isEnabled = false
        }

    }
}
