/*
 * Provides a screen for adding or editing one newborn measurement record (weight, height, head
 * circumference and a date) and saving or deleting it through HomeHealthViewModel. start() packs
 * the baby id, an optional existing record and an edit flag into the Intent, and initViewVB reads
 * them back to choose between prefilling from that record or defaulting the date to now. Saving
 * builds a MonitorData with its nested Monitor and Data, and hands it to the view model.
 * initDataVB's observers then react to the view model's save and delete results by showing a toast
 * and closing the screen.
 */
package com.daltalix.fhrinstruments.homehealth.newbaby

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.dialog.MessageDialog
import com.daltalix.common.utils.TimePickerBuilderUtils
import com.daltalix.common.utils.filterMatcher
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityAddNewBabyDataBinding
import com.daltalix.fhrinstruments.homehealth.bean.Data
import com.daltalix.fhrinstruments.homehealth.bean.Monitor
import com.daltalix.fhrinstruments.homehealth.bean.MonitorData
import com.daltalix.fhrinstruments.homehealth.bean.NewBabyHeiWeightBeanDTO
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class NewBabyAddDataActivity :
    BaseNewVMActivity<ActivityAddNewBabyDataBinding, HomeHealthViewModel>(
        ActivityAddNewBabyDataBinding::inflate
    ) {
    /**
     * Set from the Intent's "isEdit" extra; it decides whether the screen is prefilled, shows the
     * delete action and sends the record's monitorId as the id on save.
     */
    private var isEdit = false
    private var item: NewBabyHeiWeightBeanDTO? = null
    private var babyId: String = ""
    private var monitorId: String = ""
    /**
     * Date the record is saved with; both the picker and initViewVB write it, and
     * saveOrUpdateMonitorData reads its epoch milliseconds.
     */
    var dateBaby: Date? = null
    private val sdf = SimpleDateFormat("yyyy年MM月dd日")
    override fun viewModelClass(): Class<HomeHealthViewModel> = HomeHealthViewModel::class.java

    override fun ActivityAddNewBabyDataBinding.initViewVB() {
        val viewBinding = this
        setTopTitle("添加记录")
        babyId = intent.getStringExtra("babyId") ?: ""
        isEdit = intent.getBooleanExtra("isEdit", false)
        if (isEdit) {
            // In edit mode the record comes from the "item" extra that start() put in as
            // Serializable.
            item = intent.getSerializableExtra("item") as NewBabyHeiWeightBeanDTO?
            setRightText(R.string.delete, resources.getColor(com.daltalix.common.R.color.color_FF406F)) {
                showDeleteDialog()
            }
            // A missing measurement is shown as 0 rather than left blank.
            viewBinding.tvBabyWeight.setText(
                "${item?.heightWeightVO?.weight ?: 0}")
            viewBinding.tvBabyHeight.setText(
                "${item?.heightWeightVO?.height ?: 0}")
            viewBinding.tvBabyHeadCircumference.setText(
                "${item?.heightWeightVO?.headCircumference ?: 0}")
            item?.let {
                // monitorDate holds epoch milliseconds as text, so it is parsed to Long both for
                // dateBaby and for the label's tag.
                dateBaby = Date(item!!.monitorDate.toLong())
                viewBinding.tvTime.text = sdf.format(Date(item!!.monitorDate.toLong()))
                viewBinding.tvTime.tag = item!!.monitorDate.toLong()
            }
        } else {
            dateBaby = Date(System.currentTimeMillis())
            viewBinding.tvTime.text = sdf.format(dateBaby)
        }
        viewBinding.itemDate.setOnClickListener {
            showDatePickDialog(viewBinding, 0)
        }
        // The pattern accepts one to three integer digits with at most one decimal, e.g. 52.5 but
        // not 52.55; head circumference below uses the same rule.
        viewBinding.tvBabyHeight.filterMatcher(
            "^(\\d{1,3})(\\.\\d)?$",
            "最多输入3位整数一位小数"
        )
        // Weight allows two decimals, e.g. 3.25 passes but 3.255 does not.
        viewBinding.tvBabyWeight.filterMatcher(
            "^\\d{1,3}(\\.\\d{1,2})?$",
            "最多输入3位整数两位小数"
        )
        viewBinding.tvBabyHeadCircumference.filterMatcher(
            "^(\\d{1,3})(\\.\\d)?$",
            "最多输入3位整数一位小数"
        )

        viewBinding.btSave.setOnClickListener {
            val height = viewBinding.tvBabyHeight.text.trim().toString()
            val weight = viewBinding.tvBabyWeight.text.trim().toString()
            val headCircumference = viewBinding.tvBabyHeadCircumference.text.trim().toString()
            val weightEmpty = TextUtils.isEmpty(weight)
            val heightEmpty = TextUtils.isEmpty(height)
            val circumferenceEmpty = TextUtils.isEmpty(headCircumference)

            // Only all three fields being empty blocks saving; any one filled value is enough.
            if (weightEmpty && heightEmpty && circumferenceEmpty) {
                toast("记录内容不可为空，请填写")
                return@setOnClickListener
            }
            babyId?.let {
                // Empty fields are sent as 0.0, so weight "3.2" with the others blank gives (3.2,
                // 0.0, 0.0).
                saveOrUpdateMonitorData(
                    it,
                    if (weightEmpty) 0.0 else weight.toDouble(),
                    if (heightEmpty) 0.0 else height!!.toDouble(),
                    if (circumferenceEmpty) 0.0 else headCircumference!!.toDouble()
                )
            }
        }
    }

    private fun showDeleteDialog() {
        val dialog = MessageDialog().setMessage("确定要删除记录吗")
            .isCancelable(false)
            .setLeftBtn("取消")
            .setRightBtn("确定") {
                it.dismiss()
                // The second argument is passed as true; the result arrives through
                // addDietLiveData, observed in initDataVB.
                item?.monitorId?.let { monitorId -> mViewModel.delMonitorDataByMonitorId(monitorId, true) }

            }
        dialog.show(this.supportFragmentManager, "MessageDialog")
    }

    fun saveOrUpdateMonitorData(
        babyId: String,
        weight: Double,
        height: Double,
        headCircumference: Double
    ) {
        val monitorData = MonitorData().apply {
            // Start and end time are the same instant, the chosen date in epoch milliseconds as a
            // string.
            beginTime = dateBaby?.time.toString()
            endTime = dateBaby?.time.toString()
            businessId = 15
            userId = AccountHelper.userId
            pregnantId = babyId
            if (isEdit) {
                // Only in edit mode does the record carry the existing monitorId as its id;
                // otherwise id keeps whatever MonitorData starts with.
                id = item?.monitorId ?: ""
            }
        }
        val data = Data().apply {
            this.weight = weight
            this.height = height
            this.headCircumference = headCircumference
        }
        monitorData.monitorData = Monitor()
        monitorData.monitorData.data = data
        mViewModel.saveOrUpdateMonitorData(monitorData)

    }

    override fun ActivityAddNewBabyDataBinding.initDataVB() {
        // Any emission closes the screen after a save toast, without checking the emitted value.
        mViewModel.closeLiveData.observe(this@NewBabyAddDataActivity) {
            toast("保存成功")
            finish()
        }
        mViewModel.addDietLiveData.observe(this@NewBabyAddDataActivity) {
            // Only a true result counts as a successful delete; it posts true on "refresh_monitor"
            // over LiveEventBus before finishing.
            if (it) {
                toast("删除成功")
                LiveEventBus
                    .get<Boolean>("refresh_monitor")
                    .post(true)
                finish()
            }
        }
    }


    private fun showDatePickDialog(viewBinding: ActivityAddNewBabyDataBinding, position: Int) {
        // Picking a date updates dateBaby, the label and the label's tag together, so they stay in
        // step.
        val pvTime = TimePickerBuilderUtils(this) { date, v ->
            dateBaby = date
            viewBinding.tvTime.text = sdf.format(dateBaby)
            viewBinding.tvTime.tag = date.time
        }
            .setType(booleanArrayOf(true, true, true, false, false, false))
        val selectedDate = Calendar.getInstance()//设置当前时间
        val startDate = Calendar.getInstance()//设置当前时间
        selectedDate.add(Calendar.YEAR, -18) //可选范围起点为18年前
        val selectedDateTime = Calendar.getInstance()//设置当前时间
        val tag = viewBinding.tvTime.tag
        if (tag is Long) {
            selectedDateTime.timeInMillis = tag
        }
        selectedDateTime.time = dateBaby
        pvTime.setDate(selectedDateTime)
        // The selectable range runs from eighteen years before now up to now.
        pvTime.setRangDate(selectedDate, startDate)
        pvTime.build().show()
    }

    companion object {
        @JvmStatic
        fun start(
            context: Context?,
            babyId: String = "",
            item: NewBabyHeiWeightBeanDTO? = null,
            isEdit: Boolean = false
        ) {
            // A null context makes this a no-op.
            context?.startActivity(
                Intent(
                    context,
                    NewBabyAddDataActivity::class.java
                )
                    .putExtra("babyId", babyId)
                    .putExtra("isEdit", isEdit)
                    .putExtra("item", item as Serializable?)
            )
        }
    }

}
