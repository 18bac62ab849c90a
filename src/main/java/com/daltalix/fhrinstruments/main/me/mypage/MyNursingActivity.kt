/*
 * Shows three tabs of service records, with each tab a page in a ViewPager2 that holds its own
 * swipe-refresh list. initViewVB builds one MyAdapter per tab title and hands the adapters to
 * HistoryAdapter. observe then ties each entry of the view model's dataList to the adapter at the
 * same index, so the two lists must keep the same order and length. Records are requested with
 * pageMoveHomeServiceRecord using page index plus one: on first load, on resume and on pull to
 * refresh. A separate count request chooses between an empty-state picture and the pager.
 */
package com.daltalix.fhrinstruments.main.me.mypage

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.daltalix.common.base.pregnancyInfoaop.BaseNewVMPregnancyActivity
import com.daltalix.common.databinding.EmptyLayoutBinding
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.StopRefresh
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityMyNursingBinding
import com.daltalix.fhrinstruments.main.bean.TabTitleBean
import com.daltalix.fhrinstruments.shoppingmall.bean.PageMoveHomeServiceRecordResultBean
import com.daltalix.fhrinstruments.shoppingmall.viewmodel.MyCommonModel

class MyNursingActivity : BaseNewVMPregnancyActivity<ActivityMyNursingBinding, MyCommonModel>(ActivityMyNursingBinding::inflate) {
    private val titles = ArrayList<CustomTabEntity>()
    /**
     * Filled in initViewVB and read by index in observe, so adapter i shows record type i + 1.
     */
    private var myAdapterList = ArrayList<MyAdapter>()

    override fun viewModelClass(): Class<MyCommonModel> {
        return MyCommonModel::class.java
    }

    override fun ActivityMyNursingBinding.initDataVB() {
        // Record types are numbered 1..3, one per tab
        for (i in 0 until 3) {
            // The callback is empty because results arrive through the dataList live data observed
            // in observe.
            mViewModel.pageMoveHomeServiceRecord(i + 1) {
            }
        }
    }

