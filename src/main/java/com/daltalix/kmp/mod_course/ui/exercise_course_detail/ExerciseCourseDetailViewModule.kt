/*
 * Drives the exercise course detail screen. UI intents enter through onIntent and change a single
 * MutableStateFlow of ExerciseCourseDetailUiState through copy updates. One-off events such as
 * toasts and navigation go out through a buffered channel. Construction reads the topic from the
 * navigation route, starts the detail and student-count requests, and initialises the comment view
 * model. Each detail emission rebuilds the lessons, clamps the selected lesson and checks the
 * selected tab against buildAvailableTabs. Training first checks the sport self-check flag, and
 * saving that check leads to the player or to a web page.
 */
package com.daltalix.kmp.mod_course.ui.exercise_course_detail

import com.daltalix.kmp.mod_course.ui.course_detail.CourseLessonUi
import com.daltalix.kmp.mod_course.ui.course_detail.CourseTabType
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.daltalix.kmp.mod_course.repository.CourseRepository
import com.daltalix.kmp.mod_course.ui.course_comment.CourseCommentViewModel
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.utils.Constant
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import route.ExerciseCourseDetails
import route.WEBVIEW

/**
 * Accepts numbers sent either as integer or decimal text. For example, "12.7" fails toLongOrNull,
 * parses as the double 12.7 and is truncated to 12. Objects, arrays, JSON null and unparsable text
 * all give 0.
 */
private fun JsonElement.toLongSafe(): Long {
    val primitive = this as? JsonPrimitive ?: return 0L
    return primitive.content.toLongOrNull()
        ?: primitive.content.toDoubleOrNull()?.toLong()
        ?: 0L
}

/**
 * Builds the tabs in a fixed order: introduction, contents, homework, FAQ, comment. For example, a
 * blank description, courseType 2, no homework, a non-blank FAQ and the board turned off give only
 * [FAQ]. The result can be empty.
 */
internal fun buildAvailableTabs(
    descriptionHtml: String,
    lessons: List<CourseLessonUi>,
    faqHtml: String,
    leaveBoardEnabled: Boolean,
    courseType: Int,
): List<CourseTabType> {
    val tabs = mutableListOf<CourseTabType>()
    if (descriptionHtml.isNotBlank()) {
        tabs += CourseTabType.INTRODUCTION
    }
    // Only courseType 2 hides the contents tab. Every other value, including the initial state's
    // 1, shows it.
    if (courseType != 2) {
        tabs += CourseTabType.CONTENTS
    }
    if (lessons.any { it.homework.isNotBlank() }) {
        tabs += CourseTabType.HOMEWORK
    }
    if (faqHtml.isNotBlank()) {
        tabs += CourseTabType.FAQ
    }
    if (leaveBoardEnabled) {
        tabs += CourseTabType.COMMENT
    }
    return tabs
}

