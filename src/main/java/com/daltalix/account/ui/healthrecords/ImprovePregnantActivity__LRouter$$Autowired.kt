/*
 * Fills "info" (PregnancyInfo) and "babyInfo" (BabyInfo) on an ImprovePregnantActivity using
 * DefaultParamParser. The two values are checked separately, and a null result leaves that field
 * as it was.
 */
package com.daltalix.account.ui.healthrecords

import com.aleyn.router.parser.DefaultParamParser
import com.daltalix.account.bean.BabyInfo
import com.daltalix.account.bean.PregnancyInfo

public object `ImprovePregnantActivity__LRouter$$Autowired` {
  @JvmStatic
  public fun autowiredInject(target: Any) {
    if (target is ImprovePregnantActivity) {
      val info = DefaultParamParser.parseDefault(target, "info", PregnancyInfo::class.java)
      if (info != null) {
        target.info = info
      }
      val babyInfo = DefaultParamParser.parseDefault(target, "babyInfo", BabyInfo::class.java)
      if (babyInfo != null) {
        target.babyInfo = babyInfo
      }
    }
  }
}
