/*
 * Shows five runtime permissions, each with a description and a granted or denied label. The
 * labels are refreshed through checkSelfPermission on every onResume, so changes made in system
 * settings appear on return. The permissions array and the item list are matched by index, so both
 * must keep the same order and length. Tapping any row opens this app's details page in system
 * settings. When the activity is recreated with saved state, it also starts LauncherActivity in a
 * cleared new task.
 */
package com.daltalix.fhrinstruments.main.setting

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.account.ui.login.LoginViewModel
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.Tools
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityPermissionListBinding
import com.daltalix.fhrinstruments.main.launch.LauncherActivity
import com.daltalix.fhrinstruments.shoppingmall.view.ItemDecorationPowerful

class PermissionListActivity : BaseVMActivity<ActivityPermissionListBinding, LoginViewModel>(ActivityPermissionListBinding::inflate) {
    override fun viewModelClass(): Class<LoginViewModel> {
        return LoginViewModel::class.java
    }

    companion object{
        /**
         * These labels go into Item.grantText; every row starts with GRANT_TEXT until the first
         * onResume check replaces it.
         */
        const val DENIED_TEXT = "未授权";
        const val GRANT_TEXT = "已授权";

        @JvmStatic
        fun start(context: Context?){
            val intent = Intent(context,PermissionListActivity::class.java);
            context?.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A non-null bundle means the activity is being recreated, and in that case the user is
        // sent back to LauncherActivity.
        if (savedInstanceState!=null){
            val intent = Intent(this, LauncherActivity::class.java)
            intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        checkSelfPermission()
    }

    override fun initData() {
        setToptitleBack(Color.WHITE)
        setTopTitle(com.daltalix.common.R.string.permission_manager)
        // toMutableList gives the adapter a new list holding the same Item objects, so later
        // in-place edits show up after notifyDataSetChanged.
        mAdapter.setNewInstance(list.toMutableList())
        RvUtils.with(this)
            .itemDecoration(ItemDecorationPowerful(1, Color.parseColor("#F8F8F9"), Tools.dp2px(this, 1F)))
            .adapter(mAdapter)
            .into(binding.recyclerView)
        // The position is ignored; every row opens the same settings page.
        mAdapter.setOnItemClickListener { adapter, view, position -> goSettingIntent() }
    }
    /**
     * Index i here must describe list[i]; for example CAMERA at index 1 updates the second row.
     */
    private val permissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.CALL_PHONE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    private fun checkSelfPermission() {
        permissions.forEachIndexed { index, s ->
            val grant = checkSelfPermission(s)
            list[index].grant = grant;
            if (grant == PackageManager.PERMISSION_GRANTED) {
                list[index].grantText = GRANT_TEXT
            } else {
                list[index].grantText = DENIED_TEXT
            }
        }
        // Redraws every row because all five statuses may have changed.
        mAdapter.notifyDataSetChanged()
    }
    private fun goSettingIntent() {
        val intent = Intent()
        // NEW_TASK opens the settings page in a separate task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The package URI selects this app's own details page.
        intent.data = Uri.fromParts("package", packageName, null)
        startActivity(intent)
    }

    /**
     * Initialized at construction, so it exists before initData uses it even though it is declared
     * further down.
     */
    private var mAdapter = MyAdapter()
    /**
     * Declared as List but backed by a mutable list; only the fields of its items are changed,
     * never its size.
     */
    var list:List<Item> = mutableListOf(
            Item("位置","位置权限用于推荐附近的医院",GRANT_TEXT),
            Item("相机","拍摄后发送图片或视频，更换头像",GRANT_TEXT),
            Item("录音","发送语音、视频录制",GRANT_TEXT),
            Item("电话","联系客服、服务人员",GRANT_TEXT),
            Item("存储","使用相册内的图片与视频功能",GRANT_TEXT)
    )
    private class MyAdapter : BaseQuickAdapter<Item, BaseViewHolder>(R.layout.item_permission) {

        override fun convert(holder: BaseViewHolder, item: Item) {
            holder.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_value, item.desc)
                .setText(R.id.tv_status, item.grantText)
        }
    }
    /**
     * grant holds the raw PackageManager result, and its default 0 equals PERMISSION_GRANTED; the
     * adapter shows only grantText.
     */
    data class Item(val title: String, var desc: String? = null, var grantText: String? = null, var grant:Int = 0)
}
