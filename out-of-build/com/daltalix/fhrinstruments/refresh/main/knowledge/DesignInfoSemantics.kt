/*
 * Acts as a semantics block that puts the given Measurer into the semantics tree as its
 * design-info provider, for layout tooling to read.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

/** 通过语义树暴露设计信息提供者。 */
class DesignInfoSemantics(
    private val measurer: Measurer,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
