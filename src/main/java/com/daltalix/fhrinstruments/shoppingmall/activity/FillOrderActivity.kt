/*
 * Runs the order-filling screen for a mall package: it loads the order from FillOrderViewModel,
 * shows the items, freight, doctor, delivery details and coupons, then starts payment. Control
 * starts in initData, which reads the intent extras and picks self-pickup or express mode. After
 * that the view model's LiveData observers do the work: the package-detail result fills the page
 * and requests the coupon list, and the pay button saves the order through insertOrEdit, after
 * which a true closeLiveData starts orderPay and weChatPayLiveData sends the result to a payment
 * channel. Observers and click handlers share the same mutable fields, chiefly orderNo, typeOrder,
 * isReceiving, payType and details. A payment result can arrive by broadcast, by the Alipay SDK
 * Handler, by a LiveEventBus event or by a timed poll, and every success path ends in
 * paymentSuccessful, which closes this screen.
 */
package com.daltalix.fhrinstruments.shoppingmall.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.ui.healthrecords.MyRecordListActivity
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.dialog.MessageDialog
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.utils.AppUtils
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.PermissionsUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.Util
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.databinding.ActivityFillOrderBinding
import com.daltalix.fhrinstruments.main.bean.WeChatPay
import com.daltalix.fhrinstruments.main.pay.PayManager
import com.daltalix.fhrinstruments.main.utils.JumpUtils
import com.daltalix.fhrinstruments.shoppingmall.bean.AppOrderDetailBO
import com.daltalix.fhrinstruments.shoppingmall.bean.BindCouponTake
import com.daltalix.fhrinstruments.shoppingmall.bean.CouponTakeList
import com.daltalix.fhrinstruments.shoppingmall.bean.InsertOrEdit
import com.daltalix.fhrinstruments.shoppingmall.bean.MyCouponTake
import com.daltalix.fhrinstruments.shoppingmall.bean.PackageOrder
import com.daltalix.fhrinstruments.shoppingmall.bean.PackageOrderList
import com.daltalix.fhrinstruments.shoppingmall.bean.PayBean
import com.daltalix.fhrinstruments.shoppingmall.bean.PayResult
import com.daltalix.fhrinstruments.shoppingmall.bean.ShippingAddress
import com.daltalix.fhrinstruments.shoppingmall.dialog.SelectCouponsDialog
import com.daltalix.fhrinstruments.shoppingmall.viewmodel.FillOrderViewModel
import com.daltalix.im.ImJumpUtils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.URL
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import com.daltalix.common.R as CommonR
import com.daltalix.fhrinstruments.R as AppR

/**
 * Every clickable view registers this activity as its listener in initViews, so all taps go
 * through the single onClick override below.
 */
