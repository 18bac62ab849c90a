/*
 * Shows a meal-plan sync list in which each Dish is drawn by its itemType: 0 as a meal header with
 * label, icon and total kcal, 1 as an editable dish row, and 2 as a save-button row. Editing a
 * dish weight recomputes that row's kcal, writes the weight back into the Dish, and reports the
 * adapter and the dish's meal code through callback, so the owner can react. Row state is rebuilt
 * on every bind because views are recycled.
 */
package com.daltalix.fhrinstruments.homehealth.dietexercise.aidiet

import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.ext.dp2px
import com.daltalix.common.utils.TextWatcherBridge
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.newUtil.toRound2Digits
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityDietExerciseItemBinding
import com.daltalix.fhrinstruments.databinding.ItemDialogDietCookBinding
import com.daltalix.fhrinstruments.databinding.ItemDialogDietCookSyncPlanBtnBinding
import com.daltalix.fhrinstruments.homehealth.bean.Dish

/**
 * callback is called from the weight watcher with this adapter and the edited dish's mealCode, or
 * 0 when mealCode is null.
 */
class SyncPlanAdapter(val callback: (SyncPlanAdapter, Int) -> Unit) :
    BaseMultiItemQuickAdapter<Dish, BaseViewHolder>(null) {

    /**
     * The item types here must match the values Dish.itemType returns; btnSelect and btnSave are
     * registered as child views so taps reach the adapter's child click listener.
     */
    init {
        addItemType(0, R.layout.activity_diet_exercise_item)
        addItemType(1, R.layout.item_dialog_diet_cook)
        addItemType(2, R.layout.item_dialog_diet_cook_sync_plan_btn)
        addChildClickViewIds(R.id.btnSelect, R.id.btnSave)
    }

    override fun convert(holder: BaseViewHolder, item: Dish) {
        when (item.itemType) {
            2 -> {
                val binding = ItemDialogDietCookSyncPlanBtnBinding.bind(holder.itemView)
                // Save stays disabled until the Dish behind this row has isSelect set.
                binding.btnSave.isEnabled = item.isSelect
            }
            1 -> {
                val binding = ItemDialogDietCookBinding.bind(holder.itemView)
                // These resets run first because a recycled view may still carry the disabled,
                // selected or grayed state of a synced dish.
                binding.delete.visibility = View.GONE
                binding.btnSelect.visibility = View.VISIBLE
                binding.btnSelect.isEnabled = true
                binding.tvWeight.isEnabled = true
                binding.btnSelect.clearColorFilter()
                LogCommon.d(">>> ", "isSync:${item.isSync} mealsync:${item.isMealSync}")
                // isSync takes precedence over isMealSync: a synced dish shows as selected and
                // locked, a dish whose meal is synced is grayed, unselected and locked, and only
                // the rest follow isSelect.
                if (item.isSync == 1) {
                    binding.btnSelect.isSelected = true
                    binding.btnSelect.isEnabled = false
                    binding.tvWeight.isEnabled = false
                } else if (item.isMealSync == 1) {
                    binding.btnSelect.setColorFilter(Color.GRAY)
                    binding.btnSelect.isSelected = false
                    binding.btnSelect.isEnabled = false
                    binding.tvWeight.isEnabled = false
                } else {
                    binding.btnSelect.isSelected = item.isSelect
                }
                // The watcher from the previous bind is kept in the tag and removed here, before
                // setText, so filling in this item's weight does not fire an old watcher that
                // would write into another Dish.
                if (binding.tvWeight.tag is TextWatcherBridge) {
                    binding.tvWeight.removeTextChangedListener(binding.tvWeight.tag as TextWatcherBridge?)
                }
                Glide.with(context).load(item.dishImage).into(binding.qmuiradiusImageview)
                binding.tvName.text = item.name
                binding.tvWeight.setText("${item.singlePortionWeight}")
                binding.tvWeight.setSelection(binding.tvWeight.text.length)
                // kcal is weight times sourceQuantity divided by 100, with nulls counted as 0; for
                // example weight 150 and sourceQuantity 80 give 150 × 0.8 = 120.0 before
                // toRound2Digits.
                binding.tvKcal.text = "" + (item.singlePortionWeight?.toDouble() ?: 0.0)
                    .times((item.sourceQuantity ?: 0)
                        .div(100.0)).toDouble().toRound2Digits() + "kcal"
                val textWatcher = object : TextWatcherBridge() {
                    override fun afterTextChanged(s: Editable?) {
                        try {
                            val str = s.toString()
                            // An emptied field counts as weight 0 and still notifies callback.
                            if (TextUtils.isEmpty(str)) {
                                binding.tvKcal.text = "0" + "kcal"
                                item.singlePortionWeight = 0f
                            } else {
                                // Text that does not parse as a float, such as a lone dot, throws
                                // here, and the catch leaves the weight, the kcal text and the
                                // callback untouched.
                                val singlePortionWeight = str.toFloat()
                                val kcal = singlePortionWeight.times(
                                    (item.sourceQuantity
                                        ?: 0).div(100.0)
                                ).toDouble()
                                item.singlePortionWeight = str.toFloat()
                                binding.tvKcal.text = kcal.toRound2Digits().toString() + "kcal"
                            }
                            callback.invoke(this@SyncPlanAdapter, item.mealCode ?: 0)
                        } catch (_: Exception) {
                        }
                    }


                }
                binding.tvWeight.addTextChangedListener(textWatcher)
                // Stored so the next bind of this view can remove it.
                binding.tvWeight.tag = textWatcher
            }
            0 -> {
                val binding = ActivityDietExerciseItemBinding.bind(holder.itemView)
                binding.conDiet.setPadding(0, dp2px(10f), 0, 0)
                // Meal codes 1 to 6 pick a label and an icon, with 2, 4 and 6 sharing the
                // extra-meal icon; any other code sets neither.
                when (item.mealCode) {
                    1 -> {
                        binding.tvTime.text = "早餐"
                        binding.ivMealIcon.setImageResource(com.daltalix.common.R.mipmap.breakfast)
                    }
                    2 -> {
                        binding.tvTime.text = "早加餐"
                        binding.ivMealIcon.setImageResource(com.daltalix.common.R.mipmap.extra_meal)
                    }
                    3 -> {
                        binding.tvTime.text = "午餐"
                        binding.ivMealIcon.setImageResource(com.daltalix.common.R.mipmap.lunch)
                    }
                    4 -> {
                        binding.tvTime.text = "午加餐"
                        binding.ivMealIcon.setImageResource(com.daltalix.common.R.mipmap.extra_meal)
                    }
                    5 -> {
                        binding.tvTime.text = "晚餐"
                        binding.ivMealIcon.setImageResource(com.daltalix.common.R.mipmap.dinner)
                    }
                    6 -> {
                        binding.tvTime.text = "晚加餐"
                        binding.ivMealIcon.setImageResource(com.daltalix.common.R.mipmap.extra_meal)
                    }
                }
                binding.monitorValue.text = "${item.toTalKcal ?: 0}"
                binding.line.visibility = View.GONE
                binding.ivMealIcon.visibility = View.VISIBLE
            }
        }
    }


}
