/*
 * Renders the check-plan screen from the view model's UI state and sends every user action back to
 * the view model as a CheckPlanIntent. CheckPlanScreen collects that state and holds a little
 * local UI state: the selected section, the report whose user tip is open, and the pending upload
 * method. CheckPlanScreenContent lays out the round tabs, the section tabs, the lazy list built by
 * CheckPlanRoundUI and the bottom bar, and shows sheets, dialogs and the AI overlay when state
 * flags ask for them. Section tabs and list scroll drive each other through the anchor item
 * indices from buildSectionAnchorIndices, so those anchors must follow the order in which
 * CheckPlanRoundUI adds items. Uploads go from the method sheet through an optional camera
 * permission request to a counter-keyed effect that opens the chosen picker.
 */
package com.daltalix.kmp.mod_health.ui.check_plan

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.navOptions
import com.daltalix.kmp.mod_health.rememberCameraPermissionState
import com.daltalix.kmp.overseas.utils.toast.toast
import io.github.vinceglb.filekit.PlatformFile
import io.github.vinceglb.filekit.dialogs.FileKitCameraFacing
import io.github.vinceglb.filekit.dialogs.FileKitMode
import io.github.vinceglb.filekit.dialogs.FileKitType
import io.github.vinceglb.filekit.dialogs.compose.rememberCameraPickerLauncher
import io.github.vinceglb.filekit.dialogs.compose.rememberFilePickerLauncher
import kotlinx.coroutines.flow.FlowCollector
import lifecycle.onLifecycleResumed
import route.LocalNavController
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.mod_health.bean.CheckPlanRound
import kotlinx.coroutines.flow.distinctUntilChanged
import androidx.compose.foundation.border
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.zIndex
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.ui.layout.ContentScale
import com.daltalix.kmp.overseas.calculateBottomPadding
import com.daltalix.kmp.overseas.isGestureNavigation
import com.daltalix.kmp.overseas.ui.page.widget.UploadMethodSelectSheet
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.widget.PinkRoundButton
import com.dorvavo.mod_health.resources.Res
import com.dorvavo.mod_health.resources.check_plan_mdt
import org.jetbrains.compose.resources.painterResource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.derivedStateOf
import com.daltalix.kmp.mod_health.ui.check_plan.widget.shouldShowVipSuggestInfoCard
import com.daltalix.kmp.overseas.ui.page.widget.AnalyzeFileWithAiLoading
import androidx.compose.foundation.lazy.LazyListScope
import com.daltalix.kmp.mod_health.bean.CheckPlanDetail
import com.daltalix.kmp.mod_health.ui.check_plan.widget.BadgeHeaderCard
import com.daltalix.kmp.mod_health.ui.check_plan.widget.CheckPlanHeaderCard
import com.daltalix.kmp.mod_health.ui.check_plan.widget.CheckPlanInfoCard
import com.daltalix.kmp.mod_health.ui.check_plan.widget.CheckPlanPreparationSection
import com.daltalix.kmp.mod_health.ui.check_plan.widget.CheckPlanProjectSection
import com.daltalix.kmp.mod_health.ui.check_plan.widget.CheckPlanReportCard
import com.daltalix.kmp.mod_health.ui.check_plan.widget.CheckPlanTipsSection
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.unit.DpSize
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import dev.darkokoa.datetimewheelpicker.WheelDatePicker
import dev.darkokoa.datetimewheelpicker.core.format.CjkSuffixConfig
import dev.darkokoa.datetimewheelpicker.core.format.MonthDisplayStyle
import dev.darkokoa.datetimewheelpicker.core.format.dateFormatter
import kotlin.time.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime

