/*
 * Registers the image preview route with matching 400 ms fades for push and pop, and declares
 * widgetVM, an empty Koin module included by appModule.
 */
package com.daltalix.kmp.overseas.config

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute

import org.koin.dsl.module

import route.ImagePreview

val widgetVM = module {
}

fun NavGraphBuilder.widget() {
    // The same fade is used both ways, so returning looks like opening.
    composable<ImagePreview>(
        enterTransition = { fadeIn(tween(400)) },
        exitTransition = { fadeOut(tween(400)) },
        popEnterTransition = { fadeIn(tween(400)) },
        popExitTransition = { fadeOut(tween(400)) },
        content = imagePreviewRoute,
    )
}
