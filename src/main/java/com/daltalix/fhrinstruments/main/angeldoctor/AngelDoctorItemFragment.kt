/*
 * Shows a refreshable list of AI doctors and opens a screen for the tapped entry. initDataVB sets
 * up the recycler, the empty view and the click and refresh handlers, then asks the view model for
 * the list. observe puts each result into the adapter and stops the refresh spinner. The status
 * and delivery time passed on come from the hosting activity's intent extras, or empty strings
 * when those are absent.
 */
package com.daltalix.fhrinstruments.main.angeldoctor

import com.daltalix.account.AccountHelper
import com.daltalix.ai.doctor.AiDoctorHomeActivity
import com.daltalix.common.base.basenew.BaseNewVMFragment
import com.daltalix.common.bean.AngelDoctorResult
import com.daltalix.common.utils.RvUtils
import com.daltalix.fhrinstruments.databinding.FragmentAngelDoctorPsItemBinding

class AngelDoctorItemFragment :
    BaseNewVMFragment<FragmentAngelDoctorPsItemBinding, AngelDoctorViewModel>(
        FragmentAngelDoctorPsItemBinding::inflate
    ) {

    private val mAdapter by lazy { AngelDoctorAdapter() }

    override fun viewModelClass(): Class<AngelDoctorViewModel> =
        AngelDoctorViewModel::class.java

    override fun FragmentAngelDoctorPsItemBinding.initDataVB() {
        RvUtils.with(requireContext())
            .adapter(mAdapter)
            .into(recyclerView)
        setAdapterEmpty(mAdapter)
        mViewModel.listAiDoctor()
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.getItem(position).apply {
                // A null existVideo counts as no video. Only AI-dialog entries without a video
                // open the AI doctor home; every other entry opens the detail screen.
                if (existVideo != true && isAiDialog) {
                    // The item itself is changed so that the next screen receives the user's
                    // current last menstrual date.
                    lastMenstrual = AccountHelper.pregnancyInfo?.lastMenstrual
                    AiDoctorHomeActivity.start(
                        requireContext(),
                        this,
                        "",
                        requireActivity().intent.getStringExtra("status") ?: "",
                        requireActivity().intent.getStringExtra("deliveryTime") ?: ""
                    )
                } else {
                    AngelDoctorDetailActivity.start(
                        requireContext(),
                        this,
                        requireActivity().intent.getStringExtra("status") ?: "",
                        requireActivity().intent.getStringExtra("deliveryTime") ?: ""
                    )
                }
            }
        }
        srlRefresh.setOnRefreshListener {
            mViewModel.listAiDoctor()
        }
    }

    override fun observe() {
        super.observe()
        mViewModel.listAiDoctorLiveData.observe(this) {
            // This ends both a pull-to-refresh and the spinner state after the first load, since
            // both paths lead here.
            binding?.srlRefresh?.isRefreshing = false
            // The adapter's whole list is replaced with a mutable copy of the result, not merged
            // with it.
            mAdapter.setNewInstance(it.toMutableList())
        }
    }

}
