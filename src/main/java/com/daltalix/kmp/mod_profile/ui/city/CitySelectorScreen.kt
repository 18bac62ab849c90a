/*
 * Shows a city picker that asks for location permission once on entry and passes whether it was
 * granted to the view model. It then renders one of two layouts from the view model's UI state: a
 * search bar with a flat result list, or a sectioned city list with a pinned section header and a
 * letter index bar on the right. The sectioned list is built by `buildCityEntries` as one header
 * or item entry per `LazyColumn` item. The pinned header, its push-up offset and letter jumps all
 * rely on list indices matching entry indices. Picking a city stores its name on the previous back
 * stack entry and then calls `viewModel.select`.
 */
package com.daltalix.kmp.mod_profile.ui.city

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.mod_profile.bean.CityInfo
import com.daltalix.kmp.mod_profile.bean.CityItemType
import com.daltalix.kmp.mod_profile.ui.theme.ProfileColors
import com.daltalix.kmp.mod_profile.ui.theme.ProfileDimens
import com.daltalix.kmp.mod_profile.ui.widget.ProfileSearchTopBar
import com.daltalix.kmp.overseas.PermissionRequestResult
import com.daltalix.kmp.overseas.calculateTopPadding
import com.daltalix.kmp.overseas.rememberPermissionRequester
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.dorvavo.mod_profile.resources.Res
import com.dorvavo.mod_profile.resources.ic_hospital_back
import com.dorvavo.mod_profile.resources.ic_hospital_search
import dev.icerock.moko.permissions.Permission
import dev.icerock.moko.permissions.location.LOCATION
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import route.LocalNavController

/**
 * Number of hot-city pills per row in `HotCityGrid`; the last row holds whatever is left over.
 */
private const val HOT_CITY_COLUMN = 4

@Composable
fun CitySelectorScreen(viewModel: CitySelectorViewModel) {
    val uiState by viewModel.uiState.collectAsState()
    val navController = LocalNavController.current
    val locationPermission = rememberPermissionRequester(Permission.LOCATION)

    // Keyed on `Unit`, so the permission request runs once each time the screen enters
    // composition; any result other than `Granted` is reported as not granted.
    LaunchedEffect(Unit) {
        val result = locationPermission.request()
        viewModel.startLocation(result == PermissionRequestResult.Granted)
    }

    CitySelectorContent(
        state = uiState,
        onBack = viewModel::back,
        onSearchClick = viewModel::openSearch,
        onKeywordChange = viewModel::onKeywordChange,
        onSelected = { city ->
            navController?.previousBackStackEntry
                ?.savedStateHandle
                ?.set("profile_hospital_selected_city", city)
            viewModel.select(city)
        },
    )
}

@Composable
fun CitySelectorContent(
    state: CitySelectorUiState,
    onBack: () -> Unit,
    onSearchClick: () -> Unit,
    onKeywordChange: (String) -> Unit,
    onSelected: (String) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ProfileColors.white),
    ) {
        // Search mode swaps the whole layout, so the browse list, pinned header and index bar are
        // not composed while searching.
        if (state.searchMode) {
            ProfileSearchTopBar(
                state.keyword,
                "搜索关键字",
                onKeywordChange,
                onBack,
                true,
            )
            LazyColumn(modifier = Modifier.fillMaxWidth().weight(1f)) {
                // A result whose name is null still shows as a blank row, but clicking it calls
                // nothing.
                itemsIndexed(state.searchResults) { _, city ->
                    CityNameRow(info = city, onClick = { city.name?.let(onSelected) })
                }
            }
        } else {
            CityTopBar(onBack = onBack, onSearchClick = onSearchClick)
            CityListArea(
                uiState = state,
                onCityClick = onSelected,
                modifier = Modifier.fillMaxWidth().weight(1f),
            )
        }
    }
}

