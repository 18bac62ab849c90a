/*
 * Fills an OrderRenewalActivity's orderId and hospitalId from parameters of the same names. A
 * field is left unchanged when its parse gives null, and other targets return at once.
 */
package com.daltalix.fhrinstruments.shoppingmall.activity

import com.aleyn.router.parser.DefaultParamParser

/**
 * 续费订单页参数注入
 */
object `OrderRenewalActivity__LRouter$$Autowired` {

    @JvmStatic
    fun autowiredInject(target: Any) {
        if (target !is OrderRenewalActivity) return

        DefaultParamParser.parseDefault(target, "orderId", String::class.java)?.let { target.orderId = it }
        DefaultParamParser.parseDefault(target, "hospitalId", String::class.java)?.let { target.hospitalId = it }

    }

}
