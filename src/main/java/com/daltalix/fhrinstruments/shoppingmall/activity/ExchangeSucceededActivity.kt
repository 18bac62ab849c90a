/*
 * Shows the page after a successful exchange, with two buttons whose labels and actions depend on
 * the status extra passed through start. For status 3 the first button opens the shop mall, and
 * the second posts true on the REFRESH_WEB event bus channel and closes the page. For any other
 * status the first button posts and closes, and the second opens the exchange details page for the
 * order id.
 */
package com.daltalix.fhrinstruments.shoppingmall.activity

import android.content.Context
import android.content.Intent
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.utils.CommonJumpUtils
import com.daltalix.common.utils.Constant
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityExchangeSucceedBinding
import com.daltalix.fhrinstruments.main.utils.JumpUtils
import com.daltalix.fhrinstruments.shoppingmall.viewmodel.FillOrderViewModel

/**
 * @Description: 兑换成功页面
 */
class ExchangeSucceededActivity : BaseVMActivity<ActivityExchangeSucceedBinding,FillOrderViewModel>(ActivityExchangeSucceedBinding::inflate) {

    companion object {
        @JvmStatic
        fun start(context: Context, status: Int,id:String) {
            context.startActivity(
                Intent(
                    context,
                    ExchangeSucceededActivity::class.java
                ).putExtra("status", status).putExtra("id", id)
            )
        }
    }

    var status: Int? = 0
    var id: String? = null
    override fun viewModelClass() = FillOrderViewModel::class.java

    override fun initData() {
        setTopTitle("兑换成功")
        setToptitleBack(resources.getColor(R.color.white))
        // A missing status extra reads as 0, which takes the non-3 branch.
        status = intent.getIntExtra("status", 0)
        id = intent.getStringExtra("id")
        // The labels here and both click handlers below use the same status check, so a label and
        // its action must be changed together.
        if (status == 3) {
            binding.tvUser.text = "立即使用"
            binding.tvExchange.text = "继续兑换商品"
        } else {
            binding.tvUser.text = "继续兑换商品"
            binding.tvExchange.text = "查看兑换订单"
        }
        binding.tvUser.setOnClickListener {
            if (status == 3) {
                CommonJumpUtils.goShopMall(this)
            } else {
                LiveEventBus.get<Boolean>("REFRESH_WEB").post(true)
                finish()
            }
        }
        binding.tvExchange.setOnClickListener {
            if (status == 3) {
                LiveEventBus.get<Boolean>("REFRESH_WEB").post(true)
                finish()
            } else {
                // The id is put into the route as it is, and a null id becomes the text "null".
                JumpUtils.jump(this,Constant.getFullPath("#/exchangeDetails?url=url&token=token&orderId=$id"))
            }

        }
    }


}
