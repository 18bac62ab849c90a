/*
 * Renders a course comment screen from a view model's state: a list of parent comments, each with
 * its replies either expanded or folded behind a single button, and a fake input bar at the
 * bottom. Tapping that bar or any comment calls openInput, which records whether the send is a new
 * comment (status 1) or a reply (status 2) plus its target, then shows a full-screen Popup holding
 * ComposerBar. Two LaunchedEffects keyed on showComposer and IME visibility move focus into the
 * popup and close it once the keyboard has appeared and then hidden. Sending goes to
 * reviewDynamicsComments or replyComments, and the composer closes only when the callback reports
 * success.
 */
package com.daltalix.kmp.mod_course.ui.course_comment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import com.daltalix.kmp.mod_course.bean.CourseCommentUiState
import com.daltalix.kmp.mod_course.bean.CourseCommentUiState.CommentModel
import com.daltalix.kmp.overseas.calculateBottomPadding
import com.daltalix.kmp.overseas.isGestureNavigation
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.dorvavo.mod_course.resources.Res
import com.dorvavo.mod_course.resources.icon_base_user_pic
import com.dorvavo.widget.resources.Res as WidgetRes
import com.dorvavo.widget.resources.empty_null
import kotlinx.coroutines.delay
import org.jetbrains.compose.resources.painterResource

/**
 * Owns all composer state locally, while comment data and the expanded set live in the view model;
 * onItemClick receives the same status and comment passed to openInput, after the composer is
 * already open.
 */
