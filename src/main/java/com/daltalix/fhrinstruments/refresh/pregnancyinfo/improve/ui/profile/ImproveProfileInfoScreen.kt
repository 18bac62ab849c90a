/*
 * Shows a form where the user enters a name and picks a birthday, then saves both through the
 * shared improve-pregnancy-info view model. Both fields start from the signed-in account's user
 * info and are held in remembered Compose state, so later recompositions keep what the user has
 * typed. Tapping the birthday row moves focus off the name field, hides the keyboard and opens the
 * view model's date picker, whose callback writes the chosen date back into state. Tapping the
 * save button checks the fields in a fixed order and sends valid input to the view model, whose
 * callback shows a toast and closes the host Activity on success.
 */
package com.daltalix.fhrinstruments.refresh.pregnancyinfo.improve.ui.profile

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.account.AccountHelper
import com.daltalix.common.utils.toast
import com.daltalix.common.widget.clickNoEffects
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.refresh.common.CommonComposeTitleView
import com.daltalix.fhrinstruments.refresh.common.CustomRoundedTextField
import com.daltalix.fhrinstruments.refresh.common.LocalNavController
import com.daltalix.fhrinstruments.refresh.pregnancyinfo.improve.viewmodel.LocalImprovePregnancyInfoViewModel
import java.util.Calendar

@Composable
fun ImproveProfileInfoScreen() {
    val navController = LocalNavController.current
    val context = LocalContext.current
    val viewModel = LocalImprovePregnancyInfoViewModel.current
    // This is read on every recomposition, but the remember calls below use only the first values,
    // so a later change to the account info does not overwrite the user's edits.
    val userInfo = AccountHelper.userInfo.value
    // The stored birthday is parsed with the full timestamp pattern and then reformatted as
    // yyyy-MM-dd, and that short string is both what the row shows and what save sends.
    val initBirthday = viewModel.formatToDate(userInfo?.birthday, "yyyy-MM-dd HH:mm:ss")
    val initBirthdayStr = viewModel.formatDate(initBirthday, "yyyy-MM-dd")
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    val birthday = remember { mutableStateOf(initBirthday) }
    val birthdayStr = remember { mutableStateOf(initBirthdayStr) }
    val name = remember { mutableStateOf(AccountHelper.userInfo.value?.chineseName ?: "") }

    Column(
        Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        // Invisible focus target used to take focus away from the name field
        Box(Modifier.size(1.dp)
            .background(Color.Transparent)
            .focusRequester(focusRequester).focusable())

        // The screen pops back when there is an entry beneath it on the back stack; otherwise it
        // is the first destination, and finishing the host Activity is the only way to leave.
        CommonComposeTitleView(title = "完善信息", backClick = {
            if (navController.previousBackStackEntry != null) {
                navController.popBackStack()
            } else {
                (context as? Activity)?.finish()
            }
        })

        Text(
            modifier = Modifier.padding(start = 57.dp, top = 40.dp),
            text = "姓名",
            color = Color(0xFF352E30),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
        CustomRoundedTextField(
            value = name.value,
            onValueChange = { name.value = it },
            modifier = Modifier
                .padding(start = 50.dp, top = 20.dp, end = 50.dp)
                .fillMaxWidth()
                .height(44.dp),
            hint = "请填写姓名",
            maxSize = 20
        )
        Text(
            modifier = Modifier.padding(start = 57.dp, top = 22.dp),
            text = "出生日期",
            color = Color(0xFF352E30),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
        // The lambda holds the remembered state holders rather than their values, so each click
        // writes to the current state even though the lambda is rebuilt only when
        // keyboardController, viewModel or context change.
        val selectBirthdayClick = remember(keyboardController, viewModel, context) {
            {
                // Moving focus to the invisible 1dp box makes the name field lose focus, and
                // hiding the keyboard stops it from covering the picker.
                focusRequester.requestFocus()
                keyboardController?.hide()
                // Both calendars are computed at click time from the current moment: startDate
                // lies 120 years back and endDate 18 years back, and endDate is passed in both the
                // fourth and the last argument positions.
                val startDate = Calendar.getInstance().apply {
                    add(Calendar.YEAR, -120)
                }
                val endDate = Calendar.getInstance().apply {
                    add(Calendar.YEAR, -18)
                }
                viewModel.showDatePicker(context, "出生日期", "yyyy-MM-dd", endDate, startDate, endDate) { date, dateStr ->
                    birthday.value = date
                    birthdayStr.value = dateStr
                }
            }
        }
        Box(
            modifier = Modifier
                .padding(start = 50.dp, top = 20.dp, end = 50.dp)
                .fillMaxWidth()
                .height(44.dp)
                .background(
                    color = Color(0xFFFDFDFD),
                    shape = RoundedCornerShape(22.dp)
                )
                .border(1.dp, Color(0xFFD4D4D4), RoundedCornerShape(22.dp))
                .clickNoEffects { selectBirthdayClick() },
            contentAlignment = Alignment.Center
        ) {
            // A blank string, whether from the initial value or because nothing has been picked
            // yet, shows the grey placeholder instead of a date.
            Text(
                text = if (birthdayStr.value.isBlank()) "请选择出生日期" else birthdayStr.value,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                color = if (birthdayStr.value.isBlank()) Color(0xFF999999) else Color(0xFF352E30)
            )
        }
        val saveClick = remember(viewModel, context) {
            {
                // Only the first failing check shows its toast. For example, a one-character name
                // passes the blank check, stops at the length check, and the birthday is never
                // examined.
                when {
                    name.value.isBlank() -> {
                        toast("请填写姓名")
                    }

                    // The check uses the String length, so a two-character Chinese name such as
                    // the minimum passes.
                    name.value.length < 2 -> {
                        toast("姓名最少2个字")
                    }

                    birthdayStr.value.isBlank() -> {
                        toast("请选择出生日期")
                    }

                    else -> viewModel.saveProfileInfo(name.value, birthdayStr.value) { isSuccess, message ->
                        toast(message)
                        // On success the whole Activity finishes rather than popping the nav
                        // stack, unlike the back button.
                        if (isSuccess) {
                            (context as? Activity)?.finish()
                        }
                    }
                }
            }
        }
        // The button's look comes from the image resource, which is stretched to fill the
        // 44dp-high bar.
        Box(
            Modifier
                .padding(start = 60.dp, top = 71.dp, end = 60.dp)
                .fillMaxWidth()
                .height(44.dp)
                .paint(
                    painterResource(R.mipmap.bg_improve_pregnancy_save_btn),
                    contentScale = ContentScale.FillBounds
                )
                .clickNoEffects { saveClick() },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "完成",
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        }

    }

}
