/*
 * Shows a web tutorial page for a recovery plan and, from a start button, sends the user into
 * training, treatment or evaluation screens chosen by the recoveryType extra. The plan detail
 * arrives either as an intent extra or from the view model, which fetches it by id and the cached
 * equipment id; either way its tutorialId builds the URL the WebView loads. For type 3 the button
 * sends an inflate command and a main-thread runnable polls pressure every 100 ms until inflation
 * stops, then opens the evaluation screen. Broadcasts update the shared isConnect flag, which
 * every start path checks, and device errors raise blocking dialogs.
 */
package com.daltalix.fhrinstruments.productive.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.aleyn.router.LRouter
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.dialog.BasicsTipsDialog
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.HttpUriUtils
import com.daltalix.common.utils.LogUtil
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.databinding.ActivityProductiveWebBinding
import com.daltalix.fhrinstruments.fetalheart.utils.TimeUtils
import com.daltalix.fhrinstruments.productive.activity.game.GameSelectActivity
import com.daltalix.fhrinstruments.productive.activity.game.GameTrainingActivity
import com.daltalix.fhrinstruments.productive.entity.DeviceInfo
import com.daltalix.fhrinstruments.productive.entity.PlanDetail
import com.daltalix.fhrinstruments.productive.entity.PlanDetailRequest
import com.daltalix.fhrinstruments.productive.entity.StimulationPlan
import com.daltalix.fhrinstruments.productive.manage.CommandManager
import com.daltalix.fhrinstruments.productive.utils.DigitalTrans
import com.daltalix.fhrinstruments.productive.viewmodel.ProductiveHealthViewModel
import kotlin.math.ceil

/**
 * initData reads mTitle, planName and mPlanDetail, so it depends on initView having read the
 * intent extras first; onDestroy stops the pressure poll before the base class tears down.
 */
