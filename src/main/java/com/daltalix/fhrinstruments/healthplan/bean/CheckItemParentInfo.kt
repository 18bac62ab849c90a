/*
 * Holds one recheck item's data as a single value with its child items nested in children; every
 * field is nullable and defaults to null.
 */
package com.daltalix.fhrinstruments.healthplan.bean

/**
 * Only extendDescription is var and can change after construction; type and enable hold their
 * numeric codes as strings.
 */
data class CheckItemParentInfo (
    /**
     * 子复检项
     */
	val children:List<CheckItemInfo>?=null,
	val completeTime:String?=null,
    /**
     * 创建人
     */
	val createId:String?=null,
	val createTime:String?=null,
	/**
     * 复检项描述
     */
	val description:String?=null,
	/**
     * 删除标识 0：未删除，1：已删除
     */
	val enable:String?=null,
	val estimateTime:String?=null,
	val expression:String?=null,
	val filedName:String?=null,
	val id:String?=null,
	val images:List<String>?=null,
	/**
     * 复检项id
     */
	val itemId:String?=null,
	val modifyId:String?=null,
	val modifyTime:String?=null,
	val reportStatus:Int?=null,
	val required:String?=null,
	val result:String?=null,
	/**
     * 阶段id
     */
	val roundId:String?=null,
	/**
     * 复检项类型：0：连续点，1：单选点，2：复选点
     */
	val type:String?=null,
    /**
     * result扩展
     */
    var extendDescription:String?=null
)
