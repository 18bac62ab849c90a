/*
 * Builds a composable lambda that draws an add-image tile and calls the supplied openMenu callback
 * when it is tapped. A 71dp box holds a 63dp rounded, shadowed, pale pink tile at its bottom-start
 * corner, and an icon fills that tile.
 */
package com.daltalix.kmp.ai.ui.components.input

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.daltalix.kmp.ai.Res
import com.daltalix.kmp.ai.ic_common_add_image
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.ui.page.widget.commonShadow
import org.jetbrains.compose.resources.painterResource

// "Add image" thumbnail shown in the report image list; tapping it opens the menu
internal val `lambda_1240057723`: @Composable (openMenu: () -> Unit) -> Unit = { openMenu ->
	Box(modifier = Modifier.Companion.size(71.dp)) {
		// The shadow comes before the clip in the chain, so the clip does not cut it off, while
		// the background and the child icon keep the 8dp rounded corners.
		val thumbModifier = Modifier.Companion.size(63.dp)
			.commonShadow(RoundedCornerShape(8.dp))
			.background(color = Color(0xFFFFF7F8), shape = RoundedCornerShape(8.dp))
			.clip(RoundedCornerShape(8.dp))
		// Aligning bottom-start leaves 8dp of the outer box free above and to the right of the
		// tile.
		Box(modifier = thumbModifier.align(Alignment.Companion.BottomStart)) {
			// fillMaxSize makes the whole tile the tap target, not just the icon.
			val modifier = Modifier.Companion.fillMaxSize().clickNoEffects("report_interpret_image_add_click") { openMenu() }
			val painter = painterResource(Res.drawable.ic_common_add_image)
			// FillBounds stretches the icon to the tile's size and ignores its aspect ratio.
			Image(painter = painter, contentDescription = null, modifier = modifier, contentScale = ContentScale.Companion.FillBounds)
		}
	}
}