@Composable
private fun CityTopBar(onBack: () -> Unit, onSearchClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(ProfileColors.white)
            .padding(top = calculateTopPadding)
            .height(42.dp),
    ) {
        Box(
            modifier = Modifier
                .size(42.dp)
                .align(Alignment.CenterStart)
                .clickNoEffects("city_back", click = onBack),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(Res.drawable.ic_hospital_back),
                contentDescription = "返回",
                modifier = Modifier.size(24.dp),
                contentScale = ContentScale.Fit,
            )
        }
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .width(256.dp)
                .height(30.dp)
                .clip(RoundedCornerShape(360.dp))
                .background(ProfileColors.lightGrayBg)
                .clickNoEffects("city_search_entry", click = onSearchClick)
                .padding(start = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(Res.drawable.ic_hospital_search),
                contentDescription = null,
                modifier = Modifier.size(13.dp),
                contentScale = ContentScale.Fit,
            )
            Text(
                text = "搜索城市名/拼音",
                modifier = Modifier.padding(start = 4.dp),
                color = ProfileColors.wheelOut,
                fontSize = ProfileDimens.bodyTextSize,
            )
        }
    }
}

@Composable
private fun CityListArea(
    uiState: CitySelectorUiState,
    onCityClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    val cities = uiState.cities
    // Entries are rebuilt only when `cities` changes by equality. `currentEntries` lets the index
    // bar's long-lived gesture callback read the latest entries rather than the ones captured on
    // first composition.
    val entries = remember(cities) { buildCityEntries(uiState.cities) }
    val currentEntries by rememberUpdatedState(entries)
    var pressedLetter: String? by remember { mutableStateOf<String?>(null) }
    val density = LocalDensity.current
    // Must equal the 20.dp height used by `CitySectionHeader`, since the push-up offset below
    // subtracts it.
    val headerHeightPx = with(density) { 20.dp.toPx() }

    // Works because each entry becomes exactly one lazy item in order, so `firstVisibleItemIndex`
    // indexes `entries` directly. With no entries this yields an empty string, and no pinned
    // header is drawn.
    val currentSection by remember(entries) {
        derivedStateOf {
            entries.getOrNull(listState.firstVisibleItemIndex)?.sectionName().orEmpty()
        }
    }

    // Pushes the pinned header up while the next section's header scrolls in
    val stickyHeaderOffset by remember(entries) {
        // Example: the first visible item is the last row of a section and the next entry is a
        // header. If that row's bottom edge (offset + size) sits at 12px and the header is 20px,
        // the result is -8, so the pinned header slides up 8px. Once the bottom edge reaches 20px
        // or more, the result stays 0.
        derivedStateOf {
            val firstIndex = listState.firstVisibleItemIndex
            val isNextHeader = entries.getOrNull(firstIndex + 1) is CityEntry.Header
            val firstVisible = listState.layoutInfo.visibleItemsInfo.firstOrNull {
                it.index == firstIndex
            }
            if (isNextHeader && firstVisible != null) {
                val offset = firstVisible.offset + firstVisible.size - headerHeightPx
                if (offset < 0f) offset else 0f
            } else {
                0f
            }
        }
    }

    Box(modifier = modifier) {
        // Keys are built from the entry position, so duplicate city names never clash; keys do
        // shift if entries are inserted earlier in the list.
        LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
            entries.forEachIndexed { index, entry ->
                when (entry) {
                    is CityEntry.Header -> item(key = "header_$index") {
                        CitySectionHeader(entry.section)
                    }
                    is CityEntry.Item -> item(key = "item_$index") {
                        // The location row ignores the entry's own data and shows
                        // `uiState.locationCity`; while that is null, the placeholder text shows
                        // and clicks do nothing.
                        when (entry.city.itemType) {
                            CityItemType.LOCATION -> LocationRow(
                                cityName = uiState.locationCity,
                                onClick = { uiState.locationCity?.let(onCityClick) },
                            )
                            CityItemType.HOT -> HotCityGrid(
                                hotCities = entry.city.hots.orEmpty(),
                                onCityClick = onCityClick,
                            )
                            CityItemType.CITY -> CityNameRow(
                                info = entry.city,
                                onClick = { entry.city.name?.let(onCityClick) },
                            )
                        }
                    }
                }
            }
        }

        if (currentSection.isNotEmpty()) {
            // The offset lambda reads `stickyHeaderOffset` during layout, so scrolling moves the
            // pinned header without recomposing this box.
            Box(modifier = Modifier.offset { IntOffset(0, stickyHeaderOffset.toInt()) }) {
                CitySectionHeader(currentSection)
            }
        }

        // The letters are spread evenly over a fixed 405.dp height, and the bar sits over the
        // list's right edge.
        CityIndexBar(
            pressedLetter = pressedLetter,
            onLetterChange = { letter ->
                pressedLetter = letter
                scrollToSection(scope, listState, currentEntries, letter)
            },
            onRelease = { pressedLetter = null },
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .width(30.dp)
                .height(405.dp),
        )

        // This large letter overlay shows only while a finger is down on the index bar;
        // `onRelease` clears it.
        pressedLetter?.let { letter ->
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(100.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(ProfileColors.dialogTitle),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = letter,
                    color = ProfileColors.white,
                    fontSize = 28.sp,
                )
            }
        }
    }
}

