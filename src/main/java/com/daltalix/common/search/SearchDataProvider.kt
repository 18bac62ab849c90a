/*
 * Loads a raw result page for a key, then parses it into items.
 */
package com.daltalix.common.search

interface SearchDataProvider<T> {
    suspend fun loadData(key: String, page: Int, pageSize: Int): Any?
    suspend fun <M> parseData(data: M): List<T>
}
