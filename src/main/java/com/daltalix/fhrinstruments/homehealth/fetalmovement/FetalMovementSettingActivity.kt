/*
 * Lets the user edit a fetal-movement reminder setup made of a monitoring cycle, an optional
 * weekday and a list of time slots. initData seeds three default slots, wires the click handlers
 * and asks HomeHealthViewModel for the saved config. The observer hands that config to buildView,
 * which copies id, type and weekday into the shared fmcb bean and replaces the slots when the
 * server returns any. Dialog picks write straight into fmcb or into the adapter's items. Saving
 * attaches timeFrameList to fmcb and passes it to the view model, whose true result closes the
 * page.
 */
package com.daltalix.fhrinstruments.homehealth.fetalmovement

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.core.app.NotificationManagerCompat
import com.daltalix.account.AccountHelper
import com.daltalix.account.ui.healthrecords.HealNumPickDialog
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.bean.DictionaryChildren
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.toast
import com.daltalix.common.widget.EmptyStateView
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityFetalMovementSettingBinding
import com.daltalix.fhrinstruments.homehealth.bean.FetalMovementConfigBean
import com.daltalix.fhrinstruments.homehealth.bean.FetalMovementConfigItemBean
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel

/**
 * 胎动设置页面
 */
class FetalMovementSettingActivity : BaseVMActivity<ActivityFetalMovementSettingBinding, HomeHealthViewModel>(ActivityFetalMovementSettingBinding::inflate) {

    /**
     * Single bean that every picker writes into and that save sends; it starts empty, so a save
     * before any config or pick arrives fails the cycle check.
     */
    var fmcb: FetalMovementConfigBean? = FetalMovementConfigBean()
    /**
     * Slot list shown by the adapter: initData fills it with defaults, buildView may swap in
     * server data, and save copies this reference into fmcb.
     */
    var timeFrameList: MutableList<FetalMovementConfigItemBean>? = null
    //初始化适配器
    val fetalMovementAdapter: FetalMovementSettingAdapter by lazy { FetalMovementSettingAdapter() }
    /**
     * A weekday's position here is the number stored as monitorCycleWeek (0 is 周一, 6 is 周日), both
     * when showing a saved value and when building the weekday picker.
     */
    var weeks: MutableList<String> = arrayListOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")

    //获取ViewModel实例
    override fun viewModelClass(): Class<HomeHealthViewModel> {
        return HomeHealthViewModel::class.java
    }

    //ViewModel回调
    override fun observe() {
        super.observe()

        mViewModel.apply {
            // Only a true result closes the page; false just hides the loading indicator and keeps
            // the user's edits on screen.
            saveOrUpdateFetalMovementConfig.observe(this@FetalMovementSettingActivity) {
                hideLoading()
                if (it) {
                    toast("保存成功")
                    this@FetalMovementSettingActivity.finish()
                }
            }
            //获取配置成功
            schemeConfigFetalMovement.observe(this@FetalMovementSettingActivity) {
                hideLoading()
                // A null config still reaches buildView, which then falls back to the first
                // dictionary cycle and keeps the default slots.
                buildView(it)
            }
            //获取配置失败
            schemeConfigFailFetalMovement.observe(this@FetalMovementSettingActivity) {
                hideLoading()
                binding.loading.setmLoadingViewVisibility(View.VISIBLE)
                // Retry calls getFetalMovementConfig, not the getSchemeConfigFetalMovement
                // request used on first load, and the result comes back through the same
                // observers.
                binding.loading.builderNetWorkError("", object : EmptyStateView.RefreshData {
                    override fun refresh() {
                        //获取胎动配置
                        mViewModel.getFetalMovementConfig()
                    }
                })
            }
        }
    }

