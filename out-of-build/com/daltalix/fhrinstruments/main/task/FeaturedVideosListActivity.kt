/*
 * Shows featured videos in a two-column grid and plays the tapped one in VideoPlayActivity.
 * onResume reads featuredVideosData from HomePageViewModel. The featuredVideosLiveData observer
 * copies home_media into membershipcourses and replaces the adapter's list. initData sets up the
 * grid with R.dimen.dp10 spacing, then attaches the lazily created adapter and the click listener.
 */
package com.daltalix.fhrinstruments.main.task

import android.content.Context
import android.content.Intent
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.player.VideoPlayActivity
import com.daltalix.common.utils.ClickUtils
import com.daltalix.common.utils.RvUtils
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityFeaturedVideosListBinding
import com.daltalix.fhrinstruments.homehealth.weight.utils.GridItemDecoration
import com.daltalix.fhrinstruments.main.bean.MainPageVideo
import com.daltalix.fhrinstruments.main.mainpage.HomePageViewModel
import com.daltalix.fhrinstruments.main.mainpage.MainVideoAdapter

class FeaturedVideosListActivity:BaseVMActivity<ActivityFeaturedVideosListBinding, HomePageViewModel>(ActivityFeaturedVideosListBinding::inflate) {
    var membershipcourses: List<MainPageVideo>? = null
    override fun viewModelClass(): Class<HomePageViewModel> {
       return HomePageViewModel::class.java
    }

    override fun observe() {
        super.observe()
        mViewModel.featuredVideosLiveData.observe(this) {
            // A null emission or a missing home_media leaves membershipcourses null, and the
            // adapter then receives a null list.
            membershipcourses =it?.home_media?.toMutableList()
            excellentCourseAdapter.setNewInstance(membershipcourses?.toMutableList())
        }

    }
    override fun onResume() {
        super.onResume()
        // The value read here is discarded, so only whatever the getter does when it is read has
        // any effect.
        mViewModel.featuredVideosData
    }
    override fun initData() {
        setTopTitle("精选视频")
        setToptitleBack(resources.getColor(R.color.white))
        val dpUtils = RvUtils.with(this)
        // The decoration is registered on the same RvUtils builder before gridLayout, adapter and
        // into are chained below.
        dpUtils.itemDecoration(
            GridItemDecoration
                .Builder(this)
                .setHorizontalSpan(R.dimen.dp10)
                .setVerticalSpan(R.dimen.dp10)
                .setShowLastLine(false)
                .build()
        )
        dpUtils.gridLayout(2).adapter(excellentCourseAdapter).into(binding.recyclerView)
        excellentCourseAdapter.setOnItemClickListener { adapter, view, i ->
            if (ClickUtils.isFastClick()) {
                return@setOnItemClickListener
            }
            // The adapter's typed data is indexed directly, so item is a MainPageVideo without a
            // cast. Its contentUrl and imageUrl are what the player receives.
            val item = excellentCourseAdapter.data[i]
            VideoPlayActivity.start(this, item.contentUrl,item.imageUrl)
        }
    }
    companion object {
        @JvmStatic
        fun start(context: Context?) {
            val intent = Intent(context, FeaturedVideosListActivity::class.java)
            // With a null context the intent is built but no activity is launched.
            context?.startActivity(intent)
        }
    }
    private val excellentCourseAdapter: MainVideoAdapter by lazy { MainVideoAdapter() }
}
