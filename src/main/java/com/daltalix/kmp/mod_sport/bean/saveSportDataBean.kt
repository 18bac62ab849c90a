package com.daltalix.kmp.mod_sport.bean

import kotlinx.serialization.Serializable

/**
 * 运动签到数据（saveSportRecordBean.monitorData）。没有调用方填写它，所以不带字段。
 */
@Serializable
class saveSportDataBean
