/*
 * Shows three HistoryChildFragment pages in a ViewPager2, each built with this fragment's
 * recoveryType and a second value of 30, 90 or 0. Tapping tvSenven, tvThirty or tvNinety selects
 * page 0, 1 or 2. onClick calls setNoCheck to reset every tab before it marks the tapped one.
 */
package com.daltalix.fhrinstruments.productive.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.daltalix.common.base.BaseVMFragment
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.FragmentTrainingBinding
import com.daltalix.fhrinstruments.productive.viewmodel.ProductiveHealthViewModel

class EvaluationFragment : BaseVMFragment<FragmentTrainingBinding,ProductiveHealthViewModel>(FragmentTrainingBinding::inflate),View.OnClickListener {
    var recoveryType=0
    companion object{
        /**
         * Stores recoveryType in the arguments under the key "recoveryType", which initView reads
         * back.
         */
        fun newInstance( recoveryType: Int)=EvaluationFragment().apply {
                var  bundle= Bundle()
                bundle.putInt("recoveryType",recoveryType)
            arguments=bundle
        }
    }

    override fun viewModelClass(): Class<ProductiveHealthViewModel> {
        return ProductiveHealthViewModel::class.java
    }


    override fun initData() {
    }

    override fun initView() {
        super.initView()
        // Has to be read before the adapter is built, because createFragment uses recoveryType
        // each time it creates a page.
        recoveryType = arguments?.get("recoveryType") as Int
        binding.viewpage2.adapter=object :FragmentStateAdapter(this){
            override fun getItemCount(): Int {
              return 3
            }

            // Page 0 passes 30, page 1 passes 90 and page 2 passes 0 as the second argument.
            // Because getItemCount is 3, the else branch is never reached.
            override fun createFragment(position: Int): Fragment {
              return  when(position){
                  0-> HistoryChildFragment.newInstance(recoveryType,30)
                  1-> HistoryChildFragment.newInstance(recoveryType,90)
                  2-> HistoryChildFragment.newInstance(recoveryType,0)
                  else->HistoryChildFragment.newInstance(recoveryType,30)
                }
            }
        }
       binding.tvSenven.setOnClickListener(this)
        binding.tvThirty.setOnClickListener(this)
        binding.tvNinety.setOnClickListener(this)
    }

    /**
     * In each branch, the tapped tab gets the fragment_tv_form_back background and the pager moves
     * to that tab's page. tvSenven hides viewSenven, tvThirty hides viewSenven and viewThirty, and
     * tvNinety hides viewThirty.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tvSenven->{
                setNoCheck()
                binding.viewpage2.setCurrentItem(0)
                binding.tvSenven.setBackgroundResource(R.drawable.fragment_tv_form_back)
                binding.viewSenven.visibility=View.GONE
                binding.viewThirty.visibility=View.VISIBLE
            }
            R.id.tvThirty->{
                setNoCheck()
                binding.viewpage2.setCurrentItem(1)
                binding.tvThirty.setBackgroundResource(R.drawable.fragment_tv_form_back)
                binding.viewSenven.visibility=View.GONE
                binding.viewThirty.visibility=View.GONE
            }
            R.id.tvNinety->{
                setNoCheck()
                binding.viewpage2.setCurrentItem(2)
                binding.tvNinety.setBackgroundResource(R.drawable.fragment_tv_form_back)
                binding.viewSenven.visibility=View.VISIBLE
                binding.viewThirty.visibility=View.GONE
            }
        }
    }

/**
 * Clears all three tab backgrounds and shows viewSenven and viewThirty, so each onClick branch
 * only needs to apply its own selected state.
 */
fun  setNoCheck(){
    binding.tvSenven.background=null
    binding.tvThirty.background=null
    binding.tvNinety.background=null
    binding.viewSenven.visibility=View.VISIBLE
    binding.viewThirty.visibility=View.VISIBLE

}
}
