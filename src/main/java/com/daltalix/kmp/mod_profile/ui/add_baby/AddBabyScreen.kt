/*
 * Renders the add or edit baby form as a stateless Compose screen driven by one AddBabyUiState and
 * an intent callback. AddBabyScreen collects the view model's state and hands it, with
 * viewModel::onIntent, to AddBabyContent, which draws the scrolling form, the pinned bottom button
 * and then AddBabyDialogs. User actions never change local state; each becomes an AddBabyIntent,
 * so every value on screen, including which dialog is open, is read back from uiState after the
 * view model handles it. The private row composables for gender, weight unit and the home display
 * switch follow the same pattern of receiving values and reporting taps through lambdas.
 */
package com.daltalix.kmp.mod_profile.ui.add_baby

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.mod_profile.bean.ProfileFieldType
import com.daltalix.kmp.mod_profile.bean.ProfileFormItem
import com.daltalix.kmp.mod_profile.ui.profile.widget.ProfileDateTimePickerDialog
import com.daltalix.kmp.mod_profile.ui.profile.widget.ProfileFormRow
import com.daltalix.kmp.mod_profile.ui.profile.widget.ProfileMultiSelectSheet
import com.daltalix.kmp.mod_profile.ui.profile.widget.ProfileRulerSheet
import com.daltalix.kmp.mod_profile.ui.profile.widget.ProfileSectionHeader
import com.daltalix.kmp.mod_profile.ui.profile.widget.ProfileTipsDialog
import com.daltalix.kmp.mod_profile.ui.profile.widget.ProfileWheelDialog
import com.daltalix.kmp.mod_profile.ui.profile.widget.WheelColumn
import com.daltalix.kmp.mod_profile.ui.theme.ProfileColors
import com.daltalix.kmp.mod_profile.ui.theme.ProfileDimens
import com.daltalix.kmp.mod_profile.util.ProfileDateUtils
import com.dorvavo.mod_profile.resources.Res
import com.dorvavo.mod_profile.resources.ic_rili_btn_right
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.ui.tooling.preview.Preview

// ---------------- 主容器 ----------------

private const val FIELD_NAME = 401

/**
 * Each form row passes one of these ids as the first ProfileFormItem argument, and every row in
 * AddBabyContent uses a different id from the 401 to 406 set.
 */
private const val FIELD_BIRTHDAY = 402

private const val FIELD_BIRTH_WEEK = 403

private const val FIELD_HEIGHT = 404

private const val FIELD_JAUNDICE = 405

private const val FIELD_RISK = 406

/** 新增/编辑宝宝页。 */
@Composable
fun AddBabyScreen(viewModel: AddBabyViewModel) {
    // collectAsState turns the view model's state stream into Compose state, so every new emission
    // recomposes the content with the latest AddBabyUiState.
    val state by viewModel.uiState.collectAsState()
    // Passing only the state and a method reference keeps AddBabyContent independent of the view
    // model, which is what lets the preview at the end call it with a default AddBabyUiState and a
    // no-op callback.
    AddBabyContent(uiState = state, onIntent = viewModel::onIntent)
}