class FillOrderActivity :
    BaseVMActivity<ActivityFillOrderBinding, FillOrderViewModel>(ActivityFillOrderBinding::inflate) {

    companion object {
        /**
         * Holds 1, the same number onClick passes as the second argument to
         * ListConsigneesActivity.start.
         */
        const val LIST_CONSIGNEES = 1

        /**
         * typeOrder 0 selects hospital self-pickup and 1 selects express in initData; any other
         * value leaves isReceiving at true and calls neither setup method. No parentId extra is
         * added here, so initData reads parentId as null when the screen is opened this way. A
         * null context makes the call do nothing, because startActivity is reached through a safe
         * call.
         */
        @JvmStatic
        fun start(
            context: Context?,
            orderNo: String?,
            hospitalId: String?,
            typeOrder: Int? = 0
        ) {
            val intent = Intent(context, FillOrderActivity::class.java)
                .putExtra("orderNo", orderNo)
                .putExtra("hospitalId", hospitalId)
                .putExtra("typeOrder", typeOrder)
            context?.startActivity(intent)
        }
    }

    /**
     * True means hospital self-pickup and false means express delivery; checkOrder and
     * initInsertOrEditData use it to decide which fields to check and send.
     */
    var isReceiving = true
    /**
     * Index of the last tapped payment row, written by the row click listener.
     */
    var payPosition = 0
    /**
     * Payment options built in the shoppingCartPackageDetailLiveData observer; the id of the first
     * entry becomes the default payType.
     */
    var stringList: MutableList<PayBean> = ArrayList()
    var commonAdapter: CommonAdapter<PayBean>? = null
    var commonAdapterShopping: CommonAdapter<PackageOrder>? = null
    var selectCouponsDialog: SelectCouponsDialog? = null
    var shippingAddress: ShippingAddress? = null
    var orderNo: String? = null
    var packageOrderLists: PackageOrderList? = null
    var details: MutableList<PackageOrder>? = null
    /**
     * The detail line whose commodityId matches the fixed id checked in the packageOrderList
     * observer; it is shown as freight and kept out of details.
     */
    var packageOrderExpress: PackageOrder? = null
    var appOrderDetailBO: AppOrderDetailBO? = null
    var receiviAddress: ShippingAddress? = null
    /**
     * Ids 1, 2 and 3 match the PayBean ids for WeChat, Alipay and offline payment;
     * processPaymentChannel branches on this value.
     */
    var payType = 0
    var hospitalId: String? = null
    var parentId: String? = null
    /**
     * Coupons handed to SelectCouponsDialog, rebuilt on every coupon-list result so the bound
     * coupon comes preselected.
     */
    var myCouponTakeList: MutableList<MyCouponTake>? = null
    var couponTakeList: CouponTakeList? = null
    /**
     * Amount reported by SelectCouponsDialog for the coupon last picked.
     */
    var couponAmount = 0.0
    /**
     * 0 for self-pickup and 1 for express; passed to getShoppingCartPackageDetail on reloads.
     */
    var typeOrder = 0
    /**
     * Maps dictionary values to names, filled once in initData; it stays empty when dictionaryList
     * is null.
     */
    var packageUnitMap: MutableMap<String, String>? = null
    var addressId: String? = null
    /**
     * Set after the app hands an Alipay URL to another app; onResume uses it up once to start
     * polling the order status.
     */
    private var isPAAlipay = false
    /**
     * The running status poll, if one exists; it is kept so a poll result or onDestroy can cancel
     * it.
     */
    var countDownTimer: CountDownTimer? = null
    override fun viewModelClass(): Class<FillOrderViewModel> {
        return FillOrderViewModel::class.java
    }

    /**
     * Reads the extras and applies the delivery mode first, so the matching detail request goes
     * out before the list adapters are built. details and myCouponTakeList are created here
     * because the observers later use them with !!.
     */
    override fun initData() {
        setTopviewGone()
        StatusBarUtils.setTranslucentBar(window, true, false, true)
        StatusBarUtils.replaceStatusBar(binding.statusbar)
        binding.topConlayout.leftImgs.setImageResource(CommonR.mipmap.back_light)
        binding.topConlayout.topTitles.text = "填写订单"
        binding.topConlayout.topTitles.setTextColor(AppR.color.white.getColorExt())
        orderNo = intent.getStringExtra("orderNo")
        hospitalId = intent.getStringExtra("hospitalId")
        parentId = intent.getStringExtra("parentId")
        typeOrder = intent.getIntExtra("typeOrder", 0)
        // setHospital and setExpress each restyle the tabs and send their own detail request with
        // the matching typeOrder.
        if (typeOrder == 0) {
            isReceiving = true
            setHospital()
        } else if (typeOrder == 1) {
            isReceiving = false
            setExpress()
        }
        myCouponTakeList = ArrayList()
        details = ArrayList()
        initViews()
        initDatas()
        binding.llExpressInfoText.visibility = View.GONE
        // receiverUpdate in this class handles this action and reads a payType extra from the
        // intent.
        registerReceiver("com.daltalix.fhrinstruments.wxpay.success")
        packageUnitMap = LinkedHashMap()
        // Copies the children of the dictionary entry with this fixed id into packageUnitMap as
        // value to name; entries with other ids are skipped.
        BaseApplication.dictionaryList?.let {
            for (i in it.indices) {
                if ("1368753516243456000" == it[i].id) {
                    for (j in it[i].children.indices) {
                        val value = it[i].children[j].value
                        val name = it[i].children[j].name
                        packageUnitMap?.put(value, name)
                    }
                }
            }
        }
    }

    /**
     * Builds the item list adapter over the shared details list, then asks for the order detail.
     * The packageOrderList observer later fills details in place and calls notifyDataSetChanged,
     * so the adapter must keep this same list instance.
     */
    private fun initDatas() {
        val layoutManager = LinearLayoutManager(this)
        binding.radiogroup.layoutManager = layoutManager
        commonAdapterShopping =
            object : CommonAdapter<PackageOrder>(
                this,
                AppR.layout.activity_product_details_item_recyclerview,
                details
            ) {
                // Binds no fields, so each row shows only what the item layout itself holds; only
                // the number of rows follows details.
                override fun convert(holder: ViewHolder, t: PackageOrder, position: Int) {
                }
            }
        val layoutManager1 = LinearLayoutManager(this)
        binding.shoppingItemInclude.recyclerViewShopping.layoutManager = layoutManager1
        binding.shoppingItemInclude.recyclerViewShopping.adapter = commonAdapterShopping

        // parentId is passed only when the intent supplied one; the second call uses the
        // one-argument overload with just the order number.
        if (parentId != null) {
            mViewModel.getShoppingCartPackageDetail(orderNo, hospitalId, null, parentId, addressId)
        } else {
            mViewModel.getShoppingCartPackageDetail(orderNo, hospitalId, null, null, addressId)
        }
        mViewModel.getShoppingCartPackageDetail(orderNo)


    }


    /**
     * The flag is cleared before polling starts, so the poll runs once per Alipay launch and not
     * on every later resume.
     */
    override fun onResume() {
        super.onResume()
        if (isPAAlipay) {
            isPAAlipay = false
            countDowntime(orderNo)
        }
    }
    private fun initViews() {
        binding.topConlayout.llLeftImgs.setOnClickListener(this)
        binding.textExpress.setOnClickListener(this)
        binding.textHospFind.setOnClickListener(this)
        binding.llCoupons.setOnClickListener(this)
        binding.llExpressInfo.setOnClickListener(this)
        binding.tvGoPayOthers.setOnClickListener(this)
        binding.tvGoPay.setOnClickListener(this)
        binding.tvCall.setOnClickListener(this)
        binding.llAgreement.setOnClickListener(this)
        binding.tvJumpUrl.setOnClickListener(this)
    }

    override fun observe() {
        super.observe()

        mViewModel.run {
            // Payment is requested only when the view model reports true. The remark text and
            // payType are read at that moment, so the payment row selected last decides the
            // channel.
            closeLiveData.observe(this@FillOrderActivity) {
                if (it) {
                    mViewModel.orderPay(orderNo, payType, binding.remarks.text.toString().trim())
                }
            }
            // Status 2 counts as already paid and jumps to success with code 3; every other
            // status, including 1, goes on to processPaymentChannel.
            weChatPayLiveData.observe(this@FillOrderActivity) {
                //2支付完成
                if (it.status == 2) {
                    paymentSuccessful(3)
                } else if (it.status == 1) {
                    processPaymentChannel(it!!)
                } else {
                    processPaymentChannel(it!!)
                }
            }
            // After a coupon is bound, the whole detail is reloaded with the current mode and
            // address, so the discount amount and total come from the server.
            bindCouponTakeLiveData.observe(this@FillOrderActivity) {
                if (it) {
                    mViewModel.getShoppingCartPackageDetail(
                        orderNo,
                        hospitalId,
                        typeOrder,
                        parentId,
                        addressId
                    )
                }
            }
            // packageOrderLists is set by the packageOrderList observer, which is also what
            // requests this list, so it is non-null when this runs. With an applied amount, the
            // total is recomputed; for example, totalPrice "100" and amount "20" give
            // BigDecimal(80.0) rounded to "80.00". If parsing fails, the catch leaves the previous
            // total text in place.
            couponTakeListLiveData.observe(this@FillOrderActivity) {
                couponTakeList = it
                if (packageOrderLists!!.amount != null) {
                    binding.tvCoupon.text =
                        getString(CommonR.string.doller) + packageOrderLists!!.amount
                    try {
                        val AllPrice = BigDecimal(
                            packageOrderLists!!.totalPrice.toDouble() - packageOrderLists!!.amount.toDouble()
                        ).setScale(2, RoundingMode.HALF_UP)
                            .toString()
                        binding.totalAllPrice.text = AllPrice
                    } catch (e: Exception) {
                    }
                } else {
                    // With no applied coupon, the label shows the "none" string for an empty or
                    // missing list, and otherwise the number of coupons, e.g. 3 gives "3张可用".
                    if (couponTakeList != null) {
                        if (couponTakeList!!.list != null && couponTakeList!!.list.size == 0) {
                            binding.tvCoupon.text = getString(CommonR.string.wu)
                        } else {
                            binding.tvCoupon.text = couponTakeList?.list?.size.toString() + "张可用"
                        }
                    } else {
                        binding.tvCoupon.text = getString(CommonR.string.wu)
                    }
                }

                // The coupon whose id matches couponTakeId is flagged isClick, so
                // SelectCouponsDialog can show it as chosen; the other coupons are copied
                // unchanged.
                myCouponTakeList!!.clear()
                if (packageOrderLists!!.couponTakeId != null) {
                    for (i in couponTakeList!!.list.indices) {
                        val couponTake = couponTakeList!!.list[i]
                        if (packageOrderLists!!.couponTakeId == couponTakeList!!.list[i].id) {
                            couponTake.isClick = true
                        }
                        myCouponTakeList!!.add(couponTake)
                    }
                } else {
                    myCouponTakeList!!.addAll(couponTakeList!!.list)
                }
            }
            packageOrderListLiveData.observe(this@FillOrderActivity) {
                // The pay-for-me button is only made INVISIBLE, not GONE, so its space in the
                // layout is kept.
                if (it.jumperChannelFlag != null && it.jumperChannelFlag == true) {
                    binding.tvGoPayOthers.visibility = View.VISIBLE
                } else {
                    binding.tvGoPayOthers.visibility = View.INVISIBLE
                }
                //收货方式 0自提  1快递
                if (it.orderExpress == 0) {
                    binding.pickupMethodBg.visibility = View.INVISIBLE
                    binding.llHospitalSelfCollection.setBackgroundResource(CommonR.drawable.common_card_bg)
                    binding.pickupMethod.visibility = View.INVISIBLE
                } else {
                    binding.pickupMethod.visibility = View.VISIBLE
                    binding.pickupMethodBg.visibility = View.VISIBLE
                    binding.llHospitalSelfCollection.setBackgroundResource(AppR.drawable.linear_receiving_method)
                }
                if (it.appOrderDetailBO != null && it.appOrderDetailBO.description != null) {
                    binding.remarks.setText(it.appOrderDetailBO.description)
                }
                // packageOrderLists is assigned before the coupon request below, because the
                // coupon-list observer reads it with !!.
                binding.tvGoPay.visibility = View.VISIBLE
                packageOrderLists = it
                // Everything below runs only when the response has details; otherwise the page
                // keeps its earlier values and no coupon list is requested.
                if (it.details != null) {
                    details!!.clear()
                    packageOrderExpress = null
                    for (i in it.details.indices) {
                        // Splits the freight line, identified by this fixed commodity id, from the
                        // real items, so only items appear in the list and the freight row appears
                        // only when such a line exists.
                        if (it.details[i].commodityId == "1374190685049196544") {
                            packageOrderExpress = it.details[i]
                        } else {
                            details!!.add(it.details[i])
                        }
                    }
                    if (packageOrderExpress != null) {
                        binding.llFreight.visibility = View.VISIBLE
                        binding.freight.text = "" + packageOrderExpress?.price
                    } else {
                        binding.llFreight.visibility = View.GONE
                    }

                    // The subtraction is done in double before rounding; for example, 0.3 - 0.1
                    // gives 0.19999999999999998, which setScale(2, HALF_UP) turns into "0.20". If
                    // amount or totalPrice is null or not numeric, the raw totalPrice string is
                    // shown instead.
                    try {
                        val AllPrice = BigDecimal(
                            it.totalPrice.toDouble() - it.amount.toDouble()
                        ).setScale(2, RoundingMode.HALF_UP)
                            .toString()
                        binding.totalAllPrice.text = AllPrice
                    } catch (e: Exception) {
                        binding.totalAllPrice.text = it.totalPrice ?: ""
                    }

                    commonAdapterShopping!!.notifyDataSetChanged()
                    binding.shoppingItemInclude.shoppingTitle.text = it.packageName
                    binding.totalPrice.text = it.commodityPrice
                    Glide.with(this@FillOrderActivity)
                        .load(it.img)
                        .into(binding.shoppingItemInclude.qmuiradiusImageview)
                    appOrderDetailBO = it.appOrderDetailBO
                    binding.doctorName.text = appOrderDetailBO?.doctorName
                    binding.doctorPosition.text = appOrderDetailBO?.doctorPosition
                    binding.hospitalName.text = appOrderDetailBO?.hospitalName
                    binding.doctorDepartmentName.text = appOrderDetailBO?.doctorDepartmentName
                    binding.expressName.text = appOrderDetailBO?.receiver ?: ""
                    binding.expressPhone.text = appOrderDetailBO?.phone ?: ""
                    binding.llExpressInfoText.text = appOrderDetailBO?.address
                    if (appOrderDetailBO?.address != null) {
                        binding.llExpressInfoText.visibility = View.VISIBLE
                    }
                    Glide.with(this@FillOrderActivity).load(appOrderDetailBO?.doctorImageUrl)
                        .error(CommonR.mipmap.doctor_question)
                        .placeholder(CommonR.mipmap.doctor_question)
                        .into(binding.qmuiradiusImageviews)
                    if (appOrderDetailBO?.doctorId != null) {
                        binding.llDoctor.visibility = View.VISIBLE
                    } else {
                        binding.llDoctor.visibility = View.GONE
                    }
                    // Looks up the package type in the dictionary entry with this fixed id and
                    // shows the matching name as the item tag; if nothing matches, the tag keeps
                    // its old text.
                    BaseApplication.dictionaryList?.let {
                        for (i in it.indices) {
                            if ("1367317660618067968" == it[i].id) {
                                for (j in it[i].children.indices) {
                                    val type = it[i].children[j].value
                                    if (type == appOrderDetailBO?.packageType.toString()) {
                                        binding.shoppingItemInclude.tips.text =
                                            it[i].children[j].name
                                    }
                                }
                            }
                        }
                    }
                    // When the tag reads this exact label, the doctor row is hidden even if a
                    // doctorId was set just above.
                    if (binding.shoppingItemInclude.tips.text == "售卖套餐") {
                        binding.llDoctor.visibility = View.GONE
                    }
                    binding.zqHospitalName.text = appOrderDetailBO?.hospitalName
                    binding.chineseName.text = appOrderDetailBO?.receiver
                    binding.mobile.text = appOrderDetailBO?.phone
                    // The pickup address text is written only in self-pickup mode.
                    if (isReceiving && appOrderDetailBO?.address != null) {
                        binding.description.text = appOrderDetailBO?.address
                    }

                    // The current time, formatted with a Chinese-locale pattern, is sent with the
                    // coupon query together with the package's categoryServiceId; the result
                    // arrives in couponTakeListLiveData.
                    val format = SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.CHINA)
                    val curDate = Date(System.currentTimeMillis())
                    val currentTime = format.format(curDate)
                    mViewModel.getCouponTakeList(
                        1,
                        30,
                        orderNo,
                        currentTime,
                        packageOrderLists!!.categoryServiceId,
                        1
                    )
                }
            }
            shoppingCartFailLiveData.observe(this@FillOrderActivity) {
                if (it) {
                    // The dialog cannot be cancelled; "去修改" opens MyRecordListActivity and closes
                    // the dialog, and the left button only dismisses it.
                    MessageDialog()
                        .setMessage("请修改孕育状态为【备孕中】或【怀孕中】")
                        .isCancelable(false)
                        .setLeftBtn("取消")
                        .setRightBtn("去修改") {
                            MyRecordListActivity.start(this@FillOrderActivity)
                            it.dismiss()
                        }
                        .show(supportFragmentManager, "MessageDialog")
                }
            }
            shoppingCartPackageDetailLiveData.observe(this@FillOrderActivity) {
                // The three PayBean ids set here match the payType values that
                // processPaymentChannel handles.
                val wechatPayBean = PayBean()
                wechatPayBean.id = 1
                wechatPayBean.payImage = AppR.mipmap.wepay
                wechatPayBean.payString = getString(CommonR.string.wechet)
                val alipayBean = PayBean()
                alipayBean.id = 2
                alipayBean.payImage = AppR.mipmap.zhifubao
                alipayBean.payString = getString(CommonR.string.alipay)
                val offlinePayBean = PayBean()
                offlinePayBean.id = 3
                offlinePayBean.payImage = AppR.mipmap.xianxiazhifu
                offlinePayBean.payString = getString(CommonR.string.offline_payment)

                // Options are added only when their flag is exactly true; a null flag counts as
                // false.
                if (it.wechat != null && it.wechat == true) {
                    stringList.add(wechatPayBean)
                }
                if (it.alipay != null && it.alipay == true) {
                    stringList.add(alipayBean)
                }
                if (stringList.isNotEmpty()) {
                    payType = stringList[0].id
                }
                commonAdapter = object : CommonAdapter<PayBean>(
                    this@FillOrderActivity,
                    AppR.layout.activity_fillorder_pay_item,
                    stringList
                ) {
                    override fun convert(holder: ViewHolder, t: PayBean, position: Int) {
                        // A row tap is the only place that changes payType after the default;
                        // notifyDataSetChanged redraws every row.
                        holder.itemView.setOnClickListener {
                            payPosition = position
                            payType = t.id
                            notifyDataSetChanged()
                        }
                    }
                }
                binding.radiogroup.adapter = commonAdapter
            }
            // Each poll result is checked: any status other than 1 that comes with a non-empty
            // price stops the timer and reports success with code 2. For example, status 1 keeps
            // polling until the timer runs out, while status 2 with price "99.00" ends it.
            appOrderDetailLiveData.observe(this@FillOrderActivity) {
                LogCommon.d(">>>>>alipay", "支付宝查询支付状态Status:" + it?.status)

                if (it.status != 1) {
                    if (!TextUtils.isEmpty(it?.price)) {
                        countDownTimer?.cancel()
                        paymentSuccessful(2)
                    }
                }
            }
        }

        // Only a true Boolean payload triggers a reload, and the reload is in express mode (type
        // 1) with the current addressId.
        LiveEventBus.get<ShippingAddress>("action.save.address.sucess").observe(this) {
            if (it is Boolean) {
                val isTrue = it as Boolean
                if (isTrue) {
                    mViewModel.getShoppingCartPackageDetail(orderNo, hospitalId, 1, null, addressId)
                }
            }
        }
        miniProgramPayCallback()
    }

    /**
     * Channel "2" hands payment to an outside app, and channel "1" pays inside this app through
     * PayManager. For WeChat on channel "2", the mini program opens with orderNo in its path. For
     * Alipay, the code_url is opened with ACTION_VIEW; if no app can handle it, the method returns
     * after a toast without setting isPAAlipay, so no poll starts.
     */
    private fun processPaymentChannel(it: WeChatPay) {
        when (it.paymentChannel) {
            "2" -> {
                when (payType) {
                    1 -> {
                        shareMiniProgram(
                            this@FillOrderActivity,
                            "YOUR_MINI_PROGRAM_ID",
                            "pagesA/mall/orderPartiallyRepay?orderId=$orderNo&fromApp=1",
                            ""
                        )
                    }


                    2 -> {
                        //跳转支付宝
                        val alipayUrl = Intent(Intent.ACTION_VIEW)
                        alipayUrl.data = Uri.parse(it.code_url ?: "")
                        if (alipayUrl.resolveActivity(packageManager) == null) {
                            "请先安装支付宝".toast()
                            return
                        }
                        startActivity(alipayUrl)
                        isPAAlipay = true
                    }
                    else -> {

                    }
                }
            }
            "1" -> {
                when (payType) {
                    // A WeChat SDK payment needs the WeChat app; without it, only a toast is
                    // shown.
                    1 -> if (AppUtils.isWeChatAppInstalled(this@FillOrderActivity)) {
                        PayManager.weChatPay(this@FillOrderActivity, it)
                    } else {
                        "未安装微信客户端".toast()
                    }
                    2 -> {
                        // The Alipay SDK result comes back through mHandler, which decides between
                        // success and failure.
                        PayManager.aliPay(this@FillOrderActivity, it.aliBody, mHandler)
                    }
                    3 -> {
                        paymentSuccessful(3)
                    }
                    else -> {
                        "未知支付类型".toast()
                    }
                }
            }
            else -> "未知支付通道".toast()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            AppR.id.ll_leftImgs -> finish()
            // The tabs switch only when the mode actually changes, so tapping the active tab does
            // not send another detail request.
            AppR.id.text_express -> if (isReceiving) {
                isReceiving = false
                setExpress()
            }
            AppR.id.text_hosp_find -> if (!isReceiving) {
                isReceiving = true
                setHospital()
            }
            AppR.id.ll_coupons -> {
                selectCouponsDialog = SelectCouponsDialog()
                // The chosen coupon is bound on the server, and bindCouponTakeLiveData then
                // reloads the detail. The dialog is shown before setRecyclerView gives it the
                // current coupon list.
                selectCouponsDialog!!.setOnClickCoupon { couponTakeId, amount ->
                    couponAmount = amount
                    BindCouponTake().apply {
                        this.couponTakeId = couponTakeId
                        this.orderId = orderNo
                    }.let {
                        mViewModel.bindCouponTake(it)
                    }
                }
                selectCouponsDialog!!.show(supportFragmentManager, "SelectCouponsDialog")
                selectCouponsDialog!!.setRecyclerView(myCouponTakeList)
            }
            AppR.id.ll_express_info -> {
                Log.w("ll_express_info", "ll_express_info")
                // The picked address comes back in onActivityResult with resultCode 1.
                ListConsigneesActivity.start(this, 1)
            }
            AppR.id.tv_go_pay_others -> {
                // Sharing needs the WeChat app, the checkOrder rules and at least one item in
                // details. The remarks are saved first, then the first item's order id and image
                // go into the share card.
                if (!AppUtils.isWeChatAppInstalled(this)) {
                    "未安装微信客户端".toast()
                    return
                }
                if (checkOrder()) {
                    updateDescription()
                    payOthers(details!![0].orderId, details!![0].img)
                }
            }
            AppR.id.tv_go_pay -> {
                // Saves the delivery data and remarks; payment itself starts only when
                // closeLiveData later reports true.
                if (checkOrder()) {
                    val insertOrEdit = InsertOrEdit()
                    initInsertOrEditData(insertOrEdit)
                    mViewModel.insertOrEdit(insertOrEdit)
                }
            }
            AppR.id.tvCall -> if (appOrderDetailBO != null && appOrderDetailBO?.phone != null) {
                permissionCallPhoneDialog(appOrderDetailBO?.phone ?: "")
            }
            AppR.id.ll_agreement -> {
                binding.checkboxAgreement.run {
                    // Tapping anywhere on the agreement row flips the checkbox.
                    isChecked = !binding.checkboxAgreement.isChecked
                }
            }
            AppR.id.tvJumpUrl -> {
                val url = Constant.getFullPath("#/introduce?name=${"天使医生居家健康管理服务用户监测知情同意书"}")
                TimLog.i("fill order jump to agree: $url")
                JumpUtils.jump(this, url)
            }
            else -> {}
        }
    }

    /**
     * The agreement must be checked first; if it is not, the page scrolls to the bottom where the
     * checkbox is. In express mode the receiver name, read from expressName into address, must
     * also be non-blank.
     */
    private fun checkOrder(): Boolean {
        if (!binding.checkboxAgreement.isChecked) {
            "请勾选服务协议".toast()
            binding.nestedScrollview.fullScroll(View.FOCUS_DOWN)
            return false
        }

        if (!isReceiving) {
            val address = binding.expressName.text.toString().trim()
            if (address.isEmpty()) {
                "请填写地址".toast()
                return false
            }
        }
        return true
    }

    /**
     * Sends an update only when the remarks field has text; empty remarks leave the stored
     * description as it is.
     */
    private fun updateDescription() {
        if (!TextUtils.isEmpty(binding.remarks.text.toString())) {
            InsertOrEdit().apply {
                initInsertOrEditData(this)
            }.let {
                mViewModel.updateDescription(it)
            }
        }
    }

    /**
     * In express mode the receiver details come from the on-screen fields, which onActivityResult
     * fills; in self-pickup mode they come from the server's appOrderDetailBO. The id comes from
     * the first item's orderId, so details must not be empty. status is always set to 1.
     */
    private fun initInsertOrEditData(insertOrEdit: InsertOrEdit) {
        if (!isReceiving) {
            insertOrEdit.address = binding.llExpressInfoText.text.toString().trim()
            insertOrEdit.phone = binding.expressPhone.text.toString().trim()
            insertOrEdit.receiver = binding.expressName.text.toString().trim()
        } else {
            insertOrEdit.address = appOrderDetailBO?.address
            insertOrEdit.phone = appOrderDetailBO?.phone
            insertOrEdit.receiver = appOrderDetailBO?.receiver
        }
        insertOrEdit.description = binding.remarks.text.toString()
        insertOrEdit.id = details!![0].orderId
        insertOrEdit.status = 1
    }

    private fun payOthers(
        orderId: String,
        images: String
    ) {
        // Runs on a worker thread because a non-blank image string is downloaded with
        // URL.openStream. A blank image string uses a bundled drawable instead. Any exception is
        // only printed, so a failed share shows nothing to the user.
        Thread {


            try {
                val bitmap =
                    if (images.isBlank()) BitmapFactory.decodeResource(
                        resources,
                        CommonR.drawable.icon_payment_by_friends
                    ) else BitmapFactory.decodeStream(
                        URL(images).openStream()
                    )
                val iwxapi: IWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
                iwxapi.registerApp("YOUR_WECHAT_APP_ID")
                val obj = WXMiniProgramObject()
                obj.miniprogramType = 0// 正式版:0，测试版:1，体验版:2
                obj.webpageUrl = "https://h5.shop.example/#/tips" // 兼容低版本的网页链接
                obj.userName = "YOUR_MINI_PROGRAM_ID" // 小程序原始id
                obj.path = "/pagesA/mall/orderPartiallyRepay?orderId=" + orderId
                //小程序页面路径
                val msg = WXMediaMessage(obj)
                msg.title = "我在示例商城挑了样好东西，请你帮我付个款吧" // 小程序消息title
                msg.description = "我在示例商城挑了样好东西，请你帮我付个款吧" // 小程序消息desc
                // The thumbnail is scaled to 300 by 240 before it is turned into the message's
                // thumbData bytes.
                val bitmapChat = Bitmap.createScaledBitmap(
                    bitmap!!, 300, 240,
                    true
                )
                if (!bitmap.isRecycled) {
                    bitmap.recycle()
                }
                msg.thumbData = Util.bmpToByteArray(bitmapChat, true)
                val req = SendMessageToWX.Req()
                req.transaction = ""
                req.scene = 0
                req.message = msg
                iwxapi.sendReq(req)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }.start()
    }

    /**
     * The code is 1 for the broadcast and mini program paths, 2 for the Alipay paths and 3 for
     * WeChat status 2 or offline payment. Finishing here means Back does not return to this paid
     * order.
     */
    fun paymentSuccessful(payType: Int) {
        PaymentSuccessfulActivity.start(this, orderNo, payType)
        finish()
    }

    /**
     * The screen is not finished, so the user can come back and try paying again.
     */
    fun paymentFailed() {
        PaymentFailedActivity.start(this, orderNo)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode 1 carries the chosen ShippingAddress. Its parts are joined with no separator
        // and nulls become empty; for example, province "A", city "B", null area and address "C"
        // give "ABC". The screen then switches to express (type 1) and reloads with the new
        // addressId.
        if (resultCode == 1) {
            shippingAddress = data!!.getSerializableExtra("shippingAddress") as ShippingAddress?
            addressId = shippingAddress?.id
            Log.w("addressId", "addressId$addressId")

            binding.expressName.text = shippingAddress?.name ?: ""
            binding.expressPhone.text = shippingAddress?.mobile ?: ""
            binding.llExpressInfoText.text = (shippingAddress?.province
                ?: "") + (shippingAddress?.city ?: "") + (shippingAddress?.area
                ?: "") + (shippingAddress?.address ?: "")
            binding.llExpressInfoText.visibility = View.VISIBLE
            typeOrder = 1
            mViewModel.getShoppingCartPackageDetail(
                orderNo,
                hospitalId,
                typeOrder,
                parentId,
                addressId
            )
        } else if (resultCode == 2) {
            mViewModel.getShoppingCartPackageDetail(orderNo, hospitalId, 1, null, addressId)
        }
    }

    /**
     * Highlights the express tab, shows the address block, sets typeOrder to 1 and reloads without
     * parentId.
     */
    fun setExpress() {
        binding.textExpress.setBackgroundColor(AppR.color.white.getColorExt())
        binding.textExpress.textSize = 14f
        binding.viewExpressBack.visibility = View.VISIBLE
        binding.viewHospitalCollectionBack.visibility = View.INVISIBLE
        binding.textHospFind.setBackgroundResource(AppR.drawable.text_express_back)
        binding.textHospFind.textSize = 13f
        binding.llExpressInfo.visibility = View.VISIBLE
        binding.llHospitalSelfCollection.visibility = View.GONE
        typeOrder = 1
        mViewModel.getShoppingCartPackageDetail(orderNo, hospitalId, 1, null, addressId)
    }

    /**
     * Highlights the self-pickup tab, shows the hospital block, sets typeOrder to 0 and reloads
     * without parentId.
     */
    fun setHospital() {
        binding.textExpress.setBackgroundResource(AppR.drawable.linear_top_back)
        binding.textExpress.textSize = 13f
        binding.viewExpressBack.visibility = View.INVISIBLE
        binding.viewHospitalCollectionBack.visibility = View.VISIBLE
        binding.textHospFind.setBackgroundColor(AppR.color.white.getColorExt())
        binding.textHospFind.textSize = 14f
        binding.llExpressInfo.visibility = View.GONE
        binding.llHospitalSelfCollection.visibility = View.VISIBLE
        typeOrder = 0
        mViewModel.getShoppingCartPackageDetail(orderNo, hospitalId, 0, null, addressId)
    }

    protected fun translucentStatusBar(): Boolean {
        return true
    }

    protected fun setStatusBarColor(): Int {
        return CommonR.color.theme_color_pink
    }

    protected fun initSystemBarTint() {
        val window = window
        // translucentStatusBar always returns true, so this branch runs: content is laid out under
        // a transparent status bar using stable fullscreen flags.
        if (translucentStatusBar()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = setStatusBarColor()
        }
    }

    /**
     * The view's layout params must be LinearLayout.LayoutParams, or the cast throws.
     */
    fun setStatusBarHeight(view: View) {
        val statusBar: LinearLayout.LayoutParams =
            view.layoutParams as LinearLayout.LayoutParams
        statusBar.height = AppUtils.getStatusBarHeight(this)
        view.layoutParams = statusBar
    }

    override fun receiverUpdate(intent: Intent?) {
        super.receiverUpdate(intent)
        // A missing payType extra reads as 0 and counts as success. A null intent gives a null
        // payType, which is not 0, so it counts as failure.
        val payType = intent?.getIntExtra("payType", 0)
        if (payType == 0) {
            paymentSuccessful(1)
        } else {
            paymentFailed()
        }
    }

    //支付宝支付回调
    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {
        // msg.obj must be the result map from the Alipay SDK. Only the status string "9000" counts
        // as success (code 2); every other status opens the failure screen.
        override fun handleMessage(msg: Message) {
            val map = msg.obj as Map<String?, String?>
            val payResult = PayResult(map)
            payResult.getResult()
            if (TextUtils.equals(payResult.getResultStatus(), "9000")) {// 支付成功
                paymentSuccessful(2)
            } else {
                paymentFailed()
            }
        }
    }

    fun permissionCallPhoneDialog(phoneNum: String?) {
        // onFinish calls straight away, onSubmit goes through the runtime request in
        // permissionCallPhone, and onCancel does nothing.
        PermissionsUtils.checkPermissionsOpen(
            this,
            arrayOf(Manifest.permission.CALL_PHONE),
            getString(AppR.string.callPhonePermission),
            getString(AppR.string.callPhonePermissionContent),
            object : PermissionsUtils.PermissionsOnClick {
                override fun onFinish() {
                    callPhone(phoneNum)
                }

                override fun onSubmit() {
                    permissionCallPhone(phoneNum)
                }

                override fun onCancel() {
                }
            })
    }

    fun permissionCallPhone(phoneNum: String?) {
        XXPermissions.with(this)
            .permission(
                Permission.CALL_PHONE
            )
            .request(object : OnPermissionCallback {
                // The call is placed only when every requested permission is granted. A permanent
                // denial sends the user to the system permission page.
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    if (all) {
                        callPhone(phoneNum)
                    }
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    if (never) {
                        "被永久拒绝授权，请手动授予权限".toast()
                        XXPermissions.startPermissionActivity(this@FillOrderActivity, permissions)
                    } else {
                        "获取权限失败".toast()
                    }
                }
            })
    }

    /**
     * ACTION_CALL dials immediately and needs CALL_PHONE, which is why it is reached only through
     * the permission flow above.
     */
    fun callPhone(phoneNum: String?) {
        val intent = Intent(Intent.ACTION_CALL)
        val data = Uri.parse("tel:$phoneNum")
        intent.data = data
        startActivity(intent)
    }

    /** 调用微信小程序
     * @param appid 你跳转小程序的原始ID
     * @param path 小程序的地址
     */
    private fun shareMiniProgram(
        context: Context?,
        appid: String,
        path: String,
        extData: String
    ) {
        // Runs on a worker thread and only prints exceptions. A non-empty extData is parsed as a
        // JSON object and added as a query string; processPaymentChannel passes "", so its path,
        // which already has its own query, is used as-is.
        Thread {
            try {
                val iwxapi: IWXAPI = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
                iwxapi.registerApp("YOUR_WECHAT_APP_ID")
                val req = WXLaunchMiniProgram.Req()
                req.userName = appid // 小程序原始id
                if (!TextUtils.isEmpty(extData)) {
                    val params = Gson().fromJson(extData, Map::class.java) as Map<String?, String?>
                    req.path = "$path?${ImJumpUtils.asUrlParams(params)}"
                } else {
                    req.path = path // 拉起小程序页面的路径
                }

                req.miniprogramType = 0 // 可选打开 开发版，体验版和正式版
                iwxapi.sendReq(req)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }.start()
    }


    fun miniProgramPayCallback() {
        // Any Boolean delivered on this event, whatever its value, leads to paymentSuccessful(1).
        LiveEventBus.get<Boolean>("action.miniprogram.pay.wetchat.refresh").observe(this) {
            if (it is Boolean) {
                paymentSuccessful(1)
            }
        }
    }

    /**
     * CountDownTimer fires its first onTick at start, so this sends about twelve getAppOrderDetail
     * requests, 5 s apart, over 60 s. onFinish does nothing, so if no paid status arrives, polling
     * just stops. A new call replaces the reference but does not cancel an earlier timer.
     */
    fun countDowntime(orderNo: String?) {
        // 每5秒查询一次支付状态，持续60秒
        countDownTimer = object : CountDownTimer(60000, 5000) {
            override fun onTick(millisUntilFinished: Long) {
                LogCommon.d(">>>>>alipay", "支付宝查询支付状态")
                mViewModel.getAppOrderDetail(orderNo)
            }

            override fun onFinish() {

            }
        }.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any running poll so no more order-status requests go out after the screen is
        // destroyed.
        countDownTimer?.cancel()
    }
}
