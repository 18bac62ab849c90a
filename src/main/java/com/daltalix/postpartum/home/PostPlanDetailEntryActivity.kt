/*
 * This screen draws nothing and only routes to a plan's detail page. It reads the plan id and
 * flags from intent string extras and picks a device id. It then asks the view model for that
 * plan's details. The callback either shows a toast and closes when the plan is missing, or opens
 * the web video detail screen and closes.
 */
package com.daltalix.postpartum.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.daltalix.common.base.compose.BaseComposeActivity
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.toast
import com.daltalix.postpartum.home.web.WebVideoDetailActivity

/**
 * 方案详情入口，校验方案后跳转详情页
 */
class PostPlanDetailEntryActivity : BaseComposeActivity<PostPartumHomeViewModel>() {

    companion object {
        private const val TAG = "PostPlanDetailEntry"

        // Intent extras
        const val EXTRA_PLAN_ID = "planId"
        const val EXTRA_IS_IM_NOTIFICATION = "isImNotification"
        const val EXTRA_EQUIPMENT_USER_ID = "equipmentUserId"
        const val EXTRA_SHOW_HISTORY_SCHEME = "showHistoryScheme"
    }

    override fun isGuidePregnacy(): Boolean = false

    override fun userBaseLayout(): Boolean = false

    override fun viewModelClass(): Class<PostPartumHomeViewModel> =
        PostPartumHomeViewModel::class.java

    override fun initData() {
        // 从Intent中获取数据
        val planId = intent.getStringExtra(EXTRA_PLAN_ID)
        // A flag extra counts as true only when its string is exactly "1". Any other value, or no
        // value, is false.
        val isImNotification = intent.getStringExtra(EXTRA_IS_IM_NOTIFICATION) == "1"
        val equipmentUserId = intent.getStringExtra(EXTRA_EQUIPMENT_USER_ID)
        val showHistorySchemeStr = intent.getStringExtra(EXTRA_SHOW_HISTORY_SCHEME) == "1"

        // A null or blank plan id closes the screen at once, before any request is made.
        if (planId.isNullOrBlank()) {
            LogCommon.w(TAG, "initData: planId 为空，不打开方案详情")
            finish()
            return
        }

        // When the extra is null or blank, this falls back to the currently connected device id if
        // that is non-blank. Otherwise it uses the latest connected id, which may itself be null.
        val targetDeviceId = equipmentUserId.orEmpty().ifBlank {
            PostPartumService.curConnectedDeviceId.takeIf { it.isNullOrBlank() == false }
                ?: PostPartumService.lastestConnectDeviceId
        }
        // The IM flag is stored in a shared static field on the home activity rather than passed
        // to the detail screen.
        PostPartumHomeActivity.isFromIM = isImNotification
        // 获取方案详情
        mViewModel.getUserSchemeDetails(
            equipmentUserId = targetDeviceId,
            planId = planId,
        ) { planBean ->
            if (isFinishing || isDestroyed) return@getUserSchemeDetails

            val planBeanNN = planBean
            // A null plan is treated as deleted: the screen shows a toast saying so, hides loading
            // and closes.
            if (planBeanNN == null) {
                toast("方案已被删除")
                hideLoading()
                finish()
                return@getUserSchemeDetails
            }
            // 方案存在，打开WebVideoDetailActivity
            WebVideoDetailActivity.start(
                this@PostPlanDetailEntryActivity,
                Constant.H5Path.getFullPathParams(
                    "#/planDetailStartTraining?id=" + planBeanNN.id
                ),
                planBeanNN,
                targetDeviceId,
                showHistorySchemeStr
            )

            // Loading is hidden and the screen finishes after launching, so this entry screen
            // leaves the back stack once it has handed off.
            hideLoading()
            finish()
        }
    }

    /**
     * 使用空内容，因为这个 Activity 只是一个入口
     */
    @Composable
    override fun composeApp() {
        // An empty full-screen box, since the screen only routes.
        Box(modifier = Modifier.fillMaxSize())
    }
}
