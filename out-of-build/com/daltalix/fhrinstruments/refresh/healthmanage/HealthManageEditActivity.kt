/*
 * Hosts the health-manage edit screen. The activity names its view model class and exposes that
 * view model to the Compose page through a composition local. Data loading and back navigation are
 * handed to the view model.
 */
package com.daltalix.fhrinstruments.refresh.healthmanage

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.daltalix.common.base.compose.BaseComposeActivity
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.fhrinstruments.refresh.healthmanage.view.HealthManageEditPage
import com.daltalix.fhrinstruments.refresh.healthmanage.viewmodel.HealthManageEditViewModel
import com.daltalix.fhrinstruments.refresh.healthmanage.viewmodel.LocalHealthManageEditViewModel

class HealthManageEditActivity : BaseComposeActivity<HealthManageEditViewModel>() {

    override fun viewModelClass(): Class<HealthManageEditViewModel> =
        HealthManageEditViewModel::class.java

    @Composable
    override fun composeApp() {
        // Provides the view model so HealthManageEditPage and its children read it from
        // LocalHealthManageEditViewModel instead of taking it as a parameter.
        CompositionLocalProvider(LocalHealthManageEditViewModel provides mViewModel) {
            HealthManageEditPage()
        }
    }

    override fun initView() {
        super.initView()
        StatusBarUtils.setTranslucentBar(window, true, false, true)
    }

    override fun initData() {
        mViewModel.initData()
    }

    override fun onBackPressed() {
        // super is not called, so back no longer finishes the activity by default; leaving the
        // screen is up to exitPage, which gets this activity.
        mViewModel.exitPage(this)
    }

    override fun userBaseLayout(): Boolean = false

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, HealthManageEditActivity::class.java)
            context.startActivity(intent)
        }
    }

}
