/*
 * Builds the home page in Compose. HomeScreen collects HomeViewModel state and turns lifecycle
 * resumes, global bus events, pull-to-refresh and reaching the list end into HomeIntents. It then
 * draws a top bar over a two-column staggered grid. HomeScreenContent decides which sections
 * appear from HomeUiState alone. Taps go to the private open helpers below, which mostly record a
 * HomeTracker event and open a host page through NativeHostNavigator. One grid state is shared by
 * the grid, the scroll-to-top logic and the load-more check.
 */
package com.daltalix.kmp.mod_home.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.daltalix.kmp.mod_home.bean.AbnormalIndicator
import com.daltalix.kmp.mod_home.bean.CheckupCardType
import com.daltalix.kmp.mod_home.bean.HomeCheckupCardModel
import com.daltalix.kmp.mod_home.bean.HomeDoctorAgent
import com.daltalix.kmp.mod_home.bean.HomeFloorBanner
import com.daltalix.kmp.mod_home.bean.HomeMonitorCard
import com.daltalix.kmp.mod_home.bean.HomeRecommendArticle
import com.daltalix.kmp.mod_home.bean.HomeTodoTask
import com.daltalix.kmp.mod_home.tracker.HomeTracker
import com.daltalix.kmp.mod_home.ui.components.monitor.HealthMonitoringSection
import com.daltalix.kmp.mod_home.ui.components.morefunction.MoreFunctionSection
import com.daltalix.kmp.mod_home.ui.components.multidisciplinary.MultidisciplinaryItemView
import com.daltalix.kmp.mod_home.ui.components.pregnancyinfo.PregnancyInfoSection
import com.daltalix.kmp.mod_home.ui.components.prenatal.PrenatalCheckupSection
import com.daltalix.kmp.mod_home.ui.components.recommend.RecommendAdvertItemView
import com.daltalix.kmp.mod_home.ui.components.recommend.RecommendFooterView
import com.daltalix.kmp.mod_home.ui.components.recommend.RecommendKnowledgeItemView
import com.daltalix.kmp.mod_home.ui.components.todo.TodoNoticeSection
import com.daltalix.kmp.mod_home.ui.state.HomeUiStateHolder
import com.daltalix.kmp.overseas.event.GlobalEventBus
import com.daltalix.kmp.overseas.event.HideHomeAiEvent
import com.daltalix.kmp.overseas.event.UpdateHomeUnreadMsgCountEvent
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostNavigator
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import com.daltalix.kmp.overseas.navigation.nativehost.navigateNativeH5Page
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.ui.page.widget.refreshLoadmore.PullRefreshView
import com.dorvavo.mod_home.resources.Res
import com.dorvavo.mod_home.resources.bg_home_global_search_item
import com.dorvavo.mod_home.resources.bg_home_page
import com.dorvavo.mod_home.resources.icon_home_ask_expert
import com.dorvavo.mod_home.resources.icon_home_global_search
import com.dorvavo.mod_home.resources.icon_home_message_notify
import com.dorvavo.mod_home.resources.icon_home_top_logo

import org.jetbrains.compose.resources.painterResource

/**
 * 首页：顶部栏（搜索、AI 入口、消息）+ 下拉刷新的双列瀑布流。
 * 数据与一次性副作用来自 [HomeViewModel]，宿主事件经 GlobalEventBus 转成 HomeIntent。
 */
