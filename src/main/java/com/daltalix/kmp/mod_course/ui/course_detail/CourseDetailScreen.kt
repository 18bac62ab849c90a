/*
 * Builds the course detail page: a video player over a header and a tab strip, with each tab's
 * content below it. CourseDetailScreen reads uiState from the view model and turns each user
 * action into a CourseDetailIntent. It also collects side effects for navigation, sends ResumePage
 * when the page resumes and shows the share dialog. CourseDetailWidget draws from the state it is
 * given and reports back only through CourseDetailAction and the click lambdas, so its defaults
 * let it render with no view model. buildTabs decides which tabs appear, but the content area
 * switches on state.selectedTab.
 */
package com.daltalix.kmp.mod_course.ui.course_detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.daltalix.kmp.mod_course.ui.course_comment.CommentScreen
import com.daltalix.kmp.mod_course.ui.course_comment.CourseCommentViewModel
import com.daltalix.kmp.mod_course.ui.course_detail.player.HostCourseVideoCallback
import com.daltalix.kmp.mod_course.ui.course_detail.player.HostCourseVideoItem
import com.daltalix.kmp.mod_course.ui.course_detail.player.HostCourseVideoPlayer
import com.daltalix.kmp.mod_course.ui.course_detail.player.HostCourseVideoState
import com.daltalix.kmp.mod_course.ui.course_share.CourseShareDialog
import com.daltalix.kmp.mod_course.ui.course_share.CourseShareInfo
import com.daltalix.kmp.overseas.calculateBottomPadding
import com.daltalix.kmp.overseas.isGestureNavigation
import com.daltalix.kmp.overseas.ui.page.widget.dismissKeyboardOnTapOutside
import com.daltalix.kmp.overseas.utils.toast.toast
import com.daltalix.kmp.overseas.webview.api.WebviewStrContainerProvider
import lifecycle.onLifecycleResumed
import org.koin.compose.currentKoinScope
import route.LocalNavController

@Composable
fun CourseDetailScreen(
    viewModel: CourseDetailViewModule,
) {
    val navController = LocalNavController.current
    // collectAsState recomposes this screen on each new uiState emission, so every branch below
    // reads the latest snapshot.
    val state by viewModel.uiState.collectAsState()
    // Sends ResumePage whenever onLifecycleResumed reports a resume, so the view model can refresh
    // on return to the page.
    onLifecycleResumed { viewModel.onIntent(CourseDetailIntent.ResumePage) }
    // Keyed on Unit, this collection starts once when the screen enters composition and is
    // cancelled when it leaves. The collector keeps the navController read on that first
    // composition.
    LaunchedEffect(Unit) {
        viewModel.sideEffect.collect(CourseDetailSideEffectCollector(navController))
    }
    // Keyed on the view model, so LeavePageDisposable's result runs its dispose step when the view
    // model changes or the screen leaves composition.
    DisposableEffect(viewModel) {
        LeavePageDisposable(viewModel)
    }
    // A new object is built on every recomposition, and each method maps one-to-one onto an
    // intent, so the view model is the only place where behaviour lives.
    val action = object : CourseDetailAction {
        override fun onSelectTab(tab: CourseTabType) {
            viewModel.onIntent(CourseDetailIntent.SelectTab(tab))
        }

        override fun onSelectLesson(index: Int) {
            viewModel.onIntent(CourseDetailIntent.SelectLesson(index))
        }

        override fun onPlaybackProgress(index: Int, lessonId: String, progress: Float) {
            viewModel.onIntent(CourseDetailIntent.PlaybackProgressChanged(index, lessonId, progress))
        }

        override fun onPrevLesson() {
            viewModel.onIntent(CourseDetailIntent.PrevLesson)
        }

        override fun onNextLesson() {
            viewModel.onIntent(CourseDetailIntent.NextLesson)
        }

        override fun onRetry() {
            viewModel.onIntent(CourseDetailIntent.Retry)
        }

        override fun onLeavePage() {
            viewModel.onIntent(CourseDetailIntent.LeavePage)
        }
    }
    // onTrainingClick is not passed, so the widget's empty default applies to it here.
    CourseDetailWidget(
        state = state,
        commentViewModel = viewModel.commentViewModel,
        action = action,
        onHomeworkClick = { lesson -> viewModel.onIntent(CourseDetailIntent.HomeworkClick(lesson)) },
    )
    // The dialog stays open while isShowShare is true. Its dismiss lambda calls
    // onSelectShare(false) directly, not through an intent, and the share info is copied from the
    // current state snapshot.
    if (state.isShowShare) {
        CourseShareDialog(
            shareInfo = CourseShareInfo(
                topicId = state.topicId,
                topicName = state.topicName,
                title = state.title,
                descriptionHtml = state.descriptionHtml,
                topicImageUrl = state.topicImageUrl,
                lessons = state.lessons,
                currentLesson = state.currentLesson,
                courseType = state.courseType
            )
        ) { viewModel.onSelectShare(false) }
    }
}

