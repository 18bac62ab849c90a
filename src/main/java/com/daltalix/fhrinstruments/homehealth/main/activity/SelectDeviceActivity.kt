/*
 * Shows home health device categories as tabs over a ViewPager, either all of them or just one.
 * Callers launch it through the static start helpers, which pack a category code and optional
 * order details into Intent extras. initData reads these back, builds a fixed catalog of
 * categories, filters it by the code, and passes the result to SelectDeviceAdapter. The order
 * fields are copied onto the adapter before it is attached to the ViewPager.
 */
package com.daltalix.fhrinstruments.homehealth.main.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.daltalix.common.R
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.bean.DictionaryChildren
import com.daltalix.fhrinstruments.databinding.ActivitySelectDeviceBinding
import com.daltalix.fhrinstruments.homehealth.main.adapter.SelectDeviceAdapter
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

@Deprecated("旧版, lib-device: ")
class SelectDeviceActivity :
    BaseVMActivity<ActivitySelectDeviceBinding, HomeHealthViewModel>(ActivitySelectDeviceBinding::inflate) {

    companion object {
        @JvmStatic
        fun start(context: Context?, type: Int? = 0, code: Int = 0, typeName: String? = null) {
            val intent = Intent(context, SelectDeviceActivity::class.java)
                .putExtra("type", type)
            // An empty or null typeName is not stored, so the activity reads null for it.
            typeName?.takeIf { it.isNotEmpty() }?.let {
                intent.putExtra("typeName", it)
            }
            // A result is requested only when the caller is a FragmentActivity and code is
            // nonzero. For example, start(ctx, 3) with the default code 0 falls through to a plain
            // startActivity call. A null context launches nothing.
            if (context is FragmentActivity && code != 0) {
                context.startActivityForResult(intent, code)
            } else {
                context?.startActivity(intent)
            }
        }

        /**
         * Unlike the other overload, this one sends no typeName, so the adapter receives null for
         * it.
         */
        @JvmStatic
        fun start(
            context: Context?,
            type: Int? = 0,
            code: Int = 0,
            orderId: String?,
            equipmentId: String?,
            commodityId: String?,
            packageType: Int?
        ) {
            val intent = Intent(context, SelectDeviceActivity::class.java)
                .putExtra("type", type)
                .putExtra("orderId", orderId)
                .putExtra("equipmentId", equipmentId)
                .putExtra("commodityId", commodityId)
                .putExtra("packageType", packageType)
            if (context is FragmentActivity && code != 0) {
                context.startActivityForResult(intent, code)
            } else {
                context?.startActivity(intent)
            }
        }
    }

    /**
     * 0 显示全部设备
     * 1 胎心监护仪
     * 2 血糖
     * 3 体脂体重
     * 4 血压
     * 5 体温
     * 6 血氧
     * 8 产后康复仪
     * 9 胎心仪
     * 11 黄疸仪
     */
    var type: Int = 0
    var typeName: String? = null
    var selectDeviceAdapter: SelectDeviceAdapter? = null
    //订单ID
    var orderId: String? = null

    //设备ID
    var equipmentId: String? = null

    var orderType: Int? = 0

    //套餐ID
    var commodityId: String? = null

    var packageType: Int? = null

    /**
     * The full category catalog, filled in initData. Its insertion order is the tab order.
     */
    var stringList: MutableList<DictionaryChildren>? = null
    override fun viewModelClass(): Class<HomeHealthViewModel> =HomeHealthViewModel::class.java

    override fun initData() {
        setTopTitle(R.string.select_device)
        setToptitleBack(resources.getColor(com.daltalix.fhrinstruments.R.color.white))

        stringList = mutableListOf()
        intent.run {
            // The qualified this is needed because, inside intent.run, a bare type would resolve
            // to Intent's own MIME type property.
            this@SelectDeviceActivity.type = intent.getIntExtra("type", 0)
            typeName = intent.getStringExtra("typeName")
        }

        // Entries are added in display order, not value order, so blood glucose ("2") comes after
        // body fat ("3").
        DictionaryChildren().run {
            name = "胎心监护仪"
            value = "1"
            stringList?.add(this)
        }
        DictionaryChildren().run {
            name = "体脂体重"
            value = "3"
            stringList?.add(this)
        }
        DictionaryChildren().run {
            name = "血糖"
            value = "2"
            stringList?.add(this)
        }
        DictionaryChildren().run {
            name = "血压"
            value = "4"
            stringList?.add(this)
        }
        DictionaryChildren().run {
            name = "体温"
            value = "5"
            stringList?.add(this)
        }
        DictionaryChildren().run {
            name = "血氧"
            value = "6"
            stringList?.add(this)
        }
        DictionaryChildren().run {
            name = "产后康复仪"
            value = "8"
            stringList?.add(this)
        }
        DictionaryChildren().run {
            name = "胎心仪"
            value = "9"
            stringList?.add(this)
        }
        DictionaryChildren().run {
            name = "黄疸仪"
            value = "11"
            stringList?.add(this)
        }
        // Code 0 keeps all nine entries and shows the tab strip. Any other code is compared as a
        // string with each value. For example, 4 matches only "4" (blood pressure), giving one
        // page with the tabs hidden. A code not in the catalog, such as 7, gives an empty list.
        val filterList = if (type == 0) {
            binding.tab.visibility = View.VISIBLE;
            stringList
        } else {
            binding.tab.visibility = View.GONE;
            stringList?.filter {
                type.toString() == it.value
            }?.toMutableList()

        }
        selectDeviceAdapter = SelectDeviceAdapter(supportFragmentManager, filterList, typeName)
        orderId = intent.getStringExtra("orderId")
        selectDeviceAdapter?.orderId = orderId
        equipmentId = intent.getStringExtra("equipmentId")
        selectDeviceAdapter?.equipmentId = equipmentId
        commodityId = intent.getStringExtra("commodityId")
        selectDeviceAdapter?.commodityId = commodityId
        // When the extra is missing, this reads 0, which is what the adapter receives.
        packageType = intent.getIntExtra("packageType", 0)
        selectDeviceAdapter?.packageType = packageType ?: 0
        binding.vp.adapter = this.selectDeviceAdapter

        //给tab分配适配器
        binding.tab.setupWithViewPager(binding.vp)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
    }

}
