/*
 * Hosts the Compose fetal heart monitoring screen for one FhrMonitorOrderInfo passed in the
 * launching intent, and hands that order to FetalHeartMonitorScreenVM once before the screen
 * drives the monitoring. Bluetooth broadcast events from LiveEventBus are turned into view model
 * connection-error calls. Results from the GPS and Bluetooth enable requests trigger a fresh scan
 * check. When the activity stops during active monitoring, it posts a notification that leads back
 * to this activity.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.core.app.NotificationCompat
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.R
import com.daltalix.common.base.compose.BaseComposeActivity
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.ble.BleBroadcastEventBean
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.mmkv.toJson
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.fhr.monitor.activity.FhrHolder
import com.daltalix.fhrinstruments.fhr.monitor.bean.FhrMonitorOrderInfo
import com.juul.kable.Advertisement

class FhrTwinsActivity : BaseComposeActivity<FetalHeartMonitorScreenVM>() {

    override fun viewModelClass(): Class<FetalHeartMonitorScreenVM> =
        FetalHeartMonitorScreenVM::class.java


    companion object {
        @JvmStatic
        fun start(context: Context?, fhrMonitorOrderInfo: FhrMonitorOrderInfo) {
            // The extra key must match the one composeApp reads. A null context makes this a
            // no-op.
            context?.startActivity(
                Intent(context, FhrTwinsActivity::class.java).putExtra(
                    "fhrMonitorOrderInfo",
                    fhrMonitorOrderInfo
                )
            )
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }




    @Composable
    override fun composeApp() {


        // Keyed on intent, so the parcelable is read once per intent rather than on every
        // recomposition. API 33 and later use the type-safe overload.
        val item = remember(intent) {
            intent?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableExtra("fhrMonitorOrderInfo", FhrMonitorOrderInfo::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelableExtra<FhrMonitorOrderInfo>("fhrMonitorOrderInfo")
                }
            }
        }

        // Keyed on item, so setFhrDeviceInfo runs once per order instead of on every
        // recomposition.
        LaunchedEffect(item) {
            item?.apply {
                mViewModel.setFhrDeviceInfo(this)
            }
        }

        // With no order in the intent, nothing is composed. The screen's close callback finishes
        // the activity.
        item?.apply {
           LogCommon.d(">>>>fhrhome","item:"+this.toJson())
           FetalHeartScreen(mViewModel) {
               finish()
           }
       }
    }

    override fun initData() {
        setTopviewGone()
        StatusBarUtils.setTranslucentBar(window,true,false,true)
    }

    /**
     * super is not called, so back never closes the activity directly; the view model decides
     * whether to stop.
     */
    override fun onBackPressed() {
        mViewModel.checkOver10TipsAndStop()
    }


    override fun observe() {
        super.observe()
        // Events of any type arrive on this key; only BleBroadcastEventBean is acted on.
        LiveEventBus.get<Any>("blue_broadcast_event_bus_key")
            .observe(this) {
                LogCommon.d(">>>>disconnect", "it:$it ")
                if (it is BleBroadcastEventBean) {
                    if (it.type == 2) {//手机蓝牙被关闭了
                        toast("蓝牙被关闭,请检查")
                        mViewModel.disBleConnectError()
                        return@observe
                    } else if (it.type == 3) {//断开连接
                        LogCommon.d(">>>>disconnect", "name:${(mViewModel.manager.currentDevice.value as Advertisement?)?.name} " +
                                " it.device?.name:${it.device?.name}")
                        mViewModel.isConnected()
                        // A disconnect is treated as an error only when its device name equals the
                        // current device's advertised name. A different device dropping does not
                        // interrupt this session.
                        if ((mViewModel.manager.currentDevice.value as Advertisement?)?.name==it.device?.name){
                            mViewModel.disBleConnectError()
                        }
                    }
                }

            }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from either the GPS or the Bluetooth settings request leads to the same scan
        // check.
        if (requestCode == FhrHolder.REQUEST_CODE_OPEN_GPS){
            mViewModel.checkScanType()
        }
        if (requestCode == FhrHolder.REQUEST_CODE_OPEN_BLE){
            mViewModel.checkScanType()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mViewModel.onDestory()
    }


    override fun onStop() {
        super.onStop()
        // The notification is posted only while monitoring has started, so leaving an idle screen
        // posts nothing.
        if ((mViewModel.uiState.value as FetalMonitorUiState).isStartMonitor){
            showNotification(this)
        }
    }
    private fun showNotification(context: Context) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
               // 创建 PendingIntent
        val resultIntent = Intent(context, FhrTwinsActivity::class.java)
        // Request code 1001 with FLAG_UPDATE_CURRENT reuses one PendingIntent across repeated
        // stops. FLAG_IMMUTABLE is required when targeting Android 12 and later.
        val pendingIntent = PendingIntent.getActivity(
            context,
            1001,
            resultIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notification = NotificationCompat.Builder(context, "jumper_heart_id")
            .setContentTitle("天使医生")
            .setContentText("您正在进行胎心监测，请打开并停留在胎心监测中页面")
            .setSmallIcon(R.mipmap.icon_new_icons)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true).build()
        // Channels exist only from API 26. Re-creating a channel with the same id on each stop
        // leaves the existing channel in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                "jumper_heart_id",
                "胎心监护",
                NotificationManager.IMPORTANCE_LOW
            )
            notificationManager.createNotificationChannel(notificationChannel)
        }
        // The fixed id 100 replaces the previous notification instead of stacking a new one on
        // each stop.
        notificationManager.notify(100, notification)

    }
}
