/*
 * Runs a timed fetal-movement counting session. It restores or starts the session from a
 * FetalMovementModel passed in the start intent, counts down the remaining time, and counts taps
 * as total and valid movements. Taps come from an optional overlay window or the
 * "FETAL_MOVE_ADD_NUM" broadcast, and each one is written through the Room dao so an interrupted
 * session can be resumed with isLocal == 1. When the countdown ends or "FETAL_MOVE_FINISH_UPLOAD"
 * arrives, the counts are posted through HttpRepo, "FETAL_MOVE_FINISH" is broadcast and the
 * service stops itself. onStartCommand makes the service foreground first, and its super call then
 * runs onStart, which reads the model and calls builderData.
 */
package com.daltalix.fhrinstruments.homehealth.fetalmovement

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PixelFormat
import android.os.Build
import android.os.CountDownTimer
import android.os.IBinder
import android.os.Vibrator
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.room.Room

import com.daltalix.common.ext.dp2px
import com.daltalix.common.utils.Utils
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.homehealth.bean.Data
import com.daltalix.fhrinstruments.homehealth.bean.FetalMovementModel
import com.daltalix.fhrinstruments.homehealth.bean.Monitor
import com.daltalix.fhrinstruments.homehealth.bean.MonitorData
import com.daltalix.fhrinstruments.homehealth.fetalmovement.db.FetalMovementDatabase
import com.daltalix.fhrinstruments.homehealth.fetalmovement.db.FetalMovementModelDataDao
import com.daltalix.fhrinstruments.net.HttpRepo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Start-only service: onBind returns null, so every control message arrives as an app-local
 * broadcast handled by mBroadcastReceiver.
 */
class FetalMovementService : Service() {

    /**
     * 当前数胎动时长
     */
    private var allTime = 3600

    /**
     * 总次数
     */
    private var allCount = 0

    /**
     * 有效次数
     */
    private var validCount = 0

    /**
     * 有效事件间隔5分钟
     */
    private val intervalTime: Long = 5 * 60 * 1000

    /**
     * Time in milliseconds of the last accepted tap, used by addCount to drop taps less than 1000
     * ms apart. A resumed session seeds it from effectiveTime.
     */
    private var addCinuntTime = 0L

    /**
     * Session start in milliseconds. It is sent as beginTime on upload and is the key
     * setFetalMovementModelId uses to find the stored row.
     */
    private var mStartTime = 0L
    /**
     * Time of the last valid count. While it is 0 the first tap always passes isValidCount.
     */
    private var mEffectiveTime = 0L

    private var mVibrator: Vibrator? = null


