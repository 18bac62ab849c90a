/*
 * A live broadcast category node holding nested child categories and a mutable selection flag.
 */
package com.daltalix.common.bean

 data class GetLiveBroadcastCategoryContentForAppResultBean(
    val id: String,
    val name: String,
    val children: List<GetLiveBroadcastCategoryContentForAppResultBean>,
     var isSelect:Boolean = false
)
