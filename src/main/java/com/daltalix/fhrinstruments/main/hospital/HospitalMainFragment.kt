/*
 * Shows one hospital's home page: header details and label chips, doctor lists, service packages,
 * tool grids, and map and phone actions. initData wires each RecyclerView to its adapter and click
 * route, works out hospitalId, then calls refreshData, which asks HomePageViewModel for six data
 * sets keyed by that id. observe feeds each LiveData result into its adapter or header view and
 * shows or hides the matching section. hospitalId and hospitalInfo are shared state: a "hospital"
 * event replaces the id and reloads, and click handlers read both fields when tapped rather than
 * when wired.
 */
package com.daltalix.fhrinstruments.main.hospital

import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.core.view.updateLayoutParams
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.account.ui.hospital.SelectorHospitalActivity
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMFragment
import com.daltalix.common.bean.HospitalInfo
import com.daltalix.common.ext.getStatusBarHeight
import com.daltalix.common.utils.ClickUtils
import com.daltalix.common.utils.LinearLayoutItemDecoration
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.SetStringTextImage
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.callPhone
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.notNullOrBack
import com.daltalix.common.utils.setGone
import com.daltalix.common.utils.toPx
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.FragmentHosipitalBinding
import com.daltalix.fhrinstruments.main.bean.MainPageAdv
import com.daltalix.fhrinstruments.main.bean.MainPageEntity
import com.daltalix.fhrinstruments.main.bean.MainPageService
import com.daltalix.fhrinstruments.main.bean.MainTools
import com.daltalix.fhrinstruments.main.bean.PageDoctorTeam
import com.daltalix.fhrinstruments.main.doctor.DoctorDetailsActivity
import com.daltalix.fhrinstruments.main.doctor.HospitalDoctorActivity
import com.daltalix.fhrinstruments.main.mainpage.HomePageViewModel
import com.daltalix.fhrinstruments.main.mainpage.HospitalServiceAdapter
import com.daltalix.fhrinstruments.main.mainpage.HospitalServiceInfoAdapter
import com.daltalix.fhrinstruments.main.mainpage.MainServiceAdapter
import com.daltalix.fhrinstruments.main.mainpage.MainToolsAdapter
import com.daltalix.fhrinstruments.main.mainpage.PageDoctorTeamAdapter
import com.daltalix.fhrinstruments.main.utils.JumpUtils
import com.daltalix.fhrinstruments.shoppingmall.activity.ProductDetailsActivity
import com.daltalix.fhrinstruments.shoppingmall.activity.ShoppingCartActivity
import com.qmuiteam.qmui.kotlin.dip
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation

@Deprecated("不再有医院首页")
class HospitalMainFragment : BaseVMFragment<FragmentHosipitalBinding, HomePageViewModel>(FragmentHosipitalBinding::inflate) {
    private val serviceAdapter by lazy { MainServiceAdapter() }
    /**
     * Health tools and hospital tools use two separate MainToolsAdapter instances, so each grid
     * keeps its own data and click list.
     */
    private val hospitalToolsAdapter by lazy { MainToolsAdapter() }
    private val healthToolsAdapter by lazy { MainToolsAdapter() }
    /**
     * Filled from doctorList and shown as a horizontal strip; a tap opens a group chat or the
     * mall, depending on groupId.
     */
    private val doctorAdapter by lazy {
        MainHospitalDoctorAdapter()
    }

    /**
     * Filled from pageDoctorTeamLiveData, capped at six entries in observe.
     */
    private val pageDoctorTeamAdapter by lazy {
        PageDoctorTeamAdapter()
    }
    private val hospitalServiceAdapter by lazy {
        HospitalServiceAdapter()
    }

    private val hospitalServiceInfoAdapter by lazy {
        HospitalServiceInfoAdapter()
    }

    /**
     * Holds the last value posted on the "city" event and stays null until one arrives; it is
     * passed to the hospital selector.
     */
    private var city: String? = null
    /**
     * Holds the last hospital loaded through hospitalData; the location sheet and call button read
     * it when tapped, so it is null until the first load.
     */
    private var hospitalInfo: HospitalInfo? = null
    var pageDoctorTeamList: List<PageDoctorTeam>? = null
    /**
     * Empty until initData resolves it. Every ViewModel request in refreshData and most click
     * routes pass this value as it stands at call time.
     */
    private var hospitalId = ""
    override fun viewModelClass(): Class<HomePageViewModel> {
        return HomePageViewModel::class.java
    }

