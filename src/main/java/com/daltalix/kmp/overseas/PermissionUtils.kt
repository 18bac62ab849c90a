/*
 * Wraps moko-permissions for Compose. A suspend helper reads the current state, requests the
 * permission only when it is not granted, and turns the library's exceptions into
 * PermissionRequestResult values. A deprecated wrapper passes the same result to a callback.
 * Composables create and bind a controller, re-read the permission state on first composition and
 * on every lifecycle resume, and build a PermissionRequester. That requester shares MutableState
 * holders with two non-dismissable dialogs, and the dialogs' buttons complete the pending
 * CompletableDeferred<Boolean> stored in those holders.
 */
package com.daltalix.kmp.overseas

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.compose.LifecycleResumeEffect

import com.daltalix.kmp.overseas.compose.PermissionTipsDialog
import com.daltalix.kmp.overseas.compose.PermissionTipsDialogOption

import dev.icerock.moko.permissions.DeniedAlwaysException
import dev.icerock.moko.permissions.DeniedException
import dev.icerock.moko.permissions.Permission
import dev.icerock.moko.permissions.PermissionState
import dev.icerock.moko.permissions.PermissionsController
import dev.icerock.moko.permissions.RequestCanceledException
import dev.icerock.moko.permissions.bluetooth.BLUETOOTH_ADVERTISE
import dev.icerock.moko.permissions.bluetooth.BLUETOOTH_CONNECT
import dev.icerock.moko.permissions.bluetooth.BLUETOOTH_LE
import dev.icerock.moko.permissions.bluetooth.BLUETOOTH_SCAN
import dev.icerock.moko.permissions.camera.CAMERA
import dev.icerock.moko.permissions.compose.BindEffect
import dev.icerock.moko.permissions.compose.rememberPermissionsControllerFactory
import dev.icerock.moko.permissions.location.BACKGROUND_LOCATION
import dev.icerock.moko.permissions.location.COARSE_LOCATION
import dev.icerock.moko.permissions.location.LOCATION
import dev.icerock.moko.permissions.microphone.RECORD_AUDIO
import dev.icerock.moko.permissions.notifications.REMOTE_NOTIFICATION

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

/**
 * 方法名: PermissionsController.requestPermission
 *
 * 描述: 检测并请求权限
 * @param permission 要请求的权限
 * @return Granted: 已授予或请求成功
 * @return Denied: 权限请求被拒绝
 * @return DeniedAlways: 权限被永久拒绝（需要用户手动前往设置）
 * @return RequestCanceled: 请求被取消
 */
suspend fun PermissionsController.requestPermission(permission: Permission): PermissionRequestResult {
    // Both the state read and the request run on the main dispatcher, so callers may invoke this
    // from any coroutine context.
    return withContext(Dispatchers.Main) {
        when {
            //状态为授权直接返回
            getPermissionState(permission) == PermissionState.Granted -> PermissionRequestResult.Granted
            else ->
                try {
                    //未授权则直接请求
                    providePermission(permission)
                    // Reaching this line means providePermission returned without throwing, which
                    // is treated as a grant.
                    PermissionRequestResult.Granted
                } catch (_: DeniedAlwaysException) {
                    PermissionRequestResult.DeniedAlways
                } catch (_: DeniedException) {
                    PermissionRequestResult.Denied
                } catch (_: RequestCanceledException) {
                    PermissionRequestResult.RequestCanceled
                }
        }
    }
}

@Deprecated("请改用 PermissionsController.requestPermission(permission)")
suspend fun requestPermissionCommon(
    permission: Permission,
    permissionsController: PermissionsController?,
    isAllowPermission: (state: PermissionState?) -> Unit
) {
    // With a null controller the function returns at once and the callback is never invoked.
    val controller = permissionsController ?: return
    val state: PermissionState? = when (controller.requestPermission(permission)) {
        PermissionRequestResult.Granted -> PermissionState.Granted
        PermissionRequestResult.Denied -> PermissionState.Denied
        PermissionRequestResult.DeniedAlways -> PermissionState.DeniedAlways
        // UserCanceled is listed only so the when covers every result, since requestPermission
        // above never returns it; both cancel cases reach the callback as null.
        PermissionRequestResult.UserCanceled,
        PermissionRequestResult.RequestCanceled -> null
    }
    isAllowPermission(state)
}

