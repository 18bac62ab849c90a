package com.daltalix.im.ui.preview

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.im.databinding.ActivityPreviewFileLayoutBinding
import com.daltalix.im.message.FileMessage
import io.rong.imlib.model.Message
import java.io.File

/**
 * Opens the file of a chat file message: downloads it into the app's "file" folder with the
 * download progress shown, then hands it to an app that views its type.
 */
class ImPreviewFileActivity :
    BaseNewVMActivity<ActivityPreviewFileLayoutBinding, IMPreviewFileViewModel>(ActivityPreviewFileLayoutBinding::inflate) {

    var message: Message? = null

    companion object {
        @JvmStatic
        fun start(context: Context?, message: Message) {
            context?.startActivity(Intent(context, ImPreviewFileActivity::class.java).putExtra("message", message))
        }
    }

    override fun viewModelClass(): Class<IMPreviewFileViewModel> = IMPreviewFileViewModel::class.java

    override fun ActivityPreviewFileLayoutBinding.initViewVB() {
        if (message == null) {
            message = intent.getParcelableExtra("message")
        }
        progressBar.max = 100
    }

    override fun ActivityPreviewFileLayoutBinding.initDataVB() {
        val msg = message
        if (msg?.content !is FileMessage) {
            toast("文件不存在")
            finish()
            return
        }
        val dir = getExternalFilesDir("file") ?: File(filesDir, "file")
        mViewModel.download(msg, dir.absolutePath)
    }

    override fun observe() {
        super.observe()
        mViewModel.progressData.observe(this) {
            val percent = (it * 100).toInt()
            binding.progressBar.progress = percent
            binding.tvProgress.text = "$percent%"
        }
        mViewModel.result.observe(this) { (success, path) ->
            binding.downloadGroup.isVisible = false
            if (success && path != null) {
                openFile(File(path))
            } else {
                toast("文件下载失败")
            }
        }
    }

    private fun openFile(file: File) {
        val uri = FileProvider.getUriForFile(this, "$packageName.fileProvider", file)
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "*/*"
        try {
            startActivity(
                Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, type)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            )
        } catch (e: ActivityNotFoundException) {
            toast("没有可以打开该文件的应用")
        }
    }
}
