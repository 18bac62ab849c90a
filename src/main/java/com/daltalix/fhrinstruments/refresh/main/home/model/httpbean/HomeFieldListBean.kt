/*
 * Models a tree in which each node holds nullable fields, optional child nodes of the same type
 * and an optional list of content records.
 */
package com.daltalix.fhrinstruments.refresh.main.home.model.httpbean

/**
 * Since every property is nullable, a null children list and an empty one compare unequal under
 * the generated equals.
 */
data class HomeFieldListBean(
        val id: String?,
        val name: String?,
        val code: String?,
        val parentId: String?,
        val iconUrl: String?,
        val contentType: Int?,
        val children: List<HomeFieldListBean>?,
        val visible: Boolean?,
        val content: List<HomeFieldListContentBean>?
) {
    /**
     * Holds no reference to its parent node, so generated equality covers only its own eighteen
     * fields.
     */
    data class HomeFieldListContentBean(
            val id: String?,
            val sortId: Long?,
            val name: String?,
            val imageUrl: String?,
            val imageBackground: String?,
            val status: Int?,
            val description: String?,
            val contentType: Int?,
            val pageUrl: String?,
            val skipType: Int?,
            val halfTitle: String?,
            val createTime: String?,
            val createId: String?,
            val modifyTime: String?,
            val modifyId: String?,
            val displayCategory: Int?,
            val createTimeStr: String?,
            val view: Boolean?
    )
}
