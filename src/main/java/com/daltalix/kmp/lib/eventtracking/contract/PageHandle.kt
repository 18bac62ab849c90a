/*
 * Named page handle that exposes end() for finishing the page.
 */
package com.daltalix.kmp.lib.eventtracking.contract

interface PageHandle {
    val name: String

    fun end()
}