/**
 * 创建并绑定 [PermissionsController]，生命周期与调用方 Composition 一致。
 */
@Composable
fun rememberPermissionsController(): PermissionsController {
    val factory = rememberPermissionsControllerFactory()
    // Keyed on the factory, so a new factory yields a new controller, while recompositions reuse
    // the same one.
    val controller = remember(factory) { factory.createPermissionsController() }
    // Called on every composition so the controller stays bound to the current lifecycle; an
    // unbound controller cannot show system prompts.
    controller.BindEffect()
    return controller
}

/**
 * 返回一个 [Flow]：先发送当前权限状态，之后每当 [refreshTrigger] 发射时重新读取并发送，相同状态去重。
 */
fun PermissionsController.observePermissionState(
    permission: Permission,
    refreshTrigger: Flow<Any?> = flowOf(Unit),
): Flow<PermissionState> =
    flow {
        // The current state is emitted once before any trigger is collected, so collectors always
        // get an initial value.
        emit(getPermissionState(permission))
        // With the default flowOf(Unit) trigger, the state is read a second time and the flow then
        // completes; distinctUntilChanged drops that second value when it matches, for example
        // Denied followed by Denied emits a single Denied.
        refreshTrigger.collect {
            emit(getPermissionState(permission))
        }
    }.distinctUntilChanged()



// 创建一个全局可读的权限控制器 CompositionLocal，用于在 Compose 树中共享权限控制器实例
val LocalPermissionController = compositionLocalOf<PermissionsController?> { null }

/**
 * Chooses the dialog text for a permission; related permissions share one entry, and any
 * permission not listed gets the generic fallback text.
 */
private fun permissionTipsCopy(permission: Permission): PermissionTipsCopy =
    when (permission) {
        Permission.RECORD_AUDIO -> PermissionTipsCopy(
            msg = "为了让您使用语音输入功能，天使医生需获取您的麦克风权限",
            deniedMsg = "未开启麦克风权限，请在设置中手动授予权限",
            title = "允许天使医生访问麦克风权限",
        )

        Permission.CAMERA -> PermissionTipsCopy(
            msg = "为了让您使用拍照功能，天使医生需获取您的相机权限",
            deniedMsg = "未开启相机权限，请在设置中手动授予权限",
            title = "允许天使医生访问相机权限",
        )

        // The three location variants share one set of texts, so they show identical dialogs.
        Permission.LOCATION,
        Permission.COARSE_LOCATION,
        Permission.BACKGROUND_LOCATION -> PermissionTipsCopy(
            msg = "为了让您使用定位服务功能，天使医生需获取您的定位权限",
            deniedMsg = "未开启定位权限，请在设置中手动授予权限",
            title = "允许天使医生访问定位权限",
        )

        Permission.REMOTE_NOTIFICATION -> PermissionTipsCopy(
            msg = "为了让您使用通知功能，天使医生需获取您的通知权限",
            deniedMsg = "未开启通知权限，请在设置中手动授予权限",
            title = "允许天使医生访问通知权限",
        )

        // All four Bluetooth permissions map to the same text.
        Permission.BLUETOOTH_LE,
        Permission.BLUETOOTH_SCAN,
        Permission.BLUETOOTH_ADVERTISE,
        Permission.BLUETOOTH_CONNECT -> PermissionTipsCopy(
            msg = "为了让您实现链接设备功能，天使医生需获取您的蓝牙权限",
            deniedMsg = "未开启蓝牙权限，请在设置中手动授予权限",
            title = "允许天使医生访问蓝牙权限",
        )

        else -> PermissionTipsCopy(
            msg = "为了让您使用相关功能，天使医生需获取您的相关权限",
            deniedMsg = "未开启相关权限，请在设置中手动授予权限",
            title = "允许天使医生访问相关权限",
        )
    }

/**
 * Holds the dialog visibility flags and the pending decisions for one permission, renders both
 * dialogs from those holders, and returns a remembered PermissionRequester that receives the same
 * MutableState objects, so writes made through it drive the dialogs here.
 */
