/*
 * Builds a form for adding a medicine in Compose: a name field, a digits-only dose field with a
 * unit selector, and a Save button pinned to the bottom. Name, dose, the selected unit and the
 * sheet's visibility are remembered state inside AddDrugScreen, while the unit list comes from the
 * view model's uiState. Tapping the unit label clears focus and opens AddDrugUnitPickerSheet,
 * whose confirm writes back selectedUnit and closes the sheet. Save runs validateAddedDrug, which
 * toasts and returns null at the first failed check. On success the Drug goes to
 * AddDrugResultHolder.dispatch and the back stack is popped.
 */
package com.daltalix.kmp.mod_medicine.ui.add_drug

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.kmp.mod_medicine.bean.Drug
import com.daltalix.kmp.mod_medicine.bean.DrugUnitOption
import com.daltalix.kmp.mod_medicine.ui.widget.PlainInput
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.ui.page.widget.dismissKeyboardOnTapOutside
import com.daltalix.kmp.overseas.ui.page.widget.picker.ScrollWheelPicker
import com.daltalix.kmp.overseas.utils.toast.toast
import com.daltalix.kmp.overseas.widget.PinkRoundButton

import route.LocalNavController

// 页面配色。
private val MedicinePink = Color(0xFFFF406F)
private val TextPrimary = Color(0xFF333333)
private val TextSecondary = Color(0xFF666666)
private val TextHint = Color(0xFF333333)

/**
 * 新增药品页，点击保存后生成本地 Drug。
 */
@Composable
fun AddDrugScreen(viewModel: AddDrugViewModel) {
    // Collected as state, so each new uiState recomposes the screen and re-keys the default unit
    // below.
    val uiState by viewModel.uiState.collectAsState()
    val navController = LocalNavController.current
    val focusManager = LocalFocusManager.current
    // Form text is held with remember here rather than in the view model, so it is lost when this
    // composable leaves composition.
    var name by remember { mutableStateOf("") }
    var dose by remember { mutableStateOf("") }
    // Keyed on uiState.units: when a different list arrives, the state is recreated and the user's
    // pick resets to the list's first entry, or to null if the list is empty.
    var selectedUnit by remember(uiState.units) {
        mutableStateOf<DrugUnitOption?>(uiState.units.firstOrNull())
    }
    var showUnitSheet by remember { mutableStateOf(false) }
    DisposableEffect(Unit) {
        onDispose { }
    }
    // Runs once per distinct units list and fills selectedUnit only when it is still null, so a
    // unit already chosen is kept.
    LaunchedEffect(uiState.units) {
        if (selectedUnit == null) selectedUnit = uiState.units.firstOrNull()
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .dismissKeyboardOnTapOutside(),
    ) {
        // The 74.dp bottom padding leaves room for the save bar, which is drawn over the bottom of
        // this column.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 22.dp)
                .padding(bottom = 74.dp),
        ) {
            Spacer(Modifier.height(8.dp))
            AddDrugRow("药品名称") {
                PlainInput(
                    value = name,
                    placeholder = "请输入药品名称",
                    textAlign = TextAlign.End,
                    onValueChange = { name = it },
                )
            }
            AddDrugRow("剂量") {
                AddDrugDosageInput(
                    value = dose,
                    unit = selectedUnit,
                    onValueChange = { dose = it },
                    onUnitClick = {
                        focusManager.clearFocus()
                        showUnitSheet = true
                    },
                )
            }
        }
        // Declared inside the composable, so it reads name, dose and selectedUnit as they are when
        // the button is clicked. A failed validation returns before dispatch, so the user stays on
        // the form with the toast shown.
        fun saveDrug() {
            val created = validateAddedDrug(name, dose, selectedUnit) ?: return
            // Dispatch happens before popBackStack; if navController is null, the Drug is still
            // dispatched but the screen is not popped.
            AddDrugResultHolder.dispatch(created)
            navController?.popBackStack()
        }
        // Aligned to the bottom of the root box; imePadding lifts the button above the soft
        // keyboard and navigationBarsPadding lifts it above the system navigation bar.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(Color.White)
                .imePadding()
                .navigationBarsPadding()
                .padding(start = 64.dp, top = 10.dp, end = 64.dp, bottom = 10.dp),
        ) {
            PinkRoundButton(
                text = "保存",
                onClick = { saveDrug() },
                modifier = Modifier
                    .height(44.dp)
                    .clip(RoundedCornerShape(22.dp)),
            )
        }
    }

    // The sheet is in the composition only while showUnitSheet is true; both dismiss and confirm
    // clear the flag, which removes it.
    if (showUnitSheet) {
        AddDrugUnitPickerSheet(
            units = uiState.units,
            selectedUnit = selectedUnit,
            onDismiss = { showUnitSheet = false },
            onSelected = {
                selectedUnit = it
                showUnitSheet = false
            },
        )
    }
}

