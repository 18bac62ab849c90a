/*
 * Exposes ActivityWebLayoutBinding's three-argument inflate as a function value for building the
 * web layout binding.
 */
package com.daltalix.common.web

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltalix.common.databinding.ActivityWebLayoutBinding

private val webActivityAIInflater: (LayoutInflater, ViewGroup?, Boolean) -> ActivityWebLayoutBinding =
    ActivityWebLayoutBinding::inflate