/** 无 ViewModel 的纯内容层，便于 Compose 预览。 */
@Composable
fun AddBabyContent(uiState: AddBabyUiState, onIntent: (AddBabyIntent) -> Unit) {
    // The outer column stacks the scrolling form above the fixed save button, so the button stays
    // visible however long the form grows.
    Column(Modifier.fillMaxSize().background(ProfileColors.background)) {
        // weight(1f) gives the form all height the button does not need, and verticalScroll lets
        // the rows scroll inside that space instead of pushing the button off screen.
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            ProfileSectionHeader("基本信息")
            // The name row is the only INPUT row: typed text goes straight out as ChangeName and
            // comes back as uiState.name. The row's click does nothing, and maxLength passes the
            // length limit to the row.
            ProfileFormRow(
                item = ProfileFormItem(
                    FIELD_NAME, "宝宝姓名", ProfileFieldType.INPUT,
                    hint = "请输入宝宝姓名", value = uiState.name, maxLength = MAX_BABY_NAME_LENGTH
                ),
                onValueChange = { onIntent(AddBabyIntent.ChangeName(it)) },
                onClick = {},
            )
            // The SELECT rows do not edit text themselves: their onValueChange is empty and a tap
            // sends OpenDialog with the matching AddBabyDialog. The chosen value only arrives
            // later through that dialog's confirm intent.
            ProfileFormRow(
                item = ProfileFormItem(
                    FIELD_BIRTHDAY, "宝宝生日", ProfileFieldType.SELECT,
                    hint = "请输入宝宝生日", value = uiState.birthday
                ),
                onValueChange = {},
                onClick = { onIntent(AddBabyIntent.OpenDialog(AddBabyDialog.BIRTHDAY)) },
            )
            // sex is an Int whose meaning comes from BabyGenderRow below (1 or 2), and the chosen
            // value is sent back as ChangeSex.
            BabyGenderRow(sex = uiState.sex, onSelect = { onIntent(AddBabyIntent.ChangeSex(it)) })
            ProfileFormRow(
                item = ProfileFormItem(
                    FIELD_BIRTH_WEEK, "出生孕周", ProfileFieldType.SELECT,
                    hint = "请选择", value = uiState.birthWeekText
                ),
                onValueChange = {},
                onClick = { onIntent(AddBabyIntent.OpenDialog(AddBabyDialog.BIRTH_WEEK)) },
            )
            // The weight row receives the whole state because it needs weightUnit, weightText and
            // weightG to decide between the wheel display and the gram input.
            BabyWeightRow(
                state = uiState,
                onUnitChange = { onIntent(AddBabyIntent.ChangeWeightUnit(it)) },
                onValueChange = { onIntent(AddBabyIntent.ChangeWeightG(it)) },
                onClickValue = { onIntent(AddBabyIntent.OpenDialog(AddBabyDialog.WEIGHT)) },
            )
            // The height row shows uiState.height as a string, and the ruler dialog opened from it
            // parses that same string for its start value.
            ProfileFormRow(
                item = ProfileFormItem(
                    FIELD_HEIGHT, "出生身高(cm)", ProfileFieldType.SELECT,
                    hint = "选填", value = uiState.height
                ),
                onValueChange = {},
                onClick = { onIntent(AddBabyIntent.OpenDialog(AddBabyDialog.HEIGHT)) },
            )

            ProfileSectionHeader("高危标签")
            // takeIf maps a blank joined-name string to null, so "" or "  " reaches the row as no
            // value at all, while a non-blank string such as "A,B" is passed unchanged.
            ProfileFormRow(
                item = ProfileFormItem(
                    FIELD_JAUNDICE, "黄疸高危", ProfileFieldType.SELECT,
                    hint = "请选择",
                    value = uiState.jaundiceNames.takeIf { it.isNotBlank() },
                ),
                onValueChange = {},
                onClick = { onIntent(AddBabyIntent.OpenDialog(AddBabyDialog.JAUNDICE)) },
            )
            ProfileFormRow(
                item = ProfileFormItem(
                    FIELD_RISK, "本次妊娠高危因素", ProfileFieldType.SELECT,
                    hint = "请选择",
                    value = uiState.riskNames.takeIf { it.isNotBlank() },
                ),
                onValueChange = {},
                onClick = { onIntent(AddBabyIntent.OpenDialog(AddBabyDialog.RISK)) },
            )

            ProfileSectionHeader("其他设置")
            // The toggle intent carries no new value, so the switch only changes when the view
            // model updates uiState.isDefault in response to ClickDefaultSwitch.
            BabySwitchRow(
                checked = uiState.isDefault,
                onToggle = { onIntent(AddBabyIntent.ClickDefaultSwitch) },
            )
        }

        // 底部主按钮
        Box(
            Modifier
                .fillMaxWidth()
                .padding(
                    start = ProfileDimens.buttonHorizontal,
                    end = ProfileDimens.buttonHorizontal,
                    bottom = ProfileDimens.buttonBottom,
                )
                .height(ProfileDimens.buttonHeight)
                .background(ProfileColors.primary, RoundedCornerShape(ProfileDimens.buttonRadius))
                .clickable { onIntent(AddBabyIntent.Save) },
            contentAlignment = Alignment.Center,
        ) {
            // Only isPregnancy equal to 1 shows 开启育儿模式, and any other value, including the default
            // state, shows 保存. Both labels send the same Save intent.
            Text(
                if (uiState.isPregnancy == 1) "开启育儿模式" else "保存",
                color = ProfileColors.white,
                fontSize = ProfileDimens.buttonTextSize,
            )
        }
    }

    // The dialogs are composed after the column and outside the scroll area. state.dialog holds a
    // single value, so at most one dialog exists at a time.
    AddBabyDialogs(state = uiState, onIntent = onIntent)
}

