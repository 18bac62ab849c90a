package com.daltalix.kmp.mod_knowledge.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.daltalix.kmp.lib.eventtracking.EventTracking
import com.daltalix.kmp.mod_knowledge.bean.KnowledgeColumnContent

// Renders one tab of the tab row; a click reports the tab's tracking event and selects it.
class KnowledgeTabRowItemLambda(
  private val items: List<*>,
  private val selectedIndex: Int,
  private val onSelect: (Int) -> Unit,
) {
  @Composable
  operator fun invoke(
    scope: LazyItemScope,
    index: Int,
  ) {
    // A null item or any other item type makes this cast throw.
    val content: KnowledgeColumnContent = items.get(index) as KnowledgeColumnContent
    // The click handler is reused as long as the tab, the callback and the index stay the same.
    val onClick = remember(content, onSelect, index) {
      {
        val trackingEventKey = trackingEventKey(content)
        // Tabs without a tracking key still get selected; no event is reported.
        if (trackingEventKey != null) {
          EventTracking.event(trackingEventKey)
        }
        onSelect.invoke(index)
      }
    }
    // The selected flag is computed on every composition, outside the remembered handler.
    KnowledgeTabItem(
      displayTitle(content),
      index == selectedIndex,
      onClick,
    )
  }
}
