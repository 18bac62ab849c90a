package com.daltalix.kmp.mod_psychology.ui.todo

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.webview.api.WebviewStrContainerProvider
import com.dorvavo.core.resources.Res
import com.dorvavo.core.resources.common_default_icon
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.koinInject
import route.LocalNavController

@Composable
fun TodoScreen(viewModel: TodoViewModel) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new state value recomposes everything that reads uiState.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val navController = LocalNavController.current

    // Because the key is Unit, collection starts once when the screen enters composition and is
    // cancelled when it leaves. The collector keeps the navController read during that first
    // composition.
    LaunchedEffect(Unit) {
        viewModel.sideEffect.collect(TodoSideEffectCollector(navController = navController))
    }

    Column(modifier = Modifier
        .fillMaxSize()
        .background(Color(0xFFFFFFFF))) {
        // The empty check runs first, and return@Column ends the Column's content, so neither the
        // content nor the bottom action is emitted.
        if (uiState.isEmpty) {
            // The weight lets the placeholder take the whole column height, so its text is
            // centered on the screen.
            EmptyView(modifier = Modifier.weight(1f))
            return@Column
        }

        TodoContent(uiState = uiState, modifier = Modifier.weight(1f), onPlayClick = {
            viewModel.onIntent(TodoIntent.PlayCourse)
        })
        // Tapping the bottom button sends CompleteTodo, whatever the callback is named.
        BottomActionSection(uiState = uiState, onToggleType = { viewModel.onIntent(TodoIntent.CompleteTodo) })
    }
}

@Composable
private fun EmptyView(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = "暂无待办", color = Color(0xFF8C8C95), fontSize = 15.sp)
    }
}

@Composable
private fun TodoContent(uiState: TodoUiState, modifier: Modifier = Modifier, onPlayClick: () -> Unit = {}) {
    Column(modifier = modifier.fillMaxWidth()) {
        VideoPreview(coverUrl = uiState.imageUrl, durationText = uiState.videoDuration, onPlayClick = { onPlayClick() })
        Spacer(modifier = Modifier.height(16.dp))
        // The weight gives this text area all the height left below the preview and the 16dp
        // spacer.
        Column(modifier = Modifier
            .fillMaxWidth()
            .weight(1f)
            .padding(horizontal = 14.dp)) {
            // The row's 14dp padding adds to the parent's 14dp, so the accent bar starts 28dp from
            // the screen edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 14.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A 999dp corner radius is clamped to half the smaller side, so the 3x14dp bar is
                // drawn as a pill.
                Box(
                    modifier = Modifier
                        .width(3.dp)
                        .height(14.dp)
                        .clip(RoundedCornerShape(999.dp))
                        .background(Color(0xFFFF7DA6)),
                )
                Spacer(modifier = Modifier.width(8.dp))
                // Weighting the title makes it the element that shrinks, so a long title is cut
                // with an ellipsis while the lesson-count badge keeps its full width.
                Text(
                    text = uiState.todoTitle,
                    modifier = Modifier.weight(1f),
                    color = Color(0xFF4A4A4A),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Spacer(modifier = Modifier.width(8.dp))
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(10.dp))
                        .background(Color(0xFFFFEEF4))
                        .padding(horizontal = 10.dp, vertical = 4.dp),
                ) {
                    Text(
                        text = "共" + uiState.lessonCount + "课时",
                        color = Color(0xFFFF6E98),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
            Spacer(modifier = Modifier.height(8.dp))

            // The speaker line appears only for COURSE items with a non-blank speaker. Its 25dp
            // start padding plus the parent's 14dp gives 39dp, which matches the title's offset of
            // 14 + 14 + 3 + 8 dp.
            if (uiState.contentType == TodoType.COURSE && uiState.speaker.isNotBlank()) {
                Box(modifier = Modifier
                    .padding(start = 25.dp, end = 14.dp)) {
                    Text(
                        text = "主讲:" + uiState.speaker,
                        color = Color(0xFF8C8C95),
                        fontSize = 13.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
            }

            // The order of modifiers matters here: clip comes before background so the grey fill
            // gets rounded corners, and padding comes after background so the 14dp inset lies
            // inside the fill.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color(0xFFF9F9F9))
                    .padding(14.dp),
            ) {
                // Only COURSE items get the introduction heading. Other types show the HTML body
                // directly.
                if (uiState.contentType == TodoType.COURSE) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Box(
                            modifier = Modifier
                                .size(6.dp)
                                .clip(CircleShape)
                                .background(Color(0xFFFFC2D5)),
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = "课程简介",
                            color = Color(0xFF4A4A4A),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                }
                HtmlBlock(text = uiState.todoContent)
            }
        }
    }
}

@Composable
private fun VideoPreview(coverUrl: String, durationText: String, onPlayClick: () -> Unit) {
    // The click modifier is on the outer Box, so a tap anywhere on the cover, the play circle or
    // the duration row calls onPlayClick.
    Box(modifier = Modifier
        .fillMaxWidth()
        .clickNoEffects(click = { onPlayClick() }), contentAlignment = Alignment.TopStart) {
        // With aspectRatio 1.6, height equals width divided by 1.6, so a 360dp-wide screen gives a
        // 225dp-tall cover. Crop fills that frame. The placeholder and the error image are the
        // same default icon, so a failed load still fills the frame.
        AsyncImage(
            model = coverUrl,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.6f),
            placeholder = painterResource(Res.drawable.common_default_icon),
            error = painterResource(Res.drawable.common_default_icon),
            contentScale = ContentScale.Crop,
        )

        // The centered circle is only a visual cue. It has no click handler, and taps fall through
        // to the outer Box.
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .size(45.dp)
                .clip(CircleShape)
                .background(Color.White.copy(alpha = 0.25f)),
            contentAlignment = Alignment.Center,
        ) {
            Text(text = "▶", color = Color.White, fontSize = 24.sp, textAlign = TextAlign.Center)
        }

        // The duration badge is pinned to the bottom-right corner of the cover, and durationText
        // is shown exactly as received.
        Row(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 12.dp, bottom = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(14.dp)
                    .clip(CircleShape)
                    .background(Color.White.copy(alpha = 0.92f)),
                contentAlignment = Alignment.Center,
            ) {
                Box(
                    modifier = Modifier
                        .size(5.dp)
                        .clip(CircleShape)
                        .background(Color(0xFF666666)),
                )
            }
            Spacer(modifier = Modifier.width(5.dp))
            Text(text = durationText, color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Medium)
        }
    }
}

