/*
 * Shows a form where the user enters last-period start date, period length, cycle length and
 * filing hospital, then saves them through the shared view model. Local Compose state holds the
 * picker choices and is pre-filled once from AccountHelper.pregnancyInfo. Each bordered box opens
 * a date picker, a list picker or the hospital selector, and callbacks write the choice back into
 * state. The hospital comes from the view model's hospitalInfo flow rather than local state. The
 * save button checks the fields in order, sends numeric day counts, and on success resets the task
 * to the home route.
 */
package com.daltalix.fhrinstruments.refresh.pregnancyinfo.improve.ui.preparing

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import com.aleyn.router.LRouter
import com.daltalix.account.AccountHelper
import com.daltalix.account.ui.hospital.SelectorHospitalActivity
import com.daltalix.common.utils.toast
import com.daltalix.common.widget.clickNoEffects
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.refresh.common.CommonComposeTitleView
import com.daltalix.fhrinstruments.refresh.common.LocalNavController
import com.daltalix.fhrinstruments.refresh.pregnancyinfo.improve.viewmodel.ImprovePregnancyInfoViewModel
import com.daltalix.fhrinstruments.refresh.pregnancyinfo.improve.viewmodel.LocalImprovePregnancyInfoViewModel
import java.util.Calendar
import java.util.Date

/**
 * Reads the nav controller, context and view model from composition locals, so it must run inside
 * a tree that provides LocalNavController and LocalImprovePregnancyInfoViewModel.
 */
