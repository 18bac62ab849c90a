/*
 * Turns an error bean returned when saving a cart or purchase into feedback for the user: either a
 * confirm dialog whose right button navigates or posts an edit, or a plain toast.
 * CommonRenewalOptimization picks the reaction from the error code, whether an order number is
 * present and the optional hospitalId. Every dialog goes through M000XDialog, which runs the
 * chosen action and then closes itself.
 */
package com.daltalix.fhrinstruments.shoppingmall.activity

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.daltalix.common.dialog.MessageDialog
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.shoppingmall.bean.InsertOrEdit
import com.daltalix.fhrinstruments.shoppingmall.bean.SaveShoppingCartOrPurshaseErrorBean
import com.daltalix.fhrinstruments.shoppingmall.viewmodel.FillOrderViewModel

/**
 * 根据错误码弹出对应的提示弹窗或 toast
 */
fun CommonRenewalOptimization(
    context: AppCompatActivity,
    mViewModel: FillOrderViewModel,
    it: SaveShoppingCartOrPurshaseErrorBean,
    hospitalId: String = ""
) {
    val orderNo = it.orderNo
    when (it.code) {
        "M0001" -> {
            // An empty order number leads to the order list, opened with argument 3; otherwise the
            // dialog opens that order's details.
            if (TextUtils.isEmpty(orderNo)) {
                M000XDialog(context, it.msg, "去订单列表") {
                    MyOrderActivity.start(context, 3)
                }
            } else {
                M000XDialog(context, it.msg, "去续租") {
                    OrderDetailsActivity.start(context, orderNo)
                }
            }
        }
        "M0002" -> {
            if (!TextUtils.isEmpty(orderNo)) {
                // This branch is only reached with an order number. With the default empty
                // hospitalId the dialog opens details; a non-empty one opens FillOrderActivity for
                // that order instead.
                if (TextUtils.isEmpty(hospitalId)) {
                    M000XDialog(context, it.msg, "去查看") {
                        OrderDetailsActivity.start(context, orderNo)
                    }
                } else {
                    M000XDialog(context, it.msg, "去支付") {
                        FillOrderActivity.start(context, orderNo, hospitalId)
                    }
                }
            } else {
                toast(it.msg)
            }
        }
        "M0003" -> {
            toast(it.msg)
        }

        "M0004" -> {//取消退款
            M000XDialog(context, it.msg, "确认") {
                // The order number becomes the edit id unchanged, so an empty one is sent as is.
                val edit = InsertOrEdit()
                edit.status = 4
                edit.refuseReasons = "取消退款"
                edit.id = orderNo
                mViewModel.insertOrEdit(edit, true)
            }
        }

        else -> {
            toast(it.msg)
        }
    }
}

fun M000XDialog(context: AppCompatActivity, msg: String, rightBtnStr: String, callback: () -> Unit) {
    MessageDialog().setMessage(msg).isCancelable(false).setLeftBtn("取消").setRightBtn(rightBtnStr) {
        // The callback runs before dismiss, so any navigation starts while the dialog is still
        // shown.
        callback()
        it.dismiss()
    }.show(context.supportFragmentManager, "MessageDialog")
}
