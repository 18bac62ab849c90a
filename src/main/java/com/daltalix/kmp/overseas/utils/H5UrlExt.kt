package com.daltalix.kmp.overseas.utils

import com.daltalix.kmp.overseas.net.TokenProvider
import io.ktor.http.URLBuilder
import io.ktor.http.formUrlEncode
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object H5UrlExt:KoinComponent {

    private fun getCurrentToken(): String =
        get<TokenProvider>().getAccessToken() ?: ""

    private fun getCurrentUserId(): String =
        HostProfileBridge.getUserInfo()?.id ?: ""

    fun URLBuilder.toUrlString(): String {
        // An empty protocol name falls back to "https".
        val scheme = (protocol.name.ifEmpty { "https" })
        val host = host
        val fragment = fragment
        val queryParams = parameters.build().formUrlEncode()
        // 参数中含 token，日志只输出参数名
        Logger.d("allurl", "host:$host fragment:$fragment parameters:${parameters.names()}")
        var allurl = if (queryParams.isNotEmpty()) {
            // A fragment that already holds a query gets "&" instead, so fragment "/a?x=1" with
            // "token=t" gives "#/a?x=1&token=t".
            val separator =
                if (fragment.trimEnd('?', '&').contains("?")) "&" else "?"
            "$scheme://$host/#$fragment$separator$queryParams"
        } else {
            "$scheme://$host/#$fragment"
        }
        // Logs the URL without its query, so the token stays out of the log.
        Logger.d("allurl", "allurl:$scheme://$host/#$fragment ")
        return allurl
    }

    /**
     * 给url的builder加入默认的host
     * @receiver  URLBuilder
     * @return URLBuilder
     */
    fun URLBuilder.defaultHostParams():URLBuilder{

        // URLBuilder.host takes a bare host name, so the scheme is stripped from h5host before the
        // API host and token are added.
        host = Constant.currentNetType.h5host.replace("https://", "")
            .replace("http://", "")
        return this.appendBaseParams()
    }

    private fun String.WithH5BaseUrl():String{
       return Constant.currentNetType.h5host+this

    }
    /**
     * h5的baseurl拼接
     * @return URLBuilder
     */
    private fun String.withHostToUrlBUilder():URLBuilder{
        // For "#/infoDetails", Ktor parses the text after '#' into the builder's fragment, which
        // toUrlString later places after "/#".
        return  URLBuilder(Constant.currentNetType.h5host+this)
    }

    private fun URLBuilder.appendApiBaseUrl():URLBuilder{
        parameters.append("url", Constant.currentNetType.host)
        return this
    }

    private fun URLBuilder.appendToken():URLBuilder{
        parameters.append("token", getCurrentToken())
        return this
    }

    private fun URLBuilder.appendUserid():URLBuilder{
        parameters.append("userId", getCurrentUserId())
        return this
    }

    private fun URLBuilder.appendIsFullScreen():URLBuilder{
        parameters.append("isFullScreen", "1")
        return this
    }

    private fun URLBuilder.appendBaseParams():URLBuilder{
        return this.appendApiBaseUrl().appendToken()
    }

    object H5Path:KoinComponent{
        /**
         * Returns a builder for the info detail page, which callers turn into a string with
         * toUrlString.
         */
        fun getINFO_DATA_URL():URLBuilder{
            return ("#/infoDetails".baseUrlBuild()).appendApiBaseUrl().appendToken()
        }
    }

   private fun String.baseUrlBuild():URLBuilder{
       return this.withHostToUrlBUilder()
   }

}
