/*
 * Shows one synced sport record in a bottom-anchored dialog with a title, an icon, a name and
 * source, a value with its unit, a read-only notice and a delete button. Callers chain the
 * setters, each of which puts a new DialogOptions copy into a state flow, and then show the
 * dialog. onCreate hosts a Compose tree whose ContentView reads that flow, so setters called
 * before or after showing both reach the screen. The close icon dismisses the dialog, but delete
 * only hands the dialog to the registered callback.
 */
package com.daltalix.fhrinstruments.homehealth.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.ComponentDialog
import androidx.annotation.DrawableRes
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.common.R
import com.daltalix.common.widget.clickNoEffects
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * A theme id of 0 makes Dialog fall back to its default dialog theme. mContext is kept because
 * onCreate builds the ComposeView from it.
 */
class SportHealthDetailDialog(val mContext: Context) : ComponentDialog(mContext, 0) {


    /**
     * Starts from the DialogOptions defaults, so a field that is never set shows as an empty
     * string, the default icon or a no-op delete.
     */
    private val options = MutableStateFlow(DialogOptions())

    /**
     * Each setter replaces one field through update, which copies the current options atomically,
     * and returns this so calls chain, for example name(a).value("3000").unit("kcal").show().
     */
    fun name(name: String): SportHealthDetailDialog {
        options.update { it.copy(name = name) }
        return this
    }

    fun dataSource(dataSource: String): SportHealthDetailDialog {
        options.update { it.copy(dataSource = dataSource) }
        return this
    }

    fun value(value: String): SportHealthDetailDialog {
        options.update { it.copy(value = value) }
        return this
    }

    fun unit(unit: String): SportHealthDetailDialog {
        options.update { it.copy(unit = unit) }
        return this
    }

    /**
     * Must be a drawable resource id, because ContentView passes it straight to painterResource.
     */
    fun image(@DrawableRes res: Int): SportHealthDetailDialog {
        options.update { it.copy(ImageRes = res) }
        return this
    }

    /**
     * The callback receives this dialog so it can dismiss it, because pressing delete does not
     * close the dialog by itself.
     */
    fun onDelete(delete: (SportHealthDetailDialog) -> Unit): SportHealthDetailDialog {
        options.update { it.copy(delete = delete) }
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // WRAP_CONTENT height lets the window, which is also set to wrap its content below, shrink
        // to the Compose content instead of filling the screen.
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

        // Runs after setContentView and pins the dialog to the bottom, with its rounded background
        // and window animation.
        window?.apply {
            setGravity(Gravity.BOTTOM);
            setBackgroundDrawableResource(R.drawable.shape_bg_white_top_radius_16);
            setWindowAnimations(R.style.bottomDialogAnim);
            WindowCompat.setDecorFitsSystemWindows(this, false)

            // Window attributes only take effect when a params object is assigned back, so the
            // current attributes are copied, set to full width and wrapped height, then
            // reassigned.
            WindowManager.LayoutParams().apply {
                copyFrom(attributes)
                width = ViewGroup.LayoutParams.MATCH_PARENT;
                width = ViewGroup.LayoutParams.MATCH_PARENT;
                height = ViewGroup.LayoutParams.WRAP_CONTENT;
                attributes = this
            }
        }
    }

    @Composable
    private fun ContentView() {

        // Collecting with lifecycle awareness recomposes the content whenever a setter changes the
        // options.
        val options = options.collectAsStateWithLifecycle().value
        Column(Modifier.fillMaxWidth()) {
            Box(Modifier.fillMaxWidth()) {
                Text(
                    text = "运动", modifier = Modifier.align(Alignment.Center),
                    color = Color(0xFF333333),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
                // Modifier order matters here: 10dp of outer spacing, a 40dp box that dismisses on
                // click, then 11dp of inner padding, so the icon draws at 40 − 2×11 = 18dp.
                Image(
                    painter = painterResource(id = R.mipmap.ic_dialog_close), contentDescription = null,
                    modifier = Modifier
                        .padding(10.dp)
                        .size(40.dp)
                        .clickNoEffects {
                            dismiss()
                        }
                        .padding(11.dp)
                        .align(Alignment.CenterEnd),
                    contentScale = ContentScale.FillBounds
                )
            }
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(Color(0xFFF7F8F9))
            )

            // The 48dp icon and the value text keep their natural widths, and the weighted middle
            // column takes all the width left between them.
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                , verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(id = options.ImageRes), contentDescription = null,
                    modifier = Modifier
                        .size(48.dp)
                        .clip(RoundedCornerShape(8.dp)),
                    contentScale = ContentScale.Crop
                )
                Column(modifier = Modifier
                    .padding(start = 16.dp)
                    .weight(1f) ) {
                    Text(
                        text = options.name, color = Color(0xFF333333), fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                    Spacer(modifier = Modifier.height(5.dp))
                    Text(
                        text = options.dataSource,
                        color = Color(0xFF999999),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
                
                // Value and unit are joined with no separator, so value "3000" with unit "kcal"
                // shows as "3000kcal". Any spacing must be part of the strings.
                Text(
                    text = "${options.value}${options.unit}",
                    color = Color(0xFF666666),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            }

            Box(
                Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 10.dp)
                    .fillMaxWidth()
                    .height(40.dp)
                    .background(Color(0xFFF7F8F9), RoundedCornerShape(8.dp)),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "本条数据自动同步，内容不可修改",
                    color = Color(0xFF666666),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )
            }
            
            Box(Modifier.padding(start = 40.dp, end = 40.dp, top = 16.dp)
                .fillMaxWidth()
                .height(43.dp)
                .background(Color(0xFFFF406F), CircleShape)
                .clickNoEffects {
                    // Uses the delete callback from the options read at the last composition, so a
                    // callback set after the dialog is shown applies once the flow recomposes.
                    options.delete.invoke(this@SportHealthDetailDialog)
                }, contentAlignment = Alignment.Center
            ) {
                Text(text = "删除", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Medium)
            }
             Spacer(modifier = Modifier.height(40.dp))
        }
    }


    /**
     * Holds everything the dialog shows. Setters emit changed copies, and a copy that differs from
     * the current value makes the StateFlow emit it.
     */
    data class DialogOptions(
        val name: String = "",
        val dataSource: String = "",
        val value: String = "",
        val unit: String = "",
        @DrawableRes val ImageRes: Int = R.mipmap.common_default_icon,
        val delete: (SportHealthDetailDialog) -> Unit = {}
    )

}
