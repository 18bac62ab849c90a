/*
 * Shows a one-column list of child plans under the parent id from the launch intent, loaded
 * through the view model with the equipment id from device info stored in MMKV. A tap routes by
 * deviceProgramId. Two ids first request a random plan detail, and the randomPlanDetail observer
 * then uses the remembered id to pick a game type before opening ProductiveWebActivity. The id
 * "99" opens CustomRecoveryActivity, and every other plan opens ProductiveWebActivity directly.
 * Broadcast log and BLE-receive events can raise a non-cancelable dialog that routes to
 * "/productive/main". Any of three save-success bus events closes the screen.
 */
package com.daltalix.fhrinstruments.productive.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.aleyn.router.LRouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.dialog.BasicsTipsDialog
import com.daltalix.common.utils.LogUtil
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.databinding.SingleRecycleviewBinding
import com.daltalix.fhrinstruments.productive.adapter.ProductChildrenListAdapter
import com.daltalix.fhrinstruments.productive.entity.DeviceInfo
import com.daltalix.fhrinstruments.productive.entity.Plan
import com.daltalix.fhrinstruments.productive.entity.PlanDetail
import com.daltalix.fhrinstruments.productive.entity.PlanRequestData
import com.daltalix.fhrinstruments.productive.utils.DigitalTrans
import com.daltalix.fhrinstruments.productive.viewmodel.ProductiveHealthViewModel

/**
 * @Description 子配置列表
 */
