/*
 * Wires up the AI home screen UI for its hosting activity: the conversation list in the sliding
 * pane, the suggested-question header and footer, bottom sheets of web and video results, and
 * popups for choosing an image source. Each adapter is created lazily once and then reused. Later
 * init or show calls rebind that same adapter and replace its data with setNewInstance. The init
 * methods take callbacks rather than acting themselves, so selecting, renaming, deleting, sending
 * and refreshing are all handed back to the caller. Upload results are posted to the UI thread
 * before the callbacks run.
 */
package com.daltalix.ai.home

import android.graphics.Color
import android.graphics.Rect
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.daltalix.ai.R
import com.daltalix.ai.adapter.AIConversationAdapter
import com.daltalix.ai.adapter.AISuggestedAdapter
import com.daltalix.ai.adapter.AngelDoctorPsVideoAdapter
import com.daltalix.ai.bean.NetResult
import com.daltalix.ai.bean.conv.ConvRecordUiModel
import com.daltalix.ai.chat.head.AiChatHeadBinder
import com.daltalix.ai.chat.head.AiChatHeadManager
import com.daltalix.ai.databinding.ActivityAiHomeBinding
import com.daltalix.ai.databinding.ActivityAiHomeFooterLayoutBinding
import com.daltalix.ai.databinding.ActivityAiHomeParentBinding
import com.daltalix.ai.databinding.AiBottomSheetVideoListBinding
import com.daltalix.ai.databinding.AiBottomSheetWebListBinding
import com.daltalix.ai.databinding.AiLeftPopuwindowBinding
import com.daltalix.ai.databinding.AiReportSelectImgPopuwindowBinding
import com.daltalix.ai.databinding.ViewHeadAiHomeBinding
import com.daltalix.ai.report.read.ReportReadGuideDialog
import com.daltalix.ai.utils.AIConstant
import com.daltalix.common.base.BaseDialog
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.bean.ai.AiAnswerRelatedVideoItem
import com.daltalix.common.bean.video.VideoLaunchParam
import com.daltalix.common.ext.dp2px
import com.daltalix.common.helper.track.TrackHelper
import com.daltalix.common.helper.track.value.MentalTrackValue
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.secondsEditextCommon
import com.daltalix.common.utils.secondsTipsCommon
import com.daltalix.common.utils.startSelectImage
import com.daltalix.common.utils.taskqueue.QiniuSenseEnum
import com.daltalix.common.utils.taskqueue.UploadFileKotlinManager
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.ai.AIWebAdapter
import com.daltalix.fhrinstruments.ai.bean.UpdateSessionRequest
import com.luck.picture.lib.config.SelectMimeType
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Between calls the holder keeps only the adapters and the item decoration. Each inflated binding
 * lives only inside the view, popup or dialog it was attached to.
 */
class AIHomeHolder(val activity: BaseNewVMActivity<*, *>) {
    private val mVideoAdapter: AngelDoctorPsVideoAdapter by lazy {
        AngelDoctorPsVideoAdapter()
    }
    private val mWebAdapter: AIWebAdapter by lazy {
        AIWebAdapter()
    }
    /**
     * Backs the conversation list. Its lastSelect is the row whose selected flag is cleared before
     * another row is marked, both here and in setNewChatLeftView.
     */
    private val mLeftAdapter: AIConversationAdapter by lazy {
        AIConversationAdapter()
    }
    private val mSuggestedHeadAdapter: AISuggestedAdapter by lazy {
        AISuggestedAdapter()
    }
    /**
     * A separate instance from the head adapter, so the header and footer suggestions keep their
     * own data and click listeners.
     */
    private val mSuggestedFooterAdapter: AISuggestedAdapter by lazy {
        AISuggestedAdapter()
    }

    /**
     * leftMenu finishes the whole activity rather than closing a pane. rightAdd only forwards to
     * open, so what it opens is up to the caller.
     */
    fun initTopView(binding: ActivityAiHomeBinding, open: () -> Unit) {
        binding.apply {
            leftMenu.setOnClickListener {
                activity.finish()
            }
            rightAdd.setOnClickListener {
                open()
            }
        }
    }

