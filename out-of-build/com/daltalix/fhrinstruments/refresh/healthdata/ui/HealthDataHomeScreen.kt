/*
 * Renders the health data home screen as a scrollable list of cards, one per entry of the view
 * model's health data list, with a fixed button at the bottom for syncing third-party data. The
 * nav controller and view model come from composition locals, so a caller must provide both before
 * this screen is composed. The list flows from the view model's state into the LazyColumn, and
 * every change to it recomposes the cards. Back from the title bar and the sync button are the
 * only navigation paths the screen offers.
 */
package com.daltalix.fhrinstruments.refresh.healthdata.ui

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.common.widget.clickNoEffects
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.refresh.common.CommonComposeTitleView
import com.daltalix.fhrinstruments.refresh.common.LocalNavController
import com.daltalix.fhrinstruments.refresh.healthdata.route.HealthDataRoute
import com.daltalix.fhrinstruments.refresh.healthdata.viewmodel.LocalHealthDataViewModel

@Composable
fun HealthDataHomeScreen() {
    val context = LocalContext.current
    val navController = LocalNavController.current
    val viewModel = LocalHealthDataViewModel.current
    // Collection follows the lifecycle, so the list stops updating while the screen is below the
    // started state, and each new emission recomposes the list.
    val healthList by viewModel.healthDataList.collectAsStateWithLifecycle()
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // The title view and the list are both children of the same Box, which stacks its
        // children, so the list's own padding is what keeps its cards from being drawn over the
        // title.
        CommonComposeTitleView(title = "健康数据", Color.White) {
            // With no previous destination, leave the hosting activity instead
            if (navController.previousBackStackEntry == null) {
                (context as? Activity)?.finish()
            } else {
                navController.popBackStack()
            }
        }
        // The top padding is added after the status bar inset, so the list begins below both the
        // inset and that extra space.
        LazyColumn(modifier = Modifier
            .statusBarsPadding()
            .padding(top = 52.dp)
            .fillMaxWidth()) {
            // Items carry no key, so Compose tracks each card by its position in the list; an
            // empty list shows no cards, but the sync button still appears.
            items(healthList) { healthData ->
                Column(
                    modifier = Modifier
                        .padding(start = 10.dp, top = 3.dp, end = 10.dp)
                        .fillMaxWidth()
                        .aspectRatio(2.975f)
                        .paint(
                            painter = painterResource(id = R.mipmap.bg_health_data_item),
                            contentScale = ContentScale.FillBounds
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier
                            .padding(top = 20.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = healthData.iconInt),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 30.dp)
                                .size(25.dp),
                            contentScale = ContentScale.FillWidth
                        )
                        Text(
                            text = healthData.name,
                            modifier = Modifier.padding(start = 8.dp),
                            color = Color(0xFF352E30),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                        )
                        // The weighted spacer takes all free width in the row, pushing the time
                        // text to the row's end.
                        Spacer(modifier = Modifier.weight(1f))
                        Text(
                            text = if (healthData.value.isNotBlank() && healthData.value != "--") healthData.time else "暂无数据",
                            modifier = Modifier.padding(end = 20.dp),
                            color = Color(0xFF666666),
                            fontSize = 14.sp
                        )
                    }
                    // The string is built as prefixUnit (only if non-blank) plus a space, then the
                    // value in a larger span, then a space and the unit. For example, value "120",
                    // unit "mmHg", subValue "80" and subUnit "mmHg" give "120 mmHg 80 mmHg".
                    val annotatedString = buildAnnotatedString {
                        if (healthData.prefixUnit.isNotBlank()){
                            append("${healthData.prefixUnit} ")
                        }
                        withStyle(
                            style = SpanStyle(
                                color = Color(0xFF352E30),
                                fontSize = 21.sp
                            )
                        ) {
                            append(healthData.value)
                        }
                        append(" ${healthData.unit}")
                        // The second value is appended only when both subValue and subUnit are
                        // non-empty; if only one is present, neither is shown.
                        if (!healthData.subValue.isNullOrEmpty() && !healthData.subUnit.isNullOrEmpty()) {
                            withStyle(
                                style = SpanStyle(
                                    color = Color(0xFF352E30),
                                    fontSize = 21.sp
                                )
                            ) {
                                append(" ${healthData.subValue}")
                            }
                            append(" ${healthData.subUnit}")
                        }
                    }
                    // The colour and size set here apply only to the parts of the string without
                    // their own span, such as the units. The values keep their 21sp span style.
                    Text(
                        text = annotatedString,
                        modifier = Modifier.padding(start = 32.dp, top = 12.dp),
                        color = Color(0xFF666666),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }

        // Because it is aligned to the bottom of the Box, the button sits on top of the list, and
        // the list scrolls underneath it.
        Box(modifier = Modifier
            .align(Alignment.BottomCenter)
            .padding(start = 60.dp, top = 0.dp, end = 60.dp, bottom = 60.dp)
            .fillMaxWidth()
            .height(46.dp)
            .background(
                color = Color(0xFFFF406F),
                shape = RoundedCornerShape(size = 24.dp)
            )
            .clickNoEffects {
                // The source route is pushed onto the back stack, so back from that screen returns
                // here through the title bar's popBackStack branch.
                navController.navigate(HealthDataRoute.Source)
            }, contentAlignment = Alignment.Center) {
            Text(
                text = "同步第三方健康数据",
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        }

    }
}
