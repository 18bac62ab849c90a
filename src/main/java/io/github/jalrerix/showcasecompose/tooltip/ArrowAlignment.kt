/*
 * Declares ArrowAlignment, a module-internal enum with three values: Start, Center, End.
 */
package io.github.jalrerix.showcasecompose.tooltip

internal enum class ArrowAlignment { Start, Center, End }
