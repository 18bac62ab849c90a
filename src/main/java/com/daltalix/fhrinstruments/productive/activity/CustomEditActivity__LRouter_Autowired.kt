/*
 * Copies the "code", "id" and "basePlanId" router parameters into a CustomEditActivity's matching
 * fields. Any other target type is ignored. A parameter that parses to null leaves the field at
 * its current value.
 */
package com.daltalix.fhrinstruments.productive.activity

import com.aleyn.router.parser.DefaultParamParser

object `CustomEditActivity__LRouter$$Autowired` {
    @JvmStatic
    fun autowiredInject(target: Any) {
        if (target is CustomEditActivity) {
            DefaultParamParser.parseDefault(target, "code", Int::class.java)?.let {
                target.code = it
            }
            DefaultParamParser.parseDefault(target, "id", String::class.java)?.let {
                target.id = it
            }

            DefaultParamParser.parseDefault(target, "basePlanId", String::class.java)?.let {
                target.basePlanId = it
            }

        }
    }
}
