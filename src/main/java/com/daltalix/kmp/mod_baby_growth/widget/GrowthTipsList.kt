/*
 * Renders a pink page of growth-tip sections, each drawn as a white rounded card that holds text,
 * image, audio, video or link items chosen by the item's numeric type. GrowthTipsList flattens
 * each section into items with resolveContentItems, puts a header and footer around them, and
 * reports each section's y offset so the caller can scroll to it. Audio and video share two
 * remembered URL states, so starting one medium clears the other, and both states reset when the
 * page turns inactive. Pregnancy mode gives the first section the summary header and footer and
 * can swap the first image item for a progress card.
 */
package com.daltalix.kmp.mod_baby_growth.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.daltalix.kmp.mod_baby_growth.bean.GrowthHintModel
import com.daltalix.kmp.mod_baby_growth.bean.GrowthLinkContent
import com.daltalix.kmp.mod_course.ui.course_detail.player.HostCourseVideoCallback
import com.daltalix.kmp.mod_course.ui.course_detail.player.HostCourseVideoItem
import com.daltalix.kmp.mod_course.ui.course_detail.player.HostCourseVideoPlayer
import com.daltalix.kmp.mod_course.ui.course_detail.player.HostCourseVideoState
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.widget.richtextview.HtmlTextView
import com.dorvavo.mod_baby_growth.resources.Res
import com.dorvavo.mod_baby_growth.resources.baby_play_video
import com.dorvavo.mod_baby_growth.resources.baby_say_audio_placeholder
import com.dorvavo.mod_baby_growth.resources.baby_say_audio_play_normal
import com.dorvavo.mod_baby_growth.resources.baby_say_audio_play_selected
import com.dorvavo.mod_baby_growth.resources.baby_say_listen
import com.dorvavo.mod_baby_growth.resources.baby_say_tip
import com.dorvavo.mod_baby_growth.resources.baby_say_tip_arrow
import com.dorvavo.mod_baby_growth.resources.baby_say_top
import com.dorvavo.mod_baby_growth.resources.baby_say_video_placeholder
import kotlinx.serialization.json.Json
import org.jetbrains.compose.resources.painterResource
import kotlin.math.round

/**
 * Palette used only by the composables in this file.
 */
private val PagePink = Color(0xFFFBE6EC)
private val LinkBg = Color(0xFFFFF2E5)
private val LinkText = Color(0xFFD7B180)
private val TextGray = Color(0xFF666666)
private val ProgressTrack = Color(0xFFE5E4E4)
private val ProgressPlay = Color(0xFFEA6181)
private val SummaryPink = Color(0xFFFD5580)

/**
 * Unknown keys are ignored so that extra fields in link JSON do not fail decoding, while malformed
 * JSON still throws and is caught in parseLinkContent.
 */
private val linkJson = Json { ignoreUnknownKeys = true }

/**
 * onSectionPositioned fires on every global positioning pass, not once, so the caller gets
 * repeated index and offset pairs whenever layout changes.
 */
