/*
 * Shows a flat list of growth hints grouped under section titles. The activity is opened through
 * start() with a remind string, a type and an optional parcelable list. The view setup reads those
 * extras, attaches the adapter to the recycler view and picks the top title from the type. The
 * data setup asks the view model for the growth list of that type. When babyGrowData emits, the
 * first entry's groups are flattened by mergeData and given to the adapter as its new items.
 */
package com.daltalix.fhrinstruments.main

import android.content.Context
import android.content.Intent
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.TypeItemDecoration
import com.daltalix.common.utils.toPx
import com.daltalix.fhrinstruments.databinding.BadyRemindBinding
import com.daltalix.fhrinstruments.main.bean.BabyGrowItemInfo
import com.daltalix.fhrinstruments.main.bean.GrowthHintListInfo
import com.daltalix.fhrinstruments.main.grow.BabyGrowViewModel
import com.daltalix.fhrinstruments.main.grow.adapter.BabyGrowAdapter

@Deprecated("废弃")
class BabyRemindActivity :
    BaseNewVMActivity<BadyRemindBinding, BabyGrowViewModel>(BadyRemindBinding::inflate) {
    private var remind = ""
    private var list: ArrayList<GrowthHintListInfo>? = null
    private var type: Int = 0
    override fun viewModelClass(): Class<BabyGrowViewModel> {
        return BabyGrowViewModel::class.java
    }

    private val babyGrowAdapter by lazy {
        BabyGrowAdapter()
    }

    override fun BadyRemindBinding.initDataVB() {
        // The type is sent to the view model as its decimal string, so type 3 becomes "3".
        mViewModel.getGrowthList(type.toString() + "")
    }

    override fun BadyRemindBinding.initViewVB() {
        setTopTitle("")
        setToptitleBack(-1)
        // The extras are read here, so type is whatever start() put under "type", or 0 when it is
        // absent; list stays null when start() was given no list.
        remind = intent.getStringExtra("remind").toString()
        type = intent.getIntExtra("type", 0)
        list = intent.getParcelableArrayListExtra("list")
        val typeDecorator = TypeItemDecoration(
            20.toPx(),
            intArrayOf(0),
            10.toPx(),
            30.toPx()
        )
        RvUtils.with(this@BabyRemindActivity)
            .adapter(babyGrowAdapter)
            .itemDecoration(typeDecorator)
            .into(recyclerView)
        // Type 1 and types 3 and 4 each get a fixed title; any other type keeps the blank title
        // set above.
        when (type) {
            1 -> {
                setTopTitle("宝宝生长发育")
            }

            3, 4 -> {
                setTopTitle("备孕日常")
            }
        }
    }

    override fun observe() {
        super.observe()
        mViewModel.babyGrowData.observe(this) {
            val datas: MutableList<BabyGrowItemInfo> = mutableListOf()
            // Only the first entry of the emitted list is used; when that list is empty, getOrNull
            // gives null, mergeData returns an empty list and the adapter is cleared.
            val mergeDataBean = mergeData(it!!.getOrNull(0)?.growthHintList)
            babyGrowAdapter.setNewInstance(mergeDataBean)
        }
    }


    /**
     * 将分页的数据，进行合并
     * @param pageItems 带分页信息的数据列表
     */
    fun mergeData(pageItems: List<GrowthHintListInfo>?): MutableList<BabyGrowItemInfo> {
        val babyGrowItemInfos: MutableList<BabyGrowItemInfo> = mutableListOf()
        babyGrowItemInfos.clear()

        // Each group adds a header row (type 0, titleTop) followed by its hint rows, and position
        // always equals the row's index in the flat list. For group A with two hints and group B
        // with one, the positions are A header 0, A hints 1 and 2, B header 3, B hint 4; rows 2
        // and 4 have bottom set.
        pageItems?.forEachIndexed { index, titlesBean ->
            val babyGrowItemInfo = BabyGrowItemInfo()
            babyGrowItemInfo.type = 0
            babyGrowItemInfo.title = titlesBean.title
            babyGrowItemInfo.position = babyGrowItemInfos.size
            babyGrowItemInfo.titleTop = true
            babyGrowItemInfos.add(babyGrowItemInfo)

            val size = titlesBean.growthHintList?.size?:0
            titlesBean.growthHintList?.forEachIndexed { it, growthHintListBean ->
                val babyGrow = BabyGrowItemInfo()
                babyGrow.type = growthHintListBean.type
                babyGrow.title = growthHintListBean.title
                babyGrow.content = growthHintListBean.content
                babyGrow.duration = growthHintListBean.duration
                babyGrow.fileType = growthHintListBean.fileType
                // bottom marks the last hint of its group; a group with no hints contributes only
                // its header row.
                babyGrow.bottom = size -1 == it
                babyGrow.position = babyGrowItemInfos.size
                babyGrowItemInfos.add(babyGrow)
            }
        }
        return babyGrowItemInfos
    }

    companion object {
        @JvmStatic
        fun start(
            context: Context?,
            remind: String?,
            type: Int,
            describes: ArrayList<GrowthHintListInfo>?
        ) {
            val intent = Intent(context, BabyRemindActivity::class.java)
                .putExtra("remind", remind)
                .putExtra("type", type)
            // The list extra is added only when describes is non-null, and no activity is started
            // when context is null.
            describes?.let {
                intent.putParcelableArrayListExtra("list", it)
            }
            context?.startActivity(intent)
        }

    }

}
