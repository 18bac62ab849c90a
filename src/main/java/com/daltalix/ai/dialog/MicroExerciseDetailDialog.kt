/*
 * Shows a bottom sheet that lists a title and one bulleted row per line of content, drawn with
 * Compose inside a ComponentDialog. Callers chain title() and content() to write into a shared
 * state flow. ContentView collects that flow, so values set before or after show() both appear.
 * onCreate attaches the Compose view and then resizes and places the window.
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
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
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
import com.daltalix.common.R
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.utils.DensityUtil
import com.daltalix.common.widget.clickNoEffects
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * The theme argument 0 makes ComponentDialog use the context's default dialog theme. mContext is
 * also the context used to build the ComposeView.
 */
class MicroExerciseDetailDialog(
    val mContext: Context,
) : ComponentDialog(mContext, 0) {

    data class DialogOptions(
        val title: String = "",
        val content: String = "",
    )

    /**
     * This is the only state shared between the builder setters and the composable. Each update
     * emits a new copy, which triggers a recomposition.
     */
    private val options = MutableStateFlow(DialogOptions())

    /**
     * Returns this so that calls can be chained, for example dialog.title(t).content(c).show().
     */
    fun title(title: String): MicroExerciseDetailDialog {
        options.update { it.copy(title = title) }
        return this
    }

    fun content(content: String): MicroExerciseDetailDialog {
        options.update { it.copy(content = content) }
        return this
    }

    /**
     * setContentView must run before the window attributes are changed below, because the window
     * is only fully set up once content is attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var lp: ViewGroup.LayoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setContentView(
            ComposeView(mContext).apply {
                layoutParams = lp
                setContent {
                    ContentView()
                }
            })


        // The window is null-checked, so a dialog without a window skips all of the styling below.
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawableResource(R.drawable.common_dialog_bg)
            setWindowAnimations(R.style.bottomDialogAnim)
            // With decor fitting turned off, the sheet can draw behind the system bars instead of
            // being inset by them.
            WindowCompat.setDecorFitsSystemWindows(this, false)

            val params = WindowManager.LayoutParams()
            params.copyFrom(attributes)
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            // The height is fixed at 65% of the screen, so a 2000 px screen gives a 1300 px sheet
            // whatever the length of the content.
            params.height = (DensityUtil.getScreenHeight(BaseApplication.instance) * 0.65).toInt()
            attributes = params
        }
    }


    @Composable
    private fun ContentView() {
        // Collection follows the dialog's lifecycle, so updates are ignored while it is stopped
        // and applied again when it resumes.
        val dialogOptions by options.collectAsStateWithLifecycle()
        Column(modifier = Modifier.fillMaxSize()) {
            // The order of modifiers matters here. The 28 dp box is the touch target, and the 7 dp
            // inner padding leaves the icon stretched to 14 × 14 dp.
            Image(
                painter = painterResource(id = com.daltalix.ai.R.mipmap.icon_record_mood_close),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 10.dp, end = 14.dp)
                    .size(28.dp)
                    .clickNoEffects {
                        dismiss()
                    }
                    .padding(7.dp)
                    .align(Alignment.End),
                contentScale = ContentScale.FillBounds
            )
            // This header stays outside the scrolling column, so it stays visible while long
            // content scrolls.
            Row(
                modifier = Modifier.padding(start = 29.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(
                    modifier = Modifier
                        .size(3.dp, 13.dp)
                        .background(Color(0xFFFF406F), RoundedCornerShape(1.5.dp))
                )
                Spacer(modifier = Modifier.width(7.dp))
                Text(
                    text = "微练习", color = Color(0xFF333333), fontSize = 18.sp,
                    fontWeight = FontWeight.Medium
                )
                Spacer(modifier = Modifier.height(5.dp))
            }

            // Only this column scrolls. Content taller than the fixed window height can be
            // scrolled here without moving the close button.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 29.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                Spacer(modifier = Modifier.height(5.dp))
                Text(
                    text = dialogOptions.title,
                    modifier = Modifier
                        .padding(start = 10.dp)
                        .fillMaxWidth(), color = Color(0xFF333333), fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Start
                )
                Spacer(modifier = Modifier.height(10.dp))
                // Each newline starts a separate bullet, so "a\nb" gives two rows. Empty content,
                // or a trailing newline, still produces one bullet with blank text.
                dialogOptions.content.split("\n").forEach {
                    // Top alignment keeps the dot level with the first line when a bullet's text
                    // wraps. The 7 dp offset plus the 9 dp dot puts its centre at 11.5 dp, half of
                    // the 23 sp line height at default font scale.
                    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
                        //小圆点
                        Spacer(
                            modifier = Modifier
                                .padding(top = 7.dp)
                                .size(9.dp)
                                .background(Color(0xFFFFD0DB), CircleShape)
                        )
                        Spacer(modifier = Modifier.width(5.dp))
                        Text(
                            text = it,
                            modifier = Modifier.fillMaxWidth(), color = Color(0xFF333333), fontSize = 14.sp,
                            textAlign = TextAlign.Start, lineHeight = 23.sp
                        )
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                }
                // This extra space below the last bullet keeps the final row clear of the bottom
                // edge of the sheet.
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }

}
