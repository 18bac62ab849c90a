/*
 * Drives a guided pressure-training session against an inflatable probe: it builds a guide curve
 * from the plan's LinePoints, inflates the probe, then polls pressure and plots each sample
 * against that curve one screen at a time. The guide curve (upTemplateLine) holds 10 points per
 * second and is cut into 200-step screens, warm-up screens first; updateUI advances index and
 * currentScreen as pressureValueAll grows. Warm-up records raw pressure and ends by deriving
 * abilityValueMax. After that, samples are stored as a percentage of that value above the
 * inflation pressure. Sampling happens only while isRunning is true, which is set after the device
 * answers the inflate command (0x19) and cleared by pause, leak, fatigue and device events.
 * Sessions past warm-up with at least three trained minutes are saved locally and through the view
 * model, and the LiveEventBus reply picks the closing dialog from TIPSTYPE.
 */
package com.daltalix.fhrinstruments.productive.activity

import android.content.Intent
import android.media.MediaPlayer
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager

import androidx.room.Room

import com.aleyn.router.LRouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartAnimationType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartSymbolStyleType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAScrollablePlotArea
import com.github.aachartmodel.aainfographics.aatools.AAGradientColor
import com.github.aachartmodel.aainfographics.aatools.AALinearGradientDirection
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.dialog.BasicsTipsDialog
import com.daltalix.common.dialog.BasicsTipsVoiceDialog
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
import com.daltalix.fhrinstruments.productive.db.model.StimulateDatabase
import com.daltalix.fhrinstruments.productive.db.model.StimulateModelDao
import com.daltalix.fhrinstruments.productive.db.model.bean.StimulateModel
import com.daltalix.fhrinstruments.productive.db.model.bean.StimulateMonitorModel
import com.daltalix.fhrinstruments.productive.entity.DeviceInfo
import com.daltalix.fhrinstruments.productive.entity.LinePoint
import com.daltalix.fhrinstruments.productive.entity.PlanDetail
import com.daltalix.fhrinstruments.productive.entity.PlayPoints
import com.daltalix.fhrinstruments.productive.manage.CommandManager
import com.daltalix.fhrinstruments.productive.manage.CommandQueueManager
import com.daltalix.fhrinstruments.productive.manage.FatigueMonitorSystem
import com.daltalix.fhrinstruments.productive.manage.ProtocolManager
import com.daltalix.fhrinstruments.productive.utils.DigitalTrans
import com.daltalix.fhrinstruments.productive.utils.ProductiveTools
import com.daltalix.fhrinstruments.productive.utils.divider
import com.daltalix.fhrinstruments.productive.utils.grid
import com.daltalix.fhrinstruments.productive.viewmodel.ProductiveHealthViewModel

import java.util.concurrent.CopyOnWriteArrayList

import kotlin.math.abs
import kotlin.math.ceil

/**
 *  标准训练界面
 */
