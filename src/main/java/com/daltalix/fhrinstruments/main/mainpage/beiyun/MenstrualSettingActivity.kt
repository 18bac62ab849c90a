/*
 * Lets the user pick a menstrual period length (2–14 days) and a cycle length (15–60 days) from
 * list dialogs, then saves them through PregnancyDataViewModel.modifyArchives. The two fields hold
 * the values being saved, and the save click writes them before the request. The modifyStatusId
 * observer then copies them into AccountHelper's cached pregnancy info, broadcasts a home refresh
 * event, returns RESULT_OK and finishes. Saving is refused when either field is empty or the
 * cached archive status is neither 3 nor 4.
 */
package com.daltalix.fhrinstruments.main.mainpage.beiyun

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.ArchivesEntity
import com.daltalix.account.bean.ItemInfo
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.account.bean.UserInfo
import com.daltalix.account.databinding.ItemPregnantPerfectTextArrowLayoutBinding
import com.daltalix.account.ui.perfectdata.PregnancyDataViewModel
import com.daltalix.account.ui.perfectdata.dialog.SelectDaysDialog
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.databinding.ActivityHomeBeiyunMenstrualSettingBinding
import com.daltalix.fhrinstruments.main.mainpage.beiyun.bean.GetPregnantMenstrualInfoResult

class MenstrualSettingActivity :
    BaseNewVMActivity<ActivityHomeBeiyunMenstrualSettingBinding, PregnancyDataViewModel>(
        ActivityHomeBeiyunMenstrualSettingBinding::inflate
    ) {

    /**
     * The fallbacks 2 and 15 equal the smallest choice in each picker range.
     */
    var menstrualPeriod = AccountHelper.pregnancyInfo?.menstrualPeriod ?: 2
    var menstrualCycle = AccountHelper.pregnancyInfo?.menstrualCycle ?: 15

    companion object{
        fun start(context: Context,mMenstrualInputInfo: GetPregnantMenstrualInfoResult?){
            context.startActivity(Intent(context, MenstrualSettingActivity::class.java)
                .putExtra("item",mMenstrualInputInfo))
        }
    }

    override fun viewModelClass(): Class<PregnancyDataViewModel> = PregnancyDataViewModel::class.java

    override fun ActivityHomeBeiyunMenstrualSettingBinding.initDataVB() {

    }

    override fun ActivityHomeBeiyunMenstrualSettingBinding.initViewVB() {
        setTopTitle("经期设置")
        editName1.setText(menstrualPeriod.toString())
        editName2.setText(menstrualCycle.toString())
        item1.setOnClickListener {
            val lisr = ArrayList<String>()
            for (i in 2..14) {
                lisr.add(i.toString())
            }
            // The listener receives an index into lisr, so index 0 writes "2". An index outside
            // the list writes an empty string, which the save click then rejects.
            val dialog = SelectDaysDialog(lisr, editName1.text.toString(),
                listener = {
                    editName1.setText(lisr.getOrNull(it) ?: "")
                })
            dialog.show(supportFragmentManager, "SelectDaysDialog")
        }
        item2.setOnClickListener {
            val lisr = ArrayList<String>()
            // Same pattern as item1, but 15..60 gives 46 choices. The distinct tag keeps the two
            // dialogs apart in the fragment manager.
            for (i in 15..60) {
                lisr.add(i.toString())
            }
            val dialog = SelectDaysDialog(lisr, editName2.text.toString(),
                listener = {
                    editName2.setText(lisr.getOrNull(it) ?: "")
                })
            dialog.show(supportFragmentManager, "SelectDaysDialog2")
        }


        btnMenstrualNext.setOnClickListener {
            if (editName1.text.toString().isEmpty()) {
                "请选择月经大概持续几天".toast()
                return@setOnClickListener
            }
            if (editName2.text.toString().isEmpty()) {
                "请选择两次月经开始日间隔几天".toast()
                return@setOnClickListener
            }

            //仅状态为3或4的档案可修改经期
            if (AccountHelper.pregnancyInfo?.status != 4 && AccountHelper.pregnancyInfo?.status != 3) {
                "当前档案状态不是备孕状态，请重试".toast()
                return@setOnClickListener
            }
            // Sends a new entity carrying only the edited lengths plus the archive and user ids,
            // not a copy of the cached info.
            val archivesEntity = ArchivesEntity(PregnancyInfo(), UserInfo())
            archivesEntity.opregnant?.menstrualPeriod = editName1.text.toString().toInt()
            archivesEntity.opregnant?.menstrualCycle = editName2.text.toString().toInt()
            // Stored before modifyArchives because the observer later reads these fields, not the
            // edit texts.
            menstrualPeriod = archivesEntity.opregnant?.menstrualPeriod ?: 2
            menstrualCycle = archivesEntity.opregnant?.menstrualCycle ?: 15
            archivesEntity.opregnant?.id = AccountHelper.pregnancyInfo?.id
            archivesEntity.opregnant?.userId = AccountHelper.userId
            archivesEntity.susers?.id = AccountHelper.userId
            mViewModel.modifyArchives(archivesEntity)
        }
    }

    fun ItemPregnantPerfectTextArrowLayoutBinding.setItemData(item: ItemInfo) {
        // Only an explicit false hides the arrow; null or true shows it.
        if (item.showRight == false) {
            imageArraw.visibility = View.GONE
        } else {
            imageArraw.visibility = View.VISIBLE
        }
        tvTitle.text = item.title ?: ""
        editName.hint = item.hint
        editName.setText(item.newValue ?: "")
    }

    override fun observe() {
        super.observe()
        mViewModel.modifyStatusId.observe(this) {
            // Updates the cached object in place, then stores it again through setPregnancyInfo.
            AccountHelper.pregnancyInfo?.apply {
                menstrualCycle = this@MenstrualSettingActivity.menstrualCycle
                menstrualPeriod = this@MenstrualSettingActivity.menstrualPeriod
            }.also {
                AccountHelper.setPregnancyInfo(it)
            }
            // Posts true on this key so listeners of the home refresh event reload. setResult
            // comes before finish so the caller receives RESULT_OK.
            LiveEventBus.get("liveevent_key_home_bt_double_click_refresh_api", Boolean::class.java).post(true)
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
