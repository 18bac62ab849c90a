package com.daltalix.kmp.mod_health.ui.check_plan

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.overseas.getCalculateBottomPadding
import com.daltalix.kmp.overseas.isGestureNavigation
import com.daltalix.kmp.overseas.ui.page.widget.UploadMethodSelectSheet
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.widget.PinkRoundButton
import com.dorvavo.mod_health.resources.Res
import com.dorvavo.mod_health.resources.check_plan_mdt
import org.jetbrains.compose.resources.painterResource

@Composable
private fun BottomActionBar(
    showManager: Boolean,
    action: CheckPlanBottomAction,
    onManagerClick: () -> Unit,
    onActionClick: () -> Unit
) {
    val gestureNavigation = com.daltalix.kmp.overseas.isGestureNavigation()
    val calculateBottomPadding = getCalculateBottomPadding()
    // The extra bottom inset is only applied with gesture navigation
    val bottom = remember(gestureNavigation, calculateBottomPadding) {
        // Keyed on both inputs, so the inset is recomputed when either the navigation mode or the
        // padding changes.
        if (!gestureNavigation) 0.dp else calculateBottomPadding
    }
    // The background comes before both paddings, so the white fill also covers the navigation
    // inset and any keyboard padding.
    Row(
        Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 10.dp + bottom)
            .imePadding(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (showManager) {
            Column(
                Modifier
                    .padding(horizontal = 10.dp)
                    .clickNoEffects { onManagerClick() },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // FillBounds stretches the image to exactly 60×28dp, ignoring its own aspect
                // ratio.
                Image(
                    painterResource(Res.drawable.check_plan_mdt),
                    contentDescription = "咨询管家",
                    Modifier
                        .width(60.dp)
                        .height(28.dp),
                    contentScale = ContentScale.FillBounds
                )
                Spacer(Modifier.height(4.dp))
                Text("立即咨询", color = Color(0xFF333333), fontSize = 12.sp)
            }
            Spacer(Modifier.width(10.dp))
        }
        // weight(1f) gives the button all width left after the manager column; with showManager
        // false it spans the whole row inside the 20dp side padding.
        Box(Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
            PinkRoundButton(
                action.text,
                onActionClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(43.dp)
            )
        }
    }
}

/**
 * Bottom sheet for picking an upload method. It has no drag handle, and its content is inset only
 * by the navigation bars.
 */
@Composable
private fun UploadSheet(onDismiss: () -> Unit, onMethodSelect: (String) -> Unit) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        containerColor = Color.White,
        dragHandle = null,
        contentWindowInsets = { WindowInsets.navigationBars },
    ) {
        // The same onDismiss is handed to the content as well as the sheet's dismiss request.
        UploadMethodSelectSheet(onDismiss, onMethodSelect)
    }
}
