/*
 * Shows one shop order's details and offers the actions its status allows. initData reads the
 * order id from the launching intent, builds unit and payment lookup maps from the application's
 * dictionary list, sets up the item list adapter and asks FillOrderViewModel for the order.
 * observe then reacts to the view model's LiveData: it copies the returned items into the
 * adapter's backing list and calls setData, which fills the views and ends with setStatus.
 * setStatus rewires the bottom buttons for each status code. Cancel, refund, receipt and renewal
 * requests go back through the view model, and event-bus messages close or reload the screen.
 */
package com.daltalix.fhrinstruments.shoppingmall.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.ext.getDrawableExt
import com.daltalix.common.utils.ClickUtils
import com.daltalix.common.utils.DialogUtils
import com.daltalix.common.utils.PermissionsUtils
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.simpleSecondsTips
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityOrderDetailsBinding
import com.daltalix.fhrinstruments.main.me.CommentActivity
import com.daltalix.fhrinstruments.main.me.VipRefundReasonActivity
import com.daltalix.fhrinstruments.shoppingmall.bean.AppOrderDetail
import com.daltalix.fhrinstruments.shoppingmall.bean.InsertOrEdit
import com.daltalix.fhrinstruments.shoppingmall.bean.PackageDetai
import com.daltalix.fhrinstruments.shoppingmall.viewmodel.FillOrderViewModel
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Implements View.OnClickListener so initViews can register the activity on three buttons. Any of
 * those buttons that setStatus later gives its own lambda no longer reaches onClick.
 */
