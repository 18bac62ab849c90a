/*
 * Runs one stimulation session for a paired device, started from a StimulationPlan passed in the
 * intent. A CountDownTimer tracks the session length. The user's channel A/B strength presses are
 * sent through CommandManager, and the first plus press starts treatment. Two main-looper
 * runnables keep polling the device: a battery request every 2 s, and a status query (0x17) every
 * 100 ms once isClickStart is set. receiverUpdate parses the broadcast replies into battery,
 * running state, strengths, electrode load and error codes. Each ending path calls
 * newUploadRecord, which stores a StimulateModel in Room and passes it to the view model; the
 * upload-success event then clears the local copy and opens the main page.
 */
package com.daltalix.fhrinstruments.productive.activity

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.room.Room
import com.aleyn.router.LRouter
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.databinding.DialogMessageLayoutBinding
import com.daltalix.common.dialog.BasicsTipsDialog
import com.daltalix.common.dialog.HorizontalScreenMessageDialog
import com.daltalix.common.utils.LogUtil
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityTreatBinding
import com.daltalix.fhrinstruments.productive.db.model.StimulateDatabase
import com.daltalix.fhrinstruments.productive.db.model.StimulateModelDao
import com.daltalix.fhrinstruments.productive.db.model.bean.StimulateModel
import com.daltalix.fhrinstruments.productive.db.model.bean.StimulateMonitorModel
import com.daltalix.fhrinstruments.productive.entity.DeviceInfo
import com.daltalix.fhrinstruments.productive.entity.StimulationPlan
import com.daltalix.fhrinstruments.productive.entity.StimulationStatus
import com.daltalix.fhrinstruments.productive.manage.CommandManager
import com.daltalix.fhrinstruments.productive.manage.CommandQueueManager
import com.daltalix.fhrinstruments.productive.manage.ProtocolManager
import com.daltalix.fhrinstruments.productive.utils.DigitalTrans
import com.daltalix.fhrinstruments.productive.utils.ProductiveUtils
import com.daltalix.fhrinstruments.productive.viewmodel.ProductiveHealthViewModel
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.ceil

