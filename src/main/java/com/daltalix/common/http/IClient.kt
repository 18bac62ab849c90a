/*
 * Base for the per-module HTTP clients: it caches one Retrofit per subclass over a shared
 * OkHttpClient. It rebuilds that Retrofit against BaseApplication's current netHost when the
 * network type recorded at build time differs from the current one. Subclasses call getRetrofit or
 * getService and read nowNetType to decide when to re-create their services.
 */
package com.daltalix.common.http

import android.util.Log
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.daltalix.common.base.BaseApplication
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

abstract class IClient<T> {

    private val TAG = IClient::class.java.simpleName

    protected open fun getTAG(): String = TAG

    /**
     * Network type the cached Retrofit was built for; only getRetrofit updates it, after a
     * rebuild.
     */
    protected var nowNetType = BaseApplication.BASE_NET_TYPE

    private var retrofit: Retrofit? = null

    protected open fun getRetrofit(): Retrofit {
        // Reuse the cached instance only while the network environment is unchanged
        val old: Retrofit? = if (retrofit == null) {
            null
        } else {
            val _old: Retrofit = retrofit!!
            val current = BaseApplication.netType.value
            // For example, if it was built for type A and the current type is now B, old becomes
            // null, a new Retrofit is built, and nowNetType becomes B; a null current type forces
            // a rebuild on every call.
            if (current == null || nowNetType.value != current.value) {
                null
            } else _old
        }
        old?.let {

            return it
        }
        retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(BaseApplication.instance.netHost)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        // With a null current type this falls back to BASE_NET_TYPE.
        nowNetType = BaseApplication.netType.value ?: BaseApplication.BASE_NET_TYPE
        return retrofit!!
    }

    protected open fun refreshRetrofit() {
        retrofit = null
    }

    protected inline fun <reified T> getService(): T {
        return getRetrofit().create(T::class.java)
    }

    protected open val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .callTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(initLogger())
            .addInterceptor(HeaderInterceptor)
            .retryOnConnectionFailure(true)
            .build()
    }

    protected open fun initLogger(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor { Log.d(getTAG(), it) }
            .apply {
                level = HttpLoggingInterceptor.Level.NONE
            }
    }

}
