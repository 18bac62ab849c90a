/*
 * Reads the "info" PregnancyInfo parameter for a HealthImprovePregnantActivity through
 * DefaultParamParser. It assigns it only when the value is non-null, so a missing value leaves the
 * field unchanged.
 */
package com.daltalix.account.ui.healthrecords

import com.aleyn.router.parser.DefaultParamParser
import com.daltalix.account.bean.PregnancyInfo

public object `HealthImprovePregnantActivity__LRouter$$Autowired` {
  @JvmStatic
  public fun autowiredInject(target: Any) {
    if (target is HealthImprovePregnantActivity) {
      val info = DefaultParamParser.parseDefault(target, "info", PregnancyInfo::class.java)
      if (info != null) {
        target.info = info
      }
    }
  }
}