    /**
     * Clears the current highlight without choosing a new one, so no conversation looks selected
     * when a new chat starts.
     */
    fun setNewChatLeftView() {
        mLeftAdapter.lastSelect?.isSelected = false
        mLeftAdapter.notifyDataSetChanged()
    }

    fun removeLeftItem(item: ConvRecordUiModel) {
        mLeftAdapter.remove(item)
    }

    fun setLeftViewData(list: MutableList<ConvRecordUiModel>) {
        mLeftAdapter.setNewInstance(list)
    }
    fun initLeftView(
        binding: ActivityAiHomeParentBinding,
        rename: (UpdateSessionRequest) -> Unit,
        delete: (ConvRecordUiModel) -> Unit,
        switchSession: (ConvRecordUiModel) -> Unit
    ) {
        activity.setAdapterEmpty(mLeftAdapter)
        RvUtils.with(activity).adapter(mLeftAdapter).into(binding.rvConversationList)
        mLeftAdapter.setOnItemClickListener { ad, view, position ->
            if(ad.getItemViewType(position) == 0){
                val item = (ad as AIConversationAdapter).getItem(position)
                if(!item.isSelected){
                    // The old flag is cleared before the new one is set, and then the list is
                    // redrawn. Only after that is the caller told to switch session, and the pane
                    // closes last.
                    mLeftAdapter.lastSelect?.isSelected = false
                    item.isSelected = true
                    mLeftAdapter.notifyDataSetChanged()
                    switchSession(item)
                    binding.slidingPaneLayout.closePane()
                }
            }
        }
        // Unlike the tap handler, this has no view-type check, so any row's long press opens the
        // rename/delete popup for getItem(position).
        mLeftAdapter.setOnItemLongClickListener { ad, view, position ->
            val item = (ad as AIConversationAdapter).getItem(position)
            openLeftAnimationListPopUpWindow(view, {
                secondsEditextCommon("重命名对话","取消","完成",activity,"",100){
                    // An empty name shows a toast and returns from the dialog callback without
                    // calling rename.
                    if(TextUtils.isEmpty(it)){
                        "重命名不能为空".toast()
                        return@secondsEditextCommon
                    }
                    // The request carries the conversation's reqId and puts the typed name in act.
                    val request = UpdateSessionRequest()
                    request.reqId = item.reqId
                    request.act = it
                    rename(request)
                }
            }) {
                secondsTipsCommon(
                    "永久删除对话", "取消", "删除", activity,
                    "删除后，该对话将不可恢复。确认删除吗？"
                ) {
                    delete(item)
                }
            }
            // Returning true consumes the long press, so it is not also handled as a click.
            return@setOnItemLongClickListener true
        }
    }

