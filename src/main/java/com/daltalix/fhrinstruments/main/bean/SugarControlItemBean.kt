/*
 * Holds one item's fields as fixed values; only totalcount can change, starting at zero.
 */
package com.daltalix.fhrinstruments.main.bean

data class SugarControlItemBean(
    val contentBody: String,
    val id: String,
    val imgUrl: String,
    val name: String,
    val parentId: String,
    val parentName: String,
    val sortId: String,
    val status: Int,
    var totalcount: Int = 0
) {

}
