/*
 * Shows a full-screen black image viewer that pages horizontally through image URLs read from the
 * key-value store, or through the single imgUrl when the store holds none. Each page is a
 * ZoomableImagePage that keeps its own scale and offset state for pinch, pan and double-tap zoom.
 * Each page reports whether it is zoomed to a shared map, and the pager turns off swiping while
 * the current page is zoomed. A pan pushed past the image edge is passed to the pager as raw
 * scroll, and when the gesture ends the pager settles on the next, previous or same page. The
 * stored preview arguments are deleted when the screen is disposed.
 */
package com.daltalix.kmp.overseas.ui.page.widget.imagepreview

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import com.daltalix.kmp.overseas.CommonImage
import com.daltalix.kmp.overseas.CommonTitleView
import com.daltalix.kmp.overseas.di.createKVStore
import com.daltalix.kmp.overseas.utils.rememberHostCloser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import route.LocalNavController

@Composable
fun ImagePreviewScreen(
    imgUrl: String = ""
) {
    // Blank entries are dropped after splitting on the separator character; if none remain, imgUrl
    // is used unless it is blank too, so the list can be empty.
    val images = remember(imgUrl) {
        createKVStore().getString("storage_key_preview_image_urls")
            .orEmpty()
            .split("\u001F")
            .filter { it.isNotBlank() }
            .ifEmpty { listOfNotNull(imgUrl).filter { it.isNotBlank() } }
    }
    // A missing or non-numeric stored index becomes 0; with no key this is read once per screen
    // instance.
    val initialIndex = remember {
        createKVStore().getString("storage_key_preview_image_initial_index").orEmpty().toIntOrNull() ?: 0
    }
    // An out-of-range index is clamped, so index 7 with 3 images opens page 2; an empty list uses
    // 0 because coerceIn(0, -1) would throw.
    val pagerState = rememberPagerState(
        initialPage = if (images.isEmpty()) 0 else initialIndex.coerceIn(0, images.lastIndex),
        pageCount = { images.size }
    )
    // Maps page index to its zoom state; keyed on images so a new list starts with no page marked
    // zoomed.
    val zoomedPages = remember(images) { mutableStateMapOf<Int, Boolean>() }
    val isCurrentZoomed = zoomedPages[pagerState.currentPage] == true
    val coroutineScope = rememberCoroutineScope()
    val navController = LocalNavController.current
    val hostCloser = rememberHostCloser()
    // Pops the navigation back stack, and closes the host instead when there is no nav controller
    // or nothing was popped; the trailing Unit gives the lambda a () -> Unit type.
    val closePreview = remember(navController, hostCloser) {
        {
            val popped = navController?.popBackStack() == true
            if (!popped) hostCloser()
            Unit
        }
    }

    // The preview arguments are one-shot: clear them once the screen leaves.
    DisposableEffect(Unit) {
        onDispose {
            val kvStore = createKVStore()
            kvStore.remove("storage_key_preview_image_urls")
            kvStore.remove("storage_key_preview_image_initial_index")
        }
    }

    Box(Modifier.fillMaxSize().background(Color.Black)) {
        if (images.isNotEmpty()) {
            HorizontalPager(
                state = pagerState,
                userScrollEnabled = !isCurrentZoomed
            ) { page ->
                val imageUrl = images[page]
                // Remembered per page so each page gets the same callback object across
                // recompositions.
                val onZoomChanged = remember(zoomedPages, page) {
                    { zoomed: Boolean -> zoomedPages[page] = zoomed }
                }
                ZoomableImagePage(
                    url = imageUrl,
                    pagerState = pagerState,
                    coroutineScope = coroutineScope,
                    onZoomChanged = onZoomChanged,
                    onClose = closePreview
                )
            }
        } else {
            // With no images, a tap anywhere on the screen closes the preview.
            Box(
                Modifier.fillMaxSize().pointerInput(Unit) {
                    detectTapGestures(onTap = { closePreview() })
                }
            )
        }

        // The counter shows only for more than one image, e.g. "2/5" on the second page.
        CommonTitleView(
            title = if (images.size > 1) {
                "${pagerState.currentPage + 1}/${images.size}"
            } else {
                ""
            },
            isDarkParam = true
        )
    }
}

