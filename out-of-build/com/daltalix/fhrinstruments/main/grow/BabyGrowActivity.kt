/*
 * Shows pregnancy-week growth hints as swipeable pages, one ViewPager2 page per week, each page a
 * RecyclerView whose rows render HTML content in a WebView. initData wires the page adapter and
 * tab titles and asks the view model for data; observe turns each delivered list into PageItems
 * and jumps to the page for the "week" extra. A scroll listener on each page and the lifecycle
 * overrides keep GSYVideoManager in step, pausing playback on page change or pause and releasing
 * it when the playing row leaves the screen or the activity is destroyed.
 */
package com.daltalix.fhrinstruments.main.grow

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.tabs.TabLayoutMediator
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.TypeItemDecoration
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.setGone
import com.daltalix.common.utils.toPx
import com.daltalix.common.web.WebActivity
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityTabTopRecyclerLayoutBinding
import com.daltalix.fhrinstruments.main.bean.BabyGrowInfo
import com.daltalix.fhrinstruments.main.bean.GrowthHintListInfo
import com.daltalix.fhrinstruments.main.grow.holder.RecyclerItemNormalHolder
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * 宝宝生长
 */
@Deprecated("废弃")
class BabyGrowActivity : BaseVMActivity<ActivityTabTopRecyclerLayoutBinding, BabyGrowViewModel>(ActivityTabTopRecyclerLayoutBinding::inflate) {

	companion object {
		@JvmStatic
		fun start(context: Context?, week: Int) {
			// The week goes in the "week" extra; with a null context nothing is started.
			val intent = Intent(context, NewBabyGrowActivity::class.java).putExtra("week", week)
			context?.startActivity(intent)
		}
	}

	private var week: Int = 0

	override fun viewModelClass() = BabyGrowViewModel::class.java

	override fun initData() {
		LogCommon.e("initData", "initData")
		setTopTitle("孕期周变化")
		setToptitleBack(-1)
		week = intent.getIntExtra("week", 0)
		setGone(binding.tabLayout, false)
		// mAdapter is declared further down but is a property initializer, so it already exists
		// when initData runs.
		binding.viewPager.adapter = mAdapter
		TabLayoutMediator(binding.tabLayout, binding.viewPager, true) { tab, position ->
			val pos = mAdapter.data.getOrNull(position)
			// Tabs whose page has no data, or a week of null, show week 0.
			val weeks = pos?.titleItem?.weeks ?: 0
			tab.text = "孕${weeks}周"
		}.attach()
		mViewModel.getGrowthList("1")
		binding.viewPager.registerOnPageChangeCallback(observer)
	}

	override fun observe() {
		super.observe()
		mViewModel.babyGrowData.observe(this) {
			val list = ArrayList<PageItem>()
			it?.forEach { info ->
				val pageItem = PageItem(info)
				// Each page's own inner adapter gets that week's hint list, so pages never share
				// row data.
				pageItem.adapter.setNewInstance(info?.growthHintList?.toMutableList())
				list.add(pageItem)
			}
			mAdapter.setNewInstance(list)

			// Finds the first page whose weeks equals the requested week, e.g. week 12 with weeks
			// [10, 11, 12] selects page 2; page 0 is skipped because the pager already shows it.
			map@ for (pos in (it?.indices ?: IntRange.EMPTY)) {
				val info = it?.get(pos)
				if (week == info?.weeks) {
					if (pos > 0) binding.viewPager.setCurrentItem(pos)
					break@map
				}
			}
		}
	}

