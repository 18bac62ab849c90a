/*
 * Builds a Compose screen for choosing and ordering health cards. A draggable grid of shown cards
 * sits above a grid of hidden cards, between a title bar and a save button. The page reads both
 * lists as state from the view model in LocalHealthManageEditViewModel and writes every change
 * back through updateShowCardList and updateHideCardList, so the grids redraw from what the view
 * model emits. CardGridView keeps a local copy of its list, lets drag moves reorder that copy
 * live, and hands the final order back on drop. The sport health card is pinned to the first slot
 * of whichever grid holds it, cannot be dragged and offers no button to move it.
 */
package com.daltalix.fhrinstruments.refresh.healthmanage.view

import android.app.Activity
import android.content.Context
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.daltalix.common.R as CommonR
import com.daltalix.common.widget.clickNoEffects
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.refresh.healthmanage.model.HealthManageEditItemBean
import com.daltalix.fhrinstruments.refresh.healthmanage.viewmodel.HealthManageEditViewModel
import com.daltalix.fhrinstruments.refresh.healthmanage.viewmodel.LocalHealthManageEditViewModel
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.HealthMonitorCardEnum
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.getHomeHealthManageItemIconResInt

@Composable
fun HealthManageEditPage() {
    // The view model comes from a composition local, so a caller must provide
    // LocalHealthManageEditViewModel around this page, as the preview below does.
    val viewModel = LocalHealthManageEditViewModel.current
    // collectAsState re-reads the view model's flows on each emission. Either list may be null,
    // and both grids then show only their title.
    val showCardList = viewModel.showCardList.collectAsState().value
    val hideCardList = viewModel.hideCardList.collectAsState().value
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF7F8F8))
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Back leaves the exit decision to the view model through exitPage. The confirm action and
        // the bottom button share one path: confirmCardListChanged reports a Boolean, and the page
        // closes only when it is true.
        TitleView(
            title = "编辑卡片",
            onBack = {
                viewModel.exitPage(context)
            },
            onConfirm = {
                viewModel.confirmCardListChanged {
                    // as? yields null when the context is not an Activity, so in that case nothing
                    // is finished.
                    if (it) {
                        (context as? Activity)?.finish()
                    }
                }
            })

        // 卡片列表区域 - 垂直滚动
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Tapping a shown card removes it by title and appends it to the end of the hidden
            // list, and the hidden grid below does the reverse. Both moves match on title, so two
            // cards sharing a title would leave the list together.
            CardGridView(
                title = "显示的卡片",
                canDrag = true,
                data = showCardList,
                onItemDrag = {
                    viewModel.updateShowCardList(it)
                },
                onItemTopEndBtnClick = { item ->
                    showCardList?.let {
                        viewModel.updateShowCardList(showCardList.filter { data -> data.title != item.title })
                        // A null hidden list is treated as empty, so the first hidden card lands
                        // in a new one-element list.
                        viewModel.updateHideCardList(
                            (hideCardList ?: listOf()).toMutableList().apply {
                                add(item)
                            }
                        )
                    }
                },
                isFixedFirstItem = { // 传入固定项判断函数
                    it.cardEnum == HealthMonitorCardEnum.SPORT_HEALTH
                }
            )
            Spacer(modifier = Modifier.height(10.dp))
            // Passing canDrag false also makes each card in this grid show the add icon instead of
            // the reduce icon.
            CardGridView(
                title = "隐藏的卡片",
                canDrag = false,
                data = hideCardList,
                onItemDrag = null,
                onItemTopEndBtnClick = { item ->
                    hideCardList?.let {
                        viewModel.updateHideCardList(hideCardList.filter { list -> list.title != item.title })
                        // The restored card goes to the end of the shown list. If it is the sport
                        // health card, the shown grid's initial step moves it back to index 0 and
                        // writes that order back to the view model.
                        viewModel.updateShowCardList(
                            (showCardList ?: listOf()).toMutableList().apply {
                                add(item)
                            }
                        )
                    }
                },
                isFixedFirstItem = { // 传入固定项判断函数
                    it.cardEnum == HealthMonitorCardEnum.SPORT_HEALTH
                }
            )
        }

        // This button sits outside the scrolling column, so it stays at the bottom while the card
        // lists scroll above it.
        BottomFixedButton(onClick = {
            viewModel.confirmCardListChanged {
                if (it) {
                    (context as? Activity)?.finish()
                }
            }
        })
    }
}

