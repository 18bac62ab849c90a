/*
 * Shows a two-tab pager of the user's collected items. The caller passes an id through start();
 * initDataVB then builds one fragment per tab title and gives both lists to MyAdapter. The
 * ViewPager gets its pages from the adapter, and the sliding tab layout follows that pager. Titles
 * and fragments are matched by position, so both lists must stay the same length and in the same
 * order.
 */
package com.daltalix.fhrinstruments.main.me.mypage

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
import com.daltalix.fhrinstruments.homehealth.newbaby.NewBabyDatahistoryFragment

class MyNewCollectionActivity : BaseNewVMActivity<ActivityNewMyCollectionBinding, ContentCommunityViewModel>(ActivityNewMyCollectionBinding::inflate) {

    private var myAdapter: MyAdapter? = null
    var newBabyDatahistoryFragment: NewBabyDatahistoryFragment? = null
    private var fragmentList: MutableList<Fragment>? = ArrayList()
    private val titles: MutableList<String> = ArrayList()

    companion object {
        @JvmStatic
        fun start(context: Context?, id: String) {
            // The id is stored under the key "id", which initDataVB reads back. A null context
            // means nothing is launched, because startActivity is only called through a safe call.
            val intent = Intent(context, MyNewCollectionActivity::class.java).putExtra("id", id)
            context?.startActivity(intent)
        }
    }

    override fun ActivityNewMyCollectionBinding.initViewVB() {
        setTopTitle("我的收藏")
        setToptitleBack(-1)
    }

    override fun ActivityNewMyCollectionBinding.initDataVB() {
        // A missing extra becomes an empty string. It is passed on as "searchUserId" to the first
        // tab only.
        val id: String = intent.getStringExtra("id") ?: ""
        // The order here matches the order fragments are added below: the first title belongs to
        // MyDnyCollectionFragment and the second to MyContentCollectionFragment.
        titles.add("动态")
        titles.add("文章")
        emptyViewLayout.linear.visibility = View.GONE
        val commentCollectionFragment = MyDnyCollectionFragment()
        val bundle = Bundle()
        bundle.putString("searchUserId", id)
        commentCollectionFragment.setArguments(bundle)
        fragmentList?.add(commentCollectionFragment)

        val csFragment = MyContentCollectionFragment()
        val csBundle = Bundle()
        // The second tab gets an empty Bundle, so it receives no user id.
        csFragment.setArguments(csBundle)
        fragmentList?.add(csFragment)

        myAdapter=MyAdapter(getSupportFragmentManager(), fragmentList!!, titles.toTypedArray())
        viewPager.adapter=myAdapter
        // The limit of 3 is above the two pages, so neither tab is destroyed once it has been
        // created.
        viewPager.offscreenPageLimit = 3;
        // The tab layout reads its tabs and titles from the adapter set just above.
        slidingTabLayout.setViewPager(viewPager)
    }

    /**
     * Serves fragments that were built ahead of time rather than creating them. getItem returns
     * the same stored instance for a position every time.
     */
    open class MyAdapter : FragmentPagerAdapter {
        var fragmentList: List<Fragment>
        var titleString: Array<String>

        constructor(
            fragmentActivity: FragmentManager,
            fragmentList: List<Fragment>,
            titleString: Array<String>
        ) : super(fragmentActivity) {
            this.fragmentList = fragmentList
            this.titleString = titleString
        }

        override fun getCount(): Int {
            return fragmentList.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            // Indexed by the same position as fragmentList, so a title array shorter than the
            // fragment list would throw here.
            return titleString[position]
        }

        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }
    }

    override fun viewModelClass(): Class<ContentCommunityViewModel> {
        return ContentCommunityViewModel::class.java
    }
}