@Composable
fun CheckPlanScreen(viewModel: CheckPlanViewModel) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val navController = LocalNavController.current
    val scrollState = rememberLazyListState()
    // Keyed on the selected round, so switching rounds builds a new state and the section
    // selection starts again at 0.
    var selectedRecordIndex by remember(uiState.selectedRoundIndex) { mutableIntStateOf(0) }
    // Holds the reportId whose user tip is open, not a date; -1 means no tip is open.
    var selectedDateTimestamp by remember { mutableLongStateOf(-1L) }

    // Pending upload method after permission granted
    val pendingUploadMethod = remember { mutableStateOf<String?>(null) }
    // Each increment restarts the LaunchedEffect below, which opens the picker for
    // pendingUploadMethod. Choosing the same method twice still changes the key and opens the
    // picker again.
    val permissionRetryTrigger = remember { mutableIntStateOf(0) }

    // Camera launcher
    val cameraLauncher = rememberCameraPickerLauncher(
        onResult = { file: PlatformFile? ->
            val files = if (file != null) listOf(file) else null
            viewModel.onIntent(CheckPlanIntent.UploadFiles(files, "camera"))
        }
    )

    // Camera permission state
    val cameraPermissionState = rememberCameraPermissionState()

    // File picker for multiple images (photo)
    val photoFilePickerLauncher = rememberFilePickerLauncher(
        type = FileKitType.Image,
        mode = FileKitMode.Multiple(5),
        onResult = { files ->
            viewModel.onIntent(CheckPlanIntent.UploadFiles(files, "photo"))
        }
    )

    // File picker for PDF documents
    val pdfAndDocFilePickerLauncher = rememberFilePickerLauncher(
        type = FileKitType.File(listOf("pdf")),
        mode = FileKitMode.Multiple(5),
        onResult = { files ->
            viewModel.onIntent(CheckPlanIntent.UploadFiles(files, "pdf"))
        }
    )

    // Asks the view model to reload each time the screen resumes, so data changed elsewhere shows
    // up on return.
    onLifecycleResumed {
        viewModel.onIntent(CheckPlanIntent.Refresh)
    }

    LaunchedEffect(Unit) {
        // Collects for as long as the screen is in composition. The Unit key means the collector
        // is set up once and is not restarted on recomposition.
        viewModel.sideEffect.collect(CheckPlanSideEffectCollector(navController))
    }

    // Launch the picker for the pending method whenever permissionRetryTrigger changes
    LaunchedEffect(permissionRetryTrigger.intValue) {
        // On first composition the counter is 0 and no method is pending, so nothing opens. A null
        // or unknown method also opens nothing.
        when (pendingUploadMethod.value) {
            "camera" -> cameraLauncher.launch(cameraFacing = FileKitCameraFacing.Back)
            "photo" -> photoFilePickerLauncher.launch()
            "pdf" -> pdfAndDocFilePickerLauncher.launch()
        }
    }

    // Upload source tags "camera", "photo" and "pdf" are shared by the launchers, the effect above
    // and the method sheet's callback, so they must stay spelled the same in all of them.
    CheckPlanScreenContent(
        selectedSectionIndex = selectedRecordIndex,
        uiState = uiState,
        listState = scrollState,
        userTipReportId = selectedDateTimestamp,
        onSelectSectionIndex = { selectedRecordIndex = it },
        onToggleUserTip = { selectedDateTimestamp = if (selectedDateTimestamp == it) -1L else it },
        onUpdateTime = { viewModel.onIntent(CheckPlanIntent.OpenDatePicker) },
        onToggleComplete = { viewModel.onIntent(CheckPlanIntent.ToggleNonVipRoundComplete(it)) },
        onUpdateReservation = { viewModel.onIntent(CheckPlanIntent.OpenUpdateReservationDialog) },
        onCallPhone = { viewModel.onIntent(CheckPlanIntent.CallPhone(it)) },
        onCardClick = { reportId, vipObstetricsName ->
            viewModel.onIntent(
                CheckPlanIntent.OpenReportDetail(
                    reportId,
                    vipObstetricsName
                )
            )
        },
        onPreviewImage = {
            viewModel.onIntent(CheckPlanIntent.OpenImagePreview(it))
        },
        onManagerClick = { viewModel.onIntent(CheckPlanIntent.OpenManager) },
        onActionClick = { viewModel.onIntent(CheckPlanIntent.ClickBottomAction) },
        onSelectRound = { viewModel.onIntent(CheckPlanIntent.SelectRound(it)) },
        onDismissUploadSheet = {
            viewModel.onIntent(CheckPlanIntent.DismissUploadMethodSheet)
        },
        onUploadMethodSelect = { method ->
            if (method == "camera") {
                // The method is stored before the permission check so it is ready when the
                // asynchronous grant callback bumps the trigger.
                pendingUploadMethod.value = "camera"
                // If permission is already granted, the counter bump is enough to open the camera
                // with no prompt.
                if (cameraPermissionState.isGranted) {
                    permissionRetryTrigger.intValue += 1
                } else {
                    // The picker is opened only from the grant callback, after the user answers
                    // the system prompt.
                    cameraPermissionState.requestPermission { granted ->
                        if (granted) {
                            permissionRetryTrigger.intValue += 1
                        } else {
                            // On denial the pending method is cleared, so a later trigger bump
                            // from another method cannot open the camera by mistake.
                            pendingUploadMethod.value = null
                            toast("相机权限被拒绝，请在系统设置中开启相机权限")
                        }
                    }
                }
            } else {
                // Start the file picker for the chosen method
                pendingUploadMethod.value = method
                // Photo and PDF pickers need no runtime permission here, so they open at once
                // through the counter.
                permissionRetryTrigger.intValue += 1
            }
        },
        onDismissDatePicker = {
            viewModel.onIntent(CheckPlanIntent.DismissDatePicker)
        },
        onConfirmDatePicker = { text ->
            viewModel.onIntent(CheckPlanIntent.ConfirmUpdateNonVipRoundTime("${text} 00:00:00"))
        },
        onDismissUpdateReservationDialog = {
            viewModel.onIntent(CheckPlanIntent.DismissUpdateReservationDialog)
        },
        onConfirmUpdateReservationDialog = {
            viewModel.onIntent(CheckPlanIntent.ConfirmUpdateReservationDialog)
        },
        onDismissUpdateReservationSuccessDialog = {
            viewModel.onIntent(CheckPlanIntent.DismissUpdateReservationSuccessDialog)
        },
        showUploadMethodSheet = uiState.showUploadMethodSheet,
        showDatePicker = uiState.showDatePicker,
        showUpdateReservationConfirmDialog = uiState.showUpdateReservationConfirmDialog,
        showUpdateReservationSuccessDialog = uiState.showUpdateReservationSuccessDialog,
        isAiRecognizing = uiState.isAiRecognizing,
        initialDate = uiState.currentDetail?.reservationTime
            ?: uiState.selectedRound?.reservationTime.orEmpty(),
    )
}