@Composable
private fun TitleView(title: String, onBack: () -> Unit, onConfirm: () -> Unit) {
    Box(modifier = Modifier
        .fillMaxWidth()
        .height(40.dp)) {
        // The padding before size gives 5dp side margins, the 30dp size is the tap area, and the
        // inner 3dp padding leaves a 24dp icon.
        Image(
            painter = painterResource(id = R.mipmap.back_dark),
            contentDescription = "",
            modifier = Modifier
                .padding(horizontal = 5.dp)
                .size(30.dp)
                .padding(3.dp)
                .align(alignment = Alignment.CenterStart)
                .clickNoEffects {
                    onBack()
                },
            contentScale = ContentScale.FillBounds
        )
        // The title is centered in the whole bar, not in the space beside the back icon.
        Text(
            text = title,
            modifier = Modifier.align(alignment = Alignment.Center),
            color = Color(0xFF333333),
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Lays out a titled two-column grid of cards from data. Its working list lives in cardList2, which
 * drags reorder in place. onItemDrag receives the full list only on drop, or when the fixed card
 * had to be moved to the front.
 */
@Composable
private fun CardGridView(
    title: String,
    canDrag: Boolean = false, // 拖拽开关
    data: List<HealthManageEditItemBean>? = null,
    onItemDrag: ((List<HealthManageEditItemBean>) -> Unit)? = null,
    onItemTopEndBtnClick: ((HealthManageEditItemBean) -> Unit)? = null,
    isFixedFirstItem: ((HealthManageEditItemBean) -> Boolean)? = null // 判断是否为固定项的函数参数
) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        // The moveTips and tipsIcon refs are placed only when canDrag is true.
        val (cardTitle, moveTips, tipsIcon, cardList) = createRefs()

        // 初始化时确保固定项在0位
        val initialData = remember(data, isFixedFirstItem) {
            // Example: data [A, S, B], with S the sport health card, gives [S, A, B], while [S, A,
            // B] already starts with S and is returned as it is. A null or empty list skips this
            // work and falls through to data itself.
            data?.takeIf { it.isNotEmpty() }?.let {
                val fixedItem = isFixedFirstItem?.let { checker ->
                    it.firstOrNull(checker)
                }
                if (fixedItem != null && it.indexOf(fixedItem) != 0) {
                    listOf(fixedItem) + it.filterNot { item -> isFixedFirstItem?.invoke(item) == true }
                } else {
                    it
                }
            } ?: data
        }

        // This state is remembered without keys, so it survives recompositions and is replaced
        // only by the effect below or by drag moves.
        val cardList2 = remember {
            mutableStateOf(initialData)
        }

        // 同步外部数据变化
        LaunchedEffect(data, initialData) {
            // The state always follows the new data, and it is written back only when the fixed
            // card had to be moved. That
            // way the view model's stored order also starts with the fixed card. The hidden grid
            // passes a null onItemDrag, so only its local state changes.
            cardList2.value = initialData
            // The comparison is by list contents, so a list already in order triggers no
            // write-back and the effect does not feed every emission back to the view model.
            if (data != initialData) {
                onItemDrag?.invoke(initialData ?: listOf())
            }
        }

        Text(
            text = title,
            modifier = Modifier.constrainAs(cardTitle) {
                start.linkTo(parent.start)
                top.linkTo(parent.top, 20.dp)
            },
            color = Color(0xFF666666),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
        )

        // Only the draggable grid shows the long-press hint and its icon.
        if (canDrag) {
            Text(
                text = "长按拖拽排序",
                modifier = Modifier.constrainAs(moveTips) {
                    start.linkTo(cardTitle.end)
                    top.linkTo(cardTitle.top)
                    bottom.linkTo(cardTitle.bottom)
                },
                color = Color(0xFF666666),
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
            )

            Image(
                painter = painterResource(id = R.mipmap.icon_health_manage_tips),
                contentDescription = "",
                modifier = Modifier
                    .size(15.dp)
                    .constrainAs(tipsIcon) {
                        start.linkTo(moveTips.end, 2.dp)
                        top.linkTo(moveTips.top)
                        bottom.linkTo(moveTips.bottom)
                    },
                contentScale = ContentScale.FillBounds
            )
        }
        // This value is read once per composition. A drag move changes cardList2, which recomposes
        // the grid with the new order.
        val cardListState = cardList2.value
        // 判断第一个是否为固定项
        val firstItemIsFixed = cardListState?.firstOrNull()?.let {
            isFixedFirstItem?.invoke(it) ?: false
        } ?: false

        // An empty or null list renders just the title, with no grid.
        if (!cardListState.isNullOrEmpty()) {
            BoxWithConstraints(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(cardList) {
                        start.linkTo(cardTitle.start)
                        end.linkTo(parent.end)
                        top.linkTo(cardTitle.bottom)
                        bottom.linkTo(parent.bottom)
                    }
            ) {
                val outerPadding = 6.dp

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = outerPadding)
                ) {
                    Box {
                        // onMove edits only the local state, and onDrop pushes the finished order
                        // out through onItemDrag, which is null in the hidden grid. span returns
                        // true only for index 0 when that card is fixed.
                        val gridState =
                            rememberDragDropGridState(onMove = { fromIndex, toIndex ->
                                cardList2.value =
                                    cardList2.value?.toMutableList()?.apply {
                                        // Both ends of the move are looked up before anything
                                        // changes, so the pinned card can block the move as either
                                        // source or target.
                                        val fromItem = this[fromIndex]
                                        val toItem = this[toIndex]
                                        val fixedChecker = isFixedFirstItem

                                        if (fixedChecker != null) {
                                            val fromIsFixed = fixedChecker(fromItem)
                                            val toIsFixed = fixedChecker(toItem)

                                            // This returns from the onMove lambda before the
                                            // assignment, so cardList2 keeps its old list and the
                                            // fixed card stays at index 0.
                                            if (fromIsFixed || toIsFixed) return@rememberDragDropGridState
                                        }

                                        // Example: in [S, A, B, C], moving index 1 to 3 removes A
                                        // to give [S, B, C], then inserts it at 3 for [S, B, C,
                                        // A].
                                        add(toIndex, removeAt(fromIndex))
                                    }
                            }, onDrop = { index ->
                                onItemDrag?.invoke(cardList2.value ?: listOf())
                            }, span = { index ->
                                index == 0 && firstItemIsFixed
                            })

                        // The grid never scrolls itself; the outer column does. heightIn gives it
                        // the finite maximum height that a lazy grid needs inside a vertically
                        // scrolling parent. The cap of one width per card, such as 1440dp for four
                        // cards at 360dp, sits well above the height of the card rows.
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(2),
                            modifier = Modifier
                                .padding(0.dp)
                                .heightIn(max = maxWidth * cardListState.size),
                            state = gridState.getGridState(),
                            userScrollEnabled = false,
                            // 确保网格从顶部开始布局
                            verticalArrangement = Arrangement.Top,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // Items are keyed by title, so titles must be unique within a grid for
                            // cards to keep their identity across moves.
                            itemsIndexed(
                                items = cardListState,
                                key = { _, item -> item.title }) { index, item ->
                                val isFixed = firstItemIsFixed && index == 0

                                Box(
                                    modifier = Modifier
                                        .padding(horizontal = 5.dp)
                                        .composed {
                                            if (!isFixed)
                                                if (canDrag) {
                                                    Modifier.composed {
                                                        // Drag handling is attached only to non-fixed cards
                                                        // in a draggable grid. Its key, the card's zhName,
                                                        // is the same key that isDragging checks below.
                                                        Modifier.dragContainer(
                                                            dragDropState = gridState,
                                                            key = item.cardEnum.zhName
                                                        )
                                                    }
                                                } else
                                                    Modifier
                                            else
                                                Modifier
                                        }
                                        .clickNoEffects {
                                            // A tap anywhere on a non-fixed card does the same as
                                            // its corner button and moves the card to the other
                                            // grid.
                                            if (!isFixed) onItemTopEndBtnClick?.invoke(item)
                                        },
                                ) {
                                    HealthCardItem(
                                        isFixedItem = isFixed,
                                        bean = item,
                                        isDragging = gridState.isDragging(item.cardEnum.zhName),
                                        canDrag = canDrag, // 传递拖拽状态给子项
                                        showActionBtn = !isFixed,
                                        onActionBtnClick = {
                                            onItemTopEndBtnClick?.invoke(item)
                                        }
                                    )
                                }
                            }
                        }

                    }
                }
            }
        }
    }
}

