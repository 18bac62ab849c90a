/*
 * Lists five legal and privacy entries in a RecyclerView and opens, on tap, a remote page, a local
 * asset page or the permission list. The rows come from createData and are loaded only after the
 * click listener is in place. Routing uses the tapped position, so createData's order and the
 * listener's branches depend on each other. The remaining helpers create intents for the system
 * battery-optimization and app-details settings screens, separate from the list.
 */
package com.daltalix.fhrinstruments.fhr.monitor.activity

import android.annotation.TargetApi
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

/**
 * 个人信息收集清单页面
 */
class UserInfoCollectSettingActivity :
    BaseVMActivity<ActivityAppLiveSettingLayoutBinding, BaseViewModel>(
        ActivityAppLiveSettingLayoutBinding::inflate
    ) {

    /**
     * A single adapter instance per activity; initData binds it to the RecyclerView and fills it.
     */
    private val mAdapter = MyAdapter()

    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun observe() {
        super.observe()
    }


    companion object {
        /**
         * 启动入口
         * @param context 上下文
         */
        @JvmStatic
        fun start(context: Context?) {
            // A null context builds an intent that is never started, because the safe call skips
            // it.
            val intent = Intent(context, UserInfoCollectSettingActivity::class.java)
            context?.startActivity(intent)
        }
    }

    override fun initData() {
        setToptitleBack(-1)
        setTopTitle("个人信息收集清单")
        // The RecyclerView gets its adapter while still empty; setNewInstance supplies the rows at
        // the end of initData.
        RvUtils.with(this).adapter(mAdapter).into(binding.recyclerView)



        // Branches use the adapter position, not itemId, so they depend on the order in
        // createData: 0 opens the legal notice page, 1 opens the privacy policy, 2 opens the
        // permission list, 3 and 4 the collection and sharing lists.
        mAdapter.setOnItemClickListener { _, _, position ->
            when (position) {
                // Taps at positions other than 0 through 4 fall through the when with no effect.
                0 -> WebViewActivity.start(
                    this,
                    "https://h5.app-legal.example/#/introduce?name=%E5%A4%A9%E4%BD%BF%E5%8C%BB%E7%94%9F%E6%B3%95%E5%BE%8B%E5%A3%B0%E6%98%8E%E4%B8%8E%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE",
                    false,
                    false
                )
                1 -> WebViewActivity.start(
                    this,
                    "https://h5.app-legal.example/#/newVersionPrivacy",
                    false,
                    false
                )

                2 -> {
                    PermissionListActivity.start(this)
                }
                3 -> WebViewActivity.start(this, "file:///android_asset/PrivacyUserInfo.html", false, false)
                4 -> WebViewActivity.start(this, "file:///android_asset/PrivacySDKInfo.html", false, false)


            }
        }
        // setNewInstance replaces any rows the adapter held, so calling initData again would not
        // duplicate the list.
        mAdapter.setNewInstance(createData().toMutableList())

    }

    /**
     * Positions 0 to 4 here decide the target screens in initData; itemId is stored but never read
     * there.
     */
    private fun createData(): List<Item> {
        return mutableListOf(
            Item(0, "法律声明与用户协议"),
            Item(1, "隐私政策协议"),
            Item(2, "权限管理"),
            Item(3, "个人信息收集清单"),
            Item(4, "第三方信息共享清单")
        )
    }

    // 判断应用是否已在忽略电池优化的白名单中
    @TargetApi(23)
    private fun isIgnoringBatteryOptimizations(): Boolean {
        // Callers must check for API 23 or later, since @TargetApi does not guard the call at
        // runtime.
        val powerManager = getSystemService(POWER_SERVICE) as PowerManager
        return powerManager.isIgnoringBatteryOptimizations(packageName)
    }

    // 主动请求将应用添加到电池优化的白名单
    @TargetApi(23)
    fun requestIgnoreBatteryOptimizations() {
        try {
            // The URI takes the form package:<this app's package>; if the start fails, the
            // exception is printed and the method returns normally.
            val intent = Intent(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            intent.data = Uri.parse("package:$packageName")
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 跳转到系统的电池优化设置页面
    @TargetApi(23)
    fun requestIgnoreBatteryOptimizations2() {
        try {
            val intent = Intent()
            // No data URI is set, so the system shows its full battery-optimization list.
            intent.action = Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 跳转到本应用信息页面
     */
    fun gotoAppDetailSetting(mContext: Activity) {
        try {
            mContext.startActivity(getAppDetailSettingIntent(mContext.packageName))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getAppDetailSettingIntent(packageName: String?): Intent {
        val localIntent = Intent()
        // The new-task flag lets this intent be started even from a non-Activity context;
        // Uri.fromParts yields package:<name>.
        localIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        localIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        localIntent.data = Uri.fromParts("package", packageName, null)
        return localIntent
    }

    /**
     * With the defaults a row shows its right icon and no right-hand text; all entries in
     * createData rely on them.
     */
    private data class Item(
        val itemId: Int,
        val title: String,
        val showRightIcon: Boolean = true,
        val rightText: String? = null,
        var newVersion: Boolean = false
    )

    private class MyAdapter : BaseQuickAdapter<Item, BaseViewHolder>(
        R.layout.item_setting_layout
    ) {
        /**
         * rightText null maps to an empty string; iv_right becomes gone when showRightIcon is
         * false.
         */
        override fun convert(holder: BaseViewHolder, item: Item) {
            holder.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_value, item.rightText ?: "")
                .setGone(R.id.iv_right, !item.showRightIcon)
        }
    }
}
