/*
 * Immutable record of nullable text fields plus an optional string list.
 */
package com.daltalix.fhrinstruments.refresh.main.home.model.httpbean

data class MdtListItemBean(val id: String?, val name: String?, val goodAt: String?, val headImg: String?, val officeName: String?,val questionList:List<String>?)
