/*
 * Declares opaque Compose colour constants as top-level values: one group for a light palette, one
 * for a dark palette, and two standalone text shades. No value refers to another, so each entry is
 * its own literal, and changing a shade means repeating the change wherever the same literal
 * appears.
 */
package org.jetbrains.nav_cupcake.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Color(Long) reads the literal as ARGB, so the leading FF byte gives full opacity here and in
 * every value below.
 */
val md_theme_light_primary = Color(0xFFFF406F)
val md_theme_light_onPrimary = Color(0xFFFFFFFF)
val md_theme_light_primaryContainer = Color(0xFFFFFFFF)
val md_theme_light_onPrimaryContainer = Color(0xFF333333)

val md_theme_light_secondary = Color(0xFF74565F)
/**
 * Same literal as theme_color_text_666, and onTertiary and onTertiaryContainer repeat
 * theme_color_text_999; none of them refers to those vals, so editing one leaves the others
 * unchanged.
 */
val md_theme_light_onSecondary = Color(0xFF666666)
val md_theme_light_secondaryContainer = Color(0xFFFFFFFF)
val md_theme_light_onSecondaryContainer = Color(0xFF666666)

val md_theme_light_tertiary = Color(0xFF7C5635)
val md_theme_light_onTertiary = Color(0xFF999999)
val md_theme_light_tertiaryContainer = Color(0xFFFFDCC2)
val md_theme_light_onTertiaryContainer = Color(0xFF999999)

val md_theme_light_error = Color(0xFFBA1A1A)
val md_theme_light_errorContainer = Color(0xFFFFDAD6)
val md_theme_light_onError = Color(0xFFFFFFFF)
val md_theme_light_onErrorContainer = Color(0xFF410002)

/**
 * Background and surface share one literal here, as they also do in the dark group.
 */
val md_theme_light_background = Color(0xFFF1F3F5)
val md_theme_light_onBackground = Color(0xFF201A1B)

val md_theme_light_surface = Color(0xFFF1F3F5)
val md_theme_light_onSurface = Color(0xFF201A1B)
val md_theme_light_surfaceVariant = Color(0xFFF2DDE2)
val md_theme_light_onSurfaceVariant = Color(0xFF514347)

val md_theme_light_outline = Color(0xFF837377)
val md_theme_light_inverseOnSurface = Color(0xFFFAEEEF)
val md_theme_light_inverseSurface = Color(0xFF352F30)
/**
 * Matches md_theme_dark_primary and md_theme_dark_surfaceTint, while md_theme_light_surfaceTint
 * matches md_theme_dark_inversePrimary, so the two groups mirror each other.
 */
val md_theme_light_inversePrimary = Color(0xFFFFB0C9)
val md_theme_light_surfaceTint = Color(0xFF984062)
val md_theme_light_outlineVariant = Color(0xFFD5C2C6)
val md_theme_light_scrim = Color(0xFF000000)

val md_theme_dark_primary = Color(0xFFFFB0C9)
val md_theme_dark_onPrimary = Color(0xFF5E1133)
val md_theme_dark_primaryContainer = Color(0xFF2D2D2D)
val md_theme_dark_onPrimaryContainer = Color(0xFFFFFFFF)

val md_theme_dark_secondary = Color(0xFFE2BDC7)
val md_theme_dark_onSecondary = Color(0xFF422931)
val md_theme_dark_secondaryContainer = Color(0xFF383838)
val md_theme_dark_onSecondaryContainer = Color(0xFFFFFFFF)

val md_theme_dark_tertiary = Color(0xFFEFBD94)
val md_theme_dark_onTertiary = Color(0xFF48290C)
val md_theme_dark_tertiaryContainer = Color(0xFF444444)
val md_theme_dark_onTertiaryContainer = Color(0xFFFFFFFF)

val md_theme_dark_error = Color(0xFFFFB4AB)
val md_theme_dark_errorContainer = Color(0xFF93000A)
val md_theme_dark_onError = Color(0xFF690005)
val md_theme_dark_onErrorContainer = Color(0xFFFFDAD6)

val md_theme_dark_background = Color(0xFF121212)
val md_theme_dark_onBackground = Color(0xFFEBE0E1)

val md_theme_dark_surface = Color(0xFF121212)
val md_theme_dark_onSurface = Color(0xFFEBE0E1)
val md_theme_dark_surfaceVariant = Color(0xFF1E1E1E)
val md_theme_dark_onSurfaceVariant = Color(0xFFD5C2C6)

val md_theme_dark_outline = Color(0xFF9E8C90)
val md_theme_dark_inverseOnSurface = Color(0xFF201A1B)
val md_theme_dark_inverseSurface = Color(0xFFEBE0E1)
val md_theme_dark_inversePrimary = Color(0xFF984062)
val md_theme_dark_surfaceTint = Color(0xFFFFB0C9)
val md_theme_dark_outlineVariant = Color(0xFF514347)
val md_theme_dark_scrim = Color(0xFF000000)

/**
 * Text shades outside both theme groups; each name carries the last three hex digits of its own
 * literal.
 */
val theme_color_text_999 = Color(0xFF999999)
val theme_color_text_666 = Color(0xFF666666)
