package com.daltalix.common.bean

import java.io.Serializable

/**
 * 试题分享题目option
 */
data class Option(val optionContent: String,//答案内容
                  val optionOrder: String,//答案选项
                  val selected: String,//是否选择
                  val value: String
):Serializable
