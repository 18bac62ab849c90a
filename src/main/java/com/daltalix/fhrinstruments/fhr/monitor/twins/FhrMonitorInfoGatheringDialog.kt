/*
 * Shows a bottom-aligned dialog that collects three required single-choice answers about fetal
 * movement and abdominal discomfort, plus an optional free-text note. getItemDatas builds the
 * question sections as a Compose snapshot list. FhrMonitorInfoGatheringDialogUI renders them and
 * writes each tap's numeric code straight into the shared MkServiceConfigVO. It hands that object
 * and the note to its confirm callback. FhrMonitorInfoGatheringDialog wraps the UI and checks the
 * three fields. It calls onUploadRequest only when all of them are non-null, and a tap outside the
 * card dismisses the dialog.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.daltalix.common.bean.MkServiceConfigVO
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.fhr.monitor.twins.bean.FhrDialogItemBean
import com.daltalix.fhrinstruments.fhr.monitor.twins.bean.FhrDialogSection

// 三组必选项：本次胎动、近2天胎动、是否腹部不适
fun getItemDatas(): MutableList<FhrDialogSection> = mutableStateListOf(
    FhrDialogSection(
        "本次监护时胎动情况",
        listOf(
            FhrDialogItemBean("正常", "（1小时≥3次）"),
            FhrDialogItemBean("频繁", "（超出平时胎动的规律和强度）"),
            FhrDialogItemBean("胎动减少", "（1小时 < 3次或明显减少一半以上）"),
            FhrDialogItemBean("监护期内无胎动")
        )
    ),
    FhrDialogSection(
        "近2天胎动情况",
        listOf(
            FhrDialogItemBean("正常", "（1小时≥3次）"),
            FhrDialogItemBean("频繁", "（超出平时胎动的规律和强度）"),
            FhrDialogItemBean("胎动减少", "（1小时 < 3次或明显减少一半以上）"),
            FhrDialogItemBean("无胎动", "（持续性胎动消失）")
        )
    ),
    FhrDialogSection(
        "本次监护时是否存在阵发性腹部胀痛或不适感",
        listOf(
            FhrDialogItemBean("是"),
            FhrDialogItemBean("否")
        )
    )
)

//胎监信息采集
@Composable
fun FhrMonitorInfoGatheringDialog(
    saveData: MkServiceConfigVO = MkServiceConfigVO(),
    onDismissRequest: () -> Unit,
    onUploadRequest: (MkServiceConfigVO,otherString:String) -> Unit
) {
    // Turning off usePlatformDefaultWidth lets the Box below span the whole window instead of the
    // platform's default dialog width.
    Dialog(onDismissRequest = onDismissRequest, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        // The full-size Box works as a scrim: any tap that the card doesn't consume falls through
        // to onDismissRequest, and the card is pinned to the bottom edge.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(onClick = onDismissRequest),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The lambda's saveData is the same object the UI mutated. Fields are checked in a
            // fixed order and only the first missing one is toasted; for example, with both
            // movement fields set and discomfortFlag null, only the third message appears.
            FhrMonitorInfoGatheringDialogUI(saveData) { saveData,inputString->
                if(saveData.nowMovement == null){
                    "请填写本次监护时胎动情况".toast()
                }else if(saveData.lastMovement == null){
                    "请填写近2天胎动情况".toast()
                }else if(saveData.discomfortFlag == null){
                    "请填写本次监护时是否存在...".toast()
                }else{
                    // The dialog is not closed here, so dismissing after a successful upload is up
                    // to the caller.
                    onUploadRequest(saveData,inputString)
                }
            }
        }
    }
}


/**
 * Selections are written into the passed saveData in place, so the caller's object holds them even
 * if the dialog is dismissed without submitting.
 */
