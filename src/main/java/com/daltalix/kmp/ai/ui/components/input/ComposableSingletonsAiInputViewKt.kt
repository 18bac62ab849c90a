package com.daltalix.kmp.ai.ui.components.input

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.daltalix.kmp.ai.Res
import com.daltalix.kmp.ai.ic_ai_more
import com.daltalix.kmp.overseas.ui.page.widget.clickableNoEffects
import org.jetbrains.compose.resources.painterResource

// "More" icon that opens the input menu when tapped
internal val `lambda_296668205`: @Composable (openMenu: () -> Unit) -> Unit = { openMenu ->
	val modifier = Modifier.width(24.dp).clickableNoEffects { openMenu() }
	val painter = painterResource(Res.drawable.ic_ai_more)
	Image(painter = painter, contentDescription = null, modifier = modifier, contentScale = ContentScale.Companion.FillWidth)
}
