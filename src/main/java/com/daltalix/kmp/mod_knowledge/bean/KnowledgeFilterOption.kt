/*
 * Serializable option holding an optional id, name and value, each null when absent from input.
 */
package com.daltalix.kmp.mod_knowledge.bean

import kotlinx.serialization.Serializable

@Serializable
data class KnowledgeFilterOption(
    val id: String? = null,
    val name: String? = null,
    val value: String? = null,
)
