package com.daltalix.fhrinstruments.contentcommunity.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltalix.fhrinstruments.databinding.ActivityTopicDetailsBinding

/**
 * Binding inflater handed to the base activity of TopicDetailsActivity.
 */
internal object TopicDetailsInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ActivityTopicDetailsBinding> by ActivityTopicDetailsBinding::inflate
