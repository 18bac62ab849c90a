/*
 * Wraps the activity as a String callback that forwards to handleFunctionJump.
 */
package com.daltalix.ai.agent.nutrition

private class HandleFunctionJumpReference(private val activity: NutritionAgentActivity) : (String) -> Unit {
    override fun invoke(function: String) {
        activity.handleFunctionJump(function)
    }
}
