package com.daltalix.common.bean

//购物车数据结构
data class ShoppingCart(
    var name:String? = null,
)
