/*
 * Shows a bottom sheet of share targets for a course and, when one is picked, shares a WeChat
 * mini-program card built from a CourseShareInfo. CourseShareDialog supplies the fixed target list
 * and the share handler. CourseShareSelectSheet lays the targets out as tappable ShareItemView
 * cells. The two private builders turn the topic id, video id and course type, plus values from
 * Constant, into the mini-program path and the web page fallback URL. The sheet is closed before
 * the share starts, so any toast appears after it is gone.
 */
package com.daltalix.kmp.mod_course.ui.course_share

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.utils.Constant
import com.daltalix.kmp.overseas.utils.toast.toast
import com.daltalix.kmp.overseas.utils.wechat.WechatShare
import com.daltalix.kmp.overseas.utils.wechat.WechatShareScene
import com.dorvavo.mod_course.resources.Res
import com.dorvavo.mod_course.resources.wechat_img
import com.dorvavo.mod_course.resources.wechat_moment_img

import org.jetbrains.compose.resources.painterResource

@Composable
fun CourseShareDialog(
    shareInfo: CourseShareInfo,
    onDismiss: () -> Unit
) {
    // Kept in remember so the list is built once per composition rather than on every
    // recomposition.
    val list = remember {
        listOf(
            CourseShareItem("微信", Res.drawable.wechat_img),
            CourseShareItem("朋友圈", Res.drawable.wechat_moment_img)
        )
    }
    CourseShareSelectSheet(
        list = list,
        onDismiss = onDismiss,
        onShareSelect = { item ->
            onDismiss()
            // Share the first lesson that actually has an object id
            val targetLesson = shareInfo.lessons.firstOrNull { it.objectId.isNotBlank() }
            val videoId = targetLesson?.objectId.orEmpty()
            val path = buildMiniProgramPath(
                topicId = shareInfo.topicId,
                videoId = videoId,
                courseType = shareInfo.courseType
            )
            val webPageUrl = buildShareWebPageUrl(
                topicId = shareInfo.topicId,
                videoId = videoId,
                courseType = shareInfo.courseType
            )
            if (path.isBlank() || webPageUrl.isBlank()) {
                // Only a blank page path, host or web page base makes a builder return blank; an
                // empty videoId still produces non-blank strings with an empty id value.
                toast("分享参数不完整")
                return@CourseShareSelectSheet
            }
            val scene = if (item.name == "朋友圈") {
                WechatShareScene.Timeline
            } else {
                WechatShareScene.Session
            }
            WechatShare.shareMiniProgram(
                title = shareInfo.topicName.ifBlank { shareInfo.title },
                description = shareInfo.descriptionHtml.ifBlank { shareInfo.currentLesson?.name.orEmpty() },
                webpageUrl = webPageUrl,
                userName = Constant.WechatMiniProgramConfig.userName,
                path = path,
                scene = scene,
                imageUrl = shareInfo.topicImageUrl
            ) { success ->
                if (!success) {
                    toast("微信分享发起失败")
                }
            }
        }
    )
}

/**
 * Either a dismiss request on the sheet or a tap on the bottom row calls the same onDismiss.
 */
@Composable
private fun CourseShareSelectSheet(
    list: List<CourseShareItem>,
    onDismiss: () -> Unit,
    onShareSelect: (CourseShareItem) -> Unit
) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        containerColor = Color.White,
        contentWindowInsets = { WindowInsets.navigationBars }
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = "分享到",
                color = Color(0xFF333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.padding(start = 25.dp, top = 20.dp)
            )
            // The grid has three fixed columns, so the two items fill the first two cells of one
            // row and leave the third empty.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier.padding(start = 12.dp, end = 12.dp, top = 15.dp),
                contentPadding = PaddingValues(horizontal = 10.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                items(list) { item ->
                    ShareItemView(
                        item = item,
                        onClick = { onShareSelect(item) }
                    )
                }
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp)
                    .clickNoEffects(click = onDismiss),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "取消",
                    color = Color(0xFFFF406F),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}

@Composable
private fun ShareItemView(item: CourseShareItem, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickNoEffects(click = onClick),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 48 dp image is cropped to fill the square before it is clipped to a circle, so
        // non-square icons are not stretched.
        Image(
            painter = painterResource(item.image),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape),
        )
        Text(
            text = item.name,
            color = Color(0xFF333333),
            fontSize = 13.sp,
            modifier = Modifier.padding(top = 8.dp)
        )
    }
}

/**
 * Returns an empty string when either the configured page path or the current host is blank, which
 * the caller treats as an incomplete share.
 */
private fun buildMiniProgramPath(topicId: String, videoId: String, courseType: Int): String {
    val pagePath = Constant.WechatMiniProgramConfig.miniProgramPagePath
    val currentUrl = Constant.currentNetType.host
    if (pagePath.isBlank() || currentUrl.isBlank()) return ""
    // Appends to an existing query with "&", otherwise starts one with "?"; for example, page path
    // "pages/index?a=1", host "h", videoId "v1", courseType 2 and topicId "t" give
    // "pages/index?a=1&url=h&id=v1&courseType=2&topicId=t&isFromService=3&ifShare=1".
    val connector = if (pagePath.contains("?")) "&" else "?"
    return pagePath + connector +
        "url=$currentUrl&id=$videoId&courseType=$courseType&topicId=$topicId&isFromService=3&ifShare=1"
}

/**
 * Carries the same query parameters as the mini-program path in a different order, but only a
 * blank base makes it empty; a blank host still yields a URL ending in "url=".
 */
private fun buildShareWebPageUrl(topicId: String, videoId: String, courseType: Int): String {
    val webPageBase = Constant.WechatMiniProgramConfig.webPageBaseUrl
    if (webPageBase.isBlank()) return ""
    val currentUrl = Constant.currentNetType.host
    return if (webPageBase.contains("?")) {
        "$webPageBase&topicId=$topicId&isFromService=3&ifShare=1&id=$videoId&courseType=$courseType&url=$currentUrl"
    } else {
        "$webPageBase?topicId=$topicId&isFromService=3&ifShare=1&id=$videoId&courseType=$courseType&url=$currentUrl"
    }
}
