/*
 * Opens a conversation screen from intent extras. A private chat gets a single chat page;
 * group-type conversations get tabs for the chat, a health-management web page and, for VIP users
 * with a non-empty rights list, a rights page. initData checks the extras, sets the title and
 * starts the view-model requests, and the observers in observe() store the results and build the
 * ViewPager2 once the data it needs has arrived. The activity also writes shared fields on
 * BaseApplication, which healthManageFragment later reads to choose the user id sent to the web
 * page.
 */
package com.daltalix.im.ui.chat

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.daltalix.account.AccountHelper
import com.daltalix.common.R
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.helper.track.TrackHelper
import com.daltalix.common.helper.track.value.MentalTrackValue
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.HttpUriUtils
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.setGone
import com.daltalix.common.utils.toast
import com.daltalix.common.web.newweb.WebViewFragment
import com.daltalix.common.web.newweb.model.NavigateBean
import com.daltalix.im.bean.Product
import com.daltalix.im.databinding.ActivityChatRoomBinding
import com.daltalix.im.ui.groupdetail.GroupDetailActivity
import com.daltalix.im.ui.imprivate.IMUserInfoActivity
import com.daltalix.im.ui.chat.fragment.ChatRoomFragment
import com.daltalix.im.ui.chat.fragment.RightsFragment
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.model.Conversation
import java.util.Locale

