/*
 * Shows a home screen for fetal heart monitoring, driven by a HomeHealthViewModel and a
 * ViewBinding layout. Each load request switches to a loading panel; the success observer then
 * resets the order area to its default state and fills the last monitoring result card, while the
 * failure observer shows a retry panel. Order-dependent views are rebuilt from a
 * FetalHeartHomeOrder through builderView, whose branches also set the status field. The chosen
 * order and status are what the footer tap forwards to EarlyHeartMonitorActivity.
 */
package com.daltalix.fhrinstruments.fetalheart.early

import android.content.Context
import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.utils.ActivityManager
import com.daltalix.common.utils.Tools
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityEarlyHeartHomeBinding
import com.daltalix.fhrinstruments.fetalheart.activity.FetalheartRateReportActivity
import com.daltalix.fhrinstruments.fetalheart.activity.PlayFetalVoiceActivity
import com.daltalix.fhrinstruments.fetalheart.bean.FetalHeartHome
import com.daltalix.fhrinstruments.fetalheart.bean.FetalHeartHomeOrder
import com.daltalix.fhrinstruments.fetalheart.bean.MonitorResultDto
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartOrderDialog
import com.daltalix.fhrinstruments.fetalheart.dialog.ItemClickListener
import com.daltalix.fhrinstruments.homehealth.bean.SugarHomePageData
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import com.daltalix.fhrinstruments.main.MainActivity
import com.qmuiteam.qmui.kotlin.onClick

/**
 * The activity is its own View.OnClickListener, so every view registered with
 * setOnClickListener(this) is routed through onClick by view id.
 */
