/*
 * Shows the user's appraisal screen: a header with the user's nickname, level, points and avatar,
 * above a two-tab pager of MyCommonFragment pages. initData builds the pager, wires the tab strip
 * to it and asks the view model for the user's points data. observe() repaints the header each
 * time that data arrives. It also re-requests the data whenever a "refresh_appraise_score" event
 * is posted on LiveEventBus. The exchange button opens a mall page through JumpUtils.
 */
package com.daltalix.fhrinstruments.main.me

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.utils.ClickUtils
import com.daltalix.common.utils.Constant
import com.daltalix.fhrinstruments.databinding.ActivityMyCommonBinding
import com.daltalix.fhrinstruments.main.utils.JumpUtils
import com.daltalix.fhrinstruments.shoppingmall.adapter.MyOrderAdapter
import com.daltalix.fhrinstruments.shoppingmall.viewmodel.MyCommonModel

class MyCommonActivity : BaseVMActivity<ActivityMyCommonBinding, MyCommonModel>(ActivityMyCommonBinding::inflate) {


    lateinit var adapterList: List<MyOrderAdapter>
    var currentTab = 0

    lateinit var myAdapter: MyAdapter


    var titleString = arrayOf(
        "待评价",
        "已评价"
    )

    /**
     * Its size sets the pager's offscreen limit in initData, so it should have one entry per title
     * in titleString.
     */
    var integerList: List<Int> = listOf(0, 1)

    private val itemClickListener = object : OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        }
    }

    private val loadMoreListener: (Int) -> Unit = { i -> }

    override fun viewModelClass(): Class<MyCommonModel> {
        return MyCommonModel::class.java;
    }

    override fun observe() {
        super.observe()
        // Runs on every emission, so each re-fetch repaints the whole header; a null grade or
        // point total is shown as 0, and the placeholder avatar is shown until the image loads.
        mViewModel.userIntegralLiveData.observe(this){
            binding.tvTitle.text = it.nickName
            binding.tvLevel.text = "等级：LV" + (it.grade ?: 0)
            binding.tvAcpuntPoint.text = "积分：" + (it.accountPoint ?: 0)
            Glide.with(this).load(it.imageUrl)
                .placeholder(com.daltalix.common.R.mipmap.icon_base_user_pic)
                .centerCrop()
                .into(binding.superImg)
        }
        // The Boolean payload is ignored: any post on this key triggers a fresh fetch, and the
        // observer is bound to this activity's lifecycle.
        LiveEventBus.get<Boolean>("refresh_appraise_score").observe(this,
            { t -> mViewModel.getUserIntegral() })
    }




    override fun initData() {

        setTopTitle("我的评价")
        setToptitleBack(resources.getColor(com.daltalix.fhrinstruments.R.color.white))

        myAdapter = MyAdapter(supportFragmentManager, titleString)
        // With two pages and a limit of 2, both tab fragments stay alive while the user swipes
        // between them.
        binding.viewPager.offscreenPageLimit = integerList.size
        binding.viewPager.adapter = myAdapter
        // The adapter must be set before this call, because the tab strip takes its tabs and
        // titles from the pager's adapter.
        binding.slidingTabLayout.setViewPager(binding.viewPager)

        mViewModel.getUserIntegral()


        binding.tvExchange.setOnClickListener {
            // A click that isFastClick flags as too quick is dropped, so a double tap does not
            // open the mall page twice.
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            JumpUtils.jump(this@MyCommonActivity,
                Constant.getFullPath("#/exchangeMall?url=url&token=token&isActive=&color=1"))
        }

    }


    // Forwards load-more events to the listener together with the tab type.
    private class LoadMoreCallback(val type: Int, val listener: (Int) -> Unit) : OnLoadMoreListener {

        override fun onLoadMore() {
            onLoadMore(type)
        }

        fun onLoadMore(type: Int) {
            listener.invoke(type)
        }
    }


    /**
     * FragmentPagerAdapter calls getItem only when no fragment exists yet for a position, so each
     * tab's fragment is built once and then reused.
     */
    open class MyAdapter(fragmentActivity: FragmentManager, titleString: Array<String>) :
        FragmentPagerAdapter(fragmentActivity) {

        var titleString = titleString

        override fun getCount(): Int {
            return titleString.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titleString[position]
        }

        override fun getItem(position: Int): Fragment {
            val fragment = MyCommonFragment()
            val bundle = Bundle()
            // The tab index, 0 or 1, travels to the fragment under the key "position" and matches
            // the index of its title.
            bundle.putInt("position", position)
            fragment.arguments = bundle
            return fragment
        }
    }



    companion object {
        @JvmStatic
        fun start(context: Context?) {
            // No extras are passed; the screen loads all of its data itself in initData.
            val starter = Intent(context, MyCommonActivity::class.java)
            context?.startActivity(starter)
        }
    }
}