/**
 * Dose field that accepts digits only, followed by a tappable unit label. It keeps its own
 * TextFieldValue so the cursor position can be controlled, and re-syncs from value when the parent
 * changes it.
 */
@Composable
fun AddDrugDosageInput(
    value: String,
    unit: DrugUnitOption?,
    onValueChange: (String) -> Unit,
    onUnitClick: () -> Unit,
) {
    // Starts with the cursor at the end of value; remember has no key, so later changes to value
    // reach the field only through the LaunchedEffect below.
    var textFieldValue by remember { mutableStateOf(TextFieldValue(value, TextRange(value.length))) }
    LaunchedEffect(value) {
        // When the change came from this field's own onValueChange, the text already equals value,
        // so the state is not replaced a second time.
        if (value != textFieldValue.text) {
            textFieldValue = TextFieldValue(value, TextRange(value.length))
        }
    }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Every edit is stripped to digits and the cursor is pinned to the end, so pasting "1a2"
        // yields "12" with the selection at 2. Any mid-text cursor position the user sets is
        // therefore replaced on the next edit.
        BasicTextField(
            value = textFieldValue,
            onValueChange = { next ->
                val digits = next.text.filter { it.isDigit() }
                textFieldValue = TextFieldValue(digits, TextRange(digits.length))
                onValueChange(digits)
            },
            modifier = Modifier
                .width(72.dp)
                .height(32.dp)
                .clip(RoundedCornerShape(8.dp))
                .border(1.dp, Color(0xFFEDEFF3), RoundedCornerShape(8.dp))
                .padding(horizontal = 10.dp)
                .onFocusChanged { focus ->
                    if (focus.isFocused) {
                        // Moves the cursor to the end of the current text whenever the field gains
                        // focus.
                        textFieldValue = textFieldValue.copy(selection = TextRange(textFieldValue.text.length))
                    }
                },
            textStyle = LocalTextStyle.current.copy(
                color = TextPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Start,
            ),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
            cursorBrush = SolidColor(MedicinePink),
            decorationBox = { inner ->
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.CenterStart) {
                    // The placeholder is drawn in the same box as inner() and disappears once any
                    // digit is present.
                    if (textFieldValue.text.isBlank()) {
                        Text(
                            "例：10",
                            color = Color(0xFFB0B0B0),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            maxLines = 1,
                        )
                    }
                    inner()
                }
            },
        )
        Spacer(Modifier.width(10.dp))
        // The label and the arrow form one click target that calls onUnitClick.
        Row(
            modifier = Modifier
                .height(32.dp)
                .clickNoEffects { onUnitClick() },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // unit is null when no option has been picked and uiState.units is empty; the grey
            // placeholder text then stands in for the name.
            Text(
                text = unit?.name ?: "单位",
                color = if (unit == null) Color(0xFFB0B0B0) else TextPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Icon(
                imageVector = Icons.Default.KeyboardArrowDown,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = TextHint,
            )
        }
    }
}

/**
 * 药品表单行组件：左 label + 右内容。
 */
@Composable
private fun AddDrugRow(label: String, minHeight: Dp = 56.dp, content: @Composable () -> Unit) {
    // The row height is exactly minHeight (56.dp by default); the label takes a fixed 116.dp
    // column and the content fills the remaining width, aligned to the end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(minHeight),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            color = TextSecondary,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.width(116.dp),
        )
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
            content()
        }
    }
}

/**
 * Modal unit picker that shows a scroll wheel of unit names. It reports the chosen option only
 * when the confirm button is pressed; dismissing the sheet reports nothing.
 */
