/*
 * Turns the booking-eligibility response into UI: the code picks a tips dialog, the product page,
 * a toast or success. The callback gets true only for "200". Every other branch gives false. The
 * tag's debounce is cleared after any branch. A null response falls to else, where its null
 * message shows no toast.
 */
package com.daltalix.fhrinstruments.main.utils

import android.content.Context
import com.aleyn.router.LRouter
import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.OnCheckUserPsychologyCountBean
import com.daltalix.common.dialog.JPTipsDialog
import com.daltalix.common.utils.toast

fun handleUserPsychologyResponse(
    response: BaseResponse<OnCheckUserPsychologyCountBean>?,
    callback: ((Boolean) -> Unit)?,
    context: Context?,
    tag: String
) {
    when (response?.code) {
        //    1.没有服务
        "V0004" -> {
            // "V0004" means no service, and without all three ids no product can be located, so
            // only a notice appears.
            if (response?.data?.id.isNullOrBlank() || response?.data?.categoryServiceId.isNullOrBlank() || response?.data?.hospitalId.isNullOrBlank()) {
                context?.run {
                    JPTipsDialog(this)
                        .title("温馨提示")
                        .msg(response?.msg?.ifBlank { "无服务，需要购买" } ?: "无服务，需要购买")
                        .leftBtn(null)
                        .rightBtn("我知道了") { dialog -> dialog.dismiss() }
                        .show()
                }
                callback?.invoke(false)
            } else {
                // With every id present, opens the product details page so the service can be
                // bought.
                context?.run {
                    LRouter.build("/mall/product/details")
                        .withString("id", response?.data?.id)
                        .withString("categoryServiceId", response?.data?.categoryServiceId)
                        .withString("hospitalId", response?.data?.hospitalId)
                        .navigation(this)
                }
            }
            // Reached from both branches, so "V0004" always reports false to the caller.
            callback?.invoke(false)
        }

        //    2.服务未启用
        "V0005" -> {
            context?.run {
                JPTipsDialog(this)
                    .title("温馨提示")
                    .msg("服务暂未启用，请先联系工作人员启用服务")
                    .leftBtn(null)
                    .rightBtn("我知道了") { dialog -> dialog.dismiss() }
                    .show()
            }
            callback?.invoke(false)
        }

        //    3.已有待服务的预约
        "V0003" -> {
            context?.run {
                JPTipsDialog(this)
                    .title("温馨提示")
                    .msg("您当前已有待服务的预约，无需再次预约")
                    .leftBtn(null)
                    .rightBtn("我知道了") { dialog -> dialog.dismiss() }
                    .show()
            }
            callback?.invoke(false)
        }

        "200" -> {// 正常调用，并且有资格
            // Only this code lets the caller go on to book.
            callback?.invoke(true)
        }

        else -> {
            response?.msg?.toast()
            callback?.invoke(false)
        }
    }
    // Runs after every branch so the same tag can trigger again.
    JumpUtils.setDebounce(tag, false)
}