@Composable
fun GrowthTipsList(
    sections: List<GrowthHintModel>,
    onPreviewImage: (String) -> Unit,
    onOpenLink: (String) -> Unit,
    onOpenMedia: (String, String) -> Unit,
    modifier: Modifier = Modifier,
    isPregnant: Boolean = false,
    progress: GrowthHintModel? = null,
    active: Boolean = true,
    onVideoPlay: (GrowthHintModel) -> Unit = {},
    onSectionPositioned: (sectionIndex: Int, sectionOffsetY: Float) -> Unit = { _, _ -> }
) {
    // Content string of the audio item treated as active, or null when none is; items are matched
    // by content, so two items with equal content count as active together.
    var playingAudioUrl by remember { mutableStateOf<String?>(null) }
    // Content string of the video item showing its player, or null when every video item shows its
    // thumbnail.
    var playingVideoUrl by remember { mutableStateOf<String?>(null) }

    // Clearing both states when the page turns inactive makes every audio item see isActive false
    // and pause through its DisposableEffect, and makes the video fall back to its thumbnail.
    LaunchedEffect(active) {
        if (!active) {
            playingAudioUrl = null
            playingVideoUrl = null
        }
    }
    // 孕期模式下，第一张图片换为进度卡片
    val matchedModel = remember(sections, isPregnant) {
        if (!isPregnant) null
        else sections.flatMap { resolveContentItems(it) }.find { it.type == 2 }
    }

    Column(
        modifier = modifier.fillMaxWidth().background(PagePink)
    ) {
        // 用 index 判断汇总区
        sections.forEachIndexed { index, section ->
            val items = resolveContentItems(section)
            // A blank section title counts as missing, so the first item's title is used and then
            // an empty string.
            val sectionTitle = section.title?.takeIf { it.isNotBlank() }
                ?: items.firstOrNull()?.title ?: ""
            // Only the first section, and only in pregnancy mode, uses the summary header and
            // footer; every other section gets a title header.
            val isSummarySection = isPregnant && index == 0

            // positionInParent is relative to the outer Column, so the reported y is the section's
            // offset within this list, not a screen coordinate.
            Column(
                modifier = Modifier.fillMaxWidth().onGloballyPositioned { coords ->
                    onSectionPositioned(index, coords.positionInParent().y)
                }
            ) {
                if (isSummarySection) {
                    SummarySectionHeader()
                } else {
                    SectionTitleHeader(
                        sectionTitle,
                        topSpacing = if (isPregnant) 0.dp else 20.dp
                    )
                }
                Column(
                    modifier = Modifier.fillMaxWidth().background(Color.White)
                ) {
                    // The when has no else branch, so item types outside 1..5 draw nothing; this
                    // matters for nested lists, which resolveContentItems returns without
                    // filtering.
                    items.forEach { item ->
                        when (item.type) {
                            1 -> GrowthTextItem(model = item, onOpenLink = onOpenLink)
                            2 -> {
                                // The === check replaces only the exact instance found for
                                // matchedModel, and without progress that item renders as an
                                // ordinary image.
                                if (progress != null && item === matchedModel) {
                                    WeekChangeProgressCard(progress, item.content.orEmpty())
                                } else {
                                    GrowthImageItem(model = item, onPreviewImage = onPreviewImage)
                                }
                            }
                            3 -> {
                                val isPlaying = playingAudioUrl == item.content
                                // nowActive true makes this item the active audio and stops any
                                // video, while false clears the state only if it still points at
                                // this item; for example, if A is active and B is pressed, the
                                // state becomes B, and a later false from A leaves B in place.
                                GrowthAudioItem(
                                    model = item,
                                    isActive = isPlaying,
                                    sectionTitle = sectionTitle,
                                    pageActive = active,
                                    onActiveChanged = { nowActive ->
                                        playingAudioUrl = if (nowActive) item.content else playingAudioUrl.takeIf { it != item.content }
                                        if (nowActive) playingVideoUrl = null
                                    }
                                )
                            }
                            4 -> {
                                val isPlaying = playingVideoUrl == item.content
                                // A blank URL is ignored, tapping the playing video stops it, and
                                // tapping another one starts it, clears the active audio and
                                // notifies onVideoPlay.
                                GrowthVideoItem(
                                    model = item,
                                    isPlaying = isPlaying,
                                    onTogglePlay = {
                                        val url = item.content.orEmpty()
                                        if (url.isBlank()) return@GrowthVideoItem
                                        if (playingVideoUrl == url) {
                                            playingVideoUrl = null
                                        } else {
                                            playingVideoUrl = url
                                            playingAudioUrl = null
                                            onVideoPlay(item)
                                        }
                                    }
                                )
                            }
                            // Type 5 holds JSON with a name and a target URL instead of plain
                            // content.
                            5 -> GrowthLinkItem(model = item, onOpenLink = onOpenLink)
                        }
                    }
                }

                // Footer after content (white rounded bottom)
                if (isSummarySection) {
                    SummarySectionFooter()
                } else {
                    SectionBottomFooter()
                }
            }
        }
    }
}

/**
 * A 72dp top image is scaled to fill its height, then a 28dp white strip with rounded top corners
 * opens the white card that the items column continues.
 */
