/*
 * Shows a modal dialog whose white rounded card sits at the bottom of the screen, with a title, a
 * message and one full-width confirm label. The title and label fall back to Chinese defaults, and
 * the card stays on screen until the caller stops composing it after onConfirm.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

/**
 * Tip dialog with a single button. Closing it is left to the caller through onConfirm.
 */
@Composable
fun KnowTipsDialog(
    content:String,
    title:String = "温馨提示",
    confirm:String = "知道了",
    onConfirm:()->Unit
){
    // The empty dismiss handler ignores back presses and taps outside, so the confirm label is the
    // only way out.
    Dialog(
        onDismissRequest = { },
    ) {
        // Filling the dialog window and aligning BottomCenter pins the card to the bottom edge
        // instead of centring it.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomCenter
        ){
            // Modifier order matters here. The 12dp vertical padding comes before clip and
            // background, so it stays transparent around the card, while the 16dp top padding
            // lands inside the white area.
            Column(
                modifier = Modifier.padding(horizontal = 0.dp, vertical = 12.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .background(color = Color.White)
                    .padding(top = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){
               Text(
                   modifier = Modifier.padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 13.dp),
                   text = title?:"提示",
                   fontSize = 20.sp,
                   fontWeight = FontWeight.Medium,
               )

                Box(
                    modifier = Modifier.fillMaxWidth()
                        .padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 4.dp),
                    contentAlignment = Alignment.TopStart
                ){
                    Text(
                        text = content,
                        color = Color(0x90000000),
                        fontSize = 16.sp,
                        textAlign = TextAlign.Start
                    )
                }


                // clickable comes before the 14dp padding and the width fills the card, so the
                // whole strip, including that padding, responds to taps.
                Text(
                    text = confirm,
                    modifier = Modifier.fillMaxWidth()
                        .clickable {
                            // Only the callback runs here; nothing in this function hides the
                            // dialog.
                            onConfirm.invoke()
                        }
                        .padding(vertical = 14.dp)
                        .wrapContentHeight(align = Alignment.CenterVertically),
                    color = Color(0xFFFF406F),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
