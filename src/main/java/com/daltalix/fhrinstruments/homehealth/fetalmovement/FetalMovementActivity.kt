/*
 * Drives a session held by FetalMovementService through in-app broadcasts. startCounting launches
 * the service with the model, and each tap sends FETAL_MOVE_ADD_NUM. The service reports the time
 * and both counts with FETAL_MOVE_UPDATE_TIME and reports the end with FETAL_MOVE_FINISH. The page
 * never counts by itself, and counting is the one flag that says whether a session runs.
 */
package com.daltalix.fhrinstruments.homehealth.fetalmovement

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.core.content.ContextCompat
import androidx.room.Room
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.Utils
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.simpleSecondsTips
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityFetalMovementBinding
import com.daltalix.fhrinstruments.homehealth.bean.FetalMovementModel
import com.daltalix.fhrinstruments.homehealth.bean.MovementHistoryOfDayBean
import com.daltalix.fhrinstruments.homehealth.fetalmovement.db.FetalMovementDatabase
import com.daltalix.fhrinstruments.homehealth.fetalmovement.db.FetalMovementModelDataDao
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel

/**
 * 数胎动：选择时长后由 FetalMovementService 计时计数，点击胎动区域计一次，结束后上传；
 * 下方是今天的记录。未结束的一次（库中未上传的）打开时继续。
 */
