/*
 * Wraps a single optional name, null when constructed without arguments.
 */
package com.daltalix.common.bean

data class WaitAppraiseNum(
    var name: String? = null
)
