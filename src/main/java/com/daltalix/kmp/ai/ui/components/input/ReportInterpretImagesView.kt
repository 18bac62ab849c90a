/*
 * Shows a horizontal row of report image thumbnails, each with a status overlay and a close
 * button, followed by an add tile while slots remain. Tapping a thumbnail opens a full-screen
 * preview of the whole list at that position. The close button and the picker pass the removed
 * position or the picked files back to the caller. The caller owns the list and must rebuild it,
 * so this view keeps no image state of its own.
 */
package com.daltalix.kmp.ai.ui.components.input

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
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
import coil3.compose.AsyncImage
import com.daltalix.kmp.ai.Res
import com.daltalix.kmp.ai.bean.uistate.ChatFileState
import com.daltalix.kmp.ai.bean.uistate.ChatFileUploadStatus
import com.daltalix.kmp.ai.bean.uistate.ChatReportInterpretStatus
import com.daltalix.kmp.ai.ic_ai_web_close
import com.daltalix.kmp.ai.ic_common_error_tips
import com.daltalix.kmp.ai.ui.components.ReportImagePickerMenu
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.ui.page.widget.clickableNoEffects
import com.daltalix.kmp.overseas.ui.page.widget.commonShadow
import io.github.vinceglb.filekit.PlatformFile
import org.jetbrains.compose.resources.painterResource
import route.LocalNavController
import route.navigateImagePreview

/**
 * `images` drives everything shown here, and `maxSize` caps how many the add tile allows.
 * `onFileClose` receives the tapped item's current list index. `onFileAdded` receives the files
 * chosen in the picker.
 */
@Composable
fun ReportInterpretImagesView(
    modifier: Modifier = Modifier,
    images: List<ChatFileState>,
    maxSize: Int = 5,
    onFileClose: (Int) -> Unit = {},
    onFileAdded: (List<PlatformFile>) -> Unit = {},
) {
    // The controller may be null, and then a thumbnail tap simply does nothing.
    val navController = LocalNavController.current
    Box(modifier.padding(start = 23.dp, end = 23.dp)) {
        // The row hugs the bottom-start corner with 6 dp of top and end padding, so the close
        // icons above the tiles are not clipped.
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(top = 6.dp, end = 6.dp).align(Alignment.BottomStart)
        ) {
            // No item key is given, so items are tracked by position. After a removal, every later
            // item's index, click key and close callback shift down by one.
            itemsIndexed(
                items = images,
            ) { index, state ->
                Box(Modifier.size(63.dp + 8.dp)) {
                    // The tile is 63 dp inside a 71 dp cell and pinned bottom-start. This leaves
                    // an 8 dp margin above and to the right, where the 16 dp close icon at the
                    // cell's top-end overlaps the tile's corner.
                    Box(
                        modifier = Modifier
                            .size(63.dp)
                            .commonShadow(RoundedCornerShape(8.dp))
                            .background(
                                Color(0xFFFFF7F8),
                                RoundedCornerShape(8.dp)
                            )
                            .clip(RoundedCornerShape(8.dp)).align(Alignment.BottomStart)
                    ) {
                        // The index is embedded in the key so that each thumbnail gets its own
                        // click key.
                        val clickKey = "report_interpret_image_preview_click_$index"
                        // The lambda is rebuilt whenever the list changes. Each URL is mapped with
                        // null becoming an empty string rather than being dropped, so the preview
                        // list stays the same length and `index` still points at the tapped image.
                        val onPreviewClick = remember(index, navController, images) {
                            {
                                navController?.let { nav ->
                                    nav.navigateImagePreview(
                                        images.map { item -> item.qiniuUrl ?: "" },
                                        index
                                    )
                                }
                                // Returning Unit explicitly keeps the lambda's type as () -> Unit
                                // whether or not the controller was present.
                                Unit
                            }
                        }
                        // A missing URL falls back to an empty model instead of null.
                        AsyncImage(
                            model = state.qiniuUrl ?: "",
                            contentDescription = null,
                            contentScale = ContentScale.Crop,
                            modifier = Modifier
                                .size(63.dp)
                                .clickNoEffects(clickKey, click = onPreviewClick),
                        )
                        // The grey overlay dims the thumbnail in every state except a successful
                        // interpretation, covering both in-progress and failed items.
                        if (state.reportInterpretStatus != ChatReportInterpretStatus.SUCCESS) {
                            Box(
                                modifier = Modifier
                                    .size(63.dp)
                                    .background(Color(0xFF7A7878).copy(alpha = 0.75f))
                            )
                        }
                        // Either kind of failure shows the error mark. For example, an upload
                        // failure with an interpret status of SUCCESS still shows it, just without
                        // the dim overlay.
                        if (state.uploadStatus == ChatFileUploadStatus.UPLOAD_FAILED || state.reportInterpretStatus == ChatReportInterpretStatus.FAILED) {
                            Column(
                                modifier = Modifier.align(Alignment.Center),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Image(
                                    painter = painterResource(Res.drawable.ic_common_error_tips),
                                    contentDescription = null,
                                    modifier = Modifier.width(20.dp),
                                    contentScale = ContentScale.FillWidth
                                )
                                // This is a fixed red caption at 9 sp, placed 5 dp below the error
                                // icon.
                                Text(
                                    text = "暂无法解读",
                                    color = Color(0xFFFF3838),
                                    fontSize = 9.sp,
                                    fontWeight = FontWeight.Medium,
                                    modifier = Modifier.padding(top = 5.dp)
                                )
                            }
                        } else if (state.reportInterpretStatus == ChatReportInterpretStatus.SUCCESS) {
                        } else {
                            // The spinner covers every remaining case: no upload failure, and an
                            // interpret status that is neither SUCCESS nor FAILED.
                            CircularProgressIndicator(
                                modifier = Modifier
                                    .size(16.dp)
                                    .align(Alignment.Center),
                                color = Color.White,
                                strokeWidth = 3.dp
                            )
                        }
                    }

                    // The callback is captured per position, so removal is reported by index
                    // rather than by item.
                    val onClosePhotoFileClick = remember(index, onFileClose) {
                        {
                            onFileClose(index)
                        }
                    }
                    // The close button is drawn regardless of upload or interpret status, so an
                    // item can be removed while it is still processing.
                    Image(
                        painter = painterResource(Res.drawable.ic_ai_web_close),
                        contentDescription = null,
                        contentScale = ContentScale.FillBounds,
                        modifier = Modifier
                            .size(16.dp)
                            .align(Alignment.TopEnd)
                            .clickableNoEffects(click = onClosePhotoFileClick)
                    )
                }
            }


            // With maxSize 5 and three images, the add tile appears and allows two more picks. At
            // five or more images it is omitted entirely.
            if (images.size < maxSize) {
                // This is a single trailing item after all thumbnails. Its tile only opens the
                // picker, with the same size and background as a thumbnail but no shadow.
                item {
                    // The picker may add only as many images as there are free slots left
                    ReportImagePickerMenu(
                        photoMaxCount = maxSize - images.size,
                        onPhotosPicked = {
                            onFileAdded(it)
                        }
                    ) { open ->
                        Box(
                            modifier = Modifier
                                .size(63.dp)
                                .clickableNoEffects(click = open)
                                .background(Color(0xFFFFF7F8), RoundedCornerShape(8.dp))
                        )
                    }
                }
            }
        }
    }
}