    /**
     * Adapters and listeners are wired first, and hospitalId is resolved before refreshData,
     * because every request uses that id.
     */
    override fun initData() {
        StatusBarUtils.setTranslucentBar(activity?.window, true, false, true)
        StatusBarUtils.replaceStatusBar(binding.statusBar)
        initTitleView()
        initHospitalInfo()
        initDoctorList()
        initItemDoctorList()
        initServiceGroup()
        initHealthTools()
        initHospitalTools()
        mViewModel.initMainType(type = 1)
        // A stored non-blank value wins, then the pregnancy record's hospitalId, then "". For
        // example, a stored "" with a record id "h1" gives "h1".
        hospitalId = MMKVTools.decode("key_hospital_id", "").takeIf { !it.isNullOrBlank() }
            ?: AccountHelper.pregnancyInfo?.hospitalId ?: ""
        // Keeps AccountHelper.selectHospitalId equal to hospitalId; the "hospital" event handler
        // updates both the same way.
        AccountHelper.selectHospitalId = hospitalId
        // Only this first load passes true, which is forwarded to getHospitalInfo alone.
        refreshData(true)
        // One RvUtils builder is reused to set up both grids, each with four columns.
        val rvUtils = RvUtils.with(context)
        rvUtils.adapter(hospitalServiceAdapter)
            .layoutManager(GridLayoutManager(context, 4))
            .into(binding.serviceRecyclerView)

        rvUtils.adapter(hospitalServiceInfoAdapter)
            .layoutManager(GridLayoutManager(context, 4))
            .into(binding.infoRecyclerView)

        // getOrNull makes a stale position pass an empty id and name instead of throwing.
        hospitalServiceAdapter.setOnItemClickListener { _, _, it ->
            val item = hospitalServiceAdapter.data.getOrNull(it)
            ShoppingMallActivity.start(
                activity,
                item?.id ?: "",
                hospitalId,
                item?.serviceName ?: ""
            )
        }
        hospitalServiceInfoAdapter.setOnItemClickListener { _, _, it ->
            HospitalInfoListActivity.start(context, hospitalServiceInfoAdapter.getItem(it))
        }

        binding.shopImg.setOnClickListener {
            ShoppingCartActivity.start(activity)
        }
        binding.tvDoctorMore.setOnClickListener {
            HospitalDoctorActivity.start(activity, hospitalId)
        }
        // Offers three map apps in a centred bottom sheet; the hospital address is read only when
        // an item is picked.
        binding.tvHospitalLocation.setOnClickListener {
            val builder = QMUIBottomSheet.BottomListSheetBuilder(context)
            builder.addItem("百度地图")
            builder.addItem("高德地图")
            builder.addItem("腾讯地图")
            builder.setOnSheetItemClickListener { dialog, itemView, position, tag ->
                locationName = hospitalInfo?.address ?: ""
                // Tags match the item texts added above, so each branch pairs with one sheet
                // entry.
                when (tag) {
                    "百度地图" -> {
                        openBaiDuMap()
                    }
                    "腾讯地图" -> {
                        openTencentMap()
                    }
                    "高德地图" -> {
                        openGaoDeMap()
                    }
                }
                dialog.dismiss()
            }
            builder.setGravityCenter(true).build().show()
        }

        binding.btCallPhone.setOnClickListener {
            // A null mobile shows a toast instead of dialling; setHospitalInfo also makes the
            // button invisible when the mobile is empty.
            hospitalInfo?.mobile?.let {
                callPhone(requireActivity(), it)
            } ?: toast("拨打手机号为空")
        }
    }

    /**
     * Measures the text's laid-out height as the top of the line after the last one plus top and
     * bottom compound padding. Before layout, layout is null and only the padding is returned.
     */
    fun getTextViewHeight(textview: TextView): Int {
        val layout = textview.layout
        val desired =
            (layout?.getLineTop(textview.lineCount) ?: 0) + textview.compoundPaddingTop + textview.compoundPaddingBottom
        return desired
    }

