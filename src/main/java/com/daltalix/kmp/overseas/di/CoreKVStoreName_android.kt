/*
 * Supplies the fixed store name used for core key-value storage on Android.
 */
package com.daltalix.kmp.overseas.di

/**
 * Android平台KV存储名称
 */
fun getCoreKVStoreName(): String {
    return "bsp_local_storage"
}