@Deprecated("废弃")
class TrainingActivity :
    BaseVMActivity<ActivityStandardTrainingBinding, ProductiveHealthViewModel>(
        ActivityStandardTrainingBinding::inflate,
    ), OnItemClickListener {
    private val TAG = "TrainingActivity"
    /**  热身阶段时间 */
    var warmUpTime = 0
    /**
     * Training length in whole minutes, shown in the args panel. initView sets it to the ceiling
     * of training seconds over 60, and the plus and minus buttons stop when it equals exactly 60
     * or 5.
     */
    private var settingTime: Int = 0
    /**
     * State of the single start button. IDLE means the next press inflates the probe, START means
     * sampling is on and a press pauses, PAUSE means a press resumes. runnableQueue and the
     * warm-up voice dialog move the state to START.
     */
    enum class DeviceState {
        IDLE,   // 空闲或未开始
        START,  // 测试中
        PAUSE,  // 已暂停
        STOP    // 已停止
    }
    /**
     * Values plotted by the measured series for the current screen only; updateUI clears it on
     * every screen change. Warm-up entries are raw pressure capped at 150, and training entries
     * are clamped to 1..99.
     */
    val pressureValueTemp = ArrayList<Int>()
    /**
     * Guide points revealed so far on the current screen, one appended per updateUI call. When its
     * length equals the screen's length, the screen is finished and the next one is drawn.
     */
    private val valueLeadLine = ArrayList<Float>()
    /**
     * One entry per recorded sample for the whole session. Its size is the elapsed sample count
     * behind completion, seek bar time, voice cue timing and the upload slice.
     */
    val pressureValueAll = ArrayList<Int>() //所有点的数据
    /**  用于显示实时值的列表*/
    val pressureListForValue = ArrayList<Int>()
    val allValueNeedToUpload = ArrayList<Int>()

    /**
     * Filled once, at the end of warm-up, with a copy of pressureValueAll at that moment.
     */
    private val warmUpValueAll = ArrayList<Int>() //热身所有点的数据

    /**
     * Guide values of the screen on show, filled by configureChart. On training screens
     * inflationValue is subtracted from them, so the guide is drawn as its height above the
     * inflation pressure.
     */
    var currentScreenMagnitudeValueList = ArrayList<Float>()
    /**
     * Guide values of the following screen, drawn in the small preview chart.
     */
    var nextScreenMagnitudeValueList = ArrayList<Float>()
    /**
     * Position in currentScreenMagnitudeValueList of the next guide point to reveal; reset to 0 on
     * each new screen.
     */
    var index: Int = 0
    /**
     * X-axis labels of the main chart, 201 per screen, rebuilt by configureChart.
     */
    val timeList = ArrayList<String>()
    /**
     * Full guide curve at 10 samples per second, one per 100 ms. Element 0 is inflationValue, and
     * each LinePoint adds (end - begin) * 10 samples. It is only ever appended to, so it relies on
     * configureChartData running once.
     */
    private val upTemplateLine = ArrayList<Float>()
    var screenListDataAll = ArrayList<List<Float>>()  //全部引导波形
    var screenListDataTraining = ArrayList<List<Float>>() //训练
    var screenListDataWarmUp = ArrayList<List<Float>>() //热身

    var screenPressureValueListData = ArrayList<List<Int>>()
    /**
     * Plan passed in as the serializable intent extra "intent_data". Its pressureEvaluateVo
     * supplies the warm-up length, loop count, total duration, inflation value and the LinePoints.
     */
    var mPlanDetail: PlanDetail? = null
    /**
     * The polling runnable requests no pressure while this is false.
     */
    var isRunning = false //是否正在采集压力
    var Line_ = 0
        private set
    /**
     * Symbols written to stringBufferLine, one per LinePoint: horizontalLine for a flat segment,
     * upwardLine for a rise, dropLine for a fall. configLineState searches for patterns of them.
     */
    var horizontalLine = "0"
    var upwardLine = "1"
    var dropLine = "2"
    /**
     * One symbol per LinePoint in pressureData order, so a character index equals the LinePoint
     * index that configLineState reads.
     */
    var stringBufferLine = StringBuffer()
    /**
     * Voice and label cues found by configLineState. timeIndex is in seconds from the guide start,
     * and playVoiceByTime fires a cue when the sample count equals timeIndex * 10.
     */
    var lineStatus = ArrayList<PlayPoints>()
    var ringstate = 0
    /**
     * Flipped by the voice button. The play methods create no player while it is false.
     */
    var isVoiceOn = true



    /**
     * Room database opened by initDatabase; it holds the local copy of a saved session.
     */
    private var db: StimulateDatabase? = null
    private var stimulateModelDao: StimulateModelDao? = null
    /**
     * Set when the warm-up instructions finish or are confirmed. Readings that arrive before that
     * only reach the leak check; they are not recorded or drawn.
     */
    var playCompletion: Boolean = false
    /**
     * Makes playTrainingInstructions build the chart and show its dialog only on the first
     * reading.
     */
    var hasShowTipsVoiceDialog: Boolean = false
    /**
     * Index into screenListDataAll of the screen on show. Indices below screenListDataWarmUp.size
     * are warm-up screens.
     */
    var currentScreen: Int = 0
    /**
     * Screen index read by updateUITest, set through setDrawLeadRunnableCurrentScreen.
     */
    var currentScreenDrawLeadRunnable: Int = 0
    /**
     * Sum of all screen sizes. A boundary point shared by two neighbouring screens counts once for
     * each screen. For example, screens of 201, 101, 201 and 150 points give 653. updateUI ends
     * the session when pressureValueAll reaches this size.
     */
    var totalPressureValueAll = 0

    // 热身完成的标志
    var isWarmUpComplete = false
    /**  训练完成的标志 */
    var isComplete = false

    /**  充气值 */
    var inflationValue = 50
    /**
     * Every pressure value inside the warm-up quick-squeeze windows, collected by calculationMax.
     */
    var pressureMax = ArrayList<Int>()

    /**-----------------所有训练配置数据-----------------*/
    /**  最大能力值 */
    var abilityValueMax = 20
    /**
     * Seconds per training loop: training seconds (total minus warm-up) divided by the plan's
     * loopNum, then truncated.
     */
    var singleTime = 0

/**----------------------------------------------------*/
    var voiceDialog: BasicsTipsVoiceDialog? = null
    /**  是否已上传 */
    var isUpload = false
    /**
     * Cleared on the first disconnect or power-off event, so receiverUpdate handles the log
     * disconnect only once.
     */
    var isConnect = true
    /**
     * Set while the activity is closing. playVoiceByTime starts no new voice cue once it is true.
     */
    var isFinish = false
    /**
     * Picks the closing dialog shown after a save reply: 0 power-off, 1 disconnect, 3 air leak, 4
     * pressure over the limit, 5 idle timeout. -1 or any other value shows only a success toast.
     */
    var TIPSTYPE = -1
    var deviceState: DeviceState = DeviceState.IDLE
    /**
     * Number of training loops. It comes from the plan, is recomputed when settingTime changes,
     * and sets how many times configureChartData repeats the training points.
     */
    var loopNum = 1


    override fun viewModelClass(): Class<ProductiveHealthViewModel> {
        return ProductiveHealthViewModel::class.java
    }

    /**
     * Sets up in this order: window flags, a battery query, the polling loop (idle until
     * isRunning), fatigue thresholds, the inflation choice, timing from the plan, the save-result
     * observers and finally the database.
     */
    override fun initView() {
        super.initView()
        // Full screen plus keep-screen-on, so the display does not sleep during a session.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // An empty click listener makes llChart clickable, so taps on it are consumed and do not
        // reach views beneath it.
        binding.llChart.setOnClickListener {  }
        //同步 电池电量
        CommandManager.getInstance().sendCommand(ProtocolManager.getCommand(0x06))
        // Posts the polling runnable now. It requests pressure only after isRunning turns true
        // following inflation.
        startWork()
        initListener()
        // Inflation option saved by onItemClick; blank means none has been saved yet.
        var inflatableId =  MMKVTools.decode("device_inflatable_id","")
        val chartConfig = BaseApplication.getDictionaryForId("1529366160778141697")
        val listChildren = chartConfig?.children


        // Fatigue thresholds come from the dictionary children, matched by description. Percentage
        // values become fractions, so a maxCoefficient of 80 gives fastRVC 0.8. Entries with other
        // descriptions leave the Args fields untouched.
        val args = FatigueMonitorSystem.Args().apply {
            listChildren?.forEach {
                LogUtil.i("trainingConfig" + Gson().toJson(it))
                when(it.description){
                    "maxCoefficient"-> {
                        this.fastRVC = it.value.toFloat() * 0.01f
                    }
                    "continuousNum"->{
                        this.kegelTiredMax = it.value.toInt()
                    }
                    "lowAeratedProportion"-> {


                    }
                    "avgCoefficient" -> {
                        this.slowRVC = it.value.toFloat() * 0.01f
                    }
                    "continuedTime" -> {
                        this.sleepTimeS = it.value.toInt()
                    }
                    "pauseTime" -> {
                        pauseTime = it.value.toInt()
                    }
                }
            }
        }
        // The plan's aeratedValue becomes the default inflationValue here, before a saved option
        // can override it.
        mPlanDetail = intent?.getSerializableExtra("intent_data") as PlanDetail?
        mPlanDetail?.apply {
            this.pressureEvaluateVo?.apply {
                inflationValue = this.aeratedValue
            }
        }
        // FatigueMonitorSystem gets its thresholds here. Its zones are set later, through initZone
        // in configureChartData.
        FatigueMonitorSystem.initConfig(args)

        val inflatableConfig = BaseApplication.getDictionaryForId("1529015279171870722")
        val listinflatableConfig = inflatableConfig?.children
        // With no saved option, every entry whose value equals the plan's inflation value is
        // marked. Otherwise the saved id is marked and its value replaces inflationValue: a plan
        // value of 50 with a saved entry worth 60 gives 60.
        if(inflatableId.isNullOrBlank()){
            listinflatableConfig?.forEach {
                if(inflationValue == it.value.toInt()){
                    it.isSelected = true
                }
            }
        }else{
            listinflatableConfig?.forEach {
                LogUtil.i("zzzzz" + Gson().toJson(it))
                if(inflatableId == it.id){
                    it.isSelected = true
                    inflationValue = it.value.toInt()
                    LogUtil.i("zzzzz"  + inflationValue)
                }
            }
        }


        // The adapter holds these same dictionary children, so onItemClick reads values and ids
        // straight from them.
        inflatableValueAdapter.setNewInstance(listinflatableConfig)
        binding.llTrainingArgs.recyclerView.apply {
            //等分配置
            if (listinflatableConfig != null) {

                // One grid column per inflation option, so the options share the row equally; a
                // null or empty list falls back to 3 columns.
                if (listinflatableConfig.size > 0) {
                    grid(listinflatableConfig.size)
                } else {
                    grid(3)
                }
            } else {
                grid(3)
            }

            //分割线配置
            divider {
                setColor(getColorExt(R.color.colorTransparent))
                setDivider(getDp(10))
                setIncludeVisible(true)
                setOrientation(DividerOrientation.GRID)
            }
            adapter = inflatableValueAdapter
        }


        binding.tvUnit.text = "mmhg"
        mPlanDetail = intent?.getSerializableExtra("intent_data") as PlanDetail?
        registerReceiver(
            "jpd.action.LOG",
            "jpd.action.BLE_SEND",
            "jpd.action.BLE_RECEIVE"
        )

        LogUtil.i("xxxxx" + Gson().toJson(mPlanDetail))
        mPlanDetail?.pressureEvaluateVo?.list

        mPlanDetail?.name?.let { binding.tvName.text = it }

        //热身时间
        mPlanDetail?.pressureEvaluateVo?.endDate?.let {
            // Warm-up length in seconds. The guide curve, the upload slice and the seek bar all
            // convert it to samples by multiplying by 10. The loopNum read below throws if the
            // plan has no loop count.
            warmUpTime = it
        }
        //总训练次数
        loopNum = mPlanDetail?.pressureEvaluateVo?.loopNum!!

        //训练时间
        mPlanDetail?.pressureEvaluateVo?.apply {
            // durationTotal is split as "HH:MM:SS" and must be non-null. For example, "00:10:30"
            // with a 30 s warm-up and loopNum 5 gives 600 training seconds, singleTime 120 and
            // settingTime 10.
            var formatTime = this.durationTotal!!
            //训练总时间
            var strList = formatTime.split(":")
            //训练时间
            var trainingDuration =
                (strList[0].toInt() * 60 * 60 + strList[1].toInt() * 60 + strList[2].toInt()).toDouble() - warmUpTime
            singleTime = (trainingDuration/this.loopNum).toInt()
            settingTime = ceil(trainingDuration/60).toInt()
            binding.llTrainingArgs.tvTime.text = settingTime.toString()
            LogUtil.i("单次训练的时间--" + singleTime + "秒")
            // Both fields come out as settingTime and 0, so the total shows as minutes followed by
            // :00, for example "10:00".
            val timeData = String.format("%02d:%02d", settingTime * 60 / 60, settingTime * 60 % 60)
            binding.tvTotalTime.text = timeData
        }

        //保存本地成功
        LiveEventBus.get<Any>("action.upload.treat_success").observe(this) {
            if (it is StimulateModel) {
                deleteTreatData(it)
            }

            finish()
            LRouter.build("/productive/main").navigation(this@TrainingActivity)
        }

        // Reply to saveStimulate. True shows the closing dialog picked by TIPSTYPE, and every
        // branch closes and routes to the main page after confirmation; false closes at once.
        LiveEventBus.get<Any>("action.save.training_success").observe(this) {
            if(it == true){
                when (TIPSTYPE) {
                    0 -> {
                        BasicsTipsDialog()
                            .setTitles("设备关机")
                            .isCancelable(false)
                            .setContents("产后康复仪已与手机断开连接,训练结束,已为您自动保存本次训练记录")
                            .setConfirm {
                                this@TrainingActivity.isFinish = true
                                it.dismiss()
                                finish()

                                LRouter.build("/productive/main").navigation(this@TrainingActivity)
                            }
                            .show(supportFragmentManager, "设备关机保存")
                    }

                    1 -> {
                        BasicsTipsDialog()
                            .setTitles("连接断开")
                            .isCancelable(false)
                            .setContents("产后康复仪已与手机断开连接,训练结束,已为您自动保存本次训练记录")
                            .setConfirm {
                                this@TrainingActivity.isFinish = true
                                it.dismiss()
                                finish()

                                LRouter.build("/productive/main").navigation(this@TrainingActivity)
                            }
                            .show(supportFragmentManager, "连接断开保存")
                    }

                    3 -> {
                        BasicsTipsDialog()
                            .setTitles("漏气")
                            .isCancelable(false)
                            .setContents("探头漏气了,训练结束,已为您自动保存本次训练")
                            .setConfirm {
                                this@TrainingActivity.isFinish = true
                                it.dismiss()
                                finish()

                                LRouter.build("/productive/main").navigation(this@TrainingActivity)
                            }
                            .show(supportFragmentManager, "漏气保存")
                    }

                    4 -> {
                        BasicsTipsDialog()
                            .setTitles("温馨提示")
                            .isCancelable(false)
                            .setContents("压力超过极限值,训练结束,已为您自动保存本次训练")
                            .setConfirm {
                                this@TrainingActivity.isFinish = true
                                it.dismiss()
                                finish()

                                LRouter.build("/productive/main").navigation(this@TrainingActivity)
                            }
                            .show(supportFragmentManager, "压力超过极限值")
                    }

                    5 -> {
                        BasicsTipsDialog()
                            .setTitles("温馨提示")
                            .isCancelable(false)
                            .setContents("由于您长时间未进行训练，系统已为您结束训练并保存训练记录")
                            .setConfirm {
                                this@TrainingActivity.isFinish = true
                                it.dismiss()
                                finish()

                                LRouter.build("/productive/main").navigation(this@TrainingActivity)
                            }
                            .show(supportFragmentManager, "长时间未进行训练")
                    }

                    else -> {
                        // TIPSTYPE is still -1 here, which means the save came from completion or
                        // from the stop dialog.
                        toast("保存成功")
                        this@TrainingActivity.isFinish = true
                        finish()

                        LRouter.build("/productive/main").navigation(this@TrainingActivity)
                    }
                }

            }else{
                finish()
                this@TrainingActivity.isFinish = true
                LRouter.build("/productive/main").navigation(this@TrainingActivity)
            }
        }
        // Opened last. saveLocalData and deleteTreatData only run on later events, after this has
        // finished.
        initDatabase()

    }

    /**
     * Builds the session record and saves it twice: into the local Room table and through
     * mViewModel.saveStimulate, whose result arrives as "action.save.training_success". The probe
     * is told to deflate first.
     */
    fun upload(event: String) {

        showLoading("")
        (CommandManager.getInstance()).deflate(10.toByte())
        val deviceInfo = MMKVTools.decodeParcelable(
            "device_info",
            DeviceInfo::class.java
        )

        // Keeps the samples after warm-up: indices warmUpTime * 10 + 1 up to size - currentScreen
        // + 1 inclusive. With a 30 s warm-up, 1500 samples and currentScreen 7, that is indices
        // 301..1494, or 1194 samples.
        val pressureListUpLoad = ArrayList<Int>()
        pressureListUpLoad.addAll(
            pressureValueAll.slice(
                IntRange(
                    warmUpTime * 10 + 1,
                    pressureValueAll.size - currentScreen + 1
                )
            )
        )

        LogUtil.i("上传收集到的所有点的点数已完成" + pressureListUpLoad.size)
        // End time is rounded down to whole seconds. Start is back-dated by the sample count at
        // 100 ms each, truncated to whole seconds: 1194 samples give 119 s.
        var endTime = System.currentTimeMillis()
        endTime = (endTime / 1000) * 1000
        var startTime = endTime - ((pressureListUpLoad.size * 100.0 / 1000).toInt() * 1000)
        LogUtil.i("上传的点数" + pressureListUpLoad.size + "startTime==" + startTime + "endTime==" + endTime)
        val time = (endTime - startTime) / 1000
        // An hour or more is shown as 59:59, anything shorter as MM:SS; for example, 119 s gives
        // "01:59".
        val duration = if(time >= 60 * 60){
            "${59}:${59.toString()}"
        }else{
            String.format("%02d:%02d", time / 60, time % 60) //训练时长
        }
        var stimulateMonitorModel = StimulateMonitorModel()
        var stimulateModel = StimulateModel()
        stimulateMonitorModel.userId = AccountHelper.userId //用户id
        stimulateMonitorModel.equipmentMac = deviceInfo?.bleDevice?.mac //设备id
        stimulateMonitorModel.serialNumber = deviceInfo?.serialNumber //设备编号
        stimulateMonitorModel.equipmentName = deviceInfo?.equipmentName //设备名称
        stimulateMonitorModel.beginTime = startTime.toString() //训练开始时间
        stimulateMonitorModel.endTime = endTime.toString() //训练结束时间
        stimulateMonitorModel.duration = duration//训练时长
        // The device type comes from the BLE name. The checks run in order, so a name matching
        // several keeps the last match.
        if(deviceInfo?.bleDevice?.name?.contains("2000S") == true){
            stimulateMonitorModel.type = "2000S"
        }
        if(deviceInfo?.bleDevice?.name?.contains("LPB10") == true){
            stimulateMonitorModel.type = "LPB10"
        }
        if(deviceInfo?.bleDevice?.name?.contains("LPA10") == true){
            stimulateMonitorModel.type = "LPA10"
        }
        // Stores the inflation value and loop count as "inflation,loopNum", for example "50,5".
        stimulateMonitorModel.descriptionField = "${inflationValue},${loopNum}"

        stimulateModel.monitor.add(stimulateMonitorModel)
        stimulateModel.id = this.mPlanDetail?.id //训练计划id
        // Status "1" only when updateUI counted every planned sample. Stopped, disconnected or
        // timed-out sessions save as "2".
        stimulateModel.status = if(isComplete) "1" else "2" //完成状态
        stimulateModel.startDateTime = startTime.toString() //训练开始时间
        stimulateModel.duration = duration //训练时长

        // With no samples, the list and maxPressure stay unset.
        if (pressureListUpLoad.isNotEmpty()) {
            stimulateModel.list = CopyOnWriteArrayList(pressureListUpLoad) //能力值列表
            stimulateModel.maxPressure = abilityValueMax //最大能力值
        }
        stimulateModel.monitorType = "2"
        // The local row is written before the remote save and is deleted again when
        // "action.upload.treat_success" arrives.
        saveLocalData(stimulateModel)
        mViewModel.saveStimulate(stimulateModel, true)
    }

    private fun initDatabase() {
        // allowMainThreadQueries lets the DAO calls in saveLocalData and deleteTreatData run on
        // whatever thread calls them, the main thread included.
        db = Room.databaseBuilder(
            applicationContext,
            StimulateDatabase::class.java,
            "stimulateDatabase.db"
        )
            .allowMainThreadQueries()
            .build()
        stimulateModelDao = db?.simulateModelDao()
    }

    private fun saveLocalData(reportData: StimulateModel) {
        Log.e("saveLocalData", "saveLocalData")
        // Does nothing before initDatabase has run, because the DAO is null until then.
        stimulateModelDao?.insertAll(reportData)
    }

    private fun deleteTreatData(stimulateModel: StimulateModel) {
        try {
            // Rows are matched by startDateTime, the same string that upload wrote. Failures are
            // only printed.
            stimulateModelDao?.deleteByStartDateTime(stimulateModel.startDateTime)
            Log.e("deleteTreatData", "deleteTreatData")

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Wires the duration buttons, the two stop controls and the voice toggle.
     */
    fun initListener() {
        binding.llTrainingArgs.ivMinusA.setOnClickListener {
            // The limit is checked by equality, so the button stops at exactly 5 minutes.
            if (settingTime == 5) {
                toast("已达到时间设置的最小值")
                return@setOnClickListener
            }
            settingTime--
            binding.llTrainingArgs.tvTime.text = settingTime.toString()
            Log.e("initListener", " initListener " + settingTime)
            val timeData = String.format("%02d:%02d", settingTime * 60 / 60, settingTime * 60 % 60)
            binding.tvTotalTime.text = timeData
            // Loop count follows the chosen minutes as ceil(minutes * 60 / singleTime): 9 minutes
            // with singleTime 120 gives ceil(4.5) = 5 loops. The guide curve reflects this only if
            // it changes before the first reading builds the chart.
            loopNum = ceil((settingTime*60.0)/singleTime).toInt()
        }
        binding.llTrainingArgs.ivPlusA.setOnClickListener {
            if (settingTime == 60) {
                toast("已达到时间设置的最大值")
                return@setOnClickListener
            }
            settingTime++
            binding.llTrainingArgs.tvTime.text =settingTime.toString()
            val timeData = String.format("%02d:%02d", settingTime * 60 / 60, settingTime * 60 % 60)
            binding.tvTotalTime.text = timeData
            loopNum = ceil((settingTime*60.0)/singleTime).toInt()
        }

        // The stop button and the back arrow both go through showStopTips, which decides whether
        // stopping saves.
        binding.llStop.setOnClickListener {
            showStopTips()
        }
        binding.llLeftImg.setOnClickListener {
            showStopTips()
        }

        // Only affects cues started later; a clip that is already playing is not stopped.
        binding.llVoice.setOnClickListener {
            if (isVoiceOn) {
                binding.ivVoice.setImageResource(R.mipmap.voice_off)
                isVoiceOn = false
            } else {
                binding.ivVoice.setImageResource(R.mipmap.voice_on)
                isVoiceOn = true
            }
        }


    }

    /**------------------------图表-------------------------*/
    private fun initChartData() {
        // Builds the guide from the plan, adds up the points of every screen for the completion
        // check, and draws screen 0. Its only caller is the first reading, through
        // playTrainingInstructions.
        binding.llTop.visibility = View.VISIBLE
        configureChartData()
        // totalPressureValueAll is never reset, so this must run only once per activity.
        for (i in screenListDataAll.indices) {
            LogUtil.i("${"第几屏" + i + "多少个点:" + screenListDataAll[i].size}")
            totalPressureValueAll += screenListDataAll[i].size
        }

        for (screenWarmUp in screenListDataWarmUp) {
            LogUtil.i("${"热身阶段没屏的数据" + screenWarmUp.size}")

        }

        for (screenTraining in screenListDataTraining) {
            LogUtil.i("${"训练阶段没屏的数据" + screenTraining.size}")

        }
        LogUtil.i("${"总计多少屏" + screenListDataAll.size}")
        currentScreen = 0
        getCurrentScreen(0)
    }

    //找出在字符串中第一次出现的某字符的位置，然后再从当前位置出发找下一个字符出现的位置
    private fun findAllIndex(string: String, index: Int, findStr: String): List<Int> =
        mutableListOf<Int>().apply {
            // Returns every start position of findStr, overlapping matches included, because each
            // search resumes one past the last hit. The first call adds indexOf's result even when
            // it is -1, so a string with no match yields [-1], which is why the callers skip -1.
            // "01010" with "010" gives [0, 2].
            if (-1 == index) return@apply
            string.indexOf(findStr, index).also {
                add(it)
                addAll(
                    findAllIndex(
                        string,
                        string.indexOf(findStr, it + 1),
                        findStr
                    )
                )
            }
        }

    /**
     * Deflates the probe, stops polling, the idle timer and audio, then drops every pending
     * handler post.
     */
    override fun onDestroy() {
        super.onDestroy()

        (CommandManager.getInstance()).deflate(10.toByte())
        binding.aaChartView.clearFormData()
        binding.aaChartView.clearHistory()

        stopWork()
        timerStop()
        stopPlay()

        // Also removes any pending runnableQueue post, which stopWork leaves in place.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Idle countdown started on pause. When it runs out, showTimeoutPause may end the session.
     */
    private var timerTimeOut: CountDownTimer? = null

    /**
     * Cancels the countdown and drops the reference, so no further ticks or finish call arrive.
     */
    fun timerStop() {
        timerTimeOut?.apply {
            cancel()
            timerTimeOut = null
        }
    }


    /**
     * The single start button steps through DeviceState.
     */
    override fun initData() {
        binding.llStartPauseAndContinue.setOnClickListener {
            //第1次 空闲或未开始,开始
            //已暂停,继续
            //测试中,暂停
            when (deviceState) {
                // A press in IDLE only queues the inflate command (0x19 carrying inflationValue).
                // The state stays IDLE until the device's 0x19 reply posts runnableQueue, which
                // sets START once inflation has stopped.
                DeviceState.IDLE -> {
                    binding.tvStart.text = "开始"
                    binding.ivStart.setImageResource(R.mipmap.icon_play)
                    showLoading("充气中...", true)
                    LogUtil.i("充气值---" + inflationValue.toByte().toInt())
                    CommandQueueManager.getInstance()
                        .addTask(
                            ProtocolManager.getCommandWithParameters(
                                0x19, byteArrayOf(
                                    inflationValue.toByte(), 0x96.toByte()
                                )
                            )
                        )
                }

                DeviceState.START -> {
                    pauseTraining()
                }

                // Resuming cancels the idle countdown; sampling restarts on the next polling tick.
                DeviceState.PAUSE -> {
                    binding.tvStart.text = "暂停"
                    binding.ivStart.setImageResource(R.mipmap.icon_pause)
                    deviceState = DeviceState.START
                    isRunning = true
                    timerTimeOut?.cancel()
                }
                else -> {
                }
            }
        }

    }
    /**
     * Stops sampling and starts the pauseTime countdown. If the user does not resume in time,
     * showTimeoutPause runs; pauseTime 60 gives a 60 000 ms timer.
     */
    private fun pauseTraining(){
        binding.tvStart.text = "继续"
        binding.ivStart.setImageResource(R.mipmap.icon_play)
        deviceState = DeviceState.PAUSE
        isRunning = false
        initTimeOutTimer(pauseTime*1000L)
    }

    /**
     * Cuts source into screens of splitItemNum steps that share their boundary element. Every
     * chunk but the last holds splitItemNum + 1 elements and ends on the element the next one
     * starts with. 301 points at 200 give [0..200] and [200..300], 201 and 101 points. A null or
     * empty source, or a size of zero or less, gives an empty list.
     */
    private fun <T> averageAssignFixLength(source: List<T>?, splitItemNum: Int): List<List<T>> {
        //判断是否为空
        if (source == null || source.isEmpty() || splitItemNum <= 0) {
            return ArrayList<List<T>>()
        }
        val resultData = ArrayList<List<T>>()
        //然后是商
        val number = if (source.size % splitItemNum == 0)
            source.size / splitItemNum
        else
            source.size / splitItemNum + 1 //除不尽 + 1

        repeat(number) {
            resultData.add(
                if (it < number - 1) source.subList(
                    it * splitItemNum,
                    (it + 1) * splitItemNum + 1
                )
                else source.subList(it * splitItemNum, source.size)
            )
        }

        return resultData
    }

    /**
     * The warm-up guide is indices 0 through warmUpTime * 10 inclusive: warmUpTime * 10 + 1
     * points, counting the starting inflationValue point.
     */
    private fun warmUpChartData(): List<List<Float>> {
        val warmUp = upTemplateLine.slice(IntRange(0, warmUpTime * 10))
        LogUtil.i("${"热身阶段的引导曲线" + warmUp.size}")
        val result = averageAssignFixLength(
            warmUp,//源数据
            /**  每一屏X轴展示的数据*/
            200
        )

        return result
    }

    private fun trainingChartData(): List<List<Float>> {
        // The training guide starts right after the last warm-up point and runs to the end of
        // upTemplateLine, so the two phases share no point.
        val start: Int = warmUpTime * 10 + 1
        val end = upTemplateLine.size
        LogUtil.i("start${start}end${end}")
        val training = upTemplateLine.slice(start until end)
        LogUtil.i("${"训练阶段的引导曲线" + training.size}")
        val result = averageAssignFixLength(
            training,//源数据
            /**  每一屏X轴展示的数据*/
            200 //200个点
        )

        LogUtil.i("训练阶段的引导曲线 屏幕 数" + result.size)

        val list = averageAssignFixLength(
            training,//源数据
            /**  每一屏X轴展示的数据*/
            200
        )

        return list
    }

    /**
     * 初始化数据
     * */
    private fun configureChartData() {
        // Turns the plan's LinePoints into the full guide. It splits them at the warm-up boundary,
        // repeats the training part loopNum times, then builds the curve and the voice cues.
        val pressureData = mPlanDetail?.pressureEvaluateVo?.list
        val linePointList = ArrayList<LinePoint>()
        linePointList.clear()

        screenListDataWarmUp.clear()
        screenListDataTraining.clear()

        screenListDataAll.clear()
        pressureData?.run {
            for (linPoint in linePointList) {
                LogUtil.i("${"拼接前---->" + Gson().toJson(linPoint)}")
            }
            mPlanDetail?.pressureEvaluateVo?.let {
                // Warm-up length is read again here, and the seek bar is sized to the warm-up
                // samples.
                warmUpTime = it.endDate
                binding.seekBarWeight.max = warmUpTime * 10
            }
            val lineWarmUp = ArrayList<LinePoint>()
            val lineTraining = ArrayList<LinePoint>()
            // Warm-up ends at the LinePoint whose endDatePoint equals warmUpTime. Points up to it
            // are warm-up, the rest are training. If no point matches, both lists stay empty; a
            // second match would append again.
            this.forEachIndexed { index, linePoint ->
                if (linePoint.endDatePoint == warmUpTime.toFloat()) {
                    //热身阶段
                    lineWarmUp.addAll(this.slice(0..index))
                    //训练阶段
                    lineTraining.addAll(this.slice(index + 1..this.lastIndex))

                }

            }
            linePointList.addAll(lineWarmUp)
            linePointList.addAll(lineTraining)

            // Fatigue zones are built from a single loop of training points, before the repetition
            // below.
            FatigueMonitorSystem.initZone(lineTraining,loopNum,warmUpTime)

            //拼接点
            for (i in 1 until loopNum) {
                // Each extra loop copies the training points, shifted to start where the list
                // currently ends. warmUpTime is subtracted because the originals start at the
                // warm-up boundary. With a 30 s warm-up and a last end of 150, [30, 40] becomes
                // [150, 160].
                var endPoint = linePointList[linePointList.lastIndex].endDatePoint
                lineTraining.forEach {
                    val point = LinePoint()
                    point.beginDatePoint = (endPoint + it.beginDatePoint) - warmUpTime
                    point.endDatePoint = (endPoint + it.endDatePoint) - warmUpTime
                    point.pulseWidth = it.pulseWidth
                    linePointList.add(point)
                }
            }

            /**  全部 自动训练 的点*/

            configAllUpTemplateLine(linePointList)
            // Must run after configAllUpTemplateLine, because it reads the symbols that method
            // wrote.
            configLineState(linePointList)

        }
    }

    /**
     * Converts LinePoints into 100 ms samples. Each point lasts (end - begin) * 10 samples and
     * moves toward inflationValue plus its pulseWidth. It also writes one symbol per point, then
     * cuts the curve into warm-up and training screens.
     */
    private fun configAllUpTemplateLine(pressureData: List<LinePoint>) {

        var baseValue = inflationValue.toFloat()
        upTemplateLine.add(baseValue)
        if (pressureData.isNotEmpty()) {
            // A single point is a flat line at inflation plus pulseWidth.
            if (pressureData.size == 1) {
                var downTime = pressureData[0].endDatePoint - pressureData[0].beginDatePoint
                var heightPoint = pressureData[0].pulseWidth
                var index = 0
                var collapseTime = baseValue + heightPoint
                while (index < (downTime * 10).toInt()) {
                    upTemplateLine.add(collapseTime)
                    index++
                }
                stringBufferLine.append(horizontalLine)
            } else {
                for (i in pressureData.indices) {

                    // The sample count is truncated to Int, so fractional samples are dropped: a
                    // 2.35 s segment gives 23 samples.
                    var downTime = pressureData[i].endDatePoint - pressureData[i].beginDatePoint
                    var heightPoint = pressureData[i].pulseWidth
                    //按100ms排列、

                    if (i == 0) {

                        //第一条线 平缓阶段
                        baseValue += pressureData[i].pulseWidth

                        (0 until (downTime * 10).toInt()).forEach { _ ->
                            upTemplateLine.add(baseValue)
                        }
                        // The first point jumps straight to its pulseWidth above inflation and
                        // stays flat, whatever that value is.
                        LogUtil.i("线条的状态:平缓阶段")
                        stringBufferLine.append(horizontalLine)
                    } else if (i != pressureData.size) {

                        // Later points ramp by the pulseWidth difference, spread evenly over their
                        // samples. Going from 10 to 30 over 2 s is 20 steps of +1.0, ending on the
                        // new level.
                        val range =
                            pressureData[i].pulseWidth - pressureData[i - 1].pulseWidth
                        if (range > 0) {
                            /*------收集-----*/
                            (0 until (downTime * 10).toInt()).forEach { _ ->
                                baseValue += (range / (downTime * 10)).toFloat()
                                upTemplateLine.add(baseValue)
                            }

                            stringBufferLine.append(upwardLine)
                        } else if (range == 0) {
                            /*------保持-----*/
                            (0 until (downTime * 10).toInt()).forEach { _ ->
                                upTemplateLine.add(baseValue)
                            }
                            stringBufferLine.append(horizontalLine)
                        } else {
                            /*------快放-----*/
                            (0 until (downTime * 10).toInt()).forEach { _ ->
                                baseValue -= (abs(range) / (downTime * 10)).toFloat()
                                upTemplateLine.add(baseValue)
                            }

                            stringBufferLine.append(dropLine)
                        }

                    }

                }
            }
        }


        //分片
        val resultWarmUp = warmUpChartData()
        // These casts hold because averageAssignFixLength returns an ArrayList in every case.
        screenListDataWarmUp = resultWarmUp as ArrayList<List<Float>>
        val trainingTemp = trainingChartData()
        screenListDataTraining = trainingTemp as ArrayList<List<Float>>

        // Warm-up screens come first, which is why code elsewhere treats any screen index below
        // screenListDataWarmUp.size as warm-up.
        screenListDataAll.addAll(screenListDataWarmUp) //热身阶段所有屏幕 的引导曲线的值
        screenListDataAll.addAll(screenListDataTraining)


    }


    /**
     * Finds three flat-move-flat patterns in the symbols and turns each into a PlayPoints cue:
     * "010" contract and hold (type 0), "020" release (type 1), "012" quick contract and release
     * (type 2). A match at index k runs from the end of point k to the end of point k + 2.
     */
    private fun configLineState(pressureData: List<LinePoint>) {
        /**------------------收缩并保持---------------------*/
        for (index in findAllIndex(stringBufferLine.toString(), 0, "010")) {
            if (-1 != index) {
                // "010" at index 0 with point ends 30, 32 and 37 gives timeIndex 29, one second
                // early, and playDuration 7.
                val startTime = pressureData[index].endDatePoint
                val endTime = pressureData[index + 2].endDatePoint
                val playPoints = PlayPoints()
                playPoints.timeIndex = (startTime - 1).toInt()
                playPoints.playType = 0
                playPoints.playDuration = (endTime - startTime).toInt()
                lineStatus.add(playPoints)
                LogUtil.i("${"第" + index + "条线存在缩放并保持" + Gson().toJson(playPoints)}")
            }

        }

        /**------------------放开并放松---------------------*/

        for (index in findAllIndex(stringBufferLine.toString(), 0, "020")) {
            if (-1 != index) {
                val startTime = pressureData[index].endDatePoint
                val endTime = pressureData[index + 2].endDatePoint
                val playPoints = PlayPoints()
                // Release cues start exactly at the end of the first flat point, with no
                // one-second lead.
                playPoints.timeIndex = startTime.toInt()
                playPoints.playType = 1
                playPoints.playDuration = (endTime - startTime).toInt()
                lineStatus.add(playPoints)

                LogUtil.i("${"第" + index + "条线存在放开并放松"}")
            }

        }

        /**------------------快缩快放---------------------*/
        for (index in findAllIndex(stringBufferLine.toString(), 0, "012")) {
            if (-1 != index) {
                val startTime = pressureData[index].endDatePoint
                val endTime = pressureData[index + 2].endDatePoint
                val playPoints = PlayPoints()
                // Quick cues get the same one-second lead as contract and hold.
                playPoints.timeIndex = startTime.toInt() - 1
                playPoints.playType = 2
                playPoints.playDuration = (endTime - startTime).toInt()
                lineStatus.add(playPoints)

                LogUtil.i("${"第" + index + "条线存在快缩快放"}")
            }

        }
    }

    /**--------------------线程池------------------*/

    var handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Polling loop on the main handler. Each tick while isRunning asks the device for pressure on
     * a new thread. Time arithmetic elsewhere treats every recorded sample as 100 ms.
     */
    var runnable: Runnable = object : Runnable {
        override fun run() {

            if(isRunning){
                Thread{
                    CommandManager.getInstance().getPressure { state ->
                        playTrainingInstructions(R.raw.training_warm)
                        // The duration controls are hidden once readings arrive, so settingTime
                        // can no longer change.
                        binding.llTrainingArgs.constraintTrainingArgs.visibility = View.GONE
                        if(playCompletion){
                            // The reading is taken as an unsigned byte, 0..255.
                            binding.tvNum.text = "${state.value.toInt() and 0xFF}mmhg"
                            updateUI()
                            val pressureValueInt = state.value.toInt() and 0xFF
                            if(isWarmUpComplete){
                                // Training sample as a percentage of abilityValueMax above the
                                // inflation pressure, capped at 100 but not floored. With
                                // inflation 50 and max 20, a reading of 60 gives 50 and a reading
                                // of 45 gives -25.
                                val tempScoreSize = (((pressureValueInt.toFloat()-inflationValue) / abilityValueMax).toFloat()*100).let {
                                    if(it>=100)100 else it
                                }
                                // The plotted value is clamped to 1..99 so the line stays inside
                                // the 0..100 axis; a reading of 45 plots as 1.
                                val drawnValue = (((pressureValueInt.toFloat()-inflationValue) / abilityValueMax).toFloat()*100).let {
                                    if(it>99)99 else{if(it<1)1 else it}
                                }

                                pressureValueTemp.add(drawnValue.toInt())
                                pressureValueAll.add(tempScoreSize.toInt())
                                pressureListForValue.add(pressureValueInt)
                                refreshFatigueMonitorSystem(pressureValueInt)
                            }else{
                                // Warm-up stores raw pressure capped at 150, both for drawing and
                                // for the calculationMax peaks.
                                val cappedPressure = if(pressureValueInt<150) pressureValueInt else 150
                                pressureValueTemp.add(cappedPressure)
                                pressureValueAll.add(cappedPressure)
                                pressureListForValue.add(pressureValueInt)
                            }
                        }

                        // Leak checking waits until the device reports inflation finished. The 5
                        // and 80 are passed unchanged to ProductiveTools.checkAirLeak.
                        if(!state.inflating){
                            checkAirLeak(inflationValue,state.value.toInt() and 0xFF,5,80)
                        }
                        val pressureText = state.value.toString()
                        val inflating = state.inflating
                        val errCode = state.errCode


                    }
                }.start()
            }


            // Reposts no matter what isRunning is, so only stopWork or onDestroy ends the loop.
            handler.postDelayed(this, 85)
        }
    }

    /**
     * Prints to standard output, prefixed with the calling thread's name.
     */
    fun log(msg: String) {
        //获取的是线程名
        println("[" + Thread.currentThread().name + "] " + msg)
    }

    /**
     * Text log of the warm-up maximum figures, appended by calculationMax and updateUI.
     */
    val stringBuilder = StringBuffer()





    private fun startWork() {
        handler.post(runnable)
    }

    /**
     * Clearing isRunning also makes a tick that is already queued skip its pressure request.
     */
    private fun stopWork() {
        isRunning = false
        handler.removeCallbacks(runnable)
    }

    /**
     * 检查 漏气
     */
    fun checkAirLeak(inflationValue: Int, value: Int, time: Int, percent: Int) {
        // On a detected leak the session pauses and the probe is inflated again. The device's 0x19
        // reply then posts runnableQueue, which returns to START.
        if (ProductiveTools.checkAirLeak(inflationValue, value, time, percent)) {
            toast("漏气")
            isRunning = false
            binding.tvStart.text = "继续"
            binding.ivStart.setImageResource(R.mipmap.icon_play)
            deviceState = DeviceState.PAUSE
            aerate()
        }
    }

    /**
     * Sends the same inflate command as the first start, behind a loading overlay.
     */
    private fun aerate() {
        showLoading("充气中...", false)
        val command = ProtocolManager.getCommandWithParameters(
            0x19, byteArrayOf(
                inflationValue.toByte(), 0x96.toByte()
            )
        )
        Log.e("getPressure", "漏气启动充气" + inflationValue)
        CommandQueueManager.getInstance()
            .addTask(command)
    }

    /**
     * 疲劳监控系统 刷新
     */
    fun refreshFatigueMonitorSystem(value:Int){
        // FatigueMonitorSystem decides from the absolute raw reading, the screen index and the two
        // scaling values. A hit pauses, shows the rest dialog, resets its counter and starts the
        // idle countdown.
        if(FatigueMonitorSystem.findZone(abs(value),currentScreen,inflationValue,abilityValueMax)){
            isRunning = false
            binding.tvStart.text = "继续"
            binding.ivStart.setImageResource(R.mipmap.icon_play)
            deviceState = DeviceState.PAUSE
            showFatigueDialog()
            FatigueMonitorSystem.sum = 0
            // showFatigueDialog starts the countdown as well. initTimeOutTimer cancels the
            // previous timer, so only one runs.
            initTimeOutTimer(pauseTime*1000L)
        }
    }

    /**
     * Converts a position on the current screen into elapsed time; each earlier screen adds size -
     * 1, because neighbours share a point. On screen 2 with 201-point screens, progress 50 gives
     * 450 samples, or 45 s. With a 30 s warm-up this shows 00:15 and bar progress 150.
     */
    private fun updateSeekBar(progress: Int) {
        var scale = 0
        (0 until currentScreen).forEach { index ->
            scale += screenListDataAll[index].size - 1
        }
        // If the earlier screens add up to more than the guide length, the bar and time are left
        // unchanged.
        if (scale > upTemplateLine.size) {
            return
        }
        //计算 时间
        val currentProgress = progress + scale
        val fen = (currentProgress * 100 / 1000)
        if (fen >= warmUpTime) {
            val formatTime = fen - warmUpTime
            binding.tvStartTime.text = String.format("%02d:%02d", formatTime / 60, formatTime % 60)
            binding.seekBarWeight.progress = currentProgress - warmUpTime * 10
        } else {
            binding.tvStartTime.text = String.format("%02d:%02d", fen / 60, fen % 60)
            binding.seekBarWeight.setProgress(currentProgress)
        }
    }

    /**
     * Called once per recorded sample. It moves the seek bar, checks for completion, reveals the
     * next guide point and redraws, moves on to the next screen when this one is full, and fires
     * voice cues.
     */
    fun updateUI() {
        if (isWarmUpComplete) {
            // The start/pause button stays hidden through warm-up, so warm-up cannot be paused
            // with it.
            binding.llStartPauseAndContinue.visibility = View.VISIBLE
        } else {
            binding.llStartPauseAndContinue.visibility = View.GONE
        }
        val listAlld = currentScreenMagnitudeValueList.size //每屏需要画多少个点
        val listLeadLine = valueLeadLine.size //当前画到多少个点
        val listTemp = currentScreenMagnitudeValueList.size
        val pressure = pressureValueAll.size  //全部收集到的所有点
        updateSeekBar(index)
        // The session is complete when the sample count equals the summed screen sizes. upload
        // runs and this tick draws nothing more.
        if (pressureValueAll.size == totalPressureValueAll) {
            //上传报告
            isComplete = true
            upload("action.save.training_success")
            return
        }
        // If index runs past the screen, the last guide value is repeated so valueLeadLine still
        // grows toward the screen size.
        if (currentScreenMagnitudeValueList.size > index) {
            valueLeadLine.add(currentScreenMagnitudeValueList[index])
            index++
            aaSeriesElementRealTime.data(valueLeadLine.toTypedArray())
        } else {
            valueLeadLine.add(currentScreenMagnitudeValueList[currentScreenMagnitudeValueList.lastIndex])
            aaSeriesElementRealTime.data(valueLeadLine.toTypedArray())
        }

        aaSeriesElementPressure.data(pressureValueTemp.toTypedArray())
        binding.aaChartView.aa_onlyRefreshTheChartDataWithChartOptionsSeriesArray(
            arrayOf(
                aaSeriesElementStandard,
                aaSeriesElementRealTime,
                aaSeriesElementPressure
            ), false
        )
        // Screen full: reset the per-screen lists. On the last warm-up screen, switch to
        // percentage mode and derive abilityValueMax.
        if (currentScreenMagnitudeValueList.size == valueLeadLine.size) {
            //跳下一屏幕
            index = 0
            pressureValueTemp.clear()
            valueLeadLine.clear()
            if (currentScreen == screenListDataWarmUp.size - 1) {
                toast("热身结束,开始训练")
                binding.tvUnit.visibility = View.VISIBLE
                binding.tvUnit.text = "%"
                binding.tvUnit.text = "%"
                warmUpValueAll.clear()
                warmUpValueAll.addAll(pressureValueAll)
                isWarmUpComplete = true
                calculationMax()?.let {
                    // Average warm-up peak above inflation, clamped to 20..100, so 15 becomes 20
                    // and 130 becomes 100. With no quick-squeeze cue in warm-up, calculationMax
                    // returns null and the default of 20 stays.
                    abilityValueMax = if(it > 100) 100 else{if(it<20)20 else it}
                    stringBuilder.append("最大能力值").append(abilityValueMax).append("\n")
                }

            }

            currentScreen++
            getCurrentScreen(currentScreen)
        }

        // Cues are checked on every sample because they fire on an exact sample count.
        playVoiceByTime()

    }

    /**
     * Logs drawing progress and redraws, using pressureValueTemp's size as the position. tempsum
     * is elapsed seconds; compared with warmUpTime, it decides whether the lead line grows or is
     * cleared.
     */
    fun updateUITest() {
        if (pressureValueTemp.size > 0) {
            val index = pressureValueTemp.size - 1
            var drawInfo = StringBuffer()
            drawInfo.append("绘制点信息").append("\n")
                .append("第几屏幕：").append(currentScreenDrawLeadRunnable).append("\n")
                .append("要绘制的个数：").append(currentScreenMagnitudeValueList.size).append("\n")
                .append("绘制到了第几个点了：").append(index).append("\n")
                .append("是否绘制完成：").append(index == currentScreenMagnitudeValueList.size).append("总计：").append(pressureValueAll.size).append("\n")
            LogUtil.i(drawInfo.toString())

            var sum = 0
            for(s in (0 until currentScreenDrawLeadRunnable)){
                LogUtil.i("当前屏的点数" + screenListDataAll[s].size)
                sum += screenListDataAll[s].size
            }
            var tempsum = (sum + index)*100/1000
            updateSeekBar(tempsum)
            if(tempsum <= warmUpTime){
                valueLeadLine.add(currentScreenMagnitudeValueList[index])
                aaSeriesElementRealTime.data(valueLeadLine.toTypedArray())
            }else{
                valueLeadLine.clear()
                aaSeriesElementRealTime.data(valueLeadLine.toTypedArray())
            }

            binding.aaChartView.aa_onlyRefreshTheChartDataWithChartOptionsSeriesArray(
                arrayOf(
                    aaSeriesElementStandard,
                    aaSeriesElementPressure,
                    aaSeriesElementRealTime,

                ), false
            )
            if (currentScreenMagnitudeValueList.size == index) {
                pressureValueTemp.clear()
                valueLeadLine.clear()
                if (currentScreenDrawLeadRunnable < screenListDataAll.size - 1) {
                    aaSeriesElementRealTime.data(valueLeadLine.toTypedArray())
                        binding.aaChartView.aa_onlyRefreshTheChartDataWithChartOptionsSeriesArray(
                            arrayOf(
                                aaSeriesElementStandard,
                                aaSeriesElementPressure,
                                aaSeriesElementRealTime
                            ), false
                        )

                }
            }
        }
    }


    /**
     * 根据时间播放语音
     */
    var endPoint = 0 //当前动作结束的点
    /**
     * Matches the sample count against each cue's timeIndex * 10. On a hit it plays the cue's clip
     * on a new thread, sets the action label and stores endPoint. It then shows the seconds left
     * until endPoint: endPoint 360 at sample 342 leaves 1800 ms, shown as " 2s".
     */
    private fun playVoiceByTime() {
        val pressureSize = pressureValueAll.size
        for (line in lineStatus) {
            if (pressureSize * 100 == line.timeIndex * 1000) {
                when (line.playType) {
                    0 -> {
                        if (!isFinish) {
                            Thread {
                                playShrinkAndHold()
                            }.start()
                        }

                    }
                    1 -> {
                        if (!isFinish) {
                            Thread {
                                playRelax()
                            }.start()
                        }

                    }
                    2 -> {
                        if (!isFinish) {
                            Thread {
                                playQuicklyPutAway()
                            }.start()
                        }

                    }
                }
                // endPoint is the sample where the cue's action ends: the current count plus
                // playDuration * 10.
                endPoint = pressureValueAll.size + line.playDuration * 10
                setPlayTime(line.playType)
            }
        }
        val realTime = pressureValueAll.size * 100
        val timePoint = endPoint * 100
        if (endPoint >= pressureValueAll.size) {

            val endTime = ceil(((timePoint - realTime) / 1000.0)).toInt()
            // Under 300 ms left shows 0s, for example 200 ms left at sample 358.
            if ((timePoint - realTime) > 300) {
                binding.tvTime.text = String.format("%2d", endTime) + "s"
            } else {
                binding.tvTime.text = String.format("%2d", 0) + "s"

            }

        } else {
            // For up to a second past the end, 0s stays shown. After that the time and the action
            // label are cleared; sample 375 is 1500 ms past an endPoint of 360.
            if ((realTime - timePoint) < 1000) {
                binding.tvTime.text = String.format("%2d", 0) + "s"
            } else {
                binding.tvTime.text = ""
                binding.tvPlayType.text = ""
            }
        }


    }

    /**
     * 每一组动作的时间
     * @param type 动作类型
     */
    private fun setPlayTime(type: Int) {

        // In warm-up the quick cue asks for a maximum-force contraction instead, which matches the
        // windows calculationMax measures.
        when (type) {
            0 -> {
                //收缩并保持
                binding.tvPlayType.text = "收缩并保持"
            }

            1 -> {
                //放开并放松
                binding.tvPlayType.text = "放开并放松"
            }
            2 -> {
                //快收快放
                if(isWarmUpComplete){
                    binding.tvPlayType.text = "快收快放"
                }else{
                    binding.tvPlayType.text = "请用最大力度收缩"
                }
            }
            else -> {
                binding.tvPlayType.text = ""
                binding.tvTime.text = String.format("%2d", 0) + "s"

            }
        }
    }

    /**
     * 热身阶段最大力度收缩的平均峰值(减去充气值)
     */
    private fun calculationMax(): Int? {
        // Averages the peaks of the warm-up quick-squeeze cues (type 2 starting before warmUpTime)
        // and subtracts inflationValue. Each window runs in samples from half a second before the
        // cue to half a second after it ends. timeIndex 10 with duration 3 gives samples 95..135;
        // peaks of 80 and 90 average 85, and minus 50 that gives 35.
        var sum = 0
        var count = 0
        for (line in lineStatus) {
            if (line.playType == 2 && line.timeIndex < warmUpTime) {
                count++
                val start = (line.timeIndex * 10 - 5.0).toInt()
                val end = ((line.timeIndex + line.playDuration + 0.5) * 10).toInt()
                LogUtil.i("xxx截取的开始点", start.toString())
                LogUtil.i("xxx截取的结束点", end.toString())
                // If recording has not yet reached the window's end, the window is cut at the last
                // sample.
                if (pressureValueAll.size > end) {
                    val data = pressureValueAll.slice(IntRange(start, end))
                    data.maxOrNull()?.let {
                        sum += it
                    }
                    pressureMax.addAll(data)
                } else {
                    val data = pressureValueAll.slice(start until pressureValueAll.size)
                    pressureMax.addAll(data)
                    data.maxOrNull()?.let {
                        sum += it
                    }
                }
            }
        }
        LogUtil.i("最大和值" + sum)
        LogUtil.i("最大和值次数" + count)
        // Null when warm-up had no quick-squeeze cue. The integer division truncates the average.
        if (count == 0) return null
        val average = sum / count
        LogUtil.i("最大均值" + average)
        stringBuilder.append("次数" + count).append("\n")
        stringBuilder.append("最大和值" + sum).append("\n")
        stringBuilder.append("最大均值" + average).append("\n")
        return average - inflationValue
    }

    /**
     * Draws screen currentScreen and previews the one after it; an index past the last screen
     * draws nothing. Training screens get a 0..100 axis and the loop time, warm-up screens 0..140
     * and the warm-up time.
     */
    private fun getCurrentScreen(currentScreen: Int) {
        if (screenListDataAll.size > currentScreen) {
            Log.e("getCurrentScreen", "getCurrentScreen")
            val chartModel = configureChart(currentScreen)
            if (currentScreen >= screenListDataWarmUp.size) {
                Log.e("getCurrentScreen", "getCurrentScreen yAxisMax 100")
                chartModel.yAxisMax(100)
                if (currentScreen >= screenListDataWarmUp.size) {
                    chartModel.yAxisMin(0)
                }
                binding.tvTotalTime.text =
                    String.format("%02d:%02d", singleTime * loopNum / 60, singleTime * loopNum % 60)
                // Seek bar maximum in samples for the whole training: 120 s times 5 loops times 10
                // gives 6000.
                binding.seekBarWeight.max = singleTime * loopNum * 10
            } else {
                Log.e("getCurrentScreen", "getCurrentScreen yAxisMax 150")
                chartModel.yAxisMax = 140
                binding.tvTotalTime.text = String.format("%02d:%02d", warmUpTime / 60, warmUpTime % 60)
                binding.seekBarWeight.max = warmUpTime * 10
                chartModel.yAxisMin(0)
            }
            binding.aaChartView.aa_drawChartWithChartModel(chartModel)
            binding.chartPreview.aa_drawChartWithChartModel(configurePreviewChart(currentScreen + 1))
        }
    }

    /**
     * Sets the screen index that updateUITest reads.
     */
    fun setDrawLeadRunnableCurrentScreen(index: Int) {
        currentScreenDrawLeadRunnable = index
    }

    /**------------------------图表-------------------------*/

    private val linearGradientColor = AAGradientColor.linearGradient(
        AALinearGradientDirection.ToBottom, "#FF7496", "#FFF8FA"
    )

    /**
     * Guide series; configureChart replaces its data for each screen.
     */
    private val aaSeriesElementStandard = AASeriesElement()
        .type(AAChartType.Line)
        .fillColor(linearGradientColor)
        .name("")
        .color("#CDCDCD")

    /**
     * Measured series, fed from pressureValueTemp, so it shows the current screen only.
     */
    private val aaSeriesElementPressure = AASeriesElement()
        .type(AAChartType.Spline)
        .borderWidth(1)
        .fillColor(linearGradientColor)
        .name("")
        .color("#FF406F")
        .data(pressureValueTemp.toTypedArray())

    /**
     * Lead series fed from valueLeadLine; configureChart sets its colour fully transparent.
     */
    private val aaSeriesElementRealTime = AASeriesElement()
        .type(AAChartType.Line)
        .fillColor(linearGradientColor)
        .name("")
        .color("#FF406F")
        .data(valueLeadLine.toTypedArray())

    /**
     * Fully transparent series; configureChart fills it with 201 zeros.
     */
    private val aaSeriesElementFillLine =
        AASeriesElement()
            .type(AAChartType.Line)
            .fillColor(linearGradientColor)
            .name("")
            .color("#00000000")

    /**
     * Series of the small preview chart.
     */
    private val aaSeriesPreview = AASeriesElement()
        .type(AAChartType.Spline)
        .fillColor(linearGradientColor)
        .name("") //曲线上的点对应数字的单位
        .color("#FF406F")

    /**
     * Loads screen index into currentScreenMagnitudeValueList and the guide series, builds 201
     * time labels and returns the main chart model. Labels on training screens count from the end
     * of warm-up.
     */
    private fun configureChart(index: Int): AAChartModel {
        timeList.clear()


        if (screenListDataAll.size > 0) {
            val currentDatas = ArrayList<Float>()
            currentDatas.addAll(screenListDataAll[index])
            currentScreenMagnitudeValueList.clear()

            // This screen's offset in samples, counting each shared boundary point once.
            var sum = 0
            (0 until index).forEach {
                LogUtil.i("当前屏的点数" + screenListDataAll[it].size)
                sum += screenListDataAll[it].size - 1
            }

            (0 until (200 + 1)).forEach {
                if (index >= screenListDataWarmUp.size) {
                    // For a training screen at offset 400 with a 30 s warm-up, the first label is
                    // (400 - 300) * 100 / 1000 = 10 s, shown as "00:10".
                    val fen = (sum + it - warmUpTime * 10) * 100 / 1000
                    val formatTime = String.format("%02d:%02d", fen / 60, fen % 60)
                    timeList.add(formatTime)
                } else {
                    val fen = (sum + it) * 100 / 1000
                    val formatTime = String.format("%02d:%02d", fen / 60, fen % 60)
                    timeList.add(formatTime)
                }
            }





            // On training screens the guide is drawn as its height above inflationValue, which
            // gives back the LinePoint pulseWidth levels.
            if (index >= screenListDataWarmUp.size) {
                //训练阶段
                val magnitudes = currentDatas.map {
                    it - inflationValue
                }
                currentScreenMagnitudeValueList.addAll(magnitudes)
                aaSeriesElementStandard.data(magnitudes.toTypedArray())
            } else {
                currentScreenMagnitudeValueList.addAll(currentDatas)
                aaSeriesElementStandard.data(currentDatas.toTypedArray())
            }
        }
        val fillData = ArrayList<Int>()
        (0 until (200 + 1)).forEach {
            fillData.add(0)
        }
        aaSeriesElementFillLine.data(fillData.toTypedArray())


        aaSeriesElementPressure.data(pressureValueTemp.toTypedArray())
        if (index >= screenListDataWarmUp.size) {
            aaSeriesElementPressure.color("#FF406F")
            aaSeriesElementRealTime.color("#00000000")
        } else {
            aaSeriesElementPressure.color("#FF406F")
            aaSeriesElementRealTime.color("#00000000")
        }

        return AAChartModel()
            .dataLabelsEnabled(false) //开启/关闭数字标签
            .legendEnabled(false)
            .chartType(AAChartType.Spline) //图表主题为折线样式
            .animationType(AAChartAnimationType.Bounce)
            .yAxisTitle("")
            .yAxisVisible(true)
            .animationDuration(0)
            .categories(timeList.toTypedArray())
            .markerSymbolStyle(AAChartSymbolStyleType.BorderBlank)
            .xAxisTickInterval(20)
            .xAxisGridLineWidth(1f)
            .markerRadius(0f) //折线连接点的半径长度,当值为 0 时就是没有圆点了,就是一根线了,就是一根简单的折线了
            .scrollablePlotArea(
                AAScrollablePlotArea()
                    .minWidth(0)
                    .scrollPositionX(0f)
            ).series(
                arrayOf<Any>(
                    this.aaSeriesElementStandard,
                    this.aaSeriesElementRealTime,
                    aaSeriesElementPressure,
                    aaSeriesElementFillLine,
                )
            )
    }


    /**
     * Shows screen index raw, without the inflation offset. If no such screen exists, the preview
     * keeps its previous data.
     */
    private fun configurePreviewChart(index: Int): AAChartModel {
        if (screenListDataAll.size > 0) {
            if (screenListDataAll.size > index) {
                nextScreenMagnitudeValueList.clear()
                nextScreenMagnitudeValueList.addAll(screenListDataAll[index])
                aaSeriesPreview.data(nextScreenMagnitudeValueList.toTypedArray())
            }
        }


        return AAChartModel()
            .dataLabelsEnabled(false) //开启/关闭数字标签
            .legendEnabled(false)
            .xAxisLabelsEnabled(false)
            .yAxisVisible(false)
            .xAxisVisible(false)
            .chartType(AAChartType.Spline) //图表主题为折线样式
            .animationType(AAChartAnimationType.Bounce)
            .yAxisTitle("")
            .animationDuration(0)
            .markerSymbolStyle(AAChartSymbolStyleType.BorderBlank)
            .xAxisTickInterval(10)
            .markerRadius(0f) //折线连接点的半径长度,当值为 0 时就是没有圆点了,就是一根线了,就是一根简单的折线了
            .scrollablePlotArea(
                AAScrollablePlotArea()
                    .minWidth(0)
                    .scrollPositionX(0f)
            ).series(
                arrayOf<Any>(
                    this.aaSeriesPreview
                )
            )

    }



    /**
     * Inflation options list; taps go to onItemClick.
     */
    private val inflatableValueAdapter: InflatableValueAdapter by lazy {
        InflatableValueAdapter().apply {
            setOnItemClickListener(this@TrainingActivity)
        }
    }
    /**
     * Replaced by a new instance for every cue, so stopmediaPlayer and stopPlay act only on the
     * latest player.
     */
    var mediaPlayer = MediaPlayer()

    fun stopmediaPlayer() {
        mediaPlayer.stop()
        mediaPlayer.release()
    }

    /**
     * Each cue creates a player for a raw resource and starts it when prepareAsync completes; on
     * completion the player is reset, not released. Exceptions are rethrown to the thread that
     * started the cue.
     */
    private fun playRelax() {
        try {
            if (isVoiceOn) {
                mediaPlayer = MediaPlayer()
                val descriptor = this.resources.openRawResourceFd(R.raw.release)
                mediaPlayer.setDataSource(
                    descriptor.fileDescriptor,
                    descriptor.startOffset,
                    descriptor.length
                )
                mediaPlayer.setOnPreparedListener {
                    mediaPlayer.start()
                    LogUtil.i("${"播放---播放放松"}")
                }
                mediaPlayer.setOnCompletionListener {
                    mediaPlayer.reset()
                }
                mediaPlayer.prepareAsync()
            }

        } catch (ex: Exception) {
            throw ex;
        }

    }

    private fun playShrinkAndHold() {
        try {

            if (isVoiceOn) {
                mediaPlayer = MediaPlayer()
                // Before warm-up ends, the contract cue plays the maximum-force clip instead.
                if(isWarmUpComplete){
                    val descriptor = this.resources.openRawResourceFd(R.raw.shrink_and_hold)
                    mediaPlayer.setDataSource(
                        descriptor.fileDescriptor,
                        descriptor.startOffset,
                        descriptor.length
                    )
                }else{
                    val descriptor = this.resources.openRawResourceFd(R.raw.max_power)
                    mediaPlayer.setDataSource(
                        descriptor.fileDescriptor,
                        descriptor.startOffset,
                        descriptor.length
                    )
                }
                mediaPlayer.setOnPreparedListener {
                    mediaPlayer.start()
                    LogUtil.i("${"播放---播放收缩并保持"}")
                }
                mediaPlayer.setOnCompletionListener {
                    mediaPlayer.reset()
                }
                mediaPlayer.prepareAsync()
            }

        } catch (ex: Exception) {
            throw ex;
        }

    }

    private fun playQuicklyPutAway() {
        try {

            if (isVoiceOn) {
                mediaPlayer = MediaPlayer()
                // As in playShrinkAndHold, warm-up uses the maximum-force clip.
                if(isWarmUpComplete){
                    val descriptor = this.resources.openRawResourceFd(R.raw.quickly_put_away)
                    mediaPlayer.setDataSource(
                        descriptor.fileDescriptor,
                        descriptor.startOffset,
                        descriptor.length
                    )
                }else{
                    val descriptor = this.resources.openRawResourceFd(R.raw.max_power)
                    mediaPlayer.setDataSource(
                        descriptor.fileDescriptor,
                        descriptor.startOffset,
                        descriptor.length
                    )
                }
                mediaPlayer.setOnPreparedListener {
                    mediaPlayer.start()
                    LogUtil.i("${"播放---播放收快收快放"}")
                }
                mediaPlayer.setOnCompletionListener {
                    mediaPlayer.reset()
                }
                mediaPlayer.prepareAsync()
            }

        } catch (ex: Exception) {
            throw ex;
        }

    }

    /**
     * Posted on the inflate reply. It polls pressure every 200 ms until the device reports
     * inflation finished; then it hides the loading overlay, removes pending posts of itself,
     * turns sampling on and enters START.
     */
    var runnableQueue: Runnable =object : Runnable {
        override fun run() {
            Log.e("getPressure", "runnableQueue")

            (CommandManager.getInstance()).getPressure {
                if(!it.inflating){
                    if ((inflationValue) - it.value < 10) {
                        hideLoading()
                        handler.removeCallbacks(this)
                        isRunning = true
                        binding.tvStart.text = "暂停"
                        binding.ivStart.setImageResource(R.mipmap.icon_pause)
                        deviceState = DeviceState.START
                    } else {
                        hideLoading()
                        handler.removeCallbacks(this)
                        isRunning = true
                        binding.tvStart.text = "暂停"
                        binding.ivStart.setImageResource(R.mipmap.icon_pause)
                        deviceState = DeviceState.START
                    }
                }
            }
            handler.postDelayed(this, 200)
        }
    }

    /**
     * Runs on the first reading: builds the chart, then plays the instructions clip. Either the
     * clip finishing or the confirm button sets playCompletion and START, and recording begins.
     */
    private fun playTrainingInstructions(voice: Int){
        if(!hasShowTipsVoiceDialog){
            initChartData()
            voiceDialog = BasicsTipsVoiceDialog()
            voiceDialog?.run {
                setTitles("热身说明")
                    ?.isCancelable(false)
                    ?.setVoice(voice)
                    ?.showDoubleLayout(false)
                    ?.setPlayCompletionListener(object : BasicsTipsVoiceDialog.OnCompletionListener{
                    override fun completion() {
                        voiceDialog?.dismiss()
                        toast("热身开始")
                        playCompletion = true
                        this@TrainingActivity.binding.llVoice.visibility = View.VISIBLE
                        this@TrainingActivity.binding.llStop.visibility = View.VISIBLE
                        this@TrainingActivity.binding.tvStart.text = "暂停"
                        this@TrainingActivity.binding.ivStart.setImageResource(R.mipmap.icon_pause)
                        deviceState = DeviceState.START
                        this@TrainingActivity.binding.tvUnit.visibility = View.VISIBLE
                    }
                })
                    ?.setConfirm {
                        it.dismiss()
                        toast("热身开始")
                        playCompletion = true
                        this@TrainingActivity.binding.llVoice.visibility = View.VISIBLE
                        this@TrainingActivity.binding.llStop.visibility = View.VISIBLE
                        this@TrainingActivity.binding.tvStart.text = "暂停"
                        this@TrainingActivity.binding.ivStart.setImageResource(R.mipmap.icon_pause)
                        deviceState = DeviceState.START
                        this@TrainingActivity.binding.tvUnit.visibility = View.VISIBLE

                    }?.show(
                        supportFragmentManager,
                        "basicsCloseDialog"
                    )
            }

            hasShowTipsVoiceDialog = true
        }
    }


    /**
     * Called from onDestroy to stop and release the latest player.
     */
    private fun stopPlay() {
        mediaPlayer.stop()
        mediaPlayer.release()
    }

    //训练进行的时长
    private fun getTrainingDuration() : Long{
        // 计算 训练的时长(分钟)
        var pressureListUpLoad = ArrayList<Int>()
        // Same post-warm-up slice as upload, turned into whole minutes: samples / 10 truncated to
        // seconds, then divided by 60. 1800 samples give 3, the threshold for saving.
        pressureListUpLoad.addAll(
            pressureValueAll.slice(
                IntRange(
                    warmUpTime * 10 + 1,
                    pressureValueAll.size - currentScreen + 1
                )
            )
        )
        val endTime = System.currentTimeMillis() / 1000 * 1000
        val startTime =
            endTime - ((pressureListUpLoad.size * 100.0 / 1000).toInt() * 1000)
        val duration = (endTime - startTime) / 1000 / 60
        return duration
    }


    /**
     * Handles the broadcast actions registered in initView: log code 2 as a disconnect, and BLE
     * replies by function_code, with 0x06 battery, 0x18 device alarms and 0x19 the inflate reply.
     */
    override fun receiverUpdate(intent: Intent?) {
        super.receiverUpdate(intent)

        if (intent?.action == "jpd.action.LOG") {
            when (intent?.getIntExtra("jpd.action.LOG", -1)) {
                2 ->{
                    // Runs once. With warm-up done and at least 3 minutes trained, the session is
                    // saved and the dialog waits for the save reply; otherwise training pauses and
                    // the dialog only lets the user leave.
                    if(isConnect){
                        isConnect = false
                        if(isWarmUpComplete && getTrainingDuration() >= 3){
                            // isUpload keeps every save path from uploading more than once.
                            if (!isUpload) {
                                isUpload = true
                                upload("action.save.training_success")
                            }
                            TIPSTYPE = 1
                        }else{
                            pauseTraining()
                            BasicsTipsDialog()
                                .setTitles("连接断开")
                                .isCancelable(false)
                                .setContents("产后康复仪已与手机断开连接,训练结束")
                                .setConfirm {
                                    this@TrainingActivity.isFinish = true
                                    it.dismiss()
                                    finish()

                                    LRouter.build("/productive/main").navigation(this@TrainingActivity)
                                }
                                .show(supportFragmentManager, "连接断开")
                        }
                    }
                }
            }
        }


        if (intent?.action == "jpd.action.BLE_RECEIVE") {
            val value = intent?.getByteArrayExtra("jpd.action.BLE_RECEIVE")

            when (intent?.getIntExtra("function_code", 1)) {
                0x06 -> {
                    val parsecode06 = ProtocolManager.ParseCODE_06(value)
                    //电池电量
                    Log.e("parsecode06", "parsecode06" + parsecode06.batteryPower)
                    binding.tvBattery.text = "${parsecode06.batteryPower}%"
                    binding.viewBatter.setProgress(parsecode06.batteryPower)
                }
                0x18 -> {
                    // The payload's hex text is parsed as a hex number, as ParseCODE_18 reads it,
                    // so text "10" becomes 16.
                    val abText = DigitalTrans.byte2HexStr(value)
                    val exceptions = abText.toInt(16)
                    LogUtil.i("异常--》${exceptions}")
                    Log.e("exceptions2", "exceptions22" + exceptions)
                    // Alarm 6 is an air leak and 7 is pressure over the limit. Both stop polling,
                    // then either save (TIPSTYPE 3 or 4) or show a dialog whose button routes to
                    // the main page.
                    when (exceptions) {
                        6 -> {
                            //漏气
                            voiceDialog?.dismiss()
                            stopWork()
                            if(isWarmUpComplete && getTrainingDuration() >= 3){
                                if (!isUpload) {
                                    isUpload = true
                                    upload("action.save.training_success")
                                }
                                TIPSTYPE = 3
                            }else{
                                BasicsTipsDialog()
                                    .setTitles("漏气")
                                    .isCancelable(false)
                                    .setContents("探头漏气了,训练结束")
                                    .setConfirm {
                                        it.dismiss()
                                        LRouter.build("/productive/main").navigation(this@TrainingActivity)
                                    }
                                    .show(supportFragmentManager, "漏气")
                            }


                        }

                        7 -> {
                            //压力值超过极限
                            voiceDialog?.dismiss()
                            stopWork()
                            if(isWarmUpComplete && getTrainingDuration() >= 3){
                                if (!isUpload) {
                                    isUpload = true
                                    upload("action.save.training_success")
                                }
                                TIPSTYPE = 4
                            }else{
                                BasicsTipsDialog()
                                    .setTitles("温馨提示")
                                    .isCancelable(false)
                                    .setContents("压力超过极限值,退出本次训练")
                                    .setConfirm {
                                        it.dismiss()
                                        LRouter.build("/productive/main").navigation(this@TrainingActivity)
                                    }
                                    .show(supportFragmentManager, "压力超过极限值")
                            }
                        }

                        // Code 0x10 is handled as device power-off. It pauses first so the timeout
                        // countdown also runs.
                        0x10 -> { //设备关机
                            pauseTraining()
                            voiceDialog?.dismiss()
                            LogUtil.i("${"连接断开"}")
                            isConnect = false
                            if(isWarmUpComplete && getTrainingDuration() >= 3){
                                if (!isUpload) {
                                    isUpload = true
                                    upload("action.save.training_success")
                                }
                                TIPSTYPE = 0
                            }else{
                                BasicsTipsDialog()
                                    .setTitles("设备关机")
                                    .isCancelable(false)
                                    .setContents("产后康复仪已与手机断开连接,训练结束")
                                    .setConfirm {
                                        this@TrainingActivity.isFinish = true
                                        it.dismiss()
                                        finish()

                                        LRouter.build("/productive/main").navigation(this@TrainingActivity)
                                    }
                                    .show(supportFragmentManager, "设备关机")
                            }


                        }
                    }
                }
                0x19 -> {
                    // The inflate reply starts the wait for inflation to finish.
                    handler.post(runnableQueue)
                }
            }


        }
    }

    /**
     * Retry dialog: the left button sends the inflate command again, the right one closes the
     * activity.
     */
    private fun showAerateFailDialog() {
        isRunning = false
        HorizontalScreenMessageDialog()
            .setMessage("系统检测到充气未达标,请检查设备气囊是否损坏,或插拔气囊后重试!")
            .setTitle("温馨提示")
            .isCancelable(false)
            .setLeftBtn("重新充气") {
                it.dismiss()
                aerate()
            }
            .setRightBtn("返回") {
                it.dismiss()
                finish()
                this.isFinish = true
                LRouter.build("/productive/main").navigation(this@TrainingActivity)
            }
            .show(supportFragmentManager, "MessageDialog")
    }


    /**
     * 疲劳监控系统 控制动作
     */
    private fun showFatigueDialog() {
        // Confirming leaves the session paused; the user resumes with the start button.
        isRunning = false
        BasicsTipsDialog()
            .setTitles("温馨提示")
            .isCancelable(false)
            .setContents("系统检测到您连续多次训练结果不达标，已自动暂停训练，请您稍作休息后，再继续训练")
            .setConfirm {
                it.dismiss()
                binding.tvStart.text = "继续"
                binding.ivStart.setImageResource(R.mipmap.icon_play)
                deviceState = DeviceState.PAUSE
                isRunning = false
            }
            .show(supportFragmentManager, "basicsCloseDialog")
        initTimeOutTimer(pauseTime*1000L)
    }

    /**
     * Seconds allowed in pause before showTimeoutPause runs; callers multiply it by 1000.
     */
    var pauseTime = 0
    /**
     * Replaces any running countdown, writes the seconds left into tvTime every second, and calls
     * showTimeoutPause when it reaches zero.
     */
    private fun initTimeOutTimer(time : Long){
        timerTimeOut?.cancel()
        timerTimeOut = null
        timerTimeOut = object :
            CountDownTimer(time,1000L){
            override fun onTick(millisUntilFinished: Long) {
                binding.tvTime.text = "${millisUntilFinished/1000}s"
            }

            override fun onFinish() {
                binding.tvTime.text = ""
                showTimeoutPause()
            }
        }
        timerTimeOut?.start()
    }

    /**
     * Saves with TIPSTYPE 5 when the session qualifies. Otherwise it only stops sampling, and the
     * session stays paused.
     */
    fun showTimeoutPause(){
        isRunning = false

        if(isWarmUpComplete && getTrainingDuration() >= 3){
            if (!isUpload) {
                isUpload = true
                upload("action.save.training_success")
            }
            TIPSTYPE = 5
        }



    }



    /**
     * Stopping saves only after warm-up and at least 3 trained minutes; shorter sessions are
     * discarded.
     */
    private fun showStopTips() {
        if(isWarmUpComplete && getTrainingDuration() >= 3){
            showCancelTrainingDialog(true)
        }else{
            showCancelTrainingDialog(false)
        }
    }
    private fun showCancelTrainingDialog(uploadTraining : Boolean) {
        HorizontalScreenMessageDialog()
            .setMessage("是否要取消训练？")
            .setTitle("温馨提示")
            .isCancelable(false)
            .setLeftBtn("否") {
                it.dismiss()
            }
            .setRightBtn("是") {
                // The upload starts before finish, and the activity closes without waiting for the
                // save reply.
                if(uploadTraining){
                    //上传数据
                    if (!isUpload) {
                        isUpload = true
                        upload("action.save.training_success")
                    }
                    finish()
                    this.isFinish = true
                    LRouter.build("/productive/main").navigation(this@TrainingActivity)
                }else{
                    finish()
                    this.isFinish = true
                    LRouter.build("/productive/main").navigation(this@TrainingActivity)
                }

            }
            .show(supportFragmentManager, "MessageDialog")
    }

    /**
     * Back goes through the stop prompt. The method returns false for every key and never calls
     * super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                showStopTips()
            }
        }
        return false

    }

    /**
     * Clears every selection, then marks the tapped entry. Its value becomes inflationValue, and
     * its id is saved under "device_inflatable_id" for initView to pick up next time.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        for (i in 0 until inflatableValueAdapter.data.size) {
            inflatableValueAdapter.data[i].isSelected = false
            inflatableValueAdapter.notifyItemChanged(i)
            inflationValue = inflatableValueAdapter.data[i].value.toInt()
        }
        inflatableValueAdapter.data[position].isSelected = true
        inflationValue = inflatableValueAdapter.data[position].value.toInt()
        MMKVTools.encode("device_inflatable_id",inflatableValueAdapter.data[position].id)


        inflatableValueAdapter.notifyItemChanged(position)
    }

    override fun userBaseLayout(): Boolean {
        return false
    }
}
