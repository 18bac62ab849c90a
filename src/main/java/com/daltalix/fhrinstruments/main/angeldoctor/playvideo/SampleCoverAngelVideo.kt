/*
 * A StandardGSYVideoPlayer that adds a cover image, a speed picker and a set of UI-state overrides
 * that keep the bottom container visible in every state. The cover source, a URL or a resource id,
 * is kept so that the fullscreen copy made by startWindowFullscreen can load the same cover. The
 * thumbnail layout is hidden directly once a surface is ready, and setViewShowState refuses any
 * request to hide it. byStartedClick is set by a tap or a seek and cleared by changeUiToNormal.
 * While it is set, the playing and buffering show states do not change the start button or bottom
 * container.
 */
package com.daltalix.fhrinstruments.main.angeldoctor.playvideo

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.daltalix.common.R
import com.daltalix.common.ext.dp2px
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.widget.videoPlayer.BottomSheetFloatArrayShow
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer

class SampleCoverAngelVideo : StandardGSYVideoPlayer {

    /**
     * Set by loadCoverImage; when non-null, fullscreen copies load their cover from this URL.
     */
    var mCoverOriginUrl: String? = null

    var mCoverImage: ImageView? = null

    /**
     * 0 means no cover resource was set; startWindowFullscreen checks this only when there is no
     * URL.
     */
    var mCoverOriginId = 0

    var mDefaultRes = 0

    /**
     * True after the user taps the player or starts dragging the seek bar, until changeUiToNormal
     * runs.
     */
    protected var byStartedClick = false

    //倍速
    val speedArrays = arrayListOf(2f, 1.5f, 1.25f, 1f, 0.5f)
    val coverImage: ImageView?
        get() = mCoverImage

    override fun getLayoutId(): Int {
        return R.layout.video_layout_cover
    }

