/*
 * Else whose elseLet runs the given block at once.
 */
package com.daltalix.common.utils

class DoElse : Else {

    override fun elseLet(elseBlock: () -> Unit) {
        elseBlock()
    }

}
