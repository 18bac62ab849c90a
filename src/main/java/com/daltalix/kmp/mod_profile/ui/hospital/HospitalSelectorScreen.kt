/*
 * Renders a hospital picker whose content is driven entirely by the view model's UI state, and
 * routes every user action back into that view model. The screen requests location permission once
 * and reports the result. On each resume it picks up a city string stored under a fixed key in the
 * current back stack entry's saved state. It shows either the browse list or the search list
 * depending on `searchMode`. Both lists start paging when the last visible item is one of the
 * final two. Both end with a shared footer whose label and clickability come from the loading,
 * failed and has-more flags.
 */
package com.daltalix.kmp.mod_profile.ui.hospital

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.daltalix.kmp.mod_profile.bean.HospitalItemBean
import com.daltalix.kmp.mod_profile.ui.theme.ProfileColors
import com.daltalix.kmp.mod_profile.ui.theme.ProfileDimens
import com.daltalix.kmp.mod_profile.ui.widget.ProfileSearchTopBar
import com.daltalix.kmp.overseas.PermissionRequestResult
import com.daltalix.kmp.overseas.rememberPermissionRequester
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.dorvavo.mod_profile.resources.Res
import com.dorvavo.mod_profile.resources.ic_hospital_search

import dev.icerock.moko.permissions.Permission
import dev.icerock.moko.permissions.location.LOCATION

import lifecycle.onLifecycleResumed

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.ui.tooling.preview.Preview

import route.LocalNavController

/**
 * Spacing constants in dp, read only by the composables in this file. The 30dp bar height combined
 * with the 360dp corner radius makes the search entry fully pill-shaped, because a rounded corner
 * is capped at half the shorter side.
 */
private val SearchBarHeight = 30.dp

private val SearchBarHorizontalMargin = 15.dp

private val SearchBarVerticalMargin = 10.dp

private val SearchIconSize = 13.dp

private val SectionHeaderHeight = 30.dp

private val SectionHeaderStart = 14.dp

private val CityRowStart = 14.dp

private val CityRowEnd = 30.dp

private val CityRowVertical = 15.dp

private val HospitalItemStart = 14.dp

private val HospitalItemEnd = 80.dp

private val HospitalItemNameTop = 20.dp

private val HospitalItemAddressTop = 8.dp

private val HospitalItemAddressBottom = 20.dp

private val LoadMoreFooterHeight = 40.dp

/**
 * Used for the "more available" and "no more data" footer labels; the loading and failed labels
 * use the content colour instead.
 */
private val LoadMoreTipColor = Color(0xFF444444)

/** 选择医院的页面 */
@Composable
fun HospitalSelectorScreen(viewModel: HospitalSelectorViewModel) {
    // Each new state emitted by the view model recomposes the screen; every branch below reads
    // from this one snapshot.
    val state by viewModel.uiState.collectAsState()
    val nav = LocalNavController.current
    val permissionRequester =
        rememberPermissionRequester(Permission.LOCATION)

    // Keyed on Unit, so it runs once each time the screen enters composition. The request suspends
    // until the user answers. Any result other than Granted is reported as `granted = false`.
    LaunchedEffect(Unit) {
        val granted =
            permissionRequester.request() == PermissionRequestResult.Granted
        viewModel.onLocationPermissionResult(granted = granted)
    }

    // Runs on every resume, including the return from the city picker. If no city string is stored
    // under the key, it returns early and changes nothing.
    onLifecycleResumed {
        val result = nav?.currentBackStackEntry
            ?.savedStateHandle
            ?.get<String>("profile_hospital_selected_city")
            ?: return@onLifecycleResumed
        // The key is removed before the city is applied, so a later resume with nothing new stored
        // does not apply the same city again.
        nav.currentBackStackEntry?.savedStateHandle?.remove<String>("profile_hospital_selected_city")
        viewModel.onCitySelected(result)
    }

    // Keyed on `searchMode`, so it fires on first composition and on every toggle. Search mode
    // draws its own `ProfileSearchTopBar`, so the shared top bar is hidden while it is active.
    LaunchedEffect(state.searchMode) {
        viewModel.showTopbar(show = !state.searchMode)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ProfileColors.white),
    ) {
        // Only one of the two contents is in composition at a time. Toggling discards the other's
        // remembered list state, so its scroll position is not kept.
        if (state.searchMode) {
            HospitalSearchContent(
                state = state,
                onKeywordChange = viewModel::onKeywordChange,
                onBack = viewModel::back,
                onSelect = viewModel::select,
                onLoadMore = viewModel::loadMoreSearch,
            )
        } else {
            HospitalListContent(
                state = state,
                onSearchClick = viewModel::openSearch,
                onCityClick = viewModel::openCitySelector,
                onSelect = viewModel::select,
                onLoadMore = viewModel::loadMore,
            )
        }
    }
}

