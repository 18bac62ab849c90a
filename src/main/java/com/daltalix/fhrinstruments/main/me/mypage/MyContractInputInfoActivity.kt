/*
 * Shows a form of contract fields decoded from the "infoJson" extra, where each row writes its
 * typed text straight back into the matching ComponentItem inside info. On confirm, the same info
 * object is checked for empty required items and then sent through mViewModel.updateContract. When
 * updateContractData emits, info is passed to ContractStatusUrlHolder. A true
 * "liveevent_key_newbaby_refresh" event closes the screen. info must be set in initViewVB before
 * the list and the button use it.
 */
package com.daltalix.fhrinstruments.main.me.mypage

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.widget.EditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.bean.ComponentItem
import com.daltalix.common.bean.UpdateContractResult
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.TextWatcherBridge
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityMyContractInputInfoBinding

class MyContractInputInfoActivity :
    BaseNewVMActivity<ActivityMyContractInputInfoBinding, MyVisitsViewModel>(ActivityMyContractInputInfoBinding::inflate) {

    companion object {
        @JvmStatic
        fun start(context: Context?, infoJson: String) {

            context?.startActivity(
                Intent(
                    context,
                    MyContractInputInfoActivity::class.java
                ).putExtra("infoJson", infoJson)
            )
        }

    }

    override fun ActivityMyContractInputInfoBinding.initViewVB() {
        setTopTitle("信息确认")
        setToptitleBack(-1)

        val infoJson = intent.getStringExtra("infoJson").orEmpty()
        // info stays null if the JSON does not decode to an object; the confirm button then
        // returns at once.
        info = Gson().fromJson(infoJson, UpdateContractResult::class.java)

        binding.btnConfirm.setOnClickListener {
            val report = info ?: return@setOnClickListener
            // Checks stop at the first required item whose value is null or "", for example a
            // required item named A with no text shows "请填写A", and no update is sent.
            report.componentList?.forEach {
                if (it.required && TextUtils.isEmpty(it.componentValue)) {
                    toast("请填写${it.componentName}")
                    return@setOnClickListener
                }
            }
            // report is the same object whose items the adapter edits, so every value typed so far
            // goes into the update.
            mViewModel.updateContract(report)
        }
        val adapter = MyAdapter()
        RvUtils.with(this@MyContractInputInfoActivity)
            .adapter(adapter)
            .into(binding.recyclerView)
        // toMutableList copies only the list, so the rows still hold the ComponentItem objects
        // inside info.
        adapter.setNewInstance(info?.componentList?.toMutableList())
    }

    override fun ActivityMyContractInputInfoBinding.initDataVB() {

    }

    override fun observe() {
        super.observe()
        mViewModel.updateContractData.observe(this@MyContractInputInfoActivity) {
            // The emitted value is not used; the status handling works on the local info.
            info?.let { ContractStatusUrlHolder.processStatusUpdateInfo(it, context = this@MyContractInputInfoActivity) }
        }

        LiveEventBus.get("liveevent_key_newbaby_refresh", Boolean::class.java).observe(this) {

            if (it) {
                LogCommon.d(">>>>>>>>>>4", "合同接口刷新：  webscheme 关闭")
                finish()
            }
        }

    }

    var info: UpdateContractResult? = null

    fun getPath(): String {
        return Constant.getFullPath("pdfPreview.html?")
    }

    override fun viewModelClass(): Class<MyVisitsViewModel> {
        return MyVisitsViewModel::class.java
    }

    /**
     * 合同信息填写项列表的adapter
     */
    internal class MyAdapter :
        BaseQuickAdapter<ComponentItem, BaseViewHolder>(R.layout.item_my_contract_input_layout),
        LoadMoreModule {
        /**
         * Rows are recycled, so the watcher from the row's previous item is removed first.
         * Otherwise setText below would fire it and write this item's text into the old item.
         */
        override fun convert(holder: BaseViewHolder, item: ComponentItem) {
            val tvValue = holder.getView<EditText>(R.id.tvValue)
            val tvTag = tvValue.tag
            if (tvTag is TextWatcherBridge) {
                tvValue.removeTextChangedListener(tvTag)
            }
            holder.setText(R.id.tvKey, "${item.componentName}：")
            tvValue.hint = "请填写${item.componentName}"
            // The text is filled before the new watcher is attached, so showing a saved value does
            // not count as an edit.
            tvValue.setText(item.componentValue ?: "")
            val watcherBridge = object : TextWatcherBridge() {
                override fun afterTextChanged(s: Editable?) {
                    item.componentValue = tvValue.text.toString()
                }
            }
            tvValue.addTextChangedListener(watcherBridge)
            // The tag keeps this watcher so the next bind of this view can detach it.
            tvValue.tag = watcherBridge
        }
    }
}