@Composable
private fun SummarySectionHeader() {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        Image(
            painter = painterResource(Res.drawable.baby_say_top),
            contentDescription = null,
            modifier = Modifier.height(72.dp),
            contentScale = ContentScale.FillHeight
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(28.dp)
                .background(
                    Color.White,
                    RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                )
        )
    }
}

/**
 * The card is closed by a 28dp strip with rounded bottom corners, followed by a 107dp box that
 * places two labels at top paddings of 30dp and 66dp.
 */
@Composable
private fun SummarySectionFooter() {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(28.dp)
                .background(
                    Color.White,
                    RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp)
                )
        )
        Box(modifier = Modifier.fillMaxWidth().height(107.dp)) {
            Text(
                text = "-  本周概括 -",
                modifier = Modifier.align(Alignment.TopCenter).padding(top = 30.dp),
                color = SummaryPink,
                fontSize = 21.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = "THIS WEEK'S SUMMARY",
                modifier = Modifier.align(Alignment.TopCenter).padding(top = 66.dp),
                color = SummaryPink,
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * A section with a nested list yields that list unchanged; otherwise the section is its own single
 * item if its type is 1..5, else it yields nothing. A type-7 section with no nested list therefore
 * shows only its header and footer.
 */
private fun resolveContentItems(model: GrowthHintModel): List<GrowthHintModel> {
    val nested = model.growthHintList.orEmpty()
    if (nested.isNotEmpty()) return nested
    return if (model.type in 1..5) listOf(model) else emptyList()
}

/**
 * Closes a regular card with a rounded white strip and leaves a 20dp pink gap before the next
 * section.
 */
@Composable
private fun SectionBottomFooter() {
    Column(modifier = Modifier.fillMaxWidth().background(PagePink)) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(28.dp)
                .background(
                    Color.White,
                    RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp)
                )
        )
        Spacer(modifier = Modifier.height(20.dp))
    }
}

/**
 * Modifier order matters here: the first padding sits outside the white background and shows as a
 * pink gap of topSpacing, while the 34dp padding sits inside it as white space above the title
 * pill.
 */
