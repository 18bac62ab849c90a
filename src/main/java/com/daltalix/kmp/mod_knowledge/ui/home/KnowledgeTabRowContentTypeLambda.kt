package com.daltalix.kmp.mod_knowledge.ui.home

// Content type for the tab list: every tab shares the same (null) content type.
class KnowledgeTabRowContentTypeLambda(
  private val items: List<*>,
) : (Int) -> Any? {
  override operator fun invoke(index: Int): Any? {
    // The result is unused, but an out-of-range index still throws here.
    items.get(index)
    return null
  }
}
