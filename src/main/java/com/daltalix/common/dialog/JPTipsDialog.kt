/*
 * Shows a centered tips dialog whose body is drawn with Jetpack Compose inside a ComponentDialog.
 * The chained setters each swap in a copied options object held in a MutableStateFlow. ContentView
 * collects that flow, so calls made after the dialog is showing also recompose the text and
 * buttons. onCreate hosts the Compose content in a ComposeView and sizes the window to 85% of the
 * screen width with wrapped height. A button is drawn only when its text is non-blank. A click
 * runs its callback, or dismisses the dialog when no callback was set.
 */
package com.daltalix.common.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.ComponentDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.common.R
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.utils.DensityUtil
import com.daltalix.common.widget.clickNoEffects
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

@Suppress("unused")
class JPTipsDialog(val mContext: Context) : ComponentDialog(mContext, 0) {

    companion object

    /**
     * Holds the single source of dialog state; setters never mutate it in place, they publish a
     * new copy so collectors see a changed value.
     */
    private val options: MutableStateFlow<JPTipsDialogOptions> = MutableStateFlow(JPTipsDialogOptions())

    fun title(title: String): JPTipsDialog {
        // update retries its copy until the compare-and-set succeeds, so concurrent setter calls
        // do not overwrite each other's fields.
        options.update { it.copy(title = title) }
        // Returning this lets calls chain, for example
        // JPTipsDialog(ctx).title("Hint").msg("Saved").rightBtn("OK").show().
        return this
    }
    fun msg(msg: String): JPTipsDialog {
        options.update { it.copy(msg = msg) }
        return this
    }
    fun leftBtn(
        text: String? = null,
        onClick: ((JPTipsDialog) -> Unit)? = null
    ): JPTipsDialog {
        // Calling leftBtn() with no arguments clears both text and callback, which hides the left
        // button and its divider.
        options.update { it.copy(leftBtnText = text, leftBtnClick = onClick) }
        return this
    }
    fun rightBtn(
        text: String? = null,
        onClick: ((JPTipsDialog) -> Unit)? = null
    ): JPTipsDialog {
        // Calling rightBtn() with no arguments clears both fields; with neither text set, the
        // button row stays empty but keeps its height and padding.
        options.update { it.copy(rightBtnText = text, rightBtnClick = onClick) }
        return this
    }

    /**
     * Dialog calls onCreate once before the first show, so the content view and window size are
     * set up a single time.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val composeView = ComposeView(mContext).apply {
            // Full width lets the Compose content follow the window width set below; wrapped
            // height lets the dialog grow with the message length.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT// 高度自适应
            )
            setContent {
                ContentView()
            }
        }
        setContentView(composeView)
        window?.apply {
            setGravity(Gravity.CENTER)
            // Sets the window background from the common_dialog_bg drawable.
            setBackgroundDrawableResource(R.drawable.common_dialog_bg)
            val params = WindowManager.LayoutParams().apply {
                // copyFrom keeps the window's existing attributes and only width and height are
                // overridden. Reassigning attributes afterwards is what applies them.
                copyFrom(attributes)
                // On a 1080 px wide screen this gives (1080 * 0.85).toInt() = 918 px.
                width = (DensityUtil.getScreenWidth(BaseApplication.instance) * 0.85).toInt()
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            attributes = params
        }
    }

    @Composable
    private fun ContentView() {
        // Reads the latest options as Compose state, so each setter call triggers a recomposition
        // with the new values while collection is active.
        val options = this.options.collectAsStateWithLifecycle().value
        // 内容
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // title
            Text(
                modifier = Modifier
                    .padding(top = 20.dp),
                text = options.title.orEmpty(),
                color = Color(0xFF333333),
                fontSize =18.sp,
                fontWeight = FontWeight.Medium,
            )
            // msg
            Text(
                modifier = Modifier
                    .padding(top = 27.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                text = options.msg.orEmpty(),
                color = Color(0xFF333333),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            )
            // 下方按钮
            Row(
                modifier = Modifier
                    .padding(horizontal = 14.dp)
                    .padding(top = 30.dp, bottom = 24.dp)
                    .fillMaxWidth()
                    .height(34.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // isNullOrBlank also hides the button for whitespace-only text. The divider is
                // drawn only together with the left button.
                if (!options.leftBtnText.isNullOrBlank()) {
                    // 左边按钮
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f)
                            .clickNoEffects {
                                // invoke returns Unit, never null, so dismiss() runs only when no
                                // callback was set. A supplied callback receives the dialog and
                                // must dismiss it itself if needed.
                                options.leftBtnClick?.invoke(this@JPTipsDialog)?:dismiss()
                            },
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = options.leftBtnText.orEmpty(),
                            color = Color(0xFF666666),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center,
                        )
                    }
                    // 分割线
                    Box(
                        modifier = Modifier
                            .width(1.dp)
                            .height(24.dp)
                            .background(
                                Color.Black.copy(alpha = 0.2f)
                            )
                    )
                }
                // The right button's look depends on the left one. With both present, two
                // equal-weight text buttons share the row, separated by the divider. When only the
                // right one exists, it becomes a filled pill.
                if (!options.rightBtnText.isNullOrBlank()) {
                    // 右边按钮
                    if (!options.leftBtnText.isNullOrBlank()) {
                        // Equal weight with the left box splits the width after padding and the 1
                        // dp divider evenly between the two buttons.
                        Box(
                            modifier = Modifier
                                .fillMaxHeight()
                                .weight(1f)
                                .clickNoEffects {
                                    // Same fallback as the left button: dismiss only when
                                    // rightBtnClick is null.
                                    options.rightBtnClick?.invoke(this@JPTipsDialog)?:dismiss()
                                },
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                text = options.rightBtnText.orEmpty(),
                                color = Color(0xFFFF406F),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Medium,
                                textAlign = TextAlign.Center,
                            )
                        }
                    } else {
                        // Padding is applied before weight, so the pill takes the row width less
                        // 40 dp on each side and stays centered.
                        Box(
                            modifier = Modifier
                                .padding(horizontal = 40.dp)
                                .height(42.dp)
                                .weight(1f)
                                .background(Color(0xFFFF406F), RoundedCornerShape(21.dp))
                                .clickNoEffects {
                                    // Uses the same callback-or-dismiss rule as the two-button
                                    // layout.
                                    options.rightBtnClick?.invoke(this@JPTipsDialog)?:dismiss()
                                },
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                text = options.rightBtnText.orEmpty(),
                                color = Color.White,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Medium,
                                textAlign = TextAlign.Center,
                            )
                        }
                    }

                }
            }
        }
    }
}
