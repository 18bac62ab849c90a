package com.daltalix.fhrinstruments.contentcommunity.fragment

import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseVMFragment
import com.daltalix.common.utils.LinearLayoutItemDecoration
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.toPx
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.contentcommunity.activity.TopicDetailsActivity
import com.daltalix.fhrinstruments.contentcommunity.activity.TopicSquareActivity
import com.daltalix.fhrinstruments.contentcommunity.adapter.FocusTopicsSquareAdapter
import com.daltalix.fhrinstruments.contentcommunity.bean.DynamicsInfo
import com.daltalix.fhrinstruments.contentcommunity.bean.DynamicsList
import com.daltalix.fhrinstruments.contentcommunity.bean.SaveUserCollection
import com.daltalix.fhrinstruments.contentcommunity.bean.SaveUserLike
import com.daltalix.fhrinstruments.contentcommunity.bean.TopicContent
import com.daltalix.fhrinstruments.contentcommunity.bean.TopicSquare
import com.daltalix.fhrinstruments.contentcommunity.viewmodel.ContentCommunityViewModel
import com.daltalix.fhrinstruments.databinding.FragmentFocusTopicsBinding
import kotlin.math.abs

class FocusTopicsFragment :
    BaseVMFragment<FragmentFocusTopicsBinding, ContentCommunityViewModel>(FragmentFocusTopicsBinding::inflate) {

    var titleString = arrayOf(
        "推荐",
        "关注"
    )


    override fun viewModelClass(): Class<ContentCommunityViewModel> {
        return ContentCommunityViewModel::class.java
    }

    var myAdapter: MyAdapter? = null
    var fragmentList: MutableList<Fragment>? = null
    var focusTopicsSquareAdapter: FocusTopicsSquareAdapter? = null
    var topicSquareList: MutableList<TopicSquare>? = null
    var topicContentList: MutableList<TopicContent>? = null
    var data: DynamicsInfo? = null
    var currentTab = 0 //推荐,关注
    var saveUserLike: SaveUserLike? = null
    var saveUserCollection: SaveUserCollection? = null
    var position = 0
    var collectionPosition = 0
    var loadData = false            //初始化加载数据

    private fun initListener() {
        StatusBarUtils.replaceStatusBar(binding.statusBar)
    }

    override fun observe() {
        super.observe()
        mViewModel.dynamicsInfoLiveData.observe(this@FocusTopicsFragment) {
        }

        mViewModel.topicSquareHeadListData.observe(this@FocusTopicsFragment, object : Observer<List<TopicSquare>>{
            override fun onChanged(t: List<TopicSquare>?) {
                if (!t.isNullOrEmpty()) {
                    topicSquareList = t as MutableList<TopicSquare>
                }
                val bean = TopicSquare()
                bean.type = 0
                topicSquareList?.add(bean)
                focusTopicsSquareAdapter?.setNewInstance(topicSquareList)
            }

        })


        mViewModel.getFollowUnreadStatusData.observe(this,object :Observer<Int>{
            override fun onChanged(t: Int?) {
                if (t == 1) {
                    binding.slidingTabLayout.showMsg(1,0)
                }
            }

        })


    }

    private fun refreshData() {
        val dynamicsList = DynamicsList()
        dynamicsList.isRecommend = 1
        mViewModel.getDynamicsList(dynamicsList)
        mViewModel.getData()
        mViewModel.getFollowUnreadStatus(AccountHelper.userId)



    }


    override fun initData() {

        topicSquareList = ArrayList()
        topicContentList = ArrayList()
        fragmentList = ArrayList()
        fragmentList!!.add(FocusTopicsFragments())
        fragmentList!!.add(FollowFragment())
        myAdapter = if (activity != null) {
            MyAdapter(childFragmentManager, fragmentList!!,titleString)
        } else null
        binding.viewPager.adapter = myAdapter
        binding.viewPager.offscreenPageLimit = 3
        binding.slidingTabLayout.setViewPager(binding.viewPager)

        binding.viewPager.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                currentTab = position
                if (currentTab == 1) {
                    binding.slidingTabLayout.hideMsg(1)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })


        //相关话题
        focusTopicsSquareAdapter = FocusTopicsSquareAdapter()
        focusTopicsSquareAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.superImageView ->{
                    val topic = adapter.data[position] as? TopicSquare
                    activity?.let { TopicDetailsActivity.start(it, topic?.id) }

                }
                R.id.topicSquareCl -> {
                    activity?.let { TopicSquareActivity.start(it) }
                }
            }

        }

        RvUtils
            .with(context)
            .oriention(RecyclerView.HORIZONTAL)
            .itemDecoration(
                LinearLayoutItemDecoration(10.toPx(), true, false)
            ).adapter(focusTopicsSquareAdapter)
            .into(binding.topicRecyclerView)


        initListener()
        if (!loadData) {
            refreshData()
            loadData = true
        }



        // Show the filler view under the tabs once the app bar has scrolled past 84dp
        binding.appbar.addOnOffsetChangedListener(object :AppBarLayout.OnOffsetChangedListener{
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                Log.e("addOnOffset","${verticalOffset}")
                val top = 84.toPx()
                if (top <= abs(verticalOffset)) {
                    with(binding.viewRes) {
                        visibility = View.VISIBLE
                        val layoutParams = this.layoutParams
                        layoutParams.height = abs(verticalOffset) - top
                        this.layoutParams = layoutParams
                    }

                } else {
                    binding.viewRes.visibility = View.GONE
                }


            }

        })

    }




    private fun updateTabView(position: Int) {
        val tabCount = binding.slidingTabLayout.tabCount

// 遍历设置所有 TabView 的文字大小
        for (i in 0 until tabCount) {
            val tabView: TextView = binding.slidingTabLayout.getTitleView(i)
            if (i == position) {
                tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Tools.sp2px(context, 18F).toFloat())
            } else {
                tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Tools.sp2px(context, 16F).toFloat())
            }

        }


    }

    open class MyAdapter(
        fragmentActivity: FragmentManager,
        var fragmentList: List<Fragment>,
        var titleString: Array<String>
    ) :
        FragmentPagerAdapter(fragmentActivity) {

        override fun getCount(): Int = fragmentList.size
        override fun getPageTitle(position: Int): CharSequence? {
            return titleString[position]

        }

        override fun getItem(position: Int): Fragment = fragmentList[position]


    }


}
