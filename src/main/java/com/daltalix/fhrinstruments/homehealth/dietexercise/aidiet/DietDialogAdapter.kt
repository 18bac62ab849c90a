/*
 * Renders the dishes of an AI diet result as editable rows: image, name, weight and the energy
 * derived from that weight. Typing a weight writes it back into the Dish and calls callback with
 * the row position, which AIDietResultDialog uses to recompute its total. Each weight field keeps
 * its current watcher in its tag, so a recycled row drops the previous dish's watcher before
 * getting a new one.
 */
package com.daltalix.fhrinstruments.homehealth.dietexercise.aidiet

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.utils.TextWatcherBridge
import com.daltalix.common.utils.newUtil.toRound2Digits
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ItemDialogDietCookBinding
import com.daltalix.fhrinstruments.homehealth.bean.Dish

class DietDialogAdapter(val callback: (adapter: DietDialogAdapter, position: Int) -> Unit) :
    BaseQuickAdapter<Dish, BaseViewHolder>(R.layout.item_dialog_diet_cook) {

    init {
        addChildClickViewIds(R.id.delete)
    }

    override fun convert(holder: BaseViewHolder, item: Dish) {
        val binding = ItemDialogDietCookBinding.bind(holder.itemView)
        // Removing the old watcher first stops the setText below from writing into the dish this
        // row was bound to before, and keeps watchers from piling up.
        if (binding.tvWeight.tag is TextWatcherBridge) {
            binding.tvWeight.removeTextChangedListener(binding.tvWeight.tag as? TextWatcher)
        }
        Glide.with(context).load(item.dishImage).into(binding.qmuiradiusImageview)
        binding.tvName.text = item.name
        // The text is set before the new watcher is attached, so binding a row never fires
        // callback.
        binding.tvWeight.setText("${item?.singlePortionWeight}")
        binding.tvWeight.setSelection(binding.tvWeight.text.length)

        val singlePortionWeight = item.singlePortionWeight?.toDouble() ?: 0.0
        // For example, a weight of 120 with sourceQuantity 250 shows "300.0kcal".
        binding.tvKcal.text =
            "${(singlePortionWeight * ((item.sourceQuantity ?: 0) / 100.0)).toRound2Digits()}kcal"
        val listener = object : TextWatcherBridge() {
            override fun afterTextChanged(s: Editable?) {
                try {
                    val toString = s.toString()
                    var weightKcal = 0.0
                    // An empty field counts as weight 0.
                    if (TextUtils.isEmpty(toString)) {
                        binding.tvKcal.text = "0kcal"
                        item.singlePortionWeight = 0.0f
                    } else {
                        // Input that is not a number, such as ".", makes toFloat throw. The catch
                        // then leaves the weight and label unchanged and skips callback.
                        val weightTemp = toString.toFloat()
                        weightKcal = (weightTemp * ((item.sourceQuantity ?: 0) / 100.0))
                        item.singlePortionWeight = weightTemp
                        binding.tvKcal.text = "${weightKcal.toRound2Digits()}kcal"
                    }
                    // The position is looked up from the item at edit time, so it matches the
                    // current list.
                    callback.invoke(this@DietDialogAdapter, getItemPosition(item))
                } catch (e: Exception) {

                }
            }
        }
        binding.tvWeight.addTextChangedListener(listener)
        binding.tvWeight.tag = listener
    }
}
