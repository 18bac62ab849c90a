/*
 * Holds filters for a history query: a recovery type, an optional time window, hospital, user and
 * plan ids.
 */
package com.daltalix.postpartum.bean

class HistoryRequestData {
    /**
     * 私和公立诊所
     */
    var recoveryType: Int = 0
    var beginTime: String ?= null//开始时间
    var endTime: String ?= null//结束时间
    var hospitalId: String ?= null//诊所id
    var userId: String ?= null//用户id
    var timeType: String ?= null//第几小时
    /**
     * Starts as an empty list rather than null, so callers can add ids directly.
     */
    var basePlanIdList: MutableList<String> = ArrayList ()//过滤项目集合
}
