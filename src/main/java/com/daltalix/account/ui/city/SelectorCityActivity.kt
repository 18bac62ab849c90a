/*
 * Shows a sectioned city list, posts the picked city name on the "selectCity" event bus and
 * closes. The view model loads the list in the background, and observe() passes it to both the
 * adapter and the section decoration. The side index bar scrolls to the first row of the touched
 * section. A location lookup fills the adapter's location row and runs again when a result with
 * request code 101 comes back. Tapping the search field opens a SearchPager whose results come
 * from the view model's in-memory filter.
 */
package com.daltalix.account.ui.city

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.R
import com.daltalix.account.bean.CityInfo
import com.daltalix.account.databinding.ActivitySelectorCityLayoutBinding
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.search.SearchDataProvider
import com.daltalix.common.search.SearchPager
import com.daltalix.common.utils.LocationUtils
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.log.LogCommon

class SelectorCityActivity : BaseVMActivity<ActivitySelectorCityLayoutBinding, SelectorCityViewModel>(ActivitySelectorCityLayoutBinding::inflate) {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, SelectorCityActivity::class.java)
            context.startActivity(starter)
        }

        private const val TAG = ">>>>>>Gps"
    }

    /**
     * Request code checked in onActivityResult; a result carrying it reruns gpsInit().
     */
    private val GO_TO_GPS = 101
    private val mAdapter = CityAdapter()
    /**
     * Shared with observe(), which gives it the same list as the adapter so the section headers
     * match the rows.
     */
    private val itemDecoration: SectionItemDecoration by lazy { SectionItemDecoration(this) }

    override fun userBaseLayout(): Boolean = false

    override fun viewModelClass(): Class<SelectorCityViewModel> = SelectorCityViewModel::class.java

    override fun initData() {
        binding.ivBack.setOnClickListener { finish() }
        RvUtils.with(this).let {
            it.adapter(mAdapter).itemDecoration(itemDecoration).into(binding.recyclerView)
        }
        binding.slideBar.setOnIndexChangedListener { section, position: Int ->
            scrollToSection(section!!)
        }
        binding.etSearch.setOnClickListener {
            searchPage.start(this)
        }
        binding.slideBar.setOverlayTextView(binding.tvSelectedChar)

        // Runs in the background; rows only appear once cityLiveData fires in observe().
        mViewModel.getCityData()
        mAdapter.setOnItemClickListener { _, _, position ->
            var item: CityInfo = mAdapter.data[position] as CityInfo
            // Rows with itemType 0 post their own name. Otherwise only a row flagged isLocation
            // reacts, posting the adapter's locationCity. Hot-city taps go through
            // setHotClickListener instead.
            if (item.itemType == 0) {
                LiveEventBus.get<Any?>("selectCity").post(item.name)
                finish()
            } else if (item.isLocation) {
                LiveEventBus.get<Any?>("selectCity").post(mAdapter.locationCity)
                finish()
            }
            // Logs on every tap, including taps that post nothing.
            LogCommon.w(TAG, "item 点击位置：${Gson().toJson(item)}  locationCity: ${mAdapter.locationCity}")
        }
        mAdapter.setHotClickListener {
            LiveEventBus.get<Any?>("selectCity").post(it)
            finish()
        }
        gpsInit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GO_TO_GPS) {
            gpsInit()
        }
    }

    private fun gpsInit() {
        // Registered as a lifecycle observer of this activity; the callback writes the found city
        // into the adapter's location row.
        lifecycle.addObserver(LocationUtils)
        LocationUtils.gpsInit(
            context = this,
            callBack = { city ->
                mAdapter.setLocation(city)
            }
        )
    }

    override fun observe() {
        super.observe()
        mViewModel.cityLiveData.observe(this) {
            itemDecoration.setData(it)
            // The adapter gets a mutable copy, in the same order the decoration received.
            mAdapter.setNewInstance(it?.toMutableList())
        }
    }

    private fun scrollToSection(section: String) {
        // Nothing to do before the list has loaded or for a blank index letter.
        if (mAdapter.data.isEmpty() || section.isBlank()) return
        for (i in mAdapter.data.indices) {
            // The first row whose section contains the letter wins; for example "B" jumps to the
            // first B city, which lands after the two header rows at indices 0 and 1.
            if (mAdapter.data[i].section.contains(section)) {
                val linearLayoutManager = binding.recyclerView.layoutManager
                if (linearLayoutManager is LinearLayoutManager) {
                    linearLayoutManager.scrollToPositionWithOffset(i, 0)
                }
                break
            }
        }
    }

    /**
     * 搜索城市
     */
    private val searchAdapter: MySearchAdapter by lazy {
        val mSearchAdapter = MySearchAdapter()
        mSearchAdapter.setOnItemClickListener { adapter, view, mPosition ->
            searchAdapter.getItemOrNull(mPosition)?.let {
                LiveEventBus.get<Any?>("selectCity").post(it.name)
                searchPage.finish()
                finish()
            }
        }
        mSearchAdapter
    }

    private val searchPage: SearchPager<CityInfo> by lazy {
        SearchPager(
            searchAdapter, dataProvider = object : SearchDataProvider<CityInfo> {
                override suspend fun loadData(searchKey: String, page: Int, pageSize: Int): Any? {
                    // page and pageSize are ignored, so every call returns the whole filtered
                    // list.
                    return mViewModel.searchCity(searchKey)
                }

                @Suppress("UNCHECKED_CAST")
                override suspend fun <M> parseData(data: M): List<CityInfo> {
                    // The cast holds because loadData returns the List<CityInfo> from searchCity.
                    return data as List<CityInfo>
                }


            })
    }

    private class MySearchAdapter : BaseQuickAdapter<CityInfo, BaseViewHolder>(R.layout.item_city_layout) {
        override fun convert(holder: BaseViewHolder, item: CityInfo) {
            // Search rows hide the location label and get a plain white background.
            holder.setText(R.id.tv_name, item.name).setGone(R.id.tv_location, true)
            holder.itemView.setBackgroundResource(com.daltalix.common.R.color.white)
        }

    }

}