    private fun openLeftAnimationListPopUpWindow(
        view: View,
        rename: () -> Unit,
        delete: () -> Unit
    ) {
        val popup = QMUIPopup(activity, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val binding = AiLeftPopuwindowBinding.inflate(activity.layoutInflater)
        // Rename runs its dialog before the popup is dismissed. Delete dismisses first and then
        // shows its confirmation.
        binding.btnRename.setOnClickListener {
            rename()
            popup.dismiss()
        }
        binding.btnDelete.setOnClickListener {
            popup.dismiss()
            delete()
        }

        popup.view(binding.root)
        // The popup is anchored to the row's R.id.title child. If the row has none, the popup is
        // built but never shown.
        view.findViewById<View>(R.id.title)?.let {
            popup.offsetYIfBottom(-30)
            popup.offsetX(100)
            popup.show(it)
        }
    }

    /**
     * A null list is passed on as null to setNewInstance. A non-null list is copied into a new
     * mutable list, so later edits by the adapter do not touch the caller's list.
     */
    fun setHeadViewData(list: List<String>?) {
        mSuggestedHeadAdapter.setNewInstance(list?.toMutableList())
    }
    fun initContentHeadView(
        headManager: AiChatHeadManager,
        refreshQuestion: () -> Unit,
        sendSuggestedText: (String) -> Unit

    ): View {
        val binding: ViewHeadAiHomeBinding =
            ViewHeadAiHomeBinding.inflate(activity.layoutInflater)
        RvUtils.with(activity).layoutManager(
            LinearLayoutManager(
                activity, RecyclerView.VERTICAL, false
            )
        ).adapter(mSuggestedHeadAdapter).into(binding.recyclerViewHeadTags)
        AiChatHeadBinder(activity,binding,headManager)
        // Each tap logs the tracking event first and then sends the tapped suggestion text.
        mSuggestedHeadAdapter.setOnItemClickListener { adapter, view, position ->
            TrackHelper.onEvent(MentalTrackValue.exposureAiQuestion)
            val item = mSuggestedHeadAdapter.getItem(position)
            sendSuggestedText(item)
        }
        binding.btnRefreshQuestMark.setOnClickListener {
            refreshQuestion()
        }
        binding.healthReportNoticeBtn.setOnClickListener {
           // The health report button sends the fixed token "checkHealthReport" through the same
           // callback as a typed suggestion.
           sendSuggestedText("checkHealthReport")
        }
        // The returned root is not attached here; the caller decides where the header goes.
        return binding.root
    }

    fun setFooterViewData(list: List<String>?) {
        mSuggestedFooterAdapter.setNewInstance(list?.toMutableList())
    }
    fun initContentFooterView(
        sendSuggestedText: (String) -> Unit
    ): View {
        val binding: ActivityAiHomeFooterLayoutBinding =
            ActivityAiHomeFooterLayoutBinding.inflate(activity.layoutInflater)
        RvUtils.with(activity).layoutManager(
            LinearLayoutManager(
                activity, RecyclerView.VERTICAL, false
            )
        ).adapter(mSuggestedFooterAdapter).into(binding.recyclerViewHeadTags)
        mSuggestedFooterAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mSuggestedFooterAdapter.getItem(position)
            sendSuggestedText(item)
        }
        return binding.root
    }