    constructor(context: Context, fullFlag: Boolean?) : super(context, fullFlag) {}
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    override fun init(context: Context) {
        super.init(context)
        mCoverImage = findViewById<View>(R.id.thumbImage) as ImageView
        // The thumbnail shows only in the -1, normal or error state, so a view created during
        // playback does not cover the video.
        if (mThumbImageViewLayout != null && (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.visibility = VISIBLE
        }
        //倍速
        findViewById<ImageView>(R.id.ic_speed).setOnClickListener {
            // The current speed's index marks the selected entry. A speed not in speedArrays gives
            // -1.
            BottomSheetFloatArrayShow(
                context,
                speedArrays.indexOf(this.mSpeed),
                speedArrays,
                mIfCurrentIsFullscreen
            ) {
                // The callback passes the chosen index, which is converted to an Int and looked up
                // in speedArrays; for example, 2 gives 1.25f.
                val choice = speedArrays[it.toInt()]
                // The toast uses a custom centered view made of two icons and the speed text.
                val toast = Toast(context)
                toast.setGravity(Gravity.CENTER, 0, 0)
                val sll = LinearLayout(context)
                sll.setBackgroundResource(R.drawable.bg_99393533_round)
                sll.orientation = LinearLayout.HORIZONTAL
                sll.gravity = Gravity.CENTER
                sll.setPadding(16f.dp2px(), 7f.dp2px(), 16f.dp2px(), 7f.dp2px())
                sll.addView(ImageView(context).apply {
                    setImageResource(R.mipmap.ic_player_speed_right1)
                })
                sll.addView(ImageView(context).apply {
                    setPadding(5f.dp2px(), 0, 0, 0)
                    setImageResource(R.mipmap.ic_player_speed_right2)
                })
                sll.addView(TextView(context).apply {
                    setPadding(5f.dp2px(), 0, 0, 0)
                    text = choice.toString().plus("倍速播放中")
                    setTextColor(Color.WHITE)
                })
                toast.view = sll
                toast.show()
                // The playback speed changes after the toast has been shown.
                setSpeed(choice)
            }
        }
    }

    /**
     * frame(1000000L) asks Glide for the video frame at 1,000,000 microseconds, one second in. res
     * is used both as the placeholder and as the error image. mCoverImage must already be set by
     * init, or the non-null assertion throws.
     */
    fun loadCoverImage(url: String?, res: Int) {
        mCoverOriginUrl = url
        mDefaultRes = res
        val options = RequestOptions()
            .frame(1000000L)
            .centerCrop()
            .error(res)
            .placeholder(res)
        Glide.with(context.applicationContext)
            .setDefaultRequestOptions(options)
            .load(url)
            .into(mCoverImage!!)
    }

    /**
     * Shows a fixed drawable as the cover and records its id for fullscreen copies.
     */
    fun loadCoverImageBy(mCoverOriginId: Int, res: Int) {
        this.mCoverOriginId = mCoverOriginId
        mDefaultRes = res
        mCoverImage!!.setImageResource(mCoverOriginId)
    }

    override fun startWindowFullscreen(
        context: Context?,
        actionBar: Boolean,
        statusBar: Boolean
    ): GSYBaseVideoPlayer {
        var sampleCoverVideo =
            super.startWindowFullscreen(context, actionBar, statusBar) as SampleCoverAngelVideo
        // A URL cover takes priority over a resource id. If neither is set, the fullscreen player
        // keeps its default thumbnail.
        if (mCoverOriginUrl != null) {
            sampleCoverVideo.loadCoverImage(mCoverOriginUrl, mDefaultRes)
        } else if (mCoverOriginId != 0) {
            sampleCoverVideo.loadCoverImageBy(mCoverOriginId, mDefaultRes)
        }
        return sampleCoverVideo
    }

    override fun showSmallVideo(
        size: Point?,
        actionBar: Boolean,
        statusBar: Boolean
    ): GSYBaseVideoPlayer {
        val sampleCoverVideo = super.showSmallVideo(size, actionBar, statusBar) as SampleCoverAngelVideo
        // The floating small window has no start button; the reference is cleared after hiding it.
        sampleCoverVideo.mStartButton.visibility = GONE
        sampleCoverVideo.mStartButton = null
        return sampleCoverVideo
    }

    override fun cloneParams(from: GSYBaseVideoPlayer, to: GSYBaseVideoPlayer) {
        super.cloneParams(from, to)
        val mFrom = from as SampleCoverAngelVideo
        val mTo = to as SampleCoverAngelVideo
        // The base clone does not copy this flag here, so it is copied so that the fullscreen exit
        // animation matches the source player.
        mTo.mShowFullAnimation = mFrom.mShowFullAnimation
    }

    override fun clearFullscreenLayout() {
        // Exiting fullscreen is ignored until the enter animation has finished.
        if (!mFullAnimEnd) {
            return
        }
        mIfCurrentIsFullscreen = false
        var delay = 0
        if (mOrientationUtils != null) {
            // backToProtVideo returns how long to wait for the rotation back before restoring the
            // normal layout.
            delay = mOrientationUtils.backToProtVideo()
            mOrientationUtils.isEnable = false
            if (mOrientationUtils != null) {
                mOrientationUtils.releaseListener()
                mOrientationUtils = null
            }
        }
        // Without the full animation the normal layout is restored at once, even if a rotation
        // delay was returned.
        if (!mShowFullAnimation) {
            delay = 0
        }
        val vp = CommonUtil.scanForActivity(context)
            .findViewById<View>(Window.ID_ANDROID_CONTENT) as ViewGroup
        // The fullscreen player is found in the activity's content view by fullId, and its flag is
        // cleared before the layout is restored.
        val oldF = vp.findViewById<View>(fullId)
        if (oldF != null) {
            val gsyVideoPlayer = oldF as SampleCoverAngelVideo
            gsyVideoPlayer.mIfCurrentIsFullscreen = false
        }
        if (delay == 0) {
            backToNormal()
        } else {
            postDelayed(
                {
                    backToNormal()
                }, delay.toLong()
            )
        }
    }

    override fun onSurfaceUpdated(surface: Surface?) {
        super.onSurfaceUpdated(surface)
        // Once the first frame reaches the surface, the cover thumbnail is hidden so that it no
        // longer covers the video.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.visibility == VISIBLE) {
            mThumbImageViewLayout.visibility = INVISIBLE
        }
    }

