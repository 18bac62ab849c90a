/*
 * Renders the health-report screen and sends a tapped report to a host-native page or a web detail
 * page. HealthReportNewScreen collects the view model's UI state, calls init once and then listens
 * for side effects. An OpenReportDetail effect goes to openReportDetail, which builds a
 * NativeHostRoute; if the navigator returns false, a toast is shown. HealthReportNewContent keeps
 * the pager and the tab bar in step in both directions, and uses isTabScrollRunning to ignore page
 * changes while a tab-driven animation runs. Report type and category choose the route: home types
 * open one host page, MDT opens another, and anything else opens a web page whose URL carries the
 * token and the user id.
 */
package com.daltalix.kmp.mod_mine.ui.health_report_new

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.kmp.mod_mine.bean.HealthReportNewItem
import com.daltalix.kmp.mod_mine.ui.health_report_new.widget.HealthReportNewCard
import com.daltalix.kmp.mod_mine.ui.health_report_new.widget.HealthReportNewMonthHeader
import com.daltalix.kmp.mod_mine.ui.health_report_new.widget.HealthReportNewTabBar
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostNavigator
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.ui.page.widget.empty.EmptyStateView
import com.daltalix.kmp.overseas.utils.Constant
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import kotlinx.coroutines.launch

/**
 * 健康报告（新）页面。
 *
 * 展示顺序固定：[HealthReportNewTabBar] → [HealthReportNewUiState.loadState] → 列表 / 空态 / 失败重试。
 *
 * @param viewModel 统一 [HealthReportNewViewModel]
 */
@Composable
fun HealthReportNewScreen(viewModel: HealthReportNewViewModel) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The Unit key makes this run once while the screen stays composed. init must come before
    // collect, because collect suspends for the rest of the effect's life and nothing placed after
    // it would run.
    LaunchedEffect(Unit) {
        viewModel.init()
        viewModel.sideEffect.collect { effect ->
            when (effect) {
               is HealthReportNewSideEffect.OpenReportDetail -> {
                    // The Boolean returned by NativeHostNavigator.open alone decides whether the
                    // "not yet open" toast appears.
                    val ok = openReportDetail(effect.reportType, effect.category, effect.reportId)
                    if (!ok) viewModel.showToast("报告详情暂未开放")
                }
               
            }
        }
    }
    HealthReportNewContent(
        state = uiState,
        onTabClick = { tab -> viewModel.onIntent(HealthReportNewIntent.SelectTab(tab)) },
        onReportClick = { report -> viewModel.onIntent(HealthReportNewIntent.ClickReport(report)) },
        onRetry = { viewModel.onIntent(HealthReportNewIntent.Retry) },
    )
}

