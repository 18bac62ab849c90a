/*
 * Lets the user download a firmware package and install it on a connected pelvic floor device,
 * showing progress in a modal dialog. The screen reads a FirmwareUpdateBean from the launching
 * intent and shows its version and guide text. Tapping the bottom button checks the device
 * connection, downloads the package into a cache file, then sends that file to the device. The
 * view model's isShowInstallDialog, showTips and progress states are shared by both phases and
 * drive the dialog. The download callback and the device upgrade both write progress, and success
 * hides the dialog, clears cached update info, broadcasts an event and closes the activity.
 */
package com.daltalix.postpartum.home.upgrade

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.ble.protocol.models.UpgradeTarget
import com.daltalix.common.base.downloadFileRequest
import com.daltalix.common.bean.FirmwareUpdateBean
import com.daltalix.common.dialog.MessageDialog
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.toast
import com.daltalix.common.widget.clickNoEffects
import com.daltalix.device.therapy.PelvicFloorDevice
import com.daltalix.devicelib.base.BaseBleComposeActivity
import com.daltalix.devicelib.device.DevicesTypes
import com.daltalix.postpartum.PfDeviceErrorHolder
import com.daltalix.postpartum.PostPartumBleConnectActivity
import com.daltalix.postpartum.home.PostPartumHomeViewModel
import com.daltalix.postpartum.home.PostPartumService
import com.daltalix.postpartum.widget.BleTipsDialog
import java.io.File
import java.io.IOException
import kotlinx.coroutines.launch

class UpdateFirmwareActivity : BaseBleComposeActivity<PostPartumHomeViewModel, PostPartumService>() {

    private val FIRMWARE_CACHE_DIR = "firmware_cache"
    /**
     * Lazily resolved so that getDir, which needs the activity's cacheDir, is only called after
     * the activity exists; the same file is both the download target and the upgrade source.
     */
    private val cacheFile : File by lazy {
        File(getDir(FIRMWARE_CACHE_DIR), "Master_update.bin")
    }
    override var currentDevice: DevicesTypes = DevicesTypes.POSTPARTUMREHABILITATIONINSTRUMENT8

    companion object {

        /**
         * A null item is allowed: composeApp then shows empty version and guide text, and
         * downLoadPackageAndUpdate returns without doing anything.
         */
        fun start(context: Context,item: FirmwareUpdateBean?) {
            val intent = Intent(context, UpdateFirmwareActivity::class.java)
            // The cast picks the Parcelable overload of putExtra, so the bean must be written and
            // read back under the same "item" key.
            intent.putExtra("item", item as Parcelable?)
            context.startActivity(intent)
        }
    }

    val errorHolder by lazy {
        PfDeviceErrorHolder()
    }

    override fun getServiceClass(): Class<PostPartumService> {
        return PostPartumService::class.java
    }

    override fun viewModelClass(): Class<PostPartumHomeViewModel> {
        return PostPartumHomeViewModel::class.java
    }

