/*
 * Shows a swipeable full-screen gallery of images and videos from a list of PreviewInfo passed in
 * the launching Intent, and lets the user save the current item to device storage. The activity
 * reads the extras, fills a private BaseQuickAdapter and shows it in a ViewPager2 at the requested
 * position. Video pages are driven by GSYVideoManager, and the activity forwards pause, resume,
 * back and destroy events to it. A long press on any page opens a dialog that queues a download
 * through Downloader and registers the file with MedieSaveUtils when the download completes.
 */
package com.daltalix.common.preview

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.R
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.bean.PreviewInfo
import com.daltalix.common.bean.TaskInfo
import com.daltalix.common.databinding.ActivityPreviewLayoutBinding
import com.daltalix.common.dialog.ListDialog
import com.daltalix.common.download.Downloader
import com.daltalix.common.download.TaskDownloadListener
import com.daltalix.common.utils.MD5Utils
import com.daltalix.common.utils.MedieSaveUtils
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.toast
import com.daltalix.common.widget.videoPlayer.PreviewPlayer
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.wuzy.photoviewex.PhotoView
import java.io.File

open class PreviewActivity : BaseVMActivity<ActivityPreviewLayoutBinding, BaseViewModel>(ActivityPreviewLayoutBinding::inflate) {

    companion object {

        @JvmStatic
        fun start(context: Context?, list: List<PreviewInfo>, position: Int = 0) {
            val starter = Intent(context, PreviewActivity::class.java)
                .putExtra("position", position)
                .putParcelableArrayListExtra("list", ArrayList(list))
            context?.startActivity(starter)

        }
    }

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun userBaseLayout(): Boolean = false

    private var position = 0

    private var list: MutableList<PreviewInfo> = ArrayList()

    override fun initData() {
        instantData()
        initViewPager2()
    }

    /**
     * Open so subclasses can supply their own list and start index. A missing extra falls back to
     * index 0 and an empty list.
     */
    open fun instantData() {
        position = intent?.getIntExtra("position", 0) ?: 0
        list = intent?.getParcelableArrayListExtra("list") ?: java.util.ArrayList()
    }

    private val previewAdapter: PreviewAdapter = PreviewAdapter()

    /**
     * The order matters here. Data is set before currentItem so that the requested index already
     * exists in the adapter when the pager jumps to it.
     */
    private fun initViewPager2() {
        previewAdapter.onFinishListener = { finish() }
        binding.viewPager.run {
            adapter = previewAdapter
            registerOnPageChangeCallback(listener)
        }
        previewAdapter.setOnClickUploads(object : PreviewAdapter.OnClickUpload{
            override fun imageUpload(url: String?) {
                upload(url)
            }

            override fun videoUpload(url: String?) {
                upload(url,1)
            }
        })
        setAdapterData()
        binding.viewPager.currentItem = position


    }

    /**
     * toMutableList passes the adapter its own copy, so later changes to list do not reach the
     * pages on screen.
     */
    open fun setAdapterData() {
        previewAdapter.setNewInstance(list.toMutableList())
    }

    /**
     * When the page changes, this callback stops any video that belongs to this adapter and then
     * calls the open onPageSelected hook.
     */
    private val listener = object : ViewPager2.OnPageChangeCallback(){

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)

            // A playPosition of 0 or more means the manager holds an active player. It is released
            // only when its play tag matches the adapter's tag, so players tagged by other lists
            // are left alone.
            if (GSYVideoManager.instance().playPosition >= 0) {
                // 对应的播放列表TAG
                if (GSYVideoManager.instance().playTag == previewAdapter.tag) {
                    GSYVideoManager.releaseAllVideos()
                }
            }
            previewAdapter.clearPlayer()
            if (previewAdapter.data[position].isVideo){
                val childAt = binding.viewPager.getChildAt(0)
                if (childAt is RecyclerView) {
                    val holder = childAt.findViewHolderForAdapterPosition(position)
                    val isBaseViewHolder = (holder is BaseViewHolder)
                }
            }

