package com.daltalix.fhrinstruments.refresh.main.home.model.httpbean

/**
 * 联合门诊提醒信息
 * @param name 接诊医院
 * @param obstetricsId 产检预约记录id
 * @param remindRemark 提醒文案
 * @param reservationId 预约记录id
 * @param reservationStatus 预约状态
1、待预约，
2、待到院，
3、待退款，
4、待支付，
5、已完成，
6、已取消、待预约、待到院、已过期、已取消、已取消
 * @param reservationTime 预约日期，格式：yyyy-MM-dd
 * @param showConfirmButton 是否展示确定到院
 * @param statusLabel 状态文本
 */
data class MdtRemindData(
    val name: String? = null,
    val obstetricsId: String? = null,
    val remindRemark: String? = null,
    val reservationId: String? = null,
    val reservationStatus: Int? = null,
    val reservationTime: String? = null,
    val showConfirmButton: Boolean? = null,
    val statusLabel: String? = null,
)