    override fun observe() {
        super.observe()
        mViewModel.mainData.observe(this) {
            setData(it)
        }
        // setHospitalInfo also stores the result in hospitalInfo for later taps.
        mViewModel.hospitalData.observe(this) {
            setHospitalInfo(it)
        }
        mViewModel.hospitalServerInfoData.observe(this) {
            it?.let {
                // An empty list hides the info section; a null value leaves both the section and
                // the adapter unchanged.
                binding.hospitalDetailInfo.setGone(it.size <= 0)
                hospitalServiceInfoAdapter.setNewInstance(it.toMutableList())
            }
        }
        mViewModel.pageDoctorTeamLiveData.observe(this) {
            // The team section is visible only for a non-empty list, and take(6) shows at most six
            // members.
            binding.llTeamDoctor.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
            pageDoctorTeamAdapter.setNewInstance(it!!.take(6).toMutableList())
        }
        mViewModel.hospitalServiceListLiveData.observe(this) {
            binding.serviceCon.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
            hospitalServiceAdapter.setNewInstance(it)
        }
        mViewModel.doctorList.observe(this) {
            binding.doctorTeam.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
            // isMyDoctor is true when notNullOrBack holds for any item's groupId; it switches the
            // section title between the two strings.
            val isMyDoctor = it?.any { item -> item.groupId.notNullOrBack() } == true
            doctorAdapter.setNewInstance(it?.toMutableList())
            binding.doctorTeamTitle.text =
                getString(if (isMyDoctor) R.string.string_my_doctor_team else R.string.string_fast_consulting)
        }
        LiveEventBus.get(
            "city",
            String::class.java
        ).observe(this) {
            city = it
        }
        // A non-null hospital event switches the page to that hospital and reloads it without the
        // loading flag; hospitalInfo is replaced later, when hospitalData delivers.
        LiveEventBus.get("hospital", HospitalInfo::class.java)
            .observe(this) {
                if (it != null) {
                    AccountHelper.selectHospitalId = it.id
                    hospitalId = it.id
                    refreshData()
                }
            }
    }

