/*
 * Helpers that fetal-heart screen tests call on top of the signed-in base. pregnant() puts a
 * pregnancy and its user into the account. bluetoothOn() makes Robolectric's package, permission,
 * location and Bluetooth shadows report a usable LE radio and returns the adapter.
 * fetalHeartHome() answers the monitor-order request, opens the home through the Home card's
 * native route, and waits until its view model has a device. The account and shadows are process
 * state, so tests call pregnant() and bluetoothOn() before fetalHeartHome(); click() then finds a
 * Compose node by its text and runs its click action.
 */
package com.daltalix.fhrinstruments.fhr

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.account.bean.UserInfo
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.fhrinstruments.SignedInScreens
import com.daltalix.fhrinstruments.fhr.activity.FhrHomeActivity
import com.daltalix.fhrinstruments.main.kmpbridge.navigate.KmpNativeHostRouteHandler
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import com.juul.kable.KableInitializer
import com.juul.tuulbox.coroutines.TuulboxCoroutinesInitializer
import java.text.SimpleDateFormat
import java.util.Locale
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * What the fetal-heart job tests share: a pregnant user, Bluetooth on, the fetal-heart home as the
 * Home card opens it, and taps on Compose elements.
 */
abstract class FetalHeartScreens : SignedInScreens() {

    /**
     * A getter rather than a stored value, so each use asks ApplicationProvider for the
     * application of the running test.
     */
    protected val app get() = ApplicationProvider.getApplicationContext<BaseApplication>()

    /** A pregnant user (status 0) eight weeks after her last period, with her personal data. */
    protected fun pregnant() {
        // The last period is 56 days back: 56 × 24 × 3600 × 1000 = 4,838,400,000 ms, past Int's
        // range, which is why the first factor is a Long. The pattern matches the birthday's
        // format below.
        val lastPeriod = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            .format(System.currentTimeMillis() - 56L * 24 * 3600 * 1000)
        // The pregnancy's userId and the user's id are both user-1, so the two records refer to
        // the same person.
        AccountHelper.setPregnancyInfo(
            PregnancyInfo(id = "preg-1", userId = "user-1", status = 0, lastMenstrual = lastPeriod, frontHeight = "160", frontWeight = "52")
        )
        AccountHelper.userInfo.value = UserInfo(id = "user-1", chineseName = "李丽", birthday = "1995-01-01 00:00:00")
    }

    /**
     * Bluetooth LE present, on and allowed, location on; the monitor's guide seen; the BLE library's
     * startup initializers run, as the manifest's startup provider runs them on a device (Robolectric does not).
     */
    protected fun bluetoothOn(): BluetoothAdapter {
        // The guide flag is stored before the home opens, so the screen reads it as already
        // agreed.
        MMKVTools.encode("key_agree_fhr_monitor_guide", true)
        // AppInitializer records which components it has initialized, so calling this again in a
        // later test of the same process does not run the initializer twice.
        AppInitializer.getInstance(app).initializeComponent(TuulboxCoroutinesInitializer::class.java)
        AppInitializer.getInstance(app).initializeComponent(KableInitializer::class.java)
        // Without this flag, the package manager reports that the device has no BLE support.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        )
        // Location is switched on as well as granted, since Android's BLE scanning also depends on
        // location services being enabled.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
        // Returns the enabled adapter, so a device fake such as TwinsProbe can be built on it.
        return (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter.also { shadowOf(it).setEnabled(true) }
    }

    /** The fetal-heart home from the Home card, for a user whose monitoring order is in service. */
    protected fun fetalHeartHome(device: String = "JPD100S-0001", bound: String? = null): FhrHomeActivity {
        // When bound is null, a plain "}" closes the object. When bound is "X", the body instead
        // ends with ],"bindEquipment":{"bluetoothName":"X"}}, and that suffix closes the object
        // itself.
        answer(
            "/mobile/v1/monitor/getMonitorFetalOrderInfo",
            """{"orderStatus":1,"orderList":[{"orderId":"order-1","orderType":1,"packageType":1,"status":4,"deviceId":"$device"}]""" +
                (bound?.let { ""","bindEquipment":{"bluetoothName":"$it"}}""" } ?: "}")
        )
        val main = main()
        // open() returns whether the route was handled; the assert fails fast instead of leaving
        // next() to wait for a screen that never starts.
        assertTrue(KmpNativeHostRouteHandler().open(NativeHostRoute("fetal_heart_detail")))
        val home = next(main, FhrHomeActivity::class.java)
        // Returns only after equipmentByOneLiveData has a value, so callers can use the home's
        // device state straight away.
        waitFor { home.mViewModel.equipmentByOneLiveData.value != null }
        return home
    }

    /** Clicks the Compose element under [root] that reads [text], once it is drawn. */
    protected fun click(root: View, text: String) {
        // Walks the view tree depth first and collects every Compose root, including ones nested
        // inside ordinary ViewGroups.
        fun composed(v: View): List<ViewRootForTest> = when (v) {
            is ViewRootForTest -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { composed(v.getChildAt(it)) }
            else -> emptyList()
        }
        // Flattens the semantics tree with each parent ahead of its children, so firstOrNull below
        // picks the outermost match.
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        // A node matches only if one of its texts equals text exactly and it has an OnClick
        // action. The search is rebuilt on each call because the semantics tree changes as Compose
        // redraws.
        fun target() = composed(root).flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }.firstOrNull { n ->
            n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && SemanticsActions.OnClick in n.config
        }
        waitFor { target() != null }
        // Looked up again after the wait, then its click action is invoked directly, without any
        // touch dispatch. The !! cannot fail here, because waitFor returned only once a target
        // existed.
        target()!!.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
