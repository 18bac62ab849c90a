package com.daltalix.kmp.healthdata.constants

/**
 *
 * Huawei 数据协议
 *
 * @property APP_ID 华为 AppId
 * @property APP_SECRET 华为 Key
 * @property SCHEME_SECRET 数字签名
 * @property REDIRECT_URI 授权后回调地址，需在服务端配置
 * @property DEEPLINK_URL 服务端中转Android 跳回 App 的 DeepLink
 *
 */
object HuaweiConstant {
    const val APP_ID = "YOUR_APP_ID"
    const val APP_SECRET = "YOUR_APP_SECRET"
    const val SCHEME_SECRET = "YOUR_SCHEME_SECRET"
    const val REDIRECT_URI = "https://h5hosting.dbankcdn.com/cch5/healthkit/oauth-h5/oauth-callback.html"
    /**
     * The app must declare this scheme and host to receive the return from the server-side
     * redirect.
     */
    const val DEEPLINK_URL = "angeldoctor://health_data/authorized"
}
