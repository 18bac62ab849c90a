/*
 * Renders the exercise course detail page. The screen collects the view model's UI state and side
 * effects, turns user taps into ExerciseCourseDetailIntent values, and hands a stateless widget
 * the state plus callbacks. The widget shows a spinner, or an error with retry, or else the cover,
 * a summary, a tab row built from the state, the selected tab's body and, when courseType is 2, a
 * bottom button. A self-check bottom sheet reads remembered state holders that both the
 * side-effect collector and the sheet's own callbacks receive. A share dialog appears while
 * isShowShare is set.
 */
package com.daltalix.kmp.mod_course.ui.exercise_course_detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.daltalix.kmp.mod_course.ui.course_comment.CommentScreen
import com.daltalix.kmp.mod_course.ui.course_comment.CourseCommentViewModel
import com.daltalix.kmp.mod_course.ui.course_detail.CourseLessonUi
import com.daltalix.kmp.mod_course.ui.course_detail.CourseTabType
import com.daltalix.kmp.mod_course.ui.course_share.CourseShareDialog
import com.daltalix.kmp.mod_course.ui.course_share.CourseShareInfo
import com.daltalix.kmp.mod_course.ui.exercise_course_detail.wiget.ExerciseSelfCheckSheet
import com.daltalix.kmp.overseas.calculateBottomPadding
import com.daltalix.kmp.overseas.isGestureNavigation
import com.daltalix.kmp.overseas.ui.page.widget.CommonCommitButton
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.ui.page.widget.dismissKeyboardOnTapOutside
import com.daltalix.kmp.overseas.webview.api.WebviewStrContainerProvider
import com.dorvavo.core.resources.Res
import com.dorvavo.core.resources.common_default_icon
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.koinInject
import route.LocalNavController

@Composable
fun ExerciseCourseDetailScreen(viewModel: ExerciseCourseDetailViewModule) {
    val navController = LocalNavController.current
    val uiState by viewModel.uiState.collectAsState()

    // 自查弹窗状态
    val isShowSelfCheck = remember { mutableStateOf(false) }
    // chooseNone and chooseTopPath are kept mutually exclusive by the sheet callbacks below:
    // picking any item clears chooseNone, and switching chooseNone on empties the list.
    val chooseNone = remember { mutableStateOf(false) }
    // Topic the self-check is saved against; it is null until something outside the sheet sets it,
    // and while it is null the save callback sends nothing.
    val selectedTrainingTopicId = remember { mutableStateOf<String?>(null) }
    // Indices picked in the sheet, held in a snapshot list so adding or removing an index
    // recomposes the sheet.
    val chooseTopPath = remember { mutableStateListOf<Int>() }

    // Keyed on Unit, so collection starts once when the screen enters composition and is cancelled
    // when it leaves. The collector receives the same state holders the sheet reads, so any
    // changes it makes show up in the sheet.
    LaunchedEffect(Unit) {
        viewModel.sideEffect.collect(SideEffectCollector(chooseTopPath, navController, isShowSelfCheck, chooseNone, selectedTrainingTopicId))
    }

    // Maps each UI callback one-to-one onto an intent, so the widget never calls the view model
    // directly.
    val action = object : ExerciseCourseDetailAction {
        override fun onSelectTab(tab: CourseTabType) = viewModel.onIntent(ExerciseCourseDetailIntent.SelectTab(tab))
        override fun onSelectLesson(index: Int) = viewModel.onIntent(ExerciseCourseDetailIntent.SelectLesson(index))
        override fun onPrevLesson() = viewModel.onIntent(ExerciseCourseDetailIntent.PrevLesson)
        override fun onNextLesson() = viewModel.onIntent(ExerciseCourseDetailIntent.NextLesson)
        override fun onRetry() = viewModel.onIntent(ExerciseCourseDetailIntent.Retry)
    }

    // The sheet and the share dialog are composed after the widget, so they draw above it.
    ExerciseCourseDetailWidget(
        state = uiState,
        commentViewModel = viewModel.commentViewModel,
        action = action,
        onHomeworkClick = { viewModel.onIntent(ExerciseCourseDetailIntent.HomeworkClick(it)) },
        onTrainingClick = { viewModel.onIntent(ExerciseCourseDetailIntent.TrainingClick(it)) },
    )

    // Closing only hides the sheet and leaves earlier picks in place. On save, selfCheckFlag is 1
    // when "none" is chosen and 0 otherwise, and nothing is sent while no topic id is set.
    ExerciseSelfCheckSheet(
        show = isShowSelfCheck.value,
        chooseTopPath = chooseTopPath,
        chooseNone = chooseNone.value,
        onCloseClick = { isShowSelfCheck.value = false },
        onTopClick = { chooseIndex ->
            if (chooseTopPath.contains(chooseIndex)) {
                // Tapping an already chosen index deselects it, so [0, 2] tapped with 2 becomes
                // [0].
                chooseTopPath.remove(chooseIndex)
            } else {
                chooseTopPath.add(chooseIndex)
            }
            chooseNone.value = false
        },
        onNoneClick = {
            chooseNone.value = !chooseNone.value
            if (chooseNone.value) {
                // Turning "none" on wipes all earlier picks; turning it off leaves the list empty.
                chooseTopPath.clear()
            }
        },
        onSave = {
            val topicId = selectedTrainingTopicId.value ?: return@ExerciseSelfCheckSheet
            viewModel.onIntent(
                ExerciseCourseDetailIntent.SaveSelfCheck(
                    selfCheckFlag = if (chooseNone.value) 1 else 0,
                    topicId = topicId,
                )
            )
        }
    )

    // Visibility comes only from uiState, so closing the dialog goes through onSelectShare(false)
    // and a state update rather than through local state.
    if (uiState.isShowShare) {
        val shareInfo = CourseShareInfo(
            topicId = uiState.topicId,
            topicName = uiState.topicName,
            title = uiState.title,
            descriptionHtml = uiState.descriptionHtml,
            topicImageUrl = uiState.topicImageUrl,
            lessons = uiState.lessons,
            currentLesson = uiState.currentLesson,
            courseType = uiState.courseType
        )
        CourseShareDialog(shareInfo = shareInfo, onDismiss = { viewModel.onSelectShare(showShare = false) })
    }
}