/**
 * Lays out, in order: the search entry, the city header and row, an optional "my hospital" header
 * and row, the nearby header, the nearby hospitals, and a footer.
 */
@Composable
fun HospitalListContent(
    state: HospitalSelectorUiState,
    onSearchClick: () -> Unit,
    onCityClick: () -> Unit,
    onSelect: (HospitalItemBean) -> Unit,
    onLoadMore: () -> Unit,
) {
    val listState = rememberLazyListState()
    // `derivedStateOf` re-reads the layout info on every layout pass, but it only notifies readers
    // when the Boolean result flips. For example, with 10 items total (indices 0–9), it becomes
    // true once index 8 is visible. The fixed header rows count toward that total.
    val shouldLoadMore by remember {
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            val lastVisibleItem =
                layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            // The `totalItemsCount > 0` guard is required. With no items, `lastVisibleItem` is -1
            // and -1 >= 0 - 2 would otherwise be true.
            layoutInfo.totalItemsCount > 0 &&
                lastVisibleItem >= layoutInfo.totalItemsCount - 2
        }
    }

    // Loads only after the first page has arrived and while more pages exist. The effect re-runs
    // only when one of its three keys changes. If an appended page still leaves the end in view,
    // `shouldLoadMore` stays true and no automatic request follows; the footer's click is then the
    // way to load the next page.
    LaunchedEffect(shouldLoadMore, state.hasMore, state.firstLoaded) {
        if (shouldLoadMore && state.hasMore && state.firstLoaded) {
            onLoadMore()
        }
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(horizontal = 10.dp),
    ) {
        // Fixed rows get string keys; the hospital rows from `itemsIndexed` pass no key and are
        // therefore identified by position.
        item(key = "search_entry") {
            SearchEntryBar(onClick = onSearchClick)
        }
        item(key = "city_section") {
            HospitalSectionHeader("定位城市")
        }
        item(key = "city_item") {
            CityRow(city = state.city, onClick = onCityClick)
        }
        // The section and its row are added only when `myHospital` is non-null. This shifts the
        // indices of every item after it by two.
        state.myHospital?.let { myHospital ->
            item(key = "my_hospital_section") {
                HospitalSectionHeader("我的机构")
            }
            item(key = "my_hospital_item") {
                HospitalRow(
                    hospital = myHospital,
                    onClick = { onSelect(myHospital) },
                )
            }
        }
        item(key = "nearby_section") {
            HospitalSectionHeader("附近机构")
        }
        itemsIndexed(state.hospitals) { _, bean ->
            HospitalRow(hospital = bean, onClick = { onSelect(bean) })
        }
        // The footer appears only when at least one nearby hospital exists. An empty list shows
        // just the "nearby" header, with no end-of-list text.
        if (state.hospitals.isNotEmpty()) {
            item(key = "load_more") {
                HospitalLoadMoreFooter(
                    loading = state.loading,
                    failed = state.loadMoreFailed,
                    hasMore = state.hasMore,
                    onRetry = onLoadMore,
                )
            }
        }
    }
}

