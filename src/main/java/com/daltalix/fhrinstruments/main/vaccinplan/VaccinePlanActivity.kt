/*
 * Shows the two vaccine plans for one baby along with their vaccine counts. On confirm, it asks
 * the server to generate the baby's vaccine record and then moves to the plan list. babyId and
 * babyName are read from the extras in initViewVB and reused by both the confirm request and the
 * list screen. The list is a title header followed by two fixed rows, rebuilt whenever the count
 * LiveData emits.
 */
package com.daltalix.fhrinstruments.main.vaccinplan

import android.content.Context
import android.content.Intent
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.utils.RvUtils
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityVaccinPanHomeBinding
import com.daltalix.fhrinstruments.databinding.ActivityVaccinPanHomeHeadBinding
import com.daltalix.fhrinstruments.main.vaccinplan.bean.VaccinPlanDetailRequest
import com.daltalix.fhrinstruments.main.vaccinplan.bean.VaccinPlanHomeBean

/**
 * 接种计划表：宝宝的免疫规划与常规普惠疫苗，确认后按出生日期生成接种计划
 */
class VaccinePlanActivity :
    BaseNewVMActivity<ActivityVaccinPanHomeBinding, VaccinPlanViewModel>(ActivityVaccinPanHomeBinding::inflate) {

    private val mAdapter by lazy { VaccinPlanHomeAdapter() }
    private var babyId: String? = null
    private var babyName: String? = null

    override fun viewModelClass(): Class<VaccinPlanViewModel> = VaccinPlanViewModel::class.java

    override fun ActivityVaccinPanHomeBinding.initViewVB() {
        // Both extras may be null; the title then shows only its suffix, and the request carries a
        // null babyId.
        babyId = intent.getStringExtra("babyId")
        babyName = intent.getStringExtra("babyName")
        llLeftImg1.setOnClickListener { onBackPressed() }
        RvUtils.with(this@VaccinePlanActivity).adapter(mAdapter).into(recyclerView)
        val head = ActivityVaccinPanHomeHeadBinding.inflate(layoutInflater)
        head.tvPageTitle.text = "${babyName.orEmpty()}的接种计划表"
        mAdapter.addHeaderView(head.root)
        // Only the btnIsusses child reacts to clicks; taps on other children are ignored.
        mAdapter.setOnItemChildClickListener { _, view, _ ->
            if (view.id == R.id.btnIsusses) VaccinPlanIssusesActivity.start(this@VaccinePlanActivity)
        }
        // Each tap sends another request, and nothing here disables the button while a request is
        // pending.
        btnConfirm.setOnClickListener {
            mViewModel.generateBabyVaccineRecord(
                VaccinPlanDetailRequest(babyId = babyId, type = 0, userId = AccountHelper.userId, vaccinePlanType = 1)
            )
        }
    }

    override fun ActivityVaccinPanHomeBinding.initDataVB() {
        mViewModel.getVaccineCount()
    }

    override fun observe() {
        super.observe()
        // The whole list is replaced on each emission, and the header added in initViewVB stays
        // above it.
        mViewModel.getVaccineCountLiveData.observe(this) {
            mAdapter.setNewInstance(
                mutableListOf(
                    VaccinPlanHomeBean("计划一", "免疫规划疫苗", "${it.freeCount}种", "", 0),
                    VaccinPlanHomeBean("计划二", "常规普惠疫苗", "${it.payCount}种", "", 2)
                )
            )
        }
        // Once the record is generated this screen finishes, so going back from the list skips the
        // plan choice.
        mViewModel.generateBabyVaccineRecordLiveData.observe(this) {
            VaccinPlanListActivity.start(this, babyId, babyName)
            finish()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, babyId: String?, babyName: String?) {
            context.startActivity(
                Intent(context, VaccinePlanActivity::class.java).putExtra("babyId", babyId).putExtra("babyName", babyName)
            )
        }
    }
}