    /**
     * Sizes the status bar placeholder to the system status bar, then sets its alpha to scrollY /
     * 100, so a scroll of 50 px gives 0.5 and 100 px gives full opacity.
     */
    private fun initTitleView() {
        binding.viewStatusBar.updateLayoutParams {
            height = getStatusBarHeight()
        }
        // Fade in the status bar background as the page scrolls down
        binding.nestedScrollView.setOnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            binding.viewStatusBar.alpha = scrollY / 100f
        }
    }

    /**
     * Issues six independent requests for the current hospitalId; each result arrives through its
     * own LiveData in observe, and loading is passed only to getHospitalInfo.
     */
    fun refreshData(loading: Boolean = false) {
        mViewModel.getMainData(hospitalId)
        mViewModel.findHospitalServiceInfoByHospitalId(hospitalId)
        mViewModel.getHospitalInfo(hospitalId, loading)
        mViewModel.getDoctorList(hospitalId)
        mViewModel.pageDoctorTeam(hospitalId)
        mViewModel.getHospitalServiceList(hospitalId)
    }

    /**
     * Horizontal list with 10 dp item spacing converted by toPx.
     */
    private fun initItemDoctorList() {
        RvUtils.with(context).adapter(doctorAdapter)
            .oriention(LinearLayoutManager.HORIZONTAL)
            .itemDecoration(LinearLayoutItemDecoration(10.toPx(), true))
            .into(binding.doctorTeamRecyclerView)
        doctorAdapter.setOnItemClickListener { _, _, it ->
            doctorAdapter.data.getOrNull(it)?.let { info ->
                if (!info.groupId.isNullOrBlank()) {
                    RouteUtils.routeToConversationActivity(
                        context, Conversation.ConversationType.GROUP,
                        info.groupId
                    )
                } else {
                    ShoppingMallActivity.start(activity, info.id ?: "", hospitalId)
                }
            }
        }
    }

    /**
     * A null entity hides all three sections, because each setter treats null as an empty list.
     */
    private fun setData(data: MainPageEntity?) {
        setServiceGroupData(data?.hospital_package)
        setHealthTools(data?.hospital_health as MutableList<MainTools?>?)
        setHospitalTools(data?.hospital_service)
    }

    /**
     * The selector receives the last city event value, which may be null, and the hospital
     * currently held in hospitalData.
     */
    private fun initHospitalInfo() {
        binding.tvModifyHospital.setOnClickListener {
            SelectorHospitalActivity.start(
                context, city, mViewModel.hospitalData.value
            )
        }
    }

    private fun initDoctorList() {
        RvUtils.with(context).adapter(pageDoctorTeamAdapter)
            .into(binding.doctorRecycler)
        // A position with no item passes an empty userId.
        pageDoctorTeamAdapter.setOnItemClickListener { _, _, position ->
            DoctorDetailsActivity.start(
                activity,
                pageDoctorTeamAdapter.data.getOrNull(position)?.userId ?: "",
                hospitalId
            )
        }
    }

    /**
     * The call button is made INVISIBLE rather than GONE, so it keeps its space when there is no
     * mobile.
     */
    private fun setHospitalInfo(info: HospitalInfo?) {
        hospitalInfo = info
        if (TextUtils.isEmpty(info?.mobile)) {
            binding.btCallPhone.visibility = View.INVISIBLE
        } else {
            binding.btCallPhone.visibility = View.VISIBLE
        }
        // The description is applied only when non-null, so otherwise the previous text stays.
        hospitalInfo?.description?.let { binding.tvInfo.setContent(it) }
        binding.tvHospitalName.text = info?.name ?: ""
        if (TextUtils.isEmpty(info?.address)) {
            binding.tvHospitalLocation.text = ""
            binding.tvHospitalLocation.visibility = View.INVISIBLE
        } else {
            binding.tvHospitalLocation.visibility = View.VISIBLE
            binding.tvHospitalLocation.text = info?.address
        }
        // Replaces the address text set above with the joined province, city, area and address
        // plus a location icon; visibility still depends only on address.
        binding.tvHospitalLocation.SetStringTextImage(
            "${info?.province}${info?.city}${info?.area}${info?.address}",
            R.mipmap.ic_location_main_color
        )
        // A label such as "a,b" becomes ["a", "b"]; a null label gives an empty list, which just
        // clears the chips.
        setFlowData(info?.label?.split(",").orEmpty())
        // The current drawable is used as the placeholder, so the old image stays while loading,
        // and the bundled background is shown on error.
        Glide.with(binding.ivHeadTop).load(info?.imgUrl)
            .centerCrop()
            .error(R.mipmap.img_hospital_top_bg)
            .placeholder(binding.ivHeadTop.drawable)
            .into(binding.ivHeadTop)
    }

    /**
     * Rebuilds the chips from scratch. Each non-empty label value is matched against the children
     * of a dictionary entry, and the chip shows the match's name, or empty text when nothing
     * matches.
     */
    private fun setFlowData(lables: List<String>) {
        binding.lablesFlow.removeAllViews()
        val children =
            BaseApplication.getDictionaryForId("1797807653800026114")?.children
        for (i in lables) {
            if (!TextUtils.isEmpty(i)) {
                val findItem = children?.find {
                    it.value == i
                }
                val view = TextView(context)
                view.textSize = 12f
                view.setTextColor(Color.parseColor("#F9758F"))
                view.setBackgroundResource(R.drawable.history_item_bg)
                view.text = findItem?.name ?: ""
                view.setPadding(
                    dip(12), dip(3), dip(12), dip(3)
                )
                view.gravity = Gravity.CENTER
                view.setOnClickListener {
                }
                binding.lablesFlow.addView(view)
            }
        }
    }

    private fun initServiceGroup() {
        RvUtils.with(context).adapter(serviceAdapter)
            .into(binding.serviceRecycler)
        serviceAdapter.setOnItemClickListener { _, _, it ->
            if (ClickUtils.isFastClick()) return@setOnItemClickListener
            val item = serviceAdapter.data[it]
            ProductDetailsActivity.start(
                context, item.id, item.categoryServiceId
            )
        }
        binding.tvServiceMore.setOnClickListener {
            // "More" opens nothing itself; it posts true on the "action.switch.mall" event for
            // whoever observes it.
            LiveEventBus.get<Boolean>("action.switch.mall").post(true)
        }
    }

    /**
     * The adapter is replaced only for a non-empty list; for an empty one the section is hidden
     * and the old items remain in the adapter.
     */
    private fun setServiceGroupData(list: List<MainPageService>?) {
        binding.clService.visibility =
            if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!list.isNullOrEmpty())
            serviceAdapter.setNewInstance(list.toMutableList())
    }

    private fun initHospitalTools() {
        RvUtils.with(context).gridLayout(4)
            .adapter(hospitalToolsAdapter)
            .into(binding.hospitalServicesRecycler)
        hospitalToolsAdapter.setOnItemClickListener { _, _, it ->
            if (ClickUtils.isFastClick()) return@setOnItemClickListener
            val item = hospitalToolsAdapter.data[it]
            JumpUtils.jump(context, item.pageUrl)
        }
    }

    /**
     * Nulls are dropped before display, so [a, null, b] shows a and b; the section is hidden when
     * nothing remains.
     */
    private fun setHospitalTools(list: List<MainTools?>?) {
        val ls = arrayListOf<MainTools>()
        ls.clear()
        list?.forEach {
            it?.let { ls.add(it) }
        }
        binding.llHospitalServices.visibility = if (ls.isEmpty()) View.GONE else View.VISIBLE
        if (ls.isNotEmpty())
            hospitalToolsAdapter.setNewInstance(ls.toMutableList())
    }

    private fun initHealthTools() {
        RvUtils.with(context).gridLayout(4).adapter(healthToolsAdapter)
            .into(binding.healthRecycler)
        healthToolsAdapter.setOnItemClickListener { _, _, it ->
            if (ClickUtils.isFastClick()) return@setOnItemClickListener
            val item = healthToolsAdapter.data[it]
            JumpUtils.jump(context, item.pageUrl)
        }
    }

    /**
     * Same filtering and visibility rule as setHospitalTools, applied to the health grid.
     */
    private fun setHealthTools(list: List<MainTools?>?) {
        val ls = arrayListOf<MainTools>()
        ls.clear()
        list?.forEach {
            it?.let { ls.add(it) }
        }
        binding.llHealthServices.visibility = if (ls.isEmpty()) View.GONE else View.VISIBLE
        if (ls.isNotEmpty())
            healthToolsAdapter.setNewInstance(ls.toMutableList())
    }

    /**
     * The banner is configured only on the first call, while its adapter is null. Inside apply,
     * refreshData(it) takes a list and so resolves to the banner's own method, not the fragment's.
     */
    private fun setBanner(data: List<MainPageAdv>?) {
        binding.banner.visibility =
            if (data.isNullOrEmpty()) View.GONE else View.VISIBLE
        data?.let {
            binding.banner.apply {
                if (adapter == null) {
                    setIndicatorHeight(6.toPx())
                    setIndicatorSliderWidth(6.toPx(), 12.toPx())
                    setAdapter(MainBannerAdapter { _, item ->
                        item?.let {
                            JumpUtils.jump(this@HospitalMainFragment.context, item.pageUrl)
                        }
                    })
                    setLifecycleRegistry(this@HospitalMainFragment.lifecycle)
                    create()
                }
                refreshData(it)
            }
        }
    }

    /**
     * When the fragment is shown again, it reapplies the translucent status bar and reloads every
     * section without the loading flag.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogCommon.w("onHiddenChanged", hidden.toString())
        if (!hidden) {
            StatusBarUtils.setTranslucentBar(activity?.window, true, false, true)
            refreshData()
        }
    }

    /**
     * Each opener checks that its map app is installed and shows a toast otherwise.
     */
    private fun openGaoDeMap() {
        if (MapUtil.isGdMapInstalled(context)) {
            MapUtil.openGaoDeNavi(context, locationName)
        } else toast("请先安装高德地图")
    }

    /**
     * Written by the location sheet handler just before an opener runs; it holds the hospital
     * address or "".
     */
    var locationName: String = ""

    private fun openBaiDuMap() {
        if (MapUtil.isBaiduMapInstalled(context)) {
            MapUtil.openBaiDuNavi(context, locationName)
        } else toast("请先安装百度地图")
    }

    private fun openTencentMap() {
        if (MapUtil.isTencentMapInstalled(context)) {
            MapUtil.openTencentMap(context, locationName)
        } else toast("请先安装腾讯图")
    }
}
