/*
 * Lets the user pick a hospital and posts the choice on the "city" and "hospital" LiveEventBus
 * channels before closing. initData wires the list, the header search box and the click handlers,
 * then parses the launch intent and starts location. Either the first non-empty location fix or a
 * "selectCity" event stores the city in the view model and triggers getHospital, whose LiveData
 * drive the adapter's rows and load-more state. The isFirst flag lets only the first fix set the
 * city and stops any fix from overriding a city picked by hand. Search runs in a separate
 * SearchPager with its own adapter, and a search result posts only the hospital.
 */
package com.daltalix.account.ui.hospital

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.R
import com.daltalix.account.bean.HospitalItem
import com.daltalix.account.http.HttpRepo
import com.daltalix.account.ui.city.SelectorCityActivity
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.bean.HospitalInfo
import com.daltalix.common.bean.ListEntity
import com.daltalix.common.databinding.HeadSearchLayoutBinding
import com.daltalix.common.databinding.RecyclerViewLayoutBinding
import com.daltalix.common.search.SearchDataProvider
import com.daltalix.common.search.SearchPager
import com.daltalix.common.utils.JsonUtils
import com.daltalix.common.utils.LocationUtils
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.log.LogCommon

class SelectorHospitalActivity :
    BaseVMActivity<RecyclerViewLayoutBinding, SelectorHospitalViewModel>(
        RecyclerViewLayoutBinding::inflate
    ) {
    companion object {
        private const val TAG = ">>>>>>Gps"

        @JvmStatic
        fun start(context: Context?, city: String?, hospitalInfo: HospitalInfo? = null) {
            context?.startActivity(
                Intent(context, SelectorHospitalActivity::class.java).putExtra(
                    "city",
                    city
                ).putExtra("hospitalInfo", hospitalInfo as Parcelable?)
            )
        }
    }

    override fun viewModelClass(): Class<SelectorHospitalViewModel> {
        return SelectorHospitalViewModel::class.java
    }

    /**
     * onActivityResult answers this request code by running gpsInit again.
     */
    private val GO_TO_GPS = 101

    /**
     * Cleared by the first non-empty location fix or by a "selectCity" event, and after that
     * location fixes no longer change the city.
     */
    private var isFirst = true

    private val head by lazy {
        HeadSearchLayoutBinding.inflate(layoutInflater)
    }
    private val mAdapter: HospitalAdapter by lazy {
        HospitalAdapter()
    }
    private val searchAdapter: MySearchAdapter by lazy {
        MySearchAdapter().apply {
            // A search hit posts only the hospital and not the city, then closes both the search
            // page and this screen.
            setOnItemClickListener { _, _, position ->
                getItemOrNull(position)?.let {
                    LiveEventBus.get<HospitalInfo>("hospital").post(it)
                    searchPage.finish()
                    this@SelectorHospitalActivity.finish()
                }
            }
        }
    }
    private val searchPage: SearchPager<HospitalInfo> by lazy {
        SearchPager(searchAdapter, dataProvider = object : SearchDataProvider<HospitalInfo> {
            override suspend fun loadData(
                searchKey: String,
                page: Int,
                pageSize: Int
            ) : Any? {
                return HttpRepo.accountService.getHospitalList("", searchKey, page, pageSize)
            }
            override suspend fun <M> parseData(data: M): List<HospitalInfo> {
                // The response may be a ListEntity that wraps the list or a bare list, and both
                // are cast unchecked to a list of HospitalInfo.
                return if (data is ListEntity<*>) data.list as List<HospitalInfo>
                else data as List<HospitalInfo>
            }
        } )
    }

    var city: String? = null
    override fun initData() {
        setTopTitle("选择医院")
        head.searchView.setSearchViewHint("搜索医院")
        RvUtils.with(this).adapter(mAdapter)
            .into(binding.recyclerView)

        mAdapter.addHeaderView(head.root)
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // Passes true for paging, whereas every initial or city-change load calls getHospital
            // with no argument.
            mViewModel.getHospital(true)
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.data[position].hospital?.let {
                // city is set by the selectCity event or the first location fix, so it is null
                // only when neither has arrived.
                LiveEventBus.get<String>("city").post(city)
                LiveEventBus.get<HospitalInfo>("hospital").post(it)
                finish()
            }
        }
        mAdapter.setOnItemChildClickListener { _, view, _ ->
            if (view.id == R.id.tv_location) {
                // A city picked later reaches this screen through the "selectCity" observer in
                // observe().
                SelectorCityActivity.start(this)
            }
        }
        intent?.let {
            // The launch intent goes through the same parsing as a re-delivered one.
            onNewIntent(it)
        }
        head.searchView.setOnClickListener {
            searchPage.start(this)
        }
        gpsInit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // If location started again here, LocationUtils would be added as an observer a second
            // time, which LifecycleRegistry ignores as a duplicate.
            GO_TO_GPS ->  gpsInit()
        }
    }

    override fun observe() {
        super.observe()
        LiveEventBus.get("selectCity", String::class.java)
            .observe(this@SelectorHospitalActivity) {
                city = it
                LogCommon.w(TAG, "选中位置：$city")
                // A hand-picked city wins, so later location fixes are ignored.
                isFirst = false
                mViewModel.setCity(city)
                mViewModel.getHospital()
            }
        mViewModel.run {
            loadMore.observe(this@SelectorHospitalActivity) {
                // Any value other than 1, 2 or 3 leaves the load-more state unchanged.
                when (it) {
                    1 -> mAdapter.loadMoreModule.loadMoreComplete()
                    2 -> mAdapter.loadMoreModule.loadMoreEnd()
                    3 -> mAdapter.loadMoreModule.loadMoreFail()
                }
            }
            hospitalData.observe(this@SelectorHospitalActivity) {
                // Replaces the whole list and does not append to it.
                mAdapter.setNewInstance(it)
            }
            refreshItem.observe(this@SelectorHospitalActivity) {
                it?.let {
                    mAdapter.notifyItemInserted(it)
                }
            }
        }
    }

    private fun gpsInit() {
        lifecycle.addObserver(LocationUtils)
        // The first callback loads hospitals without setting a city, and the second receives a
        // city name.
        LocationUtils.gpsInit(this, {
            mViewModel.getHospital()
        }, {
            // For example, an empty string is skipped and isFirst stays true, so the next
            // non-empty fix still applies.
            if (!TextUtils.isEmpty(it) && isFirst) {
                LogCommon.w(TAG, "首次定位")
                isFirst = false
                city = it
                mViewModel.setCity(it)
                mViewModel.getHospital()
            }
        })
    }

    // Hospital info comes either as JSON in the link's query or as a parcelable extra
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        var hospitalInfo: HospitalInfo? = null
        // When the intent has a data URI, only its query is read, and the parcelable extra is
        // ignored even if the query parameter is missing.
        intent.data?.let {
            val json = it.getQueryParameter("hospitalInfo") ?: ""
            hospitalInfo = if (json.isNotBlank())
                JsonUtils.fromJson<HospitalInfo>(json)
            else
                null
        } ?: run {
            hospitalInfo = intent.getParcelableExtra("hospitalInfo")
        }
        LogCommon.w(TAG, "hospital: ${hospitalInfo?.name}")
        // A null result keeps whatever hospital the view model already holds.
        hospitalInfo?.let {
            mViewModel.setSelectedHospital(it)
        }
    }

    private class MySearchAdapter :
        BaseQuickAdapter<HospitalInfo, BaseViewHolder>(R.layout.item_hospital_layout),
        LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: HospitalInfo) {
            holder.setText(R.id.tv_name, item.name ?: "")
                .setText(R.id.tv_address, item.address ?: "")
            // Search rows get a fixed white background.
            holder.itemView.setBackgroundResource(com.daltalix.common.R.color.white)
        }

    }
}
