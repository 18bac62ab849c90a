/*
 * Shows the product list and the rights list of one order commodity. The id passed to start is
 * read in initDataVB and handed to FillOrderViewModel. Each result posted to
 * getOrderCommodityInfoLiveData is flattened into heading rows and entry rows for
 * ServerContentAdapter, and setNewInstance replaces the old data.
 */
package com.daltalix.fhrinstruments.main.servercontent

import android.content.Context
import android.content.Intent
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.utils.RvUtils
import com.daltalix.fhrinstruments.databinding.ActivityServerContentListBinding
import com.daltalix.fhrinstruments.main.bean.Product
import com.daltalix.fhrinstruments.shoppingmall.viewmodel.FillOrderViewModel

class ServerContentActivity : BaseNewVMActivity<ActivityServerContentListBinding, FillOrderViewModel>(ActivityServerContentListBinding::inflate) {
    val mAdapter by lazy { ServerContentAdapter() }
    override fun viewModelClass(): Class<FillOrderViewModel> {
        return FillOrderViewModel::class.java
    }

    override fun ActivityServerContentListBinding.initDataVB() {
        mViewModel.getOrderCommodityInfo(intent?.getStringExtra("id"))
    }

    override fun ActivityServerContentListBinding.initViewVB() {
        setTopTitle("服务内容")
        RvUtils.with(this@ServerContentActivity)
            .adapter(mAdapter)
            .into(recyclerView)
    }

    override fun observe() {
        super.observe()
        mViewModel?.apply {
            getOrderCommodityInfoLiveData.observe(this@ServerContentActivity) { data ->
                val list = ArrayList<Product>()
                // i counts the sections already added, so titleNum ends up as the number of
                // heading rows at or above each entry, which the adapter subtracts from the row
                // position to number the entries.
                var i = 0
                if (data != null && data.productList != null) {
                    list.add(Product(titleName = "产品清单"))
                    data.productList!!.forEach {
                        it.titleNum = i + 1
                    }
                    list.addAll(data.productList!!)
                    i++
                }
                // With three products, the rights heading sits at position 4 and the rights get
                // titleNum 2, so the first right is numbered 5 - 2 + 1 = 4. If productList is
                // null, i stays 0 and the rights get titleNum 1.
                if (data != null && data.rightsList != null) {
                    list.add(Product(titleName = "权益清单"))
                    data.rightsList!!.forEach {
                        it.titleNum = i + 1
                    }
                    list.addAll(data.rightsList!!)
                }
                mAdapter.setNewInstance(list)
            }
        }
    }

    companion object {
        fun start(context: Context, id: String?) {
            context.startActivity(Intent(context, ServerContentActivity::class.java).putExtra("id", id))
        }
    }
}
