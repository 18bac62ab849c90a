/*
 * Runs the fetal heart monitoring home screen. Each time the screen resumes, it first searches the
 * local monitoring database for a recent, long recording that the user has not been reminded
 * about; if it finds one, it shows a reminder dialog, and otherwise it requests the home data
 * through HomeHealthViewModel. The observer of that data chooses how the order area is built: no
 * order, not opened, or opened. It then fills the bottom card from the last monitoring result. The
 * index and order fields hold the selected order; the order picker dialog, click handling and
 * checkOrder all share them, and checkOrder writes the order's id and type to MMKV before
 * monitoring starts.
 */
package com.daltalix.fhrinstruments.fetalheart.activity

import android.content.Context
import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.dialog.MessageDialog
import com.daltalix.common.upload.AppDatabase
import com.daltalix.common.upload.MonitorData
import com.daltalix.common.upload.MonitorDataDao
import com.daltalix.common.utils.ActivityManager
import com.daltalix.common.utils.NetUtil
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityFetalheartRatemonitoringBinding
import com.daltalix.fhrinstruments.fetalheart.bean.FetalHeartHome
import com.daltalix.fhrinstruments.fetalheart.bean.FetalHeartHomeOrder
import com.daltalix.fhrinstruments.fetalheart.bean.MonitorResultDto
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartOrderDialog
import com.daltalix.fhrinstruments.fetalheart.dialog.ItemClickListener
import com.daltalix.fhrinstruments.fetalheart.utils.MonitorDataManager
import com.daltalix.fhrinstruments.fhr.activity.FhrHomeActivity
import com.daltalix.fhrinstruments.homehealth.bean.SugarHomePageData
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import com.daltalix.fhrinstruments.main.MainActivity
import com.qmuiteam.qmui.kotlin.onClick

/**
 * 胎心首页
 */
class FetalheartRateMonitoringActivity : BaseVMActivity<ActivityFetalheartRatemonitoringBinding, HomeHealthViewModel>(ActivityFetalheartRatemonitoringBinding::inflate), View.OnClickListener {

    /**
     * 获取胎心家庭订单数组
     */
    var ordersList: List<FetalHeartHomeOrder>? = null
    /**
     * Position of the selected order in ordersList. It survives reloads, so a choice made in the
     * picker still applies after the next onResume; the observer resets it to 0 when it is out of
     * range or when only one order comes back.
     */
    var index = 0
    /**
     * True only while the most recent load returned more than one order; onClick checks it before
     * opening the order picker.
     */
    var isMultipleOrders = false
    /**
     * Order whose id, type, equipment, commodity and package are passed to the monitoring screen.
     * It is set in the single-order branch, when the picker opens and when a picker item is
     * chosen.
     */
    var order: FetalHeartHomeOrder? = null

    /**
     * 最后一次监护结果
     */
    var monitorResultDtoList: MonitorResultDto? = null

    /**
     * Set to 3 by the not-opened layout and to 2 by the opened layout, and forwarded to
     * FetalheartMonitorActivity. Building the no-order layout leaves its previous value in place.
     */
    var status = 1

    /**
     * 数据表
     */
    var monitorDataDao: MonitorDataDao? = null

    /**
     * 数据库
     */
    var db: AppDatabase? = null

    override fun viewModelClass(): Class<HomeHealthViewModel> {
        return HomeHealthViewModel::class.java
    }

    /**
     * Maps each child value of one dictionary entry to its name; builderMonitorResultView looks up
     * the result status here, and a missing key shows empty text.
     */
    var fetalMap: MutableMap<String, String> = mutableMapOf()

    /**
     * 首次加载数据（用于判断是否弹出选择弹窗）
     */
    var firstLoading = true

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            // Chooses the target screen from one dictionary entry. A value of "1" always opens
            // FhrHomeActivity. A value of "0" opens it only when the current hospital id appears
            // in the comma-separated description; for example, description "a,b" with hospital id
            // "b" goes to FhrHomeActivity. Any other value, a missing entry or an exception falls
            // through to this activity.
            val dict = BaseApplication.getDictionaryForId("1597861903796776961")

            // 读取配置参数，1 跳转 FhrHomeActivity，0 按医院列表判断
            val value = dict?.value
            // Built first so that every fall-through path below has a default target to start.
            var intent = Intent(context, FetalheartRateMonitoringActivity::class.java)

