/*
 * Key function that ignores its item and always yields null.
 */
package com.daltalix.fhrinstruments.refresh.counselingservice.ui.screen

/** 始终返回 null */
private object VideoVisitDefaultKey : (Any?) -> Void? {
    override fun invoke(item: Any?): Void? = null
}
