/*
 * Defines the contract a task queue uses for each entry: a suspend doTask to run, its coroutine
 * Job, a name, an async flag, a remove mark, and lifecycle callbacks.
 */
package com.daltalix.common.utils.taskqueue

import kotlinx.coroutines.Job

interface ITask {
    /**
     * 任务完成时的回调
     */
    fun taskSuccess();

    /**
     * 任务出现异常时的回调
     */
    fun taskError()

    /**
     * 取消任务（当任务状态处于执行阶段任务需要支持停止）
     */
    fun taskCancle()

    /**
     * 具体执行任务的方法
     */
    suspend fun doTask(): Boolean

    fun setJob(job: Job)

    fun getJobName():String

    fun getIsAsync():Boolean

    /**
     * 拥塞队列的是否为需要删除的
     */
    fun setIsRemove(isRemove : Boolean )

    fun getIsRemove() : Boolean

}
