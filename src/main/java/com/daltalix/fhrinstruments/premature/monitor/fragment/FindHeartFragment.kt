/*
 * Shows a full-width dialog pinned to the bottom of the screen that tells the user where to look
 * for the fetal heartbeat at their pregnancy stage, with a looping animation and an optional
 * sample sound. initData binds the views, picks the text and animation from the weeks since the
 * last menstrual date, and wires up the play button. Playing creates or resumes a MediaPlayer and
 * starts a one-second Runnable chain on mHandler that updates the time label and seek bar, and the
 * hadDestroy flag ends that chain. Dismissing stops the player and removes any pending tick.
 */
package com.daltalix.fhrinstruments.premature.monitor.fragment

import android.content.DialogInterface
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseDialog
import com.daltalix.common.utils.DensityUtil
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.fetalheart.view.FHRSeekBar

import java.text.SimpleDateFormat
import java.util.Date

import kotlin.math.roundToInt

/**
 * showMedialPlayer decides whether the listening section is shown, and isCancel sets both
 * isCancelable and how the back key is handled.
 */
class FindHeartFragment(var showMedialPlayer: Boolean = true, var isCancel: Boolean = true) : BaseDialog(R.layout.dialog_find_fetalheart) {

    lateinit var tvTitle: TextView
    lateinit var content: TextView
    lateinit var tvContent: TextView
    lateinit var sbProgress: FHRSeekBar
    lateinit var prematureHeartAnim: ImageView
    private var buttonFetal: TextView? = null
    lateinit var tvRangeTime: TextView
    private var mediaPlayer: MediaPlayer? = null
    lateinit var submit: TextView
    lateinit var cancel: TextView
    lateinit var llListen: LinearLayout
    private var findHeartBind: FindHeartBind? = null

    /**
     * list, contents and ids are parallel lists: index 0 is used below 24 weeks, index 1 for 24 to
     * 31 weeks, and index 2 for 32 weeks and up.
     */
    var list = mutableListOf("1.孕早期胎心位置非常靠下，在大腿根部附近；请将探头紧贴皮肤，从左往右，一点一点移动，仔细的倾听声音，听到节奏飞快的“咚咚”声，就找到胎心啦！",
            "1.孕中期胎心位置在肚脐平行线以下，如下图所示区域；请将探头紧贴皮肤，一点点移动，仔细的倾听声音，听到节奏飞快的“咚咚”声，就找到胎心啦！",
            "1.孕晚期胎心位置在肚脐的四周，如下图所示区域；请将探头紧贴皮肤，一点点移动，仔细的倾听声音，听到节奏飞快的“咚咚”声，就找到胎心啦！")

    var contents = mutableListOf("孕9-24周", "孕24-32周", "孕32-42周")
    var ids = mutableListOf(R.drawable.week_24_anim, R.drawable.week_36_anim, R.drawable.week_42_anim)


    override fun setLayoutParams(lp: WindowManager.LayoutParams?) {
        super.setLayoutParams(lp)
        // Runs after super so that the screen width replaces whatever width the base class set.
        lp?.width = DensityUtil.getScreenWidth(BaseApplication.instance).toInt()
    }

    override fun initData(view: View) {
        setGravity(Gravity.BOTTOM)
        isCancelable = isCancel
        tvTitle = view.findViewById(R.id.tvTitle)
        content = view.findViewById(R.id.content)
        tvContent = view.findViewById(R.id.tvContent)
        sbProgress = view.findViewById(R.id.sbProgress)
        prematureHeartAnim = view.findViewById(R.id.premature_heart_anim)
        buttonFetal = view.findViewById(R.id.buttonFetal)
        tvRangeTime = view.findViewById(R.id.tvRangeTime)
        submit = view.findViewById(R.id.submit)
        cancel = view.findViewById(R.id.cancel)
        llListen = view.findViewById(R.id.llListen)
        submit.setOnClickListener {
            dismiss()
            findHeartBind?.onSubmit()
        }
        cancel.setOnClickListener {
            dismiss()
            findHeartBind?.onSubmit()
        }
        // Must run after the findViewById calls above, because both methods write to those
        // lateinit views.
        builderViewByPregnancyInfo()
        initMedialPlayer()
        if (showMedialPlayer) {
            tvContent.visibility = View.VISIBLE
            llListen.visibility = View.VISIBLE
        } else {
            tvContent.visibility = View.GONE
            llListen.visibility = View.GONE
        }
    }

    fun setFindHeartBinds(findHeartBind: FindHeartBind) {
        this.findHeartBind = findHeartBind;
    }

