/*
 * Shows a bottom-anchored dialog with a Compose UI for starting a diet record in one of two ways.
 * One MutableStateFlow of DialogOptions drives it. ContentView collects that flow and picks
 * between a two-card choice screen and a meal-type grid. Choosing the manual card sets
 * isSelectManualRecord, which switches to the grid. The grid starts with a meal code preselected
 * from the current time, and its button opens AddDietActivity with that code and today's date. The
 * AI card opens DietAIRecognitionActivity directly. Each launch path dismisses the dialog right
 * after starting its activity.
 */
package com.daltalix.fhrinstruments.homehealth.dialog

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.common.R
import com.daltalix.common.utils.date.formatDate
import com.daltalix.common.widget.clickNoEffects
import com.daltalix.fhrinstruments.homehealth.dietexercise.AddDietActivity
import com.daltalix.fhrinstruments.homehealth.dietexercise.aidiet.DietAIRecognitionActivity
import com.daltalix.fhrinstruments.main.utils.getTimeMealCode
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * mContext is used to build the dialog and its ComposeView, and is also the context handed to both
 * activity starters. fromImGroup is only forwarded, unchanged, as the last argument to either
 * starter.
 */
class RecordDietDialog(
    val mContext: Context,
    private val fromImGroup: Boolean = false,
) : ComponentDialog(mContext) {
    /**
     * The Compose content is set first and the window is adjusted afterwards. If no window is
     * available, the early return leaves the dialog with its default placement and size.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val composeView = ComposeView(mContext).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setContent {
                ContentView()
            }
        }

        setContentView(composeView)

        // Guards the window adjustments below, since Dialog.window is nullable.
        val window = window ?: return
        window.setGravity(Gravity.BOTTOM)
        window.setBackgroundDrawableResource(R.drawable.bg_ffffff_24_top_round)
        // copyFrom keeps the current attributes, including the gravity set above, and only width
        // and height are then replaced. WRAP_CONTENT lets the sheet's height follow whichever of
        // the two Compose screens is showing, while MATCH_PARENT makes it span the full screen
        // width.
        val layoutParams = WindowManager.LayoutParams().apply {
            copyFrom(window.attributes)
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        window.attributes = layoutParams
    }

    /**
     * This initializer runs when the dialog object is constructed, before onCreate. The
     * preselected meal therefore reflects the time of construction, not the time the dialog is
     * shown. Because onCreate runs once per instance, showing the same instance again keeps the
     * previous screen and selection.
     */
    private val options = MutableStateFlow(
        DialogOptions(
            selectDietType = Calendar.getInstance().getTimeMealCode()
        )
    )

    /**
     * isSelectManualRecord chooses the screen: false shows the choice cards and true shows the
     * meal grid. selectDietType is compared with the first element of each dietTypeList pair. A
     * null value, or any code outside 1 to 6, highlights no tile but is still passed to
     * AddDietActivity.start unchanged.
     */
    data class DialogOptions(
        val isSelectManualRecord: Boolean = false,
        val selectDietType: Int? = null
    )

    @Composable
    private fun ContentView() {
        // Each options.update causes recomposition with the new snapshot. Collection is tied to
        // the dialog's lifecycle, which ComponentDialog supplies.
        val ops by options.collectAsStateWithLifecycle()

        if (ops.isSelectManualRecord) {
            // Meal type selection after choosing manual recording
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp, bottom = 66.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Modifier order matters here. The outer end padding of 18dp lies outside the
                // click area. The 30dp width includes the 7dp start and end padding, so the icon
                // is drawn in the remaining 16dp, while the whole 30dp box responds to taps.
                Image(
                    painter = painterResource(id = R.mipmap.ic_dialog_close),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 18.dp)
                        .width(30.dp)
                        .clickNoEffects {
                            dismiss()
                        }
                        .padding(start = 7.dp, top = 7.dp, end = 7.dp)
                        .align(Alignment.End),
                    contentScale = ContentScale.FillBounds
                )

                Text(
                    text = "选择餐次",
                    color = Color(0xFF333333),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.W500,
                    modifier = Modifier.padding(top = 10.dp)
                )

                // With two fixed columns, the six entries of dietTypeList lay out as three rows of
                // two tiles.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(19.dp),
                    modifier = Modifier
                        .padding(horizontal = 32.dp)
                        .padding(top = 26.dp)
                        .fillMaxWidth()
                ) {
                    // Keying by meal code keeps each tile's identity stable across recompositions
                    // caused by selection changes.
                    itemsIndexed(
                        dietTypeList,
                        key = { _, item ->
                            item.first
                        }
                    ) { _, pair ->
                        val isSelect = ops.selectDietType == pair.first
                        // The selected tile uses the pink text, border and fill values below, and
                        // all other tiles use the grey values. Exactly one tile can match at a
                        // time, because the codes in dietTypeList are distinct.
                        val mutableColor = if (isSelect) Color(0xFFFF3398) else Color(0xFF333333)

                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(50.dp)
                                .border(
                                    width = 1.dp,
                                    color = if (isSelect) Color(0xFFFFC4E1) else Color(0xFFE8E8E8),
                                    shape = RoundedCornerShape(10.dp)
                                )
                                .background(
                                    color = if (isSelect) Color(0xFFFFF8FA) else Color(0xFFF8F8F8),
                                    shape = RoundedCornerShape(10.dp)
                                )
                                .clip(RoundedCornerShape(10.dp))
                                .clickNoEffects {
                                    // copy changes only the meal code, so isSelectManualRecord
                                    // stays true and the grid remains visible.
                                    options.update {
                                        it.copy(selectDietType = pair.first)
                                    }
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = pair.second,
                                color = mutableColor,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.W500
                            )
                        }
                    }
                }

                Box(
                    modifier = Modifier
                        .padding(horizontal = 60.dp)
                        .padding(top = 36.dp)
                        .fillMaxWidth()
                        .height(43.dp)
                        .paint(
                            painter = painterResource(id = com.daltalix.fhrinstruments.R.mipmap.bg_record_diet_dialog_bottom_btn),
                            contentScale = ContentScale.FillBounds
                        )
                        .clickNoEffects {
                            // ops is read from the latest composition, and each tile tap
                            // recomposes. So the code passed here is the one currently
                            // highlighted. The date string is built at tap time in yyyy-MM-dd
                            // form, for example 2024-03-05 style output from formatDate.
                            AddDietActivity.start(
                                mContext,
                                ops.selectDietType,
                                formatDate(Date(), "yyyy-MM-dd"),
                                true,
                                fromImGroup,
                            )
                            // Dismisses only after the activity has been started, so the dialog is
                            // not left showing underneath the new screen.
                            dismiss()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "下一步",
                        color = Color(0xFFFFFFFF),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W500
                    )
                }

            }
        } else {
            // Choice between manual recording and AI recognition
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.Start,
            ) {
                // Same close icon as on the grid screen. Here the 7dp padding applies on all four
                // sides inside the 30dp width, and a separate 12dp top padding sits outside the
                // click area.
                Image(
                    painter = painterResource(id = R.mipmap.ic_dialog_close),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 18.dp)
                        .padding(top = 12.dp)
                        .width(30.dp)
                        .clickNoEffects {
                            dismiss()
                        }
                        .padding(7.dp)
                        .align(Alignment.End),
                    contentScale = ContentScale.FillBounds
                )

                // Both cards below use weight(1f), so they split the row's width equally after the
                // 22dp horizontal padding.
                Row(
                    modifier = Modifier
                        .padding(horizontal = 22.dp, vertical = 24.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .height(72.dp)
                            .paint(
                                painter = painterResource(id = com.daltalix.fhrinstruments.R.mipmap.bg_record_diet_dialog_record_type),
                                contentScale = ContentScale.FillBounds
                            )
                            .clip(CircleShape)
                            .clickNoEffects {
                                // This is the only transition to the meal grid. The grid has no
                                // control that leads back here; it only offers close or proceed.
                                options.update {
                                    it.copy(
                                        isSelectManualRecord = true
                                    )
                                }
                            },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = com.daltalix.fhrinstruments.R.mipmap.icon_record_diet_dialog_manual),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 25.dp, end = 6.dp)
                                .width(36.dp),
                            contentScale = ContentScale.FillBounds,
                        )
                        Text(
                            text = "手动记录",
                            color = Color(0xFF333333),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W500,
                        )
                    }

                    Spacer(Modifier.height(10.dp))

                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .height(72.dp)
                            .paint(
                                painter = painterResource(id = com.daltalix.fhrinstruments.R.mipmap.bg_record_diet_dialog_record_type),
                                contentScale = ContentScale.FillBounds
                            )
                            .clip(CircleShape)
                            .clickNoEffects {
                                // The AI path skips meal selection entirely. It passes no meal
                                // code, only today's date, the same true flag and fromImGroup.
                                DietAIRecognitionActivity.start(
                                    mContext,
                                    formatDate(Date(), "yyyy-MM-dd"),
                                    true,
                                    fromImGroup
                                )
                                // Like the manual path, this closes the dialog once the
                                // recognition screen has been launched.
                                dismiss()
                            },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = com.daltalix.fhrinstruments.R.mipmap.icon_record_diet_dialog_ai),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 25.dp, end = 6.dp)
                                .width(36.dp),
                            contentScale = ContentScale.FillBounds,
                        )
                        Text(
                            text = "AI识别",
                            color = Color(0xFF333333),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W500,
                        )
                    }
                }

                Spacer(Modifier.height(33.dp))
            }
        }
    }

    /**
     * Meal codes 1 to 6 are paired with the labels shown in the grid. The first element is both
     * the grid key and the value stored in selectDietType. This list is initialized at
     * construction, before onCreate and therefore before ContentView first composes, even though
     * it is declared after them.
     */
    private val dietTypeList = listOf(
        1 to "早餐",
        2 to "早加餐",
        3 to "午餐",
        4 to "午加餐",
        5 to "晚餐",
        6 to "晚加餐",
    )
}