    /*
         * 创建数据
         */
    private fun buildView(result: FetalMovementConfigBean?) {
        // The cycle label is resolved against the dictionary children: with no saved interval the
        // first child wins, otherwise the child whose value string equals the saved number, e.g. a
        // saved 6 matches the child with value "6". If nothing matches, the label and
        // fmcb.monitorCycleInterval keep their earlier values.
        binding.loading.visibility = View.GONE
        var monitorCycleInterval: Int? = result?.monitorCycleInterval
        // The same id is used by the cycle picker in onClick; if the lookup or its children is
        // null, no cycle is set and save will stop at the cycle check.
        var dictionaryForId = BaseApplication.getDictionaryForId("1677146262755803138")
        dictionaryForId?.children?.apply {
            this.forEachIndexed { index, dictionaryChildren ->
                if (monitorCycleInterval == null) {
                    if (index == 0) {
                        //监测周期显示
                        binding.monitoringCycleWeek.text = dictionaryChildren.name
                        fmcb?.monitorCycleInterval = dictionaryChildren.value?.toIntOrNull()
                    }
                } else {
                    if (dictionaryChildren?.value == monitorCycleInterval.toString()) {
                        //监测周期显示
                        binding.monitoringCycleWeek.text = dictionaryChildren.name
                        fmcb?.monitorCycleInterval = dictionaryChildren.value?.toIntOrNull()
                    }
                }
            }
        }
        // Copied without a null check, so a null result clears these three fields in fmcb.
        fmcb?.id = result?.id
        fmcb?.definedType = result?.definedType
        fmcb?.monitorCycleWeek = result?.monitorCycleWeek

        var monitorCycleWeek: Int? = result?.monitorCycleWeek
        // The weekday row appears only for interval 6, with monitorCycleWeek indexing weeks, e.g.
        // 2 shows 周三; a null or out-of-range week leaves the row's previous text.
        if (monitorCycleInterval != null && 6 == monitorCycleInterval) {
            binding.monitoringCycleDay.visibility = View.VISIBLE
            for ((index, value) in weeks.withIndex()) {
                if (monitorCycleWeek != null &&  index == monitorCycleWeek) {
                    binding.monitoringCycleDay.text = value
                }
            }
        } else {
            binding.monitoringCycleDay.visibility = View.INVISIBLE
        }

        //默认启用控件
        binding.monitoringCycleTips.visibility = View.GONE
        // Both rows are re-enabled before the definedType check so that only the current result
        // decides whether they are locked; runCatching drops any exception from these setters.
        kotlin.runCatching {
            binding.monitoringCycleWeek.isEnabled = true
            binding.monitoringCycleDay.isEnabled = true
        }
        result?.apply {
            var ls = this.timeFrameList
            // Server slots replace the defaults only when the list is non-empty, and definedType 1
            // locks the cycle rows only in that case; a null or empty list keeps the three
            // defaults.
            if (ls?.isNotEmpty() == true) {
                this@FetalMovementSettingActivity.timeFrameList = ls as MutableList<FetalMovementConfigItemBean>?
                if (definedType == 1) {
                    //自定义状态，
                    binding.monitoringCycleTips.visibility = View.VISIBLE
                    //禁用掉控件
                    binding.monitoringCycleWeek.isEnabled = false
                    binding.monitoringCycleDay.isEnabled = false
                }
            }
        }
        //        构建数据显示
        fetalMovementAdapter.setNewInstance(timeFrameList)
        // definedType is read from fmcb at click time, so a type 1 config blocks editing any
        // slot's time.
        fetalMovementAdapter.setOnItemClickListener { adapter, view, position ->
            fmcb?.apply {
                //              如果是自定义，则不可点击
                if (definedType == 1) {
                    return@setOnItemClickListener
                }
            }
            showNumPickDialog(position)
        }
    }

    override fun initData() {
        setTopBar();
        // Three default slots at 09:00, 14:00 and 20:00 with reminders off (remindSwitch 0); all
        // three hold the same checkedList object, which contains one true.
        timeFrameList = ArrayList()
        timeFrameList?.apply {
            //默认第一个时段
            var checkedList: ArrayList<Boolean> = ArrayList()
            checkedList.add(true)
            add(FetalMovementConfigItemBean().apply {
                this.monitorTime = "09:00"
                this.weekCheckedList = checkedList
                remindSwitch = 0
            })
            //默认第二个时段
            add(FetalMovementConfigItemBean().apply {
                this.monitorTime = "14:00"
                this.weekCheckedList = checkedList
                remindSwitch = 0
            })
            //默认第三个时段
            add(FetalMovementConfigItemBean().apply {
                this.monitorTime = "20:00"
                this.weekCheckedList = checkedList
                remindSwitch = 0
            })
        }
        // The adapter gets no data here; the slots appear only once buildView runs from the config
        // callback.
        RvUtils.with(this)
            .adapter(fetalMovementAdapter)
            .into(binding.recyclerView)

        binding.btnSave.setOnClickListener(this);
        binding.monitoringCycleWeek.setOnClickListener(this);
        binding.monitoringCycleDay.setOnClickListener(this);
        binding.fetalMovementDescribe.setOnClickListener(this);
        binding.floatingWindow.setOnClickListener(this);
        binding.loading.setmLoadingViewVisibility(View.INVISIBLE)

        // The answer arrives through the schemeConfigFetalMovement or
        // schemeConfigFailFetalMovement observers set up in observe.
        mViewModel.getSchemeConfigFetalMovement()

        builderFloatWindow()
    }

    private fun builderFloatWindow() {
        // Reads an Int flag stored under the user id with default 0; 1 shows the open image, any
        // other value the closed one.
        var obj = MMKVTools.decode(AccountHelper.userId, 0)
        var `object`: Int = obj as Int
        binding.globalFloatingWindowImage.setImageResource(R.mipmap.float_window_colose)
        if (`object` == 1) {
            binding.globalFloatingWindowImage.setImageResource(R.mipmap.float_window_open)
        }
    }

