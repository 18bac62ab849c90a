/*
 * Shows an IM message together with its neighbouring messages in a swipeable pager. start passes
 * the message in as a Parcelable extra, and instantData reads it back or finishes the activity.
 * initData hands the message to IMPreviewViewModel and then asks for earlier and later messages.
 * observe merges each batch into the adapter according to its type code, and reaching either end
 * of the pager asks for more in that direction.
 */
package com.daltalix.im.ui.preview

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.daltalix.common.preview.PreviewActivity
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.mmkv.toJson
import io.rong.imlib.RongCommonDefine.GetMessageDirection
import io.rong.imlib.model.Message
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class IMPreviewMessageActivity : PreviewActivity() {

    companion object {
        private const val TAG = "IMPreviewMessageActivit"
        @JvmStatic
        fun start(context: Context?, message: Message) {
            Log.e("qqzzxx", "IMPreviewMessageActivity, message.content: ${message.content.toJson()}")
            val intent = Intent(context, IMPreviewMessageActivity::class.java)
                .putExtra("message", message)

            // With a null context, no activity is started.
            context?.startActivity(intent)
        }


    }


    /**
     * Assigned in instantData, which must run before initData reads it.
     */
    private lateinit var message: Message

    private val viewModel by lazy {
        ViewModelProvider(this).get(IMPreviewViewModel::class.java)
    }

    override fun initData() {
        super.initData()
        // The three calls run one after another on the lifecycle scope, 100 ms apart, so they stop
        // if the activity is destroyed.
        lifecycleScope.launch {
            viewModel.setMessage(message)

            delay(100)
            viewModel.getImageMessage(GetMessageDirection.FRONT)
            delay(100)
            viewModel.getImageMessage(GetMessageDirection.BEHIND)

        }
    }

    override fun instantData() {
        intent?.getParcelableExtra<Message>("message")?.let {
            this.message = it
        } ?: finish()

    }

    override fun observe() {
        super.observe()
        viewModel.data.observe(this) {
            // Null or empty batches are ignored.
            if (it?.second?.isNotEmpty() == true) {

                LogCommon.e("observe: 查找到消息： ${getAdapter().data.size}  ${it.first}  ${it.second!!.size}")
                when (it.first) {
                    //首次加载
                    0 -> {
                        getAdapter().setNewInstance(it.second!!.toMutableList())
                        binding.viewPager.setCurrentItem(0, false)
                    }
                    //更多历史消息
                    1 -> {
                        // Example: on page 2, inserting 5 older messages at index 0 moves the view
                        // to page 7, so the same message stays on screen without animation.
                        val currentItem = binding.viewPager.currentItem
                        getAdapter().addData(0, it.second!!)
                        binding.viewPager.setCurrentItem(currentItem + it.second!!.size, false)
                    }
                    //更新消息
                    2 -> {
                        // Newer messages are appended at the end, leaving the current index
                        // unchanged.
                        getAdapter().addData(it.second!!)
                    }
                }
            }
        }
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)

        // With a single item, position 0 also equals size - 1, so only BEHIND is requested. With
        // empty data, the else branch's isNotEmpty check stops the FRONT call.
        if (position == getAdapter().data.size - 1) {
            viewModel.getImageMessage(GetMessageDirection.BEHIND)
        } else if (position == 0) {
            if (getAdapter().data.isNotEmpty()) {
                viewModel.getImageMessage(GetMessageDirection.FRONT)
            }
        }
    }

    /**
     * Left empty because the adapter is filled only from the observer.
     */
    override fun setAdapterData() {
    }


}
