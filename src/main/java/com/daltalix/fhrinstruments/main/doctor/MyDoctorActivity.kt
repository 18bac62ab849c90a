/*
 * Shows a pull-to-refresh, paged list of doctors and opens a group chat when a doctor with a group
 * id is tapped. Refresh, load-more and retry all call MyDoctorViewModel.getDoctorList, and the
 * activity observes that ViewModel's LiveData to fill the adapter and stop the refresh or
 * load-more indicators. The first request is made at the end of initData, after the listeners are
 * wired.
 */
package com.daltalix.fhrinstruments.main.doctor

import android.widget.ImageView
import android.content.Context
import android.content.Intent

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.databinding.RefreshListViewLayoutBinding
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.setCommonUrlAndCover
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.shoppingmall.bean.DoctorInfoList
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation

/**
 * @Description: 医生会话列表
 */
class MyDoctorActivity :
    BaseVMActivity<RefreshListViewLayoutBinding, MyDoctorViewModel>(RefreshListViewLayoutBinding::inflate) {
    private val mAdapter: MyAdapter = MyAdapter()

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            // When context is null, no activity is started.
            context?.startActivity(Intent(context, MyDoctorActivity::class.java))
        }
    }

    override fun viewModelClass(): Class<MyDoctorViewModel> {
        return MyDoctorViewModel::class.java
    }

    override fun initData() {
        setTopTitle("历史服务")
        binding.apply {
            refreshView.setOnRefreshListener {
                mViewModel.getDoctorList()
            }
            RvUtils.with(this@MyDoctorActivity).adapter(mAdapter).into(recyclerView)
        }
        // Passes true, unlike the refresh and initial calls, which call getDoctorList with no
        // argument.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            mViewModel.getDoctorList(true)
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.getItemOrNull(position)?.apply {
                // A tapped item with a null groupId does nothing; otherwise its groupId opens a
                // GROUP conversation.
                groupId?.let {
                    RouteUtils.routeToConversationActivity(
                        this@MyDoctorActivity,
                        Conversation.ConversationType.GROUP,
                        it
                    )
                }
            }
        }
        setAdapterEmpty(mAdapter)
        mViewModel.getDoctorList()
    }

    override fun observe() {
        super.observe()
        mViewModel.apply {
            loadMore.observe(this@MyDoctorActivity) {
                // Codes 1, 2 and 3 map to complete, end and fail; any other value is ignored.
                when (it) {
                    1 -> mAdapter.loadMoreModule.loadMoreComplete()
                    2 -> mAdapter.loadMoreModule.loadMoreEnd()
                    3 -> mAdapter.loadMoreModule.loadMoreFail()
                }
            }
            doctorData.observe(this@MyDoctorActivity) {
                // Every doctorData emission stops the refresh indicator, whether or not the list
                // has items.
                binding.refreshView.finishRefresh(true)
                // A null or empty list goes to builderNotData instead of replacing the adapter's
                // items.
                if (it.isNullOrEmpty()) {
                    builderNotData(mAdapter)
                } else {
                    // toMutableList gives the adapter its own copy, and setNewInstance replaces
                    // the whole list.
                    mAdapter.setNewInstance(it.toMutableList())
                }
            }
            closeRefresh.observe(this@MyDoctorActivity) {
                binding.refreshView.finishRefresh()
            }
            doctorStatusData.observe(this@MyDoctorActivity) {
                // The !! throws if the ViewModel posts null here.
                builderNetWorkError(mAdapter, it!!)
            }
        }
    }

    private class MyAdapter :
        BaseQuickAdapter<DoctorInfoList, BaseViewHolder>(R.layout.item_my_doctor_layout),
        LoadMoreModule {
        /**
         * Null names are shown as empty text, and the image call also receives the default doctor
         * picture.
         */
        override fun convert(holder: BaseViewHolder, item: DoctorInfoList) {
            holder.setText(R.id.tv_name, item.doctorName.orEmpty())
                .setText(R.id.tv_msg, item.hospitalName.orEmpty())
                .setText(R.id.tv_section, item.departmentName.orEmpty())
            holder.getView<ImageView>(R.id.iv_pic).setCommonUrlAndCover(
                item.imageUrl,
                com.daltalix.common.R.mipmap.icon_base_doctor_pic
            )
        }
    }

    override fun refreshAgainData() {
        super.refreshAgainData()
        // Makes the same no-argument call as pull-to-refresh.
        mViewModel.getDoctorList()
    }
}
