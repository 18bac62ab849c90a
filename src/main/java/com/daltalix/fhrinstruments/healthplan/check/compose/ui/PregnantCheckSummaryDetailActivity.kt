/*
 * Shows the detail of one pregnancy check summary card. initData passes an id from the launch
 * intent to the view model, and the screen renders the state it publishes. The screen's callbacks
 * open the chat message search, open inspection reports, or close the page.
 */
package com.daltalix.fhrinstruments.healthplan.check.compose.ui

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.compose.BaseComposeActivity
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.mmkv.toJson
import com.daltalix.fhrinstruments.healthplan.check.compose.ui.screen.PregnantCheckSummaryDetailScreen
import com.daltalix.fhrinstruments.healthplan.check.compose.viewmodel.PregnantCheckSummaryDetailViewModel
import com.daltalix.fhrinstruments.main.utils.JumpUtils
import com.daltalix.im.ui.chat.fragment.MessageSearchListActivityAll
import com.daltalix.kmp.overseas.KMPMainActivity

/**
 * 检查总结-孕检卡片-详情
 */
class PregnantCheckSummaryDetailActivity : BaseComposeActivity<PregnantCheckSummaryDetailViewModel>() {
    override fun viewModelClass(): Class<PregnantCheckSummaryDetailViewModel> {
        return PregnantCheckSummaryDetailViewModel::class.java
    }

    override fun initView() {
        super.initView()

        StatusBarUtils.setTranslucentBar(window, true, false, true)
    }

    override fun initData() {
        // When a data URI is present, the id comes only from its "id" query parameter and the
        // extra is ignored. A missing value from either source becomes an empty string rather than
        // null.
        val id = if (intent?.data != null) intent?.data?.getQueryParameter("id") ?: "" else intent.getStringExtra("id") ?: ""
        mViewModel.initData(id)
    }

    @Composable
    override fun composeApp() {
        // Reading the state with lifecycle awareness recomposes the screen on each new state and
        // pauses collection while the activity is below started.
        val state = mViewModel.state.collectAsStateWithLifecycle().value

        // The group id falls back from the state to BaseApplication.mdtGroupId, then to an empty
        // string. Report clicks branch on the size of reportIdList: three ids open the report list
        // route, one id opens that report's detail directly, and a null or empty list does
        // nothing.
        PregnantCheckSummaryDetailScreen(
            state = state,
            jumpContextClick = {
                Log.e("qqzzxx", "jumpContextClick, state: ${state.toJson()}")
                // 获取群ID
                val groupId = if (!state.groupId.isNullOrBlank()) state.groupId else BaseApplication.mdtGroupId ?: ""
                MessageSearchListActivityAll.start(this, groupId, state.sendTime ?: 0, state.msgId ?: "")
            },
            jumpReportClick = {
                val ids = mViewModel.reportIdList
                if ((ids?.size ?: 0) > 1) {
                    //跳转到报告列表
                    KMPMainActivity.start(this, "route.InspectionReport")
                } else if (ids?.size == 1) {
                    //直接跳转到报告详情
                    JumpUtils.jumpToInspectionReportDetailDirectly(this, ids?.getOrNull(0) ?: "", state.checkNum)
                }
            },
            backClick = {
                finish()
            })
    }

    override fun userBaseLayout(): Boolean {
        return false
    }

    companion object {
        /**
         * 启动Activity
         */
        fun startActivity(
            context: Context,
            id: String? = null,
        ) {
            val intent = Intent(context, PregnantCheckSummaryDetailActivity::class.java)
            // A null id is still put as an extra, and initData then reads it back as an empty
            // string.
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }
}
