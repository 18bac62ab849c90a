/*
 * Copies router parameters onto an EmergencyContactActivity: "info" is parsed as PregnancyInfo and
 * "code" as Int through DefaultParamParser.
 */
package com.daltalix.account.ui.healthrecords

import androidx.annotation.Keep
import com.aleyn.router.parser.DefaultParamParser
import com.daltalix.account.bean.PregnancyInfo
import kotlin.jvm.JvmStatic

@Keep
@Suppress("NAME_SHADOWING")
object `EmergencyContactActivity__LRouter$$Autowired` {

    @JvmStatic
    fun autowiredInject(target: Any) {
        // Any other target is ignored. A null parse leaves that field's current value in place.
        if (target !is EmergencyContactActivity) return
        (DefaultParamParser.parseDefault(
            target,
            "info",
            PregnancyInfo::class.java
        ))?.let { target.info = it }
        (DefaultParamParser.parseDefault(
            target,
            "code",
            Int::class.java
        ))?.let { target.code = it }
    }
}