/**
 * Draws one card: a white rounded panel with the title at the top start and the card's icon at the
 * bottom end. The panel is lifted by an animated shadow while dragged and can carry a corner
 * button whose icon depends on canDrag.
 */
@Composable
fun HealthCardItem(
    bean: HealthManageEditItemBean,
    isDragging: Boolean,
    canDrag: Boolean,
    isFixedItem: Boolean,
    showActionBtn: Boolean,
    onActionBtnClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The fixed card's ratio, 4.2647057, is exactly twice 2.1323528, so a card twice as wide keeps
    // the same height as the others.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(if (isFixedItem) 4.2647057f else 2.1323528f)
    ) {
        // The elevation animates between 0dp and 4dp as isDragging flips, so the lift eases in and
        // out instead of jumping.
        val elevation by animateDpAsState(
            targetValue = if (isDragging) 4.dp else 0.dp,
            label = "drag_elevation"
        )
        Surface(
            modifier = Modifier.padding(5.dp),
            shape = RoundedCornerShape(11.dp),
            shadowElevation = elevation // 阴影反馈
        ) {
            // The caller's modifier is applied inside the white panel, after its background,
            // rather than to the outer box.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White, RoundedCornerShape(11.dp))
                    .then(modifier)
            ) {
                Text(
                    text = bean.title,
                    modifier = Modifier
                        .padding(start = 19.dp, top = 18.dp)
                        .align(Alignment.TopStart),
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                )

                Image(
                    painter = painterResource(id = bean.cardEnum.homeHealthManageItemIconResInt),
                    null,
                    modifier = Modifier
                        .padding(end = 15.dp, bottom = 12.dp)
                        .align(Alignment.BottomEnd)
                )
            }
        }

        if (showActionBtn) {
            // canDrag also tells the lists apart: the draggable shown grid gets the reduce icon
            // and the hidden grid gets the add icon.
            Image(
                painter = painterResource(id = if (canDrag) R.mipmap.icon_health_manage_reduce else R.mipmap.icon_health_manage_add),
                null,
                modifier = Modifier
                    .size(26.dp)
                    .align(Alignment.TopEnd)
                    .clickNoEffects {
                        onActionBtnClick()
                    }
            )
        }
    }
}

/**
 * A full-width white strip holding a 46dp button. The button's image background is stretched to
 * fit it, its label is centered, and the whole button box takes the click.
 */
@Composable
private fun BottomFixedButton(
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
    ) {
        Box(
            modifier = Modifier
                .align(alignment = Alignment.TopCenter)
                .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 14.dp)
                .height(46.dp)
                .fillMaxWidth()
                .clickNoEffects(onClick)
        ) {
            Image(
                painter = painterResource(CommonR.mipmap.bg_edit_save_bottom_btn),
                null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillHeight
            )
            Text(
                text = "保存",
                modifier = Modifier.align(alignment = Alignment.Center),
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

// ==================== Preview ====================
@Composable
@Preview
fun HealthManageEditPagePreview() {
    // 可改成你自己的 ViewModel 实现来测试不同数据
    val fakeViewModel = remember { object : HealthManageEditViewModel() {} }
    // Provides an anonymous subclass of the view model through the composition local, so that
    // HealthManageEditPage finds a view model when rendered in the preview.
    CompositionLocalProvider(
        LocalHealthManageEditViewModel provides fakeViewModel
    ) {
        HealthManageEditPage()
    }
}
