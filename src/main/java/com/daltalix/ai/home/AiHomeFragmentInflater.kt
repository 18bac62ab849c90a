/*
 * Exposes the generated view-binding inflate function for the AI home layout as a function value.
 */
package com.daltalix.ai.home

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltalix.ai.databinding.FragmentAiHomeBinding

internal val aiHomeFragmentInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAiHomeBinding
    get() = FragmentAiHomeBinding::inflate
