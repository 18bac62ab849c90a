/*
 * Shows a bottom sheet over a dimmed full-screen mask that previews one answer source described by
 * AgentSourceUiState. AgentSourceDialog handles visibility, back handling and dismissal, then
 * passes the state to DialogHeader for the type label, title and close icon, and to DialogContent
 * for the body. A "WEB" source is shown through KmpWebView, which draws the container from the
 * injected WebviewContainerProvider. Other sources show their text, and a "DOCUMENT" source with a
 * non-blank URL also gets a button that rewrites the URL and navigates to the WEBVIEW route. Back,
 * a mask tap and the close icon all call the same onDismissRequest.
 */
package com.daltalix.kmp.ai.ui.dialog

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.*
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigationevent.NavigationEventInfo
import androidx.navigationevent.compose.NavigationEventHandler
import androidx.navigationevent.compose.rememberNavigationEventState
import com.daltalix.kmp.ai.Res
import com.daltalix.kmp.ai.ic_ai_answer_sources_preview_close
import com.daltalix.kmp.ai.ic_ai_answer_sources_preview_type
import com.daltalix.kmp.overseas.utils.Constant
import com.daltalix.kmp.overseas.webview.api.WebviewContainerProvider
import io.ktor.http.encodeURLParameter
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.koinInject
import route.WEBVIEW
import route.LocalNavController

@Composable
fun AgentSourceDialog(
    visible: Boolean,
    state: AgentSourceUiState?,
    onDismissRequest: () -> Unit
) {
    // Back is intercepted only while visible is true; completing it just calls onDismissRequest,
    // so the caller must set visible to false for the sheet to close.
    val navigationEventState = rememberNavigationEventState(NavigationEventInfo.None)
    NavigationEventHandler(
        state = navigationEventState,
        isForwardEnabled = false,
        isBackEnabled = visible,
        onBackCompleted = onDismissRequest
    )
    // The outer fade drives the mask and the inner slide drives the sheet. Both read the same
    // visible flag, so they enter and exit together.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // A null indication means a tap on the mask dismisses without a ripple.
        val mask = remember { MutableInteractionSource() }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.4f))
                .clickable(interactionSource = mask, indication = null, onClick = onDismissRequest),
            contentAlignment = Alignment.BottomCenter
        ) {
            AnimatedVisibility(
                visible = visible,
                enter = slideInVertically(initialOffsetY = { it }),
                exit = slideOutVertically(targetOffsetY = { it })
            ) {
                val sheet = remember { MutableInteractionSource() }
                // Swallow clicks on the sheet so they don't reach the dismissing mask
                BoxWithConstraints(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(interactionSource = sheet, indication = null, onClick = {})
                ) {
                    // The sheet takes 80% of the height it is offered; for example, 800dp of room
                    // gives a 640dp sheet, which leaves the top strip of mask tappable.
                    val height = maxHeight * 0.8f
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(height)
                            .background(Color.White, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                    ) {
                        // With a null state the sheet still slides in at full height but stays a
                        // blank white panel.
                        if (state == null) return@Column
                        DialogHeader(
                            title = state.title,
                            sourceType = state.sourceType,
                            onDismissRequest = onDismissRequest
                        )
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(0.5.dp)
                                .background(Color.Black.copy(alpha = 0.08f))
                        )
                        // weight(1f) gives the body whatever height is left after the header and
                        // divider, so DialogContent's own weighted children have a bounded height
                        // to split.
                        Box(
                            modifier = Modifier.fillMaxWidth().weight(1f),
                            contentAlignment = Alignment.TopStart
                        ) {
                            DialogContent(state = state)
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun DialogHeader(
    title: String,
    sourceType: String,
    onDismissRequest: () -> Unit
) {
    // Any sourceType other than exactly "WEB" or "DOCUMENT", including an empty string, falls
    // through to the third label.
    val sourceLabel = when (sourceType) {
        "WEB" -> "\u533B\u5B66\u767E\u79D1"
        "DOCUMENT" -> "\u533B\u5B66\u6307\u5357"
        else -> "\u533B\u5B66\u95EE\u7B54"
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 15.dp, bottom = 10.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The 45dp end padding matches the close box's 30dp size plus its 15dp end padding, so a
        // long title ellipsizes before it runs under the icon.
        Column(modifier = Modifier.padding(top = 24.dp, end = 45.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(Res.drawable.ic_ai_answer_sources_preview_type),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
                Spacer(Modifier.width(3.dp))
                Text(text = sourceLabel, color = Color(0xffff406f), fontSize = 14.sp)
            }
            Text(
                text = title,
                modifier = Modifier.padding(top = 5.dp),
                color = Color(0xff333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        val close = remember { MutableInteractionSource() }
        // Because clickable comes after the inner 6dp padding, only the central 18dp square
        // responds to taps, and the icon is drawn at that same 18dp.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(end = 15.dp)
                .size(30.dp)
                .padding(6.dp)
                .clickable(interactionSource = close, indication = null, onClick = onDismissRequest)
        ) {
            Image(
                painter = painterResource(Res.drawable.ic_ai_answer_sources_preview_close),
                contentDescription = "Close",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit
            )
        }
    }
}

@Composable
private fun DialogContent(state: AgentSourceUiState) {
    val navController = LocalNavController.current
    Column(modifier = Modifier.fillMaxSize()) {
        // The match is exact and case-sensitive. A missing URL is passed to the web view as an
        // empty string rather than skipping it.
        if (state.sourceType == "WEB") {
            KmpWebView(
                url = state.url.orEmpty(),
                modifier = Modifier.fillMaxWidth().weight(1f)
            )
        } else {
            // verticalScroll comes before padding, so the padding scrolls with the text instead of
            // staying fixed around it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 10.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = state.content,
                    color = Color(0xff666666),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 18.sp
                )
            }
            // The button appears only for "DOCUMENT" sources whose URL is non-null and non-blank.
            // If no NavController is provided, tapping it does nothing.
            if (state.sourceType == "DOCUMENT" && !state.url.isNullOrBlank()) {
                Button(
                    onClick = {
                        var url = state.url ?: return@Button
                        if (url.isBlank()) return@Button
                        url = if (url.contains(".pdf", ignoreCase = true)) {
                            // The ".pdf" test runs first and matches anywhere in the URL, ignoring
                            // case, so a URL containing both ".pdf" and ".pptx" takes this branch.
                            // The raw URL is appended after "?" without encoding; for example, a
                            // URL ending in a.PDF becomes h5host + "pdfPreview.html?" followed by
                            // that URL unchanged. A ".pptx" URL is instead encoded and passed as
                            // the src parameter of an external viewer.
                            Constant.currentNetType.h5host + "pdfPreview.html?" + url
                        } else if (url.contains(".pptx", ignoreCase = true)) {
                            "https://view.officeapps.live.com/op/view.aspx?src=" + url.encodeURLParameter()
                        } else {
                            // Any other document URL is opened as is.
                            url
                        }
                        navController?.navigate(WEBVIEW(url, state.title))
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 40.dp, top = 5.dp, end = 40.dp, bottom = 16.dp)
                        .height(48.dp),
                    shape = RoundedCornerShape(30.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xffff406f))
                ) {
                    Text(text = "\u67E5\u770B\u5168\u6587", fontSize = 15.sp, fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}

@Composable
fun KmpWebView(url: String, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.background(Color(0xfff5f5f5)),
        contentAlignment = Alignment.Center
    ) {
        // The provider is resolved from Koin inside the grey, centered Box, so whatever the
        // container draws sits on that background.
        val provider: WebviewContainerProvider = koinInject()
        provider.WebviewContainer(url)
    }
}
