/*
 * Watches Bluetooth and location-service state as flows and shows a confirm dialog plus a toast
 * for whichever one is off, calling onAllow once the required services are on. Top-level string
 * resource handles are picked once, with Bluetooth wording when isAndroid12() is true and GPS
 * wording otherwise. The composable collects both flows, and two keyed effects decide on each
 * change whether to run checkBluetoothGpsTips. That function writes the two remembered dialog
 * flags that drive the dialogs. The dialog buttons either run the same check again or pop the back
 * stack.
 */
package com.daltalix.kmp.overseas.check

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.navigation.NavHostController

import com.daltalix.kmp.overseas.ui.dialog.CommonConfirmDialog
import com.daltalix.kmp.overseas.utils.toast.toast
import com.dorvavo.permission.resources.Res
import com.dorvavo.permission.resources.permission_cancel
import com.dorvavo.permission.resources.permission_denied_always_ble_tips
import com.dorvavo.permission.resources.permission_denied_always_gps_tips
import com.dorvavo.permission.resources.permission_denied_ble_tips
import com.dorvavo.permission.resources.permission_denied_gps_tips
import com.dorvavo.permission.resources.permission_open_blue_tips
import com.dorvavo.permission.resources.permission_open_gps_tips
import com.dorvavo.permission.resources.permission_please_turn_on_bluetooth
import com.dorvavo.permission.resources.permission_please_turn_on_gps
import com.dorvavo.permission.resources.permission_request_ble_tips
import com.dorvavo.permission.resources.permission_request_ble_title
import com.dorvavo.permission.resources.permission_request_gps_only_tips
import com.dorvavo.permission.resources.permission_request_gps_tips
import com.dorvavo.permission.resources.permission_request_gps_title
import com.dorvavo.permission.resources.permission_retry
import com.dorvavo.permission.resources.permission_tips

import org.jetbrains.compose.resources.stringResource

import route.LocalNavController

/**
 * These are resource handles, not text; the composable turns them into strings with
 * stringResource.
 */
val openBluetoothTips =  Res.string.permission_please_turn_on_bluetooth
val openGpsTips =  Res.string.permission_please_turn_on_gps
/**
 * Chosen once when the file's top-level values are first initialised, not per call.
 */
val requestBleTitleTips  =  if(isAndroid12())   Res.string.permission_request_ble_title  else  Res.string.permission_request_gps_title
/**
 * The same isAndroid12() switch as the title above: when it is false, the GPS wording is used in
 * place of the Bluetooth wording.
 */
val requestBleMsgTips  =  if(isAndroid12())   Res.string.permission_request_ble_tips  else  Res.string.permission_request_gps_tips
val bleDeniedNeverTips  =  if(isAndroid12())   Res.string.permission_denied_always_ble_tips  else  Res.string.permission_denied_always_gps_tips
val bleDeniedTips  =  if(isAndroid12())   Res.string.permission_denied_ble_tips  else  Res.string.permission_denied_gps_tips
val requestgpsMsgTips  =  Res.string.permission_request_gps_only_tips
val gpsDeniedNeverTips  =  Res.string.permission_denied_always_gps_tips


