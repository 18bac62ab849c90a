package com.daltalix.fhrinstruments.contentcommunity.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltalix.fhrinstruments.databinding.ActivityDynamicDetailsBinding

/**
 * Inflater function for the details screen binding; the Boolean says whether to attach to the
 * parent.
 */
internal object InflateDynamicDetailsBinding : (LayoutInflater, ViewGroup?, Boolean) -> ActivityDynamicDetailsBinding{
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): ActivityDynamicDetailsBinding {
        return ActivityDynamicDetailsBinding.inflate(p1, p2, p3)
    }

}