/**
 * Gives the section label for either kind of entry, so the pinned header also works when the first
 * visible item is a city row.
 */
private fun CityEntry.sectionName(): String = when (this) {
    is CityEntry.Header -> section
    is CityEntry.Item -> city.section()
}

private fun scrollToSection(
    scope: CoroutineScope,
    listState: LazyListState,
    entries: List<CityEntry>,
    letter: String,
) {
    // Matches on `contains`, not equality, and only looks at city items. The scroll therefore
    // lands on the first matching city, one position below its header. When nothing matches, the
    // list does not move.
    val index = entries.indexOfFirst { entry ->
        entry is CityEntry.Item && entry.city.section().contains(letter)
    }
    if (index >= 0) {
        // `scrollToItem` jumps without animation; one call is launched per letter change, so fast
        // drags start several scrolls in turn.
        scope.launch { listState.scrollToItem(index) }
    }
}

@Composable
private fun CitySectionHeader(section: String) {
    // The fixed 20.dp height is what `headerHeightPx` in `CityListArea` assumes; change both
    // together.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(20.dp)
            .background(ProfileColors.listSectionBg)
            .padding(start = 14.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        Text(
            text = section,
            color = ProfileColors.sectionText,
            fontSize = ProfileDimens.smallTextSize,
        )
    }
}

@Composable
private fun LocationRow(cityName: String?, onClick: () -> Unit) {
    // The whole row, including the right-hand label, fires the same `onClick`.
    Column(modifier = Modifier.fillMaxWidth().clickNoEffects("city_location", click = onClick)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 14.dp, top = 15.dp, end = 30.dp, bottom = 15.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = cityName ?: "正在定位中",
                modifier = Modifier.weight(1f),
                color = ProfileColors.content,
                fontSize = ProfileDimens.bodyTextSize,
            )
            Text(
                text = "重新定位",
                color = ProfileColors.primary,
                fontSize = ProfileDimens.bodyTextSize,
            )
        }
        HorizontalDivider(
            modifier = Modifier.padding(start = 14.dp),
            thickness = 0.5.dp,
            color = ProfileColors.listSectionBg,
        )
    }
}

