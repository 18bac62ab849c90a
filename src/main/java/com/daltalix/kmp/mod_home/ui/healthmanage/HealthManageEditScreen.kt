/*
 * Renders an editor for ordering health cards: a draggable section of shown cards, a non-draggable
 * section of hidden cards, a save button and an exit-confirmation dialog, all driven by the view
 * model's uiState. Each CardGridSection keeps its own working copy of its list and reorders that
 * copy while a drag is in progress. It reports the new order to the view model through onItemDrag
 * only when it differs from the list it was given. HealthCardItem draws one card with its title, a
 * type icon from getHealthManageIcon and an add or remove button whose click moves the card
 * between the two lists. A card matching the SPORT_BAND predicate is pulled to the front of its
 * section and spans both grid columns.
 */
package com.daltalix.kmp.mod_home.ui.healthmanage

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import kotlin.math.ceil

import com.daltalix.kmp.mod_home.bean.HealthManageEditItemBean
import com.daltalix.kmp.mod_home.bean.HealthMonitorCardType
import com.daltalix.kmp.overseas.calculateBottomPadding
import com.daltalix.kmp.overseas.dialog.JumperTipsDialog
import com.daltalix.kmp.overseas.dialog.JumperTipsDialogOption
import com.daltalix.kmp.overseas.isGestureNavigation
import com.daltalix.kmp.overseas.ui.page.widget.CommonCommitButton
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.dorvavo.mod_home.resources.Res
import com.dorvavo.mod_home.resources.icon_health_manage_add
import com.dorvavo.mod_home.resources.icon_health_manage_blood_oxygen
import com.dorvavo.mod_home.resources.icon_health_manage_blood_pressure
import com.dorvavo.mod_home.resources.icon_health_manage_blood_sugar
import com.dorvavo.mod_home.resources.icon_health_manage_diet_sport
import com.dorvavo.mod_home.resources.icon_health_manage_early_heart
import com.dorvavo.mod_home.resources.icon_health_manage_fetal_heart
import com.dorvavo.mod_home.resources.icon_health_manage_fetal_move
import com.dorvavo.mod_home.resources.icon_health_manage_jaundice
import com.dorvavo.mod_home.resources.icon_health_manage_menstrual_cycle_record
import com.dorvavo.mod_home.resources.icon_health_manage_menstrual_medication
import com.dorvavo.mod_home.resources.icon_health_manage_menstrual_ovulation
import com.dorvavo.mod_home.resources.icon_health_manage_postpartum
import com.dorvavo.mod_home.resources.icon_health_manage_reduce
import com.dorvavo.mod_home.resources.icon_health_manage_temperature
import com.dorvavo.mod_home.resources.icon_health_manage_tips
import com.dorvavo.mod_home.resources.icon_health_manage_weight

import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyGridState

@Composable
fun HealthManageEditScreen(
    viewModel: HealthManageEditViewModel,
    modifier: Modifier = Modifier
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so the
    // screen stops receiving state updates while it is in the background.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val isGestureNavigation = isGestureNavigation()
    val globalNavBottom = calculateBottomPadding
    // Extra bottom space is added only under gesture navigation; in any other navigation mode the
    // save bar keeps just its fixed 12dp bottom padding.
    val bottomPadding = remember(isGestureNavigation, globalNavBottom) {
        if (isGestureNavigation) globalNavBottom
        else 0.dp
    }
    // Keyed on Unit, so initData runs once when the screen first enters composition, not on every
    // recomposition or state change.
    LaunchedEffect(Unit) {
        viewModel.initData()
    }
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color(0xFFF7F8F8))
        , contentAlignment = Alignment.TopStart
    ) {
        Column(modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            // The weight gives the scrolling area all the height left after the save bar, which
            // keeps the button pinned at the bottom while the card lists scroll.
            Column(modifier = Modifier.weight(1f).verticalScroll(rememberScrollState())) {
                // Shown cards are draggable, and every reported change of order goes to
                // updateShowList; each card's action button moves it into the hidden list.
                CardGridSection("显示的卡片",
                    true,
                    state.showList,
                    {
                        it.cardType == HealthMonitorCardType.SPORT_BAND
                    },{
                        viewModel.updateShowList(it)
                    },
                    {
                        viewModel.moveCardToHide(it)
                    })
                Spacer(Modifier.height(10.dp))
                // Hidden cards are not draggable and have no drag callback, so their order is
                // never reported back; each card's action button moves it into the shown list.
                CardGridSection("隐藏的卡片",
                    false,
                    state.hideList,
                    {
                        it.cardType == HealthMonitorCardType.SPORT_BAND
                    },null,
                    {
                        viewModel.moveCardToShow(it)
                    }
                )
                Spacer(Modifier.height(20.dp))
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .padding(bottom = 12.dp + bottomPadding)
            ){
                // Commits the current card lists through confirmCardListChanged, the same call the
                // dialog's save option makes.
                CommonCommitButton("保存",
                    modifier = Modifier.height(44.dp).clip(
                        RoundedCornerShape(22.dp)
                    ).clickNoEffects {
                        viewModel.confirmCardListChanged()
                    },
                    onClick = {
                        viewModel.confirmCardListChanged()
                    }
                )
            }
        }
        // Visible while state.showExitConfirmDialog is true; dismissing it by the request callback
        // only hides it and neither saves nor leaves.
        JumperTipsDialog(
            onDismissRequest = {
                viewModel.dismissExitConfirmDialog()
            }, JumperTipsDialogOption(
            state.showExitConfirmDialog,
            "温馨提示",
            "是否保存已调整的卡片顺序？",
            "不保存",
            {
                // Leaving without saving closes the dialog and then calls pageFinsh with no call
                // to confirmCardListChanged, so the adjusted order is not committed.
                viewModel.dismissExitConfirmDialog()
                viewModel.pageFinsh()
            },
            "保存",
            {
                // Saving from the dialog closes it first and then commits through the same path as
                // the save button.
                viewModel.dismissExitConfirmDialog()
                viewModel.confirmCardListChanged()
            }
        ))
    }
}
/**
 * Draws one titled two-column card grid: isFixedFirstItem marks a card that is forced to index 0
 * and spans a full row, onItemDrag receives a reordered list, and onActionClick receives the card
 * whose button was tapped.
 */
