/*
 * Parses the "info" PregnancyInfo parameter for an OtherInfoActivity via DefaultParamParser and
 * sets it only when the result is non-null.
 */
package com.daltalix.account.ui.healthrecords

import com.aleyn.router.parser.DefaultParamParser
import com.daltalix.account.bean.PregnancyInfo

public object `OtherInfoActivity__LRouter$$Autowired` {
  @JvmStatic
  public fun autowiredInject(target: Any) {
    if (target is OtherInfoActivity) {
      val info = DefaultParamParser.parseDefault(target, "info", PregnancyInfo::class.java)
      if (info != null) {
        target.info = info
      }
    }
  }
}
