/*
 * Shows a doctor team's profile and its hospital packages for one userId, opened through start
 * with userId and hospitalId extras. initData reads those extras and attaches an adapter to each
 * of the two lists. onResume asks MyDoctorViewModel for the team details and the packages by
 * userId, so both reload every time the screen returns. The observers in observe fill the header
 * and the two lists, and onNewIntent swaps in new ids before Android's following onResume reloads
 * the data.
 */
package com.daltalix.fhrinstruments.main.doctor

import android.content.Context
import android.content.Intent
import android.view.View
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.setCommonRes
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityDoctorDetailsBinding
import com.daltalix.fhrinstruments.main.bean.DoctorDetailListItem
import com.daltalix.fhrinstruments.main.bean.PageDoctorTeam
import com.daltalix.fhrinstruments.main.mainpage.PackageListItemAdapter
import com.daltalix.fhrinstruments.main.mainpage.PageDoctorTeamAdapter
import com.daltalix.fhrinstruments.main.mainpage.setOnItemClickListener
import com.daltalix.fhrinstruments.shoppingmall.activity.ProductDetailsActivity

class DoctorDetailsActivity :
    BaseVMActivity<ActivityDoctorDetailsBinding, MyDoctorViewModel>(ActivityDoctorDetailsBinding::inflate) {

    companion object {
        @JvmStatic
        fun start(context: Context?, userId:String, hospitalId:String) {
            val intent = Intent(context, DoctorDetailsActivity::class.java)
            intent.putExtra("userId", userId)
            intent.putExtra("hospitalId", hospitalId)
            context?.startActivity(intent)
        }
    }

    private val pageDoctorTeamAdapter by lazy {
        PageDoctorTeamAdapter()
    }

    private val packageListItemAdapter by lazy {
        PackageListItemAdapter()
    }

    /**
     * Holds the last package list. The adapter is given a separate copy of it.
     */
    var packageListItemList: List<DoctorDetailListItem>? = null

    var userId = ""

    var hospitalId = ""

    var pageDoctorTeam: PageDoctorTeam? = null

    override fun observe() {
        super.observe()

        mViewModel.doctorTeamDetailsLiveData.observe(this) {
            // Kept so the latest team details stay available after rendering.
            pageDoctorTeam = it
            setDoctorInfo(it)
        }

        mViewModel.hospitalPackageByParamLiveData.observe(this) {
            // Each emission replaces the whole list, and the adapter gets its own mutable copy, so
            // changes in the adapter do not reach this field.
            packageListItemList = it.toMutableList()
            packageListItemAdapter.setNewInstance(packageListItemList?.toMutableList())
        }

    }

    override fun viewModelClass(): Class<MyDoctorViewModel> {
        return MyDoctorViewModel::class.java
    }

    override fun onResume() {
        super.onResume()

        // Both requests use whatever userId holds at resume time.
        mViewModel.getDoctorTeamDetails(userId)

        mViewModel.listHospitalPackageByParams(userId)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // This updates getIntent so later reads see the new extras, not the ones the activity was
        // first launched with.
        setIntent(intent)
        hospitalId = intent.getStringExtra("hospitalId") ?: ""
        userId = intent.getStringExtra("userId") ?: ""
    }

    override fun initData() {

        setTopviewGone()

        StatusBarUtils.setTranslucentBar(window, true, false, true)
        StatusBarUtils.replaceStatusBar(binding.statusbar)

        binding.topConlayout.leftImgs.setOnClickListener { finish() }

        binding.topConlayout.leftImgs.setImageResource(R.mipmap.back_white)

        // A missing extra becomes an empty string rather than null.
        hospitalId = intent.getStringExtra("hospitalId") ?: ""

        userId = intent.getStringExtra("userId") ?: ""

        RvUtils.with(this).adapter(pageDoctorTeamAdapter).into(binding.recyclerView)
        RvUtils.with(this).adapter(packageListItemAdapter).into(binding.doctorRecyclerView)

        pageDoctorTeamAdapter.setOnItemClickListener { adapter, view, position ->
            val item = pageDoctorTeamAdapter.data.getOrNull(position)
        }

        // A package click opens product details with that item's ids plus this screen's hospitalId
        // and userId.
        packageListItemAdapter.setOnItemClick(object : setOnItemClickListener {
            override fun OnItemClickListener(position: Int, id: String, categoryServiceId: String) {
                ProductDetailsActivity.start(this@DoctorDetailsActivity, id, categoryServiceId, hospitalId, userId)
            }

        })

    }

    fun setDoctorInfo(info: PageDoctorTeam?) {
        binding.doctorName.text = info?.chineseName
        // Missing parts become empty strings, so position "Chief" with no department shows "Chief
        // | ".
        var position = info?.position ?: ""
        var departmentName = info?.departmentName ?: ""
        binding.doctorDp.text = "$position | $departmentName"
        binding.doctorHp.text = info?.hospitalName
        // The introduction is shown only when non-null. This method never hides it again.
        info?.introduction?.let {
            binding.introduceTv.visibility = View.VISIBLE
            binding.introduceTv.text = "团队介绍：$it"
        }

        var level = ""
        // Only levels 1, 2 and 3 map to a label. Null or any other value leaves the title empty.
        when (info?.hospitalLevel) {
            1 -> {
                level = "一甲"
            }
            2 -> {
                level = "二甲"
            }
            3 -> {
                level = "三甲"
            }
        }

        binding.doctorTitle.text = level
        binding.superImg.setCommonRes(info?.imageUrl)

        // The team section is hidden when teams is null or empty.
        binding.doctorTeam.visibility =
            if (info?.teams.isNullOrEmpty()) View.GONE else View.VISIBLE
        pageDoctorTeamAdapter.setNewInstance(info?.teams?.toMutableList())
    }

}