@Composable
fun HomeScreen(viewModel: HomeViewModel) {
    // Collecting with the lifecycle stops state updates while the screen is below STARTED, so
    // nothing recomposes in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Every resume asks for a refresh; refreshOnResume drops the ones that come too soon after
    // the last load.
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        // The observer is registered again whenever the lifecycle owner changes, because the
        // effect is keyed on it.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) viewModel.onIntent(HomeIntent.ResumeRefresh)
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // DisposableEffect must end with a dispose result. This object is called when the owner
        // changes or the screen leaves composition, and it is given both the owner and the
        // observer that was added.
        HomeLifecycleObserverDisposable(lifecycleOwner, observer)
    }

    // Keyed on Unit, so each collector lives as long as the screen stays composed.
    LaunchedEffect(Unit) { viewModel.effect.collect(HomeEffectCollector) }
    // Each bus flow below is collected in its own coroutine, so one slow or failing collector
    // never holds up the others.
    LaunchedEffect(Unit) {
        RefreshHomeDataFlow(GlobalEventBus.events).collect(RefreshHomeDataCollector(viewModel))
    }
    LaunchedEffect(Unit) {
        MoodDiarySavedFlow(GlobalEventBus.events).collect(MoodDiarySavedCollector(viewModel))
    }
    LaunchedEffect(Unit) {
        ScaleSavingFlow(GlobalEventBus.events).collect(ScaleSavingCollector(viewModel))
    }
    LaunchedEffect(Unit) {
        // These two collectors use typed GlobalEventBus.on streams, while the three above wrap the
        // untyped events stream.
        UnreadMsgFilterFlow(GlobalEventBus.on<UpdateHomeUnreadMsgCountEvent>())
            .collect(UnreadCountCollector(viewModel))
    }
    LaunchedEffect(Unit) {
        HideHomeAiFilterFlow(GlobalEventBus.on<HideHomeAiEvent>()).collect(HideHomeAiCollector(viewModel))
    }

    // This one grid state is read by the grid, by the scroll observers and by reachedEnd, so they
    // all see the same scroll position.
    val gridState = rememberLazyStaggeredGridState()
    // Until the user drags the list, each new overview brings it back to the top.
    val userHasScrolled = remember { mutableStateOf(false) }
    LaunchedEffect(gridState) { observeScrollInteractions(gridState, userHasScrolled) }
    // Keyed on the overview, this effect runs on first composition and again each time a new
    // overview arrives, as decided by equals.
    LaunchedEffect(uiState.overview) { scrollToTopIfNotScrolled(gridState, userHasScrolled) }

    // Load-more fires when the last item comes into view; the view model drops it while a page is
    // loading or after a short page.
    val reachedEnd by remember {
        // derivedStateOf lets this recompute on every layout pass but report a change only when
        // the boolean flips.
        derivedStateOf {
            val info = gridState.layoutInfo
            // For example, with 14 items and item 13 visible, 13 >= 13 is true. An empty grid
            // stays false because of the count check. The bottom spacer is always the last item,
            // so this is really "the spacer is on screen".
            info.totalItemsCount > 0 && (info.visibleItemsInfo.lastOrNull()?.index ?: -1) >= info.totalItemsCount - 1
        }
    }
    // The effect reruns only when reachedEnd changes. Resting at the bottom sends one
    // LoadMoreArticles. New articles push the spacer out of view, which resets the flag for the
    // next page.
    LaunchedEffect(reachedEnd) {
        // Reading uiState.value gives the latest state at launch time rather than the value
        // captured in the last recomposition. With no articles loaded, nothing is requested.
        if (reachedEnd && viewModel.uiState.value.recommendArticles.isNotEmpty()) {
            viewModel.onIntent(HomeIntent.LoadMoreArticles)
        }
    }

    // The background image is drawn first and only fills the width, so the column above it scrolls
    // over its top area.
    Box(modifier = Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(Res.drawable.bg_home_page),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )
        Column(modifier = Modifier.fillMaxSize()) {
            HomeTopBar(
                showAi = uiState.showAi,
                unreadMsgCount = uiState.unreadMsgCount,
            )
            // The refresh indicator follows isRefreshing from state, and a pull only sends
            // Refresh.
            PullRefreshView(
                isRefreshing = uiState.isRefreshing,
                onRefresh = { viewModel.onIntent(HomeIntent.Refresh) },
            ) {
                HomeScreenContent(
                    pageState = uiState,
                    uiStateHolder = viewModel.uiStateHolder,
                    gridState = gridState,
                    onIntent = viewModel::onIntent,
                )
            }
        }
    }
}

/**
 * 首页瀑布流：孕育信息、产检、今日陪伴、健康管理、更多功能各占一行，专家团队与推荐知识双列。
 */
