package com.daltalix.fhrinstruments.main.mainpage.sugarcontrol.db

import androidx.room.Entity

/**
 * 方法: 用于存放用户已经观看视频偏移数据及其 ID
 */
@Entity(tableName = "watchhistory",primaryKeys = ["videoId","userId"])
data class WatchHistoryData(
    var videoId:Long = 0,
    var userId :String = "",
    var name :String?=null,
    var coverImg :String?=null,
    var type :Int?=null,
    var duration :Long = 0,
    var timeMillis:Long?=null,
    var listProcess: List<Long>? = null,
    var classTotal:Int?=null,
    var classCurrent :Int?=null,
    var process: Long = 0,
    var isDateStr : String = "",
    var code:String?=null,
    var hospitalId :String?=null,
)