@Composable
fun commonCheckBluetoothGps(
    onAllow: () -> Unit,
    onBluetoothClose: () -> Unit,
) {
    val navController = LocalNavController.current
    // Starting at null tells "no reading yet" apart from "off", and the effects below skip null.
    val isBluetoothOn by monitorBluetoothState().collectAsState(null)
    val isGpsEnabled by monitorLocationServiceState().collectAsState(null)
    // These are remembered, so they keep their values across recompositions.
    var lastBluetoothState by remember { mutableStateOf(false) }
    var lastGpsState by remember { mutableStateOf(false) }

    // These are kept as MutableState objects rather than delegated, so they can be passed to
    // checkBluetoothGpsTips, which sets them.
    val isShowBlueOpenDialog = remember { mutableStateOf(false) }
    val isShowGpsOpenDialog = remember { mutableStateOf(false) }
    // Resolved here because the effect bodies are not composable and cannot call stringResource,
    // while toast needs a plain String.
    val openGpsTipsStr = stringResource(openGpsTips)
    val openBluetoothTipsStr = stringResource(openBluetoothTips)
    // These flags mark the first non-null reading of each state, which runs the check with no
    // transition test.
    var isBlueFist by remember { mutableStateOf(true) }
    var isGpsFist by remember { mutableStateOf(true) }
    // Keyed on the value, so this restarts on each change of the Bluetooth state.
    LaunchedEffect(isBluetoothOn) {
        if(isBluetoothOn!=null ){
            if(isBlueFist ){
                // For example, a first Bluetooth reading of true with GPS still null hides the
                // Bluetooth dialog. If the GPS check is needed, nothing else happens until the GPS
                // effect sees a value.
                checkBluetoothGpsTips(isShowBlueOpenDialog,isShowGpsOpenDialog,isBluetoothOn,isGpsEnabled,openGpsTipsStr,openBluetoothTipsStr,onAllow)
                isBlueFist = false

            }else{
                // Only an off-to-on change re-runs the check. An on-to-off change calls
                // onBluetoothClose and shows no dialog.
                if (isBluetoothOn!!) {
                    if(!lastBluetoothState ){
                        checkBluetoothGpsTips(isShowBlueOpenDialog,isShowGpsOpenDialog,isBluetoothOn,isGpsEnabled,openGpsTipsStr,openBluetoothTipsStr,onAllow)
                    }
                }else{
                    if(lastBluetoothState ){
                        // This fires only on a true-to-false change after the first reading. A
                        // first reading of false instead shows the Bluetooth dialog through the
                        // check.
                        onBluetoothClose()
                    }
                }
            }
            // Kept so the next run can tell whether the state actually flipped.
            lastBluetoothState = isBluetoothOn!!
        }

    }
    LaunchedEffect(isGpsEnabled) {
        if(isGpsEnabled!=null ){
            if(isGpsFist){
                checkBluetoothGpsTips(isShowBlueOpenDialog,isShowGpsOpenDialog,isBluetoothOn,isGpsEnabled,openGpsTipsStr,openBluetoothTipsStr,onAllow)
                isGpsFist = false
            }else{
                if (isGpsEnabled!!) {
                    if(lastGpsState ){
                        checkBluetoothGpsTips(isShowBlueOpenDialog,isShowGpsOpenDialog,isBluetoothOn,isGpsEnabled,openGpsTipsStr,openBluetoothTipsStr,onAllow)
                    }
                }
            }
            lastGpsState = isGpsEnabled!!
        }
    }

    // Each dialog shows while its flag is true. The check leaves the GPS flag alone when Bluetooth
    // is off, so both dialogs can be up together.
    if (isShowBlueOpenDialog.value) {
        // cancelClick runs the check again; because the states are delegated, it reads their
        // current values, which clears the dialog if the service is now on. confirmClick does
        // nothing.
        CommonConfirmDialog(
            stringResource(Res.string.permission_cancel),
            stringResource(Res.string.permission_retry),
            stringResource(Res.string.permission_tips),
            stringResource(Res.string.permission_open_blue_tips),
            confirmClick = {},
            cancelClick = {
                checkBluetoothGpsTips(isShowBlueOpenDialog,isShowGpsOpenDialog,isBluetoothOn,isGpsEnabled,openGpsTipsStr,openBluetoothTipsStr,onAllow)
            },
            onCloseClick = {
                navController?.popBackStack()
            },
        )
    }
    if (isShowGpsOpenDialog.value) {
        CommonConfirmDialog(
            stringResource(Res.string.permission_cancel),
            stringResource(Res.string.permission_retry),
            stringResource(Res.string.permission_tips),
            stringResource(Res.string.permission_open_gps_tips),
            confirmClick = {},
            cancelClick = {
                checkBluetoothGpsTips(isShowBlueOpenDialog,isShowGpsOpenDialog,isBluetoothOn,isGpsEnabled,openGpsTipsStr,openBluetoothTipsStr,onAllow)
            },
            onCloseClick = {
                navController?.popBackStack()
            },
        )
    }
}

/**
 * Bluetooth is checked before GPS. A null state does nothing, so no dialog and no onAllow until a
 * value arrives. When isNeedCheckBluetoothGps() is false, onAllow runs whatever the GPS state is.
 * When Bluetooth is off, the GPS dialog flag is left as it was.
 */
fun checkBluetoothGpsTips(
    isShowBlueOpenDialog: MutableState<Boolean>,
    isShowGpsOpenDialog: MutableState<Boolean>,
    isBluetoothOn: Boolean?,
    isGpsEnabled: Boolean?,
    openGpsTips: String,
    openBluetoothTips: String,
    onAllow: () -> Unit,
) {
    // Comparing with == true and == false makes a null value fall through both branches.
    if(isBluetoothOn==true){
        isShowBlueOpenDialog.value = false
        if (!isNeedCheckBluetoothGps()) {
            onAllow()
        }else{
            // For example, Bluetooth true, the check needed and GPS false: the Bluetooth dialog is
            // hidden, the GPS dialog is shown and the GPS toast is raised. GPS null changes
            // neither flag.
            if (isGpsEnabled==true) {
                isShowGpsOpenDialog.value = false
                onAllow()
            }else if(isGpsEnabled==false){
                isShowGpsOpenDialog.value = true
                toast(openGpsTips)
            }
        }
    }else if(isBluetoothOn==false){
        isShowBlueOpenDialog.value = true
        toast(openBluetoothTips)
    }
}
