/*
 * Shows a modal card with a title, a scrollable message and one full-width button, positioned
 * inside the window by the given alignment. The card's width and height limits come from the
 * window's measured size. Closing the card is left to the caller through the button callback.
 */
package com.daltalix.kmp.overseas.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.ui.window.DialogProperties
import com.dorvavo.widget_dialog.resources.Res
import com.dorvavo.widget_dialog.resources.widget_got_it
import com.dorvavo.widget_dialog.resources.widget_tips
import org.jetbrains.compose.resources.stringResource

/**
 * The title and button text default to string resources resolved during composition. A null title
 * shows a fixed literal instead. The button only calls onClickBtn, so the caller must stop
 * composing the dialog to close it.
 */
@Composable
fun KnowTipsDialog(
    message: String,
    title: String? = stringResource(Res.string.widget_tips),
    btnText: String = stringResource(Res.string.widget_got_it),
    properties: DialogProperties = DialogProperties(),
    alignment: Alignment = Alignment.BottomCenter,
    onClickBtn: () -> Unit
) {
    // Only the two dismiss flags are copied from properties. The empty dismiss request means a
    // back press or outside click closes nothing. Turning off the platform default width lets the
    // content span the whole window.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            properties.dismissOnBackPress,
            properties.dismissOnClickOutside,
            usePlatformDefaultWidth = false
        )
    ) {
        // Filling the window makes maxWidth and maxHeight the window size, and contentAlignment
        // places the card (bottom centre by default).
        BoxWithConstraints(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = alignment
        ) {
            val maxHeight = this.maxHeight
            // For example, an 800×400 dp window is landscape, so the card is at most 480 dp wide.
            // A 400×800 dp window gives 376 dp.
            val maxWidth = this.maxWidth
            // In landscape the dialog takes 60% of the width, otherwise nearly the full width
            val maxDialogWidth = if (maxWidth > maxHeight) maxWidth * 0.6f else maxWidth - 24.dp
            // The vertical padding sits before the clip, so it acts as an outer margin. The height
            // cap keeps the card 40 dp shorter than the window, for example 760 dp in an 800 dp
            // window.
            Column(
                modifier = Modifier
                    .padding(vertical = 12.dp)
                    .widthIn(max = maxDialogWidth)
                    .heightIn(max = maxHeight - (20.dp * 2))
                    .clip(RoundedCornerShape(14.dp))
                    .background(Color.White)
                    .padding(top = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // region Title: Tips
                Text(
                    text = title ?: "提示",
                    modifier = Modifier
                        .padding(start = 24.dp, end = 24.dp, bottom = 13.dp),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Medium
                )
                // endregion

                // region Content: message
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f, fill = false)
                        .verticalScroll(rememberScrollState())
                        .padding(start = 24.dp, end = 24.dp, bottom = 4.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The box holding this text is weighted without fill. A short message keeps
                    // the card compact, while a long one scrolls so the title and button stay
                    // visible.
                    Text(
                        text = message,
                        fontSize = 16.sp,
                        color = Color(0x90000000),
                        textAlign = TextAlign.Start
                    )
                }
                // endregion

                // region Bottom btn: Got It
                Text(
                    text = btnText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onClickBtn() }
                        .padding(vertical = 14.dp)
                        .wrapContentHeight(Alignment.CenterVertically),
                    color = Color(0xFFFF406F),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                )
                // endregion
            }
        }
    }
}
