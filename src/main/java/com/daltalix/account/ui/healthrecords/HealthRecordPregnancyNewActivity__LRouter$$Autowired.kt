/*
 * Reads "info" as PregnancyInfo and "isPregnancy" as Int for a HealthRecordPregnancyNewActivity
 * via DefaultParamParser. It writes each value to the activity only when it is non-null, keeping
 * the field's current value otherwise.
 */
package com.daltalix.account.ui.healthrecords

import com.aleyn.router.parser.DefaultParamParser
import com.daltalix.account.bean.PregnancyInfo

public object `HealthRecordPregnancyNewActivity__LRouter$$Autowired` {
  @JvmStatic
  public fun autowiredInject(target: Any) {
    if (target is HealthRecordPregnancyNewActivity) {
      val info = DefaultParamParser.parseDefault(target, "info", PregnancyInfo::class.java)
      if (info != null) {
        target.info = info
      }
      val isPregnancy = DefaultParamParser.parseDefault(target, "isPregnancy", Int::class.java)
      if (isPregnancy != null) {
        target.isPregnancy = isPregnancy
      }
    }
  }
}
