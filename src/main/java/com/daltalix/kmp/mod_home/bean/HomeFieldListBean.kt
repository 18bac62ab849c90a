/*
 * Holds a field tree decoded with kotlinx.serialization. Each node can hold child nodes of the
 * same type and a list of content entries. Every property defaults to null, so a key missing from
 * the input decodes to null.
 */
package com.daltalix.kmp.mod_home.bean

import kotlinx.serialization.Serializable

/**
 * Nesting through children has no depth limit here; the depth follows the input.
 */
@Serializable
data class HomeFieldListBean(
    val id: String? = null,
    val name: String? = null,
    val code: String? = null,
    val parentId: String? = null,
    val iconUrl: String? = null,
    val contentType: Int? = null,
    val children: List<HomeFieldListBean>? = null,
    val visible: Boolean? = null,
    val content: List<HomeFieldListContentBean>? = null
) {

    /**
     * One content entry of a node. Nothing here sorts entries by sortId.
     */
    @Serializable
    data class HomeFieldListContentBean(
        val id: String? = null,
        val sortId: Long? = null,
        val name: String? = null,
        val imageUrl: String? = null,
        val imageBackground: String? = null,
        val status: Int? = null,
        val description: String? = null,
        val contentType: Int? = null,
        val pageUrl: String? = null,
        val skipType: Int? = null,
        val halfTitle: String? = null,
        val createTime: String? = null,
        val createId: String? = null,
        val modifyTime: String? = null,
        val modifyId: String? = null,
        val displayCategory: Int? = null,
        val createTimeStr: String? = null,
        val view: Boolean? = null
    )
}
