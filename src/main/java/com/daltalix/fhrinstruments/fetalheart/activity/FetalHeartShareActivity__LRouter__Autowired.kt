/*
 * Copies the monitorId and filePath parameters onto a FetalHeartShareActivity, keeping each
 * field's current value when the parser returns null.
 */
package com.daltalix.fhrinstruments.fetalheart.activity

import com.aleyn.router.parser.DefaultParamParser

object `FetalHeartShareActivity__LRouter$$Autowired` {
  @JvmStatic
  fun autowiredInject(target: Any) {
    // Any other target type is ignored.
    if (target is FetalHeartShareActivity) {
      DefaultParamParser.parseDefault(target, "monitorId", String::class.java)?.let { target.monitorId = it }
      DefaultParamParser.parseDefault(target, "filePath", String::class.java)?.let { target.filePath = it }
    }
  }
}