@Composable
private fun BottomActionSection(uiState: TodoUiState, onToggleType: () -> Unit) {
    Box(modifier = Modifier
        .fillMaxWidth()
        .background(Color(0xFFFFFFFF))
        .padding(horizontal = 24.dp, vertical = 14.dp), contentAlignment = Alignment.TopStart) {
        // isCompleted chooses between the tappable gradient button and a completed pill that
        // cannot be tapped.
        if (!uiState.isCompleted) {
            // The gradient is painted by this wrapping Box because the Button's container color is
            // transparent. Clipping before the background gives the gradient its pill shape.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(999.dp))
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                Color(0xFFFFB5CC),
                                Color(0xFFFF6F99),
                            )
                        )
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                // Zero content padding keeps the label centered across the full 46dp height
                // instead of inside Material's default insets.
                Button(
                    onClick = onToggleType,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(46.dp),
                    shape = RoundedCornerShape(999.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent,
                    ),
                    contentPadding = PaddingValues(0.dp),
                ) { Text("完成待办") }
            }
        } else {
            // This completed state has no click handler, so the bottom area no longer sends any
            // intent.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(42.dp)
                    .clip(RoundedCornerShape(999.dp))
                    .border(
                        width = 1.dp,
                        color = Color(0xFFD7D7DC),
                        shape = RoundedCornerShape(999.dp)
                    )
                    .background(Color(0xFFF7F7F8)),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "今日已完成",
                    color = Color(0xFF4A4A4A),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}

@Composable
private fun HtmlBlock(text: String) {
    // isBlank treats empty and whitespace-only content alike and shows a fixed placeholder. The
    // early return means the webview provider is never looked up for such content.
    if (text.isBlank()) {
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(40.dp), contentAlignment = Alignment.Center) {
            Text(text = "暂无内容", color = Color(0xFF888888))
        }
        return
    }

    // The provider is resolved from Koin at composition time and renders the raw HTML string in
    // its own container.
    val provider: WebviewStrContainerProvider = koinInject()
    provider.WebviewContainer(text)
}
