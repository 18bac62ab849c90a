/*
 * Binds one RecyclerView of diet and exercise records, where each DietExercise item's view type
 * picks one of six layouts: meal and sport summary rows, time-block headers, single food or sport
 * entries, AI-recognised image strips and block footers. The constructor's type switches
 * background styling between two screens. Passing a DietAdapterClick turns on swipe-to-delete and
 * tap-to-edit for entry rows. Entry rows record their SwipeLayout in swipeLayoutList, and
 * setAllClose reads that map so that only one row stays swiped open at a time.
 */
package com.daltalix.fhrinstruments.homehealth.dietexercise

import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daimajia.swipe.SwipeLayout
import com.daltalix.common.R as CommonR
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.getStoragePermissionAndPreviewImg
import com.daltalix.common.utils.setCommonRes
import com.daltalix.common.utils.setGone
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityDietExerciseItemBinding
import com.daltalix.fhrinstruments.databinding.ActivityDietExerciseItemItemBinding
import com.daltalix.fhrinstruments.databinding.ActivityDietHomeAiImgListBinding
import com.daltalix.fhrinstruments.databinding.ActivityTimeBlockBottomBinding
import com.daltalix.fhrinstruments.databinding.ActivityTimeBlockExerciseItemBinding
import com.daltalix.fhrinstruments.homehealth.bean.DietExercise
import com.daltalix.fhrinstruments.homehealth.dietexercise.aidiet.DietAIImgListAdapter
import java.util.HashMap

/**
 * type equal to 1 gives rows the opaque background styling; any other value makes rows transparent
 * with white cards. A null dietAdapterClick leaves entry rows without swipe actions, and their
 * taps do nothing.
 */
