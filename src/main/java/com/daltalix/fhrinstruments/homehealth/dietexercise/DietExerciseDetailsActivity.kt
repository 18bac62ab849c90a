/*
 * Shows the detail screen for one diet or exercise entry passed in through the launching Intent.
 * start packs the entry and a sport flag as extras, and initData reads them back, fills the header
 * views, asks the view model for the entry's describe-by rows and attaches titleAdapter to the
 * nutrient list. When describeByLiveData delivers rows, observe stores them, shows the first
 * type-1 quantity and hands a copy to the adapter.
 */
package com.daltalix.fhrinstruments.homehealth.dietexercise

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.utils.RvUtils
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityDietExerciseDetailsBinding
import com.daltalix.fhrinstruments.homehealth.bean.DefinitionCommonList
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import com.daltalix.fhrinstruments.main.bean.DescribeBy
import java.io.Serializable
import java.text.DecimalFormat

/**
 * 饮食运动详情页面
 * @property isSport Boolean
 * @property titleAdapter TitleAdapter
 */
class DietExerciseDetailsActivity : BaseVMActivity<ActivityDietExerciseDetailsBinding,HomeHealthViewModel>(ActivityDietExerciseDetailsBinding::inflate) {
    /**
     * Read from the "isSport" extra in initData; false when the extra is absent.
     */
    private var isSport: Boolean = false
    override fun viewModelClass(): Class<HomeHealthViewModel>  = HomeHealthViewModel::class.java
    /**
     * Assigned only in observe after a non-empty list arrives, so reading it earlier throws.
     */
    lateinit var describeByList:List<DescribeBy>
    lateinit var definitionCommonList:DefinitionCommonList
    companion object {

        @JvmStatic
        fun start(context: Context?, definitionCommonList:DefinitionCommonList?, isSport:Boolean = false) {
            val intent = Intent(context, DietExerciseDetailsActivity::class.java)
                .putExtra("definitionCommonList", definitionCommonList as Serializable?)
                .putExtra("isSport",isSport)
            context?.startActivity(intent)

        }

    }
    @SuppressLint("NotifyDataSetChanged")
    override fun observe() {
        super.observe()
        mViewModel.describeByLiveData.observe(this){ list ->
            if(list == null || list.size == 0){
                binding.tvProject.visibility = View.GONE
                return@observe
            }
            describeByList = list.toMutableList()
            initValue()
            // Passes a fresh mutable copy, so the adapter does not hold the stored list itself.
            titleAdapter.setNewInstance(describeByList.toMutableList())

        }

    }

    fun initValue(){
        // Only the first row with type 1 sets tvUnitValue, and a null quantity shows blank. With
        // no type-1 row the text is left as it was.
        for (by in describeByList) {
            if (by != null && by.type == 1) {
                val df = DecimalFormat()
                df.applyPattern("#.00")
                df.format(0.0)
                binding.tvUnitValue.text = by.quantity ?: ""
                break
            }
        }
    }
    override fun initData() {

        setToptitleBack(getColorExt(R.color.white))
        // The cast throws if the extra is missing, so callers must go through start with a
        // non-null entry.
        definitionCommonList =  intent.getSerializableExtra("definitionCommonList") as DefinitionCommonList
        isSport = intent.getBooleanExtra("isSport",false)
        Glide.with(this).load(definitionCommonList.imgBigUrl)//大图
            .centerCrop().into(binding.imgPicture)
        setTopTitle(definitionCommonList.name)
        binding.tvName.text = definitionCommonList.name
        binding.tvKgValue.text = "100g"
        binding.notice.text = definitionCommonList.notice
        binding.description.text = definitionCommonList.description
        // The rows come back later through describeByLiveData in observe.
        mViewModel.getDescribeByDefinitionId(definitionCommonList.id)
        RvUtils.with(this).adapter(titleAdapter).into(binding.recyclerViewNutrients)
        if (isSport) {
            binding.tvUnitValue.visibility = View.GONE
            binding.tvUnit.visibility = View.GONE
            binding.tvKgValue.visibility = View.GONE
            binding.tvKg.visibility = View.GONE
        }
    }

    /**
     * Created with the activity, so it exists before initData binds it and observe fills it.
     */
    private var titleAdapter = TitleAdapter()


    private class TitleAdapter : BaseQuickAdapter<DescribeBy, BaseViewHolder>(0) {
        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            // Rows are inflated from this layout, so the 0 passed to the constructor is not used
            // for them.
            return createBaseViewHolder(parent, R.layout.activity_dietexercise_details_item)
        }

        override fun getDefItemViewType(position: Int): Int {
            // Each position is its own view type.
            return position
        }

        @SuppressLint("ResourceAsColor", "SetTextI18n", "CutPasteId")
        override fun convert(holder: BaseViewHolder, item: DescribeBy) {
            holder.setText(R.id.tvName, item.name)
            // Joins quantity and unit with no separator, e.g. "12" and "g" show as "12g".
            holder.setText(R.id.tvUnit, item.quantity+item.unit)

        }

    }
}