// Performs the initial scroll to the selected tab once the viewport width is known.
private class RoundTabsCollector(
    private val rounds: List<CheckPlanRound>,
    private val selectedIndex: Int,
    private val density: Density,
    private val scrollState: ScrollState,
    private val hasScrolledState: MutableState<Boolean>
) : FlowCollector<Int> {
    /**
     * Receives each new viewport width of the tab row; width 0 means the row has not been measured
     * yet, and centring then would return without scrolling.
     */
    override suspend fun emit(value: Int) {
        // A width of 0 or less is skipped, so the first real measured width triggers the first
        // scroll.
        if (value <= 0) return
        scrollRoundTabToCenter(rounds, selectedIndex, density, scrollState, true)
        // Setting the flag hands later centring over to the selectedIndex effect in RoundTabs.
        hasScrolledState.value = true
    }
}

// Horizontally scrolling strip of round tabs that scrolls the selected tab into view.
@Composable
private fun RoundTabs(rounds: List<CheckPlanRound>, selectedIndex: Int, onSelect: (Int) -> Unit) {
    // Scroll position of the tab strip; read through viewportSize when a tab is centred.
    val scrollState = rememberScrollState()
    val density = LocalDensity.current
    // Survives recomposition, so the initial centring runs once and later selection changes
    // animate instead.
    val hasScrolled = remember { mutableStateOf(false) }

    // Keyed on the round count; once the first scroll is done, a relaunch returns early through
    // hasScrolled.
    LaunchedEffect(rounds.size) {
        if (rounds.isEmpty()) return@LaunchedEffect
        if (hasScrolled.value) return@LaunchedEffect
        // snapshotFlow turns viewport width reads into a flow, and distinctUntilChanged passes on
        // only real width changes.
        snapshotFlow { scrollState.viewportSize }
            .distinctUntilChanged()
            .collect(RoundTabsCollector(rounds, selectedIndex, density, scrollState, hasScrolled))
    }

    // Before the first centring the viewport may be unmeasured, so selection changes are ignored
    // until hasScrolled is true.
    LaunchedEffect(selectedIndex) {
        if (!hasScrolled.value) return@LaunchedEffect
        scrollRoundTabToCenter(rounds, selectedIndex, density, scrollState, true)
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .horizontalScroll(scrollState)
                .padding(start = 0.dp, top = 8.dp, end = 12.dp, bottom = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Top
        ) {
            // A 150dp blank lead before the first tab; scrollRoundTabToCenter adds the same 150dp,
            // so both must change together.
            Spacer(modifier = Modifier.width(150.dp))
            rounds.forEachIndexed { index, round ->
                val selected = index == selectedIndex
                // Tabs with type 2 are wider, as their title carries an extra suffix from
                // buildRoundTitle.
                val cellWidth = if (round.type == 2) 102 else 76
                Column(
                    modifier = Modifier
                        .width(cellWidth.dp)
                        .clip(androidx.compose.foundation.shape.RoundedCornerShape(10.dp))
                        .background(Color.White)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { onSelect(index) }
                        )
                        .padding(start = 0.dp, top = 6.dp, end = 0.dp, bottom = 7.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(
                            text = buildRoundTitle(round),
                            modifier = if (selected) {
                                // Draws a 7dp-tall rounded highlight along the bottom of the
                                // selected title, inset 2dp on each side.
                                Modifier.drawBehind {
                                    drawRoundRect(
                                        color = Color(0xFFFBE6EC),
                                        topLeft = Offset(2.dp.toPx(), size.height - 7.dp.toPx()),
                                        size = Size(size.width - 4.dp.toPx(), 7.dp.toPx()),
                                        cornerRadius = CornerRadius(4.dp.toPx(), 4.dp.toPx())
                                    )
                                }
                            } else Modifier,
                            color = Color(if (selected) 0xFFFF5E8E else 0xFF777777),
                            fontSize = 14.sp,
                            fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium,
                            textAlign = TextAlign.Center,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        Spacer(modifier = Modifier.height(2.dp))
                        // A null begin or end week is shown as 0.
                        Text(
                            text = "(孕${round.beginWeek ?: 0}~${round.endWeek ?: 0}周)",
                            fontSize = 9.sp,
                            color = Color(if (selected) 0xFFFF8AAE else 0xFF999999),
                            textAlign = TextAlign.Center,
                            maxLines = 1
                        )
                    }
                }
            }
        }
    }
}

