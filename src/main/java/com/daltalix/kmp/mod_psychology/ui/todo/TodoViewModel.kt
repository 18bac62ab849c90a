package com.daltalix.kmp.mod_psychology.ui.todo

import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.mod_psychology.bean.DailyPracticeItem
import com.daltalix.kmp.mod_psychology.repository.PsychologyRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 今日待办页 ViewModel
 */
class TodoViewModel(private val repository: PsychologyRepository) : BaseViewModel() {

    private val _uiState = MutableStateFlow(TodoUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * A buffered channel delivers each effect once to a single collector, so a toast or navigation
     * is not replayed on resubscription as a StateFlow value would be. Effects sent while nobody
     * collects wait in the buffer.
     */
    private val _sideEffect = Channel<TodoSideEffect>(Channel.BUFFERED)
    val sideEffect = _sideEffect.receiveAsFlow()

    // 保存日课内容数据
    private var currentDailyPracticeItem: DailyPracticeItem? = null

    init {
        // 直接调取心理方案接口获取数据更新
        launchWithToaster(isShowLoading = true) {
            // A success with null data or an empty dailyPractice list marks the page empty. An
            // error with a null or blank message, or any other result type, leaves the state
            // unchanged.
            repository.getPsychologyPlan().collect { result ->
                if (result is ApiResult.Success) {
                    val planData = result.data
                    if (planData != null && planData.dailyPractice.isNotEmpty()) {
                        // 取第一个 dailyPractice 日课项
                        val dailyItem = planData.dailyPractice.first()
                        applyPlanData(dailyItem)
                    } else {
                        _uiState.update { it.copy(isEmpty = true) }
                    }
                } else if (result is ApiResult.Error) {
                    result.message?.takeIf { it.isNotBlank() }?.let {
                        emitSideEffect(TodoSideEffect.ShowToast(it))
                    }
                }
            }
        }
    }

    /**
     * 将接口返回的日课数据赋值给页面字段
     */
    private fun applyPlanData(item: DailyPracticeItem) {
        currentDailyPracticeItem = item
        // For example, duration "5" becomes "5分钟", and speaker "A" with profile "B" becomes
        // "A(B)". A blank profile adds nothing. Missing strings become empty and a missing
        // mediaCount becomes 0. The same courseSubcategory check that picks the type also picks
        // practiceSteps or description as the body text.
        _uiState.update {
            it.copy(
                // 根据 courseSubcategory 切换待办模式
                // 2: 微练习 -> MICRO_PRACTICE
                // 其余: 普通课程 -> COURSE
                contentType = if (item.courseSubcategory == 2) {
                    TodoType.MICRO_PRACTICE
                } else {
                    TodoType.COURSE
                },
                imageUrl = item.courseCover ?: "",
                videoDuration = (item.duration?.plus("分钟")) ?: "",
                speaker = (item.speaker ?: "") + (item.speakerProfile?.takeIf { it.isNotBlank() }?.let { "($it)" } ?: ""),
                lessonCount = item.mediaCount ?: 0,
                todoTitle = item.courseName ?: "",
                todoContent = if (item.courseSubcategory == 2) {
                    item.practiceSteps ?: ""
                } else {
                    item.description ?: ""
                }
            )
        }
    }

    /**
     * Each intent maps to exactly one private handler.
     */
    fun onIntent(intent: TodoIntent) {
        when (intent) {
            is TodoIntent.ToggleType -> toggleType()
            is TodoIntent.CompleteTodo -> completeTodo()
            is TodoIntent.PlayCourse -> playCourse()
        }
    }

    /**
     * 完成任务
     */
    private fun completeTodo() {
        launchWithToaster(isShowLoading = true) {
            // isCompleted is set only on success. A failure keeps the current state and shows the
            // server message when one is present.
            repository.completeTodo().collect { result ->
                if (result is ApiResult.Success) {
                    _uiState.update { it.copy(isCompleted = true) }
                } else if (result is ApiResult.Error) {
                    result.message?.takeIf { it.isNotBlank() }?.let {
                        emitSideEffect(TodoSideEffect.ShowToast(it))
                    }
                }
            }
        }
    }

    /**
     * 播放课程（跳转课程详情）
     */
    private fun playCourse() {
        // Does nothing until the plan has supplied an item, or when that item lacks a non-blank
        // course id. A blank or null course name is passed on as an empty string.
        val item = currentDailyPracticeItem ?: return
        val courseId = item.courseId
        if (courseId.isNullOrBlank()) return
        val courseName = item.courseName
        val finalCourseName = if (!courseName.isNullOrBlank()) courseName else ""
        emitSideEffect(
            TodoSideEffect.NavigateToCourseDetail(
                courseId = courseId,
                courseName = finalCourseName
            )
        )
    }

    private fun toggleType() {
        // Switches to the other sample content, overwriting any loaded data.
        // currentDailyPracticeItem stays as it was, so playCourse still opens the loaded course.
        when (_uiState.value.contentType) {
            TodoType.MICRO_PRACTICE -> mockCourse()
            TodoType.COURSE -> mockMicroPractice()
        }
    }

    private fun emitSideEffect(effect: TodoSideEffect) {
        // Launching a coroutine lets non-suspending callers emit. If the buffer is full, the send
        // suspends and does not drop the effect.
        viewModelScope.launch {
            _sideEffect.send(effect)
        }
    }

    /**
     * 模拟微练习
     */
    private fun mockMicroPractice() {
        // Fixed sample content for the micro practice layout, with no speaker and zero lessons.
        _uiState.update {
            it.copy(
                contentType = TodoType.MICRO_PRACTICE,
                imageUrl = "https://images.unsplash.com/photo-1506126613408-eca07ce68773?auto=format&fit=crop&w=1200&q=80",
                videoDuration = "3分钟",
                speaker = "",
                lessonCount = 0,
                todoTitle = "四方呼吸法",
                todoContent = "吸气 4 秒，让腹部缓慢鼓起。\n屏息 4 秒。\n呼气 4 秒，让身体完全放松。\n再屏息 4 秒。"
            )
        }
    }

    /**
     * 模拟普通课程
     */
    private fun mockCourse() {
        // Fixed sample course content. The description is repeated six times to produce a long
        // body text.
        _uiState.update {
            it.copy(
                contentType = TodoType.COURSE,
                imageUrl = "https://images.unsplash.com/photo-1493836512294-502baa1986e2?auto=format&fit=crop&w=1200&q=80",
                videoDuration = "5分钟",
                speaker = "曾老师（专业临床心理学家）",
                lessonCount = 8,
                todoTitle = "接纳负面情绪：允许自己不完美",
                todoContent = "本课程旨在引导您建立温和的自我心理关怀机制。在面临焦虑、压力与情绪低谷时，不再强行对抗，而是通过正念接纳疗法（ACT），学会允许情绪自然流动，重获内心的平静与温柔。".repeat(6)
            )
        }
    }
}