    override fun setViewShowState(view: View?, visibility: Int) {
        LogCommon.d(">>>>>>2", "view:$view  visibility:$visibility")
        if (view == null) {
            return
        }
        // The thumbnail cannot be hidden through this method. Only direct visibility changes in
        // the surface callbacks hide it.
        if (view === mThumbImageViewLayout && visibility != VISIBLE) {
            return
        }
        super.setViewShowState(view, visibility)
    }

    override fun onSurfaceAvailable(surface: Surface?) {
        super.onSurfaceAvailable(surface)
        // With the TEXTURE render type the thumbnail waits for onSurfaceUpdated; other render
        // types hide it as soon as the surface exists.
        if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE) {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.visibility == VISIBLE) {
                mThumbImageViewLayout.visibility = INVISIBLE
            }
        }
    }

    override fun onClickUiToggle(e: MotionEvent?) {
        //避免锁住父级播放器拦截了事件手势还能建起导致播放暂停和操作栏显示冲突
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE)
            return
        }
        // The flag is set before super runs, so the show-state callbacks it triggers leave the
        // start button and bottom container alone.
        byStartedClick = true
        super.onClickUiToggle(e)
        setViewShowState(mBottomContainer, VISIBLE)
        // After the UI toggle, a tap also runs the start-icon action, so one tap both shows the
        // controls and toggles playback.
        clickStartIcon()
    }

    override fun changeUiToNormal() {
        super.changeUiToNormal()
        // Returning to the normal state ends the user-started period.
        byStartedClick = false
        setViewShowState(mBottomContainer, VISIBLE)
    }

    override fun changeUiToClear() {
        super.changeUiToClear()
        setViewShowState(mBottomContainer, VISIBLE)
    }

    override fun changeUiToPlayingClear() {
        super.changeUiToPlayingClear()
        setViewShowState(mBottomContainer, VISIBLE)
    }

    override fun changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear()
        setViewShowState(mBottomContainer, VISIBLE)
    }

    override fun changeUiToCompleteClear() {
        super.changeUiToCompleteClear()
        setViewShowState(mBottomContainer, VISIBLE)
    }

    override fun changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear()
        setViewShowState(mBottomContainer, VISIBLE)
    }

    override fun changeUiToPauseClear() {
        super.changeUiToPauseClear()
        setViewShowState(mBottomContainer, VISIBLE)
    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        Debuger.printfLog("Sample changeUiToPreparingShow")
        setViewShowState(mBottomContainer, VISIBLE)
        setViewShowState(mStartButton, INVISIBLE)
    }

    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()
        Debuger.printfLog("Sample changeUiToPlayingBufferingShow")
        // When the user started this state by tapping, the start button stays as the base class
        // set it.
        if (!byStartedClick) {
            setViewShowState(mBottomContainer, VISIBLE)
            setViewShowState(mStartButton, INVISIBLE)
        }
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        Debuger.printfLog("Sample changeUiToPlayingShow")
        if (!byStartedClick) {
            setViewShowState(mBottomContainer, VISIBLE)
            setViewShowState(mStartButton, INVISIBLE)
        }
    }

    override fun startAfterPrepared() {
        super.startAfterPrepared()
        Debuger.printfLog("Sample startAfterPrepared")
        setViewShowState(mBottomContainer, VISIBLE)
        setViewShowState(mStartButton, INVISIBLE)
        // Once playback begins after preparing, the bottom progress bar is shown together with the
        // bottom container.
        setViewShowState(mBottomProgressBar, VISIBLE)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // Dragging the seek bar counts as a user action, so the playing and buffering states keep
        // the controls as they are.
        byStartedClick = true
        super.onStartTrackingTouch(seekBar)
    }

    override fun hideAllWidget() {
        super.hideAllWidget()
        // Even when every widget is hidden, the bottom container stays visible.
        setViewShowState(mBottomContainer, VISIBLE)
    }

}
