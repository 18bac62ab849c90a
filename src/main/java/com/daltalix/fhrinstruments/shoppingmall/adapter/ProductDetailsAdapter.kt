/*
 * Binds selectable package items, each with an image, a selection icon and a nested list showing
 * the item followed by its children, with summed prices. checkType decides selection: 1 allows one
 * selected item per collectionType, 2 is always selected and marked must-have, 3 toggles freely,
 * and 0 ignores taps. After a selection change the whole list is rebound, and the TotalPrice
 * callback, if set, is asked to recompute. hasPrevious and hasNext read the neighbours' selection
 * so that adjacent selected rows share one rounded pink block. Package unit names are read from
 * the app dictionary into packageUnitMap when the adapter is built.
 */
package com.daltalix.fhrinstruments.shoppingmall.adapter

import android.util.Log
import android.view.MotionEvent
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.utils.RvUtils
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.shoppingmall.bean.PackageHospitalDetailList
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import java.text.DecimalFormat

/**
 * type is handed on unchanged to each row's ProductDetailsTitleAdapter.
 */
class ProductDetailsAdapter(var type: Int = 0) :
    BaseQuickAdapter<PackageHospitalDetailList, BaseViewHolder>(R.layout.activity_product_details_item, null) {
    /**
     * Replaced on every convert call, so it holds only the nested adapter of the most recently
     * bound row.
     */
    var productDetailsTitleAdapter: ProductDetailsTitleAdapter? = null
    var totalPrice: TotalPrice? = null
    /**
     * Maps dictionary value to display name.
     */
    var packageUnitMap: MutableMap<String, String>? = mutableMapOf()

    init {
        //套餐单位字典
        BaseApplication.dictionaryList?.let { list ->
            for (i in list.indices) {
                // Only the entry with this fixed id is read; a child lacking a value or name
                // throws a NullPointerException at the !! calls, and a repeated value keeps the
                // last name.
                if (list[i].id == "1368753516243456000") {
                    for (j in list[i].children.indices) {
                        val value = list[i].children[j].value
                        val name = list[i].children[j].name
                        packageUnitMap?.put(value!!, name!!)
                    }
                }
            }
        }

    }

    fun setTotalPrices(totalPrice: TotalPrice) {
        this.totalPrice = totalPrice
    }

    interface TotalPrice {
        fun setTotalPrice()
    }

    override fun convert(holder: BaseViewHolder, item: PackageHospitalDetailList) {
        val recyclerView = holder.itemView.findViewById<RecyclerView>(R.id.recyclerView)
        val qmuiRadiusImageView = holder.itemView.findViewById<QMUIRadiusImageView>(R.id.qmuiradiusImageview)
        Glide.with(qmuiRadiusImageView)
            .load(item.imageUrl)
            .apply(RequestOptions.centerCropTransform())
            .error(com.daltalix.common.R.mipmap.product_skeleton_img)
            .placeholder(com.daltalix.common.R.mipmap.product_skeleton_img)
            .into(qmuiRadiusImageView)

        // must_have is hidden first, so only checkType 2 rows show it again, even after a row is
        // recycled.
        holder.setVisible(R.id.must_have, false)

        val reBack = holder.getView<RelativeLayout>(R.id.re_back)

        //设置Item样式
        if (item.checkType == 2 || item.isSelect) {


            // Corner shape follows the neighbours: for example, a selected previous row with an
            // unselected next row gives bottom-only rounding that closes the block, and no
            // selected neighbour gives all four corners rounded.
            if (hasPrevious(holder.adapterPosition) && hasNext(holder.adapterPosition)) {
                // 前后相邻元素都已选中
                holder.setBackgroundResource(
                    R.id.re_back,
                    com.daltalix.common.R.drawable.bg_fff7f8_left_right_8_round
                )
            } else if (hasPrevious(holder.adapterPosition) && !hasNext(holder.adapterPosition)) {
                // 仅前一个元素已选中
                holder.setBackgroundResource(R.id.re_back, com.daltalix.common.R.drawable.bg_fff7f8_bottom_8_round)
            } else if (!hasPrevious(holder.adapterPosition) && hasNext(holder.adapterPosition)) {
                // 仅后一个元素已选中
                holder.setBackgroundResource(R.id.re_back, com.daltalix.common.R.drawable.bg_fff7f8_top_8_round)
            } else if (!hasPrevious(holder.adapterPosition) && !hasNext(holder.adapterPosition)) {
                // 前后相邻元素都未选中
                holder.setBackgroundResource(R.id.re_back, com.daltalix.common.R.drawable.bg_fff7f8_8_round)
            } else {
                holder.setBackgroundResource(R.id.re_back, com.daltalix.common.R.drawable.bg_fff7f8_8_round)
            }

        } else {
            // Unselected optional rows drop the pink background entirely.
            reBack.background = null
        }

        if (item.checkType == 1) {
            holder.setImageResource(
                R.id.checkbox,
                if (item.isSelect) R.mipmap.danxuan else R.mipmap.danxuan2
            )
        } else if (item.checkType == 2) {
            // Must-have items are forced selected while binding, so hasNext, hasPrevious and later
            // reads of isSelect count them as selected.
            item.isSelect = true
            holder.setVisible(R.id.must_have, true)
            holder.setImageResource(R.id.checkbox, R.mipmap.bixuan)
        } else if (item.checkType == 3) {
            holder.setImageResource(
                R.id.checkbox,
                if (item.isSelect) R.mipmap.kexuan else R.mipmap.kexuan2
            )
        }

        holder.itemView.setOnClickListener {
            //单选
            if (item.checkType == 1) {
                // For example, tapping B while A in the same collectionType is selected clears A
                // and selects B; only the first other selected item is cleared.
                val getSelectList= data?.filter { item.collectionType ==it.collectionType  }?.  //根据集合类型分类数据
                filter { it.isSelect&&
                (it.id != item.id) }//找出被选中且不是自己的数据
                if (getSelectList==null||getSelectList.isEmpty()){
                    item.isSelect =true
                } else {
                    getSelectList[0].isSelect =false
                    item.isSelect =true
                }
                // Rebinds every row, so the neighbours' background corners and icons are redrawn
                // for the new selection.
                notifyDataSetChanged()
                if (totalPrice != null) {
                    totalPrice?.setTotalPrice()
                    return@setOnClickListener
                }
            } else if (item.checkType != 0 && item.checkType != 2) {
                // Type-3 items, and any checkType other than 0, 1 and 2, flip their selection on
                // each tap.
                item.isSelect = !item.isSelect
                notifyDataSetChanged()
                if (totalPrice != null) {
                    totalPrice?.setTotalPrice()
                }
            }
        }

        // The nested list holds the item first and then its children; builderModelValue runs
        // before it so the first entry already carries the summed totals.
        val mList = ArrayList<PackageHospitalDetailList>()
        builderModelValue(item)
        mList.add(item)

        if (item.children != null) {
            for (i in item.children!!.indices) {
                mList.add(item.children!![i])
            }
        }
        // A new nested adapter is built on every bind, with the list and layout set up through
        // RvUtils.
        productDetailsTitleAdapter = ProductDetailsTitleAdapter(type)
        productDetailsTitleAdapter!!.setNewInstance(mList)
        RvUtils
            .with(context)
            .adapter(productDetailsTitleAdapter)
            .into(recyclerView)

        // The nested list would otherwise consume taps, so a finger lift is forwarded as a click
        // on the row, which runs the selection logic above.
        recyclerView.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                holder.itemView.performClick()
            }
            // 必须 return false 事件才会传下去给子View
            return@setOnTouchListener false
        }
    }

    /**
     * 汇总主商品及子商品的价格
     */
    private fun builderModelValue(HomeBeanList: PackageHospitalDetailList) {

        // These locals shadow the totalPrice callback field and hold only the float sums.
        var totalPrice = 0.0f
        var totalReprice = 0.0f

        var price: Float = priceToFloat(HomeBeanList?.price)
        var repricer: Float = priceToFloat(HomeBeanList?.reprice)

        // Only the parent is marked as main goods; its children are summed but not marked.
        HomeBeanList.isMainGoods = 1

        // For example, a parent price of "100" with children "20" and "30.5" gives a totalPrice of
        // "150.50"; a missing or unparsable price adds 0.
        HomeBeanList?.children?.forEach {

            val subPrice = priceToFloat(it?.price)
            val subRepricer = priceToFloat(it?.reprice)

            price += subPrice
            repricer += subRepricer


        }

        totalPrice = price
        totalReprice = repricer

        HomeBeanList.totalPrice = priceToString(totalPrice)
        HomeBeanList.totalReprice = priceToString(totalReprice)
    }


    /**
     * 描述：保留2位小数，结果为【.00】时返回 0.00
     */
    private fun priceToString(price: Float): String {
        Log.e("priceToString",""+price)
        // Always two decimals with DecimalFormat's default half-even rounding, so 12.5f becomes
        // "12.50" and 3f becomes "3.00".
        val df = DecimalFormat("0.00")
        var format = df.format(price)
        if ( format ==".00"){
            format = "0.00"
        }
        return if (null != format) {
            format
        } else {
            ""
        }
    }

    /**
     * 解析价格，无法解析时返回 0
     */
    private fun priceToFloat(price: String?): Float {
        // A null string returns 0f, and an unparsable one such as "abc" also returns 0f after its
        // stack trace is printed.
        var price1 = 0f
        if (price != null) {
            try {
                price1 = price.toFloat()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return price1
    }


    /**
     * 判断指定 position 的下一个元素是否由值
     * @param position 查询指定元素下标
     */
    fun hasNext(position: Int): Boolean {
        // With five items, position 3 checks data[4] and position 4 returns false, as does any
        // negative position.
        if (position < 0 || position >= data.size - 1) {
            return false
        } else {
            return data[position + 1].isSelect || data[position + 1].checkType == 2
        }
    }

    /**
     * 判断指定 position 的上一个元素是否由值
     * @param position 查询指定元素下标
     */
    fun hasPrevious(position: Int): Boolean {
        // Position 0 and positions at or past data.size return false; otherwise the row above
        // counts if it is selected or must-have.
        if (position <= 0 || position >= data.size) {
            return false
        } else {
            return data[position - 1].isSelect || data[position - 1].checkType == 2
        }
    }


}
