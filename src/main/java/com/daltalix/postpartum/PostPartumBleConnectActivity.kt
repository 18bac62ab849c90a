/*
 * Runs a connection page for a postpartum rehabilitation device and routes the user onward once
 * the device connects. Callers open it through start or showDialogAndStart. Both put the next page
 * name and its parameters into the intent, and both keep a result callback in a static slot.
 * initData reads those extras back and asks the view model for the device's product data. When the
 * service is bound, bindservered starts collecting the device state and the connection status.
 * connectSuccess and connectFailed decide what happens next, and onDestroy returns the connection
 * result to the stored callback.
 */
package com.daltalix.postpartum

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.aleyn.router.LRouter
import com.daltalix.common.utils.secondsTipsCommon
import com.daltalix.common.utils.toast
import com.daltalix.common.utils.mmkv.toJson
import com.daltalix.devicelib.SearchDeviceGuideDialog
import com.daltalix.devicelib.base.BaseBleComposeActivity
import com.daltalix.devicelib.device.DevicesTypes
import com.daltalix.devicelib.device.JumperDeviceManager
import com.daltalix.postpartum.home.PostPartumHomeActivity
import com.daltalix.postpartum.home.PostPartumHomeViewModel
import com.daltalix.postpartum.home.PostPartumService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The type arguments set the view model and service types that viewModelClass and getServiceClass
 * must return.
 */
class PostPartumBleConnectActivity : BaseBleComposeActivity<PostPartumHomeViewModel, PostPartumService>() {

    companion object {

        /**
         * Kept in the companion object, so every instance shares this one slot, and each launch
         * replaces the callback stored by the one before.
         */
        private var globalBackCallback: ((Bundle) -> Unit)? = null

        @JvmStatic
        fun start(
            context: ComponentActivity,
            nextPageName: String? = null,
            navParams: Bundle? = null,
            backCallback: ((Bundle) -> Unit)? = null
        ) {
            // The extra keys must match the ones initData reads, or the next page name and its
            // parameters arrive as null.
            val intent = Intent(context, PostPartumBleConnectActivity::class.java)
                .putExtra("nextPageName", nextPageName) // 下一个需跳转的页面名称
                .putExtra("navParams", navParams) // 用于跳转到下一个界面所需要的参数
            // 存储回调，页面销毁时回传连接状态
            globalBackCallback = backCallback
            // The callback is stored before startActivity, so onDestroy of the page being launched
            // can find it.
            context.startActivity(intent)

        }

        /**
         * 显示温馨提示对话框并根据用户选择决定是否启动连接设备页面
         *
         * @param context 启动连接设备页面所需的上下文环境
         * @param nextPageName 下一个需跳转的页面名称
         * @param navParams 用于跳转到下一个界面所需要的参数
         * @param backCallback 回调函数，页面销毁时回传连接状态
         */
        @JvmStatic
        fun showDialogAndStart(
            context: ComponentActivity,
            nextPageName: String? = null,
            navParams: Bundle? = null,
            backCallback: ((Bundle) -> Unit)? = null
        ) {
            // Only the right-hand choice launches the page, and it repeats the steps in start, so
            // any change to the extra keys has to be made in both places.
            secondsTipsCommon(
                title = "温馨提示",
                leftstr = "取消",
                rightstr = "连接设备",
                context = context,
                tips = "请开启手机蓝牙，并连接产康仪设备后继续使用",
                callbackleft = {
                    // 取消操作，不做跳转
                },
                callbackright = {
                    val intent = Intent(context, PostPartumBleConnectActivity::class.java)
                        .putExtra("nextPageName", nextPageName)
                        .putExtra("navParams", navParams)

                    // 存储回调，用于数据回传
                    globalBackCallback = backCallback
                    context.startActivity(intent)
                }
            )
        }
    }

    override fun viewModelClass(): Class<PostPartumHomeViewModel> {
        return PostPartumHomeViewModel::class.java
    }

    override fun getServiceClass(): Class<PostPartumService> {
        return PostPartumService::class.java
    }

    private var nextPageName: String? = null
    // 存储导航参数的变量
    private var navParams: Bundle? = null

