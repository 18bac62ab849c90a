package com.daltalix.fhrinstruments.contentcommunity.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltalix.fhrinstruments.databinding.ActivityMyDynamicBinding

/**
 * Binding inflater handed to the base activity of MyDynamicActivity.
 */
internal object MyDynamicInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ActivityMyDynamicBinding> by ActivityMyDynamicBinding::inflate
