/*
 * Shows the medication plan list: a pull-to-refresh, load-more list of plan cards above a fixed
 * add-plan button. The screen only renders the view model's state and turns user actions into
 * MedicationScheduleListIntent values. Navigation comes back through the view model's sideEffect
 * flow, which is collected into MedicationScheduleNavigator. A lifecycle observer sends Refresh on
 * every resume. MedicationScheduleListItemRow turns one MedicationPlanListItem, plus the loaded
 * frequency options, into one clickable card.
 */
package com.daltalix.kmp.mod_medicine.ui.medication_schedule_list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import com.daltalix.kmp.mod_medicine.bean.MedicationFrequencyOption
import com.daltalix.kmp.mod_medicine.bean.MedicationPlanListItem
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.ui.page.widget.refreshLoadmore.VerticalPullRefreshLoadMoreVM
import com.daltalix.kmp.overseas.widget.PinkRoundButton
import route.LocalNavController

/**
 * 用药计划列表：下拉刷新、上拉加载，点击进入计划详情，底部新建计划。
 */
@Composable
fun MedicationScheduleListScreen(viewModel: MedicationScheduleListViewModel) {
    // Kept as a State object rather than a delegated value so it can be handed to the per-item
    // content builder. Collection pauses while the lifecycle is below STARTED.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val navController = LocalNavController.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Returning from a plan page reloads the first page, so edits and deletions show at once.
    DisposableEffect(lifecycleOwner) {
        // A newly added observer is brought up to the owner's current state, so ON_RESUME also
        // fires on first display; the initial load therefore also arrives through this Refresh.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) viewModel.onIntent(MedicationScheduleListIntent.Refresh)
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // This is the result DisposableEffect runs when the effect leaves composition or
        // lifecycleOwner changes. It receives both the owner the observer was added to and the
        // observer itself; a new owner re-runs the block and registers a fresh observer.
        LifecycleObserverDisposable(lifecycleOwner, observer)
    }

    // Keyed on Unit, so collection starts once each time the screen enters composition and lasts
    // until it leaves.
    LaunchedEffect(Unit) {
        // With no navController provided, the flow is not collected at all, and navigation side
        // effects are not consumed here.
        navController?.let { viewModel.sideEffect.collect(MedicationScheduleNavigator(it)) }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        // isLoadMore chooses the path: true goes to loadMoreAction, false sends Refresh.
        // weight(1f) gives the list the height left over after the button, so the button stays
        // pinned at the bottom.
        VerticalPullRefreshLoadMoreVM(
            mViewModel = viewModel,
            request = { isLoadMore ->
                if (isLoadMore) loadMoreAction(viewModel) else viewModel.onIntent(MedicationScheduleListIntent.Refresh)
            },
            modifier = Modifier.weight(1f),
        ) { list ->
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // A top spacer; with spacedBy(12.dp) the first card sits 16dp below the top.
                item { Spacer(Modifier.height(4.dp)) }
                // The key is the plan id when the element is a MedicationPlanListItem, otherwise
                // its index. For example, a plan with id "p1" is keyed "p1", while a non-plan
                // element at position 3 is keyed 3. Stable ids keep each row's state attached to
                // the same plan across refreshes.
                items(
                    count = list.size,
                    key = MedicationScheduleListItemKey(list) { index, item -> (item as? MedicationPlanListItem)?.id ?: index },
                    contentType = MedicationScheduleListItemContentType(list),
                ) { index ->
                    medicationScheduleListItemContent(index, list, viewModel, uiState)
                }
                // A trailing gap so the last card does not sit against the add button.
                item { Spacer(Modifier.height(12.dp)) }
            }
        }
        // Placed outside the refresh container, so it never scrolls away. navigationBarsPadding
        // lifts it above the system navigation bar.
        PinkRoundButton(
            text = "添加用药计划",
            onClick = { viewModel.onIntent(MedicationScheduleListIntent.AddPlan) },
            modifier = Modifier
                .navigationBarsPadding()
                .padding(horizontal = 56.dp, vertical = 10.dp),
        )
    }
}

/**
 * 一条用药计划：药品图、名称、每次剂量、频次与时刻、起止日期。
 */
@Composable
internal fun MedicationScheduleListItemRow(
    item: MedicationPlanListItem,
    frequencyOptions: List<MedicationFrequencyOption>,
    onClick: () -> Unit,
) {
    // The frequency name comes from the loaded options; an unknown code falls back to "每日N次".
    val frequencyText = item.frequency?.let { code ->
        frequencyOptions.firstOrNull { it.code == code }?.name ?: "每日${code}次"
    }.orEmpty()
    // Whole doses drop the fractional part: 2.0 becomes "每次2" followed by the unit name, while 1.5
    // stays "每次1.5". A null quantity gives an empty string, which the joined line below filters
    // out.
    val doseText = item.doseQuantity?.let { quantity ->
        val text = if (quantity % 1.0 == 0.0) quantity.toInt().toString() else quantity.toString()
        "每次$text${item.doseUnitName.orEmpty()}"
    }.orEmpty()
    // clip comes before background, so the white fill has rounded corners. The click modifier
    // comes before padding, so the 14dp padding is part of the tappable area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .clickNoEffects(click = onClick)
            .padding(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A 48dp cropped thumbnail. The grey fill sits behind the image area and shows until an
        // image is drawn over it.
        AsyncImage(
            model = item.imgSmallUrl,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .size(48.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color(0xFFF6F7FA)),
        )
        // weight(1f) lets the text column take all the width between the thumbnail and the
        // chevron.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 12.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // Long names are cut to one line with an ellipsis.
            Text(
                text = item.medicineName.orEmpty(),
                color = Color(0xFF333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // Blank parts are dropped before joining, so missing data leaves no double gap. For
            // example, dose "每次2片", frequency "每日3次" and times ["08:00","12:00"] give "每次2片  每日3次
            // 08:00、12:00".
            Text(
                text = listOf(doseText, frequencyText, item.doseTimes.orEmpty().joinToString("、"))
                    .filter { it.isNotBlank() }
                    .joinToString("  "),
                color = Color(0xFF666666),
                fontSize = 13.sp,
            )
            // substringBefore(" ") keeps only the date part of a "yyyy-MM-dd HH:mm:ss" value; a
            // value with no space is kept whole. A null date becomes empty, so " 至 " still shows
            // between the two sides.
            Text(
                text = "${item.startDate?.substringBefore(" ").orEmpty()} 至 ${item.endDate?.substringBefore(" ").orEmpty()}",
                color = Color(0xFF999999),
                fontSize = 12.sp,
            )
        }
        // A decorative chevron; the click is handled by the whole card.
        Text(text = "›", color = Color(0xFF999999), fontSize = 20.sp)
    }
}