/**
 * Renders ExerciseCourseDetailUiState without holding state of its own; the defaults let it run
 * with only a state, every callback doing nothing and the comment tab showing its placeholder.
 */
@Composable
fun ExerciseCourseDetailWidget(
    state: ExerciseCourseDetailUiState,
    commentViewModel: CourseCommentViewModel? = null,
    action: ExerciseCourseDetailAction = EmptyExerciseCourseDetailAction,
    onHomeworkClick: (CourseLessonUi) -> Unit = {},
    onTrainingClick: (String) -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .dismissKeyboardOnTapOutside()
            .background(Color(0xFFF7F7F7))
    ) {
        // Loading takes precedence over errors: while isLoading is true the error is never shown,
        // and return@Column skips the rest of the page.
        if (state.isLoading) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            return@Column
        }

        // A null or blank message counts as no error, so whitespace-only text falls through to the
        // normal page.
        if (!state.errorMessage.isNullOrBlank()) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(text = state.errorMessage, color = Color(0xFF666666))
                    Spacer(modifier = Modifier.height(10.dp))
                    Text(
                        text = "重试",
                        modifier = Modifier.clickable { action.onRetry() },
                        color = Color(0xFF2E7DFF)
                    )
                }
            }
            return@Column
        }

        // 封面：
        // - 封面 URL 使用 currentLesson.coverUrl
        // - 训练课点击封面 -> 跳转训练（topicId）
        val coverUrl = state.currentLesson?.coverUrl.orEmpty()
        // Cover taps are enabled only when courseType is 2, and they then open training for the
        // course's topicId, not for the current lesson.
        PlayerCover(
            coverUrl = coverUrl,
            title = state.currentLesson?.name.orEmpty(),
            enableClick = state.courseType == 2,
            onClick = { onTrainingClick(state.topicId) },
            onPrev = action::onPrevLesson,
            onNext = action::onNextLesson,
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            Text(text = state.topicName, color = Color(0xFF222222), style = MaterialTheme.typography.titleMedium)
            Spacer(modifier = Modifier.height(4.dp))
            // Duration comes from the first lesson only: its string is parsed and integer-divided
            // by 60, so "1830" gives 30, while a missing or unparsable value gives 0.
            val duration = state.lessons.firstOrNull()?.duration?.toLongOrNull()?.let { it / 60 } ?: 0L
            // With no lessons the duration part is dropped, leaving only the learner count.
            val desc = if (state.lessons.isNotEmpty()) "${duration}分钟 | ${state.studentsNumber}人学习" else "${state.studentsNumber}人学习"
            Text(text = desc, color = Color(0xFF888888), style = MaterialTheme.typography.bodySmall)
        }

        // The tab list is rebuilt on every composition from state, so tabs appear or vanish as
        // fields change.
        val mTabs = buildTabs(state)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(horizontal = 12.dp)
        ) {
            // Each tab takes an equal share of the row width. Selection is matched against
            // state.selectedTab, so if that tab is absent from the list, none is highlighted.
            mTabs.forEach { tab ->
                val selected = state.selectedTab == tab
                // Each tab gets its own remembered interaction source, and indication null means
                // taps show no ripple.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(vertical = 10.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { action.onSelectTab(tab) }
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = tab.title,
                        color = if (selected) Color(0xFF222222) else Color(0xFF888888),
                        fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                    )
                    Spacer(modifier = Modifier.height(6.dp))
                    // Every tab has a fixed-size underline that is transparent when unselected, so
                    // the layout does not shift when the selection changes.
                    Box(
                        modifier = Modifier
                            .height(2.dp)
                            .width(20.dp)
                            .background(if (selected) Color(0xFFFF406F) else Color.Transparent)
                    )
                }
            }
        }
        HorizontalDivider(color = Color(0xFFEEEEEE))

        // weight(1f) gives the tab body all the height left after the header, which keeps the
        // bottom button at the foot of the column.
        Box(modifier = Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // The body follows selectedTab even when buildTabs has left that tab out of the row.
            when (state.selectedTab) {
                CourseTabType.INTRODUCTION -> HtmlBlock(text = state.descriptionHtml)
                CourseTabType.CONTENTS -> LessonList(
                    lessons = state.lessons,
                    selectedIndex = state.selectedLessonIndex,
                    onSelect = action::onSelectLesson,
                )
                CourseTabType.HOMEWORK -> HomeworkList(lessons = state.lessons, onHomeworkClick = onHomeworkClick)
                CourseTabType.FAQ -> HtmlBlock(text = state.faqHtml)
                CourseTabType.COMMENT -> {
                    // The comment view model is optional; while it is null, a loading placeholder
                    // stands in for the list.
                    if (commentViewModel == null) {
                        EmptyText(text = "留言加载中...")
                    } else {
                        // Item clicks in the comment list are ignored here.
                        CommentScreen(viewModel = commentViewModel, onItemClick = { _, _ -> })
                    }
                }
            }
        }

        // This uses the same courseType check as the cover, so both entry points call
        // onTrainingClick with topicId.
        if (state.courseType == 2) {
            BottomButton(state.view) {
                onTrainingClick(state.topicId)
            }
        }
    }
}

