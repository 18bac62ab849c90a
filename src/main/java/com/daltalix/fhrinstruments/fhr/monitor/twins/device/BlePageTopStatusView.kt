/*
 * Renders a white card that sums up the Bluetooth device state: a device image on the left, name
 * and status text in the middle, and an optional action label with an arrow on the right. Every
 * part is chosen from the current DeviceStatus, so the caller only needs to pass a new state and
 * device data for the card to recompose. The image, the text lines and the action label each
 * branch on the state separately, and these branches do not depend on each other.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins.device

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import coil3.compose.AsyncImage
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.devicelib.base.DeviceStatus
import com.daltalix.devicelib.device.DevicesTypes
import com.daltalix.fetalTwins.R
import com.daltalix.fhrinstruments.fhr.monitor.twins.common.myIconArrowRight

/**
 * 头部蓝牙状态View
 * @param deviceState DeviceStatus #当前设备蓝牙工作状态
 * @param imageurl String? #设备图片
 * @param deviceName String? #设备名称
 * @param currentDevice DevicesTypes? #当前设备类型
 */
@Composable
fun BlePageTopStatusView(deviceState: DeviceStatus,imageurl:String?,deviceName:String?,currentDevice: DevicesTypes?){
    // The IntrinsicSize.Min height fixes the card's height from its content, so the right-hand
    // Row's fillMaxHeight stretches only to that height and can center its label against the
    // middle column.
    Card(modifier = Modifier
        .padding(horizontal = 10.dp, vertical = 10.dp)
        .fillMaxWidth()
        .height(IntrinsicSize.Min), shape = RoundedCornerShape(8.dp),colors = CardDefaults.cardColors(containerColor = Color.White),elevation = CardDefaults.cardElevation(
        defaultElevation = 8.dp,
        pressedElevation = 2.dp
    )){
        Row (verticalAlignment = Alignment.CenterVertically){
            Box(modifier = Modifier
                .padding(12.dp)
                .size(46.dp),contentAlignment = Alignment.Center) {
                // A custom image is shown only while CONNECTED and imageurl is non-null, and Coil
                // loads it through AsyncImage. In every other state the packaged default image is
                // drawn at the same 46dp size, so the layout does not shift between states.
                if(deviceState==DeviceStatus.CONNECTED){
                    if(imageurl==null){
                        Image(painter = painterResource(id = R.mipmap.device_default), contentDescription = null, modifier = Modifier.size(46.dp))
                    }else {
                        AsyncImage(
                            model = imageurl, contentDescription = null,
                            modifier = Modifier.size(46.dp)
                        )
                    }
                }else {
                    Image(painter = painterResource(id = R.mipmap.device_default), contentDescription = null, modifier = Modifier.size(46.dp))
                }
            }
            // weight(1f) gives this column all the width the image box and the right action area
            // leave over, which pushes the action area to the card's end.
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start ,modifier = Modifier.weight(
                1f)) {
                if(deviceState==DeviceStatus.CONNECTED){
                    // A supplied deviceName wins; otherwise the device type's own deviceName is
                    // converted to a string and shown.
                    val text=deviceName ?: currentDevice?.deviceName.toString()
                    Text(
                        text = text,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 4.dp),
                        color = Color(
                            0xFF333333,
                        ),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Start
                    )
                }else{
                    // Without a deviceName, the title is bingStatus (empty when null), followed by
                    // the device's name only when the state is UNBINDING and a device type is
                    // known. For example, UNBINDING with a known type gives bingStatus directly
                    // followed by currentDevice.name. A non-null deviceName is shown as is in
                    // every non-connected state.
                    Text(text = if(deviceName==null) "${deviceState.bingStatus?:""}${if(deviceState==DeviceStatus.UNBINDING&& currentDevice!=null) currentDevice.name else ""}" else "$deviceName",modifier = Modifier.fillMaxWidth(), color = Color(
                        0xFF333333), fontSize = 14.sp, textAlign = TextAlign.Start)
                }
                if(deviceState==DeviceStatus.CONNECTED){
                    // In the connected subtitle, bingStatus is drawn in the accent pink and desc
                    // follows it in the default gray of this Text.
                    Text(text = buildAnnotatedString {
                        withStyle(style = SpanStyle(color = Color(
                            0xFFFF406F)
                        )
                        ) {
                            append("${deviceState.bingStatus}")
                        }
                        append("${deviceState.desc}")
                    },modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp), color = Color(
                        0xFF999999), fontSize = 12.sp, textAlign = TextAlign.Start)
                }else if(deviceState==DeviceStatus.UNBINDING){
                }else{
                    // This branch covers every state except CONNECTED and UNBINDING, including the
                    // Bluetooth-off and scan-failure states, so they all show the same hint text
                    // ("connecting, keep the device on and near the phone").
                    Row(verticalAlignment = Alignment.CenterVertically){
                        Text(text = "连接中,请保持设备开机并靠近手机",modifier = Modifier.padding(top = 4.dp, end = 6.dp), color = Color(
                            0xFF999999), fontSize = 12.sp, textAlign = TextAlign.Start)
                        // The small spinner is left out only for UNBLUETOOTH. Every other state
                        // that reaches here shows the hint text with the spinner beside it.
                        if(deviceState!=DeviceStatus.UNBLUETOOTH){
                            CircularProgressIndicator(modifier =Modifier.size(12.dp), color = Color(
                                0xFF999999), strokeWidth = 2.dp)
                        }
                    }
                }
            }

            // For these two device types the whole right-hand area, arrow included, is not
            // composed at all, so the middle column fills the rest of the card.
            if(currentDevice!=DevicesTypes.FETALHEARTRATEMONITOR1&&currentDevice!=DevicesTypes.FETALHEARTRATEMONITOR9){ //这两种设备隐藏右边管理
                Row(modifier = Modifier
                    .fillMaxHeight()
                    .padding(horizontal = 10.dp), verticalAlignment = Alignment.CenterVertically){
                    LogCommon.d(">>>>>","------device status:0")
                    LogCommon.d("qqzzxx","------device status:0")
                    // Each state group maps to one label: open (Bluetooth/GPS off), bind
                    // (unbound), manage (scanning, connecting, connected), or rescan (timeout,
                    // failed, disconnected), with rescan in a darker gray than the pink labels.
                    // States outside these groups show no label.
                    when(deviceState){
                        DeviceStatus.UNBLUETOOTH,DeviceStatus.UNGPSBLUE->{
                            Text(text = "去开启", color = Color(0xFFFF406F), modifier = Modifier.clickable {

                            })
                        }

                        DeviceStatus.UNBINDING->{
                            Text(text = "去绑定", color = Color(0xFFFF406F), modifier = Modifier.clickable {

                            })
                        }

                        DeviceStatus.SCANNING,DeviceStatus.CONNECTING->{
                            Text(text = "管理", color = Color(0xFFFF406F), modifier = Modifier.clickable {

                            })
                        }

                        DeviceStatus.CONNECTED->{
                            Text(text = "管理", color = Color(0xFFFF406F), modifier = Modifier.clickable {

                            })
                        }

                        DeviceStatus.SCANTIMEOUT,DeviceStatus.CONNECTFAILED,DeviceStatus.DISCONNECTED->{
                            Text(text = "重新扫描连接", color = Color(0xFF666666), modifier = Modifier.clickable {

                            })
                        }

                        else -> {

                        }
                    }
                    // The arrow is outside the when, so it appears for every state whenever the
                    // right area is shown, even when no label is drawn.
                    Image(imageVector = myIconArrowRight, contentDescription = null,modifier = Modifier.padding(start = 5.dp))
                }
            }
        }
    }
}
