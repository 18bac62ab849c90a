/*
 * Holds eleven nullable fields that default to null, so any may be omitted; generated equality
 * compares all of them.
 */
package com.daltalix.fhrinstruments.main.bean

data class PopDataDTO(
    val description: String? = null,
    val dictionaryName: String? = null,
    val gradeName: Int? = null,
    val id: String? = null,
    val imgIcon: String? = null,
    val imgUrl: String? = null,
    val name: String? = null,
    val requirements: Int? = null,
    val summary: String? = null,
    val userImg: String? = null,
    val serviceDays: Int? = null
)
