/*
 * Prints a fixed marker line to standard output and does nothing else, so it never actually
 * suspends.
 */
package com.daltalix.devicelib

suspend fun refreshComposeAppTabs() {
    println(">>>>>刷新  composeApp  tabs")
}