// SectionTabs: a horizontally scrolling row of section tabs that highlights the
// selected section, keeps it in view, and reports taps.
@Composable
private fun SectionTabs(
    sections: List<CheckPlanSection>,
    listState: LazyListState,
    selectedIndex: Int,
    onSelectIndex: (Int) -> Unit,
    sectionAnchorIndices: List<Int>,
    modifier: Modifier = Modifier,
) {
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    val density = LocalDensity.current

    // Rerun when the selection or tab count changes, so the selected chip is scrolled toward the
    // strip's start.
    LaunchedEffect(selectedIndex, sections.size) {
        if (sections.isEmpty()) return@LaunchedEffect
        // Chip width is a fixed estimate rather than a measured one. For example, index 3 gives
        // (78 + 10) × 3 = 264dp, changed to pixels by the current density.
        val tabWidthDp = 78.dp // 估算每个 chip 宽度（用于滚动选中项到可视区域）
        val spacingDp = 10.dp
        val offsetDp = (tabWidthDp + spacingDp) * selectedIndex
        val offsetPx = with(density) { offsetDp.toPx().roundToInt() }
        scrollState.animateScrollTo(offsetPx)
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .horizontalScroll(scrollState)
            .padding(top = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top,
    ) {
        sections.forEachIndexed { index, section ->
            val isSelected = index == selectedIndex
            // With a single tab, the first-tab case wins and only start padding is applied.
            val isFirstTab = index == 0
            val isLastTab = index == sections.lastIndex
            val tabMod = when {
                isFirstTab -> Modifier.padding(start = 12.dp)
                isLastTab -> Modifier.padding(end = 12.dp)
                else -> Modifier
            }
            val interactionSource = remember { MutableInteractionSource() }
            // Remembered on every value it captures, so a changed listState or anchor list yields
            // a fresh lambda.
            val onTabClick = remember<() -> Unit>(onSelectIndex, index, coroutineScope, listState, sectionAnchorIndices) {
                {
                    // Selection is set at once so the chip highlights before the list finishes
                    // scrolling.
                    onSelectIndex(index)
                    coroutineScope.launch {
                        // SectionScroll gets the tab index and the anchor item indices and moves
                        // listState in the launched coroutine.
                        SectionScroll(listState, sectionAnchorIndices, index).scroll()
                    }
                }
            }
            Box(
                modifier = tabMod
                    .clip(RoundedCornerShape(17.dp))
                    .background(if (isSelected) Color.White else Color(0xFFF8F8F8))
                    .border(
                        width = 1.dp,
                        color = if (isSelected) Color(0xFFFFD5E1) else Color(0xFFEAEAEA),
                        shape = RoundedCornerShape(17.dp)
                    )
                    .zIndex(if (isSelected) 1f else 0f)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = onTabClick,
                    )
                    .padding(horizontal = 15.dp, vertical = 6.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    text = section.title,
                    color = if (isSelected) Color(0xFFFF5687) else Color(0xFF666666),
                    fontSize = 13.sp,
                    fontWeight = if (isSelected) FontWeight.Medium else FontWeight.Normal,
                )
            }
        }
    }
}