    /**
     * Asks for the total count. A null or non-positive count hides clVp and shows nestedScrollView
     * with an image. Any count above zero does the reverse, so a count of 0 shows the image and 4
     * shows the pager.
     */
    fun ActivityMyNursingBinding.initDataVB22() {
        mViewModel.moveHomeServiceCount {
            if ((it ?: 0) <= 0) {
                nestedScrollView.visibility = View.VISIBLE
                clVp.visibility = View.GONE
                // The bitmap is loaded into a CustomTarget and set on preImage by hand in
                // onResourceReady. onLoadCleared does nothing, so the image stays as it was.
                Glide.with(this@MyNursingActivity).asBitmap().load(R.mipmap.ic_nursing_list_empty).into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        preImage.setImageBitmap(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }
                })
            } else {
                nestedScrollView.visibility = View.GONE
                clVp.visibility = View.VISIBLE

            }

        }

    }


    override fun observe() {
        super.observe()
        // Each dataList entry is matched to the adapter at the same position, so dataList[1] fills
        // the second tab.
        mViewModel.dataList.forEachIndexed { index, liveData ->
            liveData.observe(this) {
                // setNewInstance replaces the adapter's whole list, and a null value reaches it as
                // null through the safe call.
                myAdapterList[index]?.setNewInstance(it?.toMutableList())
            }
        }
        // Runs after the list observers are attached, and it only switches which container is
        // visible.
        binding.initDataVB22()

    }

    override fun ActivityMyNursingBinding.initViewVB() {
        setTopTitle("\u62a4\u7406\u8bb0\u5f55")
        setToptitleBack(getColorExt(R.color.white))
        titles.add(TabTitleBean("\u5988\u5988\u67e5\u623f\u8bc4\u4f30\u8bb0\u5f55"))
        titles.add(TabTitleBean("\u5b9d\u5b9d\u67e5\u623f\u8bc4\u4f30\u8bb0\u5f55"))
        titles.add(TabTitleBean("\u5b9d\u5b9d\u65e5\u5e38\u62a4\u7406\u8bb0\u5f55"))
        titles.forEach {
            // Each adapter keeps its tab title and prints it on every row it binds.
            val myAdapter = MyAdapter(it.tabTitle)
            myAdapterList.add(myAdapter)
            myAdapter.setOnItemClickListener { adapter, view, position ->
                if (adapter is MyAdapter) {
                    val item = adapter.getItem(position)
                    // Opens the detail screen for the id of the tapped record.
                    MyNursingDetailActivity.start(this@MyNursingActivity, item.id)
                }
            }
        }
        viewPager.adapter = HistoryAdapter(myAdapterList)
        // With a limit of 3, all three pages stay bound, so every list keeps its adapter and
        // scroll state while the user switches tabs.
        viewPager.offscreenPageLimit = 3
        slidingTabLayout.setTabData(titles)
        slidingTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // A tab click moves the pager, and pageChangeListener moves the tab back, which
                // keeps the two in step both ways.
                viewPager.currentItem = position
            }

            override fun onTabReselect(position: Int) {
            }
        })
        viewPager.registerOnPageChangeCallback(pageChangeListener)

    }

    override fun onResume() {
        super.onResume()
        // Refreshes only the visible tab, so currentItem 2 requests record type 3.
        mViewModel.pageMoveHomeServiceRecord(binding.viewPager.currentItem + 1) {

        }

    }


    val pageChangeListener: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            binding.slidingTabLayout.setCurrentTab(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    /**
     * Binds page position n to list[n]. Each page gets its own RecyclerView, refresh handling and
     * empty view.
     */
    private inner class HistoryAdapter(
        var list: List<BaseQuickAdapter<*, *>> = listOf()
    ) : RecyclerView.Adapter<HistoryViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                com.daltalix.im.R.layout.item_common_refhresh_recycler_layout, parent, false
            )
            return HistoryViewHolder(view)
        }

        override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
            holder.recyclerView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            RvUtils.with(holder.recyclerView.context)
                .adapter(list[position])
                .into(holder.recyclerView)
            // A new empty view is inflated on each bind because one view instance can have only
            // one parent.
            list[position].setEmptyView(getNewEmptyView(holder.recyclerView.context))
            holder.swipeRefresh.setColorSchemeColors(Color.parseColor("#fffa4d93"))
            holder.swipeRefresh.setOnRefreshListener {
                // bindingAdapterPosition + 1 picks the record type of this page. The spinner is
                // stopped only inside the request callback.
                mViewModel.pageMoveHomeServiceRecord(holder.bindingAdapterPosition + 1) {
                    holder.swipeRefresh.StopRefresh()
                }
            }

        }

        override fun getItemCount(): Int {
            return list.size
        }

        private fun getNewEmptyView(context: Context): View {
            return EmptyLayoutBinding.inflate(
                LayoutInflater.from(context)
            ).root
        }
    }

    private class HistoryViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Both ids must exist in the inflated item layout; findViewById looks them up once per
         * holder.
         */
        val swipeRefresh: SwipeRefreshLayout = view.findViewById(R.id.swipe_refresh)
        val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view)

    }

    private class MyAdapter(var title: String) :
        BaseQuickAdapter<PageMoveHomeServiceRecordResultBean, BaseViewHolder>(
            R.layout.item_my_nursing_layout
        ),
        LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: PageMoveHomeServiceRecordResultBean) {
            holder.setText(
                R.id.tv_title,
                title
            )
            // Keeps only the text before the first space of createTime. A value with no space is
            // shown whole, and a null value passes null to setText.
            holder.setText(R.id.tv_time, item.createTime?.split(" ")?.get(0))
            holder.setText(R.id.tv_save_user, item.createName)
            // Statuses 1 and 2 share one background and status 3 uses the other. Any other status
            // sets neither the text nor the background.
            when (item.status) {
                1 -> {
                    holder.setText(R.id.tv_state, "\u5f85\u5b8c\u5584")
                    holder.setBackgroundResource(R.id.tv_state, R.mipmap.ic_daily_select_true)
                }

                2 -> {
                    holder.setText(R.id.tv_state, "\u5f85\u786e\u8ba4")
                    holder.setBackgroundResource(R.id.tv_state, R.mipmap.ic_daily_select_true)
                }

                3 -> {
                    holder.setText(R.id.tv_state, "\u5df2\u5b8c\u6210")
                    holder.setBackgroundResource(R.id.tv_state, R.mipmap.ic_daily_select_false)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            val starter = Intent(context, MyNursingActivity::class.java)
            context?.startActivity(starter)
        }
    }
}