@Composable
private fun HotCityGrid(hotCities: List<String>, onCityClick: (String) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ProfileColors.listSectionBg)
            .padding(top = 14.dp, bottom = 14.dp)
            .padding(start = 14.dp, end = 34.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        // Example: 10 hot cities give rows of 4, 4 and 2; each pill has a fixed 66.dp width.
        hotCities.chunked(HOT_CITY_COLUMN).forEach { rowCities ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(14.dp),
                verticalAlignment = Alignment.Top,
            ) {
                rowCities.forEach { city ->
                    Box(
                        modifier = Modifier
                            .width(66.dp)
                            .height(30.dp)
                            .clip(RoundedCornerShape(360.dp))
                            .background(ProfileColors.white)
                            .clickNoEffects("hot_city_$city") { onCityClick(city) },
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = city,
                            color = ProfileColors.content,
                            fontSize = ProfileDimens.bodyTextSize,
                        )
                    }
                }
            }
        }
    }
}

@Composable
internal fun CityNameRow(info: CityInfo, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickNoEffects("city_${info.name}", click = onClick),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 14.dp, top = 15.dp, end = 30.dp, bottom = 15.dp),
        ) {
            Text(
                text = info.name.orEmpty(),
                color = ProfileColors.content,
                fontSize = ProfileDimens.bodyTextSize,
            )
        }
        HorizontalDivider(
            modifier = Modifier.padding(start = 14.dp),
            thickness = 0.5.dp,
            color = ProfileColors.listSectionBg,
        )
    }
}

@Composable
private fun CityIndexBar(
    pressedLetter: String?,
    onLetterChange: (String) -> Unit,
    onRelease: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.pointerInput(Unit) {
            awaitEachGesture {
                val down = awaitFirstDown()
                // The clamp keeps the index between 0 and size - 1, even for touches above or
                // below the bar. Example: 405px height and a touch at y=200 give 0.4938 × 28 =
                // 13.8, which truncates to index 13, "L".
                val downRatio = (down.position.y / size.height.toFloat()).coerceIn(0f, 0.99999f)
                onLetterChange(INDEX_LETTERS[(downRatio * INDEX_LETTERS.size).toInt()])
                // Runs for every move event while pressed, so `onLetterChange` fires again even
                // when the letter is unchanged.
                do {
                    val event = awaitPointerEvent()
                    // An event with no changes ends the gesture, and it falls through to the
                    // release call below.
                    val change = event.changes.firstOrNull() ?: break
                    if (change.pressed) {
                        val ratio = (change.position.y / size.height.toFloat()).coerceIn(0f, 0.99999f)
                        onLetterChange(INDEX_LETTERS[(ratio * INDEX_LETTERS.size).toInt()])
                    } else {
                        // A lift inside the loop releases here, and the call after the loop
                        // releases again; both only set the pressed letter to null.
                        onRelease()
                    }
                } while (event.changes.any { it.pressed })
                onRelease()
            }
        },
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        INDEX_LETTERS.forEach { letter ->
            Text(
                text = letter,
                color = if (letter == pressedLetter) ProfileColors.content
                else ProfileColors.sectionText,
                fontSize = 10.sp,
            )
        }
    }
}

/**
 * Flattens cities into a header followed by its cities. A header is added before the first city
 * and whenever a city's section differs from the one just before it. Example: sections A, A, B
 * give Header(A), city, city, Header(B), city. A section that reappears after a different one gets
 * a second header.
 */
private fun buildCityEntries(cities: List<CityInfo>): List<CityEntry> = buildList {
    cities.forEachIndexed { index, city ->
        val section = city.section()
        val previousSection = cities.getOrNull(index - 1)?.section()
        if (index == 0 || section != previousSection) add(CityEntry.Header(section))
        add(CityEntry.Item(city))
    }
}

/**
 * Order is the top-to-bottom order of the index bar; `CityIndexBar` maps touch height to a
 * position in this list, so adding or removing entries changes which letter each height selects.
 */
internal val INDEX_LETTERS = listOf(
    "定位",
    "热门",
    "A",
    "B",
    "C",
    "D",
    "E",
    "F",
    "G",
    "H",
    "I",
    "J",
    "K",
    "L",
    "M",
    "N",
    "O",
    "P",
    "Q",
    "R",
    "S",
    "T",
    "U",
    "V",
    "W",
    "X",
    "Y",
    "Z",
)
