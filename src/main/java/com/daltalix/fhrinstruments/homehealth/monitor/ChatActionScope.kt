/*
 * Stores at most one AI handler and one chat handler; registering again replaces the earlier one,
 * and dispatching an unset handler does nothing.
 */
package com.daltalix.fhrinstruments.homehealth.monitor

class ChatActionScope {
    private var aiAction: (() -> Unit)? = null
    private var chatAction: (() -> Unit)? = null
    
    fun onAi(block: () -> Unit) { aiAction = block }
    fun onChat(block: () -> Unit) { chatAction = block }
    
    fun dispatchAi() { aiAction?.invoke() }
    fun dispatchChat() { chatAction?.invoke() }
}
