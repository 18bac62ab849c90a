/*
 * Holds a column category's id, name and sort key, all nullable.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge.model.httpbean

data class ListExistColumnCategoryBean(val id: String?, val name: String?, val sortId: String?)