/**
 * Search variant of the list. It uses the same near-end rule, but with the search-specific flags
 * and without the first-load gate used by the browse list.
 */
@Composable
fun HospitalSearchContent(
    state: HospitalSelectorUiState,
    onKeywordChange: (String) -> Unit,
    onBack: () -> Unit,
    onSelect: (HospitalItemBean) -> Unit,
    onLoadMore: () -> Unit,
) {
    val listState = rememberLazyListState()
    val shouldLoadMore by remember {
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            val lastVisibleItem =
                layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            layoutInfo.totalItemsCount > 0 &&
                lastVisibleItem >= layoutInfo.totalItemsCount - 2
        }
    }

    // With no results there is no footer and the item count is 0, so `shouldLoadMore` stays false
    // and an empty search never pages.
    LaunchedEffect(shouldLoadMore, state.searchHasMore) {
        if (shouldLoadMore && state.searchHasMore) {
            onLoadMore()
        }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        ProfileSearchTopBar(
            keyword = state.keyword,
            hint = "搜索关键字",
            onKeywordChange = onKeywordChange,
            onBack = onBack,
        )
        // `weight(1f)` gives the list all the height left below the search top bar.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            state = listState,
        ) {
            itemsIndexed(state.searchResults) { _, bean ->
                HospitalRow(hospital = bean, onClick = { onSelect(bean) })
            }
            if (state.searchResults.isNotEmpty()) {
                item(key = "search_load_more") {
                    HospitalLoadMoreFooter(
                        loading = state.searchLoading,
                        failed = state.searchLoadMoreFailed,
                        hasMore = state.searchHasMore,
                        onRetry = onLoadMore,
                    )
                }
            }
        }
    }
}

/**
 * A display-only bar rather than a text field: a tap just calls `onClick`, which the screen wires
 * to `openSearch`.
 */
@Composable
private fun SearchEntryBar(onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = SearchBarHorizontalMargin,
                vertical = SearchBarVerticalMargin,
            )
            .height(SearchBarHeight)
            .clip(RoundedCornerShape(360.dp))
            .background(ProfileColors.lightGrayBg)
            .clickNoEffects("hospital_search_entry", click = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(Res.drawable.ic_hospital_search),
                contentDescription = null,
                modifier = Modifier.size(SearchIconSize),
                contentScale = ContentScale.Fit,
            )
            Text(
                text = "搜索",
                modifier = Modifier.padding(start = 2.dp),
                color = ProfileColors.searchHint,
                fontSize = ProfileDimens.smallTextSize,
            )
        }
    }
}

/**
 * Full-width band of fixed height with the title vertically centred at the start edge.
 */
@Composable
internal fun HospitalSectionHeader(title: String) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(SectionHeaderHeight)
            .background(ProfileColors.listSectionBg)
            .padding(start = SectionHeaderStart),
        contentAlignment = Alignment.CenterStart,
    ) {
        Text(
            text = title,
            color = ProfileColors.sectionText,
            fontSize = ProfileDimens.smallTextSize,
        )
    }
}

/**
 * Shows the chosen city on the left and a select action on the right. Only the action text is
 * clickable, not the whole row.
 */
@Composable
private fun CityRow(city: String, onClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = CityRowStart,
                    top = CityRowVertical,
                    end = CityRowEnd,
                    bottom = CityRowVertical,
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = city.ifBlank { "选择当前所在城市" },
                modifier = Modifier.weight(1f),
                color = ProfileColors.content,
                fontSize = ProfileDimens.bodyTextSize,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Text(
                text = if (city.isBlank()) "选择" else "重新选择",
                modifier = Modifier.clickNoEffects(
                    key = "hospital_city_select",
                    click = onClick,
                ),
                color = ProfileColors.primary,
                fontSize = ProfileDimens.bodyTextSize,
            )
        }
        HorizontalDivider(
            modifier = Modifier.padding(start = CityRowStart),
            thickness = 0.5.dp,
            color = ProfileColors.listSectionBg,
        )
    }
}