    // Picks the hint text and animation by the pregnancy week counted from the last menstrual date
    private fun builderViewByPregnancyInfo() {
        val p = AccountHelper.pregnancyInfo
        // If pregnancyInfo or lastMenstrual is null, the current time is used, so week is 0 and
        // the first entry is chosen. A date string that does not match this pattern makes parse
        // throw a ParseException.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

        val d = p?.lastMenstrual?.let {
            format.parse(it)
        } ?: Date()

        val diff = System.currentTimeMillis() - d.time
        val day = diff / (1000 * 60 * 60 * 24)
        // Integer division truncates. For example, 170 days gives 170/7 = 24 weeks, which selects
        // the 24 to 32 week entry.
        val week = (day / 7).toInt()
        if (week < 24) {
            builderTvTitle(list[0])
            startAnim(ids[0])
            builderTvContent(contents[0])
        } else if (week < 32) {
            builderTvTitle(list[1])
            builderTvContent(contents[1])
            startAnim(ids[1])
        } else {
            builderTvTitle(list[2])
            startAnim(ids[2])
            builderTvContent(contents[2])
        }
    }

    private fun builderTvTitle(s: String) {
        tvTitle.text = s
    }

    private fun builderTvContent(s: String) {
        content.text = s
    }

    private fun startAnim(res: Int) {
        prematureHeartAnim.setImageResource(res)
        val drawable = prematureHeartAnim.drawable
        (drawable as AnimationDrawable).start()
    }

    private fun initMedialPlayer() {
        setPlayButtonUi(false)
        buttonFetal?.setOnClickListener {
            // setPlayButtonUi stores the inverse of the playing state in isSelected, so a selected
            // button means idle and a click starts playback.
            if (buttonFetal?.isSelected == true) {
                playHorseShoeSound()
                setPlayButtonUi(true)
            } else {
                pauseHorseShoeSound()
                setPlayButtonUi(false)
            }
        }
    }

    private fun playHorseShoeSound() {
        val player = mediaPlayer
        // The field is null on the first play and after reset() following completion, so a new
        // player is built. Otherwise the paused player is resumed.
        if (player == null) {
            mediaPlayer = MediaPlayer()
            val descriptor = resources.openRawResourceFd(R.raw.horseshoe_sounds)
            mediaPlayer?.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
            mediaPlayer?.setOnPreparedListener { mp: MediaPlayer ->
                mediaPlayer?.start()
                // Setting max to the duration in milliseconds lets the runnable write
                // currentPosition straight into progress.
                sbProgress.max = mediaPlayer!!.duration
            }
            mediaPlayer?.setOnCompletionListener { mp: MediaPlayer ->
                hadDestroy = false
                mp.release()
                reset()
            }
            mediaPlayer?.prepareAsync()
        } else {
            hadDestroy = false
            player.start()
        }
        // Restarts the tick chain on every play, because a pause ends it by setting hadDestroy.
        sendMessage()
    }

    private fun reset() {
        mediaPlayer = null
        buttonFetal?.isSelected = false
        tvRangeTime.text = "00:00"
        setPlayButtonUi(false)
        sbProgress.progress = 0
    }

    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
        }
    }

    private fun sendMessage() {
        mHandler.postDelayed(runnable, 1000)
    }

    // Updates the elapsed time and progress once a second while playing
    var runnable = Runnable {
        if (!hadDestroy) {
            mediaPlayer?.let { p ->
                sendMessage()
                // For example, a position of 7450 ms gives 7, which is shown as "00:07".
                val round = (p.currentPosition / 1000).toDouble().roundToInt()
                val s = if (round < 10) "00:0$round" else "00:$round"
                tvRangeTime.text = s
                sbProgress.progress = p.currentPosition
            }
        }
    }

    private var hadDestroy = false

    private fun pauseHorseShoeSound() {
        mediaPlayer?.let {
            // Setting hadDestroy makes the next tick do nothing, which ends the chain until
            // playHorseShoeSound clears it again.
            hadDestroy = true
            it.pause()
        }
    }

    private fun stopHorseShoeSound() {
        mediaPlayer?.let {
            it.stop()
            it.release()
        }
    }

    private fun setPlayButtonUi(play: Boolean) {
        buttonFetal?.isSelected = !play
        buttonFetal?.setCompoundDrawablesWithIntrinsicBounds(if (play) com.daltalix.common.R.mipmap.fetal_stop else com.daltalix.common.R.mipmap.fetal_play, 0, 0, 0)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        stopHorseShoeSound()
        // Removing the runnable stops a pending tick from reading the released player.
        mHandler.removeCallbacks(runnable)
    }

    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            // Only the key-up of the back key is handled. Inside a BaseDialog parent the event is
            // passed on. Otherwise it goes to onBackPressed when cancelable, or is consumed so the
            // dialog stays open.
            return if (parentFragment is BaseDialog) {
                false
            } else {
                if (isCancel) onBackPressed()
                else true
            }
        }
        return false
    }

    override fun dialogType(): Int {
        return 5
    }

    /**
     * Implemented by the host and registered through setFindHeartBinds; onSubmit runs after either
     * the submit or the cancel button dismisses the dialog.
     */
    interface FindHeartBind {
        fun onSubmit()
    }
}
