/*
 * Shows the VIP pregnancy service packages a hospital offers for one order, and each package's
 * rights grouped into tabs. initData reads the order and package ids from the launching intent and
 * asks the view model for the package list. Each result comes back through a LiveData observed in
 * observe(). A package list shows and checks the first package, then requests its details. Details
 * rebuild the TabLayout and ViewPager pair, and a failure shows an error view whose retry repeats
 * the list request. With several packages, a popup list lets the user switch, which requests that
 * package's details the same way.
 */
package com.daltalix.fhrinstruments.pregnancy

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.ext.dp2px
import com.daltalix.common.utils.PermissionsUtils
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.toast
import com.daltalix.common.widget.EmptyStateView
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityNewVipPremnancyBinding
import com.daltalix.fhrinstruments.main.utils.DateUtil
import com.daltalix.fhrinstruments.pregnancy.adapter.SelectpackagePopupwindowAdapter
import com.daltalix.fhrinstruments.pregnancy.adapter.VipPregnancyPagerAdapter
import com.daltalix.fhrinstruments.pregnancy.bean.CommodityListBO
import com.daltalix.fhrinstruments.pregnancy.bean.PackageHospital
import com.daltalix.fhrinstruments.pregnancy.bean.RightsPackageDetail
import com.daltalix.fhrinstruments.pregnancy.record.VipPregnancyRecordActivity
import com.daltalix.fhrinstruments.pregnancy.viewmodel.VipPregnancyModel
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import java.text.SimpleDateFormat
import java.util.Date

/**
 * viewModelClass tells BaseVMActivity which view model to supply as mViewModel; binding is
 * inflated through ActivityNewVipPremnancyBinding::inflate.
 */
