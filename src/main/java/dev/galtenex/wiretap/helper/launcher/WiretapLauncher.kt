package dev.galtenex.wiretap.helper.launcher

/**
 * Enables a launcher icon for the Wiretap Console app.
 *
 * Does nothing on this platform.
 */
public fun enableWiretapLauncher() {}

/**
 * Launches the Wiretap Console app.
 *
 * Does nothing on this platform.
 */
public fun launchWiretapConsole() {}