            this@PreviewActivity.onPageSelected(position)
        }
    }

    /**
     * Empty hook that subclasses can override. It runs after the page-change handling above for
     * each newly selected page.
     */
    open fun onPageSelected(position: Int) {


    }

    fun getAdapter(): BaseQuickAdapter<PreviewInfo, BaseViewHolder> = previewAdapter

    /**
     * Chooses a video or image layout per item and binds each one. Long presses are routed to
     * OnClickUpload, and a tap on an image calls onFinishListener.
     */
    private class PreviewAdapter : BaseQuickAdapter<PreviewInfo, BaseViewHolder>(R.layout.item_preview_layout) {

        init {
            addChildLongClickViewIds(R.id.preview_image)
            addChildClickViewIds(R.id.preview_image)
        }

        var onClickUpload:OnClickUpload? = null

        // 旋转次数，所有图片共用
        private var roationNum = 0

        fun setOnClickUploads(onClickUpload: OnClickUpload) {
            this.onClickUpload = onClickUpload
        }

        /**
         * The two values are used only as view-type keys. onCreateViewHolder maps them back to the
         * video and image layouts.
         */
        override fun getDefItemViewType(position: Int): Int {
            if (data[position].isVideo) {
                return 136
            }
            return 153
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return when (viewType) {
                136->createBaseViewHolder(
                    parent,
                    R.layout.item_preview_video_layout
                )
                153 ->createBaseViewHolder(
                    parent,
                    R.layout.item_preview_layout
                )
                else -> super.onCreateViewHolder(parent, viewType)
            }
        }

        val tag = "PreviewAdapter"

        fun clearPlayer() {
        }

        /**
         * Videos are set up in reset. Images get a rotate button, a Glide load of item.path, a
         * long-press upload and a tap that closes the screen.
         */
        override fun convert(helper: BaseViewHolder, item: PreviewInfo) {

            if (item.isVideo) {
                reset(helper, item)
            } else {
                val preview = helper.getView<PhotoView>(R.id.preview_image)
                helper.getView<ImageView>(R.id.bt_rota).setOnClickListener {
                    // roationNum is shared by all image pages, so the angle depends on taps across
                    // every page. For example, three taps on one image leave the counter at 3
                    // (270°), and one tap on the next image gives 4 % 4 = 0, which sets 360f.
                    roationNum++
                    when (roationNum % 4) {
                        0 -> {
                            preview.rotationTo = 360f
                        }
                        1 -> {
                            preview.rotationTo = 90f
                        }
                        2 -> {
                            preview.rotationTo = 180f
                        }
                        3 -> {
                            preview.rotationTo = 270f
                        }
                    }
                }
                Glide.with(preview).load(item.path).into(preview)
                preview.setOnLongClickListener {
                    onClickUpload?.imageUpload(item.path)
                    true
                }
                preview.setOnClickListener {
                    onFinishListener?.invoke()
                }
            }


        }

        /**
         * Configures the player for this page. The play tag is the adapter's tag and the play
         * position is the holder's layout position, which is what the page-change callback checks
         * before releasing. A long press on the player requests a video save of item.path.
         */
        fun reset(helper: BaseViewHolder, item: PreviewInfo) {

            val videoPlayer = helper.getView<PreviewPlayer>(R.id.preview_video)
            videoPlayer.setBottomVisible()
            GSYVideoOptionBuilder()
                .setIsTouchWiget(false)
                .setUrl(item.path)
                .setCacheWithPlay(true)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag(tag)
                .setNeedLockFull(true)
                .setPlayPosition(helper.layoutPosition)
                .build(videoPlayer as StandardGSYVideoPlayer?)
            // The black color resource is used as the cover placeholder.
            videoPlayer.loadCoverImage(item.videoCover ?:"",android.R.color.black)
            videoPlayer.OnLongClicks(object : PreviewPlayer.OnLongClick{
                override fun OnLongClick() {
                    onClickUpload?.videoUpload(item.path)
                }
            })
        }


        var onFinishListener: (() -> Unit)? = null


        interface OnClickUpload{
            fun imageUpload(url:String?)
            fun videoUpload(url:String?)
        }

    }

    /**
     * backFromWindowFull returns true when it has left the full-screen player, and in that case
     * the back press is consumed and the activity stays open.
     */
    override fun onBackPressed() {
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
    }

    /**
     * The page callback is unregistered before all videos are released, so no page-change handling
     * runs during teardown.
     */
    override fun onDestroy() {
        binding.viewPager.unregisterOnPageChangeCallback(listener)
        GSYVideoManager.releaseAllVideos()
        super.onDestroy()
    }

    /**
     * type 1 saves a video and any other value saves an image. The dialog offers one option, and
     * choosing it does nothing when url is null.
     */
    fun upload(url: String?,type :Int = 0) {
        ListDialog().addList(listOf("保存到手机")).setOnClickItemListener { adapter, view, i ->
            if (url == null) {
                return@setOnClickItemListener
            }
            // The file name is the MD5 of the URL, or the raw URL if getMD5 returns null. The same
            // string is also used as the download key passed to addListener.
            val name = MD5Utils.getMD5(url)
            var fileName = name ?: url
            MedieSaveUtils().apply {
                if (type == 1) {
                    // Videos are saved with an added .mp4 suffix. Images keep the bare name with
                    // no extension.
                    Downloader.instant.enqueue(
                        TaskInfo(
                            getSavePath(),
                            "$fileName.mp4",
                            url,
                            fileName
                        )
                    )
                } else {
                    Downloader.instant.enqueue(
                        TaskInfo(
                            getSavePath(),
                            "$fileName",
                            url,
                            fileName
                        )
                    )
                }
            }
            // The listener is found by the same fileName key used for the task. Only onFinish does
            // work, and its real flag chooses between the success and failure toasts.
            Downloader.instant.addListener(fileName,object : TaskDownloadListener{

                override fun onStart(info: TaskInfo?) {
                    super.onStart(info)
                }

                override fun onProgress(task: TaskInfo, progress: Double) {
                    super.onProgress(task, progress)
                }

                override fun onFinish(task: TaskInfo, real: Boolean, msg: String?, cache: Boolean) {
                    if (real) {
                        MedieSaveUtils().apply {
                            if (type == 1) {
                                // The full path is rebuilt from the task's directory and file name
                                // before it is handed to MedieSaveUtils.
                                insertVideo("${task.filePath}/${task.fileName}" ,this@PreviewActivity)
                            }else{
                                insertImage("${task.filePath}/${task.fileName}" ,this@PreviewActivity,task.fileName)
                            }
                        }
                        toast("下载成功")
                        LogCommon.w("TAG", "observe:  is cache $cache 下载成功 ${task.absolutePath}" )
                    } else {
                        toast("下载失败")
                        LogCommon.w("TAG", "observe: 下载失败" )
                    }
                }
            })
        }.show(supportFragmentManager, "PreStatusDialog")

    }

    /**
     * Downloads go into an imageDownload folder inside the app's external files directory "file",
     * which is created on first use.
     */
    private fun getSavePath(): String {
        val file = File(getExternalFilesDir("file"),"imageDownload")
        if (!file.exists()) {
            file.mkdirs()
        }
        return file.path
    }

}
