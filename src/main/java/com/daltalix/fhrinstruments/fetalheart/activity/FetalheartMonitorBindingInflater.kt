/*
 * Singleton function object that inflates the monitor screen's view binding by delegating straight
 * to the generated inflate. It can be passed wherever a (LayoutInflater, ViewGroup?, Boolean)
 * factory returning that binding is expected.
 */
package com.daltalix.fhrinstruments.fetalheart.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltalix.fhrinstruments.databinding.ActivityFetalheartMonitorBinding

object FetalheartMonitorBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> ActivityFetalheartMonitorBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): ActivityFetalheartMonitorBinding {
        return ActivityFetalheartMonitorBinding.inflate(inflater, parent, attachToParent)
    }
}