@Deprecated(message = "废弃")
class TreatActivity :
    BaseVMActivity<ActivityTreatBinding, ProductiveHealthViewModel>(ActivityTreatBinding::inflate) {
    /**
     * Error code from the most recent setStimulationStrength callback; a non-zero value stops the
     * callback from clearing the displayed strengths.
     */
    var errCode = 0
    /**
     * Upper limit for a single channel's strength in setValueA/setValueB. initView lowers it to 30
     * when plan.deviceProgramId is below 50, so such a program stops at 30 instead of 70.
     */
    private var maxStrength = 70
    /**
     * Elapsed session seconds. The timer's onTick sets it as settingTime minus the remaining
     * seconds, and setTime derives it from the device countdown. checkTreatmentDuration and
     * newUploadRecord read it to decide whether a record is saved and what start time it gets.
     */
    var useTime = 0
    /**
     * Peak strength seen on each channel, fed by local plus presses and by halved device readings
     * while running. newUploadRecord uploads the larger of the two.
     */
    var maxStrengthA = 0f
    var maxStrengthB = 0f
    var currentStrengthA = 0f
    var currentStrengthB = 0f
    /**
     * Time of the last local strength change on a channel. A status reply within customEdiTime ms
     * of it does not overwrite the value the user just set.
     */
    var lastTimeA = 0L
    var lastTimeB = 0L
    /**
     * Mirrors the device: receiverUpdate sets it from runState == 1 on each 0x17 status. initView
     * sets it to true up front for a synced session that is already running.
     */
    var isRunning = false // 设备是否正在运行
    /**
     * Gates the 100 ms status polling in runnable and decides whether back/leave asks for
     * confirmation. setStartValue sets it; setTvStartEnable(false) clears it.
     */
    var isClickStart = false // 标识是否点击了开始按钮
    /**
     * Records that startTreat has already been sent. Later plus presses before the device reports
     * running then only raise the local value. reset clears it so the next press starts again.
     */
    var isStart = false // 标识是否点击了开始按钮
    /**
     * Set when the start-success event reports true, or for a synced session. It selects the
     * running panel in switchUI and lets the strength callback react. stopWork clears it.
     */
    var isStartUp = false // 启动是否成功
    var isStartQuery = false
    /**
     * Guard so finishTreat runs its body once, even though both onTick (under 2 s left) and
     * onFinish call it.
     */
    var finishTreat = false // 是否执行结束方法
    var TIPSTYPE: Int = 0
    /**
     * Room database and DAO, built in initDatabase at the end of initView. Until then the DAO is
     * null and the ?. calls on it do nothing.
     */
    private var db: StimulateDatabase? = null
    private var stimulateModelDao: StimulateModelDao? = null
    /**
     * Both polling runnables post to this main-thread handler; onDestroy removes them.
     */
    var handler = Handler(Looper.getMainLooper())
    /**
     * Ensures the disconnect dialog for LOG state 2 is shown once. The 0x18 error path sets it to
     * false without checking it first.
     */
    var isConnect = true
    var deviceState: DeviceState = DeviceState.IDLE
    /**
     * Placeholder plan that initView replaces with the intent's "intent_data" extra before
     * anything reads it.
     */
    var plan = StimulationPlan(7,"急迫失禁",30,200,30,200,30,200,30,200,180,10.0,10.0,30,30)
    /**
     * Treatment id from the intent. toString() on a missing extra gives the text "null" rather
     * than a null reference.
     */
    var mId = "0"
    override fun viewModelClass() = ProductiveHealthViewModel::class.java
    /**
     * Prevents the zero-current dialog's "restart" button from uploading more than once per
     * activity.
     */
    var isUpload = false
    private var timer: CountDownTimer? = null
    /**
     * Set to true each time non-zero strengths are sent. The strength callback only zeroes the
     * display and shows the zero-current dialog while it is still true; the end paths set it back
     * to false.
     */
    var isShow = false
    /**
     * Zero-current dialog, built lazily once by initMessageDialog and shown through loopIsShowing.
     */
    private var horizontalScreenMessageDialog: QMUIDialog? = null

    /**
     * Session length in seconds, taken from plan.duration and changed in 60 s steps by the time
     * buttons. It is copied back into plan.duration before the plan is sent.
     */
    private var settingTime = 0
    /**
     * Order matters here: the timer is created before stopWork/startWork use it, and the listeners
     * and database are set up last.
     */
    override fun initView() {
        super.initView()

        ProductiveUtils.initWindowView(window)

        setBackImg(com.daltalix.common.R.mipmap.back_light)

        setTopTitleColor(resources.getColor(com.daltalix.common.R.color.color_FF406F))
        mId = intent?.getStringExtra("id").toString()
        // The !! throws if the activity was opened without a StimulationPlan extra.
        plan = (intent?.getSerializableExtra("intent_data") as StimulationPlan?)!!
        if (plan.deviceProgramId < 50) {
            maxStrength = 30;
        }
        setTopLiftTitle(plan.name)
        settingTime = plan.duration
        // The timer starts at once. For a non-synced plan, stopWork below cancels it again, and it
        // restarts only when treatment starts.
        initCountDownTimer((settingTime * 1000).toLong())
        timer?.start()
        // Minutes are shown rounded up, so 90 s gives ceil(1.5) = 2.
        binding.llStimulationArgs.tvTime.text = ceil(settingTime / 60.0).toInt().toString()
        binding.llStimulationArgs.ivMinusA.isEnabled = false
        binding.llStimulationArgs.ivMinusB.isEnabled = false
        binding.llStimulationArgs.ivPlusA.setImageResource(R.mipmap.plus_solid)
        binding.llStimulationArgs.ivPlusB.setImageResource(R.mipmap.plus_solid)
        // One battery request right away; runnablePower then repeats it every 2 s, and the reply
        // is handled under function code 0x06.
        CommandManager.getInstance().sendCommand(ProtocolManager.getCommand(6))
        handler.post(runnablePower)
        handler.post(runnable)
        // receiverUpdate handles these three actions: connection state, sent data and received
        // device replies.
        registerReceiver(
            "jpd.action.LOG",
            "jpd.action.BLE_SEND",
            "jpd.action.BLE_RECEIVE"
        )
        plan.duration = settingTime
        binding.llStartPauseAndContinue.isEnabled = false
        // Besides greying the controls, this clears isClickStart, so status polling stays off
        // until the user starts.
        setTvStartEnable(false)
        //判断是否是同步过来的治疗
        if (plan.isSync) {
            isRunning = true
            isClickStart = true
            isStartQuery = true
            binding.llStimulationArgs.ivMinusA.setImageResource(R.mipmap.minus_solid)
            binding.llStimulationArgs.ivPlusA.setImageResource(R.mipmap.plus_solid)
            binding.llStimulationArgs.ivMinusB.setImageResource(R.mipmap.minus_solid)
            binding.llStimulationArgs.ivPlusB.setImageResource(R.mipmap.plus_solid)
            binding.llStimulationArgs.ivMinusA.isEnabled = true
            binding.llStimulationArgs.ivPlusA.isEnabled = true
            binding.llStimulationArgs.ivMinusB.isEnabled = true
            binding.llStimulationArgs.ivPlusB.isEnabled = true
            binding.tvStart.text = "结束"
            startWork()
            setTvStartEnable(true)
            isStartUp = true
        } else {
            // Sends the 0x16 command, resets the progress display and cancels the timer started
            // above.
            stopWork()
        }

        // Shows total length as mm:ss; 1800 s gives "30:00".
        binding.tvTimeTotal.text = String.format("%02d:%02d", plan.duration / 60, plan.duration % 60)

        binding.seekBarTime.max = plan.duration

        // Start result from the device layer. The payload is cast to Boolean, so any other type
        // would throw. A true result marks the session as started and the status handling can
        // react.
        LiveEventBus.get<Any>("action.start.traet.success").observe(this) {
            hideLoading()
            if (it as Boolean) {
                isStartUp = true
                isStartQuery = true

            } else {
                toast("启动失败,请重试")
            }
        }

        // Upload finished. If the payload is the saved StimulateModel, the device record is
        // cleared and the local row matching its startDateTime is deleted. In every case the
        // activity finishes, the end event is posted and the main page opens.
        LiveEventBus.get<Any>("action.upload.treat_success").observe(this) {
            if (it is StimulateModel) {
                clearRecord()
                deleteTreatData(it)
            }
            finish()
            LiveEventBus.get<Any>("action.end.treat_success").post(true)
            LRouter.build("/productive/main").navigation(this@TreatActivity)
        }

        initListener()

        initDatabase()
    }

    /**
     * Each call builds a new Room instance with main-thread queries allowed, because the DAO is
     * used directly from UI callbacks.
     */
    private fun initDatabase() {
        // 初始化数据库
        db = Room.databaseBuilder(
            applicationContext,
            StimulateDatabase::class.java, "stimulateDatabase.db"
        ).allowMainThreadQueries().build()

        // 获取StimulateModelDao的实例
        stimulateModelDao = db?.simulateModelDao()
    }


    /**
     * Runs on the first plus press. It enables the controls and restarts the timer via
     * setStartValue, then sends the plan with the current strengths, which is 1 on the pressed
     * channel if it was 0.
     */
    private fun startTreat() {
        setStartValue()
        setTvStartEnable(true)
        plan.duration = settingTime
        CommandManager.getInstance().startTreat(plan, currentStrengthA, currentStrengthB)
    }


    /**
     * Returns to the pre-start state after "restart" in the zero-current dialog. Clearing isStart
     * makes the next plus press call startTreat again, and setTvStartEnable(false) stops polling.
     */
    fun reset() {
        stopWork()
        isStartUp = false
        isStartQuery = false
        isShow = false
        isStart = false
        setValueCure()
        binding.llStartPauseAndContinue.isEnabled = false
        setTvStartEnable(false)
    }

    /**
     * The cancel button uploads only if at least 180 s ran, then finishes the activity. The
     * confirm button resets the screen and uploads once, guarded by isUpload.
     */
    private fun initMessageDialog() {
        if (horizontalScreenMessageDialog == null) {
            val dialog = QMUIDialog(this)
            val binding: DialogMessageLayoutBinding =
                DialogMessageLayoutBinding.inflate(dialog.layoutInflater)
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitle.text = "温馨提示"
            binding.tvMsg.text = "检测到电流均为0mA，已为您自动结束${plan.name}"
            binding.tvCancel.text = "知道了"
            binding.tvConfirm.text = "重新开始"
            binding.tvCancel.setOnClickListener {
                horizontalScreenMessageDialog?.dismiss()
                isStartQuery = false
                checkAndUpload()
                TIPSTYPE = 4
                isShow = false
                stopWork()
                finish()
            }
            binding.tvConfirm.setOnClickListener {
                horizontalScreenMessageDialog?.dismiss()
                reset()
                if (!isUpload) {
                    isUpload = true
                    checkAndUpload()
                }
            }
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setContentView(binding.root)
            horizontalScreenMessageDialog = dialog
        }
    }

    /**
     * Uploads with status "2" only when checkTreatmentDuration passes, i.e. useTime is at least
     * 180 s.
     */
    fun checkAndUpload() {

        if (checkTreatmentDuration()) {
            newUploadRecord("2")
        }
    }

    /**
     * Pushes currentStrengthA/B to the device. If both are already 0 it stops and shows the
     * zero-current dialog instead of sending. Otherwise the callback does the same when the device
     * reports both channels at 0 with no error while the session is up.
     */
    private fun setStrength() {
        try {
            if (currentStrengthB == 0f && currentStrengthA == 0f) {
                binding.llStimulationArgs.tvValueA.text = currentStrengthA.toString()
                binding.llStimulationArgs.tvValueB.text = currentStrengthB.toString()
                stopWork()
                // MainScope launches on the main dispatcher; loopIsShowing does nothing if the
                // dialog is already visible.
                MainScope().launch {  loopIsShowing(horizontalScreenMessageDialog?.isShowing ?: false)}
                return
            }

            isShow = true
            CommandManager.getInstance().setStimulationStrength(
                currentStrengthA,
                currentStrengthB
            ) { status: StimulationStatus ->
                errCode = status.errCode
                if (errCode == 0 && isStartUp) {
                    if (status.strengthA == 0f && status.strengthB == 0f) {
                        if (isShow) {
                            try {
                                currentStrengthA = 0f
                                currentStrengthB = 0f
                                binding.llStimulationArgs.tvValueA.text = currentStrengthA.toString()
                                binding.llStimulationArgs.tvValueB.text = currentStrengthB.toString()
                                stopWork()
                                MainScope().launch { loopIsShowing(horizontalScreenMessageDialog?.isShowing ?: false)}
                            } catch (_: Exception) {

                            }
                        }
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both image backgrounds must be AnimationDrawable; the casts throw otherwise, which is why
     * onDestroy wraps stopAnim in try.
     */
    private fun startAnim() {
        (binding.llStimulationArgs.ivAnimLeft.background as AnimationDrawable).start()
        (binding.llStimulationArgs.ivAnimRight.background as AnimationDrawable).start()
    }


    private fun stopAnim() {
        (binding.llStimulationArgs.ivAnimLeft.background as AnimationDrawable).stop()
        (binding.llStimulationArgs.ivAnimRight.background as AnimationDrawable).stop()
    }

    /**
     * Queues a status query (0x17 with parameter 1) every 100 ms while isClickStart is set. It
     * keeps rescheduling itself even when the flag is off, and only onDestroy stops it.
     */
    var runnable: Runnable = object : Runnable {
        override fun run() {
            //发送获取当前治疗状态的命令
            if (isClickStart) {
                CommandQueueManager.getInstance()
                    .addTask(ProtocolManager.getCommandWithParameters(0x17, byteArrayOf(1)))
            }
            handler.postDelayed(this, 100)
        }
    }

    /**
     * Sends command 6 every 2 s directly through CommandManager rather than the queue; the reply
     * updates the battery display.
     */
    var runnablePower: Runnable = object : Runnable {
        override fun run() {
            CommandManager.getInstance().sendCommand(ProtocolManager.getCommand(6))
            handler.postDelayed(this, 2000)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            stopAnim()
            timerStop()
            handler.removeCallbacks(runnable)
            handler.removeCallbacks(runnablePower)
        } catch (_: Exception) {

        }
    }

    /**
     * The stop or running panel, and its animation, follow isStartUp.
     */
    private fun switchUI() {
        if (!isStartUp) {
            binding.llStimulationArgs.constraintStop.visibility = View.VISIBLE
            binding.llStimulationArgs.constraintRunning.visibility = View.GONE
            stopAnim()
        } else {
            binding.llStimulationArgs.constraintStop.visibility = View.GONE
            binding.llStimulationArgs.constraintRunning.visibility = View.VISIBLE
            startAnim()
        }
    }


    var isNotRunning = true


    /**
     * timer?.start() restarts the timer from its full length. switchUI can pick the stop panel
     * while isStartUp is still false, so the running panel is then forced visible regardless.
     */
    private fun startWork() {
        timer?.start()
        switchUI()
        binding.llStimulationArgs.constraintStop.visibility = View.GONE
        binding.llStimulationArgs.constraintRunning.visibility = View.VISIBLE
        startAnim()
        binding.tvStart.text = "结束"
        binding.ivStart.setImageResource(R.mipmap.jieshu)
    }

    /**
     * Queues the 0x16 command, resets progress, clears isStartUp and cancels the timer. The timer
     * object is kept, so a later startWork restarts it from its full length.
     */
    private fun stopWork() {
        LogCommon.e("TreatActivity", "stopWork")

        CommandQueueManager.getInstance().addTask(ProtocolManager.getCommand(0x16))

        binding.seekBarTime.progress = 0
        binding.tvRunTime.text = "00:00"
        isStartUp = false
        timer?.cancel()
        switchUI()
    }

    /**
     * Unlike stopWork, this drops the timer reference, so later start/cancel calls become no-ops;
     * onDestroy uses it.
     */
    private fun timerStop() {
        timer?.cancel()
        timer = null
    }


    /**
     * Creates a timer for the given milliseconds that ticks each second; it is not started here.
     * Example: settingTime 1800 and 1,740,500 ms left gives 1800 − 1740 = 60, so "01:00" and
     * progress 60.
     */
    private fun initCountDownTimer(time: Long) {
        binding.seekBarTime.max = settingTime
        timer = object : CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                LogCommon.e("onFinish", "onFinish millisUntilFinished" + millisUntilFinished + " tiem" + time)
                useTime = ((settingTime) - (millisUntilFinished / 1000)).toInt()
                LogCommon.e("onFinish", "onFinish " + useTime)
                binding.tvRunTime.text =  String.format("%02d:%02d", useTime / 60, useTime % 60)
                binding.seekBarTime.progress = useTime
                // With under 2 s left the session is ended from onTick; the finishTreat guard then
                // makes onFinish do nothing.
                if(millisUntilFinished<2000){
                    finishTreat()
                }
            }

            override fun onFinish() {
                finishTreat()
            }
        }
    }

    /**
     * A synced session just stops, closes and posts the sync event. Otherwise the device is
     * stopped and a record with status "2" is uploaded, which newUploadRecord skips for under 180
     * s.
     */
    private fun finishTreat() {
        LogCommon.e("onFinish", "onFinish")
        if (!finishTreat) {
            finishTreat = true
            if (plan.isSync) {
                LogCommon.e("onFinish", "onFinish isSync")
                stopWork()
                finish()
                LiveEventBus.get<Any>("action.sync.treat_record").post(true)
            } else {
                isStartQuery = false
                TIPSTYPE = 4
                isShow = false
                stopWork()
                newUploadRecord("2")
                LogCommon.e("onFinish", "onFinish newUploadRecord")
            }
        }
    }


    /**
     * Window in milliseconds after a local strength change during which device readings do not
     * overwrite that channel.
     */
    val customEdiTime = 50

    /**
     * The minus buttons' image and enabled state follow isClickStart.
     */
    private fun setValueCure() {
        binding.llStimulationArgs.ivMinusA.setImageResource(
            if (isClickStart) R.mipmap.minus_solid
            else R.mipmap.minus_solid_gray
        )

        binding.llStimulationArgs.ivMinusB.setImageResource(
            if (isClickStart) R.mipmap.minus_solid
            else R.mipmap.minus_solid_gray
        )
        binding.llStimulationArgs.ivMinusA.isEnabled = isClickStart
        binding.llStimulationArgs.ivMinusB.isEnabled = isClickStart
    }

    /**
     * The label is set to "结束" in both cases; only the button's enabled state, icon and text color
     * change. Disabling also clears isClickStart, which stops the 0x17 polling.
     */
    private fun setTvStartEnable(isEnable: Boolean) {
        if (!isEnable) {
            isClickStart = false
        }
        binding.llStimulationArgs.ivMinusA.setImageResource(
            if (isEnable) R.mipmap.minus_solid
            else R.mipmap.minus_solid_gray
        )

        binding.llStimulationArgs.ivMinusB.setImageResource(
            if (isEnable) R.mipmap.minus_solid
            else R.mipmap.minus_solid_gray
        )
        binding.tvStart.text = "结束"
        binding.llStartPauseAndContinue.isEnabled = isEnable
        if (isEnable) {
            binding.ivStart.setImageResource(R.mipmap.jieshu)
            binding.tvStart.setTextColor(resources.getColor(com.daltalix.common.R.color.color_FF406F))
        } else {
            binding.ivStart.setImageResource(R.mipmap.jieshu_unenable)
            binding.tvStart.setTextColor(resources.getColor(com.daltalix.common.R.color.black_40))
        }

    }

    /**
     * Raises channel A by 1 unless it is already at maxStrength, and tracks the peak. For example,
     * at 30 with a cap of 30 it only shows a toast. It sends nothing itself; callers follow it
     * with setStrength when running.
     */
    fun setValueA() {
        if (currentStrengthA >= maxStrength) {
            toast("已到达电流最大值")
            return
        }
        currentStrengthA += 1
        if (currentStrengthA >= maxStrengthA) {
            maxStrengthA = currentStrengthA
        }
        LogCommon.d("数值----", "setStrength currentStrengthA=" + currentStrengthA)
    }

    fun setValueB() {
        if (currentStrengthB >= maxStrength) {
            toast("已到达电流最大值")
            return
        }
        currentStrengthB += 1
        if (currentStrengthB >= maxStrengthB) {
            maxStrengthB = currentStrengthB
        }
    }

    var currentCountdown = 0
    /**
     * Elapsed time from the device countdown while running, e.g. duration 1800 and countdown 1500
     * gives 300 → "05:00"; otherwise the display shows zero.
     */
    fun setTime() {
        if (isRunning) {
            useTime = plan.duration - (currentCountdown)
            binding.tvRunTime.text = String.format("%02d:%02d", useTime / 60, useTime % 60)
            binding.seekBarTime.progress = useTime
        } else {
            useTime = 0
            binding.tvRunTime.text = String.format("%02d:%02d", useTime / 60, useTime % 60)
            binding.seekBarTime.progress = 0
        }
    }


    fun initListener() {

        // Stops at 0. lastTimeA is stamped so the next status reply within 50 ms does not
        // overwrite the lowered value. If both channels end up at 0, setStrength stops the
        // session.
        binding.llStimulationArgs.ivMinusABtn.setOnClickListener {
            LogCommon.d(">>>>>>>", "点击了  a-")
            if (currentStrengthA == 0f) {
                toast("已到达电流最小值")
                return@setOnClickListener
            }
            currentStrengthA -= 1
            lastTimeA = System.currentTimeMillis()
            binding.llStimulationArgs.tvValueA.text = currentStrengthA.toString()
            setStrength()

        }
        // Ignored while the zero-current dialog is up. While running, each press raises and sends
        // the value. Before running, the first press starts treatment with at least 1 on A; later
        // presses only raise the local value, which is sent when the first running status arrives.
        binding.llStimulationArgs.ivPlusABtn.setOnClickListener {
            if (horizontalScreenMessageDialog?.isShowing != true) {
                LogCommon.d(">>>>>>>", "点击了  a+")
                LogCommon.d("数值----", "isRunning setOnClickListener " + isRunning)
                if (isRunning) {
                    setValueA()
                    setStrength()
                    binding.llStimulationArgs.tvValueA.text = currentStrengthA.toString()
                } else {
                    if (currentStrengthA <= 0) {
                        currentStrengthA = 1f
                    }
                    LogCommon.d("数值----", "startTreat currentStrengthA=" + currentStrengthA)
                    if (!isStart) {
                        startTreat()
                        isStart = true
                    } else {
                        setValueA()
                    }
                }
                lastTimeA = System.currentTimeMillis()
                LogCommon.d("数值----", "ivPlusABtn currentStrengthA=" + currentStrengthA)
                binding.llStimulationArgs.tvValueA.text = currentStrengthA.toString()
            }
        }

        binding.llStimulationArgs.ivMinusBBtn.setOnClickListener {
            LogCommon.d(">>>>>>>", "点击了  b-")
            if (currentStrengthB == 0f) {
                toast("已到达电流最小值")
                return@setOnClickListener
            }
            currentStrengthB -= 1
            lastTimeB = System.currentTimeMillis()
            setStrength()
            binding.llStimulationArgs.tvValueB.text = currentStrengthB.toString()
        }

        // Same flow as the A plus button for channel B. The running branch returns early, so
        // lastTimeB is not updated there.
        binding.llStimulationArgs.ivPlusBBtn.setOnClickListener {
            if (horizontalScreenMessageDialog?.isShowing != true) {
                LogCommon.d(">>>>>>>", "点击了  b+ isrunning:" + isRunning)
                if (isRunning) {
                    setValueB()
                    setStrength()
                    binding.llStimulationArgs.tvValueB.text = currentStrengthB.toString()
                    return@setOnClickListener
                } else {
                    if (currentStrengthB <= 0) {
                        currentStrengthB = 1f
                    }
                    if (!isStart) {
                        startTreat()
                        isStart = true
                    } else {
                        setValueB()
                    }
                }
                lastTimeB = System.currentTimeMillis()
                binding.llStimulationArgs.tvValueB.text = currentStrengthB.toString()
            }
        }

        // The label check passes whenever setTvStartEnable has run, since it always writes "结束". A
        // started session asks for confirmation; otherwise the screen closes.
        setLeftImg {
            if (binding.tvStart.text == "结束") {
                if (isClickStart) {
                    showFinishTips("2")
                } else {
                    finish()
                }
            }
        }


        // Stops when the rounded-up minutes read 5, e.g. 300 s gives ceil(5.0) = 5. Each press
        // removes 60 s and builds a fresh, unstarted timer for the new length.
        binding.llStimulationArgs.ivTimeMinus.setOnClickListener {

            if (ceil(settingTime / 60.0).toInt() == 5) {
                toast("已达到时间设置的最小值")
                return@setOnClickListener
            }
            settingTime -= 60
            binding.llStimulationArgs.tvTime.text = ceil(settingTime / 60.0).toInt().toString()
            binding.tvTimeTotal.text =
                String.format("%02d:%02d", settingTime / 60, settingTime % 60)
            plan.duration = settingTime
            // 创建新的CountDownTimer实例，使用更新的持续时间
            initCountDownTimer((settingTime * 1000).toLong())
        }

        // The upper limit is 60 minutes; each press adds 60 s and rebuilds the timer the same way.
        binding.llStimulationArgs.ivTimePlus.setOnClickListener {
            if (ceil(settingTime / 60.0).toInt() == 60) {
                toast("已达到时间设置的最大值")
                return@setOnClickListener
            }
            settingTime += 60
            binding.llStimulationArgs.tvTime.text = ceil(settingTime / 60.0).toInt().toString()
            binding.tvTimeTotal.text =
                String.format("%02d:%02d", settingTime / 60, settingTime % 60)
            plan.duration = settingTime
            // 创建新的CountDownTimer实例，使用更新的持续时间
            initCountDownTimer((settingTime * 1000).toLong())
        }

        binding.llStartPauseAndContinue.setOnClickListener {
            //显示结束治疗弹窗
            showFinishTips("2")
        }
    }
    /**
     * Marks the session as user-started, enables all four strength buttons and starts the timer
     * and running panel through startWork.
     */
    private fun setStartValue() {
        isClickStart = true
        binding.llStimulationArgs.ivMinusA.setImageResource(R.mipmap.minus_solid)
        binding.llStimulationArgs.ivPlusA.setImageResource(R.mipmap.plus_solid)

        binding.llStimulationArgs.ivMinusB.setImageResource(R.mipmap.minus_solid)
        binding.llStimulationArgs.ivPlusB.setImageResource(R.mipmap.plus_solid)
        binding.llStimulationArgs.ivMinusA.isEnabled = true
        binding.llStimulationArgs.ivPlusA.isEnabled = true
        binding.llStimulationArgs.ivMinusB.isEnabled = true
        binding.llStimulationArgs.ivPlusB.isEnabled = true
        binding.tvStart.text = "结束"
        binding.ivStart.setImageResource(R.mipmap.jieshu)
        startWork()
        setValueCure()
    }

    override fun receiverUpdate(intent: Intent?) {
        super.receiverUpdate(intent)

        // State 2 is handled as a lost connection. isConnect limits the dialog to one showing, and
        // the text differs by whether treatment had started. Confirming posts the end event and
        // opens the main page.
        if ("jpd.action.LOG".equals(intent?.action)) {
            val state = intent?.getIntExtra("jpd.action.LOG", -1) ?: -1
            when (state) {
                // 连接断开状态
                2 -> {
                    if (isConnect) {
                        isConnect = false
                        if (isStartUp) {
                            val dialog = BasicsTipsDialog()
                                .setTitles("连接断开")
                                .isCancelable(false)
                                .setContents("产后康复仪已与手机断开连接,您可以使用产后康复仪继续治疗")
                                .setConfirm {
                                    it.dismiss()
                                    LiveEventBus.get<Any>("action.end.treat_success").post(true)
                                    LRouter.build("/productive/main")
                                        .navigation(this@TreatActivity)
                                }
                            dialog.show(supportFragmentManager, "basicsCloseDialog")
                        } else {
                            val dialog = BasicsTipsDialog()
                                .setTitles("连接断开")
                                .isCancelable(false)
                                .setContents("产后康复仪已与手机断开连接,请重新连接后使用")
                                .setConfirm {
                                    it.dismiss()
                                    LiveEventBus.get<Any>("action.end.treat_success").post(true)
                                    LRouter.build("/productive/main")
                                        .navigation(this@TreatActivity)
                                }
                            dialog.show(supportFragmentManager, "basicsCloseDialog")
                        }

                    }
                }
            }
        }

        if ("jpd.action.BLE_RECEIVE".equals(intent?.action)) {
            val byteArray = intent?.getByteArrayExtra("jpd.action.BLE_RECEIVE")

            // function_code defaults to 1, which matches no branch, so a reply without it is
            // ignored.
            when (intent?.getIntExtra("function_code", 1)) {
                0x06 -> {
                    val powerSupplyInformation = ProtocolManager.ParseCODE_06(byteArray)
                    binding.tvBattery.text = powerSupplyInformation.batteryPower.toString() + "%"
                    binding.viewBatter.progress = powerSupplyInformation.batteryPower
                }

                0x17 -> {
                    val status = ProtocolManager.parseCODE_17(byteArray)
                    LogCommon.d("code_17----", Gson().toJson(status))


                    // 检测到治疗开始的状态
                    if (!isRunning && status.runState == 1) {
                        LogCommon.d(
                            ">>>>>>>----",
                            "设备运行开启 isRunning:false runstate: 1  currentStrengthA:" + currentStrengthA
                        )
                        lastTimeB = System.currentTimeMillis()
                        lastTimeA = System.currentTimeMillis()
                        setStrength()
                    }

                    // Checked on every status reply, so a lost electrode repeats the toast at the
                    // polling rate.
                    if (status.loadStateA != 0) {
                        toast("通道A电极脱落")
                    }
                    if (status.loadStateB != 0) {
                        toast("通道B电极片脱落")
                    }


                    // Both channels read 0. If the device has just stopped without an error while
                    // the session was running and the end button was enabled, the session is
                    // ended, the zero-current dialog is shown and the plus buttons are blocked for
                    // about 500 ms.
                    if (status.strengthA <= 0 && status.strengthB <= 0) {
                        initMessageDialog()
                        if (status.errCode == 0
                            && binding.llStartPauseAndContinue.isEnabled
                            && isRunning
                            && status.runState == 0
                        ) {
                            LogCommon.d(
                                ">>>>>>>----",
                                "设备运行关闭 isRunning:true runstate: 0 currentStrengthA:" + currentStrengthA + "  dialog:" + horizontalScreenMessageDialog + " isShowing:" + horizontalScreenMessageDialog?.isShowing
                            )
                            setTvStartEnable(false)
                            stopWork()
                            binding.llStimulationArgs.ivPlusA.isEnabled = false
                            binding.llStimulationArgs.ivPlusB.isEnabled = false
                            // loopIsShowing only launches a main-thread coroutine and returns, so
                            // the 500 ms delay counts from that launch before the plus buttons are
                            // re-enabled on the main thread.
                            MainScope().launch(Dispatchers.IO) {
                                loopIsShowing(horizontalScreenMessageDialog?.isShowing ?: false)
                                delay(500)
                                launch(Dispatchers.Main) {
                                    binding.llStimulationArgs.ivPlusA.isEnabled = true
                                    binding.llStimulationArgs.ivPlusB.isEnabled = true
                                }
                            }
                            currentStrengthA = 0f
                            binding.llStimulationArgs.tvValueA.text = currentStrengthA.toString()
                            currentStrengthB = 0f
                            binding.llStimulationArgs.tvValueB.text = currentStrengthB.toString()
                        } else {
                            // While the zero-current dialog is already visible, the displayed
                            // strengths stay 0 and the controls stay disabled.
                            if (horizontalScreenMessageDialog?.isShowing ?: false) {
                                currentStrengthA = 0f
                                binding.llStimulationArgs.tvValueA.text = currentStrengthA.toString()
                                currentStrengthB = 0f
                                binding.llStimulationArgs.tvValueB.text = currentStrengthB.toString()
                                setTvStartEnable(false)
                            }
                        }
                    }

                    // Device strengths are halved with integer division: 7.0 → 7 / 2 = 3 → 3.0.
                    // Each channel adopts the reading only if it was not changed locally in the
                    // last 50 ms, and a non-zero load state forces that channel to 0.
                    if (isRunning) {
                        val a = (status.strengthA.toInt() / 2).toFloat()
                        val b = (status.strengthB.toInt() / 2).toFloat()
                        if (b >= maxStrengthB) {
                            maxStrengthB = b
                        }
                        if (a >= maxStrengthA) {
                            maxStrengthA = a
                        }
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - lastTimeA > customEdiTime) {
                            binding.llStimulationArgs.tvValueA.text = a.toString()
                            currentStrengthA = a
                            if (status.loadStateA != 0) {
                                currentStrengthA = 0f
                                binding.llStimulationArgs.tvValueA.text = currentStrengthA.toString()
                            }
                            if (status.loadStateB != 0) {
                                currentStrengthB = 0f
                                binding.llStimulationArgs.tvValueB.text = currentStrengthB.toString()
                            }
                        }

                        if (currentTimeMillis - lastTimeB > customEdiTime) {
                            binding.llStimulationArgs.tvValueB.text = b.toString()
                            currentStrengthB = b
                            if (status.loadStateA != 0) {
                                currentStrengthA = 0f
                                binding.llStimulationArgs.tvValueA.text = currentStrengthA.toString()
                            } else if (status.loadStateB != 0) {
                                currentStrengthB = 0f
                                binding.llStimulationArgs.tvValueB.text = currentStrengthB.toString()
                            }
                        }
                    }

                    // Updated after the checks above, so the start-transition test at the top
                    // compares the previous running state with the new runState.
                    isRunning = status.runState == 1

                    // Remaining countdown from the device; setTime uses it.
                    currentCountdown = status.countdown
                }


                0x18 -> {
                    // The error reply bytes are turned into a hex string by
                    // DigitalTrans.byte2HexStr and read as base 16, then compared with 0x10.
                    val errorCode = DigitalTrans.byte2HexStr(byteArray).toInt(16)
                    LogUtil.i("异常--》" + errorCode)
                    when (errorCode) {
                        // Error 0x10 is treated as a disconnect. The dialog's confirm button opens
                        // the end-treatment confirmation and stops the device. isConnect is not
                        // checked here, so the dialog appears every time this error arrives.
                        0x10 -> {
                            isConnect = false
                            if (isStartUp) {
                                val dialog = BasicsTipsDialog()
                                    .setTitles("连接断开")
                                    .isCancelable(false)
                                    .setContents("产后康复仪已与手机断开连接,您可以使用产后康复仪继续治疗")
                                    .setConfirm {
                                        it.dismiss()
                                        isStartQuery = false
                                        showFinishTips("2")
                                        TIPSTYPE = 4
                                        isShow = false
                                        stopWork()
                                    }
                                dialog.show(supportFragmentManager, "basicsCloseDialog")

                            } else {
                                val dialog = BasicsTipsDialog()
                                    .setTitles("连接断开")
                                    .isCancelable(false)
                                    .setContents("产后康复仪已与手机断开连接,请重新连接后使用")
                                    .setConfirm {
                                        it.dismiss()
                                        isStartQuery = false
                                        showFinishTips("2")
                                        TIPSTYPE = 4
                                        isShow = false
                                        stopWork()
                                    }
                                dialog.show(supportFragmentManager, "basicsCloseDialog")
                            }
                            return
                        }
                    }

                }
            }
        }
    }

    /**
     * Shows the zero-current dialog on the main thread and retries every 50 ms until isShowing
     * reports true or the activity is destroyed. It does nothing if the caller already saw the
     * dialog showing.
     */
    suspend fun loopIsShowing(ishowing: Boolean) {
        if (!ishowing) {
            MainScope().launch {
                if (!isDestroyed) {
                    horizontalScreenMessageDialog?.show()
                }
                val isShowing = horizontalScreenMessageDialog?.isShowing ?: false
                LogCommon.d(
                    ">>>>>>>----",
                    "设备运行关闭 loopIsShowing   dialog:" + horizontalScreenMessageDialog.toString() + " isShowing:" + isShowing
                )

                // 弹窗未显示时稍后重试
                if (!isShowing && !isDestroyed) {
                    delay(50)
                    loopIsShowing(isShowing)
                }
            }
        }
    }

    /**
     * Queues command 0x08 with parameter 1; it is called only after an upload succeeds.
     */
    private fun clearRecord() {
        var command =
            ProtocolManager.getCommandWithParameters(0x08, byteArrayOf(1))
        CommandQueueManager.getInstance().addTask(command)
    }


    /**
     * The message depends on whether at least 180 s ran. "End" stops the device, then either
     * uploads with the given status or, for a short session, goes to the main page without saving.
     * All callers in this class pass "2".
     */
    private fun showFinishTips(status: String) {
        val flag = checkTreatmentDuration()
        var messga =
            if (flag) "是否结束治疗"
            else "低于3分钟的治疗数据将不做保存,是否结束治疗"
        val dialog = HorizontalScreenMessageDialog()
            .setMessage(messga)
            .setTitle("温馨提示")
            .isCancelable(false)
            .setLeftBtn("继续治疗") {
                it.dismiss()
            }
            .setRightBtn("结束治疗") {
                it.dismiss()
                isStartQuery = false
                stopWork()
                if (flag) {
                    newUploadRecord(status)
                } else {
                    LiveEventBus.get<Any>("action.end.treat_success").post(true)
                    LRouter.build("/productive/main")
                        .navigation(this@TreatActivity)
                }
            }

        dialog.show(supportFragmentManager, "MessageDialog")
    }

    /**
     * The two timestamp terms cancel out, so this reduces to useTime ≥ 180; e.g. useTime 179
     * returns false.
     */
    private fun checkTreatmentDuration(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        if ((((currentTimeMillis / 1000) * 1000) - ((currentTimeMillis / 1000) * 1000 - (useTime * 1000))) / 1000 < 180) {
            return false
        }
        return true
    }

    /**
     * endTime is now plus 2 s, truncated to whole seconds. A useTime within 2 s of settingTime is
     * rounded up to the full length, e.g. 1798 of 1800 becomes 1800. Sessions under 180 s are not
     * saved; the end event is posted and the main page opens.
     */
    fun newUploadRecord(status: String) {
        showLoading("")
        val device =
            MMKVTools.decodeParcelable("device_info", DeviceInfo::class.java)
        var endTime = (System.currentTimeMillis() + 2000) / 1000 * 1000;
        if (useTime >= settingTime - 2) {
            useTime = settingTime
        }
        val startTime = endTime - (useTime * 1000)
        LogUtil.i("时间--->startTime==" + startTime + "endTime==" + endTime)
        if ((endTime - startTime) / 1000 < 3 * 60) {
            LiveEventBus.get<Any>("action.end.treat_success").post(true)
            LRouter.build("/productive/main")
                .navigation(this)
            return
        }
        // The uploaded duration text comes from the configured settingTime, not from useTime.
        val time = String.format("%02d:%02d", settingTime / 60, settingTime % 60)

        val monitorDTOList = StimulateMonitorModel()
        val stimulateModel = StimulateModel()
        //上报的数据

        monitorDTOList.userId = AccountHelper.userId
        monitorDTOList.equipmentMac = device?.bleDevice?.mac
        monitorDTOList.serialNumber = device?.serialNumber
        monitorDTOList.equipmentName = device?.equipmentName
        monitorDTOList.beginTime = startTime.toString()
        monitorDTOList.endTime = endTime.toString()
        monitorDTOList.duration = time
        // The model type comes from the BLE name; if several substrings match, the later check
        // wins.
        if (device?.bleDevice?.name?.contains("2000S") == true) {
            monitorDTOList.type = "2000S"
        }
        if (device?.bleDevice?.name?.contains("LPB10") == true) {
            monitorDTOList.type = "LPB10"
        }
        if (device?.bleDevice?.name?.contains("LPA10") == true) {
            monitorDTOList.type = "LPA10"
        }
        stimulateModel.monitor.add(monitorDTOList)
        stimulateModel.id = mId
        if (plan.customizeId != null) {
            stimulateModel.customizeId = plan.customizeId
        }
        stimulateModel.status = status
        stimulateModel.startDateTime = startTime.toString()
        stimulateModel.maxElectricity =
            if (maxStrengthA > maxStrengthB) maxStrengthA.toString() else maxStrengthB.toString()
        stimulateModel.monitorType = "1"
        // The record is kept locally before the view-model upload, so it stays in Room until the
        // upload-success event deletes it by startDateTime.
        saveLocalData(stimulateModel)
        mViewModel.saveStimulate(stimulateModel, true)
    }


    private fun saveLocalData(reportData: StimulateModel) {
        stimulateModelDao?.insertAll(reportData)
    }

    /**
     * Deletion failures are only printed, so the finish and navigation in the success handler
     * still run.
     */
    private fun deleteTreatData(stimulateModel: StimulateModel) {
        try {
            stimulateModelDao?.deleteByStartDateTime(stimulateModel.startDateTime)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A session the user started asks for confirmation before leaving; otherwise the activity just
     * closes.
     */
    override fun onBackPressed() {
        if (isClickStart) {
            showFinishTips("2")
        } else {
            finish()
        }
    }

    enum class DeviceState {
        IDLE,
        START,
        PAUSE,
        STOP
    }

    /**
     * Empty, because all setup happens in initView.
     */
    override fun initData() {

    }

}