@Composable
private fun ZoomableImagePage(
    url: String,
    pagerState: PagerState,
    coroutineScope: CoroutineScope,
    onZoomChanged: (Boolean) -> Unit,
    onClose: () -> Unit
) {
    var scale by remember { mutableStateOf(MIN_SCALE) }
    var offset by remember { mutableStateOf(Offset.Zero) }
    var containerSize by remember { mutableStateOf(IntSize.Zero) }
    var pagerOverscroll by remember { mutableStateOf(0f) }
    val isZoomed = scale > MIN_SCALE

    // Once zoom ends, scale and offset are snapped back to their rest values, and the state is
    // reported; this also reports false on first composition.
    LaunchedEffect(isZoomed) {
        if (!isZoomed) {
            scale = MIN_SCALE
            offset = Offset.Zero
        }
        onZoomChanged(isZoomed)
    }

    // Re-clamps the offset after any change made outside the drag path, such as a resize or a
    // double tap; it writes only when the value differs, so it does not retrigger itself.
    LaunchedEffect(scale, offset, containerSize) {
        val bounded = offset.coerceInBounds(containerSize, scale)
        if (bounded != offset) {
            offset = bounded
        }
    }

    // Clears this page's zoom flag when it leaves composition, so the pager is not left locked.
    DisposableEffect(Unit) {
        onDispose { onZoomChanged(false) }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .onSizeChanged { containerSize = it }
            .pointerInput(containerSize) {
                awaitEachGesture {
                    // requireUnconsumed = false lets a gesture start even if the down was already
                    // consumed elsewhere.
                    awaitFirstDown(requireUnconsumed = false)
                    pagerOverscroll = 0f
                    val startPage = pagerState.currentPage
                    do {
                        val event = awaitPointerEvent()
                        val zoomChange = event.calculateZoom()
                        val panChange = event.calculatePan()
                        val pointerCount = event.changes.count { it.pressed }
                        // A one-finger drag at rest scale is ignored here, so it reaches the
                        // pager's own swipe.
                        val handlingZoom = scale > MIN_SCALE || pointerCount > 1

                        if (handlingZoom) {
                            if (zoomChange != 1f || panChange != Offset.Zero) {
                                val previousScale = scale
                                val nextScale = (scale * zoomChange).coerceIn(MIN_SCALE, MAX_SCALE)
                                val centroid = event.calculateCentroid()
                                val containerCenter = Offset(
                                    containerSize.width / 2f,
                                    containerSize.height / 2f
                                )
                                // Keep the content under the gesture centroid in place while scaling.
                                val nextOffset = ((offset - (centroid - containerCenter)) *
                                    (nextScale / previousScale) +
                                    (centroid - containerCenter))
                                    .coerceInBounds(containerSize, nextScale) +
                                    panChange
                                // Example: width 1000, centroid 200 px right of center, offset 0,
                                // scale 1 to 2 gives (0-200)*2+200 = -200, which is within the
                                // bound of 500.
                                scale = nextScale
                                // The scaled offset was already clamped, so any overflow here
                                // comes only from the pan; e.g. at scale 2, offset 500 plus a pan
                                // of 30 is clamped back to 500, leaving an overscroll of 30.
                                val boundedOffset = nextOffset.coerceInBounds(containerSize, nextScale)
                                val horizontalOverscroll = nextOffset.x - boundedOffset.x
                                offset = boundedOffset

                                // Pan beyond the image edge is handed over to the pager.
                                if (horizontalOverscroll != 0f && pagerState.pageCount > 1) {
                                    // Negated so that dragging right, which gives a positive
                                    // overscroll, scrolls the pager back toward the previous page;
                                    // the total is tracked in pagerOverscroll.
                                    val delta = -horizontalOverscroll
                                    pagerState.dispatchRawDelta(delta)
                                    pagerOverscroll += delta
                                }
                            }
                            // Consumes every change so the pager does not also scroll on this
                            // event.
                            event.changes.forEach { it.consume() }
                        }
                    } while (event.changes.any { it.pressed })

                    // Example: an accumulated 95 is at least 80, so the target is the next page,
                    // then clamped to the valid page range.
                    val targetPage = when {
                        pagerOverscroll >= PAGE_FLING_OVERSCROLL_THRESHOLD -> startPage + 1
                        pagerOverscroll <= -PAGE_FLING_OVERSCROLL_THRESHOLD -> startPage - 1
                        else -> startPage
                    }.coerceIn(0, pagerState.pageCount - 1)
                    // Always animates, even to startPage, so partial raw scrolling snaps back.
                    coroutineScope.launch {
                        pagerState.animateScrollToPage(targetPage)
                    }
                    // A page change resets this page's zoom.
                    if (targetPage != startPage) {
                        scale = MIN_SCALE
                        offset = Offset.Zero
                    }
                    pagerOverscroll = 0f
                }
            }
            .pointerInput(containerSize, scale, offset) {
                // Restarted whenever scale or offset changes, because both are keys of this
                // pointerInput.
                detectTapGestures(
                    onDoubleTap = { tapOffset ->
                        if (scale > MIN_SCALE) {
                            scale = MIN_SCALE
                            offset = Offset.Zero
                        } else {
                            val containerCenter = Offset(
                                containerSize.width / 2f,
                                containerSize.height / 2f
                            )
                            scale = ZOOMED_SCALE
                            // Example: container 1000x2000, tap at (200, 500), center (500, 1000):
                            // (300, 500) * 1.5 = (450, 750), which is within the bounds of (750,
                            // 1500) at scale 2.5.
                            offset = ((containerCenter - tapOffset) * (ZOOMED_SCALE - MIN_SCALE))
                                .coerceInBounds(containerSize, ZOOMED_SCALE)
                        }
                    },
                    onTap = {
                        if (scale <= MIN_SCALE) {
                            // A single tap closes the preview only at rest scale.
                            onClose()
                        }
                    }
                )
            }
    ) {
        // The layer scales around its center, which is why offsets are measured from the container
        // center.
        CommonImage(
            model = url,
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer {
                    scaleX = scale
                    scaleY = scale
                    translationX = offset.x
                    translationY = offset.y
                }
        )
    }
}

// Limits the translation so the scaled image never leaves the container.
private fun Offset.coerceInBounds(
    containerSize: IntSize,
    scale: Float
): Offset {
    // Before layout, or at rest scale, no translation is allowed.
    if (containerSize == IntSize.Zero || scale <= MIN_SCALE) return Offset.Zero
    // Half of the scaled overflow on each side, e.g. width 1000 at scale 2.5 gives 750.
    val maxX = containerSize.width * (scale - MIN_SCALE) / 2f
    val maxY = containerSize.height * (scale - MIN_SCALE) / 2f
    return Offset(
        x = x.coerceIn(-maxX, maxX),
        y = y.coerceIn(-maxY, maxY)
    )
}

private const val MIN_SCALE = 1f
private const val ZOOMED_SCALE = 2.5f
private const val MAX_SCALE = 4f
/**
 * Measured in the same units as the raw pager delta accumulated in pagerOverscroll.
 */
private const val PAGE_FLING_OVERSCROLL_THRESHOLD = 80f
