/*
 * Runs a two-phase pressure evaluation screen: a warm-up that follows a template curve, then an
 * evaluation that follows the plan's template, both drawn as 201-point chart screens with the live
 * readings laid over them. initView splits both templates into screens and starts battery polling.
 * initData shows the warm-up instruction dialog, and when its audio ends or it is confirmed,
 * startWork polls pressure every 85 ms on the main looper. Each reading goes to the warm-up list
 * until that list passes the warm-up template length, then to the evaluation list, and updateUI
 * advances the seek bar, voice cues, screens and phase. When the evaluation list reaches the
 * template length, upload stores the record in Room and hands it to the view model, whose results
 * and a bus event close the screen.
 */
package com.daltalix.fhrinstruments.productive.activity

import android.content.Intent
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.WindowManager
import androidx.room.Room
import com.aleyn.router.LRouter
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
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.dialog.BasicsTipsDialog
import com.daltalix.common.dialog.BasicsTipsVoiceDialog
import com.daltalix.common.dialog.HorizontalScreenMessageDialog
import com.daltalix.common.utils.LogUtil
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityStandardEvaluationBinding
import com.daltalix.fhrinstruments.productive.db.model.StimulateDatabase
import com.daltalix.fhrinstruments.productive.db.model.StimulateModelDao
import com.daltalix.fhrinstruments.productive.db.model.bean.StimulateModel
import com.daltalix.fhrinstruments.productive.db.model.bean.StimulateMonitorModel
import com.daltalix.fhrinstruments.productive.entity.DeviceInfo
import com.daltalix.fhrinstruments.productive.entity.PlanDetail
import com.daltalix.fhrinstruments.productive.entity.PlayPoints
import com.daltalix.fhrinstruments.productive.interfaces.ConfigChartDataCallBack
import com.daltalix.fhrinstruments.productive.manage.CommandManager
import com.daltalix.fhrinstruments.productive.manage.ProtocolManager
import com.daltalix.fhrinstruments.productive.utils.DataConfigManage
import com.daltalix.fhrinstruments.productive.utils.DigitalTrans
import com.daltalix.fhrinstruments.productive.viewmodel.ProductiveHealthViewModel
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Activity that keeps all state for one evaluation run in plain fields. Its lists, flags, chart
 * and dialogs are driven from the runnables and broadcast callbacks below.
 */
