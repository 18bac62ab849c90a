/*
 * Shows the user's bound devices as a paged list from HomeHealthViewModel, with pull-to-refresh,
 * load-more, long-press unbinding and a button to add a device. The paging state lives in
 * pageIndex. Resume, refresh, a successful unbind and the retry actions reset it to 1 and request
 * page 1, while load-more increments it. The equipment-list observer then either restarts or
 * appends to userEquipmentList, optionally keeping only one device type. After each update the
 * accumulated list is also published to DevicesMacAddress.macAddressList.
 */
package com.daltalix.fhrinstruments.homehealth.main.activity

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.bean.DictionaryChildren
import com.daltalix.devicelib.DeviceDetailsNewActivity
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.utils.NetUtil
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityMyDeviceBinding
import com.daltalix.common.widget.FetalHeartBindDialog
import com.daltalix.fhrinstruments.homehealth.bean.DevicesMacAddress
import com.daltalix.fhrinstruments.homehealth.bean.EquipmentList
import com.daltalix.fhrinstruments.homehealth.bean.UserEquipment
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import com.daltalix.fhrinstruments.shoppingmall.view.ItemDecorationPowerful
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

/***
 * 我的设备
 */
@Deprecated("旧版, lib-device: MyDeviceListActivity")
class MyDeviceActivity :
    BaseVMActivity<ActivityMyDeviceBinding, HomeHealthViewModel>(ActivityMyDeviceBinding::inflate),
    View.OnClickListener {

    /**
     * Page of the most recent request; while it is 1, the next list result replaces the held rows
     * instead of appending.
     */
    var pageIndex = 1
    var commonAdapter: BaseQuickAdapter<UserEquipment, BaseViewHolder>? = null
    /**
     * Rows gathered across loaded pages; created in initData, and the observers rely on that
     * through the !! accesses.
     */
    var userEquipmentList: MutableList<UserEquipment>? = null
    /**
     * Most recent page payload received from the view model.
     */
    var equipmentList: EquipmentList? = null
    /**
     * Filter read from the "type" extra: 0 keeps every device, any other value keeps only rows
     * whose type equals it; it is also forwarded to SelectDeviceActivity.
     */
    var type = 0
    /**
     * Dictionary entries used to turn a device's model value into its display name.
     */
    var children: MutableList<DictionaryChildren> = ArrayList()

    override fun onResume() {
        super.onResume()
        // Reloads from the first page each time the screen comes back; the third argument
        // is true here and on refresh, false only for load-more.
        pageIndex = 1
        mViewModel.getEquipmentUserByParam(pageIndex, 10, true)
    }

    override fun observe() {
        super.observe()

        // Only a true result reacts, reloading from page 1 so the unbound device drops out of the
        // list.
        mViewModel.deleteEquipmentLiveData.observe(this) {
            if (it) {
                toast("已解除绑定")
                pageIndex = 1
                mViewModel.getEquipmentUserByParam(1, 10, true)
            }
        }


        // A failure replaces the screen with the network-error view only while on page 1; a failed
        // later page leaves the loaded rows showing.
        mViewModel.equipmentListStatusLiveData.observe(this) {
            if (pageIndex == 1) {
                Log.e("builderNetWorkError", "emptyStateView builderNetWorkError234")
                binding.emptyStateView?.visibility = View.VISIBLE
                binding.emptyStateView.builderNetWorkError(it) {
                    Log.e("builderNetWorkError", "builderNetWorkError")
                    mViewModel.getEquipmentUserByParam(1, 10, true)
                }
            }
        }

        mViewModel.equipmentListLiveData.observe(this) {
            equipmentList = it
            if (pageIndex == 1) {
                // Page 1 starts over, e.g. after a refresh the old rows are dropped before the new
                // page is added.
                userEquipmentList!!.clear()
            }

            // A non-zero type appends only this page's entries of that type; type 0 appends the
            // whole page to what earlier pages collected.
            if (type != 0) {
                equipmentList?.list?.filter {
                    it.type == type
                }?.let { list -> userEquipmentList?.addAll(list) }
            } else {
                equipmentList?.list?.let { list -> userEquipmentList?.addAll(list) }
            }
            commonAdapter?.setNewInstance(userEquipmentList)

            // An empty result on page 1 shows "no devices" when the network is reachable,
            // otherwise the network-error view with a retry that requests page 1.
            if (userEquipmentList == null || userEquipmentList!!.size == 0) {
                if (pageIndex == 1) {
                    commonAdapter?.notifyDataSetChanged()
                    binding.emptyStateView?.visibility = View.VISIBLE
                    if (NetUtil.netWorkIsValid(this@MyDeviceActivity)) {
                        binding.emptyStateView.setEmpty_view_title("暂无设备")
                        binding.emptyStateView.setmDetailTextView("快来添加你第一份设备吧!")
                    } else {
                        binding.emptyStateView.builderNetWorkError(null) {
                            Log.e("builderNetWorkError", "builderNetWorkError")
                            mViewModel.getEquipmentUserByParam(1, 10, true)
                        }
                    }
                } else {
                    binding.emptyStateView?.visibility = View.GONE
                }
            } else {
                // The check counts the whole held list, filtered or not, rather than the last
                // page, so a full page of 10 that filters down to 8 rows turns load-more off.
                if (userEquipmentList!!.size < 10) {
                    binding.smartRefreshlayout.setEnableLoadMore(false)
                } else {
                    binding.smartRefreshlayout.setEnableLoadMore(true)
                }
                binding.emptyStateView.visibility = View.GONE
                commonAdapter?.notifyDataSetChanged()
            }

            //缓存已绑定设备的deviceAddress
            DevicesMacAddress.macAddressList = userEquipmentList

        }
    }

    override fun viewModelClass(): Class<HomeHealthViewModel> {
        return HomeHealthViewModel::class.java
    }

    override fun initData() {
        setTopTitle(com.daltalix.common.R.string.my_device)
        setToptitleBack(getColorExt(R.color.white))
        setTopLine(0)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        type = intent.getIntExtra("type", 0)
        userEquipmentList = ArrayList()
        // Each row shows the name, the dictionary name with the trimmed Bluetooth name in
        // brackets, and the image with corner radius 30; tap opens details, long press asks to
        // unbind.
        commonAdapter = object : BaseQuickAdapter<UserEquipment, BaseViewHolder>(R.layout.activity_select_device_item) {
            override fun convert(holder: BaseViewHolder, model: UserEquipment) {
                holder.setText(R.id.tv_title, model.name)
                val name = findName(model)
                holder.setText(
                    R.id.blueName,
                    "$name(${model.bluetoothName?.trim()})"
                )

                holder.itemView.run {
                    val iconIv = findViewById<ImageView>(R.id.icon_device)
                    Glide.with(iconIv).load(model.imgUrl)
                        .apply(RequestOptions.bitmapTransform(RoundedCorners(30))).into(iconIv)

                    setOnClickListener {
                        DeviceDetailsNewActivity.start(this@MyDeviceActivity, model.id, model.description, model.bluetoothName, model.type)
                    }

                    setOnLongClickListener {
                        showDeleteDialog(model)
                        true
                    }
                }
            }

            // Linear search for the child whose value equals model.model; with no match it returns
            // a single space, so the row reads " (name)".
            private fun findName(model: UserEquipment): String? {
                for (i in 0 until children.size) {
                    if (children[i].value == model.model) {
                        return children[i].name
                    }
                }
                return " "
            }

        }
        // Dividers are 0.5dp lines between rows.
        RvUtils.with(this).itemDecoration(
            ItemDecorationPowerful(
                1, getColorExt(com.daltalix.common.R.color.color_F8F8F9), Tools.dp2px(this@MyDeviceActivity, 0.5f)
            )
        ).adapter(commonAdapter!!).into(binding.recyclerView)
        binding.addDevice.setOnClickListener(this)

        binding.smartRefreshlayout.setOnRefreshListener {
            refreshData()
        }
        binding.smartRefreshlayout.setOnLoadMoreListener {
            // The page is advanced before the request, and false marks it as a load-more call;
            // finishLoadMore(1000) closes the footer after a delay whether or not data has
            // arrived.
            pageIndex++
            mViewModel.getEquipmentUserByParam(pageIndex, 10, false)
            binding.smartRefreshlayout.finishLoadMore(1000)
        }

        // Copies the children of the dictionary entry with the matching id; if the global list is
        // null or has no such entry, children stays empty and every row falls back to the blank
        // name.
        val dictionaryList = BaseApplication.dictionaryList
        dictionaryList?.let {
            for (i in it.indices) {
                val dictionary = it[i]
                if ("1355093657920868352" == dictionary.id) {
                    for (j in dictionary.children.indices) {
                        val children = dictionary.children
                        this.children.add(children[j])
                    }
                }
            }
        }
    }

    /**
     * Only confirming unbinds the device; cancelling leaves everything unchanged.
     */
    private fun showDeleteDialog(model: UserEquipment) {
        val dialog = FetalHeartBindDialog("提示", "确定要解绑该设备吗", "确定", "取消")
        dialog.setFetalHeartBinds(object : FetalHeartBindDialog.FetalHeartBind {
            override fun onSubmit() {
                deleteDevice(model)
            }

            override fun onCancel() {

            }

        })
        dialog.show(supportFragmentManager, "showDeleteDialog")
    }

    /**
     * The outcome arrives through deleteEquipmentLiveData, which reloads the list on success.
     */
    private fun deleteDevice(model: UserEquipment) {
        mViewModel.deleteEquipmentUserById(model.id)
    }

    /**
     * Same reset as onResume; finishRefresh(1000) closes the header after a delay, independent of
     * the request.
     */
    private fun refreshData() {
        pageIndex = 1
        mViewModel.getEquipmentUserByParam(pageIndex, 10, true)
        binding.smartRefreshlayout.finishRefresh(1000)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.add_device -> {
                // Forwards the current type filter to the device selection screen.
                SelectDeviceActivity.start(this, type)
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context?, type: Int? = 0) {
            // The type is stored as the extra that initData reads back, defaulting to 0.
            context?.startActivity(Intent(context, MyDeviceActivity::class.java).putExtra("type", type))
        }
    }
}
