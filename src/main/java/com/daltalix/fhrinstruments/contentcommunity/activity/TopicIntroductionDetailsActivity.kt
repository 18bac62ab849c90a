/*
 * Shows a topic's name and description, which the caller passes as intent extras, under the
 * layout's own full-screen header with a back button.
 */
package com.daltalix.fhrinstruments.contentcommunity.activity

import android.content.Context
import android.content.Intent
import com.daltalix.common.base.basenew.BaseBindVBActivity
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.fhrinstruments.databinding.ActivityTopicIntroductionDetailsBinding

/**
 * 话题简介：the topic's name and full description, opened from the topic page header.
 */
class TopicIntroductionDetailsActivity :
    BaseBindVBActivity<ActivityTopicIntroductionDetailsBinding>(ActivityTopicIntroductionDetailsBinding::inflate) {

    companion object {
        /**
         * The keys name and description must match the ones initData reads. A null argument is
         * stored as null and shows as empty text.
         */
        @JvmStatic
        fun start(context: Context, description: String?, name: String?) {
            context.startActivity(
                Intent(context, TopicIntroductionDetailsActivity::class.java)
                    .putExtra("description", description)
                    .putExtra("name", name)
            )
        }
    }

    override fun initView() {
        // Hides the base activity's top bar. The layout's own back view and statusBar view stand
        // in for it.
        setTopviewGone()
        StatusBarUtils.setTranslucentBar(window, true, false, true)
        StatusBarUtils.replaceStatusBar(binding.statusBar)
        binding.back.setOnClickListener { finish() }
    }

    override fun initData() {
        binding.title.text = intent.getStringExtra("name")
        binding.content.text = intent.getStringExtra("description")
    }
}
