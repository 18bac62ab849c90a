package com.daltalix.common.utils.mmkv

// ================ Gson 扩展方法 ================
fun Any?.toJson(): String =
    GsonUtil.toJson(this)
