package com.daltalix.fhrinstruments.healthplan.bean

/**
 * @Description 体检表数据
 */
data class CheckPlanDataEntity(
    val distanceDay:String?=null,
	val id:String?=null,
	val imgUrl:String?=null,
    /**
     * 末次月经
     */
	val lastMenstrual:String?=null,
    /**
     * 预产期
     */
	val dueDate:String?=null,
    /**
     * 校正预产期
     */
    var correctedDueDate:String?=null,
    /**
     * 用户怀孕状态
     */
	val nowPregnant:String?=null,
    /**
     * 阶段List
     */
	var rounds:List<CheckPlanEntity>?=null,
	val userId:String?=null,
	val userName:String?=null,
	val name:Int?=null
)