class NewVipPregnancyActivity :
    BaseVMActivity<ActivityNewVipPremnancyBinding, VipPregnancyModel>(ActivityNewVipPremnancyBinding::inflate) {

    /**
     * Read from the "orderId" extra and passed unchanged, possibly null, into every view-model
     * request made here.
     */
    var orderId: String? = null

    /**
     * Read from the "packageId" extra and only handed on to VipPregnancyPagerAdapter.
     */
    var packageId: String? = null

    var packages: List<PackageHospital>? = null

    companion object {
        @JvmStatic
        fun start(context: Context?, packageId: String?, orderId: String?) {
            val intent =
                Intent(context, NewVipPregnancyActivity::class.java).putExtra("packageId", packageId).putExtra("orderId",
                    orderId
                )
            context?.startActivity(intent)
        }
    }

    override fun initData() {
        // Both ids must be read before loadData, because the request uses orderId.
        orderId = intent.getStringExtra("orderId")
        packageId = intent.getStringExtra("packageId")
        setTopBar()
        loadData()
    }

    private fun loadData() {
        // Without stored pregnancy info an empty hospital id is sent instead of null; the answer
        // arrives in packageHospitalLiveData or packageHospitalFailLiveData.
        mViewModel.getPackageHospitalAll(orderId, AccountHelper.pregnancyInfo?.hospitalId ?: "")
    }

    private fun setTopBar() {
        setTopviewGone()
        StatusBarUtils.setTranslucentBar(window, true, true, false)
        // With a translucent status bar the content would draw under it, so the root is padded by
        // the bar height.
        binding.root.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 0)
        binding.tvBack.setOnClickListener {
            finish()
        }
    }

    override fun observe() {
        super.observe()
        mViewModel.run {
            saveVipInfoLiveData.observe(this@NewVipPregnancyActivity) {
                // Stores 1 under "vip_have_intention"; getHaveInIntentionValue reads it back with
                // 0 as the default.
                MMKVTools.encode("vip_have_intention", 1)
                toast("提交成功，客服人员会尽快与您联系")
            }
            packageHospitalLiveData.observe(this@NewVipPregnancyActivity) {
                (binding.emptyStateView as EmptyStateView?)?.setVisibility(View.GONE)
                builderPackageHospitalView(it)
            }
            packageHospitalDetailLiveData.observe(this@NewVipPregnancyActivity) {
                // Copied into a mutable list because setVPTabs takes a MutableList.
                setVPTabs(it.toMutableList())
            }
            packageHospitalFailLiveData.observe(this@NewVipPregnancyActivity) {
                binding.emptyStateView.visibility = View.VISIBLE
                // The retry reruns loadData with the same orderId and hospital id, so a later
                // success goes through the list observer again.
                binding.emptyStateView.builderNetWorkError(it) {
                    loadData()
                }
            }
        }
    }

    /**
     * 构建界面上的套餐界面
     */
    private fun builderPackageHospitalView(packages: List<PackageHospital>?) {
        // A null list leaves the screen as it is; an empty list makes getOrNull(0) null, so no
        // details are requested and the arrow is hidden.
        if (packages == null) return
        packages.getOrNull(0)?.let {
            // Marking the first package checked makes it show as selected when the popup opens.
            it.checked = true
            binding.packagesName.setText(it.name)
            binding.packagesTime.setText("服务时间:  " + DateUtil.getReservationDate2(it.beginTime) + "-" + DateUtil.getReservationDate2(it.endTime))
            // The reply reaches packageHospitalDetailLiveData, which rebuilds the tabs through
            // setVPTabs.
            mViewModel.getRightsPackageDetail(it.id, orderId, AccountHelper.pregnancyInfo?.hospitalId ?: "")
        }
        // The arrow and the btSelect click handler are set up only when there is a choice, for
        // example two or more packages.
        if (packages.size > 1) {
            binding.ivArrowUp.visibility = View.VISIBLE
            initPopSelectPackage(binding, packages)
        } else {
            binding.ivArrowUp.visibility = View.GONE
        }
    }

    /**
     * One adapter is shared, so every call to initPopSelectPackage replaces its data and click
     * listener rather than adding a second list.
     */
    val selectpackagePopupwindowAdapter by lazy {
        SelectpackagePopupwindowAdapter()
    }

    fun initPopSelectPackage(
        binding: ActivityNewVipPremnancyBinding,
        packageHospitals: List<PackageHospital>,
    ) {
        // The popup is built now but shown only from the btSelect click set at the end of this
        // block.
        QMUIPopup(this@NewVipPregnancyActivity, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).run {
            LayoutInflater.from(this@NewVipPregnancyActivity).inflate(R.layout.layout_list_popupwindow_wrap, null).run {
                findViewById<RecyclerView>(R.id.recyclerView).run {
                    selectpackagePopupwindowAdapter.setNewInstance(packageHospitals as MutableList)
                    // On a tap, only the tapped index is checked and every other item is
                    // unchecked, so exactly one package stays marked. The tapped one is then
                    // displayed and its details loaded before the popup closes and the list
                    // redraws.
                    selectpackagePopupwindowAdapter.setOnItemClickListener { adapter, view, position ->
                        adapter.data.forEachIndexed { index, any ->
                            (any as PackageHospital).run {
                                if (position == index) {
                                    checked = true
                                    //  选中后，设置当前的界面信息
                                    selectPackage(binding, any)
                                } else {
                                    checked = false
                                }
                            }
                        }
                        dismiss()
                        selectpackagePopupwindowAdapter.notifyDataSetChanged()
                    }
                    RvUtils.with(this@NewVipPregnancyActivity).adapter(selectpackagePopupwindowAdapter)
                        .into(this)
                }
                view(this)
            }
            // The arrow rotation is 0 while the popup is open and 180 after it closes.
            arrow(false).onDismiss {
                binding.ivArrowUp.setRotation(180f);
            }
            binding.btSelect?.setOnClickListener {
                show(it)
                binding.ivArrowUp.setRotation(0f);
            }
        }
    }

    /**
     * 点击套餐后，开始设置当前的界面信息
     */
    fun selectPackage(binding: ActivityNewVipPremnancyBinding, fhrEmergency: PackageHospital) {
        // Repeats the first-package display for the tapped package and requests its details, which
        // replace the current tabs.
        binding.packagesName?.setText(fhrEmergency.name)
        binding.packagesTime.setText("服务时间:  " + DateUtil.getReservationDate(fhrEmergency.beginTime) + "~" + DateUtil.getReservationDate(
            fhrEmergency.endTime
        ))
        mViewModel.getRightsPackageDetail(fhrEmergency.id, orderId, AccountHelper.pregnancyInfo?.hospitalId ?: "")
    }

    override fun onClick(v: View) {
        super.onClick(v)

    }

    private fun permissionCallPhoneDialog() {
        // If the helper reports onSubmit, the runtime request goes through XXPermissions. If it
        // reports onFinish, the call is placed directly.
        PermissionsUtils.checkPermissionsOpen(this,
            arrayOf(Manifest.permission.CALL_PHONE),
            getString(R.string.callPhonePermission),
            getString(R.string.callPhonePermissionContent),
            object : PermissionsUtils.PermissionsOnClick {
                override fun onSubmit() {
                    permissionCallPhone()
                }

                override fun onFinish() {
                    callPhone()
                }

                override fun onCancel() {

                }

            })
    }

    fun permissionCallPhone() {
        XXPermissions.with(this)
            .permission(Permission.CALL_PHONE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // Dials only when every requested permission was granted; a partial grant does
                    // nothing.
                    if (all) {
                        callPhone()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // When the denial is permanent, the system app-permission page is opened with
                    // the denied permissions. Otherwise only a toast is shown.
                    if (never) {
                        toast("被永久拒绝授权，请手动授予权限")
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(this@NewVipPregnancyActivity, permissions)
                    } else {
                        toast("获取权限失败")
                    }
                }

            })
    }

    fun callPhone() {
        // ACTION_CALL places the call at once without the dialer screen, so CALL_PHONE must
        // already be granted or startActivity throws a SecurityException.
        var intent = Intent(Intent.ACTION_CALL)
        var data = Uri.parse("tel:" + "4000000000")
        intent.setData(data)
        startActivity(intent)
    }

    override fun viewModelClass(): Class<VipPregnancyModel> = VipPregnancyModel::class.java

    var myAdapter: MyAdapter? = null

    val fragmentList: MutableList<Fragment> = ArrayList()

    var adapter: VipPregnancyPagerAdapter? = null

    /**
     * 跳转至VIP孕妇档案记录界面
     */
    private fun goVipPregnancyRecordActivity(orderId: String?) {
        VipPregnancyRecordActivity.start(this, orderId)
    }

    /**
     * Returns 1 once a VIP submission has succeeded on this device, otherwise the default 0.
     */
    private fun getHaveInIntentionValue(): Int? {
        return MMKVTools.decode("vip_have_intention", 0)
    }

    /**
     * 初始化ADAPTER
     */
    private fun setVPTabs(list: MutableList<RightsPackageDetail>?) {
        // A new pager adapter is built for every details reply, so switching packages replaces all
        // pages.
        adapter = VipPregnancyPagerAdapter(this, list, packageId)
        binding.viewPager.adapter = adapter
        // Old tabs are removed first so tabs from the previously selected package do not pile up.
        binding.tabLayout.removeAllTabs()
        list?.forEachIndexed { index, rightsPackageDetail ->
            val tab = binding.tabLayout.newTab().setText(rightsPackageDetail.categoryName)
            val view: View? = tab.view
            // The first tab gets the highlighted background and the rest the plain one; the
            // selection listener below swaps these as tabs change.
            if (index == 0) {
                tab.select()
                view?.setBackgroundResource(com.daltalix.common.R.drawable.bg_ffc47a_f8f1d6_round)
            } else {
                view?.setBackgroundResource(com.daltalix.common.R.drawable.bg_ffe6c6_fff7ec_round)
            }
            binding.tabLayout.addTab(tab)
        }
        // tabLayout's tabs layout parm change
        if (binding.tabLayout.getTabCount() >= 0) {
            var i = 0
            while (i <= binding.tabLayout.getTabCount()) {
                val view: View? = binding.tabLayout.getTabAt(i)?.view
                var params = view?.layoutParams
                if (params is LinearLayout.LayoutParams) {
                    (view?.layoutParams as LinearLayout.LayoutParams).leftMargin = dp2px(11f)
                }
                i++
            }
        }
        // This listener and the page listener below keep tab and page in step. Picking a tab moves
        // the pager, and swiping selects the matching tab, which swaps the backgrounds.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.view?.setBackgroundResource(com.daltalix.common.R.drawable.bg_ffc47a_f8f1d6_round)
                // A null tab falls back to page 0.
                binding.viewPager.currentItem = tab?.position ?: 0
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.view?.setBackgroundResource(com.daltalix.common.R.drawable.bg_ffe6c6_fff7ec_round)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // 页面切换监听
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                binding.tabLayout.getTabAt(position)?.select()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        //默认选中第一页
        binding.viewPager.currentItem = 0

    }

    /**
     * Pages over a fixed fragment list; titles are empty strings because tab text is set
     * separately.
     */
    open class MyAdapter(fragmentActivity: FragmentManager, var fragmentList: MutableList<Fragment>) :
        FragmentPagerAdapter(fragmentActivity) {

        override fun getCount(): Int {
            return fragmentList.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return ""
        }

        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

    }

    private fun builderView(list: MutableList<CommodityListBO>) {
    }

    fun formatDate(strDate: String): String {
        // Parses a "yyyy-MM-dd HH:mm:ss" string and keeps only the "yyyy-MM-dd" part. Any parse
        // failure, including a null parse result, returns an empty string.
        try {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val date1: Date = sdf.parse(strDate)
            val sdf_2 = SimpleDateFormat("yyyy-MM-dd")
            return sdf_2.format(date1)
        } catch (e: Exception) {
            return ""
        }
    }

    private fun initAdapter() {
    }
}
