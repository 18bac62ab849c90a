/*
 * Shows a drawable resource as a Compose Image whose painter comes from
 * rememberAnimatedResourcePainter, passing the description, modifier and content scale through
 * unchanged.
 */
package com.daltalix.kmp.mod_preconception.ui.widget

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
    contentScale: ContentScale = ContentScale.Fit,
) {
    // The painter is the only part chosen here, so static and animated resources share one call
    // site.
    Image(
        painter = rememberAnimatedResourcePainter(resource),
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale,
    )
}
