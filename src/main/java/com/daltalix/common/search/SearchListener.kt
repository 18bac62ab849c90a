/*
 * Single-method callback that receives a non-null search key.
 */
package com.daltalix.common.search

interface SearchListener {
    fun search(key: String)
}