@Composable
private fun CardGridSection(
    title: String,
    canDrag: Boolean,
    cards: List<HealthManageEditItemBean>,
    isFixedFirstItem: ((HealthManageEditItemBean) -> Boolean)? = null,
    onItemDrag: ((List<HealthManageEditItemBean>) -> Unit)? = null,
    onActionClick: ((HealthManageEditItemBean) -> Unit)? = null
) {
    Column(modifier = Modifier.fillMaxWidth().padding(top = 10.dp)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                color = Color(0xFF666666),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )
            // The long-press hint is only shown for the draggable section.
            if (canDrag) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = painterResource(Res.drawable.icon_health_manage_tips),
                        contentDescription = null,
                        modifier = Modifier.size(15.dp),
                        contentScale = ContentScale.FillBounds
                    )
                    Text(
                        text = "长按拖拽排序",
                        modifier = Modifier.padding(start = 4.dp),
                        color = Color(0xFF666666),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
        // With an empty list only the title row is drawn; no grid, working copy or effect is
        // created.
        if (cards.isNotEmpty()) {
            // Recomputed when cards or the predicate changes. Example: cards [A, BAND, C] with the
            // band predicate give [BAND, A, C]; if no card matches, or the match is already first,
            // the input list itself is returned.
            val localList = remember(cards,isFixedFirstItem) {
                if (isFixedFirstItem != null) {
                    val fixedBean = cards.firstOrNull { isFixedFirstItem(it) }
                    if (fixedBean != null && cards.indexOf(fixedBean)!=0) {
                        // List minus an element removes only its first equal occurrence, so the
                        // other cards keep their relative order.
                        listOf(fixedBean) + (cards - fixedBean)
                    } else {
                        cards
                    }
                } else {
                    cards
                }
            }
            // Created once without keys, so on its own it would keep the first list after the view
            // model sends new cards; the effect below replaces it each time.
            val dragListState = remember { mutableStateOf(localList) }
            // Runs on first composition and whenever cards or localList changes. The working copy
            // is replaced by the normalised list, and if normalising moved the fixed card forward,
            // that order is reported upward so the view model holds the order that is displayed.
            LaunchedEffect(cards,localList){
               dragListState.value = localList
                if (cards != localList) {
                    onItemDrag?.invoke(localList)
                }
            }
            // Checked on the working copy, since the fixed card only takes a full row of its own
            // while it is at index 0.
            val firstItemBean = dragListState.value.firstOrNull()
            val isFirstFixed = firstItemBean != null && isFixedFirstItem != null && isFixedFirstItem(
                firstItemBean
            )
            BoxWithConstraints(
                modifier = Modifier.fillMaxWidth().padding(top = 10.dp)
            ) {
                val spacingHorizontal = 16.dp
                // 0.46896553 is the reciprocal of the half-width card's 2.1323528 aspect ratio, so
                // this value is the height of one card row. The 16dp subtracted matches the grid's
                // 8dp content padding on each side, and half the remainder is one card's width.
                // Example: maxWidth 376dp gives 180dp per card and about 84.4dp per row.
                val itemWidth = (maxWidth - spacingHorizontal) / 2 * 0.46896553F
                // a fixed first item takes a whole row on its own
                val rowCount =
                    if (isFirstFixed) {
                        // Example: six cards with the fixed one first give 5 others, ceil(5/2)=3
                        // grid rows, plus 1 for the fixed row, 4 rows; six cards with no fixed
                        // first card give ceil(3.0)=3 rows.
                        val otherItemCount = dragListState.value.size - 1
                        val gridRows = ceil(otherItemCount / 2.0).toInt()
                        1 + gridRows
                    } else {
                        ceil(dragListState.value.size / 2.0).toInt()
                    }
                // the grid sits inside a vertical scroll, so it needs a fixed height
                val gridHeight = (itemWidth * rowCount) + spacingHorizontal + (1.dp)
                val hapticFeedback = LocalHapticFeedback.current
                val gridState = rememberLazyGridState()
                // onMove is called for each position the dragged item passes. The item is removed
                // at from.index and inserted at to.index in a new list, so the grid redraws in the
                // new order at once and a tick haptic fires for each step. Nothing is reported
                // upward here.
                val reorderableLazyGridState =
                    rememberReorderableLazyGridState(gridState, onMove = { from, to ->
                        dragListState.value = dragListState.value.toMutableList().apply {
                            add(to.index, removeAt(from.index))
                        }
                        hapticFeedback.performHapticFeedback(HapticFeedbackType.SegmentFrequentTick)
                    })
                // Read from the working copy at composition time and used below to decide whether
                // the fixed card can be dragged or removed.
                val itemCount = dragListState.value.size
                // Items are keyed by title, and the same title is passed to ReorderableItem, so
                // titles must be unique within a section. Compose lazy grids reject duplicate
                // keys, and the reorder state finds items by these keys.
                LazyVerticalGrid(columns = GridCells.Fixed(2),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(gridHeight),
                    state = gridState,
                    contentPadding = PaddingValues(8.dp),
                    content = {
                        items(dragListState.value, key = { item ->
                            item.title
                        }, span = { item ->
                            val isFixedItem = isFixedFirstItem?.invoke(item) ?: false
                            val span = if (isFixedItem) {
                                // A fixed card spans both columns and so forms its own row, which
                                // the rowCount calculation above assumes.
                                GridItemSpan(2)
                            } else {
                                GridItemSpan(1)
                            }
                            span
                        }) { bean ->
                            val isFixedItem = isFixedFirstItem?.invoke(bean)==true

                            // isDragging is true only while this item is the one being dragged; it
                            // drives the card's raised shadow.
                            ReorderableItem(reorderableLazyGridState, key = bean.title) { isDragging ->
                                //key:LazyGridItemScope -> ReorderableCollectionItemScope
                                val longPressDraggableHandle = if (canDrag) {//是否可以拖动
                                    if (isFixedItem) {
                                        // With two or fewer cards the fixed card cannot be
                                        // dragged. For example, [BAND, A] gives itemCount 2, so
                                        // the card gets a plain Modifier and no handle.
                                        val dragEnable = itemCount>2
                                        if(dragEnable){
                                            // Drag start and end give haptic feedback. On release,
                                            // the working copy is compared with the normalised
                                            // input and reported only if the order changed, so a
                                            // drag that puts a card back in its place sends
                                            // nothing.
                                            Modifier.longPressDraggableHandle(
                                                onDragStarted = {
                                                    hapticFeedback.performHapticFeedback(
                                                        HapticFeedbackType.GestureThresholdActivate
                                                    )
                                                }, onDragStopped = {
                                                    hapticFeedback.performHapticFeedback(
                                                        HapticFeedbackType.GestureEnd
                                                    )
                                                    if (dragListState.value!=localList){
                                                        onItemDrag?.invoke(dragListState.value)
                                                    }
                                                })
                                        }else{
                                            Modifier
                                        }
                                    } else {
                                        // Non-fixed cards in a draggable section always get a
                                        // long-press handle, with the same release check as the
                                        // fixed card.
                                        Modifier.longPressDraggableHandle(
                                            onDragStarted = {
                                                hapticFeedback.performHapticFeedback(
                                                    HapticFeedbackType.GestureThresholdActivate
                                                )
                                            }, onDragStopped = {
                                                hapticFeedback.performHapticFeedback(
                                                    HapticFeedbackType.GestureEnd
                                                )
                                                if (dragListState.value!=localList){
                                                    onItemDrag?.invoke(dragListState.value)
                                                }
                                            })
                                    }
                                } else {
                                    // With canDrag false no drag handle is attached at all, so
                                    // long presses in that section do nothing.
                                    Modifier
                                }
                                HealthCardItem(item = bean,
                                    isDragging = isDragging,
                                    canDrag = canDrag,
                                    modifier = longPressDraggableHandle,
                                    isFixedItem = isFixedItem,
                                    showActionBtn = if (isFixedItem && canDrag) {
                                        // The fixed card's remove button follows the same
                                        // itemCount>2 rule as its drag handle, so with two or
                                        // fewer shown cards it can neither be moved nor hidden. In
                                        // the hidden section every card shows its button.
                                        itemCount>2
                                    } else true,
                                    onActionBtnClick = {
                                        onActionClick?.invoke(bean)
                                    })
                            }
                        }
                    })
            }
        }
    }
}

