/*
 * Extension functions on the com.tencent.smtt WebView that load a URL and expose the app version
 * to the page. loadUrlWithHeaders adds an appVersion token to the user agent once, then hands an
 * appVersion header map to smartLoadUrl. smartLoadUrl routes by the lowercase extension from
 * getExtensionSafely: PDF and Office files go through an external viewer URL without the headers,
 * txt is fetched on a background thread and shown as HTML, and anything else loads directly with
 * the headers. injectAppVersion writes a read-only version value into a window namespace through
 * JavaScript.
 */
package com.daltalix.common.web

import com.daltalix.common.utils.AppUtil
import com.tencent.smtt.sdk.WebView
import java.io.BufferedReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.Locale
import kotlin.concurrent.thread

    /**
     * 加载URL并自动添加header
     */
    fun WebView.loadUrlWithHeaders(url: String?) {
        val appVersion = AppUtil.getAppVersion()
        val ua = settings.userAgentString
        // The contains check stops repeated calls on the same WebView from appending the token
        // again.
        if (!ua.contains("appVersion/")) {
            settings.userAgentString = "$ua appVersion/$appVersion"
        }
        val headers = mapOf(
            "appVersion" to appVersion
        )
        // A null url still updates the user agent but loads nothing.
        url?.let {
            smartLoadUrl(it, headers)
        }
    }

    /** loadUrlWithHeaders(webView, url) 与 webView.loadUrlWithHeaders(url) 相同 */
    @JvmName("loadUrlWithHeadersOf")
    fun loadUrlWithHeaders(webView: WebView, url: String?) = webView.loadUrlWithHeaders(url)

    /**
     * 智能加载URL，自动处理不同类型的文件
     */
    fun WebView.smartLoadUrl(url: String, headers: Map<String, String>) {
        val extension = getExtensionSafely(url)

        // Matching is exact against the lowercased extension, so "a/Report.PDF?x=1" yields "pdf"
        // and takes the viewer branch.
        when(extension) {
            "pdf" -> {
                // The original URL is percent-encoded as a query parameter, and the headers map is
                // not sent on this branch or on the Office branch.
                val pdfViewerUrl = "https://docs.google.com/gview?embedded=true&url=${
                    URLEncoder.encode(
                        url,
                        "UTF-8"
                    )
                }"
                // This setting stays on this WebView for every later load.
                settings.javaScriptEnabled = true
                loadUrl(pdfViewerUrl)
            }

            "txt" -> {
                loadTxtWithHtmlWrap(url)
            }

            "doc", "docx", "xls", "xlsx", "ppt", "pptx" -> {
                val officeViewerUrl =
                    "https://view.officeapps.live.com/op/view.aspx?src=${URLEncoder.encode(url, "UTF-8")}"
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                loadUrl(officeViewerUrl)
            }

            else -> {
                // Only this branch passes the headers to loadUrl.
                loadUrl(url, headers)
            }
        }
    }

    private fun getExtensionSafely(url: String): String {
        if (url.isBlank()) return ""

        // 去除锚点和参数
        var cleanUrl = url
        // The fragment is cut before the query, so "x.txt?a#b" becomes "x.txt?a" and then "x.txt".
        cleanUrl.indexOf('#').let { if (it != -1) cleanUrl = cleanUrl.substring(0, it) }
        cleanUrl.indexOf('?').let { if (it != -1) cleanUrl = cleanUrl.substring(0, it) }

        // 提取最后一段路径
        val lastSlash = cleanUrl.lastIndexOf('/')
        if (lastSlash != -1) {
            cleanUrl = cleanUrl.substring(lastSlash + 1)
        }

        // 提取扩展名
        val lastDot = cleanUrl.lastIndexOf('.')
        // No dot, or a trailing dot as in "file.", gives "". A leading dot as in ".bashrc" still
        // yields "bashrc".
        if (lastDot == -1 || lastDot >= cleanUrl.length - 1) return ""

        return cleanUrl.substring(lastDot + 1).lowercase(Locale.ROOT)
    }

    /**
     * 下载txt文件并包裹成HTML显示
     */
    private fun WebView.loadTxtWithHtmlWrap(txtUrl: String) {
        // The blocking HTTP read runs off the calling thread, and every WebView call goes back
        // through post.
        thread {
            try {
                val url = URL(txtUrl)
                val connection = url.openConnection() as HttpURLConnection
                connection.connectTimeout = 5000
                connection.readTimeout = 5000

                // Any status other than 200 falls back to a plain loadUrl without the headers.
                if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                    // Kotlin's bufferedReader decodes the body as UTF-8 by default.
                    val txtContent =
                        connection.inputStream.bufferedReader().use(BufferedReader::readText)

                    // Angle brackets are escaped so that tags in the text appear as text, and
                    // pre-wrap keeps the original line breaks.
                    val htmlContent = """
                    <!DOCTYPE html>
                    <html>
                    <head>
                        <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no">
                        <style>
                            body { 
                                font-size: 16px; 
                                color: #333333; 
                                white-space: pre-wrap; 
                                word-wrap: break-word; 
                                padding: 16px; 
                                margin: 0; 
                                font-family: sans-serif;
                            }
                        </style>
                    </head>
                    <body>${txtContent.replace("<", "&lt;").replace(">", "&gt;")}</body>
                    </html>
                """.trimIndent()

                    // 必须在主线程执行 WebView 操作
                    post {
                        loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null)
                    }
                } else {
                    // fallback 主线程加载原 URL
                    post { loadUrl(txtUrl) }
                }
            } catch (e: Exception) {
                // Any failure, including a 5000 ms connect or read timeout, takes the same
                // fallback.
                e.printStackTrace()
                // fallback 主线程加载原 URL
                post { loadUrl(txtUrl) }
            }
        }
    }

    /**
     * 注入APP版本号到JS window对象（使用 JUMPERAPP 命名空间）
     */
    /** injectAppVersion(webView) 与 webView.injectAppVersion() 相同 */
    @JvmName("injectAppVersionOf")
    fun injectAppVersion(webView: WebView) = webView.injectAppVersion()

    /**
     * The version is placed inside a single-quoted JS string. Because the property is non-writable
     * and non-configurable, a later call with a different version on the same page has no effect.
     */
    fun WebView.injectAppVersion(version: String = AppUtil.getAppVersion()) {
        val js = """
        (function () {
            if (!window.__JUMPERAPP__) {
                window.__JUMPERAPP__ = {};
            }
            if (!window.__JUMPERAPP__.version) {
                Object.defineProperty(window.__JUMPERAPP__, 'version', {
                    value: '$version',
                    writable: false,
                    configurable: false
                });
            }
        })();
    """.trimIndent()
        // The null callback discards the script's result.
        evaluateJavascript(js, null)
    }
