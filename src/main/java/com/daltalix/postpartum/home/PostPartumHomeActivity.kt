/*
 * Hosts the Compose screens for the postpartum device: a home page, an assessment list, a plan
 * list and a self-selected plan page, all inside one NavHost. The NavHost's controller is stored
 * in the view model, and every route change made outside composition goes through that stored
 * controller. observe() subscribes to event-bus messages and to the firmware-check result, then
 * runs the intent-driven navigation. Home entries check connection status and the
 * isAddUserInfoSuccess flag, which is set only after updateBindUserInfo's two chained view-model
 * calls succeed or after the hospital-equipment state turns true. Back handling, deep links and
 * the firmware-update dialog share the fields isGoMyplanBack, isFromIM and manuallyDialog.
 */
package com.daltalix.postpartum.home

import android.content.Intent
import android.view.View
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.Observer
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import coil3.compose.AsyncImage
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.bean.EquipmenByAppList
import com.daltalix.ble.protocol.models.BatteryStatus
import com.daltalix.common.dialog.BasicsTipsDialog
import com.daltalix.common.dialog.MessageDialog
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.simpleSecondsTips
import com.daltalix.common.utils.toast
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.device.therapy.PelvicFloorDevice
import com.daltalix.device.therapy.exceptions.DeviceError
import com.daltalix.devicelib.MyDeviceListActivity
import com.daltalix.devicelib.SelectDeviceActivity
import com.daltalix.devicelib.base.BaseBleComposeActivity
import com.daltalix.devicelib.base.DeviceStatus
import com.daltalix.devicelib.device.DevicesTypes
import com.daltalix.devicelib.device.JumperDeviceManager
import com.daltalix.postpartum.PfDeviceErrorHolder
import com.daltalix.postpartum.PostPartumBleConnectActivity
import com.daltalix.postpartum.R
import com.daltalix.postpartum.home.bean.AssessmentList
import com.daltalix.postpartum.home.bean.UpDateBindEquipmentUser
import com.daltalix.postpartum.home.page.EmptyXmlLayout
import com.daltalix.postpartum.home.page.ItemView
import com.daltalix.postpartum.home.page.myPlanList
import com.daltalix.postpartum.home.page.selfSelectPlan
import com.daltalix.postpartum.home.upgrade.UpdateDeviceDialog
import com.daltalix.postpartum.home.upgrade.UpdateInfoCacheHolder
import com.daltalix.postpartum.home.web.WebPostPartumActivity
import com.daltalix.postpartum.home.web.WebVideoDetailActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Binds to PostPartumService through the base class; currentService and mBLEBluetoothService are
 * the two handles to that service used below.
 */
class PostPartumHomeActivity : BaseBleComposeActivity<PostPartumHomeViewModel, PostPartumService>() {
    /**
     * Read by currentStateChange to decide whether to disconnect when Bluetooth is off, and passed
     * to MyDeviceListActivity when the user opens device management.
     */
    var isConnected = false

    companion object {
        /**
         * Lives in the companion object, so its value is shared by every instance of this
         * activity. handleNavigate sets it from the "isImNotification" extra and onDestroy clears
         * it.
         */
        var isFromIM = false
    }
    /**
     * Set by handleIsCanGoMyplan. While it is true, the next back press finishes the activity
     * instead of popping the navigation stack.
     */
    var isGoMyplanBack = false // 从我的计划返回
    override fun viewModelClass(): Class<PostPartumHomeViewModel> {
        return PostPartumHomeViewModel::class.java
    }

    /**
     * Supplies the device type passed to the device list and device selection screens, and the
     * device name shown in the header while unbound.
     */
    override var currentDevice: DevicesTypes = DevicesTypes.POSTPARTUMREHABILITATIONINSTRUMENT8

    override fun getServiceClass(): Class<PostPartumService> {
        return PostPartumService::class.java
    }

    // 错误状态持有者
    val errorHolder: PfDeviceErrorHolder by lazy {
        // Created on first use, which is the first disconnect or shutdown event that arrives while
        // the plan-selection page is showing.
        PfDeviceErrorHolder()
    }

    var lastDeviceState: JumperDeviceManager.State = JumperDeviceManager.State.Idle

