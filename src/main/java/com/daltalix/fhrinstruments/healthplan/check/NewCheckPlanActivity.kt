/*
 * Shows a schedule of check rounds: one outer tab and one pager page per round, each page listing
 * that round's items with its own inner tab strip for jumping between sections. The round list
 * arrives first and builds the tabs and pages, then each page's rows and detail are loaded when
 * that page is selected and cached by page position. The shared currentPosition ties these
 * together, since the bottom bar, clicks, refresh events and message updates all read the cached
 * detail or round at that position. Row edits change dates and completion status, a member round's
 * confirm button saves a reservation, and the group chat messages tied to the visible round are
 * then marked through IM message expansions.
 */
package com.daltalix.fhrinstruments.healthplan.check

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.dialog.MessageDialog
import com.daltalix.common.ext.dp2px
import com.daltalix.common.helper.track.TrackHelper
import com.daltalix.common.helper.track.value.CheckUpTrackValue
import com.daltalix.common.utils.DateUtils
import com.daltalix.common.utils.PermissionsUtils
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.SpanUtils
import com.daltalix.common.utils.TypeItemDecoration
import com.daltalix.common.utils.callPhone
import com.daltalix.common.utils.toPx
import com.daltalix.common.utils.toast
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.widget.KnowTipsDialogs
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityNewCheckPlanLayoutBinding
import com.daltalix.fhrinstruments.healthplan.bean.CheckDetailEntity
import com.daltalix.fhrinstruments.healthplan.bean.CheckPlanEntity
import com.daltalix.fhrinstruments.healthplan.bean.FollowUpReservation
import com.daltalix.fhrinstruments.main.utils.JumpUtils
import com.daltalix.im.message.CheckAntenatalMessage
import com.daltalix.kmp.overseas.KMPMainActivity

import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

import java.net.URLEncoder
import java.util.Calendar

import org.json.JSONObject

/**
 * Hosts two linked tab strips: the outer tab layout picks a round and drives the non-swipeable
 * view pager, while each page has its own inner tab strip for scrolling within that round's item
 * list.
 */
