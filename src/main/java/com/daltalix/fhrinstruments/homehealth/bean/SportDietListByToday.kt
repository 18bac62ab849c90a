package com.daltalix.fhrinstruments.homehealth.bean

/**
 *  今日饮食
 * recommendCalories 标准摄入量
 *intake 摄入量
 *remainingIntake 剩余摄入量
 * status 状态
 * totalCalories 总卡路里
 * */
@Deprecated(message = "废弃，新的接口 数据结构")
class SportDietListByToday {
    var recommendCalories: String? = null
    var intake: String? = null
    var remainingIntake: String? = null
    var status: String? = null

    /**
     * Kept as a String here, while SportDietListByTodayNew holds totalCalories as a Long.
     */
    var totalCalories: String? = null
    var diet: List<DietSportDTO>? = null
    var sport: DietSportDTO? = null
    var calculateCaloricVo: DietByTodayCalculateCaloricVo? = null
}