@Composable
private fun BottomActionBar(
    showManager: Boolean,
    action: CheckPlanBottomAction,
    onManagerClick: () -> Unit,
    onActionClick: () -> Unit
) {
    // Gesture navigation is read on each composition; the padding below is recomputed only when it
    // or the inset changes.
    val gestureNavigation = com.daltalix.kmp.overseas.isGestureNavigation()
    val calculateBottomPadding = calculateBottomPadding
    // The extra bottom inset is only applied with gesture navigation
    val bottom = remember(gestureNavigation, calculateBottomPadding) {
        // Example: with a 20dp inset and gesture navigation, bottom padding is 10dp + 20dp = 30dp;
        // with button navigation it stays 10dp.
        if (!gestureNavigation) 0.dp else calculateBottomPadding
    }
    Row(
        Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 10.dp + bottom)
            .imePadding(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The manager entry is only added when the state allows it; otherwise the action button
        // takes the whole row.
        if (showManager) {
            Column(
                Modifier
                    .padding(horizontal = 10.dp)
                    .clickNoEffects { onManagerClick() },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painterResource(Res.drawable.check_plan_mdt),
                    contentDescription = "咨询管家",
                    Modifier
                        .width(60.dp)
                        .height(28.dp),
                    contentScale = ContentScale.FillBounds
                )
                Spacer(Modifier.height(4.dp))
                Text("立即咨询", color = Color(0xFF333333), fontSize = 12.sp)
            }
            Spacer(Modifier.width(10.dp))
        }
        // weight(1f) lets the action button fill whatever width is left beside the optional
        // manager entry.
        Box(Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
            PinkRoundButton(
                action.text,
                onActionClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(43.dp)
            )
        }
    }
}

@Composable
private fun UploadSheet(onDismiss: () -> Unit, onMethodSelect: (String) -> Unit) {
    // The sheet uses no drag handle, and its content insets are limited to the navigation bars.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        containerColor = Color.White,
        dragHandle = null,
        contentWindowInsets = { WindowInsets.navigationBars },
    ) {
        UploadMethodSelectSheet(onDismiss, onMethodSelect)
    }
}

// Lays out the check-plan screen (round tabs, section tabs, the lazy list, the bottom bar)
// and shows the upload sheet, date picker, dialogs and AI loading overlay on top.
@Composable
fun CheckPlanScreenContent(
    uiState: CheckPlanUiState,
    listState: LazyListState,
    selectedSectionIndex: Int,
    userTipReportId: Long,
    onSelectSectionIndex: (Int) -> Unit,
    onToggleUserTip: (Long) -> Unit,
    onUpdateTime: () -> Unit,
    onToggleComplete: (Boolean) -> Unit,
    onUpdateReservation: () -> Unit,
    onCallPhone: (String) -> Unit,
    onCardClick: (Long, String) -> Unit,
    onPreviewImage: (String) -> Unit,
    onManagerClick: () -> Unit,
    onActionClick: () -> Unit,
    onSelectRound: (Int) -> Unit,
    onDismissUploadSheet: () -> Unit,
    onUploadMethodSelect: (String) -> Unit,
    onDismissDatePicker: () -> Unit,
    onConfirmDatePicker: (String) -> Unit,
    onDismissUpdateReservationDialog: () -> Unit,
    onConfirmUpdateReservationDialog: () -> Unit,
    onDismissUpdateReservationSuccessDialog: () -> Unit,
    showUploadMethodSheet: Boolean,
    showDatePicker: Boolean,
    showUpdateReservationConfirmDialog: Boolean,
    showUpdateReservationSuccessDialog: Boolean,
    isAiRecognizing: Boolean,
    initialDate: String,
) {
    val currentDetail = uiState.currentDetail
    val selectedRound = uiState.selectedRound
    val shouldShowVipSuggestInfoCard = shouldShowVipSuggestInfoCard(currentDetail)

    // Anchors are rebuilt only when the tabs or the detail change, not on every scroll.
    val sectionAnchors = remember(uiState.sectionTabs, currentDetail) {
        buildSectionAnchorIndices(currentDetail)
    }

    // Section matching the current scroll position of the list.
    val currentSectionIndex by remember(listState, uiState.sectionTabs, sectionAnchors) {
        // Reads firstVisibleItemIndex, so it re-evaluates on scroll, but it only notifies readers
        // when the section index itself changes.
        derivedStateOf {
            currentSectionIndexOf(listState, sectionAnchors, uiState)
        }
    }

    // Switching rounds or getting new tabs resets the section selection to the first tab.
    LaunchedEffect(uiState.selectedRoundIndex, uiState.sectionTabs) {
        onSelectSectionIndex(0)
    }

    // Pushes the scroll-derived section into the selection, so scrolling the list moves the
    // highlighted tab.
    LaunchedEffect(currentSectionIndex) {
        onSelectSectionIndex(currentSectionIndex)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF1F3F5))
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            RoundTabs(
                rounds = uiState.rounds,
                selectedIndex = uiState.selectedRoundIndex,
                onSelect = onSelectRound,
            )

            SectionTabs(
                sections = uiState.sectionTabs,
                listState = listState,
                selectedIndex = selectedSectionIndex,
                onSelectIndex = onSelectSectionIndex,
                sectionAnchorIndices = sectionAnchors,
                modifier = Modifier.padding(vertical = 8.dp),
            )

            LazyColumn(
                state = listState,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 10.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The VIP header takes list index 0 in place of the info card; the anchor list
                // counts that slot as 0 either way.
                if (shouldShowVipSuggestInfoCard) {
                    item {
                        CheckPlanHeaderCard(detail = currentDetail)
                    }
                }

                CheckPlanRoundUI(
                    detail = currentDetail,
                    onCardClick = onCardClick,
                    onCallPhone = onCallPhone,
                    onUpdateTime = onUpdateTime,
                    onToggleComplete = onToggleComplete,
                    onUpdateReservation = onUpdateReservation,
                    onPreviewImage = onPreviewImage,
                    onToggleUserTip = onToggleUserTip,
                    userTipReportId = userTipReportId,
                )
            }

            BottomActionBar(
                showManager = uiState.showManagerEntry,
                action = uiState.bottomAction,
                onManagerClick = onManagerClick,
                onActionClick = onActionClick,
            )
        }

        // The sheets and dialogs below sit over the column inside the same Box, each shown only
        // while its state flag is true.
        if (showUploadMethodSheet) {
            UploadSheet(
                onDismiss = onDismissUploadSheet,
                onMethodSelect = onUploadMethodSelect,
            )
        }

        if (showDatePicker) {
            CheckPlanDatePickerSheet(
                initialDate = initialDate,
                onDismiss = onDismissDatePicker,
                onConfirm = onConfirmDatePicker,
            )
        }

        if (showUpdateReservationConfirmDialog) {
            AlertDialog(
                onDismissRequest = onDismissUpdateReservationDialog,
                confirmButton = {
                    TextButton(onClick = onConfirmUpdateReservationDialog) {
                        Text("确定")
                    }
                },
                dismissButton = {
                    TextButton(onClick = onDismissUpdateReservationDialog) {
                        Text("取消")
                    }
                },
                title = { Text("提示") },
                text = { Text("确定修改您爱的报告单的预约检查时间？") },
                containerColor = Color.White,
            )
        }

        if (showUpdateReservationSuccessDialog) {
            AlertDialog(
                onDismissRequest = onDismissUpdateReservationSuccessDialog,
                confirmButton = {
                    TextButton(onClick = onDismissUpdateReservationSuccessDialog) {
                        Text("我知道了")
                    }
                },
                title = { Text("您的信息已提交成功") },
                text = { Text("您和您爱的报告单之间的检查时间将更新为您最新提交的时间。") },
                containerColor = Color.White,
            )
        }

        // Added last so the loading overlay covers everything else while recognition runs.
        if (isAiRecognizing) {
            AnalyzeFileWithAiLoading()
        }
    }
}

