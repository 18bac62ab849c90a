/*
 * Runs a two-screen Compose flow for booking a counseling appointment: a form screen and a result
 * screen, both held in a NavHost whose controller is also exposed to child composables through
 * LocalCounselingServiceNavController. Both screens share one
 * CounselingServiceAppointmentViewModel as mViewModel. The form's callbacks read and change its
 * uiState, doctor selection and consent flag, and the result screen reads the resultState that is
 * set just before navigating. Submitting checks in order that a doctor is chosen, then that
 * consent is given, then calls saveOrUpdateReservation, whose callback picks the result state and
 * the route. System and on-screen back both go through one onBack lambda.
 */
package com.daltalix.fhrinstruments.refresh.counselingservice.ui

import android.content.Context
import android.content.Intent

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import com.daltalix.common.base.basenew.BaseProxyHolder
import com.daltalix.common.base.compose.BaseComposeActivity
import com.daltalix.common.dialog.ConsentAgreeDialog
import com.daltalix.common.utils.toast
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.date.formatDate
import com.daltalix.common.utils.date.formatToDate
import com.daltalix.fhrinstruments.refresh.counselingservice.route.CounselingServicesRoute
import com.daltalix.fhrinstruments.refresh.counselingservice.ui.dialog.CounselingServiceAppointmentSelectTimeDialog
import com.daltalix.fhrinstruments.refresh.counselingservice.ui.screen.CounselingServiceReservationResultScreen
import com.daltalix.fhrinstruments.refresh.counselingservice.ui.screen.CounselingServiceAppointmentResultState
import com.daltalix.fhrinstruments.refresh.counselingservice.ui.screen.CounselingServiceAppointmentScreen
import com.daltalix.fhrinstruments.refresh.counselingservice.viewmodel.CounselingServiceAppointmentViewModel

import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.flow.update

/*
* 心理服务预约
* */


