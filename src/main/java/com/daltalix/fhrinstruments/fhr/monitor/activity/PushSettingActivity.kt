/*
 * Shows a screen that guides the user through keeping the app running in the background. initData
 * sets the title and tip text, binds a three-row list built by createData, and routes row taps by
 * position. Row 0 opens a battery-optimization settings screen chosen by the app's current
 * exemption state. Row 1 hands off to UtilAppLive's auto-start settings, and row 2 only shows a
 * toast. Intents that open settings screens are wrapped in try/catch, so a failed launch is
 * printed rather than thrown.
 */
package com.daltalix.fhrinstruments.fhr.monitor.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityAppLiveSettingLayoutBinding
import com.daltalix.fhrinstruments.utils.UtilAppLive

class PushSettingActivity : BaseVMActivity<ActivityAppLiveSettingLayoutBinding, BaseViewModel>(ActivityAppLiveSettingLayoutBinding::inflate) {

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            // A null context makes this call do nothing.
            context?.startActivity(Intent(context, PushSettingActivity::class.java))
        }
    }

    /**
     * Created along with the activity, so initData can bind it to the RecyclerView and then fill
     * it through setNewInstance.
     */
    private val mAdapter = MyAdapter()
    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun observe() {
        super.observe()

    }


    override fun initData() {
        setToptitleBack(-1)
        setTopTitle("后台运行保护指导")
        RvUtils.with(this)
            .adapter(mAdapter)
            .into(binding.recyclerView)
        binding.tips.visibility = View.VISIBLE
        binding.tips.text = "      请完成以下设置，设置后可避免当前应用被杀掉，保证胎心任务后台正常运行。\n\n      锁定后台任务：从屏幕底部上滑进入多应用切换，长按(小米）、下滑(华为) 锁定当前应用，退入后台运行其他app，保证胎心任务后台正常运行，不同手机系统可能存在差异。"
        // Positions follow the order in which createData adds rows, so reordering that list
        // changes which action each row triggers.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            when(position){
                0 -> {
                    // If the app is already exempt, this opens the system-wide optimization list
                    // instead of asking again. If not, it asks for an exemption for this package
                    // directly.
                    if(isIgnoringBatteryOptimizations()){
                        requestIgnoreBatteryOptimizations2()
                    }else{
                        requestIgnoreBatteryOptimizations()
                    }
                }
                1 -> {
                    UtilAppLive.startToAutoStartSetting(this)
                }
                2 -> {
                    toast("从屏幕底部上滑进入多应用切换，长按(小米）、下滑(华为) 锁定当前应用，保证胎心任务后台正常运行")
                }
            }
        }
        // The list is copied into a mutable list because setNewInstance takes a MutableList.
        mAdapter.setNewInstance(createData().toMutableList())
    }

    /**
     * The adapter reads only title, rightText and showRightIcon. A row's action comes from its
     * list position, not from itemId.
     */
    private data class Item(
        val itemId: Int,
        val title: String,
        val showRightIcon: Boolean = true,
        val rightText: String? = null,
        var newVersion: Boolean = false
    )

    private fun createData(): List<Item> {
        val items = ArrayList<Item>()
        items.add(Item(0,"忽略电池优化"))
        items.add(Item(1,"自启动开启"))
        items.add(Item(2,"锁定后台任务"))
        return items
    }

    private class MyAdapter : BaseQuickAdapter<Item, BaseViewHolder>(R.layout.item_setting_layout) {

        /**
         * A null rightText clears the value view, and the arrow is hidden when showRightIcon is
         * false. Every row here keeps the default of true.
         */
        override fun convert(holder: BaseViewHolder, data: Item) {
            holder.setText(R.id.tv_title, data.title)
                .setText(R.id.tv_value, data.rightText ?: "")
                .setGone(R.id.iv_right, !data.showRightIcon)
        }
    }


    /**
     * Returns true when the system already exempts this package from battery optimization.
     */
    private fun isIgnoringBatteryOptimizations(): Boolean {
        val powerManager =
            this.getSystemService(Context.POWER_SERVICE) as PowerManager
        return powerManager.isIgnoringBatteryOptimizations(this.packageName)
    }


    fun requestIgnoreBatteryOptimizations() {
        try {
            // This action needs a package: URI naming the app. The catch covers a device where no
            // activity handles the intent.
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            intent.setData(Uri.parse("package:" + this.getPackageName()))
            this.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun requestIgnoreBatteryOptimizations2() {
        try {
            val intent = Intent()
            // This intent opens the general list rather than targeting one app, so no data URI is
            // set.
            intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
            this.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun gotoAppDetailSetting(mContext: Activity) {
        try {
            mContext.startActivity(getAppDetailSettingIntent(mContext.packageName))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun getAppDetailSettingIntent(packageName: String): Intent {
        val localIntent = Intent()
        // NEW_TASK allows the intent to be started from a Context that is not an activity. The
        // package URI points the details screen at the given app.
        localIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        localIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        localIntent.data = Uri.fromParts("package", packageName, null)
        return localIntent
    }




}