    private var db: FetalMovementDatabase? = null
    internal var dao: FetalMovementModelDataDao? = null
    internal var fetalMovementModel: FetalMovementModel? = null
    override fun onCreate() {
        super.onCreate()
        // Registered once per service instance and unregistered in onDestroy.
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
        ContextCompat.registerReceiver(
            this,
            mBroadcastReceiver,
            getIntentFilter(),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        mVibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator

    }

    override fun onStart(intent: Intent?, startId: Int) {
        super.onStart(intent, startId)
        // If the extra is missing the model is null, and builderData then only starts the timer
        // with the current allTime.
        fetalMovementModel =
            intent?.getParcelableExtra<FetalMovementModel>("fetalMovementModel")
        
        LogCommon.d(">>>数胎动","数胎动 onStart 保存--------builderData()")

        builderData()
    }

    private fun builderData() {

        if (fetalMovementModel != null && fetalMovementModel!!.isOpenFloat == 1) {
            // Both must be null before a window is created, so a repeated onStart or
            // FETAL_MOVE_UPDATE_DATA does not add a second overlay.
            if (windowManager == null || view == null) {
                showFloatingWindow()
            }

        }
        // Builds a Room instance on every builderData call. allowMainThreadQueries lets the timer,
        // receiver and click callbacks call the dao directly on the main thread.
        initDatabase()

        if (fetalMovementModel != null) {
            // maxMonitorTime is in minutes. For example, 60 becomes 3600 seconds.
            allTime = fetalMovementModel?.maxMonitorTime!! * 60


            // Resumed session: subtract the time already elapsed since the stored beginTime. For
            // example, 60 minutes with beginTime 10 minutes ago gives m = 600000 and allTime =
            // 3600 - 600 = 3000.
            if (fetalMovementModel?.isLocal == 1) {
                val cuntTime = System.currentTimeMillis()
                val m = cuntTime - fetalMovementModel?.beginTime!!
                // 剩余时长 = 设定时长 - 已过去的时间
                allTime = (fetalMovementModel?.maxMonitorTime!! * 60 - (m / 1000)).toInt()
            }

            // The last valid time restores both the five-minute validity window and the one-second
            // tap guard.
            if (fetalMovementModel?.effectiveTime != null && fetalMovementModel?.effectiveTime!! > 0) {
                mEffectiveTime = fetalMovementModel?.effectiveTime!!
                addCinuntTime = fetalMovementModel?.effectiveTime!!
            }
            // Stored counts replace the fields only when they are positive, so zeros leave the
            // current values as they are.
            if (fetalMovementModel?.actualFetalMovement!! > 0) {
                allCount = fetalMovementModel?.actualFetalMovement!!
            }
            if (fetalMovementModel?.value!! > 0) {
                validCount = fetalMovementModel?.value!!
            }
        }

        rockonTime()
    }

    var timer: CountDownTimer? = null


    var view: View? = null
    var tvNum: TextView? = null
    var tvNums: TextView? = null
    var img: ImageView? = null
    var conLayout: ConstraintLayout? = null
    var tvTime: TextView? = null
    /**
     * Assigned only in showFloatingWindow. The touch, click and edge-snap code all run after that
     * assignment.
     */
    lateinit var layoutParams: WindowManager.LayoutParams
    /**
     * isDrag is what onTouch returns. isDraged records that the current gesture has already moved.
     */
    private var isDrag = false
    var windowManager: WindowManager? = null
    private var isDraged = false

    private fun initDatabase() {
        db = Room.databaseBuilder(
            applicationContext,
            FetalMovementDatabase::class.java, "fetalMovementData.db"
        ).allowMainThreadQueries().build()
        dao = db?.fetalMovementModelDao()
    }

    private fun showFloatingWindow() {
        // Width of the collapsed hint in pixels, used for edge snapping and for the right-shift
        // when img is tapped.
        val hintWidth = dp2px(60f)

        // Without overlay permission windowManager stays null, and the session runs with no window
        // and no on-screen time.
        if (Settings.canDrawOverlays(this)) {
            windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val outMetrics = DisplayMetrics()
            windowManager!!.defaultDisplay.getMetrics(outMetrics)
            layoutParams = WindowManager.LayoutParams()
            // TYPE_APPLICATION_OVERLAY is required for overlays from Android O onward. Older
            // versions use TYPE_PHONE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE
            }
            layoutParams.format = PixelFormat.RGBA_8888
            // Not focusable and not touch-modal, so the keyboard stays with other apps and touches
            // outside the window pass through to them.
            layoutParams.flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.LEFT or Gravity.TOP
            // Origin is top-left: x is a fixed pixel offset in from the right edge and y is the
            // vertical middle of the screen.
            layoutParams.x = outMetrics.widthPixels - 621
            layoutParams.y = outMetrics.heightPixels / 2

            val inflater = LayoutInflater.from(this)
            view = inflater.inflate(R.layout.fetal_movement_suspend, null)
            img = view?.findViewById(R.id.img)
            tvNum = view?.findViewById(R.id.tvNum)
            tvNums = view?.findViewById(R.id.tvNums)
            tvTime = view?.findViewById(R.id.tv_time)
            conLayout = view?.findViewById<ConstraintLayout>(R.id.conLayout)


            // A plain tap on the card counts a movement. A drag suppresses the tap because onTouch
            // returns true.
            conLayout?.setOnClickListener {
                addCount()
            }


            // Collapses the window: the image is hidden and x is shifted right by the same fixed
            // offset, less hintWidth.
            img?.setOnClickListener {
                img?.visibility = View.GONE
                //移动到右侧
                layoutParams?.x = (layoutParams?.x ?: 0) + 621 - hintWidth
                windowManager?.updateViewLayout(view, layoutParams)

            }
            // Moves the overlay by the finger's raw-coordinate deltas, and on release snaps it to
            // the nearer horizontal edge after a delay.
            conLayout?.setOnTouchListener(object : View.OnTouchListener {

                private var x: Int = 0

                private var y: Int = 0

                @SuppressLint("ClickableViewAccessibility")
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {

                    when (event?.action) {
                        // Resets drag state and anchors the gesture at the touch-down point.
                        MotionEvent.ACTION_DOWN -> {
                            isDrag = false
                            isDraged = false
                            x = event.rawX.toInt()
                            y = event.rawY.toInt()
                        }
                        MotionEvent.ACTION_MOVE -> {

                            val nowX = event.rawX.toInt()
                            val nowY = event.rawY.toInt()
                            val movedX = nowX - x
                            val movedY = nowY - y

                            // Once any MOVE in a gesture has a nonzero delta, isDrag stays true
                            // until the next DOWN. Zero-delta moves before that leave the touch a
                            // tap.
                            if (isDraged) {
                                isDrag = true
                            } else if (movedX == 0 && movedY == 0) {
                                isDraged = false
                            } else {
                                isDraged = true
                                isDrag = true

                            }

                            // The anchor is re-set every move, so deltas are incremental. For
                            // example, down at 100, move to 110 adds 10, then 115 adds 5.
                            x = nowX
                            y = nowY

                            // These locals shadow the listener's x and y anchor fields for the
                            // rest of this branch.
                            val x = (layoutParams?.x ?: 0) + movedX
                            val y = (layoutParams?.y ?: 0) + movedY
                            layoutParams?.x = x
                            layoutParams?.y = y
                            windowManager?.updateViewLayout(view, layoutParams)
                        }
                        MotionEvent.ACTION_UP -> {
                            // Compares x + hintWidth/2 with half the screen width. For example, on
                            // a 1080-pixel screen a = 540; with hintWidth 180 and x = 400, 490 <
                            // 540, so it snaps to 0.
                            val a = outMetrics.widthPixels / 2
                            if ((layoutParams?.x ?: 0) + hintWidth / 2 < a) {
                                // 处理滑动到左半边的情况
                                job_edge(0)
                            } else {
                                // 处理滑动到右半边的情况
                                job_edge(outMetrics.widthPixels - hintWidth)
                            }
                        }
                        else -> {
                        }
                    }
                    // Returning true after a drag consumes the event. False lets the click
                    // listener run addCount.
                    return isDrag
                }
            })
            // Added hidden. It appears only after a "FETAL_MOVE_VISIBLE" broadcast.
            windowManager!!.addView(view, layoutParams)
            view?.visibility = View.GONE
        }
    }

