/*
 * Adapts a list of Risk entries into tags for a TagFlowLayout, shown as a single description label
 * that turns pink when selected and dark grey when not. The adapter keeps its own list, because
 * the base class is given an empty list, and getItem and getCount read from that own list instead.
 * The two setter methods replace the list and then choose which positions start selected.
 */
package com.daltalix.fhrinstruments.fhr.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.daltalix.account.R
import com.daltalix.account.bean.Risk
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class FHrRiskFlowAdapter : TagAdapter<Risk>(listOf()) {


    /**
     * Backing list read by getItem, getCount and getData, and replaced whole by either setter.
     */
    private var data: MutableList<Risk> = mutableListOf()
    override fun getView(parent: FlowLayout?, position: Int, t: Risk?): View {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.item_risk_flow, parent, false)
        val tvName: TextView = view.findViewById(R.id.tvName)
        // A null item or a null description leaves the label blank.
        tvName.text = t?.description ?: ""
        return view
    }

    /**
     * Runs after the base class marks the position selected; a null view skips the restyle.
     */
    override fun onSelected(position: Int, view: View?) {
        super.onSelected(position, view)
        view ?: return
        val tvName: TextView = view.findViewById(R.id.tvName)
        tvName.setBackgroundResource(R.drawable.bg_risk_item_flow_selected)
        tvName.setTextColor(ContextCompat.getColor(view.context, com.daltalix.common.R.color.theme_color_pink))
    }

    override fun unSelected(position: Int, view: View?) {
        super.unSelected(position, view)
        view ?: return
        val tvName: TextView = view.findViewById(R.id.tvName)
        tvName.setBackgroundResource(R.drawable.bg_risk_item_flow_unselected)
        tvName.setTextColor(ContextCompat.getColor(view.context, com.daltalix.common.R.color.color_333333))
    }

    override fun getItem(position: Int): Risk {
        return data[position]
    }

    override fun getCount(): Int {
        return data.size
    }

    fun setNewData(list: List<Risk>?) {
        data = list?.toMutableList() ?: mutableListOf()
        // The list is assigned before the selected set is built, so the indices refer to the new
        // entries. An entry is selected when its userRiskId is non-blank: with ids ["a", null, "
        // "] the set is {0}.
        this.setSelectedList(data.mapIndexed { index, risk ->
            if (!risk.userRiskId.isNullOrBlank()) index else -1
        }.filter { it != -1 }.toSet())
    }

    fun getData(): MutableList<Risk> {
        return data
    }

    fun setNewDatas(list: List<Risk>?, lists: List<Risk>?) {
        data = list?.toMutableList() ?: mutableListOf()
        val selectSet = mutableSetOf<Int>()
        // Matches by id alone, so every entry whose id equals the id of any entry in lists is
        // marked, null ids included. For example, lists holding one risk with id null marks every
        // null-id entry.
        list?.forEachIndexed { index, risk ->
            lists?.forEach {
                if (risk.id == it.id) {
                    selectSet.add(index)
                }
            }
        }
        this.setSelectedList(selectSet)
    }
}