// Index of the section tab that matches the current scroll position of the list.
private fun currentSectionIndexOf(
    listState: LazyListState,
    sectionAnchorIndices: List<Int>,
    uiState: CheckPlanUiState
): Int {
    // The tab count bounds the result, so an anchor with no matching tab cannot select a missing
    // tab.
    return resolveCurrentSectionIndex(
        listState = listState,
        sectionAnchorIndices = sectionAnchorIndices,
        sectionCount = uiState.sectionTabs.size
    )
}

/**
 * Items are added in a fixed order, and a section with no data adds no item, so the index of each
 * later item depends on which earlier sections are present. The VIP suggestion header, when shown,
 * stands in for the info card as the first item.
 */
private fun LazyListScope.CheckPlanRoundUI(
    detail: CheckPlanDetail?,
    onCardClick: (Long, String) -> Unit,
    onCallPhone: (String) -> Unit,
    onUpdateTime: () -> Unit,
    onToggleComplete: (Boolean) -> Unit,
    onUpdateReservation: () -> Unit,
    onPreviewImage: (String) -> Unit,
    onToggleUserTip: (Long) -> Unit,
    userTipReportId: Long,
) {
    // The info card is the first item only when the VIP header is absent, keeping index 0 for one
    // of them.
    if (!shouldShowVipSuggestInfoCard(detail)) {
        item(key = "info") {
            CheckPlanInfoCard(
                detail = detail,
                onCallPhone = onCallPhone,
                onUpdateTime = onUpdateTime,
                onToggleComplete = onToggleComplete,
                onUpdateReservation = onUpdateReservation,
            )
        }
    }

    // The whole report block is a single list item, so it matches a single anchor index however
    // many reports it holds.
    if (!detail?.reportList.isNullOrEmpty()) {
        item {
            BadgeHeaderCard(title = "产检报告") {
                Column(
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // A report with a null reportId still shows, but its tap and tip toggle do
                    // nothing.
                    detail?.reportList.orEmpty().forEach { report ->
                        CheckPlanReportCard(
                            report = report,
                            showUserTip = report.reportId != null && userTipReportId == report.reportId,
                            onCardClick = {
                                report.reportId?.let { onCardClick(it, report.vipObstetricsName ?: "") }
                            },
                            onToggleUserTip = { report.reportId?.let(onToggleUserTip) },
                            onPreviewImage = onPreviewImage,
                        )
                    }
                }
            }
        }
    }

    if (!detail?.preparation.isNullOrEmpty()) {
        item {
            CheckPlanPreparationSection(preparations = detail?.preparation.orEmpty())
        }
    }

    // The tips item appears when there are tips or a non-blank reminder; buildSectionAnchorIndices
    // tests the same condition.
    if (!detail?.tips.isNullOrEmpty() || !detail?.roundRemindRemark.isNullOrBlank()) {
        item {
            CheckPlanTipsSection(
                tips = detail?.tips.orEmpty(),
                reminderText = detail?.roundRemindRemark
            )
        }
    }

    // Shown only when hasValidPlanItems is true; a null list skips the item.
    if (detail?.items?.hasValidPlanItems() == true) {
        item {
            CheckPlanProjectSection(items = detail?.items.orEmpty())
        }
    }
}

