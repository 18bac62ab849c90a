/*
 * Shows a form for creating, editing or deleting a custom stimulation plan attached to basePlanId.
 * Router-injected extras decide the mode: code 1 means an existing record named by id is loaded,
 * edited or deleted, and anything else means a new record is added. The form rows come from
 * getItem, and the adapter turns them back into a GPlanCustomStimulation when the button is
 * pressed. Both save and delete go through the view model's saveOrUpdate call. Its result is
 * observed here, and it toasts according to requestStatus, posts action_add_custom and closes the
 * screen.
 */
package com.daltalix.fhrinstruments.productive.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Observer
import com.aleyn.annotation.Autowired
import com.aleyn.router.LRouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.dialog.BasicsTipsDialog
import com.daltalix.common.dialog.MessageDialog
import com.daltalix.common.utils.ClickUtils
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityCustomEditBinding
import com.daltalix.fhrinstruments.productive.adapter.CustomEditAdapter
import com.daltalix.fhrinstruments.productive.entity.GPlanCustomStimulation
import com.daltalix.fhrinstruments.productive.entity.ItemCustomInfo
import com.daltalix.fhrinstruments.productive.viewmodel.ProductiveHealthViewModel

@Deprecated("废弃")
class CustomEditActivity :
    BaseVMActivity<ActivityCustomEditBinding, ProductiveHealthViewModel>(ActivityCustomEditBinding::inflate) {
    /**
     * Filled from the intent extra of the same name by the router's autowired injector; 1 selects
     * edit mode throughout initData.
     */
    @Autowired
    @JvmField
    var code: Int? = 0

    @Autowired
    @JvmField
    var id: String? = null

    @Autowired
    @JvmField
    var basePlanId: String? = null
    /**
     * Holds 0 for add, 1 for edit and 2 for delete, and picks which toast the save observer shows;
     * it must be set before the request is sent.
     */
    var requestStatus = 0
    override fun viewModelClass(): Class<ProductiveHealthViewModel> =
        ProductiveHealthViewModel::class.java
    private val customEditAdapter: CustomEditAdapter by lazy {
        CustomEditAdapter()
    }

    companion object {
        @JvmStatic
        fun start(context: Context?, basePlanId: String? = null, id: String? = null, code: Int? = 0) {
            val intent = Intent(context, CustomEditActivity::class.java)
                .putExtra("basePlanId", basePlanId)
                .putExtra("id", id)
                .putExtra("code", code)
            context?.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun initData() {
        setTopTitle("自定义")
        setToptitleBack(resources.getColor(R.color.white))
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Starts as the mode, so a successful save after opening with code 1 shows the "modified"
        // toast; the delete button overrides it with 2.
        requestStatus = code ?: 0
        setAdapterEmpty(customEditAdapter)
        RvUtils.with(this).adapter(customEditAdapter).into(binding.recyclerView)
        // Shows an empty form first; in edit mode the loaded record later replaces these rows.
        customEditAdapter.setNewInstance(getItem().toMutableList())
        binding.apply {
            btnNext.setOnClickListener {
                if (!ClickUtils.isFastClick()) {
                    // If the adapter returns null, nothing is submitted.
                    customEditAdapter.getData_2()?.apply {
                        this.basePlanId = this@CustomEditActivity.basePlanId
                        // Only edit mode attaches the existing id to the record that is sent; in
                        // add mode the id stays as the adapter produced it.
                        if (this@CustomEditActivity.code == 1) {
                            this.id = this@CustomEditActivity.id
                        }
                        mViewModel.saveOrUpdateGPlanCustomStimulation(this)
                    }
                }
            }
        }
        if (code == 1) {
            setRightText(R.string.delete, resources.getColor(com.daltalix.common.R.color.color_FF406F)) {
                MessageDialog()
                    .setMessage("确定要删除吗？")
                    .setTitle("温馨提示")
                    .isCancelable(false)
                    .setLeftBtn("取消") {
                        it.dismiss()
                    }
                    .setRightBtn("确定") {
                        it.dismiss()
                        // Set before sending so the shared save observer reports a deletion rather
                        // than an edit.
                        requestStatus = 2
                        // Deletion reuses the save call with a record that carries only the id and
                        // status 0.
                        mViewModel.saveOrUpdateGPlanCustomStimulation(
                            GPlanCustomStimulation(
                                id = id,
                                status = 0
                            )
                        )
                    }
                    .show(supportFragmentManager, "MessageDialog")
            }
            // Loads the existing record so that the observer below can prefill the form.
            mViewModel.getGPlanCustomStimulationById(id)
        }
    }

    override fun observe() {
        super.observe()
        // Each emission is treated as success: one toast, a notification to other screens through
        // action_add_custom, then the activity closes.
        mViewModel.saveOrUpdateGPlanLiveData.observe(this) {
            if (requestStatus == 1) {
                "修改成功".toast()
            } else if (requestStatus == 0) {
                "添加成功".toast()
            } else {
                "删除成功".toast()
            }
            LiveEventBus.get<Boolean>("action_add_custom").post(true)
            finish()
        }
        // Rebuilds every row from the loaded record, which drops any text already typed.
        mViewModel.getGPlanCustomStimulationLiveData.observe(this, Observer {
            customEditAdapter.setNewInstance(getItem(it).toMutableList())
        })
        // Another screen's treatment-save success event also closes this one.
        LiveEventBus.get<Boolean>("action.save.treat_success").observe(this) {
            finish()
        }
    }

    /**
     * Builds the eight form rows in a fixed order, with the same index passed as both leading
     * arguments. Numeric fields use number-only input and are turned into strings, so a riseTime
     * of 5 shows as "5". With no record, or a null field, the row's value is null and the field
     * starts empty.
     */
    fun getItem(gPlanCustomStimulation: GPlanCustomStimulation? = null): List<ItemCustomInfo> = listOf(
        ItemCustomInfo(0, 0, "名称", "请输入名称", value = gPlanCustomStimulation?.name),
        ItemCustomInfo(1, 1, "用途", "请输入用途", value = gPlanCustomStimulation?.introduction),
        ItemCustomInfo(
            2,
            2,
            "上升时间s",
            "请输入上升时间",
            type = InputType.TYPE_CLASS_NUMBER,
            value = gPlanCustomStimulation?.riseTime?.toString()
        ),
        ItemCustomInfo(
            3,
            3,
            "工作时间s",
            "请输入工作时间",
            type = InputType.TYPE_CLASS_NUMBER,
            value = gPlanCustomStimulation?.workTime?.toString()
        ),
        ItemCustomInfo(
            4,
            4,
            "下降时间s",
            "请输入下降时间",
            type = InputType.TYPE_CLASS_NUMBER,
            value = gPlanCustomStimulation?.descentTime?.toString()
        ),
        ItemCustomInfo(
            5,
            5,
            "休息时间s",
            "请输入休息时间",
            type = InputType.TYPE_CLASS_NUMBER,
            value = gPlanCustomStimulation?.sleepTime?.toString()
        ),
        ItemCustomInfo(
            6,
            6,
            "刺激频率Hz",
            "请输入脉冲刺激频率",
            type = InputType.TYPE_CLASS_NUMBER,
            value = gPlanCustomStimulation?.stimulusFrequency?.toString()
        ),
        ItemCustomInfo(
            7,
            7,
            "脉冲宽us",
            "请输入脉冲宽",
            type = InputType.TYPE_CLASS_NUMBER,
            value = gPlanCustomStimulation?.pulseWide?.toString()
        )
    )

    override fun receiverUpdate(intent: Intent?) {
        super.receiverUpdate(intent)

        if (intent?.action == "jpd.action.LOG") {
            // Falls back to -1 when the extra is absent, which matches none of the handled
            // statuses.
            val status = intent?.getIntExtra("jpd.action.LOG", -1)

            if (status == 2) {
                // The disconnect dialog is only offered while the window's decor view is visible.
                if (window.decorView.visibility == View.VISIBLE) {
                    val basicsCloseDialog = BasicsTipsDialog()
                        .setTitles("连接断开")
                        .isCancelable(false)
                        .setContents("产后康复仪已与手机断开连接")
                        .setConfirm {
                            it.dismiss()
                            // After the user confirms, routing goes back to the productive main
                            // screen.
                            LRouter.build("/productive/main").navigation(this@CustomEditActivity)
                        }
                    basicsCloseDialog.show(supportFragmentManager, "basicsCloseDialog")

                }
            }

        }
    }
}
