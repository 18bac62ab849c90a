/*
 * Takes the place of the app's native route handler for KMP tests. attach installs it on
 * NativeHostNavigator, every route a screen opens is appended to [opened], and detach removes it
 * again. The extension functions below wait on Compose semantics while moving the test's main
 * clock forward in 100 ms steps. This lets sheets animate and loading veils clear without the
 * clock running on its own.
 */
package com.daltalix.kmp

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostNavigator
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRouteHandler
import com.dorvavo.libcore.resources.Res
import com.dorvavo.libcore.resources.libcore_loading
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.getString

/**
 * The native pages KMP screens open through NativeHostNavigator, which the app's start (InitSDK)
 * hands to its route handler, not in the build yet: each route is kept in [opened] for the test
 * to read.
 */
class NativePages : NativeHostRouteHandler {

    /**
     * Routes in the order the screens asked for them.
     */
    val opened = mutableListOf<NativeHostRoute>()

    /**
     * Returns this instance, so it can be created and attached in one expression.
     */
    fun attach(): NativePages = apply { NativeHostNavigator.setHandler(this) }

    /**
     * Clears the handler, so later tests do not record into this instance.
     */
    fun detach() = NativeHostNavigator.setHandler(null)

    /**
     * Adding to a list always returns true, so every route is reported as handled.
     */
    override fun open(route: NativeHostRoute): Boolean = opened.add(route)
}

/**
 * Waits until [text] is shown while the test's clock runs on, so that a bottom sheet sliding in
 * has come to rest.
 */
fun ComposeTestRule.waitForShown(text: String, timeoutMillis: Long = 5_000) {
    waitUntil(timeoutMillis) {
        // The clock is moved on each check, so animations move forward even while the test clock
        // is paused.
        mainClock.advanceTimeBy(100)
        onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }
    // Shown as soon as it starts to slide in: let it get to its place before it is tapped.
    mainClock.advanceTimeBy(1_000)
}

/** Waits until [text] is no longer shown while the test's clock runs on (a sheet sliding out). */
fun ComposeTestRule.waitForGone(text: String, timeoutMillis: Long = 5_000) {
    waitUntil(timeoutMillis) {
        mainClock.advanceTimeBy(100)
        onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty()
    }
}

/**
 * Waits until the page's loading veil, which takes every tap while the page's requests run, has
 * stayed away for a few frames.
 */
fun ComposeTestRule.waitForLoaded(timeoutMillis: Long = 10_000) {
    // The loading text is a Compose resource read through a suspending call, so it is fetched once
    // with runBlocking.
    val tips = runBlocking { getString(Res.string.libcore_loading) }
    var quiet = 0
    waitUntil(timeoutMillis) {
        mainClock.advanceTimeBy(100)
        // Counts consecutive checks without the veil and drops back to 0 whenever it returns. Five
        // quiet checks equal 500 ms of test clock.
        quiet = if (onAllNodes(hasText(tips)).fetchSemanticsNodes().isEmpty()) quiet + 1 else 0
        quiet >= 5
    }
}
