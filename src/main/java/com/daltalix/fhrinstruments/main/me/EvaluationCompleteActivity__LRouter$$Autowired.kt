/*
 * Copies the recordId value parsed by DefaultParamParser into an EvaluationCompleteActivity
 * target; any other target is left untouched.
 */
package com.daltalix.fhrinstruments.main.me

import com.aleyn.router.parser.DefaultParamParser

object `EvaluationCompleteActivity__LRouter$$Autowired` {
    @JvmStatic
    fun autowiredInject(target: Any) {
        when (target) {
            is EvaluationCompleteActivity -> {
                val recordId: String? = DefaultParamParser.parseDefault(target, "recordId", String::class.java)
                // A null result keeps whatever recordId the activity already holds.
                if (null != recordId) {
                    target.recordId = recordId
                }
            }

        }
    }
}
