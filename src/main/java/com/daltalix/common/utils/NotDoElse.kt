package com.daltalix.common.utils

/**
 * Drops the fallback block without ever invoking it.
 */
class NotDoElse : Else {

    override fun elseLet(elseBlock: () -> Unit) {}
}
