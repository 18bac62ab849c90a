/*
 * Lists custom stimulation programs and starts a treatment with one of them, with data flowing
 * through ProductiveHealthViewModel. initData wires the list, refresh, load-more and add button,
 * then requests the list; observe puts results into the adapter and settles the load-more state.
 * When one program arrives after an item tap, its fields are copied into the shared plan, which
 * then opens TreatActivity. Event-bus messages reload the list after an add and close the screen
 * after a saved treatment, and a disconnect broadcast shows a blocking dialog.
 */
package com.daltalix.fhrinstruments.productive.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.aleyn.router.LRouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.dialog.BasicsTipsDialog
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.Tools
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityCustomRecoveryBinding
import com.daltalix.fhrinstruments.productive.adapter.CustomRecoveryAdapter
import com.daltalix.fhrinstruments.productive.entity.GPlanCustomStimulation
import com.daltalix.fhrinstruments.productive.entity.StimulationPlan
import com.daltalix.fhrinstruments.productive.viewmodel.ProductiveHealthViewModel

@Deprecated("废弃")
class CustomRecoveryActivity :
    BaseVMActivity<ActivityCustomRecoveryBinding, ProductiveHealthViewModel>(ActivityCustomRecoveryBinding::inflate) {
    /**
     * Sent on as extra "id" to TreatActivity and CustomEditActivity and copied into plan.id; start
     * passes it in under the same key.
     */
    @JvmField
    var id: String? = null
    val customRecoveryAdapter by lazy { CustomRecoveryAdapter() }
    /**
     * One instance that configPlan changes in place and returns, so any field it does not assign
     * keeps these defaults on every tap.
     */
    var plan = StimulationPlan(
        7,
        "急迫失禁",
        30,
        200,
        30,
        200,
        30,
        200,
        30,
        200,
        1200,
        10.0,
        10.0,
        30,
        30,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 保持屏幕常亮：不灭屏
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun observe() {
        super.observe()
        // Each emission replaces the whole adapter list with a mutable copy.
        mViewModel.liveDataMap.observe(this) {
            customRecoveryAdapter.setNewInstance(it.toMutableList())
        }
        // Codes 1 and 3 mark the page as loaded. Code 2 ends loading with the end view kept
        // visible (false means not gone). Other codes, or a disabled load-more module, change
        // nothing.
        mViewModel.loadmonitorMoreLiveData.observe(this) {
            with(customRecoveryAdapter.loadMoreModule) {
                if (isEnableLoadMore) {
                    if (it == 1) {
                        loadMoreComplete()
                    } else if (it == 2) {
                        loadMoreEnd(false)
                    } else if (it == 3) {
                        loadMoreComplete()
                    }
                }
            }
        }
        // Fires after an item tap asks for one program by id, and it!! throws if the value is
        // null.
        mViewModel.getGPlanCustomStimulationLiveData.observe(this) {
            val config = configPlan(it!!)
            // configPlan does not set customizeId, so it is filled in here before the intent is
            // built.
            config.customizeId = it.id
            startActivity(
                Intent(
                    this,
                    TreatActivity::class.java,
                ).putExtra("id", id).putExtra("intent_data", config),
            )
        }
        // Another screen posting an add reloads the list; the Boolean payload is ignored.
        LiveEventBus.get<Boolean>("action_add_custom").observe(this) {
            mViewModel.getGPlanCustomStimulationByUserId()
        }
        // A successful treatment save closes this list as well.
        LiveEventBus.get<Boolean>("action.save.treat_success").observe(this) {
            finish()
        }
    }

    /**
     * Copies one custom program into plan. The single frequency and pulse width fill slots 1 to 3,
     * times become Double or Int, and deviceProgramId is set to 99. Each !! throws
     * NullPointerException when that field is null. Example: frequency 50 and pulse width 200 give
     * fre1=fre2=fre3=50 and pulse1=pulse2=pulse3=200.
     */
    fun configPlan(data: GPlanCustomStimulation): StimulationPlan {
        plan.deviceProgramId = 99
        plan.id = id
        plan.name = data.name
        plan.fre1 = data.stimulusFrequency!!
        plan.pulse1 = data.pulseWide!!.toInt()
        plan.fre2 = data.stimulusFrequency!!
        plan.pulse2 = data.pulseWide!!.toInt()
        plan.fre3 = data.stimulusFrequency!!
        plan.pulse3 = data.pulseWide!!.toInt()
        plan.riseTime = data.riseTime!!.toDouble()
        plan.dropTime = data.descentTime!!.toDouble()
        plan.sleepTime = data.sleepTime!!.toInt()
        plan.workTime = data.workTime!!.toInt()
        return plan
    }

    override fun viewModelClass(): Class<ProductiveHealthViewModel> {
        return ProductiveHealthViewModel::class.java
    }

    override fun initData() {
        setTopTitle("自定义")
        setToptitleBack(resources.getColor(R.color.white))
        setAdapterEmpty(customRecoveryAdapter)
        RvUtils.with(this)
            .adapter(customRecoveryAdapter)
            .dividerHeight(Tools.dp2px(this, 10.0f))
            .into(binding.recyclerView)
        // A row tap fetches that program by id, and the result in
        // getGPlanCustomStimulationLiveData opens the treatment; an item of another type sends a
        // null id.
        customRecoveryAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as? GPlanCustomStimulation
            mViewModel.getGPlanCustomStimulationById(item?.id, true)
        }
        // A child-view tap opens the editor for that program with 1, while the add button below
        // passes a null program id and 0.
        customRecoveryAdapter.setOnItemChildClickListener { adapter, view, i ->
            val item = adapter.data[i] as? GPlanCustomStimulation
            CustomEditActivity.start(this, id, item?.id, 1)
        }
        mViewModel.getGPlanCustomStimulationByUserId()
        setRightText(R.string.add, resources.getColor(com.daltalix.common.R.color.color_352E30)) {
            CustomEditActivity.start(this, id, null, 0)
        }
        // Load-more calls with true, unlike the initial and refresh calls, and its outcome comes
        // back through loadmonitorMoreLiveData.
        customRecoveryAdapter.loadMoreModule.setOnLoadMoreListener {
            mViewModel.getGPlanCustomStimulationByUserId(true)
        }
        binding.smartRefreshlayout.setOnRefreshListener {
            mViewModel.getGPlanCustomStimulationByUserId()
            // The refresh indicator closes at once without waiting for the request to finish.
            binding.smartRefreshlayout.finishRefresh(true)
        }
    }

    override fun receiverUpdate(intent: Intent?) {
        super.receiverUpdate(intent)
        // Only the "jpd.action.LOG" action is handled, and only status 2 does anything; a missing
        // extra reads as -1.
        when (intent?.action.equals("jpd.action.LOG")) {
            true -> {
                val status = intent?.getIntExtra("jpd.action.LOG", -1)
                if (status == 2) {
                    // The dialog is shown only while the decor view is visible.
                    if (window.decorView.visibility == View.VISIBLE) {
                        val basicsCloseDialog = BasicsTipsDialog()
                            .setTitles("连接断开")
                            .isCancelable(false)
                            .setContents("产后康复仪已与手机断开连接")
                            .setConfirm {
                                it.dismiss()
                                // Confirming routes to "/productive/main" through LRouter after
                                // the dialog closes.
                                LRouter.build("/productive/main").navigation(this@CustomRecoveryActivity)
                            }
                        basicsCloseDialog.show(supportFragmentManager, "basicsCloseDialog")
                    }
                } else if (status == 2) {
                } else if (status != null) {
                }
            }
            false -> {}
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context?, id: String?) {
            context?.startActivity(
                Intent(
                    context,
                    CustomRecoveryActivity::class.java,
                ).putExtra("id", id),
            )
        }
    }
}
