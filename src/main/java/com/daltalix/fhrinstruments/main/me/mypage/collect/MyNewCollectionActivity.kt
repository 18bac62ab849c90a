/*
 * Shows the user's saved items as two swipeable tabs, articles and videos, each a fragment inside
 * a ViewPager with a sliding tab strip above it. start opens the screen. initViewVB sets up the
 * title bar, then initDataVB fills titles and fragmentList in the same order and passes both to
 * MyAdapter. MyAdapter serves the page count, the tab titles and the fragments by position.
 */
package com.daltalix.fhrinstruments.main.me.mypage.collect

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.fhrinstruments.contentcommunity.viewmodel.ContentCommunityViewModel
import com.daltalix.fhrinstruments.databinding.ActivityNewMyCollectionBinding

/**
 * 我的收藏
 */
class MyNewCollectionActivity :
    BaseNewVMActivity<ActivityNewMyCollectionBinding, ContentCommunityViewModel>(
        ActivityNewMyCollectionBinding::inflate
    ) {

    /**
     * Assigned only in initDataVB and stays null before that runs.
     */
    private var myAdapter: MyAdapter? = null

    /**
     * Kept parallel to titles: index 0 is the article tab and index 1 is the video tab.
     */
    private var fragmentList: MutableList<Fragment>? = ArrayList()
    private val titles: MutableList<String> = ArrayList()

    companion object {
        @JvmStatic
        fun start(context: Context?, id: String) {
            // With a null context the safe call skips the launch and nothing happens.
            context?.startActivity(
                Intent(
                    context,
                    MyNewCollectionActivity::class.java
                ).putExtra("id", id)
            )
        }
    }

    override fun ActivityNewMyCollectionBinding.initViewVB() {
        setTopTitle("我的收藏")
        setToptitleBack(-1)
    }

    override fun ActivityNewMyCollectionBinding.initDataVB() {
        val id = intent.getStringExtra("id")

        titles.add("文章")
        titles.add("视频")
        emptyViewLayout.linear.visibility = View.GONE

        //内容列表
        val fragment1 = MyContentCollectionFragment()
        val bundle = Bundle()
        fragment1.arguments = bundle
        fragmentList?.add(fragment1)

        //视频列表
        val fragment2 = MyContentCollectionVideoFragment()
        fragmentList?.add(fragment2)


        // The shown code never sets fragmentList to null, so the non-null assertion holds here.
        myAdapter = MyAdapter(
            supportFragmentManager,
            fragmentList!!,
            titles.toTypedArray()
        )
        viewPager.setAdapter(myAdapter)
        // There are only two pages, so any limit of 1 or more keeps both fragments alive while the
        // user swipes.
        viewPager.setOffscreenPageLimit(3)
        // The tab strip reads page titles from the adapter, so this call has to come after
        // setAdapter.
        slidingTabLayout.setViewPager(viewPager)
    }


    override fun viewModelClass(): Class<ContentCommunityViewModel> = ContentCommunityViewModel::class.java

    /**
     * getPageTitle indexes titleString with the same position used for fragmentList, so a title
     * array shorter than the fragment list would throw.
     */
    open class MyAdapter(
        fragmentActivity: FragmentManager,
        var fragmentList: List<Fragment>,
        var titleString: Array<String>
    ) :
        FragmentPagerAdapter(fragmentActivity) {
        override fun getCount(): Int {
            return fragmentList.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titleString[position]
        }

        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }
    }
}
