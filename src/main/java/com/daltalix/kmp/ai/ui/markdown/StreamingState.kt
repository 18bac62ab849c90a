/*
 * Three enum states for streaming progress: Started, Typing, Finished.
 */
package com.daltalix.kmp.ai.ui.markdown

enum class StreamingState {
    Started,
    Typing,
    Finished
}
