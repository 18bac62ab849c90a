/*
 * Shows the user's pregnancy records as a list loaded through PerDataViewModel and drawn by a
 * private adapter. initData sets up the title, an add action, the RecyclerView and item clicks,
 * then requests the list. observe handles each list result. When the first record's id or status
 * differs from the AccountHelper record, it stores that record and posts its status to
 * "refresh.main.pregnancy.info". A "save.pregnancy.info" event carrying a record reloads the list.
 */
package com.daltalix.account.ui.healthrecords

import android.content.Context
import android.content.Intent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.account.R
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.account.ui.perfectdata.PerDataViewModel
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.databinding.RecyclerViewLayoutBinding
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.toPx
import com.daltalix.common.utils.PositionItemDecoration

/**
 * 我的档案列表页
 */
@Deprecated(level = DeprecationLevel.WARNING, message = "废弃")
class MyRecordList :
    BaseVMActivity<RecyclerViewLayoutBinding, PerDataViewModel>(RecyclerViewLayoutBinding::inflate) {

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            // With a null context the intent is built but nothing is started.
            Intent(context, MyRecordList::class.java).apply {
                context?.startActivity(this)
            }
        }
    }

    private val mAdapter = MyAdapter()

    override fun viewModelClass(): Class<PerDataViewModel> = PerDataViewModel::class.java

    override fun initData() {
        setTopTitle(R.string.healthRecords)
        setToptitleBack(-1)
        setRightText(R.string.string_add_health_record, getCol(R.color.color_888485)) {
            // Uses the first listed record, or the AccountHelper record before the list loads or
            // when it is empty. If both are null, the else branch runs.
            val firstPI = mAdapter.getItemOrNull(0) ?: AccountHelper.pregnancyInfo
            // 怀孕中或备孕中时新建档案，沿用当前医院
            if (firstPI?.status == 0 || firstPI?.status == 4) {
                // Only the hospital id and name are copied, so the new record starts without an id
                // or status.
                HealthRecordPregnancyNewActivity.start(
                    this@MyRecordList,
                    PregnancyInfo(hospitalId = firstPI?.hospitalId, hospitalName = firstPI?.hospitalName)
                )
            } else {
                // Other stages change through the record list's status flow.
                MyRecordListActivity.start(this@MyRecordList)
            }
        }
        binding.recyclerView.run {
            RvUtils.with(this@MyRecordList)
                .adapter(mAdapter)
                .itemDecoration(PositionItemDecoration(10.toPx(), emptyList(), 10.toPx(), 30.toPx()))
                .into(this)
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val pregnancyInfo = mAdapter.getItemOrNull(position)
            if (pregnancyInfo != null) {
                HealthRecordPregnancyNewActivity.start(this@MyRecordList, pregnancyInfo)
            }
        }
        setAdapterEmpty(mAdapter)
        mViewModel.getPregnantList()
    }

    override fun observe() {
        super.observe()
        mViewModel.pregnancyListData.observe(this) {
            // An empty list skips the sync but still clears the adapter below.
            val first = it.getOrNull(0)
            if (first != null) {
                val current = AccountHelper.pregnancyInfo
                // 首条档案与本地不一致时同步并通知首页刷新
                if (first.id != current?.id || first.status != current?.status) {
                    AccountHelper.setPregnancyInfo(first)
                    // Only the status is posted, not the record itself.
                    LiveEventBus.get<Any?>("refresh.main.pregnancy.info").post(first.status)
                }
            }
            mAdapter.setNewInstance(it.toMutableList())
        }
        LiveEventBus.get("save.pregnancy.info", PregnancyInfo::class.java)
            .observe(this) {
                // 档案保存后刷新列表
                if (it != null) {
                    mViewModel.getPregnantList()
                }
            }
    }

    private class MyAdapter : BaseQuickAdapter<PregnancyInfo, BaseViewHolder>(R.layout.item_my_record_list_layout) {
        override fun convert(helper: BaseViewHolder, item: PregnancyInfo) {
            // Label text: 0 is pregnant, 1 has given birth, 4 is preparing for pregnancy. Any
            // other status shows empty text.
            helper.setText(
                R.id.tv_name, when (item.status) {
                    0 -> "怀孕中"
                    1 -> "已生育"
                    4 -> "备孕中"
                    else -> ""
                }
            )
                // 仅怀孕中显示孕周
                .setGone(R.id.tv_msg, item.status != 0)
                .setGone(R.id.tv_has_selected, helper.layoutPosition != 0)
                // 孕周
                .setText(
                    R.id.tv_msg,
                    if (item.status == 0) item.getWeekString("孕%d周+%d天") ?: "" else ""
                )
                // 图片显示
                .setImageResource(
                    R.id.iv_label, when (item.status) {
                        0 -> R.mipmap.icon_was_pregnant_checked
                        1 -> R.mipmap.icon_has_baby_checked
                        4 -> R.mipmap.icon_preganecy_checked
                        else -> 0
                    }
                )
        }
    }
}
