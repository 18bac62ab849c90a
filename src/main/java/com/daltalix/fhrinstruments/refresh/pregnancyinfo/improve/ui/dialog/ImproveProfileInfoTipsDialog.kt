/*
 * Shows a bottom-anchored dialog whose Compose content asks the user to complete their profile,
 * with a close icon and a confirm button. The caller passes a DialogSetting to setDialogSetting,
 * which stores it in a MutableStateFlow. ContentView collects that flow, so a setting given before
 * or after show() reaches the confirm button. onCreate builds the ComposeView and sets up the
 * window: bottom gravity, a rounded background, an animation style and full width. The close icon
 * dismisses the dialog itself, while the confirm button only hands the dialog to onConfirm and
 * leaves any dismissing to that callback.
 */
package com.daltalix.fhrinstruments.refresh.pregnancyinfo.improve.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.ComponentDialog
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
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
import com.daltalix.common.R
import com.daltalix.common.widget.clickNoEffects
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * ComponentDialog supplies the lifecycle and saved-state owners that a ComposeView needs when it
 * is hosted in a dialog window.
 */
class ImproveProfileInfoTipsDialog(val mContext: Context) : ComponentDialog(mContext) {

    /**
     * Stays null until setDialogSetting is called; while it is null, the confirm button does
     * nothing because of the safe calls in ContentView.
     */
    val setting = MutableStateFlow<DialogSetting?>(null)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        val contentView = ComposeView(mContext).apply {
            // Width matches the parent and height wraps, so the sheet is only as tall as the
            // Column it holds.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setContent { ContentView() }
        }
        setContentView(contentView)
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawableResource(R.drawable.bg_ffffff_24_top_round)
            setWindowAnimations(R.style.dialogWindowAnim)

            // Copying the current attributes first keeps the gravity, animation and other fields
            // already set, and only the width is overridden; a fresh LayoutParams assigned
            // directly would reset them.
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(attributes)
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes = layoutParams
        }

        // Both back press and a tap outside the sheet cancel the dialog.
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }


    /**
     * Returns this for chaining, e.g.
     * ImproveProfileInfoTipsDialog(ctx).setDialogSetting(DialogSetting(onConfirm = { it.dismiss()
     * })).show().
     */
    fun setDialogSetting(setting: DialogSetting): ImproveProfileInfoTipsDialog {
        this.setting.value = setting
        return this
    }


    /**
     * onConfirm receives the dialog, so the callback decides whether to dismiss it.
     */
    data class DialogSetting(var onConfirm: ((Dialog) -> Unit)? = null)


    @Composable
    private fun ContentView() {
        /**
         * collectAsState makes this composable recompose whenever setting.value is replaced.
         */
        val currentSetting = setting.collectAsState().value
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            // The modifiers give a 25dp slot at the column's end with 5dp inner padding, so the
            // icon is drawn at 15dp.
            Image(
                painter = painterResource(id = com.daltalix.fhrinstruments.R.mipmap.icon_improve_profile_info_tips_dialog_close),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 10.dp, end = 25.dp)
                    .size(25.dp)
                    .padding(5.dp)
                    .align(Alignment.End)
                    .clickNoEffects { dismiss() }
                ,
                contentScale = ContentScale.FillBounds
            )

            Text(
                text = "请完善您的档案信息",
                color = Color(0xFF333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )

            // FillBounds stretches the illustration to exactly 220x124dp, whatever the image's own
            // aspect ratio.
            Image(
                painter = painterResource(id = com.daltalix.fhrinstruments.R.mipmap.icon_improve_profile_info_tips_dialog),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 37.dp)
                    .width(220.dp)
                    .height(124.dp),
                contentScale = ContentScale.FillBounds
            )

            // Centred text with 40dp margins on each side, so long text wraps inside that width.
            Text(
                text = "完善信息后，将为您提供个性化的健康服务",
                color = Color.Black.copy(0.6f),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(start = 40.dp, top = 12.dp, end = 40.dp)
                    .fillMaxWidth()
            )

            // A 44dp-high button with 60dp side insets; the 70dp bottom padding sets the gap below
            // it at the bottom of the sheet.
            Box(
                Modifier
                    .padding(start = 60.dp, top = 29.dp, end = 60.dp, bottom = 70.dp)
                    .fillMaxWidth()
                    .height(44.dp)
                    .clickNoEffects { currentSetting?.onConfirm?.invoke(this@ImproveProfileInfoTipsDialog) },
                contentAlignment = Alignment.Center
            ) {
                // ContentScale.Fit keeps the image's aspect ratio, so it may not cover the whole
                // 44dp-high box.
                Image(
                    painter = painterResource(id = com.daltalix.fhrinstruments.R.mipmap.bg_improve_pregnancy_save_btn), contentDescription = "",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit
                )

                // Box stacks its children in order, so the label is drawn over the background
                // image.
                Text(text = "去完善", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Medium)
            }

        }
    }
}
