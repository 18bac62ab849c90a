package com.daltalix.fhrinstruments.homehealth.monitor

import android.content.Context
import android.view.View
import android.widget.TextView

/**
 * 监测详情页策略接口
 */
interface MonitorDetailStrategy {

    /**
     * 提问卡片的点击回调
     * scope.onAi { } 处理 AI 提问
     * scope.onChat { } 处理发起会话
     */
    var onChatCardAction: (ChatActionScope.(String) -> Unit)?

    /**
     * 根据模式更新标题
     */
    fun updateTitle(textView: TextView)

    /**
     * 加载数据
     */
    fun loadData()

    /**
     * 创建卡片列表
     * @param context 上下文
     * @param data 详情数据（泛型，各策略自行强转）
     */
    fun <T> createCards(context: Context, data: T): List<View>

    /**
     * 删除记录
     */
    fun delete()
}
