/*
 * Loads the growth-tutorial floor for the current hospital and turns the non-empty columns of its
 * first floor into a tabbed pager of GrowthActivityFragment pages. initDataVB starts the ViewModel
 * request. observe listens to growthTutorialEntityLiveData and, on each emission, rebuilds the
 * title list, the page fragments and MyAdapter. It then binds the tab layout and, when asked,
 * jumps to the page whose code matches the currentType argument.
 */
package com.daltalix.fhrinstruments.main.tutorial.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.basenew.BaseNewVMFragment
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.fhrinstruments.contentcommunity.adapter.KnowledgeLabelAdapter
import com.daltalix.fhrinstruments.databinding.FragmentGrowthTutorialBinding
import com.daltalix.fhrinstruments.main.bean.GrowthTutorialEntity
import com.daltalix.fhrinstruments.main.bean.TutorialListEntity
import com.daltalix.fhrinstruments.main.mainpage.HomePageViewModel

class GrowthTutorialNewFragment : BaseNewVMFragment<FragmentGrowthTutorialBinding, HomePageViewModel>(
    FragmentGrowthTutorialBinding::inflate) {
    /**
     * Rebuilt on every emission in observe, and left null when no FragmentManager is available.
     */
    var myAdapter: MyAdapter? = null

    val knowledgeLabelAdapter by lazy { KnowledgeLabelAdapter() }
    /**
     * Holds the latest list from the ViewModel; the pager is built only from its element 0.
     */
    var growthTutorialEntities: List<GrowthTutorialEntity>? = null
    var categoryId: String? = null
    /**
     * Tab titles that line up with the page fragments by index; cleared and refilled on each
     * emission and passed to MyAdapter by reference.
     */
    var title: MutableList<String> = mutableListOf()

    override fun FragmentGrowthTutorialBinding.initDataVB() {
        StatusBarUtils.replaceStatusBar(binding.statusBar)
        getHomeFloorListByHosIdAndCode()

    }

    override fun viewModelClass(): Class<HomePageViewModel> {
        return HomePageViewModel::class.java
    }

    override fun onResume() {
        super.onResume()
    }

    private fun getHomeFloorListByHosIdAndCode() {
        // The hospital id is read from MMKV first and falls back to the pregnancy info, ending as
        // an empty string when neither has one.
        var hospitalId = MMKVTools.decode("key_hospital_id", "")
        if (hospitalId.isNullOrBlank()) {
            hospitalId = AccountHelper.pregnancyInfo?.hospitalId ?: ""
        }
        // The floor code picks the growth-tutorial floor; the result arrives through
        // growthTutorialEntityLiveData, which observe handles.
        mViewModel.getHomeFloorListByHosIdAndCode("home_growthtutorial", hospitalId)
    }

    override fun observe() {
        super.observe()
        mViewModel.growthTutorialEntityLiveData.observe(this, Observer { growthTutorialEntities ->
            var currentType = arguments?.getString("currentType")
            LogCommon.d(">>>>","code: $currentType" )
            // currentType comes from this fragment's arguments on each emission and may be null.
            this.growthTutorialEntities = growthTutorialEntities
            // Only columns with at least one content item become tabs, so a missing or empty first
            // floor gives no pages.
            val labels: List<TutorialListEntity>? = growthTutorialEntities?.getOrNull(0)?.columnContentSub?.filter { (it.content?.size ?: 0) > 0 }
            var fragmentList = mutableListOf<Fragment>()
            var currentPageIndex = 0
            title.clear()
            labels?.forEachIndexed { index, tutorialListEntity ->
                LogCommon.d(">>>>","code: $currentType  tutorialListEntity.code: ${tutorialListEntity.code} currentPageIndex:$index" )
                // A label's position in the filtered list equals its pager position, since each
                // label here adds one page; e.g. codes A, B, C with currentType B select page 1.
                if (currentType == tutorialListEntity.code) {
                    currentPageIndex = index
                }
                if ((tutorialListEntity.content?.size ?: 0) > 0) {
                    title.add(tutorialListEntity.columnName ?: "")
                    val pregnancyFragment = GrowthActivityFragment()
                    val b = Bundle()
                    b.putParcelableArrayList("list", tutorialListEntity.content)
                    // type is the index in the filtered label list, which matches the page's
                    // position in the pager.
                    b.putInt("type", index)
                    b.putString("code", tutorialListEntity.code)
                    pregnancyFragment.arguments = b
                    //添加fragment对象到集合中
                    fragmentList.add(pregnancyFragment)
                }
            }

            // Inside MainActivity the pages are children of this fragment; elsewhere the parent
            // FragmentManager is used, and the status bar spacer and viewRe are hidden.
            val fragmentManager = if (activity?.javaClass?.name?:"" == "com.daltalix.fhrinstruments.main.MainActivity") {
                childFragmentManager
            } else {
                binding.statusBar.visibility = View.GONE
                binding.viewRe.visibility = View.GONE
                fragmentManager
            }
            // The empty view shows only when no column had content.
            if (fragmentList.size < 1) {
                binding.emptyViewLayout.root.visibility = View.VISIBLE
            } else {
                binding.emptyViewLayout.root.visibility = View.GONE

            }

            LogCommon.e("fragmentManager",activity?.localClassName?:"")
            // If the manager is null, the adapter becomes null and the pager shows no pages.
            myAdapter = fragmentManager?.let { MyAdapter(it, fragmentList, title) }
            binding.viewPager.adapter = myAdapter

            // Keeps up to three pages on each side of the current one alive.
            binding.viewPager.offscreenPageLimit = 3
            binding.slidingTabLayout.setViewPager(binding.viewPager)
            // Jumps only when a type was requested; currentPageIndex stays 0 when no code matched.
            if (!currentType.isNullOrEmpty()) {
                binding.viewPager.currentItem = currentPageIndex
            }


        })

    }

    fun setCurrentPage() {
    }

    /**
     * Pages through a fixed fragment list, with each title taken from titleString at the same
     * index, so both lists must be the same length.
     */
    class MyAdapter(
        fragmentActivity: FragmentManager,
        var fragmentList: List<Fragment>,
        var titleString: List<String>
    ) :
        FragmentPagerAdapter( fragmentActivity) {

        override fun getCount(): Int {
            return fragmentList.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titleString[position] ?: ""
        }

        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }


    }



}
