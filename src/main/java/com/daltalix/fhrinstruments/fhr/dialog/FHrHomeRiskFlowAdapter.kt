/*
 * Feeds Risk items into a tag flow layout, showing each risk's description and styling chosen tags
 * with a highlighted background, a highlight colour and a visible check image. The list passed to
 * TagAdapter is empty and is never read here, because getCount and getItem use the adapter's own
 * data. setNewData and setNewDatas replace that data and compute which indexes start selected,
 * either from a non-blank userRiskId or from an id match against a second list. The library then
 * calls onSelected and unSelected to restyle each tag.
 */
package com.daltalix.fhrinstruments.fhr.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.daltalix.account.R
import com.daltalix.account.bean.Risk
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class FHrHomeRiskFlowAdapter : TagAdapter<Risk>(emptyList()) {
    /**
     * The data is replaced as a whole only by the two setNewData methods, and every count and item
     * lookup reads it.
     */
    var data: MutableList<Risk> = mutableListOf()
        private set

    override fun getView(parent: FlowLayout?, position: Int, t: Risk?): View {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.flow_item, parent as ViewGroup?, false)
        val tvName: TextView = view.findViewById(R.id.tvName)
        // A null item or a null description shows as empty text, not "null".
        tvName.text = (t?.description ?: "")
        return view
    }

    /**
     * A selected tag gets the checked background, the highlight text colour and a visible check
     * image; unSelected reverses all three.
     */
    override fun onSelected(position: Int, view: View?) {
        super.onSelected(position, view)

        if (view == null) {
            return
        }

        val img: ImageView = view.findViewById(R.id.img)
        val tvName: TextView = view.findViewById(R.id.tvName)
        tvName.setBackgroundResource(com.daltalix.common.R.drawable.flow_back_check)
        //修改文字颜色
        tvName.setTextColor(ContextCompat.getColor(view!!.context,com.daltalix.common.R.color.color_FF406F));
        img.visibility = View.VISIBLE
    }

    override fun unSelected(position: Int, view: View?) {
        super.unSelected(position, view)
        if (view == null) {
            return
        }
        val img: ImageView = view.findViewById(R.id.img)
        val tvName: TextView = view.findViewById(R.id.tvName)
        tvName.setBackgroundResource(R.drawable.flow_back)
        //修改文字颜色
        tvName.setTextColor(ContextCompat.getColor(view!!.context,com.daltalix.common.R.color.color_4A4446));
        img.visibility = View.GONE
    }

    override fun getItem(position: Int): Risk {
        return data!![position]
    }

    override fun getCount(): Int {
        return data!!.size
    }

    /**
     * Example: for userRiskIds [null, "7", "  "] only index 1 is preselected, because null and
     * blank ids both count as unselected.
     */
    fun setNewData(list: List<Risk>?) {
        data = list?.toMutableList() ?: mutableListOf()
        val selected = mutableSetOf<Int>()
        data.forEachIndexed { index, risk ->
            if (risk.userRiskId?.isNotBlank() == true) {
                selected.add(index)
            }
        }
        setSelectedList(selected)
    }

    /**
     * Each item in list is compared by id with every item in lists. Example: list ids [a, b, c]
     * and lists ids [c, a] give the selection {0, 2}. Because the selection is a set, duplicate
     * ids in lists add an index only once. A null list gives empty data and no selection.
     */
    fun setNewDatas(list: List<Risk>?, lists: List<Risk>?) {
        data = list?.toMutableList() ?: mutableListOf()
        var selected = mutableSetOf<Int>()
        list?.forEachIndexed { i, risk ->
            lists?.forEach { item ->
                if (risk.id == item.id) {
                    selected.add(i)
                }
            }
        }
        setSelectedList(selected)
    }

}
