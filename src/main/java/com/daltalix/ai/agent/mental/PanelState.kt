/*
 * Three panel states, Idle, Recording and Processing, with no attached data.
 */
package com.daltalix.ai.agent.mental

enum class PanelState {
    Idle,
    Recording,
    Processing
}
