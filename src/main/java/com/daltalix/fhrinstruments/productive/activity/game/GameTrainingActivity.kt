/*
 * Sets up a pressure training session for a device and hands it off to ProductiveTrainingActivity
 * once the probe is inflated. initView reads the plan from the intent, shows the session length
 * and a grid of inflation values, asks the device for its info and starts a 100 ms pressure poll
 * (runnable). Tapping start in the IDLE state sends command 25 with the chosen inflation value.
 * The device's reply with function code 25 starts runnableQueue, which polls every 200 ms until
 * the pressure is close to the target, then sets START and launches the next screen.
 * receiverUpdate also handles battery level, disconnection and device error codes, all sharing
 * isRunning, deviceState, inflationValue and loopNum.
 */
package com.daltalix.fhrinstruments.productive.activity.game

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import com.aleyn.router.LRouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.dialog.BasicsTipsDialog
import com.daltalix.common.dialog.HorizontalScreenMessageDialog
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.ext.getDp
import com.daltalix.common.utils.LogUtil
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.fhrinstruments.productive.utils.decoration.DividerOrientation
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityStandardTrainingBinding
import com.daltalix.fhrinstruments.productive.adapter.InflatableValueAdapter
import com.daltalix.fhrinstruments.productive.entity.PlanDetail
import com.daltalix.fhrinstruments.productive.manage.CommandManager
import com.daltalix.fhrinstruments.productive.manage.CommandQueueManager
import com.daltalix.fhrinstruments.productive.manage.ProtocolManager
import com.daltalix.fhrinstruments.productive.utils.DigitalTrans
import com.daltalix.fhrinstruments.productive.utils.ProductiveTools
import com.daltalix.fhrinstruments.productive.utils.divider
import com.daltalix.fhrinstruments.productive.utils.grid
import com.daltalix.fhrinstruments.productive.viewmodel.ProductiveHealthViewModel
import kotlin.math.ceil
import kotlin.math.floor

/**
 * 废弃的
 * 训练界面
 */