class ChatRoomActivity :
    BaseVMActivity<ActivityChatRoomBinding, ChatRoomViewModel>(ActivityChatRoomBinding::inflate) {

    /**
     * 目标 Id
     */
    lateinit var targetId: String

    /**
     * Type：聚合类型、群组、讨论组、单聊、聊天室、客服、公众服务号、系统。
     */
    lateinit var type: Conversation.ConversationType

    /**
     * 单聊对方2的状态
     */
    var singleStatus = 0

    /**
     * 关联群ID
     */
    var linkGroupId = ""
    /**
     * Set when groupData emits, even with null data. For GROUP it is one of the two flags that
     * gate maybeInitViewPager.
     */
    private var isGroupDataReady = false
    /**
     * True only when the rights observer got a null or empty list. It stays false for non-VIP
     * users, but the rights tab also requires isVip, so that tab stays hidden for them.
     */
    private var isRightsListEmpty = false
    /**
     * Set directly in initData for non-VIP groups because no rights request is made; otherwise set
     * by the rights observer.
     */
    private var isRightsListReady = false

    /**
     * Tab to open first, read from extras with a default of 0. It is only applied to GROUP pagers.
     */
    private var pageIndex = 0

    /**
     * Passed only to the group chat fragment on page 0.
     */
    private var question: String? = null

    private var rightsProductList: List<Product>? = null

    override fun viewModelClass(): Class<ChatRoomViewModel> = ChatRoomViewModel::class.java

    /**
     * Clears the pregnant-mother ids first so values left by an earlier chat cannot leak into this
     * one's health page.
     */
    override fun initData() {
        //清空孕妈Uid和家庭Id
        BaseApplication.pregnantMotherUserId = null
        BaseApplication.pregnantMotherFamiliesId = null

        val targetId = intent.getStringExtra("targetId")
        // Uppercasing with Locale.US lets lower-case names such as "group" match the enum. valueOf
        // throws for an unknown name, so type is null only when the extra is missing.
        val type = (intent?.getStringExtra("ConversationType")?.uppercase(Locale.US))?.let {
            Conversation.ConversationType.valueOf(it)
        }
        question = intent.getStringExtra("question")

        LogCommon.d(">>>>push", "跳转会话")

        //界面跳转的具体页
        pageIndex = intent?.let {
            it.extras?.getInt("pageIndex", 0)
        } ?: 0

        // Returns before the lateinit properties are assigned, so nothing after this may run on
        // that path.
        if (targetId.isNullOrBlank() || type == null) {
            LogCommon.d("onNotification>>chata", "未找到会话")
            toast("未找到会话")
            finish()
            return
        }
        this.targetId = targetId
        this@ChatRoomActivity.type = type

        userId = AccountHelper.userId

        setTopviewGone()
        setTitle()

        binding.ivBack.setOnClickListener { finish() }
        // SYSTEM conversations never show the right icon.
        binding.ivRight.setGone(type == Conversation.ConversationType.SYSTEM)
        binding.tabLayout.setGone(type != Conversation.ConversationType.GROUP)

        // In this mode healthManageFragment sends pregnantMotherUserId instead of the account user
        // id.
        if (type == Conversation.ConversationType.SYSTEM) {
            BaseApplication.isPregnantMother = true
        }
        if (type == Conversation.ConversationType.PRIVATE) {
            // Hidden until the single-info observer shows it again.
            binding.ivRight.setGone(true)
            mViewModel.getSingleInfo(targetId, BaseApplication.instance.getUserId_2())
            binding.topTitle.isVisible = true
            binding.tabLayout.isVisible = false
        } else {
            //获取界面展示需要数据
            mViewModel.getGroupData(targetId)

            binding.topTitle.isVisible = false
            binding.tabLayout.isVisible = true

            // Only VIP groups request rights. Non-VIP groups mark the list ready so the pager
            // waits only for group data.
            if (type == Conversation.ConversationType.GROUP) {
                if (AccountHelper.isVip) {
                    mViewModel.getRightsList()
                } else {
                    isRightsListReady = true
                }
            }
        }

        binding.ivRight.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Private chats open the user info page with linkGroupId, which stays empty until
                // single info arrives. Every other type opens group detail.
                when (type) {
                    Conversation.ConversationType.PRIVATE -> {
                        IMUserInfoActivity.start(this@ChatRoomActivity, targetId, linkGroupId)
                    }

                    else -> {
                        GroupDetailActivity.start(this@ChatRoomActivity, targetId)
                    }
                }
            }
        })
    }

    /**
     * 设置标题
     */
    fun setTitle() {
        // Precedence is the "title" extra, then Rong's cached group name, then targetId. The
        // observers may later overwrite it with fromUserName or groupName.
        when (type) {
            Conversation.ConversationType.PRIVATE -> {
                //设置单聊标题
                val titleName = intent.getStringExtra("title")
                binding.topTitle.text = titleName ?: targetId
            }

            else -> {
                //设置群主群名
                val groupInfo = RongUserInfoManager.getInstance().getGroupInfo(targetId)
                val titleName = intent.getStringExtra("title")

                binding.topTitle.text = titleName ?: groupInfo?.name ?: targetId
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return super.onTouchEvent(event)
    }

    override fun observe() {
        super.observe()
        //单聊信息
        mViewModel.getSingleInfoLiveData.observe(this) {
            TimLog.i("single status: ${it?.status}")
            // A null result counts as status 0 and an empty linked group id.
            singleStatus = it?.status ?: 0
            linkGroupId = it?.groupId ?: ""
            binding.ivRight.setGone(false)
            it?.fromUserName?.let {
                binding.topTitle.text = it
            }
            // Every emission rebuilds the pager adapter with the latest deletedTime and status.
            initViewPager2(pageIndex, it?.deletedTime)
        }

        //群聊信息
        mViewModel.groupData.observe(this) {
            // Non-null group data switches on pregnant-mother mode and stores that user's id for
            // healthManageFragment.
            if (it != null) {
                BaseApplication.isPregnantMother = true
                BaseApplication.pregnantMotherUserId = it.userId
                if (!it.groupName.isNullOrBlank()) {
                    binding.topTitle.text = it.groupName
                }
            }

            // Marked ready even when the data is null, so a failed load does not block the pager.
            isGroupDataReady = true
            // GROUP also waits for the rights list. Other non-private types build a one-page pager
            // right away.
            if (type == Conversation.ConversationType.GROUP) {
                maybeInitViewPager()
            } else {
                initViewPager2(pageIndex, null)
            }
        }

        mViewModel.rightsListLiveData.observe(this) {
            rightsProductList = it
            // Example: a VIP user receiving an empty list gets isRightsListEmpty true, so only two
            // tabs are built.
            isRightsListEmpty = it.isNullOrEmpty()
            isRightsListReady = true
            maybeInitViewPager()
        }
    }

    /**
     * Called from both the group and rights observers; whichever result arrives second builds the
     * pager.
     */
    private fun maybeInitViewPager() {
        if (isGroupDataReady && isRightsListReady) {
            initViewPager2(pageIndex, null)
        }
    }

    /**
     * Shared by the adapter, the tab mediator and the page callback. It is refilled on each
     * initViewPager2 call.
     */
    private val titles = mutableListOf<String>("服务群", "管理方案")

    private var userId: String? = null


    /**
     * 初始化卡片
     */
    private fun initViewPager2(pageIndex: Int, deleteTime: String?) {
        // Clearing first keeps repeated builds from appending duplicate titles.
        titles.clear()
        titles.add("服务群")
        titles.add("管理方案")
        // Example: a VIP user with three products gets titles 服务群, 管理方案, 权益, so three tabs;
        // everyone else gets two.
        if (AccountHelper.isVip && !isRightsListEmpty) {
            titles.add("权益")
        }
        // Keeps every tab's page alive when switching instead of recreating it.
        binding.viewPager.offscreenPageLimit = titles.size
        // Swiping is turned off, so pages change only through tab clicks.
        prohibitPagerScrollable()

        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                // Non-group pagers always have one page, although titles still holds two entries.
                return if (type == Conversation.ConversationType.GROUP) titles.size else 1
            }

            override fun createFragment(position: Int): Fragment {
                return if (type == Conversation.ConversationType.GROUP) {
                    TimLog.i("create fragment in chat room act: $position")
                    // With two titles, lastIndex is 1 and falls to the health page. With three,
                    // position 1 is health and position 2 is rights.
                    when (position) {
                        0 -> {
                            ChatRoomFragment.newInstance(
                                type,
                                targetId, userId, question = question
                            )
                        }

                        titles.lastIndex -> {
                            if (AccountHelper.isVip && !isRightsListEmpty) {
                                RightsFragment.newInstance(rightsProductList ?: listOf())
                            } else {
                                healthManageFragment()
                            }
                        }

                        else -> {
                            healthManageFragment()
                        }
                    }
                } else {
                    TimLog.i("not group single status: $singleStatus")
                    // Non-group chats get deleteTime and singleStatus; non-private types reach
                    // here with null and 0.
                    ChatRoomFragment.newInstance(
                        type = type,
                        groupId = targetId,
                        userId = userId,
                        deleteTime = deleteTime,
                        status = singleStatus
                    )
                }
            }
        }
        if (type == Conversation.ConversationType.GROUP) {
            // Only GROUP shows tabs. titles[position] stays in range because the item count equals
            // titles.size.
            TabLayoutMediator(
                binding.tabLayout, binding.viewPager,
            ) { tab, position ->
                tab.view.background = ColorDrawable(0)
                tab.setText(titles[position])
            }.attach()

            binding.viewPager.setCurrentItem(pageIndex, false)
        }

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Matching the title string fires the tracking event and hides the keyboard only
                // on the health-management tab.
                if (position < titles.size && titles[position] == "管理方案") {
                    TrackHelper.onEvent(MentalTrackValue.clickGroupTabHealthManagement)
                    TimLog.i("click health management hide keyboard")
                    hideKeyboard()
                }
            }
        })
    }


    /**
     * Builds a WebViewFragment whose "params" argument is a NavigateBean carrying the health page
     * URL. Query values for host, bearer token, chosen user id and this conversation's id are
     * added to that URL.
     */
    internal fun healthManageFragment(): WebViewFragment {
        val fragment = WebViewFragment()
        val bundle = Bundle()

        val healthManageUrl = Constant.getServiceFullPath("#/pages/my/myOption/healthManage/healthManage")

        val uriUtils = HttpUriUtils.parse(healthManageUrl)
        //如果是孕妈，传孕妈的id进H5
        val userId = if (BaseApplication.isPregnantMother) {
            BaseApplication.pregnantMotherUserId
        } else {
            AccountHelper.userId
        }
        uriUtils.putQuery("url", BaseApplication.instance.netHost)
        uriUtils.putQuery("token", "Bearer ${AccountHelper.token}")
        uriUtils.putQuery("userId", userId)
        uriUtils.putQuery("groupId", targetId)

        // Logs the base path only; the query values are not included.
        TimLog.i("jump to url: $healthManageUrl")
        val dataBean = NavigateBean(uriUtils.urlString, true)
        bundle.putParcelable("params", dataBean)

        fragment.arguments = bundle
        return fragment
    }

    private fun hideKeyboard() {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the root view's window token, so it works whichever child holds focus.
        inputMethodManager.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    private fun prohibitPagerScrollable() {
        binding.viewPager.isUserInputEnabled = false
    }

    companion object {
        @JvmStatic
        fun startActivity(
            context: Context,
            groupId: String,
            typeName: String
        ) {
            // typeName must equal a ConversationType name, ignoring case, because initData
            // uppercases it before valueOf.
            Intent(context, ChatRoomActivity::class.java)
                .putExtra("targetId", groupId)
                .putExtra("ConversationType", typeName)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .let {
                    context.startActivity(it)
                }
        }


        @JvmStatic
        fun startPsychologyChat(context: Context, targetId: String) {
            // Always opens as a PRIVATE conversation.
            val name = Conversation.ConversationType.PRIVATE.name
            Intent(context, ChatRoomActivity::class.java)
                .putExtra("targetId", targetId)
                .putExtra("ConversationType", name)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .let {
                    context.startActivity(it)
                }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Slides the screen in from the bottom, matching the exit animation in finish.
        overridePendingTransition(R.anim.dialog_bottom_enter, 0)
    }

    override fun finish() {
        super.finish()
        // Applied after super.finish so the bottom exit animation plays on every close path,
        // including the back button and failed lookups.
        overridePendingTransition(0, R.anim.dialog_bottom_exit)
    }

    override fun autoCloseKeyboard(): Boolean = false
}
