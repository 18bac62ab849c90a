/*
 * Copies the "status" parameter into a MyOrderActivity's status field when the parser returns one.
 * Other targets are ignored.
 */
package com.daltalix.fhrinstruments.shoppingmall.activity

import com.aleyn.router.parser.DefaultParamParser

/**
 * 我的订单页参数注入
 */
object `MyOrderActivity__LRouter$$Autowired` {

    @JvmStatic
    fun autowiredInject(target: Any) {
        if (target !is MyOrderActivity) return

        DefaultParamParser.parseDefault(target,"status", Int::class.java)?.let { target.status = it }

    }

}
