/*
 * Shows tracking details for one order. initData reads the order id, package image URL and a
 * request code from the launch intent, then shows the image and builds the timeline list. It then
 * asks FillOrderViewModel for tracking data by one of two calls. Two LiveData observers take the
 * resulting LogisticsInfo and fill the address, tracking number and carrier name. They also parse
 * the JSON timeline held in its context field and append its entries to the list the adapter
 * reads. The carrier name is looked up in mapCompany, which is built from
 * BaseApplication.dictionaryList, and a button copies the tracking number to the clipboard.
 */
package com.daltalix.fhrinstruments.shoppingmall.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityLogisticsDetailsBinding
import com.daltalix.fhrinstruments.shoppingmall.bean.LogisticsInfo
import com.daltalix.fhrinstruments.shoppingmall.bean.LogisticsList
import com.daltalix.fhrinstruments.shoppingmall.bean.LogisticsListDetails
import com.daltalix.fhrinstruments.shoppingmall.viewmodel.FillOrderViewModel
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class LogisticsDetailsActivity : BaseVMActivity<ActivityLogisticsDetailsBinding, FillOrderViewModel>(
    ActivityLogisticsDetailsBinding::inflate
) {
    lateinit var logisticsInfoList: List<LogisticsInfo>
    var commonAdapter :CommonAdapter<LogisticsListDetails>?=null
    /**
     * This is the same list object handed to the adapter in initData, so appending to it and
     * calling notifyDataSetChanged refreshes the rows; it stays null until initData runs.
     */
    var logisticsListDetails:MutableList<LogisticsListDetails>?=null

    /** Logistics company names keyed by vendor code. */
    var mapCompany:MutableMap<String,String>?=null

    /**
     * Taken from the "code" extra, defaulting to 0; 0 selects getLogisticsList and any other value
     * selects getmkLogisticsList.
     */
    var code = 0
    var logisticsInfo: LogisticsInfo? = null

    /***订单id**/
    var orderId:String?=null

    var packageImageUrl:String?=null
    override fun viewModelClass(): Class<FillOrderViewModel> {
        return FillOrderViewModel::class.java
    }

    override fun observe() {
        super.observe()
        // A null record leaves the views and list untouched. The address always gets the fixed
        // prefix, with an empty string when address is null, and the carrier name falls back to
        // empty when the map or the vendor key is missing.
        mViewModel.logisticsInfoLiveData.observe(this, Observer{
            logisticsInfo = it
            if (it != null){
                var msg = it.context
                binding.address.setText("[收货地址]" + (logisticsInfo?.address ?: ""))
                binding.courierNumber.setText(logisticsInfo?.logisticsNumber)
                binding.com_2.setText(mapCompany?.get(logisticsInfo?.logisticsVendor) ?: "")
                if (msg != null) {
                    // context holds a JSON string parsed into LogisticsList; its data entries are
                    // added after any rows already in the list rather than replacing them.
                    var data = Gson().fromJson(msg, LogisticsList::class.java)
                    logisticsListDetails?.addAll(data.data)
                    commonAdapter?.notifyDataSetChanged()
                }
            }
        })

        // Handles the getmkLogisticsList path the same way as the observer above.
        mViewModel.mklogisticsInfoLiveData.observe(this, Observer{
            logisticsInfo = it
            if (it != null){
                binding.address.setText("[收货地址]" + (logisticsInfo?.address ?: ""))
                binding.courierNumber.setText(logisticsInfo?.logisticsNumber)
                binding.com_2.setText(mapCompany?.get(logisticsInfo?.logisticsVendor) ?: "")
                var msg = logisticsInfo?.context
                if (msg != null) {
                    var data = Gson().fromJson(msg, LogisticsList::class.java)
                    logisticsListDetails?.addAll(data.data)
                    commonAdapter?.notifyDataSetChanged()
                }
            }
        })
    }
    override fun onClick(v: View) {
        when(v.id){
            R.id.copy_numbers->{
                val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                // Copies the text currently shown in the view, so it is whatever number the last
                // observer set, or empty before any result arrives.
                val clipData = ClipData.newPlainText("Label", binding!!.courierNumber.text.toString())
                clipboardManager.setPrimaryClip(clipData)
                "复制成功".toast()
            }
        }
    }

    override fun initData() {
        setToptitleBack(resources.getColor(R.color.white))
        orderId = intent.getStringExtra("orderId")
        packageImageUrl = intent.getStringExtra("packageImageUrl")
        code =intent.getIntExtra("code",0)

        Glide.with(this).load(packageImageUrl).into(binding.qmuiradiusImageview)

        // Both lists are created before the adapter because the adapter keeps a reference to
        // logisticsListDetails, and later appends must go into that same object.
        logisticsInfoList= ArrayList()
        logisticsListDetails= ArrayList()
        val layoutManager = LinearLayoutManager(this)
        binding!!.recyclerView.layoutManager = layoutManager
        commonAdapter = object : CommonAdapter<LogisticsListDetails>(
            this,
            R.layout.activity_logistics_details_item, logisticsListDetails
        ) {
            // Both branches set all three colours because rows are recycled; a view that once
            // showed row 0 would otherwise keep the highlight when reused for a later row.
            protected override fun convert(holder: ViewHolder, model: LogisticsListDetails, position: Int) {
                holder.setText(R.id.log_tv, model.context)
                holder.setText(R.id.logins_content,model.ftime)
                if (position == 0){
                    holder.setTextColor(R.id.logins_content,resources.getColor(com.daltalix.common.R.color.color_FF5B83))
                    holder.setTextColor(R.id.logis_time,resources.getColor(com.daltalix.common.R.color.color_FF5B83))
                    holder.setTextColor(R.id.log_tv,resources.getColor(com.daltalix.common.R.color.textback))
                }else{
                    holder.setTextColor(R.id.log_tv,resources.getColor(com.daltalix.common.R.color.text_content))
                    holder.setTextColor(R.id.logis_time,resources.getColor(com.daltalix.common.R.color.text_content))
                    holder.setTextColor(R.id.logins_content,resources.getColor(com.daltalix.common.R.color.text_content))
                }
                // Only the last row hides log_view, and INVISIBLE keeps its space. For example,
                // with 3 entries, position 2 hides it while positions 0 and 1 show it.
                if (position == ((logisticsListDetails?.size ?: 0) - 1)) {
                    holder.getConvertView().findViewById<View>(R.id.log_view).setVisibility(View.INVISIBLE)
                } else {
                    holder.setVisible(R.id.log_view, true)
                }
            }
        }
        binding!!.recyclerView.adapter = commonAdapter
        binding!!.copyNumbers.setOnClickListener(this)

        // This request is sent before mapCompany is filled below, and the observers read the map
        // only when a result is delivered.
        if (code == 0){
            mViewModel.getLogisticsList(orderId)
        }else{
            mViewModel.getmkLogisticsList(orderId)
        }

         // Maps each child's value to its name for the dictionary entry with the fixed id; a later
         // child with the same value overwrites an earlier one, and a null value or name throws on
         // the force unwrap.
         mapCompany =  mutableMapOf()
            var dictionaryList =  BaseApplication.dictionaryList
            if (dictionaryList != null) {
                for (i in 0 until dictionaryList.size){
                    if (dictionaryList[i].id == "1372449897873281024"){
                        for (j in 0 until dictionaryList[i].children.size){
                            var value =  dictionaryList[i].children[j].value
                            var name =  dictionaryList[i].children[j].name
                            mapCompany?.put(value!!,name!!)
                        }
                    }
                }
            }

    }

    companion object{
        @JvmStatic
        fun start(context: Context?, orderId: String?, packageImageUrl:String?, code :Int?=0) {
            context?.startActivity(Intent(context, LogisticsDetailsActivity::class.java)
                .putExtra("orderId", orderId)
                .putExtra("packageImageUrl", packageImageUrl)
                .putExtra("code", code))
        }
    }
}