    private fun setTopBar() {

        setTopviewGone()
        StatusBarUtils.setTranslucentBar(window, true, false, true)
        StatusBarUtils.replaceStatusBar(binding.statusBar)
        binding.topConlayout.topConlayouts.setBackgroundColor(resources.getColor(R.color.white))
        binding.topConlayout.topTitles.text = "数胎动设置"
        binding.topConlayout.llLeftImgs.setOnClickListener {
            finish()
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.monitoring_cycle_week -> {
                // Same dictionary as buildView, so the picker lists the same cycle options;
                // tapping item i passes the i-th child to builderWeekView.
                var dictionaryForId = BaseApplication.getDictionaryForId("1677146262755803138")
                FetalMovementListDialog()
                    .addList(dictionaryForId?.children)
                    .setOnClickItemListener { baseQuickAdapter, view, i ->
                        dictionaryForId?.children?.apply {
                            get(i)?.apply {
                                builderWeekView(this)
                            }
                        }
                    }.show(supportFragmentManager, "cycleWeekDialog")
            }
            R.id.monitoring_cycle_day -> {
                showSelectWeekDialog()
            }
            R.id.floatingWindow -> {
                // Toggles the stored flag: 0 becomes 1, 1 becomes 0 and any other value becomes 1,
                // after which the icon is redrawn from the new value.
                var obj = MMKVTools.decode(AccountHelper.userId, 0)
                var `object`: Int = obj as Int
                if (`object` == 0) {
                    MMKVTools.encode(AccountHelper.userId, 1)
                } else if (`object` == 1) {
                    MMKVTools.encode(AccountHelper.userId, 0)
                } else {
                    MMKVTools.encode(AccountHelper.userId, 1)
                }
                builderFloatWindow()
            }
            R.id.fetal_movement_describe -> {
                // Shown only while notifications are off (see onResume), this row opens the system
                // notification settings.
                goSettingNotice()
            }
            R.id.btn_save -> {
                //保存数据
                saveOrUpdateFetalMovementConfig()
            }
        }
    }

    /**
     * 保存数据
     */
    fun saveOrUpdateFetalMovementConfig() {
        //监测周期检测
        var monitorCycleInterval = fmcb?.monitorCycleInterval
        // Validation order: no interval gives a toast; interval 6 with no weekday gives the same
        // toast; otherwise fmcb goes to the view model.
        var monitorCycleWeek = fmcb?.monitorCycleWeek
        if (monitorCycleInterval == null) {
            toast("请选择监测周期")
            return
        }
        // The slot list is attached before the weekday check, so even a rejected save leaves fmcb
        // pointing at the current slots.
        fmcb?.apply {
            timeFrameList = this@FetalMovementSettingActivity.timeFrameList
        }
        //如果是一周监测，就选择星期
        if(monitorCycleInterval==6&&monitorCycleWeek==null){
            toast("请选择监测周期")
            return
        }

        fmcb?.apply {
            mViewModel.saveOrUpdateFetalMovementConfig(this)
        }

    }

    /**
     * 选择监测的星期
     */
    private fun showSelectWeekDialog() {
        // Builds picker entries from weeks with value set to the position as a string, e.g. 周三
        // gets "2", so the picked value parses back to the index buildView uses.
        var list: ArrayList<DictionaryChildren> = arrayListOf()
        for (week in weeks.withIndex()) {
            DictionaryChildren().apply {
                name = week.value
                value = "${week.index}"
                list.add(this)
            }
        }
        FetalMovementListDialog()
            .addList(list)
            .setOnClickItemListener { baseQuickAdapter, view, i ->
                list[i]?.apply {
                    //选择一周其中一天
                    try {
                        // Any exception from updating the weekday is discarded, leaving the
                        // previous choice in place.
                        builderWeekDayView(i, this)
                    } catch (e: Exception) {

                    }
                }
            }.show(supportFragmentManager, "showSelectWeekDialog")
    }

    /**
     * 构建什么时候显示，保存数据
     * result.value
     */
    private fun builderWeekView(result: DictionaryChildren) {
        // For value "6" with no weekday chosen yet, the weekday picker opens by itself after 500
        // ms; a non-numeric value leaves the interval null, which save rejects.
        binding.monitoringCycleWeek.text = result.name
        binding.monitoringCycleDay.visibility = View.VISIBLE
        fmcb?.monitorCycleInterval = result.value?.toIntOrNull()
        if (result.value == "6") {
            //选择的是一周
            //判断是否已经选择结果
            if (fmcb?.monitorCycleWeek == null) {
                binding.monitoringCycleWeek.postDelayed({
                    showSelectWeekDialog()
                }, 500)
            }
        } else {
            // Any other cycle clears monitorCycleWeek and resets the label, so a weekday from an
            // earlier weekly choice is not saved with it.
            binding.monitoringCycleDay.setText("请选择")
            fmcb?.monitorCycleWeek = null
            binding.monitoringCycleDay.visibility = View.INVISIBLE
        }
    }