/**
 * A fixed 220dp black box with a cropped async image. A blank URL becomes a null model instead of
 * a request for an empty string, and a failed load shows the common default icon.
 */
@Composable
private fun PlayerCover(
    coverUrl: String,
    title: String,
    enableClick: Boolean = false,
    onClick: () -> Unit = {},
    onPrev: () -> Unit,
    onNext: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(220.dp)
            .background(Color.Black)
            .clickable(enabled = enableClick, onClick = onClick),
        contentAlignment = Alignment.TopStart,
    ) {
        // 封面使用网络图，加载失败时显示默认图
        val imageModel = coverUrl.takeIf { it.isNotBlank() }

        AsyncImage(
            model = imageModel,
            contentDescription = title,
            modifier = Modifier.fillMaxSize(),
            error = painterResource(Res.drawable.common_default_icon),
            contentScale = ContentScale.Crop,
        )
    }
}

/**
 * The label and availability follow view: true gives "去训练" with an available button, false gives
 * "会员专享" with isAvailable false.
 */
@Composable
fun BottomButton(view: Boolean, onClick: () -> Unit) {
    val isGestureNavigation = isGestureNavigation()
    val calculateBottomPadding = calculateBottomPadding
    // Extra bottom padding applies only under gesture navigation; otherwise the box ends at 0dp.
    val bottomPadding = if (!isGestureNavigation) 0.dp else calculateBottomPadding
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(top = 12.dp, bottom = bottomPadding),
        contentAlignment = Alignment.Center
    ) {
        CommonCommitButton(
            text = if (view) "去训练" else "会员专享",
            modifier = Modifier
                .width(261.dp)
                .height(44.dp)
                .clip(RoundedCornerShape(22.dp))
                .clickNoEffects { onClick() },
            isAvailable = view,
            onClick = { onClick() },
        )
    }

}

