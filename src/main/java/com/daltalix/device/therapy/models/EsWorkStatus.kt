/*
 * Sealed hierarchy of work states; code that matches on PlanRunning or EsRunning can read plan
 * progress or ES status without knowing the concrete class.
 */
package com.daltalix.device.therapy.models

sealed interface EsWorkStatus {
    object IDLE : EsWorkStatus
    sealed interface PlanRunning : EsWorkStatus {
        val planId: Int
        val currentStep: Int
        val totalStep: Int
    }
    sealed interface EsRunning : EsWorkStatus {
        val status: EsStatus
    }

    /**
     * Implements both branches, so checks for PlanRunning and for EsRunning each match it.
     */
    class PlanEsRunning(
        override val planId: Int,
        override val currentStep: Int,
        override val totalStep: Int,
        override val status: EsStatus
    ) : PlanRunning, EsRunning

    class PlanWaitingContinue(
        override val planId: Int,
        override val currentStep: Int,
        override val totalStep: Int
    ) : PlanRunning

    class EsOnlyRunning(override val status: EsStatus) : EsRunning
}
