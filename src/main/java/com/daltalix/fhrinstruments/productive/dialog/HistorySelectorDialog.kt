/*
 * Shows a bottom-anchored, full-screen-width filter sheet for history records: a list of
 * DialogData groups whose Plan items can be ticked, three time-range chips and two month text
 * fields. Chip taps write timeType into requestData straight away, while plan ids and the month
 * bounds are copied into it only when the complete button is tapped. Complete then hands that same
 * requestData object to completeCallBack and closes the dialog. The setter methods return the
 * dialog itself so callers can chain them, and the adapter exists from construction, so setList
 * and addList can run before the view is built.
 */
package com.daltalix.fhrinstruments.productive.dialog

import android.view.Gravity
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.daltalix.common.R
import com.daltalix.common.base.BaseBindDialog
import com.daltalix.common.utils.DensityUtil
import com.daltalix.common.utils.LogUtil
import com.daltalix.fhrinstruments.databinding.DialogHistorySelectBinding
import com.daltalix.fhrinstruments.productive.adapter.HistoryFilterAdapter
import com.daltalix.fhrinstruments.productive.entity.DialogData
import com.daltalix.fhrinstruments.productive.entity.HistoryRequestData
import com.daltalix.fhrinstruments.productive.entity.Plan
import com.daltalix.fhrinstruments.productive.interfaces.OnCompleteCallBack

class HistorySelectorDialog
    : BaseBindDialog<DialogHistorySelectBinding>(DialogHistorySelectBinding::inflate) {

    // Set directly or through setOnCompleteClickListener; when null, complete still fills
    // requestData and dismisses but notifies nobody.
    var completeCallBack: OnCompleteCallBack? = null

    // Mutated in place by the chips and the complete button, so an object passed in through
    // setRequestData ends up holding the user's choices too.
    var requestData: HistoryRequestData = HistoryRequestData();

    private val baseAdapter: HistoryFilterAdapter = HistoryFilterAdapter()

    override fun initView() {
        setGravity(Gravity.BOTTOM)
        setAnimations(R.style.bottomDialogAnim)

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = baseAdapter

        // Each chip highlights itself and greys the other two, so at most one looks selected; this
        // one stores "30" as timeType.
        binding.tvOne.setOnClickListener {
            binding.tvOne.setBackgroundResource(R.drawable.bg_09_ff406f_round)
            binding.tvThree.setBackgroundResource(R.drawable.bg_f7f7f7_round)
            binding.tvAll.setBackgroundResource(R.drawable.bg_f7f7f7_round)
            context?.let {
                binding.tvOne.setTextColor(ContextCompat.getColor(it, R.color.color_FF406F))
                binding.tvThree.setTextColor(ContextCompat.getColor(it, R.color.color_FF352E30))
                binding.tvAll.setTextColor(ContextCompat.getColor(it, R.color.color_FF352E30))
            }
            requestData.timeType = "30";
        }

        binding.tvThree.setOnClickListener {
            requestData.timeType = "90";
            binding.tvThree.setBackgroundResource(R.drawable.bg_09_ff406f_round)
            binding.tvOne.setBackgroundResource(R.drawable.bg_f7f7f7_round)
            binding.tvAll.setBackgroundResource(R.drawable.bg_f7f7f7_round)
            context?.let {
                binding.tvThree.setTextColor(ContextCompat.getColor(it, R.color.color_FF406F))
                binding.tvOne.setTextColor(ContextCompat.getColor(it, R.color.color_FF352E30))
                binding.tvAll.setTextColor(ContextCompat.getColor(it, R.color.color_FF352E30))
            }
        }

        binding.tvAll.setOnClickListener {
            // An empty string, not null, is stored for the all-time chip.
            requestData.timeType = "";
            binding.tvAll.setBackgroundResource(R.drawable.bg_09_ff406f_round)
            binding.tvOne.setBackgroundResource(R.drawable.bg_f7f7f7_round)
            binding.tvThree.setBackgroundResource(R.drawable.bg_f7f7f7_round)
            context?.let {
                binding.tvAll.setTextColor(ContextCompat.getColor(it, R.color.color_FF406F))
                binding.tvOne.setTextColor(ContextCompat.getColor(it, R.color.color_FF352E30))
                binding.tvThree.setTextColor(ContextCompat.getColor(it, R.color.color_FF352E30))
            }
        }

        // Clears every plan tick, both month fields and all chip highlights; requestData itself,
        // including timeType, is not touched here.
        binding.tvReset.setOnClickListener {
            for (item:DialogData in baseAdapter.data){
                for(plan:Plan in item.plans){
                    plan.seclect = false
                }
            }
            // A full refresh is used because any row in any group may have been unticked.
            baseAdapter.notifyDataSetChanged()
            binding.etMonthLow.setText("")
            binding.etMonthHigh.setText("")
            binding.tvAll.setBackgroundResource(R.drawable.bg_f7f7f7_round)
            binding.tvOne.setBackgroundResource(R.drawable.bg_f7f7f7_round)
            binding.tvThree.setBackgroundResource(R.drawable.bg_f7f7f7_round)
            context?.let {
                binding.tvAll.setTextColor(ContextCompat.getColor(it, R.color.color_FF352E30))
                binding.tvOne.setTextColor(ContextCompat.getColor(it, R.color.color_FF352E30))
                binding.tvThree.setTextColor(ContextCompat.getColor(it, R.color.color_FF352E30))
            }
        }

        binding.tvComplete.setOnClickListener {
            // Cleared first so repeated taps rebuild the list: ticking plans 5 and 7 and tapping
            // twice yields [5, 7], not four ids.
            this.requestData.basePlanIdList.clear()
            for (item:DialogData in baseAdapter.data){
                for(plan:Plan in item.plans){
                    if(plan.seclect){
                        requestData.basePlanIdList.add(plan.id)
                    }
                }
            }
            // Blank or whitespace-only fields leave beginTime and endTime at whatever value
            // requestData already had.
            if(binding.etMonthLow.text.toString().trim().length > 0){
                requestData.beginTime = binding.etMonthLow.text.toString().trim()
            }
            if(binding.etMonthHigh.text.toString().trim().length > 0){
                requestData.endTime = binding.etMonthHigh.text.toString().trim()
            }
            // The callback runs before the log and the dismiss, and it receives the live
            // requestData rather than a copy.
            completeCallBack?.CallBack(requestData)
            LogUtil.i("请求的参数:"+ Gson().toJson(requestData))
            dismiss()
        }

    }

    fun setList(list: List<DialogData>?): HistorySelectorDialog {
        // Replaces all groups with a mutable copy of list; addList below appends instead and
        // ignores null.
        baseAdapter.setNewInstance(list?.toMutableList())
        return this
    }


    fun setRequestData(requestData:HistoryRequestData):HistorySelectorDialog{
        this.requestData = requestData;
        return this;
    }

    fun addList(list: List<DialogData>?): HistorySelectorDialog {
        list?.let { baseAdapter.addData(it) }
        return this
    }

    fun setOnCompleteClickListener(callback: OnCompleteCallBack?): HistorySelectorDialog {
        this.completeCallBack = callback
        return this
    }

    override fun setLayoutParams(lp: WindowManager.LayoutParams?) {
        super.setLayoutParams(lp)
        // Runs after super so the full screen width overrides any width the base class set.
        lp?.width = DensityUtil.getScreenWidth(requireContext())
    }
}
