/*
 * Builds a Compose form that collects a pregnancy count, a due date and a record hospital, then
 * saves them through the shared view model. On first composition a one-time effect pre-fills the
 * count and due date from AccountHelper's stored profile. The due date can be picked directly or
 * derived from a last-period date 280 days earlier. The hospital is only read from the view
 * model's hospitalInfo flow; tapping its field just launches SelectorHospitalActivity. The save
 * button checks the three fields in order, converts the due date back to a last-period date and,
 * on success, restarts the app at the home route.
 */
package com.daltalix.fhrinstruments.refresh.pregnancyinfo.improve.ui.pregnant

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.aleyn.router.LRouter
import com.daltalix.account.AccountHelper
import com.daltalix.account.ui.hospital.SelectorHospitalActivity
import com.daltalix.common.bean.HospitalInfo
import com.daltalix.common.utils.toast
import com.daltalix.common.widget.clickNoEffects
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.refresh.common.CommonComposeTitleView
import com.daltalix.fhrinstruments.refresh.common.LocalNavController
import com.daltalix.fhrinstruments.refresh.pregnancyinfo.improve.viewmodel.LocalImprovePregnancyInfoViewModel
import java.util.Calendar
import java.util.Date

@Composable
fun ImprovePregnantInfoScreen() {
    val navController = LocalNavController.current
    val context = LocalContext.current
    val viewModel = LocalImprovePregnancyInfoViewModel.current
    // Order matters: the saved count is a position in this list plus one, and the prefill maps it
    // back the same way.
    val pregnantNumList = listOf("单胎", "双胎", "多胎")
    // Plain remember keeps these values across recompositions but not across configuration
    // changes, so a rotation clears the user's unsaved choices.
    val pregnantNum = remember { mutableStateOf("") }
    val dueDate = remember { mutableStateOf<Date?>(null) }
    // The date and its text always change together: each of the three writers sets both, so the
    // save logic can trust dueDate while the UI shows dueDateText.
    val dueDateText = remember { mutableStateOf("") }
    // Collection follows the lifecycle, so a hospital placed into the flow while this screen is
    // stopped shows up once it is visible again.
    val hospitalInfo: HospitalInfo? = viewModel.hospitalInfo.collectAsStateWithLifecycle().value
    val hospitalName = hospitalInfo?.name

    // Prefill from the stored profile once, so later selections are not overwritten
    LaunchedEffect(Unit) {
        AccountHelper.pregnancyInfo?.pregnancyTimes?.let {
            // The stored count is the list position plus one, as the save writes it. A value outside
            // 1..3 leaves the field blank, so the user has to pick again.
            pregnantNum.value = pregnantNumList.getOrNull(it - 1) ?: ""
        }

        // The prefill runs only when lastMenstrualFirst is present, but it takes the stored
        // dueDate string, which may be missing; the text then stays blank.
        if (AccountHelper.pregnancyInfo?.lastMenstrualFirst != null) {
            dueDateText.value = AccountHelper.pregnancyInfo?.dueDate ?: ""
            // Parsing uses the same pattern the pickers and save use, so the date round-trips
            // unchanged.
            dueDate.value = viewModel.formatToDate(dueDateText.value, "yyyy-MM-dd")
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With nothing beneath this destination in the nav stack, popping would leave an empty
        // host, so the activity is finished instead; if the context is not an Activity, back does
        // nothing.
        CommonComposeTitleView("完善怀孕信息", backClick = {
            if (navController.previousBackStackEntry == null) {
                (context as? Activity)?.finish()
            } else {
                navController.popBackStack()
            }
        })

        Text(
            text = "怀孕胎数",
            color = Color(0xFF352E30),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.padding(start = 57.dp, top = 40.dp)
        )

        Box(
            modifier = Modifier
                .padding(start = 50.dp, top = 20.dp, end = 50.dp)
                .fillMaxWidth()
                .height(44.dp)
                .background(Color(0xFFFDFDFD), shape = RoundedCornerShape(22.dp))
                .border(1.dp, Color(0xFFD4D4D4), shape = RoundedCornerShape(22.dp))
                .clickNoEffects {
                    // indexOf gives -1 while no count is chosen; the picker receives that as the
                    // current selection.
                    viewModel.showSingleStringPicker(
                        context,
                        "怀孕胎数",
                        pregnantNumList,
                        pregnantNumList.indexOf(pregnantNum.value)
                    ) {
                        // The picker returns the chosen label itself, so it always matches an
                        // entry of pregnantNumList.
                        pregnantNum.value = it
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = pregnantNum.value.ifBlank { "选择怀孕胎数" },
                color = if (pregnantNum.value.isNotBlank()) Color(0xFF352E30) else Color(0xFF999999),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            )
        }

        Text(
            text = "预产期",
            color = Color(0xFF352E30),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.padding(start = 57.dp, top = 22.dp)
        )

        Box(
            modifier = Modifier
                .padding(start = 50.dp, top = 20.dp, end = 50.dp)
                .fillMaxWidth()
                .height(44.dp)
                .background(Color(0xFFFDFDFD), shape = RoundedCornerShape(22.dp))
                .border(1.dp, Color(0xFFD4D4D4), shape = RoundedCornerShape(22.dp))
                .clickNoEffects {
                    // The due-date picker allows only today through ten years ahead; a past due
                    // date cannot be picked here.
                    val startDate = Calendar.getInstance()
                    val endDate = Calendar.getInstance()
                    endDate.add(Calendar.YEAR, 10)
                    val selectedDate = Calendar.getInstance()
                    // Reopening the picker starts on the current due date, or on today when none
                    // is set.
                    dueDate.value?.let { selectedDate.time = it }
                    viewModel.showDatePicker(
                        context, "预产期",
                        "yyyy-MM-dd", selectedDate, startDate, endDate
                    ) { date, dateText ->
                        dueDate.value = date
                        dueDateText.value = dateText
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = dueDateText.value.ifBlank { "选择预产期" },
                color = if (dueDateText.value.isNotBlank()) Color(0xFF352E30) else Color(0xFF999999),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            )
        }

        Row(
            modifier = Modifier.padding(start = 57.dp, top = 22.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "不知道预产期？",
                color = Color(0xFF352E30),
                fontSize = 16.sp,
            )
            Text(
                text = "填写末次月经",
                color = Color(0xFFFF406F),
                fontSize = 16.sp,
                modifier = Modifier.clickNoEffects {
                    // The last-period picker covers the past ten years up to today and always
                    // opens on today, not on any earlier choice.
                    val startDate = Calendar.getInstance()
                    startDate.add(Calendar.YEAR, -10)
                    val endDate = Calendar.getInstance()
                    val selectedDate = Calendar.getInstance()
                    viewModel.showDatePicker(
                        context, "末次月经",
                        "yyyy-MM-dd", selectedDate, startDate, endDate
                    ) { date, _ ->
                        // Due date is 280 days after the first day of the last period
                        val calendar = Calendar.getInstance()
                        calendar.time = date
                        // Adding days to DAY_OF_YEAR rolls over month and year ends, so a
                        // late-autumn period date yields a due date in the next year.
                        calendar.add(Calendar.DAY_OF_YEAR, 280)
                        dueDate.value = calendar.time
                        dueDate.value?.let {
                            // Formatting here replaces the picker's own text with the save
                            // pattern, keeping the text consistent with a directly picked date.
                            dueDateText.value = viewModel.formatDate(it, "yyyy-MM-dd")
                        }
                    }
                }
            )
        }

        Text(
            text = "档案医院",
            color = Color(0xFF352E30),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.padding(start = 57.dp, top = 22.dp)
        )

        Box(
            modifier = Modifier
                .padding(start = 50.dp, top = 20.dp, end = 50.dp)
                .fillMaxWidth()
                .height(44.dp)
                .background(Color(0xFFFDFDFD), shape = RoundedCornerShape(22.dp))
                .border(1.dp, Color(0xFFD4D4D4), shape = RoundedCornerShape(22.dp))
                .clickNoEffects {
                    // Only the current hospital value is passed along; this screen sees a new
                    // choice only if it reaches viewModel.hospitalInfo.
                    SelectorHospitalActivity.start(
                        context, null,
                        viewModel.hospitalInfo.value
                    )
                },
            contentAlignment = Alignment.Center
        ) {
            // A null or blank name both show the grey placeholder, matching the blank check the
            // save applies.
            Text(
                text = hospitalName?.takeIf { it.isNotBlank() } ?: "请选择医院",
                color = if (hospitalName.isNullOrBlank()) Color(0xFF999999) else Color(0xFF352E30),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            )
        }

        Box(
            modifier = Modifier
                .padding(start = 60.dp, top = 96.dp, end = 60.dp)
                .fillMaxWidth()
                .height(44.dp)
                .paint(
                    painterResource(id = R.mipmap.bg_improve_pregnancy_save_btn),
                    contentScale = ContentScale.FillBounds
                )
                .clickNoEffects {
                    // Checks run in a fixed order, count, then due date, then hospital, and only
                    // the first failing check shows a toast.
                    val pregnantIndex = pregnantNumList.indexOf(pregnantNum.value)
                    // indexOf returns -1 for a blank or unknown label, so this test is true
                    // exactly when no valid count is chosen.
                    if (pregnantIndex + 1 <= 0) {
                        "请选择怀孕胎数".toast()
                        return@clickNoEffects
                    }
                    // Last period start is derived back from the due date (280 days earlier)
                    val lastMenstruationDate = run {
                        // Returning an empty string instead of null lets one blank check below
                        // cover a missing due date.
                        if (dueDate.value == null) {
                            return@run ""
                        }
                        val calendar = Calendar.getInstance()
                        calendar.time = dueDate.value!!
                        // This reverses the 280-day step used by the last-period link, so a due
                        // date derived from that link saves the date the user entered.
                        calendar.add(Calendar.DAY_OF_YEAR, -280)
                        viewModel.formatDate(calendar.time, "yyyy-MM-dd")
                    }
                    if (lastMenstruationDate.isBlank()) {
                        "请选择预产期".toast()
                    } else if (hospitalName.isNullOrBlank()) {
                        "请选择档案医院".toast()
                    } else {
                        // The count goes out one-based: "双胎" at index 1 is saved as 2, which the
                        // prefill maps back through it - 1.
                        viewModel.savePregnantInfo(lastMenstruationDate, pregnantIndex + 1) { success, msg ->
                            msg.toast()
                            if (success) {
                                // NEW_TASK with CLEAR_TASK clears every activity in the task
                                // before the home route opens, so back cannot return to this form.
                                LRouter.build("/main/home")
                                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    .navigation(context)
                                (context as? Activity)?.finish()
                            }
                        }
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "完成",
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}
