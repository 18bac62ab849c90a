/*
 * Shows an AI diet recognition result as a full-width bottom dialog. The dishes of the first meal
 * time fill an editable list, a horizontal strip picks one of six meal codes, and a date picker
 * sets the meal time. Weight edits and deletions both lead to calculationTotalKcal, which adds up
 * weight times sourceQuantity/100 over the adapter data and writes it to the total label. Saving
 * passes the chosen meal code, the dialog, the current dish list and the time to callbackSave.
 * onViewCreated must run before any method that touches binding.
 */
package com.daltalix.fhrinstruments.homehealth.dietexercise.aidiet

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseDialog
import com.daltalix.common.bean.DictionaryChildren
import com.daltalix.common.utils.DensityUtil
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.TimePickerBuilderUtils
import com.daltalix.common.utils.newUtil.toRound2Digits
import com.daltalix.common.utils.simpleSecondsTips
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.DialogAiDietResultBinding
import com.daltalix.fhrinstruments.homehealth.bean.DietAIResult
import com.daltalix.fhrinstruments.homehealth.bean.Dish
import com.daltalix.fhrinstruments.main.utils.DateUtil
import com.daltalix.fhrinstruments.main.utils.getTimeMealCode

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * The callbacks are the only way results leave the dialog; bean is replaced whenever updateData
 * runs, including after a delete.
 */
