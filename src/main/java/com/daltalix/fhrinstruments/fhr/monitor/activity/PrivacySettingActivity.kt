/*
 * Shows a fixed list of five rows in a RecyclerView, and a tap on a row opens a web page, a
 * bundled asset page or the permission list screen. createData builds the rows, the adapter binds
 * them, and the click listener picks the target by adapter position. The file also has helpers
 * that start system settings screens for battery optimization and app details, and each helper
 * catches failures to launch.
 */
package com.daltalix.fhrinstruments.fhr.monitor.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.web.WebViewActivity
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityAppLiveSettingLayoutBinding
import com.daltalix.fhrinstruments.main.setting.PermissionListActivity

class PrivacySettingActivity : BaseVMActivity<ActivityAppLiveSettingLayoutBinding, BaseViewModel>(
    ActivityAppLiveSettingLayoutBinding::inflate
) {

    /**
     * Created with the activity but holds no rows until initData calls setNewInstance.
     */
    private val mAdapter = MyAdapter()

    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun initData() {
        setToptitleBack(-1)
        setTopTitle("隐私设置")

        RvUtils.with(this)
            .adapter(mAdapter)
            .into(binding.recyclerView)
        // Targets are chosen by list position, not by Item.itemId, so this switch must follow the
        // row order in createData. Any position outside 0 to 4 does nothing.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            when (position) {
                0 ->
                    WebViewActivity.start(
                        this,
                        "https://h5.app.example/#/introduce?name=%E5%A4%A9%E4%BD%BF%E5%8C%BB%E7%94%9F%E6%B3%95%E5%BE%8B%E5%A3%B0%E6%98%8E%E4%B8%8E%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE",
                        false,
                        false
                    )
                1 ->
                    WebViewActivity.start(
                        this,
                        "https://h5.app.example/#/newVersionPrivacy",
                        false,
                        false
                    )
                2 ->
                    PermissionListActivity.start(this)
                // Positions 3 and 4 load HTML bundled in the app's assets through file URLs, not
                // remote pages.
                3 -> WebViewActivity.start(this, "file:///android_asset/PrivacyUserInfo.html", false, false)
                4 -> WebViewActivity.start(this, "file:///android_asset/PrivacySDKInfo.html", false, false)
            }
        }
        // Hands the adapter a mutable copy, because setNewInstance takes a MutableList.
        mAdapter.setNewInstance(createData().toMutableList())
    }

    /**
     * Row order here sets positions 0 to 4. For example, "权限管理" is added third, so it lands at
     * position 2, which opens PermissionListActivity.
     */
    private fun createData(): List<Item> {
        val data = mutableListOf<Item>()
        data.add(Item(0, "法律声明与用户协议"))
        data.add(Item(1, "隐私政策协议"))
        data.add(Item(2, "权限管理"))
        data.add(Item(3, "个人信息收集清单"))
        data.add(Item(4, "第三方信息共享清单"))
        return data
    }

    override fun observe() {
        super.observe()
    }

    /**
     * 判断是否在电池优化白名单内
     */
    private fun isIgnoringBatteryOptimizations(): Boolean {
        val pm = getSystemService(POWER_SERVICE) as PowerManager
        return pm.isIgnoringBatteryOptimizations(packageName)
    }

    /**
     * 请求加入电池优化白名单
     */
    fun requestIgnoreBatteryOptimizations() {
        try {
            val intent = Intent(
                        Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
            )
            // This action needs a package URI naming this app. If the settings screen cannot be
            // started, the exception is printed and the method returns.
            intent.data = Uri.parse("package:$packageName")
            startActivity(intent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 打开电池优化设置页面
     */
    fun requestIgnoreBatteryOptimizations2() {
        try {
            val intent = Intent()
            // This action opens the general optimization list, so it carries no package data.
            intent.action = Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS
            startActivity(intent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }



    /**
     * 跳转到应用设置页面
     */
    fun gotoAppDetailSetting(mContext: Activity) {
        try {
            mContext.startActivity(getAppDetailSettingIntent(mContext.packageName))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取应用详情页面intent
     */
    fun getAppDetailSettingIntent(packageName: String?): Intent {
        val localIntent = Intent()
        // NEW_TASK lets this intent start even from a context that is not an Activity.
        localIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        localIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        // Uri.fromParts builds a "package:<name>" URI that points the details screen at the given
        // package.
        localIntent.data = Uri.fromParts("package", packageName, null)
        return localIntent
    }


    private class MyAdapter :
        BaseQuickAdapter<Item, BaseViewHolder>(R.layout.item_setting_layout) {
        /**
         * A null rightText shows as an empty string, and a false showRightIcon hides iv_right.
         */
        override fun convert(holder: BaseViewHolder, item: Item) {
            holder.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_value, item.rightText ?: "")
                .setGone(R.id.iv_right, !item.showRightIcon)
        }
    }



    /**
     * The adapter reads only title, rightText and showRightIcon.
     */
    private data class Item(
        val itemId: Int,
        val title: String,
        val showRightIcon: Boolean = true,
        val rightText: String? = null,
        var newVersion: Boolean = false
    )

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            // If context is null, the safe call skips the launch without throwing.
            val intent = Intent(context, PrivacySettingActivity::class.java)
            context?.startActivity(intent)
        }
    }
}
