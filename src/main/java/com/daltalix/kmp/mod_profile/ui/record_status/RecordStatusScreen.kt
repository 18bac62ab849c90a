/*
 * Renders the status-selection screen as a scrolling list of white cards, one per ProfileStatus in
 * the fixed statusDisplayOrder, with the postpartum card also holding newborn rows and an add
 * button. At most one bottom sheet is layered over the list, chosen by uiState.dialog.
 * RecordStatusScreen collects the view model's state flow and forwards every user action as a
 * RecordStatusIntent to viewModel::onIntent. RecordStatusContent and everything below it are
 * stateless: they only read currentStatus, profileId, newborns, dialog and targetStatusName, and
 * they emit intents. Deciding which dialog opens and what each intent does is left to the view
 * model.
 */
package com.daltalix.kmp.mod_profile.ui.record_status

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.kmp.mod_profile.bean.ProfileNewbornBean
import com.daltalix.kmp.mod_profile.bean.ProfileStatus
import com.daltalix.kmp.mod_profile.ui.profile.widget.ProfileConfirmBottomSheet
import com.daltalix.kmp.mod_profile.ui.profile.widget.ProfileOptionsSheet
import com.daltalix.kmp.mod_profile.ui.theme.ProfileColors
import com.daltalix.kmp.mod_profile.ui.theme.ProfileDimens
import com.dorvavo.mod_profile.resources.Res
import com.dorvavo.mod_profile.resources.ic_baby_sex_boy
import com.dorvavo.mod_profile.resources.ic_baby_sex_girl
import com.dorvavo.mod_profile.resources.ic_bg_profile_baby_list
import com.dorvavo.mod_profile.resources.ic_birth_woman_default
import com.dorvavo.mod_profile.resources.ic_dialog_dangerous
import com.dorvavo.mod_profile.resources.ic_not_yet_pregnant
import com.dorvavo.mod_profile.resources.ic_pp_default_main
import com.dorvavo.mod_profile.resources.ic_pregnancy_default_main
import com.dorvavo.mod_profile.resources.ic_pregnancy_status_select
import com.dorvavo.mod_profile.resources.ic_pregnancy_status_unselect
import com.dorvavo.mod_profile.resources.ic_profile_baby_edit
import com.dorvavo.mod_profile.resources.ic_profile_type_right_arrow

import lifecycle.onLifecycleResumed

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * 选择孕育状态页
 */

private val statusDisplayOrder = listOf(
    ProfileStatus.NONE,
    ProfileStatus.PREPARING,
    ProfileStatus.PREGNANT,
    ProfileStatus.POSTPARTUM
)

/**
 * Drives the stateless content with a default RecordStatusUiState and a callback that drops every
 * intent, so taps in the preview change nothing.
 */
@Preview
@Composable
private fun RecordStatusScreenPreview() {
    RecordStatusContent(
        uiState = RecordStatusUiState(),
        onIntent = {}
    )
}

/**
 * Stateful entry point that connects the view model to RecordStatusContent; the content never
 * touches the view model directly.
 */
@Composable
fun RecordStatusScreen(viewModel: RecordStatusViewModel) {
    // collectAsState recomposes the screen whenever uiState emits, and the by delegate always
    // reads the latest value.
    val uiState by viewModel.uiState.collectAsState()
    // Registers a resume callback that sends PageResumed, so the view model hears about each
    // resume in addition to the user's clicks.
    onLifecycleResumed { viewModel.onIntent(RecordStatusIntent.PageResumed) }
    RecordStatusContent(uiState = uiState, onIntent = viewModel::onIntent)
}

/**
 * Lays out the four cards and then the dialog layer; because RecordStatusDialogs is emitted after
 * the Column, any sheet it shows is composed on top of the list.
 */
