/*
 * Internal constants for the knowledge code: a parent code, a page size, and two parent category
 * ids kept as strings.
 */
package com.daltalix.kmp.mod_knowledge.bean

internal const val KNOWLEDGE_PARENT_CODE: String = "knowledge"

internal const val KNOWLEDGE_PAGE_SIZE: Int = 20

internal const val KNOWLEDGE_DEFAULT_PARENT_CATEGORY_ID: String = "2006269852821008385"

internal const val KNOWLEDGE_HEALTH_PARENT_CATEGORY_ID: String = "1502118124200189953"