class AIDietResultDialog(
    var bean: DietAIResult?,
    val callbackAddSelfSelect: (dishType: String) -> Unit,
    val callbackFinish: () -> Unit,
    val callbackSave: (dishType: String, dialog: AIDietResultDialog, bean: List<Dish>, sendTime: Long) -> Unit
) : BaseDialog(R.layout.dialog_ai_diet_result) {

    /**
     * Assigned in onViewCreated; because it is lateinit, calling updateData, calculationTotalKcal
     * or updateCookSuggestion before that throws.
     */
    lateinit var binding: DialogAiDietResultBinding

    /**
     * The row callback fires after every weight edit, so the total label keeps up with the per-row
     * kcal values.
     */
    val mAdapter: DietDialogAdapter by lazy {
        DietDialogAdapter { adapter, position ->
            calculationTotalKcal()
        }
    }

    /**
     * Holds the one entry whose isSelected is true. Its value goes to the save and add-self-select
     * callbacks, and a null value blocks saving.
     */
    var lastItem: DictionaryChildren? = null

    /**
     * 餐次代码选择
     */
    val mealtimeList by lazy {
        // A list index equals its code minus one, and onViewCreated relies on this when it maps
        // getTimeMealCode to a position.
        mutableListOf<DictionaryChildren>(
            getBean("早餐", "1"),
            getBean("早加餐", "2"),
            getBean("午餐", "3"),
            getBean("午加餐", "4"),
            getBean("晚餐", "5"),
            getBean("晚加餐", "6")
        )
    }

    fun getBean(name: String, value: String): DictionaryChildren {
        val children = DictionaryChildren()
        children.name = name
        children.value = value
        return children
    }

    val mMealtimeAdapter: DietMealtimeDialogAdapter by lazy {
        DietMealtimeDialogAdapter()
    }

    /**
     * Minute-precision display format. lastTime starts at the moment the dialog object is built,
     * not when it is shown.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
    var lastTime: Date? = Calendar.getInstance().time

    override fun setLayoutParams(lp: WindowManager.LayoutParams?) {
        super.setLayoutParams(lp)
        lp?.apply {
            width = DensityUtil.getScreenWidth(BaseApplication.getInstance())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = DialogAiDietResultBinding.bind(view)

        binding.tvDietTime.text = sdf.format(lastTime)
        binding.tv1.setOnClickListener { showSelectDialog(binding.tvDietTime) }
        binding.tvDietTime.setOnClickListener { showSelectDialog(binding.tvDietTime) }

        RvUtils.with(context).adapter(mAdapter).into(binding.recyclerView)
        //删除食物项
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)
            when (view.id) {
                R.id.delete -> {
                    (requireContext() as? Activity)?.let { activity -> simpleSecondsTips(activity, "是否删除该食物?") {

                        // A copy is edited and stored into bean, then setData reloads the adapter
                        // from bean. The removal therefore only sticks when bean has a first meal
                        // time.
                        val newListData = mutableListOf<Dish>()
                        newListData.addAll(mAdapter.data)
                        newListData.remove(item)

                        bean?.cookVo?.mealTimes?.firstOrNull()?.apply {
                            dishList = newListData
                        }
                        updateData(bean)

                        // After the reload, an empty list means the last dish was deleted, so the
                        // whole flow is ended through callbackFinish.
                        if (mAdapter.data.size <= 0) {
                            callbackFinish.invoke()
                        }
                    } }
                }
            }
        }

        RvUtils.with(context)
            .layoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
            .adapter(mMealtimeAdapter).into(binding.mMealsRecyclerView)
        val calendar = Calendar.getInstance()
        // getTimeMealCode is treated as a one-based code. For example, code 3 gives index 2, the
        // third entry. getOrNull leaves nothing selected when the index is outside 0..5.
        val timeMealCode = calendar.getTimeMealCode() - 1
        lastItem = mealtimeList.getOrNull(timeMealCode)
        lastItem?.isSelected = true
        // Scrolls so that the preselected chip is visible in the horizontal strip.
        binding.mMealsRecyclerView.scrollToPosition(timeMealCode)
        mMealtimeAdapter.setNewInstance(mealtimeList)

        // Clears the old flag before setting the new one, so only one chip is selected. A full
        // refresh redraws both chips.
        mMealtimeAdapter.setOnItemClickListener { adapter, view, position ->
            lastItem?.isSelected = false
            lastItem = mMealtimeAdapter.getItem(position)
            lastItem?.isSelected = true
            mMealtimeAdapter.notifyDataSetChanged()
        }

        binding.btnSave.setOnClickListener {
            if (this.lastItem == null) {
                "请选择餐次".toast()
            } else {
                // Falls back to epoch 0 if lastTime is null. The helper returns the timestamp with
                // its seconds set to zero.
                val time = DateUtil.formatTimestampToYearMonthDayHourMinuteWithZeroSeconds(
                    this@AIDietResultDialog.lastTime?.time ?: 0L
                )

                // Passes the adapter's live list, which already holds any weights edited in the
                // rows.
                callbackSave.invoke(
                    this.lastItem?.value ?: "",
                    this@AIDietResultDialog,
                    mAdapter.data,
                    time
                )
            }
        }

        binding.btnClose.setOnClickListener {
            onBackPressed()
        }

        binding.btnAddSelfSelect.apply {
            val content = "AI识别有遗漏？ 手动添加>>"
            val spannableString: SpannableString = SpannableString(content)
            // The span covers characters 9 through 14, because the end index is exclusive.
            // Changing the text requires moving these offsets to match.
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#FFFF406F")),
                9,
                15,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setText(spannableString)
        }
        binding.btnAddSelfSelect.setOnClickListener {
            callbackAddSelfSelect.invoke(
                this@AIDietResultDialog.lastItem?.value ?: ""
            )
        }
        // Runs only after both adapters are attached, so the first load and total calculation
        // reach the views.
        setData(bean)
        setGravity(Gravity.BOTTOM)
        super.onViewCreated(view, savedInstanceState)
    }

    fun updateData(bean: DietAIResult?) {
        this.bean = bean
        setData(bean)
    }

    /**
     * Only the first meal time is shown. Any missing level falls back to an empty list.
     */
    private fun setData(bean: DietAIResult?) {
        val dishList =
            bean?.cookVo?.mealTimes?.getOrNull(0)?.dishList ?: emptyList<Dish>()
        mAdapter.setNewInstance(
            dishList.toMutableList()
        )
        calculationTotalKcal()
    }

    /**
     * Each row is rounded to two decimals before it is added, and the sum is rounded again. For
     * example, 150 with sourceQuantity 33 gives 49.5, and 80 with 120 gives 96.0, for a total of
     * 145.5. A null weight or quantity counts as 0.
     */
    fun calculationTotalKcal() {
        var total = 0.0
        val dataList = mAdapter.data
        dataList?.forEach {
            val singlePortionWeightTemp = it?.singlePortionWeight?.toDouble() ?: 0.0
            total += (singlePortionWeightTemp * ((it?.sourceQuantity ?: 0) / 100.0)).toRound2Digits()
                ?: 0.0
        }
        total = total.toRound2Digits() ?: 0.0
        binding?.tvKcalTotal?.text = "$total"
    }

    override fun initData(view: View) {
    }

    /**
     * Returns true to consume the back press without dismissing the dialog. Confirming the prompt
     * finishes the host activity instead.
     */
    override fun onBackPressed(): Boolean {
        (context as? Activity)?.let { activity ->
            simpleSecondsTips(activity, "是否退出") {
                activity.finish()
            }
        }
        return true
    }

    /**
     * The picker shows year through minute, without seconds. It is limited to the range from five
     * years ago up to now and opens at lastTime. A pick updates lastTime and the given TextView.
     */
    fun showSelectDialog(textView: TextView) {
        context?.let { context ->
            val pvTime = TimePickerBuilderUtils(context) { date, v -> //选中事件回调（此处就只是拿到一个时间在赋值给textView）
                lastTime = date
                textView?.text = sdf.format(date)
            }.setType(booleanArrayOf(true, true, true, true, true, false))
            val startDate = Calendar.getInstance()
            val endDate = Calendar.getInstance()
            val selectedDate = Calendar.getInstance()
            selectedDate.setTime(lastTime)
            startDate.add(Calendar.YEAR, -5)
            pvTime.setRangDate(startDate, endDate)
            pvTime.setDate(selectedDate)
            pvTime.isDialog(true)
            val timePickerView = pvTime.build()
            val dialogWindow: Dialog? = timePickerView?.dialog
            // Makes the picker's own dialog full width and anchors it to the bottom.
            if (dialogWindow != null) { //修改弹窗布局
                val lp = WindowManager.LayoutParams()
                lp.copyFrom(dialogWindow.window!!.attributes)
                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                lp.gravity = Gravity.BOTTOM
                dialogWindow.window!!.setAttributes(lp)
            }
            timePickerView.show()
        }
    }

    /**
     * Fills in the cooking suggestion and reveals its footer, which may be hidden in the layout
     * until this is called.
     */
    fun updateCookSuggestion(content: String) {
        binding.cookSuggestionContent.text = content
        binding.cookSuggestionFooter.visibility = View.VISIBLE
    }

}
