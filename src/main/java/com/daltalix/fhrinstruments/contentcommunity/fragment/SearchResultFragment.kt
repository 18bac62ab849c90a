/*
 * Hosts search results as three swipeable pages, each a child fragment shown under a sliding tab
 * strip. initData builds the page list in the same order as titleString, so index i of one matches
 * index i of the other. It wires that list to the pager through MyAdapter and keeps the selected
 * tab's title larger than the rest. updateKeyword lets the owner rerun the search on all three
 * pages at once.
 */
package com.daltalix.fhrinstruments.contentcommunity.fragment

import android.util.TypedValue
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.daltalix.common.base.BaseVMFragment
import com.daltalix.common.utils.Tools
import com.daltalix.fhrinstruments.contentcommunity.fragment.ContentCommunityFragment.MyAdapter
import com.daltalix.fhrinstruments.contentcommunity.viewmodel.ContentCommunityViewModel
import com.daltalix.fhrinstruments.databinding.FragmentSearchResultBinding

class SearchResultFragment :
    BaseVMFragment<FragmentSearchResultBinding, ContentCommunityViewModel>(FragmentSearchResultBinding::inflate) {
    /**
     * Created with the fragment, so updateKeyword can reach these instances even before initData
     * has run.
     */
    var dynamicFragment: DynamicFragment = DynamicFragment()
    var topicConversationFragment: TopicConversationFragment = TopicConversationFragment()
    var communityUserFragment: CommunityUserFragment = CommunityUserFragment()

    var fragmentList: MutableList<Fragment>? = null
    /**
     * Index of the selected page, kept in step by onPageSelected; it starts at 0, the first page.
     */
    var currenTab = 0
    var titleString = arrayOf("动态", "话题", "用户")


    lateinit var name: String

    var myAdapter: MyAdapter? = null
    override fun initData() {

        fragmentList = ArrayList()
        fragmentList?.add(dynamicFragment)
        fragmentList?.add(topicConversationFragment)
        fragmentList?.add(communityUserFragment)

        // childFragmentManager is used because the pages are nested inside this fragment.
        myAdapter = MyAdapter(childFragmentManager, fragmentList!!, titleString)
        binding.viewPager.adapter = myAdapter
        // A limit of 3 covers the other two pages, so all three stay created while swiping and
        // keep their results.
        binding.viewPager.offscreenPageLimit = 3
        binding.slidingTabLayout.setViewPager(binding.viewPager)
        updateTabView(currenTab)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Only selection matters here; the scroll callbacks are left empty.
            override fun onPageSelected(position: Int) {
                currenTab = position
                updateTabView(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * The parameter shadows the field. Sizes are set in pixels: sp2px converts 20 sp for the
     * selected tab and 16 sp for every other one, so moving from tab 0 to tab 1 shrinks title 0
     * and enlarges title 1.
     */
    private fun updateTabView(currenTab: Int) {
        for (i in 0 until binding.slidingTabLayout.tabCount) {
            val textView: TextView = binding.slidingTabLayout.getTitleView(i)
            if (i == currenTab) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Tools.sp2px(context, 20f).toFloat())
            } else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Tools.sp2px(context, 16f).toFloat())
            }
        }
    }

    override fun viewModelClass(): Class<ContentCommunityViewModel> {
        return ContentCommunityViewModel::class.java
    }

    /**
     * Calls search on each page in the fixed order of fragmentList: dynamic, topic, then user.
     */
    fun updateKeyword() {
        dynamicFragment.search()
        topicConversationFragment.search()
        communityUserFragment.search()
    }
}
