/*
 * Shows a card listing the health data sources held by the shared health data view model, and
 * badges the row whose source matches the current one. Both the list and the current source are
 * read as lifecycle-aware state, so the screen recomposes whenever either flow emits. Tapping a
 * row navigates to the sync-or-authorize route, keyed by that source's name. The back action
 * either pops the navigation stack or finishes the hosting activity.
 */
package com.daltalix.fhrinstruments.refresh.healthdata.ui

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.common.widget.clickNoEffects
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.refresh.common.CommonComposeTitleView
import com.daltalix.fhrinstruments.refresh.common.LocalNavController
import com.daltalix.fhrinstruments.refresh.healthdata.route.HealthDataRoute
import com.daltalix.fhrinstruments.refresh.healthdata.viewmodel.LocalHealthDataViewModel
import com.daltalix.kmp.healthdata.model.HealthDataSourceEnum

/**
 * Takes no parameters, because the navigation controller and the view model both come from
 * composition locals supplied by the enclosing composition.
 */
@Composable
fun HealthDataSourceScreen() {

    val context = LocalContext.current

    val navController = LocalNavController.current

    val healthDataViewModel = LocalHealthDataViewModel.current

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so list
    // updates pause while the screen is in the background.
    val dataSources by healthDataViewModel.dataSources.collectAsStateWithLifecycle()

    // This value can be null, and in that case no row shows the current-source badge.
    val curDataSource by healthDataViewModel.curDataSource.collectAsStateWithLifecycle()

    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Pop the nav stack, or close the hosting activity when this is the first screen
        val onBack: () -> Unit = {
            if (navController.previousBackStackEntry == null) {
                // The safe cast gives null when the context is not an Activity, such as a wrapped
                // context, and back then does nothing.
                val activity = context as? Activity
                activity?.finish()
            } else {
                navController.popBackStack()
            }
        }

        // The second argument is passed by position, so it binds to whatever parameter sits second
        // in the title view's signature.
        CommonComposeTitleView(
            title = "数据同步",
            Color.White,
            backClick = onBack,
        )

        // Order matters here: shadow comes first so it draws outside the card, then the white
        // rounded background, then clip so row content is cut to the 18dp corners.
        LazyColumn(
            modifier = Modifier
                .padding(12.dp)
                .fillMaxWidth()
                .shadow(
                    3.dp,
                    RoundedCornerShape(18.dp),
                    ambientColor = Color(0xC4E9E9E9),
                    spotColor = Color(0xC4E9E9E9)
                )
                .background(Color.White, RoundedCornerShape(18.dp))
                .clip(RoundedCornerShape(18.dp))
        ) {

            // The index is kept only so the divider logic below can spot the last row; an empty
            // list leaves just the empty rounded card.
            itemsIndexed(dataSources) { index, item ->

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(80.dp)
                        .clickNoEffects {
                            // The destination gets only the source name string, so it must resolve
                            // the source from that name alone.
                            navController.navigate(
                                HealthDataRoute.SyncOrAuthorized(
                                    item.source.sourceName
                                )
                            )
                        },
                    verticalAlignment = Alignment.CenterVertically,
                ) {

                    // Sources without a branch of their own fall back to the default icon in the
                    // else case.
                    val resId = when (item.source) {
                        HealthDataSourceEnum.HUAWEI -> R.mipmap.icon_huawei_health
                        else -> R.mipmap.icon_huawei_health
                    }

                    Image(
                        painter = painterResource(resId),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 27.dp)
                            .size(40.dp),
                        contentScale = ContentScale.FillBounds
                    )

                    // The weight gives this text all leftover width, which pushes the badge and
                    // arrow against the right edge.
                    Text(
                        text = item.source.sourceName,
                        modifier = Modifier
                            .padding(start = 10.dp)
                            .weight(1f),
                        color = Color(0xFF352E30),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium
                    )

                    // Rows are matched by their source enum value rather than by item instance, so
                    // a fresh copy of the current item still gets the badge.
                    if (curDataSource?.source == item.source) {
                        Box(
                            contentAlignment = Alignment.Center,
                            modifier = Modifier
                                .height(24.dp)
                                .paint(
                                    painterResource(R.mipmap.bg_health_data_current_source),
                                    contentScale = ContentScale.FillHeight
                                )
                        ) {
                            // The label is drawn centred over the badge background image, which
                            // scales to the Box's 24dp height.
                            Text(
                                text = "当前数据来源",
                                color = Color(0xFFFF5687),
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }

                    // The end padding of 25dp roughly mirrors the icon's 27dp start inset.
                    Image(
                        painter = painterResource(R.mipmap.icon_health_data_right_arrow),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 10.dp, end = 25.dp)
                            .width(16.dp),
                        contentScale = ContentScale.FillWidth
                    )

                }

                // This draws dividers only between rows: with three items, indices 0 and 1 get
                // one, and index 2 does not, because 2 < 2 is false.
                if (index < dataSources.size - 1) {
                    Box(
                        modifier = Modifier
                            .padding(start = 27.dp, end = 20.dp)
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(Color(0xFFF4F4F4))
                    )
                }
            }

        }

    }
}
