/*
 * Function object that inflates ActivityMainRefreshBinding. It implements the (LayoutInflater,
 * ViewGroup?, Boolean) function type, so an instance can be passed wherever a function of that
 * shape is required.
 */
package com.daltalix.fhrinstruments.refresh

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltalix.fhrinstruments.databinding.ActivityMainRefreshBinding

private class ActivityMainRefreshInflater: (LayoutInflater, ViewGroup?, Boolean) -> ActivityMainRefreshBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ActivityMainRefreshBinding {
        return ActivityMainRefreshBinding.
        inflate(inflater, parent, attachToParent)
    }
}