@Composable
fun FhrMonitorInfoGatheringDialogUI(saveData:MkServiceConfigVO,onConfirm:(MkServiceConfigVO,String) -> Unit){
    // The list is remembered across recompositions. Because it is a snapshot state list, replacing
    // a section at a given index recomposes the rows that read it.
    val itemDatas = remember{getItemDatas()}
    // The note lives only in this composition and starts empty each time the UI is shown.
    var inputString by remember{ mutableStateOf("") }
    // The clickable with no indication consumes taps inside the card so they don't reach the
    // scrim's dismiss handler.
    Column(
        modifier = Modifier
            .padding(start = 12.dp, end = 12.dp, bottom = 12.dp)
            .fillMaxWidth()
            .fillMaxHeight(0.85f)
            .clip(RoundedCornerShape(24.dp))
            .background(Color.White)
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {}
            .padding(14.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("选择或填写本次胎监感受，有助于评估胎儿情况", modifier = Modifier
            .align(Alignment.Start)
            .padding(bottom = 10.dp), color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Bold)

        // weight(1f) gives the scrolling questions the leftover height, which keeps the submit
        // button visible below them.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.Start
        ) {
            // The section index decides which field of saveData a tap writes: 0 for nowMovement, 1
            // for lastMovement, 2 for discomfortFlag.
            itemDatas.forEachIndexed { itemSelectIndexA, itemDataA ->
                Row(modifier = Modifier.padding(top = 10.dp, bottom = 10.dp), verticalAlignment = Alignment.Top) {
                    Text("*", color = Color(0xFFFF5B7E), fontSize = 16.sp)
                    Text(itemDataA.title, color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                }
                itemDataA.items.forEachIndexed { itemSelectIndexB, bean ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // Rebuilds the section's items so the tapped bean is selected and
                                // every other bean is cleared, which gives single-choice
                                // behaviour.
                                val list = itemDataA.items.map {
                                    if (it == bean) it.copy(selected = true) else it.copy(selected = false)
                                }
                                // The whole section is replaced with a copy instead of being
                                // edited in place, because only the list write notifies Compose.
                                itemDatas[itemSelectIndexA] = itemDataA.copy(items = list)
                                if (itemSelectIndexA==0){
                                    // Codes are the option's position plus one; for example,
                                    // tapping "胎动减少" (index 2) stores 3.
                                    saveData.nowMovement = itemSelectIndexB + 1
                                }else if(itemSelectIndexA==1){
                                    saveData.lastMovement = itemSelectIndexB + 1
                                }else if(itemSelectIndexA==2){
                                    // The flag is inverted relative to position: "是" at index 0
                                    // stores 1, and "否" at index 1 stores 0.
                                    saveData.discomfortFlag = if(itemSelectIndexB==0) 1 else 0
                                }
                            }
                            .padding(vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The icon reflects bean.selected from the rebuilt list, not the values
                        // held in saveData.
                        Image(
                            painter = painterResource(if (bean.selected) R.mipmap.yiyuedu else R.mipmap.weiyuedu),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp)
                        )
                        Text(bean.itemText, modifier = Modifier.padding(start = 8.dp), color = Color.Black, fontSize = 14.sp)
                        val itemDesc = bean.itemDesc
                        // The description is optional; for example, "监护期内无胎动" and both yes/no
                        // options have none, so no grey text is drawn for them.
                        if (!itemDesc.isNullOrEmpty()) {
                            Text(itemDesc, color = Color(0xFFAAAAAA), fontSize = 14.sp)
                        }
                    }
                }
            }

            // The note is never validated, so an empty string is passed on when nothing is typed.
            OutlinedTextField(
                value = inputString,
                onValueChange = { inputString = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 100.dp)
                    .padding(top = 20.dp),
                placeholder = { Text("其他情况") },
                shape = RoundedCornerShape(8.dp)
            )

            Spacer(modifier = Modifier.height(20.dp))
        }

        // No checks happen here; any validation belongs to the onConfirm supplied by the caller.
        Button(
            onClick = { onConfirm(saveData,inputString) },
            modifier = Modifier
                .fillMaxWidth(0.85f)
                .height(44.dp)
                .clip(RoundedCornerShape(22.dp)),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFF406F))
        ) {
            Text("提交")
        }
    }
}
