/*
 * Shows four tab pages in a ViewPager linked to a sliding tab layout, opening on page index 1.
 * Selecting a page stores its index in currentTab, enlarges that tab's title, shows or hides the
 * search icon and sets the header background. On page 0 the header background follows isHomeTrans,
 * which is set by a HOME_BG_TITLE event; every other page gets white. The search icon opens a
 * search activity on pages 0 and 1, and a lazily built search pager on page 2. Event bus messages
 * can switch the page, and showing or hiding the fragment posts HOME_DATA_REFRENSH.
 */
package com.daltalix.fhrinstruments.contentcommunity.fragment

import android.util.TypedValue
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.listener.OnTabSelectListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.BaseVMFragment
import com.daltalix.common.search.SearchDataProvider
import com.daltalix.common.search.SearchPager
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.contentcommunity.activity.NewSearchActivity
import com.daltalix.fhrinstruments.contentcommunity.adapter.KnowledgeContentItemAdapter
import com.daltalix.fhrinstruments.contentcommunity.bean.KnowledgeContentItem
import com.daltalix.fhrinstruments.databinding.FragmentContentCommunityBinding
import com.daltalix.fhrinstruments.main.mainpage.HomePageViewModel
import com.daltalix.fhrinstruments.main.tutorial.fragment.GrowthTutorialNewFragment
import com.daltalix.fhrinstruments.main.utils.JumpUtils
import com.daltalix.fhrinstruments.net.HttpRepo

class ContentCommunityFragment :BaseVMFragment<FragmentContentCommunityBinding,HomePageViewModel>(FragmentContentCommunityBinding::inflate) {

    override fun viewModelClass(): Class<HomePageViewModel> = HomePageViewModel::class.java

