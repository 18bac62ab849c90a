/*
 * Exposes FragmentHomeRefreshBinding.inflate as a singleton function object, usable wherever a
 * three-argument binding factory is expected.
 */
package com.daltalix.fhrinstruments.refresh.main

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltalix.fhrinstruments.databinding.FragmentHomeRefreshBinding

object HomeRefreshBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentHomeRefreshBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentHomeRefreshBinding {
        return FragmentHomeRefreshBinding.inflate(inflater, parent, attachToParent)
    }
}
