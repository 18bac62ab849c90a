/*
 * Shows a centered dialog whose Compose content prompts the user to take a reproductive health
 * assessment, with a close icon, a title, a description, two bullet lines and a commit button. The
 * caller registers the button handler through onClick, which stores it in a MutableStateFlow.
 * ContentView collects that flow, so the button uses whichever handler was set most recently,
 * whether before or after the dialog is shown. onCreate builds the ComposeView and then sizes the
 * window to three quarters of the screen width. Every call to dismiss writes a flag to the
 * key-value store before closing.
 */
package com.daltalix.fhrinstruments.homehealth.dialog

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
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.utils.DensityUtil
import com.daltalix.common.widget.clickNoEffects
import com.daltalix.fhrinstruments.R
import com.daltalix.kmp.lib.kv.KVStoreManager
import com.daltalix.kmp.overseas.ui.page.widget.CommonCommitButton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * mContext is kept as a property because onCreate uses it to build the ComposeView.
 */
class ReproductiveHealthAssessmentGuideDialog(val mContext: Context) : ComponentDialog(mContext) {

    /**
     * Holds only the button callback. The default does nothing, so tapping the button before
     * onClick is called has no effect.
     */
    data class DialogOptions(
        val onClick: (ReproductiveHealthAssessmentGuideDialog) -> Unit = {}
    )

    /**
     * Kept in a StateFlow so the composed UI picks up a handler replaced at any time.
     */
    private val options = MutableStateFlow(DialogOptions())

    /**
     * Replaces just the handler through copy and returns the dialog for chaining, as in
     * dialog.onClick { ... }.show().
     */
    fun onClick(onClick: (ReproductiveHealthAssessmentGuideDialog) -> Unit): ReproductiveHealthAssessmentGuideDialog {
        options.update {
            it.copy(
                onClick = onClick
            )
        }
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // MATCH_PARENT fills the dialog content, and the real width is limited afterwards through
        // the window attributes.
        val root_view = ComposeView(mContext).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setContent {
                ContentView()
            }
        }

        setContentView(root_view)

        val window = this.window
        if (window != null) {
            window.setGravity(Gravity.CENTER)
            // A transparent background lets the Compose images, not the default dialog frame, form
            // the visible shape.
            window.setBackgroundDrawableResource(android.R.color.transparent)

            val params = WindowManager.LayoutParams()
            // Starts from the current attributes so that only width and height change. For
            // example, a screen width of 1080 px gives a width of 810 px.
            params.copyFrom(window.attributes)
            params.width = (DensityUtil.getScreenWidth(BaseApplication.getInstance()) * 0.75f).toInt()
            // The height follows the Compose content.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = params
        }
    }

    override fun dismiss() {
        // Remember that the guide has been shown
        KVStoreManager.getStore()
            .putBoolean("reproductive_health_assessment_guidedialog_showed", true)
        super.dismiss()
    }

    @Composable
    private fun ContentView() {
        // Reading the collected state here makes a handler set later through onClick trigger
        // recomposition.
        val options = options.collectAsStateWithLifecycle().value
        val items = listOf(
            "系统定位你当前所处的备孕旅程阶段",
            "生成准备度报告，并给出可执行的下一步建议"
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The close icon sits at the end edge, above the background card.
            Image(
                painter = painterResource(R.mipmap.icon_rha_guide_dialog_close),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.End)
                    .size(22.dp)
                    .clickNoEffects {
                        dismiss()
                    },
                contentScale = ContentScale.FillBounds
            )

            // The background image, scaled to full width, sets the card's size, and the text
            // column is drawn over it starting 95 dp from its top.
            Box(modifier = Modifier.fillMaxWidth()) {
                Image(
                    painter = painterResource(R.mipmap.bg_rha_guide_dialog),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )

                Column(
                    modifier = Modifier
                        .padding(top = 95.dp, bottom = 41.dp)
                        .padding(horizontal = 26.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    Text(
                        text = "先完成生殖健康评估",
                        color = Color(0xFF333333),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                    Spacer(Modifier.height(10.dp))
                    Text(
                        "了解你的备孕基础信息，识别当前备孕阶段并生成个人健康报告。",
                        color = Color(0xFF333333),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 17.sp
                    )

                    Spacer(Modifier.height(20.dp))

                    // Each item gets a row followed by a 5 dp gap, so 20 dp separates the last
                    // item from the button.
                    items.forEach {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // The 3 dp top padding lowers the 11 dp bullet toward the middle of
                            // the first 17 sp text line.
                            Image(
                                painter = painterResource(R.mipmap.icon_rha_guide_dialog_point),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(top = 3.dp)
                                    .size(11.dp),
                                contentScale = ContentScale.FillBounds
                            )
                            Spacer(Modifier.width(6.dp))
                            Text(
                                it,
                                color = Color(0xFF333333),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Normal,
                                lineHeight = 17.sp,
                            )
                        }
                        Spacer(Modifier.height(5.dp))
                    }

                    Spacer(Modifier.height(15.dp))

                    CommonCommitButton(
                        "去评估",
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(38.dp)
                    ) {
                        // Passes the dialog itself so the handler can dismiss it or act on it.
                        options.onClick(this@ReproductiveHealthAssessmentGuideDialog)
                    }
                }
            }

        }
    }
}
