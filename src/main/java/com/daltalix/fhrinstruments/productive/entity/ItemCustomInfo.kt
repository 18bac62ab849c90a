package com.daltalix.fhrinstruments.productive.entity

/**
 * define the data item of ModelCustomInfo modelView
 *
 */
data class ItemCustomInfo(
    val id: Int = -1,//标识
    val indexId: Int = 0,//modelId
    var title: String? = null,//标题
    val hint: String? = null,//提示内容
    val type: Int = 0,//类型  0 弹窗 1 输入框
    val inputType: Int? = null,//输入框类型
    val maxLength: Int? = null,//输入框最大属性
    var value: String? = null,//当前值
    var valueId: String? = null,//用于选择类型的标识id
    var newValue: String? = value,//新值 需要提交的
    var newValueId: String? = valueId,//新值标识id 需要提交的
    val must:Boolean = false,//是否必填
    val decimals: Int = -1,// 输入框小数位数 默认不限制 当inputType 为Decimal 时候有效
)
