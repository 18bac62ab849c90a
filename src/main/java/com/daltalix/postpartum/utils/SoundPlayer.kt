/*
 * Plays one audio clip at a time through a single shared MediaPlayer and can show a non-cancelable
 * tip dialog alongside it, suspending the caller until playback or the dialog ends. Every entry
 * point first calls release, which stops and frees the previous player and dismisses the shared
 * dialog, so a new sound cuts off the old one. Playback completion and the dialog's dismiss
 * callback both lead back into release, which sets mediaPlayer to null. The suspend variants poll
 * that field every 100 ms to know when to return.
 */
package com.daltalix.postpartum.utils

import android.content.Context
import android.media.MediaPlayer
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.ext.getStringExt
import com.daltalix.common.utils.DensityUtil
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.postpartum.widget.LandScreenDialogTips
import java.io.File
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

object SoundPlayer {
    private const val TAG = "SoundPlayer"

    /**
     * Re-entry guard: if dismissing the dialog inside release fires its dismiss callback, that
     * callback calls release again, and the nested call returns at once instead of recursing.
     */
    @Volatile
    private var isReleasing = false;
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Used only by the File variant, and only when no player could be started.
     */
    private val DIALOG_DEFAULT_DISPLAY_DURATION = 5.seconds
    /**
     * When false, the resource-based play creates no player but still returns true, so the message
     * variants show their dialog and then return at once because mediaPlayer is null.
     */
    var isPlayBgm = true
    /**
     * One dialog instance is reused by all calls, and each call sets its contents again before
     * show. Its constructor gets 68.54 percent of the screen width, e.g. 1920 px / 100 * 68.54 =
     * 1315.97, truncated to 1315.
     */
    private val dialog = LandScreenDialogTips(
        (DensityUtil.getScreenWidth(BaseApplication.getInstance()) / 100.0 * 68.54)
            .toInt()
    )

    /**
     * 播放声音
     * @return 返回是否成功，如果[MediaPlayer.create]失败则返回[false]
     */
    fun play(context: Context, @RawRes resId: Int): Boolean {
        // Stops any earlier clip and closes its dialog before anything new starts.
        release()
        if (isPlayBgm) {
            // create 成功后会自动调用 prepare
            mediaPlayer = MediaPlayer.create(context, resId)
                ?: run {
                    LogCommon.e(TAG, "play: Failed to create MediaPlayer")
                    return false
                }
            // The completion listener is set after start, and when it fires, release frees the
            // player and clears the field that the suspend variants poll.
            mediaPlayer!!.start()
            // 设置监听器
            mediaPlayer!!.setOnCompletionListener { release() }
        }
        return true
    }

    /**
     * 播放声音并显示dialog
     */
    suspend fun play(
        context: Context,
        @RawRes resId: Int,
        @StringRes message: Int,
    ) {
        // If the player could not be created, no dialog is shown.
        if (play(context, resId).not()) return
        // The dialog is shown on the main thread, and only for a FragmentActivity, because showing
        // it needs its supportFragmentManager.
        withContext(Dispatchers.Main) {
            if (context is FragmentActivity) {
                dialog.setTitles("温馨提示")
                    .isCancelable(false)
                    .setContents(getStringExt(message).toString())
                    .setBottomTitles("知道了")
                    .setOndissmisss{
                        // Closing the dialog stops the sound early through release.
                        release()
                    }
                    .setConfirm {
                        it.dismiss()
                    }.show(context.supportFragmentManager, "basicsCloseDialog")

            }
        }
        // Returns once either completion or dialog dismissal has released the player.
        while (mediaPlayer != null) {
            // 等待播放结束
            delay(100.milliseconds)
        }
    }

    /**
     * Same flow as the message-resource variant, but the dialog text is passed in directly.
     */
    suspend fun playItem(context: Context,@RawRes resId: Int, message: String?) {
        if (play(context, resId).not()) return
        withContext(Dispatchers.Main) {
            if (context is FragmentActivity) {
                dialog.setTitles("温馨提示")
                    .isCancelable(false)
                    .setContents(message.toString())
                    .setBottomTitles("知道了")
                    .setOndissmisss{
                        release()
                    }
                    .setConfirm {
                        it.dismiss()
                    }.show(context.supportFragmentManager, "basicsCloseDialog")

            }
        }
        while (mediaPlayer != null) {
            // 等待播放结束
            delay(100.milliseconds)
        }
    }
    /**
     * Plays the file if it exists and always tries to show the dialog. If no player is running, it
     * waits out dialogDisplayDuration and then releases, which closes the dialog. Otherwise it
     * waits until the player has been released.
     */
    suspend fun play(
        context: Context,
        voiceFile: File,
        text: String?,
        dialogDisplayDuration: Duration = DIALOG_DEFAULT_DISPLAY_DURATION
    ) {
        release()
        if (voiceFile.exists()) {
            // 播放声音
            try {
                // If setDataSource or prepare throws, the assignment never happens, so mediaPlayer
                // stays null after release and the timed-wait branch below runs.
                mediaPlayer = MediaPlayer().apply {
                    setDataSource(voiceFile.absolutePath)
                    prepare()
                    start()
                    setOnCompletionListener { release() }
                }
            } catch (e: Throwable) {
                LogCommon.w(TAG, "play: Failed to play voice=\"$voiceFile\"  e:${e.message}")
            } // try catch
        }
        // 展示提示
        if (context is FragmentActivity) {
            dialog.setTitles("温馨提示")
                .isCancelable(false)
                .setContents(text.toString())
                .setBottomTitles("知道了")
                .setOndissmisss{
                    release()
                }
                .setConfirm {
                    it.dismiss()
                }.show(context.supportFragmentManager, "basicsCloseDialog")
        }

        // With the default of 5 s, endTime is now + 5000 ms and the loop wakes every 100 ms, so it
        // stops within one poll after about 50 wakeups.
        if (mediaPlayer == null) {
            // 没有声音, 等待指定时间
            val endTime = System.currentTimeMillis() + dialogDisplayDuration.inWholeMilliseconds
            while (true) {
                delay(100.milliseconds)
                if (dialog==null) break
                if (System.currentTimeMillis() >= endTime) break
            }
            // Dismisses the dialog once the time has run out.
            release()

        } else {
            while (true) {
                delay(100.milliseconds)
                if (mediaPlayer == null) break
            }
        }
    }

    /**
     * Stops the player only when it is playing, then resets and frees it. It clears the field and
     * dismisses the dialog, and the finally block lowers the guard even if one of those calls
     * throws.
     */
    private fun release() {
        if (isReleasing) return
        isReleasing = true
        try {
            mediaPlayer?.apply {
                if (isPlaying) stop()
                reset()
                release()
            }
            mediaPlayer = null
            dialog.dismiss()
        } finally {
            isReleasing = false
        } // try finally
    }
}
