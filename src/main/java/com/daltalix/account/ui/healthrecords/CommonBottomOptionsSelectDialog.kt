/*
 * Shows a bottom-anchored, full-width dialog that lists string options as Compose rows, with a
 * cancel row at the end. The options and the callback are held in a MutableStateFlow:
 * setDialogSetting writes it, and ContentView collects it as state, so a new setting redraws the
 * list even after the dialog is shown. Tapping an option passes the dialog, index and text to
 * onSelect without dismissing. The cancel row, back and an outside touch all close it.
 */
package com.daltalix.account.ui.healthrecords

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.ComponentDialog
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.common.R
import com.daltalix.common.widget.clickNoEffects
import kotlinx.coroutines.flow.MutableStateFlow

class CommonBottomOptionsSelectDialog(val mContext: Context) : ComponentDialog(mContext, 0) {

    /**
     * Stays null until setDialogSetting is called; while it is null, only the cancel row is drawn.
     */
    private val setting = MutableStateFlow<DialogSetting?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        val view = ComposeView(mContext)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        view.setContent {
            ContentView()
        }
        setContentView(view)

        window?.apply {
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawableResource(R.drawable.bg_ffffff_24_top_round)
            //设置动画弹出的动画
            setWindowAnimations(R.style.bottomDialogAnim)
            // Copies the current attributes, including the bottom gravity just set, so only the
            // width changes when they are written back.
            val lp = WindowManager.LayoutParams()
            lp.copyFrom(attributes)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes = lp
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    /**
     * Returns the dialog for chaining. It works before or after show, since ContentView observes
     * the flow.
     */
    fun setDialogSetting(setting: DialogSetting): CommonBottomOptionsSelectDialog {
        this.setting.value = setting;
        return this
    }

    @Composable
    private fun ContentView() {
        val settingEntity = setting.collectAsState()
        val data = settingEntity.value

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 14.dp, end = 0.dp, bottom = 25.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null setting or a null list gives no option rows. For data ["A", "B"], tapping the
            // second row calls onSelect(dialog, 1, "B").
            data?.data?.forEachIndexed { index, s ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .clickNoEffects {
                            // The dialog stays open here, and the callback receives the dialog so
                            // it can dismiss it. With a null onSelect the tap does nothing.
                            data.onSelect?.invoke(this@CommonBottomOptionsSelectDialog, index, s);
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    Text(text = s, color = Color(0xFF000000), fontSize = 16.sp)
                }
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .clickNoEffects {
                        dismiss()
                    },
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "取消",
                    color = Color(0xFFFF406F),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }

    /**
     * onSelect is a var that is read at tap time, so reassigning it on the same instance takes
     * effect without calling setDialogSetting again.
     */
    data class DialogSetting(
        /**
         * 选项数据
         */
        val data: List<String>? = null,

        /**
         * 选择监听
         */
        var onSelect: ((dialog: Dialog, index: Int, value: String) -> Unit)? = null,
    )
}
