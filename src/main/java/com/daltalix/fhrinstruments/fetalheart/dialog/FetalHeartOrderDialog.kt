/*
 * Shows a bottom-anchored list of FetalHeartHomeOrder packages with one row marked as selected,
 * plus skip and to_use buttons. setData and index must be set before initData runs, because the
 * list and the starting selection are handed to MyAdapter only there. Tapping a row calls
 * itemClickListener and then moves the selection, redrawing every row. Each button dismisses the
 * dialog and passes its own view to clickListener, so the caller tells the two buttons apart by
 * that view.
 */
package com.daltalix.fhrinstruments.fetalheart.dialog

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseDialog
import com.daltalix.common.utils.RvUtils
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.fetalheart.bean.FetalHeartHomeOrder

class FetalHeartOrderDialog : BaseDialog(R.layout.dialog_fetal_heart_order) {
    var mAdapter: MyAdapter? = null
    var list: MutableList<FetalHeartHomeOrder>? = null
    fun setData(data: MutableList<FetalHeartHomeOrder>?) {
        list = data
    }

    override fun dialogType(): Int {
        return 1
    }

    override fun initData(view: View) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        mAdapter = MyAdapter(R.layout.item_fetal_heart_order)
        // Copies the starting selection into the adapter, which reads only its own index when
        // binding rows.
        mAdapter!!.index = index
        RvUtils.with(context).adapter(mAdapter).dividerHeight(48).into(recyclerView)
        mAdapter?.setNewInstance(list)
        val window = dialog!!.window
        val params = window!!.attributes
        params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        window.attributes = params
        if (mAdapter != null) {
            // The selection moves only when itemClickListener is set, because refreshAdapter is
            // called inside that null check.
            mAdapter!!.setOnItemClickListener { adapter, _, position ->
                if (itemClickListener != null) {
                    val info = adapter.getItem(position) as FetalHeartHomeOrder
                    itemClickListener!!.itemClick(info, position)
                    refreshAdapter(info, position)
                }
            }
        }
        val skip = view.findViewById<TextView>(R.id.skip)
        skip.setOnClickListener { v ->
            dismiss()
            if (clickListener != null) {
                clickListener!!.onClick(skip)
            }
        }
        val toUse = view.findViewById<TextView>(R.id.to_use)
        toUse.setOnClickListener { v ->
            dismiss()
            if (clickListener != null) {
                clickListener!!.onClick(toUse)
            }
        }
    }

    /**
     * Position of the selected row; refreshAdapter keeps it in step with MyAdapter.index.
     */
    var index = 0

    class MyAdapter(layoutResId: Int) : BaseQuickAdapter<FetalHeartHomeOrder, BaseViewHolder>(layoutResId) {
        var index = 0

        override fun getItem(position: Int): FetalHeartHomeOrder {
            return super.getItem(position)
        }

        override fun convert(holder: BaseViewHolder, item: FetalHeartHomeOrder) {
            holder.setText(R.id.order_name, item.orderName)
            holder.setText(R.id.order_desc, item.packageDescription)
            Glide.with(context)
                .load(item.packageImageUrl)
                .centerCrop()
                .into(holder.getView<ImageView>(R.id.order_image))
            // The row's position is found from the item and compared with index to choose the
            // selected or unselected icon.
            val position = getItemPosition(item)
            val orderIsSelect: ImageView = holder.getView(R.id.order_is_select)
            if (position == index) {
                orderIsSelect.setImageResource(R.mipmap.fetal_heart_order_selected)
            } else {
                orderIsSelect.setImageResource(R.mipmap.fetal_heart_order_unselect)
            }

            // The type label starts hidden and is shown only when the dictionary lookup below
            // finds a name, so a recycled row does not keep an old label.
            holder.setGone(R.id.package_type, true)

            // Look up the package type name in the dictionary
            val dictionarys = BaseApplication.dictionaryList
            var registType2 = ""
            if (dictionarys != null) {
                for (i in dictionarys.indices) {
                    // Only the entry with this fixed id is searched. Its children map a value
                    // string to a display name, so packageType 2 is compared with "2", and a later
                    // matching child overwrites an earlier one.
                    if (dictionarys[i].id == "1367317660618067968") {
                        for (j in 0 until dictionarys[i].children.size) {
                            if (dictionarys[i].children[j]
                                    .value == item.packageType.toString()) {
                                registType2 = dictionarys[i].children[j].name
                            }
                        }
                    }
                }
            }
            if (registType2.isNotEmpty()) {
                holder.setVisible(R.id.package_type, true)
                holder.setText(R.id.package_type, registType2)
            }
        }
    }

    var itemClickListener: ItemClickListener? = null

    private fun refreshAdapter(select: FetalHeartHomeOrder?, position: Int) {
        // Tapping the row that is already selected changes nothing and skips the full redraw.
        // Otherwise both indices move, so the next bind draws the selected icon on the new row.
        if (position != index) {
            index = position
            mAdapter?.index = position
            mAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Shared by the skip and to_use buttons; it receives the tapped TextView after the dialog is
     * dismissed.
     */
    var clickListener: View.OnClickListener? = null
}
