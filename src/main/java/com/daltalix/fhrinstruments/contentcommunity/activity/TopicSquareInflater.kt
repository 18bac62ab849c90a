package com.daltalix.fhrinstruments.contentcommunity.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltalix.fhrinstruments.databinding.ActivityTopicSquareBinding

/**
 * Binding inflater handed to the base activity of TopicSquareActivity.
 */
internal object TopicSquareInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ActivityTopicSquareBinding> by ActivityTopicSquareBinding::inflate