@Composable
private fun HealthReportNewContent(
    state: HealthReportNewUiState,
    onTabClick: (HealthReportNewTab) -> Unit,
    onReportClick: (HealthReportNewItem) -> Unit,
    onRetry: () -> Unit,
) {
    val tabs = state.tabs
    val scope = rememberCoroutineScope()
    // pageCount is never below 1, so the pager always has a valid page even before tabs arrive.
    // With no tabs, the Success branch shows the empty view instead of the pager.
    val pagerState = rememberPagerState(initialPage = 0, pageCount = { tabs.size.coerceAtLeast(1) })
    // Tab 点击滚动期间为 true：animateScrollToPage 期间会连续 emit 中间 page，
    // 直接 snapshotFlow → onTabClick 会被瞬态反向覆盖（Tab3→Tab1→Tab3），故此期间忽略中间态。
    var isTabScrollRunning by remember { mutableStateOf(false) }

    // When the tab list changes, for example after loading, the pager jumps to the selected tab
    // without animation. indexOf gives -1 when selectedTab is not in tabs, and then the pager
    // stays where it is.
    LaunchedEffect(tabs) {
        val target = tabs.indexOf(state.selectedTab)
        if (target >= 0 && target != pagerState.currentPage) pagerState.scrollToPage(target)
    }
    // 滑动翻页时同步选中的 Tab
    LaunchedEffect(pagerState, tabs) {
        // snapshotFlow emits the current page first and then each change. Because the effect is
        // keyed on tabs, it restarts with a new list and at once reports the current page's tab
        // again.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            if (!isTabScrollRunning) {
                tabs.getOrNull(page)?.let { onTabClick(it) }
            }
        }
    }
    Column(
        modifier = Modifier.fillMaxSize().background(PageBg),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (tabs.isNotEmpty()) {
            HealthReportNewTabBar(
                tabs = tabs,
                selectedTab = state.selectedTab,
                onTabClick = { tab ->
                    val target = tabs.indexOf(tab)
                    // 立即回调，不等动画结束
                    if (target >= 0) {
                        onTabClick(tab)
                        // The finally block runs both when the animation completes and when it is
                        // cancelled, so the flag can never stay true. For example, going from
                        // index 0 to index 2 passes through page 1 silently, and only the page
                        // where the pager stops is reported.
                        scope.launch {
                            isTabScrollRunning = true
                            try {
                                pagerState.animateScrollToPage(target)
                            } finally {
                                isTabScrollRunning = false
                                // 同步 ViewModel 至 Pager 终态（如中途被打断，以 Pager 当前页为准）
                                tabs.getOrNull(pagerState.currentPage)?.let { onTabClick(it) }
                            }
                        }
                    }
                },
            )
        }
        // Loading and Idle draw nothing below the tab bar, so only the tabs (if any) are visible.
        when (state.loadState) {
            HealthReportNewLoadState.Loading -> Unit
            HealthReportNewLoadState.Failed -> {
                // The whole area under the tab bar is tappable for retry, not just the message.
                Box(modifier = Modifier.fillMaxSize().clickNoEffects(click = onRetry), contentAlignment = Alignment.TopStart) {
                    EmptyStateView(message = "加载失败，点击重试")
                }
            }
            HealthReportNewLoadState.Success -> {
                if (tabs.isEmpty()) {
                    EmptyStateView(message = "暂无报告")
                } else {
                    // 左右滑动切换 Tab
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier.fillMaxSize(),
                        verticalAlignment = Alignment.Top,
                    ) { page ->
                        val rows = state.rowsOf(tabs.getOrNull(page))
                        // Each page looks up rows by its own tab rather than by selectedTab, so
                        // neighbouring pages show their own content during a swipe.
                        if (rows.isEmpty()) {
                            EmptyStateView(message = "暂无报告")
                        } else {
                            ReportList(rows = rows, onReportClick = onReportClick)
                        }
                    }
                }
            }
            HealthReportNewLoadState.Idle ->Unit
        }
    }
}

@Composable
private fun ReportList(rows: List<HealthReportNewRow>, onReportClick: (HealthReportNewItem) -> Unit) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(top = 10.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        // Row keys give each item a stable identity across recompositions, and they must be unique
        // within one list or LazyColumn fails.
        items(items = rows, key = { it.key }) { row ->
            when (row) {
                is HealthReportNewRow.MonthHeader -> HealthReportNewMonthHeader(title = row.title)
                is HealthReportNewRow.ReportCard -> HealthReportNewCard(item = row.report, onClick = { onReportClick(row.report) })
            }
        }
        // A trailing spacer sized to the navigation-bar inset keeps the last card from sitting
        // under the system bar.
        item { Spacer(Modifier.navigationBarsPadding()) }
    }
}

/**
 * Returns whatever the navigator reports. A null reportType is treated as an empty string, and in
 * host routes a null reportId becomes an empty parameter.
 */
internal fun openReportDetail(
    reportType: String?,
    category: String?,
    reportId: String?
): Boolean {
    val normalizedType = (reportType ?: "").trim()
    val homeReportType = resolveHomeReportType(
        reportType =  normalizedType,
        category = category
    )
    val route = if (homeReportType != null) {
        NativeHostRoute(
            page = HOST_PAGE_HOME_REPORT,
            params = if (homeReportType == REPORT_TYPE_HOME_ASSESSMENT) {
                mapOf("reportType" to homeReportType, "assessmentId" to reportId.orEmpty())
            } else {
                mapOf("reportType" to homeReportType, "reportId" to reportId.orEmpty())
            }
        )
    } else if (normalizedType.equals(REPORT_TYPE_MDT, ignoreCase = true)) {
        // MDT is checked only after the home mapping returns null, and it is matched after
        // trimming, ignoring case.
        NativeHostRoute(
            page = HOST_PAGE_MDT,
            params = mapOf("reportId" to reportId.orEmpty())
        )
    } else {
        // Every type that is neither home nor MDT falls through to the web page.
        NativeHostRoute(
            page = HOST_PAGE_WEB,
            params = mapOf("url" to buildReportDetailUrl(reportId = reportId))
        )
    }
    return NativeHostNavigator.open(route)
}

/**
 * Exact uppercase matches win regardless of category. Keyword matching applies only when the
 * category trims to HOME, ignoring case. For example, "weekly_report" with category " home "
 * becomes "WEEKLY_REPORT", contains WEEK and maps to HOME_WEEKLY, while the same type with a null
 * category maps to null. ASSESS is tested first, so a type containing both ASSESS and WEEK maps to
 * assessment.
 */
