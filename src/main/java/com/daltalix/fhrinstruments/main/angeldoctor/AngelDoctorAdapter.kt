/*
 * Binds doctor rows in a list that pages through LoadMoreModule. The title and department ids on
 * each item are turned into names through two value-to-name maps, each built the first time it is
 * used. Any missing name, doctor or hospital field shows "-".
 */
package com.daltalix.fhrinstruments.main.angeldoctor

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.bean.AngelDoctorResult
import com.daltalix.common.utils.getDictionaryChildrenByID
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.AngelDoctorListItemBinding

class AngelDoctorAdapter :
    BaseQuickAdapter<AngelDoctorResult, BaseViewHolder>(R.layout.angel_doctor_list_item), LoadMoreModule {

    // department dictionary: value -> name
    val departmentMap by lazy {
        // If the dictionary lookup returns null, the map stays null and every row shows "-" in
        // this field.
        getDictionaryChildrenByID(
            "1363784861214707712"
        )?.associate { it.value to it.name }
    }
    // job title dictionary: value -> name
    val jobtitleMap by lazy {
        getDictionaryChildrenByID(
            "1364132360769114112"
        )?.associate { it.value to it.name }
    }

    override fun convert(holder: BaseViewHolder, item: AngelDoctorResult) {
        // Binds the row views fresh from itemView on every convert call.
        val binding = AngelDoctorListItemBinding.bind(holder.itemView)
        Glide.with(binding.headpic).load(item.avatarUrl).into(binding.headpic)
        binding.tvName.text = item.doctorName ?: "-"
        // Any titleId that is not a key in the map falls back to "-".
        binding.tvPosts.text = jobtitleMap?.get(item.titleId) ?: "-"
        binding.tvHospitalName.text = item.hospitalName ?: "-"
        binding.tvDepartment.text = departmentMap?.get(item.departmentId) ?: "-"
        // The AI-dialog badge appears only when isAiDialog is true; otherwise it is removed from
        // the layout.
        binding.tvIsAiDialog.visibility = if (item.isAiDialog) View.VISIBLE else View.GONE
        binding.tvAreasOfExpertise.text = "擅长领域：" + item.goodAt
    }
}