// ---------------- 弹窗分发 ----------------

@Composable
private fun AddBabyDialogs(state: AddBabyUiState, onIntent: (AddBabyIntent) -> Unit) {
    // Each branch passes visible = true because being selected by this when is what makes a dialog
    // visible. The birthday window is recomputed on each composition, from 18 years before today
    // through today. The height ruler starts from state.height parsed as a float, falling back to
    // 40 when the string is blank or not a number. Its result is truncated by toInt, so 52.7 is
    // sent as "52".
    when (state.dialog) {
        // NONE composes nothing, which leaves only the form on screen.
        AddBabyDialog.NONE -> Unit

        // 生日：可选范围为近 18 年至今天
        AddBabyDialog.BIRTHDAY -> ProfileDateTimePickerDialog(
            visible = true,
            title = "选择时间",
            value = state.birthday,
            startTime = ProfileDateUtils.format(ProfileDateUtils.plusYears(ProfileDateUtils.today(), -18)),
            endTime = ProfileDateUtils.format(ProfileDateUtils.today()),
            onConfirm = { onIntent(AddBabyIntent.ChangeBirthday(it)) },
            onDismiss = { onIntent(AddBabyIntent.DismissDialog) },
        )

        // 出生孕周：周(35-42 固定) + 天(0-6 固定) 双列
        AddBabyDialog.BIRTH_WEEK -> {
            // Week labels run from 35 to 42, so a wheel index equals the week minus 35.
            val weekValues = (35..42).map { it.toString() }
            // A null birthWeek defaults to 40, giving index 5. Out-of-range weeks are clamped: 33
            // gives -2 and becomes index 0 (35), and 45 gives 10 and becomes index 7 (42).
            val weekIndex = ((state.birthWeek ?: 40) - 35).coerceIn(0, weekValues.lastIndex)
            // Day labels run from 0 to 6, so a day's index is the day itself.
            val dayValues = (0..6).map { it.toString() }
            // A null birthDay starts the wheel at 0, and a stored day such as 9 is clamped to
            // index 6.
            val dayIndex = (state.birthDay ?: 0).coerceIn(0, dayValues.lastIndex)

            // On confirm, the first wheel index is shifted back by 35 to get the week, so index 3
            // sends week 38. If the index list is too short, the week falls back to index 5 (week
            // 40), matching the null default above, and the day falls back to 0.
            ProfileWheelDialog(
                visible = true,
                title = "",
                columns = listOf(
                    WheelColumn("周", weekValues, weekIndex),
                    WheelColumn("天", dayValues, dayIndex),
                ),
                onConfirm = { idx ->
                    onIntent(
                        AddBabyIntent.ChangeBirthWeek(
                            week = (idx.getOrElse(0) { 5 }) + 35,
                            day = idx.getOrElse(1) { 0 },
                        )
                    )
                },
                onDismiss = { onIntent(AddBabyIntent.DismissDialog) },
            )
        }

        // 出生体重：斤(0-20) + 两(0-9) 双列
        AddBabyDialog.WEIGHT -> {
            // Jin labels start at 0, so the wheel index is the jin value itself, from 0 to 20.
            val jinValues = (0..20).map { it.toString() }
            // A stored weightJin outside the wheel is clamped, so 25 opens at 20 and -1 opens at
            // 0.
            val jinIndex = state.weightJin.coerceIn(0, jinValues.lastIndex)
            // Liang labels run from 0 to 9, so here too the index equals the value.
            val liangValues = (0..9).map { it.toString() }
            // weightLiang is clamped the same way, so 12 opens the second wheel at 9.
            val liangIndex = state.weightLiang.coerceIn(0, liangValues.lastIndex)

            // Confirm sends the raw indices as jin and liang, for example indices 6 and 5 send 6
            // jin 5 liang. A missing index falls back to 7 jin or 0 liang, and the view model's
            // SelectWeightJinLiang handling produces the text shown in the row.
            ProfileWheelDialog(
                visible = true,
                title = "",
                columns = listOf(
                    WheelColumn("斤", jinValues, jinIndex),
                    WheelColumn("两", liangValues, liangIndex),
                ),
                onConfirm = { idx ->
                    onIntent(
                        AddBabyIntent.SelectWeightJinLiang(
                            jin = idx.getOrElse(0) { 7 },
                            liang = idx.getOrElse(1) { 0 },
                        )
                    )
                },
                onDismiss = { onIntent(AddBabyIntent.DismissDialog) },
            )
        }

        // 身高：尺子 5cm ~ 80cm
        AddBabyDialog.HEIGHT -> ProfileRulerSheet(
            visible = true,
            title = "身高",
            unit = "cm",
            tip = null,
            minValue = 5f,
            maxValue = 80f,
            spanValue = 10,
            currentValue = (state.height.toFloatOrNull() ?: 40f),
            onConfirm = { onIntent(AddBabyIntent.ChangeHeight(it.toInt().toString())) },
            onDismiss = { onIntent(AddBabyIntent.DismissDialog) },
        )

        // 黄疸高危
        AddBabyDialog.JAUNDICE -> ProfileMultiSelectSheet(
            visible = true,
            title = "",
            options = state.jaundiceOptions,
            selectedValues = state.jaundiceValues.split(",").filter { it.isNotBlank() }.toSet(),
            onConfirm = { idStr -> onIntent(AddBabyIntent.ChangeJaundiceRisk(idStr)) },
            onDismiss = { onIntent(AddBabyIntent.DismissDialog) },
        )

        // 本次妊娠高危因素
        AddBabyDialog.RISK -> {
            // Selected ids come from splitting the stored comma string and dropping blanks, so ""
            // gives an empty set and "1,,3" gives {1, 3}, as in the jaundice sheet. Unlike that
            // sheet, this one also passes canClear = true. In the two tips dialogs below, both
            // buttons of the home display tip only dismiss, while the delete tip sends
            // ConfirmDelete on confirm alone.
            ProfileMultiSelectSheet(
                visible = true,
                title = "",
                options = state.riskOptions,
                selectedValues = state.riskValues.split(",").filter { it.isNotBlank() }.toSet(),
                canClear = true,
                onConfirm = { idStr -> onIntent(AddBabyIntent.ChangeBirthRisk(idStr)) },
                onDismiss = { onIntent(AddBabyIntent.DismissDialog) },
            )
        }

        // 「首页展示」提示
        AddBabyDialog.DEFAULT_TIPS -> ProfileTipsDialog(
            visible = true,
            content = "首页展示宝宝不可关闭，如需展示其他宝宝信息，可选择对应宝宝并开启该状态",
            cancelText = null,
            confirmText = "我知道了",
            onConfirm = { onIntent(AddBabyIntent.DismissDialog) },
            onDismiss = { onIntent(AddBabyIntent.DismissDialog) },
        )

        // 删除确认
        AddBabyDialog.DELETE_CONFIRM -> ProfileTipsDialog(
            visible = true,
            content = "删除后，该宝宝下的所有记录都将被删除，确定要删除吗？",
            cancelText = "取消",
            confirmText = "确定",
            onCancel = { onIntent(AddBabyIntent.DismissDialog) },
            onConfirm = { onIntent(AddBabyIntent.ConfirmDelete) },
            onDismiss = { onIntent(AddBabyIntent.DismissDialog) },
        )
    }
}

