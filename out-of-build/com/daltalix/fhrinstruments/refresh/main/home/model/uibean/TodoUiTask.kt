package com.daltalix.fhrinstruments.refresh.main.home.model.uibean

import android.os.Parcelable
import com.daltalix.fhrinstruments.refresh.main.home.model.httpbean.BacklogVOBean
import com.daltalix.fhrinstruments.refresh.main.home.model.httpbean.TodoTaskEnum
import kotlinx.parcelize.Parcelize

/**
 * @description: 待办UI任务bean
 */
@Parcelize
data class TodoUiTask(
    val id: String,                           // 任务id
    val title: String,                        // 标题
    val subtitle: String,                     // 描述
    val taskEnum: TodoTaskEnum,               // 任务枚举类型
    val customJumpUrl: String? = null,        // 自定义的跳转路由URL
    val originData: BacklogVOBean.MonitorBacklogBean? = null, // 待办任务原始数据
) : Parcelable
