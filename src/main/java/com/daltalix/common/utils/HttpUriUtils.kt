/*
 * Splits an http(s) URL string into scheme, host, port, path and query text, plus a key-to-value
 * map. Callers can edit the query through that map and rebuild a URL string. parse is the only way
 * in, and it returns an empty instance for strings not starting with "http". Each putQuery or
 * removeQuery rewrites the query text from the map, and urlString joins the parts back together.
 */
package com.daltalix.common.utils

import com.daltalix.common.utils.log.LogCommon

class HttpUriUtils private constructor() {

    var scheme: String? = null
        private set

    var host: String? = null
        private set

    var port: String? = null
        private set
    var path: String? = null
        private set
    var query: String? = null
        private set

    val queryMap = mutableMapOf<String, String>()

    fun stringUrl(stringUrl: String): HttpUriUtils {
        val i = stringUrl.indexOf(":")
        // No colon, or a colon at index 0, leaves every field null.
        if (i <= 0) return this

        scheme = stringUrl.substring(0, i)
        LogCommon.e(TAG, "stringUrl scheme: $scheme")

        // Without "//" after the colon, only the scheme is set.
        if (stringUrl.length <= (i + 2) || stringUrl[i + 1] != '/' || stringUrl[i + 2] != '/') {
            return this
        }

        val start02 = i + 3
        // host
        val start03 = stringUrl.indexOf("/", start02)
        val queryAt = stringUrl.indexOf("?", start02)
        var end03 = if (start03 >= 0) start03 else stringUrl.length
        if (queryAt in 0 until end03) end03 = queryAt
        // The authority ends at the first '/' or '?', or at the end. A colon in the authority
        // splits off the port as text.
        if (end03 >= start02) {
            val hostPortString = stringUrl.substring(start02, end03)
            val split = hostPortString.split(":")
            host = split[0]
            if (split.size >= 2) {
                port = split[1]
            }
        }

        // Skips the slash that ended the authority; a '?' that ended it is left for the query
        // search.
        val start04 = if (end03 == start03) end03 + 1 else end03
        if (start04 >= stringUrl.length) {
            return this
        }
        // path or query
        val start05 = stringUrl.indexOf("?", start04)
        if (start05 < 0) {
            // has no query
            path = stringUrl.substring(start04)
            return this
        }

        // has query
        if (start05 >= start04) {
            path = stringUrl.substring(start04, start05)
        }

        val start06 = Math.max(start05 + 1, start04)

        if (start06 >= stringUrl.length) {
            return this
        }

        query = stringUrl.substring(start06)
        val queryArr = query!!.split("&")
        queryArr.forEach {
            // Parts without '=' stay in the query text but not in the map; for "a=1=2", only "1"
            // is kept.
            val pair = it.split("=")
            if (pair.size >= 2) {
                queryMap[pair[0]] = pair[1]
            }
        }

        return this
    }

    fun putQuery(key: String?, value: String?) {
        if (key == null) return
        // A null value is stored as an empty string, giving "key=" in the query.
        queryMap[key] = value ?: ""
        refreshQuery()
    }

    fun putQuery(map: Map<String, Any?>?) {
        if (map == null) return
        map.forEach {
            queryMap[it.key] = it.value?.toString() ?: ""
        }
        refreshQuery()
    }

    fun removeQuery(key: String?) {
        if (key == null) return
        queryMap.remove(key)
        refreshQuery()
    }

    /**
     * Joins entries in the map's insertion order; an empty map sets query to null, so urlString
     * then leaves out the '?'.
     */
    private fun refreshQuery() {
        var q: String? = null
        queryMap.forEach {
            if (q.isNullOrBlank()) {
                q = "${it.key}=${it.value}"
            } else {
                q = "$q&${it.key}=${it.value}"
            }
        }
        query = q
    }

    val urlString: String
        get() {
            val urlString = StringBuffer()
            urlString
                .append(scheme)
                .append("://")

            host?.let {
                urlString.append(it)
            }

            port?.let {
                urlString.append(":")
                    .append(it)
            }

            // A slash is always written after the authority, because the parsed path lacks its
            // leading one.
            urlString.append("/")

            path?.let {
                urlString.append(it)
            }

            query?.let {
                urlString.append("?").append(it)
            }

            return urlString.toString()
        }

    companion object {
        private const val TAG = "HttpUriUtils"

        fun parse(urlString: String): HttpUriUtils {
            if (!urlString.startsWith("http")) return HttpUriUtils()
            return HttpUriUtils().stringUrl(urlString)
        }
    }

}
