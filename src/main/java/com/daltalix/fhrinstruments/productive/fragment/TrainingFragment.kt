/*
 * Shows a three-page ViewPager2 of HistoryChildFragment pages for one recoveryType and opens a
 * plan selector dialog. The recoveryType comes from the arguments that newInstance sets and is
 * read in initView. On an "action_click_training" bus event, the fragment either requests plans
 * for the stored device's equipmentId or shows the existing dialog again. When planListLiveData
 * delivers, plans with recoveryType 1 are grouped under the listed plan whose id equals their
 * parentId. These groups feed a dialog that is built only while none exists. The dialog's
 * completion stores the chosen HistoryRequestData and posts it on "action_training".
 */
package com.daltalix.fhrinstruments.productive.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.BaseVMFragment
import com.daltalix.common.utils.LogUtil
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.FragmentTrainingBinding
import com.daltalix.fhrinstruments.productive.dialog.HistorySelectorDialog
import com.daltalix.fhrinstruments.productive.entity.DeviceInfo
import com.daltalix.fhrinstruments.productive.entity.DialogData
import com.daltalix.fhrinstruments.productive.entity.HistoryRequestData
import com.daltalix.fhrinstruments.productive.entity.Plan
import com.daltalix.fhrinstruments.productive.entity.PlanRequestData
import com.daltalix.fhrinstruments.productive.viewmodel.ProductiveHealthViewModel

class TrainingFragment : BaseVMFragment<FragmentTrainingBinding, ProductiveHealthViewModel>(FragmentTrainingBinding::inflate), View.OnClickListener {
    /**
     * Created by showSelectorDialog and then kept, so later click events show it again instead of
     * fetching plans.
     */
    var dialog: HistorySelectorDialog? = null
    var recoveryType = 0
    /**
     * Holds only the recoveryType 1 plans from the latest delivered plan list and is cleared
     * before each rebuild.
     */
    val allPlan2List: ArrayList<Plan> = ArrayList()
    val dialogData: ArrayList<DialogData> = ArrayList()
    /**
     * Its recoveryType is set in initView, and the whole object is replaced by the dialog's
     * completion result.
     */
    var requestData = HistoryRequestData()
    override fun viewModelClass(): Class<ProductiveHealthViewModel> {
        return ProductiveHealthViewModel::class.java
    }

    override fun initData() {
        LiveEventBus.get<Boolean>("action_click_training").observe(this) {
            var bean = MMKVTools.decodeParcelable("device_info", DeviceInfo::class.java)

            var data = PlanRequestData()
            data.equipmentId = bean?.equipmentId
            // With no dialog yet, the plans are fetched and the planListLiveData observer builds
            // the dialog. Otherwise the dialog is shown without a new fetch, so it keeps the
            // groups from its first build.
            if (dialog == null) {
                mViewModel.getPlanList(data, true)
            } else {
                activity?.let { hostActivity ->
                    dialog?.show(
                        hostActivity.supportFragmentManager,
                        "HistorySelectorDialog"
                    )
                }
            }
        }
        // Example: with A(id 5), B(type 1, parentId 5) and C(type 1, parentId 9), the only group
        // is A with [B]. C appears only if some delivered plan has id 9, and plans without
        // children are dropped.
        mViewModel.planListLiveData.observe(this, androidx.lifecycle.Observer {

            allPlan2List.clear()
            dialogData.clear()
            for (plan in it) {
                getAllChildType2(plan)
            }
            LogUtil.i("符合条件的数据" + Gson().toJson(allPlan2List))
            for (plan in it) {
                val data = DialogData()
                val id = plan.id
                val plans: ArrayList<Plan> = ArrayList()
                for (plan1 in allPlan2List) {
                    if (id == plan1.parentId) {
                        plans.add(plan1)
                    }
                }
                if (plans.size > 0) {
                    data.id = id
                    data.name = plan.name
                    data.plans = plans
                    LogUtil.i("recoveryType == 2" + Gson().toJson(data))
                    dialogData.add(data)
                }

            }
            for (item in dialogData) {
                LogUtil.i("item" + item.name)
            }
            showSelectorDialog(dialogData)
        })
    }