@Composable
fun RecordStatusContent(uiState: RecordStatusUiState, onIntent: (RecordStatusIntent) -> Unit) {
    // Remembered across recompositions, so the scroll position survives every uiState update.
    val scrollState = rememberScrollState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ProfileColors.background)
            .verticalScroll(scrollState)
            .padding(top = 10.dp, bottom = 47.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A card counts as selected when uiState.currentStatus equals its status.code, so a
        // currentStatus matching no code leaves every card unselected.
        statusDisplayOrder.forEach { status ->
            val isPostpartum = status == ProfileStatus.POSTPARTUM
            val isSelected = uiState.currentStatus == status.code
            // 非产后状态且为当前状态、已有档案时才可编辑
            val showEdit = !isPostpartum && isSelected && !uiState.profileId.isNullOrBlank()
            // NONE and PREPARING get 10dp side insets and PREGNANT and POSTPARTUM get 12dp, so the
            // lower two cards are 4dp narrower in total.
            val horizontalPadding = if (status == ProfileStatus.NONE || status == ProfileStatus.PREPARING) 10.dp else 12.dp

            // Only the postpartum card gets non-empty slot content; for the other three the lambda
            // emits nothing.
            StatusCard(
                status = status,
                isSelected = isSelected,
                showEdit = showEdit,
                horizontalPadding = horizontalPadding,
                onClick = { onIntent(RecordStatusIntent.ClickStatus(status)) },
                onEditClick = { onIntent(RecordStatusIntent.ClickEditStatus(status)) },
                content = {
                    if (isPostpartum) {
                        // Emits one BabyRow per newborn in list order, and ClickBaby carries that
                        // row's newbornId; with an empty list only the add button appears, and its
                        // clickable follows the padding and height so only the 43dp pill reacts.
                        uiState.newborns.forEach { newborn ->
                            BabyRow(
                                newborn = newborn,
                                onClick = { onIntent(RecordStatusIntent.ClickBaby(newborn.newbornId)) }
                            )
                        }
                        // 添加宝宝按钮
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 20.dp)
                                .padding(top = 20.dp, bottom = 62.dp)
                                .height(43.dp)
                                .background(ProfileColors.addBabyBg, RoundedCornerShape(23.dp))
                                .clickable(onClick = { onIntent(RecordStatusIntent.ClickAddBaby) }),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "+添加宝宝",
                                color = ProfileColors.title,
                                fontSize = ProfileDimens.bodyStrongTextSize
                            )
                        }
                    }
                }
            )

            // 产后状态下的"开启新的孕育状态"
            if (isPostpartum) {
                // Sits outside the postpartum card as a separate row; its clickable follows the
                // vertical padding, so the tap area is full width but excludes the 10dp and 47dp
                // margins.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp, bottom = 47.dp)
                        .clickable(onClick = { onIntent(RecordStatusIntent.ClickOpenNewPregnancy) }),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "开启新的孕育状态",
                        color = ProfileColors.textContent60,
                        fontSize = 12.sp
                    )
                    Image(
                        painter = painterResource(Res.drawable.ic_profile_type_right_arrow),
                        contentDescription = null,
                        modifier = Modifier.padding(start = 5.dp).size(12.dp),
                        contentScale = ContentScale.Fit
                    )
                }
            }
        }
    }

    // 弹窗
    RecordStatusDialogs(uiState = uiState, onIntent = onIntent)
}

/**
 * Shows at most one sheet, picked by uiState.dialog; each sheet is passed visible = true because
 * the when branch itself controls whether it exists, and every dismiss sends DismissDialog so the
 * view model can reset dialog to NONE.
 */
