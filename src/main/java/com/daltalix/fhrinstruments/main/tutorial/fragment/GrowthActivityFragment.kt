/*
 * Shows a list of TutorialEntity items passed in the fragment arguments. The "home_activity" code
 * lays them out as a vertical list; any other code uses a two-column grid. For "home_liveplayback"
 * it also offers a two-level category popup and a sort popup. The full list stays in list, the
 * current category subset in backupRecommendData, and the adapter holds a copy that sortResetData
 * reorders in place. Categories arrive through the view model's live data into typeList. A tap
 * that comes before they load sets isLoad, so the observer opens the popup later.
 */
package com.daltalix.fhrinstruments.main.tutorial.fragment

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.daltalix.common.R
import com.daltalix.common.base.basenew.BaseNewVMFragment
import com.daltalix.common.bean.GetLiveBroadcastCategoryContentForAppResultBean
import com.daltalix.common.ext.dp2px
import com.daltalix.common.utils.AppUtils
import com.daltalix.common.utils.LogUtil
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.widget.decoration.SpaceDecoration
import com.daltalix.common.widget.decoration.SpaceGridDecoration
import com.daltalix.common.widget.videoPlayer.PopFloatArrayShow
import com.daltalix.fhrinstruments.databinding.FragmentGrowthFragmentsLayoutBinding
import com.daltalix.fhrinstruments.databinding.FragmentGrowthLinkageRecycleview2Binding
import com.daltalix.fhrinstruments.main.bean.TutorialEntity
import com.daltalix.fhrinstruments.main.mainpage.HomePageViewModel
import com.daltalix.fhrinstruments.main.tutorial.adapter.GrowthActivityAdapter
import com.zhy.adapter.recyclerview.CommonAdapter

class GrowthActivityFragment : BaseNewVMFragment<FragmentGrowthFragmentsLayoutBinding, HomePageViewModel>(FragmentGrowthFragmentsLayoutBinding::inflate) {
    lateinit var commonAdapter: CommonAdapter<*>
    /**
     * Stays null until the view model delivers categories; showPop requests them again while it is
     * null.
     */
    var typeList: List<GetLiveBroadcastCategoryContentForAppResultBean>? = null
    var popupWindow: PopupWindow? = null
    var showView: View? = null
    /**
     * adapterOne holds the first category level and adapterTwo the children of the chosen
     * first-level item.
     */
    val adapterOne = LivePlaybackTypeAdapter(true)
    val adapterTwo = LivePlaybackTypeAdapter(false)
    /**
     * The bean whose isSelect flag was last set; its flag is cleared before another bean is
     * flagged.
     */
    var selectBean: GetLiveBroadcastCategoryContentForAppResultBean? = null
    var selectTypeItem: GetLiveBroadcastCategoryContentForAppResultBean? = null
    /**
     * Index order matches the cases of sortResetData: 0 restores the stored order, 1 sorts by
     * popularity, 2 sorts by newest.
     */
    var sortTitles = arrayListOf("推荐排序", "最受欢迎", "最新上传")
    var selectSortPosition = 0
    /**
     * Set when the type button is tapped before categories exist, so the observer opens the popup
     * once they arrive.
     */
    var isLoad = false
    /**
     * Full, unfiltered list from the arguments; filters and the "all" choices rebuild from it, and
     * it is never sorted itself.
     */
    var list: MutableList<TutorialEntity>? = null

    /** 备份列表 */
    var backupRecommendData: List<TutorialEntity>? = null

    lateinit var growthTutorialAdapter: GrowthActivityAdapter