// Helpers for the round tab row: centring a selected tab in its scroll state,
// reading and writing a boolean state flag, invoking a callback with an index,
// and building a display title for a round.

internal suspend fun scrollRoundTabToCenter(
    list: List<CheckPlanRound>,
    index: Int,
    density: Density,
    state: ScrollState,
    animated: Boolean
) {
    // An empty list returns without scrolling.
    if (list.isEmpty()) return

    // An index out of range gives null, which falls back to the narrow 76dp tab width.
    val target = list.getOrNull(index)
    // Width of the tab being centred, used for its midpoint. The fold below uses its own per-tab
    // widths for the tabs before it.
    val tabWidthDp = if (target?.type == 2) 102.dp else 76.dp
    val tabSpacingDp = 6.dp
    val leadingDp = 150.dp
    // Example: index 2 with types [1, 2, 1] gives 150 + (70 + 6) + (96 + 6) = 328dp. Adding half
    // of 76dp gives a centre of 366dp, which is 732px at density 2.
    val tabOffsetDp = leadingDp + (list
        .take(index)
        .fold(0) { acc, item ->
            val width = if (item.type == 2) 96 else 70
            acc + width + tabSpacingDp.value.toInt()
        })
        .toFloat()
        .dp

    val centerOffsetPx = with(density) {
        tabOffsetDp.toPx() + tabWidthDp.toPx() / 2f
    }
    // An unmeasured viewport (0 width) returns without scrolling; RoundTabsCollector relies on
    // this by waiting for a positive width.
    val viewportWidthPx = state.viewportSize.toFloat().takeIf { it > 0f } ?: return
    // Puts the tab centre at the viewport centre. With 732px and a 720px viewport the target is
    // 732 − 360 = 372px. Early tabs that would need a negative scroll clamp to 0.
    val targetScroll = (centerOffsetPx - viewportWidthPx / 2f).coerceAtLeast(0f).toInt()
    if (animated) state.animateScrollTo(targetScroll) else state.scrollTo(targetScroll)
}