@Composable
private fun SectionTitleHeader(
    title: String,
    topSpacing: Dp
) {
    Box(
        modifier = Modifier.fillMaxWidth()
            .padding(top = topSpacing)
            .background(
                Color.White,
                RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
            )
            .padding(top = 34.dp),
        contentAlignment = Alignment.Center
    ) {
        // The title pill is at least 80dp wide with a fixed 31dp height, and its gradient is
        // symmetric, darkest at the centre.
        Box(
            modifier = Modifier
                .widthIn(min = 80.dp)
                .height(31.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(
                    brush = Brush.horizontalGradient(
                        listOf(
                            Color(0xFFFFF8F8),
                            Color(0xFFFFF0F2),
                            Color(0xFFFBDDE7),
                            Color(0xFFFFC4D8),
                            Color(0xFFFBDDE7),
                            Color(0xFFFFF0F2),
                            Color(0xFFFFF8F8),
                        )
                    )
                )
                .padding(horizontal = 22.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = title,
                color = Color(0xFF333333),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
    }
}

/**
 * Blank content renders nothing at all, not even the 28dp top spacing.
 */
@Composable
private fun GrowthTextItem(model: GrowthHintModel, onOpenLink: (String) -> Unit) {
    val text = model.content.orEmpty()
    if (text.isBlank()) return
    // 用 HtmlTextView 渲染 HTML 内容
    HtmlTextView(
        htmlContent = text,
        modifier = Modifier.fillMaxWidth().padding(start = 12.dp, end = 12.dp, top = 28.dp),
        color = TextGray,
        letterSpacing = 2.sp,
        lineHeight = 24.sp,
    )
}

/**
 * Blank content renders nothing; otherwise the image is sized from the model's width and height
 * strings and opens a preview when tapped.
 */
@Composable
private fun GrowthImageItem(model: GrowthHintModel, onPreviewImage: (String) -> Unit) {
    val content = model.content.orEmpty()
    if (content.isBlank()) return
    val url = content
    BoxWithConstraints(
        modifier = Modifier.fillMaxWidth().padding(top = 28.dp),
        contentAlignment = Alignment.Center
    ) {
        // 按可用宽度等比缩放图片，宽高各取原值的一半
        val density = LocalDensity.current
        // Available width is the constraint width minus 50dp, kept at least 1px so the width
        // passed to the image stays positive.
        val availWidthPx = with(density) { (maxWidth - 50.dp).toPx() }.coerceAtLeast(1f)
        val imgModifier = run {
            val wVal = model.width?.toFloatOrNull()
            val hVal = model.height?.toFloatOrNull()
            if (wVal != null && hVal != null && wVal > 0f && hVal > 0f) {
                // The halves cancel, so ratio is width divided by height. For width 1200 and
                // height 800 with 900px available, the image gets 600px by 400px; for 2400 by
                // 1600, the width is capped at 900px and the height becomes 600px.
                val ratio = (wVal / 2f) / (hVal / 2f)
                val displayWidthPx = (wVal / 2f).coerceAtMost(availWidthPx)
                val heightPx = displayWidthPx / ratio
                Modifier.width(with(density) { displayWidthPx.toDp() }).height(with(density) { heightPx.toDp() })
            } else {
                // Missing, unparsable or non-positive dimensions fall back to the full available
                // width and a fixed 100dp height.
                Modifier.width(with(density) { availWidthPx.toDp() }).height(100.dp)
            }
        }
        // The preview callback receives the raw content string, not a normalized URL.
        AsyncImage(
            model = url,
            contentDescription = null,
            modifier = imgModifier
                .clip(RoundedCornerShape(16.dp))
                .clickNoEffects { onPreviewImage(url) },
            placeholder = painterResource(Res.drawable.baby_say_video_placeholder),
            error = painterResource(Res.drawable.baby_say_video_placeholder),
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Shows a thumbnail with a play icon until the list marks this item playing, then swaps in the
 * embedded player, which leaves composition again when playback is toggled off.
 */
@Composable
private fun GrowthVideoItem(
    model: GrowthHintModel,
    isPlaying: Boolean,
    onTogglePlay: () -> Unit
) {
    // The normalized URL is recomputed only when the content changes.
    val videoUrl = remember(model.content) { normalizeMediaUrl(model.content.orEmpty()) }
    Box(
        modifier = Modifier.fillMaxWidth().padding(top = 35.dp),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 25.dp)
                .height(242.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(Color.White),
            contentAlignment = Alignment.Center
        ) {
            // An item marked playing whose URL is blank still shows the thumbnail.
            if (isPlaying && videoUrl.isNotBlank()) {
                // The player state is rebuilt only when the URL, id, name or cover changes; a
                // blank id falls back to the URL, and the state holds one item starting at zero
                // progress.
                val hostState = remember(videoUrl, model.id, model.contentName, model.imageUrl) {
                    val hostItem = HostCourseVideoItem(
                        id = model.id?.takeIf { it.isNotBlank() } ?: videoUrl,
                        title = model.contentName.orEmpty(),
                        url = videoUrl,
                        type = 1,
                        imageUrl = model.imageUrl.orEmpty(),
                    )
                    HostCourseVideoState(
                        items = listOf(hostItem),
                        currentIndex = 0,
                        startProgress = 0f,
                    )
                }
                // Every callback is a no-op, so the player's progress, finish, error and
                // fullscreen events never reach the list, and finishing playback leaves
                // playingVideoUrl set.
                val callback = remember {
                    object : HostCourseVideoCallback {
                        override fun onProgress(index: Int, lessonId: String, progress: Float) = Unit
                        override fun onFinished(index: Int, lessonId: String) = Unit
                        override fun onError(message: String) = Unit
                        override fun onFullscreenChanged(isFullscreen: Boolean) = Unit
                    }
                }
                HostCourseVideoPlayer(
                    state = hostState,
                    callback = callback,
                    modifier = Modifier.fillMaxSize(),
                )
            } else {
                // Both the thumbnail and the centred 40dp play icon call onTogglePlay.
                AsyncImage(
                    model = model.imageUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize().clickNoEffects(click = onTogglePlay),
                    placeholder = painterResource(Res.drawable.baby_say_video_placeholder),
                    error = painterResource(Res.drawable.baby_say_video_placeholder),
                    contentScale = ContentScale.Fit
                )
                Image(
                    painter = painterResource(Res.drawable.baby_play_video),
                    contentDescription = null,
                    modifier = Modifier.size(40.dp).clickNoEffects(click = onTogglePlay)
                )
            }
        }
    }
}

/**
 * Each audio item owns a player from rememberGrowthAudioPlayer, and the list's isActive and
 * onActiveChanged keep a single item active at a time.
 */
@Composable
private fun GrowthAudioItem(
    model: GrowthHintModel,
    isActive: Boolean,
    sectionTitle: String = "",
    pageActive: Boolean = true,
    onActiveChanged: (Boolean) -> Unit
) {
    val rawUrl = model.content.orEmpty()
    val audioUrl = remember(rawUrl) { normalizeMediaUrl(rawUrl) }
    // A blank item title falls back to the section title.
    val mediaTitle = model.title.orEmpty().ifBlank { sectionTitle }
    val contentName = model.contentName.orEmpty()
    val player = rememberGrowthAudioPlayer(
        url = audioUrl,
        title = mediaTitle,
        artist = contentName,
        coverUrl = model.imageUrl?.let { normalizeMediaUrl(it) },
        pageActive = pageActive,
    )
    // These values come from the player's state holders, so the item recomposes as playback
    // advances.
    val isPlaying by player.isPlaying
    val positionText by player.positionText
    val durationText by player.durationText
    val sliderPos by player.sliderPos

    // If the player reports playing while this item is not the active one, the item claims
    // activation, and any previously active audio then loses isActive and pauses.
    LaunchedEffect(isPlaying) {
        if (isPlaying && !isActive) onActiveChanged(true)
    }

    // When isActive turns false during playback, the player pauses. onDispose also pauses when the
    // effect ends while this item was active, that is, on the switch away from active or when the
    // item leaves composition.
    DisposableEffect(isActive) {
        if (!isActive && isPlaying) {
            player.pause()
        }
        onDispose {
            if (isActive) player.pause()
        }
    }

    // A missing click count shows as 0.
    val listenCount = model.clickCount ?: 0

    // Counts below 10000 print as-is; at or above it, they are shown in units of ten thousand
    // rounded to one decimal, so 12345 becomes 1.2万 and 10000 becomes 1.0万.
    val listenText = if (listenCount < 10000) "$listenCount" else "${round(listenCount / 10000.0 * 10.0) / 10.0}万"
    
    // A positive model duration is formatted as minutes:seconds with no hour part, so 125 gives
    // 02:05 and 3700 gives 61:40; otherwise the player's text is used, with --:-- or blank shown
    // as 00:00.
    val totalDur = model.durationSeconds
    val totalDurText = if (totalDur > 0) "${(totalDur / 60).toString().padStart(2, '0')}:${(totalDur % 60).toString().padStart(2, '0')}" else durationText.let { if (it == "--:--" || it.isBlank()) "00:00" else it }
    
    // The position is shown only while playing or active, and it reads 00:00 otherwise.
    val currentPosText = if (isPlaying || isActive) positionText.ifBlank { "00:00" } else "00:00"
    // sliderPos runs on a 0–1000 scale, so 250 fills a quarter of the track, and values out of
    // range are clamped.
    val progressFactor = (sliderPos / 1000f).coerceIn(0f, 1f)

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 18.dp, end = 18.dp, top = 35.dp)
            .height(80.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // 1. Thumbnail
        AsyncImage(
            model = model.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .size(80.dp)
                .align(Alignment.TopStart)
                .clip(RoundedCornerShape(10.dp)),
            placeholder = painterResource(Res.drawable.baby_say_audio_placeholder),
            error = painterResource(Res.drawable.baby_say_audio_placeholder),
            contentScale = ContentScale.Crop
        )
        
        // 2. Title
        Text(
            text = contentName,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 109.dp)
                .offset(y = (-5).dp)
                .fillMaxWidth(),
            color = Color.Black,
            fontSize = 16.sp,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )

        // 3. Progress Area
        Row(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 109.dp)
                .offset(y = 9.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = currentPosText, color = Color(0xFF999999), fontSize = 12.sp, modifier = Modifier.width(35.dp))
            Box(
                modifier = Modifier
                    .padding(horizontal = 7.dp)
                    .weight(1f)
                    .height(6.dp)
                    .clip(RoundedCornerShape(2.5.dp))
                    .background(ProgressTrack)
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .fillMaxWidth(progressFactor)
                        .background(ProgressPlay, RoundedCornerShape(2.5.dp))
                )
            }
            Text(text = totalDurText, color = Color(0xFF999999), fontSize = 12.sp, modifier = Modifier.width(35.dp))
            Spacer(modifier = Modifier.width(8.dp))
            Image(
                painter = painterResource(if (isPlaying) Res.drawable.baby_say_audio_play_selected else Res.drawable.baby_say_audio_play_normal),
                contentDescription = null,
                modifier = Modifier.size(18.dp).clickNoEffects {
                    // A blank URL makes the button do nothing.
                    if (audioUrl.isBlank()) return@clickNoEffects
                    // Pausing reports inactive after the pause, while playing reports active
                    // before play starts, so the list clears any video and marks this item as
                    // active for the same tap.
                    if (isPlaying) {
                        player.pause()
                        onActiveChanged(false)
                    } else {
                        onActiveChanged(true)
                        player.play()
                    }
                }
            )
        }

        // 4. Listen Count
        Row(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = 109.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The listen count row sits at the bottom, aligned with the title column at 109dp.
            Image(
                painter = painterResource(Res.drawable.baby_say_listen),
                contentDescription = null,
                modifier = Modifier.size(12.dp)
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(text = listenText, color = Color(0xFFB9B9B9), fontSize = 10.sp, fontWeight = FontWeight.Bold)
        }
    }
}

/**
 * Content that is missing or fails to parse yields an empty name and an empty URL, so the row
 * still draws but tapping it does nothing.
 */
@Composable
private fun GrowthLinkItem(model: GrowthHintModel, onOpenLink: (String) -> Unit) {
    val linkContent = remember(model.content) { parseLinkContent(model.content) }
    val name = linkContent?.name ?: ""
    val targetUrl = linkContent?.url ?: ""
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 18.dp, end = 18.dp, top = 28.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(LinkBg)
            .clickNoEffects { if (targetUrl.isNotBlank()) onOpenLink(targetUrl) }
            .padding(horizontal = 10.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        Image(
            painter = painterResource(Res.drawable.baby_say_tip),
            contentDescription = null,
            modifier = Modifier.size(25.dp)
        )
        Text(
            text = name,
            modifier = Modifier.weight(1f),
            color = LinkText,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium
        )
        // A fixed 65dp by 21dp outlined pill holds the label and the arrow.
        Row(
            modifier = Modifier.width(65.dp).height(21.dp)
                .border(1.dp, LinkText, RoundedCornerShape(11.dp)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Text(text = "查看", color = LinkText, fontSize = 11.sp, fontWeight = FontWeight.Medium)
            Image(
                painter = painterResource(Res.drawable.baby_say_tip_arrow),
                contentDescription = null,
                modifier = Modifier.size(10.dp)
            )
        }
    }
}

/**
 * Blank input is returned unchanged. Any string containing http anywhere counts as absolute, and
 * everything else, such as a/b.mp3, gets a fixed base prefix.
 */
private fun normalizeMediaUrl(raw: String): String {
    if (raw.isBlank()) return raw
    return if (raw.contains("http")) raw else "http://media-cdn.example/$raw"
}

/**
 * Null or blank input gives null, and any decoding exception is swallowed into null as well.
 */
private fun parseLinkContent(raw: String?): GrowthLinkContent? {
    if (raw.isNullOrBlank()) return null
    return runCatching { linkJson.decodeFromString(GrowthLinkContent.serializer(), raw) }.getOrNull()
}
