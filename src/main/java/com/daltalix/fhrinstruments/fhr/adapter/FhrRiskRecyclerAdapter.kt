/*
 * Shows each risk group as a titled row holding a flow of tag choices. A star is shown only for
 * required groups. A tag click flips the tapped risk's selected flag in the shared data, clears
 * any options that conflict with it, and reports the change through the optional callback. The
 * whole list is then redrawn, so each tag flow is rebuilt from the updated flags.
 */
package com.daltalix.fhrinstruments.fhr.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.account.bean.RiskDTO
import com.daltalix.fhrinstruments.R
import com.zhy.view.flowlayout.TagFlowLayout

class FhrRiskRecyclerAdapter(val tagClickCallback: ((userRiskId: String, selected: Boolean) -> Unit)? = null) :
    BaseQuickAdapter<RiskDTO, BaseViewHolder>(layoutResId = R.layout.item_fhr_risk), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: RiskDTO) {
        val tvStar: TextView = helper.getView(R.id.tvStar)
        val tvTitle: TextView = helper.getView(R.id.tvTitle)
        val tagFlowLayout: TagFlowLayout = helper.getView(R.id.flow)
        tvStar.visibility = if (item.required) View.VISIBLE else View.INVISIBLE
        tvTitle.text = item.group

        // A new tag adapter is made on every bind. Its initial selection comes from the risks
        // whose selected flag is 1, so it matches the flags changed by clicks.
        val tagAdapter = FHrRiskFlowAdapter()
        val list = item.risks
        tagAdapter.setNewDatas(list, list.filter { it.selected == 1 })
        tagFlowLayout.adapter = tagAdapter
        tagFlowLayout.setOnTagClickListener { _, position, parent ->
            (parent as? TagFlowLayout)?.let {
                (it.adapter as? FHrRiskFlowAdapter)?.let {
                    // This is the same Risk object held in item.risks, so setting the flag here
                    // changes the group data directly.
                    val risk = it.getData()[position]
                    if (risk.selected == 0) {
                        run view@{
                            risk.selected = 1
                            // A risk without id excludes all others; one with id excludes those without id
                            if (risk.id == null) {
                                it.getData().forEach {
                                    if (it !== risk) it.selected = 0
                                }
                            } else {
                                it.getData().forEach {
                                    if (it.id == null) it.selected = 0
                                }
                            }
                            // A missing userRiskId is reported as an empty string.
                            tagClickCallback?.invoke(risk.userRiskId ?: "", true)
                        }
                    } else {
                        risk.selected = 0
                        tagClickCallback?.invoke(risk.userRiskId ?: "", false)
                    }
                    // Rebinding runs convert again, which rebuilds the tag adapter from the new
                    // flags. This is how deselected siblings lose their highlight.
                    this@FhrRiskRecyclerAdapter.notifyDataSetChanged()
                }
            }
            false
        }
    }
}
