/*
 * Provides the body for the image preview destination. It decodes the typed ImagePreview route
 * from the back stack entry and shows ImagePreviewScreen for its imgUrl. The screen is placed
 * inside BaseScreenContent with the top bar hidden.
 */
package com.daltalix.kmp.overseas.config

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.daltalix.kmp.overseas.BaseApplication
import com.daltalix.kmp.overseas.BaseScreenContent
import com.daltalix.kmp.overseas.ui.page.widget.imagepreview.ImagePreviewScreen
import org.koin.compose.viewmodel.koinViewModel
import route.ImagePreview

/**
 * toRoute is not remembered, so the route is decoded again whenever this body recomposes. The
 * content lambda is built inline because it must capture this entry's imgUrl, and it ignores the
 * BaseApplication argument it receives.
 */
internal val imagePreviewRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
      val imagePreview: ImagePreview = it.toRoute<ImagePreview>()
      val function3: @Composable (BaseApplication) -> Unit = {
        ImagePreviewScreen(imagePreview.imgUrl)
      }
      val color = MaterialTheme.colorScheme.primaryContainer
      BaseScreenContent(
        viewModel = koinViewModel<BaseApplication>(),
        isShowTopbar = false,
        titleRes = null,
        titleStr = "",
        bgColor = color,
        rightContent = null,
        interceptBack = null,
        content = function3
      )
    }
