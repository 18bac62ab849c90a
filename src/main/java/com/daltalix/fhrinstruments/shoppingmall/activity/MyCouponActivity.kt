/*
 * Shows the user's coupons in a paged list with pull-to-refresh and load-more. Each request goes
 * through FillOrderViewModel.getCouponTakeList with pageNum and pageSize. observe receives each
 * page and merges it into stringList, the list the adapter draws from, or replaces it when the
 * page is 1. convert picks text, background and colours for each row from the coupon's type, rule
 * and status. Only rows whose status is 1 react to a tap.
 */
package com.daltalix.fhrinstruments.shoppingmall.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView.VERTICAL
import com.daltalix.common.R.color
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.utils.ActivityManager
import com.daltalix.common.utils.Tools
import com.daltalix.common.widget.EmptyStateView
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityMyCouponBinding
import com.daltalix.fhrinstruments.main.MainActivity
import com.daltalix.fhrinstruments.main.hospital.ShoppingMallActivity
import com.daltalix.fhrinstruments.shoppingmall.bean.CouponTakeList
import com.daltalix.fhrinstruments.shoppingmall.bean.MyCouponTake
import com.daltalix.fhrinstruments.shoppingmall.view.ItemDecorationPowerful
import com.daltalix.fhrinstruments.shoppingmall.viewmodel.FillOrderViewModel
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class MyCouponActivity :
    BaseVMActivity<ActivityMyCouponBinding, FillOrderViewModel>(ActivityMyCouponBinding::inflate) {
    /**
     * Built in initData over stringList, so a change to that list reaches the screen only after
     * notifyDataSetChanged.
     */
    var commonAdapter: CommonAdapter<MyCouponTake>? = null
    /**
     * The same list instance is given to the adapter, so it must be mutated in place and never
     * reassigned.
     */
    var stringList: MutableList<MyCouponTake>? = null
    /**
     * Starts at 1. Load-more adds one to it, and refreshData sets it back to 1. observe reads it
     * to decide whether to show the empty view.
     */
    var pageNum: Int = 1
    var pageSize: Int = 10
    /**
     * Holds the last page observe accepted. An empty later page does not replace it.
     */
    var couponTakeList: CouponTakeList? = null;

    companion object {
        /**
         * A null context builds the intent, but nothing is started.
         */
        @JvmStatic
        fun start(context: Context?) {
            val intent = Intent(context, MyCouponActivity::class.java)
            context?.startActivity(intent)
        }

    }

    var emptyStateView: EmptyStateView? = null;
    override fun initData() {
        setTopTitle(com.daltalix.common.R.string.my_coupon)
        setToptitleBack(resources.getColor(R.color.white))
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        // Created here and added to frameLayout over the list. It is shown only when the first
        // page has no items.
        emptyStateView = EmptyStateView(this@MyCouponActivity)
        emptyStateView?.setEmpty_view_tvGone()
        binding.frameLayout.addView(emptyStateView)
        binding.smartRefreshlayout.setRefreshHeader(ClassicsHeader(this));
        binding.smartRefreshlayout.setRefreshFooter(ClassicsFooter(this));
        val layoutManager = LinearLayoutManager(this@MyCouponActivity)
        binding.recyclerView.layoutManager = layoutManager
        stringList = mutableListOf()
        binding.recyclerView.addItemDecoration(ItemDecorationPowerful(VERTICAL,resources.getColor(color.color_00000000),Tools.dp2px(this@MyCouponActivity,13f)))
        commonAdapter =
            object : CommonAdapter<MyCouponTake>(this, R.layout.activity_my_coupon_item, stringList) {
                @SuppressLint("ResourceAsColor")
                override fun convert(holder: ViewHolder, model: MyCouponTake, position: Int) {
                    // For type 3 the value is a ratio followed by 折 with no currency sign. For any
                    // other type it is the amount with ¥.
                    if (model!!.type == 3) {
                        holder!!.setText(R.id.dialog_money, model?.discountRatio.toString() + "折")
                        holder!!.setText(R.id.hospital_coupon_symbol, "")
                    } else {
                        holder!!.setText(R.id.dialog_money, model?.amount.toString() + "")
                        holder!!.setText(R.id.hospital_coupon_symbol, "¥")
                    }
                    if (model?.beginTime != null && model?.endTime != null) {
                        // Keeps only the text before the first space of each timestamp, so "day
                        // time" shows as "day". The line is left untouched unless both times are
                        // present.
                        holder!!.setText(
                            R.id.beginTime,
                            model?.beginTime!!.split(" ".toRegex()).toTypedArray()[0] + " - " +
                                    model?.endTime!!.split(" ".toRegex()).toTypedArray()[0]
                        )
                    }
                    holder!!.setText(
                        R.id.conditionPrice,
                        getString(com.daltalix.common.R.string.full) + model?.conditionPrice + getString(com.daltalix.common.R.string.use)
                    )
                    holder!!.setText(R.id.name, model?.name)
                    // The scope line is cleared when no category name is present. Rule 1 limits
                    // use to that category; any other rule excludes it.
                    if (!TextUtils.isEmpty(model?.categoryServiceName)) {
                        if (model!!.rule == 1) //仅限
                        {
                            holder!!.setText(R.id.scope, "仅限" + model?.categoryServiceName + "业务使用")
                        } else {
                            holder!!.setText(R.id.scope, model?.categoryServiceName + "业务不可使用")
                        }

                    } else {
                        holder!!.setText(R.id.scope, "")
                    }
                    // Rows are recycled, so any earlier listener is removed first. Only the status
                    // 1 branch attaches a new one.
                    holder.convertView.setOnClickListener(null)
                    when (model!!.status) {
                        1 -> {
                            holder!!.setText(R.id.status, "去使用")
                            holder!!.setBackgroundRes(R.id.ll_conpon, R.mipmap.youhuiquan2)
                            holder!!.setTextColor(
                                R.id.name,
                                resources.getColor(color.color_FF5B83)
                            )
                            holder!!.setTextColor(
                                R.id.beginTime,
                                resources.getColor(color.color_FF5B83)
                            )
                            holder!!.setTextColor(
                                R.id.status,
                                resources.getColor(color.color_FF5B83)
                            )
                            // Tapping a usable coupon closes every activity except MainActivity
                            // and then opens the shopping mall.
                            holder.convertView.setOnClickListener {
                                ActivityManager.finishAllActivityIgnore(MainActivity::class.java)
                                ShoppingMallActivity.start(this@MyCouponActivity)
                            }
                        }
                        // Used (2) and expired (3) rows share the grey background and colours and
                        // differ only in the status text.
                        2 -> {
                            holder!!.setText(
                                R.id.status,
                                resources.getString(com.daltalix.common.R.string.users)
                            )
                            holder!!.setBackgroundRes(R.id.ll_conpon, R.mipmap.youhuiquan1)
                            holder!!.setTextColor(R.id.name, resources.getColor(color.color_D7CCCE))
                            holder!!.setTextColor(
                                R.id.beginTime,
                                resources.getColor(color.color_D7CCCE)
                            )
                            holder!!.setTextColor(
                                R.id.status,
                                resources.getColor(color.color_D7CCCE)
                            )
                        }
                        3 -> {
                            holder!!.setText(
                                R.id.status,
                                resources.getString(com.daltalix.common.R.string.expired)
                            )
                            holder!!.setBackgroundRes(R.id.ll_conpon, R.mipmap.youhuiquan1)
                            holder!!.setTextColor(R.id.name, resources.getColor(color.color_D7CCCE))
                            holder!!.setTextColor(
                                R.id.beginTime,
                                resources.getColor(color.color_D7CCCE)
                            )
                            holder!!.setTextColor(
                                R.id.status,
                                resources.getColor(color.color_D7CCCE)
                            )
                        }
                    }
                }
            }
        binding.recyclerView.adapter = commonAdapter
        /**
         * 下拉刷新
         */
        binding.smartRefreshlayout.setOnRefreshListener { refreshLayout: RefreshLayout? ->
            refreshData()
        }
        // Moves to the next page before requesting it. The footer is closed after a fixed 1000 ms
        // delay, not when data arrives.
        binding.smartRefreshlayout.setOnLoadMoreListener { refreshLayout: RefreshLayout? ->
            pageNum += 1
            mViewModel.getCouponTakeList(pageNum, pageSize)
            binding.smartRefreshlayout.finishLoadMore(1000)
        }
        refreshData()
    }

    /**
     * Resets to the first page, so observe clears the list when that page arrives. The header
     * stops after 1000 ms whatever the response.
     */
    private fun refreshData() {
        pageNum = 1
        mViewModel.getCouponTakeList(pageNum, pageSize)
        binding.smartRefreshlayout.finishRefresh(1000)
    }

    override fun observe() {
        super.observe()
        mViewModel.couponTakeListLiveData.observe(this, androidx.lifecycle.Observer {
            // Load-more is turned off once totalCount is at most currPage. For example, totalCount
            // 3 with currPage 3 disables it, while totalCount 5 with currPage 1 leaves it on.
            // Nothing in this class turns it back on.
            if(it.totalCount<=it.currPage){
                binding.smartRefreshlayout.setEnableLoadMore(false);
            }
            // A later page with a null or empty list is dropped, so the rows already shown stay as
            // they are.
            if (it.currPage > 1 && (it?.list == null || it.list.size < 1)) {
                return@Observer
            }
            couponTakeList = it
            // Page 1 replaces the old rows instead of appending to them.
            if (it.currPage == 1) {
                stringList?.clear()
            }
            if (couponTakeList != null) {
                if (couponTakeList!!.list != null) {
                    stringList?.addAll(couponTakeList!!.list)
                }
            }
            // The empty view with a retry that calls refreshData appears only while pageNum is 1.
            // The adapter is notified only when the list has items.
            if (stringList == null || stringList?.size == 0) {
                if (pageNum == 1) {
                    emptyStateView?.setVisibility(View.VISIBLE)
                    emptyStateView?.builderNotDataError(null) { refreshData() }
                } else {
                    emptyStateView?.setVisibility(View.GONE)
                }
            } else {
                emptyStateView?.setVisibility(View.GONE)
                commonAdapter?.notifyDataSetChanged()
            }
        })
        // Any emission swaps the empty view to its network-error state, whose retry calls
        // refreshData.
        mViewModel.couponTakeStatusData.observe(this, androidx.lifecycle.Observer {
            Log.e("couponTakeStatusData", "couponTakeStatusData")
            emptyStateView?.builderNetWorkError(null) { refreshData() }
        })
    }

    override fun viewModelClass(): Class<FillOrderViewModel> = FillOrderViewModel::class.java
}
