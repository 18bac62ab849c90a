/*
 * Copies the sessionId route parameter into an InviteFriendsActivity, leaving the field unchanged
 * when the parser returns null.
 */
package com.daltalix.im.ui.groupdetail

import com.aleyn.router.parser.DefaultParamParser

/**
 * @Description: InviteFriendsActivity Autowired
 */
object `InviteFriendsActivity__LRouter$$Autowired` {
  @JvmStatic
  fun autowiredInject(target: Any) {
    // Targets of any other type are ignored without error.
    if (target !is InviteFriendsActivity) return
    DefaultParamParser.parseDefault(
        target,"sessionId", String::class.java)?.let{
        target.sessionId = it
    }

  }
}