private fun resolveHomeReportType(
    reportType: String,
    category: String?
): String? {
    val normalizedType = reportType.uppercase()
    if (normalizedType == REPORT_TYPE_HOME_ASSESSMENT) return REPORT_TYPE_HOME_ASSESSMENT
    if (normalizedType == REPORT_TYPE_HOME_WEEKLY) return REPORT_TYPE_HOME_WEEKLY
    if (normalizedType == REPORT_TYPE_HOME_STAGE) return REPORT_TYPE_HOME_STAGE
    if (!(category ?: "").trim().equals(CATEGORY_HOME, ignoreCase = true)) return null
    return when {
        normalizedType.contains("ASSESS") -> REPORT_TYPE_HOME_ASSESSMENT
        normalizedType.contains("WEEK") -> REPORT_TYPE_HOME_WEEKLY
        normalizedType.contains("STAGE") || normalizedType.contains("SUMMARY") -> REPORT_TYPE_HOME_STAGE
        else -> null
    }
}

/**
 * The token gets a "Bearer " prefix unless it already starts with "Bearer", and then only its
 * spaces are replaced by %20; "abc" becomes "Bearer%20abc". The parameters follow the # in the
 * fragment route, and missing user info gives an empty userId.
 */
private fun buildReportDetailUrl(reportId: String?): String {
    val rawToken = Constant.token
    val token = if (rawToken.startsWith("Bearer")) rawToken else "Bearer $rawToken"
    val encodedToken = token.replace(" ", "%20")
    val h5Host = Constant.currentNetType.h5host
    val host = Constant.currentNetType.host
    val userId = HostProfileBridge.getUserInfo()?.id ?: ""
    return "${h5Host}#/report?isShare=1&id=${reportId}&url=${host}&token=${encodedToken}&userId=${userId}"
}

/**
 * A packed ARGB Long handed straight to Color.
 */
private const val PAGE_BACKGROUND_COLOR = 0xFFF1F3F5L
private val PageBg = Color(PAGE_BACKGROUND_COLOR)
/**
 * This constant is internal so other files in the module can use it, while the remaining constants
 * are private.
 */
internal const val REPORT_TYPE_MDT = "MDT"
private const val REPORT_TYPE_HOME_ASSESSMENT = "HOME_ASSESSMENT"
private const val REPORT_TYPE_HOME_STAGE = "HOME_STAGE"
private const val REPORT_TYPE_HOME_WEEKLY = "HOME_WEEKLY"
private const val CATEGORY_HOME = "HOME"
/**
 * Identifiers passed as NativeHostRoute.page for the three kinds of destination.
 */
private const val HOST_PAGE_HOME_REPORT = "home_health_report"
private const val HOST_PAGE_MDT = "mdt_health_report"
private const val HOST_PAGE_WEB = "web"

@Preview(showBackground = true, name = "HealthReportNew · Content / tabs + sections")
@Composable
private fun HealthReportNewContentPreview() {
    // The preview fills rowsByTab directly and uses the Success state, so the pager branch renders
    // without a view model; the callbacks are no-ops.
    val rows = linkedMapOf(
        HealthReportNewTab.ALL to listOf(
            HealthReportNewRow.MonthHeader("2026-10"),
            HealthReportNewRow.ReportCard(
                HealthReportNewItem(
                    reportDate = "2026-10-28",
                    reportMonth = "2026-10",
                    reportType = "MDT",
                    title = "多学科健康报告（第 2 次）",
                )
            ),
            HealthReportNewRow.ReportCard(
                HealthReportNewItem(
                    reportDate = "2026-10-25",
                    reportMonth = "2026-10",
                    reportType = "STAGE",
                    title = "阶段小结（10.18-10.24）",
                )
            ),
        ),
        HealthReportNewTab.STAGE to listOf(
            HealthReportNewRow.ReportCard(
                HealthReportNewItem(
                    reportDate = "2026-10-25",
                    reportType = "STAGE",
                    title = "阶段小结（10.18-10.24）",
                )
            )
        ),
        HealthReportNewTab.MDT to listOf(
            HealthReportNewRow.ReportCard(
                HealthReportNewItem(
                    reportDate = "2026-10-28",
                    reportType = "MDT",
                    title = "多学科健康报告（第 2 次）",
                )
            )
        ),
    )
    HealthReportNewContent(
        state = HealthReportNewUiState(
            loadState = HealthReportNewLoadState.Success,
            selectedTab = HealthReportNewTab.ALL,
            rowsByTab = rows,
        ),
        onTabClick = {},
        onReportClick = {},
        onRetry = {},
    )
}
