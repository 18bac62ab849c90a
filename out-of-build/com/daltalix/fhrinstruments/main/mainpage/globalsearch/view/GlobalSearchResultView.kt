/*
 * Renders the results screen of the global search in Jetpack Compose. GlobalSearchResultView reads
 * the tab list and the current tab from the view model supplied by LocalGlobalSearchViewModel,
 * draws a row of tabs, and drives a HorizontalPager whose pages are picked by each tab's
 * searchType. A tap goes to the view model first, and the pager follows through a LaunchedEffect
 * keyed on the current tab. Each page collects its own result flow and shows either a placeholder
 * or a list built from the item composables further down. The all-results page splits two mixed
 * result flows by type and asks the view model for more data as its list nears the end, while
 * cards are assembled from shared pieces whose corner shapes depend on each row's position in its
 * list.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.common.widget.clickNoEffects
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.LocalGlobalSearchViewModel
import com.daltalix.postpartum.home.page.EmptyXmlLayout
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.BaseGlobalSearchResultData
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultGrowTutorialData
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultPopularizationOfScienceData
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultServicePackageData
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultSugarControlData
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultToolData
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultUserKnowledgeData
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import coil3.compose.AsyncImage
import com.daltalix.fhrinstruments.main.utils.JumpUtils
import androidx.compose.foundation.border
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.text.HtmlCompat
import com.daltalix.common.R as CommonR
import androidx.compose.foundation.layout.Spacer
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.HttpUriUtils
import com.daltalix.common.web.WebActivity
import com.daltalix.fhrinstruments.main.mainpage.sugarcontrol.SugarControlSecondActivity
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.withStyle
import android.content.Context
import com.daltalix.fhrinstruments.shoppingmall.activity.ProductDetailsActivity
import androidx.compose.foundation.lazy.LazyListScope
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.GlobalSearchViewModel
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultDeviceReportData
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultKnowledgeData
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultSkillData

/*
 * Global search result view: a row of search tabs above a pager holding one result page per tab.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun GlobalSearchResultView() {
    // The view model comes from a composition local, so a provider must sit above this composable.
    // Every piece of tab and page state below is read from that one instance.
    val globalSearchViewModel = LocalGlobalSearchViewModel.current
    // Both flows are collected with collectAsStateWithLifecycle, which by default stops collecting
    // while the lifecycle is below STARTED and resumes with the latest value.
    val searchTabList by globalSearchViewModel.searchTabList.collectAsStateWithLifecycle()
    val curSearchTab by globalSearchViewModel.curGlobalSearchTab.collectAsStateWithLifecycle()
    // With no tabs nothing is drawn, and the pager is never created, so it never sees a page count
    // of zero.
    if (searchTabList.isEmpty())
        return

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each tab gets weight(1f), so the row is split evenly: with four tabs, each box takes a
        // quarter of the width and is 44dp tall.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The position index is kept because the selected-state checks below compare it with
            // the current tab's searchType.
            searchTabList.forEachIndexed { index, item ->
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(44.dp)
                        .clickNoEffects {
                            // A tap only reports the tab to the view model. The pager moves later,
                            // when curSearchTab changes and the LaunchedEffect below runs.
                            globalSearchViewModel.changeCurGlobalSearchTab(item)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // The marker is drawn when the current tab's searchType equals this tab's
                    // position. For example, a current tab with searchType 2 marks the third box.
                    // A null current tab marks none.
                    if(curSearchTab?.searchType == index) {
                        // The Box centres its children, so the 14dp top padding pushes this 40x8dp
                        // image below the middle, where it sits under the lower part of the title
                        // text.
                        Image(
                            painter = painterResource(R.mipmap.icon_global_search_result_tab_selected),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(top = 14.dp)
                                .width(40.dp)
                                .height(8.dp)
                        )
                    }
                    // The same selection test picks the title colour and size: selected titles use
                    // 0xFFFF406F at 16sp, and the rest use 0xFF666666 at 15sp.
                    Text(
                        text = item.title,
                        color = Color(if(curSearchTab?.searchType == index) 0xFFFF406F else 0xFF666666),
                        fontSize = if(curSearchTab?.searchType == index) 16.sp else 15.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
        // pageCount is a lambda, so the pager reads searchTabList.size each time it needs the
        // count and stays in step with the collected list.
        val pagerState = rememberPagerState(
            pageCount = {
                searchTabList.size
            }
        )
        // Keyed on curSearchTab, this effect runs again on every tab change. indexOf relies on
        // equals and returns -1 when the tab is not in the list, which the indices check filters
        // out before scrolling.
        LaunchedEffect(curSearchTab) {
            curSearchTab?.let {
                val index = searchTabList.indexOf(it)
                if(index in searchTabList.indices) {
                    // scrollToPage jumps straight to the page without animating through the pages
                    // in between.
                    pagerState.scrollToPage(index)
                }
            }
        }
        // userScrollEnabled is false, so swiping cannot change pages. The tab row, through the
        // view model, is the only way to switch.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.Top,
            userScrollEnabled = false
        ) { index ->
            when(searchTabList[index].searchType) {
                // Pages are chosen by the tab's searchType, not by its position. A searchType with
                // no branch here, such as 4, leaves its page empty.
                0 -> {
                    AllResultView()
                }
                1 -> {
                    // A null list goes to ToolsView, which draws nothing. Only a non-null empty
                    // list shows the placeholder, so a null list gives a blank page and an empty
                    // list gives the placeholder.
                    val toolResultDatas = globalSearchViewModel.toolResultDataList.collectAsStateWithLifecycle().value
                    if(toolResultDatas?.isEmpty() == true) {
                        EmptyXmlLayout("暂无数据")
                    }else {
                        ToolsView(toolResultDatas)
                    }
                }
                2 -> {
                    val popularizationOfScienceResultDatas = globalSearchViewModel.popularizationOfScienceResultDataList.collectAsStateWithLifecycle().value
                    val growTutorialResultDatas = globalSearchViewModel.growTutorialResultDataList.collectAsStateWithLifecycle().value
                    // The placeholder needs both lists to be non-null and empty. If either is null
                    // or has items, VideoView gets both lists, a null one as empty.
                    if(popularizationOfScienceResultDatas?.isEmpty() == true
                        && growTutorialResultDatas?.isEmpty() == true) {
                        EmptyXmlLayout("暂无数据")
                    }else {
                        VideoView(popularizationOfScienceResultDatas ?: emptyList(), growTutorialResultDatas ?: emptyList())
                    }
                }
                3 -> {
                    // Both knowledge lists are passed on as they are, nullable. KnowledgeView
                    // skips any section whose list is null or empty.
                    val sugarControlResultDatas = globalSearchViewModel.sugarControlResultDataList.collectAsStateWithLifecycle().value
                    val userKnowledgeResultDatas = globalSearchViewModel.userKnowledgeResultDataList.collectAsStateWithLifecycle().value
                    // The placeholder needs both lists to be non-null and empty. If either list is
                    // null, KnowledgeView is called instead.
                    if(sugarControlResultDatas?.isEmpty() == true
                        && userKnowledgeResultDatas?.isEmpty() == true) {
                        EmptyXmlLayout("暂无数据")
                    }else {
                        KnowledgeView(sugarControlResultDatas, userKnowledgeResultDatas)
                    }
                }
                5 -> {
                    // This follows the tools page: a non-null empty list shows the placeholder,
                    // and a null list reaches GoodsView, which returns without drawing.
                    val servicePackageResultDatas = globalSearchViewModel.servicePackageResultDataList.collectAsStateWithLifecycle().value
                    if(servicePackageResultDatas?.isEmpty() == true) {
                        EmptyXmlLayout("暂无数据")
                    }else {
                        GoodsView(servicePackageResultDatas)
                    }
                }
            }
        }
    }
}

@Composable
private fun AllResultView() {
    // Collects two result flows and splits them into typed lists for buildAllResultView. It also
    // loads more data when scrolling nears the end of the list.
    val model = LocalGlobalSearchViewModel.current
    val context = LocalContext.current
    // allResultDataList holds results of mixed types. From allResultDataList2 only sugar-control
    // and user-knowledge entries are read.
    val allResultDataList = model.allResultDataList.collectAsStateWithLifecycle()
    val allResultDataList2 = model.allResultDataList2.collectAsStateWithLifecycle()

    // These lists are plain ArrayLists built fresh on every recomposition from the current flow
    // values. They are not remembered, so they always match the latest emission.
    val toolList = ArrayList<BaseGlobalSearchResultData>()
    val popularizationList = ArrayList<BaseGlobalSearchResultData>()
    val growTutorialList = ArrayList<BaseGlobalSearchResultData>()
    val userKnowledgeList = ArrayList<BaseGlobalSearchResultData>()
    val sugarControlList = ArrayList<BaseGlobalSearchResultData>()
    val sugarControlList2 = ArrayList<BaseGlobalSearchResultData>()
    val userKnowledgeList2 = ArrayList<BaseGlobalSearchResultData>()
    val servicePackageList = ArrayList<BaseGlobalSearchResultData>()
    // run is skipped when the flow value is null, and elements of any type without a branch are
    // dropped. Within each type, the original order is kept.
    allResultDataList.value?.run {
        this.forEach { base ->
            when (base) {
                is GlobalSearchResultToolData -> {
                    toolList.add(base)
                }

                is GlobalSearchResultPopularizationOfScienceData -> {
                    popularizationList.add(base)
                }

                is GlobalSearchResultGrowTutorialData -> {
                    growTutorialList.add(base)
                }

                is GlobalSearchResultSugarControlData -> {
                    sugarControlList.add(base)
                }

                is GlobalSearchResultUserKnowledgeData -> {
                    userKnowledgeList.add(base)
                }

                is GlobalSearchResultServicePackageData -> {
                    servicePackageList.add(base)
                }
            }
        }
    }
    // Only sugar-control and user-knowledge entries from the second flow are kept, in separate
    // lists, so they can be placed apart from the ones in the first flow.
    allResultDataList2.value?.run {
        this.forEach { base ->
            when (base) {
                is GlobalSearchResultSugarControlData -> {
                    sugarControlList2.add(base)
                }

                is GlobalSearchResultUserKnowledgeData -> {
                    userKnowledgeList2.add(base)
                }
            }
        }
    }

    // The list state is remembered, so the scroll position survives recomposition. derivedStateOf
    // below reads its layoutInfo.
    val listState = rememberLazyListState()

    // True once the last visible item is within the final two items of the list
    val canPullUp = remember {
        // derivedStateOf re-reads layoutInfo as the list scrolls, but readers are only notified
        // when the resulting Boolean changes, not on every scroll frame.
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            val totalItemsNumber = layoutInfo.totalItemsCount
            val last = layoutInfo.visibleItemsInfo.lastOrNull()
            val first =
                layoutInfo.visibleItemsInfo.firstOrNull()
            // Before the first layout, or when the list has no items, there is nothing visible and
            // the result is false.
            if (last == null || first == null) {
                false
            } else {
                // With 10 items, this is true once the last visible index is 8 or 9. With a single
                // item it is true as soon as that item shows, because 0 >= -1.
                last.index >= (totalItemsNumber - 1) - 1
            }
        }
    }

    // Keyed on the Boolean, the effect fires when the value becomes true and not again while it
    // stays true. With 10 items, reaching index 8 triggers a load. Once the list grows to 20,
    // index 8 makes it false, and reaching index 18 triggers the next load.
    LaunchedEffect(canPullUp.value) {
        if (canPullUp.value) {
            // onPullLoadData is a function-typed property of the view model, invoked here with no
            // arguments.
            model.onPullLoadData.invoke()
        }
    }

    LazyColumn(
        state = listState,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp)
    ) {
        // buildAllResultView runs inside the LazyColumn content lambda, so its items are added to
        // this list. It gets the sugar-control list before the user-knowledge list, which is not
        // the order the lists were declared in, followed by the two lists from the second flow.
        buildAllResultView(
            toolList,
            popularizationList,
            growTutorialList,
            sugarControlList,
            userKnowledgeList,
            servicePackageList,
            sugarControlList2,
            userKnowledgeList2,
            model, context
        )
    }
}

@Composable
private fun ToolsView(list: List<GlobalSearchResultToolData>?) {
    // Returning early on null or empty leaves the page blank. The caller already shows the
    // placeholder for a non-null empty list.
    if (list.isNullOrEmpty()) return
    LazyColumn(modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp)) {
        // The index from itemsIndexed is unused, and every tool gets the same card.
        itemsIndexed(list) { _, item ->
            ToolsItemView(item)
        }
    }
}

@Composable
fun ToolsItemView(data: GlobalSearchResultToolData) {
    // Each tool card is a fixed 87dp-tall row. The shadow is drawn before the white rounded
    // background, and the padding comes after both, so the 25dp insets apply to the content and
    // not to the card.
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(87.dp)
            .shadow(
                elevation = 3.dp,
                shape = RoundedCornerShape(15.dp),
                ambientColor = Color(0xFF696969),
                spotColor = Color(0xFF696969)
            )
            .background(Color.White, RoundedCornerShape(15.dp))
            .padding(start = 25.dp, end = 25.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Coil loads imageUrl on its own. If the load fails, the tool icon resource is drawn
        // instead, cropped to 64dp.
        AsyncImage(
            model = data.imageUrl,
            contentDescription = "",
            modifier = Modifier.size(64.dp),
            error = painterResource(R.mipmap.icon_global_search_tool_sugar),
            contentScale = ContentScale.Crop
        )
        // The prefix is added before highlighting, so buildHighLightString sees the full label.
        // weight(1f) gives the title whatever space is left between the image and the 75dp button,
        // cut to one ellipsised line.
        Text(
            text = buildHighLightString("工具: ${data.name}", data.highlights),
            color = Color(0xFF333333),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            modifier = Modifier
                .weight(1f)
                .padding(start = 12.dp, end = 12.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // The click lambda is remembered with context and data as keys, so the same instance is
        // reused across recompositions until the item or context changes. It passes the tool's
        // pageUrl to JumpUtils.jump.
        val openAction = remember(context, data) { { JumpUtils.jump(context, data.pageUrl) } }
        Box(
            modifier = Modifier
                .width(75.dp)
                .height(25.dp)
                .clickNoEffects(openAction),
            contentAlignment = Alignment.Center
        ) {
            // matchParentSize makes the image take the 75x25dp box size without taking part in
            // measuring it. The label text is drawn on top.
            Image(
                painter = painterResource(R.mipmap.bg_global_search_tool_btn),
                contentDescription = "",
                contentScale = ContentScale.FillBounds,
                modifier = Modifier.matchParentSize()
            )
            Text(
                text = "去使用",
                fontSize = 13.sp,
                color = Color(0xFFFF4876),
                fontWeight = FontWeight.Medium
            )
        }
    }
}

@Composable
private fun VideoView(
    videoScienceList: List<GlobalSearchResultPopularizationOfScienceData>,
    videoGrowTutorialList: List<GlobalSearchResultGrowTutorialData>
) {
    // Context and view model are captured here so the item click lambdas can start detail screens
    // with the clicked element's id.
    val context = LocalContext.current
    val globalSearchViewModel = LocalGlobalSearchViewModel.current
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp)
    ) {
        //科普知识
        if (!videoScienceList.isNullOrEmpty()) {
            // Science videos are always listed before grow-tutorial videos. Each click sends the
            // element's id to the view model's matching start function.
            itemsIndexed(videoScienceList) { _, item ->
                VideoScienceItem(
                    element = item,
                    onItemClick = { element ->
                        globalSearchViewModel.startPopularizationOfScienceDetailsActivity(
                            context = context,
                            resourceId = element.id
                        )
                    }
                )
            }
        }
        //成长教导
        if (!videoGrowTutorialList.isNullOrEmpty()) {
            // The same pattern as above, using the view model's grow-tutorial start function for
            // these items.
            itemsIndexed(videoGrowTutorialList) { _, item ->
                VideoGrowTutorialItem(
                    element = item,
                    onItemClick = { element ->
                        globalSearchViewModel.startGrowTutorialDetailsActivity(
                            context = context,
                            resourceId = element.id
                        )
                    }
                )
            }
        }
    }
}

// The VideoItemView composable: a clickable video card with a constrained
// layout of the type banner with the title, the thumbnail, the play icon
// and the description.
@Composable
fun VideoItemView(
    typeName: String?,
    title: String?,
    desc: String?,
    thumbImageUrl: String,
    hightLights: List<String>,
    onClick: (() -> Unit)? = null,
) {
    // The card has a fixed height of 243dp: a 35dp title bar, a 160dp thumbnail, and a description
    // that fills the roughly 48dp left over. The background, border and clip all use the same 15dp
    // corner shape, and clicks call onClick only when it is non-null.
    ConstraintLayout(
        modifier = Modifier.fillMaxWidth().height(243.dp)
            .background(Color.White, shape = RoundedCornerShape(15.dp))
            .border(2.dp, Color(0xFFFDEAEB), RoundedCornerShape(15.dp))
            .clip(RoundedCornerShape(15.dp))
            .clickNoEffects {
                onClick?.invoke()
            }
    ) {
        // The four references tie the title bar, thumbnail, play icon and description into one
        // vertical stack, with the play icon overlaid.
        val (refTitle, refThumbImage, refPlay, refDesc) = createRefs()
        // The title bar is linked to the parent's start, top and end and spans the full width on a
        // pale background.
        Box(modifier = Modifier.fillMaxWidth()
            .background(Color(0xFFFFF5F3))
            .constrainAs(refTitle) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            }
        ){
            // A fixed 142x35dp banner holds the stretched banner image with the type name over it.
            // A null typeName shows as empty text.
            Box(modifier = Modifier.width(142.dp).height(35.dp)) {
                Image(
                    modifier = Modifier.matchParentSize(),
                    painter = painterResource(R.mipmap.icon_global_search_tool_video_top),
                    contentScale = ContentScale.FillBounds,
                    contentDescription = ""
                )
                Text(
                    modifier = Modifier.align(Alignment.CenterStart).padding(start = 20.dp),
                    text = typeName ?: "",
                    fontSize = 16.sp,
                    color = Color.White,
                    fontWeight = FontWeight.Medium
                )
            }

            // The title is aligned to the end of the bar. Because the padding comes before
            // fillMaxWidth(0.6f), its width is 60% of the bar minus the 14dp end padding. A null
            // title is highlighted as an empty string.
            Text(
                modifier = Modifier.align(Alignment.CenterEnd).padding(end = 14.dp).fillMaxWidth(0.6f),
                text = buildHighLightString(title ?: "", hightLights),
                fontSize = 13.sp,
                color = Color(0xFF333333),
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        // The thumbnail sits directly under the title bar. A failed load shows the common
        // empty_null image.
        AsyncImage(
            modifier = Modifier.fillMaxWidth().height(160.dp).constrainAs(refThumbImage) {
                start.linkTo(parent.start)
                top.linkTo(refTitle.bottom)
            },
            model = thumbImageUrl,
            contentScale = ContentScale.Crop,
            contentDescription = "",
            error = painterResource(CommonR.mipmap.empty_null)
        )

        // Linking both start and end to the thumbnail with equal 10dp margins centres the 43dp
        // play icon horizontally, 10dp below the thumbnail's top.
        Image(
            modifier = Modifier.size(43.dp)
                .constrainAs(refPlay) {
                    start.linkTo(refThumbImage.start, 10.dp)
                    end.linkTo(refThumbImage.end, 10.dp)
                    top.linkTo(refThumbImage.top, 10.dp)
                },
            painter = painterResource(R.mipmap.icon_global_search_tool_video_play),
            contentDescription = ""
        )

        // A non-null description that isRichText accepts is parsed as HTML in legacy mode and
        // appended to the builder, so no highlighting is applied in that case. Any other
        // description, including null as an empty string, goes through buildHighLightString.
        val annotatedStr = if (desc != null && isRichText(desc)) {
            buildAnnotatedString {
                append(HtmlCompat.fromHtml(desc, HtmlCompat.FROM_HTML_MODE_LEGACY))
            }
        } else {
            buildHighLightString(desc?:"", hightLights)
        }

        // Dimension.fillToConstraints lets the description fill the space between the thumbnail's
        // bottom and the card's bottom. The text is one line with an ellipsis.
        Text(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp)
                .constrainAs(refDesc) {
                    width = Dimension.matchParent
                    height = Dimension.fillToConstraints
                    top.linkTo(refThumbImage.bottom)
                    bottom.linkTo(parent.bottom)
                },
            text = annotatedStr,
            color = Color(0xFF666666),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

// Lazy list of sugar-control articles followed by knowledge articles
@Composable
private fun KnowledgeView(
    data1: List<GlobalSearchResultSugarControlData>?,
    data2: List<GlobalSearchResultUserKnowledgeData>?,
) {
    // The sugar-control section comes first and the user-knowledge section second. Each section is
    // only added when its list is non-null and non-empty.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp)
    ) {
        // All sugar-control rows go into a single lazy item inside one shadowed card, so they are
        // composed together and not one row per lazy item.
        if (!data1.isNullOrEmpty()) {

            item {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .shadow(
                            elevation = 3.dp,
                            shape = RoundedCornerShape(15.dp),
                            ambientColor = Color(0xFF696969),
                            spotColor = Color(0xFF696969)
                        )
                        .background(Color.White, RoundedCornerShape(15.dp)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Rows are styled by position. With three entries: index 0 gets the section
                    // header and 10dp, index 1 gets 10dp, and index 2 gets 12dp. Because 0 is
                    // checked first, a single entry takes the header branch, with isLastItem true
                    // so the header is rounded on all corners.
                    data1.forEachIndexed { index, sugarData ->
                        when (index) {
                            0 -> {
                                //第一条数据
                                ItemCommonTitleView(
                                    "控糖专场", "知识文章",
                                    data1.size == 1, false
                                ) {
                                    KnowledgeSugarItemView(sugarData)
                                    Spacer(modifier = Modifier.height(10.dp))
                                }
                            }
                            data1.lastIndex -> {
                                //最后一条数据
                                KnowledgeSugarItemView(sugarData)
                                Spacer(modifier = Modifier.height(12.dp))
                            }
                            else -> {
                                //中间数据
                                KnowledgeSugarItemView(sugarData)
                                Spacer(modifier = Modifier.height(10.dp))
                            }
                        }
                    }
                }
            }

            // A separate 20dp spacer item divides the sugar-control card from what follows.
            item {
                Spacer(modifier = Modifier.height(20.dp))
            }

        }
        if (!data2.isNullOrEmpty()) {
            // key is null, so the lazy list falls back to position-based keys for these items.
            itemsIndexed(
                items = data2,
                key = null,
            ) { index, listData ->
                if (data2.size == 1) {
                    //只有一条数据
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .shadow(
                                elevation = 3.dp,
                                shape = RoundedCornerShape(15.dp)
                            )
                            .background(Color.White, RoundedCornerShape(15.dp)),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        ItemCommonTitleView("知识文章", true) {
                            KnowledgeItemContentView(listData)
                        }
                    }
                } else {
                    // In the stitched card, the first item has rounded top corners and carries the
                    // header, middle items are square, and the last has rounded bottom corners.
                    // Because 0 is checked before lastIndex, the first item never takes the last
                    // branch.
                    when (index) {
                        0 -> {
                            //第一条数据
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .shadow(
                                        elevation = 3.dp,
                                        shape = RoundedCornerShape(
                                            topStart = 15.dp,
                                            topEnd = 15.dp,
                                            bottomEnd = 0.dp,
                                            bottomStart = 0.dp
                                        )
                                    )
                                    .background(
                                        Color.White,
                                        RoundedCornerShape(
                                            topStart = 15.dp,
                                            topEnd = 15.dp,
                                            bottomEnd = 0.dp,
                                            bottomStart = 0.dp
                                        )
                                    ),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                ItemCommonTitleView(title = "知识文章", bottomLinePadding = false) {
                                    //第一条数据
                                    KnowledgeItemContentView(listData)
                                }
                            }
                        }
                        data2.lastIndex -> {
                            //最后一条数据
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .shadow(
                                        elevation = 5.dp,
                                        shape = RoundedCornerShape(
                                            topStart = 0.dp,
                                            topEnd = 0.dp,
                                            bottomEnd = 15.dp,
                                            bottomStart = 15.dp
                                        )
                                    )
                                    .background(
                                        Color.White,
                                        RoundedCornerShape(
                                            topStart = 0.dp,
                                            topEnd = 0.dp,
                                            bottomEnd = 15.dp,
                                            bottomStart = 15.dp
                                        )
                                    ),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                KnowledgeItemContentView(listData)
                            }

                            // This spacer is inside the last item, after its card. Together with
                            // the trailing spacer item below, it leaves 40dp under a multi-entry
                            // section, while a single entry gets only 20dp.
                            Spacer(modifier = Modifier.height(20.dp))

                        }
                        else -> {
                            //中间数据
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .shadow(
                                        elevation = 5.dp,
                                        shape = RoundedCornerShape(0.dp)
                                    )
                                    .background(
                                        Color.White,
                                        RoundedCornerShape(0.dp)
                                    ),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                KnowledgeItemContentView(listData)
                            }
                        }
                    }
                }
            }

            item {
                Spacer(modifier = Modifier.height(20.dp))

            }
        }
    }
}

@Composable
private fun KnowledgeSugarItemView(data: GlobalSearchResultSugarControlData) {
    // The padding is applied before the border and background, so the 48dp pink box is inset 17dp
    // from each side of the card.
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .padding(horizontal = 17.dp)
            .fillMaxWidth()
            .height(48.dp)
            .border(1.dp, Color(0xFFFFC2D3), RoundedCornerShape(10.dp))
            .background(Color(0xFFFFFBFB), RoundedCornerShape(10.dp))
            .clickNoEffects {
                // Top-level items open the second-level list, others open the web content page
                if (data.parentId == "0") {
                    // Null id or imgUrl values are passed as empty strings, and the second
                    // argument is always empty.
                    SugarControlSecondActivity.start(context, data.id ?: "", "", data.imgUrl ?: "")
                } else {
                    // The route is built with Constant.getFullPath from a fragment path carrying
                    // the item id. The app's netHost is added as the url query parameter before
                    // the resulting urlString is opened with WebActivity.startShare.
                    val url =HttpUriUtils.parse(Constant.getFullPath("#/sugarControlContent?id=${data.id}")).apply {
                        putQuery("url", BaseApplication.instance.netHost)
                    }.urlString
                    WebActivity.startShare(context, url)
                }
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The name, or an empty string when it is null, is highlighted with the receiver form of
        // buildHighLightString. weight(1f) gives it the row's free width ahead of the arrow image.
        Text(
            text = (data.name ?: "").buildHighLightString(data.highlights),
            modifier = Modifier
                .padding(start = 25.dp)
                .weight(1f),
            color = Color(0xFF333333),
            fontSize = 14.sp
        )
        // A fixed 63x35dp arrow image is stretched with FillBounds and sits 20dp from the row's
        // end.
        Image(
            modifier = Modifier
                .padding(end = 20.dp)
                .width(63.dp)
                .height(35.dp),
            painter = painterResource(R.mipmap.icon_global_search_knowledge_go),
            contentScale = ContentScale.FillBounds,
            contentDescription = ""
        )
    }
}

// Composables that draw one knowledge-community item and the goods list of a global search result.
@Composable
fun KnowledgeCommunityItemView(data: GlobalSearchResultUserKnowledgeData) {
    val context = LocalContext.current

    // The padding comes before clickNoEffects, so the clickable area is the content inside the
    // 11dp and 20dp insets. A click passes the details route and the item id to JumpUtils.jump.
    val mainRefModifier = Modifier
        .padding(vertical = 11.dp, horizontal = 20.dp)
        .fillMaxWidth()
        .clickNoEffects {
            // 跳转到详情页
            JumpUtils.jump(context, Constant.getFullPath("#/infoDetails"), data.id)
        }

    ConstraintLayout(mainRefModifier) {

        val (imageRef, nameRef, tagsRef) = createRefs()

        // The constrainAs block is empty, so the 92x82dp image sits at the layout's top-start
        // corner. The other two views are positioned relative to it.
        val imageRefModifier = Modifier
            .width(92.dp)
            .height(82.dp)
            .clip(RoundedCornerShape(8.dp))
            .constrainAs(imageRef) {

            }
        AsyncImage(
            model = data.imageUrl,
            contentDescription = "",
            modifier = imageRefModifier,
            error = painterResource(R.mipmap.ic_webp_default_icon),
            contentScale = ContentScale.Crop
        )


        // The name sits 10dp to the right of the image and 10dp below the image's top.
        val nameRefModifier = Modifier
            .constrainAs(nameRef) {
                start.linkTo(imageRef.end, margin = 10.dp)
                top.linkTo(imageRef.top, margin = 10.dp)
            }
        Text(
            text = buildHighLightString(data.name ?: "", data.highlights),
            modifier = nameRefModifier,
            color = Color(0xFF333333),
            fontWeight = FontWeight.Medium,
            fontSize = 14.sp,
        )

        // The tags start below the name, and their bottom is also linked to the image's bottom.
        // With both vertical links set, the tags are centred in the space between the two anchors.
        val tagsRefModifier = Modifier
            .constrainAs(tagsRef) {
                start.linkTo(imageRef.end, margin = 10.dp)
                top.linkTo(nameRef.bottom, margin = 10.dp)
                bottom.linkTo(imageRef.bottom, margin = 0.dp)
            }
        // FlowRow wraps the tags onto new lines when they run out of width. The four category
        // lists are drawn in a fixed order, and any null list is skipped.
        FlowRow(
            modifier = tagsRefModifier
        ) {

            // Product and "more" categories share the same colour pair, while disease and body
            // categories each have their own.
            data.productCategory?.forEach {
                Tag(
                    text = it,
                    tagBgColor = Color.colorF2F0FAFF,
                    textColor = Color.color222732FF
                )
            }

            data.diseaseCategory?.forEach {
                Tag(
                    text = it,
                    tagBgColor = Color.colorE7F7EBFF,
                    textColor = Color.color00CB68FF
                )
            }

            data.bodyCategory?.forEach {
                Tag(
                    text = it,
                    tagBgColor = Color.colorFFF2EDFF,
                    textColor = Color.colorFF7B00FF
                )
            }

            data.moreCategory?.forEach {
                Tag(
                    text = it,
                    tagBgColor = Color.colorF2F0FAFF,
                    textColor = Color.color222732FF
                )
            }

        }


    }

}


@Composable
private fun GoodsView(list: List<GlobalSearchResultServicePackageData>?) {
    // Nothing is drawn for a null or empty list. The caller shows the placeholder only when the
    // list is non-null and empty.
    if (list.isNullOrEmpty()) {
        return
    }

    // padding(14.dp) insets the whole list on every side, and the final 50dp spacer item leaves
    // room below the last card.
    LazyColumn(modifier = Modifier.fillMaxWidth().padding(14.dp)) {

        itemsIndexed(list) { _, item ->
            GoodsItemView(item)
        }

        item {
            Spacer(modifier = Modifier.size(50.dp))
        }
    }
}

// Service package card: image with optional "recommended" badge, highlighted name and starting price.
@Composable
fun GoodsItemView(data: GlobalSearchResultServicePackageData) {
    val context = LocalContext.current
    // A click hands the package id to Router under the key spId and loads the service-package
    // detail path.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 20.dp, vertical = 14.dp)
            .clickNoEffects {
                Router.with(context)
                    .putString("spId", data.id)
                    .loadUri(APaths.PATH_SERVICE_PACKAGE_DETAIL_PAGE)
            }
    ) {
        //RefrencedIds@ 商品图片、商品标签、商品描述、商品报价
        val (RefrencedImage, RefrencedTag, RefrencedDescription, RefrencedPrice) = createRefs()
        // The image is anchored to the top-end of the card and stretched to 92x85dp with
        // FillBounds, inside a clip with 8dp rounded corners.
        AsyncImage(
            modifier = Modifier
                .width(92.dp)
                .height(85.dp)
                .clip(RoundedCornerShape(8.dp))
                .constrainAs(RefrencedImage) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                },
            model = data.imageUrl,
            contentScale = ContentScale.FillBounds,
            error = painterResource(R.mipmap.ic_webp_default_icon),
            contentDescription = ""
        )
        // The badge appears only when recommend is exactly the string "1". Any other value,
        // including null, hides it.
        if (data.recommend == "1") {
            // The badge is pinned to the image's top-start corner and overlays it. Its 8dp
            // top-start radius matches the image's 8dp clip.
            Box(
                modifier = Modifier
                    .height(15.dp)
                    .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 4.dp, bottomStart = 4.dp, bottomEnd = 4.dp))
                    .background(Color(0xFFFF5F87))
                    .padding(horizontal = 8.dp)
                    .constrainAs(RefrencedTag) {
                        top.linkTo(RefrencedImage.top)
                        start.linkTo(RefrencedImage.start)
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "推荐",
                    color = Color.White,
                    fontSize = 9.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
        // fillToConstraints stretches the name from the card's start to 16dp before the image, so
        // long names wrap in that space and never run under the picture.
        Text(
            modifier = Modifier.constrainAs(RefrencedDescription) {
                top.linkTo(RefrencedImage.top)
                start.linkTo(parent.start)
                end.linkTo(RefrencedImage.start, margin = 16.dp)
                width = Dimension.fillToConstraints
            },
            text = buildHighLightString(data.name ?: "", data.highlights),
            color = Color(0xFF333333),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
        // The price is aligned with the image's bottom and the name's start, so it lines up with
        // the lower edge of the picture.
        Text(
            modifier = Modifier.constrainAs(RefrencedPrice) {
                bottom.linkTo(RefrencedImage.bottom)
                start.linkTo(RefrencedDescription.start)
            },
            text = buildAnnotatedString {
                withStyle(
                    SpanStyle(
                        color = Color(0xFFFF6193),
                        fontWeight = FontWeight.Medium,
                        fontSize = 16.sp
                    )
                ) {
                    // A null price is shown as ￥0.0. The suffix that follows uses a smaller grey
                    // style.
                    append("￥${data.price ?: 0.0}")
                }
                withStyle(
                    SpanStyle(
                        color = Color(0xFF999999),
                        fontWeight = FontWeight.Medium,
                        fontSize = 11.sp
                    )
                ) {
                    append("起")
                }
            }
        )
    }
}

/**
 * Starts ProductDetailsActivity with the package id and its categoryServiceId.
 */
