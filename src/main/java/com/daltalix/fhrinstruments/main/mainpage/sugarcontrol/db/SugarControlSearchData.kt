/*
 * One saved search record: text, type, uid and time entered.
 */
package com.daltalix.fhrinstruments.main.mainpage.sugarcontrol.db

data class SugarControlSearchData(
    var uid: Int = 0, // UID
    var name: String? = null, // 搜索内容
    var type: Int = 0, // 搜索类型
    var timeMillis: Long? = null // 录入时间
)
