/*
 * Renders one attachment chip: a rounded white card with a status icon, the file name and a status
 * or size line, plus a close icon on its top-right corner. The card is anchored at the bottom-left
 * of a Box, and a 6dp top/end gap lets the close icon overlap its corner. The upload status picks
 * the icon, the second line's text and that text's colour. The view keeps no state of its own: it
 * draws whatever ChatFileState it receives, and closing is handed to the caller through
 * closeClick.
 */
package com.daltalix.kmp.ai.ui.components.input

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.kmp.ai.Res
import com.daltalix.kmp.ai.ic_ai_upload_default_image
import com.daltalix.kmp.ai.ic_ai_web_close
import com.daltalix.kmp.ai.bean.uistate.ChatFileState
import com.daltalix.kmp.ai.bean.uistate.ChatFileUploadStatus
import com.daltalix.kmp.overseas.ui.page.widget.clickableNoEffects
import com.daltalix.kmp.overseas.ui.page.widget.commonShadow

import org.jetbrains.compose.resources.painterResource

/**
 * 展示附件文件及其上传状态的视图
 */
@Composable
fun FileUploadView(
    modifier: Modifier = Modifier,
    fileInfo: ChatFileState,
    closeClick: () -> Unit,
) {
    // The Box takes the size of the card plus the card's 6dp top and end padding, so the close
    // icon aligned TopEnd lands over the card's top-right corner instead of inside it.
    Box(
        modifier = modifier.padding(start = 23.dp, end = 23.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Modifiers apply in order: shadow, then the rounded white background, then the border,
        // then the inner padding. The padding therefore sits inside the border and pushes the
        // content inward.
        Row(
            modifier = Modifier.padding(top = 6.dp, end = 6.dp)
                .commonShadow()
                .background(color = Color(0xFFFFFFFF), shape = RoundedCornerShape(14.dp))
                .border(width = 1.dp, shape = RoundedCornerShape(14.dp), color = Color(0xFFE8E8E8))
                .padding(start = 15.dp, end = 10.dp, top = 9.dp, bottom = 9.dp)
                .align(Alignment.BottomStart),
            horizontalArrangement = Arrangement.Start,// 垂直居中，水平居左对齐
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only UPLOADING shows the spinner; every other status, failed included, falls through
            // to the default file image.
            if (fileInfo.uploadStatus == ChatFileUploadStatus.UPLOADING) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp), // 你可以调整大小
                    color = Color(0xFFFF406F),        // 进度圈颜色
                    strokeWidth = 3.dp               // 可选，设置线条粗细
                )
            } else {
                Image(
                    modifier = Modifier.size(31.dp),
                    painter = painterResource(Res.drawable.ic_ai_upload_default_image),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds,
                )
            }
            Column(
                modifier = Modifier.padding(start = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The name is capped at 160dp on a single line, so a long name is cut with an
                // ellipsis rather than wrapping and growing the card.
                Text(
                    text = fileInfo.name,
                    modifier = Modifier.sizeIn(maxWidth = 160.dp),
                    color = Color(0xFF333333),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                )
                // Uploading and failed uploads show a fixed status text. Any other status shows
                // the file size, or an empty string when size is null, which leaves a blank second
                // line.
                val sizeStr: String = when (fileInfo.uploadStatus) {
                    ChatFileUploadStatus.UPLOADING -> "上传中..."
                    ChatFileUploadStatus.UPLOAD_FAILED -> "上传异常"
                    else -> fileInfo.size ?: ""
                }
                // The colour follows the same three-way split as the text above: grey while
                // uploading, red on failure and dark grey otherwise.
                val textColor = when (fileInfo.uploadStatus) {
                    ChatFileUploadStatus.UPLOADING -> Color(0xFF666666)
                    ChatFileUploadStatus.UPLOAD_FAILED -> Color(0xFFF20404)
                    else -> Color(0xFF333333)
                }
                // This line's 245dp cap is wider than the name's 160dp, so a long size or status
                // text can make the card wider than the name alone would.
                Text(
                    text = sizeStr,
                    modifier = Modifier.sizeIn(maxWidth = 245.dp),
                    color = textColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                )
            }
        }
        // The icon is declared after the Row, so it is drawn on top of the card's corner. Tapping
        // it only calls closeClick; removing the file is left to the caller.
        Image(
            modifier = Modifier.size(20.dp)
                .align(Alignment.TopEnd)
                .clickableNoEffects(click = { closeClick() }),
            painter = painterResource(Res.drawable.ic_ai_web_close),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
        )
    }
}
