/*
 * Rows of package line items showing a name, a quantity followed by its billing unit, and a price.
 * The unit comes from packageUnitMap, filled once per adapter in init from the shared dictionary
 * list. type chooses which price field is shown, and only main goods show one.
 */
package com.daltalix.fhrinstruments.shoppingmall.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.base.BaseApplication
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.shoppingmall.bean.PackageHospitalDetailList

class ProductDetailsTitleAdapter(var type: Int = 0) :
    BaseQuickAdapter<PackageHospitalDetailList, BaseViewHolder>(R.layout.activity_product_details_item_recyclerview) {
    override fun convert(
        holders: BaseViewHolder,
        packageHospitalDetailList: PackageHospitalDetailList,
    ) {
        holders.setText(R.id.name, packageHospitalDetailList.name)
        val quantity = packageHospitalDetailList.quantity
        // billingType is turned into a string key for the unit map, so a quantity of 3 whose
        // billing type maps to some unit name is shown as 3 followed by that name.
        holders.setText(R.id.quantity, "$quantity${packageUnitMap?.get(packageHospitalDetailList.billingType.toString()).toString()}")
        // type 0 shows totalPrice; any other type shows totalReprice, each falling back to "0"
        // when null.
        if (type==0) {
            if (packageHospitalDetailList.isMainGoods == 1) {
                holders.setText(
                    R.id.price,
                    packageHospitalDetailList.totalPrice ?: "0"
                )
                holders.setText(R.id.money_symbol, "¥")

            } else {
                // Both texts are cleared rather than left alone, so a recycled row does not keep
                // an earlier row's price and symbol.
                holders.setText(R.id.price, "")
                holders.setText(R.id.money_symbol, "")
            }
        }else{
            if (packageHospitalDetailList.isMainGoods == 1) {
                holders.setText(
                    R.id.price,
                    packageHospitalDetailList.totalReprice ?: "0"
                )
                holders.setText(R.id.money_symbol, "¥")

            } else {
                holders.setText(R.id.price, "")
                holders.setText(R.id.money_symbol, "")
            }
        }
    }

    /**
     * This has to stay above the init block: property initializers and init blocks run in
     * declaration order, so placing it below would replace the filled map with an empty one.
     */
    var packageUnitMap: MutableMap<String, String>? = mutableMapOf()

    init {
        // billing-type dictionary: value -> unit name
        val dictionaryList = BaseApplication.dictionaryList
        if (dictionaryList != null) {
            for (i in dictionaryList.indices) {
                // Only children of the entry with this id become value-to-name pairs, and a later
                // child with the same value replaces an earlier one.
                if (dictionaryList[i].id == "1368753516243456000") {
                    for (j in dictionaryList[i].children.indices) {
                        packageUnitMap?.put(dictionaryList[i].children[j].value!!, dictionaryList[i].children[j].name!!)
                    }
                }
            }
        }
    }
}