@Composable
private fun LessonList(
    lessons: List<CourseLessonUi>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
) {
    // Each row gets the whole list, the selected index and its own index from
    // LessonListItemContent, so the row itself decides its highlight from selectedIndex.
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        itemsIndexed(lessons) { index, lesson ->
            LessonListItemContent(lessons, selectedIndex, onSelect, index)
        }
    }
}

@Composable
private fun HomeworkList(lessons: List<CourseLessonUi>, onHomeworkClick: (CourseLessonUi) -> Unit) {
    // Only lessons with non-blank homework are listed, and item indices refer to this filtered
    // list, not to state.lessons.
    val homeworkLessons = lessons.filter { it.homework.isNotBlank() }
    if (homeworkLessons.isEmpty()) {
        EmptyText("暂无作业")
        return
    }
    LazyColumn(modifier = Modifier.fillMaxSize().padding(12.dp)) {
        // HomeworkItemContent returns a lambda, which is invoked here with the lazy item scope and
        // the index.
        itemsIndexed(homeworkLessons) { index, lesson ->
            HomeworkItemContent(homeworkLessons, onHomeworkClick)(this, index)
        }
    }
}

@Composable
private fun HtmlBlock(text: String) {
    // Blank HTML shows the placeholder without resolving the WebView provider.
    if (text.isBlank()) {
        EmptyText("暂无内容")
        return
    }
    // The HTML renderer is resolved from Koin during composition.
    val webviewStrContainerProvider = koinInject<WebviewStrContainerProvider>()
    webviewStrContainerProvider.WebviewContainer(text)
}

@Composable
private fun EmptyText(text: String) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(text = text, color = Color(0xFF888888))
    }
}

/**
 * Tab order is fixed by the order of the adds. For courseType 2 only introduction and comments can
 * appear, so a blank description with comments disabled yields an empty row. Other types always
 * get CONTENTS; for example, a set description, no homework, blank FAQ and comments on gives
 * INTRODUCTION, CONTENTS, COMMENT.
 */
private fun buildTabs(state: ExerciseCourseDetailUiState): List<CourseTabType> {
    val tabs = mutableListOf<CourseTabType>()
    if (state.courseType != 2) {
        if (state.descriptionHtml.isNotBlank()) tabs.add(CourseTabType.INTRODUCTION)
        tabs.add(CourseTabType.CONTENTS)
        // The homework tab appears if at least one lesson has non-blank homework, the same test
        // HomeworkList uses to filter.
        if (state.lessons.any { it.homework.isNotBlank() }) tabs.add(CourseTabType.HOMEWORK)
        if (state.faqHtml.isNotBlank()) tabs.add(CourseTabType.FAQ)
        if (state.leaveBoardEnabled) tabs.add(CourseTabType.COMMENT)
    } else {
        if (state.descriptionHtml.isNotBlank()) tabs.add(CourseTabType.INTRODUCTION)
        if (state.leaveBoardEnabled) tabs.add(CourseTabType.COMMENT)
    }
    return tabs
}
