/*
 * Exposes ActivityDynamicDetailsBinding.inflate as a function object, so it can be passed wherever
 * a (LayoutInflater, ViewGroup?, Boolean) binding factory is expected.
 */
package com.daltalix.fhrinstruments.contentcommunity.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltalix.fhrinstruments.databinding.ActivityDynamicDetailsBinding

internal object InflateDynamicDetailsBinding : (LayoutInflater, ViewGroup?, Boolean) -> ActivityDynamicDetailsBinding{
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ActivityDynamicDetailsBinding {
        return ActivityDynamicDetailsBinding.inflate(inflater, parent, attachToParent)
    }

}
