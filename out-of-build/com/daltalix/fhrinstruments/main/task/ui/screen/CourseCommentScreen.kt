/*
 * Draws a course comment list in Compose from two flows on CourseCommentViewModel: uiState
 * supplies the comments, and expandedCommentIds says which threads show their replies.
 * CommentScreen flattens each comment and its replies into one LazyColumn. CommentItem draws both
 * top-level comments and indented replies. Taps go back to the caller through onItemClick with a
 * numeric code: 1 for the bottom input bar (with null), 2 for a top-level comment and 3 for a
 * reply.
 */
package com.daltalix.fhrinstruments.main.task.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import com.daltalix.common.widget.clickNoEffects
import com.daltalix.fhrinstruments.main.task.model.CourseCommentUiState
import com.daltalix.fhrinstruments.main.task.viewmodel.CourseCommentViewModel

@Composable
fun CommentScreen(
    viewModel: CourseCommentViewModel,
    onItemClick: (Int, CourseCommentUiState.CommentModel?) -> Unit
) {
    // Both flows are collected with lifecycle awareness. Expansion lives in the view model rather
    // than in local state, so a change to either flow recomposes the list.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val commentList = uiState.commentList
    val expandedIds by viewModel.expandedCommentIds.collectAsStateWithLifecycle()

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        bottomBar = { BottomInputField { onItemClick(1, null) } },
        containerColor = Color.White
    ) { innerPadding ->

        if (commentList.isEmpty()) {
            // With no comments only the empty view is drawn; the bottom input bar stays visible
            // because Scaffold still hosts it.
            EmptyView("暂无数据")
        } else {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                contentPadding = PaddingValues(vertical = 16.dp)
            ) {
                // Each comment becomes one row, followed by either all its replies or a single
                // expand button. A comment with 3 replies takes 2 rows while collapsed and 4 once
                // expanded.
                for (item in commentList) {
                    // Stable keys let the LazyColumn keep each row's identity when rows are
                    // inserted on expansion.
                    item(key = item.dynamicsId) {
                        CommentItem(item, false) { onItemClick(2, it) }
                    }

                    if (item.replies.isNotEmpty()) {
                        // This screen only ever calls setExpand, so nothing shown here collapses a
                        // thread again.
                        val isExpanded = expandedIds.contains(item.dynamicsId)
                        if (isExpanded) {
                            items(item.replies, key = { it.commentId }) { reply ->
                                CommentItem(reply, true) { onItemClick(3, it) }
                            }
                        } else {
                            // The suffix keeps the button's key distinct from the key of the
                            // comment row it follows.
                            item(key = item.dynamicsId + "_expand_btn") {
                                ExpandReplyButton(item.replies.size, onClick = {
                                    viewModel.setExpand(item.dynamicsId)
                                })
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun CommentItem(
    comment: CourseCommentUiState.CommentModel,
    isReply: Boolean,
    onClick: (CourseCommentUiState.CommentModel) -> Unit
) {
    val avatarSize = 40.dp
    val horizontalPadding = 16.dp
    // The reply indent is 40 + 12 = 52 dp. With the 16 dp outer padding, a reply row starts at 68
    // dp, the same x where a parent comment's text column begins.
    val fixedIndent = if (isReply) avatarSize + 12.dp else 0.dp

    // clickNoEffects comes after both paddings, so only the inner content area responds to taps,
    // not the 16/12 dp margins or the reply indent.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding, vertical = 12.dp)
            .padding(start = fixedIndent)
            .clickNoEffects { onClick(comment) },
        verticalAlignment = Alignment.Top
    ) {
        // Coil loads the avatar asynchronously, crops it to a 40 dp circle and falls back to the
        // shared default user picture if loading fails.
        AsyncImage(
            model = comment.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .size(avatarSize)
                .clip(CircleShape),
            error = painterResource(com.daltalix.common.R.mipmap.icon_base_user_pic),
            contentScale = ContentScale.Crop
        )

        Spacer(modifier = Modifier.width(12.dp))

        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = comment.nickName,
                    fontSize = 14.sp,
                    color = Color(0xFF666666)
                )

                // The small red pill badge is drawn only when isAuthor is true.
                if (comment.isAuthor) {
                    Box(
                        modifier = Modifier
                            .padding(start = 7.dp)
                            .background(Color(0xFFFFE5E5), CircleShape)
                            .padding(horizontal = 8.dp, vertical = 1.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "作者",
                            fontSize = 9.sp,
                            color = Color(0xFFFF0000)
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(4.dp))

            Text(
                text = buildAnnotatedString {
                    // For replies, the text starts with a fixed prefix and the replied-to
                    // nickname, with only the nickname shown in grey. The content that follows
                    // keeps the default dark colour.
                    if (isReply) {
                        append("回复 ")
                        withStyle(SpanStyle(color = Color(0xFF999999))) {
                            append("${comment.replyNickName} ")
                        }
                    }
                    append(comment.content)
                },
                fontSize = 15.sp,
                color = Color(0xFF333333),
                lineHeight = 22.sp
            )

            Spacer(modifier = Modifier.height(6.dp))

            // dateStr is shown exactly as given; no formatting happens here.
            Text(
                text = comment.dateStr,
                fontSize = 12.sp,
                color = Color(0xFF999999)
            )
        }
    }
}

@Composable
fun ExpandReplyButton(
    replyCount: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Unlike the comment rows, this uses clickable with the default indication. Padding is applied
    // after clickable, so the whole full-width strip, padding included, is tappable.
    Text(
        text = "展开 $replyCount 条回复",
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            // 16(原父padding) + 40(头像) + 12(间距) = 68
            .padding(start = 68.dp, top = 4.dp, end = 16.dp, bottom = 12.dp),
        color = Color(0xFF3B5998),
        fontSize = 13.sp,
        fontWeight = FontWeight.Medium
    )
}

@Composable
fun BottomInputField(onClick: () -> Unit) {
    // This is not an editable field. It is a tappable surface showing hint text, and editing is
    // left to whatever onClick opens.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .clickNoEffects(onClick),
        color = Color.White
    ) {
        // The grey rounded background is drawn before the inner padding, so it fills the full 50
        // dp height and width, while the icon and hint sit 13 dp in from each side.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .background(color = Color(0xFFF6F5F7), shape = RoundedCornerShape(10.dp))
                .padding(horizontal = 13.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            Image(
                modifier = Modifier
                    .padding(end = 5.dp)
                    .size(14.dp),
                painter = painterResource(com.daltalix.common.R.mipmap.icon_community_send),
                contentDescription = null,
                contentScale = ContentScale.FillHeight,
            )

            Text(
                text = "请输入评论内容...",
                fontSize = 14.sp,
                color = Color(0xFF85A0C6)
            )
        }
    }

}

@Composable
private fun EmptyView(text: String) {
    // Padding is applied before fillMaxSize, so the 30 dp bottom padding shrinks the centring area
    // and moves the content up by 15 dp from the true centre.
    Box(
        modifier = Modifier
            .padding(bottom = 30.dp)
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Width is fixed at 160 dp, and FillWidth lets the height follow the image's own
            // aspect ratio.
            Image(
                painter = painterResource(id = com.daltalix.common.R.mipmap.empty_null),
                contentDescription = null,
                modifier = Modifier.width(160.dp),
                contentScale = ContentScale.FillWidth
            )
            Text(
                text = text,
                modifier = Modifier.padding(top = 20.dp),
                color = Color(0xFF999999),
                fontSize = 14.sp
            )
        }
    }
}