@Composable
fun ImprovePreparingPregnancyInfoScreen() {
    val navController = LocalNavController.current
    val context = LocalContext.current
    val viewModel = LocalImprovePregnancyInfoViewModel.current

    // lastMenstrualTime only seeds the date picker's default; the string lastMenstrualTimeStr is
    // what the UI shows, what validation checks and what is saved.
    var lastMenstrualTime by remember { mutableStateOf<Date?>(null) }
    var lastMenstrualTimeStr by remember { mutableStateOf("") }

    // Picker labels are the numbers plus a "天" day suffix: 13 entries for 2..14 and 46 for 15..60.
    // Saving turns a label back into a number by its index plus the range start.
    val menstrualPeriodList = (2..14).map { "${it}天" }
    val menstrualCycleList = (15..60).map { "${it}天" }

    var menstrualPeriod by remember { mutableStateOf("") }
    // The cycle starts at "28天" (index 13), so it always has a value and gets no placeholder or
    // save check.
    var menstrualCycle by remember { mutableStateOf("28天") }

    // Collected with lifecycle awareness, so the hospital box recomposes whenever the view model
    // emits a new hospital.
    val hospitalInfo = viewModel.hospitalInfo.collectAsStateWithLifecycle().value
    val hospitalName = hospitalInfo?.name

    // Copies any saved pregnancy info into the form. The date is parsed from its "yyyy-MM-dd"
    // string only when lastMenstrualFirst is set. Period and cycle get the same "天" suffix as the
    // list entries, so indexOf can match them.
    fun selectedDefValue() {
        AccountHelper.pregnancyInfo?.let {
            if (it.lastMenstrualFirst != null) {
                lastMenstrualTimeStr = AccountHelper.pregnancyInfo?.lastMenstrualString ?: ""
                lastMenstrualTime = viewModel.formatToDate(lastMenstrualTimeStr, "yyyy-MM-dd")
            }
        }
        AccountHelper.pregnancyInfo?.menstrualPeriod?.let {
            menstrualPeriod = "${it}天"
        }
        AccountHelper.pregnancyInfo?.menstrualCycle?.let {
            menstrualCycle = "${it}天"
        }
    }

    // A remember with no keys runs selectedDefValue on the first composition only. Later
    // recompositions do not reset what the user picked. It must come after the state it writes is
    // declared.
    remember { selectedDefValue() }

    // With no previous back-stack entry this is the first destination, so back closes the hosting
    // Activity instead of popping. The safe cast skips finish if the context is not an Activity.
    fun back() {
        if (navController.previousBackStackEntry == null) {
            (context as? Activity)?.finish()
        } else {
            navController.popBackStack()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CommonComposeTitleView("完善经期信息", backClick = { back() })

        Text(
            text = "上次月经开始时间",
            modifier = Modifier.padding(start = 57.dp, top = 40.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            color = Color(0xFF352E30)
        )
        Box(
            modifier = Modifier
                .padding(start = 50.dp, top = 20.dp, end = 50.dp)
                .fillMaxWidth()
                .height(44.dp)
                .background(
                    Color(0xFFFDFDFD),
                    shape = RoundedCornerShape(22.dp)
                )
                .border(
                    width = 1.dp,
                    color = Color(0xFFD4D4D4),
                    shape = RoundedCornerShape(22.dp)
                )
                .clickNoEffects {
                    // Besides the default, the picker gets one calendar set ten years back and one
                    // at the current moment.
                    val endCalendar =
                        Calendar.getInstance().apply { add(Calendar.YEAR, -10) }
                    val nowCalendar = Calendar.getInstance()
                    // The default is today unless a date was already chosen or pre-filled, in
                    // which case the picker opens on that date.
                    val defCalendar =
                        Calendar.getInstance().apply { lastMenstrualTime?.let { time = it } }
                    viewModel.showDatePicker(
                        context,
                        "上次月经开始时间",
                        "yyyy-MM-dd",
                        defCalendar,
                        endCalendar,
                        nowCalendar,
                        callback = { date, time ->
                            lastMenstrualTime = date
                            lastMenstrualTimeStr = time
                        })
                },
            contentAlignment = Alignment.Center
        ) {
            // A blank string shows the grey hint; any chosen date shows in the darker text color.
            Text(
                text = if (lastMenstrualTimeStr.isBlank()) "选择上次月经开始日期" else lastMenstrualTimeStr,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                color = if (lastMenstrualTimeStr.isBlank()) Color(0xFF999999) else Color(
                    0xFF352E30
                ),
            )
        }
        Text(
            text = "月经持续天数",
            modifier = Modifier.padding(start = 57.dp, top = 22.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            color = Color(0xFF352E30)
        )
        Box(
            modifier = Modifier
                .padding(start = 50.dp, top = 20.dp, end = 50.dp)
                .fillMaxWidth()
                .height(44.dp)
                .background(
                    Color(0xFFFDFDFD),
                    shape = RoundedCornerShape(22.dp)
                )
                .border(
                    width = 1.dp,
                    color = Color(0xFFD4D4D4),
                    shape = RoundedCornerShape(22.dp)
                )
                .clickNoEffects {
                    // Passes the index of the current label. While menstrualPeriod is still blank,
                    // indexOf gives -1.
                    viewModel.showSingleStringPicker(
                        context,
                        "月经持续天数",
                        menstrualPeriodList,
                        menstrualPeriodList.indexOf(menstrualPeriod),
                        callback = {
                            menstrualPeriod = it
                        })
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = if (menstrualPeriod.isBlank()) "选择月经持续天数" else menstrualPeriod,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                color = if (menstrualPeriod.isBlank()) Color(0xFF999999) else Color(
                    0xFF352E30
                ),
            )
        }
        Text(
            text = "月经周期天数",
            modifier = Modifier.padding(start = 57.dp, top = 22.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            color = Color(0xFF352E30)
        )
        Box(
            modifier = Modifier
                .padding(start = 50.dp, top = 20.dp, end = 50.dp)
                .fillMaxWidth()
                .height(44.dp)
                .background(
                    Color(0xFFFDFDFD),
                    shape = RoundedCornerShape(22.dp)
                )
                .border(
                    width = 1.dp,
                    color = Color(0xFFD4D4D4),
                    shape = RoundedCornerShape(22.dp)
                )
                .clickNoEffects {
                    // menstrualCycle always holds a label, so with the "28天" default the index
                    // passed is 13.
                    viewModel.showSingleStringPicker(
                        context,
                        "月经周期天数",
                        menstrualCycleList,
                        menstrualCycleList.indexOf(menstrualCycle),
                        callback = {
                            menstrualCycle = it
                        })
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = menstrualCycle,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                color = Color(0xFF352E30),
            )
        }

        Text(
            text = "档案医院",
            modifier = Modifier.padding(start = 57.dp, top = 22.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            color = Color(0xFF352E30)
        )
        Box(
            modifier = Modifier
                .padding(start = 50.dp, top = 20.dp, end = 50.dp)
                .fillMaxWidth()
                .height(44.dp)
                .background(
                    Color(0xFFFDFDFD),
                    shape = RoundedCornerShape(22.dp)
                )
                .border(
                    width = 1.dp,
                    color = Color(0xFFD4D4D4),
                    shape = RoundedCornerShape(22.dp)
                )
                .clickNoEffects {
                    // Opens the hospital selector with the view model's current hospital. This
                    // screen only reads the result back through viewModel.hospitalInfo.
                    SelectorHospitalActivity.start(
                        context,
                        null,
                        viewModel.hospitalInfo.value
                    )
                },
            contentAlignment = Alignment.Center
        ) {
            // hospitalName is null when no hospital info has been emitted yet, and isNullOrBlank
            // covers that as well as an empty name.
            Text(
                text = if (hospitalName.isNullOrBlank()) "请选择医院" else hospitalName,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                color = if (hospitalName.isNullOrBlank()) Color(0xFF999999) else Color(0xFF352E30),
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
                    // Checks run in order and show a toast only for the first missing field: date,
                    // then period, then hospital.
                    if (lastMenstrualTimeStr.isBlank()) {
                        toast("请选择上次月经开始日期")
                    } else if (menstrualPeriodList.indexOf(menstrualPeriod) + 2 !in 2..14) {
                        toast("请选择月经持续天数")
                    } else if (hospitalName.isNullOrBlank()) {
                        toast("请选择档案医院")
                    } else {
                        // Converts labels back to day counts by list position. For example, "5天"
                        // gives 3 + 2 = 5 and "28天" gives 13 + 15 = 28.
                        viewModel.savePreparingPregnancyInfo(
                            lastMenstrualTimeStr,
                            menstrualPeriodList.indexOf(menstrualPeriod) + 2,
                            menstrualCycleList.indexOf(menstrualCycle) + 15
                        ) { isSuccessful, msg ->
                            toast(msg)
                            // The result message is toasted whether the save worked or not;
                            // navigation happens only on success.
                            if (isSuccessful) {
                                // CLEAR_TASK together with NEW_TASK clears the current task, so
                                // the home route becomes the new root. The finish after it also
                                // closes this Activity when the context is one.
                                LRouter.build("/main/home")
                                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .navigation(context)
                                (context as? Activity)?.finish()
                            }
                        }
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            // The button's look comes from the painted mipmap background stretched to fill the
            // box; this text is only the label drawn over it.
            Text(
                text = "完成",
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                color = Color.White,
            )
        }
    }

}