class NewCheckPlanActivity : BaseNewVMActivity<ActivityNewCheckPlanLayoutBinding, CheckViewModel>(
    ActivityNewCheckPlanLayoutBinding::inflate
) {
    
    // 多个Page时使用的 data和Adapter
    private val pageAdapter = MyPageAdapter()
    /**
     * One pager page: the round it shows plus its own item adapter, created empty and filled later
     * when item data for that page position arrives.
     */
    data class PageItem(
        var titleItem: CheckPlanEntity,
        var adapter: NewCheckItemAdapter = NewCheckItemAdapter()
    )
    /**
     * Binds one round page; convert runs again whenever the page is notified as changed, so the
     * inner tabs, decoration check and listeners are rebuilt from the adapter's current rows.
     */
    inner class MyPageAdapter: BaseQuickAdapter<PageItem, BaseViewHolder>(R.layout.page_check_plan) {
        override fun convert(holder: BaseViewHolder, item: PageItem) {
            val tabLayout = holder.getView<TabLayout>(R.id.top_tab_layout)
            val recyclerview = holder.getView<RecyclerView>(R.id.recycler_view)
            
            // Tab类型去重
            val tabList = mutableListOf<String>()
            // 遍历数据 找到所有用到的Tab并按顺序排序
            item.adapter.data.forEach {
                // Labels keep the order in which their item types first appear, each label once.
                // Types 12, 22 and 23 share one label, type 13 counts only when its title equals
                // that label exactly, and unlisted types add nothing. Example: rows of types 16,
                // 12, 22, 14 give three tabs: the type 16 label, the shared 12/22 label, the type
                // 14 label.
                when (it.type) {
                    12,22,23 -> {
                        val tagName = "产检信息"
                        if (!tabList.contains(tagName)) {
                            tabList.add(tagName)
                        }
                    }
                    13-> {
                        val tagName = "产检小贴士"
                        if (it.title == tagName && !tabList.contains(tagName)) {
                            tabList.add(tagName)
                        }
                    }
                    14 -> {
                        val tagName = "产检准备"
                        if (!tabList.contains(tagName)) {
                            tabList.add(tagName)
                        }
                    }
                    16 -> {
                        val tagName = "产检项目"
                        if (!tabList.contains(tagName)) {
                            tabList.add(tagName)
                        }
                    }
                    21 -> {
                        val tagName = "产检报告"
                        if (!tabList.contains(tagName)) {
                            tabList.add(tagName)
                        }
                    }
                }
            }
            
            // 添加监听器
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // Maps the selected label back to the first matching row: the shared info label
                // matches types 12 or 22, and any other label matches only a type 13 row whose
                // title equals it. A result of -1 means no scroll. The listener is registered
                // before the tabs are added, so the automatic selection of the first added tab
                // also runs this.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    val tabText = (tab?.customView as? TextView)?.text
                    val listIndex = item.adapter.data.indexOfFirst {
                        if (tabText == "产检信息") {
                            return@indexOfFirst  it.type == 12 || it.type == 22
                        }
                        return@indexOfFirst it.type == 13 && it.title == tabText
                    }
                    if (listIndex != -1) {
                        smoothScrollToTargetPosition(recyclerview, listIndex)
                    }
                }
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
            
            // 添加Tab
            tabLayout.removeAllTabs()
            // Each label is set on a custom TextView, which is the view onTabSelected casts to
            // read the text back.
            tabList.forEach { s ->
                val tab = tabLayout.newTab()
                val tabView = LayoutInflater.from(this@NewCheckPlanActivity).inflate(
                        R.layout.item_tab_check_plan, null) as TextView
                tabView.text = s
                tab.customView = tabView
                tabLayout.addTab(tab)
            }

            //给每个Tab加分割线
            val tabStrip = tabLayout.getChildAt(0) as LinearLayout
            // The first child of a TabLayout is its tab strip; showing dividers at the start,
            // between and at the end puts a 10dp gap around every tab, because the drawable is
            // transparent and only its size counts.
            tabStrip.showDividers = LinearLayout.SHOW_DIVIDER_BEGINNING or
                    LinearLayout.SHOW_DIVIDER_MIDDLE or
                    LinearLayout.SHOW_DIVIDER_END
            val drawable = GradientDrawable()
            drawable.setColor(Color.TRANSPARENT) // 使用透明色防止绘画
            drawable.setSize(
                TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics).toInt(), 1) // 设置分隔线的宽度和高度
            tabStrip.dividerDrawable = drawable // 设置分隔线
            
            // 添加列表分割线
            val recyclerUtilsWithAdapter = RvUtils.with(context)
            // 避免重复添加分割线
            if (recyclerview.itemDecorationCount == 0) {
                recyclerUtilsWithAdapter.itemDecoration(
                    TypeItemDecoration(10.toPx(), intArrayOf(0), 0, 30.toPx())
                )
            }
    
            // 设置数据为空的情况
            setAdapterEmpty(item.adapter)
            // 设置列表数据
            recyclerUtilsWithAdapter.adapter(item.adapter).into(recyclerview)

            // 添加列表的item的点击
            item.adapter.setOnItemClickListener { adapter, view, position ->
                val checkItem = item.adapter.data.getOrNull(position)
                // Only type 21 rows open a detail page; the report number is the one-based page
                // index, so page 0 passes "1".
                if (checkItem?.type == 21) {
                    // 查看产报告的详情
                    val checkNum = (currentPosition + 1).toString()
                    JumpUtils.jumpToInspectionReportDetailDirectly(
                        this@NewCheckPlanActivity,
                        checkItem.reportData?.id,
                        checkNum
                    )
                }
            }
            // 设置单个Item某个控件的点击事件
            item.adapter.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.iv_check_time_edit -> {
    
                        // 弹出时间选择框 限制最大最小值和当前选择的时间
                        val lastDateTime = AccountHelper.pregnancyInfo?.lastMenstrualFirst
                            ?: "1970-01-01"
                        // The picker range starts at the stored last menstrual date and ends 290
                        // days later; if formatToDate returns null for that text, the click does
                        // nothing.
                        val lastTime = mViewModel.formatToDate(lastDateTime, "yyyy-MM-dd HH:mm:ss")
                            ?: return@setOnItemChildClickListener
                        val startCalendar = Calendar.getInstance().apply { time = lastTime }
                        val endCalendar = Calendar.getInstance().apply {
                            time = lastTime
                            add(Calendar.DAY_OF_YEAR, 290)
                        }
                        val currentTime = Calendar.getInstance()
                        // 已选时间
                        val reservationTime = item.titleItem.reservationTime
                        // The picker opens on the round's saved reservation time when that parses,
                        // otherwise on the current moment.
                        val currentSelectDate =
                            mViewModel.formatToDate(reservationTime, "yyyy-MM-dd HH:mm:ss")
                        if (currentSelectDate != null) {
                            currentTime.time = currentSelectDate
                        }
                        mViewModel.showDatePicker(
                            this@NewCheckPlanActivity,
                            "产检时间",
                            "yyyy-MM-dd",
                            currentTime,
                            startCalendar,
                            endCalendar
                        ) { _, date->
                            // 需要一个 时分秒
                            val timeStr = "$date 00:00:00"
                            // 更改非会员轮次的产检时间
                            mViewModel.updateNonVipRound(
                                item.titleItem.id,
                                item.titleItem.hospitalRoundId,
                                null,
                                timeStr
                            ) { success, msg ->
                                if (success) {
                                    // On success only the tapped row is patched locally, with its
                                    // check time reformatted from the chosen day; getOrNull leaves
                                    // nothing changed if the list no longer has that position.
                                    val checkItem1 = item.adapter.data.getOrNull(position)
                                    checkItem1?.checkTime = mViewModel.formatToChineseDate(timeStr)
                                    item.adapter.notifyItemChanged(position)
                                    // 日期改变后需要要刷新外面的page adapt
                                    LiveEventBus.get<Boolean>("refresh_inspection")
                                        .post(true)
                                } else {
                                    msg.toast()
                                }
                            }
                        }
                    }
                    // Toggles completion: status 4 becomes 2 and any other status becomes 4,
                    // except that a round at status 4 whose end reservation time lies before now
                    // becomes 6. Example: status 4 with a past end time sends 6 and clears
                    // isComplete; status 2 sends 4 and sets isComplete.
                    R.id.iv_check_complete -> {
                        // 标记为产检结束 => 成功
                        var newStatus = if (item.titleItem.status == 4) {
                            2
                        } else {
                            4
                        }
                        // 如果预约时间过了
                        if (item.titleItem.status == 4 && !item.titleItem.endReservationTime.isNullOrBlank()) {
                            val endDate = DateUtils.StringToDate(item.titleItem.endReservationTime)
                            val endTime = endDate!!.time
                            val nowTime = System.currentTimeMillis()
                            if (endTime < nowTime) {
                                newStatus = 6
                            }
                        }
                        // 更改非会员轮次的产检状态
                        mViewModel.updateNonVipRound(
                            item.titleItem.id,
                            item.titleItem.hospitalRoundId,
                            newStatus,
                            null
                        ){ success, msg ->
                            if (success) {
                                // 修改成功改掉数据
                                val checkItem1 = this@MyPageAdapter.data.getOrNull(holder.layoutPosition)
                                // The new status is written into the page entry at the holder's
                                // current layout position, and that page is rebound so convert
                                // rebuilds it from the updated round.
                                checkItem1?.apply { titleItem.status = newStatus }
                                this@MyPageAdapter.notifyItemChanged(holder.layoutPosition)
                                // 改变Item数据
                                val checkItem2 = item.adapter.data.getOrNull(position)
                                // isComplete is true only when the new status is 4.
                                checkItem2?.apply { isComplete = (newStatus == 4) }
                                // The row is redrawn after its isComplete flag changes, then the
                                // refresh event lets other screens reload.
                                item.adapter.notifyItemChanged(position)
                                // 日期改变后需要要刷新外面的page adapt
                                LiveEventBus.get<Boolean>("refresh_inspection").post(true)
                            } else {
                                msg.toast()
                            }
                        }
                    }
                }
            }
        }
    
        /**
         * 平滑滚动到指定位置,并尽可能让该项位于屏幕顶部
         */
        fun smoothScrollToTargetPosition(recyclerView: RecyclerView, targetIndex: Int) {
            // Only a linear layout manager is handled; with any other the call does nothing.
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            val smoothScroller = object : LinearSmoothScroller(recyclerView.context) {
                // -1 is LinearSmoothScroller's snap-to-start value, so the scroll ends with the
                // target row at the list top instead of merely visible.
                override fun getVerticalSnapPreference(): Int =
                    -1 // 对齐到顶部
            }
            smoothScroller.targetPosition = targetIndex
            layoutManager.startSmoothScroll(smoothScroller)
        }
    }
    
    /**
     * Rounds from the last list response in page order, so list[currentPosition] is the round of
     * the visible page.
     */
    var list = mutableListOf<CheckPlanEntity>()
    private var curIndex = 2 // 当前处于的Tab index
    /**
     * Filled asynchronously per page position; a position with no entry makes
     * builderMaterBottomView return early.
     */
    var detailList = mutableMapOf<Int, CheckDetailEntity?>() // 每个tab的不同轮次的详情数据
    
    // page时用到的全局变量
    private var currentPosition = 0 // 当前是第几页
    /**
     * Round identifiers from the launching intent; once the list arrives they pick the first page,
     * with id used whenever it is non-empty.
     */
    var id: String? = null
    var hospitalRoundId: String? = null
    
    /**
     * Status of the visible page's detail as an int, 0 when missing or not numeric; set by
     * builderMaterBottomView and read by onClick, so the button's action follows the last built
     * bar.
     */
    var prenatalAppStatus = 0 // 当前状态
    
    override fun viewModelClass() = CheckViewModel::class.java
    
    override fun ActivityNewCheckPlanLayoutBinding.initDataVB() {
        id = intent.getStringExtra("id")
        hospitalRoundId = intent.getStringExtra("hospitalRoundId")
        viewPager.adapter = pageAdapter
        // 禁止滑动
        viewPager.isUserInputEnabled = false
        // With swiping disabled, pages change only through tab selection or code setting
        // currentItem. Each change syncs the outer tab, records currentPosition and rebuilds the
        // bottom bar from cached detail. An empty page requests its round's detail after 300 ms,
        // tagged with the position so the observers can route the result back.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                tabLayout.getTabAt(position)?.select()
                currentPosition = position
                builderMaterBottomView()
                // 选中之后调用详情接口
                val pageItem = pageAdapter.data.getOrNull(position) ?: return
                if (pageItem.adapter.data.isEmpty()) {
                    viewPager.postDelayed({
                        LogCommon.d(">>>>>>>>>>>>>>", "详情接口vp")
                        mViewModel.getCheckPlanDetail(
                            pageItem.titleItem.id,
                            pageItem.titleItem.hospitalRoundId,
                            position
                        )
                    }, 300)
                }
            }
        })
        
        // 获取轮次列表
        if (pageAdapter.data.isEmpty()) {
            // The round list is requested only while no pages exist; "4,5" is passed unchanged to
            // the view model.
            mViewModel.getCheckList("4,5")
        }
    
        // Selecting an outer tab drives the pager; the selected tab's second child gets the
        // highlight drawable and the deselected one is reset to white.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                viewPager.currentItem = tab?.position ?: 0
                tab?.view?.getChildAt(1)?.setBackgroundResource(R.drawable.shape_check_tab_select_bg)
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.view?.getChildAt(1)?.setBackgroundColor(Color.WHITE)
            }
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }
    
    override fun ActivityNewCheckPlanLayoutBinding.initViewVB() {
        setTopTitle("产检时间表")
    }
    
    override fun observe() {
        super.observe()
        // 获取检查列表
        mViewModel.checkPlanData.observe(this) { checkList ->
            // 找到需要定位过去的地方
            checkList?.rounds?.forEachIndexed { index, item ->
                // 做好跳转
                if (TextUtils.isEmpty(id)) {
                    // Without an id the page is chosen by hospitalRoundId, otherwise by id; if
                    // several rounds match, the last one wins. Setting currentItem here can come
                    // before the pages exist, which is why setTitleData applies currentPosition
                    // again.
                    if (item?.hospitalRoundId == hospitalRoundId) {
                        currentPosition = index
                        binding.viewPager.currentItem = currentPosition
                        curIndex = index
                    }
                } else {
                    if (item?.id == id) {
                        currentPosition = index
                        binding.viewPager.currentItem = currentPosition
                        curIndex = index
                    }
                }
                
            }
            
            // Tabs are built before pages, and setTabs posts a delayed reselection of
            // currentPosition so the tab and pager end up on the chosen round.
            setTabs(checkList.rounds)
            setTitleData(checkList.rounds)
        }
        // 获取检查项列表
        mViewModel.checkReportData.observe(this) { pair ->
            val position = pair.first
            val data = pair.second
            // 更新上数据
            val pageItem = pageAdapter.data.getOrNull(position) ?: return@observe
            // Replaces this page's rows, a null list becoming empty, and rebinding the page makes
            // convert rebuild its inner tabs. Results for a position with no page are dropped.
            pageItem.adapter.setNewInstance((data?.toMutableList() ?: mutableListOf()))
            
            pageAdapter.notifyItemChanged(position)
        }
        
        // 获取检查项详情
        mViewModel.checkPlanDetailData.observe(this) { pair ->
            val position = pair.first
            val data = pair.second
            // 获取该列表针对的轮次
            detailList[position] = data
            builderMaterBottomView()
        }
        
        // 打电话
        LiveEventBus.get<Any>("call_tel").observe(this) {
            // The payload is cast to String, so only string events may be posted on this key.
            permissionCallPhoneDialog(it as String)
        }
        
        // 显示预约信息弹框
        LiveEventBus.get<Any>("send_update_reservation").observe(this) {
            // Opens the confirm dialog with the posted string; the same String cast applies.
            showUpdateReservationConfirmDialog(it as String)
        }
        
        // 发送消息弹框
        mViewModel.sendUpdateReservationData.observe(this) {
            // Any emission, after the confirm dialog's request completes, shows the waiting
            // notice.
            showUpdateReservationDialog()
        }
        
        // 修改后成功刷新数据
        mViewModel.saveOrUpdateReservationLiveData.observe(this) {
            // 刷新外层
            LiveEventBus.get<Boolean>("refresh_inspection").post(true)
            // 刷新当前
            LiveEventBus.get<Boolean>("refresh_inspection_detail").post(true)
            // After a save both the outer list and this detail reload, and the chat messages tied
            // to this round are marked.
            updateCheckMessages()
        }
        
        // 刷新详情接口
        LiveEventBus.get<Boolean>("refresh_inspection_detail").observe(this) {
            // Reads the round of the visible page and refetches its detail only when the payload
            // is true.
            val item = list[currentPosition]
            if (it is Boolean && it) {
                mViewModel.getCheckPlanDetail(item?.id, item?.hospitalRoundId, currentPosition)
            }
        }
    }
    
    /**
     * Loads up to 100 messages with object name "AD:Vip" from the visible round's group
     * conversation, passing -1 as the starting message id; errors are ignored and a null list does
     * nothing.
     */
    private fun updateCheckMessages() {
        // 点击之后 消息处理
        val detailEntity = detailList[currentPosition]
        RongIMClient.getInstance().getHistoryMessages(
            Conversation.ConversationType.GROUP,
            detailEntity?.groupId,
            "AD:Vip",
            -1,
            100,
            object : RongIMClient.ResultCallback<List<Message>>() {
                override fun onSuccess(messages: List<Message>?) {
                    messages?.let { messageList ->
                        updateAntenatalMessages(messageList)
                    }
                }
                override fun onError(e: RongIMClient.ErrorCode?) {
                }
            })
    }
    
    /**
     * Marks only check messages whose business data id equals the visible detail's id, skipping
     * ones whose expansion already has isDisable "2". A message whose business data is not valid
     * JSON is skipped silently.
     */
    private fun updateAntenatalMessages(messages: List<Message?>?) {
        val detailEntity = detailList[currentPosition]
        // 查看当前的消息 是否存在需要修改的
        messages?.forEach conversation@{ item ->
            val content = item?.content
            if (content is CheckAntenatalMessage) {
                try {
                    val extJO = JSONObject(content.businessData)
                    val id = extJO.optString("id")
                    // 查询是否已读
                    val map = item?.expansion
                    // 如果过滤了,就不需要进入查询了
                    if (!map.isNullOrEmpty() && "2" == map["isDisable"]) {
                        return@conversation
                    }
                    // 只更新现在正在看的这一个
                    if (detailEntity?.id == id) {
                        updateMessage(item!!, "1")
                    }
                } catch (e: Exception) {
                }
            }
        }
    }
    
    /**
     * Writes the status into the message's remote expansion; only on success is the local copy
     * updated and the message posted on "refresh_inspection_im" so chat views can redraw it.
     * Failures are ignored.
     */
    private fun updateMessage(message: Message, status: String) {
        // 消息过滤
        val map = HashMap<String, String>()
        map["isDisable"] = status
        RongIMClient.getInstance().updateMessageExpansion(map, message.uId,
            object : RongIMClient.OperationCallback() {
                override fun onSuccess() {
                    message.expansion = map
                    LiveEventBus.get<Message>("refresh_inspection_im").post(message)
                }
                override fun onError(errorCode: RongIMClient.ErrorCode?) {
                }
            })
    }
    
    /**
     * 确认更改预约弹框
     */
    private fun showUpdateReservationConfirmDialog(info:String) {

        // Only the right button goes on, passing the info string to the view model; its result
        // later shows the waiting notice through sendUpdateReservationData.
        val messageDialog = MessageDialog()
        messageDialog.setTitle("温馨提醒")
        messageDialog.setMessage("确定更改预约信息吗?")
        messageDialog.setRightBtn("确定", true) {
            messageDialog.dismiss()
            // 发送消息
            mViewModel.sendUpdateReservationMsg(info)
        }
        messageDialog.setLeftBtn("取消", true) {
            messageDialog.dismiss()
        }
        messageDialog.show(supportFragmentManager, "MessageDialog")
    }
    
    /**
     * 等待联系提醒弹框
     */
    private fun showUpdateReservationDialog() {
     
        // The button's listener is empty, so the notice only informs.
        val tipsDialogs = KnowTipsDialogs(
            "已将您的诉求告知负责人,将于你沟通,请稍微等待~",
            80,
            "等待联系提醒",
            "确定",
            clickListener = {
                
            }
        )
        tipsDialogs.show(supportFragmentManager, "showUpdateReservationDialog")
    }
    
    
    /**
     * 创建底部按钮
     */
    fun builderMaterBottomView() {
        TimLog.i("build bottom status: ${prenatalAppStatus}")
        // Nothing changes until the visible page's detail is cached; the bar is then shown and
        // both clickable views route to onClick. In member rounds the consult entry appears only
        // with a group id and is not hidden otherwise, and status 5 switches the button to its
        // confirm label. Other rounds hide the consult entry and always show the upload label.
        if (detailList.isEmpty()) return
        val detailEntity = detailList[currentPosition]
        if (detailEntity == null) return
        binding.bottomCon.visibility = View.VISIBLE
        binding.tvBottom.visibility = View.VISIBLE
        prenatalAppStatus = detailEntity.status?.toIntOrNull() ?: 0
        binding.managerCon.setOnClickListener(this)

        binding.tvBottom.setOnClickListener(this)
        // 如果是会员轮次
        if (detailEntity.isVipRound) {
            // 咨询管家 如果有群了才展示
            if (detailEntity.groupId != null) {
                binding.managerCon.visibility = View.VISIBLE
            }
            if (prenatalAppStatus == 5) {
                // 产检前确认状态 展示确认按钮
                binding.tvBottom.visibility = View.VISIBLE
                binding.tvBottom.text = "确认"
            } else {
                binding.tvBottom.visibility = View.VISIBLE
                binding.tvBottom.text = "上传产检单"
            }
        } else {
            binding.managerCon.visibility = View.GONE
            binding.tvBottom.text = "上传产检单"
        }
    }
    
    /**
     * 创建Tab
     */
    private fun setTabs(checkList: List<CheckPlanEntity>?) {
        // 创建多个TabItem
        binding.tabLayout.removeAllTabs()
        // Each tab title uses the round's name (1 when null), a suffix for type 2, and the week
        // range on a second, smaller line. Every round posts its own select of currentPosition
        // after 500 ms, and any exception in that select is swallowed.
        checkList?.forEachIndexed { index, it ->
            val number = it?.name ?: 1
            var tabName = "第${number}次"
            // 判断是复检还是普通
            if ((it?.type ?: 1) == 2) {
                tabName += "(复检)"
            }
            val builder = SpanUtils()
                .appendLine(tabName).setFontSize(14, true)
                .append("(孕${it?.beginWeek}~孕${it?.endWeek}周)")
                .setFontSize(10, true)
                .create()
            val tabItem = binding.tabLayout.newTab().setText(builder)
            binding.tabLayout.addTab(tabItem)
            
    
            binding.tabLayout.postDelayed(Runnable {
                try {
                    // 选中当前初始默认最接近的那个tab
                    binding.tabLayout.getTabAt(currentPosition)?.select()
                } catch (e: Exception) {
                }
            }, 500)
        }
        
        // 设置第一个Tab的内边距
        val tab = binding.tabLayout.getTabAt(0)
        // Only the first tab gets a 150dp left padding.
        tab?.view?.setPadding(150F.dp2px(), 0, 0, 0)
    }
    
    /**
     * 设置列表适配器数据
     */
    private fun setTitleData(checkList: List<CheckPlanEntity>?) {
        // list is rebuilt in round order to match pager positions; every round gets a PageItem
        // with a fresh empty adapter, so rows loaded earlier are dropped.
        list.clear()
        checkList?.forEachIndexed { index, it ->
            list.add(it)
        }
        
        // 设置Adt adapter
        pageAdapter
            .setNewInstance(checkList?.map { PageItem(it) }?.toMutableList() ?: mutableListOf())
        // 第一次时处不处于0位置的 需要手动去触发第一次的数据享受
        if (pageAdapter.data.isNotEmpty()) {
            binding.viewPager.currentItem = currentPosition
        }
        
    }
    
    /**
     * 权限判断拨打电话
     */
    fun permissionCallPhoneDialog(phoneNum: String?) {
        // A null number is dialed as an empty string; onFinish dials at once, while onSubmit goes
        // on to the runtime request in permissionCallPhone.
        PermissionsUtils.checkPermissionsOpen(this,
            arrayOf(Permission.CALL_PHONE),
            getString(R.string.callPhonePermission),
            getString(R.string.callPhonePermissionContent),
            object: PermissionsUtils.PermissionsOnClick{
                override fun onFinish() {
                    callPhone(this@NewCheckPlanActivity, phoneNum ?: "")
                }
                override fun onSubmit() {
                    permissionCallPhone(phoneNum)
                }
                override fun onCancel() {
                }
            })
    }
    
    /**
     * 打电话
     */
    fun permissionCallPhone(phoneNum: String?) {
        // Dials only when every requested permission is granted; a permanent denial opens the
        // app's permission settings, any other denial shows a toast.
        XXPermissions.with(this@NewCheckPlanActivity)
            .permission(Permission.CALL_PHONE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String?>, all: Boolean) {
                    if (all) {
                        callPhone(this@NewCheckPlanActivity, phoneNum ?: "")
                    }
                }
                
                override fun onDenied(permissions: List<String?>, never: Boolean) {
                    if (never) {
                        "被永久拒绝授权，请手动授予权限".toast()
                        //如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(
                            this@NewCheckPlanActivity,
                            permissions
                        )
                    } else {
                        "获取权限失败".toast()
                    }
                }
            })
    }
    
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            // 管家咨询
            R.id.managerCon -> {
                TrackHelper.onEvent(CheckUpTrackValue.clickCheckupRemindConsult)
                // 跳转到融云群聊
                val detailEntity = detailList[currentPosition]
                RouteUtils.routeToConversationActivity(
                    this,
                    Conversation.ConversationType.GROUP,
                    detailEntity?.groupId
                )
            }
            // 上传产检单
            R.id.tvBottom -> {
                val detailEntity = detailList[currentPosition]
                // 产检前确计划 => 点击确认
                if (detailEntity?.isVipRound == true && prenatalAppStatus == 5) {
                    val item = FollowUpReservation().apply {
                        id = detailEntity.id
                        status = 6
                    }
                    mViewModel.saveOrUpdateReservation(item)
                    return
                }
                TrackHelper.onEvent(CheckUpTrackValue.clickCheckupRemindUploadReport)
                // 上传产检单
                JumpUtils.openUploadPregnantCheckReportGuide(
                    this@NewCheckPlanActivity, detailEntity?.obstetricsId, (currentPosition + 1).toString(),
                    detailEntity?.hospitalRoundId
                )
            }
        }
    }
    
    companion object {
        @JvmStatic
        fun start(context: Context?, id: String?) {
            // Opens the page through KMPMainActivity with a route string; a null id becomes empty.
            KMPMainActivity.start(context, "route.CheckPlan?id=${id ?: ""}")
        }
        
        /**
         * Builds the route with both ids, URL-encodes it as one query value of a deep-link URI and
         * fires an ACTION_VIEW intent; the encoding keeps the route's own "?" and "&" from
         * splitting the outer query. A null context does nothing.
         */
        fun start(context: Context?, id: String?, hospitalRoundId: String?) {
            val route = "route.CheckPlan?id=${id ?: ""}&hospitalRoundId=${hospitalRoundId ?: ""}"
            val encodeRoutePath: String = URLEncoder.encode(route, "utf-8")
            context?.run {
                // 通过路由打开指定页面
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("angeldoctor://kmp/main?router=$encodeRoutePath")
                context.startActivity(intent)
            }
        }
        
    }
}
