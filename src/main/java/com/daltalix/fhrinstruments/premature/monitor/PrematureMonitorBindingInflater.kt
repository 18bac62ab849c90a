/*
 * Inflates ActivityPrematureMonitorBinding from an inflater, an optional parent and an attach
 * flag, as a three-argument function object that can be passed wherever such an inflate function
 * is expected.
 */
package com.daltalix.fhrinstruments.premature.monitor

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltalix.fhrinstruments.databinding.ActivityPrematureMonitorBinding

/**
 * View Binding 视图绑定类
 */
private object PrematureMonitorBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, ActivityPrematureMonitorBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ActivityPrematureMonitorBinding {
        return ActivityPrematureMonitorBinding.inflate(inflater, parent, attachToParent)
    }
}