// ---------------- 宝宝性别（双选一行） ----------------

@Composable
private fun BabyGenderRow(sex: Int, onSelect: (Int) -> Unit) {
    // The column draws the row on white and keeps the 10dp spacer and divider below the label and
    // options.
    Column(Modifier.fillMaxWidth().background(ProfileColors.white)) {
        Row(
            Modifier.fillMaxWidth().padding(start = 12.dp, end = 10.dp).padding(vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the label take the leftover width, pushing the fixed 250dp option
            // pair to the right edge.
            Text("宝宝性别", color = ProfileColors.title, fontSize = 16.sp, modifier = Modifier.weight(1f))
            Row(
                modifier = Modifier.width(250.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // The options carry values 1 and 2. An option is selected only when sex equals its
                // value, so a sex of 0 or any other number leaves both unselected until one is
                // tapped.
                listOf(1 to "小王子", 2 to "小公主").forEach { (value, label) ->
                    SexOption(
                        selected = sex == value,
                        label = label,
                        modifier = Modifier.weight(1f),
                        onClick = { onSelect(value) },
                    )
                }
            }
        }
        // The spacer adds room under the 6dp row padding before the divider.
        Spacer(Modifier.height(10.dp))
        HorizontalDivider(
            modifier = Modifier.padding(start = 14.dp),
            thickness = 0.5.dp,
            color = ProfileColors.divider,
        )
    }
}

/**
 * Draws one pill-shaped gender option, filled with the primary color and white text when selected,
 * or white with a disabled-color outline and text when not. The 360dp corner radius exceeds the
 * pill height, so both ends come out fully round. The border is added through then only in the
 * unselected case. clickable comes before padding, so taps on the padded area also count.
 */
@Composable
private fun SexOption(
    selected: Boolean,
    label: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .background(
                color = if (selected) ProfileColors.primary else ProfileColors.white,
                shape = RoundedCornerShape(360.dp),
            )
            .then(
                if (!selected) Modifier.border(1.dp, ProfileColors.disabled, RoundedCornerShape(360.dp))
                else Modifier
            )
            .clickable { onClick() }
            .padding(vertical = 6.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            label,
            color = if (selected) ProfileColors.white else ProfileColors.disabled,
            fontSize = 14.sp,
        )
    }
}

// ---------------- 出生体重（斤克切换） ----------------

@Composable
private fun BabyWeightRow(
    state: AddBabyUiState,
    onUnitChange: (Int) -> Unit,
    onValueChange: (String) -> Unit,
    onClickValue: () -> Unit,
) {
    // Like the gender row, the weight row sits on a white column that ends with its own divider.
    Column(Modifier.fillMaxWidth().background(ProfileColors.white)) {
        Row(
            Modifier.fillMaxWidth().height(54.dp).padding(start = 12.dp, end = 20.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("出生体重", color = ProfileColors.title, fontSize = 16.sp)
            Row(
                modifier = Modifier.padding(start = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Unit 1 is 按斤 and unit 2 is 按克, and a tap sends the value through onUnitChange
                // without changing anything locally.
                listOf(1 to "按斤", 2 to "按克").forEach { (value, label) ->
                    UnitPill(
                        selected = state.weightUnit == value,
                        label = label,
                        onClick = { onUnitChange(value) },
                    )
                }
            }
            Spacer(Modifier.weight(1f))
            // Only unit 1 shows the jin and liang text with an arrow that opens the wheel. Any
            // other unit value, not just 2, shows the gram input.
            if (state.weightUnit == 1) {
                Row(
                    modifier = Modifier.clickable { onClickValue() },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weightText is displayed as given, so this row depends on the view model to
                    // format it from the jin and liang selection.
                    Text(state.weightText, color = ProfileColors.title, fontSize = 16.sp)
                    Image(
                        painter = painterResource(Res.drawable.ic_rili_btn_right),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 6.dp)
                            .size(width = 6.dp, height = 11.dp),
                        contentScale = ContentScale.Fit,
                    )
                }
            } else {
                // 按克：直接输入
                BasicTextField(
                    value = state.weightG,
                    onValueChange = onValueChange,
                    singleLine = true,
                    textStyle = TextStyle(
                        color = ProfileColors.title,
                        fontSize = 14.sp,
                        textAlign = TextAlign.End,
                    ),
                    modifier = Modifier.fillMaxWidth(),
                    decorationBox = { inner ->
                        if (state.weightG.isEmpty()) {
                            // The placeholder shows only while weightG is empty and is drawn
                            // before inner(), so typed text is laid over the same space. The text
                            // field passes each raw edit to ChangeWeightG without filtering it
                            // here.
                            Text(
                                "请输入宝宝出生体重",
                                color = ProfileColors.hint,
                                fontSize = 14.sp,
                                textAlign = TextAlign.End,
                                modifier = Modifier.fillMaxWidth(),
                            )
                        }
                        inner()
                    },
                )
            }
        }
        HorizontalDivider(
            modifier = Modifier.padding(start = 14.dp),
            thickness = 0.5.dp,
            color = ProfileColors.divider,
        )
    }
}

/**
 * Draws a 50 by 26 dp unit pill using the same selected and unselected styling as SexOption, with
 * clickable applied last so the whole fixed box responds.
 */
@Composable
private fun UnitPill(selected: Boolean, label: String, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .width(50.dp)
            .height(26.dp)
            .background(
                color = if (selected) ProfileColors.primary else ProfileColors.white,
                shape = RoundedCornerShape(360.dp),
            )
            .then(
                if (!selected) Modifier.border(1.dp, ProfileColors.disabled, RoundedCornerShape(360.dp))
                else Modifier
            )
            .clickable { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        Text(
            label,
            color = if (selected) ProfileColors.white else ProfileColors.disabled,
            fontSize = 14.sp,
        )
    }
}

// ---------------- 首页展示 开关 ----------------

@Composable
private fun BabySwitchRow(checked: Boolean, onToggle: () -> Unit) {
    // padding comes before clickable, so the 12dp and 14dp side margins do not respond to taps.
    // Both a row tap and the Switch's own change call onToggle, and the Switch's new value is
    // ignored.
    Row(
        Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(ProfileColors.white)
            .padding(start = 12.dp, end = 14.dp)
            .clickable { onToggle() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text("首页展示", color = ProfileColors.title, fontSize = 16.sp, modifier = Modifier.weight(1f))
        // The fixed 60 by 36 dp box reserves a constant slot for the Switch so the label's
        // weight(1f) width stays the same.
        Box(modifier = Modifier.size(width = 60.dp, height = 36.dp), contentAlignment = Alignment.TopStart) {
            Switch(
                checked = checked,
                onCheckedChange = { onToggle() },
                colors = SwitchDefaults.colors(checkedTrackColor = ProfileColors.primary),
            )
        }
    }
    // The divider is emitted after the Row, so it joins the caller's column as a separate child
    // rather than being part of the clickable row.
    HorizontalDivider(
        modifier = Modifier.padding(start = 14.dp),
        thickness = 0.5.dp,
        color = ProfileColors.divider,
    )
}

// ---------------- Preview ----------------

@Preview
@Composable
private fun AddBabyScreenPreview() {
    // 直接预览纯 UI 层，无需 ViewModel
    AddBabyContent(uiState = AddBabyUiState(), onIntent = {})
}
