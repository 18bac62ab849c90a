/*
 * Function object that forwards a tool name to ExerciseAgentActivity.handleFunctionJump.
 */
package com.daltalix.ai.agent.exercise

class FunctionJumpHandler(val receiver: ExerciseAgentActivity): (String) -> Unit {
    override fun invoke(name: String) {
        receiver.handleFunctionJump(name)
    }
}
