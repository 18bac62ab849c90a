/*
 * Keeps one shared composable lambda that draws a small pregnancy image, reached through the
 * single INSTANCE so every caller reuses the same lambda object.
 */
package com.daltalix.fhrinstruments.refresh.main.home.view.section.fertility

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.daltalix.fhrinstruments.R

/**
 * lambda 单例对象
 */
@Suppress("unused")
class `ComposableSingletons$FertilityTipsViewKt` {

    /**
     * Each call draws the same 28 dp image with no content description, so screen readers treat it
     * as decoration and skip it.
     */
    internal val `lambda$-1625926828`: @Composable (String) -> Unit = { modifier ->
        Image(
            painter = painterResource(R.mipmap.baby_pregnant), contentDescription = null, // 装饰性图片
            modifier = Modifier.size(28.dp),
        )
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$FertilityTipsViewKt`()
    }
}