class FetalMovementActivity :
    BaseVMActivity<ActivityFetalMovementBinding, HomeHealthViewModel>(ActivityFetalMovementBinding::inflate) {

    /**
     * Null until initData opens the database; the ?. calls tolerate that.
     */
    private var dao: FetalMovementModelDataDao? = null
    /**
     * Set only by showCounting. Null means no session: the start button shows, taps are refused,
     * finishing does nothing, and onPause keeps the floating counter hidden.
     */
    private var counting: FetalMovementModel? = null

    /**
     * Built on first use. A delete only asks for confirmation and makes the server call; the row
     * leaves the list when delMonitorDataByMonitorIdMoveLiveData fires in observe. A record with
     * no id is sent as an empty string.
     */
    private val todayAdapter by lazy {
        FetalMovementAdapter(isToday = true, onDelete = { data ->
            simpleSecondsTips(this, "确认删除这次记录吗？") {
                mViewModel.delMonitorDataByMonitorIdMove(data, data.id ?: "")
            }
        })
    }

    /**
     * Registered as not exported, so only broadcasts from inside the app reach it. Every broadcast
     * the page sends is likewise limited to its own package with setPackage.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "FETAL_MOVE_UPDATE_TIME" -> {
                    // A missing extra reads as 0, so a partial update shows zeros rather than
                    // keeping the old values.
                    binding.tvTime.text = Utils.getTimeFromInt(intent.getIntExtra("time", 0))
                    binding.tvRealClickNum.text = intent.getIntExtra("allCount", 0).toString()
                    binding.tvEfMoVNum.text = intent.getIntExtra("validCount", 0).toString()
                }
                // The service has uploaded (or dropped) the session and stopped.
                "FETAL_MOVE_FINISH" -> {
                    // Resets the page to idle and reloads today's list, so the finished session
                    // appears as a record.
                    showCounting(null)
                    mViewModel.getFetalMovementTodayListForApp()
                }
            }
        }
    }

    override fun viewModelClass(): Class<HomeHealthViewModel> = HomeHealthViewModel::class.java

    override fun initData() {
        setTopviewGone()
        StatusBarUtils.setTranslucentBar(window, true, false, true)
        StatusBarUtils.replaceStatusBar(binding.statusBar)
        binding.topConlayout.topTitles.text = "数胎动"
        binding.topConlayout.llLeftImgs.setOnClickListener { finish() }
        binding.topConlayout.rightImgs.setImageResource(R.mipmap.ic_mine_setting)
        binding.topConlayout.llRightImgs.visibility = View.VISIBLE
        binding.topConlayout.llRightImgs.setOnClickListener { FetalMovementSettingActivity.start(this) }

        binding.recyclerView.adapter = todayAdapter
        binding.tvStart.setOnClickListener { selectTime() }
        binding.fetalMovement.setOnClickListener {
            if (counting == null) {
                toast("请先开始数胎动")
            } else {
                sendBroadcast(Intent("FETAL_MOVE_ADD_NUM").setPackage(packageName))
            }
        }
        binding.tvFinish.setOnClickListener { finishCounting() }
        val openHistory = View.OnClickListener { FetalMovementHistoryListActivity.start(this) }
        binding.movementHistory.setOnClickListener(openHistory)
        binding.tvHository.setOnClickListener(openHistory)
        binding.tvAllHository.setOnClickListener(openHistory)

        // Registered before a restored session restarts the service below, so the service's first
        // updates already find a listener.
        ContextCompat.registerReceiver(this, receiver, IntentFilter().apply {
            addAction("FETAL_MOVE_UPDATE_TIME")
            addAction("FETAL_MOVE_FINISH")
        }, ContextCompat.RECEIVER_NOT_EXPORTED)

        // allowMainThreadQueries lets the lookup below run on the UI thread inside initData.
        dao = Room.databaseBuilder(applicationContext, FetalMovementDatabase::class.java, "fetalMovementData.db")
            .allowMainThreadQueries().build().fetalMovementModelDao()
        // A session that was counting when the app last closed goes on where it stopped.
        val unfinished = dao?.queryByUser(AccountHelper.userId, 0)?.firstOrNull()
        if (unfinished != null) {
            // startCounting puts this model, flag included, into the service's intent.
            unfinished.isLocal = 1
            startCounting(unfinished)
        } else {
            showCounting(null)
        }
        // The config supplies the duration choices and the minimum time that selectTime needs.
        mViewModel.getFetalMovementConfig()
        mViewModel.getFetalMovementTodayListForApp()
    }

    override fun observe() {
        super.observe()
        // Row 0 is a header item, followed by the records of the first day in the list; a null or
        // empty list leaves only the header.
        mViewModel.todayFetalMoveModels.observe(this) { list ->
            val rows = mutableListOf(MovementHistoryOfDayBean(itemType = 0))
            rows.addAll(list?.firstOrNull()?.dayRecordList.orEmpty())
            todayAdapter.setNewInstance(rows)
        }
        mViewModel.delMonitorDataByMonitorIdMoveLiveData.observe(this) {
            todayAdapter.remove(it)
        }
    }

    private fun selectTime() {
        // If the config has not arrived or has no options, it is requested again and the user must
        // tap start once more.
        val times = mViewModel.fetalMovementConfigModel.value?.fetalMovementTimes
        if (times.isNullOrEmpty()) {
            mViewModel.getFetalMovementConfig()
            return
        }
        val dialog = FetalMovementTiemSelectDialog(this)
        dialog.setData(times)
        dialog.setOnTimeSelectCallback { minutes ->
            dialog.dismiss()
            // A missing config gives minMonitorTime 0, so finishCounting never warns. isOpenFloat
            // is read from MMKV under the user id and is 0 when nothing was stored.
            startCounting(
                FetalMovementModel(
                    userId = AccountHelper.userId,
                    maxMonitorTime = minutes,
                    minMonitorTime = mViewModel.fetalMovementConfigModel.value?.minMonitorTime ?: 0,
                    isOpenFloat = MMKVTools.decode(AccountHelper.userId, 0)
                )
            )
        }
        dialog.show()
    }

    private fun startCounting(model: FetalMovementModel) {
        ContextCompat.startForegroundService(
            this, Intent(this, FetalMovementService::class.java).putExtra("fetalMovementModel", model)
        )
        // Set after the service starts, and only when absent, so a restored session keeps its
        // first start time, which finishCounting measures from.
        model.beginTime = model.beginTime ?: System.currentTimeMillis()
        showCounting(model)
    }

    /**
     * Ends the session: uploaded once the minimum time has passed, otherwise dropped.
     */
    private fun finishCounting() {
        val model = counting ?: return
        // Whole minutes rounded down, so 9 min 59 s counts as 9; a null beginTime makes this 0.
        val minutes = (System.currentTimeMillis() - (model.beginTime ?: System.currentTimeMillis())) / 60_000
        // With minMonitorTime 10 and 7.5 minutes elapsed, 7 < 10, so the user is warned that the
        // record will not be kept. With no beginTime the upload path is taken.
        if (model.beginTime != null && minutes < model.minMonitorTime) {
            simpleSecondsTips(this, "数胎动未满${model.minMonitorTime}分钟，结束后本次记录不保存，确认结束吗？") {
                sendBroadcast(Intent("FETAL_MOVE_END_DELETE_SERVICE").setPackage(packageName))
                // The page resets here without waiting, whereas the upload path resets only when
                // FETAL_MOVE_FINISH arrives.
                showCounting(null)
            }
        } else {
            simpleSecondsTips(this, "确认结束本次数胎动吗？") {
                sendBroadcast(Intent("FETAL_MOVE_FINISH_UPLOAD").setPackage(packageName))
            }
        }
    }

    /**
     * A non-null model leaves the numbers for the next FETAL_MOVE_UPDATE_TIME to fill in.
     */
    private fun showCounting(model: FetalMovementModel?) {
        counting = model
        binding.tvStart.visibility = if (model == null) View.VISIBLE else View.GONE
        binding.tvFinish.visibility = if (model == null) View.GONE else View.VISIBLE
        if (model == null) {
            binding.tvTime.text = "00:00"
            binding.tvRealClickNum.text = "0"
            binding.tvEfMoVNum.text = "0"
        }
    }

    /**
     * The floating counter shows only while this page is not in front.
     */
    override fun onResume() {
        super.onResume()
        // Sent on every resume, whether or not a session runs.
        sendBroadcast(Intent("FETAL_MOVE_GONE").setPackage(packageName))
    }

    override fun onPause() {
        super.onPause()
        if (counting != null) sendBroadcast(Intent("FETAL_MOVE_VISIBLE").setPackage(packageName))
    }

    override fun onDestroy() {
        unregisterReceiver(receiver)
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            context?.startActivity(Intent(context, FetalMovementActivity::class.java))
        }
    }
}