/**
 * Draws one card cell. The full-row aspect ratio 4.2647057 is twice 2.1323528, so a full-width
 * fixed card is exactly as tall as a half-width one and rows stay uniform with the grid height
 * computed in CardGridSection.
 */
@Composable
internal fun HealthCardItem(
    item: HealthManageEditItemBean,
    isDragging: Boolean,
    canDrag: Boolean,
    isFixedItem: Boolean,
    showActionBtn: Boolean,
    onActionBtnClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(if (isFixedItem) 4.2647057F else 2.1323528F)
    ) {
        // The shadow animates between 0dp and 4dp as isDragging flips, lifting the card while it
        // is carried.
        val elevation by animateDpAsState(
            targetValue = if (isDragging) 4.dp else 0.dp,
            label = "drag_elevation"
        )
        Surface(modifier = Modifier.padding(5.dp),
            shape = RoundedCornerShape(11.dp),
            shadowElevation = elevation) {
            // The caller's drag modifier is applied to the white inner box, so a long press must
            // land on the card body inside the 5dp padding to start a drag.
            Box(modifier = Modifier
                .fillMaxSize()
                .background(Color.White, RoundedCornerShape(11.dp))
                .then(modifier)) {
                Text(text = item.title,
                    color = Color(0xFF333333),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier
                        .padding(start = 19.dp, top = 18.dp)
                        .align(Alignment.TopStart))
                Image(
                    painter = painterResource(getHealthManageIcon(item.cardType)),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 15.dp, bottom = 12.dp)
                        .align(Alignment.BottomEnd)
                )
            }
        }
        // The button is drawn after the Surface in the same Box, so it sits on top of the card's
        // corner. A draggable section shows the remove icon, any other section the add icon, and
        // the click only forwards to onActionBtnClick.
        if (showActionBtn) {
            Image(
                painter = painterResource(if (canDrag) Res.drawable.icon_health_manage_reduce
                else Res.drawable.icon_health_manage_add),
                contentDescription = null,
                modifier = Modifier.size(26.dp).align(Alignment.TopEnd).clickNoEffects {
                    onActionBtnClick()
                }
            )
        }
    }
}