@Composable
internal fun HomeScreenContent(
    pageState: HomeUiState,
    uiStateHolder: HomeUiStateHolder,
    gridState: LazyStaggeredGridState,
    onIntent: (HomeIntent) -> Unit = {},
) {
    // The lambdas below capture this overview, so a tap uses the values from the latest
    // composition.
    val overview = pageState.overview
    // The pregnancy card pins itself to the screen width, so the 10dp side padding here leaves it
    // centred and edge to edge while every other card is inset.
    LazyVerticalStaggeredGrid(
        columns = StaggeredGridCells.Fixed(2),
        modifier = Modifier.fillMaxSize(),
        state = gridState,
        contentPadding = PaddingValues(horizontal = 10.dp),
        verticalItemSpacing = 10.dp,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // The pregnancy section is always added. Together with the bottom spacer, this means the
        // grid never has fewer than two items.
        item(key = "pregnancy_info", span = StaggeredGridItemSpan.FullLine) {
            PregnancyInfoSection(
                overview = overview,
                insightAnimationState = uiStateHolder.insightAnimationState,
                onDueDateClick = { openHostPage("due_date_modify") },
                onMotherChangeClick = {
                    HomeTracker.trackMotherChangeClick()
                    openBabyGrow(overview.gestationalWeek, overview.babyType, "mother_changes_tag")
                },
                onBabyChangeClick = {
                    HomeTracker.trackBabyChangeClick()
                    openBabyGrow(overview.gestationalWeek, overview.babyType, "baby_changes_tag")
                },
                onCalendarClick = { openHostPage("good_pregnancy_calendar") },
                onJourneyClick = {
                    openPreparingJourney(
                        overview.hasFilledScale,
                        overview.reproductiveTemplateId,
                        overview.reproductiveRecordId,
                    )
                },
                onFillBabyInfoClick = {
                    openHostPage("baby_info_detail", mapOf("newBornId" to overview.newBornId))
                },
                onCompleteProfileClick = { openHostPage("complete_health_profile") },
                onRetryInsightClick = { onIntent(HomeIntent.RetryAiInsight) },
                onAbnormalClick = ::openAbnormalIndicator,
            )
        }

        // With CheckupCardType.NONE the card and its key are left out entirely, so no blank space
        // remains.
        if (pageState.checkupCard.cardType != CheckupCardType.NONE) {
            item(key = "prenatal_checkup", span = StaggeredGridItemSpan.FullLine) {
                PrenatalCheckupSection(
                    cardModel = pageState.checkupCard,
                    onCardClick = { openCheckupCard(pageState.checkupCard) },
                    onConfirmClick = { id ->
                        // remindType 2 is the MDT card and 3 the examination booking; only those
                        // carry a confirm button.
                        when (pageState.checkupCard.remindType) {
                            2 -> onIntent(HomeIntent.ConfirmMdt(id))
                            // Any remindType other than 2 or 3 makes the confirm tap do nothing.
                            3 -> onIntent(HomeIntent.ConfirmRepro(id))
                        }
                    },
                )
            }
        }

        // The whole row tap and the action button are separate paths. Only the action is turned
        // into an intent; the row tap goes to openTodoTask.
        if (pageState.todoTasks.isNotEmpty()) {
            item(key = "todo_notice", span = StaggeredGridItemSpan.FullLine) {
                TodoNoticeSection(
                    tasks = pageState.todoTasks,
                    onTaskClick = ::openTodoTask,
                    onTaskAction = { task ->
                        HomeTracker.trackTodoNoticeClick()
                        onIntent(HomeIntent.CompleteTodo(task))
                    },
                    onViewAllClick = { openHostPage("todo_list") },
                )
            }
        }

        // Whether this section shows comes from the state flag, not from the card list, so it can
        // appear even when monitorCards is empty.
        if (pageState.hasHealthMonitoringSection) {
            item(key = "health_monitoring", span = StaggeredGridItemSpan.FullLine) {
                HealthMonitoringSection(
                    cards = pageState.monitorCards,
                    sportCard = pageState.visibleSportHealthCard,
                    onEditCardsClick = {
                        HomeTracker.trackHealthCardEditClick()
                        openHostPage("health_manage_edit")
                    },
                    onCardClick = ::openMonitorCard,
                    onSportCardClick = { openHostPage("health_record", mapOf("target" to "sportHealth")) },
                    onSportSyncClick = { openHostPage("health_data_sources") },
                )
            }
        }

        // Each banner tap is tracked before the link opens. Blank links are still tracked, but
        // openBannerLink then returns without navigating.
        if (pageState.floorBanners.isNotEmpty()) {
            item(key = "more_function", span = StaggeredGridItemSpan.FullLine) {
                MoreFunctionSection(
                    banners = pageState.floorBanners,
                    onBannerClick = { banner ->
                        HomeTracker.trackMoreFunctionClick(banner)
                        openBannerLink(banner)
                    },
                )
            }
        }

        // The header is added only when at least one agent exists, so an empty list produces
        // neither a header nor an empty row.
        if (pageState.doctorAgents.isNotEmpty()) {
            item(
                key = "expert_team_head",
                span = StaggeredGridItemSpan.FullLine,
                content = ComposableSingletonsHomeScreenKt.expertTeamSectionHead,
            )
            // The index joins the id so two agents sharing an id still get distinct keys.
            items(
                count = pageState.doctorAgents.size,
                key = { index -> "agent_${pageState.doctorAgents[index].id}_$index" },
            ) { index ->
                val agent = pageState.doctorAgents[index]
                MultidisciplinaryItemView(agent = agent, onClick = { openDoctorAgent(agent) })
            }
        }

        // The heading shows when either adverts or articles exist. The footer below depends on
        // articles only, so a list of adverts alone gets no footer.
        if (pageState.recommendAdverts.isNotEmpty() || pageState.recommendArticles.isNotEmpty()) {
            item(
                key = "recommend_head",
                span = StaggeredGridItemSpan.FullLine,
                content = ComposableSingletonsHomeScreenKt.recommendSectionHead,
            )
            // Adverts span the full width, while articles after them fill the two columns. The
            // advert click hands back a HomeFloorBanner, so it reuses the banner link path.
            items(
                count = pageState.recommendAdverts.size,
                key = { index -> "advert_${pageState.recommendAdverts[index].id}_$index" },
                span = { StaggeredGridItemSpan.FullLine },
            ) { index ->
                RecommendAdvertItemView(
                    advert = pageState.recommendAdverts[index],
                    onAdvertClick = { advert ->
                        HomeTracker.trackAdvertClick()
                        openBannerLink(advert)
                    },
                )
            }
            items(
                count = pageState.recommendArticles.size,
                key = { index -> "article_${pageState.recommendArticles[index].id}_$index" },
            ) { index ->
                val article = pageState.recommendArticles[index]
                // Each item gets the cached ratio for its cover URL and the holder's update
                // function, so the ratio can outlive the item being scrolled away.
                RecommendKnowledgeItemView(
                    article = article,
                    cachedRatio = uiStateHolder.recommendImageRatioCache[article.coverUrl],
                    onUpdateRatio = uiStateHolder::updateRecommendImageRatio,
                    onArticleClick = { openRecommendArticle(it, onIntent) },
                )
            }
            // The footer's loading look follows isLoadingMoreArticles, which is the page load
            // started from reachedEnd.
            if (pageState.recommendArticles.isNotEmpty()) {
                item(key = "recommend_footer", span = StaggeredGridItemSpan.FullLine) {
                    RecommendFooterView(isLoading = pageState.isLoadingMoreArticles)
                }
            }
        }

        // The spacer always closes the grid, and this is the item whose visibility triggers
        // load-more.
        item(
            key = "bottom_spacer",
            span = StaggeredGridItemSpan.FullLine,
            content = ComposableSingletonsHomeScreenKt.bottomSpacer,
        )
    }
}

