/*
 * Shows the appointment record screen and drives its view model. The tab index comes from the
 * "type" extra and is stored in curTabIndex, then initData runs; switching tabs repeats these two
 * steps. Cancelling opens a confirmation dialog, and only its confirm button calls
 * cancelReservation.
 */
package com.daltalix.fhrinstruments.refresh.counselingservice.ui

import android.content.Context
import android.content.Intent

import androidx.compose.runtime.Composable

import com.daltalix.common.base.compose.BaseComposeActivity
import com.daltalix.common.dialog.JPTipsDialog
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.fhrinstruments.refresh.counselingservice.ui.screen.AppointmentRecordScreen
import com.daltalix.fhrinstruments.refresh.counselingservice.viewmodel.AppointmentRecordViewModel

/**
 *  描述：预约记录
 */
class AppointmentRecordActivity : BaseComposeActivity<AppointmentRecordViewModel>() {

    override fun viewModelClass(): Class<AppointmentRecordViewModel> =
        AppointmentRecordViewModel::class.java

    override fun initView() {
        super.initView()
        StatusBarUtils.setTranslucentBar( window, true, false, true)
    }

    override fun initData() {
        // A missing extra falls back to tab 0, which is also the startActivity default.
        val type = intent.getIntExtra("type", 0)
        // The index is set before initData, the same order the tab callback uses.
        mViewModel.curTabIndex.value = type
        mViewModel.initData()
    }

    @Composable
    override fun composeApp() {
        AppointmentRecordScreen(
            viewModel = mViewModel,
            onTabChanged = { type->
                mViewModel.curTabIndex.value = type
                mViewModel.initData()
            },
            onCancelAppointment = {id, appointmentItem ->
            if (appointmentItem.type == 2) {
                // Items of type 2 get two buttons, and "再想想" only dismisses, so nothing is
                // cancelled.
                JPTipsDialog(this@AppointmentRecordActivity).title("确认取消预约？")
                    .msg("取消后将无法恢复，如需再次服务，请重新预约康复师")
                    .leftBtn("再想想") {
                        it.dismiss()
                    }.rightBtn("确认取消") {
                        mViewModel.cancelReservation(id)
                        it.dismiss()
                    }.show()
            } else {
                // Every other type gets a single confirm button and no left button.
                JPTipsDialog(this@AppointmentRecordActivity).title("温馨提示")
                    .msg("是否确认取消本次心理咨询预约")
                    .rightBtn("确定") {
                        mViewModel.cancelReservation(id)
                        it.dismiss()
                    }.show()
            }
        }) {
            // This trailing lambda is the screen's last parameter, and it closes the activity.
            finish()
        }
    }

    override fun userBaseLayout() = false

    companion object{
        fun startActivity(context: Context, type: Int = 0){
            val intent = Intent(context, AppointmentRecordActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }
}