class EarlyHeartHomeActivity : BaseVMActivity<ActivityEarlyHeartHomeBinding, HomeHealthViewModel>(ActivityEarlyHeartHomeBinding::inflate),
    View.OnClickListener {

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            // With a null context the intent is still built, but the safe call below starts
            // nothing.
            val intent = Intent(context, EarlyHeartHomeActivity::class.java)
            context?.startActivity(intent)
        }
    }


    override fun viewModelClass(): Class<HomeHealthViewModel> {
        return HomeHealthViewModel::class.java
    }

    /**
     * Screen state sent to EarlyHeartMonitorActivity: it starts at 1, builderNotPurchasedView sets
     * 3 and builderOpenedView sets 2. builderNoOrderView leaves it unchanged.
     */
    var status = 1
    /**
     * Order whose fields the footer tap forwards; while it is null those arguments are passed as
     * null.
     */
    var order: FetalHeartHomeOrder? = null
    var ordersList: List<FetalHeartHomeOrder>? = null
    /**
     * Position of the selected order in ordersList, preselected in the dialog and updated when an
     * item is tapped.
     */
    var index = 0
    /**
     * Gates the order picker: llNum and pay_dialog_arr only open it when this is true.
     */
    var isMultipleOrders = false
    /**
     * Holds a single MonitorResultDto taken from the latest home page response, or null when the
     * response has none.
     */
    var monitorResultDtoList: MonitorResultDto? = null
    /**
     * Maps a monitor status, as a string, to the tip text shown on the result card.
     */
    var fetalMap: MutableMap<String, String> = mutableMapOf()

    override fun initData() {
        setTopTitle(R.string.early_heart)
        cancel = false
        setToptitleBack(resources.getColor(R.color.white))
        setRightTextGone(true)
        setRightText(R.string.heart_record, resources.getColor(R.color.toptitle), object : View.OnClickListener {
            override fun onClick(v: View?) {
                FetalheartRateReportActivity.start(this@EarlyHeartHomeActivity)
            }
        })
        // Registers the shared onClick handler. For conBottom it is replaced below, because a view
        // keeps only its most recent click listener.
        binding.llFooter.setOnClickListener(this)
        binding.tvMore.setOnClickListener(this)
        binding.conBottom.setOnClickListener(this)
        binding.goPay.setOnClickListener(this)
        binding.payDialogArr.setOnClickListener(this)

        // This listener replaces the activity set above, so taps on conBottom open playback for
        // the current monitorId instead of reaching onClick.
        binding.conBottom.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                PlayFetalVoiceActivity.start(this@EarlyHeartHomeActivity, monitorId = monitorResultDtoList?.monitorData?.monitorId)
            }
        })
        // Fills fetalMap from the children of the dictionary entry whose id equals this constant,
        // keyed by child value. A later duplicate value overwrites the earlier name, and a null
        // dictionary leaves the map empty.
        BaseApplication.dictionaryList?.let {
            for (i  in 0 until it.size) {
                if (it[i].id == "1369858284844093440") {
                    for (j in 0 until it[i].children.size) {
                        fetalMap?.put(it[i].children[j].value, it[i].children[j].name)
                    }
                }
            }
        }

        binding.llNum.setOnClickListener(this)
        // Issues the first request; onResume also calls loadData, so the page is re-fetched every
        // time the activity returns to the foreground.
        loadData()

        // Starts the order area in its default no-order state before any data arrives.
        builderNoOrderView()
    }

    private fun initLoadView() {
        binding.apply {
            content.visibility = View.GONE
            loadView.visibility = View.VISIBLE
            loadView.loadingMessage.text = "数据加载中,请稍候!"
            loadView.refreshBtn.visibility = View.GONE
        }
    }

    private fun initContentView() {
        binding.apply {
            content.visibility = View.VISIBLE
            loadView.visibility = View.GONE
        }
    }

    private fun initLoadErrorView() {
        binding.apply {
            content.visibility = View.GONE
            loadView.visibility = View.VISIBLE
            loadView.loadingMessage.text = "加载失败,请重试!"
            loadView.refreshBtn.visibility = View.VISIBLE
            // Each failure re-registers the retry handler, which simply repeats loadData.
            loadView.refreshBtn.onClick { loadData() }
        }
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    private fun loadData() {
        // Requests home page data with businessId 1. The result arrives asynchronously through the
        // observers in observe.
        mViewModel.getFetalHeartHomePageData(SugarHomePageData().apply { businessId = 1 })
        // The loading panel is shown right after the request is issued; only an observer callback
        // switches back to content or to the error view.
        initLoadView()

    }

    var firstLoading = true

    override fun observe() {
        super.observe()
        // On each successful response the order area is reset to its default before the result
        // card is rebuilt, so order-specific text from a previous build does not remain.
        mViewModel.newFetalHeartHomeList.observe(this) {
            initContentView()
            builderNoOrderView()

            monitorResultDtoList = it?.monitorResultDto
            builderMonitorResultView()

            firstLoading = false

        }

        // The failure flag toggles between the retry panel (true) and the content (false).
        mViewModel.fetalHeartHomeListFail.observe(this) {
            if (it) {
                initLoadErrorView()
            } else {
                initContentView()
            }
        }
    }

    private fun builderMonitorResultView() {
        // With a result present the card is filled; with a null result the card is hidden in the
        // run branch below.
        monitorResultDtoList?.let {
            binding.conBottom.visibility = View.VISIBLE
            // beginTime is a string of epoch milliseconds; a null or non-numeric value gives empty
            // text instead of throwing.
            binding.tvTime.text = it.beginTime?.toLongOrNull()?.let {
                Tools.getTimeByMillionsPointStr(it)
            } ?: ""
            // Looks up the tip by the status as a string, for example status 2 reads the key "2".
            // A missing key shows empty text.
            binding.tvTips.text = fetalMap?.get(it.status.toString()) ?: ""
            // Statuses 0 and 1 get one label and 2 to 4 the other; any other status leaves
            // whatever label was set last.
            when (it.status) {
                1, 0 -> {
                    binding.tvCustody.text = "录制"
                }

                2, 3, 4 -> {
                    binding.tvCustody.text = "监护"
                }
            }
            binding.tvHospitalName.text = it.hospitalName
            //毫秒
            val costTime = it.costTime?.toLong() ?: 0
            // Whole minutes and remaining seconds, unpadded; for example 125000 ms gives 2 and 5,
            // shown as 2’5”.
            val minute = costTime / 1000 / 60
            val second = costTime / 1000 % 60
            binding.tvDurationName.text = "$minute’$second”"
            binding.tvSubmitName.text = it.endTime?.toLongOrNull()?.let {
                Tools.getTimeByMillionsPointStr(it)
            } ?: ""
        } ?: kotlin.run {
            binding.conBottom.visibility = View.GONE

        }
    }

    /**
     * Copies the orders into both ordersList and the dialog and preselects the current index.
     * order is set from that index before the dialog shows, so the index must be within the list.
     * Tapping an item stores its position and order, then rebuilds the views in multiple-order
     * mode.
     */
    private fun showSelectOrderFragment(data: List<FetalHeartHomeOrder>? = null) {
        FetalHeartOrderDialog().apply {
            val list = data?.toMutableList()
            this@EarlyHeartHomeActivity.ordersList = list
            this.data = list
            index = this@EarlyHeartHomeActivity.index
            this@EarlyHeartHomeActivity.order = data?.get(this@EarlyHeartHomeActivity.index)
            itemClickListener = object : ItemClickListener {
                override fun itemClick(data: FetalHeartHomeOrder?, position: Int) {
                    this@EarlyHeartHomeActivity.index = position
                    this@EarlyHeartHomeActivity.order = data
                    data?.let { builderView(it, true) }
                }
            }
            // The activity also handles the dialog's view clicks through onClick.
            clickListener = this@EarlyHeartHomeActivity
        }.show(supportFragmentManager, "showSelectOrderFragment")
    }

    /**
     * Chooses the layout from two order flags. realTime with payOrder gives the opened view, and
     * realTime without payOrder gives the no-order view. Without realTime it gives the
     * not-purchased view, which sets status to 3.
     */
    private fun builderView(it: FetalHeartHomeOrder, isMultipleOrders: Boolean) {
        binding.surplus.text = it.surplus.toString()
        if (it.realTime) {
            if (it.payOrder) {
                builderOpenedView(it, isMultipleOrders)
            } else {
                builderNoOrderView()
            }

        } else {
            builderNotPurchasedView()
        }
    }

    /**
     * 未解锁
     */
    private fun builderNotPurchasedView() {
        binding.hospitalNotOpen.visibility = View.VISIBLE
        binding.tvContentTitle.text = Html.fromHtml("胎心可<font color='#F9426D'>实时反应</font>宫内胎儿情况")
        binding.tvContentTips.text = "看一看胎儿心率吧!"
        binding.tvGoPay.text = "去测量"
        status = 3
        binding.tvOpenDevice.text = getString(R.string.open_device)
        binding.imageBluetoothConnected.setBackgroundResource(R.mipmap.bluetooth_connected_phone)
        binding.tvBluetoothConnected.text = getString(R.string.bluetooth_connected_mobile_phone)
        binding.tvMeasurementUpload.text = getString(R.string.measurement_upload)
        binding.imageMeasurementUpload.setBackgroundResource(R.mipmap.measurement_upload)
    }

    /**
     * 已解锁
     */
    private fun builderOpenedView(it: FetalHeartHomeOrder, isMultipleOrders: Boolean) {
        binding.hospitalNotOpen.visibility = View.GONE
        binding.fetalHeartPay.visibility = View.GONE
        it.beginTime
        it.endTime
        // Validity defaults to days; order type 3 switches the unit to a count below.
        binding.dayOrnum.text = "天"
        if (!TextUtils.isEmpty(it.beginTime)) {
            binding.beginTime.visibility = View.VISIBLE
            binding.beginTime.text = "有效期:" + it.beginTime + "-" + it.endTime
        } else {
            binding.beginTime.visibility = View.INVISIBLE
        }
        if (isMultipleOrders) {
            binding.dialogArr.visibility = View.VISIBLE
        } else {
            binding.dialogArr.visibility = View.GONE

        }

        //单次
        if (it.orderType == 3) {
            binding.dayOrnum.text = "次"
            binding.beginTime.visibility = View.INVISIBLE
            if (!isMultipleOrders) {
                binding.fetalHeartPay.visibility = View.VISIBLE
                binding.goPay.text = "去续费"
                binding.goPay.visibility = View.VISIBLE
                binding.payDialogArr.visibility = View.GONE
            }
        }
        binding.tvContentTitle.text = Html.fromHtml("专业医生为您<font color='#F9426D'>解读</font>胎心报告")
        binding.tvContentTips.text = "24小时全天候服务!"
        binding.tvGoPay.text = "去监护"
        binding.llNum.visibility = View.VISIBLE
        // Set after the type-3 block, so both type 3 and type 4 orders leave status at 2.
        status = 2
        // Type 4 hides the remaining count and the pay button. It shows the rights text in the
        // validity slot and the picker arrow only when several orders exist.
        if (it.orderType == 4) {
            binding.llNum.visibility = View.GONE
            binding.goPay.visibility = View.INVISIBLE
            binding.fetalHeartPay.visibility = View.VISIBLE
            binding.beginTime.visibility = View.VISIBLE
            binding.beginTime.text = "享有专属医生解读报告的权益"
            if (isMultipleOrders) {
                binding.payDialogArr.visibility = View.VISIBLE
            } else {
                binding.payDialogArr.visibility = View.GONE
            }
        }

    }

    /**
     * 未解锁未购买
     */
    private fun builderNoOrderView() {
        // Hides both the pay button and the picker arrow, and restores the default step labels and
        // icons. status is left untouched, so its value depends on earlier builds.
        binding.beginTime.text = "高灵敏度，助您更早听到胎心音"
        binding.goPay.text = "去购买"
        binding.payDialogArr.visibility = View.INVISIBLE
        binding.goPay.visibility = View.INVISIBLE
        binding.tvContentTitle.text = Html.fromHtml("胎心可<font color='#F9426D'>实时反应</font>宫内胎儿情况")
        binding.tvContentTips.text = "看一看胎儿心率吧!"
        binding.tvGoPay.text = "去测量"
        binding.llNum.visibility = View.GONE
        binding.tvOpenDevice.text = getString(R.string.open_device)
        binding.imageBluetoothConnected.setBackgroundResource(R.mipmap.bluetooth_connected_phone)
        binding.tvBluetoothConnected.text = getString(R.string.bluetooth_connected_mobile_phone)
        binding.tvMeasurementUpload.text = getString(R.string.measurement_upload)
        binding.imageMeasurementUpload.setBackgroundResource(R.mipmap.measurement_upload)

    }

    /**
     * 已解锁
     */
    fun opened(it: FetalHeartHome) {
        it.beginTime
        it.endTime
        // Builds the validity text from the order's begin and end strings, hides the pay button
        // and shows the count row with a day unit.
        binding.beginTime.text = "有效期:" + it.beginTime + "-" + it.endTime
        binding.goPay.visibility = View.GONE
        binding.dayOrnum.text = "天"
        binding.tvContentTitle.text = Html.fromHtml("专业医生为您<font color='#F9426D'>解读</font>胎心报告")
        binding.tvContentTips.text = "24小时全天候服务!"
        binding.tvGoPay.text = "去监护"
        binding.llNum.visibility = View.VISIBLE
    }

    /**
     * 已解锁 按次购买
     */
    fun openByOrder() {
        // Hides the validity line, labels the button for renewal and counts remaining uses rather
        // than days.
        binding.beginTime.visibility = View.GONE
        binding.goPay.text = "去续费"
        binding.dayOrnum.text = "次"
        binding.tvContentTitle.text = Html.fromHtml("专业医生为您<font color='#F9426D'>解读</font>胎心报告")
        binding.tvContentTips.text = "单次付费解读"
        binding.tvGoPay.text = "去监护"
        binding.llNum.visibility = View.VISIBLE
    }

    /**
     * 已解锁 未购买
     */
    fun openedAndNotPurchasedUI() {
        // Shows the buy button with the rights text and hides the count row.
        binding.beginTime.text = "享有专属医生解读报告的权益"
        binding.goPay.text = "去购买"
        binding.goPay.visibility = View.VISIBLE
        binding.tvContentTitle.text = Html.fromHtml("胎心可<font color='#F9426D'>实时反应</font>宫内胎儿情况")
        binding.tvContentTips.text = "看一看胎儿心率吧!"
        binding.tvGoPay.text = "去测量"
        binding.llNum.visibility = View.GONE
    }

    fun purchased() {
        // Swaps the three step labels and two icons to the post-purchase flow; notPurchased
        // restores the same views to the defaults also set by builderNoOrderView.
        binding.tvOpenDevice.text = getString(R.string.device_connection)
        binding.imageBluetoothConnected.setBackgroundResource(R.mipmap.measurement_upload)
        binding.tvBluetoothConnected.text = getString(R.string.upload_cloud)
        binding.tvMeasurementUpload.text = getString(R.string.interpretation_doctors)
        binding.imageMeasurementUpload.setBackgroundResource(R.mipmap.interpretation_doctors)
    }

    fun notPurchased() {
        binding.tvOpenDevice.text = getString(R.string.open_device)
        binding.imageBluetoothConnected.setBackgroundResource(R.mipmap.bluetooth_connected_phone)
        binding.tvBluetoothConnected.text = getString(R.string.bluetooth_connected_mobile_phone)
        binding.tvMeasurementUpload.text = getString(R.string.measurement_upload)
        binding.imageMeasurementUpload.setBackgroundResource(R.mipmap.measurement_upload)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvMore -> {
                FetalheartRateReportActivity.start(this@EarlyHeartHomeActivity)
            }

            R.id.goPay -> {
                // Closes every activity except MainActivity, then posts 2 on the
                // "action.switch.main.tab" channel for whatever subscribes to it.
                ActivityManager.finishAllActivityIgnore(MainActivity::class.java)
                LiveEventBus.get<Int>("action.switch.main.tab").post(2)
            }

            R.id.llFooter, R.id.to_use -> {
                // Passes the current status and the selected order's fields; with no order
                // selected, each order argument is null.
                EarlyHeartMonitorActivity.start(this, status, order?.orderId, order?.orderType, order?.equipmentId, order?.commodityId, order?.packageType ?: null)
            }

            R.id.llNum -> {
                if (isMultipleOrders) {
                    showSelectOrderFragment(ordersList)
                }
            }

            R.id.pay_dialog_arr -> {
                if (isMultipleOrders) {
                    showSelectOrderFragment(ordersList)
                }
            }
        }

    }
}
