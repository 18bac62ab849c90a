/*
 * Forwards index and items[index] to the key function, whose returned keys must be unique in the
 * list.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

class ToolItemKey(private  val key:(index: Int, item: Any?) -> Any,private val items:List<Any>):Function1<Int,Any>  {
    override fun invoke(index: Int): Any {
        return key.invoke(index,items[index])
    }
}