    /**
     * Each call builds a new dialog but reuses mWebAdapter. It replaces the adapter's data and
     * reassigns its click listener, so only the latest sheet's list is live.
     */
    fun showWebPageListBottomSheet(netRetults: List<NetResult>) {
        val binding: AiBottomSheetWebListBinding =
            AiBottomSheetWebListBinding.inflate(activity.layoutInflater)
        val dialog = BottomSheetDialog(activity, R.style.BottomSheetTheme)
        dialog.setContentView(binding.root)

        RvUtils.with(activity).adapter(mWebAdapter).into(binding.rvWebList)
        mWebAdapter.setNewInstance(netRetults.toMutableList())

        binding.btnCloseSheet.setOnClickListener {
            dialog?.dismiss()
        }
        mWebAdapter.setOnItemClickListener { adapter, _, position ->
            AIConstant.startWebPage(activity, mWebAdapter.getItem(position).url)
        }

        // BottomSheetDialog places the content inside Material's design_bottom_sheet frame. The !!
        // assumes that frame exists once setContentView has run.
        val bottomSheetView =
            dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!
        // Setting MATCH_PARENT height together with STATE_EXPANDED makes the sheet open at full
        // height instead of stopping partway.
        bottomSheetView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        val behavior = BottomSheetBehavior.from(bottomSheetView)
        behavior.peekHeight = 3000
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.show()
    }
    fun showVideoListBottomSheet(netResults: List<AiAnswerRelatedVideoItem>?) {
        val binding: AiBottomSheetVideoListBinding =
            AiBottomSheetVideoListBinding.inflate(activity.layoutInflater)
        val dialog = BottomSheetDialog(activity)
        dialog.setContentView(binding.root)
        // Two vertical columns. GAP_HANDLING_NONE stops the layout manager from moving items
        // between spans to fill gaps.
        val mgr = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        mgr.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE)
        RvUtils.with(activity).layoutManager(mgr).itemDecoration(itemDecoration).adapter(mVideoAdapter).into(binding.rvWebList)
        // A null result list clears the grid through setNewInstance(null).
        mVideoAdapter.setNewInstance(netResults?.toMutableList())
        mVideoAdapter.setOnItemClickListener { adapter, view, position ->
            if(adapter is AngelDoctorPsVideoAdapter){
                AIConstant.startVideo(activity, VideoLaunchParam.ANSWER(adapter.getItem(position)))
            }
        }
        val bottomSheetView =
            dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!
        // A transparent frame lets the inflated layout's own background and shape show instead of
        // the sheet's default background.
        bottomSheetView.setBackgroundColor(Color.TRANSPARENT)
        dialog.show()
    }
    /**
     * Sets zero top and bottom offsets and leaves left and right untouched, so grid items get no
     * extra vertical spacing.
     */
    val itemDecoration: RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val spacing = 0
            outRect.top = spacing
            outRect.bottom = spacing
        }
    }



    /**
     * Classifies a timestamp as 今天, 昨天 or 前天 (today, yesterday, the day before) by matching both
     * year and day of year; anything else, including future dates, gives 更早 (earlier).
     */
    fun getDateStatus(dateStr: String): String {
        val date = stringToCalendar(dateStr)
        val todayCalendar = Calendar.getInstance()
        val yesterdayCalendar = Calendar.getInstance()
        // Calendar.add rolls over into the previous year. For example, on January 1 this becomes
        // December 31 of last year, so the year check still matches.
        yesterdayCalendar.add(Calendar.DAY_OF_YEAR, -1)
        val dayBeforeCalendar = Calendar.getInstance()
        dayBeforeCalendar.add(Calendar.DAY_OF_YEAR, -2)
        return when {
            date.get(Calendar.YEAR) == todayCalendar.get(Calendar.YEAR) &&
                    date.get(Calendar.DAY_OF_YEAR) == todayCalendar.get(Calendar.DAY_OF_YEAR) -> "今天"
            date.get(Calendar.YEAR) == yesterdayCalendar.get(Calendar.YEAR) &&
                    date.get(Calendar.DAY_OF_YEAR) == yesterdayCalendar.get(Calendar.DAY_OF_YEAR) -> "昨天"
            date.get(Calendar.YEAR) == dayBeforeCalendar.get(Calendar.YEAR) &&
                    date.get(Calendar.DAY_OF_YEAR) == dayBeforeCalendar.get(Calendar.DAY_OF_YEAR) -> "前天"
            else -> "更早"
        }
    }
    /**
     * Expects the exact pattern yyyy-MM-dd HH:mm:ss. Text that does not parse makes
     * SimpleDateFormat.parse throw instead of returning a default.
     */
    fun stringToCalendar(dateString: String): Calendar {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        val date = dateFormat.parse(dateString)
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar
    }
    /**
     * 上传七牛
     */
    fun uploadQiNiu(path: String, callback: (Boolean, path: String, url: String) -> Unit) {
        // Uploads through the AI file task and logs every result before acting on it.
        UploadFileKotlinManager.addUploadAIFileTask(path) { code, msg, successFileUrl ->
            UploadFileKotlinManager.printlnUploadLog("$msg  $successFileUrl")
            // Code 0 reports success with the uploaded URL. Code 1 triggers nothing. Any other
            // code shows msg as a toast and reports failure with an empty url. Both reported cases
            // run on the UI thread.
            when (code) {
                0->{
                    activity.runOnUiThread {
                        callback(true, path, successFileUrl)
                    }
                }
                1->{

                }
                else->{
                    activity.runOnUiThread {
                        msg.toast()
                        callback(false, path, "")
                    }
                }
            }
        }
    }

    /**
     * Same result handling as the overload above, but the task goes through addUploadFileTask with
     * the given sense.
     */
    fun uploadQiNiu(sense: QiniuSenseEnum, path: String, callback: (Boolean, path: String, url: String) -> Unit) {
        UploadFileKotlinManager.addUploadFileTask(sense,path) { code, msg, successFileUrl ->
            UploadFileKotlinManager.printlnUploadLog("$msg  $successFileUrl")
            when (code) {
                0->{
                    activity.runOnUiThread {
                        callback(true, path, successFileUrl)
                    }
                }
                1->{

                }
                else->{
                    activity.runOnUiThread {
                        msg.toast()
                        callback(false, path, "")
                    }
                }
            }
        }
    }

    /**
     * The activity parameter shadows the holder's own activity, so the dialog is shown on the
     * caller's fragment manager.
     */
    fun showReportRead(activity: FragmentActivity, dismissCallback: () -> Unit, callback: (d:BaseDialog,view:View) -> Unit) {
        val dialog = ReportReadGuideDialog(callback)
        // The dismiss listener is set before show, so dismissCallback runs on any later dismissal.
        dialog.onDismissListener = android.content.DialogInterface.OnDismissListener { dismissCallback() }
        dialog.show(activity.supportFragmentManager, "ReportReadGuideDialog")
    }

    fun startGetImage(activity: FragmentActivity,
                      openCamera: Boolean= false, selectSize: Int, callback: (String) -> Unit) {
        startSelectImage(activity, selectSize,"为了让您能够上传图片报告，天使医生需要获取您的文件存储权限",
            SelectMimeType.ofImage(),  false, openCamera,
            callback = {
                for(media in it){
                    if (media != null) {
                        callback(media.realPath!!)
                    }
                }
            })
    }

    fun openReportIMGTypePopUpWindow(activity: FragmentActivity,view: View, selectSize: Int, callback: (String) -> Unit) {
        val binding = AiReportSelectImgPopuwindowBinding.inflate(activity.layoutInflater)
        val window = PopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.tv1.text = "拍照"
        binding.tv2.text = "相册"
        // The popup layout's btnRename and btnDelete are reused as the camera and album buttons;
        // their labels are set just above. Camera opens the picker before dismissing, album
        // dismisses first.
        binding.btnRename.setOnClickListener {
            startGetImage(activity, true, selectSize, callback)
            window.dismiss()
        }
        binding.btnDelete.setOnClickListener {
            window.dismiss()
            startGetImage(activity, false, selectSize, callback)
        }

        // Touches outside the window can close it.
        window.isOutsideTouchable = true
        val location = IntArray(2)
        // Screen coordinates of the anchor. The window's left edge lines up with the anchor, and
        // its top sits 80dp above the anchor's top.
        view.getLocationOnScreen(location)
        val x = location[0]
        val y = location[1] - dp2px(80F)
        window.showAtLocation(view, Gravity.NO_GRAVITY, x, y)
    }
    fun openReportIMGTypePopUpWindowBottom(activity: FragmentActivity,view: View, selectSize: Int, itemClick: ()->Unit,callback: (String) -> Unit) {
        val binding = AiReportSelectImgPopuwindowBinding.inflate(activity.layoutInflater)
        val window = PopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.tv1.text = "拍照"
        binding.tv2.text = "相册"
        binding.btnRename.setOnClickListener {
            startGetImage(activity, true, selectSize, callback)
            window.dismiss()
            // Unlike the version above, itemClick runs after either choice, once the picker has
            // been started.
            itemClick.invoke()
        }
        binding.btnDelete.setOnClickListener {
            window.dismiss()
            startGetImage(activity, false, selectSize, callback)
            itemClick.invoke()
        }

        window.isOutsideTouchable = true
        // Centered horizontally and lifted dp2px(95F) + dp2px(30F), that is 125dp, from the bottom
        // edge of the window.
        window.showAtLocation(view, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, dp2px(95F) + dp2px(30F))
    }
}
