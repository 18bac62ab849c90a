/*
 * Collects a refund reason for an order and submits it through FillOrderViewModel. start puts the
 * product name, spec and id into the intent, and initData reads them back, fills the display
 * fields and builds the reason list from the app-wide dictionary. Tapping the reason row opens
 * RefundInformationDialog, and the name picked there is written into tvRefund. Tapping tvRefundV
 * checks the reason and sends an InsertOrEdit with status 9. When closeLiveData later emits true,
 * a one-button reminder dialog closes the screen.
 */
package com.daltalix.fhrinstruments.shoppingmall.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.DialogUtils
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityRefundInformationBinding
import com.daltalix.fhrinstruments.main.utils.JumpUtils
import com.daltalix.fhrinstruments.shoppingmall.bean.InsertOrEdit
import com.daltalix.fhrinstruments.shoppingmall.viewmodel.FillOrderViewModel

/**
 * Describe :退款信息，废弃
 */
@Deprecated(message = "废弃")
class RefundInformationActivity :
    BaseVMActivity<ActivityRefundInformationBinding, FillOrderViewModel>(ActivityRefundInformationBinding::inflate) {

    /**
     * orderName:商品名
     * packageType：规格
     */
    var orderName: String? = null
    var packageType: String? = null

    companion object {
        /**
         * orderName:商品名
         * packageType：规格
         */
        @JvmStatic
        fun start(context: Context?, orderName: String?, packageType: String?,id:String?) {
            // A null context makes this a no-op; the three extra keys must match the ones read
            // back in initData.
            context?.startActivity(
                Intent(context, RefundInformationActivity::class.java)
                    .putExtra("orderName", orderName)
                    .putExtra("packageType", packageType)
                    .putExtra("id", id)
            )
        }
    }

    lateinit var resultList:MutableList<String>
    var id: String? = null

    override fun viewModelClass() = FillOrderViewModel::class.java

    override fun observe() {
        super.observe()

        // Only a true value shows the dialog; both button callbacks call finish, so either way of
        // leaving the dialog also closes the screen.
        mViewModel.closeLiveData.observe(this) {
            if (it) {
                DialogUtils.showNormalDialog(
                    this,
                    getString(com.daltalix.common.R.string.reminder),
                    getString(com.daltalix.common.R.string.refund_remind),
                    getString(com.daltalix.common.R.string.i_know),
                    "", false,
                    object : DialogUtils.AlertDialogBtnClickListener {
                        override fun clickPositive() {
                            finish()
                        }
                        override fun clickNegative() {

                            finish()
                        }
                    })
            }
        }
    }

    override fun initData() {
        setTopTitle(com.daltalix.common.R.string.refund_info)
        setToptitleBack(getColorExt(R.color.white))

        orderName = intent.getStringExtra("orderName")
        packageType = intent.getStringExtra("packageType")
        id = intent.getStringExtra("id")

        // The help text opens the refund explanation page through JumpUtils, using a path built by
        // Constant.getFullPath.
        setRightText(com.daltalix.common.R.string.help,getColorExt(com.daltalix.common.R.color.text_content)){
            JumpUtils.jump(this,Constant.getFullPath("#/introduce?name=退款说明"))
        }

        binding.orderName.setText(orderName)
        binding.packageType.setText(packageType)

        var dictionaryList = BaseApplication.dictionaryList
        // The list is rebuilt on each initData; if dictionaryList is null or no entry matches, it
        // stays empty and the picker shows no rows.
        resultList= ArrayList()
        if (dictionaryList != null) {
            for (i in 0 until dictionaryList.size) {
                // Each top-level entry with this fixed id appends all its children's names in
                // order, so the picker rows follow the dictionary order.
                if (dictionaryList[i].id == "1409748546474872832") {
                    for (j in 0 until dictionaryList[i].children.size) {
                        resultList.add(dictionaryList[i].children[j].name !!)
                    }
                }
            }
        }

        // The activity itself is the listener here, and onClick routes the tap by view id.
        binding.tvRefundV.setOnClickListener(this)

        binding.constraintRefund.setOnClickListener{
            val referrerDialog =  RefundInformationDialog(this)
            referrerDialog.setPopupGravity(Gravity.BOTTOM)
            referrerDialog.showPopupWindow()
            // The list is set after showPopupWindow; this works because the dialog builds its
            // views in its constructor.
            referrerDialog.setReplacePackageDetailLists(resultList)

            referrerDialog.setSelectReferrers(object : RefundInformationDialog.SelectReferrer {
                // name is the picked reason string; the second argument is not used here.
                override fun referrerCheck(name: String, userId: String) {
                        binding.tvRefund.setText(name)
                }
            })
        }

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvRefundV -> {
                // Only the reason is required; the extra description in tvRefunds may be empty.
                var tvRefunds = binding.tvRefunds.text.toString().trim()
                val tvRefund = binding.tvRefund.text.toString().trim()

                if (TextUtils.isEmpty(tvRefund)) {
                    toast("请填写退款原因")
                    return
                }

                //status  9  退款信息
                var InsertOrEdit=InsertOrEdit()
                // remark carries the chosen reason, description the optional text, and id the
                // value passed to start.
                InsertOrEdit!!.status=9
                InsertOrEdit!!.remark=tvRefund
                InsertOrEdit!!.description=tvRefunds
                InsertOrEdit!!.id=id

                // The screen stays open after this call until closeLiveData reports true.
                mViewModel.insertOrEdit(InsertOrEdit)


            }
        }

    }
}