    override fun FragmentGrowthFragmentsLayoutBinding.initDataVB() {
        val vb = this
        // Any exception while reading the parcelable list leaves list null, and the adapter then
        // shows its empty state.
        try {
            list = arguments?.getParcelableArrayList<TutorialEntity>("list")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Missing arguments fall back to type 0 and an empty code, which takes the grid branch.
        val type = arguments?.getInt("type") ?: 0
        val code = arguments?.getString("code") ?: ""
        growthTutorialAdapter = GrowthActivityAdapter(type, code)

        setAdapterEmpty(growthTutorialAdapter as BaseQuickAdapter<*, *>)
        LogUtil.d("-----------$type:${list?.size ?: 0}")
        // A copy is handed over so in-place sorting of the adapter data never reorders list.
        if (list != null) growthTutorialAdapter.setNewInstance(list?.toMutableList())
        if (code == "home_activity") {
            vb.recyclerView.layoutManager = LinearLayoutManager(activity).apply {
                orientation = RecyclerView.VERTICAL
            }
            vb.recyclerView.addItemDecoration(
                SpaceDecoration(
                    10f.dp2px(),
                    10f.dp2px(),
                    10f.dp2px()
                )
            )
        } else {
            // The top bar is hidden for every code except "home_liveplayback".
            vb.llTop.visibility = View.GONE
            if (code == "home_liveplayback") {
                vb.llTop.visibility = View.VISIBLE
                // Categories are requested early so the first tap on the type button can usually
                // open the popup at once.
                mViewModel.getLiveBroadcastCategoryContentForApp()
                binding.btnType.setOnClickListener {
                    showView = it
                    if (typeList != null) {
                        showPop()
                    } else {
                        // categories not loaded yet: show the popup once they arrive
                        isLoad = true
                    }
                    LogCommon.d(">>>>>>>>", "Json: " + Gson().toJson(typeList))
                }
                binding.btnSort.setOnClickListener {
                    popSortInit(it)
                }
            }
            vb.recyclerView.layoutManager =
                GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false)
            vb.recyclerView.addItemDecoration(
                SpaceGridDecoration(
                    5f.dp2px(),
                    10f.dp2px(),
                    2
                )
            )
        }
        vb.recyclerView.adapter = growthTutorialAdapter
        // The popup is built here so it exists before showPop can run.
        popTypeInit()
        // Sort mode 0 restores this reference, so it starts as the unfiltered argument order.
        backupRecommendData = list
    }

    override fun viewModelClass() = HomePageViewModel::class.java

    override fun onResume() {
        super.onResume()
        growthTutorialAdapter.notifyDataSetChanged()
    }

    override fun observe() {
        super.observe()
        // Tied to the fragment's lifecycle; each delivery replaces typeList.
        mViewModel.getLiveBroadcastCategoryContentForAppData.observe(this, Observer {
            typeList = it
            if (isLoad) {
                showPop()
                isLoad = false
            }
        })
    }

    fun popTypeInit() {
        popupWindow = PopupWindow(requireContext()).apply {
            // Choosing a different first-level item clears the second-level pick and loads that
            // item's children. The popup stays open so a child can be chosen.
            adapterOne.setOnItemClickListener { adapter, view, position ->
                if (position != adapterOne.selectPos) {
                    adapterTwo.selectPos = -1
                    adapterOne.selectPos = position
                    adapterOne.notifyDataSetChanged()
                    adapterTwo.setNewInstance(adapterOne.getItem(position).children?.toMutableList())
                }
                val bean: GetLiveBroadcastCategoryContentForAppResultBean =
                    adapterOne.getItem(position)
                // The synthetic "all" entry is the only first-level item that applies a filter
                // directly: it restores the full list and closes the popup.
                if (bean.name == "全部分类") {
                    selectBean?.isSelect = false
                    bean.isSelect = true
                    selectBean = bean
                    // The isSelect flags on first-level beans persist across showPop calls, and
                    // showPop reads them to restore the highlight.
                    adapterOne.data.forEachIndexed { index, item ->
                        item.isSelect = index == adapterOne.selectPos
                    }
                    dismiss()
                    backupRecommendData = list
                    growthTutorialAdapter.setNewInstance(list?.toMutableList())
                    sortResetData(selectSortPosition)
                    setTitleTab(0, bean.name)
                }
            }

            // Every second-level tap closes the popup first, whichever branch follows.
            adapterTwo.setOnItemClickListener { adapter, view, position ->
                dismiss()
                adapterTwo.selectPos = position
                val bean = adapterTwo.getItem(position)
                selectTypeItem = bean
                if (bean.name == "全部分类") {
                    backupRecommendData = list
                    growthTutorialAdapter.setNewInstance(list?.toMutableList())
                    sortResetData(selectSortPosition)
                } else {
                    selectBean?.isSelect = false
                    bean.isSelect = true
                    selectBean = bean
                    adapterOne.data.forEachIndexed { index, item ->
                        item.isSelect = index == adapterOne.selectPos
                    }
                    val currentTypeId = bean.id
                    // Keeps only entities whose categoryContentId equals the chosen child's id.
                    // For example, picking id 12 from items with ids 12, 7 and 12 leaves two
                    // items.
                    val mutableList = list?.filter {
                        it.categoryContentId == currentTypeId
                    }
                    // The filtered subset becomes what sort mode 0 restores, keeping its original
                    // order.
                    backupRecommendData = mutableList
                    growthTutorialAdapter.setNewInstance(mutableList?.toMutableList())
                    // The current sort choice is reapplied, so switching category does not reset
                    // the sort tab.
                    sortResetData(selectSortPosition)
                }
                setTitleTab(0, bean.name)

            }

            val inflate = FragmentGrowthLinkageRecycleview2Binding.inflate(
                LayoutInflater.from(
                    this@GrowthActivityFragment.context
                )
            )
            RvUtils.with(this@GrowthActivityFragment.context)
                .adapter(adapterOne)
                .into(inflate.recyclerView1)
            RvUtils.with(this@GrowthActivityFragment.context)
                .adapter(adapterTwo)
                .into(inflate.recyclerView2)
            // The root fills the popup, so tapping its dimmed area closes it.
            inflate.root.setOnClickListener {
                dismiss()
            }

            // Outside touches also close the popup, because a background drawable is set below.
            isOutsideTouchable = true
            isTouchable = true
            contentView = inflate.root

            setBackgroundDrawable(resources.getDrawable(R.color.color_99000000))
        }
    }

