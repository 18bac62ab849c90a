/*
 * Runs a pelvic-floor assessment session on a connected PelvicFloorDevice and then uploads the
 * recorded data as a report. initLayoutView binds the views and buttons. bindservered hands the
 * chart to initCustomView, which checks the device and the AssessmentList from the launch intent,
 * starts the flow collectors, and then starts assess either right away or after the balloon is
 * inflated for pressure items. assess is one long coroutine that runs a warm-up template and then
 * the item's own template, polling chart progress every 100 ms, while the EMG and pressure
 * callbacks add timed points. Pausing, resuming, voice prompts and the notification all share
 * paused, waitReceiveData, receiveStartedAt, receiveElapsed and stopwatch, and they must keep them
 * consistent.
 */
package com.daltalix.postpartum

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.bean.EquipmenByAppList
import com.daltalix.common.dialog.MessageDialog
import com.daltalix.common.net.RetrofitClient
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.getDictionaryChildrenByID
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.secondsTipsCommon
import com.daltalix.common.utils.toTimeStringZero
import com.daltalix.common.utils.toast
import com.daltalix.device.therapy.PelvicFloorDevice
import com.daltalix.device.therapy.exceptions.DeviceError
import com.daltalix.device.therapy.models.BalloonState
import com.daltalix.device.therapy.models.Emg
import com.daltalix.device.therapy.models.PressureValue
import com.daltalix.devicelib.base.BaseBleComposeActivity
import com.daltalix.devicelib.device.DevicesTypes
import com.daltalix.postpartum.bean.Data
import com.daltalix.postpartum.bean.DataPoint
import com.daltalix.postpartum.bean.SaveAssessmentRequest
import com.daltalix.postpartum.databinding.FragmentAssessmentBinding
import com.daltalix.postpartum.home.PostPartumHomeViewModel
import com.daltalix.postpartum.home.PostPartumNotificationOnClickListener
import com.daltalix.postpartum.home.PostPartumService
import com.daltalix.postpartum.home.bean.AssessmentList
import com.daltalix.postpartum.home.bean.DataType
import com.daltalix.postpartum.home.bean.PostPartumNotificationInfo
import com.daltalix.postpartum.home.bean.VoiceItem
import com.daltalix.postpartum.home.web.WebPostPartumActivity
import com.daltalix.postpartum.utils.CacheManager
import com.daltalix.postpartum.utils.DownloadUtil
import com.daltalix.postpartum.utils.SoundPlayer
import com.daltalix.postpartum.utils.Stopwatch
import com.daltalix.postpartum.utils.VoiceBiofeedbackUtil
import com.daltalix.postpartum.utils.setOnClickSingle
import com.daltalix.postpartum.widget.BiofeedbackChartView
import com.daltalix.postpartum.widget.Chart
import com.daltalix.postpartum.widget.CountdownDialog
import com.daltalix.postpartum.widget.ProgressControlDialog
import java.io.IOException
import java.io.Serializable
import java.util.Locale
import kotlin.time.DurationUnit
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic

/**
 * Bound to PostPartumService, which supplies deviceInfo, jumperDevice and the foreground
 * notification; PostPartumHomeViewModel performs the report upload.
 */