@Composable
fun CommentScreen(
    viewModel: CourseCommentViewModel,
    onItemClick: (operationStatus: Int, commentListBean: CourseCommentUiState.CommentModel?) -> Unit = { _, _ -> }
) {

    // Collected with lifecycle awareness, so a new uiState recomposes the list; commentList drives
    // the choice between the empty view and the LazyColumn.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val commentList = uiState.commentList
    // Holds the dynamicsId values whose replies are drawn; this screen only ever calls setExpand
    // with a parent's dynamicsId and never collapses one.
    val expandedCommentIds by viewModel.expandedCommentIds.collectAsStateWithLifecycle()

    var showComposer by remember { mutableStateOf(false) }
    // Stays false until the keyboard has actually been seen while the composer is open, so the
    // close-on-hide effect does not fire during the gap before the keyboard rises.
    var keyboardVisibleOnce by remember { mutableStateOf(false) }
    var replyText by remember { mutableStateOf("") }
    // 1 means publish a top-level comment and 2 a reply to targetComment; onSend treats any value
    // other than 1 as a reply.
    var operationStatus by remember { mutableStateOf(1) }
    var targetComment by remember { mutableStateOf<CommentModel?>(null) }

    // ✅ 手动聚焦：Popup 的输入框
    val composerFocusRequester = remember { FocusRequester() }

    val keyboard = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val density = LocalDensity.current
    // Read during composition from the IME bottom inset in pixels, so each keyboard show or hide
    // recomposes and restarts the second effect below.
    val imeVisible = WindowInsets.ime.getBottom(density) > 0

    // Clears the draft and the keyboard flag before showing, so every opening starts empty and
    // waits for a fresh keyboard appearance before it can auto-close.
    fun openInput(status: Int, comment: CommentModel?) {
        operationStatus = status
        targetComment = comment
        replyText = ""
        keyboardVisibleOnce = false
        showComposer = true
    }

    // Forced focus clearing drops focus from the popup's text field even if it would resist, which
    // lets the keyboard go down along with the popup.
    fun closeInput() {
        showComposer = false
        keyboardVisibleOnce = false
        focusManager.clearFocus(force = true)
    }

    // ✅ 输入条显示后，稍等一下再聚焦并弹出键盘
    LaunchedEffect(showComposer) {
        // Restarts on every toggle of showComposer, so closing cancels a pending focus request and
        // does nothing further.
        if (!showComposer) return@LaunchedEffect

        // The short wait lets the Popup compose and attach composerFocusRequester to the text
        // field before focus is requested and the keyboard is asked to show.
        delay(120)
        composerFocusRequester.requestFocus()
        keyboard?.show()
    }

    // ❗键盘弹出过之后再收起，才关闭输入条
    LaunchedEffect(showComposer, imeVisible) {
        // Trace after opening: imeVisible false and flag false does nothing; the keyboard rises,
        // so the flag becomes true; the user then hides the keyboard, imeVisible turns false with
        // the flag true, and closeInput runs.
        if (!showComposer) return@LaunchedEffect

        if (imeVisible) {
            keyboardVisibleOnce = true
        } else if (keyboardVisibleOnce) {
            closeInput()
        }
    }

    // The Box stacks the page content under the Popup, which is drawn only while showComposer is
    // true.
    Box(modifier = Modifier.fillMaxSize()) {
        // 主页面内容（平铺）
        if (commentList.isEmpty()) {
            // The weighted Box takes all the height left over, which pins the input bar to the
            // bottom even when there are no comments.
            Column(modifier = Modifier.fillMaxSize()) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                ) {
                    EmptyView("暂无数据")
                }

                // Hidden while the composer is open, so only one input bar is on screen at a time.
                if (!showComposer) {
                    BottomInputField(viewModel.shouldShowBottomPadding) {
                        openInput(1, null)
                        onItemClick(1, null)
                    }
                }
            }
        } else {
            Column(modifier = Modifier.fillMaxSize()) {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f),             // ✅ 关键：把剩余空间吃满，输入框才能被推到底部
                    contentPadding = PaddingValues(vertical = 16.dp)
                ) {

                    // Emits lazy items per parent; parents are keyed by dynamicsId, replies by
                    // commentId and expand buttons by dynamicsId plus a suffix, and keys must be
                    // unique across the whole list, so these three key sets must not overlap.
                    commentList.forEach { commentItem ->
                        // 1. 父评论
                        item(key = commentItem.dynamicsId) {
                            CommentItem(
                                comment = commentItem,
                                isReply = false
                            ) {
                                // Tapping a parent starts a reply with that parent as the target.
                                openInput(2, it)
                                onItemClick(2, it)
                            }
                        }

                        // 2. 回复部分
                        if (commentItem.replies.isNotEmpty()) {
                            // With three replies folded, a single item reading "展开 3 条回复" appears;
                            // once setExpand adds the id, those three replies become separate lazy
                            // items.
                            val isExpanded = expandedCommentIds.contains(commentItem.dynamicsId)
                            if (isExpanded) {
                                // 永远不暴力展开，永远按需绘制
                                items(
                                    commentItem.replies,
                                    key = { reply -> reply.commentId }
                                ) { reply ->
                                    CommentItem(
                                        comment = reply,
                                        isReply = true
                                    ) {
                                        //回复回复的item
                                        openInput(2, it)
                                        onItemClick(2, it)
                                    }
                                }
                            } else {
                                // 折叠状态下的“展开”按钮
                                item(key = "${commentItem.dynamicsId}_expand_btn") {
                                    // Expansion lives in the view model's set, so the list
                                    // reshapes when expandedCommentIds is emitted again.
                                    ExpandReplyButton(commentItem.replies.size, {
                                        viewModel.setExpand(commentItem.dynamicsId)
                                    })
                                }
                            }
                        }
                    }
                }

                if (!showComposer) {
                    BottomInputField(viewModel.shouldShowBottomPadding) {
                        openInput(1, null)
                        onItemClick(1, null)
                    }
                }
            }
        }

        // 底部固定输入条（Popup：覆盖），Popup 内部点空白关闭；
        if (showComposer) {
            // focusable lets the popup's text field take keyboard input; back and outside
            // dismissal are off, so the popup closes only by a tap on blank space, the keyboard
            // hiding after it was shown, or a successful send.
            Popup(
                onDismissRequest = { closeInput() },
                properties = PopupProperties(
                    focusable = true,
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false
                )
            ) {
                // 铺满全屏：点“空白处”就关闭
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Transparent)
                        .pointerInput(Unit) {
                            // The transparent Box covers the whole screen, so any tap outside the
                            // bar closes the composer.
                            detectTapGestures {
                                closeInput()
                            }
                        }
                ) {
                    // 贴底输入条（点它不会触发关闭）
                    ComposerBar(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .background(Color.White)
                            .imePadding()
                            .pointerInput(Unit) {
                                // This empty detector consumes taps on the bar, so the outer
                                // detector sees them as already handled and does not close the
                                // composer.
                                detectTapGestures { }
                            },
                        text = replyText,
                        onTextChange = { replyText = it },
                        focusRequester = composerFocusRequester,
                        onSend = {
                            val text = replyText.trim()
                            if (text.isBlank()) return@ComposerBar

                            when (operationStatus) {
                                // 发布评论
                                1 -> {
                                    // Text that is blank after trimming returns early; on failure
                                    // the draft and composer stay in place, so the user can retry.
                                    viewModel.reviewDynamicsComments(text) { success, _ ->
                                        if (success) {
                                            replyText = ""
                                            closeInput()
                                        }
                                    }
                                }
                                //二级回复
                                else -> {
                                    // A reply needs a target; if targetComment is null the tap
                                    // sends nothing and the composer stays open.
                                    targetComment?.let { target ->
                                        viewModel.replyComments(target, text) { success, _ ->
                                            if (success) {
                                                replyText = ""
                                                closeInput()
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    )
                }
            }
        }
    }
}

/**
 * Stateless: the text and its changes come from CommentScreen, and the caller supplies the focus
 * requester it uses to focus the field and raise the keyboard.
 */
@Composable
private fun ComposerBar(
    modifier: Modifier = Modifier,
    text: String,
    onTextChange: (String) -> Unit,
    focusRequester: FocusRequester,
    onSend: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Box(
            modifier = Modifier
                .weight(1f)
                .height(40.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(Color(0xFFF5F5F5))
                .padding(horizontal = 14.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // singleLine keeps the field inside the 40 dp pill; the placeholder is drawn behind
            // the inner field whenever the text is blank, including text that is only spaces.
            BasicTextField(
                value = text,
                onValueChange = onTextChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
                textStyle = TextStyle(
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    lineHeight = 18.sp
                ),
                singleLine = true,
                decorationBox = { inner ->
                    if (text.isBlank()) {
                        Text("请输入内容", color = Color(0xFF999999), fontSize = 14.sp)
                    }
                    inner()
                }
            )
        }

        // Calls onSend with no checks of its own; the blank test and routing happen in
        // CommentScreen.
        Text(
            text = "发布",
            modifier = Modifier
                .padding(start = 12.dp)
                .clickable { onSend() },
            color = Color(0xFFFF406F),
            fontWeight = FontWeight.Medium
        )
    }
}


/**
 * Shared by parent comments and replies; isReply only adds the left offset and the "回复 name"
 * prefix, and the whole row reports the tapped comment through onClick.
 */
@Composable
fun CommentItem(
    comment: CommentModel,
    isReply: Boolean,
    onClick: (comment: CommentModel) -> Unit
) {

    val avatarSize = 40.dp
    val avatarSpacing = 12.dp
    //回复的布局 = 头像size + Row的 Spacer的width
    val replyContentOffset = if (isReply) avatarSize + avatarSpacing else 0.dp

    // The 16 dp outer padding plus a 52 dp reply offset puts a reply's avatar at 68 dp, the same x
    // as the parent's text column (16 + 40 + 12).
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .padding(start = replyContentOffset)
            .clickNoEffects {
                onClick(comment)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Loads the avatar from imageUrl, cropped to a 40 dp circle, and shows the bundled user
        // icon if the load fails.
        AsyncImage(
            model = comment.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .size(avatarSize)
                .clip(CircleShape),
            error = painterResource(Res.drawable.icon_base_user_pic),
            contentScale = ContentScale.Crop,
        )

        Spacer(Modifier.width(avatarSpacing))

        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = comment.nickName,
                    color = Color(0xFF666666),
                    fontSize = 14.sp
                )
                // The red "作者" badge sits beside the nickname only when the comment is flagged as
                // the author's.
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
                            color = Color(0xFFFF0000),
                            fontSize = 9.sp
                        )
                    }
                }
            }

            Spacer(Modifier.height(4.dp))
            // For a reply with replyNickName "A" and content "hi", this builds "回复 A hi", where
            // only "A " is grey; parent comments show the content alone.
            val annotatedText = buildAnnotatedString {
                if (isReply) {
                    append("回复 ")
                    withStyle(SpanStyle(color = Color(0xFF999999))) {
                        append(comment.replyNickName + " ")
                    }
                }
                append(comment.content)
            }

            Text(
                text = annotatedText,
                color = Color(0xFF333333),
                fontSize = 15.sp,
                lineHeight = 22.sp
            )
            Spacer(Modifier.height(6.dp))

            Text(
                text = comment.dateStr,
                color = Color(0xFF999999),
                fontSize = 12.sp
            )
        }

    }

}