class OrderDetailsActivity :
    BaseVMActivity<ActivityOrderDetailsBinding, FillOrderViewModel>(ActivityOrderDetailsBinding::inflate), View.OnClickListener {

    /**
     * Read from the "orderId" extra in initData and passed unchanged to reloads, refund config,
     * renewal and phone lookups. It is null if the extra is missing.
     */
    var orderId: String? = null
    /**
     * Holds the single AppOrderDetail last delivered by the view model. It is null until the first
     * result, and several click handlers dereference it with !!.
     */
    var appOrderDetailList: AppOrderDetail? = null
    /**
     * The same list object is handed to commonAdapterShopping. It is cleared and refilled in place
     * on each load, so replacing it with a new list would leave the adapter showing the old one.
     */
    var shoppingCartPackageDetailList: MutableList<PackageDetai>? = null
    var commonAdapterShopping: CommonAdapter<*>? = null

    /**
     * Copied from depositeFlag in setData each time an order arrives.
     */
    var isZuling = false
    /**
     * Name of the dictionary child whose value matches the order's packageType, found in setData.
     * It is also forwarded to VipRefundReasonActivity and CommentActivity. If no child matches, it
     * keeps its previous value.
     */
    var packageTypeString: String? = null
    /**
     * Maps a dictionary child value to its name for the entry matched by id in initData. It is
     * keyed by billingType as a string and supplies the unit suffix for quantities.
     */
    var packageUnitMap: MutableMap<String, String>? = null
    /**
     * Same kind of value-to-name map for payment types, looked up by paymentType in setData.
     */
    var paymentMap: MutableMap<String, String>? = null

    /**
     * setStatus later replaces some of these listeners with lambdas, depending on the order
     * status.
     */
    private fun initViews() {
        binding.tvRefund.setOnClickListener(this)
        binding.goXuzu.setOnClickListener(this)
        binding.tvCannel.setOnClickListener(this)
    }

    /**
     * Every subscription here is bound to this activity's lifecycle, so callbacks stop once it is
     * destroyed.
     */
    override fun observe() {
        super.observe()
        val mViewModel = mViewModel
        // A true value from the view model closes the screen; false is ignored.
        mViewModel.closeLiveData.observe(this) {
            if (it) {
                finish()
            }
        }
        mViewModel.appOrderDetailLiveData.observe(this) {
            if (it != null) {
                appOrderDetailList = it
                // Clearing first keeps repeated loads, such as those triggered by
                // order_details_refresh, from duplicating rows.
                shoppingCartPackageDetailList?.clear()
                // Copies each non-null item except the one whose commodityId equals the fixed id.
                // For example, with three items where the second has that id, the list shows the
                // first and the third.
                appOrderDetailList?.shoppingCartPackageDetailList?.withIndex()?.withIndex()?.forEachIndexed { index, _ ->
                    if (appOrderDetailList?.shoppingCartPackageDetailList?.get(index) ?.commodityId != "1374190685049196544") {
                        if (appOrderDetailList?.shoppingCartPackageDetailList?.get(index) != null) {
                            shoppingCartPackageDetailList?.add(appOrderDetailList!!.shoppingCartPackageDetailList!![index])
                        }
                    }
                }
                // Only an order with a non-null item list is rendered. Otherwise the screen keeps
                // whatever it showed before.
                if (appOrderDetailList?.shoppingCartPackageDetailList != null) {
                    appOrderDetailList?.apply {
                        // The title-bar link to the service order list appears only for
                        // packageType 1, a status other than 1 and a non-empty price. For example,
                        // packageType 1, status 4 and price "99" shows it.
                        if (packageType == 1 && status != 1 && !TextUtils.isEmpty(price)) {
                            setRightText("服务单", Color.parseColor("#FF406F")) {
                                ServiceOrderListActivity.start(this@OrderDetailsActivity, this@OrderDetailsActivity.orderId)
                            }
                        }
                    }
                    // The backing list was changed in place above, so the adapter must be told to
                    // redraw.
                    commonAdapterShopping?.notifyDataSetChanged()
                    setData(appOrderDetailList)
                }
            }
        }
        // After a successful status change, the screen shows a toast saying the refund request was
        // submitted. It then posts order_details_close and finishes. This screen also listens to
        // that event, so other open instances close too.
        mViewModel.insertOrEditCloseLiveData.observe(this) {
            if (it) {
                toast("退款申请已提交")
                LiveEventBus.get<Boolean>("order_details_close").post(true)
                finish()
            }
        }
        // Routes the refund config result. VIP_REFUND_REASONS opens the reason screen with the
        // returned dimensions, B0001 shows a network error toast, and any other code opens
        // CommentActivity with type 2.
        mViewModel.serviceRecordDetailLiveData.observe(this) {
            if (it.code == "VIP_REFUND_REASONS") {
                VipRefundReasonActivity.start(
                    this, it.type, it.serviceId,
                    appOrderDetailList?.id,
                    appOrderDetailList?.orderName, packageTypeString,
                    appOrderDetailList?.packageImageUrl,
                    it.dimensionVOList
                )
            } else if (it.code == "B0001") {
                toast("网络错误")
            } else {
                CommentActivity.start(
                    this, appOrderDetailList?.id, 2,
                    appOrderDetailList?.orderName, packageTypeString,
                    appOrderDetailList?.packageImageUrl
                )
            }
        }
        // The number fetched after tapping tvCall goes through the permission dialog before
        // dialing.
        mViewModel.userMobileLiveData.observe(this) {
            permissionCallPhoneDialog(it)
        }
        // Closes on any order_details_close event, including the one this screen posts after a
        // status change.
        LiveEventBus.get<Any>("order_details_close").observe(this) {
            finish()
        }
        // Re-requests the order; the result re-enters the appOrderDetailLiveData observer and
        // setData.
        LiveEventBus.get<Boolean>("order_details_refresh").observe(this) {
            mViewModel.getAppOrderDetail(orderId)
        }
    }

    /**
     * Fills every detail view from the order. The !! on the argument throws if it is null; the
     * observer only calls it with a non-null value. Later steps override visibility set by earlier
     * ones, and setStatus runs last.
     */
    @SuppressLint("SetTextI18n")
    fun setData(appOrderDetailList: AppOrderDetail?) {
        binding.shoppingTitle.text = appOrderDetailList!!.orderName //订单名字
        binding.doctorDepartmentName.text = appOrderDetailList.doctorDepartmentName//科室名字

        binding.doctorName.text = appOrderDetailList.doctorName //医生名字
        binding.doctorPosition.text = appOrderDetailList.doctorPosition //医生职称

        binding.doctorDepartmentName.text = appOrderDetailList.doctorDepartmentName //科室名字
        binding.hospitalName.text = appOrderDetailList.hospitalName //医院名字
        binding.hospitalNames.text = appOrderDetailList.hospitalName //医院名字

        // The address line shows only when the address is neither null nor empty.
        if (appOrderDetailList.address != null&& appOrderDetailList.address != "" ) {
            binding.llExpressInfoText.text =  appOrderDetailList.address
            binding.llExpressInfoText.visibility = View.VISIBLE
        }else{
            binding.llExpressInfoText.visibility = View.GONE
        }

        binding.phone.text = appOrderDetailList.phone //绑定手机号

        binding.paymentNo.text = appOrderDetailList.id //支付单号
        binding.payable.text = "￥" + appOrderDetailList.payable //应付金额
        // A null price is shown as "￥0" instead of being concatenated.
        if (appOrderDetailList.price == null) {
            binding.price.text = "￥0"
        } else {
            binding.price.text = "￥" + appOrderDetailList.price
        }
        isZuling = appOrderDetailList.depositeFlag //判断是否是租赁订单

        // parentId picks the renewal or first-rent label. The row visibility chosen here is
        // overwritten by the packageType check further down, so only the label text lasts.
        if (appOrderDetailList.parentId != null) {
            binding.llOrderType.visibility = View.GONE
            binding.orderType.text = getString(com.daltalix.common.R.string.renewalOrder)
        } else {

            binding.llOrderType.visibility = View.VISIBLE
            binding.orderType.text = getString(com.daltalix.common.R.string.firstRentList)
        }

        binding.createTime.text = appOrderDetailList.createTime //创建时间

        // When paymentType is null, the text is not touched and keeps its earlier content.
        if (appOrderDetailList.paymentType != null) {
            binding.paymentType.text = paymentMap?.get(appOrderDetailList.paymentType) //支付方式
        }

        // Statuses 2, 3 and 4 share the same label. lookLogistics is hidden only for 1 and 2, and
        // an unknown code leaves the status text unchanged.
        when (appOrderDetailList.status) {//订单状态
            1 -> {
                binding.status.text = getString(com.daltalix.common.R.string.paid)
                binding.lookLogistics.visibility=View.GONE
            }
            2 -> {
                binding.status.text = getString(com.daltalix.common.R.string.payed)
                binding.lookLogistics.visibility=View.GONE
            }
            3 -> binding.status.text = getString(com.daltalix.common.R.string.payed)
            4 -> binding.status.text = getString(com.daltalix.common.R.string.payed)
            5 -> binding.status.text = getString(com.daltalix.common.R.string.completed)
            6 -> binding.status.text = getString(com.daltalix.common.R.string.refundSales)
            7 -> binding.status.text = getString(com.daltalix.common.R.string.overdue)
            8 -> binding.status.text = getString(com.daltalix.common.R.string.cannel)
        }
        binding.description.text = appOrderDetailList.description  //订单描述
        // Only the exact string "0" is shown without a minus sign. Any other value, "0.00"
        // included, is prefixed with "-￥".
        if (appOrderDetailList.couponAmount == "0")
            binding.couponAmount.text = "￥" + appOrderDetailList.couponAmount //优惠金额
        else
            binding.couponAmount.text = "-￥" + appOrderDetailList.couponAmount //优惠金额


        // The doctor image shows doctor_question while loading and when loading fails.
        Glide.with(this).load(appOrderDetailList.doctorImageUrl).error(com.daltalix.common.R.mipmap.doctor_question)
            .placeholder(com.daltalix.common.R.mipmap.doctor_question).into(binding.qmuiradiusImageview)
        Glide.with(this).load(appOrderDetailList.packageImageUrl).into(binding.qmuiradiusImageviews)

        // The suffix comes from packageUnitMap keyed by billingType as a string. With lastQuantity
        // 3 and no mapping, the text is just "3".
        val unitName = packageUnitMap?.get(appOrderDetailList.billingType.toString()) ?: ""
        // A null beginTime hides both time rows. A non-null one makes the service info block
        // visible; the null branch does not hide that block.
        if (appOrderDetailList.beginTime == null) {
            binding.llbeginTime.visibility = View.GONE
            binding.llendTime.visibility = View.GONE
            binding.lastQuantity.text = "${appOrderDetailList.lastQuantity}$unitName"
        } else {
            binding.llServiceInfo.visibility = View.VISIBLE
            binding.beginTime.text = appOrderDetailList.beginTime
            binding.endTime.text = appOrderDetailList.endTime
            binding.lastQuantity.text = "${appOrderDetailList.lastQuantity}$unitName"
        }
        // typeOrder "1" shows the receiving address block and wires lookLogistics. "0" shows the
        // service organization block. Any other value leaves both blocks as they were.
        if (appOrderDetailList.typeOrder != null)
            when (appOrderDetailList.typeOrder) {
                "1" -> {
                    binding.receiver.text = appOrderDetailList.receiver
                    binding.llServiceOrganization.visibility = View.GONE
                    binding.llReceiveAddress.visibility = View.VISIBLE

                    binding.lookLogistics.setOnClickListener {
                        LogisticsDetailsActivity.start(
                            this,
                            appOrderDetailList.id, appOrderDetailList.packageImageUrl
                        )
                    }
                }
                "0" -> {
                    // Empty or missing address and receiver are shown as "--".
                    if (appOrderDetailList.address.isNullOrEmpty()) {
                        binding.addressJigou.text = "--"
                    } else {
                        binding.addressJigou.text = appOrderDetailList.address
                    }
                    binding.phoneJigou.text = appOrderDetailList.phone
                    binding.hospitalNameJigou.text = appOrderDetailList.hospitalName
                    if (appOrderDetailList.receiver.isNullOrEmpty()) {
                        binding.receiverJigou.text = "--"
                    } else {
                        binding.receiverJigou.text = appOrderDetailList.receiver
                    }
                    binding.llServiceOrganization.visibility = View.VISIBLE
                    binding.llReceiveAddress.visibility = View.GONE

                    // Formats the resource with the hospital name (empty if null) and 15.
                    // setStatus may overwrite this text later for statuses 4, 7 and 9.
                    val status = appOrderDetailList.hospitalName ?: ""
                    binding.refuseReasons.text = getString(R.string.refund_refuse_reason,status,15)

                    // INVISIBLE rather than GONE keeps the call button's space in the layout.
                    if (appOrderDetailList.phone != null) {
                        binding.tvCall.visibility = View.VISIBLE
                    } else {
                        binding.tvCall.visibility = View.INVISIBLE
                    }
                }
            }

        // Scans the dictionary for the entry with the fixed id, then matches its children's value
        // against packageType as a string. When several children match, the last one wins.
        val dictionaryList = BaseApplication.dictionaryList
        dictionaryList?.withIndex()?.forEachIndexed { index, _ ->
            if (dictionaryList?.get(index)?.id == "1367317660618067968") {
                dictionaryList?.get(index)?.children?.withIndex()?.withIndex()?.forEachIndexed { index2, _ ->
                    if (dictionaryList?.get(index)?.children?.get(index2)?.value == appOrderDetailList.packageType.toString()) {
                        packageTypeString = dictionaryList?.get(index)?.children?.get(index2)?.name
                    }
                }
            }
        }
        binding.packageTypeString.text = packageTypeString

        // setStatus, called at the end, makes goXuzu visible again for statuses 4 and 7, so this
        // check decides visibility only for the other statuses.
        if (appOrderDetailList.status == 4 && binding.packageTypeString.text == "服务套餐" && appOrderDetailList.renewed == 1) {
            binding.goXuzu.visibility = View.VISIBLE
        } else {
            binding.goXuzu.visibility = View.GONE
        }
        // packageType 2 hides the order type, hospital title and doctor rows.
        if (appOrderDetailList.packageType == 2) {
            binding.llOrderType.visibility = View.GONE
            binding.hospitalTitle.visibility = View.GONE
            binding.llDoctor.visibility = View.GONE
        } else {
            binding.llOrderType.visibility = View.VISIBLE
            binding.hospitalTitle.visibility = View.VISIBLE
            binding.llDoctor.visibility = View.VISIBLE
        }
        // Runs after the packageType check, so a doctorId brings the doctor row back even for
        // packageType 2.
        if (appOrderDetailList.doctorId == null) {
            binding.llDoctor.visibility = View.GONE
        } else {
            binding.llDoctor.visibility = View.VISIBLE
        }
        if (appOrderDetailList.expressAmount != null) {
            binding.freight.text = "￥" + appOrderDetailList.expressAmount //运费
            binding.llFreight.visibility = View.VISIBLE
        } else {
            binding.llFreight.visibility = View.GONE
        }
        // Called last so that its button and banner settings win over everything set above.
        setStatus(appOrderDetailList.status, appOrderDetailList.serviceId)
    }

    @SuppressLint("SetTextI18n", "ResourceAsColor", "UseCompatLoadingForDrawables")
    fun setStatus(status: Int, serviceId: String) {
        when (status) {
            // Awaiting payment: tvRefund becomes the pay button and opens FillOrderActivity with
            // typeOrder converted to an Int.
            1 -> {//待支付
                binding.llServiceOrganization.visibility = View.GONE
                binding.tvRefund.text = resources.getString(com.daltalix.common.R.string.go_pay) //去支付
                binding.tvRefund.setOnClickListener {
                    FillOrderActivity.start(
                        this, appOrderDetailList?.id, appOrderDetailList?.hospitalId,
                        appOrderDetailList?.typeOrder?.toInt()
                    )
                }
                // After the confirmation prompt, requests status 8, which the label mapping in
                // setData shows as cancelled.
                binding.tvCannel.setOnClickListener {
                    simpleSecondsTipsThis {
                        val insertOrEdit = InsertOrEdit()
                        insertOrEdit.status = 8
                        insertOrEdit.id = appOrderDetailList!!.id
                        mViewModel.insertOrEdit(insertOrEdit)
                    }
                }
            }
            // Awaiting shipment: tvCannel asks for status 9, which the branch below shows as under
            // platform review. Orders with specialHospital 1 get the in-person refund tip instead.
            2 -> {//待发货
                binding.tvRefund.visibility = View.GONE

                binding.llBottom.visibility = View.VISIBLE
                binding.tvCannel.setOnClickListener {
                    if (appOrderDetailList?.specialHospital == 1) {
                        specialHospitalTips()
                    } else {
                        simpleSecondsTipsThis {
                            val insertOrEdit = InsertOrEdit()
                            insertOrEdit.status = 9
                            insertOrEdit.id = appOrderDetailList!!.id
                            mViewModel.insertOrEdit(insertOrEdit)
                        }
                    }
                }
            }
            // Awaiting receipt: tvRefund becomes confirm receipt. The positive dialog button
            // requests status 4.
            3 -> {//待收货
                binding.tvRefund.text = resources.getString(com.daltalix.common.R.string.confirm_receipt)
                binding.tvCannel.visibility = View.GONE
                binding.tvRefund.setOnClickListener {
                    DialogUtils.showNormalDialog(
                        this,
                        getString(com.daltalix.common.R.string.reminder),
                        getString(com.daltalix.common.R.string.detemine_address),
                        getString(R.string.determine),
                        getString(com.daltalix.common.R.string.cancel),
                        false, object :
                            DialogUtils.AlertDialogBtnClickListener {
                            override fun clickPositive() {
                                val insertOrEdit = InsertOrEdit()
                                insertOrEdit.status = 4
                                insertOrEdit.id = appOrderDetailList!!.id
                                mViewModel.insertOrEdit(insertOrEdit)
                            }

                            override fun clickNegative() {}
                        })
                }
            }
            // Received: goXuzu is repurposed as a grey refund button, and tvCannel becomes the
            // renew button only when renewed is 1.
            4 -> {//已收货
                binding.tvEnd.visibility = View.GONE //订单已完成
                binding.goXuzu.visibility = View.VISIBLE //退款
                binding.goXuzu.text = "退款"
                binding.goXuzu.background = resources.getDrawable(com.daltalix.common.R.drawable.order_cannel)
                binding.goXuzu.setTextColor(getColorExt(com.daltalix.common.R.color.color_888485))
                binding.llTools.visibility = View.VISIBLE
                binding.tvRefund.visibility = View.GONE
                if (appOrderDetailList?.renewed == 1) {
                    binding.tvCannel.visibility = View.VISIBLE
                    binding.tvCannel.text = resources.getString(com.daltalix.common.R.string.go_and_renew)
                    binding.tvCannel.background = getDrawableExt(R.drawable.order_submit_back)
                    binding.tvCannel.setTextColor(getColorExt(R.color.white))
                } else {
                    binding.tvCannel.visibility = View.GONE
                }


                // A non-null refuseReasons shows the failed-refund banner with that text.
                // Otherwise the banner is hidden.
                if (appOrderDetailList?.refuseReasons != null) {
                    binding.constraintTitle.visibility = View.VISIBLE
                    binding.imgRefund.setImageResource(com.daltalix.common.R.mipmap.refund_failed) //退款失败
                    binding.tvTitle.text = "退款申请未通过"
                    binding.refuseReasons.text = appOrderDetailList?.refuseReasons
                } else {
                    binding.constraintTitle.visibility = View.GONE
                }

                // Drops fast repeat taps. Otherwise it shows the special-hospital tip, or fetches
                // the refund config, whose result is routed by the serviceRecordDetailLiveData
                // observer.
                binding.goXuzu.setOnClickListener {
                    if (ClickUtils.isFastClick()) {
                        return@setOnClickListener
                    }
                    if (appOrderDetailList?.specialHospital == 1) {
                        specialHospitalTips()
                    } else {
                        mViewModel.getRefundConfigByOrderId(orderId)
                    }
                }
                binding.tvCannel.setOnClickListener {
                    OrderRenewalActivity.start(this, orderId, appOrderDetailList!!.hospitalId)
                }
            }
            5 -> { //已完成
                binding.tvRefund.visibility = View.GONE
                binding.tvCannel.visibility = View.GONE
            }
            // After-sale approved: only typeOrder 1 gets the button that opens
            // FillLogisticsActivity. The success banner is shown either way.
            6 -> {//售后审核通过
                if (appOrderDetailList != null && appOrderDetailList?.typeOrder != null && appOrderDetailList?.typeOrder?.toInt() == 1) {
                    binding.tvCannel.visibility = View.VISIBLE
                    binding.tvCannel.text = "填写物流"
                    binding.tvCannel.setOnClickListener {
                        FillLogisticsActivity.start(
                            this,
                            appOrderDetailList!!.id
                        )
                    }
                } else {
                    binding.tvCannel.visibility = View.GONE
                }
                binding.tvRefund.visibility = View.GONE
                binding.constraintTitle.visibility = View.VISIBLE
                binding.imgRefund.setImageResource(com.daltalix.common.R.mipmap.refund_success) //退款成功
                binding.tvTitle.text = "售后审核通过"
                // equipmentFlag only adds a log line and does not change the UI.
                if (appOrderDetailList?.equipmentFlag == true) {
                    TimLog.i("来自设备端的退款")
                }
            }
            // Same configuration as status 4; keep the two branches in step when changing either.
            7 -> { //订单已超时
                binding.tvEnd.visibility = View.GONE //订单已完成
                binding.goXuzu.visibility = View.VISIBLE //退款
                binding.goXuzu.text = "退款"
                binding.goXuzu.background = getDrawableExt(com.daltalix.common.R.drawable.order_cannel)
                binding.goXuzu.setTextColor(getColorExt(com.daltalix.common.R.color.color_888485))
                binding.llTools.visibility = View.VISIBLE
                binding.tvRefund.visibility = View.GONE
                if (appOrderDetailList?.renewed == 1) {
                    binding.tvCannel.visibility = View.VISIBLE
                    binding.tvCannel.text = resources.getString(com.daltalix.common.R.string.go_and_renew)
                    binding.tvCannel.background = getDrawableExt(R.drawable.order_submit_back)
                    binding.tvCannel.setTextColor(getColorExt(R.color.white))
                } else {
                    binding.tvCannel.visibility = View.GONE
                }
                if (appOrderDetailList?.refuseReasons != null) {
                    binding.constraintTitle.visibility = View.VISIBLE
                    binding.imgRefund.setImageResource(com.daltalix.common.R.mipmap.refund_failed) //退款失败
                    binding.tvTitle.text = "退款申请未通过"
                    binding.refuseReasons.text = appOrderDetailList?.refuseReasons
                } else {
                    binding.constraintTitle.visibility = View.GONE
                }
                binding.goXuzu.setOnClickListener {
                    if (ClickUtils.isFastClick()) {
                        return@setOnClickListener
                    }
                    if (appOrderDetailList?.specialHospital == 1) {
                        specialHospitalTips()
                    } else {

                        mViewModel.getRefundConfigByOrderId(orderId)
                    }
                }
                binding.tvCannel.setOnClickListener {
                    OrderRenewalActivity.start(this, orderId, appOrderDetailList!!.hospitalId)
                }

            }
            8 -> {//已取消
                binding.tvRefund.visibility = View.GONE
                binding.tvCannel.visibility = View.GONE
            }
            // Under review: shows the pending banner and hides the whole bottom bar.
            9 -> {
                binding.constraintTitle.visibility = View.VISIBLE
                binding.imgRefund.setImageResource(com.daltalix.common.R.mipmap.refund_loading) //退款中
                binding.tvTitle.text = "平台审核中"
                binding.refuseReasons.text = "售后申请预计在1-3个工作日审核完成,请耐心等待"
                binding.llBottom.visibility = View.GONE
            }
            else -> {
                binding.tvRefund.visibility = View.GONE
                binding.tvCannel.visibility = View.GONE
            }
        }
    }


    /**
     * Only reached for buttons whose listener setStatus did not replace. The tv_refund and
     * tv_cannel cases do nothing, and go_xuzu dereferences appOrderDetailList with !!.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_refund -> {
            }
            R.id.go_xuzu -> { //续租
                OrderRenewalActivity.start(this, orderId, appOrderDetailList!!.hospitalId)
            }
            R.id.tv_cannel -> {
            }
        }
    }

    /**
     * The backing list must exist before the adapter is built, because the adapter keeps that
     * reference. The maps are created here and filled from the dictionary before the adapter is
     * set up.
     */
    override fun initData() {
        setTopTitle(com.daltalix.common.R.string.order_details)
        setToptitleBack(getColorExt(R.color.white))
        orderId = intent.getStringExtra("orderId")
        shoppingCartPackageDetailList = ArrayList()
        initViews()
        packageUnitMap = LinkedHashMap()
        paymentMap = LinkedHashMap()
        val dictionaryList = BaseApplication.dictionaryList
        // Fills the unit and payment maps from two dictionary entries matched by id. The !! calls
        // throw if a child lacks a value or name, and a repeated value overwrites the earlier
        // name.
        dictionaryList?.withIndex()?.forEachIndexed { index, _ ->
            if (dictionaryList?.get(index)?.id == "1368753516243456000") {
                dictionaryList?.get(index)?.children?.withIndex()?.withIndex()?.forEachIndexed { index2, _ ->
                    packageUnitMap?.put(
                        dictionaryList?.get(index)?.children?.get(index2)?.value!!,
                        dictionaryList?.get(index)?.children?.get(index2)?.name!!
                    )
                }
            }

            if (dictionaryList?.get(index)?.id == "1372103230904995840") {
                dictionaryList?.get(index)?.children?.withIndex()?.withIndex()?.forEachIndexed { index2, _ ->
                    paymentMap?.put(
                        dictionaryList?.get(index)?.children?.get(index2)?.value!!,
                        dictionaryList?.get(index)?.children?.get(index2)?.name!!
                    )
                }
            }

        }
        mViewModel.getAppOrderDetail(orderId)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        // Each row shows the name, the quantity with its unit suffix, an empty money symbol, and a
        // gift tag when saleFlag is "3".
        commonAdapterShopping =
            object : CommonAdapter<PackageDetai>(
                this,
                R.layout.activity_product_details_item_recyclerview,
                shoppingCartPackageDetailList
            ) {
                @SuppressLint("SetTextI18n")
                override fun convert(holder: ViewHolder, model: PackageDetai, position: Int) {
                    holder.setText(R.id.name, model.commodityName)
                    // With quantity 2 and no unit mapping for billingType, the text is "2".
                    val unitName = packageUnitMap?.get(model.billingType.toString()) ?: ""
                    holder.setText(R.id.quantity, "${model.quantity}$unitName")
                    holder.setText(R.id.money_symbol, "") //￥
                    if (model.saleFlag == "3") {
                        holder.setVisible(R.id.tv_gift, true)
                    } else {
                        holder.setVisible(R.id.tv_gift, false)
                    }
                }
            }
        val manager = LinearLayoutManager(this)
        // 创建布局管理
        binding.recyclerView.layoutManager = manager
        // 设置适配器
        binding.recyclerView.adapter = commonAdapterShopping

        // The number comes back through userMobileLiveData, whose observer starts the permission
        // dialog.
        binding.tvCall.setOnClickListener {
            mViewModel.getUserMobile(orderId)
        }
    }


    override fun viewModelClass() = FillOrderViewModel::class.java

    /**
     * Shows the permission explanation through PermissionsUtils. onSubmit requests the permission,
     * onFinish dials straight away, and onCancel does nothing.
     */
    fun permissionCallPhoneDialog(phoneNum: String?) {
        val permissions = arrayOf(Manifest.permission.CALL_PHONE)
        PermissionsUtils.checkPermissionsOpen(
            this,
            permissions,
            getString(R.string.callPhonePermission),
            getString(R.string.callPhonePermissionContent),
            object : PermissionsUtils.PermissionsOnClick {
                override fun onCancel() {
                }

                override fun onSubmit() {
                    permissionCallPhone(phoneNum)
                }

                override fun onFinish() {
                    callPhone(phoneNum)
                }
            })
    }


    /**
     * Dials only when every requested permission is granted. A permanent denial shows a toast and
     * opens the permission settings page; any other denial just shows a toast.
     */
    fun permissionCallPhone(phoneNum: String?) {
        XXPermissions.with(this)
            .permission(Manifest.permission.CALL_PHONE)
            .request(object : OnPermissionCallback {
                override fun onGranted(
                    permissions: MutableList<String>,
                    all: Boolean
                ) {
                    if (all) {
                        callPhone(phoneNum)
                    }
                }

                override fun onDenied(
                    permissions: MutableList<String>,
                    never: Boolean
                ) {
                    if (never) {
                        toast(
                            "被永久拒绝授权，请手动授予权限"
                        )
                        XXPermissions.startPermissionActivity(
                            this@OrderDetailsActivity as Activity,
                            permissions
                        )
                    } else {
                        toast(
                            "获取权限失败"
                        )
                    }
                }
            })
    }

    /**
     * ACTION_CALL dials without further user input, so it depends on CALL_PHONE already being
     * granted.
     */
    fun callPhone(phoneNum: String?) {
        val intent = Intent(Intent.ACTION_CALL)
        val data = Uri.parse("tel:$phoneNum")
        intent.data = data
        startActivity(intent)
    }

    /**
     * Passes the callback to simpleSecondsTips with a prompt asking the user to confirm cancelling
     * the order.
     */
    fun simpleSecondsTipsThis(callback: () -> Unit) {
        simpleSecondsTips(this, "确定取消订单？",callback)
    }

    /**
     * Posts the tip to the view model's showTipsDialog LiveData instead of showing it here.
     * postValue also accepts calls from background threads.
     */
    fun specialHospitalTips(tips:String = "尊敬的用户，非常抱歉，我们的APP目前无法进行退款操作。如果您需要退款，请您亲临我们的服务中心，让我们的工作人员为您处理退款事宜") {
        mViewModel.showTipsDialog.postValue(tips)
    }

    companion object {
        @JvmStatic
        fun start(context: Context?, orderId: String?) {
            val starter =
                Intent(context, OrderDetailsActivity::class.java).putExtra("orderId", orderId)
            context?.startActivity(starter)
        }
    }
}
