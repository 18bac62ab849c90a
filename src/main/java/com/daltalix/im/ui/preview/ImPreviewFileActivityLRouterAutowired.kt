/*
 * Injects the routed "message" parameter into an ImPreviewFileActivity; other targets are ignored,
 * and a null parse result leaves the field unchanged.
 */
package com.daltalix.im.ui.preview

import com.aleyn.router.parser.DefaultParamParser
import io.rong.imlib.model.Message

object `ImPreviewFileActivity__LRouter$$Autowired` {

    /**
     * Extra Autowired Inject
     * [com.daltalix.im.ui.preview.ImPreviewFileActivity]
     */
    @JvmStatic
    fun autowiredInject(target: Any) {
        val t = target as? ImPreviewFileActivity ?: return
        DefaultParamParser.parseDefault(t, "message", Message::class.java)
            ?.also {
                t.message = it
            }
    }

}
