/*
 * Holds the app's OkHttp clients and one lazily built Retrofit instance. Call init to set the base
 * URL, and addInterceptor to register interceptors, before the first getService call. The retrofit
 * lazy reads BASE_URL and the interceptor list only once, so later changes never reach it. The
 * resource and download clients are separate and carry none of those interceptors.
 */
package com.daltalix.common.net

import com.daltalix.common.utils.log.LogCommon

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 功能用途：okhttp
 *
 */
object RetrofitClient {
    // 测试开关，非release包，用打印json时
    const val PRINT_JSON = false

    private var BASE_URL = ""

    val list = ArrayList<Interceptor>()

    fun init(baseUrl: String) {
        BASE_URL = baseUrl
    }

    /** 获取OkHttpClient实例 */
    private fun getOkClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
            // 设置超时时间
            .callTimeout(60L, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            // 失败连接重试
            .retryOnConnectionFailure(true)
            .followRedirects(false) // 不允许重定向
            // 日志拦截器
            .addInterceptor(HttpLoggingInterceptor { message ->
                LogCommon.i("RetrofitClient", "log: $message")
            }.setLevel(HttpLoggingInterceptor.Level.BODY))

        // 添加拦截器
        for (item in list) {
            // Custom interceptors run after the body logger, so the log shows each request before
            // they alter it.
            builder.addInterceptor(item)
        }
        return builder.build()
    }

    /** 获取资源加载OkHttpClient实例 */
    val resourceOkhttp by lazy { getResourceOkClient() }

    /** 获取资源加载OkHttpClient实例 */
    fun getResourceOkClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // The default HttpLoggingInterceptor level is NONE, so this client logs nothing until a
        // level is set.
        builder.addInterceptor(HttpLoggingInterceptor())
        return builder.build()
    }

    // 下载只需要一个OkHttp客户端
    val downloadOkhttpClient by lazy {
        OkHttpClient()
    }

    /** 获取Retrofit实例 */
    private val retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(getOkClient())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /** 获取ApiService实例 */
    fun <T> getService(serviceClass: Class<T>): T {
        return retrofit.create(serviceClass)
    }

    fun addInterceptor(interceptor: Interceptor) {
        list.add(interceptor)
    }
}
