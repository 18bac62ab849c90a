/*
 * Shows or hides the health-report notice container from the manager's state, starting the
 * collection once at construction and tying it to the owner's lifecycle.
 */
package com.daltalix.ai.chat.head

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.daltalix.ai.databinding.ViewHeadAiHomeBinding
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class AiChatHeadBinder(
    lifecycleOwner: LifecycleOwner,
    binding: ViewHeadAiHomeBinding,
    headManager: AiChatHeadManager,
) {
    /**
     * distinctUntilChanged skips emissions where only showMdtList changed, and flowWithLifecycle
     * pauses collection while the owner is below STARTED.
     */
    init {
        // 监听状态变化，更新UI
        headManager.state
            .map { state -> state.showHealthReportNotice }
            .distinctUntilChanged()
            .flowWithLifecycle(lifecycleOwner.lifecycle)
            .onEach { show ->
                binding.healthReportNoticeContainer.visibility = if (show) View.VISIBLE else View.GONE
            }
            .launchIn(lifecycleOwner.lifecycleScope)
    }
}