@Composable
private fun RecordStatusDialogs(
    uiState: RecordStatusUiState,
    onIntent: (RecordStatusIntent) -> Unit
) {
    when (uiState.dialog) {
        RecordStatusDialog.NONE -> {}
        // Confirming sends ConfirmSwitch; the view model is expected to know which target status
        // was pending.
        RecordStatusDialog.SWITCH_CONFIRM -> {
            ProfileConfirmBottomSheet(
                visible = true,
                title = "温馨提示",
                desc = "修改状态会影响服务中档案的孕育状态，确定修改！",
                leftText = "取消",
                rightText = "确定",
                onDismiss = { onIntent(RecordStatusIntent.DismissDialog) },
                onConfirm = { onIntent(RecordStatusIntent.ConfirmSwitch) }
            )
        }
        // The second option's label interpolates uiState.targetStatusName into the text.
        RecordStatusDialog.SWITCH_OPTIONS -> {
            val options = listOf("修改服务中的档案状态", "新建档案，开启${uiState.targetStatusName}")
            ProfileOptionsSheet(
                visible = true,
                options = options,
                onSelect = { index ->
                    when (index) {
                        0 -> onIntent(RecordStatusIntent.SelectModifyCurrentProfile)
                        1 -> onIntent(RecordStatusIntent.SelectNewProfile)
                    }
                },
                onDismiss = { onIntent(RecordStatusIntent.DismissDialog) }
            )
        }
        // Same confirm sheet as SWITCH_CONFIRM but with the danger icon as titleIcon, and
        // confirming sends ConfirmOpenNewPregnancy.
        RecordStatusDialog.OPEN_NEW_TIPS -> {
            ProfileConfirmBottomSheet(
                visible = true,
                title = "提示",
                desc = "开启新的孕育阶段会影响到您正在进行的服务，请谨慎开启",
                leftText = "取消",
                rightText = "开启",
                titleIcon = Res.drawable.ic_dialog_dangerous,
                onDismiss = { onIntent(RecordStatusIntent.DismissDialog) },
                onConfirm = { onIntent(RecordStatusIntent.ConfirmOpenNewPregnancy) }
            )
        }
        // Position 0 sends ClickBabyBorn and position 1 sends ClickAddNewBaby; other indexes are
        // ignored.
        RecordStatusDialog.ADD_BABY_OPTIONS -> {
            val options = listOf("宝宝出生了", "添加一个新宝宝")
            ProfileOptionsSheet(
                visible = true,
                options = options,
                onSelect = { index ->
                    when (index) {
                        0 -> onIntent(RecordStatusIntent.ClickBabyBorn)
                        1 -> onIntent(RecordStatusIntent.ClickAddNewBaby)
                    }
                },
                onDismiss = { onIntent(RecordStatusIntent.DismissDialog) }
            )
        }
    }
}

/**
 * Builds one rounded white card from a header row (status icon, name, optional edit icon,
 * selection mark) followed by the slot content. Non-postpartum cards are clickable as a whole. The
 * postpartum card puts onClick only on its 48dp header row, so taps on baby rows or the add button
 * never send ClickStatus.
 */
