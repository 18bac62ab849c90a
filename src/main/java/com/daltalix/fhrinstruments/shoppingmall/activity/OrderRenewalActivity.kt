/*
 * Drives a screen for renewing an existing order. initData reads the order and hospital ids from
 * the intent, builds two lists and a map from billing type to unit name, then asks the view model
 * for renewal details. When those details arrive, observe fills the doctor header and the list of
 * the previous order's lines, restores item selections and shows the total. The pay button sends
 * the selected items through the view model. On success it opens FillOrderActivity; on error it
 * passes the error to CommonRenewalOptimization.
 */
package com.daltalix.fhrinstruments.shoppingmall.activity

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.utils.BigDecimalUtils
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityOrderRenewalBinding
import com.daltalix.fhrinstruments.shoppingmall.adapter.ProductDetailsRecyclerviewAdapter
import com.daltalix.fhrinstruments.shoppingmall.bean.AppOrderDetailBOOrder
import com.daltalix.fhrinstruments.shoppingmall.bean.Commodity
import com.daltalix.fhrinstruments.shoppingmall.bean.HospitalPackageDetailBOOrder
import com.daltalix.fhrinstruments.shoppingmall.bean.OrderRenewal
import com.daltalix.fhrinstruments.shoppingmall.bean.PackageHospitalDetail
import com.daltalix.fhrinstruments.shoppingmall.bean.PackageHospitalDetailList
import com.daltalix.fhrinstruments.shoppingmall.bean.PackageInfo
import com.daltalix.fhrinstruments.shoppingmall.bean.ShoppingCartOrPurchase
import com.daltalix.fhrinstruments.shoppingmall.bean.ShoppingCartPackageDetailList
import com.daltalix.fhrinstruments.shoppingmall.viewmodel.FillOrderViewModel
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class OrderRenewalActivity :
    BaseVMActivity<ActivityOrderRenewalBinding , FillOrderViewModel>(ActivityOrderRenewalBinding::inflate), View.OnClickListener {
    var commodity: Commodity? = null
    var packageInfo: PackageInfo? = null

    override fun observe() {
        super.observe()
        // Runs on each renewal-detail emission and replaces the screen state from it. It relies on
        // initData having already created shoppingCartPackageDetailList.
        mViewModel.orderRenewalLiveData.observe(this, Observer {
            orderRenewal = it

            appOrderDetailBO = orderRenewal?.appOrderDetailBO

            binding.doctorName.text = appOrderDetailBO?.doctorName
            binding.doctorPosition.text = appOrderDetailBO?.doctorPosition
            binding.doctorDepartmentName.text = appOrderDetailBO?.doctorDepartmentName
            binding.hospitalName.text = appOrderDetailBO?.hospitalName
            binding.shoppingTitle.text = appOrderDetailBO?.orderName

            Glide.with(this).load(appOrderDetailBO?.doctorImageUrl)
                .error(com.daltalix.common.R.mipmap.doctor_question)
                .placeholder(com.daltalix.common.R.mipmap.doctor_question)
                .into(binding.qmuiradiusImageview)
            Glide.with(this).load(appOrderDetailBO?.packageImageUrl)
                .into(binding.qmuiradiusImageviews)


            shoppingCartPackageDetailList.clear()
            // The `!!` means a response without appOrderDetailBO throws here. Clearing and
            // refilling this list, rather than assigning a new one, keeps the instance that
            // commonAdapterShopping was built on, so notifyDataSetChanged shows the new lines.
            shoppingCartPackageDetailList.addAll(appOrderDetailBO!!.shoppingCartPackageDetailList)
            val list =
                shoppingCartPackageDetailList.firstOrNull { it.commodityId == "1374252011213688832" }
            // The old deposit is the price of the line whose commodityId equals the fixed id. It
            // falls back to "0" when there is no such line or it has no price.
            oldDepositPrise = list?.price ?: "0"
            binding.oldDeposit.text = list?.price ?: "0"
            commonAdapterShopping?.notifyDataSetChanged()


            hospitalPackageDetailBOOrder = orderRenewal?.hospitalPackageDetailBO
            packageInfo = hospitalPackageDetailBOOrder?.packageInfo
            packageHospitalDetailListOrders =
                hospitalPackageDetailBOOrder?.packageHospitalDetailList
            // Restores selections, flattens the groups and updates the total, in that order,
            // before the doctor section is shown or hidden.
            setPackageHospitalDetailListOrderss(packageHospitalDetailListOrders)

            if (appOrderDetailBO?.doctorId == null) {
                binding.llDoctor.visibility = View.GONE
            } else {
                binding.llDoctor.visibility = View.VISIBLE
            }

        })

        mViewModel.shoppingCartOrPurchaseErrorLiveData.observe(this, Observer {
            // Unwraps the error value and passes it on with the view model and the hospital id, or
            // an empty string when no id was passed in.
            CommonRenewalOptimization(this, mViewModel, it!!, hospitalId ?: "")
        })

        //保存购物车或立即购买
        mViewModel.shoppingCartOrPurchaseLiveData.observe(this, Observer {
            // The success value is cast to String and handed to FillOrderActivity together with
            // hospitalId.
            FillOrderActivity.start(this, it as String, hospitalId)
        })

        //取消退款审核
        mViewModel.closeLiveM0004Data.observe(this, Observer {
            // Shows a toast only for a true result; false does nothing.
            if (it) {
                toast("取消退款审核成功")
            }
        })
    }

    var hospitalPackageDetailBOOrder: HospitalPackageDetailBOOrder? = null

    var appOrderDetailBO: AppOrderDetailBOOrder? = null
    var orderRenewal: OrderRenewal? = null
    var commonAdapterShopping: CommonAdapter<*>? = null
    var packageHospitalDetails: MutableList<PackageHospitalDetailList>? = null
    lateinit var shoppingCartPackageDetailList: MutableList<ShoppingCartPackageDetailList>
    var packageHospitalDetailListOrders: List<PackageHospitalDetail>? = null
    var commonAdapter2: CommonAdapter<*>? = null
    var commonAdapter: CommonAdapter<*>? = null
    var packageId: String? = null
    var packageUnitMap: Map<String, String>? = null
    var oldDepositPrise: String? = null

    /**
     * Sets the initial selection per group. If any of the previous order's lines matches a detail
     * id, only the matching details are marked. Otherwise, the first item of each group is marked
     * when its checkType is 1. Does nothing when the list is null or empty.
     */
    fun setPackageHospitalDetailListOrderss(packageHospitalDetailListOrders: List<PackageHospitalDetail>?) {
        if (packageHospitalDetailListOrders != null && packageHospitalDetailListOrders.isNotEmpty()) {
            for (i in packageHospitalDetailListOrders.indices) {
                if (selectRenewal()) {
                    for (list in shoppingCartPackageDetailList) {
                        for (packageHospitalDetailList in packageHospitalDetailListOrders[i].packageHospitalDetailList) {
                            if (packageHospitalDetailList.id == list.packageHospitalId) {
                                packageHospitalDetailList.isSelect = true
                            }
                        }
                    }
                } else {
                    if (packageHospitalDetailListOrders[i].packageHospitalDetailList[0].checkType == 1) {
                        packageHospitalDetailListOrders[i].packageHospitalDetailList[0].isSelect =
                            true
                    }
                }

                // Tags each item with the index of its group and appends it to
                // packageHospitalDetails, which is never cleared here, so a second emission adds
                // to the earlier items.
                for (j in packageHospitalDetailListOrders[i].packageHospitalDetailList.indices) {
                    packageHospitalDetailListOrders[i].packageHospitalDetailList[j].collectionType =
                        i
                    packageHospitalDetails!!.add(packageHospitalDetailListOrders[i].packageHospitalDetailList[j])
                }
            }
            // Gives the adapter a mutable copy of the group list. The items are the same objects,
            // so selection changes in the adapter reach the objects setTotalPrice reads.
            productDetailsRecyclerviewAdapter?.setNewInstance(packageHospitalDetailListOrders.toMutableList())
            setTotalPrice()
        }

    }

    /**
     * Returns true when any previous order line's packageHospitalId equals the id of any detail in
     * any group. return@forEach exits only the innermost lambda call, so the scan goes on, but the
     * result stays true once set.
     */
    fun selectRenewal(): Boolean {
        var boolean = false
        packageHospitalDetailListOrders?.forEach {
            shoppingCartPackageDetailList.forEach { shoppinglist ->
                it.packageHospitalDetailList.forEach { packagelist ->
                    if (packagelist.id == shoppinglist.packageHospitalId) {
                        boolean = true
                        return@forEach
                    }
                }
            }
        }
        return boolean
    }

    /**
     * Sends checkType 0 items (base services) and checkType 2 items (required, always priced)
     * always, and other items only when selected. The
     * request flag is always 1, whatever is passed in.
     */
    fun addShoppingCart(flag: Int) {
        val shoppingCartOrPurchase = ShoppingCartOrPurchase()
        shoppingCartOrPurchase.categoryServiceId = packageInfo?.categoryServiceId
        shoppingCartOrPurchase.doctorId = appOrderDetailBO?.doctorId //获取医生信息
        shoppingCartOrPurchase.hospitalId = appOrderDetailBO?.hospitalId
        shoppingCartOrPurchase.flag = 1
        // The package comes from the previous order rather than the intent, and parentId links the
        // new request to that order.
        shoppingCartOrPurchase.packageId = appOrderDetailBO?.packageId
        shoppingCartOrPurchase.parentId = appOrderDetailBO?.id

        val list = ArrayList<PackageHospitalDetailList>()
        // A null group list yields an empty request list.
        for (packageHospitalDetail in packageHospitalDetailListOrders ?: ArrayList()) {
            for (packageHospitalDetailList in packageHospitalDetail.packageHospitalDetailList) {
                if (packageHospitalDetailList.checkType == 0 || packageHospitalDetailList.checkType == 2) { //判断基础服务
                    list.add(packageHospitalDetailList)
                } else {
                    if (packageHospitalDetailList.isSelect) {
                        list.add(packageHospitalDetailList)
                    }
                }
            }
        }
        shoppingCartOrPurchase.packageHospitalDetailList = list
        mViewModel.saveShoppingCartOrPurchase(shoppingCartOrPurchase)
    }

    override fun initData() {
        setTopTitle("续租")
        setToptitleBack(getColorExt(R.color.white))

        // Must be created before any emission reaches setPackageHospitalDetailListOrderss, which
        // appends to it with `!!`.
        packageHospitalDetails = ArrayList<PackageHospitalDetailList>()

        orderId = intent.getStringExtra("orderId")
        packageId = intent.getStringExtra("packageId")
        hospitalId = intent.getStringExtra("hospitalId")

        shoppingCartPackageDetailList = ArrayList<ShoppingCartPackageDetailList>()
        // Starts the fetch before the adapters exist. observe tolerates a null
        // commonAdapterShopping, but it still needs the list created on the line above.
        mViewModel.getRenewPackageDetail(orderId)

        commonAdapterShopping = object : CommonAdapter<ShoppingCartPackageDetailList>(
            this,
            R.layout.activity_product_details_item_recyclerview,
            shoppingCartPackageDetailList
        ) {
            protected override fun convert(
                holder: ViewHolder,
                model: ShoppingCartPackageDetailList,
                position: Int
            ) {
                holder.setText(R.id.name, model.commodityName)
                // Builds the quantity label from the quantity plus the unit name for its billing
                // type. For example, quantity 3 with a billing type found in packageUnitMap as
                // "box" shows "3box"; an unmapped type shows just "3".
                holder.setText(
                    R.id.quantity,
                    model.quantity.toString() + (packageUnitMap?.get(model.billingType.toString()) ?: "")
                )
                holder.setText(R.id.money_symbol, "")
            }
        }
        val linearLayoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = commonAdapterShopping

        binding.tvGoPay.setOnClickListener(this)

        // Declared as a read-only Map, so it is cast to MutableMap to fill it. It maps each child
        // value to its name from the dictionary entry with the fixed id, and the `!!` makes a
        // child missing either field throw.
        packageUnitMap = LinkedHashMap<String, String>()
        if (BaseApplication.dictionaryList != null) {
            for (i in BaseApplication.dictionaryList!!.indices) {
                if (BaseApplication.dictionaryList!![i].id == "1368753516243456000") {
                    for (j in BaseApplication.dictionaryList!![i].children.indices) {
                        (packageUnitMap as MutableMap<String, String>?)?.put(
                            BaseApplication.dictionaryList!!.get(i).children.get(j).value!!,
                            BaseApplication.dictionaryList!!.get(i).children.get(j).name!!
                        )
                    }
                }
            }
        }

        productDetailsRecyclerviewAdapter = ProductDetailsRecyclerviewAdapter(1)
        // Lets the adapter trigger a total recount, for example after a selection changes.
        productDetailsRecyclerviewAdapter!!.setTotalPrices(object : ProductDetailsRecyclerviewAdapter.TotalPrice {
            override fun setTotalPrice() {
                this@OrderRenewalActivity.setTotalPrice()
            }

        })

        RvUtils.with(this).adapter(productDetailsRecyclerviewAdapter)
            .into(binding?.recyclerViews)
    }

    @JvmField
    var orderId: String? = null
    @JvmField
    var hospitalId: String? = null

    /**
     * Puts only orderId and hospitalId into the intent, so packageId read in initData is null for
     * screens opened this way.
     */
    companion object {
        @JvmStatic
        fun start(context: Context?, orderId: String?, hospitalId: String?) {
            val intent = Intent(context, OrderRenewalActivity::class.java)
                .putExtra("orderId", orderId).putExtra("hospitalId", hospitalId)
            context?.startActivity(intent)
        }
    }

    private var oldSelect = 0;
    private var totalPrice = "0.00"//合计总额

    /**
     * Restarts from "0.00" and adds the reprice of every item that has checkType 2 or is selected,
     * plus the reprice of each of its children; a null reprice counts as "0". For example, an item
     * at 100 with children at 20 and 30 adds 150. It requires packageHospitalDetailListOrders to
     * be non-null.
     */
    fun setTotalPrice() {
        totalPrice = "0.00"
        for (packageHospitalDetail in packageHospitalDetailListOrders!!) {
            for (packageHospitalDetailList in packageHospitalDetail.packageHospitalDetailList) {
                if (packageHospitalDetailList.checkType == 2 || packageHospitalDetailList.isSelect) {
                    totalPrice = BigDecimalUtils.add(
                        totalPrice,
                        "" + (packageHospitalDetailList.reprice ?: "0"))

                    packageHospitalDetailList.children?.forEach {
                        totalPrice = BigDecimalUtils.add(totalPrice, "" + (it?.reprice ?: "0"))
                    }
                }
            }
        }
        binding.price.text = totalPrice
    }

    var productDetailsRecyclerviewAdapter: ProductDetailsRecyclerviewAdapter? = null
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_go_pay -> {
                // The argument is ignored, because addShoppingCart always sends flag 1.
                addShoppingCart(1)
            }
        }
    }

    override fun viewModelClass(): Class<FillOrderViewModel> {
        return FillOrderViewModel::class.java
    }

}
