/*
 * Shows a block of suggested searches: a title, a refresh control and the suggestion items laid
 * out two per row, all driven by the global search view model read from a composition local. The
 * prediction list is collected from the view model, chunked into pairs and drawn as rows. Clicks
 * on an item or on the refresh control go back to view model callbacks. A remembered refreshing
 * flag decides whether a refresh click is forwarded, and the callback handed along with that click
 * clears it. Row widths and label caps are derived from the screen width converted to dp, so they
 * scale with the device.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.ext.px2sp
import com.daltalix.common.utils.DensityUtil
import com.daltalix.common.widget.clickNoEffects
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.LocalGlobalSearchViewModel

@Composable
fun GlobalSearchPredictionView(){
    // Collection runs only while the lifecycle is at least STARTED, and each new list recomposes
    // the view. Items are read below for problem, id and rank.
    val globalSearchPredictionData = LocalGlobalSearchViewModel.current.globalSearchPredictionData.collectAsStateWithLifecycle()
    // The refresh callback receives a (Boolean) -> Unit, and the item callback receives the item
    // text and its id.
    val onPredictionProblemRefreshClick = LocalGlobalSearchViewModel.current.onPredictionProblemRefreshClick
    val onProblemItemClick = LocalGlobalSearchViewModel.current.onProblemItemClick
    // remember keeps the flag across recompositions, but it resets to false if the view leaves
    // composition.
    val refreshing = remember {
        mutableStateOf(false)
    }
    // This is handed to the refresh click. It clears refreshing whatever Boolean it receives.
    val onRefreshCallback = remember {{refresh:Boolean -> refreshing.value = false
    }}


    // The application instance is used as the context, not the composition's context.
    val context = BaseApplication.instance
    // Dividing by display density below turns this into dp, so 1080 at density 3.0 gives 360.
    val width = DensityUtil.getScreenWidth(context)
    // This value is later used as a dp count for row and text widths.
    val screenWidth = width / context.resources.displayMetrics.density
    // The title sits at the top left, the refresh control is on the right and centred on the
    // title, and the list is anchored below the title.
    ConstraintLayout(modifier = Modifier
        .fillMaxWidth()) {
        val (refTitle, refFreshButton, refProblemList) = createRefs()
        Text(
            text = "猜你想搜", modifier = Modifier.constrainAs(refTitle) {
                start.linkTo(parent.start, 22.dp)
                top.linkTo(parent.top, 18.dp)
            }, color = Color(0xFF333333), fontSize = 16.sp, fontWeight = FontWeight.Medium
        )
        // The click handler is on the whole Row, so both the icon and the label start a refresh.
        Row(modifier = Modifier
            .clickNoEffects {
                // Clicks are ignored while refreshing holds true. Only onRefreshCallback sets it
                // back to false.
                if (!refreshing.value) {
                    onPredictionProblemRefreshClick.invoke(onRefreshCallback)
                }
            }
            .constrainAs(refFreshButton) {
                end.linkTo(parent.end, 20.dp)
                centerVerticallyTo(refTitle)
            },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start) {

            Image(painter = painterResource(id = R.mipmap.icon_global_search_refresh), contentDescription = "", modifier = Modifier.size(17.dp))
            Text(text = "换一换", modifier = Modifier.padding(start = 5.dp), color = Color(0xFF333333), fontSize = 12.sp)
        }

        // Only the top edge is constrained, and fillMaxWidth supplies the width.
        Column(modifier = Modifier
            .fillMaxWidth()
            .constrainAs(refProblemList) {
                top.linkTo(refTitle.bottom, 13.dp)
            }
        ) {
            //globalSearchPredictionData.value 每两个分成一组，使用 chunked 方法
            val globalSearchPredictionList = globalSearchPredictionData.value.chunked(2)

            // Five items chunk into [2, 2, 1]. With screenWidth 360, rows 0 and 1 get 360 / 2 * 2
            // = 360, and row 2 gets 360 / 2 * 1 = 180. Each row has 20dp start padding, and its
            // end padding is 20dp except on that odd last row.
            globalSearchPredictionList.forEachIndexed { index, globalSearchPredictionItemList ->
                val currentRowWidth = screenWidth/2f*globalSearchPredictionItemList.size

                // A half-width row of width screenWidth / 2 holds the odd last item. It drops the
                // end padding so that its 20dp start inset keeps it in line with the left column
                // above.
                Row(modifier = Modifier
                    .width(currentRowWidth.dp)
                    .padding(
                        start = 20.dp,
                        end = if ((index == globalSearchPredictionList.lastIndex) && ((globalSearchPredictionData.value.size) % 2 != 0)) 0.dp else 20.dp
                    ),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement =Arrangement.Start){

                    // Items with a null problem draw nothing, but they still count toward the row
                    // width above.
                    globalSearchPredictionItemList.forEach { globalSearchProblemItem ->
                        globalSearchProblemItem.problem?.let { problem ->

                            Row(modifier = Modifier
                                .weight(1f)
                                .padding(horizontal = 6.dp, vertical = 7.dp),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Start
                            ) {

                                // The width cap keeps the label inside half a row: with
                                // screenWidth 360, (360 - 40) / 2 - 36 = 124. The 36 equals the
                                // 6dp side paddings (12) plus the 7dp-padded 17dp hot icon (24).
                                Text(
                                    text = problem,
                                    modifier = Modifier
                                        .sizeIn(maxWidth = ((screenWidth - 40) / 2f - 36).dp)
                                        .clickNoEffects {
                                            // The text and the id come from the same item, and
                                            // only the text itself is the tap target, not the 6dp
                                            // and 7dp padding around it.
                                            onProblemItemClick.invoke(problem,globalSearchProblemItem.id)
                                        },
                                    color = Color(0xFF333333),
                                    fontSize = 14.sp,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                                // The hot icon is shown only for rank 1.
                                if(globalSearchProblemItem.rank == 1){
                                    // Ranks other than 1 leave only the text, and the weighted Row
                                    // still takes its half of the row.
                                    Image(painter = painterResource(id = R.mipmap.icon_global_search_hot), contentDescription = "", modifier = Modifier
                                        .padding(start = 7.dp)
                                        .size(17.dp))
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * The preview body is empty, so it draws nothing and does not call the view above.
 */
@Preview
@Composable
private fun GlobalSearchPredictionViewPreview() {
}
