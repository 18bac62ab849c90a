/*
 * Home treatment fragment that inflates FragmentHomeTreatmentBinding, does no data binding in
 * initDataVB, and tells its base class to supply a TreatmentViewModule ViewModel.
 */
package com.daltalix.postpartum.treatment.fragmentitem

import com.daltalix.devicelib.base.BaseBleNewVmFragment
import com.daltalix.postpartum.databinding.FragmentHomeTreatmentBinding
import com.daltalix.postpartum.treatment.TreatmentViewModule

/**
 * 首页
 */
class TreatmentHomeFragment : BaseBleNewVmFragment<FragmentHomeTreatmentBinding, TreatmentViewModule>(
    FragmentHomeTreatmentBinding::inflate
) {


    override fun FragmentHomeTreatmentBinding.initDataVB() {

    }

    /**
     * 指定 ViewModel 类型
     */
    override fun viewModelClass(): Class<TreatmentViewModule> = TreatmentViewModule::class.java

}
