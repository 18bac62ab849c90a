/*
 * Fills five fields of a WeightMonitorResultActivity, one per key, from values DefaultParamParser
 * reads off that same activity. Any other kind of target is ignored. A field keeps its current
 * value whenever the parser returns null for its key, since the assignment sits inside a safe-call
 * apply.
 */
package com.daltalix.fhrinstruments.homehealth.weight.activity

import com.aleyn.router.parser.DefaultParamParser

object `WeightMonitorResultActivity__LRouter$$Autowired` {
    @JvmStatic
    fun autowiredInject(target: Any) {
        if (target is WeightMonitorResultActivity) {
            DefaultParamParser.parseDefault<String>(target,"newbornId",String::class.java)?.apply{ target.newbornId=this }
            DefaultParamParser.parseDefault<String>(target,"pregnantId",String::class.java)?.apply{ target.pregnantId=this }
            DefaultParamParser.parseDefault<Boolean>(target,"showHospitalIntegrationInfo",Boolean::class.java)?.apply{ target.showHospitalIntegrationInfo=this }
            DefaultParamParser.parseDefault<Int>(target,"type",Int::class.java)?.apply{ target.type=this }
            DefaultParamParser.parseDefault<String>(target,"monitorId",String::class.java)?.apply{ target.monitorId=this }
        }
    }
}
