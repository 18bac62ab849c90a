package com.daltalix.fhrinstruments.main.bean

/**
 * 类描述:页面展示，后台审核状态
 */
data class CustomStyleInfo(
    val taskNumberColor: String?,                   //TaskNumber字体颜色
    val buttonTextColor: String?,                   //ButtonTextColor字体颜色
    val buttonBorderColor: String?,                 //边框颜色
    val buttonBackgroundColor: List<String>?,       //渐变色
)
