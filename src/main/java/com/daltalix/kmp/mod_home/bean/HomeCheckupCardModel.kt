/*
 * Holds one immutable checkup card, with a default for every field so an instance can be built
 * from only the data at hand. cardType starts as CheckupCardType.NONE. dateString is read against
 * the pattern in dateFormat, whose default equals DATE_FORMAT_1.
 */
package com.daltalix.kmp.mod_home.bean

/**
 * 产检卡片数据模型。
 */
data class HomeCheckupCardModel(
    val id: String = "",
    val cardType: CheckupCardType = CheckupCardType.NONE,
    val remindType: Int = 1,
    val hospitalRoundId: String = "",
    val title: String = "",
    val subtitle: String = "",
    val statusText: String = "",
    val statusColorType: Int = 0,
    val appointmentTime: String? = null,
    val showConfirmButton: Boolean = false,
    val reservationId: String? = null,
    val itemNames: List<String> = emptyList(),
    val daysRemaining: Int? = null,
    val doctorName: String? = null,
    val tip: String? = null,

    val checkContent: String = "",
    val weeksString: String = "",
    val dateFormat: String = "yyyy-MM-dd HH:mm",
    val dateString: String = "",// 日期（基于dateFormat类型）、 时间
    val showTag: Boolean = false,
    val noticeString: String = "",


    val confirmBtnString: String? = null,

    val dayDate: String? = null,
    val num: String? = null
) {

    /**
     * These patterns are the candidate values for dateFormat. The two range forms join start and
     * end with a full-width tilde, and the short range drops the year from the end date.
     */
    companion object {
        // 产检卡片日期格式
        const val DATE_FORMAT_1 = "yyyy-MM-dd HH:mm"  // 年月日时分
        const val DATE_FORMAT_2 = "yyyy-MM-dd"        // 仅日期
        const val DATE_FORMAT_3 = "yyyy-MM-dd～MM-dd"   // 日期范围（短）
        const val DATE_FORMAT_4 = "yyyy-MM-dd～yyyy-MM-dd" // 日期范围（长）
    }
}