    /**
     * 星期显示
     */
    private fun builderWeekDayView(index: Int, result: DictionaryChildren) {
        //        显示某天
        binding.monitoringCycleDay.visibility = View.VISIBLE
        // Label and stored value agree because showSelectWeekDialog set each entry's value to its
        // index.
        binding.monitoringCycleDay.text = weeks[index]
        fmcb?.monitorCycleWeek = result.value?.toIntOrNull()
    }

    /**
     * 创建时间
     */
    private fun showNumPickDialog(position: Int) {
        // Parses "HH:mm" by stripping one leading zero before toInt, e.g. "09:05" gives hour 9 and
        // minutes 5; a null time keeps 12:30, and a parse error keeps whatever parts were already
        // read.
        var monitorTime: String? = fetalMovementAdapter.getItem(position).monitorTime
        var hour: Int = 12
        var minutes: Int = 30
        try {
            monitorTime?.split(":")?.forEachIndexed { index, s ->
                if (index == 0) {
                    if (s.startsWith("0")) {
                        hour = s.substring(1).toInt()
                    } else {
                        hour = s.toInt()
                    }
                } else if (index == 1) {
                    if (s.startsWith("0")) {
                        minutes = s.substring(1).toInt()
                    } else {
                        minutes = s.toInt()
                    }
                }
            }
        } catch (e: java.lang.Exception) {
        }
        HealNumPickDialog({ hour, minute ->
            Log.w("showNumPickDialog", "showNumPickDialog" + hour + "showNumPickDialog" + minute)
            // Zero-pads each part, e.g. hour 7 and minute 5 become "07:05", then writes it into
            // the adapter item and redraws only that row.
            var stringBuffer = StringBuffer()
            if (hour < 10) {
                stringBuffer.append("0");
                stringBuffer.append(hour);
            } else {
                stringBuffer.append(hour);
            }
            stringBuffer.append(":")
            if (minute < 10) {
                stringBuffer.append("0");
                stringBuffer.append(minute);
            } else {
                stringBuffer.append(minute);
            }
            fetalMovementAdapter.getItem(position).monitorTime = stringBuffer.toString();
            fetalMovementAdapter.notifyItemChanged(position)
        })
            .setTitle("时", "分")
            .setMinNum(0, 0)
            .setMaxNum(24, 60)
            .setCurrentPosition(hour, minutes)
            .show(supportFragmentManager, "HealNumPickDialog");
    }


    companion object {

        /**
         *
         * @param context 上下文
         */
        @JvmStatic
        fun start(context: Context?) {
            // Takes no extras; the page loads its config itself in initData.
            val intent = Intent(context, FetalMovementSettingActivity::class.java)
            context?.startActivity(intent)
        }
    }

    /**
     * Rechecked on every resume, so returning from system settings hides or shows the notification
     * hint right away.
     */
    override fun onResume() {
        super.onResume()
        //检测通知是否开
        if (checkNotifySetting()) {
            binding.tvDescribe.setVisibility(View.GONE);
            binding.tvUserHelp.setVisibility(View.GONE);
            binding.fetalMovementDescribe.setVisibility(View.GONE);
        } else {
            binding.tvDescribe.setVisibility(View.VISIBLE);
            binding.tvUserHelp.setVisibility(View.VISIBLE);
            binding.fetalMovementDescribe.setVisibility(View.VISIBLE);
        }
    }

    private fun checkNotifySetting(): Boolean {
        var notificationManagerCompat: NotificationManagerCompat = NotificationManagerCompat.from(this);
        var isOpened: Boolean = notificationManagerCompat.areNotificationsEnabled()
        return isOpened;
    }

    private fun goSettingNotice() {
        // Sends the app notification settings action with both the platform extra names and the
        // "app_package"/"app_uid" pair; if starting it throws, the app's details settings screen
        // opens instead.
        try {
            val intent = Intent()
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
            intent.putExtra("android.provider.extra.CHANNEL_ID", applicationInfo?.uid)
            intent.putExtra("app_package", packageName)
            intent.putExtra("app_uid", applicationInfo?.uid)
            startActivity(intent)
        } catch (e: java.lang.Exception) {
            val intent = Intent()
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.data = Uri.fromParts("package", packageName, null)
            startActivity(intent)
        }
    }

}
