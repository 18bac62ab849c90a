/*
 * Holds a column's code, name and item count, all nullable.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge.model.httpbean

data class CountOrgnationColumnContentBean(val code: String?, val name: String?, val count: Int?)
