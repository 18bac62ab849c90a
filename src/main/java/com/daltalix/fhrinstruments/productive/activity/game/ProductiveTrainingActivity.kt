/*
 * Runs a game driven by pressure from a connected inflatable device: the plan's line points become
 * a guide curve of 10 points per second, cut into chart screens for a warm-up part and loopNum
 * repeats of the training part. runnable asks CommandManager for pressure every 100 ms and feeds
 * each reading to pressureValueAll, the game and updateUI, which reveals the guide, switches
 * screens, fires voice cues and sets abilityValueMax after warm-up. Pause and resume share
 * deviceState, isRunning and stopNanos. Device errors, the stop dialog and a full sample count
 * call upload, and the save result, read with TIPSTYPE, closes the screen.
 */
package com.daltalix.fhrinstruments.productive.activity.game

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.PointF
import android.media.MediaPlayer
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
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
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.dialog.BasicsTipsDialog
import com.daltalix.common.dialog.HorizontalScreenMessageDialog
import com.daltalix.common.utils.LogUtil
import com.daltalix.common.utils.PermissionsUtils
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.GameMainBinding
import com.daltalix.fhrinstruments.productive.activity.game.base.KegelGameBase
import com.daltalix.fhrinstruments.productive.activity.game.util.Calculation
import com.daltalix.fhrinstruments.productive.activity.game.util.Common
import com.daltalix.fhrinstruments.productive.activity.game.util.CountDownTimerCallBack
import com.daltalix.fhrinstruments.productive.adapter.InflatableValueAdapter
import com.daltalix.fhrinstruments.productive.entity.DataPoint
import com.daltalix.fhrinstruments.productive.entity.DeviceInfo
import com.daltalix.fhrinstruments.productive.entity.LinePoint
import com.daltalix.fhrinstruments.productive.entity.PlanDetail
import com.daltalix.fhrinstruments.productive.entity.PlayPoints
import com.daltalix.fhrinstruments.productive.entity.StimulateData
import com.daltalix.fhrinstruments.productive.entity.StimulateMonitorBean
import com.daltalix.fhrinstruments.productive.manage.CommandManager
import com.daltalix.fhrinstruments.productive.manage.CommandQueueManager
import com.daltalix.fhrinstruments.productive.manage.FatigueMonitorSystem
import com.daltalix.fhrinstruments.productive.manage.ProtocolManager
import com.daltalix.fhrinstruments.productive.utils.DigitalTrans
import com.daltalix.fhrinstruments.productive.utils.ProductiveTools
import com.daltalix.fhrinstruments.productive.viewmodel.ProductiveHealthViewModel
import java.io.IOException
import kotlin.math.ceil

/**
 * 产后康复游戏训练主界面
 */
