/*
 * Copies route parameters into a `CommentActivity`: each of the five fields is set only when
 * `parseDefault` returns non-null, so a missing parameter leaves the field's current value.
 * Targets of any other type are ignored.
 */
package com.daltalix.fhrinstruments.main.me

object `CommentActivity__LRouter$$Autowired` {
    @JvmStatic
    fun autowiredInject(target: Any) {
        when (target) {
            is CommentActivity -> {

                com.aleyn.router.parser.DefaultParamParser.parseDefault(target, "recordId", String::class.java)
                        ?.let { target.recordId = it }

                // Parsed as `Int`, unlike the other four fields, which are parsed as `String`.
                com.aleyn.router.parser.DefaultParamParser.parseDefault(target, "code", Int::class.java)
                        ?.let { target.code = it }

                com.aleyn.router.parser.DefaultParamParser.parseDefault(target, "orderName", String::class.java)
                        ?.let { target.orderName = it }

                com.aleyn.router.parser.DefaultParamParser.parseDefault(target, "packageTypeString", String::class.java)
                        ?.let { target.packageTypeString = it }

                com.aleyn.router.parser.DefaultParamParser.parseDefault(target, "url", String::class.java)
                        ?.let { target.url = it }

            }
        }
    }
}
