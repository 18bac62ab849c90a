/*
 * Copies the orderId parameter into a PrematureMonitorActivity's orderId field; other targets are
 * ignored, and a missing value leaves the field unchanged.
 */
package com.daltalix.fhrinstruments.premature.monitor

import com.aleyn.router.parser.DefaultParamParser
import kotlin.jvm.JvmStatic

object `PrematureMonitorActivity__LRouter$$Autowired` {

    @JvmStatic
    fun autowiredInject(target: Any) {
        if (target is PrematureMonitorActivity) {
            DefaultParamParser.parseDefault<String>(target, "orderId", String::class.java)
                ?.let { target.orderId = it }
        }
    }
}