@Deprecated(message = "废弃")
class GameTrainingActivity :
    BaseVMActivity<ActivityStandardTrainingBinding, ProductiveHealthViewModel>(
        ActivityStandardTrainingBinding::inflate
    ), OnItemClickListener {

    companion object {
        /**
         * Builds the launch intent; the keys "intent_data", "gameType" and "planName" must match
         * the ones read back in initView and goGameActivity.
         */
        @JvmStatic
        fun start(
            context: Context?,
            mPlanDetail: PlanDetail?,
            gameType: Int?,
            planName: String?
        ) {
            val intent = Intent(context, GameTrainingActivity::class.java)
                .putExtra("intent_data", mPlanDetail)
                .putExtra("gameType", gameType)
                .putExtra("planName", planName)
            context?.startActivity(intent)
        }
    }

    /**
     * Plan read from "intent_data" in initView; it is passed on unchanged to
     * ProductiveTrainingActivity.
     */
    var mPlanDetail: PlanDetail? = null

    //计时器是否运行
    var isRunning = false

    var planName: String? = null

    //  设置的时间
    private var settingTime = 0

    //单次训练时间
    var singleTime = 0

    //预热时间
    var warmUpTime = 0

    //获取时间的 list
    val timeList = arrayListOf<String>()

    //充气的值
    var inflationValue = 50

    var isFinish = false
    /**
     * Ensures the disconnect dialog for a LOG broadcast of value 2 is shown at most once; the 0x10
     * error path also clears it, so a later LOG 2 shows no second dialog.
     */
    var isConnect = true //是否是连接成功的
    /**
     * Drives the start button in initData: IDLE sends the inflate command, while START and PAUSE
     * toggle each other and isRunning.
     */
    var deviceState = DeviceState.IDLE

    /**
     * Defaults to 1, is replaced by the plan's loopNum, and is recomputed by the time buttons
     * before being forwarded in goGameActivity.
     */
    var loopNum = 1

    /**
     * Created lazily with this activity as the item click listener, so taps on a value land in
     * onItemClick.
     */
    private val inflatableValueAdapter: InflatableValueAdapter by lazy {
        InflatableValueAdapter().apply {
            setOnItemClickListener(this@GameTrainingActivity)
        }
    }

    var handler = Handler(Looper.getMainLooper())
    /**
     * The tick reschedules itself every 100 ms whether or not isRunning is set, so the loop keeps
     * ticking while paused and ends only through stopWork or onDestroy.
     */
    var runnable: Runnable = object : Runnable {
        override fun run() {
            if (isRunning) {
                Thread {
                    CommandManager.getInstance().getPressure { data ->
                        if (!data.inflating) {
                            // The reading is masked to its low 8 bits before comparison, so a raw
                            // value of -56 is read as 200; 5 and 80 are passed through as the time
                            // and percent arguments.
                            checkAirLeak(inflationValue, data.value.toInt() and 0xFF, 5, 80)
                        }
                    }
                }.start()
            }
            handler.postDelayed(this, 100)
        }
    }

    override fun viewModelClass(): Class<ProductiveHealthViewModel> =
        ProductiveHealthViewModel::class.java

    /**
     * Posts the first tick only; it does not set isRunning, so the leak check stays idle until
     * runnableQueue or a PAUSE-to-START tap turns it on.
     */
    private fun startWork() {
        handler.post(runnable) // 执行定时任务
    }


    /**
     * Clearing the flag and removing the pending tick ends the 100 ms loop; runnableQueue is not
     * affected here.
     */
    private fun stopWork() {
        isRunning = false
        handler.removeCallbacks(runnable) // 停止定时任务
    }

    override fun initView() {
        super.initView()
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Command 6 asks for device information; the answer comes back as a BLE_RECEIVE broadcast
        // with function code 6, which updates the battery views.
        val command = ProtocolManager.getCommand(6)
        CommandManager.getInstance().sendCommand(command)
        startWork()
        mPlanDetail = intent?.getSerializableExtra("intent_data") as PlanDetail?
        mPlanDetail?.name?.let {
            binding.tvName.text = it
        }
        // When both are present, planName replaces the plan's name in tvName because it is applied
        // second.
        planName = intent.getStringExtra("planName")
        planName?.let {
            binding.tvName.text = it
        }
        initListener()

        //充气值
        val adId = MMKVTools.decode("device_inflatable_id", "")
        mPlanDetail?.pressureEvaluateVo?.aeratedValue?.let {
            inflationValue = it
        }
        mPlanDetail?.pressureEvaluateVo?.loopNum?.let {
            loopNum = it
        }


        // Children of a dictionary entry looked up by a fixed id; the result may be null, which
        // every use below allows for.
        val listInflatableValue =
            BaseApplication.getDictionaryForId("1529015279171870722")?.children

        if (adId.isNullOrBlank()) {
            listInflatableValue?.forEach {
                if (inflationValue == it.value.toInt()) {
                    it.isSelected = true
                }
            }
        } else {
            listInflatableValue?.forEach {
                if (adId == it.id) {
                    it.isSelected = true
                    inflationValue = it.value.toInt()
                }
            }
        }

        inflatableValueAdapter.setNewInstance(listInflatableValue)
        // The column count equals the item count, so all values fit in one row; a null or empty
        // list falls back to 3 columns.
        binding.llTrainingArgs.recyclerView.apply {
            listInflatableValue?.let {
                if (it.size > 0) {
                    grid(it.size)
                } else {
                    grid(3)
                }
            } ?: grid(3)

            divider {
                setColor(getColorExt(R.color.colorTransparent))
                setDivider(getDp(10))
                setIncludeVisible(true)
                setOrientation(DividerOrientation.GRID)
            }
            adapter = inflatableValueAdapter
        }

        binding.tvUnit.text = "mmhg"


        // receiverUpdate acts on the LOG and BLE_RECEIVE actions.
        registerReceiver("jpd.action.LOG", "jpd.action.BLE_SEND", "jpd.action.BLE_RECEIVE")

        // The endDate value is treated as warm-up seconds and subtracted from the plan's total
        // duration below.
        mPlanDetail?.pressureEvaluateVo?.let {
            warmUpTime = it.endDate
        }

        mPlanDetail?.pressureEvaluateVo?.let {
            // durationTotal must be present and have three colon-separated parts. Example:
            // "00:20:30" with warmUpTime 30 and loopNum 4 gives totalTime 1200, singleTime 300,
            // settingTime 20 and a displayed "20:00".
            val infoTimes = it.durationTotal!!.split(":")
            val totalTime =
                ((infoTimes[0].toInt() * 3600) + infoTimes[1].toInt() * 60 + infoTimes[2].toInt() - warmUpTime)
            singleTime = (totalTime.toDouble() / it.loopNum).toInt()
            settingTime = floor((totalTime.toDouble() / 60)).toInt()
            binding.llTrainingArgs.tvTime.text = "$settingTime"
            LogUtil.i("单次训练的时间--${singleTime}秒")
            // settingTime is whole minutes, so the seconds field always shows 00.
            val time = "%02d:%02d".format(settingTime * 60 / 60, settingTime * 60 % 60)
            binding.tvTotalTime.text = time
        }

    }

    /**
     * The minus button stops at 5 minutes and the plus button stops at exactly 60. Each change
     * recomputes loopNum by rounding up, so with singleTime 300, 19 minutes gives 1140 / 300 =
     * 3.8, which becomes 4 loops.
     */
    fun initListener() {
        binding.llTrainingArgs.ivMinusA.setOnClickListener {
            if (settingTime <= 5) {
                toast("已达到时间设置的最小值")
            } else {
                settingTime--
                binding.llTrainingArgs.tvTime.text = "$settingTime"

                Log.e("initListener", " initListener $settingTime")
                val time = "%02d:%02d".format(settingTime * 60 / 60, settingTime * 60 % 60)
                binding.tvTotalTime.text = time
                loopNum = ceil((settingTime * 60.0) / singleTime).toInt()
            }
        }
        binding.llTrainingArgs.ivPlusA.setOnClickListener {
            if (settingTime == 60) {
                toast("已达到时间设置的最大值")
            } else {
                settingTime++
                binding.llTrainingArgs.tvTime.text =
                    "$settingTime"

                Log.e("initListener", "ivPlusA initListener $settingTime")
                val time = "%02d:%02d".format(settingTime * 60 / 60, settingTime * 60 % 60)
                binding.tvTotalTime.text = time
                loopNum = ceil((settingTime * 60.0) / singleTime).toInt()
            }
        }


        binding.llStop.setOnClickListener {
            showStopTips()
        }
        binding.llLeftImg.setOnClickListener {
            showStopTips()
        }
    }

    /**
     * Shared by the stop button, the back arrow and the back key. "是" finishes this screen and
     * routes to "/productive/main", while "否" only dismisses the dialog.
     */
    private fun showStopTips() {
        HorizontalScreenMessageDialog()
            .setMessage("是否要取消训练？")
            .setTitle("温馨提示")
            .isCancelable(false)
            .setLeftBtn("否") {
                it.dismiss()
            }
            .setRightBtn("是") {
                this.finish()
                isFinish = true
                LRouter.build("/productive/main").navigation(this)
            }.show(supportFragmentManager, "MessageDialog")
    }

    override fun onDestroy() {
        super.onDestroy()
        stopWork()//停止计时器
        // Passing null also drops any pending runnableQueue ticks, not just the 100 ms poll.
        handler.removeCallbacksAndMessages(null) //移除队列中的所有任务
    }

    /**
     * The IDLE branch never changes deviceState; the state becomes START only when runnableQueue
     * sees the target pressure, so tapping again while loading sends command 25 again.
     */
    override fun initData() {
        binding.llStartPauseAndContinue.setOnClickListener {
            when (deviceState) {
                DeviceState.IDLE -> {
                    binding.tvStart.text = "开始"
                    binding.ivStart.setImageResource(R.mipmap.icon_play)
                    showLoading("充气中...", true)
                    LogUtil.i("充气值---" + inflationValue.toByte())
                    // The first parameter byte is the inflation value cut to a byte, so 200 is
                    // logged as -56 but sent with the same bits; the second byte is fixed.
                    val command = ProtocolManager.getCommandWithParameters(
                        25, byteArrayOf(
                            inflationValue.toByte(),
                            0x96.toByte()
                        )
                    )
                    CommandQueueManager.getInstance().addTask(command)
                }
                DeviceState.START -> {
                    binding.tvStart.text = "继续"
                    binding.ivStart.setImageResource(R.mipmap.icon_play)
                    deviceState = DeviceState.PAUSE
                    isRunning = false
                }
                DeviceState.PAUSE -> {
                    binding.tvStart.text = "暂停"
                    binding.ivStart.setImageResource(R.mipmap.icon_pause)
                    deviceState = DeviceState.START
                    isRunning = true
                }
            }
        }
    }

    /**
     * The parameter shadows the field of the same name. On a detected leak it pauses the session
     * and re-sends the same inflate command. The device's code 25 reply then restarts
     * runnableQueue, which relaunches the game once the pressure recovers.
     */
    fun checkAirLeak(inflationValue: Int, value: Int, time: Int, percent: Int) {
        val isAirLeak = ProductiveTools.checkAirLeak(inflationValue, value, time, percent)
        if (isAirLeak) {
            toast("漏气")
            isRunning = false
            binding.tvStart.text = "继续"
            binding.ivStart.setImageResource(R.mipmap.icon_play)
            deviceState = DeviceState.PAUSE
            showLoading("充气中...", false)
            val command = ProtocolManager.getCommandWithParameters(
                25, byteArrayOf(
                    inflationValue.toByte(),
                    0x96.toByte()
                )
            )
            CommandQueueManager.getInstance().addTask(command)
        }
    }

    /**
     * Finishes when the device is no longer inflating and the reading is less than 10 below the
     * target. Example: a target of 50 and a reading of 42 gives 8, so it stops; a reading of 38
     * gives 12, so polling continues.
     */
    private var runnableQueue: Runnable = object : Runnable {
        override fun run() {
            CommandManager.getInstance().getPressure { data ->
                if (!data.inflating && inflationValue - data.value < 10) {
                    hideLoading()
                    handler.removeCallbacks(this)
                    isRunning = true
                    deviceState = DeviceState.START
                    goGameActivity()
                }
            }
            handler.postDelayed(this, 200)
        }
    }

    /**
     * BLE_RECEIVE is dispatched on the "function_code" extra, which defaults to 1 and so matches
     * no branch when it is missing.
     */
    override fun receiverUpdate(intent: Intent?) {
        super.receiverUpdate(intent)
        if (intent?.action == "jpd.action.LOG") {
            val data = intent?.getIntExtra("jpd.action.LOG", -1)
            if (data == 2) {
                if (isConnect) {
                    isConnect = false
                    BasicsTipsDialog()
                        .setTitles("连接断开")
                        .isCancelable(false)
                        .setContents("产后康复仪已与手机断开连接,训练结束")
                        .setConfirm {
                            isFinish = true
                            it.dismiss()
                            this.finish()
                            LRouter.build("/productive/main").navigation(this)
                        }.show(supportFragmentManager, "连接断开")
                }
            }
        }
        if (intent?.action == "jpd.action.BLE_RECEIVE") {
            val value = intent?.getByteArrayExtra("jpd.action.BLE_RECEIVE")
            val functionCode = intent?.getIntExtra("function_code", 1)
            Log.e("parsecode06", "parsecode06$functionCode")
            when (functionCode) {
                6 -> { // 获取设备信息
                    // The parsed battery percentage feeds both the text and the progress bar.
                    val powerSupplyInformation = ProtocolManager.ParseCODE_06(value)
                    Log.e("parsecode06", "parsecode06" + powerSupplyInformation.batteryPower)
                    binding.tvBattery.text = "${powerSupplyInformation.batteryPower}%"
                    binding.viewBatter.progress = powerSupplyInformation.batteryPower
                }
                25 -> {  //充气
                    // Each inflate acknowledgement starts the 200 ms pressure watch that leads to
                    // goGameActivity.
                    handler.post(runnableQueue)
                }
                24 -> {
                    val message = DigitalTrans.byte2HexStr(value)
                    // The payload's hex text is parsed as a hex Int, as ParseCODE_18 reads it.
                    val code = message.toInt(16)
                    LogUtil.i("异常--》$code")
                    // Codes 6 and 7 stop polling and send the user to the main screen. Code 0x10
                    // also finishes this activity.
                    if (code == 6) {// 漏气
                        stopWork()//停止计时器
                        BasicsTipsDialog()
                            .setTitles("漏气")
                            .isCancelable(false)
                            .setContents("探头漏气了,训练结束")
                            .setConfirm {
                                it.dismiss()
                                LRouter.build("/productive/main").navigation(this)
                            }.show(supportFragmentManager, "漏气")
                    } else if (code == 7) { // 设置的压力值超过极限值
                        stopWork()//停止计时器
                        BasicsTipsDialog()
                            .setTitles("温馨提示")
                            .isCancelable(false)
                            .setContents("压力超过极限值,退出本次训练")
                            .setConfirm {
                                it.dismiss()
                                LRouter.build("/productive/main").navigation(this)
                            }.show(supportFragmentManager, "压力超过极限值")
                    }else if (code == 0x10) {// 设备关机，断开连接
                        LogUtil.i("连接断开")
                        // Clearing isConnect here suppresses the separate LOG disconnect dialog
                        // for the same event.
                        isConnect = false
                        BasicsTipsDialog()
                            .setTitles("设备关机")
                            .isCancelable(false)
                            .setContents("产后康复仪已与手机断开连接,训练结束")
                            .setConfirm {
                                isFinish = true
                                it.dismiss()
                                this.finish()
                                LRouter.build("/productive/main").navigation(this)
                            }.show(supportFragmentManager, "设备关机")
                    }
                }
            }
        }
    }

    /**
     * gameType falls back to 10001 when the extra is absent. Only loopNum is forwarded, not
     * settingTime, so the time chosen with the buttons reaches the next screen as a loop count.
     * This screen finishes so that back does not return to it.
     */
    private fun goGameActivity() {
        val gameType = intent.getIntExtra("gameType", 10001)
        val intent = Intent(this@GameTrainingActivity, ProductiveTrainingActivity::class.java)
        intent.putExtra("gameType", gameType)
        intent.putExtra("loopNum", loopNum) //训练的次数
        intent.putExtra("intent_data", mPlanDetail)
        startActivity(intent)
        finish()
    }


    /**
     * Clears every selection, then marks the tapped item; its value ends up in inflationValue. Its
     * id is saved under "device_inflatable_id", which initView prefers over the plan's value next
     * time.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        for (i in 0 until inflatableValueAdapter.data.size) {
            (inflatableValueAdapter.data[i]).isSelected = false
            inflatableValueAdapter.notifyItemChanged(i)
            inflationValue = (inflatableValueAdapter.data[i]).value.toInt()
        }
        (inflatableValueAdapter.data[position]).isSelected = true
        inflationValue = (inflatableValueAdapter.data[position]).value.toInt()
        MMKVTools.encode("device_inflatable_id", (inflatableValueAdapter.data[position]).id)
        inflatableValueAdapter.notifyItemChanged(position)
    }

    /**
     * The back key opens the same confirm dialog as the stop button; false is returned for every
     * key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showStopTips()
        }
        return false
    }

    override fun userBaseLayout(): Boolean = false

    /**
     * IDLE lasts until the first inflation reaches target; after that the button only switches
     * between START and PAUSE.
     */
    enum class DeviceState {
        IDLE, START, PAUSE
    }
}
