/*
 * Builds a settings screen from a fixed list of Item rows shown by a quick adapter, where each
 * row's itemId decides what a tap does: open another screen or web page, dial support, check for
 * updates, clear the cache or open system notification settings. On setup it asks SettingViewModel
 * for the cache size, the personalised-content switch state and the newest-version flag. observe()
 * writes those results into the shared Item objects and refreshes the adapter. Logout also goes
 * through the view model, and its result clears the account and opens the login page. If the
 * activity is recreated from saved state, it relaunches the app from its launch intent and closes
 * the task instead of restoring.
 */
package com.daltalix.fhrinstruments.main.setting

import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Process
import android.util.Log
import android.view.View
import android.widget.Switch
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.account.AccountHelper
import com.daltalix.account.LoginUserDataRouter
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.dialog.MessageDialog
import com.daltalix.common.helper.track.TrackHelper
import com.daltalix.common.helper.track.value.MentalTrackValue
import com.daltalix.common.utils.PositionItemDecoration
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.callPhone
import com.daltalix.common.utils.toPx
import com.daltalix.common.utils.toast
import com.daltalix.common.web.WebViewActivity
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivitySettingLayoutBinding
import com.daltalix.fhrinstruments.dialog.UpdateDialog
import com.daltalix.fhrinstruments.fhr.monitor.activity.PushSettingActivity
import com.daltalix.fhrinstruments.homehealth.bean.ModifyUserRecommondContent
import com.daltalix.fhrinstruments.homehealth.fetalmovement.FetalMovementService
import com.daltalix.fhrinstruments.main.bean.Version