@Deprecated("废弃")
class ProductiveListActivity : BaseVMActivity<SingleRecycleviewBinding, ProductiveHealthViewModel>(
    SingleRecycleviewBinding::inflate), OnItemClickListener {


    /**
     * Supplies the view model type that BaseVMActivity is parameterised with, backing mViewModel.
     */
    override fun viewModelClass(): Class<ProductiveHealthViewModel> {
        return ProductiveHealthViewModel::class.java
    }

    companion object {

        /**
         * start() writes these extra keys and initView() reads them, so both sides must keep the
         * same keys.
         */
        private const val TAG_PARENT_ID = "parentId"
        private const val TAG_TITLE = "title"

        @JvmStatic
        fun start(context: Context?, parentId: String?, title: String?) {
            val starter = Intent(context, ProductiveListActivity::class.java)
                .putExtra(TAG_PARENT_ID, parentId)
                .putExtra(TAG_TITLE, title)
            context?.startActivity(starter)
        }
    }

    /**
     * Lazy, so the adapter is created with this activity as its click listener on first use in
     * initView.
     */
    private val modelAdapter: ProductChildrenListAdapter by lazy {
        ProductChildrenListAdapter().apply { setOnItemClickListener(this@ProductiveListActivity) }
    }

    /**
     * A span count of 1 makes the grid lay out as a single-column list.
     */
    private val gridLayoutManager by lazy { GridLayoutManager(this@ProductiveListActivity, 1) }
    private var mParentId: String? = null
    private var mTitle: String? = null
    /**
     * Holds the program id of the last tapped random-training plan. The randomPlanDetail observer
     * reads it to choose the game type.
     */
    private var deviceProgramId: String? = null
    /**
     * Passed on to ProductiveWebActivity as an extra in goGameActivity.
     */
    private var planName: String? = null

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.data[position]
        // This cast throws if the adapter ever holds something other than Plan.
        item as Plan
        // A null program id becomes "" and so falls to the else branch.
        val deviceProgramId = item.deviceProgramId ?: ""
        when (deviceProgramId) { // 随机康复训练
            "9999990", "9999991" -> {
                val deviceInfo = MMKVTools.decodeParcelable("device_info", DeviceInfo::class.java)
                val requestData = PlanRequestData()
                // With no stored device info, equipmentId is sent as null.
                requestData.equipmentId = deviceInfo?.equipmentId
                requestData.parentId = item.id // 当前选中项的id
                mViewModel.getRandomBasePlanDetail(requestData)
                // The local val shadows the field, so "this." is needed here to store the id for
                // the observer.
                this.deviceProgramId = item.deviceProgramId
                this.planName = item.name
            } // 自定义康复训练
            "99" -> CustomRecoveryActivity.Companion.start(this@ProductiveListActivity, item.id)
            else -> {
                ProductiveWebActivity.start(this@ProductiveListActivity, item.name, item.id, item.recoveryType)
            }
        }
    }

    override fun initView() {
        super.initView()
        //设置屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mParentId = intent?.getStringExtra(TAG_PARENT_ID)
        mTitle = intent?.getStringExtra(TAG_TITLE)
        setTopTitle(mTitle)
        binding.recyclerView.run {
            layoutManager = gridLayoutManager
            adapter = modelAdapter
            itemAnimator = DefaultItemAnimator()
        }
        // A pull reloads through initData. finishRefresh(2000) closes the indicator after a delay
        // even if no response arrives. The list observer closes it sooner on success.
        binding.smartRefreshlayout.setOnRefreshListener {
            binding.smartRefreshlayout.finishRefresh(2000)
            initData()
        }
    }

    override fun initData() {
        // These observers are tied to this activity's lifecycle, so they stop when it is
        // destroyed.
        LiveEventBus.get<Any>("action.save.standard_evaluation_success").observe(this) { finish() }
        LiveEventBus.get<Any>("action.save.training_success").observe(this) { finish() }
        LiveEventBus.get<Any>("action.save.treat_success").observe(this) { finish() }
        val deviceInfo = MMKVTools.decodeParcelable("device_info", DeviceInfo::class.java)
        val mac = deviceInfo?.bleDevice?.mac
        LogUtil.i("xxxx$deviceInfo$mac")
        val requestData = PlanRequestData()
        requestData.parentId = mParentId
        requestData.equipmentId = deviceInfo?.equipmentId
        mViewModel.getPlanList(requestData)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The base class delivers broadcasts for these actions to receiverUpdate.
        registerReceiver(
            "jpd.action.LOG",
            "jpd.action.BLE_SEND",
            "jpd.action.BLE_RECEIVE"
        )
    }

    override fun observe() {
        super.observe()
        mViewModel.run {
            planListLiveData.observe(this@ProductiveListActivity) {
                binding.smartRefreshlayout.finishRefresh(true)
                // Replaces the whole adapter list with a mutable copy of the response.
                modelAdapter.setNewInstance(it.toMutableList())
            }
            randomPlanDetail.observe(this@ProductiveListActivity) { // 随机康复训练
                // For example, a remembered "9999990" leads to game type 10001 and "9999991" to
                // 10002. Any other remembered id ignores the detail.
                when (deviceProgramId) {
                    "9999990" -> goGameActivity(10001, it)
                    "9999991" -> goGameActivity(10002, it)
                }
            }
        }
    }

    private fun goGameActivity(gameType: Int, mPlanDetail: PlanDetail?) {
        // The activity opens only when checkData passes, so bad data stops here after a toast.
        if (checkData(mPlanDetail)) {
            ProductiveWebActivity.startActivity(
                this,
                mPlanDetail?.name,
                mPlanDetail?.id,
                mPlanDetail?.recoveryType?.toInt(),
                gameType,
                planName,
                mPlanDetail?.tutorialId,
                mPlanDetail
            )
        }
    }

    // 判断数据类型
    private fun checkData(mPlanDetail: PlanDetail?): Boolean {
        // A null detail returns false silently. A missing pressureEvaluateVo or a null list shows
        // "数据错误" and returns false. Only a detail whose pressureEvaluateVo has a non-null list
        // returns true.
        when {
            mPlanDetail == null -> return false
            mPlanDetail.pressureEvaluateVo == null -> {
                toast("数据错误")
                return false
            }
            mPlanDetail.pressureEvaluateVo == null -> {
                toast("数据错误")
                return false
            }
            else -> {
                val pressureEvaluateVo = mPlanDetail.pressureEvaluateVo
                if (pressureEvaluateVo?.list == null) {
                    toast("数据错误")
                    return false
                }
            }
        }
        return true
    }

    override fun receiverUpdate(intent: Intent?) {
        super.receiverUpdate(intent)
        if (intent?.action == "jpd.action.LOG") {
            // A missing extra yields -1, which matches no case.
            val logcode = intent?.getIntExtra("jpd.action.LOG", -1)
            // The dialog is shown only while the window is visible. Its confirm button both
            // dismisses it and navigates to "/productive/main".
            if (logcode == 2 && window.decorView.visibility == View.VISIBLE) { // 蓝牙断开
                val dialog = BasicsTipsDialog().setTitles("连接断开").isCancelable(false)
                    .setContents("产后康复仪已与手机断开连接")
                    .setConfirm {
                        it.dismiss()
                        LRouter.build("/productive/main").navigation(this@ProductiveListActivity)
                    }
                dialog.show(supportFragmentManager, "basicsCloseDialog")
            }
        } else if (intent?.action == "jpd.action.BLE_RECEIVE") {
            val byteArray = intent?.getByteArrayExtra("jpd.action.BLE_RECEIVE")
            // A missing function code defaults to 1, which no branch handles.
            val functionCode = intent?.getIntExtra("function_code", 1)
            when (functionCode) {
                0x18 -> {
                    val hexStr = DigitalTrans.byte2HexStr(byteArray)
                    // The payload's hex string is parsed in base 16, so a hex form of "10" equals
                    // 0x10. A string that is not valid hex, or is too large for Int, throws
                    // NumberFormatException.
                    when (hexStr.toInt(16)) {
                        0x10 -> { // 设备关机
                            if (window.decorView.visibility == View.VISIBLE) {
                                val dialog = BasicsTipsDialog().setTitles("设备关机").isCancelable(false)
                                    .setContents("产后康复仪已与手机断开连接，请重新连接")
                                    .setConfirm {
                                        it.dismiss()
                                        LRouter.build("/productive/main").navigation(this@ProductiveListActivity)
                                    }
                                // This uses the same fragment tag as the disconnect dialog.
                                dialog.show(supportFragmentManager, "basicsCloseDialog")
                            }
                        }
                    }
                }
            }
        }
    }
}