class AssessmentActivity :
    BaseBleComposeActivity<PostPartumHomeViewModel, PostPartumService>() {  //评估方案

    var binding: FragmentAssessmentBinding? = null
    var pfDevice: PelvicFloorDevice? = null
    private var progressControlDialog: ProgressControlDialog? = null
    var biofeedbackChartView: BiofeedbackChartView?= null
    /**
     * Set only by pauseAssess and cleared only by continueAssess; waitResume and the notification
     * state read it.
     */
    private var paused = false
    /**
     * Gate for incoming samples: while the stopwatch is stopped, samples are dropped unless this
     * is true, and the first accepted sample restarts the stopwatch and clears it again.
     */
    private var waitReceiveData = false
    /**
     * Device timestamp in ms of the first sample of the current running segment; sample times are
     * measured from it.
     */
    private var receiveStartedAt = 0L
    /**
     * Milliseconds accumulated over earlier running segments, added by pauseStopwatch. For
     * example, a segment that runs for 3000 ms leaves 3000 here, so a later sample 500 ms into the
     * next segment is placed at (500 + 3000) / 1000 = 3.5 s.
     */
    private var receiveElapsed = 0L
    /**
     * True only between the start of the warm-up loop and its end; the skip button and the
     * dialog's onSkip do nothing otherwise.
     */
    private var canSkip = false
    private var isSkipWarmUp = false
    var currentItem: AssessmentList? = null
    private var deviceInfo: EquipmenByAppList? = null
    private var saveAssessmentRequest: SaveAssessmentRequest? = null
    /**
     * Throttling state for updateNotification; assess resets these three before each phase.
     */
    var lastCollectTime = 0L
    var lastProgress = 0
    var lastRunningState = paused

    // 懒加载设备字典
    val modelMap by lazy {
        // Looked up once on first use; initCustomView keeps only entries named "全充气" and passes
        // them to inflateHolder.
        getDictionaryChildrenByID("1529015279171870722")
    }

    // 懒加载状态持有者
    val inflateHolder by lazy { InflateHolder() }
    val errorHolder by lazy { PfDeviceErrorHolder() }

    override var currentDevice: DevicesTypes = DevicesTypes.POSTPARTUMREHABILITATIONINSTRUMENT8

    //热身数据
    private val warmUpTemplate = listOf(
        DataPoint(0.000F, 0.0F),
        DataPoint(5.000F, 0.0F),
        DataPoint(5.500F, 50.0F),
        DataPoint(6.000F, 0.0F),
        DataPoint(11.000F, 0.0F),
        DataPoint(11.500F, 35.0F),
        DataPoint(16.500F, 35.0F),
        DataPoint(17.000F, 0.0F),
        DataPoint(22.000F, 0.0F),
        DataPoint(22.500F, 50.0F),
        DataPoint(23.000F, 0.0F),
        DataPoint(28.000F, 0.0F),
        DataPoint(28.500F, 35.0F),
        DataPoint(33.500F, 35.0F),
        DataPoint(34.000F, 0.0F),
        DataPoint(40.000F, 0.0F)
    )

    private var currentTemplate = warmUpTemplate
    /**
     * Derived from the last point's time, so the warm-up lasts 40 s; setTemplate and
     * checkAndInflate overwrite it.
     */
    private var currentDuration = currentTemplate.last().time.toInt().seconds

    /**
     * Chart upper bound for pressure items; the chart caps EMG items at maxPelvicFloorEmg.
     */
    private val maxPelvicFloorPressure = 150
    /**
     * Used as currentDuration while waiting for the balloon, so the chart progress reaching it
     * ends the wait after 20 s of stopwatch time.
     */
    private val inflateTimeLimit = 20.seconds

    private val maxPelvicFloorEmg = 100

    /**
     * Samples of the current phase only; clearData empties them after the inflation check and
     * after warm-up, so the report holds only formal-assessment data.
     */
    private val pelvicFloorData = mutableListOf<DataPoint>()
    private val abdominalData = mutableListOf<DataPoint>()

    /**
     * Built on first access and then mutated in place before each notification update. The lazy
     * delegate lets it read stopwatch, which is declared below it and would not yet be set if this
     * were a plain initializer. Percent example: 12 s of 40 s gives 12 * 100 / 40 = 30.
     */
    val notificationInfo: PostPartumNotificationInfo by lazy {
        PostPartumNotificationInfo().apply {
            curTime = stopwatch.elapsed().inWholeSeconds
            totalTime = currentDuration.inWholeSeconds
            progress = (curTime * 100 / totalTime).toInt()
            clickFinishTargetActivityClass = this@AssessmentActivity.javaClass
        }
    }

    private val stopwatch = Stopwatch()

    //---------fragment 携带的回调---------
    private val progressControlListener = object : ProgressControlDialog.ProgressControlListener {
        override fun onResume(dialog: ProgressControlDialog) {
            launchCatch {
                dialog.dismiss()
                continueAssess()
            }
        }
        override fun onSkip(dialog: ProgressControlDialog) {
            if (canSkip) {
                isSkipWarmUp = true
                launchCatch { continueAssess() }
            }
            dialog.dismiss()
        }
        override fun onStop(dialog: ProgressControlDialog) {
            // 取消评估
            dialog.dismiss()
            launchCatch { pfDevice?.deflate() }
            finish()
        }
    }
    //---------fragment 携带的回调END---------

    private var inflateStarted = false

    /**
     * Forwards every device error posted on the event bus to errorHolder.
     */
    private val deviceErrorObserver = Observer<DeviceError> { errorHolder.processError(this, it) }

    /**
     * Only a payload equal to true counts as a disconnect; any other value is ignored.
     */
    private val disconnectObserver = Observer<Any> {
        if (it == true) {
            errorHolder.bluetoothDisconnect(this, false)
        }
    }

    // 数据缓存 & 下载
    private val cacheManager by lazy { CacheManager(this) }
    private val downloadUtil by lazy {
        DownloadUtil(RetrofitClient.resourceOkhttp, lifecycleScope)
    }

    override fun getServiceClass(): Class<PostPartumService> {
        return PostPartumService::class.java
    }

    override fun viewModelClass(): Class<PostPartumHomeViewModel> {
        return PostPartumHomeViewModel::class.java
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the display awake for the whole session, because sampling and prompts run while
        // the user is not touching the screen.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Both bus observers were registered with observeForever, which is not tied to the lifecycle,
     * so they must be removed here or they would keep calling this activity after it is gone.
     */
    override fun onDestroy() {
        closeProgressControlDialog()
        val service: PostPartumService? = currentService
        if (service != null) {
            service.setNotificationOnClickListener(null)
            service.stopForegroundNotification()
        }
        LiveEventBus.get("liveevent_key_postpartumn_error", DeviceError::class.java).removeObserver(deviceErrorObserver)
        LiveEventBus.get<Any>("liveevent_key_disconnect_blue").removeObserver(disconnectObserver)
        super.onDestroy()
    }

    /**
     * Returns early when already paused. The stopwatch and collection are stopped asynchronously,
     * and a failure is only logged, so paused stays true either way.
     */
    fun pauseAssess() {
        if (paused) {
            return
        }

        paused = true
        LogCommon.w(TAG, "pauseAssess: enter, stop receive data.")
        lifecycleScope.launch {
            try {
                stopReceiveData()
            } catch (t: Throwable) {
                LogCommon.w(TAG, "pauseAssess: Failed to stop receiving data:" + t.message)
            }
        }
    }

    /**
     * Collection restarts before paused is cleared. Setting waitReceiveData means the stopwatch
     * restarts on the next sample, so the time spent paused is never counted.
     */
    suspend fun continueAssess() {
        LogCommon.d(TAG, "continueAssess: Start receive data.")
        startReceiveData()
        paused = false
        LogCommon.d(TAG, "continueAssess: Processing data...")
        waitReceiveData = true
    }

    fun closeProgressControlDialog() {
        // The dialog is dismissed with state loss allowed, so this also works from onDestroy or
        // after the state has been saved.
        progressControlDialog?.dismissAllowingStateLoss()
        progressControlDialog = null
    }

    /**
     * Removes any existing dialog before adding a new one, so at most one "progress_control"
     * dialog is tracked. The commit allows state loss so the dialog can also be shown from
     * notification clicks while the activity is in the background.
     */
    private fun showProgressControlDialog() {
        if (isDestroyed) {
            return
        }
        closeProgressControlDialog()
        val progressControlDialog = ProgressControlDialog(
            paused,
            false,
            canSkip,
            canSkip,
            progressControlListener
        )
        supportFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .add(progressControlDialog, "progress_control")
            .commitAllowingStateLoss()
        this.progressControlDialog = progressControlDialog
    }

    @Composable
    override fun composeApp() {
    }

    /**
     * Chart setup needs both the bound service and the views: initCustomView runs only if
     * initLayoutView has already assigned biofeedbackChartView.
     */
    override fun bindservered() {
        LogCommon.d(">>>", "--------bindservered() 为空 ")
        if (biofeedbackChartView != null) {
            initCustomView(biofeedbackChartView!!)
        } else {
            LogCommon.d(">>>", "biofeedbackChartView 为空 ")
        }
    }

    /**
     * A notification click with "finish" leads to the same confirmation dialog as the back button
     * instead of closing the screen directly.
     */
    override fun onNewIntent(intent: Intent){
        super.onNewIntent(intent)
        val action = intent.getStringExtra("type_click_notification")
        if (action == "finish") {
            onBackPressed()
        }
    }

    override fun observe() {
        super.observe()

        // On success, data is the new report id: the screen closes and the web report opens with
        // that evaluationId. Any other result offers a retry, which re-sends the request kept in
        // saveAssessmentRequest, or closes the screen.
        mViewModel.saveEvaluationReportLiveData.observe(this) { (success, data) ->
            hideLoading()
            if (success && !data.isNullOrBlank()) {
                toast("保存成功")
                finish()
                val item: AssessmentList? = intent.getSerializableExtra("item") as? AssessmentList
                WebPostPartumActivity.startAssessment(this, Constant.H5Path.getFullPathParams("#/evaluationReport?evaluationId=" + data + "&hideNavigation=1&navigationBarHeight=" + getNavigationHeight()), item)
            } else {
                LogCommon.d(TAG, "assess: Failed to save assessment report: $data")
                secondsTipsCommon(
                    context = this,
                    tips = "是否重新上传数据？",
                    callbackleft = {
                        finish()
                    },
                    callbackright = {
                        saveAssessmentRequest?.let {
                            saveAssessment(it)
                        }
                    }
                )
            }
            
        }

        LiveEventBus.get("liveevent_key_postpartumn_error", DeviceError::class.java).observeForever(deviceErrorObserver)

        //断开设备广播监听
        LiveEventBus.get<Any>("liveevent_key_disconnect_blue").observeForever(disconnectObserver)
    }

    /**
     * Converts the status bar height from px to dp; for example, 72 px at density 3.0 gives 24.
     */
    fun getNavigationHeight():Int{
        return ((StatusBarUtils.getStatusBarHeight())/resources.displayMetrics.density).toInt()
    }

    override fun initLayoutView(container: ViewGroup?) {
        // The root view is placed either inside the base class's container or as the whole content
        // view, depending on userBaseLayout().
        binding=FragmentAssessmentBinding.inflate(layoutInflater)
        biofeedbackChartView=binding?.chartView
        if(userBaseLayout()){
            if (container != null) {
                binding?.root?.let { container.addView(it) }
            }
        }else{
            binding?.root?.let { setContentView(it) }
        }
        setTopviewGone()
        //设置全屏
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // 返回按钮
        binding?.llback?.setOnClickSingle { onBackPressed() }

        // 跳过热身
        binding?.btnSkipWarmUp?.setOnClickSingle {
            // Only sets the flag; the warm-up loop in assess notices it on its next 100 ms poll.
            if (canSkip) isSkipWarmUp = true
        }

        // 音量开关
        binding?.btnVoice?.isSelected = SoundPlayer.isPlayBgm
        binding?.btnVoice?.setOnClickListener {
            // The icon and the shared SoundPlayer flag are flipped together, so the icon always
            // shows the state of that flag.
            binding?.btnVoice?.isSelected = !SoundPlayer.isPlayBgm
            SoundPlayer.isPlayBgm = !SoundPlayer.isPlayBgm
        }

        // 结束
        binding?.btnEndWork?.setOnClickListener { onBackPressed() }

        // 暂停
        binding?.btnPause?.setOnClickListener {
            // Ignored while already paused, so repeated taps do not stack dialogs.
            if (!paused) {
                pauseAssess()
                showProgressControlDialog()
            }
        }

        // Normal controls stay hidden and the skip button stays shown until warm-up ends, when
        // assess swaps them.
        binding?.llNormal?.isVisible = false
        binding?.btnSkipWarmUp?.isVisible = true

        LogCommon.d(">>>", "------------initLayoutView() 为空 ")
    }

    /**
     * Checks deviceInfo, then the device, then the intent item; the first missing one shows an
     * error and stops the setup. Pressure items wait for the inflate button, and all other items
     * start the assessment at once.
     */
    fun initCustomView(chartView:BiofeedbackChartView) {
        val item: AssessmentList? = intent.getSerializableExtra("item") as? AssessmentList
        item?.type
        deviceInfo=currentService?.deviceInfo?.value
        if(deviceInfo==null){
            displayError("设备信息为空,请重新检查连接!")
            return
        }
        val device = currentService?.jumperDevice as PelvicFloorDevice?
        if (device == null) {
            displayError(getString(R.string.fragment_assessment_error_device_not_connected))
            return
        }
        if (item == null) {
            displayError(getString(R.string.fragment_assessment_error_load_report_failed))
            return
        }
        // 初始化图表
        chartView.showAbdominalView(device.emgIsSupported)
        currentItem = item
        pfDevice = device
        lifecycleScope.launch {
            pfDevice!!.batteryStatus.collect {
                LogCommon.d(TAG, "batteryStatus: $it")
            }
        }
        initCollector()
        chartView.setOnChartClicked {
        }
        // The chart scale follows the item's data type; any type other than PRESSURE uses the EMG
        // maximum.
        chartView.dataMaximum = when (currentItem?.dataType) {
            DataType.EMG -> maxPelvicFloorEmg
            DataType.PRESSURE -> maxPelvicFloorPressure
            else -> maxPelvicFloorEmg
        }

        launchCollect {
            if (paused) {
                showProgressControlDialog()
            }
        }

        if (currentItem?.dataType == DataType.PRESSURE) {
            binding?.tvTitle?.text = "压力评估"
            showInflateView(true)
            binding?.inflateView?.let {
                // 膀胱充气时间
                it.tvInflateTime.text =
                    (currentItem?.templates?.last()?.time?.toInt()?:0).seconds.inWholeMinutes.toString()


                //获取充气压力
                val inflatePressureModel = modelMap?.filter { model -> model.name == "全充气" }
                inflateHolder.init(it, inflatePressureModel?.toMutableList())

                binding?.btnStartInflate?.setOnClickListener {
                    // inflateStarted blocks double taps while an inflation runs, and it is reset
                    // on failure so the user can try again.
                    if (inflateStarted) return@setOnClickListener
                    inflateStarted = true
                    launchCatch({ t -> inflateStarted = false; onAssessmentError(t) }, {
                        // The balloon must reach WORKING before assess starts; otherwise
                        // checkAndInflate throws and startAssess is never reached.
                        checkAndInflate(inflateHolder.inflationValue.toFloat())
                        startAssess()
                    })
                }
            }
        } else {
            startAssess()
        }
    }

    // 按生命周期收集设备数据
    private fun initCollector() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    pfDevice!!.balloonState.collect {
                        onBalloonStateChanged(it)
                    }
                }

                launch {
                    pfDevice!!.deviceExceptionEvent.collect {
                        if (it != null) {
                            onDeviceException(it)
                        }
                    }
                }

                // A device without EMG (the LP models) has no emg flow to collect.
                if (pfDevice!!.emgIsSupported) launch {
                    pfDevice!!.emg.collect {
                        if (it != null) {
                            onEmgReceived(it)
                        }
                    }
                }

                launch {
                    pfDevice!!.pressure.collect {
                        if (it != null) {
                            onPressureReceived(it)
                        }
                    }
                }
            }
        }
    }

    // 设备断开连接
    private fun onDisconnect() {
        displayError(getString(R.string.fragment_assessment_error_device_disconnected))
    }

    private suspend fun startReceiveData() {
        switchCollect(true)
    }

    /**
     * Does nothing if the stopwatch is already stopped, so receiveElapsed is added to only once
     * per running segment.
     */
    private fun pauseStopwatch() {
        if (stopwatch.isRunning) {
            val now = System.currentTimeMillis()
            stopwatch.stop()
            receiveElapsed += (now - receiveStartedAt)
        }
    }

    private suspend fun stopReceiveData() {
        pauseStopwatch()
        switchCollect(false)
    }

    /**
     * The first sample after the gate opens starts a new segment. channelA is charted and recorded
     * only for EMG items, while channelB is always recorded as abdominal data, including during
     * pressure items on EMG-capable devices.
     */
    fun onEmgReceived(emg: Emg) {
        if (!stopwatch.isRunning) {
            if (!waitReceiveData) return
            waitReceiveData = false
            stopwatch.start()
            receiveStartedAt = emg.time
            LogCommon.i(TAG, "onEmgReceived: Start receive data.")
        }
        val current = (emg.time - receiveStartedAt + receiveElapsed) / 1000.0F

        if (currentItem?.dataType == DataType.EMG) {
            val pfEmgDp = DataPoint(current, emg.channelA)
            pelvicFloorData += pfEmgDp
            biofeedbackChartView?.addDataPoint(
                pfEmgDp,
                String.format(Locale.US, "盆底肌电值：%.1f µV", emg.channelA)
            )
        }
        val abEmgDp = DataPoint(current, emg.channelB)
        abdominalData += abEmgDp
        biofeedbackChartView?.setAbdominalEmg(emg.channelB)
        onDataReceived()
    }

    /**
     * Uses the same segment timing as onEmgReceived. Every accepted pressure sample goes into
     * pelvicFloorData, whatever the item's data type.
     */
    fun onPressureReceived (pressureValue: PressureValue) {
        if (!stopwatch.isRunning) {
            if (!waitReceiveData) return
            waitReceiveData = false
            LogCommon.i(TAG, "onPressureReceived: Start receive data.")
            stopwatch.start()
            receiveStartedAt = pressureValue.time
        }

        val current = (pressureValue.time - receiveStartedAt + receiveElapsed) / 1000.0F

        val dp = DataPoint(current, pressureValue.pressure)
        pelvicFloorData += dp

        biofeedbackChartView?.addDataPoint(
            dp,
            String.format(Locale.US, "盆底压力值：%.1f mmHg", pressureValue.pressure)
        )

        onDataReceived()
    }

    fun onBalloonStateChanged(balloonState: BalloonState) {
        LogCommon.d(TAG, "onBalloonStateChanged: $balloonState")
    }

    /**
     * Timer that clears the voice prompt label; only the latest one is kept.
     */
    var lastJob: Job? = null

    private fun onDataReceived() {
        // Adds 0.5 s to the stopwatch total before it is matched against the template, so prompts,
        // chart window and preview are all placed slightly ahead of the current time.
        val duration = stopwatch.elapsedTotalSeconds() + 0.5F

        VoiceBiofeedbackUtil.checkAndPlayVoice(currentTemplate, duration, this) { textId, progress ->
            val binding = binding ?: return@checkAndPlayVoice

            binding.tvPlayType.text = textId

            // The callback's progress is truncated to whole seconds (3.7 becomes 3), and the label
            // is cleared after that many seconds. Cancelling the previous timer stops an older
            // prompt from clearing a newer label early.
            var remaining = progress.toInt()
            lastJob?.cancel()
            lastJob = lifecycleScope.launch {
                while (remaining > 0) {
                    delay(1000)
                    remaining--
                }
                binding.tvPlayType.text = ""
            }
        }
        // 更新图表
        biofeedbackChartView?.apply {
            slidingWindow(duration)
            updateChart()
        }
        // 更新预览图
        updatePreviewTemplate(duration)
    }

    private suspend fun playWarmUpDescription() {
        SoundPlayer.play(
            this,
            R.raw.voice_warm_up_description,
            R.string.voice_warm_up_description
        )
    }

    private suspend fun playCustomVoice(item: VoiceItem) {
        SoundPlayer.playItem(this, item.voiceUrl, item.text)
    }

    private fun updatePreviewTemplate(time: Float) {
        val preview = binding?.chartPreview
        // The preview shows the next 20 s block: time 27.3 gives 27 / 20 * 20 + 20 = 40, so the
        // axis runs 40–60, and time 5 gives 20–40. The check below keeps the minimum at 20 or
        // more.
        var startTime = time.toInt() / 20 * 20 + 20
        if (startTime < 20) startTime = 20
        preview?.timeAxisMinimum = startTime
        preview?.timeAxisMaximum = startTime + 20
        preview?.invalidate()
        preview?.isVisible = true
    }

    private fun setPreviewTemplate(template: List<DataPoint>) {
        val dataSeries = Chart.DataLine().apply {
            width = 8.0F
            points.addAll(template)
        }
        binding?.chartPreview?.let {
            it.dataLines.clear()
            it.dataLines.add(dataSeries)
            // Starts at the 20–40 s window that updatePreviewTemplate would pick for the first 20
            // s.
            it.timeAxisMinimum = 20
            it.timeAxisMaximum = 40
            it.timeAxisInterval = 4
            it.invalidate()
        }
    }

    private fun setTemplate(title: String, template: List<DataPoint>) {
        currentTemplate = template
        // The duration is taken from the last point, for example 40.0 s becomes 40000 ms. The
        // template must not be empty, because last() throws NoSuchElementException.
        currentDuration = (template.last().time * 1000).toInt().milliseconds
        binding?.tvTitle?.text = "$title(${(template.last().time.toInt()).seconds.toTimeStringZero()})"

        biofeedbackChartView?.apply {
            clearChart()
            this.template = template
            updateChart()

        }
        // Resetting the stopwatch makes the new template start at zero; receiveElapsed is cleared
        // only by clearData.
        stopwatch.reset()
    }

    fun startAssess() {
        // The launched coroutine's scope is passed to assess, so its loops stop once that scope is
        // cancelled.
        launchCatch({ onAssessmentError(it) }, { assess(this) })
    }

    fun onAssessmentError (t: Throwable) {
        LogCommon.e(TAG, "onAssessmentError: Failed to assess.")
        displayError(getString(R.string.fragment_assessment_error_failed_to_assess) + t.localizedMessage)

    }

    suspend fun checkAndInflate(target: Float) {
        // The chart progress is measured against the 20 s limit during the wait. The stopwatch
        // starts only once a sample passes the gate armed below, so the timeout starts counting
        // from the first sample.
        currentDuration = inflateTimeLimit
        clearData()
        biofeedbackChartView?.apply {
            clearChart()
            setThreshold(target, getString(R.string.fragment_assessment_text_target_value))
        }
        waitReceiveData = true
        LogCommon.d(TAG, "checkAndInflate: Start inflating... target=$target")
        // The balloon is deflated first, so each inflation starts from empty, and the status is
        // then refreshed so balloonState reflects the new command.
        pfDevice!!.deflate()
        pfDevice!!.inflate(target.toInt())
        pfDevice!!.updateBalloonStatus()

        // 等待气囊充放气结束或超时
        while (pfDevice!!.balloonState.value == BalloonState.DEFLATING || pfDevice!!.balloonState.value == BalloonState.INFLATING) {
            if (biofeedbackChartView?.setProgress(
                    stopwatch.elapsed(),
                    currentDuration
                ) == true
            ) break
            delay(100)
        }
        clearData()
        biofeedbackChartView?.clearChart()

        if (pfDevice!!.balloonState.value != BalloonState.WORKING) {
            throw IllegalStateException(getString(R.string.fragment_assessment_error_inflate_failed))
        }
    }

    private suspend fun waitResume() {
        while (paused) {
            delay(100.milliseconds)
        }
    }

    /**
     * Sequence: start collection, warm-up, voice intro, formal phase with timed prompts, stop,
     * deflate, build and upload the report. The pauses are waits on paused, and each phase's
     * timing comes from the chart progress against currentDuration.
     */
    private suspend fun assess(scope: CoroutineScope) {
        LogCommon.d(TAG, "assess: Start task.")
        startReceiveData()
        val isPressure = currentItem?.dataType == DataType.PRESSURE
        // For pressure items, the warm-up is shifted up by the first template value so it sits on
        // the inflated baseline. For example, with 60 the warm-up peaks become 110 and the holds
        // 95, while the preview keeps the unshifted curve.
        val offset = (currentItem?.templates?.first()?.value ?: 0.0F)

        LogCommon.d(TAG, "assess: Play warm up description voice.")
        playWarmUpDescription()

        if (isPressure) {
            LogCommon.d(TAG, "assess: Inflating...")
            setTemplate("热身适应", warmUpTemplate.map { it.copy(value = it.value + offset) })
            setPreviewTemplate(warmUpTemplate.map { it.copy(value = it.value) })
        }
        else {
            setTemplate("热身适应", warmUpTemplate)
            setPreviewTemplate(warmUpTemplate)
        }
        showInflateView(false)
        LogCommon.d(TAG, "assess: Ready.")
        val warmUpCountdown = CountdownDialog()
        supportFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .add(warmUpCountdown, "CountdownDialog")
            .commitAllowingStateLoss()
        warmUpCountdown.startCountdownDismiss()
        LogCommon.d(TAG, "assess: Start ")
        // Skip is enabled only now. The gate is opened after any pause ends, so the warm-up clock
        // starts on the first sample after the countdown.
        isSkipWarmUp = false
        canSkip = true
        waitResume()
        waitReceiveData = true
        startNotification()

        // 热身阶段
        while (scope.isActive && !isSkipWarmUp) {
            if (biofeedbackChartView?.setProgress(stopwatch.elapsed(), currentDuration) == true) {
                break
            }
            delay(100)

            updateNotification()
        }

        binding?.llNormal?.isVisible = true
        binding?.btnSkipWarmUp?.isVisible = false
        LogCommon.d(TAG, "assess: Warm up stopped. clear data.")
        canSkip = false
        // Drops warm-up samples and resets the stopwatch and receiveElapsed, so the formal phase
        // starts at time zero; the notification is forced to 100% for the finished warm-up.
        clearData()
        lastCollectTime = 0
        lastProgress = 0
        lastRunningState = paused
        notificationInfo.progress = 100
        currentService?.updateForegroundNotification(notificationInfo)

        if (isPressure) {
            LogCommon.d(TAG, "assess: Inflating...")
        }
        setTemplate("正式评估", currentItem?.templates ?: emptyList())
        if (isPressure) {
            // The pressure preview is shifted down by the inflation value, so it is drawn relative
            // to the inflated baseline.
            setPreviewTemplate(
                currentItem?.templates?.map { it.copy(value = it.value - inflateHolder.inflationValue) }
                    ?: emptyList()
            )
        } else {
            setPreviewTemplate(currentItem?.templates ?: emptyList())
        }
        val voiceList: MutableList<VoiceItem> = currentItem?.voiceList?.toMutableList() ?: mutableListOf()
        // Items at time 0 are introductions that play in order before the countdown. Removing them
        // afterwards leaves only the timed prompts for the loop.
        for (voiceItem in voiceList) {
            if (voiceItem.time != 0) continue
            LogCommon.d(TAG, "assess: Play voice introduction: \"${voiceItem.text}\"")
            playCustomVoice(voiceItem)
            delay(50)
            LogCommon.d(TAG, "assess: Play voice introduction 播放完成: \"${voiceItem.text}\"")
        }
        voiceList.removeIf { it.time == 0 }
        val assessCountdown = CountdownDialog()
        supportFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .add(assessCountdown, "CountdownDialog")
            .commitAllowingStateLoss()
        assessCountdown.startCountdownDismiss()
        waitResume()
        waitReceiveData = true
        // Wall-clock start and stop times go into the report, separately from the stopwatch-based
        // sample times.
        val assessStartAt = System.currentTimeMillis()

        lastCollectTime = 0
        lastProgress = 0
        lastRunningState = paused
        while (scope.isActive) {
            if (biofeedbackChartView?.setProgress(
                    stopwatch.elapsed(),
                    currentDuration
                ) == true
            ) break
            delay(100)

            // Only the head of the list is checked, so timed prompts fire in list order. The
            // stopwatch is paused for the prompt, and re-arming the gate resumes timing on the
            // next sample, so prompt time is not counted.
            if (voiceList.isNotEmpty() && stopwatch.elapsed().toInt(DurationUnit.SECONDS) >= voiceList[0].time) {
                pauseStopwatch()
                val voiceItem = voiceList.removeAt(0)
                LogCommon.d(TAG, "assess: Pause and play voice introduction: \"${voiceItem.text}\"")
                playCustomVoice(voiceItem)
                waitReceiveData = true
            }

            updateNotification()
        }
        currentService?.stopForegroundNotification()
        val assessStopAt = System.currentTimeMillis()

        // A failure to stop collection is only logged, so the deflate and the report upload still
        // run.
        try {
            LogCommon.d(TAG, "assess: Assess stopped. Data receive Stopping...")
            stopReceiveData()
        } catch (t: Throwable) {
            LogCommon.w(TAG, "assess: Failed to stop data receive.")
        }
        (currentService?.jumperDevice as PelvicFloorDevice?)?.deflate()
        try {
            LogCommon.d(TAG, "assess: Assessment report saving...")
            val templates: List<DataPoint> = currentItem?.templates?.toMutableList() ?: emptyList()
            saveAssessmentRequest = SaveAssessmentRequest(
                beginTime = assessStartAt,
                endTime = assessStopAt,
                duration = (templates.last().time * 1000).toLong(),
                data = Data(
                    template = currentItem?.templates,
                    pelvicFloorData = pelvicFloorData,
                    abdominalData = abdominalData
                ),
                equipmentUserId = deviceInfo?.id,
                inputMode = if (currentItem?.type == 3) "1" else "2",
                type = currentItem?.type,


                )
            // The request is kept in a field so the retry dialog in observe() can send it again.
            saveAssessment(saveAssessmentRequest!!)
        } catch (t: Throwable) {
            LogCommon.e(TAG, "assess: Failed to save assessment report.")
            displayError(getString(R.string.fragment_assessment_error_save_assessment_report_failed))
        }
        LogCommon.d(TAG, "assess: Exited.")
    }

    /**
     * The callback only hides the loading view; navigation and retry are handled by the observer
     * on saveEvaluationReportLiveData in observe().
     */
    fun saveAssessment(saveAssessmentRequest: SaveAssessmentRequest) {
        showLoading(getString(R.string.fragment_assessment_dialog_message_assessment_report_saving))
        mViewModel.saveEvaluationReport(saveAssessmentRequest) { success, msg ->
            hideLoading()
        }

    }

    private fun clearData() {
        LogCommon.d(TAG, "clearData: Enter")
        // Also empties currentTemplate, so voice prompts have nothing to match until setTemplate
        // installs the next template.
        currentTemplate = emptyList()
        stopwatch.reset()
        pelvicFloorData.clear()
        abdominalData.clear()
        receiveElapsed = 0
    }

    override fun onBackPressed() {
        // Pauses first, so no samples are recorded while the dialog is open. Cancel resumes;
        // confirm stops collection, deflates and finishes without saving anything.
        pauseAssess()
        MessageDialog()
            .setTitle("温馨提示")
            .setMessage("评估尚未结束，现在退出将不会保存结果，确认退出吗？")
            .isCancelable(true)
            .setLeftBtn("取消") {
                it.dismiss()
                launchCatch {
                    continueAssess()
                }
            }.setRightBtn("确定") {
                it.dismiss()
                launchCatch {
                    switchCollect(false)
                    pfDevice?.deflate()
                }
                finish()
            }.show(supportFragmentManager, "MessageDialog")
    }

    /**
     * Returns silently when there is no device and throws when the item has no data type. Pressure
     * items toggle only EMG collection, and only on EMG-capable devices, to record the abdominal
     * channel; pressure values are collected in every case.
     */
    suspend fun switchCollect(isEnabled: Boolean) {
        LogCommon.d(">>>>>", "是否打开----- isEnabled:$isEnabled")
        if (pfDevice == null) return
        val device = pfDevice ?: throw IOException("Device not connected.")
        when (currentItem?.dataType) {
            DataType.EMG -> {
                if (isEnabled) {
                    device.startCollectEmg()
                } else {
                    device.stopCollectEmg()
                }
            }

            DataType.PRESSURE -> {
                if (isEnabled) {
                    if (device.emgIsSupported) device.startCollectEmg()
                } else {
                    if (device.emgIsSupported) device.stopCollectEmg()
                }
            }

            null -> throw IllegalStateException("Assessment method is null.")
        }

    }

    // 设备错误
    fun onDeviceException (error: DeviceError) {
    }

    /**
     * Inflation controls and the template preview are mutually exclusive; the skip button shows
     * only together with the preview.
     */
    fun showInflateView(isShow: Boolean) {
        if (isShow) {
            // 显示充气
            binding?.btnSkipWarmUp?.isVisible = false
            binding?.btnStartInflate?.isVisible = true
            binding?.inflateView?.root?.isVisible = true
            binding?.llPreview?.isVisible = false
        } else {
            // 隐藏充气
            binding?.btnSkipWarmUp?.isVisible = true
            binding?.btnStartInflate?.isVisible = false
            binding?.inflateView?.root?.isVisible = false
            binding?.llPreview?.isVisible = true
        }
    }

    /**
     * Registers a listener so the notification can pause or resume the session, then starts the
     * foreground notification. In notificationInfo, state is 1 while running and 2 while paused.
     */
    private fun startNotification() {
        currentService?.let { service ->
            service.setNotificationOnClickListener(object : PostPartumNotificationOnClickListener {
                override fun clickResumeOrPause() {
                    if (paused) {
                        launchCatch { continueAssess() }
                    } else {
                        pauseAssess()
                        showProgressControlDialog()
                    }

                    notificationInfo.apply {
                        curTime = stopwatch.elapsed().inWholeSeconds
                        totalTime = currentDuration.inWholeSeconds
                        progress = (curTime * 100 / totalTime).toInt()
                        state = if (paused) 2 else 1
                    }
                    service.updateForegroundNotification(notificationInfo)
                }
            })
            notificationInfo.apply {
                curTime = stopwatch.elapsed().inWholeSeconds
                totalTime = currentDuration.inWholeSeconds
                progress = (curTime * 100 / totalTime).toInt()
                state = 1
            }
            service.startForegroundNotification(notificationInfo)
        }
    }

    /**
     * Pushes an update only when the paused state changed, or when more than 1000 ms have passed
     * and the whole percent changed. For example, polls every 100 ms through a 40 s phase produce
     * about one update per 2.5% step rather than ten per second.
     */
    private fun updateNotification() {
        val service = this.currentService ?: return

        val currentTime = System.currentTimeMillis()
        val progress = (stopwatch.elapsed().inWholeSeconds * 100 / currentDuration.inWholeSeconds).toInt()
        val paused = this.paused
        if (paused != lastRunningState ||
            ((currentTime - lastCollectTime) > 1000 && lastProgress != progress)) {
            lastCollectTime = currentTime
            lastProgress = progress
            lastRunningState = paused

            notificationInfo.apply {
                curTime = stopwatch.elapsed().inWholeSeconds
                totalTime = currentDuration.inWholeSeconds
                this.progress = progress
                state = if (!lastRunningState) 1 else 2
            }
            service.updateForegroundNotification(notificationInfo)
        }
    }

    companion object {
        private const val TAG = "AssessmentFragment"

        @JvmStatic
        fun start(context: Context?, item: AssessmentList) {

            context?.startActivity(
                Intent(
                    context,
                    AssessmentActivity::class.java
                ).putExtra("item", item as Serializable)
            )
        }
    }

}