private fun getScrollableRoundTabState(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setScrollableRoundTabState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun invokeCallback(callback: (Int) -> Unit, index: Int) {
    callback(index)
}

private fun buildRoundTitle(round: CheckPlanRound): String {
    return buildString {
        // A null round name is shown as 1; the type 2 suffix matches the wider tab width used in
        // RoundTabs.
        append("第${round.name ?: 1}次")
        if (round.type == 2) {
            append("(复检)")
        }
    }
}

// Date picker bottom sheet of the check plan screen.
// The confirmed date is sent as its ISO text (yyyy-MM-dd).
@Composable
private fun CheckPlanDatePickerSheet(initialDate: String, onDismiss: () -> Unit, onConfirm: (String) -> Unit) {
    // Today's date in the device's time zone, fixed for as long as the sheet stays in composition.
    val today = remember { Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date }
    // Earliest selectable date: the last menstrual date from the profile, or 30 days before today
    val minDate = remember {
        // A profile date that is missing or can't be parsed falls back to 30 days before today.
        parseDate(HostProfileBridge.getPregnancyProfile()?.lastMenstrualFirst)
            ?.plus(DatePeriod(days = 0))
            ?: today.minus(DatePeriod(days = 30))
    }
    // The selectable range is 290 days from minDate, so every picked date lies within that window.
    val maxDate = remember(minDate, today) { minDate.plus(DatePeriod(days = 290)) }

    // An initial date outside the range is pulled to the nearest end. A missing or unparsable one
    // uses today, also pulled into range.
    val selectedDate = remember(minDate, initialDate, maxDate) {
        mutableStateOf(
            parseDate(initialDate)?.coerceIn(minDate, maxDate)
                ?: today.coerceIn(minDate, maxDate)
        )
    }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        containerColor = Color.White,
        dragHandle = {},
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(horizontal = 16.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                IconButton(onClick = onDismiss) {
                }
            }

            Text(
                text = "产检时间",
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFF352E30),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            )

            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 0.dp, vertical = 8.dp),
                thickness = 0.5.dp,
                color = Color(0xFFE7E7E7),
            )

            // Keeps the picker's choice in selectedDate; nothing is sent out until Save.
            val onDateChanged = remember(selectedDate) {
                { date: LocalDate ->
                    selectedDate.value = date
                }
            }

            WheelDatePicker(
                modifier = Modifier.fillMaxWidth(),
                startDate = selectedDate.value,
                minDate = minDate,
                maxDate = maxDate,
                yearRange = minDate.year..maxDate.year,
                formatter = dateFormatter(
                    locale = Locale.current,
                    monthDisplayStyle = MonthDisplayStyle.FULL,
                    cjkSuffixConfig = CjkSuffixConfig.showAll
                ),
                size = DpSize(300.dp, 180.dp),
                rowCount = 5,
                textStyle = LocalTextStyle.current.copy(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                ),
                textColor = Color(0xFF111111),
                onDateChanged = onDateChanged
            )

            Spacer(modifier = Modifier.height(12.dp))
            val onSave = remember(onConfirm, selectedDate) {
                {
                    // LocalDate.toString gives ISO yyyy-MM-dd; CheckPlanScreen then adds a
                    // midnight time before passing it to the view model.
                    onConfirm(selectedDate.value.toString())
                }
            }
            PinkRoundButton(
                text = "保存",
                onClick = onSave,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}

private fun parseDate(dateTime: String?): LocalDate? {
    return if (dateTime.isNullOrBlank()) {
        null
    } else {
        // Only the first 10 characters are parsed, so a date-time string yields its date part. A
        // malformed value returns null instead of throwing.
        runCatching { LocalDate.parse(dateTime.take(10)) }.getOrNull()
    }
}

/**
 * Mirrors the order and conditions used by CheckPlanRoundUI, giving the list index where each
 * present section starts.
 */
private fun buildSectionAnchorIndices(detail: CheckPlanDetail?): List<Int> {
    var cursor = 0
    // Index 0 is always an anchor: it is either the info card or the VIP header, and at least one
    // of them is always added.
    val indices = mutableListOf(cursor)
    cursor += 1
    // With no detail, only the first item exists, so the result is just [0].
    if (detail == null) return indices

    // Example: with reports and tips but no preparation or valid items, the result is [0, 1, 2].
    if (!detail.reportList.isNullOrEmpty()) {
        indices += cursor
        cursor += 1
    }
    if (!detail.preparation.isNullOrEmpty()) {
        indices += cursor
        cursor += 1
    }
    if (!detail.tips.isNullOrEmpty() || !detail.roundRemindRemark.isNullOrBlank()) {
        indices += cursor
        cursor += 1
    }
    // The items section is last, so the cursor needs no further increment.
    if (!detail.items.isNullOrEmpty() && detail.items.hasValidPlanItems()) {
        indices += cursor
    }
    return indices
}

// Picks the last section whose anchor item is at or above the first visible list item.
private fun resolveCurrentSectionIndex(
    listState: LazyListState,
    sectionAnchorIndices: List<Int>,
    sectionCount: Int
): Int {
    // With one tab or none, or no anchors, there is nothing to choose and the first tab is used.
    if (sectionCount <= 1 || sectionAnchorIndices.isEmpty()) return 0
    val firstVisibleIndex = listState.firstVisibleItemIndex
    // Example: anchors [0, 1, 2, 3] with first visible item 2 pick position 2. Anchor 0 is at or
    // above any index, so a match is always found when anchors exist.
    val matchedIndex = sectionAnchorIndices.indexOfLast { anchorIndex ->
        anchorIndex <= firstVisibleIndex
    }
    // Clamps to the tab range. With 3 tabs and a match at position 3, tab 2 is returned.
    return matchedIndex.coerceIn(0, sectionCount - 1)
}
