/*
 * Binds a doctor-service category row whose nested RecyclerView lists that category's packages
 * through a fresh PackageListAdapter. Clicks on a nested package are passed to one outer listener
 * as the package's position, id and category service id.
 */
package com.daltalix.fhrinstruments.main.mainpage

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.utils.RvUtils
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.main.bean.DoctorDetailListItem
import androidx.recyclerview.widget.RecyclerView
import android.widget.ImageView

class PackageListItemAdapter  : BaseQuickAdapter<DoctorDetailListItem, BaseViewHolder>(R.layout.activity_doctor_details_item){
    /**
     * Outer callback for nested package clicks, set directly or through setOnItemClick. While it
     * is null, clicks are ignored.
     */
    var setOnItemClickListener:setOnItemClickListener? = null;
    fun setOnItemClick(setOnItemClickListener:setOnItemClickListener){
        this.setOnItemClickListener = setOnItemClickListener
    }

    override fun convert(holder: BaseViewHolder, item: DoctorDetailListItem) {
        holder.setText(R.id.vipName,item.categoryService?.serviceName)
        holder.setText(R.id.vipTips,item.categoryService?.description)
        Glide.with(context)
            .load(item.categoryService?.imgUrl)
            .centerCrop()
            .placeholder(com.daltalix.common.R.mipmap.doctor_details_nodata)
            .error(com.daltalix.common.R.mipmap.doctor_details_nodata)
            .into(holder.getView<ImageView>(R.id.img))
        // A new inner adapter is built on every bind, so the nested list shows this item's
        // packageList. A null packageList leaves it with no rows.
        val packageListAdapter = PackageListAdapter()
        val recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
        RvUtils.with(context).adapter(packageListAdapter).into(recyclerView)
        packageListAdapter.setNewInstance(item.packageList?.toMutableList())
        // Here position indexes the nested package list, not this outer row, and null ids reach
        // the callback as empty strings.
        packageListAdapter.setOnItemClickListener { adapter, view, position ->
            val packageList = packageListAdapter.data[position]
            this@PackageListItemAdapter.setOnItemClickListener?.OnItemClickListener(
                position,
                packageList?.id?: "",
                packageList?.categoryServiceId?: ""
            );
        }

    }
}
