/*
 * Copies the "id" router parameter into a CustomRecoveryActivity, keeping the current value when
 * parsing returns null.
 */
package com.daltalix.fhrinstruments.productive.activity

import com.aleyn.router.parser.DefaultParamParser

object `CustomRecoveryActivity__LRouter$$Autowired` {
    @JvmStatic
    fun autowiredInject(target: Any) {
        if (target is CustomRecoveryActivity) {
            DefaultParamParser.parseDefault(target, "id", String::class.java)?.let {
                target.id = it
            }
        }
    }
}
