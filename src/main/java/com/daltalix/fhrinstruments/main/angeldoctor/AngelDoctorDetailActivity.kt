/*
 * Shows one doctor's detail page: a profile header, a collapsing toolbar title, a two-column list
 * of media items with like toggling and paged loading, and a two-level category filter popup.
 * initDataVB reads the launching "item" extra and asks the view model for the doctor's detail and
 * for the category tree. The detail observer then fills the header and title, builds the popup and
 * requests the first unfiltered page. The media and category observers feed mAdapter and
 * adapterOne. Filter state lives in selectTypeItem and the adapters' position fields, and
 * requestApi clears the list and reloads it with the chosen category id.
 */
package com.daltalix.fhrinstruments.main.angeldoctor

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.daltalix.account.AccountHelper
import com.daltalix.ai.doctor.AiDoctorHomeActivity
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.bean.AngelDoctorResult
import com.daltalix.common.bean.GetLiveBroadcastCategoryContentForAppResultBean
import com.daltalix.common.utils.AppUtils
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.getDictionaryChildrenByID
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityAngeldoctorDetailBinding
import com.daltalix.fhrinstruments.databinding.ActivityAngeldoctorDetailHeadBinding
import com.daltalix.fhrinstruments.databinding.FooterHetghtEmptyBinding
import com.daltalix.fhrinstruments.databinding.FragmentGrowthLinkageRecycleview2Binding
import com.daltalix.fhrinstruments.main.adapter.LinkTreeFragmentPopAdapter
import com.daltalix.fhrinstruments.main.angeldoctor.playvideo.VideoVPListActivity

/**
 * @Description Angel医生详情
 */
