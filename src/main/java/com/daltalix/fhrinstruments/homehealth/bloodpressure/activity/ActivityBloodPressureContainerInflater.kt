/*
 * Wraps ActivityBloodpressureContainerBinding.inflate in a singleton three-argument function
 * object. It can then be passed wherever a (LayoutInflater, ViewGroup?, Boolean) -> binding
 * factory is expected.
 */
package com.daltalix.fhrinstruments.homehealth.bloodpressure.activity

import android.view.LayoutInflater
import android.view.ViewGroup

import com.daltalix.fhrinstruments.databinding.ActivityBloodpressureContainerBinding

// 血压容器页面 ViewBinding 的 inflate 函数引用
private object ActivityBloodPressureContainerInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ActivityBloodpressureContainerBinding> {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): ActivityBloodpressureContainerBinding {
        // All three arguments are passed through unchanged.
        return ActivityBloodpressureContainerBinding.inflate(inflater, container, attachToParent)
    }
}
