/*
 * Renders one user question in the chat list, aligned to the right edge. The state's image URLs
 * and an attached image file's URL are merged into one list. If that list has entries, they show
 * as a horizontally scrolling strip of thumbnails. If it is empty but a file is attached, a file
 * card shows the file's name and size instead. The question text, when present, follows in a pink
 * bubble. Tapping a thumbnail navigates to ImagePreview with that thumbnail's URL.
 */
package com.daltalix.kmp.ai.ui.components.chat.item.ask

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage

import com.daltalix.kmp.ai.Res
import com.daltalix.kmp.ai.bean.uistate.ChatItemState
import com.daltalix.kmp.ai.common_default_icon
import com.daltalix.kmp.ai.ic_ai_upload_default_image
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.ui.page.widget.commonShadow

import org.jetbrains.compose.resources.painterResource

import route.ImagePreview
import route.LocalNavController

/**
 * 用户提问聊天 Item
 */
@Composable
fun UserQuestionChatItemView(state: ChatItemState.UserQuestionChatItemState) {
    // Used with a safe call below, so when no controller is provided, tapping a thumbnail does
    // nothing.
    val navController = LocalNavController.current
//    网络图片和文件都统一使用networkImages去渲染
    val networkImages: MutableList<String> = state.images?.toMutableList() ?: mutableListOf()
    // The file's URL is appended after the images, so it shows last. For example, images [a, b]
    // plus an image file with URL c give thumbnails a, b, c. A non-image file, or one with a null
    // or blank qiniuUrl, adds nothing here.
    state.file?.let { url ->
        if (url.isImage && !url.qiniuUrl.isNullOrBlank()) {
            networkImages.add(url.qiniuUrl)
        }
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.End,
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        // Thumbnails take precedence over the file card. The card is reached only when no URL was
        // collected, so a file that was added as a thumbnail is never drawn twice.
        if (networkImages.isNotEmpty()) {
            // Each thumbnail is 88dp wide plus 10dp of start padding, which is 98dp per item.
            // Three items take 294dp and fit within the 310dp cap, so a fourth item needs
            // scrolling.
            LazyRow(
                modifier = Modifier
                    .padding(end = 23.dp)
                    .sizeIn(maxWidth = 310.dp),
            ) {
                // No key is given, so items are tracked by position, and it is the URL string.
                items(networkImages) {
                    // The shadow, background and border are applied before the clip. The clip
                    // therefore trims only the image content and the click area to the 12dp
                    // corners, while the leading padding stays outside the shadow.
                    Box(
                        modifier = Modifier
                            .padding(start = 10.dp)
                            .commonShadow()
                            .background(
                                color = Color.White,
                                shape = RoundedCornerShape(12.dp),
                            )
                            .border(
                                width = 1.dp,
                                color = Color(0x1E000000),
                                shape = RoundedCornerShape(12.dp),
                            )
                            .clip(RoundedCornerShape(12.dp))
                            .clickNoEffects("ai_image_list_click") {
                                // The same URL that the thumbnail loads is passed to the preview
                                // route.
                                navController?.navigate(ImagePreview(it))
                            },
                    ) {
                        // The thumbnail is fixed at 88×64dp and cropped to fill that box; the
                        // default icon shows while the image loads.
                        AsyncImage(
                            modifier = Modifier
                                .width(88.dp)
                                .height(64.dp),
                            model = it,
                            contentDescription = null,
                            placeholder = painterResource(Res.drawable.common_default_icon),
                            contentScale = ContentScale.Crop,
                        )
                    }
                }
            }
        } else {
            // The file card appears only for a file that is not an image or that has a blank
            // qiniuUrl, and only when state.images is null or empty.
            state.file?.let {
                Row(
                    modifier = Modifier
                        .padding(start = 23.dp, end = 23.dp)
                        .commonShadow()
                        .background(
                            color = Color.White,
                            shape = RoundedCornerShape(14.dp),
                        )
                        .border(
                            width = 1.dp,
                            color = Color(0xFFE8E8E8),
                            shape = RoundedCornerShape(14.dp),
                        )
                        .padding(start = 15.dp, top = 9.dp, end = 10.dp, bottom = 9.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        modifier = Modifier.size(31.dp),
                        painter = painterResource(Res.drawable.ic_ai_upload_default_image),
                        contentDescription = null,
                        contentScale = ContentScale.FillBounds,
                    )
                    Column(
                        modifier = Modifier.padding(start = 10.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The name is held to one line within 160dp, and longer names end in an
                        // ellipsis.
                        Text(
                            modifier = Modifier.sizeIn(maxWidth = 160.dp),
                            text = it.name,
                            fontSize = 12.sp,
                            color = Color(0xFF333333),
                            fontWeight = FontWeight.Normal,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            lineHeight = 18.sp,
                        )
                        // A null size is shown as an empty string, so the card keeps its two-line
                        // layout.
                        Text(
                            modifier = Modifier.sizeIn(maxWidth = 245.dp),
                            text = it.size ?: "",
                            fontSize = 12.sp,
                            color = Color(0xFF333333),
                            fontWeight = FontWeight.Normal,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            lineHeight = 18.sp,
                        )
                    }
                }
            }
        }
        // A null question draws no bubble, leaving only the attachments and the top spacer.
        state.question?.let {
            // The bubble's 3dp top-end corner sits against the right edge. The same shape is
            // passed to the shadow, background and clip so that all three outlines match. The 80dp
            // start padding keeps the bubble off the left side.
            Box(
                modifier = Modifier
                    .padding(start = 80.dp, top = 15.dp, end = 23.dp)
                    .commonShadow(
                        shape = RoundedCornerShape(
                            topStart = 16.dp,
                            topEnd = 3.dp,
                            bottomStart = 16.dp,
                            bottomEnd = 16.dp,
                        ),
                    )
                    .background(
                        color = Color(0xFFFFEAF2),
                        shape = RoundedCornerShape(
                            topStart = 16.dp,
                            topEnd = 3.dp,
                            bottomStart = 16.dp,
                            bottomEnd = 16.dp,
                        ),
                    )
                    .clip(
                        shape = RoundedCornerShape(
                            topStart = 16.dp,
                            topEnd = 3.dp,
                            bottomStart = 16.dp,
                            bottomEnd = 16.dp,
                        ),
                    )
                    .padding(horizontal = 20.dp, vertical = 9.dp),
            ) {
                // No maxLines is set, so long questions wrap in full instead of being cut off.
                Text(
                    text = it,
                    fontSize = 14.sp,
                    color = Color(0xFF333333),
                    fontWeight = FontWeight.Normal,
                    lineHeight = 21.sp,
                )
            }
        }
    }
}
