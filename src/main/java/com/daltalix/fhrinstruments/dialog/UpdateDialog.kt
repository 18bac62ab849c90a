/*
 * Shows a version's summary and lets the user either put the update off or download and install
 * it. The download button hides both buttons and shows the progress bar. An IO coroutine then
 * fetches the address with OkHttp, streams the body into an APK file, updates progress on the main
 * thread, and opens the package installer through FileProvider. setVersion must run before the
 * dialog's view is built, because initView and the lazily resolved file path both read version.
 * The file is deleted when the dialog is destroyed.
 */
package com.daltalix.fhrinstruments.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.method.ScrollingMovementMethod
import android.view.WindowManager
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.daltalix.common.base.BaseBindDialog
import com.daltalix.common.download.delFile
import com.daltalix.common.download.writeFileInDisk
import com.daltalix.common.utils.DensityUtil
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.setGone
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.databinding.DialogUpdateLayoutBinding
import com.daltalix.fhrinstruments.main.bean.Version
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class UpdateDialog : BaseBindDialog<DialogUpdateLayoutBinding>(DialogUpdateLayoutBinding::inflate) {

  private var version: Version? = null
  private val REQUEST_INSTALL_CODE = 136
  /**
   * Resolved once, on first use. For versionName 2.1 and versionCode 21 the path is <external
   * files>/file/app/2.1-21.apk. It is null when the dialog has no context.
   */
  private val downloadFile: File? by lazy {
    getSavePath()?.run {
      File(this, "${version?.versionName}-${version?.versionCode}.apk")
    }
  }

  private val okHttpClient by lazy {
    OkHttpClient.Builder()
      .connectTimeout(300, TimeUnit.SECONDS)
      .build()
  }

  override fun initView() {
    // A forced update blocks back and outside-touch dismissal, and showProgress keeps the cancel
    // button hidden.
    val isForce = version != null && version!!.forceInstall == 1
    //是否强制更新
    isCancelable = !isForce
    showProgress(false)
    binding.tvContent.text = version?.summary ?: ""
    binding.btnCancel.setOnClickListener {
      // Only when isRemind is 1 and remindTime is positive are the version code and the next
      // reminder time stored. remindTime is in hours, so 24 stores now plus 86,400,000 ms.
      version?.let {
        //是否选择了不更新并不再提示
        if (it.isRemind == 1 && it.remindTime!! > 0) {
          //记录当前版本号
          version?.versionCode?.let {
            MMKVTools.encode("update_version_code", it)
          }
          //记录下次提醒时间
          MMKVTools.encode(
            "update_remind_time",
            System.currentTimeMillis() + version?.remindTime!!.toLong() * 3600 * 1000
          )
        }
      }
      this.dismiss()
    }

    binding.btnDownload.setOnClickListener {
      isCancelable = false
      showProgress(true)
      download()
    }

    binding.progressBar.setOnClickListener {
      // Once the bar reports completion, tapping it launches the installer again.
      if (binding.progressBar.isComplete()) {
        installApk()
      }
    }

    binding.tvContent.movementMethod = ScrollingMovementMethod.getInstance()
  }

  override fun setLayoutParams(lp: WindowManager.LayoutParams?) {
    super.setLayoutParams(lp)
    // Width is 74.4% of the screen, so a 1080 px screen gives 803 px.
    lp?.width = (DensityUtil.getScreenWidth(requireContext()) * 0.744f).toInt()
  }

  fun setVersion(version: Version): UpdateDialog {
    this.version = version
    return this
  }

  /**
   * 显示下载条
   */
  private fun showProgress(show: Boolean) {
    //取消按钮
    binding.btnCancel.setGone(show || version?.forceInstall == 1)
    //下载按钮
    binding.btnDownload.setGone(show)
    //下载进度条
    binding.progressBar.setGone(!show)
  }

  /**
   * 下载
   */
  private fun download() {
    lifecycleScope.launch(Dispatchers.IO) {
      try {
        // Without an address the coroutine returns before any request is made.
        val url = version?.addressUrl ?: return@launch
        val request = Request.Builder().get()
          .url(url)
          .build()
        val call = okHttpClient.newCall(request)
        val response = call.execute()
        val body = response.body
        if (body != null) {
          val file: File = downloadFile!!
          // The callback value is multiplied by 100 for the bar, so 0.5 shows as 50.
          writeFileInDisk(body, file, body.contentLength()) {
            withContext(Dispatchers.Main) {
              binding.progressBar.setProgress((it * 100).toInt())
            }
          }
        }
        // Runs even when the body was null; installApk does nothing if the file does not exist.
        withContext(Dispatchers.Main) {
          isCancelable = version?.forceInstall != 1
          installApk()
        }
      } catch (e: Exception) {
        e.printStackTrace()
        toast("下载失败")
        withContext(Dispatchers.Main) {
          showProgress(false)
        }
      }
    }
  }

  /**
   * 获取保存路径
   */
  private fun getSavePath(): String? {
    context?.let {
      val fileDir = it.getExternalFilesDir("file")
      val saveFile = File(fileDir, "app")
      if (!saveFile.exists()) {
        saveFile.mkdirs()
      }
      return saveFile.path
    }
    return null
  }

  /**
   * 安装下载好的apk
   */
  fun installApk() {
    try {
      if (downloadFile != null && downloadFile?.exists() == true) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
        // The authority is the package name plus ".fileProvider" and must match a FileProvider
        // declared for the app.
        val uriForFile = FileProvider.getUriForFile(
          requireContext(),
          requireContext().packageName + ".fileProvider",
          downloadFile!!
        )

        // 给目标应用一个临时授权
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val contentUri = uriForFile

        intent.setDataAndType(
          contentUri,
          "application/vnd.android.package-archive"
        )
        startActivity(intent)

      }
    } catch (e: Exception) {
      // Failures in building the URI or starting the installer are only printed.
      e.printStackTrace()
    }
  }

  /**
   * 去到安装权限设置
   */
  private fun toInstallPermissionSettingIntent() {
    // Opens the system screen that allows this app to install packages. onActivityResult retries
    // the install with request code 136.
    val uri = Uri.parse("package:${requireContext().packageName}")
    startActivityForResult(
      Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri),
      REQUEST_INSTALL_CODE
    )
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Both RESULT_OK and the matching request code are needed before installApk runs again.
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == REQUEST_INSTALL_CODE) {
        installApk()
      }
    }
  }

  override fun onDestroy() {
    // Removes the downloaded APK when the dialog goes away.
    delFile(downloadFile)
    super.onDestroy()
  }
}
