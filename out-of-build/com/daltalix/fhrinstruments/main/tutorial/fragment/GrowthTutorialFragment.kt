/*
 * Requests the home tutorial floor data for one hospital and turns the returned columns into a
 * flat list of typed tutorial rows. initData starts the request through the shared
 * HomePageViewModel. observe then receives the entity list, keeps it in growthTutorialEntities and
 * flattens it with setGrowthTutorialInfo. It also builds a two-column span lookup in which type 1
 * rows take the full width.
 */
package com.daltalix.fhrinstruments.main.tutorial.fragment

import androidx.recyclerview.widget.GridLayoutManager
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseVMFragment
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.fhrinstruments.databinding.FragmentGrowthTutorialBinding
import com.daltalix.fhrinstruments.main.bean.GrowthTutorialEntity
import com.daltalix.fhrinstruments.main.bean.TutorialListEntity
import com.daltalix.fhrinstruments.main.mainpage.HomePageViewModel
import com.daltalix.fhrinstruments.main.tutorial.GrowthTutorialItem
import com.daltalix.fhrinstruments.main.tutorial.adapter.GrowthTutorialAdapter

/*
    成长教程页面
 */
@Deprecated("废弃")
class GrowthTutorialFragment : BaseVMFragment<FragmentGrowthTutorialBinding, HomePageViewModel>(FragmentGrowthTutorialBinding::inflate){

    /**
     * Holds the latest list delivered by growthTutorialEntityLiveData; it stays null until the
     * first emission.
     */
    var growthTutorialEntities :List<GrowthTutorialEntity?>? = null

    private val growthTutorialAdapter by lazy {
        GrowthTutorialAdapter()
    }

    override fun initData() {
        getHomeFloorListByHosIdAndCode()
        setAdapterEmpty(growthTutorialAdapter)
    }

    private fun getHomeFloorListByHosIdAndCode(){
        // The hospital id comes from the stored key first. If that is null or blank, it falls back
        // to the account's pregnancy info, and then to an empty string.
        var hosId = MMKVTools.decode("key_hospital_id", "")
        if(hosId.isNullOrBlank()) {
            hosId  = AccountHelper.pregnancyInfo?.hospitalId?:""
        }
        mViewModel.getHomeFloorListByHosIdAndCode("home_growthtutorial", hosId)
    }

    override fun viewModelClass(): Class<HomePageViewModel> {
        return HomePageViewModel::class.java
    }

    override fun observe() {
        super.observe()
        mViewModel.growthTutorialEntityLiveData.observe(this) {
            growthTutorialEntities = it
            with(setGrowthTutorialInfo(growthTutorialEntities)) {
                val manager = GridLayoutManager(context, 2)
                manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // this@with is the flattened row list, so span positions index into the
                        // same rows that setGrowthTutorialInfo produced.
                        return if (this@with[position].type == 1) 2 else 1
                    }
                }
            }
        }
    }

    private fun setGrowthTutorialInfo(growthTutorialEntities: List<GrowthTutorialEntity?>?) : ArrayList<GrowthTutorialItem> {
        var contentSub : MutableList<TutorialListEntity?>? = null
        var entity: GrowthTutorialEntity? = null

        // Every matching entry overwrites entity, so if several entries carry this code, the last
        // one wins.
        growthTutorialEntities?.forEach {
            if(it?.code == "home_growthtutorial") {
                entity  = it
            }
        }
        entity?.apply {
            contentSub = columnContentSub
        }

        val list = arrayListOf<GrowthTutorialItem>()
        contentSub?.forEach {
            it?.apply {
                // Each column's first content produces two rows: a type 1 title row, then its own
                // item row.
                content?.forEachIndexed { index, contentEntity ->
                    // type 1: section title
                    if(index == 0) {
                        list.add(GrowthTutorialItem(1, columnName, code, contentEntity))
                    }

                    val isLive : Boolean = code == "home_liveplayback"
                    // Because the check is index <= maxItem, live playback keeps indexes 0 to 3
                    // (four items) and other columns keep 0 to 1 (two items); for example, a
                    // non-live column with five contents yields a title plus two items, three rows
                    // in total.
                    val maxItem = if(isLive) 3 else 1

                    // type 3: single-column item, type 2: normal item
                    if(index <= maxItem) {
                        if(code == "home_teachingvideos") {
                            list.add(GrowthTutorialItem(3, columnName, code, contentEntity))
                        } else {
                            list.add(GrowthTutorialItem(2, columnName, code, contentEntity))
                        }
                    }
                }
            }
        }

        return list
    }
}
