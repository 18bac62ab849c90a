/*
 * Describes one agent tool with a required name, an optional description, a local or remote image
 * and a jump link.
 */
package com.daltalix.kmp.ai.bean.uistate

import org.jetbrains.compose.resources.DrawableResource

data class AgentToolBean(
    val name: String,
    val desc: String? = null,

    val imageRes: DrawableResource? = null,

    val imageUrl: String? = null,

    val jumpUrl: String? = null,
)