class DietExerciseAdapter(val type: Int = 0, val dietAdapterClick: DietAdapterClick? = null):
    BaseMultiItemQuickAdapter<DietExercise, BaseViewHolder>(null) {

    /**
     * Maps a binding position to the SwipeLayout last bound there. A rebind at the same position
     * overwrites the entry, and entries are not removed here.
     */
    var swipeLayoutList : MutableMap<Int, SwipeLayout> = HashMap()

    /**
     * Each item's itemType must match one of these keys to get a layout. Types 1 and 3 share one
     * layout and differ only in how convert fills it.
     */
    init {
        addItemType(1, R.layout.activity_diet_exercise_item)
        addItemType(5, R.layout.activity_time_block_exercise_item)
        addItemType(2, R.layout.activity_diet_exercise_item_item)
        addItemType(3, R.layout.activity_diet_exercise_item)
        addItemType(4, R.layout.activity_diet_home_ai_img_list)
        addItemType(6, R.layout.activity_time_block_bottom)
    }

    override fun convert(holder: BaseViewHolder, dietExercise: DietExercise) {
        val position = holder.adapterPosition
        when (holder.itemViewType) {
            1 -> {
                val binding = ActivityDietExerciseItemBinding.bind(holder.itemView)
                // When type is 1, first-title rows are white and the rest use the common
                // background. Otherwise the root is transparent so that the white conDiet card
                // stands out.
                if(type==1){
                    if(dietExercise.isFirstTitle){
                        binding.root.setBackgroundColor(getColorExt(CommonR.color.white))
                    }else{
                        binding.root.setBackgroundColor(getColorExt(CommonR.color.common_background))
                    }
                }else{
                    binding.root.setBackgroundColor(getColorExt(CommonR.color.transparent))
                    binding.conDiet.setBackgroundColor(getColorExt(R.color.white))

                }
                // Codes "1" to "6" map to meal labels in time order. A null or unknown code leaves
                // tvTime empty.
                var timeType = ""
                dietExercise.timeType?.let {
                    when (it) {
                        "1" -> {
                            timeType = "早餐"
                        }
                        "2" -> {
                            timeType = "早加餐"
                        }
                        "3" -> {
                            timeType = "午餐"
                        }
                        "4" -> {
                            timeType = "午加餐"
                        }
                        "5" -> {
                            timeType = "晚餐"
                        }
                        "6" -> {
                            timeType = "晚加餐"
                        }
                    }
                }
                holder.setText(R.id.tvTime, timeType)
                    .setText(R.id.monitorValue, dietExercise.consumeNum)
            }

            5 -> {
                val binding = ActivityTimeBlockExerciseItemBinding.bind(holder.itemView)
                // The connecting line is hidden when isShowTimeLine is false.
                setGone(binding.line, !dietExercise.isShowTimeLine)
                // The label prefix depends on the block: sport blocks from health data show a sync
                // time, other sport blocks a start time, and meal blocks an eating time.
                if(dietExercise.blockType == 3){//运动
                    if(dietExercise.isSportHealthData()){
                        binding.tvTime.text = "同步时间：" + dietExercise.timeBlockStr
                    }else{
                        binding.tvTime.text = "运动开始时间：" + dietExercise.timeBlockStr
                    }
                }else{//餐段
                    binding.tvTime.text = "进食时间：" + dietExercise.timeBlockStr
                }
            }

            2 -> {
                val binding = ActivityDietExerciseItemItemBinding.bind(holder.itemView)
                // If definitionCommonList is null, the name, unit, image and calorie views are not
                // set during this bind.
                dietExercise.definitionCommonList?.let {
                    binding.tvName.text = it.name
                    // Health-data entries show their dataSource as the unit and a platform icon
                    // for source "huawei" or "apple". Any other source falls back to imgSmallUrl.
                    if(dietExercise.isSportHealthData()){
                        binding.tvUnit.text = it.dataSource?:""
                        if(it.source == "huawei"){
                            binding.qmuiradiusImageview.setImageResource(R.mipmap.icon_huawei_health)
                        }else if(it.source == "apple"){
                            binding.qmuiradiusImageview.setImageResource(R.mipmap.icon_apple_health)
                        }else{
                            binding.qmuiradiusImageview.setCommonRes(it.imgSmallUrl)
                        }
                    }else{
                        binding.tvUnit.text = it.showQuantity.toString()
                        binding.qmuiradiusImageview.setCommonRes(it.imgSmallUrl)
                    }
                    // For example, a showCalorie of 120 is shown as "120kcal".
                    binding.tvkcal.text = it.showCalorie.toString() + "kcal"
                }
                if(dietAdapterClick != null){
                    // Stored so that setAllClose can reach this row's SwipeLayout when another row
                    // starts opening.
                    swipeLayoutList[holder.bindingAdapterPosition] = binding.swipeLayout
                    (binding.swipeLayout.getTag(R.id.swipeLayout) as? SwipeLayout.SwipeListener)?.let { binding.swipeLayout.removeSwipeListener(it) }
                    binding.swipeLayout.addSwipeListener(object : SwipeLayout.SwipeListener {
                        // Opening this row closes every other tracked row and disables the row
                        // click, so a swipe does not also trigger editDiet.
                        override fun onStartOpen(layout: SwipeLayout) {
                            setAllClose(holder.adapterPosition)
                            holder.itemView.isEnabled = false
                        }

                        override fun onOpen(layout: SwipeLayout) {
                            // The delete handler is attached each time the row opens and passes
                            // the monitorId of the item bound when the listener was created.
                            layout.findViewById<TextView>(R.id.tv_delete).setOnClickListener {
                                dietAdapterClick?.let {
                                    it.deleteDiet(dietExercise.definitionCommonList?.monitorId)
                                }
                            }
                        }

                        override fun onStartClose(layout: SwipeLayout) {
                        }

                        override fun onClose(layout: SwipeLayout) {
                            // Row taps work again only after the swipe has fully closed.
                            holder.itemView.isEnabled = true
                        }

                        override fun onUpdate(layout: SwipeLayout, leftOffset: Int, topOffset: Int) {
                        }

                        override fun onHandRelease(layout: SwipeLayout, xvel: Float, yvel: Float) {
                        }
                    }.also { binding.swipeLayout.setTag(R.id.swipeLayout, it) })

                }
                // A tap passes the entry to editDiet together with its itemType, or 0 when there
                // is no entry.
                holder.itemView.setOnClickListener {
                    dietAdapterClick?.editDiet(dietExercise.definitionCommonList,
                        dietExercise.definitionCommonList?.itemType ?: 0)
                }
            }

            3 -> {
                val binding = ActivityDietExerciseItemBinding.bind(holder.itemView)
                // Sport summaries change background only outside type 1. Unlike view type 1, there
                // is no separate first-title colour here.
                if(type!=1){
                    binding.root.setBackgroundColor(getColorExt(CommonR.color.transparent))
                    binding.conDiet.setBackgroundColor(getColorExt(R.color.white))
                }

                holder.setText(R.id.tvTime, "运动")
                    .setText(R.id.description, dietExercise.description?:"")
                    .setText(R.id.monitorValue, dietExercise.consumeNum)
            }

            4 -> {
                val binding = ActivityDietHomeAiImgListBinding.bind(holder.itemView)
                // A new nested adapter is created on every bind, so the horizontal list always
                // shows this item's images only.
                val adapter = DietAIImgListAdapter()
                RvUtils.with(context)
                    .layoutManager(LinearLayoutManager(context, LinearLayout.HORIZONTAL, false))
                    .adapter(adapter)
                    .into(binding.recyclerView)

                // The preview takes its URL list from the nested adapter's current data and uses
                // the clicked position as the start index. A context that is not a
                // FragmentActivity makes the click do nothing.
                adapter.setOnItemClickListener { adapter, view, position ->
                    val activity = context as? FragmentActivity ?: return@setOnItemClickListener
                    val data = (adapter as? DietAIImgListAdapter)?.data ?: mutableListOf()
                    val urls = data.map { it.imgUrl }

                    getStoragePermissionAndPreviewImg(activity, position, urls)
                }
                adapter.setNewInstance(dietExercise.identifyCookImageVos?.toMutableList())
            }

            6 -> {
                val binding = ActivityTimeBlockBottomBinding.bind(holder.itemView)
                // Outside type 1, both the footer root and its bgLayout are set to white.
                if(type!=1){
                    binding.root.setBackgroundColor(getColorExt(R.color.white))
                    binding.bgLayout.setBackgroundColor(getColorExt(R.color.white))
                }
            }
        }
    }

    /**
     * Closes every tracked SwipeLayout that is open, except the one stored under the given
     * position. Rows already closed or still moving are left alone.
     */
    fun setAllClose(position: Int) {
        swipeLayoutList.forEach {
            if(it.key != position){
                val swipeLayout = it.value
                if (swipeLayout.openStatus == SwipeLayout.Status.Open){
                    swipeLayout.close()
                }
            }
        }
    }
}