    /**
     * Order must match titleString, because MyAdapter labels page i with titleString[i] and serves
     * fragmentList[i].
     */
    var fragmentList: MutableList<Fragment>? = null
    var myAdapter: MyAdapter? = null
    var  titleString = arrayOf("关注", "推荐", "知识", "成长教程")
    var  focusTopicsFragments = FocusTopicsFragments()// 推荐
    var  recommendedTopicsFragment = KnowledgeFragment()// 知识
    var  followFragment = FollowFragment()// 关注
    var  growthTutorialFragment = GrowthTutorialNewFragment()// 成长教程
    /**
     * Index of the selected page, read by the search click listener; it starts at 1, so the second
     * page opens first.
     */
    var   currentTab  = 1
    /**
     * Remembers whether page 0 shows a transparent header, so that onPageSelected can reapply the
     * choice when the user returns to page 0.
     */
    var isHomeTrans = true
    override fun observe() {
        super.observe()
        // Other components post a page index here to switch pages; the value should lie in 0..3.
        LiveEventBus
            .get("jumper_communication", Int::class.java)
            .observe(this) { t ->
                binding.viewPager.currentItem = t!!
            }
        LiveEventBus.get<Any>("HOME_REFRENSH_PP").observe(this) {
        }
        // The payload is cast to Boolean and applied at once, even when another page is showing.
        LiveEventBus.get<Any>("HOME_BG_TITLE").observe(this) {
            if(it as Boolean){
                binding.img.background= null
                isHomeTrans = true
            }else{
                binding.img.setBackgroundColor(resources.getColor(R.color.white))
                isHomeTrans = false
            }
        }
    }
    override fun initData() {
        StatusBarUtils.setTranslucentBar( activity?.window,true,false,true)
        StatusBarUtils.replaceStatusBar(binding.statusBar)
        // Positions 0 to 3 are follow, recommend, knowledge and growth tutorial, in the same order
        // as titleString.
        fragmentList = ArrayList()
        fragmentList?.add(followFragment)
        fragmentList?.add(focusTopicsFragments)
        fragmentList?.add(recommendedTopicsFragment)
        fragmentList?.add(growthTutorialFragment)
        // Without an activity the ViewPager gets a null adapter.
        myAdapter = if(activity!=null){
            MyAdapter(childFragmentManager, fragmentList!!, titleString)
        } else null
        binding.viewPager.adapter = myAdapter
        // With four pages, a limit of 3 keeps every page alive whichever page is selected.
        binding.viewPager.offscreenPageLimit = 3
        // Binds after the adapter is set, so the tab layout can read titles from getPageTitle.
        binding.slidingTabLayout.setViewPager(binding.viewPager)
        // The page listener is not registered yet, so the initial page's title sizing is done
        // explicitly here.
        updateTabView(currentTab)
        binding.viewPager.currentItem =currentTab
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                currentTab = position
                updateTabView(position)
                searchVisible(currentTab)
                // Pages 1 to 3 always get a white header; page 0 uses the last HOME_BG_TITLE
                // choice.
                if (currentTab != 0) {
                    binding.img.setBackgroundColor(resources.getColor(R.color.white))
                } else {
                    if (isHomeTrans) {
                        binding.img.background = null
                    } else {
                        binding.img.setBackgroundColor(
                            resources.getColor(R.color.white)
                        )
                    }
                }
            }
        })
        // Page 3 has no branch; searchVisible hides the icon there.
        binding.searchImage.setOnClickListener {
            if (currentTab == 0) {
                //搜索
                NewSearchActivity.start(activity)
            } else if ( currentTab==1)
            {
                NewSearchActivity.start(activity)
            }
            else if (currentTab == 2) {
                activity?.let { searchPage.start(it) }
            }
        }
        binding.slidingTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
            }

            override fun onTabReselect(position: Int) {
            }
        })
    }
    /**
     * INVISIBLE keeps the icon's layout space, so the surrounding views do not shift when the tab
     * changes.
     */
    fun searchVisible(position: Int) {
        when (position) {
            3 -> {
                binding.searchImage.visibility = View.INVISIBLE
            }
            else -> {
                binding.searchImage.visibility = View.VISIBLE
            }
        }
    }
    /**
     * The selected tab gets 18sp and the others 16sp, converted to pixels and applied with
     * COMPLEX_UNIT_PX. For example, position 1 gives tab 1 18sp and tabs 0, 2 and 3 16sp.
     */
    private fun updateTabView(position: Int) {
        val tabCount = binding.slidingTabLayout.tabCount
        for (i in 0 until tabCount) {
            val titleView = binding.slidingTabLayout.getTitleView(i)
            if (i == position) {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Tools.sp2px(context, 18f).toFloat())
            } else {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Tools.sp2px(context, 16f).toFloat())
            }
        }
    }
    /**
     * Returns the prebuilt fragment instances from the list instead of creating new ones per
     * position.
     */
    open class MyAdapter(fragmentActivity: FragmentManager, var fragmentList: List<Fragment>,
                         var titleString: Array<String>) : FragmentPagerAdapter(fragmentActivity) {
        override fun getCount(): Int {
            return fragmentList.size
        }
        override fun getPageTitle(position: Int): CharSequence {
            return titleString[position]
        }
        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }
    }

    /**
     * Becoming visible restores the translucent status bar and posts true; becoming hidden posts
     * false.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogCommon.w("onHiddenChanged",hidden.toString())
        if (!hidden) {
            StatusBarUtils.setTranslucentBar( activity?.window,true,false,true)
            LiveEventBus.get<Boolean>("HOME_DATA_REFRENSH").post(true)
        }else{
            LiveEventBus.get<Boolean>("HOME_DATA_REFRENSH").post(false)
        }

    }

    /**
     * Created on first use; tapping a result opens the info details path with that item's id.
     */
    private val searchAdapter: KnowledgeContentItemAdapter by lazy {
        KnowledgeContentItemAdapter().apply {
            setOnItemClickListener { _, _, position ->
                getItemOrNull(position)?.let {
                    JumpUtils.jump(context,Constant.getFullPath("#/infoDetails"),it.id)
                }
            }
        }
    }
    /**
     * Built only when search is first tapped on page 2. loadData sends just the search key as
     * contentName and does not pass page or pageSize. parseData casts the response straight to a
     * list of KnowledgeContentItem.
     */
    private val searchPage: SearchPager<KnowledgeContentItem> by lazy {
        SearchPager(searchAdapter, dataProvider = object : SearchDataProvider<KnowledgeContentItem> {
            override suspend fun loadData(searchKey: String, page: Int, pageSize: Int): Any? {
                setAdapterEmpty(searchAdapter)
                return HttpRepo.contentCommunityService.selectContentByCategoryId(contentName = searchKey)

            }
            override suspend fun <M> parseData(data: M): List<KnowledgeContentItem> {
                return data as List<KnowledgeContentItem>
            }
        })
    }

}