class ExerciseCourseDetailViewModule(
    stateHandle: SavedStateHandle,
    private val repository: CourseRepository,
    val commentViewModel: CourseCommentViewModel,
) : BaseViewModel() {

    /**
     * The route decoded from the saved state supplies the topicId and topicName that init loads.
     */
    private val route = stateHandle.toRoute<ExerciseCourseDetails>()

    private val _uiState = MutableStateFlow(ExerciseCourseDetailUiState())
    val uiState: StateFlow<ExerciseCourseDetailUiState> = _uiState.asStateFlow()

    /**
     * BUFFERED lets send return at once until the buffer fills. receiveAsFlow hands each event to
     * one collector only once, so events are not replayed to a new collector.
     */
    private val _sideEffect = Channel<ExerciseCourseDetailSideEffect>(Channel.BUFFERED)
    val sideEffect: Flow<ExerciseCourseDetailSideEffect> = _sideEffect.receiveAsFlow()

    fun onIntent(intent: ExerciseCourseDetailIntent) {
        when (intent) {
            is ExerciseCourseDetailIntent.InitData -> initData(
                topicId = intent.topicId,
                topicName = intent.topicName,
                initTab = intent.initTab,
            )

            is ExerciseCourseDetailIntent.SelectShare -> selectShare(intent.showShare)
            is ExerciseCourseDetailIntent.SelectTab -> selectTab(intent.tab)
            is ExerciseCourseDetailIntent.SelectLesson -> selectLesson(intent.index)
            ExerciseCourseDetailIntent.PrevLesson -> selectPrevLesson()
            ExerciseCourseDetailIntent.NextLesson -> selectNextLesson()
            ExerciseCourseDetailIntent.Retry -> retry()
            is ExerciseCourseDetailIntent.TrainingClick -> handleTrainingClick(intent.topicId)
            is ExerciseCourseDetailIntent.HomeworkClick -> navigateToHomework(intent.lesson)
            is ExerciseCourseDetailIntent.SaveSelfCheck -> saveSportSelfCheck(intent.selfCheckFlag, intent.topicId)
        }
    }

    private fun navigateToHomework(lesson: CourseLessonUi) {
        viewModelScope.launch {
            emitSideEffect(
                ExerciseCourseDetailSideEffect.NavigateToHomework(lesson.name, lesson.homework)
            )
        }
    }

    /**
     * Lets callers set share visibility without building the intent themselves.
     */
    fun onSelectShare(showShare: Boolean) = onIntent(ExerciseCourseDetailIntent.SelectShare(showShare))

    /**
     * Runs at construction, so the first detail request is already in flight before the UI sends
     * any intent.
     */
    init {
        initData(route.topicId, route.topicName)
        commentViewModel.initData(route.topicId, false)
    }

    private fun initData(topicId: String?, topicName: String?, initTab: CourseTabType? = null) {
        // A missing or blank id stops here with an error state, and neither network request is
        // started.
        if (topicId.isNullOrBlank()) {
            _uiState.update {
                it.copy(
                    isLoading = false,
                    errorMessage = "topicId 为空",
                )
            }
            return
        }

        _uiState.update {
            it.copy(
                topicId = topicId,
                topicName = (topicName ?: ""),
                selectedTab = initTab ?: it.selectedTab,
                isLoading = true,
                errorMessage = null,
            )
        }

        requestCourseDetail(topicId)
        updateTopicStudentNum(topicId)
    }

    private fun selectShare(showShare: Boolean) {
        _uiState.update { it.copy(isShowShare = showShare) }
    }

    private fun selectTab(tab: CourseTabType) {
        _uiState.update { it.copy(selectedTab = tab) }
    }

    private fun selectLesson(index: Int) {
        // Out-of-range indices are ignored instead of clamped, so the selection stays on a valid
        // lesson.
        val total = _uiState.value.lessons.orEmpty().size
        if (index >= 0 && index < total) {
            _uiState.update { it.copy(selectedLessonIndex = index) }
        }
    }

    private fun selectPrevLesson() {
        val currentIndex = _uiState.value.selectedLessonIndex
        if (currentIndex > 0) {
            _uiState.update { it.copy(selectedLessonIndex = currentIndex - 1) }
        }
    }

    private fun selectNextLesson() {
        val state = _uiState.value
        val total = state.lessons.orEmpty().size
        val currentIndex = state.selectedLessonIndex
        // With 3 lessons, index 2 stays put because 2 < 2 is false. With an empty list the bound
        // is -1, so nothing moves.
        if (currentIndex < total - 1) {
            _uiState.update { it.copy(selectedLessonIndex = currentIndex + 1) }
        }
    }

    /**
     * Reloads only the course detail. The student-count update from initData is not repeated.
     */
    private fun retry() {
        val topicId = _uiState.value.topicId
        if (topicId.isBlank()) return
        _uiState.update { it.copy(isLoading = true, errorMessage = null) }
        requestCourseDetail(topicId)
    }

    private fun requestCourseDetail(topicId: String) {
        viewModelScope.launch {
            // Cache and Success emissions take the same path, so a cached result followed by a
            // fresh one updates the state twice, and the last emission wins.
            repository.getSelectTopicDetailsList(topicId).collect { result ->
                when (result) {
                    is ApiResult.Success, is ApiResult.Cache -> {

                        val detail = result.data
                        val lessons = detail?.courses?.map { course ->
                            val durationSeconds = course.duration?.toLongSafe() ?: 0L
                            // Duration arrives in seconds. "90" becomes durationMs 90000 and the
                            // display string "90". Progress goes into progressMs unscaled.
                            val durationMillis = durationSeconds * 1000
                            val processInt = course.process?.toLongSafe() ?: 0L

                            CourseLessonUi(
                                id = course.id ?: "",
                                objectId = course.objectId ?: "",
                                name = course.name ?: "",
                                contentUrl = course.contentUrl ?: "",
                                coverUrl = detail.imgUrl ?: "",
                                type = course.type ?: 1,
                                durationMs = durationMillis,
                                progressMs = processInt,
                                homework = course.homework ?: "",
                                duration = durationSeconds.toString(),
                            )
                        } ?: emptyList()

                        val currentState = _uiState.value
                        // Keeps the previous selection when it is still valid. With index 5 and 3
                        // new lessons it becomes 2. With no lessons, coerceIn(0, 0) gives 0.
                        val selectedIndex =
                            currentState.selectedLessonIndex.coerceIn(0, (lessons.size - 1).coerceAtLeast(0))

                        val availableTabs = buildAvailableTabs(
                            descriptionHtml = detail?.description.orEmpty(),
                            lessons = lessons,
                            faqHtml = detail?.faqs.orEmpty(),
                            leaveBoardEnabled = detail?.openLeaveBoard == 1,
                            courseType = detail?.courseType ?: 2
                        )
                        // Fall back to the first available tab when the current one is not offered
                        val selectedTab = currentState.selectedTab.let {
                            // If no tab is available at all, INTRODUCTION is chosen even though
                            // buildAvailableTabs did not offer it.
                            if (it in availableTabs) it else availableTabs.firstOrNull() ?: CourseTabType.INTRODUCTION
                        }

                        _uiState.update {
                            it.copy(
                                topicName = it.topicName.ifBlank { detail?.name ?: "" },
                                title = detail?.name ?: "课程详情",
                                descriptionHtml = detail?.description ?: "",
                                faqHtml = detail?.faqs ?: "",
                                leaveBoardEnabled = detail?.openLeaveBoard ?: 0 == 1,
                                studentsNumber = detail?.studentsNumber ?: 0,
                                topicImageUrl = detail?.imgUrl ?: "",

                                lessons = lessons,
                                selectedLessonIndex = selectedIndex,
                                selectedTab = selectedTab,
                                isLoading = false,
                                errorMessage = null,
                                isLocked = detail?.view != true,
                                view = detail?.view == true,
                                courseType = detail?.courseType ?: 2,
                            )
                        }
                    }

                    is ApiResult.Error -> {
                        // Loaded lessons and the other data from an earlier success stay in place,
                        // and only the loading and error fields change.
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                errorMessage = result.message ?: "加载失败",
                            )
                        }
                        // The same message is shown as a toast, with the same default text used
                        // when the server gives none.
                        emitSideEffect(
                            ExerciseCourseDetailSideEffect.ShowToast(result.message ?: "加载失败")
                        )
                    }
                }
            }
        }
    }


    private fun updateTopicStudentNum(topicId: String) {
        // Collecting the flow is what makes the request run. Its emissions are discarded.
        launchWithToaster {
            repository.updateTopicStudentNum(topicId).collect {
                // Result is ignored
            }
        }
    }


    private fun handleTrainingClick(topicId: String) {
        // Does nothing unless the last successful detail load set view to true.
        if (!_uiState.value.view) return

        launchWithToaster(true) {
            repository.getSportSelfCheck().collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        // Any flag other than 1, including null data, opens the self-check sheet
                        // with this topic, so that the check can be saved through SaveSelfCheck
                        // before playing.
                        if (result.data != 1) {

                            emitSideEffect(ExerciseCourseDetailSideEffect.ShowSelfCheckSheet(topicId))


                        } else {
                            emitSideEffect(ExerciseCourseDetailSideEffect.NavigateToPlayer(topicId))
                        }
                    }

                    is ApiResult.Error -> {
                        // Blank server messages fall back to a default text, so the toast is never
                        // empty.
                        val message = result.message?.takeIf { !it.isNullOrBlank() } ?: "自检查询失败"
                        emitSideEffect(ExerciseCourseDetailSideEffect.ShowToast(message))
                    }

                    else -> {}
                }
            }
        }
    }

    private fun saveSportSelfCheck(selfCheckFlag: Int, topicId: String) {
        launchWithToaster(true) {
            repository.saveSportSelfCheck(selfCheckFlag).collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        // The sheet is closed before the next step, whichever way the flag goes.
                        emitSideEffect(ExerciseCourseDetailSideEffect.CloseSelfCheckSheet)
                        // Any non-zero flag opens the player. Only 0 opens the web page instead.
                        if (selfCheckFlag != 0) {
                            emitSideEffect(ExerciseCourseDetailSideEffect.NavigateToPlayer(topicId))

                        } else {
                            val hostURL = Constant.currentNetType.host
                            // The URL is built from the current environment's H5 host and carries
                            // the API host and the current token as query parameters. It is opened
                            // through the base class's navigate rather than through the
                            // side-effect channel.
                            val targetUrl = Constant.currentNetType.h5host +
                                    "#/postponeSport?&url=" + hostURL + "&token=" + Constant.token
                            navigate(WEBVIEW(targetUrl))

                        }
                    }

                    is ApiResult.Error -> {
                        // Unlike the other error branches, a missing message gives an empty toast
                        // text.
                        emitSideEffect(ExerciseCourseDetailSideEffect.ShowToast(result.message ?: ""))
                    }

                    else -> {}
                }
            }
        }
    }


    /**
     * Suspends while the channel buffer is full, which is why every caller runs inside a
     * coroutine.
     */
    private suspend fun emitSideEffect(sideEffect: ExerciseCourseDetailSideEffect) {
        _sideEffect.send(sideEffect)
    }
}
