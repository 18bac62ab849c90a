/*
 * Provides Modifier helpers for taps without ripple, tapping away from fields to clear focus,
 * keyboard-aware bottom padding and a standard shadow. The two no-effect click modifiers share one
 * empty interaction source and debounce through ClickDebounceManager only when given a non-blank
 * key and a positive time.
 */
package com.daltalix.kmp.overseas.ui.page.widget

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp

import com.daltalix.kmp.overseas.calculateBottomPadding

/**
 * Shared by both no-effect modifiers; it keeps no interactions, so sharing it holds no state
 * between clicks.
 */
private val SharedEmptyInteractionSource = EmptyInteractionSource()

fun Modifier.clickNoEffects(
    key: String? = null,
    debounceTime: Long = 500L,
    click: () -> Unit
): Modifier = clickable(
    interactionSource = SharedEmptyInteractionSource,
    indication = null
) {
    // A null or blank key, or a debounceTime of zero or less, runs the click directly on every
    // tap.
    if (!key.isNullOrBlank() && debounceTime > 0L) {
        ClickDebounceManager.processClick("${key}_click", debounceTime, click)
    } else {
        click()
    }
}

/**
 * A null longClick still registers a long-press handler that does nothing, and a null click makes
 * taps do nothing.
 */
@OptIn(ExperimentalFoundationApi::class)
fun Modifier.clickableNoEffects(
    key: String? = null,
    debounceTime: Long = 500L,
    longClick: (() -> Unit)? = null,
    click: (() -> Unit)? = null
): Modifier = combinedClickable(
    interactionSource = SharedEmptyInteractionSource,
    indication = null,
    onLongClick = { longClick?.invoke() },
    onClick = {
        click?.let { onClick ->
            if (!key.isNullOrBlank() && debounceTime > 0L) {
                // Passes the same key_click name as clickNoEffects, so both modifiers given one
                // key send the same name to ClickDebounceManager.
                ClickDebounceManager.processClick("${key}_click", debounceTime, onClick)
            } else {
                onClick()
            }
        }
    }
)

fun Modifier.dismissKeyboardOnTapOutside(): Modifier = composed {
    val focusManager = LocalFocusManager.current
    val interactionSource = remember { MutableInteractionSource() }
    val dismissKeyboard = remember(focusManager) {
        {
            focusManager.clearFocus()
        }
    }
    clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = dismissKeyboard
    )
}

// Blends from the safe bottom padding to the keyboard padding as the IME opens (fully open at 300dp).
@Composable
fun rememberKeyboardAwareBottomPadding(
    defaultBottomPadding: Dp = 20.dp,
    defaultKeyboardPadding: Dp = 10.dp
): Dp {
    val density = LocalDensity.current
    val imeBottom = WindowInsets.ime.getBottom(density)
    val keyboardShowHeight = with(density) { 300.dp.roundToPx() }
    // coerceAtLeast(1) avoids dividing by zero; e.g. an inset of 150dp gives progress 0.5, and
    // 300dp or more clamps to 1.
    val keyboardProgress = (imeBottom.toFloat() / keyboardShowHeight.coerceAtLeast(1))
        .coerceIn(0f, 1f)

    val navigationBarHeight: Dp = calculateBottomPadding
    // Uses half the navigation bar height when that exceeds the default; e.g. 48dp gives 24dp,
    // while 30dp falls back to 20dp.
    val safeBottomPadding = if (navigationBarHeight / 2 > defaultBottomPadding) {
        navigationBarHeight / 2
    } else {
        defaultBottomPadding
    }

    // With 24dp safe padding and progress 0.5 this returns 17dp; with the keyboard closed it
    // returns the safe padding.
    return lerp(safeBottomPadding, defaultKeyboardPadding, keyboardProgress)
}

@Composable
fun Modifier.commonShadow(
    shape: Shape = RoundedCornerShape(12.dp),
    color: Color = Color(0xFF696969).copy(alpha = 0.6f)
): Modifier = shadow(3.dp, shape, ambientColor = color, spotColor = color)
