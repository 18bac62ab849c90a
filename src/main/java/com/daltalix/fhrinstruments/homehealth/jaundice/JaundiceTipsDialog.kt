/*
 * Shows a modal tip dialog whose title, message and single button are drawn with Jetpack Compose
 * inside a platform dialog window. The text and the button action come from a MutableStateFlow of
 * DialogSetting. setDialogSetting pushes a new value, and the composable collects it, so a setting
 * can be supplied before or after the dialog is shown. Back, outside touches and key events never
 * close it, so it stays open until the onConfirm callback, which receives the dialog, closes it.
 */
package com.daltalix.fhrinstruments.homehealth.jaundice

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.ComponentDialog
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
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
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.utils.DensityUtil
import com.daltalix.common.widget.clickNoEffects
import com.daltalix.fhrinstruments.R
import kotlinx.coroutines.flow.MutableStateFlow

class JaundiceTipsDialog(val mContext: Context) : ComponentDialog(mContext, 0) {

    /**
     * Null until setDialogSetting is called; while null, the composable shows its built-in title
     * and button text and an empty message.
     */
    val setting = MutableStateFlow<DialogSetting?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        ComposeView(mContext).also {
            it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setContent {
                ContentView()
            }
            setContentView(it)
            // Window attributes are set after setContentView, inside onCreate, so they are applied
            // when the dialog is first shown.
            window?.let { w ->
                w.setGravity(Gravity.CENTER)
                w.setBackgroundDrawableResource(R.drawable.common_dialog_bg)
                val lp = WindowManager.LayoutParams()
                // copyFrom keeps the window's existing attributes, so only the width and height
                // below override them.
                lp.copyFrom(w.attributes)
                // The width is 85% of the screen width, truncated. For example, a 1080 px wide
                // screen gives (1080 * 0.85).toInt() = 918 px.
                lp.width = (DensityUtil.getScreenWidth(BaseApplication.instance) * 0.85).toInt()
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                w.attributes = lp
            }
            // Together with the key listener below, this leaves the button's onConfirm as the only
            // way out of the dialog.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            // Consume every key event, including back
            setOnKeyListener { _, _, _ -> true }
        }
    }

    fun setDialogSetting(setting: DialogSetting) {
        this.setting.value = setting
    }

    @Composable
    private fun ContentView() {
        // Recomposes only when a different DialogSetting instance is assigned. Changing fields on
        // the instance already held emits nothing, because those are plain vars.
        val st by setting.collectAsState()
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = st?.title ?: "温馨提示",
                modifier = Modifier.padding(top = 23.dp),
                color = Color(0xFF333333),
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
            )
            Spacer(
                modifier = Modifier
                    .padding(top = 15.dp)
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(Color(0xFFF0F0F0))
            )
            Text(
                text = st?.msg ?: "",
                modifier = Modifier
                    .padding(top = 18.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 25.dp),
                color = Color(0xFF666666),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            )
            Box(
                modifier = Modifier
                    .padding(
                        top = 27.dp,
                        bottom = 33.dp
                    )
                    .width(167.dp)
                    .height(41.dp)
                    .clickNoEffects {
                        // The click does not dismiss the dialog itself. If onConfirm is null,
                        // tapping does nothing and the dialog stays open.
                        st?.onConfirm?.invoke(this@JaundiceTipsDialog)
                    },
                contentAlignment = Alignment.Center
            ) {
                // The image fills the 167 by 41 dp box as the button background, and the centred
                // text below is drawn on top of it.
                Image(
                    painter = painterResource(id = R.mipmap.bg_btn_jaundice_tip_dialog),
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit
                )
                Text(
                    text = st?.btnText ?: "好的",
                    color = Color(0xFFFFFFFF),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
        }
    }

    /**
     * A plain mutable holder. Any field left null falls back to the default texts above, or to a
     * no-op click for onConfirm.
     */
    class DialogSetting {
        var title: String? = null
        var msg: String? = null
        var btnText: String? = null
        var onConfirm: ((JaundiceTipsDialog) -> Unit)? = null
    }

}
