/*
 * Provides the label tags for one comment row in the flow layout. Its own `data` list feeds
 * `getCount`, `getItem` and `getView`, not the empty list given to the superclass. In editable
 * mode (`isCheck` true) `onSelected` and `unSelected` switch a tag between the highlighted and
 * plain style; in read-only mode every tag is drawn highlighted and the selection callbacks change
 * nothing. `setNewData` and `setNewDatas` replace the list and reset the selection.
 */
package com.daltalix.fhrinstruments.main.me

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.daltalix.common.bean.ScoreLabels
import com.daltalix.fhrinstruments.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class CommentTitleAdapter(var isCheck: Boolean = true) :
    TagAdapter<ScoreLabels>(emptyList<ScoreLabels>()) {

    /**
     * Only the two setters in this class can replace the list, so the count and the items stay
     * consistent with what they installed.
     */
    var data = mutableListOf<ScoreLabels>()
        private set
    override fun getView(parent: FlowLayout?, position: Int, t: ScoreLabels?): View {
        val inflate = LayoutInflater.from(parent?.context)
            .inflate(R.layout.flow_title_item, parent, false)
        val tvName = inflate.findViewById<TextView>(R.id.tvName)
        // Read-only tags are drawn in the selected style from the start, because the selection
        // callbacks skip restyling in that mode.
        if (!isCheck) {
            tvName.setBackgroundResource(com.daltalix.common.R.drawable.flow_back_check)
            tvName.setTextColor(ContextCompat.getColor(inflate.context,com.daltalix.common.R.color.color_FF406F))
        }
         // A null label or item shows an empty tag.
         tvName.text = t?.label ?: ""
        return inflate
    }

    override fun getItem(position: Int): ScoreLabels {
      return data[position]
    }

    override fun getCount(): Int {
        return data.size
    }
    override fun onSelected(position: Int, view: View?) {
        super.onSelected(position, view)
        view?.let {
            // Only editable tags change style on selection.
            if (isCheck){
                val tvName =it.findViewById<TextView>(R.id.tvName)
                tvName.setBackgroundResource(com.daltalix.common.R.drawable.flow_back_check)
                tvName.setTextColor(ContextCompat.getColor(it.context,com.daltalix.common.R.color.color_FF406F))
            }
        }
    }

    override fun unSelected(position: Int, view: View?) {
        super.unSelected(position, view)
        view?.let {
            val tvName =it.findViewById<TextView>(R.id.tvName)
           // Only editable tags return to the plain style when deselected.
           if (isCheck){
               tvName.setBackgroundResource(com.daltalix.account.R.drawable.flow_back)
               tvName.setTextColor(ContextCompat.getColor(it.context,com.daltalix.common.R.color.textback_90))
           }
        }
    }

    fun setNewData(list: List<ScoreLabels>?) {
        data = list?.toMutableList() ?: mutableListOf()
        for (i in data){
            if (i.id.isNullOrBlank()){

            }
        }
        // Clears the selection so positions chosen in the previous list are not highlighted in the
        // new one.
        setSelectedList(emptySet<Int>())
    }
    fun setNewDatas(list: List<ScoreLabels>?,lists:List<MyCommonBean>?) {
        data = list?.toMutableList() ?: mutableListOf()
        // Only the indices of `lists` are used, not its contents, so a list of 2 entries selects
        // positions 0 and 1.
        val mutableListOf = lists?.mapIndexed { index, InfoBoolean ->
            index
        }?.toSet()
        setSelectedList(mutableListOf)
    }



}