/**
 * Maps each card type to its icon; any type not listed, SPORT_BAND included, falls back to the
 * fetal heart icon.
 */
private fun getHealthManageIcon(cardType: HealthMonitorCardType): DrawableResource {
    return when(cardType){
        HealthMonitorCardType.FETAL_HEART -> Res.drawable.icon_health_manage_fetal_heart
        HealthMonitorCardType.BLOOD_PRESSURE -> Res.drawable.icon_health_manage_blood_pressure
        HealthMonitorCardType.BLOOD_SUGAR-> Res.drawable.icon_health_manage_blood_sugar
        HealthMonitorCardType.TEMPERATURE-> Res.drawable.icon_health_manage_temperature
        HealthMonitorCardType.WEIGHT-> Res.drawable.icon_health_manage_weight
        HealthMonitorCardType.BLOOD_OXYGEN -> Res.drawable.icon_health_manage_blood_oxygen
        HealthMonitorCardType.JAUNDICE -> Res.drawable.icon_health_manage_jaundice
        HealthMonitorCardType.FETAL_MOVEMENT-> Res.drawable.icon_health_manage_fetal_move
        HealthMonitorCardType.EARLY_FETAL_HEART-> Res.drawable.icon_health_manage_early_heart
        HealthMonitorCardType.DIET_SPORT -> Res.drawable.icon_health_manage_diet_sport
        HealthMonitorCardType.POSTPARTUM_REHAB -> Res.drawable.icon_health_manage_postpartum
        HealthMonitorCardType.MENSTRUAL_RECORD -> Res.drawable.icon_health_manage_menstrual_cycle_record
        HealthMonitorCardType.OVULATION->Res.drawable.icon_health_manage_menstrual_ovulation
        HealthMonitorCardType.MEDICINE -> Res.drawable.icon_health_manage_menstrual_medication
        else -> Res.drawable.icon_health_manage_fetal_heart
    }
}
