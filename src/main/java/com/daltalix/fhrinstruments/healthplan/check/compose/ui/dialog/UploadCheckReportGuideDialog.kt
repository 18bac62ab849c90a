/*
 * Shows a bottom-anchored dialog whose whole body is drawn with Compose: a title row with a close
 * icon, a guidance line, an example image and an upload button that opens a small popup offering
 * camera or album. The two choice callbacks live in an options object held in a MutableStateFlow.
 * setOptions replaces that object and ContentView collects it, so whichever options were set most
 * recently are the ones in use, even after the dialog is already showing. onCreate builds the
 * ComposeView first and then styles the window. Each popup choice closes the popup and hands the
 * dialog to its callback, leaving any dismissal of the dialog to that callback.
 */
package com.daltalix.fhrinstruments.healthplan.check.compose.ui.dialog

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.common.R
import com.daltalix.common.widget.clickNoEffects
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * ComponentDialog provides the lifecycle owner that collectAsStateWithLifecycle in ContentView
 * reads from the view tree. mContext is also reused to create the ComposeView, and theme 0 is
 * passed through unchanged.
 */
class UploadCheckReportGuideDialog(val mContext: Context) : ComponentDialog(mContext, 0) {

    /**
     * Starts from a default options instance so ContentView always has a value to read, even if
     * setOptions is never called.
     */
    private val options = MutableStateFlow<UploadCheckReportGuideDialogOptions>(UploadCheckReportGuideDialogOptions())
    /**
     * Can be called before or after show; an active composition recomposes with the new value.
     */
    fun setOptions(newOptions: UploadCheckReportGuideDialogOptions) {
        options.value = newOptions
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Full width but wrapped height, so the window grows only as tall as the composed content.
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
        // window is nullable, so the styling is skipped entirely when it is null; it runs after
        // setContentView so the content is already attached.
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawableResource(R.drawable.bg_ffffff_24_top_round)
            setWindowAnimations(R.style.bottomDialogAnim)
            // copyFrom starts from the current attributes, which already include the gravity set
            // above, and only the width is overridden; building fresh params without it would drop
            // those existing values.
            setAttributes(WindowManager.LayoutParams().apply {
                copyFrom(attributes)
                width = WindowManager.LayoutParams.MATCH_PARENT
            })
        }
        // Both back press and a tap outside the window cancel the dialog.
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    @Composable
    private fun ContentView() {
        // Each recomposition reads a snapshot of the options, and the click lambdas below capture
        // that snapshot.
        val options = options.collectAsStateWithLifecycle().value
        // Drives the chooser popup; it resets to false whenever ContentView leaves and re-enters
        // composition.
        var isShow by remember { mutableStateOf<Boolean>(false) }
        val density = LocalDensity.current
        // Converts 10 dp to pixels once for the popup position provider; with no key, a later
        // density change is not picked up.
        val offsetPx = remember { with(density) { 10.dp.roundToPx() } }
        Column(modifier = Modifier.fillMaxWidth().background(Color.White), horizontalAlignment = Alignment.CenterHorizontally) {
            Row(modifier = Modifier.padding(start = 24.dp, end = 16.dp, top = 20.dp).fillMaxWidth(), verticalAlignment = Alignment.CenterVertically){
                Image(
                    painter = painterResource(R.mipmap.ic_common_line_ver_title),
                    contentDescription = null,
                    modifier = Modifier.width(3.dp).height(13.dp),
                    contentScale = ContentScale.FillBounds
                )
                Text(text = "上传检查单", modifier = Modifier.weight(1f).padding(start = 10.dp),
                    color = Color(0xFF333333), fontSize = 16.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Start)
                Image(
                    painter = painterResource(R.mipmap.ic_common_close_dialog),
                    contentDescription = null,
                    modifier = Modifier.size(30.dp).padding(7.dp).clickNoEffects {
                        // The close icon dismisses the dialog directly and invokes no option
                        // callback.
                        dismiss()
                    },
                    contentScale = ContentScale.FillBounds
                )
            }
            Text(text = "提供图片清晰、完整、背景干净的图片", modifier = Modifier.padding(start = 24.dp, end = 24.dp, top = 14.dp).fillMaxWidth(),
                color = Color(0xFF333333), fontSize = 15.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Start)
            Image(
                painter =painterResource(com.daltalix.ai.R.mipmap.ic_ai_report_read_example),
                contentDescription = null,
                modifier = Modifier.padding(top = 20.dp).fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
            // The popup is declared inside this Box, so Compose positions it relative to this
            // Box's bounds, which hold the button.
            Box(modifier = Modifier.padding(start = 60.dp, end = 60.dp, top = 28.dp).fillMaxWidth(), contentAlignment = Alignment.Center){
                Box(modifier = Modifier.fillMaxWidth()
                    .height(44.dp)
                    .paint(
                        painter = painterResource(com.daltalix.ai.R.mipmap.ic_ai_read_btn_bg),
                        contentScale = ContentScale.FillBounds
                    ).clickNoEffects {
                        // Tapping the button only opens the chooser; nothing is uploaded here.
                        isShow = true
                    }, contentAlignment = Alignment.Center){
                    Text(text = "上传报告", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Medium)
                }
                // onDismissRequest clears the flag when the popup is dismissed from outside, such
                // as by an outside tap or back press, so the popup is not drawn again on the next
                // pass.
                if (isShow == true) Popup(
                    popupPositionProvider = TopCenterPositionProvider(offsetPx),
                    onDismissRequest = { isShow = false }
                ) {
                    Column(
                        modifier = Modifier
                            .shadow(6.dp, RoundedCornerShape(8.dp))
                            .background(Color.White, shape = RoundedCornerShape(8.dp))
                            .width(180.dp)
                            .padding(vertical = 4.dp)
                        , horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickNoEffects {
                                // The popup is hidden before the callback runs; the dialog itself
                                // is passed so the callback can dismiss it. If onCameraClick is
                                // null, the tap only closes the popup.
                                isShow = false
                                options.onCameraClick?.invoke(this@UploadCheckReportGuideDialog)
                            }
                            .padding(vertical = 12.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ){
                            Image(
                                painter = painterResource(com.daltalix.ai.R.mipmap.ic_ai_select_carme),
                                contentDescription = null,
                                modifier = Modifier.padding(start = 22.dp).width(17.dp),
                                contentScale = ContentScale.FillWidth
                            )
                            Text(text = "拍照", color = Color(0xFF333333), fontSize = 14.sp, modifier = Modifier.padding(start = 12.dp), textAlign = TextAlign.Center)
                        }
                        // A 90 dp divider, centred by the Column's horizontal alignment.
                        Box(Modifier.width(90.dp).height(0.5.dp).background(Color(0xFFEEEEEE)))
                        Row(
                            modifier = Modifier.fillMaxWidth().clickNoEffects {
                                isShow = false
                                // Mirrors the camera row: the popup closes, then onAlbumClick, if
                                // set, receives the dialog.
                                options.onAlbumClick?.invoke(this@UploadCheckReportGuideDialog)
                            }.padding(vertical = 12.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ){
                            Image(
                                painter =  painterResource(com.daltalix.ai.R.mipmap.ic_ai_select_photo_lib),
                                contentDescription = null,
                                modifier = Modifier.padding(start = 22.dp).width(17.dp),
                                contentScale = ContentScale.FillWidth
                            )
                            Text(text = "从相册选择", color = Color(0xFF333333), fontSize = 14.sp, modifier = Modifier.padding(start = 12.dp), textAlign = TextAlign.Center)
                        }
                    }
                }
            }
            // Fixed bottom space below the button; the window height includes it because of the
            // wrapped layout height.
            Spacer(Modifier.height(58.dp))
        }
    }
}
