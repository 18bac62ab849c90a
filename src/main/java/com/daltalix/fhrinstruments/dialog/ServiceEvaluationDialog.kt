/*
 * Shows a centred dialog that asks the user to rate recent service from 1 to 10 and passes the
 * rating to a caller-supplied callback. Callers configure it through chained builder methods that
 * write into one MutableStateFlow of options. The Compose content collects that flow, so both
 * configured values and the user's own score taps recompose the UI. onCreate hosts the Compose
 * tree in a ComposeView and sizes the window. Submitting passes the dialog itself along, so the
 * callback can dismiss it.
 */
package com.daltalix.fhrinstruments.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.ComponentDialog
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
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
import com.daltalix.kmp.overseas.ui.page.widget.CommonCommitButton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class ServiceEvaluationDialog(val mContext: Context) : ComponentDialog(mContext){

    /**
     * All fields are nullable with defaults, so an unconfigured dialog shows 0 days and no
     * selection, and its submit button does nothing.
     */
    data class DialogOptions(
        val id: String? = null,
        val score: Int? = null,
        val days: Int? = null,
        val onConfirm: ((id: String, score: Int, dialog: ServiceEvaluationDialog) -> Unit)? = null
    )

    /**
     * This is the single holder of dialog state, for both caller settings and the chosen score.
     * Each change goes through update with copy, so every write produces a fresh snapshot that the
     * collecting composition observes.
     */
    private val options = MutableStateFlow(DialogOptions())

    /**
     * Each builder method returns this dialog via apply so calls can be chained. There is no score
     * setter, so the score stays null until the user taps a cell.
     */
    fun id(id: String) = apply {
        options.update { it.copy(id = id) }
    }
    fun days(days: Int) = apply {
        options.update { it.copy(days = days) }
    }
    fun onConfirm(onConfirm: (String, Int, ServiceEvaluationDialog) -> Unit) = apply {
        options.update { it.copy(onConfirm = onConfirm) }
    }


    /**
     * Builds the content view before adjusting window attributes; the window settings apply to
     * whatever content was set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val composeView = ComposeView(mContext)
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the dialog grows with its
        // Compose content.
        composeView.layoutParams = ViewGroup.LayoutParams(-1, -2)
        composeView.setContent { ContentView() }
        setContentView(composeView)

        window?.run {
            setGravity(Gravity.CENTER)
            setBackgroundDrawableResource(android.R.color.transparent)
            setWindowAnimations(R.style.bottomDialogAnim)
            // Passing false lets the window content extend behind the system bars instead of being
            // inset by them.
            WindowCompat.setDecorFitsSystemWindows(this, false)
            val lp = WindowManager.LayoutParams()
            lp.copyFrom(attributes)
            lp.width = -1 // 屏幕宽度
            // The width is 85% of the screen width in pixels; for example a 1080 px screen gives
            // 918 px. The height wraps the content.
            lp.width = (DensityUtil.getScreenWidth(BaseApplication.instance) * 0.85f).toInt()
            lp.height = -2
            attributes = lp
        }
        // With both flags off, neither an outside touch nor the back key closes the dialog. It
        // must be dismissed by the onConfirm callback or by the caller.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    @Composable
    private fun ContentView(){
        // Reading .value inside composition subscribes to the flow, so any options update triggers
        // recomposition. Collection also follows the lifecycle.
        val options = this.options.collectAsStateWithLifecycle().value

        // Children are drawn in declaration order: the tilted back card, the white card, the form
        // column, and last the head image on top.
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // 背景板
            Box(Modifier
                .padding(start = 15.dp, top = 40.dp, end = 15.dp, bottom = 15.dp)
                .matchParentSize()
                .rotate(5f)
                .border(1.dp, Color.White, RoundedCornerShape(18.dp))
                .background(Color.White.copy(0.36f), RoundedCornerShape(18.dp)))
            // This card uses the same insets as the tilted card. Its 40dp top inset leaves the
            // 81dp head image at TopCenter overhanging the card's upper edge.
            Box(Modifier
                .padding(start = 15.dp, top = 40.dp, end = 15.dp, bottom = 15.dp)
                .matchParentSize()
                .background(Color.White, RoundedCornerShape(18.dp)))

            // The 21dp top padding plus the 40dp all-round padding and the 35dp spacer place the
            // title 96dp from the top, below the 81dp image.
            Column(Modifier
                .padding(top = 21.dp)
                .fillMaxWidth()
                .padding(40.dp)
                , verticalArrangement = Arrangement.Top
                , horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Spacer(Modifier.height(35.dp))

                Text(
                    text = "服务评价"
                    , color = Color(0xFF333333)
                    , fontSize = 16.sp
                    , fontWeight = FontWeight.Medium
                )

                Spacer(Modifier.height(10.dp))

                Text(
                    text = "天使医生已陪伴您 ${options.days ?: 0} 天，请为近期服务体验打分"
                    , modifier = Modifier
                        .padding(horizontal = 10.dp)
                        .fillMaxWidth()
                    , color = Color(0xFF666666)
                    , fontSize = 12.sp
                    , fontWeight = FontWeight.Normal
                    , textAlign = TextAlign.Start
                )

                Spacer(Modifier.height(14.dp))

                // chunked(5) turns 1..10 into [[1..5],[6..10]], giving two rows of five score
                // cells.
                val list = (1..10).toList().chunked(5)
                list.forEach {
                    Row(Modifier
                        .fillMaxWidth()
                        , horizontalArrangement = Arrangement.Start
                        , verticalAlignment = Alignment.Top) {
                        it.forEach { item ->
                            val isSelected = options.score == item
                            // weight(1f) splits each row into five equal cells, and the 35dp
                            // square is centred in each cell.
                            Box(Modifier
                                .weight(1f), contentAlignment = Alignment.Center){
                                Box(Modifier
                                    .size(35.dp)
                                    .border(1.dp, if (isSelected) Color(0xFFFFACC2) else Color(0xFFF6F6F6), RoundedCornerShape(8.dp))
                                    .background(if (isSelected) Color(0xFFFFF3F6) else Color(0xFFF6F6F6), RoundedCornerShape(8.dp))
                                    .clickNoEffects {
                                        // This writes to the dialog's flow through the qualified
                                        // this, not to the local options snapshot. Tapping a cell
                                        // makes it the only selected score, and tapping it again
                                        // leaves the score unchanged.
                                        this@ServiceEvaluationDialog.options.update { current ->
                                            current.copy(score = item)
                                        }
                                    }
                                    , contentAlignment = Alignment.Center
                                ){
                                    Text(
                                        text = item.toString()
                                        , color = if (isSelected) Color(0xFFFF406F) else Color(0xFF333333)
                                        , fontSize = 18.sp
                                        , fontWeight = FontWeight.Medium
                                    )
                                }
                            }

                        }
                    }
                    // A spacer follows every row, including the last one, before the scale labels.
                    Spacer(Modifier.height(10.dp))
                }

                // The two labels sit at the start and end of one box to mark the ends of the
                // scale.
                Box(Modifier
                    .padding(horizontal = 10.dp)
                    .fillMaxWidth()
                    , contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = "1分不满意"
                        , modifier = Modifier
                            .align(Alignment.CenterStart)
                        , color = Color(0xFF666666)
                        , fontSize = 12.sp
                        , fontWeight = FontWeight.Medium
                    )
                    Text(
                        text = "10分很满意"
                        , modifier = Modifier
                            .align(Alignment.CenterEnd)
                        , color = Color(0xFF666666)
                        , fontSize = 12.sp
                        , fontWeight = FontWeight.Medium
                    )
                }
                Spacer(Modifier.height(16.dp))

                CommonCommitButton(
                    text = "提交评分"
                    , modifier = Modifier
                        .padding(horizontal = 14.dp)
                        .fillMaxWidth()
                        .height(38.dp)
                ){
                    // If the id is blank or missing, or no score has been chosen, the tap does
                    // nothing and shows no feedback. This check is what makes the non-null
                    // assertions on the next line hold.
                    if (!options.id.isNullOrBlank() && options.score != null){
                        options.onConfirm?.invoke(options.id!!, options.score!!, this@ServiceEvaluationDialog)
                    }
                }
            }

            // 头图
            Image(
                painter = painterResource(com.daltalix.fhrinstruments.R.mipmap.icon_service_evaluation_head)
                , modifier = Modifier
                    .size(81.dp)
                    .align(Alignment.TopCenter)
                , contentScale = ContentScale.FillBounds
                , contentDescription = null
            )
        }
    }
}
