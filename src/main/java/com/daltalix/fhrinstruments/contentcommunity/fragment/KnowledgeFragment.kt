/*
 * Shows pregnancy knowledge categories as swipeable tabs. initData asks the view model for every
 * category, and observe() then builds the page set from the list it returns. In that step the
 * first category is marked selected and its id kept, the labels go to knowledgeLabelAdapter, and
 * each category gets one KnowledgeItemFragment that receives the category id as its "id" argument.
 * MyAdapter serves these pages to the ViewPager, and the sliding tab layout is bound to the pager
 * after the adapter is set.
 */
package com.daltalix.fhrinstruments.contentcommunity.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.daltalix.common.base.BaseVMFragment
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.fhrinstruments.contentcommunity.adapter.KnowledgeLabelAdapter
import com.daltalix.fhrinstruments.contentcommunity.bean.KnowledgeContent
import com.daltalix.fhrinstruments.contentcommunity.bean.KnowledgeLabel
import com.daltalix.fhrinstruments.contentcommunity.viewmodel.ContentCommunityViewModel
import com.daltalix.fhrinstruments.databinding.FragmentKnowledgeViewpageBinding

class KnowledgeFragment :
    BaseVMFragment<FragmentKnowledgeViewpageBinding, ContentCommunityViewModel>(
        FragmentKnowledgeViewpageBinding::inflate
    ) {

    var knowledgeContentList: List<KnowledgeContent>? = null
    var categoryId: String? = null
    var selectPosition: Int = 0

    val knowledgeLabelAdapter by lazy {
        KnowledgeLabelAdapter()
    }
    var myAdapter: MyAdapter? = null

    override fun initData() {
        knowledgeContentList = mutableListOf()
        //获取全部的孕产类目
        mViewModel.getAllCategoryContentForApp()
        StatusBarUtils.replaceStatusBar(binding.statusBar)
    }

    override fun viewModelClass(): Class<ContentCommunityViewModel> {
        return ContentCommunityViewModel::class.java
    }

    override fun observe() {
        super.observe()
        // A null or empty category list returns early, so the pager keeps whatever adapter it
        // already had.
        mViewModel.allCategoryContentForAppData.observe(this){
            if (it == null) return@observe
            if (it.isEmpty()) return@observe
            it[0].select = true
            categoryId = it[0].id
            knowledgeLabelAdapter.setNewInstance(it.toMutableList())

            // The fragments are built in the same order as the categories, so page n and tab title
            // n describe the same category.
            val fragmentList = ArrayList<Fragment>()
            for (item in it) {
                val contentItemFragment = KnowledgeItemFragment()
                val data = Bundle()
                data.putString("id", item.id)
                contentItemFragment.arguments = data
                fragmentList.add(contentItemFragment)
            }

            //设置fragment和标题栏的适配器
            var adapter: MyAdapter? = null

            // The host activity is matched by its fully qualified class name, and a null activity
            // counts as no match. Any other host gets the parent fragmentManager, and the status
            // bar and viewRe are hidden.
            if ((activity?.javaClass?.name ?: "") == "com.daltalix.fhrinstruments.main.MainActivity") {
                adapter = if (childFragmentManager != null) MyAdapter(childFragmentManager, fragmentList, it) else null
            }else{
                adapter = fragmentManager?.let { manager -> MyAdapter(manager, fragmentList, it) }
                binding.statusBar.visibility = View.GONE
                binding.viewRe.visibility = View.GONE
            }

            //关联适配器
            myAdapter = adapter
            // Together with offscreenPageLimit 3, this keeps up to three pages on each side of the
            // current one alive. For example, pages 0 to 3 stay created while page 0 is shown.
            binding.viewPager.adapter = myAdapter
            //设置需要显示的子页面个数
            binding.viewPager.offscreenPageLimit = 3

            //关联viewpager
            binding.slidingTabLayout.setViewPager(binding.viewPager)
        }
    }

    /**
     * Pages through a fixed fragment list. getCount uses fragmentList, while titles index
     * titleString, so both lists must be the same length and in the same order.
     */
    class MyAdapter(
        fragmentActivity: FragmentManager,
        var fragmentList: List<Fragment>,
        var titleString: List<KnowledgeLabel>
    ) :
        FragmentPagerAdapter(fragmentActivity) {


        override fun getCount(): Int {
            return fragmentList.size
        }

        override fun getItem(position: Int): Fragment {
            return fragmentList.get(position)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // A label with a null name shows as an empty tab title.
            return titleString.get(position).name ?: ""
        }

    }

}