private fun goodsItemViewLambda00(context: Context, data: GlobalSearchResultServicePackageData) {
    ProductDetailsActivity.start(context, data.id, data.categoryServiceId)
}

/**
 * Draws a card header, with a title, an underline sized to it and an optional subtitle, and then
 * the caller's content in the same column. isLastItem decides whether the bottom corners are
 * rounded, and showShadow turns the shadow off for use inside a card that already draws one.
 */
@Composable
fun ItemCommonTitleView(
    title1: String,
    title2: String,
    isLastItem: Boolean = false,
    showShadow: Boolean = true,
    content: @Composable (() -> Unit)? = null
) {
    // RoundedCornerShape takes topStart, topEnd, bottomEnd and bottomStart in that order. The top
    // corners are always 15dp and the bottom ones are 15dp only when isLastItem is true. The
    // shadow and the background use the same shape, so their outlines match.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = if (showShadow) 3.dp else 0.dp,
                shape = RoundedCornerShape(
                    15.dp,
                    15.dp,
                    if (isLastItem) 15.dp else 0.dp,
                    if (isLastItem) 15.dp else 0.dp
                ),
                spotColor = Color(0xFF696969),
                ambientColor = Color(0xFF696969)
            )
            .background(
                color = Color.White,
                shape = RoundedCornerShape(
                    15.dp,
                    15.dp,
                    if (isLastItem) 15.dp else 0.dp,
                    if (isLastItem) 15.dp else 0.dp
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only start, top and bottom padding are set, so the header text may reach the card's end
        // edge.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 20.dp, bottom = 12.dp)
        ) {
            val (itemViewTitle, itemViewImage, itemViewSubtitle) = createRefs()
            // Underline image drawn behind the bottom of the title
            Image(
                painter = painterResource(id = R.mipmap.bg_global_search_tool_btn),
                contentDescription = "",
                modifier = Modifier
                    .height(8.dp)
                    .constrainAs(itemViewImage) {
                        // Linking to both ends of the title with fillToConstraints makes the
                        // underline exactly as wide as the title text. A longer title gives a
                        // longer underline.
                        start.linkTo(itemViewTitle.start)
                        end.linkTo(itemViewTitle.end)
                        bottom.linkTo(itemViewTitle.bottom)
                        width = Dimension.fillToConstraints
                    },
                contentScale = ContentScale.FillBounds
            )
            Text(
                modifier = Modifier
                    .constrainAs(itemViewTitle) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    },
                text = title1,
                color = Color(0xFF333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
            // A blank title2, such as an empty string or spaces, leaves out the whole subtitle,
            // dash included.
            if (title2.isNotBlank()) {
                Text(
                    modifier = Modifier
                        .constrainAs(itemViewSubtitle) {
                            // Baseline alignment keeps the 16sp dash and the 14sp subtitle on the
                            // title's text line, even though they are different sizes.
                            start.linkTo(itemViewTitle.end)
                            baseline.linkTo(itemViewTitle.baseline)
                        },
                    text = buildAnnotatedString {
                        withStyle(style = SpanStyle(color = Color(0xFF333333), fontSize = 16.sp)) {
                            append("-")
                        }
                        withStyle(style = SpanStyle(color = Color(0xFF666666), fontSize = 14.sp)) {
                            append(title2)
                        }
                    },
                    fontWeight = FontWeight.Medium
                )
            }
        }
        // With content null, only the header is drawn. Otherwise the content is placed below it
        // inside the same rounded column.
        content?.invoke()
    }
}

