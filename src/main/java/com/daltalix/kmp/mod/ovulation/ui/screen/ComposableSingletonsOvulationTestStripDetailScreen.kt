/*
 * Shares one placeholder for the detail screen's image loading and error states, both filling the
 * available space with StripPlaceholder.
 */
package com.daltalix.kmp.mod.ovulation.ui.screen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageScope

/**
 * Held in top-level vals, so each composition passes the same lambda instance.
 */
internal val detailLoadingPlaceholder: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit =
    { StripPlaceholder(modifier = Modifier.fillMaxSize()) }

internal val detailErrorPlaceholder: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit =
    { StripPlaceholder(modifier = Modifier.fillMaxSize()) }
