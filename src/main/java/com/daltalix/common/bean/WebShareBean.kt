package com.daltalix.common.bean

//分享数据实体类
data class WebShareBean(
        val icon: Int,
        val title: String
)
