/*
 * Keeps one State per key in a HashMap, guarded by the synchronized update. count tracks
 * consecutive samples that disagree with stable and resets to 0 whenever one agrees. Entries are
 * never removed.
 */
package com.daltalix.ai.tool

/**
 * Debounces the "list is near its bottom" state per key. The state flips to false only after
 * stableFalseCount samples in a row say false, and to true after stableTrueCount samples say true.
 * The first sample of a key is taken as it is.
 */
object BottomNearStateDebouncer {

    private class State(var stable: Boolean, var count: Int = 0)

    private val states = HashMap<String, State>()

    @Synchronized
    fun update(key: String, sample: Boolean, stableFalseCount: Int, stableTrueCount: Int): Boolean {
        /**
         * The first sample for a key creates its state and is returned unchanged.
         */
        val state = states[key] ?: return State(sample).also { states[key] = it }.stable
        if (sample == state.stable) {
            state.count = 0
        } else {
            // Example: with stable true and stableFalseCount 3, the samples false, false, true
            // leave it true. Three falses in a row flip it on the third. A threshold of 1 or less
            // flips on the first contrary sample.
            state.count++
            if (state.count >= if (sample) stableTrueCount else stableFalseCount) {
                state.stable = sample
                state.count = 0
            }
        }
        return state.stable
    }
}