    /**
     * Every bus subscription below uses this activity as its lifecycle owner, so the listeners
     * stop when it is destroyed. The navigation handlers run last, after all listeners are
     * registered.
     */
    override fun observe() {
        super.observe()
        LiveEventBus.get(
            "liveevent_key_postpartum_install_success",
            Boolean::class.java
        ).observe(this) { it: Boolean? ->
            LogCommon.d(">>>>>>检查更新", "关闭弹窗")
            // Null or false payloads are ignored. Only an explicit true closes the update dialog.
            if (it == true) {
                manuallyDialog.dismiss()
            }
        }
        LiveEventBus.get(
            "liveevent_key_postpartumn_error",
            DeviceError::class.java
        ).observe(this) { it: DeviceError? ->
            when (it) {
                // Only a shutdown error is acted on. The route check uses contains because the
                // destination's route is the full pattern "post_plan_select_route?type={type}",
                // which never equals the bare name.
                DeviceError.DEVICE_SHUTDOWN -> {
                    // 在选择方案中显示
                    if (mViewModel.navController?.currentDestination?.route?.contains("post_plan_select_route") == true) {
                        errorHolder.bluetoothDisconnect(this)
                    }
                }

                else -> {}
            }
        }
        // 蓝牙断连
        LiveEventBus.get<Any>(
            "liveevent_key_disconnect_blue",
        ).observe(this) {
            // 在选择方案中显示
            if (mViewModel.navController?.currentDestination?.route?.contains("post_plan_select_route") == true) {
                // Same route test as the shutdown case, so a Bluetooth drop is reported only while
                // the user is choosing a plan.
                errorHolder.bluetoothDisconnect(this)
            }
        }

        // 院内设备无效事件
        LiveEventBus.get(
            "liveevent_key_hospital_equipment_invalid",
            Pair::class.java
        ).observe(this) { result ->
            if (result == null) return@observe
            // The payload arrives as an untyped Pair. A first element that is not a String becomes
            // null, and a second element that is not an Int falls back to 2; for example,
            // Pair("E1", "x") yields code "E1" and type 2.
            val (errorCode, errorType) = result
            HospitalEquipmentHelper.showInvalidDialog(
                this,
                errorCode as? String,
                errorType as? Int ?: 2,
                {
                    // The lambda handed to the helper closes this activity.
                    finish()
                }
            )
        }

        // 从自选方案中回到我的计划页面
        LiveEventBus
            .get(
                "liveevent_key_back_my_plan",
                Boolean::class.java
            )
            .observe(this) {
                if (it == true) {
                    // Sent from the self-selected plan flow; only a true payload pops back to the
                    // plan list.
                    backMyPlan()
                }
            }
        // 监听院内设备数据刷新
        lifecycleScope.launch {
            // The collector body is empty, so values are dropped; collection runs inside
            // lifecycleScope until the activity is destroyed.
            PostPartumService.isHospitalEquipmentState()
                .collect { }
        }

        // Handles the result requested by checkUpdateDeviceVersion. A status of 1 leads to the
        // dialog unless the same version was ignored for this device; any other status clears the
        // cached update info.
        mViewModel.checkFirmwareUrlByParamLiveData.observe(this, Observer {
            //检查设备版本更新
            val equipmentUserId = currentService?.deviceInfo?.value?.id.orEmpty()
            if (it?.status == 1) {
                val cacheInfo = UpdateInfoCacheHolder.getUpdateInfo()
                //已经忽略，老版本不再显示
                if (cacheInfo?.deviceId == equipmentUserId && cacheInfo?.versionCode == it.versionCode && cacheInfo?.isIgnore == true) {
                    LogCommon.d(">>>checkFirmware", "此版本已忽略")
                    return@Observer
                }
                // Stamps the device id before caching, so the next result can be compared with the
                // ignore check above.
                it.deviceId = equipmentUserId
                LogCommon.d(">>>checkFirmware", "equipmentUserId:$equipmentUserId")
                UpdateInfoCacheHolder.saveUpdateInfo(it)
                // The dialog instance is shared with the install-success listener, which dismisses
                // it.
                manuallyDialog.setUpdateBean(it)
                manuallyDialog.show(supportFragmentManager, "UpdateDeviceDialog")
            } else {
                UpdateInfoCacheHolder.deleteUpdateInfo()
            }
        })
        // Navigation from intent extras runs first, then the "goMyplan" request. The latter pops
        // to home, so if both extras are present, it replaces what handleNavigate opened.
        handleNavigate()
        //处理从我的计划回来
        handleIsCanGoMyplan()
    }

