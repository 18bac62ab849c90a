/*
 * Copies values for PregnantRiskActivity's isRecord, riskInfo and infoId through
 * DefaultParamParser, looked up by field name. A null result leaves the field's current value, and
 * any other target type is ignored.
 */
package com.daltalix.account.ui.perfectdata

import androidx.annotation.Keep

@Keep
object `PregnantRiskActivity__LRouter$$Autowired` {

    @Keep
    @JvmStatic
    fun autowiredInject(target: Any) {
        if (target is PregnantRiskActivity) {
            //根据不同类型的参数 进行参数设置
            (com.aleyn.router.parser.DefaultParamParser.parseDefault<kotlin.Int?>(target,"isRecord",kotlin.Int::class.java.kotlin.javaPrimitiveType))?.let {
               target.isRecord = it
            }
            (com.aleyn.router.parser.DefaultParamParser.parseDefault<kotlin.String?>(target,"riskInfo",kotlin.String::class.java))?.let {
               target.riskInfo = it
            }
            (com.aleyn.router.parser.DefaultParamParser.parseDefault<kotlin.String?>(target,"infoId",kotlin.String::class.java))?.let {
               target.infoId = it
            }


        }
    }
}