@Composable
private fun StatusCard(
    status: ProfileStatus,
    isSelected: Boolean,
    showEdit: Boolean,
    horizontalPadding: Dp,
    onClick: () -> Unit,
    onEditClick: () -> Unit,
    content: @Composable ColumnScope.() -> Unit = {}
) {
    val isPostpartum = status == ProfileStatus.POSTPARTUM
    // The padding comes before the background, so the inset lies outside the white rounded
    // surface, and the clickable after it covers only the surface.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding, vertical = 10.dp)
            .background(ProfileColors.white, RoundedCornerShape(16.dp))
            .then(if (!isPostpartum) Modifier.clickable(onClick = onClick) else Modifier)
    ) {
        // 状态行
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .then(
                    if (isPostpartum) Modifier.padding(top = 16.dp).height(48.dp).clickable(onClick = onClick)
                    else Modifier.padding(vertical = 12.dp)
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // statusIcon supplies the icon for each of the four statuses.
            Image(
                painter = painterResource(statusIcon(status)),
                contentDescription = null,
                modifier = Modifier.padding(start = 20.dp).size(47.dp),
                contentScale = ContentScale.Fit
            )
            Text(
                text = status.displayName,
                modifier = Modifier.padding(start = 13.dp),
                color = ProfileColors.title,
                fontSize = ProfileDimens.bodyStrongTextSize
            )
            // The edit icon has its own clickable nested inside the card's; the innermost
            // clickable takes the tap, so tapping it sends ClickEditStatus rather than
            // ClickStatus.
            if (showEdit) {
                Image(
                    painter = painterResource(Res.drawable.ic_profile_baby_edit),
                    contentDescription = "编辑",
                    modifier = Modifier.padding(start = 10.dp).size(17.dp)
                        .clickable(onClick = onEditClick),
                    contentScale = ContentScale.Fit
                )
            }
            // The weighted spacer takes all leftover width, pushing the selection mark to the
            // trailing edge whatever the name length.
            Box(modifier = Modifier.weight(1f))
            // Shows the selected image only on the card whose code matched currentStatus.
            Image(
                painter = painterResource(
                    if (isSelected) Res.drawable.ic_pregnancy_status_select
                    else Res.drawable.ic_pregnancy_status_unselect
                ),
                contentDescription = null,
                modifier = Modifier.padding(end = 20.dp).size(20.dp),
                contentScale = ContentScale.Fit
            )
        }

        // 卡片附加内容
        content()
    }
}

/**
 * Draws one 62dp newborn entry indented 60dp from the start and 36dp from the end, and the whole
 * box forwards taps to onClick.
 */
@Composable
private fun BabyRow(
    newborn: ProfileNewbornBean,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 60.dp, top = 8.dp, end = 36.dp)
            .height(62.dp)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.TopStart
    ) {
        // isDefault is compared with true, so only an explicit true draws the highlight
        // background, and null or false draws none.
        if (newborn.isDefault == true) {
            Image(
                painter = painterResource(Res.drawable.ic_bg_profile_baby_list),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
        }
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 19.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A newbornSex of 2 selects the girl icon, and any other value falls back to the boy
            // icon.
            val isGirl = newborn.newbornSex == 2
            Image(
                painter = painterResource(
                    if (isGirl) Res.drawable.ic_baby_sex_girl
                    else Res.drawable.ic_baby_sex_boy
                ),
                contentDescription = null,
                modifier = Modifier.size(34.dp).clip(CircleShape),
                contentScale = ContentScale.Crop
            )
            Column(
                modifier = Modifier.padding(start = 8.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null newbornName shows the fallback label, but a blank non-null name is
                    // shown as is.
                    Text(
                        text = newborn.newbornName ?: "宝宝",
                        color = Color.Black,
                        fontSize = 14.sp,
                        lineHeight = 18.sp
                    )
                    // This edit icon has no click handler of its own, so taps on it fall through
                    // to the row's onClick and send ClickBaby.
                    Image(
                        painter = painterResource(Res.drawable.ic_profile_baby_edit),
                        contentDescription = "编辑",
                        modifier = Modifier.padding(start = 9.dp).size(14.dp),
                        contentScale = ContentScale.Fit
                    )
                }
                // A null babyAgeStr shows the fallback age text instead.
                Text(
                    text = newborn.babyAgeStr ?: "0天",
                    color = ProfileColors.textContent60,
                    fontSize = 12.sp,
                    lineHeight = 16.sp
                )
            }
        }
    }
}

/**
 * An exhaustive when used as an expression, so a new ProfileStatus value stops compilation here
 * until it is given an icon.
 */
private fun statusIcon(status: ProfileStatus): DrawableResource = when (status) {
    ProfileStatus.PREGNANT -> Res.drawable.ic_pregnancy_default_main
    ProfileStatus.POSTPARTUM -> Res.drawable.ic_birth_woman_default
    ProfileStatus.NONE -> Res.drawable.ic_not_yet_pregnant
    ProfileStatus.PREPARING -> Res.drawable.ic_pp_default_main
}
