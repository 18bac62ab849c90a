/*
 * Hosts the AI home screen: a ViewPager2 with the session page and the agent list page, plus a
 * sliding side pane that lists past sessions. The static start() method packs the launch values
 * into the Intent. initViewVB copies them into the two fragments, wires the pane's actions to the
 * session fragment and sets up the pager and tabs. observe() receives session lists over
 * LiveEventBus, inserts date header rows and hands the result to AIHomeHolder for the side pane.
 */
package com.daltalix.ai.home

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.ai.AIViewModel
import com.daltalix.ai.bean.conv.ConvRecordUiModel
import com.daltalix.ai.databinding.ActivityAiHomeParentBinding
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.log.TimLog

/**
 * AI 首页父页面，包含两个子页面，通过 ViewPager2 承载问专家会话页与智能体列表页。
 */
class AiHomeActivity : BaseNewVMActivity<ActivityAiHomeParentBinding, AIViewModel>(ActivityAiHomeParentBinding::inflate) {
    /**
     * Both fragments are assigned in initViewVB. This must happen before the pager adapter creates
     * pages and before the session list observer reads currentReqId, or the access throws.
     */
    lateinit var sessionFragment: AiHomeFragment
    lateinit var agentListFragment: AiHomeAgentListFragment

    private val mAIHolder: AIHomeHolder by lazy {
        AIHomeHolder(this)
    }

    /**
     * The size of this array sets the pager's page count to two; position 0 maps to the session
     * page and every other position to the agent list.
     */
    val titles = arrayOf("问专家", "智能体")

    companion object {
        /** 通过 LiveEventBus 向父页面推送左侧会话列表数据 */
        const val KEY_AI_HOME_SLIDE_SESSION_LIST = "key_ai_home_slide_session_list"

        // A null list is treated like an empty one by the observer in observe().
        data class AiHomeSlideSessionListEvent(val list: List<ConvRecordUiModel>? = null)

        /**
         * @param context 上下文
         * @param question 可选，传给会话页的问题文本
         * @param pregnantCheckReportImagesList 可选，包含孕检报告的图片链接列表
         */
        @JvmStatic
        fun start(
            context: Context?,
            status: String,
            deliveryTime: String,
            question: String? = null,
            pregnantCheckReportImagesList: List<String>? = null
        ) {
            val intent = Intent(context, AiHomeActivity::class.java)
                .putExtra("status", status)
                .putExtra("deliveryTime", deliveryTime)
                .putExtra("question", question)

            /**
             * The image list is attached only when it has entries, so the receiver reads null for
             * both a null and an empty list. It is copied into an ArrayList because the Intent
             * extra requires that type.
             */
            if (pregnantCheckReportImagesList?.isNotEmpty() == true) {
                intent.putStringArrayListExtra("pregnantCheckReportImagesList", ArrayList(pregnantCheckReportImagesList))
            }
            /**
             * With a null context, nothing is started.
             */
            context?.startActivity(intent)
        }
    }

    override fun viewModelClass(): Class<AIViewModel> {
        return AIViewModel::class.java
    }

    override fun ActivityAiHomeParentBinding.initDataVB() {
    }

    override fun autoCloseKeyboard(): Boolean {
        return false
    }

