/*
 * Shows the text of a consultation detail or a prenatal check summary, with a button that jumps to
 * the matching chat messages. start packs the fields as extras. initDataVB reads them back from
 * the deep link query or from those extras, then sets the title from type and fills in the text.
 * It shows the jump button only when there is a message id or send time to locate.
 */
package com.daltalix.im.ui.chat.fragment

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.im.databinding.ActivityImportantInfoDetailBinding
import com.daltalix.im.ui.chat.ChatRoomViewModel

/**
 * 咨询详情 或者 产检小结 ... !
 */
class ImportantInfoDetailActivity :
    BaseNewVMActivity<ActivityImportantInfoDetailBinding, ChatRoomViewModel>(ActivityImportantInfoDetailBinding::inflate) {

    companion object {
        @JvmStatic
        fun start(context: Context?, content: String, type: String, groupid: String, sendTime: Long, msgId: String?) {
            context?.startActivity(Intent(context, ImportantInfoDetailActivity::class.java).apply {
                putExtra("content", content)
                putExtra("type", type)
                putExtra("groupid", groupid)
                putExtra("sendTime", sendTime)
                putExtra("msgId", msgId)
            })
        }
    }

    override fun viewModelClass(): Class<ChatRoomViewModel> {
        return ChatRoomViewModel::class.java
    }

    override fun ActivityImportantInfoDetailBinding.initDataVB() {
        val data = intent?.data
        val content: String
        val type: String
        val groupid: String
        val msgId: String
        val sendTime: Long

        // Values come from the deep link query when opened via URI, otherwise from the extras
        if (data != null) {
            content = intent?.data?.getQueryParameter("content") ?: ""
            // Deep links default type to "2" and extras default it to empty; both fall into the
            // summary title below.
            type = intent?.data?.getQueryParameter("type") ?: "2"
            groupid = intent?.data?.getQueryParameter("groupid") ?: ""
            msgId = intent?.data?.getQueryParameter("msgId") ?: ""
            // A missing or non-numeric sendTime becomes 0.
            sendTime = intent?.data?.getQueryParameter("sendTime")?.toLongOrNull() ?: 0L
        } else {
            content = intent?.getStringExtra("content") ?: ""
            type = intent?.getStringExtra("type") ?: ""
            groupid = intent?.getStringExtra("groupid") ?: ""
            msgId = intent?.getStringExtra("msgId") ?: ""
            sendTime = intent?.getLongExtra("sendTime", 0) ?: 0
        }

        if (type == "1") {
            setTopTitle("咨询详情")
        } else {
            setTopTitle("产检小结详情")
        }
        setToptitleBack(-1)
        tvContent.text = content

        // Hidden only when both locators are absent: an empty msgId with sendTime 0 hides it,
        // while an empty msgId with sendTime 5 still shows it.
        if (TextUtils.isEmpty(msgId) && sendTime <= 0) {
            btnGo.visibility = View.GONE
        } else {
            btnGo.visibility = View.VISIBLE
        }

        // Opens the message search screen with the same group, time and message id read above.
        btnGo.setOnClickListener {
            MessageSearchListActivityAll.start(this@ImportantInfoDetailActivity, groupid, sendTime, msgId)
        }
    }

    override fun ActivityImportantInfoDetailBinding.initViewVB() {

    }


    override fun observe() {
        super.observe()
    }
}
