/*
 * Sets the "id" route parameter, parsed as a String by DefaultParamParser, on a
 * ConfirmOrderActivity. Other targets and a null parse leave everything untouched.
 */
package com.daltalix.fhrinstruments.shoppingmall.activity

import com.aleyn.router.parser.DefaultParamParser

/**
 *@Description:  目标类属性自动注入工具类，该类无需用户操作
 */
object `ConfirmOrderActivity__LRouter$$Autowired` {
    @JvmStatic
    fun autowiredInject(target: Any) {
         if(target is ConfirmOrderActivity){
            DefaultParamParser.parseDefault(target,"id",String::class.java)?.let { target.id = it }
        }
    }
}
