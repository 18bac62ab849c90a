/*
 * Wraps a suspend block as an ITask for a task queue. doTask runs the block, and setJob stores the
 * coroutine Job so taskCancle can cancel it while it is active. The success and error callbacks do
 * nothing, and the remove flag is only stored for the queue to read.
 */
package com.daltalix.common.utils.taskqueue

import kotlinx.coroutines.Job

class BaseTask(
    var jobname: String = "默认队列",
    var isAsync: Boolean = true,
    private val dotaskfun: suspend () -> Unit
) : ITask {
    private var jobTask: Job? = null

    private var isRemove:Boolean = false

    override fun taskSuccess() {

    }

    override fun taskError() {

    }

    override fun taskCancle() {
        jobTask?.apply {
            if(this.isActive){
                cancel()
            }
        } ?: { println("job 为空") }
    }

    override suspend fun doTask(): Boolean {
        // An exception from the block propagates to the caller; true is returned only after normal
        // completion.
        dotaskfun.invoke()
        return true
    }

    override fun setJob(job:Job) {
        jobTask = job
    }

    override fun getJobName(): String {
        return jobname
    }

    override fun getIsAsync(): Boolean {
        return isAsync
    }

    override fun setIsRemove(isRemove: Boolean) {
        this.isRemove = isRemove
    }

    override fun getIsRemove(): Boolean {
        return isRemove
    }
}
