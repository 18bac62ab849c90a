/*
 * Shares a nullable NavHostController through composition and names one shared string resource.
 */
package route

import androidx.compose.runtime.compositionLocalOf
import androidx.navigation.NavHostController

import com.dorvavo.navigation.resources.Res
import com.dorvavo.navigation.resources.navigation_not_open_yet

import org.jetbrains.compose.resources.StringResource

/**
 * Defaults to null, so readers without a provider get null.
 */
val LocalNavController = compositionLocalOf<NavHostController?>{null}

val notOpenYetTips: StringResource = Res.string.navigation_not_open_yet
