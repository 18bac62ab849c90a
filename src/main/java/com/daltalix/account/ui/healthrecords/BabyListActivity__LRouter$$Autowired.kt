/*
 * Injects the route parameter "baby", parsed as BabyInfo, into a BabyListActivity target; other
 * targets and null results leave nothing changed.
 */
package com.daltalix.account.ui.healthrecords

import com.aleyn.router.parser.DefaultParamParser
import com.daltalix.account.bean.BabyInfo

object `BabyListActivity__LRouter$$Autowired` {
    @JvmStatic
    fun autowiredInject(target: Any) {
        if (target is BabyListActivity) {
            DefaultParamParser.parseDefault(target, "baby", BabyInfo::class.java)?.also { target.baby = it }

        }
    }
}