@Deprecated("废弃")
class ProductiveTrainingActivity : BaseVMActivity<GameMainBinding, ProductiveHealthViewModel>(GameMainBinding::inflate),
    OnItemClickListener, CountDownTimerCallBack {
    /**
     * Stays false until playTrainingInstructions runs on the first pressure callback; until then
     * readings are not recorded and updateUI is not called.
     */
    var playCompletion = false;
    private val TAG = "ProductiveTrainingActivity"
    /**
     * Samples of the screen now on the chart, drawn by aaSeriesElementPressure; cleared whenever
     * updateUI moves to the next screen.
     */
    val pressureValueTemp = ArrayList<Int>()
    /**
     * Guide values revealed so far on the current screen, one per sample, so its length tracks
     * progress through currentScreenMagnitudeValueList.
     */
    private val valueLeadLine = ArrayList<Float>()
    /**
     * Every recorded sample of the session at 10 per second: raw pressure capped at 150 during
     * warm-up, percent of abilityValueMax afterwards. Its size is the session clock, compared with
     * totalPressureValueAll and used to time voice cues and to slice the upload.
     */
    val pressureValueAll = ArrayList<Int>()
    val allValueNeedToUpload = ArrayList<Int>()
    /**
     * Snapshot of pressureValueAll taken when the last warm-up screen finishes.
     */
    private val warmUpValueAll  = ArrayList<Int>()
    /**
     * Guide values of the screen being played; filled by configureChart, and rescaled to percent
     * for training screens.
     */
    var currentScreenMagnitudeValueList = ArrayList<Float>()
    var nextScreenMagnitudeValueList = ArrayList<Float>()
    /**
     * X-axis labels of the current screen, one per slot in 0..200, formatted as mm:ss.
     */
    val timeList = ArrayList<String>()
    /**
     * Whole guide curve at 10 points per second; element 0 is the inflation value and each line
     * point adds (end - begin) * 10 points.
     */
    private val upTemplateLine = ArrayList<Float>()// 画出来的数据
    /**
     * Warm-up screens followed by training screens; adjacent screens share one boundary point, so
     * offsets are summed as size - 1 per earlier screen.
     */
    var screenListDataAll = ArrayList<List<Float>>()
    var screenListDataTraining = ArrayList<List<Float>>()
    var screenListDataWarmUp = ArrayList<List<Float>>()
    private var animation: Animation? = null
    private val inflatableValueAdapter by lazy { InflatableValueAdapter().apply { setOnItemClickListener(this@ProductiveTrainingActivity) } }
    /**
     * One of these codes is appended to stringBufferLine per line point; configLineState searches
     * that string for shape patterns.
     */
    var horizontalLine = "0"//水平
    var upwardLine = "1"//往上
    var dropLine = "2"//往下
    var stringBufferLine = StringBuffer()//横线状态集合
    /**
     * Voice cue points found by configLineState, checked against the sample count in
     * playVoiceByTime and used by calculationMax.
     */
    var lineStatus = ArrayList<PlayPoints>()
    /**
     * Index into screenListDataAll of the screen being played; it also equals the number of shared
     * boundary points passed so far.
     */
    var currentScreen = 0
    var isVoiceOn = true// 声音控制
    /**
     * Position in currentScreenMagnitudeValueList of the next guide point to reveal; reset to 0 on
     * each new screen.
     */
    var index = 0
    private lateinit var game: KegelGameBase
    /**
     * Seconds in one training loop, set in initView from the plan's total duration minus warm-up,
     * divided by the plan's loopNum.
     */
    var singleTime = 0//一个循环时间秒
    private var settingTime = 0//设置的时间分钟
    /**
     * Baseline pressure: subtracted from readings, used as the guide curve's start value and as
     * the target when refilling after a leak.
     */
    var inflationValue = 50 //第一次充气值
    var pressureMax = ArrayList<Int>()//每个静息期的最大值
    /**
     * Clamped to 10..100 at the end of warm-up from calculationMax; divides readings into percent
     * and scales training screens.
     */
    var abilityValueMax = 10//静息期最大值(mmHg) 用于图表范围设置
    var isConnect = true//是否连接设备
    /**
     * Read by the save-result observer to pick which closing dialog to show.
     */
    var TIPSTYPE = -1 //-1 0--设备关机 1--连接断开 3--漏气 4--压力超过极限 5--游戏未操作
    private var startNanos = 0L//开始时间
    private var timerTimeOut: CountDownTimer? = null

    /**
     * ViewModel的类型
     */
    override fun viewModelClass(): Class<ProductiveHealthViewModel> {
        return ProductiveHealthViewModel::class.java
    }

    var isFinish = false
    var isComplete = false;
    var isWarmUpComplete = false;
    /**
     * Shared area fill for every series, fading from the line colour at the top to nearly white at
     * the bottom.
     */
    private val linearGradientColor = AAGradientColor.linearGradient(
        AALinearGradientDirection.ToBottom, "#FF7496", "#FFF8FA"
    )
    /**
     * Grey guide curve of the current screen, set in configureChart.
     */
    private val aaSeriesElementStandard = AASeriesElement()
        .name("")
        .type(AAChartType.Line)
        .fillColor(linearGradientColor)
        .color("#CDCDCD") //标准线条颜色
    private val aaSeriesElementPressure = AASeriesElement()
        .name("")
        .type(AAChartType.Spline)
        .fillColor(linearGradientColor)
        .color("#FF406F") //实际线条颜色
        .data(pressureValueTemp.toTypedArray())
    /**
     * Guide line revealed point by point in updateUI; configureChart sets its colour transparent.
     */
    private val aaSeriesElementRealTime = AASeriesElement()
        .name("")
        .type(AAChartType.Line)
        .fillColor(linearGradientColor)
        .color("#FF406F")
        .data(valueLeadLine.toTypedArray())
    /**
     * Transparent series of 201 zeros, keeping the area fills anchored at zero across the full
     * screen width.
     */
    private val aaSeriesElementFillLine = AASeriesElement()
        .name("")
        .type(AAChartType.Line)
        .fillColor(linearGradientColor)
        .color("#00000000")
    private val aaSeriesPreview = AASeriesElement()
        .name("")
        .type(AAChartType.Spline)
        .fillColor(linearGradientColor)
        .color("#FF406F")
    /**
     * Pause bookkeeping: onGamePause records newPauseTime and onGameResume adds the paused span to
     * stopNanos, so game time excludes pauses.
     */
    private var newPauseTime = 0L    // 暂停点时刻
    private var newStartTime = 0L       // 启动时刻
    private var stopNanos = 0f            // 暂停总时长
    /**
     * Only used to hide the score badge one second after it appears.
     */
    var mHandler: Handler = Handler()
    /**
     * The runnable re-posts itself every 100 ms even while isRunning is false, so only stopWork's
     * removeCallbacks ends the loop; isRunning false merely skips the reading.
     */
    private fun startWork() {
        handler.post(runnable)
        isRunning = true
    }

    /**
     * Set before upload on the error and stop paths so that later events in the same session do
     * not upload again.
     */
    var isUpload = false//是否上传了

    private fun stopWork() {
        isRunning = false
        handler.removeCallbacks(runnable)
    }

    /**
     * Called on each non-inflating reading; if ProductiveTools reports a leak it pauses with the
     * timeout timer, shows a blocking loading view and queues command 25 with the inflation value
     * and 150 as parameter bytes. The reply with function code 0x19 starts runnableQueue, which
     * resumes once pressure is back.
     */
    fun checkAirLeak(inflationValue: Int, value: Int, time: Int, percent: Int) {
        //检测到漏气
        if (ProductiveTools.checkAirLeak(inflationValue, value, time, percent)) {
            toast("漏气")
            onGamePause(true)
            //补气
            showLoading("充气中...", false)
            val cmd = ProtocolManager.getCommandWithParameters(
                25,
                byteArrayOf(inflationValue.toByte(), 150.toByte())
            )
            CommandQueueManager.getInstance().addTask(cmd)
        }
    }

    /**
     * 刷新疲劳检测系统的基础类
     */
    fun refreshFatigueMonitorSystem(value: Int) {
        // Fed only in training, with the absolute pressure plus current screen, inflation value
        // and ability maximum as the zone context.
        FatigueMonitorSystem.findZone(
            Math.abs(value),
            currentScreen,
            inflationValue,
            abilityValueMax
        )
    }

    /**
     * Main-looper handler that carries both the 100 ms polling runnable and the 200 ms refill
     * check runnableQueue; onDestroy clears both.
     */
    var handler = Handler(Looper.getMainLooper())

    @SuppressLint("SetTextI18n")
    private fun updateSeekBar(progress: Int) {
        var lastScreenSum = 0
        for (i2 in 0 until currentScreen) {
            lastScreenSum += screenListDataAll[i2].size - 1
        }
        // Skips the update if the earlier screens already account for more points than the guide
        // curve holds.
        if (lastScreenSum <= upTemplateLine.size) {
            var realSecond =( progress + lastScreenSum)*100/1000
            if(realSecond>=warmUpTime){
                var realSecond =( progress + lastScreenSum) *100/ 1000
                val remain =(loopNum * singleTime)-(realSecond-warmUpTime)
                val newMinute = remain/60
                val newSecond = remain%60
                binding.gameTime.text = String.format("%02d:%02d", newMinute, newSecond)
            }else{
                var realSecond =( progress + lastScreenSum) *100/ 1000
                val remain =warmUpTime-realSecond
                val newMinute = remain/60
                val newSecond = remain% 60
                binding.gameTime.text = String.format("%02d:%02d", newMinute, newSecond)
            }
        }
    }

    /**
     * Runs once per recorded sample from the pressure callback: ends the session when the sample
     * count equals totalPressureValueAll, otherwise reveals one guide point, moves to the next
     * screen when the lead line is full, advances the game and checks voice cues.
     */
    fun updateUI() {
        val currentScreenSize = currentScreenMagnitudeValueList.size//当前屏数据大小
        val lineDataSize = valueLeadLine.size//当前正在绘制的线大小
        val screenSize = currentScreenMagnitudeValueList.size
        updateSeekBar(index)

        // Completion needs the count to equal the total exactly; totalPressureValueAll counts each
        // shared boundary point twice, like pressureValueAll does across screens.
        if (pressureValueAll.size == totalPressureValueAll) {
            isComplete = true
            upload("action.save.training_success")
        } else {
            if (currentScreenMagnitudeValueList.size > index) {
                valueLeadLine.add(currentScreenMagnitudeValueList[index++])
                aaSeriesElementRealTime.data(valueLeadLine.toTypedArray())
            } else {
                // Once index has passed the screen's end the last guide value is repeated, so the
                // lead line still grows by one per sample until it matches the screen length.
                valueLeadLine.add(currentScreenMagnitudeValueList[currentScreenMagnitudeValueList.lastIndex])
                aaSeriesElementRealTime.data(valueLeadLine.toTypedArray())
            }
            aaSeriesElementPressure.data(pressureValueTemp.toTypedArray())

            // The lead line has reached the screen length, so both per-screen buffers reset before
            // the next screen is drawn.
            if (currentScreenMagnitudeValueList.size == valueLeadLine.size) {
                index = 0
                pressureValueTemp.clear()
                valueLeadLine.clear()
                // Finishing the last warm-up screen switches the game to scoring and turns the
                // warm-up samples into the ability maximum.
                if (currentScreen == screenListDataWarmUp.size - 1) {//如果本屏为热身最后一屏
                    toast("热身结束，正式开始游戏")
                    warmUpValueAll.clear()
                    warmUpValueAll.addAll(pressureValueAll)
                    binding.scoreFrame.visibility = View.VISIBLE
                    isWarmUpComplete = true
                    binding.gameStatus.visibility = View.VISIBLE
                    // At this point pressureValueAll holds only raw warm-up samples, which
                    // calculationMax reads. Example of the clamp below: a result of 150 gives 100,
                    // 7 gives 10, 42 stays 42.
                    val calculationAbilityResult = calculationMax()
                    if (calculationAbilityResult != null) {
                        abilityValueMax = if (calculationAbilityResult > 100) {
                            100
                        } else {
                            if (calculationAbilityResult >= 10) {
                                calculationAbilityResult
                            } else {
                                10
                            }
                        }
                        stringBuilder.append("最大能力值" + abilityValueMax).append("\n")
                        Log.e("abilityValueMax", "abilityValueMax" + abilityValueMax)
                    }

                }
                // getCurrentScreen does nothing once the index passes the last screen, so no new
                // chart is built after the final one.
                currentScreen++
                getCurrentScreen(currentScreen)
            }

            if (deviceState == DeviceState.START) {
                // Elapsed game time in seconds: nanos since newStartTime minus the total paused
                // nanos. Example: started 100 s ago with 20 s paused gives 80.
                val totalTime = (SystemClock.elapsedRealtimeNanos() - newStartTime - stopNanos) / 1e9f
                Log.e("totalTime", "totalTime$totalTime")
                // playerValue is 0..1, so the game receives 0..100.
                game.update(totalTime, playerValue * 100, gameVoice, isWarmUpComplete)
                binding.vGame.invalidate()
            }
            playVoiceByTime()
            // The score text is only touched after the first point is scored, leaving its initial
            // text until then.
            if (game.scoreCount > 0) {
                binding.gameScore.text = "${game.scoreCount}"
            }
        }
    }

    /**
     * Moves the score badge to the given point, cancels a pending hide and running animation so
     * repeated scores restart it, then hides it after 1000 ms.
     */
    private fun showIncreaseScore(x: Float, y: Float) {
        binding.increaseScore.x = x
        binding.increaseScore.y = y
        mHandler?.removeCallbacks(increaseRunnable)
        animation?.cancel()
        binding.increaseScore?.visibility = View.VISIBLE
        binding.increaseScore?.startAnimation(animation)
        mHandler?.postDelayed(increaseRunnable, 1000)
    }

    /**
     * Logs drawing progress for currentScreenDrawLeadRunnable and, while within warm-up, reveals
     * the guide point at the last sample index; past warm-up the lead line is emptied.
     */
    fun updateUITest() {
        if (pressureValueTemp.size > 0) {
            val lastCount = pressureValueTemp.size - 1

            val stringBuffer = StringBuffer("绘制点信息\n")
                .append("第几屏幕：").append(currentScreenDrawLeadRunnable)
                .append("\n要绘制的个数：").append(currentScreenMagnitudeValueList.size)
                .append("\n绘制到了第几个点了：").append(lastCount)
                .append("\n是否绘制完成：").append(lastCount == currentScreenMagnitudeValueList.size)
                .append("总计：").append(pressureValueAll.size)
                .append("\n")
            LogUtil.i(stringBuffer.toString())
            //计算时间轴 
            //算出之前的个数
            var countIndex = 0
            // Here earlier screens are summed at full size, without the size - 1 correction used
            // in updateSeekBar and configureChart.
            for (i2 in 0 until currentScreenDrawLeadRunnable) {
                LogUtil.i("当前屏的点数" + screenListDataAll[i2].size)
                countIndex += screenListDataAll[i2].size
            }
            val realSecond = (countIndex + lastCount) * 100 / 1000
            updateSeekBar(realSecond)
            if (realSecond <= warmUpTime) {
                valueLeadLine.add(currentScreenMagnitudeValueList[lastCount])
                aaSeriesElementRealTime.data(valueLeadLine.toTypedArray())
            } else {
                valueLeadLine.clear()
                aaSeriesElementRealTime.data(valueLeadLine.toTypedArray())
            }

            if (currentScreenMagnitudeValueList.size == lastCount) {
                pressureValueTemp.clear()
                valueLeadLine.clear()
                if (currentScreenDrawLeadRunnable < screenListDataAll.size - 1) {
                    aaSeriesElementRealTime.data(valueLeadLine.toTypedArray())
                }
            }
        }
    }

    /**
     * 根据播放点动态播放语音
     */
    var endPoint = 0
    /**
     * Checks each cue against the session clock in ms; currentScreen is subtracted because every
     * passed screen boundary added one duplicated sample. Example: a cue with timeIndex 12 fires
     * when pressureValueAll.size - currentScreen is 120.
     */
    fun playVoiceByTime() {
        // Samples are 100 ms apart, so count * 100 is elapsed ms, compared with timeIndex seconds
        // * 1000.
        val num = (pressureValueAll.size - currentScreen) * 100
        lineStatus.forEach { point ->
            if (num == point.timeIndex * 1000) {
                LogUtil.i("播放音乐类型:" + point.playType)
                LogUtil.i("播放音乐类型时间:" + point.timeIndex)
                LogUtil.i("播放音乐类型点数:" + pressureValueAll.size)
                val SECONDS = point.timeIndex
                val MINUTES = SECONDS / 60
                val HOURS = MINUTES / 60
                LogUtil.i(
                    "播放音乐类型时间:" + String.format(
                        "%02d:%02d:%02d",
                        HOURS,
                        MINUTES,
                        SECONDS % 60
                    )
                )
                when (point.playType) {
                    0 -> {
                        if (!isFinish) {
                            val thread = Thread {
                            }.start()
                        }
                    }
                    1 -> {
                        if (!isFinish) {
                            val thread = Thread {
                            }.start()
                        }
                    }
                    2 -> {
                        if (!isFinish) {
                            val thread = Thread {
                            }.start()
                        }
                    }
                }
                // Sample count at which the cue's duration runs out, at 10 samples per second.
                endPoint = pressureValueAll.size + point.playDuration * 10
                setPlayTime(point.playType)
            }
        }
        if (endPoint > pressureValueAll.size) {
            val backedTime = endPoint * 100 - pressureValueAll.size * 100
            // Rounds remaining ms up to whole seconds. Example: 1250 ms gives 2.
            val timeSeconds = Math.ceil(backedTime / 1000.0).toInt()
            if (backedTime > 50) {
                String.format("%2d", timeSeconds)
            } else {
                String.format("%2d", 0)
            }
        } else {
            String.format("%2d", 0)
        }
    }

    /**
     * Each tick with isRunning true starts a thread that requests one pressure reading, then
     * re-posts itself for 100 ms later, giving 10 readings per second to match the
     * 10-points-per-second guide curve.
     */
    var runnable: Runnable = object : Runnable {
        override fun run() { // 开启一个子线程，让该任务在后台执行
            if (isRunning) {
                val thread = Thread {
                    //获取压力值
                    CommandManager.getInstance().getPressure { pressureStatus ->
                        playTrainingInstructions(R.raw.training_warm)

                        if(playCompletion){
                            // Normalised player position: pressure above baseline over
                            // maxPressureValue, clamped to 0..1. Example: inflation 50, reading 70
                            // gives 0.2 in warm-up (divisor 100) and 0.5 in training with
                            // abilityValueMax 40.
                            val newValue = pressureStatus.value-inflationValue
                            if (isWarmUpComplete) {
                                maxPressureValue = abilityValueMax.toFloat()
                            }
                            playerValue = newValue / maxPressureValue
                            playerValue = playerValue.coerceIn(0f, 1f)
                            updateUI()

                            if(isWarmUpComplete){//正式开始游戏后记录监测点
                                var value = Math.abs((pressureStatus.value).toInt())
                                // Training sample as percent of ability. Example: reading 70,
                                // inflation 50, ability 40 gives 50. The chart copy is kept within
                                // 1..99 while pressureValueAll gets the value capped only at 100,
                                // so a reading below baseline stores a negative number there.
                                var abilityValue = (value - inflationValue).toFloat()/abilityValueMax*100
                                if(abilityValue>=100f){
                                    abilityValue = 100f
                                }
                                if(abilityValue>99f){
                                    value = 99
                                }else if(abilityValue<1f){
                                    value = 1
                                }else{
                                    value = abilityValue.toInt()
                                }
                                pressureValueTemp.add(value)
                                pressureValueAll.add(abilityValue.toInt())//上传的点的数据
                                refreshFatigueMonitorSystem(Math.abs((pressureStatus.value).toInt()))
                            }else{
                                // Warm-up stores raw pressure capped at 150, matching the 150
                                // y-axis maximum of warm-up screens.
                                var value = Math.abs((pressureStatus.value).toInt())
                                if(value>=150){
                                    value = 150
                                }
                                pressureValueTemp.add(value)
                                pressureValueAll.add(value)
                            }

                        }

                        // Leak detection is skipped while the device reports it is inflating, so
                        // refilling is not counted as a leak.
                        if (!pressureStatus.inflating) {
                            //压力值高于最大阈值 卸气
                            checkAirLeak(inflationValue, pressureStatus.value.toInt() and 0xFF, 5, 80)
                        }
                        val s = pressureStatus.value.toString()
                        val s1 = pressureStatus.inflating
                        val s2 = pressureStatus.errCode
                    }
                }
                thread.start()
            }
            handler.postDelayed(this, 100)
        }
    }


    /**
     * Hides the score badge; scheduled by showIncreaseScore.
     */
    var increaseRunnable: Runnable = Runnable {
        binding.increaseScore?.visibility = View.GONE
    }

    /**
     * Collects the text of the ability calculation: count, sum of peaks, average and final
     * maximum.
     */
    val stringBuilder = StringBuffer()


    /**
     * Cancels and drops the pause timeout timer so it cannot end the session later.
     */
    fun timerStop() {
        timerTimeOut?.cancel()
        timerTimeOut = null
    }

    /**
     * Deflates the device, stops polling, cancels the timeout and pauses without starting a new
     * timer; clearing the handler also drops a pending runnableQueue.
     */
    override fun onDestroy() {
        super.onDestroy()
        CommandManager.getInstance().deflate(10.toByte())
        stopWork()
        timerStop()
        onGamePause(false)
        handler.removeCallbacksAndMessages(null)
    }


    /**
     * 初始化数据
     */
    override fun initData() {
        // The status button toggles between pause and resume; in IDLE, before the first reading,
        // and STOP it does nothing.
        binding.gameStatus.setOnClickListener {
            when (deviceState) {
                DeviceState.START -> {
                    onGamePause()
                }
                DeviceState.PAUSE -> {
                    onGameResume()
                }
                else -> {

                }
            }
        }

    }

    /**
     * 将List按每份指定的长度平均分配
     * @param source  原集合
     * @param splitItemNum  每个子集合的长度
     */
    private fun <T> averageAssignFixLength(source: List<T>?, splitItemNum: Int): List<List<T>> {
        // Returns an ArrayList, which configAllUpTemplateLine relies on when casting the result.
        // Non-last chunks take splitItemNum + 1 elements, so each shares its last element with the
        // next chunk's first. Example: 450 items in 200s gives index ranges 0..200, 200..400 and
        // 400..449, sizes 201, 201 and 50. Empty input or a non-positive size gives an empty list.
        val result: MutableList<List<T>> = ArrayList()
        if (source.isNullOrEmpty() || splitItemNum <= 0) return result
        if (source.size <= splitItemNum) {
            // 源集合长度不超过每份长度时，直接放入结果中, 并返回
            result.add(source)
            return result
        } else {
            // 可以分成的份数（工具类的目标集合）
            val sub = if (source.size % splitItemNum == 0) {
                source.size / splitItemNum
            } else {
                source.size / splitItemNum + 1
            }

            for (i in 0 until sub) run {
                result.add(
                    if (i < sub - 1) {
                        // subList returns views of source, not copies.
                        source.subList(i * splitItemNum, (i + 1) * splitItemNum + 1)
                    } else {
                        source.subList(i * splitItemNum, source.size)
                    }
                )
            }
            return result
        }
    }


    //热身的图表数据
    private fun warmUpChartData(): List<List<Float>> {
        // Warm-up covers points 0..warmUpTime * 10 inclusive: the start point plus 10 per second,
        // so upTemplateLine must hold at least warmUpTime * 10 + 1 points. Example: warmUpTime 30
        // gives 301 points, split into screens of 201 and 101.
        val endPoint = upTemplateLine.slice(0..warmUpTime * 10)
        LogUtil.i("热身阶段的引导曲线" + endPoint.size)
        //热身的曲线
        return averageAssignFixLength(endPoint, 200)

    }

    //训练的图表数据
    private fun trainingChartData(): List<List<Float>> {
        // Training starts right after the last warm-up point, so the two parts do not overlap.
        val start = warmUpTime * 10 + 1
        val end = upTemplateLine.size
        LogUtil.i("start$start" + "end" + (end + 0))
        val endPoint = upTemplateLine.slice(start until end)
        LogUtil.i("训练阶段的引导曲线" + endPoint.size)
        val ScreenList = averageAssignFixLength(endPoint, 200)
        LogUtil.i("训练阶段的引导曲线 屏幕 数" + ScreenList.size)
        return averageAssignFixLength(endPoint, 200)
    }

    /**
     * Sum of all screen sizes, set in initChartData; updateUI ends the session when
     * pressureValueAll reaches it.
     */
    var totalPressureValueAll = 0
    /**
     * Training repeats from the intent; configureChartData appends the training segment loopNum -
     * 1 extra times.
     */
    var loopNum = 1;
    /**
     * 1 means background music is on; also passed to game.update.
     */
    var gameVoice = 1;
    /**
     * Chooses the game built by GameHelper.createGame.
     */
    var gameType = 1;
    /**
     * Does nothing when the plan has no line list. Otherwise it splits the list at the point whose
     * end equals warmUpTime (that point and those before it are warm-up), then appends shifted
     * copies of the training points for each extra loop. Order matters: configAllUpTemplateLine
     * fills stringBufferLine, which configLineState reads.
     */
    private fun configureChartData() {
        var specificData = mPlanDetail?.pressureEvaluateVo?.list
        if (specificData == null) {

        } else {
            var specificData = specificData
            var specificData1 = arrayListOf<LinePoint>()
            specificData1.clear()
            screenListDataWarmUp.clear()
            screenListDataTraining.clear()
            screenListDataAll.clear()
            screenListDataAll.clear()
            for (item in specificData1) {
                LogUtil.i("拼接前---->" + Gson().toJson(item))
            }
            if (mPlanDetail != null) {
                if (mPlanDetail?.pressureEvaluateVo != null) {
                    warmUpTime = mPlanDetail?.pressureEvaluateVo?.endDate!!
                }
            }

            var specificDataNew = arrayListOf<LinePoint>()
            var specificDataOld = arrayListOf<LinePoint>()
            // If no point ends exactly at warmUpTime both parts stay empty; if several do, the
            // split is added once per match.
            specificData.forEachIndexed { index, linePoint ->
                if (linePoint.endDatePoint == warmUpTime.toFloat()) {
                    //拿到当前点及之前的数据 作为热身引导曲线
                    var newSpecificData = specificData.slice(0..index)
                    var oldSpecificData = specificData.slice(index + 1..specificData.lastIndex)
                    specificDataNew.addAll(newSpecificData)
                    specificDataOld.addAll(oldSpecificData)
                }
            }
            specificData1.addAll(specificDataNew)
            specificData1.addAll(specificDataOld)

            //热身的数据
            for (item in specificDataNew) {
                LogUtil.i("热身数据---->" + Gson().toJson(item))
            }
            //训练的数据
            for (item in specificDataOld) {
                LogUtil.i("训练数据---->" + Gson().toJson(item))
            }

            //拼接的数据
            for (item in specificData1) {
                LogUtil.i("热身数据+训练数据循环前---->" + Gson().toJson(item))
            }
            // The fatigue zones are built from one unshifted training segment plus the loop count.
            FatigueMonitorSystem.initZone(specificDataOld, loopNum, warmUpTime)
            for (i2 in 1 until loopNum) {
                // Each copy is shifted by the current last end time minus warmUpTime. Example:
                // warm-up 30 and training ending at 90 gives a shift of 60, so the copy ends at
                // 150. Only begin, end and pulseWidth are copied.
                var endTime = specificData1[specificData1.lastIndex].endDatePoint
                LogUtil.i("循环的次数--》${i2}结束时间$endTime")

                for (item in specificDataOld) {
                    var lineData = LinePoint()
                    lineData.beginDatePoint = item.beginDatePoint + endTime - warmUpTime
                    lineData.endDatePoint = item.endDatePoint + endTime - warmUpTime
                    lineData.pulseWidth = item.pulseWidth
                    specificData1.add(lineData)
                }
            }
            //绘制游戏
            startGame(specificData1)
            configAllUpTemplateLine(specificData1)
            configLineState(specificData1)
        }
    }


    /**
     * 生成所有的曲线（按每秒10个点去生成）
     */
    private fun configAllUpTemplateLine(position: List<LinePoint>) {
        var upVal = inflationValue.toFloat()// Y轴上的起始位置值
        upTemplateLine.add(upVal)
        var height = 0f
        var width = 0

        if (position.isNotEmpty()) {
            // A single point draws a flat line at inflation + pulseWidth and records a horizontal
            // code.
            if (position.size == 1) {//只有一个点 绘制一条直线
                height = position[0].endDatePoint - position[0].beginDatePoint
                width = position[0].pulseWidth
                val upValTemp = upVal + width
                for (i1 in 0 until (height * 10).toInt()) {
                    upTemplateLine.add(upValTemp)
                }
                stringBufferLine.append(horizontalLine)
            } else {
                for (i in position.indices) {
                    height = position[i].endDatePoint - position[i].beginDatePoint
                    width = position[i].pulseWidth

                    //第一个就是它自己
                    if (i == 0) {
                        upVal += position[i].pulseWidth
                        for (i1 in 0 until (height * 10).toInt()) {
                            upTemplateLine.add(upVal)
                        }
                        LogUtil.i("线条的状态:平缓阶段")
                        stringBufferLine.append(horizontalLine)
                    } else if (i == position.size) {
                    } else {
                        //判断前后两条线之间的关系
                        val previousIntensity = position[i].pulseWidth - position[i - 1].pulseWidth
                        if (previousIntensity > 0) {
                            //往上
                            for (i1 in 0 until (height * 10).toInt()) {
                                upVal += previousIntensity / (height * 10)
                                upTemplateLine.add(upVal)
                            }
                            stringBufferLine.append(upwardLine)
                        } else if (previousIntensity == 0) {
                            for (i1 in 0 until (height * 10).toInt()) {
                                upTemplateLine.add(upVal)
                            }
                            stringBufferLine.append(horizontalLine)
                        } else {
                            //减的
                            //往下
                            for (i1 in 0 until (height * 10).toInt()) {
                                upVal -= Math.abs(previousIntensity) / (height * 10)
                                upTemplateLine.add(upVal)
                            }
                            stringBufferLine.append(dropLine)
                        }
                    }
                }
            }

        }

        // Warm-up screens must come before training screens in screenListDataAll, since screen
        // indices below screenListDataWarmUp.size are treated as warm-up everywhere.
        val list1 = warmUpChartData()
        screenListDataWarmUp = list1 as ArrayList
        val list = trainingChartData()
        screenListDataTraining = list as ArrayList
        screenListDataAll.addAll(screenListDataWarmUp)
        screenListDataAll.addAll(screenListDataTraining)


    }

    /**
     * Turns shape patterns into voice cues: flat-up-flat is contract and hold, flat-down-flat is
     * release, flat-up-down is quick squeeze. For a match at point i the cue starts at point i's
     * end and lasts until point i + 2 ends. Example: point 0 ending at 5 and point 2 at 12 gives
     * duration 7 and a hold cue timeIndex of 4, one second early; release cues start on time and
     * quick cues one second early.
     */
    private fun configLineState(linePoints1: List<LinePoint>) {
        //线条状态 时间戳
        var lineStatus2 = stringBufferLine.toString()
        val listHold = findAllIndex(lineStatus2, 0, "010")
        //收缩并保持
        for (i in listHold) {
            // findAllIndex returns [-1] when the pattern is absent, which this check skips.
            if (i != -1) {
                val start = linePoints1[i].endDatePoint//开始时间 线段的开始
                val end = linePoints1[i + 2].endDatePoint//结束时间 线段完成
                val beans = PlayPoints()
                beans.timeIndex = (start - 1).toInt()
                beans.playType = 0//收缩并保持
                beans.playDuration = (end - start).toInt()
                lineStatus.add(beans)
                LogUtil.i("第" + i + "条线存在缩放并保持" + Gson().toJson(beans))
            }
        }
        lineStatus2 = stringBufferLine.toString()
        val listRelease = findAllIndex(lineStatus2, 0, "020")
        //放开并放松
        for (i in listRelease) {
            if (i != -1) {
                val start = linePoints1[i].endDatePoint//开始时间 线段的开始
                val end = linePoints1[i + 2].endDatePoint//结束时间 线段完成
                val beans = PlayPoints()
                beans.timeIndex = start.toInt()
                beans.playType = 1//放开并放松
                beans.playDuration = (end - start).toInt()
                lineStatus.add(beans)
                LogUtil.i("第" + i + "条线存在放开并放松")
            }
        }
        lineStatus2 = stringBufferLine.toString()
        val listGoWild = findAllIndex(lineStatus2, 0, "012")
        //快缩快放

        for (i in listGoWild) {
            if (i != -1) {
                val start = linePoints1[i].endDatePoint//开始时间 线段的开始
                val end = linePoints1[i + 2].endDatePoint//结束时间 线段完成
                val beans = PlayPoints()
                beans.timeIndex = start.toInt() - 1
                beans.playType = 2//快缩快放
                beans.playDuration = (end - start).toInt()
                lineStatus.add(beans)
                LogUtil.i("第" + i + "条线存在快缩快放")
            }
        }
    }

    /**
     * Lists every start index of target in text, overlapping matches included, since each search
     * resumes one past the last hit: "01010" with "010" gives [0, 2]. With no match the result is
     * [-1]. Recursion depth grows with the number of matches.
     */
    private fun findAllIndex(text: String, beginIndex: Int, target: String): List<Int> {
        val result = ArrayList<Int>()
        if (beginIndex != -1) {
            val findIndex = text.indexOf(target, beginIndex)
            result.add(findIndex)
            result.addAll(findAllIndex(text, text.indexOf(target, findIndex + 1), target))
        }
        return result
    }


    // 配置折线图表
    private fun configureChart(index: Int): AAChartModel {
        timeList.clear()
        if (screenListDataAll.size > 0) {
            //算出之前屏的总点数
            var countIndex = 0
            //截取的当前屏的数据
            val currentSizeDataCurrent = screenListDataAll[index].slice(0..screenListDataAll[index].lastIndex)
            currentScreenMagnitudeValueList.clear()
            //算出之前屏的总点数
            for (i2 in 0 until index) {
                LogUtil.i("当前屏的点数" + screenListDataAll[i2].size)
                countIndex += screenListDataAll[i2].size - 1
            }
            //X的时间轴
            for (i2 in 0..200) {
                if (index >= screenListDataWarmUp.size) {//不算在热身里面  从0开始

                    // Training labels subtract the warm-up samples so training time starts at
                    // 00:00. Example: warmUpTime 30 with warm-up screens of 201 and 101 gives
                    // countIndex 300, and the first label is 00:00.
                    val realSecond = (i2 + countIndex-(warmUpTime * 10)) * 100 / 1000
                    timeList.add(String.format("%02d:%02d", realSecond / 60, realSecond % 60))
                } else {
                    val realSecond = (i2 + countIndex ) * 100 / 1000
                    timeList.add(String.format("%02d:%02d", realSecond / 60, realSecond % 60))
                }
            }

            // Training screens map guide values into percent of inflation + ability. Example:
            // inflation 50, ability 40, guide 90 gives (50 + 40 * 40 * 0.01) / 90 * 100 ≈ 73.3.
            if (index >= screenListDataWarmUp.size) {//如果大于等于热身阶段 数字等比缩放
                val newList = ArrayList<Float>()
                for (item in currentSizeDataCurrent) {
                    var newData = (inflationValue + abilityValueMax * (item - inflationValue) * 0.01) / (inflationValue + abilityValueMax) * 100
                    newList.add(newData.toFloat())
                }
                currentScreenMagnitudeValueList.addAll(newList)
                aaSeriesElementStandard.data(newList.toTypedArray())
            } else {
                currentScreenMagnitudeValueList.addAll(currentSizeDataCurrent)
                aaSeriesElementStandard.data(currentSizeDataCurrent.toTypedArray())
            }
        }
        //透明色
        var list2 = ArrayList<Int>()
        // 201 zeros, one per x slot 0..200, matching the label count.
        for (j in 0..200) {
            list2.add(0)
        }
        aaSeriesElementFillLine.data(list2.toTypedArray())
        aaSeriesElementPressure.data(pressureValueTemp.toTypedArray())
        // Both branches currently set the same colours: red pressure, transparent lead line.
        if (index >= screenListDataWarmUp.size) {//如果大于等于热身阶段 实时压力变色
            aaSeriesElementPressure.color("#FF406F")
            aaSeriesElementRealTime.color("#00000000")
        } else {
            aaSeriesElementPressure.color("#FF406F")
            aaSeriesElementRealTime.color("#00000000")
        }
        val aaChartModel = AAChartModel()
            .dataLabelsEnabled(false)
            .legendEnabled(false)
            .chartType(AAChartType.Spline)
            .animationType(AAChartAnimationType.Bounce)
            .yAxisTitle("")
            .yAxisVisible(true)
            .animationDuration(0)
            .categories(timeList.toTypedArray())
            .markerSymbolStyle(AAChartSymbolStyleType.BorderBlank)
            .xAxisTickInterval(20)
            .xAxisGridLineWidth(1f)
            .markerRadius(0f)
            .scrollablePlotArea(AAScrollablePlotArea().minWidth(0).scrollPositionX((0f)))
            .series(
                arrayOf(
                    aaSeriesElementStandard,
                    aaSeriesElementRealTime,
                    aaSeriesElementPressure,
                    aaSeriesElementFillLine
                )
            )
        return aaChartModel
    }

    // 配置预览图表
    private fun configurePreviewChart(index: Int): AAChartModel {
        if (screenListDataAll.size > 0) {
            if (screenListDataAll.size > index) {
                nextScreenMagnitudeValueList.clear()
                nextScreenMagnitudeValueList.addAll(screenListDataAll[index])
                aaSeriesPreview.data(nextScreenMagnitudeValueList.toTypedArray())
            }
        }
        val aaChartModel = AAChartModel()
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
            .scrollablePlotArea(AAScrollablePlotArea().minWidth(0).scrollPositionX((0f)))
            .series(arrayOf(aaSeriesPreview))


        return aaChartModel
    }

    /**
     * Prints the message prefixed with the calling thread's name.
     */
    fun log(msg: String) {
        val s = "[" + Thread.currentThread().name + "] " + msg
        println(s)
    }


    /**
     * Screen index read by updateUITest, set only through setDrawLeadRunnableCurrentScreen.
     */
    var currentScreenDrawLeadRunnable = 0//当前绘制线屏
    fun setDrawLeadRunnableCurrentScreen(current: Int) {
        this.currentScreenDrawLeadRunnable = current
    }

    /**
     * Warm-up length in seconds, taken from the plan's endDate; the guide curve and every screen
     * offset depend on it.
     */
    var warmUpTime = 0//热身阶段
    /**
     * Training length in ms: the plan's total hh:mm:ss duration minus warmUpTime.
     */
    var trainingTime = 0L//训练阶段

    var mPlanDetail: PlanDetail? = null
    /**
     * Goes fullscreen with the screen kept on, then loads the plan, fatigue settings and inflation
     * value. initChartData has to stay after warmUpTime and inflationValue are set, since the
     * curve and screens are built from them.
     */
    override fun initView() {
        super.initView()
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        mPlanDetail = intent?.getSerializableExtra("intent_data") as PlanDetail?
        gameType = intent.getIntExtra("gameType",1)
        loopNum = intent.getIntExtra("loopNum",1)
        animation = AnimationUtils.loadAnimation(this, R.anim.applaud_animation)
        // Command 6 is answered through receiverUpdate with function code 0x06, whose battery
        // level is only logged.
        CommandManager.getInstance().sendCommand(ProtocolManager.getCommand(6))//查看电量
        val args = FatigueMonitorSystem.Args()
        val inflatingId = MMKVTools.decode("device_inflatable_id", "") as String?

        val inflatingData = BaseApplication.getDictionaryForId("1529366160778141697")?.children
        // Dictionary entries are matched by their description; values given as percent are scaled
        // by 0.01 for the fatigue config.
        inflatingData?.forEach { item ->
            when (item.description) {
                "continuedTime" -> args.sleepTimeS = item.value.toInt()//休息时长
                "continuousNum" -> args.kegelTiredMax = item.value.toInt()//连续疲劳次数
                "maxCoefficient" -> args.fastRVC = item.value.toFloat() * 0.01f
                "lowAeratedProportion" -> {}
                "avgCoefficient" -> args.slowRVC = item.value.toFloat() * 0.01f
                "pauseTime" -> pauseTime = item.value.toInt()
            }
        }
        if (mPlanDetail?.pressureEvaluateVo != null){
            warmUpTime = mPlanDetail?.pressureEvaluateVo?.endDate!!
        }
        if (mPlanDetail?.pressureEvaluateVo != null){
            if (mPlanDetail?.pressureEvaluateVo?.durationTotal != null){
                val strings = mPlanDetail?.pressureEvaluateVo?.durationTotal?.split(":")!!
                // Converts "hh:mm:ss" to seconds and removes warm-up. Example: "00:10:30" with
                // warm-up 30 gives 600 s, so trainingTime is 600000.
                val newTime =( strings[0].toInt() * 3600+ strings[1].toInt() * 60+ strings[2].toInt())-warmUpTime
                val newStartTime: Long = newTime * 1000L
                trainingTime = newStartTime
            }
        }
        if (mPlanDetail?.pressureEvaluateVo != null) {
            inflationValue = mPlanDetail?.pressureEvaluateVo?.aeratedValue!!
        }
        FatigueMonitorSystem.initConfig(args)
        val childList = BaseApplication.getDictionaryForId("1529015279171870722")?.children
        // A saved selection wins over the plan's aeratedValue; without one, the entry equal to the
        // plan value is only marked selected.
        if (!inflatingId.isNullOrBlank()) {
            childList?.forEach { item ->
                if (inflatingId == item.id) {
                    item.isSelected = true
                    inflationValue = item.value.toInt()
                }
            }
        } else {
            childList?.forEach { item ->
                if (inflationValue == item.value.toInt()) {
                    item.isSelected = true
                }
            }
        }
        inflatableValueAdapter.setNewInstance(childList)
        registerReceiver("jpd.action.LOG", "jpd.action.BLE_SEND", "jpd.action.BLE_RECEIVE")

        var specificData = mPlanDetail?.pressureEvaluateVo?.list
        if (mPlanDetail != null) {
            if (mPlanDetail?.pressureEvaluateVo != null) {
                warmUpTime = mPlanDetail?.pressureEvaluateVo?.endDate!!
            }
        }
        if (mPlanDetail != null) {
            if (mPlanDetail?.pressureEvaluateVo != null) {
                val strings =
                    mPlanDetail?.pressureEvaluateVo?.durationTotal?.split(":")!!
                val newTime = (strings[0].toInt() * 3600 + strings[1].toInt() * 60 + strings[2].toInt()) - warmUpTime
                // Example: 600 training seconds with a plan loopNum of 3 gives singleTime 200;
                // settingTime rounds up to whole minutes, so 600 s gives 10.
                singleTime = (newTime.toDouble() / mPlanDetail?.pressureEvaluateVo?.loopNum!!).toInt()//一个循环的时间
                settingTime = ceil(newTime.toDouble() / 60).toInt()//上传的总时间 分钟
                val totalMinute = settingTime * 60 / 60
                var totalSecond = settingTime * 60 % 60
                var totalTime = String.format("%02d:%02d", totalMinute, totalSecond)
            }
        }

        // Game events post the score position here to show the badge.
        LiveEventBus.get<Any>("update_game_score").observe(this) {

            val pointF = it as PointF
            showIncreaseScore(pointF.x, pointF.y)
        }
        // Handles the save result: true shows the dialog for TIPSTYPE, each confirm finishing and
        // opening the main route, with a toast for the default case; any other value leaves at
        // once.
        LiveEventBus.get<Boolean>("action.save.training_success").observe(this) {
            if (it == true) {
                when (TIPSTYPE) {
                    0 -> {//0 --关机
                        BasicsTipsDialog().setTitles("设备关机").isCancelable(false).setContents("产后康复仪已与手机断开连接,游戏训练结束,已为您自动保存本次训练记录")
                            .setConfirm { dialog ->
                                dialog.dismiss()
                                isFinish = true
                                backActivity()
                                LRouter.build("/productive/main").navigation(this)
                            }.show(supportFragmentManager, "设备关机保存")
                    }
                    1 -> {//1 --连接断开
                        BasicsTipsDialog().setTitles("连接断开").isCancelable(false).setContents("产后康复仪已与手机断开连接,游戏训练结束,已为您自动保存本次训练记录")
                            .setConfirm { dialog ->
                                dialog.dismiss()
                                isFinish = true
                                backActivity()
                                LRouter.build("/productive/main").navigation(this)
                            }.show(supportFragmentManager, "连接断开保存")
                    }
                    3 -> {//3--漏气
                        BasicsTipsDialog().setTitles("漏气").isCancelable(false).setContents("探头漏气了,游戏训练结束,已为您自动保存本次训练")
                            .setConfirm { dialog ->
                                dialog.dismiss()
                                isFinish = true
                                backActivity()
                                LRouter.build("/productive/main").navigation(this)
                            }
                            .show(supportFragmentManager, "漏气保存")
                    }
                    4 -> {//4--压力超过极限值
                        BasicsTipsDialog().setTitles("温馨提示").isCancelable(false).setContents("压力超过极限值,游戏训练结束,已为您自动保存本次训练")
                            .setConfirm { dialog ->
                                dialog.dismiss()
                                isFinish = true
                                backActivity()
                                LRouter.build("/productive/main").navigation(this)
                            }
                            .show(supportFragmentManager, "压力超过极限值")
                    }
                    5 -> {//5--长时间未训练
                        BasicsTipsDialog().setTitles("温馨提示").isCancelable(false).setContents("由于您长时间未进行游戏训练，系统已为您结束游戏训练并保存训练记录").setConfirm { dialog ->
                                dialog.dismiss()
                                isFinish = true
                                backActivity()
                                LRouter.build("/productive/main").navigation(this)
                            }.show(supportFragmentManager, "长时间未进行训练")
                    }
                    else -> {
                        toast("保存成功")
                        backActivity()
                        isFinish = true
                        LRouter.build("/productive/main").navigation(this)
                    }
                }


            } else {
                backActivity()
                isFinish = true
                LRouter.build("/productive/main").navigation(this)
            }
        }
        binding.gameEnd.setOnClickListener(this)
        binding.gameVoice.setOnClickListener(this)
        binding.backIcon.setOnClickListener(this)
        initChartData()
        builderVoice()

        permissionDialog()
    }


    /**
     * The button label shows the action a tap will take: with music on it offers mute.
     */
    private fun builderVoice() {
        if (gameVoice == 1) {
            binding.gameVoice.text = "静音"
        } else {
            binding.gameVoice.text = "声音"
        }
    }

    /**
     * Starts polling, builds the game from score data derived from the full line list, and takes
     * the current time as the origin of game time. Common.mainActivity is pointed at this
     * activity.
     */
    private fun startGame(list: ArrayList<LinePoint>) {
        startWork()

        Common.mainActivity = this
        var scoreData: List<DataPoint> = Calculation.calculationFish(list)

        //游戏
        game = GameHelper.createGame(gameType, scoreData)
        binding.vGame.setGameInstance(game)
        val warmUpTime = mPlanDetail?.pressureEvaluateVo?.endDate

        game.warmUpTime = warmUpTime

        newStartTime = SystemClock.elapsedRealtimeNanos()
        startNanos = SystemClock.elapsedRealtimeNanos()
        playerGameMusic()
        toast("热身开始")
    }

    private var player: MediaPlayer? = null
    /**
     * Releases any existing player first so only one loop plays; the new player starts from the
     * beginning once async preparation is done.
     */
    fun playerGameMusic() {
        pauseGameMusic()
        player = MediaPlayer().apply { isLooping = true }
        val fileDescriptor =
            this.resources.openRawResourceFd(R.raw.game_bgm)

        player?.setDataSource(fileDescriptor.fileDescriptor, fileDescriptor.startOffset, fileDescriptor.length)
        player?.setOnPreparedListener { player?.start();LogUtil.i("播放---播放放松") }
        player?.setOnCompletionListener { player?.reset() }
        player?.prepareAsync()

    }

    /**
     * Releases rather than pauses, so music always restarts from the beginning on resume.
     */
    private fun pauseGameMusic() {
        player?.let {
            it.stop()
            it.release()
            player = null
        }
    }

    /**
     * Pauses the game when a call rings or is answered; registering needs READ_PHONE_STATE, so it
     * is only reached through the permission paths.
     */
    fun initTelListener() {
        val telMgr = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
        telMgr.listen(object : PhoneStateListener() {
            override fun onCallStateChanged(state: Int, incommingNumber: String) {
                when (state) {
                    TelephonyManager.CALL_STATE_RINGING -> {
                        onGamePause()
                    }
                    TelephonyManager.CALL_STATE_OFFHOOK -> {
                        onGamePause()
                    }
                }
                super.onCallStateChanged(state, incommingNumber)
            }
        }, PhoneStateListener.LISTEN_CALL_STATE)
    }

    /**
     * The submit action asks for READ_PHONE_STATE through XXPermissions; the finish callback
     * registers the call listener directly.
     */
    private fun permissionDialog() {
        val permission = arrayOf(Permission.READ_PHONE_STATE)
        PermissionsUtils.checkPermissionsOpen(
            this, permission, "允许康复助手访问手机状态权限", "为了让您有更好的游戏体验，康复助手需获取您的手机状态权限",
            object : PermissionsUtils.PermissionsOnClick {
                override fun onCancel() {}
                override fun onSubmit() {
                    permission()
                }

                override fun onFinish() {
                    initTelListener()
                }
            })
    }

    /**
     * The call listener is only registered when every requested permission is granted; a denial
     * does nothing.
     */
    fun permission() {
        XXPermissions.with(this)
            .permission(Permission.READ_PHONE_STATE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        initTelListener()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                }
            })

    }

    /**
     * Builds all curves and screens, sums the screen sizes into totalPressureValueAll, then shows
     * screen 0. It runs once, so repeated calls would add to the total again.
     */
    private fun initChartData() {
        configureChartData()
        for (i in 0 until screenListDataAll.size) {
            LogUtil.i("第几屏" + i + "多少个点:" + screenListDataAll[i].size)
            totalPressureValueAll += screenListDataAll[i].size
        }
        for (i in 0 until screenListDataWarmUp.size) {
            LogUtil.i("热身阶段没屏的数据" + screenListDataWarmUp[i].size)
        }

        for (i in 0 until screenListDataTraining.size) {
            LogUtil.i("训练阶段没屏的数据" + screenListDataTraining[i].size)
        }
        LogUtil.i("总计多少屏" + screenListDataAll.size)

        currentScreen = 0
        getCurrentScreen(currentScreen)
    }

    // 热身阶段快缩快放区间的最大值均值减去充气值
    private fun calculationMax(): Int? {
        var count = 0
        var maxSum = 0
        for (point in lineStatus) {
            if (point.playType == 2 && point.timeIndex < warmUpTime) {
                count++
                LogUtil.i("xxx", point.timeIndex.toString())
                val start = (point.timeIndex * 10 - 5.0).toInt()
                val end = ((point.timeIndex + point.playDuration + 0.5) * 10).toInt()
                LogUtil.i("xxx截取的开始点", start.toString())
                LogUtil.i("xxx截取的结束点", end.toString())
                // When the window runs past the recorded samples, only the part already recorded
                // is used.
                if (pressureValueAll.size > end) {
                    val sliceList = pressureValueAll.slice(start..end)
                    val max = sliceList.maxOrNull()
                    if (max != null) {
                        maxSum += max
                    }
                    pressureMax.addAll(sliceList)
                } else {
                    val sliceList = pressureValueAll.slice(start until pressureValueAll.size)
                    pressureMax.addAll(sliceList)
                    val max = sliceList.maxOrNull()
                    if (max != null) {
                        maxSum += max
                    }
                }
            }
        }
        if (count == 0) {
            count = 1
        }
        LogUtil.i("最大和值" + maxSum)
        LogUtil.i("最大和值次数" + count)
        // Integer division, so the average is truncated.
        val average = maxSum / count
        LogUtil.i("最大均值" + average)
        stringBuilder.append("次数" + count).append("\n")
        stringBuilder.append("最大和值" + maxSum).append("\n")
        stringBuilder.append("最大均值" + average).append("\n")
        return average - inflationValue
    }


    /**
     * Builds the chart for screen index: training screens run up to 100 with a floor derived from
     * inflation and ability, warm-up screens up to 150.
     */
    private fun getCurrentScreen(index: Int) {
        if (screenListDataAll.size > index) {
            //计算Y轴
            val Y1 = inflationValue * 2
            val Y2 = Y1 - abilityValueMax
            val Y3 = inflationValue + abilityValueMax
            // Example: inflation 50, ability 40 gives (100 - 40) / 180 * 100 ≈ 33.3 as the y-axis
            // minimum; negative results become 0.
            val Y4 = (Y2 / (Y3 * 2).toFloat()) * 100

            var currentScreenAAChartModel = configureChart(index)
            if (index >= screenListDataWarmUp.size) {
                currentScreenAAChartModel = currentScreenAAChartModel.yAxisMax(100f)

                if (index >= screenListDataWarmUp.size) {
                    currentScreenAAChartModel =
                        currentScreenAAChartModel.yAxisMin(( if (Y4 > 0f) Y4 else 0f))
                }
                val minute = singleTime * loopNum / 60
                val second = singleTime * loopNum % 60
                String.format("%02d:%02d", minute, second)
            } else {
                currentScreenAAChartModel = currentScreenAAChartModel.yAxisMax(150f)
                val minute = warmUpTime / 60 // 取得这个总秒数包含多少分
                val second = (warmUpTime % 60)

                String.format("%02d:%02d", minute, second)
            }
        }
    }


    /**
     * Player for voice cues; each play method replaces it with a new instance.
     */
    var mediaPlayer: MediaPlayer? = MediaPlayer()


    /**
     * Stops and releases the cue player while keeping the reference.
     */
    fun stopmediaPlayer() {
        mediaPlayer?.stop()
        mediaPlayer?.release()
    }


    @Throws(IOException::class)
    private fun playRelax() {
        if (isVoiceOn) {
            mediaPlayer = MediaPlayer()
            val fileDescriptor =
                this.resources.openRawResourceFd(R.raw.release)
            mediaPlayer?.setDataSource(
                fileDescriptor.fileDescriptor,
                fileDescriptor.startOffset,
                fileDescriptor.length
            );
            mediaPlayer?.setOnPreparedListener {
                mediaPlayer?.start();
                LogUtil.i("播放---播放放松")
            };
            mediaPlayer?.setOnCompletionListener { mediaPlayer?.reset() };
            mediaPlayer?.prepareAsync()
        }
    }

    @Throws(IOException::class)
    private fun playShrinkAndHold() {
        if (isVoiceOn) {
            mediaPlayer = MediaPlayer()
            val fileDescriptor =
                this.resources.openRawResourceFd(if(isWarmUpComplete)  R.raw.shrink_and_hold else R.raw.max_power )
            mediaPlayer?.setDataSource(
                fileDescriptor.fileDescriptor,
                fileDescriptor.startOffset,
                fileDescriptor.length
            );
            mediaPlayer?.setOnPreparedListener {
                mediaPlayer?.start();
                LogUtil.i("播放---播放收缩并保持")
            };
            mediaPlayer?.setOnCompletionListener { mediaPlayer?.reset() };
            mediaPlayer?.prepareAsync()
        }
    }

    @Throws(IOException::class)
    private fun playQuicklyPutAway() {
        if (isVoiceOn) {
            mediaPlayer = MediaPlayer()
            val fileDescriptor =
                this.resources.openRawResourceFd(if(isWarmUpComplete) R.raw.quickly_put_away else R.raw.max_power  )
            mediaPlayer?.setDataSource(
                fileDescriptor.fileDescriptor,
                fileDescriptor.startOffset,
                fileDescriptor.length
            );
            mediaPlayer?.setOnPreparedListener {
                mediaPlayer?.start();
                LogUtil.i("播放---播放收快收快放")
            };
            mediaPlayer?.setOnCompletionListener { mediaPlayer?.reset() };
            mediaPlayer?.prepareAsync()
        }
    }

   /**
    * Runs its body once per session: the first call turns on recording and sets deviceState to
    * START, which updateUI needs before it advances the game.
    */
   private fun playTrainingInstructions(rowId: Int) {
       if(!hasShowTipsVoiceDialog){
           playCompletion = true;
           deviceState = DeviceState.START
           hasShowTipsVoiceDialog = true;
       }
    }

    var hasShowTipsVoiceDialog = false;
    var isRunning = false;

    /**
     * Errors from stop or release are swallowed so cleanup always clears the reference.
     */
    private fun stopPlay() {
        try {
            mediaPlayer?.stop();
            mediaPlayer?.release();
            mediaPlayer = null;
        } catch (e: Exception) {

        }
    }

    /**
     * Filled from the dictionary entry "pauseTime"; the timeout timer runs pauseTime * 1000 ms.
     */
    var pauseTime = 0//暂停超时时间(秒)
    private var playerValue = 0f
    var defaultPressureValue = 50f
    /**
     * Divisor for playerValue: 100 during warm-up, replaced by abilityValueMax on every training
     * reading.
     */
    var maxPressureValue = 100f

    /**
     * Pauses without a timeout, then uploads the training samples, starting at index warmUpTime *
     * 10 + 1, the first sample after warm-up. The end time is now truncated to whole seconds and
     * the start goes back one second per 10 samples. Example: 6005 samples give 600 s, shown as
     * 10:00. Nothing is sent when the slice is empty.
     */
    fun upload(event: String) {
        onGamePause(false)
        showLoading("")
        val info = MMKVTools.decodeParcelable("device_info", DeviceInfo::class.java)
        val list = pressureValueAll.slice((warmUpTime * 10 + 1)..(pressureValueAll.size - currentScreen+ 1))
         var uploadList = ArrayList(list)
        LogUtil.i("上传收集到的所有点的点数已完成" + uploadList.size)
        val endTime2 = System.currentTimeMillis() / 1000 * 1000
        val startTime2 = endTime2 - (uploadList.size * 100 / 1000.0).toInt() * 1000
        LogUtil.i("上传的点数" + uploadList.size + "startTime==" + startTime2 + "endTime==" + endTime2)
        val monitor2 = StimulateMonitorBean()
        val duration = (endTime2 - startTime2) / 1000
        // Durations of an hour or more are reported as 59:59.
        var time: String = if (duration >= 1 * 3600) {
            "59:59"
        } else {
            String.format("%02d:%02d", duration / 60, duration % 60)
        }
        val stimulateData2 = StimulateData()
        monitor2.userId = AccountHelper.userId
        monitor2.equipmentMac = info?.bleDevice?.mac
        monitor2.serialNumber = info?.serialNumber
        monitor2.equipmentName = info?.equipmentName
        monitor2.beginTime = startTime2.toString()
        monitor2.endTime = endTime2.toString()
        monitor2.duration = time
        val name = info?.bleDevice?.name
        // Checked in order, so a later matching name fragment overrides an earlier one.
        if (name != null && name.contains("2000S")) {
            monitor2.type = "2000S"
        }
        if (name != null && name.contains("LPB10")) {
            monitor2.type = "LPB10"
        }
        if (name != null && name.contains("LPA10")) {
            monitor2.type = "LPA10"
        }
        monitor2.descriptionField = "$inflationValue,${loopNum}"
        stimulateData2.monitor.add(monitor2)
        stimulateData2.id = mPlanDetail?.id
        // "1" when the session reached its end, "2" otherwise.
        stimulateData2.status = if (isComplete) "1" else "2"
        stimulateData2.startDateTime = startTime2.toString()
        stimulateData2.duration = time
        if (uploadList.isNotEmpty()) {
            stimulateData2.list = uploadList
            stimulateData2.maxPressure = abilityValueMax
            LogUtil.i("请求参数:" + stimulateData2.list.size)
            LogUtil.i("请求参数:" + stimulateData2)
            // Every call here passes the key that the result observer in initView listens on.
            mViewModel.saveTraining(stimulateData2, event, true)
        }
    }


    /**
     * Handles device broadcasts. A disconnect or an error code during training saves once and sets
     * TIPSTYPE for the closing dialog; during warm-up it only shows a dialog and nothing is saved.
     */
    override fun receiverUpdate(intent: Intent?) {
        super.receiverUpdate(intent)
        //处理蓝牙发回来的异常数据
        if (intent?.action == "jpd.action.LOG") {
            val intValue = intent?.getIntExtra("jpd.action.LOG", -1)
            if (intValue == 2) {
                // isConnect makes repeated disconnect broadcasts act only once.
                if (isConnect) {
                    isConnect = false
                    if(isWarmUpComplete){//正式开始游戏后保存
                        if (!isUpload) {
                            upload("action.save.training_success")
                        }
                        TIPSTYPE = 1
                    }else{
                        BasicsTipsDialog().setTitles("连接断开").isCancelable(false).setContents("产后康复仪已与手机断开连接,游戏结束")
                            .setConfirm { dialog ->
                                dialog.dismiss()
                                isFinish = true
                                backActivity()
                                LRouter.build("/productive/main").navigation(this)
                            }
                            .show(supportFragmentManager, "连接断开")
                    }
                }

            }
        }
        if (intent?.action == "jpd.action.BLE_RECEIVE") {
            val byteArrayExtra = intent?.getByteArrayExtra("jpd.action.BLE_RECEIVE")
            val parseCode = intent?.getIntExtra("function_code", 1)
            Log.e("parsecode06", "parsecode06$parseCode")
            if (parseCode != null) {
                when (parseCode) {
                    0x18 -> {
                        //产后盆底康复提肌训练仪所有声光错误代码 0x18 指令
                        val toInt = DigitalTrans.byte2HexStr(byteArrayExtra).toInt(16)
                        LogUtil.i("异常--》$toInt")
                        when (toInt) {
                            0x06 -> {
                                //漏气
                                stopWork()
                                if(isWarmUpComplete){//正式开始游戏后保存
                                    if (!isUpload) {
                                        isUpload = true
                                        upload("action.save.training_success")
                                    }
                                    TIPSTYPE = 3
                                }else{
                                    BasicsTipsDialog().setTitles("漏气").isCancelable(false).setContents("探头漏气了,游戏训练结束")
                                        .setConfirm { dialog ->
                                            dialog.dismiss()
                                            LRouter.build("/productive/main").navigation(this)
                                        }
                                        .show(supportFragmentManager, "漏气")
                                }

                            }
                            0x07 -> {
                                stopWork()
                                if(isWarmUpComplete){//正式开始游戏后保存
                                    if (!isUpload) {
                                        isUpload = true
                                        upload("action.save.training_success")
                                    }
                                    TIPSTYPE = 4
                                }else{
                                    BasicsTipsDialog().setTitles("温馨提示").isCancelable(false).setContents("压力超过极限值,退出本次训练").setConfirm { dialog ->
                                        dialog.dismiss()
                                        LRouter.build("/productive/main").navigation(this)
                                    }.show(
                                        supportFragmentManager, "压力超过极限值"
                                    )
                                }
                            }
                            0x10 -> {

                                LogUtil.i("连接断开")
                                isConnect = false
                                if(isWarmUpComplete){//正式开始游戏后保存
                                    if (!isUpload) {
                                        isUpload = true
                                        upload("action.save.training_success")
                                    }
                                    TIPSTYPE = 0
                                }else{
                                    BasicsTipsDialog()
                                        .setTitles("设备关机")
                                        .isCancelable(false)
                                        .setContents("产后康复仪已与手机断开连接,游戏训练结束")
                                        .setConfirm { dialog ->
                                            dialog.dismiss()
                                            isFinish = true
                                            backActivity()
                                            LRouter.build("/productive/main").navigation(this)
                                        }.show(supportFragmentManager, "设备关机")
                                }

                            }
                        }
                        return
                    }
                    0x06 -> {
                        Log.e("parsecode06", "parsecode06" + ProtocolManager.ParseCODE_06(byteArrayExtra).batteryPower)
                        return
                    }
                    // 0x19 starts runnableQueue, which waits for the refill started by
                    // checkAirLeak before resuming.
                    0x19 -> {
                        handler.post(runnableQueue)
                        return
                    }
                }
            }
        }
    }


    /**
     * Tick callback of the timeout timer; nothing is done per second.
     */
    override fun onTick(ms: Long) {
    }

    /**
     * When the pause timeout runs out in training the session only counts as complete; this does
     * not upload.
     */
    override fun onFinish() {
        if(isWarmUpComplete){
            isComplete = true
        }
    }

    /**
     * IDLE until the first reading, START while playing and PAUSE after onGamePause; the status
     * button reacts only to START and PAUSE.
     */
    enum class DeviceState {
        IDLE,
        START,
        PAUSE,
        STOP
    }

    /**
     * Stops reading at once and starts the timeout; confirming also pauses, which restarts the
     * timeout and stops the music.
     */
    private fun showFatigueDialog() {
        isRunning = false
        BasicsTipsDialog().setTitles("温馨提示")
            .isCancelable(false)
            .setContents("系统检测到您已经疲劳了，已自动暂停训练，请您稍作休息后，再继续训练")
            .setConfirm { dialog ->
                dialog.dismiss()
                onGamePause()
            }.show(supportFragmentManager, "basicsCloseDialog")
        initTimeOutTimer(pauseTime * 1000L)
    }



    // 充气完成后恢复游戏
    var runnableQueue: Runnable = object : Runnable {
        override fun run() {
            val runnableSelf = this
            CommandManager.getInstance().getPressure { pressureStatus ->
                if (!pressureStatus.inflating && inflationValue - pressureStatus.value < 2) {
                    hideLoading()
                    handler.removeCallbacks(runnableSelf)
                    onGameResume()
                }
            }
            handler.postDelayed(this, 200)
        }
    }

    /**
     * Any running timer is cancelled first so only one countdown exists; ticks every second and
     * forwards to this activity's callback methods.
     */
    private fun initTimeOutTimer(time: Long) {
        timerTimeOut?.cancel()
        timerTimeOut = null
        timerTimeOut = object : CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                this@ProductiveTrainingActivity.onTick(millisUntilFinished)
            }

            override fun onFinish() {
                this@ProductiveTrainingActivity.onFinish()
            }
        }
        timerTimeOut?.start()

    }

    /**
     * Stops reading; in training it uploads once and sets TIPSTYPE 5 for the closing dialog, while
     * in warm-up nothing is saved.
     */
    fun showTimeoutPause(){
        isRunning = false
        if(isWarmUpComplete){
            if (!isUpload) {
                isUpload = true
                upload("action.save.training_success")
            }
            TIPSTYPE = 5
        }
    }

    /**
     * In training, confirming uploads once before leaving; in warm-up it leaves without saving.
     * Both navigate to the main route.
     */
    fun showStopTips(){
        if(isWarmUpComplete){//正式开始游戏后保存
            HorizontalScreenMessageDialog().setMessage("是否要取消游戏训练？")
                .setTitle("温馨提示").isCancelable(false)
                .setLeftBtn("否") {
                    it.dismiss()
                }
                .setRightBtn("是")
            {

                if (!isUpload) {
                    isUpload = true
                    upload("action.save.training_success")
                }
                finish()
                isFinish = true
                LRouter.build("/productive/main").navigation(this)
            }.show(supportFragmentManager, "MessageDialog")

        }else{
            HorizontalScreenMessageDialog().setMessage("是否要取消游戏训练？")
                .setTitle("温馨提示").isCancelable(false)
                .setLeftBtn("否") {
                    it.dismiss()
                }
                .setRightBtn("是")
            {
                finish()
                isFinish = true
                LRouter.build("/productive/main").navigation(this)

            }
                .show(supportFragmentManager, "MessageDialog")
        }

    }

    /**
     * Back opens the stop dialog instead of going through super.onKeyDown; false is returned for
     * every key.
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
     * Clears every selection, then marks the tapped entry and stores its id under the key initView
     * reads to choose the inflation value; the last assignment sets inflationValue from the tapped
     * entry.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        for (i in 0 until inflatableValueAdapter.data.size) {
            inflatableValueAdapter.data[i]!!.isSelected = false
            inflatableValueAdapter.notifyItemChanged(i)
            this.inflationValue = inflatableValueAdapter.data[i].value.toInt()
        }
        inflatableValueAdapter.data[position]!!.isSelected = true
        inflationValue = inflatableValueAdapter.data[position].value.toInt()
        MMKVTools.encode("device_inflatable_id", inflatableValueAdapter.data[position].id)
        inflatableValueAdapter.notifyItemChanged(position)

    }

    /**
     * Pausing first stops the music and reading and starts the timeout before the activity
     * finishes.
     */
    fun backActivity() {
        onGamePause()
        finish()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.game_voice -> {
                builderGameVoiceStatus()
            }
            R.id.game_end -> {
                showStopTips()
            }
            R.id.back_icon -> {
                showStopTips()
            }
        }

    }

    /**
     * Turning music back on creates a new player, so it starts from the beginning.
     */
    private fun builderGameVoiceStatus() {
        if (gameVoice == 1) gameVoice = 0 else gameVoice = 1
        if (gameVoice == 1) {
            playerGameMusic()
        } else {
            pauseGameMusic()
        }
        builderVoice()
    }

    /**
     * Stays IDLE until playTrainingInstructions runs on the first pressure reading.
     */
    var deviceState = DeviceState.IDLE

    /**
     * statTimer false is used by upload and onDestroy so that no timeout starts. Each call
     * overwrites newPauseTime, so only the last pause start is counted on resume.
     */
    private fun onGamePause(statTimer: Boolean = true) {
        if (statTimer) initTimeOutTimer(pauseTime * 1000L)
        pauseGameMusic()
        isRunning = false
        deviceState = DeviceState.PAUSE
        binding.gameStatus.text = "继续"
        newPauseTime = SystemClock.elapsedRealtimeNanos();
    }

    /**
     * Adds the paused span to stopNanos so game time excludes it. Example: paused at 50 s and
     * resumed at 62 s adds 12e9 ns.
     */
    private fun onGameResume() {
        isRunning = true
        deviceState = DeviceState.START

        stopNanos += (SystemClock.elapsedRealtimeNanos() - newPauseTime).toFloat();//累计暂停时间
        binding.gameStatus.text = "暂停"
        timerTimeOut?.cancel()
        if (gameVoice == 1) {
            playerGameMusic()
        }
    }

    override fun userBaseLayout(): Boolean {
        return false

    }

    /**
     * Pauses, with the timeout timer, whenever the screen stops; play only restarts through the
     * status button.
     */
    override fun onStop() {
        super.onStop()
        onGamePause()
    }

    fun setPlayTime(type: Int){
    }
}