// Middle block of a result card: full width, shadowed, white background.
@Composable
fun ItemCommonCenterView(content: @Composable () -> Unit) {
    // No shape is passed, so both the shadow and the background are plain rectangles. That lets
    // this block sit flush between a header piece and a bottom piece.
    Column(
        Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 3.dp,
                spotColor = Color(0xFF696969),
                ambientColor = Color(0xFF696969)
            )
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        content()
    }
}

// Bottom block of a result card: rounded bottom corners and a trailing spacer.
@Composable
fun ItemCommonBottomView(content: @Composable () -> Unit) {
    // The same bottom-rounded shape is used for the shadow and the background. The 15dp spacer
    // after the content stays inside the rounded area.
    Column(
        Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 3.dp,
                shape = RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomEnd = 15.dp,
                    bottomStart = 15.dp
                ),
                spotColor = Color(0xFF696969),
                ambientColor = Color(0xFF696969)
            )
            .background(
                Color.White, shape = RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomEnd = 15.dp,
                    bottomStart = 15.dp
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        content()
        Spacer(modifier = Modifier.height(15.dp))
    }
}

// Fills the all-results list with one block per non-empty result group;
// sugar-control results are shown together in one card.
private fun allResultViewLazyContent(
    deviceReport: List<GlobalSearchResultDeviceReportData>,
    skillResults: List<GlobalSearchResultSkillData>,
    collectSkillList: List<GlobalSearchResultSkillData>,
    sugarResults: List<GlobalSearchResultSugarControlData>,
    knowledgeResults: List<GlobalSearchResultKnowledgeData>,
    collectKnowledgeList: List<GlobalSearchResultKnowledgeData>,
    collectedSugarResults: List<GlobalSearchResultSugarControlData>,
    collectedReportList: List<GlobalSearchResultDeviceReportData>,
    model: GlobalSearchViewModel,
    context: Context,
    scope: LazyListScope
) {
    // Sections are added in a fixed order: device reports, skills, collected skills, sugar
    // control, knowledge, collected knowledge, collected sugar control, then collected reports.
    // Any section whose list is empty adds no items. Because the scope is passed in, the function
    // must be called from a LazyListScope content lambda.
    if (deviceReport.isNotEmpty()) {
        // Report and skill items pass the element itself plus its index. The knowledge and
        // collected-report sections below pass the whole list and the index instead.
        scope.itemsIndexed(deviceReport) { index, item ->
            AllResultViewItemContent(reportData = item, index = index)
        }
    }
    if (skillResults.isNotEmpty()) {
        scope.itemsIndexed(skillResults) { index, item ->
            AllResultViewItemContent(skillData = item, model = model, context = context, index = index)
        }
    }
    if (collectSkillList.isNotEmpty()) {
        scope.itemsIndexed(collectSkillList) { index, item ->
            AllResultViewItemContent(skillData = item, model = model, context = context, index = index)
        }
    }
    if (sugarResults.isNotEmpty()) {
        // The sugar-control card is laid out the same way as in KnowledgeView: the header on index
        // 0, a 12dp spacer after the last row and 10dp after the others. A single entry takes the
        // header branch with fully rounded corners.
        scope.item {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .shadow(
                        elevation = 3.dp,
                        shape = RoundedCornerShape(15.dp),
                        ambientColor = Color(0xFF696969),
                        spotColor = Color(0xFF696969)
                    )
                    .background(Color.White, RoundedCornerShape(15.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                sugarResults.forEachIndexed { index, item ->
                    if (index == 0) {
                        ItemCommonTitleView("控糖专场", "知识文章", sugarResults.size == 1, false) {
                            KnowledgeSugarItemView(item)
                            Spacer(Modifier.height(10.dp))
                        }
                    } else if (index == sugarResults.lastIndex) {
                        KnowledgeSugarItemView(item)
                        Spacer(Modifier.height(12.dp))
                    } else {
                        KnowledgeSugarItemView(item)
                        Spacer(Modifier.height(10.dp))
                    }
                }
            }
        }
        // Each sugar-control, knowledge and collected-report section is followed by its own
        // KnowledgeSectionRightButton item.
        scope.item { KnowledgeSectionRightButton() }
    }
    if (knowledgeResults.isNotEmpty()) {
        // The item argument is ignored. AllResultViewItemContent gets the full list and the index,
        // so it can style each row by position, as the stitched cards in KnowledgeView do.
        scope.itemsIndexed(knowledgeResults) { index, _ ->
            AllResultViewItemContent(knowledgeResults = knowledgeResults, index = index)
        }
        scope.item {
            KnowledgeSectionRightButton()
        }
    }
    if (collectKnowledgeList.isNotEmpty()) {
        scope.itemsIndexed(collectKnowledgeList) { index, _ ->
            AllResultViewItemContent(knowledgeResults = collectKnowledgeList, index = index)
        }
        scope.item {
            KnowledgeSectionRightButton()
        }
    }
    // Collected sugar-control results get a card of their own, built the same way as the first
    // sugar-control card and placed after the collected knowledge section.
    if (collectedSugarResults.isNotEmpty()) {
        scope.item {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .shadow(
                        elevation = 3.dp,
                        shape = RoundedCornerShape(15.dp),
                        ambientColor = Color(0xFF696969),
                        spotColor = Color(0xFF696969)
                    )
                    .background(Color.White, RoundedCornerShape(15.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                collectedSugarResults.forEachIndexed { index, item ->
                    if (index == 0) {
                        ItemCommonTitleView("控糖专场", "知识文章", collectedSugarResults.size == 1, false) {
                            KnowledgeSugarItemView(item)
                            Spacer(Modifier.height(10.dp))
                        }
                    } else if (index == collectedSugarResults.lastIndex) {
                        KnowledgeSugarItemView(item)
                        Spacer(Modifier.height(12.dp))
                    } else {
                        KnowledgeSugarItemView(item)
                        Spacer(Modifier.height(10.dp))
                    }
                }
            }
        }
        scope.item { KnowledgeSectionRightButton() }
    }
    if (collectedReportList.isNotEmpty()) {
        // Collected reports are also passed as list plus index, which differs from the
        // device-report section at the top, where each element is passed on its own.
        scope.itemsIndexed(collectedReportList) { index, _ ->
            AllResultViewItemContent(reportResults = collectedReportList, index = index)
        }
        scope.item {
            KnowledgeSectionRightButton()
        }
    }
}
