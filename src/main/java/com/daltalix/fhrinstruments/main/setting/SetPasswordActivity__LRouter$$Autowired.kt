/*
 * Copies the jumperType router parameter into a SetPasswordActivity target, skipping other target
 * types and null values.
 */
package com.daltalix.fhrinstruments.main.setting

import com.aleyn.router.parser.DefaultParamParser

public object `SetPasswordActivity__LRouter$$Autowired` {
  @JvmStatic
  public fun autowiredInject(target: Any) {
    if (target !is SetPasswordActivity) return
    DefaultParamParser.parseDefault(target, "jumperType", Int::class.java)?.let {
      target.jumperType = it
    }
  }
}