/**
 * Branch order matters here. isLoading wins over an error, and the content branch runs only when
 * the error message is null or blank.
 */
@Composable
fun CourseDetailWidget(
    state: CourseDetailUiState,
    commentViewModel: CourseCommentViewModel? = null,
    action: CourseDetailAction = EmptyCourseDetailAction,
    onHomeworkClick: (CourseLessonUi) -> Unit = {},
    onTrainingClick: (String) -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .dismissKeyboardOnTapOutside()
            .background(Color(0xFFF7F7F7))
    ) {
        val errorMessage = state.errorMessage
        when {
            state.isLoading -> {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }

            // A blank error message falls through to the content branch rather than showing an
            // empty error view with a retry label.
            errorMessage != null && errorMessage.isNotBlank() -> {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(errorMessage, color = Color(0xFF666666))
                        Spacer(Modifier.height(10.dp))
                        // The clickable text sends Retry through the action, so the view model
                        // decides how to reload.
                        Text("重试", modifier = Modifier.clickable { action.onRetry() }, color = Color(0xFF2E7DFF))
                    }
                }
            }

            else -> {
                // remember compares lessons by equality, so the mapping reruns only when the
                // lesson list changes, not on each progress update.
                val videoItems = remember(state.lessons) {
                    state.lessons.map {
                        HostCourseVideoItem(
                            id = it.id,
                            title = it.name,
                            url = it.contentUrl,
                            type = it.type,
                            imageUrl = it.coverUrl
                        )
                    }
                }
                val currentLesson = state.currentLesson
                // Keyed only on the lesson id and restart key, so saved-progress updates for the
                // same lesson do not send the player back to an old position.
                val videoProgress = remember(
                    currentLesson?.id,
                    state.playbackRestartKey
                ) {
                    // A null or non-positive duration becomes 1 to avoid dividing by zero, and the
                    // result is clamped. For example, 30000 of 120000 ms gives 0.25. With a null
                    // duration and 5000 ms of progress, 5000 / 1 is clamped to 1.
                    val duration = currentLesson?.durationMs?.takeIf { it > 0L } ?: 1L
                    (((currentLesson?.progressMs ?: 0L).toFloat()) / duration.toFloat()).coerceIn(
                        0f,
                        1f
                    )
                }
                // The player state is rebuilt when any key changes, which is how a new index,
                // start progress or restart key reaches HostCourseVideoPlayer.
                val videoState = remember(
                    videoItems,
                    state.selectedLessonIndex,
                    videoProgress,
                    state.playbackRestartKey
                ) {
                    HostCourseVideoState(
                        items = videoItems,
                        currentIndex = state.selectedLessonIndex,
                        startProgress = videoProgress,
                        restartKey = state.playbackRestartKey
                    )
                }
                // Remembered without keys, so this callback keeps the action from the first
                // composition. Later action instances are never seen by it.
                val videoCallback = remember {
                    object : HostCourseVideoCallback {
                        override fun onProgress(index: Int, lessonId: String, progress: Float) {
                            action.onPlaybackProgress(index, lessonId, progress)
                        }

                        override fun onFinished(index: Int, lessonId: String) {
                            // Marks the finished lesson as fully played before moving on, so the
                            // completion is recorded against its own index and lesson id.
                            action.onPlaybackProgress(index, lessonId, 1f)
                            action.onNextLesson()
                        }

                        override fun onError(message: String) {
                            toast(message)
                        }

                        /**
                         * Fullscreen changes are ignored, so the layout does not react to them.
                         */
                        override fun onFullscreenChanged(isFullscreen: Boolean) = Unit
                    }
                }
                val playerModifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .clip(RectangleShape)
                // When the player is hidden, a black box with the same modifier keeps the 200 dp
                // slot, so the content below does not jump.
                if (state.isPlayerVisible) {
                    HostCourseVideoPlayer(
                        state = videoState,
                        callback = videoCallback,
                        modifier = playerModifier
                    )
                } else {
                    Box(
                        modifier = playerModifier.background(Color.Black)
                    )
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                        .padding(horizontal = 20.dp, vertical = 12.dp)
                ) {
                    Text(
                        text = state.topicName,
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.Normal,
                        color = Color(0xFF333333)
                    )
                    Spacer(Modifier.height(4.dp))
                    // Parses each lesson's duration string. Null or non-numeric values count as 0.
                    val duration = state.lessons.sumOf {
                        it.duration?.toLongOrNull() ?: 0L
                    }
                    // Integer division truncates. For example, durations 90 and 45 sum to 135,
                    // which gives 2.
                    val durationStr = duration / 60
                    // One lesson shows the summed minutes, several lessons show the lesson count,
                    // and no lessons shows only the student count.
                    val info = if (state.lessons.isNotEmpty()) {
                        if (state.lessons.size == 1) {
                            "共${durationStr}分钟  |  ${state.studentsNumber}人学习"
                        } else {
                            "共${state.lessons.size}课时  |  ${state.studentsNumber}人学习"
                        }
                    } else {
                        "${state.studentsNumber}人学习"
                    }
                    Text(info, style = MaterialTheme.typography.bodySmall, color = Color(0xFF999999))
                    Spacer(Modifier.height(4.dp))
                }
                Spacer(Modifier
                    .fillMaxWidth()
                    .height(8.dp)
                    .background(Color(0xFFF1F3F5)))
                // Only the tabs returned here are drawn in the strip. The content box below still
                // renders whatever selectedTab holds.
                val tabs = buildTabs(state)
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                        .padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    tabs.forEach { tab ->
                        val selected = state.selectedTab == tab
                        // weight(1f) splits the row equally among however many tabs exist. The
                        // click has no ripple, and each tab position remembers its own interaction
                        // source.
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .padding(vertical = 10.dp)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) { action.onSelectTab(tab) },
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Text(
                                text = tab.title,
                                style = MaterialTheme.typography.bodyMedium,
                                fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                                color = if (selected) Color(0xFF333333) else Color(0xFF999999),
                            )
                            Spacer(Modifier.height(6.dp))
                            // The underline is always drawn and only turns transparent when the
                            // tab is not selected, so selected and unselected tabs keep the same
                            // height.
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
                // weight(1f) gives the tab content all the height left in the column under the
                // player, header and tabs.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    when (state.selectedTab) {
                        CourseTabType.INTRODUCTION -> HtmlBlock(state.descriptionHtml)
                        CourseTabType.CONTENTS -> {
                            LessonList(
                                lessons = state.lessons,
                                selectedIndex = state.selectedLessonIndex,
                                onSelect = action::onSelectLesson
                            )
                        }

                        CourseTabType.HOMEWORK -> {
                            HomeworkList(lessons = state.lessons, onHomeworkClick = onHomeworkClick)
                        }

                        CourseTabType.FAQ -> HtmlBlock(state.faqHtml)
                        CourseTabType.COMMENT -> {
                            // Until a comment view model is supplied, a loading placeholder fills
                            // the area instead of CommentScreen.
                            if (commentViewModel == null) {
                                EmptyText("留言加载中...")
                            } else {
                                CommentScreen(
                                    viewModel = commentViewModel,
                                    onItemClick = { _, _ -> }
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Lists every lesson, where selectedIndex marks the active one and onSelect sends the tapped index
 * to SelectLesson.
 */
@Composable
private fun LessonList(
    lessons: List<CourseLessonUi>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF1F3F5)),
        contentPadding = PaddingValues(
            bottom = if (isGestureNavigation()) {
                calculateBottomPadding
            } else {
                0.dp
            }
        ),
    ) {
        // LessonListItemContent returns a lambda that is invoked right away, with this item scope
        // and the index as its arguments.
        items(lessons.size) { index ->
            LessonListItemContent(lessons, selectedIndex, onSelect)(this, index)
        }
    }
}

@Composable
private fun HomeworkList(
    lessons: List<CourseLessonUi>,
    onHomeworkClick: (CourseLessonUi) -> Unit,
) {
    // Only lessons with non-blank homework are listed, matching the rule buildTabs uses to show
    // this tab. Indices here refer to the filtered list, not to state.lessons.
    val homeworks = lessons.filter { it.homework.isNotBlank() }
    // The early return shows a placeholder instead of an empty list.
    if (homeworks.isEmpty()) {
        EmptyText("暂无作业")
        return
    }
    LazyColumn(modifier = Modifier
        .background(Color.White)
        .fillMaxSize()) {
        items(homeworks.size) { index ->
            HomeworkItemContent(
                items = homeworks,
                index = index,
                onHomeworkClick = onHomeworkClick
            )
        }
    }
}

@Composable
private fun HtmlBlock(text: String) {
    // Blank HTML shows a placeholder and never creates a web view.
    if (text.isBlank()) {
        EmptyText("暂无内容")
        return
    }
    val kegend = currentKoinScope()
    // The provider is resolved from the current Koin scope once per scope instance, not on every
    // recomposition.
    val webviewProvider = remember(kegend) { kegend.get<WebviewStrContainerProvider>() }
    webviewProvider.WebviewContainer(text)
}

@Composable
private fun EmptyText(text: String) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(text, color = Color(0xFF888888))
    }
}

/**
 * Tabs are added in a fixed order, each only when it has content or is enabled. For courseType 2,
 * only INTRODUCTION and COMMENT can appear. Example: courseType 1, a non-blank description, three
 * lessons without homework, a blank FAQ and the board enabled gives INTRODUCTION, CONTENTS and
 * COMMENT.
 */
private fun buildTabs(state: CourseDetailUiState): List<CourseTabType> {
    return buildList {
        if (state.courseType == 2) {
            if (state.descriptionHtml.isNotBlank()) add(CourseTabType.INTRODUCTION)
            if (state.leaveBoardEnabled) add(CourseTabType.COMMENT)
            // Returning from buildList here skips the lesson, homework and FAQ checks for this
            // course type.
            return@buildList
        }
        if (state.descriptionHtml.isNotBlank()) add(CourseTabType.INTRODUCTION)
        if (state.lessons.isNotEmpty()) add(CourseTabType.CONTENTS)
        if (state.lessons.any { it.homework.isNotBlank() }) add(CourseTabType.HOMEWORK)
        if (state.faqHtml.isNotBlank()) add(CourseTabType.FAQ)
        if (state.leaveBoardEnabled) add(CourseTabType.COMMENT)
    }
}
