/*
 * Sends navigation requests through a NavController and turns every failure into a log line plus a
 * "not open yet" toast. jumpApp passes links starting with "http" to the WEBVIEW route, carrying
 * the whole URL encoded as one path segment. Other strings are used only if the graph has a
 * matching node. The typed-route helpers all go through navigateSafe. The content, homework and
 * image-preview helpers first write their payload to a key-value store under fixed keys, so the
 * target screen must read those keys after navigation.
 */
package route

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import com.daltalix.kmp.overseas.di.createKVStore
import com.daltalix.kmp.overseas.utils.Logger
import com.daltalix.kmp.overseas.utils.toast.toast
import io.ktor.http.encodeURLParameter
import io.ktor.http.parseUrlEncodedParameters
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.getString

/** 预览图分隔符 */
const val PREVIEW_URL_LIST_DELIMITER = "\u001F"

/**
 * A null controller or a null URL does not navigate and only shows the toast.
 */
fun NavController?.jumpApp(pageUrl: String?, isLaunchSingleTop: Boolean = true) {
    Logger.d(">>>route", "-------pageUrl:$pageUrl")
    if (this == null) {
        noOpenYetToast()
        return
    }
    if (pageUrl == null) {
        noOpenYetToast()
        return
    }


    // Any string with this prefix counts as a web link, so both http and https go to the web view.
    if (pageUrl.startsWith("http")) {
        runCatching {
            //保证地址可用带参数的都需要encode
            val encodeUrl = pageUrl.encodeURLParameter()
            val params = pageUrl.substringAfter("?", "").parseUrlEncodedParameters()
            val title = params["title"] ?: ""
            val hideTopBar = params["hideTopbar"]?:"0"
            // The URL is encoded so that its '/', '?' and '&' do not split the route pattern. Any
            // hideTopbar value other than "1" shows the top bar.
            navigate("${WEBVIEW::class.qualifiedName}/$encodeUrl"+"?title=$title&showTopbar=${hideTopBar!="1"}",navOptions {
                launchSingleTop = isLaunchSingleTop
            })
        }.onFailure {
            Logger.e(">>>route", "navigate webview fail : 排查必填参数 按顺序(/)拼接，可选参数")
            noOpenYetToast()
        }

        return
    }

    if (hasTargetRoute(pageUrl)) {
        runCatching {
            // This branch uses single-top whatever isLaunchSingleTop says.
            navigate(pageUrl,navOptions {
                launchSingleTop = true
            })
        }.onFailure {
            Logger.e(">>>route", "navigate fail : 排查必填参数 按顺序(/)拼接，可选参数")
            noOpenYetToast()
        }
    } else {
        Logger.e(">>>route", "navigate not exists")
        noOpenYetToast()
    }
}


fun noOpenYetToast() {
    // getString suspends, so the resource lookup and the toast run in a new main-scope coroutine.
    MainScope().launch {
        toast(getString(notOpenYetTips))
    }
}

/**
 * 构建完整的页面URL
 */
fun buildPageUrl(skipUrl: String, params: Map<String, String>): String {
    if (params.isEmpty()) return skipUrl
    // Keys and values are joined as they are, without encoding. For example, a=1 and b=2 give
    // "page?a=1&b=2".
    val queryString = params.entries.joinToString("&") { "${it.key}=${it.value}" }
    return "$skipUrl?$queryString"
}

fun NavController.hasTargetRoute(route: String?): Boolean {
    return try {
        // If findNode throws, the route counts as missing.
        graph.findNode(route) != null
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

fun <T : Any> NavController.navigateAndClearStack(route: T) {
    navigateSafe(route) {
        popUpTo(0) { inclusive = true }
    }
}

fun NavController.navigateWebViewContent(html: String, title: String?) {
    // The HTML goes through the store under this key, not as a route argument.
    createKVStore().putString("storage_key_webview_content", html)
    navigateSafe(WEBVIEWHTMLSTR(title = title ?: ""))
}

fun NavController.navigateCourseHomeworkDetail(title: String, contentText: String) {
    createKVStore().putString("storage_key_course_homework_html_content", contentText)
    navigateSafe(CourseHomeworkDetail(title = title))
}

/**
 * With a null receiver nothing happens and no toast is shown.
 */
fun <T : Any> NavController?.navigateSafe(
    route: T,
    builder: NavOptionsBuilder.() -> Unit = {}
) {
    runCatching {
        if (this != null) {
            navigate(route) {
                launchSingleTop = true
                // The caller's builder runs after the single-top default, so it can override it.
                builder()
            }
        }
    }.onFailure {
        Logger.e(">>>route", "navigateSafe fail : 排查必填参数 按顺序(/)拼接，可选参数")
        noOpenYetToast()
    }

}

/**
 * 统一图片预览入口。
 *
 * @param imageUrls 图片资源 URL 列表，空白项会被忽略
 * @param initialIndex 初始预览下标
 */
fun NavController.navigateImagePreview(imageUrls: List<String>, initialIndex: Int = 0) {
    val kvStore = createKVStore()
    // The index is clamped against the filtered list. For example, 3 URLs with one blank and index
    // 5 give 2 URLs and index 1.
    val normalizedUrls = imageUrls.filter { it.isNotBlank() }
    kvStore.putString(
        "storage_key_preview_image_urls",
        normalizedUrls.joinToString(PREVIEW_URL_LIST_DELIMITER)
    )
    kvStore.putString(
        "storage_key_preview_image_initial_index",
        if (normalizedUrls.isEmpty()) "0" else initialIndex.coerceIn(0, normalizedUrls.lastIndex).toString()
    )
    navigateSafe(ImagePreview())
}
