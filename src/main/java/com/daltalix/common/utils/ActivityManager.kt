/*
 * Keeps a process-wide list of open activities in the order they were added. Code can finish
 * activities by instance, class or class name, or read the top one.
 */
package com.daltalix.common.utils

import android.app.Activity
import android.os.Process

/**
 * Activity 栈管理：BaseApplication 在创建/销毁时加入/移除
 */
object ActivityManager {

    private val activities = mutableListOf<Activity>()

    // 主页面类
    private var mainClazz: Class<*>? = null

    fun setMainClazz(clazz: Class<*>) {
        mainClazz = clazz
    }

    fun getMainClazz(): Class<*>? = mainClazz

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    /**
     * 移出栈，未结束时结束它
     */
    fun finishActivity(activity: Activity) {
        activities.remove(activity)
        if (!activity.isFinishing) activity.finish()
    }

    /**
     * 结束该类的所有 Activity
     */
    fun finishActivity(clazz: Class<*>) {
        // filter builds a new list first, so finishActivity can remove entries from activities
        // while the matches are walked.
        activities.filter { it.javaClass == clazz }.forEach { finishActivity(it) }
    }

    fun finishActivity(className: String) {
        activities.filter { it.javaClass.name == className }.forEach { finishActivity(it) }
    }

    /**
     * 结束除该类之外的所有 Activity
     */
    fun finishAllActivityIgnore(clazz: Class<*>) {
        activities.filter { it.javaClass != clazz }.forEach { finishActivity(it) }
    }

    fun finishAllActivityIgnore(className: String) {
        activities.filter { it.javaClass.name != className }.forEach { finishActivity(it) }
    }

    /**
     * The most recently added activity counts as the top; the result is null when none is open.
     */
    fun getTopActivity(): Activity? = activities.lastOrNull()

    fun getActivity(clazz: Class<*>): Activity? = activities.lastOrNull { it.javaClass == clazz }

    fun getTaskSize(): Int = activities.size

    /**
     * 退出应用：结束所有 Activity 并结束进程
     */
    fun appExit() {
        // A copy is walked because finishActivity removes each entry. The process is then killed
        // whether or not the activities have finished.
        activities.toList().forEach { finishActivity(it) }
        Process.killProcess(Process.myPid())
    }
}
