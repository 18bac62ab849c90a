/*
 * Feeds RiskInfo items to a flow layout as tags, showing each item's description and restyling a
 * tag when it is selected or deselected. The adapter keeps its own data list and overrides getItem
 * and getCount to use it, so the empty list given to the parent constructor is not read by these
 * methods. The activity loads items through setNewData or setNewDatas, which replace the list and
 * then pass the computed set of positions to setSelectedList.
 */
package com.daltalix.account.ui.perfectdata

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.daltalix.account.R
import com.daltalix.account.bean.RiskInfo
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class RiskFlowAdapter : TagAdapter<RiskInfo>(emptyList()) {

    /**
     * Replaced only by the two loader methods; the activity reads items from it by tag position.
     */
    var data = mutableListOf<RiskInfo>()
        private set

    override fun getView(parent: FlowLayout?, position: Int, t: RiskInfo?): View {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.flow_item, parent, false)
        val tvName = view.findViewById<TextView>(R.id.tvName)
        // A null item or description shows an empty label.
        tvName.text = t?.description ?: ""
        return view
    }

    override fun onSelected(position: Int, view: View?) {
        // The parent is called before the null check, so its handling runs even when there is no
        // view to restyle.
        super.onSelected(position, view)
        if (view == null) {
            return
        }
        val img = view.findViewById<ImageView>(R.id.img)
        val tvName = view.findViewById<TextView>(R.id.tvName)

        tvName.setBackgroundResource(com.daltalix.common.R.drawable.flow_back_check)
        tvName.setTextColor(
            ContextCompat.getColor(
                view.context,
                com.daltalix.common.R.color.color_FF406F
            )
        )
        img.visibility = View.VISIBLE
    }

    override fun unSelected(position: Int, view: View?) {
        super.unSelected(position, view)
        if (view == null) {
            return
        }
        val img = view.findViewById<ImageView>(R.id.img)
        val tvName = view.findViewById<TextView>(R.id.tvName)

        tvName.setBackgroundResource(R.drawable.flow_back)

        tvName.setTextColor(
            ContextCompat.getColor(
                view.context,
                com.daltalix.common.R.color.color_4A4446
            )
        )
        img.visibility = View.GONE
    }

    /**
     * Indexes data directly, so a position beyond data.size throws.
     */
    override fun getItem(position: Int): RiskInfo {
        return data[position]
    }

    override fun getCount(): Int {
        return data.size
    }

    fun setNewData(list: List<RiskInfo>?) {
        data = list?.toMutableList() ?: mutableListOf()
        // Positions whose userRiskId is non-blank become selected; for userRiskId values [null,
        // "x", ""] the set is {1}.
        val selectedList = data.withIndex().mapNotNull {
            if (!it.value.userRiskId.isNullOrBlank()) {
                it.index
            } else {
                null
            }
        }.toSet()
        setSelectedList(selectedList)
    }

    fun setNewDatas(list: List<RiskInfo>?, selected: List<RiskInfo>?) {
        data = list?.toMutableList() ?: mutableListOf()

        // 选中与 selected 中 id 相同的条目
        val selectedList = data.withIndex().mapNotNull {
            var matched = false
            selected?.forEach { r ->
                if (it.value.id == r.id ) {
                    matched = true
                }
            }
            if (matched) {
                it.index
            } else {
                null
            }

        }.toSet()
        setSelectedList(selectedList)

    }

}
