/*
 * Collects a baby's nickname, sex, birth time and hospital, and hands them to the shared
 * improve-pregnancy view model only when 完成 is pressed. The view model comes from a composition
 * local. It supplies the pickers, the date parsing, the selected-hospital flow and the save call.
 * Nickname, sex and birth text live only in this composable's remember state, while the hospital
 * is read from viewModel.hospitalInfo. Label, FieldBox and FieldText give every row the same
 * spacing, frame and placeholder look.
 */
package com.daltalix.fhrinstruments.refresh.pregnancyinfo.improve.ui.baby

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
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.aleyn.router.LRouter
import com.daltalix.account.ui.hospital.SelectorHospitalActivity
import com.daltalix.common.bean.HospitalInfo
import com.daltalix.common.utils.toast
import com.daltalix.common.widget.clickNoEffects
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.refresh.common.CommonComposeTitleView
import com.daltalix.fhrinstruments.refresh.common.LocalNavController
import com.daltalix.fhrinstruments.refresh.pregnancyinfo.improve.viewmodel.LocalImprovePregnancyInfoViewModel
import java.util.Calendar

/**
 * 完善宝宝信息：宝宝昵称、性别、出生时间与档案医院，保存后进入首页
 */
@Composable
fun ImproveBabyInfoScreen() {
    // Used only by the back button.
    val navController = LocalNavController.current
    val context = LocalContext.current
    val viewModel = LocalImprovePregnancyInfoViewModel.current
    // The saved sex is the position plus one: 男 → 1, 女 → 2.
    val sexList = listOf("男", "女")
    // Kept with remember, not rememberSaveable, so these values last only while this composable
    // stays in the composition.
    val babyName = remember { mutableStateOf("") }
    // Holds the chosen label, not an index. Empty means nothing has been chosen yet.
    val sex = remember { mutableStateOf("") }
    // Holds the picker's text in yyyy-MM-dd HH:mm form. That text is parsed back to preselect the
    // picker and is sent to saveBabyInfo as is.
    val birthdayText = remember { mutableStateOf("") }
    // Collected with the lifecycle, so the hospital row recomposes whenever viewModel.hospitalInfo
    // changes.
    val hospitalInfo: HospitalInfo? = viewModel.hospitalInfo.collectAsStateWithLifecycle().value
    val hospitalName = hospitalInfo?.name

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With no earlier entry in the nav stack, back closes the hosting activity instead of
        // popping. If the context is not an Activity, the as? cast makes back do nothing.
        CommonComposeTitleView("完善宝宝信息", backClick = {
            if (navController.previousBackStackEntry == null) {
                (context as? Activity)?.finish()
            } else {
                navController.popBackStack()
            }
        })

        Label("宝宝昵称", top = 40)
        FieldBox {
            // Input is cut to 20 characters on every change, so pasting 25 characters keeps only
            // the first 20.
            BasicTextField(
                value = babyName.value,
                onValueChange = { babyName.value = it.take(20) },
                singleLine = true,
                textStyle = TextStyle(color = Color(0xFF352E30), fontSize = 14.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                decorationBox = { inner ->
                    Box(contentAlignment = Alignment.Center) {
                        // Only a truly empty field shows the hint. A name of spaces hides it, yet
                        // still fails the blank check on save.
                        if (babyName.value.isEmpty()) {
                            Text(text = "输入宝宝昵称", color = Color(0xFF999999), fontSize = 14.sp, fontWeight = FontWeight.Medium)
                        }
                        inner()
                    }
                }
            )
        }

        Label("宝宝性别")
        // indexOf gives -1 when nothing is chosen, and coerceAtLeast(0) turns that into 0, so the
        // picker first opens on 男. The callback stores the picked label itself.
        FieldBox(onClick = {
            viewModel.showSingleStringPicker(context, "宝宝性别", sexList, sexList.indexOf(sex.value).coerceAtLeast(0)) {
                sex.value = it
            }
        }) {
            FieldText(sex.value, "选择宝宝性别")
        }

        Label("出生时间")
        // Each tap rebuilds the range from the current clock. If formatToDate can parse the birth
        // text, the picker opens at that moment; otherwise it opens at now. Both use the same
        // pattern, so text from the picker always parses back.
        FieldBox(onClick = {
            // Birth can be picked from ten years back up to now.
            val startDate = Calendar.getInstance()
            startDate.add(Calendar.YEAR, -10)
            val endDate = Calendar.getInstance()
            val selectedDate = Calendar.getInstance()
            viewModel.formatToDate(birthdayText.value, "yyyy-MM-dd HH:mm")?.let { selectedDate.time = it }
            viewModel.showDatePicker(context, "出生时间", "yyyy-MM-dd HH:mm", selectedDate, startDate, endDate) { _, dateText ->
                birthdayText.value = dateText
            }
        }) {
            FieldText(birthdayText.value, "选择出生时间")
        }

        Label("档案医院")
        // Opens the selector with the hospital the view model already holds. The name in this row
        // is read only from viewModel.hospitalInfo.
        FieldBox(onClick = {
            SelectorHospitalActivity.start(context, null, viewModel.hospitalInfo.value)
        }) {
            FieldText(hospitalName.orEmpty(), "请选择医院")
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
                    // -1 means no sex was picked; otherwise the index is 0 or 1, which is saved as
                    // 1 or 2.
                    val sexIndex = sexList.indexOf(sex.value)
                    // Only the first missing item is reported, in the order of the form.
                    if (babyName.value.isBlank()) {
                        "请输入宝宝昵称".toast()
                    } else if (sexIndex < 0) {
                        "请选择宝宝性别".toast()
                    } else if (birthdayText.value.isBlank()) {
                        "请选择出生时间".toast()
                    } else if (hospitalName.isNullOrBlank()) {
                        "请选择档案医院".toast()
                    } else {
                        // The name is trimmed before saving, so "  豆豆 " is stored as "豆豆". The
                        // returned message is shown on every outcome.
                        viewModel.saveBabyInfo(birthdayText.value, sexIndex + 1, babyName.value.trim()) { success, msg ->
                            msg.toast()
                            if (success) {
                                // NEW_TASK together with CLEAR_TASK replaces the whole task with
                                // home, so back cannot return to this form.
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
            Text(text = "完成", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Medium)
        }
    }
}

/**
 * top is in dp: 22 by default, and 40 for the first row under the title.
 */
@Composable
private fun Label(text: String, top: Int = 22) {
    Text(
        text = text,
        color = Color(0xFF352E30),
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        modifier = Modifier.padding(start = 57.dp, top = top.dp)
    )
}

/**
 * A tap does nothing when no onClick is given, as in the nickname row, where the text field takes
 * the input itself.
 */
@Composable
private fun FieldBox(onClick: (() -> Unit)? = null, content: @Composable () -> Unit) {
    Box(
        modifier = Modifier
            .padding(start = 50.dp, top = 20.dp, end = 50.dp)
            .fillMaxWidth()
            .height(44.dp)
            .background(Color(0xFFFDFDFD), shape = RoundedCornerShape(22.dp))
            .border(1.dp, Color(0xFFD4D4D4), shape = RoundedCornerShape(22.dp))
            .clickNoEffects { onClick?.invoke() },
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

/**
 * A value of only spaces counts as blank, so it shows the grey hint instead.
 */
@Composable
private fun FieldText(value: String, hint: String) {
    Text(
        text = value.ifBlank { hint },
        color = if (value.isNotBlank()) Color(0xFF352E30) else Color(0xFF999999),
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
    )
}
