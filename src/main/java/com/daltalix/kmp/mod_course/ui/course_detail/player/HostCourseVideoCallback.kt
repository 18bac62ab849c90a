package com.daltalix.kmp.mod_course.ui.course_detail.player

/**
 * 课程视频播放回调。
 *
 * 把播放过程里的事件通知给 host 层：
 * - `onProgress` 上报当前播放进度
 * - `onFinished` 通知播放结束
 * - `onFullscreenChanged` 通知全屏状态变化
 * - `onError` 上报播放错误信息
 */
interface HostCourseVideoCallback {
    /** `progress` 已经归一化到 [0, 1]。 */
    fun onProgress(index: Int, lessonId: String, progress: Float)

    /** 播放结束时回调。 */
    fun onFinished(index: Int, lessonId: String)

    /** 全屏状态切换时回调。 */
    fun onFullscreenChanged(isFullscreen: Boolean)

    /** 播放出错时回调，上抛错误信息。 */
    fun onError(message: String)
}