class AngelDoctorDetailActivity :
    BaseNewVMActivity<ActivityAngeldoctorDetailBinding, AngelDoctorViewModel>(ActivityAngeldoctorDetailBinding::inflate) {


    /**
     * 获取部门数据
     */
    val departmentMap by lazy {
        // Built once, on first access. It maps each dictionary child's value to its name and stays
        // null if the lookup returns null, in which case the header shows "-".
        getDictionaryChildrenByID("1363784861214707712")
            ?.associate { it.value to it.name }
    }

    /**
     * 获取职称数据
     */
    val jobtitleMap by lazy {
        // Built the same way as departmentMap, and read in initHeadView with item.titleId.
        getDictionaryChildrenByID("1364132360769114112")
            ?.associate { it.value to it.name }
    }

    val mAdapter by lazy { AngelDoctorPsAdapter(true) }
    var aiDoctorID = "" //Ai医生ID
    var itemDoctorDetail: AngelDoctorResult? = null //Ai医生详情数据
    /**
     * This decoration overrides nothing, so it adds no spacing between items.
     */
    val itemdecoration: RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {}
    /**
     * adapterOne holds the top-level categories. adapterTwo holds the children of the selected
     * one, and its firstPosition/secondPosition remember the last confirmed pair.
     */
    val adapterOne = LinkTreeFragmentPopAdapter(true)
    val adapterTwo = LinkTreeFragmentPopAdapter(false)
    /**
     * Null means no filter, so list requests pass a null category id.
     */
    var selectTypeItem: GetLiveBroadcastCategoryContentForAppResultBean? = null //筛选的分类
    /**
     * Null until the category tree arrives; showPop treats null as a signal to request the tree
     * again.
     */
    var typeList: MutableList<GetLiveBroadcastCategoryContentForAppResultBean>? = null
    var popupWindow: PopupWindow? = null
    override fun viewModelClass(): Class<AngelDoctorViewModel> {
        return AngelDoctorViewModel::class.java
    }

    override fun ActivityAngeldoctorDetailBinding.initDataVB() {
        setTopviewGone()
        StatusBarUtils.setTranslucentBar(window, true, false, true)
        toolbar.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 0)

        // Only the id of this extra is used. If the extra is missing, a null id is sent and the
        // full detail arrives later through getAiDoctorByIdLiveData.
        val item = intent.getSerializableExtra("item") as? AngelDoctorResult
        //获取详情数据
        mViewModel.getAiDoctorById(item?.id)

        //点赞
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)
            // Only the like view reacts. It toggles locally first, then saves. Example: likeNum 5
            // and not liked; a tap selects it and gives likeNum 6 and saveUserLike(id, 1); a
            // second tap gives 5 and 0.
            if (view.id == R.id.llIslike) {
                view.isSelected = !view.isSelected
                item?.isLike = view.isSelected

                //列表界面内容点赞和取消点赞显示为1+和1-
                item?.likeNum = if (item?.isLike == true) { (item.likeNum ?: 0) + 1 } else { (item?.likeNum ?: 0) - 1 }
                mAdapter.notifyItemChanged(position)
                mViewModel.saveUserLike(item?.id, if (item?.isLike == true) 1 else 0)
            }
        }
        // Further pages pass true, the current category id and the id from the launching extra, or
        // an empty string when that id is absent.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            mViewModel.getMediaForApp(
                mAdapter.loadMoreModule, true,
                null,selectTypeItem?.id,item?.id?:""
            )
        }
        // Requested at startup; showPop asks again if the result is still null.
        mViewModel.getCategoryContentTreeForApp()

        val emptyView = FooterHetghtEmptyBinding.inflate(layoutInflater)
        mAdapter.addFooterView(emptyView.root)
    }

    override fun ActivityAngeldoctorDetailBinding.initViewVB() {

        // Two columns. GAP_HANDLING_NONE stops the manager from moving items between columns to
        // fill gaps.
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        staggeredGridLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE

        RvUtils.with(this@AngelDoctorDetailActivity)
            .layoutManager(staggeredGridLayoutManager)
            .itemDecoration(itemdecoration)
            .adapter(mAdapter)
            .into(recyclerView)

        // Passes the tapped item, the current category id (null when unfiltered), an empty string
        // and the doctor id.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)
            // 处理点击事件
            VideoVPListActivity.start(this@AngelDoctorDetailActivity, item,selectTypeItem?.id,"",aiDoctorID)
        }

        // The extras are read at click time and default to empty. If the detail has not loaded
        // yet, itemDoctorDetail is null and the lastMenstrual copy is skipped.
        btnConsultation.setOnClickListener { view->
            val status = intent.getStringExtra("status")?: ""
            val deliveryTime = intent.getStringExtra("deliveryTime")?: ""
            itemDoctorDetail?.lastMenstrual = AccountHelper.pregnancyInfo?.lastMenstrual
            AiDoctorHomeActivity.start(this@AngelDoctorDetailActivity, itemDoctorDetail, "",status,deliveryTime)
        }
    }

    override fun observe() {
        super.observe()

        // Null results are ignored. A non-null detail drives the setup of the header, title, popup
        // and filter label, then requests the first page with no category.
        mViewModel.getAiDoctorByIdLiveData.observe(this) {
            if (it == null) {
                return@observe
            }
            this.itemDoctorDetail = it
            binding.includeHead.initHeadView(it)
            binding.initTitlebar(it.doctorName)
            // Runs on every non-null emission, so each one builds a new PopupWindow and replaces
            // the stored reference.
            popTypeInit()
            binding.btnFilter.text = "全部分类"
            binding.btnFilter.setOnClickListener {
                showPop()
            }

            aiDoctorID = it.id?:""
            //获取列表
            mViewModel.getMediaForApp(
                mAdapter.loadMoreModule, false,
                null,null,it.id?:""
            )
        }

        // Each emission is appended rather than replacing the list, which is why requestApi clears
        // the adapter first. The cover shows only when the adapter is still empty after the
        // append.
        mViewModel.getMediaForAppListData.observe(this) {
            mAdapter.addData(it)
            if (mAdapter.data.size < 1) {
                binding.coverContent.visibility = View.VISIBLE
                binding.emptyLayout.root.setBackgroundColor(Color.TRANSPARENT)
            } else {
                binding.coverContent.visibility = View.GONE
            }
        }

        mViewModel.getLiveBroadcastCategoryContentForAppData.observe(this) {
            // Null lists and null entries collapse to a list without them. A synthetic "全部分类"
            // entry with no children is then put at index 0, so adapterOne indices are one more
            // than the response's indices.
            typeList = it?.filterNotNull()?.toMutableList() ?: arrayListOf()
            val itemAll = GetLiveBroadcastCategoryContentForAppResultBean(id = "66666",name = "全部分类", children = arrayListOf())
            typeList?.add(0,itemAll)
            adapterOne.setNewInstance(typeList)
        }
    }



    /**
     * A missing name or hospital shows "-". Title and department go through the dictionary maps
     * and show "-" when a map is null or has no such key. The consultation button is visible only
     * when isAiDialog is true.
     */
    fun ActivityAngeldoctorDetailHeadBinding.initHeadView(item: AngelDoctorResult) {
        Glide.with(headpic).load(item.avatarUrl).into(headpic)
        tvName.text = item.doctorName ?: "-"
        tvPosts.text = jobtitleMap?.get(item.titleId) ?: "-"
        tvHospitalName.text = item.hospitalName ?: "-"
        tvDepartment.text = departmentMap?.get(item.departmentId) ?: "-"
        tvAreasOfExpertise.text = "擅长领域：${item.goodAt}"
        if(item.isAiDialog){
            binding.btnConsultation.visibility = View.VISIBLE
        }else{
            binding.btnConsultation.visibility = View.GONE
        }
    }

    /**
     * With no category tree, no popup opens and only a new request is made. Once a subcategory has
     * been confirmed, both lists return to the pair stored in adapterTwo before showing.
     */
    fun showPop() {
        typeList?.let { typeList ->
            if(selectTypeItem!=null){
                //这段代码的作用是在初始化时设置选中的内容，以便用户再次打开弹窗时可以看到之前选择的数据。
                adapterOne.selectPos = adapterTwo.firstPosition
                adapterTwo.selectPos = adapterTwo.secondPosition
                adapterTwo.setNewInstance(typeList.getOrNull(adapterOne.selectPos)?.children?.toMutableList())
                adapterOne.notifyDataSetChanged()
                adapterTwo.notifyDataSetChanged()
            }

            // The height fills from the button's bottom to the root's bottom. Example: root bottom
            // 2000, button at y 400 with height 120 gives a 1480-pixel popup.
            val location = IntArray(2)
            binding.btnFilter.getLocationOnScreen(location)
            val buttonY = location[1]
            val rootViewHeight = binding.root.bottom
            val popupHeight = rootViewHeight - (buttonY + binding.btnFilter.height)
            popupWindow?.height = popupHeight
            popupWindow?.showAsDropDown(
                binding.btnFilter,
                0,
                0,
                Gravity.TOP
            )
        } ?: run {
            mViewModel.getCategoryContentTreeForApp()
        }
    }

    /**
     * The popup spans the full phone width. It is rebuilt each time the detail arrives, and every
     * call re-registers both click listeners.
     */
    fun popTypeInit() {
        popupWindow = PopupWindow(this)
        popupWindow?.width = AppUtils.getPhoneWidthPixels(this)
        popupWindow?.animationStyle = com.daltalix.common.R.style.popmenu_animation
        // Tapping the selected top-level entry again does nothing. Any other tap clears the
        // second-level highlight, restores it only when the confirmed pair belongs to this entry,
        // and loads that entry's children.
        adapterOne.setOnItemClickListener { baseQuickAdapter, view, i -> //一级分类选择 更换二级分类
            if (i == adapterOne.selectPos) return@setOnItemClickListener
            adapterTwo.selectPos = -1
            adapterOne.selectPos = i
            adapterOne.notifyDataSetChanged()

            if (adapterTwo.firstPosition == adapterOne.selectPos)
                adapterTwo.selectPos = adapterTwo.secondPosition
            adapterTwo.setNewInstance(adapterOne.getItemOrNull(i)?.children?.toMutableList())
            val item = adapterOne.getItem(i)
            // Only the "全部分类" entry, matched by name, applies at once: it clears the filter,
            // reloads and closes. Other top-level taps keep the popup open.
            if (item.name == "全部分类") {
                adapterTwo.zeroPosition = 0
                selectTypeItem = null
                adapterOne.notifyDataSetChanged()
                requestApi()
                binding.btnFilter.text = item.name
                popupWindow?.dismiss()
            }
        }

        // A second-level tap confirms the filter. It stores the index pair for showPop, sets
        // selectTypeItem to the child and reloads.
        adapterTwo.setOnItemClickListener { baseQuickAdapter, view, i -> //二级分类选择
            popupWindow?.dismiss()
            adapterTwo.selectPos = i
            adapterTwo.firstPosition = adapterOne.selectPos
            adapterTwo.secondPosition = i
            adapterTwo.notifyDataSetChanged()

            val item = adapterTwo.getItem(i)
            selectTypeItem = item
            binding.btnFilter.text = item.name
            requestApi()
        }

        val view = FragmentGrowthLinkageRecycleview2Binding.inflate(LayoutInflater.from(this))
        RvUtils.with(this).adapter(adapterOne).into(view.recyclerView1)
        RvUtils.with(this).adapter(adapterTwo).into(view.recyclerView2)

        // Taps on the content outside the two lists close the popup.
        view.root.setOnClickListener {
            popupWindow?.dismiss()//点击其他地方，关闭弹窗
        }

        popupWindow?.isOutsideTouchable = true
        popupWindow?.isTouchable = true
        // Not focusable, but outside touches are enabled, so the page behind keeps receiving
        // input.
        popupWindow?.isFocusable = false
        popupWindow?.contentView = view.root
        popupWindow?.setBackgroundDrawable(resources.getDrawable(com.daltalix.common.R.color.color_99000000))
    }

    /**
     * The adapter must be emptied first, because the list observer appends. The false flag marks a
     * first page, and a null selectTypeItem requests the unfiltered list.
     */
    fun requestApi() {
        mAdapter.setNewInstance(arrayListOf())
        mViewModel.getMediaForApp(mAdapter.loadMoreModule, false,null,selectTypeItem?.id, aiDoctorID)
    }


    /**
     * 初始化标题栏.
     */
    fun ActivityAngeldoctorDetailBinding.initTitlebar(doctorName:String) {
        collapsingToolbarLayout.title = "${doctorName}医生的简介"

        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.parseColor("#333333"))
        // A fully transparent expanded title means the name shows only once the toolbar collapses.
        collapsingToolbarLayout.setExpandedTitleColor(Color.parseColor("#00000000"))
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)     //默认显示返回箭头
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // Called after the title and action bar are set, so the title's TextView exists and can be
        // matched.
        setToolbarTitleCenter(toolbar)
    }

    /**
     * Every TextView child gets 16sp. Only the one whose text equals the activity's title property
     * is centered, with wrap-content width and match-parent height.
     */
    fun setToolbarTitleCenter(toolbar: Toolbar) {
        toolbar.title = toolbar.title
        val childCount = toolbar.childCount
        for (i in 0 until childCount) {
            val view = toolbar.getChildAt(i)
            if (view is TextView) {
                view.textSize = 16.0f
                if (title == view.text) {
                    view.gravity = Gravity.CENTER
                    val params = Toolbar.LayoutParams(
                        Toolbar.LayoutParams.WRAP_CONTENT,
                        Toolbar.LayoutParams.MATCH_PARENT
                    )
                    params.gravity = Gravity.CENTER
                    view.layoutParams = params
                }
            }
        }
    }

    companion object {
        /**
         * The keys "item", "status" and "deliveryTime" are read back in initDataVB and in the
         * consultation click. The item is read with getSerializableExtra.
         */
        fun start(context: Context, item: AngelDoctorResult,status:String,deliveryTime:String) {
            context.startActivity(
                Intent(context, AngelDoctorDetailActivity::class.java)
                    .putExtra("item", item)
                    .putExtra("status", status)
                    .putExtra("deliveryTime", deliveryTime)
            )
        }
    }

}
