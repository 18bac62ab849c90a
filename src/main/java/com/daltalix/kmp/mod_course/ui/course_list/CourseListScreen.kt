/*
 * Shows a two-column staggered grid of course cards under a horizontal row of filter chips built
 * from the view model's filter groups. Tapping a chip opens a popup over a dimmed backdrop. Option
 * taps there only edit a local pending copy of the selection. Reset or confirm hands that copy to
 * viewModel.applyFilters, and the applied selection comes back through filterState to label the
 * chips. A selection is a map from tab key to a list of option values, and a key is dropped once
 * its list is empty.
 */
package com.daltalix.kmp.mod_course.ui.course_list

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.lazy.staggeredgrid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.daltalix.kmp.mod_course.bean.ChargingCourseFilterGroup
import com.daltalix.kmp.mod_course.bean.ChargingCourseItemBean
import com.daltalix.kmp.mod_course.bean.FilterOption
import com.daltalix.kmp.overseas.ui.page.widget.CommonCommitButton
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.ui.page.widget.empty.EmptyStateView
import com.dorvavo.core.resources.common_default_icon
import com.dorvavo.core.resources.Res
import com.dorvavo.mod_course.resources.Res as CourseRes
import com.dorvavo.mod_course.resources.icon_home_recommend_knowledge_play
import com.dorvavo.mod_course.resources.icon_purple_diamond
import org.jetbrains.compose.resources.painterResource
import route.LocalNavController

/**
 * Collects uiState and filterState from the view model. Keeps two pieces of local remembered
 * state: the key of the tab whose popup is open, and the pending selection edited inside that
 * popup. Nothing reaches the view model until reset or confirm is pressed.
 */
@Composable
fun CourseListScreen(viewModel: CourseListViewModel) {
    val controller = LocalNavController.current
    val uiState by viewModel.uiState.collectAsState()
    val filterState by viewModel.filterState.collectAsState()
    val lessonList = uiState.lessonList
    val type = viewModel.type
    // Tabs are rebuilt only when filterOption changes. A null filterOption gives an empty list,
    // and CourseFilterBar then draws nothing.
    val filterTabs = remember(uiState.filterOption) {
        uiState.filterOption?.toFilterTabs().orEmpty()
    }
    // Null means no popup is open. Because there is a single key, at most one popup can be open at
    // a time.
    var activeFilterKey by remember { mutableStateOf<String?>(null) }
    var pendingSelectedOptions by remember { mutableStateOf(filterState.selectedOptions) }

    // Tapping the active chip again closes the popup without applying anything. Opening any tab
    // first overwrites the pending map with the applied selection, so edits left in a popup closed
    // by the backdrop or a second tap are discarded. For example, picking options in one tab and
    // tapping its chip again leaves the applied filters unchanged.
    fun openFilterTab(key: String) {
        if (activeFilterKey == key) {
            activeFilterKey = null
            return
        }
        pendingSelectedOptions = filterState.selectedOptions
        activeFilterKey = key
    }

    // Keep the pending selection in sync with the applied filters while a popup is open.
    LaunchedEffect(activeFilterKey, filterState.selectedOptions) {
        // While no popup is open, applied changes are not copied here; openFilterTab copies them
        // at the moment a popup opens.
        if (activeFilterKey != null) {
            pendingSelectedOptions = filterState.selectedOptions
        }
    }

    Box(modifier = Modifier.fillMaxSize().background(Color.White)) {
        Column(modifier = Modifier.fillMaxSize()) {
            CourseFilterBar(
                tabs = filterTabs,
                activeKey = activeFilterKey,
                selectedOptions = filterState.selectedOptions,
                onFilterClick = ::openFilterTab,
            )
            
            Box(modifier = Modifier.fillMaxSize()) {
                // A null or empty list shows the empty view. The popup is drawn later in the same
                // Box, so it can still open over the empty view.
                if (lessonList.isNullOrEmpty()) {
                    EmptyStateView()
                } else {
                    LazyVerticalStaggeredGrid(
                        columns = StaggeredGridCells.Fixed(2),
                        modifier = Modifier.fillMaxWidth(),
                        contentPadding = PaddingValues(horizontal = 10.dp),
                        verticalItemSpacing = 10.dp,
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                    ) {

                        item(span = StaggeredGridItemSpan.FullLine) {
                        }

                        itemsIndexed(items = lessonList) { index, _ ->
                            val item = lessonList[index]
                            // The click does nothing when no nav controller is provided. Otherwise
                            // the CourseItemNavigation built from type, the controller and the
                            // item is invoked at once.
                            CourseItemView(
                                data = item,
                                onClick = {
                                    controller?.let { CourseItemNavigation(type, it, item)() }
                                }
                            )
                        }

                        item(span = StaggeredGridItemSpan.FullLine) {
                        }
                    }
                }

                // If the open key no longer matches any tab, for example after filterOption
                // changes and that group disappears, no popup is drawn even though activeFilterKey
                // stays set.
                val activeTab = filterTabs.firstOrNull { it.key == activeFilterKey }
                if (activeTab != null) {
                    // Dimmed backdrop; tapping it closes the popup.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color(0x66000000))
                            .clickNoEffects { activeFilterKey = null },
                    )
                    // Only filterType 2 makes a tab multi-select; every other value, including
                    // null, toggles as single-select.
                    CourseFilterPopup(
                        tab = activeTab,
                        selectedValues = pendingSelectedOptions[activeTab.key].orEmpty(),
                        onOptionClick = { value ->
                            pendingSelectedOptions = pendingSelectedOptions.toggleFilterValue(
                                key = activeTab.key,
                                value = value,
                                isMultiple = activeTab.item.filterType == 2,
                            )
                        },
                        onResetClick = {
                            pendingSelectedOptions = pendingSelectedOptions.remove(activeTab.key)
                            viewModel.applyFilters(pendingSelectedOptions)
                            activeFilterKey = null
                        },
                        onConfirmClick = {
                            viewModel.applyFilters(pendingSelectedOptions)
                            activeFilterKey = null
                        },
                    )
                }
            }
        }
    }
}