            try {
                if (value != null) {
                    if (value == "1") {
                        intent = Intent(context, FhrHomeActivity::class.java)
                        context?.startActivity(intent)
                        // Returning here keeps the fallback start at the bottom from launching a
                        // second screen.
                        return
                    } else if (value == "0") {
                        val hospitalId = AccountHelper.hospital?.id
                        val hospitalIdList = dict?.description?.split(",")
                        // forEach is inline, so the return inside it leaves start itself, not just
                        // the loop.
                        hospitalIdList?.forEach { hospital ->
                            if (hospital == hospitalId) {
                                intent = Intent(context, FhrHomeActivity::class.java)
                                context?.startActivity(intent)
                                return
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // The exception is only printed, so the default screen still opens afterwards.
                e.printStackTrace()
            }

            // With a null context nothing is started on any path.
            context?.startActivity(intent)
        }
    }

    /**
     * The database is opened before onResume runs loadData, which queries it. The method then
     * wires the click listeners, fills fetalMap and leaves the loading view showing until the
     * first result arrives.
     */
    override fun initData() {
        setTopTitle(R.string.fetal_heart_rate_monitoring)
        // 初始化数据库
        initDatabase()

        cancel = false

        setToptitleBack(resources.getColor(R.color.white))
        setRightIcon(R.mipmap.caidan_dark, View.OnClickListener {
            FetalheartRateReportActivity.start(this)
        })
        binding.llFooter.setOnClickListener(this)
        binding.tvMore.setOnClickListener(this)
        binding.conBottom.setOnClickListener(this)
        binding.goPay.setOnClickListener(this)
        binding.payDialogArr.setOnClickListener(this)
        // A view keeps a single click listener, so this lambda replaces the activity listener set
        // on conBottom above. A tap opens playback with the last result's monitor id, which can be
        // null.
        binding.conBottom.setOnClickListener {
            PlayFetalVoiceActivity.start(this, monitorId = monitorResultDtoList?.monitorData?.monitorId)
        }
        //字典
        val dictionaryList = BaseApplication.dictionaryList
        if (dictionaryList != null) {
            for (index in 0 until dictionaryList.size) {
                // Only the children of this one entry go into the map; a repeated value overwrites
                // the earlier name.
                if (dictionaryList[index].id == "1369858284844093440") {
                    for (index2 in 0 until dictionaryList[index].children.size) {
                        val value = dictionaryList[index].children[index2].value
                        val name = dictionaryList[index].children[index2].name
                        fetalMap.put(value, name)
                    }
                }
            }
        }

        binding.llNum.setOnClickListener(this)

        initLoadView()
    }

    /**
     * 初始化数据库
     */
    private fun initDatabase() {
        // If no database comes back, the DAO stays null, the query yields null and
        // findUnUploadHeartReport reports nothing to remind.
        db = MonitorDataManager.initDatabase(applicationContext)
        monitorDataDao = db?.monitorDataDao()
    }

    /**
     * 查询当前用户以前是否有未上传的监护报告
     */
    private fun findUnUploadHeartReport(): Boolean {
        val userId = AccountHelper.userId
        // A record triggers the reminder only when beginTime, read as epoch milliseconds, lies
        // within the last two hours and heartRateFirst holds at least 1200 entries. For example, a
        // recording that began 90 minutes ago with 1500 entries shows the dialog and returns true.
        // A record whose fields throw, such as a non-numeric beginTime, is skipped silently.
        val monitorDataList = monitorDataDao?.queryByuserIdOrMonitorIdAndTips(userId)
        if (monitorDataList.isNullOrEmpty()) {
            return false
        }

        monitorDataList.forEach { monitorData ->
            try {
                // A null or empty beginTime gives a null start, so isWithinTwoHours stays false
                // and the record never qualifies.
                val startTime = monitorData.beginTime?.takeIf { it.isNotEmpty() }?.toLong()
                var isWithinTwoHours = false
                startTime?.let {
                    val currentTime = System.currentTimeMillis()
                    // 2 * 60 * 60 * 1000 = 7,200,000 ms.
                    isWithinTwoHours = (currentTime - it) < 2 * 60 * 60 * 1000
                }
                //有心率
                val lengthHear = monitorData.monitorData?.data?.heartRateFirst?.size ?: 0
                // 20 * 60 = 1200 entries in heartRateFirst.
                if (lengthHear >= 20 * 60 && isWithinTwoHours) {
                    // The whole queried list is passed, so every record in it is marked as
                    // reminded, not just the one that matched.
                    showUnUploadReportDialog(monitorDataList)
                    // A non-local return from forEach stops the search at the first match, which
                    // means only one dialog is shown.
                    return true
                }
            } catch (e: Exception) {
            }
        }
        return false
    }

    /**
     * 弹窗提示，有数据未上传；
     */
    private fun showUnUploadReportDialog(list: List<MonitorData>) {
        // Choosing view opens the report list. Choosing ignore loads the home data, which was
        // skipped while the reminder was pending.
        val dialog = FetalHeartBindDialog("提示", "您有胎心数据未上传", "查看", "忽略").also {
            it.setFetalHeartBinds(object : FetalHeartBindDialog.FetalHeartBind {
                override fun onSubmit() {
                    //去查看
                    FetalheartRateReportActivity.start(this@FetalheartRateMonitoringActivity)
                }

                override fun onCancel() {
                    //忽略
                    loadHomeData()
                }
            })
        }
        // Records are marked right after the dialog is shown, before the user picks either button.
        dialog.show(supportFragmentManager, "fetalHeartBindDialog")
        // 将未上传的监护数据标记为已提醒
        list.forEach {
            if (it.isTips != 1) {
                it.isTips = 1
            }
            // Each record is written back even when isTips was already 1.
            monitorDataDao?.updateMonitorTips(it)
        }
    }

    /**
     * Hides the content and shows the loading message with no retry button.
     */
    private fun initLoadView() {
        binding.content.visibility = View.GONE
        binding.loadView.visibility = View.VISIBLE
        binding.loadView.loadingMessage.text = "数据加载中,请稍候!"
        binding.loadView.refreshBtn.visibility = View.GONE
    }

    private fun initContentView() {
        binding.content.visibility = View.VISIBLE
        binding.loadView.visibility = View.GONE
    }

    /**
     * The message depends on whether the network is reachable. Retrying runs loadData, so the
     * unuploaded-data check runs again before the home request.
     */
    private fun initLoadErrorView() {
        binding.content.visibility = View.GONE
        binding.loadView.visibility = View.VISIBLE
        if (NetUtil.netWorkIsValid(this)) {
            binding.loadView.loadingMessage.text = "加载失败,请重试!"
        } else {
            binding.loadView.loadingMessage.text = getString(R.string.network_error)
        }
        binding.loadView.refreshBtn.visibility = View.VISIBLE
        // Each error re-registers the handler, replacing the previous one.
        binding.loadView.refreshBtn.onClick {
            loadData()
        }
    }

    /**
     * Reloading on every resume refreshes the screen when the user returns from the report or
     * monitoring screens.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }

    /**
     * 加载数据，判断是否有未上传的数据，展示
     */
    private fun loadData() {
        // When the reminder dialog is shown, the home data is requested once it is ignored, or on
        // the next onResume.
        if (!findUnUploadHeartReport()) {//无未上传数据
            // Home data is requested only when no reminder dialog was shown.
            loadHomeData()
        }
    }

    /**
     * 获取首页信息
     */
    private fun loadHomeData() {
        // The request carries businessId 1. The loading view is shown until one of the observers
        // below swaps it out.
        val homePageData = SugarHomePageData()
        homePageData.businessId = 1
        mViewModel.getFetalHeartHomePageData(homePageData)
        initLoadView()
    }

    override fun observe() {
        super.observe()
        // isMultipleOrders is reset on each result before one of three branches runs: an empty
        // list gives the no-order layout, several orders give the layout for the saved index, and
        // one order becomes the selected order.
        mViewModel.newFetalHeartHomeList.observe(this) {
            val ordersList = it?.ordersList
            initContentView()
            this.ordersList = ordersList
            isMultipleOrders = false
            if (ordersList.isNullOrEmpty()) {
                // 订单为空
                builderNoOrderView()
            } else if (ordersList.size > 1) {
                // 多个订单
                isMultipleOrders = true
                // Example: the previous load had five orders with index 4, and this load returns
                // three, so index becomes 0.
                if (index >= ordersList.size) {
                    index = 0
                }
                builderView(ordersList.toMutableList()[index], true)
                // 首次弹窗
                if (firstLoading) {
                    // The picker opens by itself only on the first load; later resumes keep the
                    // earlier choice without prompting.
                    showSelectOrderFragment(ordersList)
                }
            } else {
                // 单个订单
                index = 0
                order = ordersList[0]
                order?.let { order -> builderView(order, false) }
            }
            // The result card is refreshed on every load, whichever order branch ran.
            monitorResultDtoList = it?.monitorResultDto
            builderMonitorResultView()
            // Cleared after the first result even when it had zero or one order, so a later
            // multi-order load does not open the picker automatically.
            firstLoading = false
        }
        // True shows the error view with retry; false shows the content.
        mViewModel.fetalHeartHomeListFail.observe(this) {
            if (it) {
                initLoadErrorView()
            } else {
                initContentView()
            }
        }
    }

    /**
     * Fills the bottom card from the last result, or hides it when there is none. Times are
     * epoch-millisecond strings; unparsable ones show empty text.
     */
    private fun builderMonitorResultView() {
        if (monitorResultDtoList != null) {
            binding.conBottom.visibility = View.VISIBLE
            binding.tvTime.text = monitorResultDtoList?.beginTime?.toLongOrNull()?.let { Tools.getTimeByMillionsPointStr(it) } ?: ""
            binding.tvTips.text = fetalMap[monitorResultDtoList?.status.toString()] ?: ""

            // Statuses 0 and 1 show "录制", 2 to 4 show "监护", and any other status leaves the
            // previous text.
            when (monitorResultDtoList?.status) {
                0, 1 -> {
                    binding.tvCustody.text = "录制"
                }

                2, 3, 4 -> {
                    binding.tvCustody.text = "监护"
                }
            }
            // 监护状态为4，显示失效
            if (monitorResultDtoList?.status == 4) {
                // For status 4 the failure rows appear and modifyTime is shown as given, without
                // formatting.
                binding.tvSubmitTips.text = "失效时间"
                binding.tvFailureReason.visibility = View.VISIBLE
                binding.tvFailureReasonValue.visibility = View.VISIBLE
                // 失效时间取修改时间
                binding.tvSubmitName.text = monitorResultDtoList?.modifyTime
            } else {
                binding.tvSubmitTips.text = "提交时间"
                binding.tvSubmitName.text = monitorResultDtoList?.endTime?.toLongOrNull()?.let { Tools.getTimeByMillionsPointStr(it) } ?: ""
                binding.tvFailureReason.visibility = View.GONE
                binding.tvFailureReasonValue.visibility = View.GONE
            }
            binding.tvHospitalName.text = monitorResultDtoList?.hospitalName
            // costTime is in milliseconds and is shown as minutes and seconds. For example, 125000
            // becomes 125 s, which displays as 2’5”. A null value shows 0’0”.
            val costTime = (monitorResultDtoList?.costTime?.toLong() ?: 0L) / 1000
            val min = costTime / 60
            val sec = costTime % 60
            binding.tvDurationName.text = "$min’$sec”"
        } else {
            binding.conBottom.visibility = View.GONE
        }
    }

    /**
     * Stores a mutable copy of the list back into ordersList and gives the dialog the saved index
     * to highlight. Picking an item updates index and order and rebuilds the view with the
     * multi-order flag set.
     */
    private fun showSelectOrderFragment(ordersList: List<FetalHeartHomeOrder>? = null) {
        FetalHeartOrderDialog().also {
            val list = ordersList?.toMutableList()
            this.ordersList = list
            it.setData(list)
            it.index = this.index
            // The observer has already kept index within the list, so this selects the current
            // order before the user picks anything.
            this.order = ordersList?.get(this.index)
            it.setItemClickListener(object : ItemClickListener {
                override fun itemClick(data: FetalHeartHomeOrder?, position: Int) {
                    index = position
                    order = data
                    data?.let { it1 ->
                        builderView(it1, true)
                    }
                }
            })
            // The activity is the dialog's click listener, so the dialog's clicks are handled in
            // onClick.
            it.clickListener = this
        }.show(supportFragmentManager, "showSelectOrderFragment")
    }


    /**
     * 构建界面信息
     */
    private fun builderView(order: FetalHeartHomeOrder, isMultipleOrders: Boolean) {
        binding.surplus.text = order.surplus.toString()
        if (order.realTime) {
            if (order.payOrder) {
                // 存在订单
                builderOpenedView(order, isMultipleOrders)
            } else {
                builderNoOrderView()
            }
        } else {
            builderNotPurchasedView()
        }

    }

    /**
     * 构建“未开通”界面信息
     */
    private fun builderNotPurchasedView() {
        // Sets status to 3 and restores the pre-purchase icons and texts in the top flow.
        binding.hospitalNotOpen.visibility = View.VISIBLE
        binding.tvContentTitle.text = Html.fromHtml("胎心可<font color='#F9426D'>实时反应</font>宫内胎儿情况")
        binding.tvContentTips.text = "看一看胎儿心率吧!"
        binding.tvGoPay.text = "去测量"
        status = 3
        //顶部流程图标也需要更改
        binding.tvOpenDevice.text = getString(R.string.open_device)
        binding.imageBluetoothConnected.setBackgroundResource(R.mipmap.bluetooth_connected_phone)
        binding.tvBluetoothConnected.text = getString(R.string.bluetooth_connected_mobile_phone)
        binding.tvMeasurementUpload.text = getString(R.string.measurement_upload)
        binding.imageMeasurementUpload.setBackgroundResource(R.mipmap.measurement_upload)
    }

    /**
     * 构建“开通后”界面信息
     */
    private fun builderOpenedView(order: FetalHeartHomeOrder, isMultipleOrders: Boolean) {
        // The steps overlay each other in order. Shared visibility is reset first, then orderType
        // 3 switches to a count unit and shows the renew button only for a single order. The
        // common texts and status 2 follow, and last, orderType 4 hides the count row and replaces
        // the date text.
        binding.hospitalNotOpen.visibility = View.GONE
        binding.fetalHeartPay.visibility = View.GONE
        val beginTime = order.beginTime
        val endTime = order.endTime
        // Days is the default unit; orderType 3 switches it to a count.
        binding.dayOrnum.text = "天"
        if (!TextUtils.isEmpty(order.beginTime)) {
            binding.beginTime.visibility = View.VISIBLE
            binding.beginTime.text = "有效期:${order.beginTime}-${order.endTime}"
        } else {
            binding.beginTime.visibility = View.INVISIBLE
        }
        if (isMultipleOrders) {
            // 有多个可选订单，显示下拉箭头
            binding.dialogArr.visibility = View.VISIBLE
        } else {
            // 只有一个可用订单，无多个可选订单时，不显示下拉箭头
            binding.dialogArr.visibility = View.GONE
        }

        if (order.orderType == 3) {
            //按次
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
        status = 2

        // This runs after llNum was made visible, so it has to stay below that line to hide it.
        // Example: a type 4 order among several leaves llNum gone, goPay invisible and
        // payDialogArr visible.
        if (order.orderType == 4) {
            // 包套时隐藏次数显示，有效期变成文字介绍，隐藏去续费文字
            binding.llNum.visibility = View.GONE
            binding.goPay.visibility = View.INVISIBLE
            binding.fetalHeartPay.visibility = View.VISIBLE//文字说明显示出来
            binding.beginTime.visibility = View.VISIBLE
            binding.beginTime.text = "享有专属医生解读报告的权益"
            //如果为包套只有一个的话重复购买弹窗不可见
            if (isMultipleOrders) {
                // 有多个可选订单，显示下拉箭头
               binding.payDialogArr.visibility = View.VISIBLE
            } else {
                // 只有一个可用订单，无多个可选订单时，不显示下拉箭头
                binding.payDialogArr.visibility = View.GONE
            }
        }
    }

    /**
     * 构建无订单订单界面信息
     */
    private fun builderNoOrderView() {
        // Leaves status, hospitalNotOpen and fetalHeartPay as they were, so they keep whatever the
        // previous build set.
        binding.beginTime.text = "享有专属医生解读报告的权益"
        binding.goPay.text = "去购买"
        binding.payDialogArr.visibility = View.INVISIBLE
        binding.goPay.visibility = View.VISIBLE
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
     * Shows the date-based service texts with the validity range taken from the FetalHeartHome
     * data, and hides the pay button.
     */
    fun opened(it: FetalHeartHome) {
        val beginTime = it.beginTime
        val endTime = it.endTime
        binding.beginTime.text = "有效期:${it.beginTime}-${it.endTime}"

        binding.goPay.visibility = View.GONE

        binding.dayOrnum.text = "天"
        binding.tvContentTitle.text = Html.fromHtml("专业医生为您<font color='#F9426D'>解读</font>胎心报告")

        binding.tvContentTips.text = "24小时全天候服务!"

        binding.tvGoPay.text = "去监护"

        binding.llNum.visibility = View.VISIBLE
    }

    /**
     * 按次监护
     */
    fun openByOrder() {
        // Per-count layout: the date row is hidden and the button offers renewal.
        binding.beginTime.visibility = View.GONE
        // 去解读按钮文案去续费
        binding.goPay.text = "去续费"
        binding.dayOrnum.text = "次"
        binding.tvContentTitle.text = Html.fromHtml("专业医生为您<font color='#F9426D'>解读</font>胎心报告")
        binding.tvContentTips.text = "单次付费解读"
        binding.tvGoPay.text = "去监护"
        binding.llNum.visibility = View.VISIBLE
    }

    /**
     * 已开通未购买
     */
    fun openedAndNotPurchasedUI() {
        // Shows the purchase prompt and hides the remaining-count row.
        binding.beginTime.text = "享有专属医生解读报告的权益"
        binding.goPay.text = "去购买"
        binding.goPay.visibility = View.VISIBLE
        binding.tvContentTitle.text = Html.fromHtml("胎心可<font color='#F9426D'>实时反应</font>宫内胎儿情况")
        binding.tvContentTips.text = "看一看胎儿心率吧!"
        binding.tvGoPay.text = "去测量"

        binding.llNum.visibility = View.GONE
    }

    /**
     * 已购买
     */
    fun purchased() {
        // 测量上传流程图文案
        binding.tvOpenDevice.text = getString(R.string.device_connection)
        // Switches the top flow to its purchased set of texts and icons.
        binding.imageBluetoothConnected.setBackgroundResource(R.mipmap.measurement_upload)
        binding.tvBluetoothConnected.text = getString(R.string.upload_cloud)
        binding.tvMeasurementUpload.text = getString(R.string.interpretation_doctors)
        binding.imageMeasurementUpload.setBackgroundResource(R.mipmap.interpretation_doctors)

    }

    /*
    * 未购买
    * */
    fun notPurchased() {
        // 测量上传流程图文案
        binding.tvOpenDevice.text = getString(R.string.open_device)
        // Restores the pre-purchase texts and icons of the top flow.
        binding.imageBluetoothConnected.setBackgroundResource(R.mipmap.bluetooth_connected_phone)
        binding.tvBluetoothConnected.text = getString(R.string.bluetooth_connected_mobile_phone)
        binding.tvMeasurementUpload.text = getString(R.string.measurement_upload)
        binding.imageMeasurementUpload.setBackgroundResource(R.mipmap.measurement_upload)

    }

    /**
     * The ids here include views wired in initData and, through the picker dialog's clickListener,
     * clicks from that dialog.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.llFooter, R.id.to_use -> {
                // 对用户订单 Id 进行校验
                if (checkOrder()) {
                    // Monitoring starts only after checkOrder has accepted the order and cached
                    // its id and type.
                    FetalheartMonitorActivity.start(this, status = status, orderId = order?.orderId, orderType = order?.orderType, equipmentId = order?.equipmentId, commodityId = order?.commodityId, packageType = order?.packageType)
                }

            }
            R.id.tvMore -> {
                FetalheartRateReportActivity.start(this)
            }

            // All activities except MainActivity are finished first, and then 2 is posted on the
            // tab-switch channel for the main screen.
            R.id.goPay -> {
                // 去首页
                ActivityManager.finishAllActivityIgnore(MainActivity::class.java)
                // 切换主页标签
                LiveEventBus.get<Int>("action.switch.main.tab").post(2);
            }
            // Ignored when there is at most one order, so the picker never opens with a single
            // entry.
            R.id.pay_dialog_arr, R.id.llNum -> {
                if (isMultipleOrders) {
                    // 有多个可选订单时弹出订单选择
                    showSelectOrderFragment(ordersList)
                }
            }
        }
    }

    /**
     * 校验订单
     *
     * @return Boolean 订单 ID 是否有效
     */
    private fun checkOrder(): Boolean {
        // 对订单 ID 进行判空校验
        if (order?.orderId.isNullOrEmpty()) {
            // 订单 ID 为空时，显示提示对话框
            showOrderInvalidDialog()
            // Returning false keeps onClick from starting monitoring when the order id is null or
            // empty.
            return false
        }

        // 将订单 ID 编码到缓存中
        order?.orderId?.let { MMKVTools.encode("heart_order_id", it) }
        // Writes the id under "heart_order_id" and the type under "heart_order_type" before
        // returning true.
        order?.let { MMKVTools.encode("heart_order_type", it.orderType) }
        return true
    }

    private fun showOrderInvalidDialog() {
        // The dialog cannot be dismissed by a back press or an outside tap; the right button
        // closes it.
        val dialog = MessageDialog().setMessage("您尚未购买胎心解读服务或服务已到期，请购买服务后测胎心").isCancelable(false).setLeftBtn("取消", false).setRightBtn("知道了") {
            it.dismiss()
        }
        dialog.show(supportFragmentManager, "MessageDialog")
    }
}