    /**
     * Both collections run in lifecycleScope, so they are cancelled with the activity's lifecycle
     * rather than running forever.
     */
    override fun bindservered() {
        super.bindservered()
        lifecycleScope.launch(Dispatchers.IO) {
            // This waits 2000 ms before reading currentService. If the service is still null after
            // that, the safe calls skip collecting the device state.
            delay(2000)
            val service = currentService
            service?.deviceManager?.state?.collect(deviceStateCollector(this@PostPartumBleConnectActivity))
        }

        // The connection-status collection starts at once on the main dispatcher. It returns
        // without collecting when `currentService` is null.
        lifecycleScope.launch {
            val service = currentService ?: return@launch
            service.currentConnectStatus?.collect(connectStatusCollector(this@PostPartumBleConnectActivity))
        }
    }

    /**
     * 连接失败执行的方法
     */
    fun connectFailed() {
        "连接失败".toast()
        // The toast shows at once, and connectFailedMain runs about 1000 ms later. withContext
        // moves it onto the main thread because it is given the activity.
        lifecycleScope.launch(Dispatchers.IO) {
            delay(1000)
            // 切换到主线程
            withContext(Dispatchers.Main) {
                connectFailedMain(this@PostPartumBleConnectActivity)
            }
        }
    }

    /**
     * 连接成功后执行的逻辑
     */
    fun connectSuccess() {
        // 使用协程处理连接成功后的逻辑
        lifecycleScope.launch(Dispatchers.IO) {
            // 延迟500毫秒后跳转
            delay(500)
            // navigateToNextPage switches to the main thread itself, so it can be called from this
            // IO coroutine.
            navigateToNextPage()
        }
    }

    /**
     * 导航到下一个页面
     */
    private suspend fun navigateToNextPage() {
        withContext(Dispatchers.Main) {
            // If no page name was passed, or the name is blank, the page simply closes.
            if (!nextPageName.isNullOrBlank()) {
                // 如果有下一页的类名，则进行页面跳转
                when (nextPageName) {
                    // The match is only on the simple class name "PostPartumHomeActivity". Any
                    // other non-blank name falls into the empty branch, and the page stays open.
                    PostPartumHomeActivity::class.simpleName -> {
                        // A missing routerUrl becomes an empty string, so the route still gets the
                        // extra.
                        val routerUrl = navParams?.getString("routerUrl") ?: ""
                        LRouter.build("/postpartum/Home")
                            .withString("routerUrl", routerUrl)
                            .navigation(this@PostPartumBleConnectActivity)
                        finish()
                    }

                    else -> {}
                }
            } else {
                // 没有下一页类名，直接关闭当前页面
                finish()
            }
        }
    }

    /**
     *当前连接仪器
     */
    override var currentDevice: DevicesTypes = DevicesTypes.POSTPARTUMREHABILITATIONINSTRUMENT8

    /**
     * The device-state collector receives the activity, so it can read and set this field.
     */
    var searchDeviceDialog: SearchDeviceGuideDialog? = null

    /**
     * The value starts as Scanning with an empty list. onDestroy reports a connection only if this
     * value is Connected at that moment.
     */
    val mConnectState = MutableStateFlow<JumperDeviceManager.State>(JumperDeviceManager.State.Scanning(emptyList()))

    override fun initData() {
        super.initData()
        // 获取传递过来的下一个页面名称和参数
        nextPageName = intent.getStringExtra("nextPageName")
        navParams = intent.getParcelableExtra<Bundle>("navParams")

        // with makes the device type the receiver, so this in the block is
        // currentDevice.deviceType.
        with(currentDevice.deviceType) {
            // 通过设备类型调取对应产品接口
            mViewModel.getEquipmenByApp(this)
        }

        (mViewModel as PostPartumHomeViewModel).tabItemList
            .observe(this) { tabItemList ->
                Log.e("qqzzxx", "PostPartumBleConnectActivity----------tabItemList: ${tabItemList?.toJson()}")
            }
    }

    @Composable
    override fun composeApp() {
        setTopTitle("设备连接")
        // The scanning view is an empty white ConstraintLayout that fills the screen.
        PostConnectScanningView()
    }

    @Composable
    private fun PostConnectScanningView() {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(Color.White)
        ) {

        }
    }

    override fun onDestroy() {
        // If no callback was stored, the page is destroyed without reporting back.
        globalBackCallback?.let { callback ->

            // 调用回调并传递navParams参数
            val backParams = navParams ?: Bundle()
            backParams.putBoolean("isConnected", mConnectState.value is JumperDeviceManager.State.Connected)
            val id = mBLEBluetoothService.value?.deviceInfo?.value?.id ?: ""
            backParams.putString("connectedDeviceId", id)
            callback(backParams)
        }
        // The callback runs before super.onDestroy, while the activity's fields are still
        // readable.
        super.onDestroy()
    }
}