/**
 * 展开回复按钮
 */
@Composable
fun ExpandReplyButton(
    replyCount: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The 68 dp start padding lines the button up with reply avatars and parent text; replyCount
    // is the size of the folded reply list.
    Text(
        text = "展开 $replyCount 条回复",
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            // 关键：与 CommentItem 的内容对齐（左边距16 + 头像40 + 间距12）
            .padding(start = 16.dp + 40.dp + 12.dp, top = 4.dp, end = 16.dp, bottom = 12.dp),
        color = Color(0xFF3B5998),
        fontSize = 13.sp,
        fontWeight = FontWeight.Medium
    )
}

/**
 * Not editable: the pill only shows a hint, and a tap anywhere on the bar calls onClick to open
 * the real composer.
 */
@Composable
fun BottomInputField(shouldShowBottomPadding:Boolean,onClick: () -> Unit) {

    val isGesture = isGestureNavigation()
    val systemNavHeight = calculateBottomPadding
    // Navigation height counts only under gesture navigation and is recomputed when either input
    // changes; when shouldShowBottomPadding is true, 12 dp plus this value is added under the 12
    // dp vertical padding, so a 24 dp height gives 48 dp below the pill.
    val finalPadding = remember(isGesture, systemNavHeight) { if (isGesture) systemNavHeight else 0.dp }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .then(
                if (shouldShowBottomPadding)
                    Modifier.padding(bottom = 12.dp + finalPadding)
                else
                    Modifier
            )
            .clickNoEffects { onClick() }
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(Color(0xFFF5F5F5))
                .padding(horizontal = 16.dp, vertical = 8.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                text = "有疑问或者建议就给我们留言吧~",
                color = Color(0xFF999999),
                fontSize = 14.sp
            )
        }
    }

}

/**
 * The 30 dp bottom padding comes before fillMaxSize, so the box shrinks by 30 dp and its centered
 * content sits 15 dp above the true center.
 */
@Composable
private fun EmptyView(text: String) {
    Box(
        modifier = Modifier
            .padding(bottom = 30.dp)  // 底部留出30dp
            .fillMaxSize(),  // 填满父布局
        contentAlignment = Alignment.Center  // 内容居中
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),  // 占满父布局宽度，让子 item 居中
            horizontalAlignment = Alignment.CenterHorizontally  // 子内容居中
        ) {
            // The image is 160 dp wide, and FillWidth sets its height from the drawable's aspect
            // ratio.
            Image(
                painter = painterResource(WidgetRes.drawable.empty_null),
                contentDescription = null,
                modifier = Modifier.width(160.dp),  // 设置图标宽度
                contentScale = ContentScale.FillWidth  // 拉伸填充宽度
            )
            Text(
                text = text,
                modifier = Modifier.padding(top = 20.dp),  // 文字距图标间距
                color = Color(0xFF999999),
                fontSize = 14.sp
            )
        }
    }
}