class CounselingServiceReservationActivity : BaseComposeActivity<CounselingServiceAppointmentViewModel>() {
    companion object {

        /**
         * Starts the screen with a plain Intent that carries no extras, so the booking always
         * begins from whatever state initData loads.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, CounselingServiceReservationActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun viewModelClass(): Class<CounselingServiceAppointmentViewModel> {
        return CounselingServiceAppointmentViewModel::class.java
    }

    override fun initView() {
        super.initView()
        StatusBarUtils.setTranslucentBar(window,true,false,true)
    }

    override fun initData() {
        // Loading is handed to the view model, whose uiState the form screen reads.
        mViewModel.initData()
    }

    override fun userBaseLayout(): Boolean = false

    @Composable
    override fun composeApp() {
        val activity = this
        val controller = rememberNavController()
        // A null previousBackStackEntry means the current destination is the root of the stack, so
        // the activity finishes instead of popping. For example, after a successful booking the
        // form is removed, so the result screen is the root and back closes the activity. After a
        // failed booking the form stays beneath the result screen, so back returns to it.
        val onBack = {
            if (controller.previousBackStackEntry == null) {
                activity.finish()
            } else {
                controller.popBackStack()
            }
        }
        // Sends the system back gesture through the same onBack used by the toolbar, so both
        // behave the same.
        BackHandler {
            onBack()
        }
        // Provides the controller so nested composables can navigate without having it passed down
        // as a parameter.
        CompositionLocalProvider(
            LocalCounselingServiceNavController provides controller,
        ) {
            // A forward move slides the new screen in from the right (offset `it` is the full
            // width) and slides the old one out to the left (`-it`). A pop reverses the direction.
            // Every slide is paired with a fade, and all of them last 300 ms.
            NavHost(
                navController = controller,
                startDestination = CounselingServicesRoute.Appointment,
                enterTransition = {
                    slideInHorizontally(
                        animationSpec = tween(
                            durationMillis = 300,
                        )
                    ) { it } + fadeIn(
                        animationSpec = tween(
                            durationMillis = 300,
                        )
                    )
                },
                exitTransition = {
                    slideOutHorizontally(
                        animationSpec = tween(
                            durationMillis = 300,
                        )
                    ) { -it } + fadeOut(
                        animationSpec = tween(
                            durationMillis = 300,
                        )
                    )
                },
                popEnterTransition = {
                    slideInHorizontally(
                        animationSpec = tween(
                            durationMillis = 300,
                        )
                    ) { -it } + fadeIn(
                        animationSpec = tween(
                            durationMillis = 300,
                        )
                    )
                },
                popExitTransition = {
                    slideOutHorizontally(
                        animationSpec = tween(
                            durationMillis = 300,
                        )
                    ) { it } + fadeOut(
                        animationSpec = tween(
                            durationMillis = 300,
                        )
                    )
                },
            ) {
                composable<CounselingServicesRoute.Appointment> {
                    CounselingServiceAppointmentScreen(
                        mViewModel,
                        dateClick = {
                            val startDate = Calendar.getInstance()
                            val strDate = mViewModel.uiState.value.reservationDate
                            val date = formatToDate(strDate, "yyyy-MM-dd")  // ✅ 使用扩展函数
                            date?.let {
                                // When reservationDate is empty or doesn't parse as yyyy-MM-dd,
                                // formatToDate gives null and the picker opens on the current
                                // date.
                                startDate.time = it
                            }
                            showDatePicker(
                                activity,
                                "选择日期", "yyyy-MM-dd",
                                startDate,
                                Calendar.getInstance(),
                            ) { _, date ->
                                mViewModel.onDateSelected(date)
                            }
                        },
                        timeClick = {
                            val minTime = if (mViewModel.isToday(mViewModel.uiState.value.reservationDate)) {
                                // When the chosen date is today, the earliest selectable time is
                                // the current clock time, such as "14:05". Other dates get no
                                // lower bound, and the upper bound is always left open.
                                Date().formatDate("HH:mm")  //当天最小当前时间
                            } else {
                                null
                            }
                            CounselingServiceAppointmentSelectTimeDialog(activity)
                                .title("选择时间")
                                .timeRange(minTime, null)
                                .selectTime(mViewModel.uiState.value.reservationTime)
                                .onConfirm { dialog, time ->
                                    mViewModel.uiState.update {
                                        // Only reservationTime is replaced, and every other field
                                        // of the state is carried over by copy.
                                        mViewModel.uiState.value.copy(
                                            reservationTime = time
                                        )
                                    }
                                    dialog.dismiss()
                                }
                                .show()
                        },
                        doctorItemClick = { index, item ->
                            if (!item.isSelect) {
                                // Tapping the doctor who is already selected does nothing, so
                                // selectDoctor runs only when the selection changes.
                                mViewModel.selectDoctor(index)
                            }
                        },
                        backClick = {
                            onBack()
                        },
                        icfClick = {
                            val url = Constant.getFullPath("#/psychologyContract")
                            BaseProxyHolder.get().jumputils(activity, "angeldoctor://CSConsentAgree", mapOf("url" to url))
                        },
                        confirmClick = {
                            if (mViewModel.selectDoctor == null) {
                                // Each tap checks only the first unmet condition: first the
                                // doctor, then consent. A tap submits only when both pass.
                                toast("请选择心理咨询师")
                            } else if (!mViewModel.isICFCheck.value) {
                                val title = "心理咨询知情同意书"
                                // The dialog can't be dismissed by tapping outside it, so the user
                                // must choose a button. "同意" only sets isICFCheck, and the
                                // reservation is not sent until confirm is tapped again. "不同意" has
                                // no handler here.
                                ConsentAgreeDialog()
                                    .setTitle(title)
                                    .setConsentAgreeName("天使医生心理咨询知情说明书")
                                    .isCancelable(false)
                                    .setLeftBtn("不同意")
                                    .setRightBtn("同意") {
                                        mViewModel.isICFCheck.value = true
                                    }
                                    .setUrlClick {
                                        // The link in the dialog opens the same contract page as
                                        // icfClick, using the same route and url parameter.
                                        val url = Constant.getFullPath("#/psychologyContract")
                                        BaseProxyHolder.get().jumputils(activity, "angeldoctor://CSConsentAgree", mapOf("url" to url))
                                    }.show(supportFragmentManager, "MessageDialog")
                            } else {
                                // The third callback value supplies the reservation time shown on
                                // the result screen.
                                mViewModel.saveOrUpdateReservation { success, _, reservationId ->
                                    if (success) {
                                        // Success carries the doctor name and reservation time for
                                        // display. Either falls back to an empty string when null.
                                        mViewModel.resultState.value = CounselingServiceAppointmentResultState.Success(
                                            mViewModel.selectDoctor?.name ?: "",
                                            reservationId?.reservationTime ?: ""
                                        )
                                        // Removing the form (inclusive = true) makes the result
                                        // screen the root. Back or the primary action then can't
                                        // return to the submitted form, and onBack finishes the
                                        // activity.
                                        controller.navigate(CounselingServicesRoute.AppointmentResult) {
                                            popUpTo<CounselingServicesRoute.Appointment> {
                                                inclusive = true
                                            }
                                        }
                                    } else {
                                        mViewModel.resultState.value = CounselingServiceAppointmentResultState.Failure
                                        // On failure the form stays on the stack beneath the
                                        // result screen, so the user can go back with the entered
                                        // data still in uiState and try again.
                                        controller.navigate(CounselingServicesRoute.AppointmentResult)
                                    }
                                }
                            }
                        }
                    )
                }
                composable<CounselingServicesRoute.AppointmentResult> {
                    CounselingServiceReservationResultScreen(
                        mViewModel,
                        onPrimaryAction = {
                            if (mViewModel.resultState.value is CounselingServiceAppointmentResultState.Success) {
                                // After success the primary action opens the appointment record
                                // activity with the argument 1, and this activity stays open
                                // beneath it.
                                AppointmentRecordActivity.startActivity(activity, 1)
                            } else {
                                // After failure the primary action pops back to the form.
                                // inclusive = false keeps the form itself on the stack.
                                controller.popBackStack<CounselingServicesRoute.Appointment>(inclusive = false)
                            }
                        },
                        onSecondaryAction = {
                            activity.finish()
                        },
                        backClick = {
                            activity.finish()
                        }
                    )
                }
            }
        }
    }
}
