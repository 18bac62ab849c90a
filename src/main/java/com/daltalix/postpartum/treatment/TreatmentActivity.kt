/*
 * Runs one pelvic-floor treatment session on the bound PostPartumService. When the service is
 * bound, bindservered creates a TreatmentManager, loads the plan for the "planId" extra, turns the
 * first stage's programs into TreatmentStep objects and passes them to the manager. Two chained
 * collectors follow the manager's currentTreatment and that core's treatmentState, and each state
 * places a fragment in flFragment. The hosted fragments then call the public set*Layout and
 * preview methods here to configure the shared title, bars and buttons. Device errors and
 * disconnects arrive through LiveEventBus, and the upload result LiveData either clears the local
 * copy and opens the web result page or offers a retry.
 */
package com.daltalix.postpartum.treatment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.compose.runtime.Composable
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.care.feature.postpartum.treatment.biofeedback.BiofeedbackTrainingFragment
import com.daltalix.care.feature.postpartum.treatment.ets.EmgTriggeredStimFragment
import com.daltalix.care.feature.postpartum.treatment.preset.PreCollectMaxStrengthFragment
import com.daltalix.care.feature.postpartum.treatment.preset.PresetStimIntensityFragment
import com.daltalix.common.base.BaseFragment
import com.daltalix.common.dialog.BasicsTipsDialog
import com.daltalix.common.ext.toJsonStr
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.secondsTipsCommon
import com.daltalix.common.utils.toast
import com.daltalix.device.therapy.PelvicFloorDevice
import com.daltalix.device.therapy.exceptions.DeviceError
import com.daltalix.devicelib.base.BaseBleComposeActivity
import com.daltalix.devicelib.device.DevicesTypes
import com.daltalix.postpartum.PfDeviceErrorHolder
import com.daltalix.postpartum.R
import com.daltalix.postpartum.bean.DataPoint
import com.daltalix.postpartum.databinding.ActivityTreatmentFragmentBinding
import com.daltalix.postpartum.home.PostPartumService
import com.daltalix.postpartum.home.bean.PlanDetailPage
import com.daltalix.postpartum.home.web.WebPostPartumActivity
import com.daltalix.postpartum.treatment.TreatmentCore.TreatmentState
import com.daltalix.postpartum.treatment.bean.EtsControlMode
import com.daltalix.postpartum.treatment.bean.EtsTriggerMode
import com.daltalix.postpartum.treatment.bean.SubPlanType
import com.daltalix.postpartum.treatment.bean.TreatmentBiofeedbackPlan
import com.daltalix.postpartum.treatment.bean.TreatmentEtsPlan
import com.daltalix.postpartum.treatment.bean.TreatmentStep
import com.daltalix.postpartum.treatment.bean.TreatmentStimPlan
import com.daltalix.postpartum.treatment.bean.TreatmentSubPlan
import com.daltalix.postpartum.treatment.fragmentitem.BaseTreatmentFragment
import com.daltalix.postpartum.treatment.fragmentitem.BlankTreatmentFragment
import com.daltalix.postpartum.treatment.fragmentitem.electrical.ElectricalStimulationFragment
import com.daltalix.postpartum.treatment.game.GameBiofeedbackTrainingFragment
import com.daltalix.postpartum.treatment.game.bean.TreatmentMultimediaPlan
import com.daltalix.postpartum.utils.getSaveTrainingDao
import com.daltalix.postpartum.utils.hide
import com.daltalix.postpartum.utils.setOnClickSingle
import com.daltalix.postpartum.utils.show
import com.daltalix.postpartum.utils.toByteArray
import com.daltalix.postpartum.widget.Chart

import java.io.File

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The type arguments choose the view model and the service; getServiceClass and viewModelClass
 * return the same two classes to the base activity.
 */
class TreatmentActivity : BaseBleComposeActivity<TreatmentViewModule, PostPartumService>() {

    /**
     * Assigned in initLayoutView; pageSubTitle and all the layout helpers below read it, so
     * calling them before the layout is inflated throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityTreatmentFragmentBinding

    /**
     * Holds the countdown started by setPreTop, so that a new countdown cancels the one still
     * running instead of both writing tvTime.
     */
    var lastJob = null as Job?
    override fun getServiceClass(): Class<PostPartumService> = PostPartumService::class.java

