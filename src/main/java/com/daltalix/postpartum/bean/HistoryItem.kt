package com.daltalix.postpartum.bean

/**
 * All fields are non-null; times, duration and electric arrive as strings, not numbers.
 */
data class HistoryItem(var id: String,//历史记录id
        var chineseName: String,//用户姓名
        var age: Int,//用户年龄
        var hospitalName: String,//诊所名称
        var parentBasePlanName: String,//基础方案分类
        var basePlanName: String,//基础方案名称
        var beginTime: String,//开始时间
        var endTime: String,//结束时间
        var trainingTime: String,//锻炼时间
        var recoveryType: Int,
        var duration: String,//锻炼时长
        var electric: String,//耗电量
        var status: Int //治疗结束（0:未结束 ，1：主动结束 ，2：到时间结束）
)
