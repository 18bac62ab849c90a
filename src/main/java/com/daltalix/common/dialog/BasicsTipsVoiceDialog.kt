/*
 * A centered dialog that shows a title, plays a raw audio resource once it appears and animates a
 * voice icon while the sound is prepared and playing. Callers set the fields through chained
 * setters before showing it. initView then copies the title, bottom text, cancelability and layout
 * mode onto the bound views and wires the three buttons. onShow starts playback of the stored
 * resource id: the prepared callback starts the frame animation, and the completion callback
 * resets the player and notifies the OnCompletionListener. dismiss stops and releases the player,
 * and onDestroy releases it as well.
 */
package com.daltalix.common.dialog

import android.content.DialogInterface
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseBindDialog
import com.daltalix.common.databinding.DialogBasicsTipsVoiceBinding
import com.daltalix.common.utils.DensityUtil

class BasicsTipsVoiceDialog :
    BaseBindDialog<DialogBasicsTipsVoiceBinding>(DialogBasicsTipsVoiceBinding::inflate) {

    var title: String? = null

    /**
     * Raw resource id handed to openRawResourceFd in onShow; an id that cannot be opened ends in
     * the catch block, so no sound or animation plays.
     */
    var voice: Int = 0


    /**
     * When a callback is null, its button just dismisses the dialog; when it is set, the callback
     * runs instead and must dismiss the dialog itself if it should close.
     */
    private var rightClick: ((BasicsTipsVoiceDialog) -> Unit)? = null
    private var leftClick: ((BasicsTipsVoiceDialog) -> Unit)? = null
    private var confirmClick: ((BasicsTipsVoiceDialog) -> Unit)? = null


    /**
     * Nullable: only an explicit true makes the dialog cancelable in initView, so null behaves
     * like false.
     */
    var cancelable: Boolean? = true

    /**
     * When true, initView hides the single submit button and shows the left/right pair in
     * llDouble.
     */
    var showDouble: Boolean = false

    /**
     * 底部的文案
     */
    var bottomText: String = "跳过"

    fun setTitles(title: String?): BasicsTipsVoiceDialog {
        this.title = title
        return this
    }

    /**
     * 设置底部的文案
     */
    fun setBottomTitles(title: String = "跳过"): BasicsTipsVoiceDialog {
        bottomText = title
        return this
    }

    /**
     *  @param id 设置语音地址
     */
    fun setVoice(id: Int): BasicsTipsVoiceDialog {
        this.voice = id
        return this
    }

    /**
     * 是否为双底部按钮
     */
    fun showDoubleLayout(showDouble: Boolean): BasicsTipsVoiceDialog {
        this.showDouble = showDouble
        return this
    }


    /**
     * playTrainingInstructions assigns a fresh instance each time playback starts, so this one is
     * only the player in use if onShow never runs.
     */
    var mediaPlayer: MediaPlayer = MediaPlayer()
    var onCompletionListener: OnCompletionListener? = null

    /**
     * 开启动画
     */
    fun start(): BasicsTipsVoiceDialog {
        // The cast requires ivAnimVoice's background to be an AnimationDrawable and throws
        // otherwise; this is called from the player's prepared callback.
        val background = binding!!.ivAnimVoice.background as AnimationDrawable
        background.start()
        return this
    }

    /**
     * 停止动画
     */
    fun stop(): BasicsTipsVoiceDialog {
        // The animation is touched only while the fragment is resumed, so calling stop later does
        // not dereference binding.
        if (isResumed) {
            val background = binding!!.ivAnimVoice.background as AnimationDrawable
            background.stop()
        }
        return this
    }

    fun setPlayCompletionListener(callBack: OnCompletionListener): BasicsTipsVoiceDialog {
        onCompletionListener = callBack
        return this
    }

    interface OnCompletionListener {
        fun completion()
    }

    /**
     *是否可以取消
     */
    fun isCancelable(isCancelable: Boolean): BasicsTipsVoiceDialog {
        cancelable = isCancelable
        return this
    }

    override fun setLayoutParams(lp: WindowManager.LayoutParams?) {
        super.setLayoutParams(lp)
        // The base class fills lp first; the width is then fixed to 295dp converted to pixels.
        lp?.width = DensityUtil.dp2px(BaseApplication.instance, 295f)
    }

    override fun initData(view: View) {
        setGravity(Gravity.CENTER)
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer.release()
    }

    override fun initView() {
        // Builder fields are read only here, so setters must run before the view is created to
        // take effect.
        setCancelable(cancelable == true)
        binding!!.tvTitle.text = title ?: ""





        binding!!.submit.text = bottomText
        binding!!.submit.setOnClickListener {
            // run yields null only when confirmClick is null, so ?: dismisses; a set callback
            // returns Unit, which is non-null, and the dialog stays open.
            confirmClick?.run {
                invoke(this@BasicsTipsVoiceDialog)
            } ?: dismiss()
        }

        binding!!.tvLeft.setOnClickListener {
            leftClick?.run {
                invoke(this@BasicsTipsVoiceDialog)
            } ?: dismiss()
        }

        binding!!.tvRight.setOnClickListener {
            rightClick?.run {
                invoke(this@BasicsTipsVoiceDialog)
            } ?: dismiss()
        }
        if (showDouble) {
            binding!!.submit.visibility = View.GONE
            binding!!.llDouble.visibility = View.VISIBLE
        } else {
            binding!!.submit.visibility = View.VISIBLE
            binding!!.llDouble.visibility = View.GONE
        }
    }

    /**
     * 确定按钮的点击监听
     */
    fun setConfirm(listener: ((BasicsTipsVoiceDialog) -> Unit)? = null): BasicsTipsVoiceDialog {
        confirmClick = listener
        return this
    }

    /**
     * 左边按钮的点击监听
     */
    fun setLeftListener(listener: ((BasicsTipsVoiceDialog) -> Unit)? = null): BasicsTipsVoiceDialog {
        leftClick = listener
        return this
    }

    /**
     * 右边按钮的点击监听
     */
    fun setRightListener(listener: ((BasicsTipsVoiceDialog) -> Unit)? = null): BasicsTipsVoiceDialog {
        rightClick = listener
        return this
    }

    override fun onShow(dialog: DialogInterface) {
        super.onShow(dialog)
        // Playback is tied to the dialog becoming visible, so the voice and the animation start
        // with it.
        playTrainingInstructions(voice)
    }


    private fun playTrainingInstructions(senTtsKey: Int) {
        try {
            mediaPlayer = MediaPlayer()
            // The descriptor's offset and length select this raw entry within the packaged file
            // that holds it.
            val afd = resources.openRawResourceFd(
                senTtsKey
            )//senTtsKey 拿到R文件中的语音 文件中的文件名
            mediaPlayer.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)

            // prepareAsync returns at once; the sound and the icon animation both start here when
            // preparing finishes.
            mediaPlayer.setOnPreparedListener {
                mediaPlayer.start()
                start()
            }
            //播放完成监听
            mediaPlayer.setOnCompletionListener {
                // The player returns to idle before the listener runs; the icon animation keeps
                // running unless stop is called.
                mediaPlayer.reset()
                onCompletionListener?.completion()
            }
            mediaPlayer.prepareAsync()

        } catch (e: Exception) {
            // Any failure is printed and swallowed, and the dialog stays shown without sound.
            e.printStackTrace()
        }
    }

    /**
     * 关闭时根据某个当前正在播放的，来关闭当前正在其那个的语音
     */
    override fun dismiss() {
        try {
            // Exceptions from dismissing or stopping are ignored, and release in finally runs in
            // every case.
            super.dismiss()
            mediaPlayer.stop()
        } catch (e: Exception) {
        } finally {
            mediaPlayer.release()
        }
    }

    override fun dialogType(): Int {
        return 5
    }
}