/**
 * Builds up to five tabs in a fixed order. A group is left out when it is null or its
 * filterOptions list is null or empty. Each key string is used both as the selection map key and
 * as the LazyRow item key, so the keys must stay distinct.
 */
private fun ChargingCourseFilterGroup.toFilterTabs(): List<CourseFilterTab> {
    return listOfNotNull(
        courseTypes?.takeIf { !it.filterOptions.isNullOrEmpty() }
            ?.let { CourseFilterTab(key = "courseTypes", item = it) },
        chargingDirections?.takeIf { !it.filterOptions.isNullOrEmpty() }
            ?.let { CourseFilterTab(key = "chargingDirections", item = it) },
        bodyImprovements?.takeIf { !it.filterOptions.isNullOrEmpty() }
            ?.let { CourseFilterTab(key = "bodyImprovements", item = it) },
        sportTypes?.takeIf { !it.filterOptions.isNullOrEmpty() }
            ?.let { CourseFilterTab(key = "sportTypes", item = it) },
        pregnancyStages?.takeIf { !it.filterOptions.isNullOrEmpty() }
            ?.let { CourseFilterTab(key = "pregnancyStages", item = it) },
    )
}

@Composable
private fun CourseFilterBar(
  tabs: List<CourseFilterTab>,
  activeKey: String?,
  selectedOptions: Map<String, List<String>>,
  onFilterClick: (String) -> Unit,
) {
    // Returning early with no tabs means the 48dp bar is not laid out at all.
    if (tabs.isEmpty()) return
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(Color.White)
            .padding(top = 8.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically,
        contentPadding = PaddingValues(horizontal = 20.dp),
    ) {
        // Keying items by tab key keeps each chip's identity stable when the tab list changes.
        items(items = tabs, key = { it.key }) { tab ->
            CourseFilterTabChip(
                title = tab.displayTitle(selectedOptions[tab.key].orEmpty()),
                width = tab.chipWidth(),
                isActive = activeKey == tab.key,
                onClick = { onFilterClick(tab.key) },
            )
        }
    }
}