@Composable
fun rememberPermissionRequester(
    permission: Permission,
    controller: PermissionsController? = LocalPermissionController.current,
): PermissionRequester {
    // Every holder below is keyed on (permission, controller). Changing either one discards the
    // state and any pending deferred and starts again undetermined.
    val permissionState: MutableState<PermissionState> = remember(permission, controller) {
        // Stays NotDetermined until the LaunchedEffect below reads the real state, and stays there
        // indefinitely when the controller is null.
        mutableStateOf(PermissionState.NotDetermined)
    }
    val isShowPermissionDialog: MutableState<Boolean> = remember(permission, controller) {
        mutableStateOf(false)
    }
    // Null until something stores a deferred; the dialog buttons use ?.complete, so a press with
    // nothing pending does nothing.
    val permissionRequestDeferred: MutableState<CompletableDeferred<Boolean>?> =
        remember(permission, controller) { mutableStateOf(null) }
    val isShowTipsDialog: MutableState<Boolean> = remember(permission, controller) {
        mutableStateOf(false)
    }
    val permissionTipsDeferred: MutableState<CompletableDeferred<Boolean>?> =
        remember(permission, controller) { mutableStateOf(null) }
    val coroutineScope = rememberCoroutineScope()
    val notificationChecker = rememberNotificationPermissionChecker()
    val copy = permissionTipsCopy(permission)

    // Reads the state once for each permission and controller pair.
    LaunchedEffect(permission, controller) {
        if (controller != null) {
            permissionState.value = controller.getPermissionState(permission)
        }
    }
    // Re-reads on every resume, so the state is refreshed when the user comes back from system
    // settings; the effect block is not suspending, so the read is launched in the remembered
    // scope.
    LifecycleResumeEffect(permission, controller) {
        if (controller != null) {
            coroutineScope.launch {
                permissionState.value = controller.getPermissionState(permission)
            }
        }
        // The API requires this disposal block; nothing needs undoing on pause.
        onPauseOrDispose { }
    }
    //首次授权弹窗
    PermissionTipsDialog(
        isShowPermissionDialog.value,
        canUserDismiss = false,
        onDismissRequest = {
            isShowPermissionDialog.value = false
        },
        option = PermissionTipsDialogOption(
            title = copy.title,
            msg = copy.msg,
            onCancel = {
                permissionRequestDeferred.value?.complete(false)
            },
            onConfirm = {
                permissionRequestDeferred.value?.complete(true)
            },
        ),
    )
    //二次弹窗，去设置授权
    PermissionTipsDialog(
        isShowTipsDialog.value,
        canUserDismiss = false,
        onDismissRequest = {
            isShowTipsDialog.value = false
        },
        option = PermissionTipsDialogOption(
            title = "温馨提示",
            msg = copy.deniedMsg,
            onCancel = {
                permissionTipsDeferred.value?.complete(false)
            },
            onConfirm = {
                permissionTipsDeferred.value?.complete(true)
            },
        ),
    )
    // Also keyed on notificationChecker, so a new checker instance produces a new requester even
    // when the permission and controller are unchanged.
    return remember(permission, controller, notificationChecker) {
        PermissionRequester(
            controller = controller,
            permission = permission,
            permissionState = permissionState,
            dialogVisible = isShowPermissionDialog,
            pendingDecision = permissionRequestDeferred,
            deniedDialogVisible = isShowTipsDialog,
            deniedPendingDecision = permissionTipsDeferred,
            notificationChecker = notificationChecker,
        )
    }
}

/**
 * A lighter variant with no dialogs; the value is null, rather than NotDetermined, until the first
 * read finishes, and it stays null when the controller is null.
 */
@Composable
fun rememberPermissionState(
    permission: Permission,
    controller: PermissionsController? = LocalPermissionController.current,
): State<PermissionState?> {
    val state: MutableState<PermissionState?> = remember(permission, controller) {
        mutableStateOf(null)
    }
    val coroutineScope = rememberCoroutineScope()
    // Fills the state on first composition and again whenever the permission or controller
    // changes.
    LaunchedEffect(permission, controller) {
        if (controller != null) {
            state.value = controller.getPermissionState(permission)
        }
    }
    // Refreshes on each resume through the remembered scope, so a grant made in settings shows up
    // on return.
    LifecycleResumeEffect(permission, controller) {
        if (controller != null) {
            coroutineScope.launch {
                state.value = controller.getPermissionState(permission)
            }
        }
        onPauseOrDispose { }
    }
    return state
}