    // 院内设备是否添加用户信息成功
    var isAddUserInfoSuccess = false

    override fun currentStateChange(deviceStatus: DeviceStatus) {
        // Drops the connection only when Bluetooth is reported off and isConnected is true.
        if (deviceStatus == DeviceStatus.UNBLUETOOTH && isConnected) {
            currentService?.disConnect()
        }
    }

    override fun bindservered() {
        lifecycleScope.launch {
            launch {
            }

            launch {
            }
        }

    }

    override fun onPause() {
        super.onPause()
    }


    @Composable
    override fun composeApp() {
        // One controller per composition. It is handed to the view model, which is how the intent
        // handlers, backHome and backMyPlan reach the graph.
        val navController = rememberNavController()
        // Keyed on the controller, so the effect runs once per controller instance rather than on
        // every recomposition. Until it runs, mViewModel.navController may still be null and the
        // safe calls elsewhere do nothing.
        LaunchedEffect(navController) {
            mViewModel.setNavController(navController)
        }
        // Forward navigation slides in and out to the left over 300 ms, and popping slides to the
        // right, so back movement mirrors forward movement.
        NavHost(
            navController = navController,
            startDestination = "post_home",
            modifier = Modifier,
            enterTransition = {
                slideIntoContainer(
                    AnimatedContentTransitionScope.SlideDirection.Left,
                    animationSpec = tween(300)
                )
            },
            exitTransition = {
                slideOutOfContainer(
                    AnimatedContentTransitionScope.SlideDirection.Left,
                    animationSpec = tween(300)
                )
            },
            popEnterTransition = {
                slideIntoContainer(
                    AnimatedContentTransitionScope.SlideDirection.Right,
                    animationSpec = tween(300)
                )
            },
            popExitTransition = {
                slideOutOfContainer(
                    AnimatedContentTransitionScope.SlideDirection.Right,
                    animationSpec = tween(300)
                )
            },
        ) {
            composable("post_home") {
                // The title and right button are reset inside each route, because they belong to
                // the activity's toolbar rather than to the route.
                setTopTitle("产后康复")
                // Remembered against the activity, so the same listener is reused across
                // recompositions. equipmentUserId is read when the button is clicked, not when the
                // listener is built.
                val listener: View.OnClickListener = remember(this@PostPartumHomeActivity) {
                    View.OnClickListener {
                        WebPostPartumActivity.startAssessment(
                            this@PostPartumHomeActivity,
                            Constant.H5Path.getFullPathParams("#/productionRecord"),
                            AssessmentList(
                                equipmentUserId = equipmentUserId
                            )
                        )
                    }
                }
                setRightText(
                    "记录档案",
                    listener
                )
                Home(navController)
            }
            composable("post_assessment_route") { it ->
                val planList =
                    mViewModel.listTypeByEquipmentIdState.collectAsState()
                // Collected here so the route recomposes when the service is bound or replaced;
                // deviceInfo and status are then read from whichever service is current.
                val serviceState = mBLEBluetoothService.collectAsState()
                val service = serviceState.value
                val deviceInfo = service?.deviceInfo?.collectAsState()
                setTopTitle("盆底评估")
                //判断设备正在连接或用户信息哪一个先获取
                val isHospitalEquipment = mViewModel.isHospitalEquipmentState.collectAsState()
                val status = serviceState.value?.currentConnectStatus?.collectAsState()
                // Reruns whenever the connection status or device info changes. It waits until
                // device info exists before trying to bind the user.
                LaunchedEffect(status?.value, deviceInfo?.value) {
                    if (deviceInfo?.value == null) return@LaunchedEffect
                    updateBindUserInfo(serviceState, deviceInfo)
                }
                LaunchedEffect(isHospitalEquipment.value) {
                    // A true hospital-equipment state marks user info as added without going
                    // through updateBindUserInfo's callbacks.
                    if (isHospitalEquipment.value == true) {
                        isAddUserInfoSuccess = true
                    }
                }
                LaunchedEffect(deviceInfo) {

                }
                val planListData = planList.value
                // A null list and an empty list both show the same placeholder message.
                if (planListData.isNullOrEmpty()) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(), contentAlignment = Alignment.TopStart
                    ) {
                        EmptyXmlLayout("您的设备暂无适配的评估方案")
                    }
                } else {
                    // Each row passes this activity so the item can call back into
                    // startAssessement.
                    LazyColumn(modifier = Modifier
                        .padding(12.dp, 5.dp)) {
                        itemsIndexed(planListData) { index, item ->
                            PostPartumHomeItemContent(index, item, this@PostPartumHomeActivity)
                        }
                    }
                }
            }
            composable("post_my_plan_list_route?type={type}") {
                setTopTitle("我的方案")
                // Replaces the home route's "记录档案" button with an empty one, so that button does
                // not carry over to this page.
                val listener: View.OnClickListener = remember { View.OnClickListener { } }
                setRightText(
                    "",
                    listener
                )
                // 获取动态参数 type
                val type: Int = it.arguments?.getString("type")?.toIntOrNull() ?: 0
                val deviceInfo =
                    currentService
                        ?.deviceInfo?.collectAsState()
                val deviceId = deviceInfo?.value?.id
                // Takes three callbacks: an item click opens the training video page, the add
                // action opens plan selection, and the remove action asks for confirmation and
                // then removes the plan.
                myPlanList(type, mViewModel, deviceId, { item ->
                    //播放视频
                    WebVideoDetailActivity.start(
                        this@PostPartumHomeActivity,
                        Constant.H5Path.getFullPathParams("#/planDetailStartTraining?id=${item.id}"),
                        item,
                        deviceId
                    )
                }, {
                    // Goes straight to plan selection when BLE is connected. Otherwise it starts
                    // the connect flow and navigates only if the returned bundle reports
                    // isConnected true.
                    if (PostPartumService.isBleConnected()) {
                        navController.navigate("post_plan_select_route?type=$type")
                    } else {
                        PostPartumBleConnectActivity.showDialogAndStart(this@PostPartumHomeActivity) { bundle ->
                            if (bundle.getBoolean("isConnected")) {
                                navController.navigate("post_plan_select_route?type=$type")
                            }
                        }
                    }
                }, { it ->
                    simpleSecondsTips(this@PostPartumHomeActivity, "确认移除吗？") {
                        // A null plan id is sent as an empty string; type and deviceId are passed
                        // so the list for this page can be refreshed.
                        mViewModel.removeUserScheme(it ?: "", type, deviceId)
                    }
                })
            }
            composable("post_plan_select_route?type={type}") { it ->
                setTopTitle("自选方案")
                val listener: View.OnClickListener = remember { View.OnClickListener { } }
                setRightText(
                    "",
                    listener
                )
                // 获取动态参数 type
                val type: Int = it.arguments?.getString("type")?.toIntOrNull() ?: 0
                val service =
                    mBLEBluetoothService.collectAsState().value
                val deviceInfo = service?.deviceInfo?.collectAsState()
                // Keyed on the State object itself rather than its value, so the title is set
                // again only when a different service instance supplies a new State.
                LaunchedEffect(deviceInfo) {
                    setTopTitle("自选方案")
                }
                selfSelectPlan(mViewModel, this@PostPartumHomeActivity, type)
            }
        }
    }



    @Composable
    fun Home(navController: NavHostController) {
        // Both the header and the three entries read this one collected service state, so a single
        // bind or rebind recomposes all of them.
        val serviceState = mBLEBluetoothService.collectAsState()
        val deviceInfo = serviceState.value?.deviceInfo?.collectAsState()
        Column(
            modifier =
                Modifier
                    .padding(12.dp, 5.dp),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            //设备逻辑
            HeaderDevice(serviceState, deviceInfo)

            ItemView("盆底评估", R.mipmap.ic_assessment_1, "快速检测盆底肌健康，了解自身状况", {
                // While connected but before user info has been bound, a tap retries the binding
                // instead of navigating, and the user must tap again once it succeeds. While not
                // connected, the page opens directly.
                if (serviceState.value?.currentConnectStatus?.value == DeviceStatus.CONNECTED) {
                    //判断是否录入用户信息
                    if (isAddUserInfoSuccess) {
                        navController.navigate("post_assessment_route")
                    } else {
                        updateBindUserInfo(serviceState, deviceInfo)
                    }

                } else {
                    navController.navigate("post_assessment_route")
                }

            })
            // Same gate as the assessment entry; this one opens the plan list with type 1.
            ItemView("盆底训练", R.mipmap.ic_post_item2, "个性化训练方案，助您全面恢复健康", {
                if (serviceState.value?.currentConnectStatus?.value == DeviceStatus.CONNECTED) {
                    //判断是否录入用户信息
                    if (isAddUserInfoSuccess) {
                        navController.navigate("post_my_plan_list_route?type=1")
                    } else {
                        updateBindUserInfo(serviceState, deviceInfo)
                    }

                } else {
                    navController.navigate("post_my_plan_list_route?type=1")
                }

            })
            // Same gate again; this one opens the plan list with type 2.
            ItemView("产后康复", R.mipmap.ic_post_item3, "全方位康复支持，助您重拾健康与美丽", {
                if (serviceState.value?.currentConnectStatus?.value == DeviceStatus.CONNECTED) {
                    //判断是否录入用户信息
                    if (isAddUserInfoSuccess) {
                        navController.navigate("post_my_plan_list_route?type=2")
                    } else {
                        updateBindUserInfo(serviceState, deviceInfo)
                    }

                } else {
                    navController.navigate("post_my_plan_list_route?type=2")
                }

            })
        }

    }

    @Composable
    fun HeaderDevice(
        service: State<PostPartumService?>,
        deviceInfo: State<EquipmenByAppList?>?,
    ) {
        // Null until a service is bound, and every status comparison below then treats the device
        // as not connected.
        val status = service.value?.currentConnectStatus?.collectAsState()
        println("--------------PostPartumHomeActivity status:${status}")
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .background(
                    color = Color.White,
                    RoundedCornerShape(
                        8.dp
                    )
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .padding(12.dp)
                    .size(46.dp),
                contentAlignment = Alignment.Center
            ) {
                // When connected, the icon is the device's remote image, with the default icon
                // used while loading or on error. In every other state, a fixed local image is
                // shown.
                if (status?.value == DeviceStatus.CONNECTED) {
                    AsyncImage(
                        model = deviceInfo?.value?.imgUrl,
                        contentDescription = null,
                        modifier = Modifier.size(46.dp),
                        placeholder = painterResource(com.daltalix.common.R.mipmap.common_default_icon),
                        error = painterResource(com.daltalix.common.R.mipmap.common_default_icon),
                    )
                } else {
                    Image(
                        painter = painterResource(com.daltalix.common.R.mipmap.ic_webp_device),
                        contentDescription = null,
                        modifier = Modifier.size(46.dp)
                    )
                }
            }
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                if (status?.value == DeviceStatus.CONNECTED) {
                    Text(
                        (deviceInfo?.value?.name ?: "").toString(),
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 4.dp),
                        color = Color(0xFF333333),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Start
                    )

                } else {
                    // When not connected, shows the status text, followed by the device type's
                    // name only while unbound. A null status shows an empty line.
                    Text(
                        (status?.value?.bingStatus ?: "") + if (status?.value == DeviceStatus.UNBINDING) currentDevice.deviceName else "",
                        Modifier
                            .fillMaxWidth(),
                        color = Color(0xFF333333),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Start
                    )

                }
                if (status?.value == DeviceStatus.CONNECTED) {
                    Text(
                        buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    color = Color(0xFFFF406F)
                                )
                            ) {
                                // The status label is drawn in the accent colour, followed by the
                                // description in the default grey.
                                append((status?.value?.bingStatus).toString())
                            }
                            append((status?.value?.desc.toString()))

                        },
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 4.dp),
                        color = Color(0xFF999999),
                        fontSize = 12.sp,
                        textAlign = TextAlign.Start
                    )
                } else {
                    // Unbound devices show no second line; the bind action on the right is enough.
                    if (status?.value == DeviceStatus.UNBINDING) {
                    } else {
                        Row(
                            Modifier,
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                (status?.value?.desc ?: "") + " ",
                                Modifier.padding(top = 4.dp, end = 6.dp),
                                color = Color(0xFF999999),
                                fontSize = 12.sp,
                                textAlign = TextAlign.Start
                            )
                            // The spinner appears beside the description in every non-connected,
                            // non-unbound state except Bluetooth off, including disconnected and
                            // timeout states.
                            if (status?.value != DeviceStatus.UNBLUETOOTH) {
                                CircularProgressIndicator(
                                    modifier = Modifier
                                        .size(12.dp), strokeWidth = 2.dp, color = Color(0xFF999999)
                                )
                            }


                        }
                    }
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(horizontal = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                LogCommon.d(">>>>>", "------device status:" + status?.value.toString())
                LogCommon.d("qqzzxx", "------device status:" + status?.value.toString())
                // Chooses the right-hand action from the status. Connecting, scanning and
                // connected open device management; failure states rescan; Bluetooth or GPS off
                // asks to enable them; unbound opens binding. Any other status shows only the
                // arrow.
                when (status?.value) {
                    DeviceStatus.CONNECTING,
                    DeviceStatus.SCANNING -> {
                        Text("管理", modifier = Modifier.clickable {
                            MyDeviceListActivity.start(this@PostPartumHomeActivity, currentDevice.deviceType, isConnected)
                        }, color = Color(0xFFFF406F))
                    }

                    DeviceStatus.CONNECTED -> {
                        Text("管理", modifier = Modifier.clickable {
                            MyDeviceListActivity.start(this@PostPartumHomeActivity, currentDevice.deviceType, isConnected)
                        }, color = Color(0xFFFF406F))
                        // Runs during composition, so it is called again each time this branch
                        // recomposes while connected. Each call is still stopped by the
                        // hospital-equipment check inside.
                        updateBindUserInfo(service, deviceInfo)
                    }

                    DeviceStatus.DISCONNECTED,
                    DeviceStatus.CONNECTFAILED,
                    DeviceStatus.SCANTIMEOUT -> {
                        Text("重新扫描连接", modifier = Modifier.clickable {
                            bindServerCheck()
                        }, color = Color(0xFF666666))
                    }

                    DeviceStatus.UNBLUETOOTH,
                    DeviceStatus.UNGPSBLUE -> {
                        Text("去开启", modifier = Modifier.clickable {
                            bindServerCheck()
                        }, color = Color(0xFFFF406F))
                    }

                    DeviceStatus.UNBINDING -> {
                        Text("去绑定", modifier = Modifier.clickable {
                            goBinding()
                        }, color = Color(0xFFFF406F))
                    }

                    else -> {

                    }
                }
                Image(
                    painter = painterResource(R.drawable.ic_svg_arrow_right_red_post),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 5.dp)
                )
            }
        }
    }

    /**
     * Does nothing until the hospital-equipment check returns true. After that it sends the device
     * record id and the connected device's id, then calls addUserBybindUser, and sets
     * isAddUserInfoSuccess only if both steps succeed. Each callback first checks isDestroyed, so
     * a reply arriving after the activity is gone changes nothing.
     */
    private fun updateBindUserInfo(
        service: State<PostPartumService?>,
        deviceInfo: State<EquipmenByAppList?>?,
    ) {
        if (PostPartumService.isHospitalEquipment() != true) {
            LogCommon.w("PostPartumHomeActivity", "院内设备校验未完成或未通过，暂不进行设备用户绑定")
            return
        }
        mViewModel.UpdateEquipmentUser(
            UpDateBindEquipmentUser(
                id = deviceInfo?.value?.id,
                deviceId = (service.value?.jumperDevice as PelvicFloorDevice?)?.deviceId,
            )
        ) { boolean ->
            if (this@PostPartumHomeActivity.isDestroyed) return@UpdateEquipmentUser
            if (boolean) {
                mViewModel.addUserBybindUser {
                    if (this@PostPartumHomeActivity.isDestroyed) return@addUserBybindUser
                    isAddUserInfoSuccess = true
                }
            }
        }
    }

    fun startAssessement(item: AssessmentList) {
        // Types 1, 2 and 3 open the same assessment page, with the current device id or, when
        // blank, the last connected one. Any other type does nothing.
        if (item.type == 1 || item.type == 2) {
            item.equipmentUserId = equipmentUserId
            WebVideoDetailActivity.start(
                this,
                Constant.H5Path.getFullPathParams("#/standardAssessment?id=" + (item.id ?: "")),
                item,
                PostPartumService.getCurConnectedDeviceId().ifBlank {
                    PostPartumService.getLastestConnectDeviceId()
                }
            )
        } else if (item.type == 3) {
            item.equipmentUserId = equipmentUserId
            WebVideoDetailActivity.start(
                this,
                Constant.H5Path.getFullPathParams("#/standardAssessment?id=" + (item.id ?: "")),
                item,
                PostPartumService.getCurConnectedDeviceId().ifBlank {
                    PostPartumService.getLastestConnectDeviceId()
                }
            )
        }
    }

    override fun connected() {
        // Each new connection marks the plan lists for refresh.
        mViewModel.setMyPlanIsRefresh()
    }

    override fun onDestroy() {
        // Stops the BLE service only when no device is connected, so a live connection survives
        // this activity. The shared IM flag is cleared before the base class tears down.
        if (currentService?.currentConnectStatus?.value != DeviceStatus.CONNECTED) {
            stopBleService()
        }
        isFromIM = false
        super.onDestroy()
    }

    var connectDeviceIsUpdateVersionID = ""//当前连接的设备是否需检查升级

    /**
     * Sends the toolbar back button through onBackPressed, so it follows the isGoMyplanBack rule
     * too.
     */
    override fun backClick() {
        onBackPressed()
    }

    /**
     * Returns true when a blocking dialog was shown and the caller should stop. The unbound check
     * comes first, so a status at or below UNBINDING asks for binding, and any other status at or
     * below CONNECTING shows the connecting notice.
     */
    fun checkedClickStatus(status: DeviceStatus?): Boolean {
        //是否需要弹窗
        if (isLowStatusIndex(status, DeviceStatus.UNBINDING)) {//如果状态低于需要状态
            MessageDialog()
                .setMessage("绑定产后康复仪后,才能使用相应服务")
                .setTitle("温馨提示")
                .isCancelable(false)
                .setLeftBtn("取消") { dialog ->
                    dialog.dismiss()
                }
                .setRightBtn("去绑定") { dialog ->
                    dialog.dismiss()
                    goBinding()
                }.show(supportFragmentManager, "MessageDialog")
            return true
        } else if (isLowStatusIndex(status, DeviceStatus.CONNECTING)) {
            // Reuses the single BasicsTipsDialog field instead of building a new dialog on each
            // call.
            dialog
                .setTitles("连接设备中")
                .isCancelable(false)
                .setContents("请打开产康仪,靠近手机,产康仪与手机连接后才能使用")
                .setBottomTitles("知道了")
                .setConfirm { dialog ->
                    dialog.dismiss()
                }.show(supportFragmentManager, "basicsCloseDialog")
            return true
        } else {
            return false
        }
    }

    /**
     * Created with the activity, so every call to checkedClickStatus shows this same instance.
     */
    private val dialog = BasicsTipsDialog()
    override fun onResume() {
        super.onResume()
        // Plan lists are refreshed on every return to the screen. Scanning restarts only when a
        // service is already bound.
        mViewModel?.setMyPlanIsRefresh()
        if (currentService != null) {
            ScanAndConnect()
        }

    }

    /**
     * Compares positions in DeviceStatus's declaration order. A null current status has index -1,
     * so it always counts as low; equal statuses also count as low, because the test is <=.
     */
    fun isLowStatusIndex(currentStatus: DeviceStatus?, targetStatus: DeviceStatus): Boolean {
        val outIndex = DeviceStatus.entries.indexOf(targetStatus)
        val inIndex = DeviceStatus.entries.indexOf(currentStatus)
        return inIndex <= outIndex

    }

    fun goBinding() {
        // Opens device selection filtered to this screen's device type.
        SelectDeviceActivity.start(this, currentDevice.deviceType)
    }
    fun backHome(){
        // Pops back to the home route and keeps it on the stack, because inclusive is false.
        mViewModel.navController?.popBackStack("post_home", false)
    }
    // 返回我的列表中
    fun backMyPlan(){
        // Pops back to the plan list and keeps it; nothing happens when no controller has been
        // stored yet.
        mViewModel.navController?.popBackStack("post_my_plan_list_route", false)
    }

    /**
     * 跳转到我的方案列表
     */
    fun goMyplan(myPlanType: String?){
        // Clears the stack down to home first, so the plan list opens directly above home; a null
        // type defaults to "1".
        backHome()
        mViewModel.navController?.navigate("post_my_plan_list_route" + "?type=${myPlanType ?: "1"}")
    }

    /**
     * 处理导航逻辑（IM推送和外部导航）
     */
    private fun handleNavigate() {
        // Reads the route and IM flag from the current intent; a null or blank route means no deep
        // link is handled.
        val route = intent.getStringExtra("routerUrl")
        //是否来自IM
        isFromIM = intent.getStringExtra("isImNotification") == "1"
        if (!route.isNullOrBlank()) {
            //跳转到方案详情
            if (route == "post_plan_detail_route") {
                // 从intent获取，如果为空则从Service获取
                val equipmentUserId = (intent.getStringExtra("equipmentUserId") ?: "")
                    .ifBlank { PostPartumService.getCurConnectedDeviceId().ifBlank { PostPartumService.getLastestConnectDeviceId() } }
                val planId = intent.getStringExtra("planId")
                //是否展示历史方案
                val showHistoryScheme = intent.getStringExtra("showHistoryScheme") == "1"
                // A found plan opens its training page, passing showHistoryScheme through. A
                // missing plan shows a toast and, only for IM launches, steps back to the plan
                // list after 800 ms and then to home 200 ms later.
                mViewModel.getUserSchemeDetails(equipmentUserId, planId) {
                    if (it != null) {
                        WebVideoDetailActivity.start(
                            context = this,
                            url = Constant.H5Path.getFullPathParams("#/planDetailStartTraining?id=${it.id}"),
                            item = it,
                            equipmentUserId = equipmentUserId,
                            showHistoryScheme
                        )
                    } else {
                        "方案已被删除".toast()

                        if(isFromIM){
                            lifecycleScope.launch {
                                delay(800)
                                //回到我的方案
                                backMyPlan()
                                delay(200)
                                //回到首页
                                backHome()
                            }
                        }

                    }
                }

            } else {
                // Any other route string goes straight to the stored controller, so it must match
                // a route registered in composeApp.
                mViewModel.navController?.navigate(route)
            }

        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Runs the same two handlers as observe(), in the same order, against the activity's
        // intent.
        handleNavigate()
        handleIsCanGoMyplan()
    }

    /**
     * 处理从我的计划返回逻辑
     */
    fun handleIsCanGoMyplan() {
        // Only the exact string "1" triggers this. It marks the next back press to finish the
        // activity and opens the plan list of the requested type.
        if (intent.getStringExtra("goMyplan") == "1") {
            isGoMyplanBack = true
            goMyplan(intent.getStringExtra("myPlanType"))
        }
    }

    override fun onBackPressed() {
        // The flag is cleared before finishing, so it applies to a single back press only.
        if (isGoMyplanBack) {
            isGoMyplanBack = false
            finish()
            return
        }
        super.onBackPressed()
    }

    /**
     * One lazily created dialog shared by the firmware-check observer, which fills and shows it,
     * and the install-success listener, which dismisses it.
     */
    val manuallyDialog: UpdateDeviceDialog by lazy { UpdateDeviceDialog() }
    /**
     * Sends the device model, name, battery level and firmware version to the view model. The
     * version is built as major.minor.milli; for example, 1, 2 and 3 give "1.2.3". The reply
     * arrives in the checkFirmwareUrlByParamLiveData observer. A null device makes no request.
     */
    fun checkUpdateDeviceVersion(device: PelvicFloorDevice?) {
        //检查设备版本更新
        device?.let {
            val deviceModelName = currentService?.deviceInfo?.value?.model
            val deviceName = currentService?.deviceInfo?.value?.name
            // Casts the current battery value to BatteryStatus and sends its level as a string.
            val bateryLevel = (it.batteryStatus.value as BatteryStatus).level.toString()
            val version = it.versions.firmwareVersion
            val apppVersion =
                version.major.toString() + "." + version.minor.toString() + "." + version.milli.toString()
            LogCommon.d(
                ">>>>>>检查更新",
                "devicemodel:$deviceModelName devicename:$deviceName battery:$bateryLevel version:$apppVersion"
            )
            mViewModel.checkFirmwareUrlByParam(
                bateryLevel,
                deviceModelName,
                deviceName,
                apppVersion
            )
        }
    }
}