@Composable
internal fun HospitalRow(hospital: HospitalItemBean, onClick: () -> Unit) {
    // The whole block, name plus address, is one click target. Its click key embeds the hospital
    // id.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickNoEffects("hospital_item_${hospital.id}", click = onClick),
    ) {
        Text(
            text = hospital.name.orEmpty(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = HospitalItemStart,
                    end = HospitalItemEnd,
                    top = HospitalItemNameTop,
                ),
            color = ProfileColors.content,
            fontSize = ProfileDimens.bodyTextSize,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        Text(
            text = hospital.address.orEmpty(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = HospitalItemStart,
                    end = HospitalItemEnd,
                    top = HospitalItemAddressTop,
                    bottom = HospitalItemAddressBottom,
                ),
            color = ProfileColors.secondaryText,
            fontSize = ProfileDimens.bodyTextSize,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        HorizontalDivider(
            modifier = Modifier.padding(start = HospitalItemStart),
            thickness = 0.5.dp,
            color = ProfileColors.listSectionBg,
        )
    }
}

@Composable
private fun HospitalLoadMoreFooter(
    loading: Boolean,
    failed: Boolean,
    hasMore: Boolean,
    onRetry: () -> Unit,
) {
    // The footer is clickable when loading failed, or when more data exists and no load is
    // running. Example: loading=false, failed=false, hasMore=false gives no click handler and
    // shows "no more data".
    val retryModifier =
        if (failed || (hasMore && !loading)) {
            Modifier.clickNoEffects("hospital_load_more_click", click = onRetry)
        } else {
            Modifier
        }
    Box(
        modifier =
        Modifier
            .fillMaxWidth()
            .height(LoadMoreFooterHeight)
            .then(retryModifier),
        contentAlignment = Alignment.Center,
    ) {
        // Branch order sets precedence: loading, then failed, then has-more, then end-of-list. For
        // example, loading=true together with failed=true shows the spinner.
        when {
            loading -> {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = ProfileColors.primary,
                        strokeWidth = 2.dp,
                    )
                    Text(
                        text = "正在加载中...",
                        modifier = Modifier.padding(start = 4.dp),
                        color = ProfileColors.content,
                        fontSize = ProfileDimens.captionTextSize,
                    )
                }
            }

            failed -> {
                Text(
                    text = "加载失败，请点我重试",
                    color = ProfileColors.content,
                    fontSize = ProfileDimens.captionTextSize,
                )
            }

            hasMore -> {
                Text(
                    text = "点击加载更多",
                    color = LoadMoreTipColor,
                    fontSize = ProfileDimens.captionTextSize,
                )
            }

            else -> {
                Text(
                    text = "没有更多数据",
                    color = LoadMoreTipColor,
                    fontSize = ProfileDimens.captionTextSize,
                )
            }
        }
    }
}

/**
 * Preview with a fixed city, a "my hospital" entry and two nearby entries. All callbacks are
 * no-ops, and the remaining state fields take the constructor's defaults.
 */
@Preview
@Composable
private fun HospitalListContentPreview() {
    val myHospital = HospitalItemBean(
        id = "1",
        name = "深圳市妇幼保健院",
        address = "深圳市福田区红荔路2004号",
    )
    val items = listOf(
        HospitalItemBean(
            id = "2",
            name = "深圳市人民医院",
            address = "深圳市罗湖区东门北路1017号",
        ),
        HospitalItemBean(
            id = "3",
            name = "北京大学深圳医院",
            address = "深圳市福田区莲花路1120号",
        ),
    )
    HospitalListContent(
        state = HospitalSelectorUiState(
            city = "深圳市",
            myHospital = myHospital,
            hospitals = items,
        ),
        onSearchClick = {},
        onCityClick = {},
        onSelect = {},
        onLoadMore = {},
    )
}
