/*
 * Draws a Compose resource drawable through rememberAnimatedResourcePainter inside a standard
 * Image, passing description, modifier and scaling on unchanged.
 */
package com.daltalix.kmp.overseas.widget

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import org.jetbrains.compose.resources.DrawableResource

@Composable
fun AnimatedResourceImage(
    resource: DrawableResource,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit
) {
    // With the default ContentScale.Fit, the picture keeps its aspect ratio and is scaled to fit
    // wholly within the modifier's bounds.
    Image(
        painter = rememberAnimatedResourcePainter(resource),
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale
    )
}
