/*
 * Wraps a suspend block and the bean it works on as an ITask. doTask hands the stored bean to the
 * block, and setJob keeps the coroutine Job so taskCancle can stop it while it is active. The
 * success and error callbacks are empty, and the remove flag is simply held for the queue.
 */
package com.daltalix.common.utils.taskqueue

import kotlinx.coroutines.Job

internal class CommonUploadTask<T>(
    val bean:T,
    var jobname: String = "默认队列",
    var isAsync: Boolean = true,
    private val dotaskfun : suspend (bean:T) ->Unit
) :ITask{

    private var jobTask: Job? = null

    private var isRemove:Boolean = false

    override fun setIsRemove(isRemove: Boolean) {
        this.isRemove = isRemove
    }

    override fun getIsRemove(): Boolean {
        return isRemove
    }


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
        // Exceptions from the block reach the caller; true means the block returned normally.
        dotaskfun.invoke(bean)
        return true
    }

    override fun setJob(job: Job) {
        this.jobTask = job
    }

    override fun getJobName(): String {
        return jobname
    }

    override fun getIsAsync(): Boolean {
        return isAsync
    }
}
