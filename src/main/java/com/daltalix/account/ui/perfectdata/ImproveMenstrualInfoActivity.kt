/*
 * Collects three menstrual values on one screen: the last start date from a date picker, and the
 * period length and cycle length from two number-list dialogs. When the finish button is pressed,
 * each value must be present, and then all three are sent through the view model's modifyArchives.
 * They are also copied into this activity's fields, because the modifyStatusId observer gets no
 * values of its own and reads them from there. When that observer fires, it updates the cached
 * pregnancy info in AccountHelper, posts a home refresh event, finishes the screen and routes on
 * the pageType extra.
 */
package com.daltalix.account.ui.perfectdata

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.aleyn.router.LRouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.ArchivesEntity
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.account.bean.UserInfo
import com.daltalix.account.databinding.ActivitiImproveMenstrualInfoBinding
import com.daltalix.account.ui.perfectdata.dialog.SelectDaysDialog
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.base.basenew.BaseProxyHolder
import com.daltalix.common.ext.dp2px
import com.daltalix.common.utils.TimePickerBuilderUtils
import com.daltalix.common.utils.toast
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class ImproveMenstrualInfoActivity :
    BaseNewVMActivity<ActivitiImproveMenstrualInfoBinding, PregnancyDataViewModel>(
        ActivitiImproveMenstrualInfoBinding::inflate
    ) {

    /**
     * Formats dates without a time part; the submit handler appends " 00:00:00" to the chosen
     * text.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd")

    var latestMenstrual = ""
    /**
     * The defaults 2 and 15 equal the first entries of the two day lists and the fallbacks used
     * after submit.
     */
    var menstrualPeriod = 2
    var menstrualCycle = 15

    override fun viewModelClass(): Class<PregnancyDataViewModel> {
        return PregnancyDataViewModel::class.java
    }

    override fun ActivitiImproveMenstrualInfoBinding.initViewVB() {
        setTopTitle("完善个人信息")

        menstrual.apply {
            val layoutParams = btnMenstrualNext.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.bottomMargin = 160f.dp2px()
            }
            btnMenstrualNext.text = "完成"
            lllastMenstrualStartDate.setOnClickListener {
                val tp = TimePickerBuilderUtils(
                    this@ImproveMenstrualInfoActivity
                ) { date: Date, view: View? ->
                    lastMenstrualStartDate?.text = sdf.format(date)
                }.setType(
                    booleanArrayOf(true, true, true, false, false, false)
                )
                // The picker's range runs from 60 years before now up to now, and it opens on
                // today, so no future date can be picked.
                val startDate = Calendar.getInstance()
                val endDate = Calendar.getInstance()
                startDate.add(Calendar.YEAR, -60)
                tp.setRangDate(startDate, endDate)
                tp.setDate(endDate)
                val pvTime = tp.build()
                pvTime.show()
            }



            llmenstrualDurationOfDays.setOnClickListener {
                val alist = ArrayList<String>()

                // Builds "2" through "14", which is 13 entries, and the callback's position
                // indexes this list, so position 0 gives "2"; a position outside the list clears
                // the text.
                for (i in 2..14) {
                    alist.add("$i")
                }
                var dialog = SelectDaysDialog(alist,menstrualDurationOfDays.text.toString()){
                    position ->
                    menstrualDurationOfDays.text = alist.getOrNull(position)?:""
                    menstrualDurationOfDays.hint = ""
                    menstrualDurationOfDaysUnit.visibility = View.VISIBLE
                }
                dialog.show(supportFragmentManager,"SelectDaysDialog")
            }

            lltwiceGapDays.setOnClickListener {
                val alist = ArrayList<String>()

                // Builds "15" through "60", which is 46 entries, so position 13 selects "28".
                for (i in 15..60) {
                    alist.add("$i")
                }
                var dialog = SelectDaysDialog(alist,twiceGapDays.text.toString()){
                    position ->
                    twiceGapDays.text = alist.getOrNull(position)?:""
                    twiceGapDays.hint = ""
                    twiceGapDaysUnit.visibility = View.VISIBLE
                }
                dialog.show(supportFragmentManager,"SelectDaysDialog2")
            }

            btnMenstrualNext.setOnClickListener {
                // Checks run in order and stop at the first empty field, so only one toast shows
                // per tap.
                if (lastMenstrualStartDate.text.toString().isEmpty()) {
                    toast("请选择最近一次月经开始日")
                    return@setOnClickListener
                }
                if (menstrualDurationOfDays.text.toString().isEmpty()) {
                    toast("请选择月经大概持续几天")
                    return@setOnClickListener
                }
                if (twiceGapDays.text.toString().isEmpty()) {
                    toast("请选择两次月经开始日间隔几天")
                    return@setOnClickListener
                }

                val archivesInfo = ArchivesEntity(
                    PregnancyInfo(),
                    UserInfo()
                )

                // toInt below can only see digit strings from the dialog lists, because empty
                // fields were already rejected above.
                archivesInfo.opregnant?.apply {
                    latestMenstrual = "${lastMenstrualStartDate?.text} 00:00:00"
                }?.also { it.menstrualPeriod = "${menstrualDurationOfDays?.text}".toInt() }
                    ?.also { it.menstrualCycle = "${twiceGapDays?.text}".toInt() }
                // These fields are written before modifyArchives, so the observer reads this
                // submission's values.
                this@ImproveMenstrualInfoActivity.latestMenstrual =
                    archivesInfo.opregnant?.latestMenstrual ?: ""
                this@ImproveMenstrualInfoActivity.menstrualPeriod =
                    archivesInfo.opregnant?.menstrualPeriod ?: 2
                this@ImproveMenstrualInfoActivity.menstrualCycle =
                    archivesInfo.opregnant?.menstrualCycle ?: 15
                // Takes the id from the cached pregnancy info, and it stays null when nothing is
                // cached.
                archivesInfo.opregnant?.id = AccountHelper.getPregnancyInfo()?.id
                archivesInfo.opregnant?.userId = AccountHelper.getUserId()
                archivesInfo.susers?.id = AccountHelper.getUserId()

                mViewModel.modifyArchives(
                    archivesInfo
                )
            }
        }
    }

    override fun ActivitiImproveMenstrualInfoBinding.initDataVB() {
    }

    override fun observe() {
        super.observe()
        // On each emission, only menstrualCycle and menstrualPeriod are written back to the cached
        // info, not latestMenstrual.
        mViewModel.modifyStatusId.observe(this) {
            val pregnancyInfo = AccountHelper.getPregnancyInfo()
            pregnancyInfo?.menstrualCycle = menstrualCycle
            pregnancyInfo?.menstrualPeriod = menstrualPeriod
            AccountHelper.setPregnancyInfo(pregnancyInfo)
            LiveEventBus
                .get("liveevent_key_home_bt_double_click_refresh_api", Boolean::class.java).post(true)
            finish()

            // If the pageType extra is absent it reads as 0, which leads to the goodPregnancy
            // route; any other value leads to the record route.
            if(intent.getIntExtra("pageType",0) == 0){
                LRouter.build("/app/menstrual/goodPregnancy").navigation()
            } else {
                LRouter.build("/app/menstrual/record").navigation()
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context,pageType: Int) {
            BaseProxyHolder.get()
                .jumputils(
                    context,
                    "AngelDoctor://MenstrualCompleteInfo?isFromTool=${pageType != 0}"
                )
        }
    }
}