@Deprecated(message = "废弃")
class ProductiveWebActivity :
    BaseVMActivity<ActivityProductiveWebBinding, ProductiveHealthViewModel>(ActivityProductiveWebBinding::inflate) {
    /**
     *  1：游戏类型
     *  2：充气治疗类型
     *  3：标准评估类型
     */
    private var mRecoveryType = 0
    private var mId: String? = null   // id
    private var mTitle: String? = null // 标题
    private var loadString = false

    private var planName: String? = null

    /**
     * Filled from the planDetail extra or by the view model observer; stays null until one of them
     * supplies it, and configPlan then falls back to the default plan.
     */
    var mPlanDetail: PlanDetail? = null
    /**
     * Defaults to 1 when the extra is missing; only 10001 and 10002 go straight to game training,
     * and any other value goes through GameSelectActivity.
     */
    private var gameType: Int? = null

    private var tutorialId: String? = null
    /**
     * Mirrors the inflating flag from the latest pressure reply, so a second tap on the evaluate
     * button sends no new inflate command while the device reports inflating.
     */
    var inflating: Boolean = false

    override fun viewModelClass(): Class<ProductiveHealthViewModel> {
        return ProductiveHealthViewModel::class.java
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These three actions are the ones receiverUpdate handles.
        registerReceiver("jpd.action.LOG","jpd.action.BLE_SEND","jpd.action.BLE_RECEIVE")
    }

    override fun onDestroy() {
        stopWork()
        super.onDestroy()
    }

    override fun initView() {
        super.initView()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        registerReceiver("jpd.action.LOG","jpd.action.BLE_SEND","jpd.action.BLE_RECEIVE")
        mTitle= intent?.getStringExtra("title")
        mId = intent?.getStringExtra("id")
        // getIntExtra returns 0 when the extra is absent, and 0 matches no branch, so the button
        // keeps its layout text and a tap does nothing past the connection check.
        mRecoveryType = intent?.getIntExtra("recoveryType", 0)!!
        planName=intent?.getStringExtra("planName")
        gameType = intent?.getIntExtra("gameType", 1)
        tutorialId=intent?.getStringExtra("tutorialId")
        // The extra is cast to PlanDetail, so a serializable of another type throws
        // ClassCastException here.
        intent?.getSerializableExtra("planDetail")?.let { mPlanDetail = it as PlanDetail }
        // setWebView is a lambda property initialised at construction, so the JavaScript setting
        // and both clients are in place before any loadUrl call.
        setWebView()
        when (mRecoveryType) {
            1 -> {
                binding.tvStart.text = "去训练"
            }
            2 -> {
                binding.tvStart.text = "去康复"
            }
            3 -> {
                binding.tvStart.text = "去评估"
            }
        }

        binding.tvStart.setOnClickListener {
            if (!isConnect){
                BasicsTipsDialog().setTitles("连接断开").isCancelable(false)
                    .setContents("产后康复仪已与手机断开连接,请重新连接后使用")
                    .setConfirm{
                        it.dismiss()
                        LRouter.build("/productive/main").navigation(this)
                    }.show(supportFragmentManager, "basicsCloseDialog")
                return@setOnClickListener
            }
            when (mRecoveryType) {
                1 -> {
                    // The 300 ms delay is followed by a second isConnect check, because a
                    // disconnect broadcast may arrive in between.
                    binding.webView.postDelayed({
                        if (isConnect){
                            if (gameType==10001||gameType==10002){
                                goGameActivity(gameType,mPlanDetail);
                            }else{
                                val intent = Intent(this@ProductiveWebActivity, GameSelectActivity::class.java)
                                intent.putExtra("intent_data", mPlanDetail)
                                // Without pressureEvaluateVo no game selection is opened; the user
                                // only gets a toast.
                                if (mPlanDetail?.pressureEvaluateVo != null) {
                                    startActivity(intent)
                                } else {
                                    toast("尚未配置相关训练方案参数")
                                }
                            }

                        }
                    }, 300)

                }

                2 -> {
                    // configPlan writes into the shared plan field and returns it, so the intent
                    // carries the values set on this call.
                    val plan = configPlan()
                    LogUtil.i("configPlan--->" + Gson().toJson(plan))
                    val intent = Intent(this, TreatActivity::class.java)
                    intent.putExtra("intent_data", plan)
                    intent.putExtra("id", mPlanDetail?.id)
                    startActivity(intent)
                }

                3 -> {
                    // While inflating is true the tap is ignored; startWork begins the poll that
                    // clears the flag once the device stops inflating.
                    if (!inflating){
                        showLoading("充气中...",false)
                        CommandManager.getInstance().inflate(50.toByte(),(-0x6a).toByte())
                        startWork()
                    }
                }
            }
        }
        // Replaces mPlanDetail with the fetched value and loads its tutorial; a null result or
        // missing tutorialId leaves the page as it is.
        mViewModel.planDetail.observe(this) {
            mPlanDetail = it
            it?.tutorialId?.let { tutorialId -> binding.webView.loadUrl(getUrl(tutorialId)) }
        }

    }

    private fun goGameActivity(gameType:Int?,planDetail: PlanDetail?){
        GameTrainingActivity.start(this, planDetail,gameType,planName)
    }

    companion object {
        @JvmStatic
        fun start(context: Context?, title:String?,id: String?, recoveryType: Int?) {
            val intent = Intent(context, ProductiveWebActivity::class.java)
            intent.putExtra("title", title).putExtra("id", id)
                .putExtra("recoveryType", recoveryType)
            context?.startActivity(intent)
        }

        /**
         * Passing a non-null planDetail lets initData skip the network fetch and load its tutorial
         * at once.
         */
        fun startActivity(context: Context?,title: String?,id: String?,recoveryType: Int?,gameType: Int?,planName:String?,tutorialId:String?,planDetail: PlanDetail?) {
            val intent = Intent(context, ProductiveWebActivity::class.java)
            intent.putExtra("title", title).putExtra("id", id)
                .putExtra("recoveryType", recoveryType).putExtra("gameType",gameType).
                    putExtra("planName",planName).putExtra("tutorialId",tutorialId)
                .putExtra("planDetail", planDetail)
            context?.startActivity(intent)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    var setWebView: () -> Unit = {
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = MyWebView()
        binding.webView.webChromeClient = MyWebViewSec()
    }
    /**
     * Default values returned unchanged when the plan has no motive scheme; being a field, values
     * written by one configPlan call persist into the next.
     */
    var plan: StimulationPlan = StimulationPlan(
        7,
        "急迫失禁",
        30,
        200,
        30,
        200,
        30,
        200,
        30,
        200,
        180,
        10.0,
        10.0,
        30,
        30
    );
    /**
     * Multiplies the step duration before it is rounded up to a whole multiple of 60.
     */
    var loopNum = 1

    /**
     * Copies the first motive scheme into plan: device program id, name, work and rest pulses,
     * ramp times, and the total duration.
     */
    private fun configPlan(): StimulationPlan {
        if (mPlanDetail?.motiveSchemeVo != null) {
            val motiveSchemeVo = mPlanDetail!!.motiveSchemeVo
            if (motiveSchemeVo!!.size > 0) {
                val next = motiveSchemeVo[0]
                // 治疗配置
                if (mPlanDetail?.deviceProgramId != null) {
                    val deviceProgramId =
                        mPlanDetail?.deviceProgramId
                    if (deviceProgramId != null) {
                        plan.deviceProgramId = deviceProgramId.toInt()
                    }
                }
                plan.name = mPlanDetail?.name.toString()
                val work = next.work
                // With fewer than three work steps the three frequency and pulse pairs and
                // workTime keep their earlier values; each value is cast to Int, which throws if
                // it is not one.
                if (work.size >= 3) {
                    plan.fre1 = work[0].frequency as Int
                    plan.pulse1 = (work[0].pulseWidth as Int)
                    plan.fre2 = (work[1].frequency as Int)
                    plan.pulse2 = (work[1].pulseWidth as Int)
                    plan.fre3 = (work[2].frequency as Int)
                    plan.pulse3 = (work[2].pulseWidth as Int)
                    plan.workTime = work[0].duration
                }
                plan.sleepFre = (next.rest.frequency)
                plan.sleepPulse = (next.rest.pulseWidth)
                // Example: a parsed value of 150 with loopNum 1 gives ceil(2.5) = 3, so duration
                // becomes 180. A null from stringToTime throws here.
                val d = ceil(TimeUtils.stringToTime(next.duration)!!
                    .toInt() * loopNum / 60.0).toInt()
                plan.duration = d * 60
                plan.riseTime = next.rise.duration
                plan.dropTime = next.drop.duration
                plan.sleepTime = next.rest.duration
            }
        }
        return plan
    }
    var isRunning = false
    /**
     * Bound to the main looper, so the runnable and the UI changes it makes run on the main
     * thread.
     */
    var handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Posts the runnable at once; it keeps rescheduling itself until stopWork clears isRunning.
     */
    private  fun startWork(){
        isRunning = true
        handler.post(runnable)
    }
    /**
     * Clearing the flag and removing pending posts stops the poll, which onDestroy needs so that
     * no run fires after the screen is gone.
     */
    private fun stopWork(){
        isRunning=false
        handler.removeCallbacks(runnable)
    }
    /**
     * Each run asks the device for pressure; the reply updates inflating and, once inflation is
     * over, opens the next screen for the current recovery type.
     */
    var runnable: Runnable = object : Runnable {
        override fun run() {
            if (isRunning){
                CommandManager.getInstance()
                    .getPressure { it ->
                        LogUtil.i("充气状态"+Gson().toJson(it))
                        inflating=it.inflating
                        // When inflation has stopped the loading dialog goes; a positive pressure
                        // value then schedules the next screen 300 ms later.
                        if (!it.inflating) {
                            hideLoading()
                            when(mRecoveryType){
                                1->{// 去训练
                                    if (it.value>0){
                                        binding.webView.postDelayed({
                                            if (isConnect){
                                                stopWork()
                                                isRunning=false
                                                val it = Intent(this@ProductiveWebActivity, GameTrainingActivity::class.java)
                                                it.putExtra("intent_data", mPlanDetail)
                                                startActivity(it)
                                            }
                                        }, 300)
                                    }
                                }
                                3->{// 标准评估
                                    if (it.value>0){
                                        binding.webView.postDelayed({
                                            // Polls keep arriving every 100 ms, so several delayed
                                            // launches can be queued; the isRunning check lets
                                            // only the first one after stopWork start the
                                            // evaluation screen.
                                            if (isConnect && isRunning){
                                                stopWork()
                                                isRunning=false
                                                val it = Intent(this@ProductiveWebActivity, StandardEvaluationActivity::class.java)
                                                it.putExtra("intent_data", mPlanDetail)
                                                startActivity(it)
                                            }
                                        }, 300)
                                    }
                                }
                            }
                        }
                    }
                // Rescheduled whether or not the pressure reply has come back yet.
                handler.postDelayed(this, 100)
            }
        }
    }


    override fun initData() {
        //获取本地缓存的设备信息;打开本地缓存信息;
        setTopTitle(mTitle)
        planName?.let {
            setTopTitle(it)
        }

        // Reads the device info cached under device_info; if none is cached, equipmentId in the
        // request is null.
        val deviceInfo = MMKVTools.decodeParcelable(
            "device_info",
            DeviceInfo::class.java
        )
        if (mPlanDetail == null) {
            val request = PlanDetailRequest()
            request.equipmentId = deviceInfo?.equipmentId
            request.id = mId
            mViewModel.getPlanDetail(request)
        } else {
            mPlanDetail?.tutorialId?.let { binding.webView.loadUrl(getUrl(it)) }
        }
        // A success event from any of the three follow-up flows closes this screen as well.
        LiveEventBus.get<Any>("action.save.standard_evaluation_success")
            .observe(this) { finish() }
        LiveEventBus.get<Any>("action.save.training_success")
            .observe(this) { finish() }
        LiveEventBus.get<Any>("action.save.treat_success")
            .observe(this) { finish() }
    }

    /**
     * Builds the tutorial URL from the hash route, adding the tutorial id, the API host and the
     * bearer token as query parameters.
     */
    private fun getUrl(mTutorialId:String):String{
        val path = HttpUriUtils.parse(Constant.getFullPath("#/infoDetails"))
        path.putQuery("id", mTutorialId)
        path.putQuery("url", BaseApplication.getInstance().netHost)
        path.putQuery("token", "Bearer " + AccountHelper.token)
        return path.urlString
    }

    /**
     * Back first steps through the web history and finishes only when none is left; other keys
     * return false so they are handled elsewhere.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
                return true
            } else {
                finish()
                return true
            }
        }
        return false
    }

    private inner class MyWebView : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
        }
    }

    private inner class MyWebViewSec : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            if (newProgress == 100) {
                binding.myProgressbar.visibility = View.GONE //加载完网页进度条消失
            } else {
                // Shows the progress bar again when a new load starts after an earlier one
                // finished.
                if (binding.myProgressbar.visibility == View.GONE) { //开始加载网页时显示进度条
                    binding.myProgressbar.visibility = View.VISIBLE
                }
                binding.myProgressbar.progress = newProgress //设置进度值
            }
            super.onProgressChanged(view, newProgress)
        }
    }

    /**
     * Starts true and is only ever set to false here, by the disconnect and device-off cases
     * below.
     */
    var isConnect = true
    /**
     * A log broadcast with code 2 marks the link as down; a BLE receive broadcast with function
     * code 24 carries a device error code in its bytes.
     */
    override fun receiverUpdate(intent: Intent?) {
        super.receiverUpdate(intent)
        if (intent?.action == "jpd.action.LOG") {
            when (intent.getIntExtra("jpd.action.LOG", -1)) {
                2 -> {
                    isConnect = false
                    BasicsTipsDialog().setTitles("连接断开").isCancelable(false)
                        .setContents("产后康复仪已与手机断开连接,请重新连接后使用")
                        .setConfirm{
                            it.dismiss()
                            LRouter.build("/productive/main").navigation(this)
                        }.show(supportFragmentManager, "basicsCloseDialog")
                }
            }
        }
        if (intent?.action == "jpd.action.BLE_RECEIVE") {
            val byteArrayExtra = intent?.getByteArrayExtra("jpd.action.BLE_RECEIVE")
            // A missing function_code reads as 1, which matches no branch.
            when (intent?.getIntExtra("function_code", 1)) {
                24 -> {
                    val data = DigitalTrans.byte2HexStr(byteArrayExtra)
                    // The hex text is parsed as a base-16 Int, as ParseCODE_18 reads it.
                    val error: Int = data.toInt(16)
                    LogUtil.i("异常--》$error")
                    // Code 6 shows a leak warning and keeps the screen open; codes not listed here
                    // are only logged.
                    when (error) {
                        //异常  表头没有插紧
                        6 -> {
                            BasicsTipsDialog().setTitles("漏气").isCancelable(false)
                                .setContents("探头漏气了,请检查是否插紧")
                                .setConfirm{
                                    it.dismiss()
                                }.show(supportFragmentManager, "basicsCloseDialog")
                        }
                        // Error 0x10 closes this screen before routing to the main page.
                        0x10 -> {
                            LogUtil.i("连接断开")
                            isConnect = false
                            BasicsTipsDialog().setTitles("设备关机").isCancelable(false)
                                .setContents("产后康复仪已与手机断开连接,请重新连接后使用")
                                .setConfirm{
                                    it.dismiss()
                                    // Calls finish before navigating, so the main page opens
                                    // without this screen below it.
                                    finish()
                                    LRouter.build("/productive/main").navigation(this)
                                }.show(supportFragmentManager, "basicsCloseDialog")
                        }
                    }
                }
            }
        }
    }
}
