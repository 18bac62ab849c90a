/*
 * Lists pregnancy check summary cards for a user and group. initData reads both ids from the
 * launch intent and hands them to the view model once. composeApp renders the view model's
 * uiState, and tapping a card opens PregnantCheckSummaryDetailActivity with that card's id.
 */
package com.daltalix.fhrinstruments.healthplan.check.compose.ui

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.common.base.compose.BaseComposeActivity
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.fhrinstruments.healthplan.bean.ReportItemBean
import com.daltalix.fhrinstruments.healthplan.check.compose.ui.screen.PregnantCheckSummaryListScreen
import com.daltalix.fhrinstruments.healthplan.check.compose.viewmodel.PregnantCheckSummaryListViewModel

/**
 * 检查总结-孕检卡片-列表
 */
class PregnantCheckSummaryListActivity : BaseComposeActivity<PregnantCheckSummaryListViewModel>() {
    override fun viewModelClass(): Class<PregnantCheckSummaryListViewModel> {
        return PregnantCheckSummaryListViewModel::class.java
    }

    override fun initView() {
        super.initView()

        StatusBarUtils.setTranslucentBar(window, true, false, true)
    }

    override fun initData() {
        // As on the detail page, a data URI makes its query parameters the only source; otherwise
        // the "userid" and "groupid" extras are read. Any missing value becomes an empty string.
        val userid = if (intent?.data != null) intent?.data?.getQueryParameter("userid") ?: "" else intent?.getStringExtra("userid") ?: ""
        val groupid = if (intent?.data != null) intent?.data?.getQueryParameter("groupid") ?: "" else intent?.getStringExtra("groupid") ?: ""
        mViewModel.initData(userid, groupid)
    }

    @Composable
    override fun composeApp() {
        // The screen recomposes on each uiState emission while the activity is at least started.
        val uiState = mViewModel.uiState.collectAsStateWithLifecycle().value

        // The index passed to onItemClick is not used; only item.id reaches the detail page, where
        // a null id ends up as an empty string.
        PregnantCheckSummaryListScreen(
            state = uiState,
            onItemClick = { index, item ->
                PregnantCheckSummaryDetailActivity.startActivity(this, item.id)
            },
            backClick = {
                finish()
            }
        )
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
            reportBean: ReportItemBean? = null,
        ) {
            val intent = Intent(context, PregnantCheckSummaryListActivity::class.java)
            intent.putExtra("reportBean", reportBean)
            context.startActivity(intent)
        }
    }
}
