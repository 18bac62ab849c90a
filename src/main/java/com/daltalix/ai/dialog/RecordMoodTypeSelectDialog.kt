/*
 * Shows a bottom-anchored dialog with a close icon and two side-by-side option cards, whose click
 * handlers the caller registers through chainable setters. The handlers live in a MutableStateFlow
 * of DialogOptions. The Compose content collects that flow, so a handler set before or after
 * show() is the one a later tap invokes. Each card passes the dialog itself to its handler, and a
 * card tap does not dismiss the dialog, so the handler must call dismiss() if it wants it closed;
 * only the close icon dismisses directly.
 */
package com.daltalix.ai.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.ComponentDialog
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.ai.R
import com.daltalix.common.widget.clickNoEffects
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * A ComponentDialog is its own lifecycle owner, which lets the ComposeView and the lifecycle-aware
 * collection below work inside the dialog window.
 */
class RecordMoodTypeSelectDialog(val mContext: Context) : ComponentDialog(mContext) {

    /**
     * Single source of both card callbacks; the setters replace it with a copy, and ContentView
     * recomposes from it.
     */
    private val options = MutableStateFlow(DialogOptions())

    /**
     * Returns the dialog through apply so calls can be chained; calling it again replaces the
     * earlier handler, since copy overwrites the field.
     */
    fun onVoiceClick(click: (RecordMoodTypeSelectDialog) -> Unit) = apply {
        options.update { it.copy(onVoiceClick = click) }
    }

    /**
     * Same pattern as onVoiceClick, for the second card; the two handlers are stored
     * independently.
     */
    fun onManualClick(click: (RecordMoodTypeSelectDialog) -> Unit) = apply {
        options.update { it.copy(onManualClick = click) }
    }

    /**
     * Builds the view tree and then reshapes the window; the window settings only take effect once
     * the window exists, which is why they follow setContentView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Full width with wrapped height, so the Compose column decides the dialog's height.
        val view = ComposeView(mContext).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setContent {
                ContentView()
            }
        }
        setContentView(view)
        // window is nullable on Dialog, so the styling is skipped rather than crashing if no
        // window exists.
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawableResource(com.daltalix.common.R.drawable.common_dialog_bg)
            setWindowAnimations(com.daltalix.common.R.style.bottomDialogAnim)
            // Lets the content lay out behind the system bars instead of being inset by them.
            WindowCompat.setDecorFitsSystemWindows(this, false)
            val params = WindowManager.LayoutParams()
            // Copying the current attributes keeps the gravity and animation set just above; a
            // fresh LayoutParams would reset them when assigned back.
            params.copyFrom(attributes)
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Reassigning attributes is what pushes the new width and height to the window.
            attributes = params
        }
    }

    @Composable
    private fun ContentView() {
        // Collection follows the dialog's lifecycle and, by default, pauses below STARTED; value
        // is the latest DialogOptions snapshot.
        val value by options.collectAsStateWithLifecycle()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Color.White,
                    shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                )
                .padding(bottom = 37.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 关闭按钮
            Image(
                painter = painterResource(R.mipmap.icon_record_mood_close),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 14.dp, end = 20.dp)
                    .size(21.dp)
                    .padding(2.dp)
                    .align(Alignment.End)
                    .clickNoEffects { dismiss() },
                contentScale = ContentScale.FillBounds
            )

            // Title and prompt are fixed strings, not resources, so they do not follow the app's
            // locale.
            Text(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .align(Alignment.CenterHorizontally),
                text = "记录心情",
                color = Color(0xFF333333),
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium
            )

            Text(
                modifier = Modifier.padding(top = 10.dp),
                text = "想用哪种方式记录这次心情？",
                color = Color(0xFF333333),
                fontSize = 14.sp
            )

            // Both cards take weight 1f and so split the leftover width equally, for example a
            // 360dp row minus 36dp of side padding minus the 8dp gap leaves 316dp, or 158dp per
            // card.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 18.dp)
                    .padding(horizontal = 18.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // 语音记录卡片
                RecordTypeCard(
                    modifier = Modifier.weight(1f),
                    iconRes = R.mipmap.icon_record_mood_speek,
                    title = "语音记录",
                    subtitle = "随口说·AI解读",
                    btnText = "AI分析",
                    btnTextColor = Color(0xFF5366FB),
                    btnBgRes = R.mipmap.bg_record_mood_btn1,
                    onClick = { value.onVoiceClick?.invoke(this@RecordMoodTypeSelectDialog) }
                )

                // 手动记录卡片
                RecordTypeCard(
                    modifier = Modifier.weight(1f),
                    iconRes = R.mipmap.icon_record_mood_write,
                    title = "手动记录",
                    subtitle = "选标签·快速记录",
                    btnText = "自主填写",
                    btnTextColor = Color(0xFFFF406F),
                    btnBgRes = R.mipmap.bg_record_mood_btn2,
                    onClick = { value.onManualClick?.invoke(this@RecordMoodTypeSelectDialog) }
                )
            }
        }
    }

    /**
     * Draws one option card; the whole card is the tap target, and the layout is fixed apart from
     * the passed icon, texts, button colour and button background.
     */
    @Composable
    private fun RecordTypeCard(
        modifier: Modifier = Modifier,
        iconRes: Int,
        title: String,
        subtitle: String,
        btnText: String,
        btnTextColor: Color,
        btnBgRes: Int,
        onClick: () -> Unit
    ) {
        // The Box sizes itself to the Column below; the background image only follows that size.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .clickNoEffects { onClick() }
        ) {
            // matchParentSize stretches the background to the Box after measuring, so it never
            // makes the card taller or wider.
            Image(
                modifier = Modifier.matchParentSize(),
                painter = painterResource(id = R.mipmap.bg_record_mood_dialog_item),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )
            // Stacks icon, title, subtitle and button, centred horizontally.
            Column(
                modifier = modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // 图标
                Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 21.dp)
                        .height(44.dp),
                    contentScale = ContentScale.FillHeight
                )

                // Spacers give fixed vertical gaps of 10, 6 and 12dp between icon, title, subtitle
                // and button.
                Spacer(Modifier.height(10.dp))

                Text(
                    text = title,
                    color = Color(0xFF333333),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )

                Spacer(Modifier.height(6.dp))

                // Centred with an 18sp line height, so a subtitle that wraps stays evenly spaced.
                Text(
                    modifier = Modifier,
                    text = subtitle,
                    color = Color(0xFF999999),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 18.sp
                )

                Spacer(Modifier.height(12.dp))

                // 按钮
                Box(
                    modifier = Modifier
                        .width(83.dp)
                        .height(23.dp),
                    contentAlignment = Alignment.Center
                ) {

                    // Fills the 83 by 23dp button box; the Box's centre alignment keeps the label
                    // over the middle of it.
                    Image(
                        painter = painterResource(id = btnBgRes),
                        contentDescription = null,
                        modifier = Modifier.matchParentSize(),
                        contentScale = ContentScale.FillBounds
                    )
                    // 按钮文字
                    Text(
                        text = btnText,
                        color = btnTextColor,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Medium
                    )
                }

                // Bottom gap of 40dp under the button, which also extends the card's background.
                Spacer(Modifier.height(40.dp))
            }
        }
    }

    /**
     * Both handlers default to null; the click lambdas use a safe call, so tapping a card with no
     * handler registered does nothing.
     */
    data class DialogOptions(
        val onVoiceClick: ((RecordMoodTypeSelectDialog) -> Unit)? = null,
        val onManualClick: ((RecordMoodTypeSelectDialog) -> Unit)? = null
    )
}