    private fun getAllChildType2(plan: Plan) {
        // Only recoveryType 1 qualifies as a child; all other plans can only act as parents.
        if (plan.recoveryType === 1) {
            allPlan2List.add(plan)
        }
    }

    override fun initView() {
        super.initView()

        // Expects the Int that newInstance stores under "recoveryType".
        recoveryType = arguments?.get("recoveryType") as Int
        requestData.recoveryType = recoveryType
        binding.viewpage2.adapter = object : FragmentStateAdapter(this) {
            // Page 0 passes 30, page 1 passes 90 and page 2 passes 0 to
            // HistoryChildFragment.newInstance. The tabs tvSenven, tvThirty and tvNinety select
            // these pages in that order.
            override fun getItemCount(): Int = 3
            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    0 -> HistoryChildFragment.newInstance(recoveryType, 30)
                    1 -> HistoryChildFragment.newInstance(recoveryType, 90)
                    2 -> HistoryChildFragment.newInstance(recoveryType, 0)
                    else -> HistoryChildFragment.newInstance(recoveryType, 30)
                }
            }
        }
        binding.tvSenven.setOnClickListener(this)
        binding.tvThirty.setOnClickListener(this)
        binding.tvNinety.setOnClickListener(this)
    }


    companion object {
        fun newInstance(recoveryType: Int): TrainingFragment {
            val args = Bundle()
            val fragment = TrainingFragment()
            args.putInt("recoveryType", recoveryType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onClick(v: View?) {
        // In each branch all tab backgrounds are cleared before the tapped tab is highlighted. The
        // viewSenven and viewThirty views are set per tab: viewThirty is shown for tvSenven,
        // viewSenven is shown for tvNinety, and both are hidden for tvThirty.
        when (v?.getId()) {
            R.id.tvSenven -> {
                setNoCheck()
                binding.viewpage2.setCurrentItem(0)
                binding.tvSenven.setBackgroundResource(R.drawable.fragment_tv_form_back)
                binding.viewSenven.setVisibility(View.GONE)
                binding.viewThirty.setVisibility(View.VISIBLE)
            }

            R.id.tvThirty -> {
                setNoCheck()
                binding.viewpage2.setCurrentItem(1)
                binding.tvThirty.setBackgroundResource(R.drawable.fragment_tv_form_back)
                binding.viewSenven.setVisibility(View.GONE)
                binding.viewThirty.setVisibility(View.GONE)
            }

            R.id.tvNinety -> {
                setNoCheck()
                binding.viewpage2.setCurrentItem(2)
                binding.tvNinety.setBackgroundResource(R.drawable.fragment_tv_form_back)
                binding.viewSenven.setVisibility(View.VISIBLE)
                binding.viewThirty.setVisibility(View.GONE)
            }
        }
    }

    fun setNoCheck() {
        binding.tvSenven.setBackground(null)
        binding.tvThirty.setBackground(null)
        binding.tvNinety.setBackground(null)
    }

    private fun showSelectorDialog(dialogData: ArrayList<DialogData>) {
        // Without a host activity nothing is built, so dialog stays null and the next click event
        // fetches plans again.
        val fragmentManager = activity?.supportFragmentManager ?: return
        if (dialog == null) {
            dialog = HistorySelectorDialog()
            // Each call is chained with the safe-call operator, so a null return skips the
            // remaining setup and the show call.
            dialog!!.setList(dialogData)
                ?.setOnCompleteClickListener { requestData ->
                    this.requestData = requestData!!
                    LiveEventBus.get<HistoryRequestData>("action_training").post(this.requestData)
                }
                ?.setRequestData(requestData)
                ?.show(fragmentManager, "HistorySelectorDialog")
        }
    }
}
