/*
 * Renders a home-screen card of sport health entries and picks one of three header states from two
 * inputs: the authorization flag and whether any entry holds a value. A single `hasData` flag,
 * computed once per composition, drives the bottom padding, the header status, the sync prompt and
 * whether tapping the card does anything. Tapping the card opens the health record route through
 * `KMPMainActivity`. The re-authorize and "go sync" controls open the source route through
 * `HealthDataActivity`. Below the header, every entry is laid out as an equal-width column.
 */
package com.daltalix.fhrinstruments.refresh.main.home.view.section.monitor

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.common.widget.clickNoEffects
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.refresh.healthdata.HealthDataActivity
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.SportHealthUiItem
import com.daltalix.kmp.overseas.KMPMainActivity
import com.daltalix.kmp.overseas.utils.StringUtils

@Composable
fun SportHealthCardView(data: SportHealthUiItem) {
    val context = LocalContext.current
    // Picks the first entry whose `value` is not blank or whose `value2` is not null or blank. For
    // example, `value` "" with `value2` "30" counts as data. A null or empty `dataList` gives null
    // here.
    val dataItem = data.dataList?.firstOrNull { !(it.value.isBlank() && StringUtils.isNullOrBlank(it.value2)) }
    // True when at least one entry has something to show. Each branch below combines this flag
    // with `data.isAuthorized`.
    val hasData = dataItem != null
    
    // 点击卡片的逻辑：有数据或已授权时跳转
    val headerClick = {
        if (data.isAuthorized || hasData) {
            // Reached only when authorized or when data exists. Otherwise the card still receives
            // the tap but does nothing.
            KMPMainActivity.start(context, "route.HealthRecord?target=sportHealth")
        }
    }

    // 点击数据源按钮的逻辑：跳转数据源
    val dataSourceClick = {
        HealthDataActivity.startActivity(context, "route.Source")
    }
    
    // The whole card is wrapped in `clickNoEffects`, so a tap anywhere outside the inner source
    // buttons runs `headerClick`.
    Box(
        modifier = clickNoEffects(
            modifier =  Modifier
                .padding(horizontal = 8.dp, vertical = 0.dp)
                .fillMaxWidth(),
            onClick = headerClick
        )
    ){
        // `matchParentSize` sizes the background image to the Box after the Column has been
        // measured. The image therefore never changes the card's size, and `FillBounds` stretches
        // it to whatever height the content needs.
        Image(
            painter = painterResource(R.mipmap.bg_home_health_data_card),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp, bottom = if (data.isAuthorized && !hasData) 20.dp else 32.dp)
        ) {
            // The title and the status share this Box, aligned to the start and end of one line. A
            // long title can therefore run under the status text.
            Box(
                modifier = Modifier
                    .padding(horizontal = 32.dp)
                    .fillMaxWidth()
            ){

                Text(
                    text = data.cardEnum.cardName,
                    modifier = Modifier.align(Alignment.CenterStart),
                    color = Color(0xFF333333),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )

                // Branch order matters: `isAuthorized` is checked first. An authorized card always
                // shows loading or the date, even when it has data. The `hasData` branch is
                // reached only when the user is not authorized.
                when{
                    data.isAuthorized -> {
                        // 已经授权
                        if (data.showLoading){
                            // While `showLoading` is set, this label-plus-8dp-spinner row replaces
                            // the date.
                            Row(
                                modifier = Modifier.align(Alignment.CenterEnd),
                                verticalAlignment = Alignment.CenterVertically
                            ){
                                Text(
                                    text = "更新中",
                                    color = Color(0xFF999999),
                                    fontSize = 10.sp,
                                    fontWeight = FontWeight.Medium
                                )
                                Spacer(modifier = Modifier.width(5.dp))
                                CircularProgressIndicator(
                                    modifier = Modifier.size(8.dp),
                                    color = Color(0xFF999999),
                                    strokeWidth = 2.dp
                                )
                            }
                        } else {
                            // With no date, the right side of the header stays empty.
                            data.date?.let {
                                Text(
                                    text = it,
                                    modifier = Modifier.align(Alignment.CenterEnd),
                                    color = Color(0xFF999999),
                                    fontSize = 10.sp,
                                    fontWeight = FontWeight.Medium
                                )
                            }
                        }
                    }
                    // Here the user is unauthorized but entries still hold values. This prompt has
                    // its own click, which goes to the source screen instead of the record screen.
                    hasData -> {
                        // 未授权但是有数据显示数据异常
                        Row(
                            modifier = clickNoEffects(
                                modifier = Modifier.align(Alignment.CenterEnd),
                                onClick = dataSourceClick
                            ),
                            verticalAlignment = Alignment.CenterVertically
                        ){
                            Text(
                                text = "数据异常，请重新授权",
                                color = Color(0xFF999999),
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Medium
                            )

                            Image(
                                painter = painterResource(R.mipmap.icon_arrow_right_little),
                                contentDescription = null,
                                modifier = Modifier.width(15.dp),
                                contentScale = ContentScale.FillWidth
                            )
                        }

                    }
                    else -> {
                        // Neither authorized nor holding data. Border and background come before
                        // padding, so the circle-shaped pill encloses the padded "not synced"
                        // text.
                        Box(
                            modifier = Modifier
                                .border(1.dp, Color(0xFFEBEBEB), CircleShape)
                                .background(Color.White, CircleShape)
                                .padding(horizontal = 12.dp, vertical = 4.dp)
                                .align(Alignment.CenterEnd),
                            contentAlignment = Alignment.Center
                        ){
                            Text(
                                text = "未同步",
                                color = Color(0xFF999999),
                                fontSize = 9.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }

                }
            }

            // Fixed gap between the header line and the entry row, the same in all three states.
            Spacer(modifier = Modifier.height(12.dp))

            // Each entry gets `weight(1f)`, so four entries each take a quarter of the width. A
            // null or empty list leaves this Row with no children.
            Row(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.Top
            ) {
                data.dataList?.forEach {
                    Column(
                        modifier = Modifier.weight(1f),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = it.name,
                            color = Color(0xFF666666),
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Normal
                        )

                        Spacer(modifier = Modifier.height(5.dp))
                        // The base style (10sp, grey) applies to `"--"` and the units. Only the
                        // values are enlarged to 21sp and darkened. For example, `value` "7",
                        // `unit` "h", `value2` "30" and `unit2` "min" render as large "7", small
                        // "h", large "30", small "min".
                        Text(
                            text = buildAnnotatedString {
                                if (StringUtils.isNullOrBlank(it.value)) {
                                    append("--") // 第一部分
                                } else {
                                    // 第一部分 value
                                    withStyle(
                                        style = SpanStyle(
                                            color = Color(0xFF333333),
                                            fontSize = 21.sp
                                        )
                                    ) {
                                        // `value` is appended inside `withStyle`, so the enlarged
                                        // style ends before `unit`. `unit` is appended right after
                                        // with no separator.
                                        append(it.value)
                                    }
                                    // 单位
                                    append(it.unit)
                                    // The second value and its unit appear only when `value2` is
                                    // non-blank. With a blank `value2`, `unit2` is not shown
                                    // either.
                                    if (!StringUtils.isNullOrBlank(it.value2)) {
                                        // 第二部分 value2
                                        withStyle(
                                            style = SpanStyle(
                                                color = Color(0xFF333333),
                                                fontSize = 21.sp
                                            )
                                        ) {
                                            append(it.value2)
                                        }
                                        // 第二部分单位
                                        append(it.unit2)
                                    }
                                }
                            },
                            color = Color(0xFF666666),
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Medium
                        )

                    }
                }

            }

            // 没有授权且没有数据时显示
            if (!data.isAuthorized && !hasData){
                // Shown only in the unauthorized, no-data state, the same state that shows the
                // "not synced" pill in the header.
                Row(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .padding(horizontal = 32.dp),
                    verticalAlignment = Alignment.CenterVertically
                ){
                    // `weight(1f)` lets the hint take all the width left over by the button, which
                    // pushes "go sync" to the end of the row.
                    Text(
                        text = "同步后可提供更全面的健康指导",
                        modifier = Modifier.weight(1f),
                        color = Color(0xFF666666),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Start
                    )

                    // The padding is applied after `clickNoEffects` returns. The border,
                    // background and tap area therefore all include the 16dp/5dp padding around
                    // the label, so the whole pill responds to taps.
                    Box(
                        modifier = clickNoEffects(
                            modifier = Modifier
                                .border(1.dp, Color(0xFFFFE5EB), CircleShape)
                                .background(Color.White, CircleShape),
                            onClick = dataSourceClick
                        ).padding(horizontal = 16.dp, vertical = 5.dp),
                        contentAlignment = Alignment.Center
                    ){
                        // Tapping this label runs `dataSourceClick` through the enclosing Box, the
                        // same action as the re-authorize prompt in the header.
                        Text(
                            text = "去同步",
                            color = Color(0xFFFF406F),
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }

                }
            }
        }
    }

}
