/*
 * Shows the user's visit records in a pull-to-refresh list. Setup gives the list an empty view
 * with an image and message, a white background and item spacing. Fetching goes through the block
 * passed to init, which calls the view model. Each emission of reservationInfoData stops the
 * refresh, drops the white background when rows exist, and replaces the adapter's items. Each row
 * turns its status into a dictionary label and color, and a row whose label reads completed shows
 * a button that opens the result screen.
 */
package com.daltalix.fhrinstruments.main.me.mypage

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.databinding.EmptyLayoutBinding
import com.daltalix.common.ext.dp2px
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.StopRefresh
import com.daltalix.common.utils.init
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityMyVisitsLayoutBinding
import com.daltalix.fhrinstruments.main.bean.ReservationInfoResultBeanDTO
import com.daltalix.fhrinstruments.productive.utils.decoration.SpaceItemDecoration

class MyVisitsActivity : BaseNewVMActivity<ActivityMyVisitsLayoutBinding, MyVisitsViewModel>(ActivityMyVisitsLayoutBinding::inflate) {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MyVisitsActivity::class.java))
        }
    }

    override fun viewModelClass(): Class<MyVisitsViewModel> = MyVisitsViewModel::class.java

    /**
     * Spacing values are given in dp and converted to pixels.
     */
    private val decoration = SpaceItemDecoration(dp2px(12F), dp2px(10F), true)

    private val mAdapter = MyAdapter()

    override fun ActivityMyVisitsLayoutBinding.initViewVB() {
        setTopTitle("访视记录")
        setAdapterEmpty(mAdapter)
        val emptyBinding = this.emptyBinding
        if (emptyBinding is EmptyLayoutBinding) {
            emptyBinding.emptyViewLoading.setBackgroundResource(R.mipmap.empty_data_movent_history)
            emptyBinding.emptyViewTitle.setText("当前无访视记录")
            emptyBinding.emptyViewTitle.setTextColor(Color.parseColor("#999999"))
        }
        // Stays white while the empty view shows, and turns transparent only once a non-empty list
        // arrives.
        recyclerView.setBackgroundColor(Color.WHITE)
        RvUtils.with(this@MyVisitsActivity).adapter(mAdapter).itemDecoration(decoration).into(recyclerView)
    }

    override fun ActivityMyVisitsLayoutBinding.initDataVB() {
        //禁用上拉加载
        mAdapter.loadMoreModule.isEnableLoadMore = false

        // getReservationInfoList is called only from this block.
        init(srlRefresh) {
            mViewModel.getReservationInfoList()
        }

        // Observing with the activity as owner ties updates to its lifecycle.
        mViewModel.reservationInfoData.observe(this@MyVisitsActivity) { data ->
            StopRefresh(srlRefresh)
            if (data.isNotEmpty()) {
                recyclerView.setBackgroundColor(Color.TRANSPARENT)
            }
            // setNewInstance replaces the previous rows instead of appending, so each refresh
            // shows exactly the latest list.
            mAdapter.setNewInstance(data.toMutableList())
        }
    }

    /**
     * LoadMoreModule is what makes loadMoreModule available to switch loading off in initDataVB.
     */
    private class MyAdapter : BaseQuickAdapter<ReservationInfoResultBeanDTO, BaseViewHolder>(R.layout.item_my_visits_layout), LoadMoreModule {

        override fun convert(holder: BaseViewHolder, item: ReservationInfoResultBeanDTO) {
            holder.setText(R.id.tv_name, item.chineseName ?: "")
                .setText(R.id.tv_doctor, item.hospitalName + " " + item.doctorDepartment)
                .setText(R.id.tv_time, item.appointmentTimeWeek ?: "")

            val status = holder.getView<TextView>(R.id.tv_status)
            val dictionaryForId = BaseApplication.getDictionaryForId("1729074476913827841")
            // Each child's value is compared with the status as text, so status 2 matches value
            // "2". The child's name becomes the label and its description is parsed as the color.
            dictionaryForId?.children?.forEach { bean ->
                if (bean.value == item.status.toString()) {
                    status.text = bean.name
                    status.setTextColor(Color.parseColor(bean.description))
                }
            }
            val result = holder.getView<TextView>(R.id.tv_visits_result)
            // The choice depends on the displayed label, so it needs the dictionary name to match
            // this text exactly.
            if (status.text == "已完成") {
                result.visibility = View.VISIBLE
                // The listener reads the item from the tag, which each bind overwrites, so a
                // recycled view opens its current row.
                result.tag = item
                result.setOnClickListener { view ->
                    val tag = view.tag
                    if (tag is ReservationInfoResultBeanDTO) {
                        MyVisitsResultActivity.start(context, tag.id)
                    }
                }
            } else {
                // INVISIBLE keeps the view's space, so row layouts stay the same whichever status
                // they show.
                result.visibility = View.INVISIBLE
            }
        }
    }

}
