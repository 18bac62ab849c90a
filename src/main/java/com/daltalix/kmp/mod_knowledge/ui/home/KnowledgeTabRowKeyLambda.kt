package com.daltalix.kmp.mod_knowledge.ui.home

// Item key for the tab list: passes the index and the item at that index to the key function.
class KnowledgeTabRowKeyLambda(
  private val key: (Int, Any?) -> Any,
  private val items: List<*>,
) : (Int) -> Any {
  /**
   * items.get throws IndexOutOfBoundsException when index is outside the list.
   */
  override operator fun invoke(index: Int): Any = key.invoke(index, items.get(index))
}