	private inner class MyPageAdapter : BaseQuickAdapter<PageItem, BaseViewHolder>(com.daltalix.common.R.layout.recycler_view_layout) {

		/**
		 * Shared by all pages and overwritten on every bind, so the scroll listener reads the
		 * layout manager of the page bound last.
		 */
		var linearLayoutManager: LinearLayoutManager? = null
		var firstVisibleItem: Int = 0
		var lastVisibleItem: Int = 0

		override fun convert(holder: BaseViewHolder, item: PageItem) {
			val recyclerView = holder.itemView as RecyclerView
			val rvUtils = RvUtils.with(context)
			// Recycled page views keep their decoration, so it is added only on the first bind.
			if (recyclerView.itemDecorationCount == 0) rvUtils.itemDecoration(TypeItemDecoration(toPx(10), intArrayOf(0), toPx(10), toPx(30)))
			rvUtils.adapter(item.adapter).into(recyclerView)

			linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
			// Removing first keeps one listener per RecyclerView when a page view is bound again.
			recyclerView.removeOnScrollListener(scrollListener)
			recyclerView.addOnScrollListener(scrollListener)
		}

		var scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				firstVisibleItem = linearLayoutManager?.findFirstVisibleItemPosition() ?: 0
				lastVisibleItem = linearLayoutManager?.findLastVisibleItemPosition() ?: 0
				//大于等于0说明有播放
				if (GSYVideoManager.instance().playPosition >= 0) {
					//当前播放的位置

					val position = GSYVideoManager.instance().playPosition
					//对应的播放列表TAG
					if (GSYVideoManager.instance().playTag == RecyclerItemNormalHolder.TAG && (position < firstVisibleItem || position > lastVisibleItem)) {
						//如果滑出去了上面和下面
						//是否全屏
						if (!GSYVideoManager.isFullState(this@BabyGrowActivity)) {
							GSYVideoManager.releaseAllVideos()
							// Rebinding the current page redraws its rows without the released
							// player.
							notifyItemChanged(binding.viewPager.currentItem)
						}

					}

				}
			}
		}
	}

	/**
	 * The default argument gives every page a fresh MyAdapter.
	 */
	private data class PageItem(var titleItem: BabyGrowInfo, var adapter: MyAdapter = MyAdapter())

	private class MyAdapter : BaseQuickAdapter<GrowthHintListInfo, BaseViewHolder>(R.layout.item_baby_grow_layout) {
		@SuppressLint("SetJavaScriptEnabled")
		override fun convert(holder: BaseViewHolder, item: GrowthHintListInfo) {
			LogCommon.d("MyAdapter", "MyAdapter")
			holder.setText(R.id.tv_title, item.title ?: "")
			val webView = holder.getView<WebView>(R.id.web_view)
			val tempUrl =
				"<html>\n" + "<head>\n" + "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/quillEditor.css\" />\n</head>\n" + "<body>\n" + item.content + "\n</body>\n</html>"
			LogCommon.d("tempUrl", tempUrl)

			webView.settings.javaScriptEnabled = true
			initWebView(webView)
			webView.loadDataWithBaseURL("", tempUrl, "text/html", "UTF-8", "")
		}

		@SuppressLint("SetJavaScriptEnabled")
		fun initWebView(webView: WebView) {
			val webSettings: WebSettings = webView.settings
			webSettings.javaScriptEnabled = true
			webSettings.domStorageEnabled = true
			webView.webViewClient = object : WebViewClient() {
				override fun onPageStarted(webView: WebView?, s: String?, bitmap: Bitmap?) {
					super.onPageStarted(webView, s, bitmap)
				}

				override fun onPageFinished(view: WebView, url: String) {
					super.onPageFinished(view, url)
				}

				// 页面内链接交给 WebActivity 打开
				override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
					// Returning true stops the WebView itself from navigating, so the row keeps
					// its content.
					WebActivity.start(context, url)
					return true
				}

				override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {

				}
			}
		}
	}

	override fun onBackPressed() {
		// True means the call left window fullscreen, and the back press is consumed.
		if (GSYVideoManager.backFromWindowFull(this)) {
			return
		}
		super.onBackPressed()
	}

	override fun onPause() {
		super.onPause()
		GSYVideoManager.onPause()
	}

	override fun onResume() {
		super.onResume()
		GSYVideoManager.onResume(false)
	}

	override fun onDestroy() {
		super.onDestroy()
		// Unregistered here to match the registration in initData.
		binding.viewPager.unregisterOnPageChangeCallback(observer)
		GSYVideoManager.releaseAllVideos()
	}

	private val mAdapter = MyPageAdapter()
	var observer: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
		override fun onPageSelected(position: Int) {
			// Switching to any page pauses whatever video is playing.
			GSYVideoManager.onPause()
		}
	}

}
