/*
 * Adapts the generated ActivityFhrHomeBinding.inflate to a three-argument function type, so this
 * object can be passed wherever a (LayoutInflater, ViewGroup?, Boolean) binding factory is
 * expected.
 */
package com.daltalix.fhrinstruments.fhr.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltalix.fhrinstruments.databinding.ActivityFhrHomeBinding

internal object FhrHomeActivityBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ActivityFhrHomeBinding {

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityFhrHomeBinding {
        return ActivityFhrHomeBinding.inflate(inflater, parent, attachToParent)
    }
}