/**
 * 顶部栏：logo、全局搜索入口、AI 入口（宿主可隐藏）与消息入口（带未读角标）。
 */
@Composable
private fun HomeTopBar(showAi: Boolean, unreadMsgCount: Int) {
    // The bar sits below the status bar inset at a fixed 48dp height, and its children are spaced
    // 10dp apart.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .height(48.dp)
            .padding(horizontal = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Image(
            painter = painterResource(Res.drawable.icon_home_top_logo),
            contentDescription = null,
            modifier = Modifier.height(24.dp),
            contentScale = ContentScale.FillHeight,
        )
        // weight(1f) makes the search box take all the width the logo and icons leave, so it
        // shrinks when the AI icon is shown.
        Box(
            modifier = Modifier
                .weight(1f)
                .height(32.dp)
                .clickNoEffects(key = "home_global_search") {
                    HomeTracker.trackGlobalSearchClick()
                    openHostPage("global_search")
                },
            contentAlignment = Alignment.CenterStart,
        ) {
            Image(
                painter = painterResource(Res.drawable.bg_home_global_search_item),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillBounds,
            )
            Row(
                modifier = Modifier.padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(Res.drawable.icon_home_global_search),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                )
                Text(
                    text = "搜索",
                    modifier = Modifier.padding(start = 6.dp),
                    color = Color(0xFF999999),
                    fontSize = 13.sp,
                )
            }
        }
        // When showAi is false the icon is left out entirely and the search box widens to fill the
        // gap.
        if (showAi) {
            Image(
                painter = painterResource(Res.drawable.icon_home_ask_expert),
                contentDescription = null,
                modifier = Modifier
                    .size(28.dp)
                    .clickNoEffects(key = "home_ask_expert") { openHostPage("ask_expert") },
            )
        }
        // The Box lets the badge be placed over the bell by offset without changing the bell's
        // size in the row.
        Box {
            Image(
                painter = painterResource(Res.drawable.icon_home_message_notify),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clickNoEffects(key = "home_message") {
                        HomeTracker.trackProfileMenuMessage()
                        openHostPage("message_list")
                    },
            )
            if (unreadMsgCount > 0) {
                // The badge overlaps the bell's top-right corner; counts past 99 show as "99+".
                Text(
                    text = if (unreadMsgCount > 99) "99+" else unreadMsgCount.toString(),
                    modifier = Modifier
                        .offset(x = 14.dp, y = (-5).dp)
                        .height(14.dp)
                        .widthIn(min = 14.dp)
                        .background(Color(0xFFFF406F), RoundedCornerShape(7.dp))
                        .padding(horizontal = 3.dp),
                    color = Color.White,
                    fontSize = 10.sp,
                    lineHeight = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/**
 * Every host navigation in this file goes through here, apart from the info-detail H5 page and
 * course details. Params default to an empty map.
 */
private fun openHostPage(page: String, params: Map<String, String> = emptyMap()) {
    NativeHostNavigator.open(NativeHostRoute(page, params = params))
}

/**
 * A null week is sent as "0". For example, week 12, type 1 and a baby tag become week=12, type=1,
 * tag=baby_changes_tag.
 */
private fun openBabyGrow(week: Int?, babyType: Int, tag: String) {
    openHostPage(
        "baby_grow",
        mapOf("week" to (week ?: 0).toString(), "type" to babyType.toString(), "tag" to tag),
    )
}

/**
 * 已填写量表时查看备孕旅程，否则进入生殖健康问卷（无模板 id 时用默认模板）。
 */
private fun openPreparingJourney(hasFilledScale: Boolean?, templateId: String?, recordId: String?) {
    // Only an explicit true opens the roadmap, so both null and false lead to the questionnaire.
    if (hasFilledScale == true) {
        openHostPage("pregnancy_roadmap")
    } else {
        // A blank or null templateId falls back to the fixed id here, a null recordId is sent as
        // an empty string, and status is always "1".
        openHostPage(
            "reproductive_health",
            mapOf(
                "questionnaireTemplateId" to (templateId?.takeIf { it.isNotBlank() } ?: "2070467143088935519"),
                "id" to recordId.orEmpty(),
                "status" to "1",
            ),
        )
    }
}

private fun openAbnormalIndicator(indicator: AbnormalIndicator) {
    // A null or blank target page name means the tap does nothing.
    indicator.targetPageName?.takeIf { it.isNotBlank() }?.let { openHostPage(it) }
}

/**
 * remindType 1 opens the checkup plan and 2 the MDT check detail; the examination booking card
 * opens nothing.
 */
private fun openCheckupCard(card: HomeCheckupCardModel) {
    // Any remindType other than 1 or 2 falls through without navigating. A null num is sent as
    // "0".
    when (card.remindType) {
        1 -> openHostPage("check_plan", mapOf("id" to card.id, "hospitalRoundId" to card.hospitalRoundId))
        2 -> openHostPage("mdt_check_detail", mapOf("name" to (card.num ?: "0")))
    }
}

/**
 * Row taps reach here only for medication tasks; customJumpUrl wins when it is not blank.
 */
private fun openTodoTask(task: HomeTodoTask) {
    // The tap is tracked before the URL check, so a task with both URLs blank is still counted but
    // opens nothing.
    HomeTracker.trackTodoNoticeClick()
    // An empty or whitespace customJumpUrl counts as absent, so jumpUrl is used. For example,
    // customJumpUrl " " with jumpUrl "med_plan" opens "med_plan".
    val url = task.customJumpUrl?.takeIf { it.isNotBlank() } ?: task.jumpUrl
    if (url.isNotBlank()) openHostPage(url)
}

private fun openMonitorCard(card: HomeMonitorCard) {
    val jumpUrl = card.cardType.jumpUrl
    // Tracking gets the raw jumpUrl, even a blank one, before the blank check skips navigation.
    HomeTracker.trackHealthCardClick(jumpUrl)
    if (jumpUrl.isNotBlank()) openHostPage(jumpUrl)
}

/**
 * Banner links are H5 paths or app scheme links; the host's tool route opens both.
 */
private fun openBannerLink(banner: HomeFloorBanner) {
    // A null or blank pageUrl returns before any navigation. Callers do their tracking before
    // calling this.
    val url = banner.pageUrl?.takeIf { it.isNotBlank() } ?: return
    openHostPage("ai_health_tool", mapOf("url" to url))
}

/**
 * type "2" is the psychology agent, "3" exercise and "4" nutrition; any other type opens the
 * doctor agent.
 */
private fun openDoctorAgent(agent: HomeDoctorAgent) {
    // The raw type is tracked even for types that fall into the default branch.
    HomeTracker.trackMdtTeamClick(agent.type)
    val business = mapOf("businessId" to agent.id, "businessName" to agent.name)
    // Only the three typed agents get the business id and name. The default doctor agent page
    // opens with no params.
    when (agent.type) {
        "2" -> openHostPage("psychology_agent_home", business)
        "3" -> openHostPage("exercise_agent_home", business)
        "4" -> openHostPage("nutrition_agent_home", business)
        else -> openHostPage("doctor_agent_home")
    }
}

/**
 * contentType 1 is an expert video, 2 an article, 3 a course (its detail decides the page) and 4 a
 * live playback.
 */
private fun openRecommendArticle(article: HomeRecommendArticle, onIntent: (HomeIntent) -> Unit) {
    // Every tap is tracked, including a contentType outside 1 to 4, which then opens nothing.
    HomeTracker.trackKnowledgeClick()
    when (article.contentType) {
        1 -> openHostPage("knowledge_expert_detail", mapOf("id" to article.id, "isGlobalSearchJump" to "1"))
        2 -> navigateNativeH5Page("#/infoDetails", mapOf("id" to article.id))
        // Courses are not opened here: the view model receives the article and decides which page
        // to show.
        3 -> onIntent(HomeIntent.OpenCourseDetail(article))
        4 -> openHostPage(
            "knowledge_course_play",
            mapOf("topicId" to article.id, "name" to article.title, "coverUrl" to article.coverUrl),
        )
    }
}
