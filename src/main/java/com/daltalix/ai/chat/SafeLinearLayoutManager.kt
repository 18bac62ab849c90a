/*
 * Overrides only onLayoutChildren and wraps the normal layout pass in a catch for
 * IndexOutOfBoundsException. Every other exception still propagates.
 */
package com.daltalix.ai.chat

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltalix.common.utils.log.LogCommon

/**
 * LinearLayoutManager for the streamed chat list, whose data changes while it lays out: an
 * inconsistency between adapter and layout is logged instead of crashing the screen.
 */
class SafeLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            LogCommon.e("SafeLinearLayoutManager", "onLayoutChildren: ${e.message}")
        }
    }
}