@Deprecated("废弃")
class StandardEvaluationActivity :
    BaseVMActivity<ActivityStandardEvaluationBinding, ProductiveHealthViewModel>(
        ActivityStandardEvaluationBinding::inflate
    ) {

    private val TAG = "StandardEvaluationActivity"

    /**
     * Index into screenListData of the screen now drawn. Indexes below screenListDataWarmUp.size
     * are warm-up screens, and the rest are evaluation screens.
     */
    var currentScreen: Int = 0

    /**
     * Readings shown on the current screen. It is cleared whenever updateUI moves to the next
     * screen, so its size is the position within that screen.
     */
    val pressureValueTemp = arrayListOf<Int>()
    /**
     * Every evaluation-phase reading. At 10 readings per second, its size drives the seek bar, the
     * voice cues, the finish check and the upload's begin time.
     */
    val pressureValueAll = arrayListOf<Int>()
    /**
     * Warm-up readings. It is filled while its size is at most the warm-up template length, and it
     * is padded with zeros when warm-up is skipped.
     */
    val pressureValueAllWarm = arrayListOf<Int>()
    /**
     * Scratch list reused by configureChart and configurePreviewChart to hold a screen's template
     * points.
     */
    var magnitudeValueList = arrayListOf<Float>()
    /**
     * Category labels for the main chart, rebuilt with 201 entries on each configureChart call.
     */
    val timeList = arrayListOf<String>()

    /**
     * Evaluation template points, filled by the configureChartEvaluationData callback. Its size is
     * the number of evaluation readings needed to finish.
     */
    val upTemplateLine = arrayListOf<Float>()
    val upTemplateLineWarmUp = arrayListOf<Float>()
    /**
     * Warm-up length in whole seconds: the warm-up template size divided by 10 with integer
     * division, e.g. 605 points give 60.
     */
    var warmUpTime = 0
    /**
     * Screens cut from the warm-up template. screenListData lists these first, so their count is
     * the index of the first evaluation screen.
     */
    var screenListDataWarmUp = arrayListOf<List<Float>>()
    var screenListDataEvaluation = arrayListOf<List<Float>>()
    var screenListData = arrayListOf<List<Float>>()
    /**
     * Voice-cue points for the evaluation phase, matched against pressureValueAll in
     * playVoiceByTime.
     */
    var lineStatus = arrayListOf<PlayPoints>()
    /**
     * Voice-cue points for the warm-up phase, matched against pressureValueAllWarm in
     * playVoiceByWarmTime.
     */
    var playPointsWarm = arrayListOf<PlayPoints>()


    /**
     * True while the polling runnable may keep rescheduling. When it is false, the next run does
     * nothing and the loop ends.
     */
    var isRunning = false
    /**
     * Set in onStop. While it is true, updateUI returns at once, so no UI refresh, cue or upload
     * happens.
     */
    var isStop = false
    /**
     * Set on the exit paths. Cue handling checks it so that no new clip starts once the run is
     * ending.
     */
    var isFinish = false
    /**
     * Whether the countdown for the current cue may be shown. It is set by a matching cue and by
     * setPlayTime.
     */
    var isCanShow = false
    /**
     * Toggled by the voice button. It is read only when a cue clip is about to be created, so a
     * clip already playing is not cut off.
     */
    var isVoiceOn = true
    var isJump = false

    /**
     * Top-to-bottom gradient shared as the fill of every series.
     */
    private val linearGradientColor = AAGradientColor.linearGradient(
        AALinearGradientDirection.ToBottom,
        "#FF7496",
        "#FFF8FA"
    )
    private var stimulateModelDao: StimulateModelDao? = null
    private var db: StimulateDatabase? = null
    /**
     * Series for the template curve of the current screen; configureChart replaces its data.
     */
    private val aaSeriesElementStandard: AASeriesElement = AASeriesElement()
        .name("")
        .type(AAChartType.Line)
        .fillColor(linearGradientColor)
        .color("#CDCDCD")
    /**
     * Series for live readings. Its empty initial data is replaced from pressureValueTemp on each
     * chart build and refresh.
     */
    private val aaSeriesElementPressure: AASeriesElement = AASeriesElement()
        .name("")
        .type(AAChartType.Spline)
        .fillColor(linearGradientColor)
        .color("#FF406F")
        .data(pressureValueTemp.toTypedArray())
    /**
     * Transparent series that configureChart gives 201 zero points, one per category label.
     */
    private val aaSeriesElementFillLine = AASeriesElement()
        .name("")
        .type(AAChartType.Line)
        .fillColor(linearGradientColor)
        .color("#00000000")

    /**
     * Series for the small preview chart, which shows the template of the screen after the current
     * one.
     */
    private val aaSeriesPreview = AASeriesElement()
        .name("")
        .type(AAChartType.Spline)
        .fillColor(linearGradientColor)
        .color("#FF406F")

    var mPlanDetail: PlanDetail? = null
    /**
     * Guards upload so that repeated updateUI calls past the finish point send the record only
     * once.
     */
    var isUpload = false
    /**
     * Polling loop. Each run asks the device for pressure and then reposts itself 85 ms later on
     * the main looper, unless the finish count has been reached.
     */
    var runnable: Runnable = object : Runnable {
        override fun run() {
            if (isRunning) {
                CommandManager.getInstance().getPressure { status ->
                    val value2Int = java.lang.Byte.toUnsignedInt(status.value)
                    val s = value2Int.toString() + "mmhg"
                    binding.tvNum.setText(s)
                    // Readings taken while the device reports inflating are shown in the text but
                    // are not stored or charted.
                    if (!status.inflating) {
                        val pInt = java.lang.Byte.toUnsignedInt(status.value)
                        pressureValueTemp.add(pInt)
                        // The comparison is <=, so with a 600-point warm-up template the warm-up
                        // list takes 601 readings before later readings go to the evaluation list.
                        if (pressureValueAllWarm.size <= upTemplateLineWarmUp.size) {
                            pressureValueAllWarm.add(pInt)

                            isWarmUp = true
                        } else {
                            isWarmUp = false
                            pressureValueAll.add(pInt)
                        }
                        updateUI()
                    }
                }
                // Stops once the evaluation list holds as many readings as the evaluation
                // template. With an empty template this is already true on the first run.
                if (pressureValueAll.size >= upTemplateLine.size) {
                    handler.removeCallbacks(this)
                } else {
                    handler.postDelayed(this, 85)
                }


            }
        }
    }
    var ringstate: Int = 0
    /**
     * Sends protocol command 6 every 2 seconds. The battery display is updated when a broadcast
     * with function code 6 arrives in receiverUpdate.
     */
    var runnablePower: Runnable = object : Runnable {
        override fun run() {
            CommandManager.getInstance().sendCommand(
                ProtocolManager.getCommand(
                    6,
                )
            )
            powerHandler.postDelayed(this, 2000)
        }
    }
    /**
     * Instruction dialog currently shown, kept so that device-state handling can dismiss it.
     */
    var voiceDialog: BasicsTipsVoiceDialog? = null
    var handler = Handler(Looper.getMainLooper())
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity. It
     * carries only runnablePower.
     */
    var powerHandler = Handler()
    /**
     * Replaced by a new player for every cue, so stopPlay reaches only the most recent clip.
     */
    var mediaPlayer = MediaPlayer()
    /**
     * Phase flag, true during warm-up. It also decides the start button's action and label.
     */
    var isWarmUp = true
    /**
     * Reading count at which the current cue ends: the count at the cue plus playDuration times
     * 10. A value of 0 means no cue is active.
     */
    var endPoint = 0

    override fun viewModelClass(): Class<ProductiveHealthViewModel> {
        return ProductiveHealthViewModel::class.java
    }

    /**
     * Draws screen currentScreen on the main chart and the next screen on the preview. It does
     * nothing when the index is past the last screen.
     */
    private fun getCurrentScreen(currentScreen: Int) {
        if (screenListData.size > currentScreen) {
            binding.aaChartView.aa_drawChartWithChartModel(
                configureChart(currentScreen)
            )
            binding.chartPreview.aa_drawChartWithChartModel(
                configurePreviewChart(currentScreen + 1)
            )
        }
    }

    /**
     * The order matters: chart data must be configured before initData draws screen 0, and the
     * database must be opened before any upload can run.
     */
    override fun initView() {
        super.initView()
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        initListener()
        binding.tvUnit.setText("mmhg")

        // Plan passed by the caller. When it is absent, the evaluation template stays empty.
        mPlanDetail = intent?.getSerializableExtra("intent_data") as PlanDetail?
        registerReceiver(
            "jpd.action.LOG",
            "jpd.action.BLE_SEND",
            "jpd.action.BLE_RECEIVE"
        )
        mPlanDetail?.getName()?.let { binding.tvName.setText(it) }
        configureChartData()
        // Starts battery polling at once; it runs until onDestroy clears powerHandler.
        powerHandler.post(runnablePower)
        initDatabase()
    }

    /**
     * Polling is not started here. It starts when the warm-up instruction dialog finishes playing
     * or is confirmed.
     */
    override fun initData() {
        isRunning = false
        currentScreen = 0
        getCurrentScreen(currentScreen)
        //播放热身说明
        playTrainingInstructions(R.raw.evaluatuion_warmup, true)
    }


    /**
     * Main-thread queries are allowed, so the insert in saveLocalData and the delete in
     * deleteTreatData run synchronously on the UI thread.
     */
    private fun initDatabase() {
        db = Room.databaseBuilder(
            applicationContext,
            StimulateDatabase::class.java, "stimulateDatabase.db"
        ).allowMainThreadQueries().build()
        stimulateModelDao = db?.simulateModelDao()
    }

    /**
     * Removes the locally saved record whose start time string matches the uploaded one. Errors
     * are only printed.
     */
    private fun deleteTreatData(stimulateModel: StimulateModel) {
        try {
            stimulateModelDao?.deleteByStartDateTime(
                stimulateModel.startDateTime
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun observe() {
        super.observe()
        // A submitted report closes this screen and opens ReportActivity with the result.
        mViewModel.reportSubmitResult.observe(this, {
            finish()
            isFinish = true
            stopPlay()
            ReportActivity.start(this, it)
        })
        // On failure the screen routes to the main page without calling finish().
        mViewModel.reportFailResult.observe(this, {
            isFinish = true
            stopPlay()
            LRouter.build("/productive/main").navigation(this)
        })

        // Upload success event. When the payload is a StimulateModel, its local copy is deleted;
        // the screen then closes and routes to the main page whatever the payload is.
        LiveEventBus.get<Any>("action.upload.standard_evaluation_success")
            .observe(this) {
                if (it is StimulateModel) {
                    deleteTreatData(it)
                }
                finish()
                isFinish = true
                stopPlay()
                LRouter.build("/productive/main").navigation(this)
            }

    }

    /**
     * Resets the seek bar and shows a non-cancelable voice dialog; showDouble only picks the
     * warm-up or the evaluation title. Both the clip's completion and the confirm button start
     * polling, and startWork clears queued callbacks first, so a second call still leaves one
     * loop.
     */
    private fun playTrainingInstructions(id: Int, showDouble: Boolean) {
        try {
            binding.seekBarWeight.setProgress(0)
            BasicsTipsVoiceDialog().also { voiceDialog = it }
                .setTitles(if (showDouble) "热身说明" else "评估说明")
                ?.isCancelable(false)?.setVoice(id)?.showDoubleLayout(false)
                ?.setPlayCompletionListener(object : BasicsTipsVoiceDialog.OnCompletionListener {
                    override fun completion() {
                        // isWarmUp is still true for the first dialog and false for the evaluation
                        // dialog, so only the warm-up start is announced.
                        if (isWarmUp) {
                            toast("热身开始")
                        }
                        voiceDialog?.dismiss()
                        startWork()
                    }
                })
                ?.setConfirm {
                    if (isWarmUp) {
                        toast("热身开始")
                    }
                    it.dismiss()
                    startWork()
                }
                ?.show(
                    supportFragmentManager, "basicsCloseDialog"
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * Cuts source into chunks of splitItemNum points. Every chunk except the last takes one extra
     * point, shared with the next chunk's first point, so screens join. Example: 450 points with
     * 200 give pre 2, last 50, count 3, ranges 0..201, 200..401 and 400..450, and sizes 201, 201
     * and 50. With 400 points the sizes are 201 and 200. Chunks are subList views of source. A
     * source no longer than splitItemNum is returned whole as the only chunk. Null or empty input,
     * or a non-positive size, gives an empty list.
     */
    private fun <T> averageAssignFixLength(source: List<T>?, splitItemNum: Int): List<List<T>> {
        val result = arrayListOf<List<T>>()
        if (source == null || source.isEmpty() || splitItemNum <= 0)
            return result

        if (source.size <= splitItemNum) {
            //源List的大小小于或者等于每小份List的Size
            result.add(source)
        } else {
            val pre: Int = source.size / splitItemNum
            val last: Int = source.size % splitItemNum
            val count: Int = if (last == 0) pre else pre + 1
            for (i in 0 until count) {
                if (i < count - 1) {
                    //不是最后一份时多取一个点,与下一份的第一个点重合
                    result.add(source.subList(i * splitItemNum, (i + 1) * splitItemNum + 1))
                } else {
                    //最后一份取到末尾
                    result.add(source.subList(i * splitItemNum, source.size))
                }
            }
        }
        return result
    }

    /**
     * Loads the warm-up template and its cue points through the callback, then splits with 201, so
     * non-last warm-up chunks hold 202 points. The split reads upTemplateLineWarmUp right after
     * the call, so it uses only points the callback has added by then.
     */
    private fun configureChartWarmUpData(): List<List<Float>> {
        DataConfigManage.configureTemplateChartData(object : ConfigChartDataCallBack {
            override fun callBack(
                type: ArrayList<Float>,
                toString: String,
                playPoints: ArrayList<PlayPoints>
            ) {
                upTemplateLineWarmUp.addAll(type)
                warmUpTime = upTemplateLineWarmUp.size / 10
                playPointsWarm.addAll(playPoints)
                playPointsWarm.forEach { LogUtil.i("热身播放的时间--" + Gson().toJson(it)) }
            }
        })

        //每份的点数
        val splitItemNum = 200
        return averageAssignFixLength(upTemplateLineWarmUp, splitItemNum + 1)
    }

    /**
     * Loads the evaluation template from the plan's pressure-evaluation list. With no plan or no
     * list it stays empty and yields no screens. Chunks are 201 points long, except the last.
     */
    private fun configureChartEvaluationData(): List<List<Float>> {
        mPlanDetail?.getPressureEvaluateVo()?.list?.let {
            DataConfigManage.configureChartEvaluationData(
                it, object : ConfigChartDataCallBack {
                    override fun callBack(
                        type: ArrayList<Float>,
                        toString: String,
                        playPoints: ArrayList<PlayPoints>
                    ) {
                        upTemplateLine.addAll(type)
                        lineStatus.addAll(playPoints)
                        lineStatus.forEach {
                            LogUtil.i("训练播放的时间--" + Gson().toJson(it))
                        }
                    }
                }
            )
        }
        // Provisional seek bar maximum in points. configureChart later sets it from the phase
        // duration.
        binding.seekBarWeight.setMax(upTemplateLine.size)

        //每份的点数
        val splitItemNum = 200
        return averageAssignFixLength(upTemplateLine, splitItemNum)
    }

    /**
     * Builds screenListData as the warm-up screens followed by the evaluation screens. The casts
     * hold because averageAssignFixLength returns an ArrayList.
     */
    private fun configureChartData() {
        screenListDataWarmUp = configureChartWarmUpData() as ArrayList<List<Float>>
        screenListDataEvaluation = configureChartEvaluationData() as ArrayList<List<Float>>
        screenListData.addAll(screenListDataWarmUp)
        screenListData.addAll(screenListDataEvaluation)

        screenListData.forEachIndexed { index, list ->
            LogUtil.i(TAG, "第${index}屏数据${list.size}")
        }
    }

    /**
     * Builds the main chart for one screen: 201 time labels, the screen's template, the readings
     * taken so far and a zero line. Each earlier screen advances the time by 200 points at 100 ms
     * per point. Example: warm-up screen 2 with label 50 gives scroll 400 and 100*450/1000 = 45
     * seconds, shown as 00:45. Evaluation labels subtract the warm-up points. With warmUpTime 60
     * and three warm-up screens, label 0 of screen 3 gives 600 - 600 = 0, shown as 00:00.
     */
    private fun configureChart(index: Int): AAChartModel {
        timeList?.clear()
        if (screenListData.size > 0) {
            magnitudeValueList?.clear()
            magnitudeValueList?.addAll(screenListData[index])
            var scroll = 0
            for (i in 0 until index) {
                LogUtil.i("当前屏的点数" + screenListData[i].size)
                scroll += 200
            }
            repeat(201) {
                if (index >= screenListDataWarmUp.size) {
                    val minute = (100 * (it + scroll - warmUpTime * 10) / 1000)
                    val minuteStr = String.format("%02d:%02d", minute / 60, minute % 60)
                    timeList.add(minuteStr)

                    // durationTotal must be non-null and in H:M:S form. It is turned into seconds
                    // and the seek bar maximum into points, e.g. 00:05:30 gives 330 seconds and a
                    // maximum of 3300.
                    mPlanDetail?.pressureEvaluateVo?.also { vo ->
                        val durationTotal = vo.durationTotal!!
                        val split = durationTotal.split(":")
                        val total = split[0].toInt() * 60 * 60 + split[1].toInt() * 60 +
                            split[2].toInt().toLong()
                        binding.tvTotalTime.setText(durationTotal)
                        binding.seekBarWeight.setMax((total * 10).toInt())
                    }


                } else {
                    val minute = (100 * (it + scroll) / 1000)
                    val minuteStr = String.format("%02d:%02d", minute / 60, minute % 60)
                    timeList.add(minuteStr)
                    // Warm-up total shown as hours, minutes and seconds, e.g. warmUpTime 90 gives
                    // 00:01:30.
                    val minuteStrWarm = String.format(
                        "%02d:%02d:%02d",
                        warmUpTime / 60 / 60,
                        warmUpTime / 60,
                        warmUpTime % 60
                    )
                    binding.tvTotalTime.setText(minuteStrWarm)
                    // Maximum in points, 10 per second, which matches the progress passed to
                    // updateSeekBar.
                    binding.seekBarWeight.setMax((warmUpTime * 10))
                }

            }

        }
        LogUtil.i(TAG, "切换到" + index + "屏的数据" + screenListData[index]?.size)

        val templates = arrayListOf<Int>()
        repeat(201) {
            templates?.add(0)
        }

        aaSeriesElementFillLine.data(templates.toTypedArray())
        val array = arrayListOf<Float>()
        array?.addAll(screenListData[index])
        aaSeriesElementStandard.data(array.toTypedArray())
        aaSeriesElementPressure.data(pressureValueTemp.toTypedArray())


        // The Y axis maximum is fixed at 150, and the animation duration is 0, so redraws appear
        // at once.
        return AAChartModel()
            .dataLabelsEnabled(false)
            .legendEnabled(false)
            .chartType(AAChartType.Spline)
            .animationType(AAChartAnimationType.Bounce)
            .yAxisTitle("").yAxisMax(150f)
            .animationDuration(0)
            .categories(timeList.toTypedArray())
            .markerSymbolStyle(AAChartSymbolStyleType.BorderBlank)
            .xAxisTickInterval(20)
            .xAxisGridLineWidth(1f)
            .markerRadius(0f)
            .scrollablePlotArea(
                AAScrollablePlotArea()
                    .minWidth(0)
                    .scrollPositionX(0f)
            )
            .series(
                arrayOf(
                    aaSeriesElementStandard,
                    aaSeriesElementPressure,
                    aaSeriesElementFillLine
                )
            )


    }

    /**
     * Fills the preview series with the template of screen index when that screen exists. Past the
     * last screen, the preview keeps the series' previous data.
     */
    private fun configurePreviewChart(index: Int): AAChartModel {
        if (screenListData.size > 0) {
            if (screenListData.size > index) {
                magnitudeValueList?.clear()
                magnitudeValueList?.addAll(screenListData[index])
                aaSeriesPreview.data(magnitudeValueList.toTypedArray())
            }
        }
        return AAChartModel()
            .dataLabelsEnabled(false)
            .legendEnabled(false)
            .xAxisLabelsEnabled(false)
            .yAxisVisible(false)
            .xAxisVisible(false)
            .chartType(AAChartType.Spline)
            .animationType(AAChartAnimationType.Bounce)
            .yAxisTitle("")
            .animationDuration(0)
            .markerSymbolStyle(AAChartSymbolStyleType.BorderBlank)
            .xAxisTickInterval(10)
            .markerRadius(0f)
            .scrollablePlotArea(
                AAScrollablePlotArea()
                    .minWidth(0)
                    .scrollPositionX(0f)
            )
            .series(
                arrayOf(
                    aaSeriesPreview
                )
            )
    }

    fun log(msg: String) {
        println("[" + Thread.currentThread().name + "] " + msg)
    }

    /**
     * Removes every pending callback and message on handler, including a queued instruction-dialog
     * post, before posting a single polling run.
     */
    private fun startWork() {
        handler.removeCallbacks(runnable)
        handler.removeCallbacksAndMessages(null)
        isRunning = true
        handler.post(runnable)
    }

    /**
     * Clears the flag and removes the queued polling run.
     */
    private fun stopWork() {
        isRunning = false
        handler.removeCallbacks(runnable)
    }

    /**
     * Called for each stored reading. It picks the phase by the warm-up list size and updates the
     * seek bar and voice cues. It then either uploads once when the evaluation list reaches the
     * template length, or handles the warm-up end, the screen change and the chart refresh.
     */
    fun updateUI() {
        if (isStop) return
        if (pressureValueAllWarm.size <= upTemplateLineWarmUp.size) {
            updateSeekBar(pressureValueAllWarm.size)
            playVoiceByWarmTime()
        } else {
            updateSeekBar(pressureValueAll.size)
            playVoiceByTime()
        }

        switchState(isWarmUp)
        // The size > 0 check keeps an empty evaluation template from counting as finished before
        // any evaluation reading arrives.
        if (pressureValueAll.size >= upTemplateLine.size && pressureValueAll.size > 0) {
            //评估完成
            toast("评估完成")
            LogUtil.i("评估完成--->${pressureValueAll.size}")
            if (isUpload || isStop) return
            else if (!isUpload) {
                isUpload = true
                upload()
            }

        } else {
            // Runs on the reading that brings the warm-up list exactly to the template length.
            // Polling stops, and the evaluation dialog appears 2 seconds later; when it ends,
            // polling restarts.
            if (pressureValueAllWarm.size == upTemplateLineWarmUp.size) { //热身完毕
                toast("热身结束,开始评估")
                isRunning = false
                isWarmUp = false
                switchState(false)
                handler.postDelayed({
                    playTrainingInstructions(R.raw.evaluatuion, false)
                }, 2000)

            }
            // Moves to the next screen when this screen's reading count equals its template point
            // count. The list is cleared first so the new screen starts empty.
            if (pressureValueTemp.size == screenListData[currentScreen].size) {
                LogUtil.i(TAG, "使用时间换屏" + currentScreen)
                pressureValueTemp.clear()
                getCurrentScreen(++currentScreen)
            }
            // Refreshes only the template and reading series in place instead of redrawing the
            // whole chart.
            aaSeriesElementPressure.data(pressureValueTemp.toTypedArray())
            binding.aaChartView.aa_onlyRefreshTheChartDataWithChartOptionsSeriesArray(
                arrayOf(
                    aaSeriesElementStandard,
                    aaSeriesElementPressure,
                ), false
            )
        }
    }


    /**
     * During warm-up the button skips to the evaluation; afterwards it offers to cancel.
     */
    private fun switchState(isWarm: Boolean) {
        if (isWarm) {
            binding.tvStart.text = "开始评估"
            binding.ivStart.setImageResource(R.mipmap.icon_play)
        } else {
            binding.tvStart.text = "取消"
            binding.ivStart.setImageResource(R.mipmap.icon_cancel)
        }
    }

    /**
     * A cue fires when the reading count equals timeIndex times 10, i.e. timeIndex in seconds at
     * 10 readings per second. For example, timeIndex 12 fires at the 120th reading. The cue plays
     * its type's clip and sets endPoint and the label. A countdown of the remaining seconds,
     * rounded up, is then shown.
     */
    private fun playVoiceByTime() {
        lineStatus.forEach {
            if ((pressureValueAll.size * 100 == it.timeIndex * 1000)) {
                LogUtil.i("播放音乐类型:" + it.playType)
                LogUtil.i("播放音乐需要的时长:" + it.playDuration)
                when (it.playType) {
                    0 -> {
                        isCanShow = true
                        if (!isFinish) playShrinkAndHold()
                    }
                    1 -> {
                        if (!isFinish) playRelax()
                        isCanShow = true
                    }
                    2 -> {
                        if (!isFinish) playQuicklyPutAway()
                        isCanShow = true
                    }
                }
                // Example: a cue at 120 readings with playDuration 5 gives endPoint 170.
                endPoint = pressureValueAll.size+it.playDuration*10
                setPlayTime(it.playType)
            }
        }
        // Times in ms at 100 ms per reading. For example, endPoint 170 with 123 readings leaves
        // 4700 ms, shown as 5 seconds after rounding up.
        val timeNow =  pressureValueAll.size * 100
        val timeEnd = endPoint * 100
        if (isCanShow) {
            if (endPoint>pressureValueAll.size){
                val time = Math.ceil(((timeEnd-timeNow)/1000.0)).toInt()
                if (timeEnd-timeNow > 50){
                    binding.tvTime.text = time.let {
                        String.format(
                            "%2d",it)+"秒" }
                }else{
                    binding.tvTime.text = time.let {
                        String.format(
                            "%2d",0)+"秒" }
                }

            }else{
                // Once the count reaches endPoint, the countdown and label are cleared and
                // endPoint is reset. Later calls keep the display cleared until the next cue sets
                // endPoint.
                binding.tvTime.text = 0.let {
                    String.format(
                        "%2d",it)+"秒" }
                binding.tvTime.text = ""
                binding.tvPlayType.text = ""
                endPoint = 0
            }

        }else{
            binding.tvTime.text = ""
            binding.tvPlayType.text = ""
            endPoint = 0
        }
    }
    /**
     * Warm-up counterpart of playVoiceByTime, matching playPointsWarm against the warm-up reading
     * count. Here an unknown cue type also hides the countdown.
     */
    private fun playVoiceByWarmTime() {
        playPointsWarm.forEach {
            if ((pressureValueAllWarm.size * 100 == it.timeIndex * 1000)) {
                LogUtil.i("播放音乐类型:" + it.playType)
                LogUtil.i("播放音乐需要的时长:" + it.playDuration)
                when (it.playType) {
                    0 -> {
                        isCanShow = true
                        if (!isFinish) playShrinkAndHold()
                    }
                    1 -> {
                        if (!isFinish) playRelax()
                        isCanShow = true
                    }
                    2 -> {
                        if (!isFinish) playQuicklyPutAway()
                        isCanShow = true
                    }
                    else -> {
                        isCanShow = false
                    }
                }
                endPoint = pressureValueAllWarm.size+it.playDuration*10
                setPlayTime(it.playType)
            }
        }
        val timeNow =  pressureValueAllWarm.size * 100
        val timeEnd = endPoint * 100
        if (isCanShow) {

            if (endPoint>pressureValueAllWarm.size){
                val time = Math.ceil(((timeEnd-timeNow)/1000.0)).toInt()
                if (timeEnd-timeNow > 50){
                    binding.tvTime.text = time.let {
                        String.format(
                            "%2d",it)+"秒" }
                }else{
                    binding.tvTime.text = time.let {
                        String.format(
                            "%2d",0)+"秒" }
                }

            }else{
                binding.tvTime.text = 0.let {
                    String.format(
                        "%2d",it)+"秒" }
                binding.tvTime.text = ""
                binding.tvPlayType.text = ""
                endPoint = 0
            }

        }else{
            binding.tvTime.text = ""
            binding.tvPlayType.text = ""
            endPoint = 0
        }
    }

    /**
     * Sets the cue label for types 0, 1 and 2. Any other type hides the countdown and clears
     * endPoint.
     */
    private fun setPlayTime(type: Int) {
        when (type) {
            0 -> {
                isCanShow = true
                binding.tvPlayType.text = "收缩并保持"
            }
            1 -> {
                isCanShow = true
                binding.tvPlayType.text = "放开并放松"
            }
            2 -> {
                isCanShow = true
                binding.tvPlayType.text = "快收快放"
            }
            else -> {
                isCanShow = false
                binding.tvTime.text=""
                binding.tvPlayType.text=""
                endPoint = 0
            }

        }
    }

    /**
     * Progress is the reading count. The elapsed label treats each reading as 100 ms, so 1234
     * readings give 123 seconds, shown as 02:03.
     */
    private fun updateSeekBar(progress: Int) {
        binding.seekBarWeight.setProgress(progress)
        val minute = (100 * progress / 1000)
        val minuteStr = String.format("%02d:%02d", minute / 60, minute % 60)
        binding.tvStartTime.setText(minuteStr)
    }

    /**
     * Plays the release clip from the raw resource through a new player. The player starts once
     * asynchronous preparation ends and is reset on completion. Nothing plays when voice is off.
     */
    private fun playRelax() {
        if (isVoiceOn) {
            mediaPlayer = MediaPlayer()
            val descriptor = resources.openRawResourceFd(R.raw.release)
            descriptor.let {
                mediaPlayer.setDataSource(it.fileDescriptor, it.startOffset, it.length)
            }
            mediaPlayer.setOnPreparedListener {
                mediaPlayer.start()
                LogUtil.i("播放---播放放松")
            }
            mediaPlayer.setOnCompletionListener {
                mediaPlayer.reset()
            }
            mediaPlayer.prepareAsync()
        }
    }

    /**
     * Same flow as playRelax, with the shrink-and-hold clip.
     */
    private fun playShrinkAndHold() {
        if (isVoiceOn) {
            mediaPlayer = MediaPlayer()
            val descriptor = resources.openRawResourceFd(R.raw.shrink_and_hold)
            descriptor.let {
                mediaPlayer.setDataSource(it.fileDescriptor, it.startOffset, it.length)
            }
            mediaPlayer.setOnPreparedListener {
                mediaPlayer.start()
                LogUtil.i("播放---播放收缩并保持")
            }
            mediaPlayer.setOnCompletionListener {
                mediaPlayer.reset()
            }
            mediaPlayer.prepareAsync()
        }
    }

    /**
     * Same flow as playRelax, with the quick-release clip.
     */
    private fun playQuicklyPutAway() {
        if (isVoiceOn) {
            mediaPlayer = MediaPlayer()
            val descriptor = resources.openRawResourceFd(R.raw.quickly_put_away)
            descriptor.let {
                mediaPlayer.setDataSource(it.fileDescriptor, it.startOffset, it.length)
            }
            mediaPlayer.setOnPreparedListener {
                mediaPlayer.start()
                LogUtil.i("播放---播放收快收快放")
            }
            mediaPlayer.setOnCompletionListener {
                mediaPlayer.reset()
            }
            mediaPlayer.prepareAsync()
        }
    }

    /**
     * Stops and releases the current player only while it is playing. A player that is not playing
     * is left as is, and exceptions are ignored.
     */
    private fun stopPlay() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying) {
                mediaPlayer?.stop()
                mediaPlayer?.release()
            }
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * Builds the evaluation record. The begin time is now minus 100 ms per evaluation reading, so
     * 3000 readings put it 300000 ms before now. Device fields come from the stored device info
     * and are null when none is stored. The record is saved locally, then passed to the view
     * model.
     */
    fun upload() {
        val info =
            MMKVTools.decodeParcelable("device_info", DeviceInfo::class.java)
        val now = System.currentTimeMillis()
        val begin = now - (pressureValueAll.size * 100)
        val model = StimulateMonitorModel()
        model.equipmentMac = info?.bleDevice?.mac
        model.serialNumber = info?.serialNumber
        model.endTime = "$now"
        model.beginTime = "$begin"
        model.status = "1"
        model.equipmentName = info?.equipmentName
        model.type = info?.equipmentName

        val simulateModel = StimulateModel()
        simulateModel.monitor = null
        simulateModel.monitorList.add(model)
        // This start time string is also the key used to delete the local copy after a successful
        // upload.
        simulateModel.startDateTime = "$begin"
        simulateModel.id = mPlanDetail?.id
        simulateModel.status = "1"
        // The CopyOnWriteArrayList constructor copies the readings, so later changes to
        // pressureValueAll do not reach the record.
        simulateModel.list = CopyOnWriteArrayList(pressureValueAll)
        simulateModel.monitorType = "3"
        saveLocalData(simulateModel)
        mViewModel.saveEvaluateReport(simulateModel)
    }

    private fun saveLocalData(reportData: StimulateModel) {
        stimulateModelDao?.insertAll(reportData)
    }

    /**
     * Handles the registered actions. A LOG broadcast of type 2 shows a disconnect dialog, a BLE
     * reply with function code 6 updates the battery, and function code 24 carries a device state.
     */
    override fun receiverUpdate(intent: Intent?) {
        super.receiverUpdate(intent)
        if (intent?.action == "jpd.action.LOG") {
            val type = intent?.getIntExtra("jpd.action.LOG", -1)
            // Polling is not stopped here; the dialog only routes to the main page.
            if (type == 2) {
                val parent = this
                BasicsTipsDialog()
                    .setTitles("连接断开")
                    .isCancelable(false)
                    .setContents("产后康复仪已与手机断开连接,本次评估失败")
                    .setConfirm {
                        it.dismiss()
                        LRouter.build("/productive/main").navigation(parent)
                    }
                    .show(supportFragmentManager, "basicsCloseDialog")
            }
        }
        if (intent?.action == "jpd.action.BLE_RECEIVE") {
            val v06 =
                intent?.getByteArrayExtra("jpd.action.BLE_RECEIVE")
            // Defaults to 1 when the extra is missing, and no branch handles 1.
            val code = intent?.getIntExtra(
                "function_code",
                1
            )
            if (code != null) {
                when (code) {
                    6 -> {
                        val parseCode06 = ProtocolManager.ParseCODE_06(v06)
                        Log.e("parsecode06", parseCode06.batteryPower.toString())

                        // The same percentage sets both the label and the progress view.
                        binding.tvBattery.setText("${parseCode06.batteryPower}%")
                        binding.viewBatter.setProgress(parseCode06.batteryPower)
                    }
                    24 -> {
                        // The hex string is parsed as a hex Int, as ParseCODE_18 reads it.
                        val state = DigitalTrans.byte2HexStr(v06).toInt(16)
                        when (state) {
                            // States 6 and 7 stop polling and leave through the dialog. Only state
                            // 0x10 also marks the activity finished, stops audio and calls finish().
                            6 -> {
                                voiceDialog?.dismiss()
                                stopWork()

                                val parent = this
                                BasicsTipsDialog()
                                    .setTitles("漏气")
                                    .isCancelable(false)
                                    .setContents("探头漏气了,本次评估失败")
                                    .setConfirm {
                                        it.dismiss()
                                        LRouter.build("/productive/main")
                                            .navigation(parent)
                                    }
                                    .show(supportFragmentManager, "basicsCloseDialog")
                            }
                            7 -> {
                                voiceDialog?.dismiss()
                                stopWork()
                                val parent = this
                                BasicsTipsDialog()
                                    .setTitles("温馨提示")
                                    .isCancelable(false)
                                    .setContents("压力超过极限值,退出本次评估")
                                    .setConfirm {
                                        it.dismiss()
                                        LRouter.build("/productive/main")
                                            .navigation(parent)
                                    }
                                    .show(supportFragmentManager, "basicsCloseDialog")
                                //超过极限值退出
                            }
                            0x10 -> {
                                voiceDialog?.dismiss()
                                stopWork()
                                val parent = this
                                BasicsTipsDialog()
                                    .setTitles("设备关机")
                                    .isCancelable(false)
                                    .setContents("产后康复仪已与手机断开连接,评估结束")
                                    .setConfirm {
                                        isFinish = true
                                        stopPlay()
                                        it.dismiss()
                                        finish()
                                        LRouter.build("/productive/main")
                                            .navigation(parent)
                                    }
                                    .show(supportFragmentManager, "basicsCloseDialog")
                            }
                            else -> {
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    override fun userBaseLayout(): Boolean {
        return false
    }

    /**
     * Wires up the back button, the voice toggle and the start button. The start button's action
     * depends on isWarmUp at the time of the click.
     */
    fun initListener() {
        binding.llLeftImg.setOnClickListener {
            goBack()
        }
        binding.llVoice.setOnClickListener {
            if (isVoiceOn) {
                binding.ivVoice.setImageResource(R.mipmap.voice_off)
                isVoiceOn = false
            } else {
                binding.ivVoice.setImageResource(R.mipmap.voice_on)
                isVoiceOn = true
            }
        }
        binding.llStart.setOnClickListener {
            // Skipping jumps to the first evaluation screen and pads the warm-up list with one
            // zero per template point. This pushes its size to at least the template length that
            // the runnable and updateUI compare with. Polling stops, and the evaluation dialog
            // follows after 2 seconds.
            if (isWarmUp) {
                currentScreen = screenListDataWarmUp.size
                pressureValueTemp.clear()
                getCurrentScreen(currentScreen)
                upTemplateLineWarmUp.forEach {
                    pressureValueAllWarm.add(0)
                }
                isRunning = false
                toast("已为您跳过热身阶段")
                handler.postDelayed({
                    playTrainingInstructions(R.raw.evaluatuion, false)
                }, 2000)
                isWarmUp = false
                isJump = true
            } else {
                HorizontalScreenMessageDialog()
                    .setMessage("是否要取消评估？")
                    .setTitle("温馨提示")
                    .isCancelable(false)
                    .setLeftBtn("否") {
                        it.dismiss()
                    }
                    .setRightBtn("是") {
                        finish()
                        isFinish = true
                        stopPlay()
                        LRouter.build("/productive/main").navigation(this)
                    }
                    .show(supportFragmentManager, "MessageDialog")
            }
        }
    }

    /**
     * Asks before leaving. Confirming finishes the activity, stops audio and routes to the main
     * page.
     */
    private fun goBack() {
        HorizontalScreenMessageDialog()
            .setMessage("是否要取消评估？")
            .setTitle("温馨提示")
            .isCancelable(false)
            .setLeftBtn("否") {
                it.dismiss()
            }
            .setRightBtn("是") {
                finish()
                isFinish = true
                stopPlay()
                LRouter.build("/productive/main").navigation(this)
            }
            .show(supportFragmentManager, "MessageDialog")
    }

    /**
     * Back presses go to the same confirmation dialog.
     */
    override fun onBackPressed() {
        goBack()
    }

    /**
     * Clears the chart view's web data and stops polling. It then sends deflate(10) to the device
     * and drops all queued work on both handlers, which also ends battery polling.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.aaChartView.clearFormData()
        binding.aaChartView.clearHistory()
        stopWork()
        CommandManager.getInstance().deflate(10)
        handler.removeCallbacksAndMessages(null)
        powerHandler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * isStop halts updateUI, but isRunning is left as is, so a polling loop that is still running
     * keeps storing readings. The dialog is shown only when the activity is not finishing and the
     * fragment manager state is not yet saved.
     */
    override fun onStop() {
        isStop = true
        stopPlay()
        if (!isFinishing && !supportFragmentManager.isStateSaved) {
        HorizontalScreenMessageDialog()
            .setMessage("评估被打断，如需要请重新开始")
            .setTitle("温馨提示")
            .isCancelable(false)
            .setLeftBtn("取消",false) {}
            .setRightBtn("确定") {
                finish()
                isFinish = true
                stopPlay()
                LRouter.build("/productive/main").navigation(this)
            }
            .show(supportFragmentManager, "MessageDialog")
        }
        super.onStop()
    }
}