class SettingActivity : BaseVMActivity<ActivitySettingLayoutBinding,SettingViewModel>(ActivitySettingLayoutBinding::inflate){
    /* 重启一次app*/
    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            Log.d(">>>>onCreate", "重启了")
            // getLaunchIntentForPackage can return null, so adding flags and starting are each
            // guarded, while finishAffinity runs either way.
            val intent = packageManager.getLaunchIntentForPackage(packageName)
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            if (intent != null) {
                startActivity(intent)
            }
            finishAffinity()
        } else {
            Log.d(">>>>onCreate", "没有重启")
        }
        super.onCreate(savedInstanceState)
    }

    override fun viewModelClass(): Class<SettingViewModel> = SettingViewModel::class.java
    /**
     * Stays -1 until getNewVersion's result arrives. Only the value 0 makes the version row show
     * the "latest" toast, so -1 (unknown) and 1 both lead to getUpdateData.
     */
    var newVersion = -1
    /**
     * itemId of the version row; MyAdapter keeps its own copy of 5, so both must change together.
     */
    val versionItem = 5
    /**
     * The same instance is added to the list in createData, so observe() can set its swichBtn
     * directly and redraw without searching the adapter data.
     */
    var item12 = Item(12,"推荐个性化内容",false,swichBtn = true)
    companion object{
        // Dialled by item 4; the number shown on that row is a separate literal in createData, so
        // changing this does not change the displayed text.
        var CUSTOMER_TEL = "4000000000"
        @JvmStatic
        fun start(context: Context?) {
            val intent = Intent(context, SettingActivity::class.java)
            context?.startActivity(intent)
        }
    }

    override fun initData() {
        setToptitleBack(-1)
        setTopTitle(com.daltalix.common.R.string.setting)
        RvUtils.with(this)
            .itemDecoration(PositionItemDecoration(10.toPx(), listOf(0, 2, 8), 10.toPx()))
            .adapter(mAdapter)
            .into(binding.recyclerView)
        // These requests, and getNewVersion at the end, deliver their results through the LiveData
        // watched in observe().
        mViewModel.getCacheSize(this)
        mViewModel.getUserIndividuationVoById()
        // Only item 10 copies its right-hand text, which is an empty string when rightText is
        // null; the listener returns true for every row.
        mAdapter.setOnItemLongClickListener{_, _, i ->
            val item = mAdapter.getItem(i)
            if (item.itemId == 10){
                CopyText(item.rightText?:"")
            }
            true
        }
        mAdapter.setOnItemClickListener { _, _, i ->
            val item = mAdapter.getItem(i)
            // Dispatch is by itemId rather than position, so rows can be reordered in createData
            // without touching this; id 12 has no branch here because its switch is handled inside
            // MyAdapter.
            when (item.itemId) {
                1 -> {
                    AccountAndSecurityActivity.start(this)
                }
                3 -> {
                    WebViewActivity.start(this, "https://h5.example/#/introduce?name=%E5%A4%A9%E4%BD%BF%E5%8C%BB%E7%94%9F%E6%B3%95%E5%BE%8B%E5%A3%B0%E6%98%8E%E4%B8%8E%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE")

                }
                4 -> {
                    //拨打电话
                    permissionCallPhone(CUSTOMER_TEL)
                }
                // With newVersion 0 only a toast appears; otherwise getUpdateData runs and its
                // result opens UpdateDialog through updateDate.
                versionItem -> {
                    if (newVersion == 0){
                        "已是最新版本".toast()
                    } else {
                        //检测新版本
                        mViewModel.getUpdateData()
                    }
                }
                6 -> {
                    //清理缓存
                    mViewModel.clearCache(this)
                }
                7 -> {
                    WebViewActivity.start(this, "https://h5.example/#/newVersionPrivacy")

                }
                8 ->{
                    PermissionListActivity.start(this)
                }
                9 ->{
                    goSettingNotice()
                }
                10 ->{
                    WebViewActivity.start(this, "https://beian.miit.gov.cn")
                }
                11 -> PushSettingActivity.start(this)
                13 ->{
                    WebViewActivity.start(this, "file:///android_asset/PrivacyUserInfo.html")
                }
                14 ->{
                    WebViewActivity.start(this, "file:///android_asset/PrivacySDKInfo.html")
                }
            }
        }
        binding.btnLogout.setOnClickListener {
            TrackHelper.onEvent(MentalTrackValue.clickProfileLogout)
            // Only a running FetalMovementService under this app's uid triggers the confirm
            // dialog; confirming broadcasts FETAL_MOVE_END_SERVICE before requesting logout, and
            // cancelling just closes the dialog.
            if (isServiceExisted(FetalMovementService::class.java.name)) {
                MessageDialog()
                    .setMessage("正在进行胎动监测，是否退出登陆?")
                    .isCancelable(false)
                    .setLeftBtn("取消", true)
                    .setRightBtn("确定退出") { dialog1 ->
                        sendBroadcast(Intent("FETAL_MOVE_END_SERVICE"))
                        mViewModel.getLogout()
                        dialog1.dismiss()

                    }.show(supportFragmentManager, "MessageDialog")
            } else {
                mViewModel.getLogout()
            }
        }
        //检测新版本
        mViewModel.getNewVersion()
    }
    /**
     * Opens the per-app notification settings, passing the package under both the platform extra
     * name and the "app_package" key; if starting that screen throws, it falls back to this
     * package's app details settings page.
     */
    private fun goSettingNotice() {
        try {
            val intent = Intent()
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
            intent.putExtra("android.provider.extra.CHANNEL_ID", applicationInfo?.uid)
            intent.putExtra("app_package", packageName)
            intent.putExtra("app_uid", applicationInfo?.uid)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            val intent = Intent()
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.data = Uri.fromParts("package", packageName, null)
            startActivity(intent)
        }
    }
    override fun observe() {
        super.observe()
        // Blank values are ignored, so the cache row keeps its previous text, which is "0M" at
        // first.
        mViewModel.cacheSize.observe(this){
            if (it.isNullOrBlank()) return@observe
            mAdapter.updateCacheSize(it)
        }
        mViewModel.updateDate.observe(this){
            if (it == null) return@observe
            showUpdateDialog(it)
        }
        // Any emission, whatever its value, clears account state and opens the login page.
        mViewModel.logoutValue.observe(this){
            AccountHelper.logout()
            LoginUserDataRouter.startLoginPage(this)
        }
        mViewModel.newVersionData.observe(this){
            if (it == null) return@observe
            setNewVersionData(it)
        }
        mViewModel.modifyIndividuationSettingData.observe(this){
            "设置成功".toast()
        }
        // Copies the server's switch state into item12, then redraws the whole list so convert
        // re-reads it.
        mViewModel.getUserIndividuationVoByIdData.observe(this){
            item12.swichBtn = it.individuationContentSwitch
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Stores the flag for the click handler and shows the badge only for 1. For example, 0 hides
     * the badge and makes taps show the toast, while 2 hides the badge but taps still call
     * getUpdateData.
     */
    private fun setNewVersionData(it: Int) {
        newVersion = it
        if (it == 1) {
            mAdapter.updateVersion(true,versionItem)
        } else {
            mAdapter.updateVersion(false,versionItem)
        }
    }

    private fun showUpdateDialog(version: Version) {
        val updateDialog = UpdateDialog().setVersion(version)
        updateDialog.show(supportFragmentManager,"UpdateDialog")
    }

    /**
     * List order is the display order, and itemId is the action key. The cache row's "0M" is
     * replaced by updateCacheSize once the size loads, while the version text stays as written
     * here.
     */
    private fun createData(): List<Item> {
        var data = mutableListOf<Item>()
        data.add(Item(1,"账户安全"))
        data.add(Item(9,"消息通知",true,"前往系统设置"))
        data.add(Item(11, "后台运行保护指导"))
        data.add(Item(8,"权限管理"))
        data.add(Item(3, "法律声明与用户协议"))
        data.add(Item(7,"隐私政策协议"))
        data.add(Item(13,"个人信息收集清单"))
        data.add(Item(14,"第三方信息共享清单"))
        data.add(item12)
        data.add(Item(4,"客服热线",false,"400-000-0000"))
        data.add(Item(5,"当前版本",false,"V3.10.0"))
        data.add(Item(6,"清理缓存",false,"0M"))
        data.add(Item(10,"ICP备案号",true,"粤ICP备07070821号-7A"))
        return data
    }
    /**
     * Built on first access, in initData, rather than at construction, and seeded once from
     * createData.
     */
    private val mAdapter by lazy {
        MyAdapter(mViewModel).apply {
            setNewInstance(createData().toMutableList())
        }
    }

    private fun permissionCallPhone(phoneNum: String?) {
        callPhone(this,phoneNum?:"")
    }
    /**
     * A service matches only on both this process's uid and the exact class name; with no match it
     * returns false.
     */
    private fun isServiceExisted(className: String): Boolean {
        val activityManager =
            this.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val serviceList = activityManager
            .getRunningServices(Int.MAX_VALUE)
        val myUid = Process.myUid()
        for (aServiceList in serviceList) {
            val runningServiceInfo = aServiceList
            if (runningServiceInfo.uid == myUid) {
                if (runningServiceInfo.service.className == className) {
                    return true
                }
            }
        }
        return false
    }

    override fun isEdgeToEdgeEnabled(): Boolean = true
    /**
     * The var fields are changed in place by the adapter and the observers, so changes appear only
     * after a notify call.
     */
    data class Item(
        val itemId:Int,
        val title:String,
        val showRightIcon:Boolean = true,
        var rightText:String? = null,
        var newVersion:Boolean = false,
        var swichBtn:Boolean = false
    )
    /**
     * Holds the view model so the switch on row 12 can send the new setting directly.
     */
    private class MyAdapter(val mViewModel: SettingViewModel) : BaseQuickAdapter<Item,BaseViewHolder>(R.layout.item_setting_layout) {
        val versionItem = 5

        override fun convert(holder: BaseViewHolder, item: Item) {
            holder.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_value, item.rightText?:"")
                .setGone(R.id.iv_right, item.showRightIcon.not())
            // Using setGone in the else branch hides the badge again when a holder recycled from
            // the version row binds another row.
            if (item.itemId == versionItem && item.newVersion){
                holder.setVisible(R.id.tv_new_version,true)
            }else{
                holder.setGone(R.id.tv_new_version,true)
            }

            // Every row inflates the switch; it is shown only for id 12 and hidden otherwise, so
            // recycled holders don't keep it visible.
            val swichBtn = holder.getView<Switch>(R.id.btnSwitch)
            when(item.itemId){
                12 -> {
                    swichBtn.visibility = View.VISIBLE
                    swichBtn.isChecked = item.swichBtn
                    // A click listener, not a change listener, is used, so setting isChecked
                    // during binding sends nothing; only a user tap sends
                    // ModifyUserRecommondContent with the new checked state.
                    swichBtn.setOnClickListener {
                        val isCheck = (it as Switch).isChecked
                        if (isCheck){
                            val isOpen = ModifyUserRecommondContent(true)
                            mViewModel.modifyIndividuationSetting(isOpen)
                        }else{
                            val isOpen = ModifyUserRecommondContent(false)
                            mViewModel.modifyIndividuationSetting(isOpen)
                        }
                    }
                }
                else -> {
                    swichBtn.visibility = View.GONE
                }
            }
        }


        /**
         * Updates the first item with id 6; if none exists, find yields null and only the redraw
         * happens.
         */
        fun updateCacheSize(size:String){
            data.find {
                it.itemId == 6
            }?.rightText = size
            notifyDataSetChanged()
        }
        /**
         * Sets the flag on every item whose id equals itemId and redraws that row by its index.
         */
        fun updateVersion(newValue:Boolean?,itemId:Int?){
            data.forEach {
                val itemId1 = it.itemId
                if (itemId == itemId1){
                    it.newVersion = newValue!!
                    val indexOf = data.indexOf(it)
                    if (indexOf != -1){
                        notifyItemChanged(indexOf)
                    } else{
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }
    /**
     * Puts the text on the clipboard as plain text under a fixed label, then shows a toast.
     */
    fun CopyText(text:String){
        // 获取剪贴板管理器
        val cmb = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager?
        // 创建ClipData对象
        val clip = ClipData.newPlainText("Label", text)
        // 设置剪贴板的内容
        cmb!!.setPrimaryClip(clip)
        "复制成功".toast()
    }
}