    var job: Job? = null

    /**
     * Cancels any pending snap, waits one second on IO, then sets x on the main thread, so only
     * the last release within a second takes effect.
     */
    private fun job_edge(i: Int) {

        job?.cancel()

        job = CoroutineScope(Dispatchers.IO).launch {

            delay(1000)
            launch(Dispatchers.Main) {
                layoutParams?.x = i
                try {
                    // Skipped once onDestroy has run. The catch also covers a view that is no
                    // longer attached.
                    if (!isDestroyed) {
                        windowManager?.updateViewLayout(view, layoutParams)

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
    }

    var isDestroyed = false

    /**
     * Cancels any running timer first, so repeated builderData calls never leave two countdowns
     * ticking.
     */
    private fun rockonTime() {
        timer?.cancel()
        timer = null
        timer = initTimer()

        mStartTime = System.currentTimeMillis()


        if (fetalMovementModel != null) {
            // New session (isLocal 0): stamp beginTime with now, insert the row, then read back
            // its uid. A resumed session instead keeps the stored beginTime, so the upload spans
            // the whole session.
            if (fetalMovementModel?.isLocal == 0) {
                fetalMovementModel?.beginTime = mStartTime
                fetalMovementModel?.let {
                    LogCommon.d(">>>数胎动","数胎动 rockonTime 保存--------insertAll()")
                    dao?.insertAll(it)
                }
                //给数胎动设置uid
                setFetalMovementModelId()
            } else {
                //记录上一次保存时的开始时间用于结数据计算
                mStartTime = fetalMovementModel?.beginTime ?: System.currentTimeMillis()
            }
        }

        timer?.start()
    }

    /**
     * beginTime acts as the lookup key. Copying the generated uid into the model makes later
     * dao.update calls hit the inserted row.
     */
    fun setFetalMovementModelId() {
        if (fetalMovementModel != null) {
            val model = dao?.findByBeginTime(mStartTime)
            if (model != null) {
                val uid = model.uid
                fetalMovementModel?.uid = uid!!
            }

        }
    }


    /**
     * Ticks every second for allTime seconds plus 300 ms. For example, allTime 3000 gives 3000300
     * ms, so the first tick's integer division still yields 3000 rather than 2999.
     */
    fun initTimer(): CountDownTimer {
        val count = (allTime * 1000 + 300).toLong()
        return object : CountDownTimer(count, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                val s: Int = (millisUntilFinished / 1000).toInt()

                // Each tick is sent only to this package, with the remaining seconds and both
                // counts, for any screen showing the session.
                sendBroadcast(
                    Intent("FETAL_MOVE_UPDATE_TIME").setPackage(packageName).putExtra("time", s)
                        .putExtra("allCount", allCount).putExtra("validCount", validCount)
                )
                // tvTime is null when no overlay exists, so only the broadcast carries the time
                // then.
                tvTime?.text = Utils.getTimeFromInt(s)
            }

            // Countdown reached zero: same upload path as a manual finish.
            override fun onFinish() {
                LogCommon.d(">>>数胎动","数胎动 自动结束 保存--------finishUpload()")

                finishUpload()

            }
        }
    }

    fun getIntentFilter(): IntentFilter {
        val intentFilter = IntentFilter()
        intentFilter.addAction("FETAL_MOVE_GONE")
        intentFilter.addAction("FETAL_MOVE_VISIBLE")
        intentFilter.addAction("FETAL_MOVE_ADD_NUM")
        intentFilter.addAction("FETAL_MOVE_END")
        intentFilter.addAction("FETAL_MOVE_END_SERVICE")
        intentFilter.addAction("FETAL_MOVE_FINISH_UPLOAD")
        intentFilter.addAction("FETAL_MOVE_END_DELETE_SERVICE")
        intentFilter.addAction("FETAL_MOVE_UPDATE_DATA")
        return intentFilter
    }

    /**
     * Clears view after removal so the null checks elsewhere treat the overlay as gone.
     */
    fun removeFloatView() {
        if (windowManager != null && view != null) {
            windowManager?.removeView(view)
            view = null
        }
    }

    /**
     * Stops the timer so no further ticks or onFinish occur, then uploads the valid count for
     * mStartTime up to now.
     */
    fun finishUpload() {
        try {
            timer?.cancel()
            timer = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        saveFetalMovement(validCount, mStartTime, System.currentTimeMillis())
    }


    override fun onBind(intent: Intent): IBinder? {
        return null
    }


    /**
     * Handles the app-local control actions listed in getIntentFilter. Each runs on the main
     * thread.
     */
    private val mBroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "FETAL_MOVE_GONE" -> {
                    view?.visibility = View.GONE
                }

                "FETAL_MOVE_VISIBLE" -> {
                    view?.visibility = View.VISIBLE
                }
                //添加数据
                "FETAL_MOVE_ADD_NUM" -> {
                    addCount()
                }
                "FETAL_MOVE_END_SERVICE" -> onStop()
                //手动结束
                "FETAL_MOVE_FINISH_UPLOAD" -> {
                    LogCommon.d(">>>数胎动","数胎动 手动结束 保存--------finishUpload()")

                    finishUpload()
                }
                "FETAL_MOVE_END_DELETE_SERVICE" -> {
                    // Discards the session: stops the countdown, deletes the stored row matching
                    // beginTime, and stops the service without uploading. Exceptions are
                    // swallowed.
                    try {
                        timer?.cancel()
                        if (fetalMovementModel != null) {
                            val beginTime = fetalMovementModel?.beginTime
                            if (beginTime != null) {
                                dao?.deleteByBeginTime(beginTime)
                            }
                        }
                        onStop()
                    } catch (e: Exception) {
                    }
                }
                "FETAL_MOVE_UPDATE_DATA" -> {
                    // Replaces the model and reruns builderData, which reloads counts and time and
                    // restarts the timer.
                    fetalMovementModel = intent.getParcelableExtra("fetalMovementModel")
                    LogCommon.d(">>>数胎动","数胎动 FETAL_MOVE_UPDATE_DATA 保存--------builderData()")

                    builderData()
                }
            }
        }
    }

    /**
     * Resets the stored "LAST_SELECT_MAX_TIME" to 0, leaves the foreground, and releases the
     * receiver, overlay, vibrator and timer.
     */
    override fun onDestroy() {
        super.onDestroy()
        isDestroyed = true
        MMKVTools.encode("LAST_SELECT_MAX_TIME",0)
        stopForeground(true)
        unregisterReceiver(mBroadcastReceiver)
        try {
            if (windowManager != null && view != null) {
                windowManager?.removeView(view)
            }
            mVibrator?.cancel()
            timer?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Only requests the service stop. The cleanup itself happens in onDestroy.
     */
    fun onStop() {
        stopSelf()
    }

    @SuppressLint("ResourceAsColor")
    private fun addCount() {


        // Taps under one second apart are ignored. For example, taps at 0 ms and 600 ms count
        // once; a third tap at 1200 ms counts again, because only accepted taps move
        // addCinuntTime.
        if (System.currentTimeMillis() - addCinuntTime < 1000) {
            //不足一秒，乱点的不记录
            return
        }
        addCinuntTime = System.currentTimeMillis()
        // Every accepted tap raises the total and is written straight to the stored row.
        allCount++

        fetalMovementModel?.actualFetalMovement = allCount
        if (fetalMovementModel != null) {
            dao?.update(fetalMovementModel!!)
        }

        tvNums?.text = "$allCount"

        tvNum?.let { TranslateYAnimation(it, 500) }

        // Pops the card from 1.2 back to 1 on both axes with a bouncy spring as tap feedback.
        if (conLayout != null) {
            val conLayoutSx = SpringAnimation(conLayout, DynamicAnimation.SCALE_X, 1f)
            conLayoutSx.setStartValue(1.2f)
            conLayoutSx.spring.dampingRatio = SpringForce.DAMPING_RATIO_HIGH_BOUNCY
            conLayoutSx.start()


            val conLayoutSy = SpringAnimation(conLayout, DynamicAnimation.SCALE_Y, 1f)
            conLayoutSy.setStartValue(1.2f)
            conLayoutSy.spring.dampingRatio = SpringForce.DAMPING_RATIO_HIGH_BOUNCY

            conLayoutSy.start()
        }


        //提示无效数数
        if (!isValidCount) {
            hintForInvalid()
        } else {
            validCount++
            val ss = System.currentTimeMillis()
            mEffectiveTime = ss
            fetalMovementModel?.effectiveTime = ss
            fetalMovementModel?.value = validCount
            if (fetalMovementModel != null) {
                dao?.update(fetalMovementModel!!)
            }
        }
    }

    /**
     * Lets a caller reset the validity window directly, bypassing the stored model.
     */
    fun setmEffectiveTime(effectTime: Long) {
        this.mEffectiveTime = effectTime
    }

    /**
     * Shows the view, then slides it up by twice its own height while fading it out over the given
     * time, and hides it when done.
     */
    private fun TranslateYAnimation(tvNum: View, time: Long) {


        tvNum.visibility = View.VISIBLE
        val translateAnimation = TranslateAnimation(
            Animation.ABSOLUTE, 0f,
            Animation.RELATIVE_TO_SELF, 0f, Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_SELF, -2f
        )
        val aa = AlphaAnimation(1f, 0f)
        aa.duration = time
        translateAnimation.duration = time

        val aset = AnimationSet(true)

        aset.addAnimation(translateAnimation)
        aset.addAnimation(aa)
        aset.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                tvNum.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        tvNum.startAnimation(aset)
    }

    /**
     * True when at least intervalTime (300000 ms) has passed since mEffectiveTime.
     */
    val isValidCount: Boolean
        get() = System.currentTimeMillis() - mEffectiveTime >= intervalTime

    /**
     * Builds the upload body: times are sent as millisecond strings, value is the valid count, and
     * actualFetalMovement is the total.
     */
    fun saveFetalMovement(value: Int, beginTime: Long, endTime: Long) {
        val monitorData = MonitorData()
        monitorData.beginTime = "$beginTime"
        monitorData.endTime = "$endTime"
        monitorData.businessId = 11
        monitorData.collectionType = 1
        monitorData.description = ""
        // The current time in milliseconds, as a string, is used as the version.
        monitorData.version = System.currentTimeMillis().toString() + ""
        val data = Data()
        data.recordTime = endTime
        data.type = 1
        //胎动次数
        data.value = value
        //总胎动
        data.actualFetalMovement = allCount
        data.startTime = "$beginTime"
        data.endTime = "${System.currentTimeMillis()}"

        val monitor = Monitor()
        monitor.data = data
        monitorData.monitorData = monitor
        // Runs off the main thread. A "200" code deletes the stored row so the session is not
        // resumed; any other code keeps it. Every outcome, including exceptions, broadcasts
        // "FETAL_MOVE_FINISH" and stops the service.
        GlobalScope.launch {
            try {
                val data =HttpRepo.homeHealthService.saveFetalMovement(monitorData)
                if ("200" == data.code) {
                    if (fetalMovementModel != null) {
                        val beginTime = fetalMovementModel?.beginTime
                        if (beginTime != null) {
                            dao?.deleteByBeginTime(beginTime)
                        }
                    }

                    toast("数胎动已完成，要坚持记录宝宝健康状况哦")

                } else {
                    toast( "胎动上传失败")
                }

                sendBroadcast(Intent("FETAL_MOVE_FINISH"))
                onStop()
            } catch (e: java.lang.Exception) {
                sendBroadcast(Intent("FETAL_MOVE_FINISH"))
                onStop()
            }

        }


    }

    /**
     * Promotes the service to the foreground with a notification that opens FetalMovementActivity.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val builder =
            NotificationCompat.Builder(applicationContext).setAutoCancel(true)
        builder.setContentText("数胎动")
        builder.setContentTitle("数胎动中...")
        builder.setSmallIcon(com.daltalix.common.R.mipmap.icon_new_icons)
        builder.setWhen(System.currentTimeMillis())
        builder.priority = Notification.PRIORITY_DEFAULT
        builder.setOngoing(false)
        builder.setDefaults(Notification.DEFAULT_ALL)
        //8.0之后的适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // The channel id includes the current time, so each start command creates a new
            // channel.
            val channelId = "channelId" + System.currentTimeMillis()
            val channel = NotificationChannel(
                channelId,
                resources.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(channel)
            builder.setChannelId(channelId)
        }
        val notifyIntent = Intent(this, FetalMovementActivity::class.java)
        // FLAG_IMMUTABLE is required for PendingIntents on recent Android versions.
        // FLAG_UPDATE_CURRENT refreshes an existing one with request code 0.
        val appIntent = PendingIntent.getActivity(
            applicationContext,
            0,
            notifyIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        builder.setContentIntent(appIntent)
        startForeground(222, builder.build())
        // Service's default onStartCommand calls onStart, which is where the session model is read
        // and started.
        return super.onStartCommand(intent, flags, startId)
    }

    // 处理无效胎动
    private fun hintForInvalid() {
    }
}