    @SuppressLint("SuspiciousIndentation")
    @Composable
    override fun composeApp() {

       // Read again on each recomposition rather than held in state; downLoadPackageAndUpdate
       // reads the same extra on its own.
       var item = intent.getParcelableExtra<FirmwareUpdateBean>("item")

        Column(Modifier
            .fillMaxWidth()
            .fillMaxHeight()){
            // The weight makes the two information cards fill the remaining height, which keeps
            // the upgrade button pinned to the bottom.
            Column(
                modifier = Modifier
                    .weight(1f)
            ) {
                Column(modifier = Modifier
                    .padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 0.dp)
                    .fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(11.dp))) {
                    Row(modifier = Modifier
                        .padding(start = 17.dp, top = 18.dp, end = 17.dp, bottom = 0.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(painterResource(com.daltalix.common.R.mipmap.ic_common_line_ver_title),"")
                        Text(text = item?.versionCode?:"", color = Color( 0xFF333333), modifier = Modifier.padding(start = 6.dp), fontSize = 15.sp)
                    }

                    //版本描述+注意事项
                    Text(modifier = Modifier.padding(start = 19.dp, top = 4.dp, end = 19.dp), text = item?.guideText?:"", color = Color(0xff666666), fontSize = 13.sp)

                    HorizontalDivider(thickness = 23.dp,color = Color.Transparent)
                }
                Column(modifier = Modifier
                    .padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 0.dp)
                    .fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(11.dp))) {
                    Row(modifier = Modifier
                        .padding(start = 17.dp, top = 18.dp, end = 17.dp, bottom = 0.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(painterResource(com.daltalix.common.R.mipmap.ic_common_line_ver_title),"")
                        Text(text = "注意事项：", color = Color( 0xFFFF406F), modifier = Modifier.padding(start = 6.dp), fontSize = 15.sp)
                    }

                    //版本描述+注意事项
                    Text(modifier = Modifier.padding(start = 19.dp, top = 4.dp, end = 19.dp), text = "1.下载和安装过程中请勿离开当前界面\n" +
                            "2.请保持App与设备处于连接状态\n" +
                            "3.升级完成后设备将自动关机，请等待约30秒后，长按设备电源键3秒以上手动重启，首次开机时间因系统初始化需较长时间",
                        color = Color(0xff666666),
                        fontSize = 13.sp)

                    HorizontalDivider(thickness = 23.dp,color = Color.Transparent)
                }
            }
            Column(
                modifier = Modifier
                    .padding(start = 40.dp, top = 5.dp, end = 40.dp, bottom = 30.dp)
                    .clickNoEffects({
                        // Downloading only starts when a device is connected, because the
                        // downloaded file goes straight to the device with no further user step.
                        if (checkDeviceIsConnected()) {
                            downLoadPackageAndUpdate()
                        }else{
                            showConnectDialog("请先连接设备后，再次尝试升级！")
                        }
                    })) {


                Text(modifier = Modifier
                    .background(
                        brush = Brush.verticalGradient(colors = listOf(Color(0xffFFC1D3), Color(0xffFF6B96))),
                        shape = RoundedCornerShape(8.dp))
                    .border(1.dp, Color(0xffFD93AE), RoundedCornerShape(8.dp))
                    .fillMaxWidth()
                    .height(42.dp)
                    .wrapContentHeight(align = Alignment.CenterVertically),
                    text ="下载并安装升级包", color = Color.White, textAlign = TextAlign.Center)
            }
        }

        // Called on every composition; the dialog itself shows only while the view model flag is
        // true.
        showInstallDialog()
    }

    @Composable
    fun showInstallDialog() {
        // The local copy only affects this composition; the dialog closes only when
        // isShowInstallDialog in the view model is set to false.
        var show = mViewModel.isShowInstallDialog.collectAsState().value
        LogCommon.d("compose", "--------showCustomDialog()")
        if (show) {
            Dialog(
                onDismissRequest = { show = false },
                properties = DialogProperties(
                    false,
                    false
                )
            ) {
                Surface(
                    shape = RoundedCornerShape(11.dp),
                    color = Color.White,
                ) {
                    updateUI()
                }
            }
        }
    }

    @SuppressLint("SuspiciousIndentation")
    @Composable
    fun updateUI() {
        // progress is a fraction from 0 to 1 that both the download callback and the device
        // upgrade write.
        val progress = mViewModel.progress.collectAsState().value

        val showTips = mViewModel.showTips.collectAsState().value

        LogCommon.d("compose", "--------updateUI()")
        Column(modifier = Modifier.padding(start = 33.dp, top = 62.dp, end = 20.dp, bottom = 69.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                LinearProgressIndicator(
                    progress = {progress},
                    modifier = Modifier
                        .weight(1f)
                        .background(Color(0xffDCDCDC), shape = RoundedCornerShape(10.dp))
                        .height(11.dp), color = Color(0xffFF748F), trackColor = Color(0xffDCDCDC),
                    gapSize = 0.dp
                )
                // The fraction becomes a whole percentage, for example 0.456f times 100 gives
                // 45.6, truncated to "45%".
                Text(text = "${progress.times(100).toInt()}%", fontSize = 15.sp, color = Color(0xFFFF406F), modifier = Modifier.padding(start = 11.dp))
            }

            Text(text = showTips, modifier = Modifier.padding(top = 15.dp), fontSize = 15.sp, color = Color(0xff352E30))
        }
    }

    override fun bindservered() {
        setTopTitle("固件升级", )
    }

    override fun observe() {
        super.observe()
        // When the Bluetooth disconnect event is posted, errorHolder handles it with this activity
        // as the context.
        LiveEventBus.get<Any>("liveevent_key_disconnect_blue").observe(this, {
            errorHolder.bluetoothDisconnect(this)
        })
    }

    private fun getSavePath(): String {
        val savePath = File(getExternalFilesDir("file"), "DevicePackage")
        if (!savePath.exists()) {
            savePath.mkdirs()
        }
        return savePath.path
    }

    /**
     * The directory is created under the app's cache directory, and the result of mkdir is
     * ignored, so an existing directory is simply reused.
     */
    private fun getDir(dirName: String): File {
        val dir = File(cacheDir, dirName)
        dir.mkdir()
        return dir
    }

    var bleTipsDialog: BleTipsDialog? = null
    /**
     * Each call creates a new dialog. The confirm button dismisses it and opens the connection
     * screen, while cancel only dismisses.
     */
    fun showConnectDialog(message:String) {
        bleTipsDialog = BleTipsDialog()
        bleTipsDialog?.setTitle("温馨提示")?.setMessage(message)
            ?.isCancelable(false)
            ?.setLeftBtn("取消") {
                it.dismiss()
            }
            ?.setRightBtn("确定") {
                it.dismiss()
                PostPartumBleConnectActivity.start(this) {}
            }?.show(supportFragmentManager,"BleTipsDialog")
    }


    /**
     * 设备是否连接
     */
    fun checkDeviceIsConnected(): Boolean {
        // Returns false when the service or its current device is null, so a screen that is not
        // yet bound counts as disconnected.
        return currentService?.currentDevice?.isConnected ?: false
    }


    /**
     * 下载并安装升级包
     */
    fun downLoadPackageAndUpdate() {
        // With no item or no firmware URL the method returns before the dialog opens, so the tap
        // does nothing visible.
        var item = intent.getParcelableExtra<FirmwareUpdateBean>("item")
        if (item == null || item.firmwareUrl == null) {
            return
        }

        // The dialog is shown and the tips and progress are reset before the download starts, so a
        // repeated attempt begins again at 0%.
        mViewModel.isShowInstallDialog.value = true
        mViewModel.showTips.value = "正在下载，请稍等片刻..."
        mViewModel.progress.value = 0f
        lifecycleScope.launch { mViewModel.downloadFileRequest(item.firmwareUrl ?: "", file = cacheFile,
            callback = { result, progress ->
                // -1: progress, 1: complete, -2 / 0: failed
                when (result) {

                    -1 -> {
                        runOnUiThread {
                            // The callback's progress is treated as a percentage, for example 45
                            // becomes 0.45f for the progress bar.
                            mViewModel.progress.value = progress.toFloat() / 100
                        }

                    }

                    // On completion the same dialog switches to the install phase, with progress
                    // reset so the device upgrade can fill it from zero.
                    1 -> {
                        toast("下载成功")
                        runOnUiThread {
                            mViewModel.showTips.value = "正在安装，请稍等片刻..."
                            mViewModel.progress.value = 0f
                            sendCmdUpdate()
                        }
                    }

                    -2, 0 -> {
                        // Only the state change is posted to the main thread; hiding the dialog is
                        // what ends the attempt.
                        runOnUiThread {
                            mViewModel.isShowInstallDialog.value = false
                        }
                        toast("下载失败")
                    }
                }
            }) }
    }

    /**
     * A service device that is not a PelvicFloorDevice, or no device at all, is reported with a
     * toast and leaves the install dialog showing.
     */
    fun sendCmdUpdate() {
        lifecycleScope.launch {
            val pelvicFloorDevice = (currentService?.currentDevice as? PelvicFloorDevice)
            if (pelvicFloorDevice != null) {
                upgradeDevice(pelvicFloorDevice, cacheFile)
            } else {
                toast("未连接设备，请重新连接后重试！")
            }
        }
    }

    suspend fun upgradeDevice(
        pelvicFloorDevice: PelvicFloorDevice,
        file: File
    ) {
        LogCommon.d("downloadfile", "--------upgradeDevice")
        // Any exception from choosing the target or from the device transfer, including the
        // IOException raised by download, ends up in onFailure, which hides the dialog.
        runCatching {
            // The target is chosen from the file name, checking Slave first, then Flash, then
            // Master. cacheFile is named "Master_update.bin", so it always resolves to MASTER.
            val type = when {
                file.name.contains("Slave", true) -> UpgradeTarget.SLAVE
                file.name.contains("Flash", true) -> UpgradeTarget.FLASH
                file.name.contains("Master", true) -> {
                    UpgradeTarget.MASTER
                }

                else -> throw Throwable("文件名称不匹配")
            }
            download(pelvicFloorDevice, type, file)
            // These steps run only after the device transfer returns without throwing.
            runOnUiThread {
                mViewModel.isShowInstallDialog.value = false
                toast("安装成功")
                LogCommon.d(">>>>>>检查更新","安装成功")
                // The stored update info is cleared here so the same update is not offered again,
                // and the success event lets other screens react before this one finishes.
                UpdateInfoCacheHolder.deleteUpdateInfo()
                LiveEventBus.get<Boolean>("liveevent_key_postpartum_install_success").post(true)
                finish()
            }
        }.onFailure {
            it.printStackTrace()
            runOnUiThread {
                mViewModel.isShowInstallDialog.value = false
            }
            toast("安装失败")
        }
    }


    @Throws(IOException::class)
    private suspend fun download(pelvicFloorDevice: PelvicFloorDevice,type: UpgradeTarget, file: File) {
        LogCommon.d("downloadfile", "--------download")
        // A read failure is turned into an IOException and rethrown, so upgradeDevice reports a
        // failed install instead of sending an empty package.
        val byteArray = kotlin.runCatching(file::readBytes).onFailure {
            throw IOException("无法读取目标文件")
        }.getOrNull() ?: return
        LogCommon.d("downloadfile", "--------开始升级")
        // The view model's progress state is handed to the device so the upgrade can move the same
        // bar the download used.
        pelvicFloorDevice.download(type, byteArray, "bin", mViewModel.progress)
    }


}
