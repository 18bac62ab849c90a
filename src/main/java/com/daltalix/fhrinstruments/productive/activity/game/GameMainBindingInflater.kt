/*
 * Exposes GameMainBinding.inflate as a singleton function value, so code expecting a
 * (LayoutInflater, ViewGroup?, Boolean) factory can inflate the game layout.
 */
package com.daltalix.fhrinstruments.productive.activity.game

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltalix.fhrinstruments.databinding.GameMainBinding

internal object GameMainBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> GameMainBinding {

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
        GameMainBinding.inflate(inflater, parent, attachToParent)
}