    override fun ActivityAiHomeParentBinding.initViewVB() {
        // 从 Intent 中获取参数
        val status = intent.getStringExtra("status") ?: ""
        // Missing string extras become empty strings, while the image list may stay null and is
        // passed on as is.
        val deliveryTime = intent.getStringExtra("deliveryTime") ?: ""
        val imageUrl = intent.getStringArrayListExtra("pregnantCheckReportImagesList") // 孕检报告
        val question = intent.getStringExtra("question") ?: ""

        // 创建子页面时注入参数
        sessionFragment = supportFragmentManager.findFragmentByTag("f0") as? AiHomeFragment ?: AiHomeFragment().apply {
            arguments = Bundle().apply {
                putString("status", status)
                putString("deliveryTime", deliveryTime)
                putStringArrayList("pregnantCheckReportImagesList", imageUrl) // 孕检报告
                putString("question", question)
            }
        }
        // FragmentStateAdapter tags its fragments "f" plus the item id, which by default is the
        // position. After recreation, the restored pages are found as f0 and f1 and reused. Only
        // newly built fragments get arguments, and the agent list receives just status and
        // deliveryTime.
        agentListFragment = supportFragmentManager.findFragmentByTag("f1") as? AiHomeAgentListFragment ?: AiHomeAgentListFragment().apply {
            arguments = Bundle().apply {
                putString("status", status)
                putString("deliveryTime", deliveryTime)
            }
        }

        setTopviewGone ()
        StatusBarUtils.setTranslucentBar(window, true, false, true)
        // The bar is made translucent, so the content and the side pane are pushed down by the
        // status bar height to stay below it.
        contentView.root.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 0)
        leftView.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 0)

        mAIHolder.initTopView(contentView) {
            slidingPaneLayout.openPane()
        }

        // The callbacks are rename, delete and switch, all delegated to the session fragment.
        // Switch first jumps to page 0 without animation so the chosen session is visible.
        mAIHolder.initLeftView(binding, {
            sessionFragment.renameSession(it)
        }, {
            sessionFragment.deleteSession(it)
        }, {
            contentView.vp.setCurrentItem(0, false)
            sessionFragment.switchSession(it)
        })
        newChatInPane.setOnClickListener {
            contentView.vp.setCurrentItem(0, false)
            slidingPaneLayout.closePane()
            sessionFragment.startNewSession()
        }
        initViewPager()
        binding.contentView.flTab0.setOnClickListener {
            showTab(0)
            binding.contentView.vp.setCurrentItem(0)
        }
        binding.contentView.flTab1.setOnClickListener {
            showTab(1)
            binding.contentView.vp.setCurrentItem(1)
        }

    }

    private fun initViewPager() {
        // A limit of 2 keeps both pages alive, so the session fragment stays attached while the
        // agent list is shown.
        binding.contentView.vp.offscreenPageLimit = 2
        binding.contentView.vp.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = titles.size

            override fun createFragment(position: Int): Fragment {
                TimLog.i("create fragment in chat room act: $position")
                // The adapter hands back the prebuilt instances instead of new ones, so the
                // arguments set in initViewVB reach the pages.
                return if (position == 0) sessionFragment else agentListFragment
            }
        }
        binding.contentView.vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The keyboard is hidden only when moving to the agent list, since
                // autoCloseKeyboard() returns false.
                if (position == 1) {
                    hideSoftKeyboard()
                }
                showTab(position)
            }
        })
        showTab(0)
    }

    /**
     * Index 0 highlights tab 0; any other value highlights tab 1. The active tab gets the accent
     * colour, 16sp text and a visible indicator, while the other gets grey, 14sp text and a hidden
     * indicator.
     */
    fun showTab(index: Int) {
        if(index == 0) {
            binding.contentView.tvTab0.setTextColor(Color.parseColor("#FFFF406F"))
            binding.contentView.tvTab0.setTextSize(16.0f)
            binding.contentView.ivTab0.visibility = View.VISIBLE
            binding.contentView.tvTab1.setTextColor(Color.parseColor("#FF333333"))
            binding.contentView.tvTab1.setTextSize(14.0f)
            binding.contentView.ivTab1.visibility = View.GONE
        } else {
            binding.contentView.tvTab1.setTextColor(Color.parseColor("#FFFF406F"))
            binding.contentView.tvTab1.setTextSize(16.0f)
            binding.contentView.ivTab1.visibility = View.VISIBLE
            binding.contentView.tvTab0.setTextColor(Color.parseColor("#FF333333"))
            binding.contentView.tvTab0.setTextSize(14.0f)
            binding.contentView.ivTab0.visibility = View.GONE
        }
    }
    override fun observe() {
        super.observe()
        LiveEventBus.get(
            KEY_AI_HOME_SLIDE_SESSION_LIST,
            AiHomeSlideSessionListEvent::class.java
        ).observe(this) {
            // The incoming models are mutated in place: the one whose reqId equals the session
            // page's currentReqId is flagged as selected.
            val originList = it.list?.toMutableList() ?: mutableListOf()
            var currentTitle = ""

            val newList = mutableListOf<ConvRecordUiModel>()

            originList.forEach {
                if(it.reqId == sessionFragment.currentReqId) {
                    it.isSelected = true
                }
                // A null updateTime is passed as an empty string, and the holder maps the value to
                // a day bucket label.
                val targetTitle = mAIHolder.getDateStatus(it.updateTime ?: "")
                // On the first item, a header is added only for one of the four known labels.
                // After that, a header is added whenever the label changes. For example, labels
                // today, today, yesterday become [today header, a, b, yesterday header, c]. A
                // label that returns after a different one gets a second header.
                if(currentTitle == "") {
                    when(targetTitle) {
                        "今天" -> {
                            addTimeTitle(newList, "今天")
                        }
                        "前天" -> {
                            addTimeTitle(newList, "前天")
                        }
                        "昨天" -> {
                            addTimeTitle(newList, "昨天")
                        }
                        "更早" -> {
                            addTimeTitle(newList, "更早")
                        }
                    }
                } else if(currentTitle != targetTitle) {
                    addTimeTitle(newList, targetTitle)
                }



                newList.add(it)

                currentTitle = targetTitle
            }
            mAIHolder.setLeftViewData(newList)
        }
    }

    fun addTimeTitle(list: MutableList<ConvRecordUiModel>, title: String) {
        // Header rows use itemType 1 and carry the label in content, which sets them apart from
        // session rows.
        list.add(ConvRecordUiModel(itemType = 1, content = title))
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back closes an open side pane first and only leaves the screen when the pane is already
        // closed.
        if(binding.slidingPaneLayout.isOpen) {
            binding.slidingPaneLayout.closePane()
        } else {
            super.onBackPressed()
        }
    }

    override fun finish() {
        super.finish()
        // After finishing, no enter animation is played and the bottom exit animation slides the
        // screen out.
        overridePendingTransition(0, com.daltalix.common.R.anim.dialog_bottom_exit)
    }
}