/**
 * A fixed-width pill whose colours and arrow direction switch with isActive. The title takes the
 * remaining width and is cut with an ellipsis when the selected names are longer than the chip.
 */
@Composable
internal fun CourseFilterTabChip(
    title: String,
    width: Dp,
    isActive: Boolean,
    onClick: () -> Unit,
) {
    val background = if (isActive) Color(0xFFFFF3F7) else Color(0xFFFCFCFC)
    val contentColor = if (isActive) Color(0xFFFF5687) else Color(0xFF666666)
    val border = if (isActive) Color(0xFFFFCAD9) else Color(0xFFE1E1E1)
    // The clip and click come before the padding, so the whole 36dp pill, padding included,
    // responds to taps.
    Row(
        modifier = Modifier
            .width(width)
            .height(36.dp)
            .border(1.dp, border, RoundedCornerShape(18.dp))
            .background(background, RoundedCornerShape(18.dp))
            .clip(RoundedCornerShape(18.dp))
            .clickNoEffects(click = onClick)
            .padding(start = 18.dp, end = 13.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = contentColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Spacer(modifier = Modifier.width(4.dp))
        FilterArrow(isUp = isActive, color = if (isActive) Color(0xFFFF5A89) else Color(0xFF999999))
    }
}

/**
 * Maps each selected value to the first option whose filterValue equals it and takes that option's
 * name. Values with no match and blank names are dropped, and the rest are joined with "·". For
 * example, values ["2","5"] matching names "Yoga" and "Pilates" give "Yoga·Pilates". If nothing
 * survives, the group's displayName is shown instead.
 */
internal fun CourseFilterTab.displayTitle(selectedValues: List<String>): String {
    if (selectedValues.isEmpty()) return item.displayName.orEmpty()
    val selectedNames = selectedValues.mapNotNull { selectedValue ->
        item.filterOptions.orEmpty()
            .firstOrNull { it.filterValue() == selectedValue }
            ?.name
    }.filter { it.isNotBlank() }
    return selectedNames.joinToString("·").ifBlank { item.displayName.orEmpty() }
}

/**
 * Width depends only on displayName length, never on the selected title, and counts at least 4
 * characters. For example, a 2-character name gives 48 + 4*18 = 120dp and a 6-character name gives
 * 48 + 6*18 = 156dp.
 */
internal fun CourseFilterTab.chipWidth(): Dp {
    val charWidth = 18
    return (48 + item.displayName.orEmpty().length.coerceAtLeast(4) * charWidth).dp
}

/**
 * Lays out every usable option of one tab as wrapping chips, followed by reset and confirm
 * buttons. Selection state comes from the caller and every change goes back through callbacks, so
 * the popup holds no state of its own.
 */
@Composable
private fun CourseFilterPopup(
    tab: CourseFilterTab,
    selectedValues: List<String>,
    onOptionClick: (String) -> Unit,
    onResetClick: () -> Unit,
    onConfirmClick: () -> Unit
) {
  val lineColor = Color(0xFFF3F3F3)
    // Only the bottom corners are rounded, so the panel joins the filter bar above it and its
    // shadow falls below.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 6.dp,
                shape = RoundedCornerShape(
                    bottomStart = 22.dp,
                    bottomEnd = 22.dp
                ),
                ambientColor = Color(0x1A000000),
                spotColor = Color(0x1A000000)
            )
            .background(
                color = Color.White,
                shape = RoundedCornerShape(
                    bottomStart = 22.dp,
                    bottomEnd = 22.dp
                )
            )
            .padding(
                horizontal = 22.dp
            )
            .padding(
                top = 10.dp,
                bottom = 28.dp
            ),
        horizontalAlignment = Alignment.Start
    ) {
        HorizontalDivider(
            thickness = 1.dp,
            color = lineColor
        )
        Spacer(Modifier.height(18.dp))
        // FlowRow wraps chips onto new lines when a row is full, with 14dp gaps in both
        // directions.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            tab.item.filterOptions.orEmpty().forEach { option ->
                val value = option.filterValue()
                // Options whose filterValue is blank are not shown, so they can never enter a
                // selection.
                if (value.isNotBlank()) {
                    val selected = selectedValues.contains(value)
                    CourseFilterOptionChip(option, selected) {
                        onOptionClick(value)
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(28.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(18.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Both buttons share weight 1f, so they split the row width equally.
            CommonCommitButton(
                text = "重置",
                modifier = Modifier.weight(1f).height(44.dp).clip(
                    RoundedCornerShape(22.dp)
                ).clickNoEffects { onResetClick() },
                onClick = onResetClick
            )
            CommonCommitButton(
                text = "确定",
                fontSize = 16.sp,
                modifier = Modifier.weight(1f).height(44.dp).clip(
                    RoundedCornerShape(22.dp)
                ).clickNoEffects { onConfirmClick() },
                onClick = onConfirmClick
            )
        }
    }
}

/**
 * A rounded chip for one option that only changes its colours with selected. A null name renders
 * as empty text.
 */
@Composable
private fun CourseFilterOptionChip(
    option: FilterOption,
    selected: Boolean,
    onClick: () -> Unit,
) {
    val background = if (selected) Color(0xFFFEEFF4) else Color(0xFFF4F4F4)
    val contentColor = if (selected) Color(0xFFFF406F) else Color(0xFF333333)
    Box(
        modifier = Modifier
            .height(36.dp)
            .background(background, RoundedCornerShape(6.dp))
            .clip(RoundedCornerShape(6.dp))
            .clickNoEffects(click = onClick)
            .padding(horizontal = 20.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = option.name.orEmpty(),
            color = contentColor,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

@Composable
private fun CourseFilterActionButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .height(44.dp)
            .border(BorderStroke(1.dp, Color(0xFFDADADA)), RoundedCornerShape(22.dp))
            .background(Color(0xFFF8F8F8), RoundedCornerShape(22.dp))
            .clip(RoundedCornerShape(22.dp))
            .clickNoEffects(click = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = Color(0xFF333333),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}

@Composable
private fun FilterArrow(isUp: Boolean, color: Color) {
    // Draws a filled triangle in a 12x7dp box. When isUp, the apex is at the top centre; otherwise
    // the apex is at the bottom centre and the base runs along the top edge.
    Canvas(modifier = Modifier.size(12.dp, 7.dp)) {
        val path = Path().apply {
            if (isUp) {
                moveTo(size.width / 2f, 0f)
                lineTo(size.width, size.height)
                lineTo(0f, size.height)
            } else {
                moveTo(0f, 0f)
                lineTo(size.width, 0f)
                lineTo(size.width / 2f, size.height)
            }
            close()
        }
        drawPath(path = path, color = color)
    }
}

/**
 * Prefers value and falls back to id. It is empty when both are null, and such options are hidden
 * in the popup.
 */
private fun FilterOption.filterValue(): String = value ?: id.orEmpty()

/**
 * Returns a new map and leaves the receiver untouched. Multi-select toggles membership: [a]
 * tapping b gives [a,b], and tapping a then gives [b]. Single-select either clears or replaces:
 * [a] tapping b gives [b], and tapping b again gives []. An empty result removes the key, so the
 * map never holds empty lists and displayTitle falls back to the group name.
 */
private fun Map<String, List<String>>.toggleFilterValue(
    key: String,
    value: String,
    isMultiple: Boolean,
): Map<String, List<String>> {
    val next = toMutableMap()
    val current = next[key].orEmpty()
    val updated = if (isMultiple) {
        // List minus removes only the first occurrence of value.
        if (current.contains(value)) current - value else current + value
    } else {
        if (current.contains(value)) emptyList() else listOf(value)
    }
    if (updated.isEmpty()) {
        next.remove(key)
    } else {
        next[key] = updated
    }
    return next
}

/**
 * Copies the map without key. Inside apply, remove(key) resolves to MutableMap's member function,
 * because members take precedence over extensions, so this does not recurse.
 */
private fun Map<String, List<String>>.remove(key: String): Map<String, List<String>> {
    return toMutableMap().apply { remove(key) }
}

/**
 * Draws one course card: a cover image with overlays, a title, an optional speaker line and a
 * duration-and-learners line. When onClick is null, taps are swallowed and nothing happens.
 */
@Composable
fun CourseItemView(
    data: ChargingCourseItemBean,
    onClick: (() -> Unit)? = null,
) {

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 3.dp,
                shape = RoundedCornerShape(10.dp),
                ambientColor = Color(0xFF696969),
                spotColor = Color(0xFF696969)
            )
            .background(Color.White, shape = RoundedCornerShape(10.dp))
            .clip(RoundedCornerShape(10.dp))
            .clickNoEffects { onClick?.invoke() }
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp)) {
            Box(modifier = Modifier.fillMaxWidth()) {
                // The fixed 1.72 aspect ratio gives the image area its height before loading
                // completes. The default icon is shown if loading fails.
                AsyncImage(
                    model = data.imageUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth().aspectRatio(1.72f),
                    contentScale = ContentScale.Crop,
                    error = painterResource(Res.drawable.common_default_icon)
                )

                // The badge appears for every viewPerm other than 1, including null.
                if (data.viewPerm!=1){
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .width(64.dp)
                            .height(24.dp)
                            .clip(RoundedCornerShape(bottomEnd = 10.dp))
                            .background(Color(0x94626060)),
                        contentAlignment = Alignment.Center,
                    ) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center,
                        ) {
                            Image(
                                painter = painterResource(CourseRes.drawable.icon_purple_diamond),
                                contentDescription = null,
                                modifier = Modifier.size(15.dp),
                                contentScale = ContentScale.Fit,
                            )
                            Spacer(Modifier.width(4.dp))
                            Text(
                                "会员",
                                color = Color(0xFFFEE5E0),
                                fontSize = 10.sp,
                                softWrap = false,
                                maxLines = 1,
                            )
                        }
                    }
                }

                // The play icon is drawn on every card, pinned to the top-right corner over the
                // image.
                Image(
                    painter = painterResource(CourseRes.drawable.icon_home_recommend_knowledge_play),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 16.dp, end = 20.dp)
                        .size(19.dp),
                    contentScale = ContentScale.FillBounds,
                )
            }

            Text(
                text = data.title.orEmpty(),
                modifier = Modifier
                    .padding(horizontal = 10.dp)
                    .padding(top = 8.dp, bottom = 5.dp)
                    .fillMaxWidth(),
                color = Color(0xFF333333),
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                textAlign = TextAlign.Start,
            )

            // The speaker line is left out entirely when speaker is null or blank, so the card
            // becomes shorter.
            if (!data.speaker.isNullOrBlank()) {
                Text(
                    text = "主讲人：${data.speaker}",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp)
                        .padding(top = 5.dp),
                    color = Color(0xFF999999),
                    fontSize = 10.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    textAlign = TextAlign.Start,
                )
            }

            // A null duration counts as 0, and integer division by 60 truncates. For example, 150
            // gives 2 and 59 gives 0.
            Text(
                text = "${(data.duration ?: 0L) / 60}分钟 | ${data.studiesNumber}人学习",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp)
                    .padding(top = 5.dp),
                color = Color(0xFF999999),
                fontSize = 10.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                textAlign = TextAlign.Start,
            )
        }
    }
}