    override fun viewModelClass(): Class<TreatmentViewModule> = TreatmentViewModule::class.java

    /**
     * Each of these collectors is cancelled and relaunched when it is replaced, so at most one
     * collector of currentTreatment and one of the current core's state are active at a time.
     */
    private var treatmentCoreCollector = null as Job?
    private var treatmentStateCollector = null as Job?
    override var currentDevice: DevicesTypes = DevicesTypes.POSTPARTUMREHABILITATIONINSTRUMENT8
    val TAG = "TreatmentActivity"
    /**
     * Reads and writes the same tvTitle that every set*Layout method overwrites, so a value set
     * here lasts only until the next layout call.
     */
    var pageSubTitle: CharSequence
        get() = binding.tvTitle.text
        set(value) {
            binding.tvTitle.text = value
        }

    /**
     * The "== true" comparison turns a missing manager, a missing current treatment or a null flag
     * into false.
     */
    val canSaveData: Boolean
        get() = mViewModel.treatmentManager?.currentTreatment?.value?.canSaveData == true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("qqzzxx", "TreatmentActivity onCreate")
    }

    /**
     * A "finish" value goes through onBackPressed rather than finish(), so a child fragment still
     * gets the chance to consume the back action first.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.getStringExtra("type_click_notification") == "finish") {
            onBackPressed()
        }
    }

    /**
     * Either nests the inflated layout inside the container supplied by the base layout or makes
     * it the whole content view.
     */
    override fun initLayoutView(parent: ViewGroup?) {
        this.binding = ActivityTreatmentFragmentBinding.inflate(layoutInflater)
        if (userBaseLayout()) {
            parent?.addView(binding.root)
        } else {
            setContentView(binding.root)
        }
        setTopviewGone()
        // Keeps the screen on and the window full screen for the whole session.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        binding.llback.setOnClickSingle { onBackPressed() }
    }

    /**
     * Nothing runs if no service is bound. The manager must be assigned before
     * initTreatmentStateListener, because that listener reads currentTreatment only once, when it
     * launches, and stops at once if the manager is still null.
     */
    override fun bindservered() {
        val planId = intent.getStringExtra("planId")
        currentService?.let { service ->
            LogCommon.d(
                ">>>>>",
                "-------执行了----devcie:${service.jumperDevice}"
            )
            mViewModel.treatmentManager = TreatmentManager(service)
            initBatter(service)
            initNavigation()
            initTreatmentStateListener()
            // The error callback matches on message text: the unsupported-device message opens a
            // non-cancelable dialog whose button dismisses it and closes the activity, and any
            // other message is toasted and the activity closes straight away.
            mViewModel.getUserSchemeConfigDetails(
                planId,
                equipmentUserId, {
                    //自定义处理错误操作
                    if (it.contains("此方案不支持该设备")){
                        BasicsTipsDialog().setTitles("温馨提示")
                            .isCancelable(false)
                            .setContents("当前设备暂不支持训练此方案，请选择其他方案。")
                            .setBottomTitles("已知晓")
                            .setConfirm({
                                it.dismiss()
                                finish()
                            }).apply { isCancelable = false }
                            .show(supportFragmentManager,"deviceNoSupportDialog")
                    }else{
                        toast(it)
                        finish()
                    }

                }
                , { page ->
                    if (isDestroyed) return@getUserSchemeConfigDetails
                    if (page != null) {
                        startTreatment(page)
                    } else {
                        toast("配置详情为空,请检查此方案!")
                    }
                })
        }
    }



    @Composable
    override fun composeApp() {
    }




    /**
     * Only the first stage is used. Each program becomes a step with a 1-based index, and its
     * duration goes from minutes to seconds; for example, 15 minutes gives 900 seconds.
     */
    private fun startTreatment(page: PlanDetailPage) {
        LogCommon.d(">>>>>", "-------执行了----startTreatment() TreatmentCore init")
        // getOrNull gives null for a null or empty stage list, and that leads to an empty step
        // list below.
        val stage = page.schemeStageList?.getOrNull(0)
        LogCommon.d(">>>>","--------------  json: " + page.toJsonStr())
        val treatmentSteps = if (stage != null && stage.programList != null) {
            stage.programList.mapIndexed { index, program ->
                if (program != null) {
                    // Each non-null program gives a step that carries the same second count twice,
                    // on the step and on its subPlan.
                    TreatmentStep(
                        setpIndex = index + 1,
                        duration = (program.duration ?: 0) * 60,
                        subPlanCode = program.name ?: "",
                        subPlan = TreatmentSubPlan(//duration的单位是分钟，业务层需要秒
                            name = program.name ?: "",
                            duration = (program.duration ?: 0) * 60,
                            description = program.description ?: "",
                            type = SubPlanType.parse(program.type ?: 1),
                            detail = when (program.type) {
                                1 -> {
                                    // Every numeric field falls back to 0 and the boolean to false
                                    // when the program leaves it null. The nullable numeric values
                                    // are narrowed with toInt().
                                    TreatmentStimPlan(
                                        programNum = program.programNumber ?: 0,
                                        waveformType = program.waveformType ?: 0,
                                        waveformParam1 = program.waveformParam1?.toInt() ?: 0,
                                        waveformParam2 = program.waveformParam2?.toInt() ?: 0,
                                        isVariableFre = program.hasThreshold ?: false,
                                        fre1 = program.frequency1?.toInt() ?: 0,
                                        pulse1 = program.pulseWidth1?.toInt() ?: 0,
                                        fre2 = program.frequency2?.toInt() ?: 0,
                                        pulse2 = program.pulseWidth2?.toInt() ?: 0,
                                        fre3 = program.frequency3?.toInt() ?: 0,
                                        pulse3 = program.pulseWidth3?.toInt() ?: 0,
                                        riseTime = program.riseTime ?: 0f,
                                        rstTime = program.fallTime ?: 0f,
                                        workTime = program.workTime?.toInt() ?: 0,
                                        sleepTime = program.restTime?.toInt() ?: 0,
                                        sleepFre = program.restFrequency?.toInt() ?: 0,
                                        sleepPulse = program.restPulseWidth?.toInt() ?: 0,
                                    )
                                }
                                // The data points are packed with the toByteArray extension, and a
                                // missing list becomes an empty one.
                                2 -> {
                                    TreatmentBiofeedbackPlan(
                                        points = (program.dataPoints
                                            ?: emptyList()).toByteArray()
                                    )
                                }
                                3 -> {
                                    // The trigger and control modes are parsed straight from the
                                    // raw program values, null included. The threshold comes from
                                    // thresholdInitial.
                                    TreatmentEtsPlan(
                                        waveformType = program.waveformType?.toInt() ?: 0,
                                        waveformParam1 = program.waveformParam1?.toInt() ?: 0,
                                        waveformParam2 = program.waveformParam2?.toInt() ?: 0,
                                        workFre = program.workFrequency?.toInt() ?: 0,
                                        workPulse = program.workPulseWidth?.toInt() ?: 0,
                                        riseTime = program.riseTime ?: 0f,
                                        rstTime = program.fallTime ?: 0f,
                                        workTime = program.workTime?.toInt() ?: 0,
                                        sleepTime = program.restTime?.toInt() ?: 0,
                                        triggerMode = EtsTriggerMode.parse(program.triggerMode),
                                        controlMode = EtsControlMode.parse(program.controlMode),
                                        thresholdValue = program.thresholdInitial?.toInt() ?: 0,
                                        triggerTime = program.triggerTime ?: 0,
                                    )
                                }
                                // The game id is chosen from the program's display name; any name
                                // other than the two listed falls back to the fruit game.
                                4 -> {
                                    TreatmentMultimediaPlan(
                                        gameId = when (program.name) {
                                            "饥饿鲨鱼" -> "HungryShark"
                                            "接水果" -> "CatchFruit"
                                            else -> {
                                                "CatchFruit"
                                            }
                                        }
                                    )
                                }
                                else -> {

                                }
                            }
                        )
                    )
                } else {
                    // A null program entry still takes up an index. It becomes a step without a
                    // subPlan, named after the stage, and it uses the stage's duration as stored,
                    // without the minute-to-second conversion above.
                    TreatmentStep(
                        setpIndex = index + 1,
                        duration = stage.duration ?: 0,
                        subPlanCode = stage.stageName ?: ""
                    )
                }
            }
        } else {
            // Without a stage or a program list, the manager still receives the page, but with no
            // steps.
            emptyList()
        }
        LogCommon.d(">>>>","--------------  json: " + treatmentSteps.toJsonStr())
        // The stage index defaults to 1 when there is no stage. The activity and the view model
        // are passed along with the steps.
        mViewModel.treatmentManager?.startTreatment(page,
            stage?.stageIndex ?: 1,
            treatmentSteps,
            this,
            mViewModel)
    }

    /**
     * Created on first use by either bus observer below.
     */
    val errorHolder: PfDeviceErrorHolder by lazy {
        PfDeviceErrorHolder()
    }

    override fun observe() {
        super.observe()
        // Both bus observers are tied to this activity's lifecycle, so events stop reaching them
        // once it is destroyed.
        LiveEventBus.get("liveevent_key_postpartumn_error", DeviceError::class.java)
            .observe(this) { error ->
                errorHolder.processError(this, error)
            }
        LiveEventBus.get<Any>("liveevent_key_disconnect_blue").observe(this) {
            // Only the first fragment in the manager's list is checked. The pre-collection
            // fragment gets the call with false as its second argument, and every other case uses
            // the one-argument form.
            if (supportFragmentManager.fragments.isNotEmpty() && supportFragmentManager.fragments[0] is PreCollectMaxStrengthFragment){
                errorHolder.bluetoothDisconnect(this,false)
            }else{
                errorHolder.bluetoothDisconnect(this)
            }
        }
        // The pair's first value is the success flag. On success, the second value is placed in
        // the result page URL as the record id; on failure, it is an optional message.
        mViewModel.saveUserTrainingRecordData.observe(this){
            val success = it.first
            val msg = it.second
            if(success){
                // After a successful upload, the local copy of that record is removed: its JSON
                // file, if it still exists, and the DAO rows that share its beginTime.
                val pair = mViewModel.saveTrainingRequest;
                if (pair != null){
                    val saveTrainingRequest = pair
                    //删除当前未上传的数据文件
                    val file = File(saveTrainingRequest.jsonListPath)
                    if (file.exists()){
                        file.delete()
                    }
                    getSaveTrainingDao(this).deleteByBeginTime(saveTrainingRequest.beginTime)
                }
                toast("保存成功")
                // Converts the status bar height from pixels to dp for the web page's
                // navigationBarHeight parameter; for example, 72 px at density 3.0 gives 24. The
                // activity finishes once the result page is launched.
                val statusBarHeight = StatusBarUtils.getStatusBarHeight().toFloat()
                val density = resources.displayMetrics.density
                val statusBarDp = (statusBarHeight / density).toInt()
                WebPostPartumActivity.startAssessment(this, Constant.H5Path.getFullPathParams("#/trainingResult?id="+msg+"&hideNavigation=1&navigationBarHeight=$statusBarDp"))
                finish()
            }else{
                //提示弹框
                if(msg!=null){
                    toast(msg);
                }
                // Cancel closes the activity. Confirm resends the same stored request, and nothing
                // is resent if that request is null.
                secondsTipsCommon("","取消","确定",this,"是否重新上传数据？",{
                    finish()
                },{
                    //重新调用上传方法
                    mViewModel.saveTrainingRequest?.let { request ->
                        mViewModel.saveUserTrainingRecord(request)
                    }
                })
            }
        }
    }

    /**
     * Both calls are made on the same current core, setError first and then pauseTreatment. This
     * does nothing when no treatment is active.
     */
    fun pauseTreatment() {
        mViewModel.treatmentManager?.currentTreatment?.value?.setError()
        mViewModel.treatmentManager?.currentTreatment?.value?.pauseTreatment()
    }

    private fun initTreatmentStateListener() {
        treatmentCoreCollector?.cancel()
        // Every core emitted by currentTreatment, null included, is passed to
        // onTreatmentCoreChanged.
        treatmentCoreCollector = lifecycleScope.launch {
            val currentTreatment = mViewModel.treatmentManager?.currentTreatment ?: return@launch
            currentTreatment.collect { core ->
                onTreatmentCoreChanged(core)
            }
        }
    }

    /**
     * 处理当前Treatment的变更
     * @param core 当前Treatment
     */
    private fun onTreatmentCoreChanged(core: TreatmentCore?) {
        // Cancelling first stops a core that has been replaced from driving fragments. A null core
        // leaves no state collector running.
        treatmentStateCollector?.cancel()
        treatmentStateCollector = if (core != null) lifecycleScope.launch {
            core.treatmentState.collect { state ->
                try {
                    onTreatmentStateChanged(core, state)
                } catch (e: Throwable) {
                    LogCommon.e(">>>>>", "onTreatmentStateChanged: Failed to update state.${e.message}")
                    toast("系统内部错误，请稍后重试")
                }
            }
        } else null
    }

    private fun initNavigation() {
        Log.d(TAG, "initNavigation: enter")
    }





    /**
     * Replaces whatever is in flFragment. commitAllowingStateLoss allows the commit after
     * onSaveInstanceState without an exception, at the risk of the change being lost if the state
     * is restored.
     */
    fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(binding.flFragment.id, fragment)
            .commitAllowingStateLoss()
    }

    /**
     * Maps a state to the fragment to show. A null result leaves the current fragment in place,
     * and that also skips the service start below.
     */
    private fun onTreatmentStateChanged(core: TreatmentCore, state: TreatmentState) {
        LogCommon.d(">>>>","onTreatmentStateChanged: state=$state")
        val fragment: Fragment? = when (state) {
            TreatmentState.Stopped -> null
            TreatmentState.PreCollectMaxStrength -> PreCollectMaxStrengthFragment()
            TreatmentState.PresetStimIntensity -> PresetStimIntensityFragment()
            TreatmentState.StepStarting,
            TreatmentState.StepRunning,
                -> {
                core.steps.size
                LogCommon.d(">>>>>","currentStepType:${core.currentStepType}" )
                // Equal page and step indexes mean the page for this step is already shown, so
                // StepRunning, or a repeated StepStarting, does not rebuild it.
                if (core.currentPageIndex == core.currentStepIndex) {
                    null
                } else {
                    // The bars are shown or hidden before the fragment is created. Only the
                    // multimedia step hides them, and every other step type shows them again.
                    when(core.currentStepType){
                        SubPlanType.Stim->{
                            isGameFullScreen(false)
                            ElectricalStimulationFragment()
                        }
                        SubPlanType.Biofeedback->{
                            isGameFullScreen(false)
                            BiofeedbackTrainingFragment()
                        }
                        SubPlanType.EmgTriggerStim->{
                            isGameFullScreen(false)
                            EmgTriggeredStimFragment()
                        }
                        SubPlanType.Multimedia->{
                            isGameFullScreen(true)
                            GameBiofeedbackTrainingFragment()
                        }
                        SubPlanType.Relaxation->{
                            isGameFullScreen(false)
                            BlankTreatmentFragment()
                        }
                        SubPlanType.Unknown, null->{
                            null
                        }
                    }
                }
            }
            TreatmentState.Ending -> {
                LogCommon.d(TAG, "onTreatmentStateChanged: ending...")
                null
            }
            // The record id is read before the manager is cleared. Both branches only log, and the
            // displayed fragment stays as it is.
            TreatmentState.Ended ->{
                val treatmentRecordId = core.userTreatmentRecordId
                mViewModel.treatmentManager?.clear()
                if (treatmentRecordId != null) {
                    LogCommon.i(TAG, "onTreatmentStateChanged: Treatment ended. go to treatment record.")

                } else {
                    LogCommon.e(TAG, "onTreatmentStateChanged: Treatment record not saved.")
                }
                null
            }
        }
        if (fragment != null) {
            showFragment(fragment)
            // The service start is tied to StepStarting together with a newly created fragment, so
            // it happens once per step page change.
            if (state == TreatmentState.StepStarting) {
                LogCommon.i(TAG, "onTreatmentStateChanged: Start treatment service.")
                startTreatmentService()
            }
        }
    }

    /**
     * On API 33 and later, it returns after logging when POST_NOTIFICATIONS has not been granted.
     * In every other case it only logs.
     */
    private fun startTreatmentService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permission = Manifest.permission.POST_NOTIFICATIONS
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                Log.i(TAG, "startTreatmentService: Request POST_NOTIFICATIONS permission.")
                return
            }
        }
        Log.i(TAG, "startTreatmentService: starting...")
    }


    /**
     * The collection runs in lifecycleScope until the activity is destroyed. A null device or a
     * null batteryStatus flow leaves the battery views untouched.
     */
    fun initBatter(postPartumService: PostPartumService) {
        lifecycleScope.launch {
            // The nullable cast lets a null device end the coroutine, while a non-null device of
            // another type makes the cast throw.
            val device = postPartumService.jumperDevice as PelvicFloorDevice? ?: return@launch
            device.batteryStatus?.collect {
                binding.viewBatter.setProgress(it.level)
                binding.tvBattery.text = "${it.level}%"

            }
        }

    }

    /**
     * Full screen hides both the top bar and the bottom bar, and false shows them again.
     */
    public fun isGameFullScreen(isFull:Boolean){
        binding.lltop.isVisible = !isFull
        binding.llBottom.isVisible = !isFull
    }
    ///重置所有view
    public fun resetGone() {
        binding.llPreview.isVisible = false;
        binding.llNormal.isVisible = false;
        binding.llWorkEle.isVisible = false;
        binding.llPreStim.isVisible = false;
        binding.btnStartInflate.isVisible = false;
    }

    /**
     * Counts down from the truncated duration to 0 inclusive, one step per second; for example,
     * 3.7 shows 3, 2, 1, 0 and then clears both texts. A cancelled countdown does not clear its
     * texts.
     */
    public fun setPreTop(title: String, duration: Float) {
        //倒计时
        runOnUiThread {
            binding.llPreview.isVisible = true;
            binding.tvPlayType.text = title;
            var index = duration.toInt();
            lastJob?.cancel();
            lastJob = lifecycleScope.launch {
                while (index >= 0) {
                    runOnUiThread {
                        binding.tvTime.text = "${index}s"
                    }
                    index--;
                    delay(1000)
                }
                runOnUiThread {
                    binding.tvTime.text = ""
                    binding.tvPlayType.text = ""
                }
            }
        }
    }

    /**
     * Moves the chart to a 20-unit window that starts at the next multiple of 20 above the time.
     * For example, 35 gives 35/20*20+20 = 40, so the axis runs from 40 to 60. Any time below 20,
     * negatives included, ends up with a start of 20.
     */
    public fun updatePreviewTemplate(time: Float) {
        binding.chartPreview.let {
            var end = time.toInt() / 20 * 20 + 20;
            if(end<20)
            {
                end = 20;
            }
            it.timeAxisMinimum = end
            it.timeAxisMaximum = end + 20
            it.invalidate()
            it.visibility = View.VISIBLE;
        }
    }

    /**
     * Replaces every existing line with one line of width 8, and resets the window to 20–40 with
     * ticks every 4. Visibility is left unchanged; updatePreviewTemplate makes the chart visible.
     */
    public fun setPreviewTemplate(template: List<DataPoint>) {
        var line = Chart.DataLine();
        line.width = 8.0f
        line.points.addAll(template)
        binding.chartPreview.let {
            it.dataLines.clear()
            it.dataLines.add(line)
            it.timeAxisMinimum = 20
            it.timeAxisMaximum = 40
            it.timeAxisInterval = 4
            it.invalidate()
        }
    }


    /**
     * Each tap launches a new coroutine. Any Exception from the callback becomes a toast, and the
     * finally block hides the loading indicator whether the callback succeeds or fails.
     */
    public fun setInflateTitle(callback: suspend () -> Unit) {
        binding.tvTitle.text = "充气设置"
        resetGone();
        binding.btnStartInflate.let {
            it.isVisible = true;
            it.setOnClickListener {
                showLoading("充气中")
                lifecycleScope.launch {
                    try {
                        callback()
                    } catch (e: Exception) {
                        toast("充气异常")
                    } finally {
                        hideLoading()
                    }
                }
            }
        }
    }

    /**
     * Shows the localized failure text from the string resources followed by the throwable's
     * localized message.
     */
    private fun onAssessmentError(it: Throwable) {
        displayError(getString(R.string.fragment_assessment_error_failed_to_assess) + it.localizedMessage)
    }

    fun setPreMaxStrengthLayout() {
        binding.tvTitle.text = "预采集最大肌力"
        resetGone();
        binding.llPreview.isVisible = true;

    }

    /**
     * Hands the back, start and next buttons to the caller so it can attach its own listeners;
     * setPreStimBtn then decides which of them are visible.
     */
    fun setPreStimIntensityLayout(callback: (btnLast:View,btnStart:View,btnNext:View) -> Unit) {
        binding.tvTitle.text = "预设电流强度"
        resetGone();
        binding.llPreStim.isVisible = true;
        callback(binding.btnLast,
        binding.btnStart,
        binding.btnNext)

    }

    /**
     * The end button uses the single-click helper, while pause uses a plain listener. Each call
     * replaces the listeners set by earlier calls.
     */
    fun setElectricalStimulationLayout(title:String,callbackEnd:()->Unit,callbackPause:()->Unit) {
        binding.tvTitle.text = title;
        resetGone();
        binding.llWorkEle.isVisible = true;
        binding.btnEndWorkEle.setOnClickSingle {
            callbackEnd()
        }
        binding.btnPauseEle.setOnClickListener {
            callbackPause()
        }
    }

    /**
     * Differs from the EMG-triggered layout only in also showing the preview chart section. Both
     * pass the same four views.
     */
    fun setBiofeedbackLayout(title:String,callback: (btnVoice: View, btnEndWork: View, btnPause: View, tvVoice: TextView) -> Unit) {
        binding.tvTitle.text = title;
        resetGone();
        binding.llPreview.isVisible = true;
        binding.llNormal.isVisible = true;
        callback(binding.btnVoice,binding.btnEndWork,binding.btnPause,binding.tvVoice)
    }
    fun setEmgTriggeredStimulationLayout(title:String,callback: (btnVoice: View, btnEndWork: View, btnPause: View, tvVoice: TextView) -> Unit) {
        binding.tvTitle.text = title;
        resetGone();
        binding.llNormal.isVisible = true;
        callback(binding.btnVoice,binding.btnEndWork,binding.btnPause,binding.tvVoice)
    }
    /**
     * For size 3: index 0 shows only next, index 1 shows back and next, and index 2 shows back and
     * start. A size of 1 shows only start.
     */
    fun setPreStimBtn(index: Int, size: Int) {
        if (size == 1) {
            binding.btnStart.show()
            binding.btnLast.hide()
            binding.btnNext.hide()
        } else {
            if (index == 0) {
                binding.btnStart.hide()
                binding.btnLast.hide()
                binding.btnNext.show()
            } else if (index == size-1) {
                binding.btnStart.show()
                binding.btnLast.show()
                binding.btnNext.hide()
            } else {
                binding.btnStart.hide()
                binding.btnLast.show()
                binding.btnNext.show()
            }
        }

    }

    /**
     * Only the child fragments of each top-level fragment are asked. The first BaseFragment that
     * returns true consumes the back press; otherwise the default handling runs.
     */
    override fun onBackPressed() {
        supportFragmentManager.fragments.forEach {
            it.childFragmentManager.fragments.forEach {
                if (it is BaseFragment<*>) {
                    it.onBackPressed().let {
                        if (it) {
                            return
                        }
                    }
                }

            }
        }
        super.onBackPressed()
    }

    /**
     * The foreground notification is stopped while the service reference is still held, before the
     * base class tears down.
     */
    override fun onDestroy() {
        currentService?.stopForegroundNotification()
        super.onDestroy()
        Log.e("qqzzxx", "TreatmentActivity onDestroy")
    }

    /**
     * Launched in lifecycleScope, so the save is cancelled if the activity is destroyed before it
     * finishes.
     */
    fun saveRecord() {
        lifecycleScope.launch {
            mViewModel.treatmentManager?.currentTreatment?.value?.saveRecord()
        }
    }


    /**
     * Calls closeProgressControlDialog on every BaseTreatmentFragment found among the child
     * fragments, not just the first one.
     */
    fun closeProgressControlDialog() {
        supportFragmentManager.fragments.forEach {
            it.childFragmentManager.fragments.forEach {
                if (it is BaseTreatmentFragment<*>) {
                    it.closeProgressControlDialog()
                }
            }
        }
    }
    companion object {
        private const val TAG = "AssessmentFragment"
        @JvmStatic
        fun start(context: Context?, planId: String? = null) {
            val intent = Intent(context, TreatmentActivity::class.java)
                .putExtra("planId", planId)
            context?.startActivity(intent)
        }
    }



}
