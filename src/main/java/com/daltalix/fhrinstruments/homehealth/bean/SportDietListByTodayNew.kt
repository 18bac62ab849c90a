package com.daltalix.fhrinstruments.homehealth.bean

/**
 *  今日饮食
 * recommendCalories 标准摄入量
 * intake 摄入量
 * remainingIntake 剩余摄入量
 * status 状态
 * totalCalories 总卡路里
 * */
data class SportDietListByTodayNew(
    val calculateCaloricVo:DietByTodayCalculateCaloricVo? = null,
    val diet:List<DietSportDTO>? = null,
    val intake:String? = null,
    val recommendCalories:String? = null,
    val remainingIntake:String? = null,
    val sport: DietSportDTO? = null,
    val status:String? = null,
    val totalCalories:Long? = null,
)