@Composable
private fun AddDrugUnitPickerSheet(
    units: List<DrugUnitOption>,
    selectedUnit: DrugUnitOption?,
    onDismiss: () -> Unit,
    onSelected: (DrugUnitOption) -> Unit,
) {
    // With no units, the wheel still gets one entry: the current selection, or a keyless fallback
    // option. The picker is therefore never empty and confirm can still return an option.
    val list = remember(units, selectedUnit) {
        if (units.isEmpty()) listOf(selectedUnit ?: DrugUnitOption(key = null, name = "片")) else units
    }
    val initialIndex = remember(selectedUnit, list) {
        // Matches on both key and name, so an option with the same name but a different key is not
        // taken. A miss gives -1, which falls back to 0; for example, units [A, B] with B selected
        // gives 1, and a selection not in the list gives 0.
        list.indexOfFirst { it.key == selectedUnit?.key && it.name == selectedUnit?.name }
            .let { if (it >= 0) it else 0 }
    }
    // Keyed on initialIndex, so wheel movements stay local until confirm and reset if the incoming
    // selection or list changes.
    var selectedIndex by remember(initialIndex) { mutableIntStateOf(initialIndex) }
    // skipPartiallyExpanded opens the sheet straight to its full height instead of a half-expanded
    // stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The sheet's window insets are zeroed, and navigationBarsPadding is applied to the inner
    // column instead, so only the content is lifted above the navigation bar.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        containerColor = Color.White,
        dragHandle = null,
        contentWindowInsets = { WindowInsets(0) },
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(horizontal = 20.dp, vertical = 18.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = "选择单位",
                modifier = Modifier.fillMaxWidth(),
                color = TextPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(16.dp))
            // The wheel works on names only; selectedIndex maps back into list, whose order is the
            // same.
            ScrollWheelPicker(
                items = list.map { it.name },
                selectedIndex = selectedIndex,
                onSelectedIndexChanged = { selectedIndex = it },
                modifier = Modifier.fillMaxWidth(),
                itemHeight = 44.dp,
                visibleItemsCount = 5,
                centerTextStyle = TextStyle(
                    color = MedicinePink,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                ),
                adjacentTextStyle = TextStyle(
                    color = TextPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                ),
                outerTextStyle = TextStyle(
                    color = TextPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                ),
                centerAlpha = 1f,
                adjacentAlpha = 0.6f,
                outerAlpha = 0.3f,
                textColor = TextPrimary,
                selectorLineColor = Color(0xFFE0E0E0),
            )
            Spacer(Modifier.height(18.dp))
            // getOrNull handles an index outside list; in that case the click does nothing and the
            // sheet stays open.
            PinkRoundButton(
                text = "确定",
                onClick = { list.getOrNull(selectedIndex)?.let(onSelected) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
            )
            Spacer(Modifier.height(10.dp))
        }
    }
}

/**
 * Checks run in the order name, unit, dose, minimum, and the first failure toasts and returns
 * null, so only one message shows per tap. The name is trimmed before it is checked and stored.
 */
private fun validateAddedDrug(name: String, dose: String, unit: DrugUnitOption?): Drug? {
    val title = name.trim()
    if (title.isBlank()) {
        toast("请输入药品名称")
        return null
    }
    if (unit == null) {
        toast("请选择单位")
        return null
    }
    // An empty dose, or digits too large for Int such as "99999999999", parse to null and take
    // this branch.
    val amount = dose.toIntOrNull()
    if (amount == null) {
        toast("请输入剂量")
        return null
    }
    // Catches "0" and strings such as "000", which pass the digit filter and parse to 0.
    if (amount < 1) {
        toast("剂量不能小于1")
        return null
    }
    val unitText = unit.name
    // Every drug built here gets the fixed id "local", and unitId carries the option's key, which
    // can be null, as it is for the sheet's fallback option. With amount 10 and unit name U,
    // commonDoseText ends in "10U", with no space between the number and the unit.
    return Drug(
        id = "local",
        name = title,
        unit = unitText,
        quantity = amount,
        commonDoseText = "常用剂量 $amount$unitText",
        unitId = unit.key,
    )
}