    fun popSortInit(view: View) {
        val inflate = binding.clContent
        // The popup height spans from the bottom of the type button to the bottom of the content
        // area, so it covers only the list region.
        val height = inflate.bottom - (binding.btnType?.bottom ?: 0)
        PopFloatArrayShow(
            context,
            view,
            height,
            selectSortPosition,
            sortTitles
        ) {
            // The callback delivers the chosen index into sortTitles.
            val selectPos = it as Int
            selectSortPosition = selectPos
            val title = sortTitles[selectPos]
            setTitleTab(1, title)
            sortResetData(selectPos)
        }
    }

    fun showPop() {
        typeList?.let {
            // Only the first top-level category's children form the first level.
            val data = it.firstOrNull()?.children?.toMutableList()
            // extra "all categories" entry at the head of the first level
            val allType = GetLiveBroadcastCategoryContentForAppResultBean(
                "66666",
                "全部分类",
                arrayListOf<GetLiveBroadcastCategoryContentForAppResultBean>()
            )
            // A fresh "all" entry is prepended on every call, so its isSelect is always false and
            // it never carries a highlight over.
            data?.add(0, allType)
            adapterOne.setNewInstance(data)
            // No flagged item gives -1, which falls back to the "all" entry at index 0.
            var position = adapterOne.data.indexOfFirst { item -> item.isSelect }
            if (position < 0) position = 0
            adapterOne.selectPos = position
            if (position == 0) {
                // Index 0 is the synthetic entry with an empty children list, so the second level
                // is cleared.
                adapterTwo.setNewInstance(data?.get(0)?.children?.toMutableList())
            } else if (position < (data?.size ?: 0)) {
                adapterTwo.setNewInstance(data?.get(position)?.children?.toMutableList())
            }
            popupWindow?.run {
                width = AppUtils.getPhoneWidthPixels(requireContext())
                val height = binding.clContent.bottom - (binding.btnType?.bottom ?: 0)
                animationStyle = R.style.popmenu_animation
                setHeight(height)
                showAsDropDown(showView, 0, 0, Gravity.TOP)
            }
        } ?: mViewModel.getLiveBroadcastCategoryContentForApp()
    }

    /**
     * Index 0 labels the type tab and 1 the sort tab; any other index is ignored.
     */
    fun setTitleTab(index: Int, title: String) {
        when (index) {
            0 -> binding.tvBtnType.text = title
            1 -> binding.tvBtnSort.text = title
        }
    }

    /**
     * Mode 0 swaps in a copy of backupRecommendData. Modes 1 and 2 sort the adapter's current list
     * in place and then refresh it.
     */
    fun sortResetData(type: Int) {
        val data = growthTutorialAdapter.data
        when (type) {
            0 -> {
                backupRecommendData?.let {
                    growthTutorialAdapter.setNewInstance(it.toMutableList())
                }
            }
            1 -> {
                // Sorts by studentsNumber converted to Int, highest first, with ties broken by
                // newer createTime. Null counts sort last. For example, counts 30, 5 and 30 with
                // times 2 and 9 on the thirties give 30/9, 30/2, 5.
                data.sortWith(compareByDescending<TutorialEntity> {
                    it.studentsNumber?.toInt()
                }.thenByDescending { it.createTime })
                growthTutorialAdapter.notifyDataSetChanged()
            }
            2 -> {
                // A list of zero or one item is left as is, but the adapter is still refreshed.
                if(data.size>1){
                    data.sortWith(compareByDescending<TutorialEntity> {
                        it.createTime
                    })
                }
                growthTutorialAdapter.notifyDataSetChanged()
            }
        }


    }

}
