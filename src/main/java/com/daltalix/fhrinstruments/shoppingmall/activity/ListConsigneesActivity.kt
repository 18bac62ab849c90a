/*
 * Shows the user's shipping addresses through FillOrderViewModel.getAddressList and redraws the
 * list on each result or REFRESH_ADDRESS event. With status 0, tapping a row sends that address
 * back with result 1. A save event sends the saved address back with result 2 only if no non-empty
 * list has loaded yet. Add and edit are delegated to AddEditShippingAddressActivity.
 */
package com.daltalix.fhrinstruments.shoppingmall.activity

import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityListConsigneesBinding
import com.daltalix.fhrinstruments.shoppingmall.bean.ReceiviAddress
import com.daltalix.fhrinstruments.shoppingmall.bean.ShippingAddress
import com.daltalix.fhrinstruments.shoppingmall.viewmodel.FillOrderViewModel

class ListConsigneesActivity :
    BaseVMActivity<ActivityListConsigneesBinding, FillOrderViewModel>(ActivityListConsigneesBinding::inflate) {

    var commonAdapter: BaseQuickAdapter< ShippingAddress, BaseViewHolder>? = null
    var shippingAddressList: MutableList<ShippingAddress>? = null
    var receiviAddress: ReceiviAddress? = null
    /**
     * Every request in this class passes these values, so only the first page of 10 addresses is
     * loaded.
     */
    var pageNum = 1
    var pageSize = 10
    var status = 0
    var code = 0
    /**
     * isRequest counts non-empty loads, and isCodes becomes 2 after the first one; together they
     * decide whether an empty list opens the add page and whether a save closes this page.
     */
    var isRequest = 0
    var isCodes = 0

    override fun viewModelClass(): Class<FillOrderViewModel> {
        return FillOrderViewModel::class.java
    }

    override fun observe() {
        super.observe()
        mViewModel.receiviAddressLiveData.observe(this){
            if(!it.list.isNullOrEmpty()){
                isRequest++
                isCodes = 2
            } else{
                // No saved address on the first load: open the add-address page
                if(isRequest ==0){
                    AddEditShippingAddressActivity.start(this, code = 1)
                }
            }
            receiviAddress =it
            // Relies on initData having created shippingAddressList before the first result
            // arrives; the !! throws otherwise.
            shippingAddressList!!.clear()
            shippingAddressList!!.addAll(receiviAddress!!.list)
            commonAdapter?.setList(shippingAddressList)

        }
        mViewModel.receiveAddressStatusLiveData.observe(this){
            // Passes the load status to builderNetWorkError for the adapter; a null status throws
            // on !!.
            builderNetWorkError(commonAdapter as BaseQuickAdapter<ShippingAddress, BaseViewHolder>,it!!)
        }
        LiveEventBus.get("action.save.address.sucess", ShippingAddress::class.java).observe(this) {
            // Once a non-empty list has loaded, a save leaves this page open; before that, the
            // saved address is returned with result 2 and the page closes, whatever code is.
            if (code == 2) {
                if (isCodes != 2){
                    intent.putExtra("shippingAddress", it)
                    setResult(2, intent)
                    finish()
                }
            } else {
                if (isCodes != 2){
                    intent.putExtra("shippingAddress", it)
                    setResult(2, intent)
                    finish()
                }
            }
        }
        LiveEventBus.get<Boolean>("REFRESH_ADDRESS").observe(this){
            // Reloads only when the event carries true.
            if (it is Boolean && it){
                mViewModel.getAddressList(pageNum, pageSize)
            }
        }
    }

    override fun initData() {
        setTopTitle(com.daltalix.common.R.string.list_consignees)
        setToptitleBack(resources.getColor(com.daltalix.fhrinstruments.R.color.white))

        // Status 0, the default, makes rows return their address on tap.
        this.status = intent.getIntExtra("status", 0)
        this.code = intent.getIntExtra("code", 0)
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        shippingAddressList = mutableListOf()
        commonAdapter = object : BaseQuickAdapter<ShippingAddress, BaseViewHolder>(R.layout.activity_list_consignees_item) {
            override fun convert(holder: BaseViewHolder, model: ShippingAddress) {
                holder.setText(R.id.text_title,model.name)
                holder.setText(R.id.mobile,model.mobile)
                // The avatar text is the first character of name, so name must not be empty.
                holder.setText(R.id.nameImg,model.name[0] .toString())
                // Parts are joined with no separator, e.g. "A" + "B" + "C" + "12" gives "ABC12".
                holder.setText(R.id.address,model.province+ model.city +model.area+model.address)
                if(model.isDefault==1){
                    holder.setVisible(R.id.isDefault,true)
                }else{
                    holder.setVisible(R.id.isDefault,false)
                }
                holder.itemView.setOnClickListener {
                    if (status == 0) {
                        // Puts the tapped address into the intent that started this page and
                        // finishes with result 1.
                        intent.putExtra("shippingAddress", model)
                        Log.e("shippingAddress",model.id)
                        setResult(1, intent)
                        finish()
                    }
                }
                holder.getView<LinearLayout>(R.id.edit_address).setOnClickListener {
                    // Editing opens the form with this address and code 1.
                    AddEditShippingAddressActivity.start(this@ListConsigneesActivity,model, 1)
                }
            }
        }
        setAdapterEmpty(commonAdapter as BaseQuickAdapter<ShippingAddress, BaseViewHolder>)
        binding.recyclerView.adapter = commonAdapter
        binding.addRess.setOnClickListener {
            AddEditShippingAddressActivity.start(this)
        }
        mViewModel.getAddressList(pageNum, pageSize)
    }

    override fun refreshAgainData() {
        super.refreshAgainData()
        mViewModel.getAddressList(pageNum, pageSize)
    }

    companion object {
        /**
         * A non-zero code from a FragmentActivity becomes the request code of
         * startActivityForResult; otherwise the page starts plainly, and a null context starts
         * nothing. E.g. start(activity, code = 2) requests with 2.
         */
        @JvmStatic
        fun start(context: Context?, code: Int = 0, status: Int? = 0) {
            val targetActivity = Intent(context, ListConsigneesActivity::class.java)
                .putExtra("status", status)
                .putExtra("code", code)
            if (context is FragmentActivity && code != 0) {
                context.startActivityForResult(targetActivity, code)
            } else {
                context?.startActivity(targetActivity)
            }
        }
    }
}
