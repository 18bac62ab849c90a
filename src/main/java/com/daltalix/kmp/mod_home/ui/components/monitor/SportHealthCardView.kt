/*
 * Draws a tappable health-data card from a HomeMonitorCard. The card has a stretched background
 * image, a header row whose right side changes with loading and authorization state, a row of
 * equal-width metric columns, and an optional sync prompt. Two derived flags drive the layout:
 * hasData, and card.isAuthorized; card.isLoading only affects the header. Taps on the card body
 * reach onClick, while the re-authorize link and the sync button both call onSyncClick. Nothing is
 * remembered between recompositions, so every value is recomputed from card.
 */
package com.daltalix.kmp.mod_home.ui.components.monitor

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
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.mod_home.bean.HomeMonitorCard
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.utils.HostFontRegistry
import com.dorvavo.mod_home.resources.Res
import com.dorvavo.mod_home.resources.bg_home_health_data_card
import com.dorvavo.mod_home.resources.icon_arrow_right_little
import org.jetbrains.compose.resources.painterResource

@Composable
fun SportHealthCardView(
    modifier: Modifier = Modifier,
    card: HomeMonitorCard,
    onClick: () -> Unit = {},
    onSyncClick: () -> Unit = {}
) {
    // True when at least one metric has a non-blank value or a non-blank value2. A null value2
    // counts as absent because `null == true` is false. For example, a metric with value "" and
    // value2 "72" makes this true, while value "  " with value2 null leaves it false.
    val hasData = card.metrics.any { metric ->
        metric.value.isNotBlank() || metric.value2?.isNotBlank() == true
    }
    val isAuthorized = card.isAuthorized
    val isLoading = card.isLoading
    // The font found under this name is applied only to the large number spans in the metric row;
    // the title and all labels keep the default family.
    val font = HostFontRegistry.getFont("DIN");

    Box(
        modifier = modifier.padding(horizontal = 8.dp).fillMaxWidth()
            .clickNoEffects("sport_health_card") {
                // When the card is neither authorized nor holding data, body taps do nothing. In
                // that state the only action is the sync button in the third row.
                if(isAuthorized || hasData){
                    onClick()
                }
            }
    ) {



      // matchParentSize sizes the image to the Box after the Column has been measured, so the
      // background follows the content height. FillBounds stretches the image without keeping its
      // aspect ratio.
      Image(
          painter = painterResource(Res.drawable.bg_home_health_data_card),
          contentDescription = null,
          modifier = Modifier.matchParentSize(),
          contentScale = ContentScale.FillBounds)

        // The bottom padding is 20dp only for an authorized card with no data. Every other case
        // uses 32dp, including the unauthorized, no-data case that adds the sync row.
        Column(
            modifier = Modifier.fillMaxWidth().padding(
                top = 24.dp,
                bottom = if (isAuthorized && hasData.not()) 20.dp else 32.dp))

        {


        //第一行标题
        Box(modifier = Modifier.padding(horizontal = 32.dp).fillMaxWidth())
        {
            // An empty cardName falls back to a fixed default title. A cardName made only of
            // spaces is kept as is, because the check is isNotEmpty rather than isNotBlank.
            Text(
               text = card.cardName.takeIf { it.isNotEmpty() } ?: "生活健康",
                fontSize = 15.sp,
                 color = Color(0xFF333333),
                 fontWeight = FontWeight.SemiBold,
                 modifier = Modifier.align(Alignment.CenterStart)
            )

            // The header's right side resolves to one of four cases. Not loading, not authorized,
            // with data gives the re-authorize link. Not loading, not authorized, without data
            // gives the passive pill. Loading gives the spinner whatever the authorization.
            // Otherwise the monitor time is shown.
            if(isLoading.not() && isAuthorized.not()){
                if(hasData){
                    // This Row is the only header element with its own click handler, and it calls
                    // onSyncClick rather than onClick.
                    Row(Modifier.align(Alignment.CenterEnd).clickNoEffects("sport_health_reauth") {
                        onSyncClick()
                       },
                        verticalAlignment = Alignment.CenterVertically){
                    Text(
                        "数据异常，请重新授权",
                        fontSize = 10.sp,
                        color = Color(0xFF999999),
                        fontWeight = FontWeight.Medium,
                    )

                    Image(
                        painter = painterResource(Res.drawable.icon_arrow_right_little),
                        contentDescription = null,
                        modifier = Modifier.width(15.dp),
                        alignment = Alignment.Center,
                        contentScale = ContentScale.FillWidth,
                    )
                    }
                }
                else{
                    // The pill has no click handler, so it only shows the not-synced state.
                    Box(// 最外层圆角框
                        modifier = Modifier
                            .border(
                                width = 1.dp,
                                color = Color(0xFFEBEBEB),
                                shape = CircleShape
                            )
                            .background(
                                color = Color.White,
                                shape = CircleShape
                            )
                            .padding(
                                horizontal = 12.dp,
                                vertical = 4.dp
                            )
                            .align(Alignment.CenterEnd),
                        contentAlignment = Alignment.Center
                    ){
                        Text("未同步",
                            fontSize = 9.sp,
                            color = Color(0xFF999999),
                            fontWeight = FontWeight.Medium,)
                    }
                }



            }
            else{
                if (isLoading) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.align(Alignment.CenterEnd)
                    ) {
                        Text(
                            "更新中",
                            fontSize = 10.sp,
                            color = Color(0xFF999999),
                            fontWeight = FontWeight.Medium,
                            )
                        Spacer(modifier = Modifier.width(5.dp))

                        // The indicator is indeterminate because no progress value is passed, so
                        // it spins until isLoading turns false.
                        CircularProgressIndicator(
                            modifier = Modifier.size(8.dp),
                            color = Color(0xFF999999),
                            strokeWidth = 2.dp
                        )
                    }
                } else {
                    // When the time text is blank, the right side of the header stays empty.
                    if( card.monitorTimeText.isNotBlank()) {
                        Text(
                            card.monitorTimeText,
                            color = Color(0xFF999999),
                            fontSize = 10.sp,
                            modifier = Modifier.align(Alignment.CenterEnd),
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
            }




        }


        Spacer(Modifier.height(12.dp))

        //第二行内容
        Row(modifier = Modifier.padding(horizontal = 20.dp).fillMaxWidth(), verticalAlignment = Alignment.Top) {
            // Each metric column gets weight(1f), so the columns share the row width equally. With
            // three metrics, each takes a third of the width left after the 20dp side padding. An
            // empty metrics list leaves this row empty.
            card.metrics.forEach { metric ->
                Column(modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally) {
                    // title
                    Text(metric.name,
                        color = Color(0xFF666666),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Normal)

                    Spacer(Modifier.height(5.dp))
                    Text(
                        buildAnnotatedString {
                            // A blank value shows "--" in the outer 10sp style. Any value2 is then
                            // ignored, because it is read only in the non-blank branch.
                            if (metric.value.isBlank()) {
                                append("--")
                            } else {
                                // Only the numbers get the large 18sp semi-bold span. Units
                                // inherit the Text's own 10sp grey style, so numbers stand out
                                // from units.
                                withStyle(
                                    style = SpanStyle(
                                        color = Color(0xFF333333),
                                        fontSize = 18.sp,
                                        fontWeight = FontWeight.SemiBold,
                                        fontFamily = font
                                    )
                                ) {
                                    append(metric.value)
                                }
                                // An example trace: value "7", unit "h", value2 "30", unit2 "min"
                                // renders as "7h30min", with "7" and "30" large. If value2 is
                                // blank, only "7h" appears.
                                append(metric.unit)

                                metric.value2?.takeIf { it.isNotBlank() }?.let { value2 ->
                                    withStyle(
                                        style = SpanStyle(
                                            color = Color(0xFF333333),
                                            fontSize = 18.sp,
                                            fontWeight = FontWeight.SemiBold,
                                            fontFamily = font
                                        )
                                    ) {
                                        append(value2)
                                    }
                                    // A null unit2 appends nothing, so value2 is shown with no
                                    // unit.
                                    append(metric.unit2 ?: "")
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


        //第三行文案同步按钮

        if( isAuthorized.not() && hasData.not()){
        // This row appears in the same unauthorized, no-data state where body taps are ignored, so
        // it gives the user a way to act.
        Row(modifier = Modifier.padding(top=12.dp).padding(horizontal = 32.dp),
            verticalAlignment = Alignment.CenterVertically){
            Text("同步后可提供更全面的健康指导",
                modifier = Modifier.weight(1f),
                 color = Color(0xFF666666),
                 fontSize =  11.sp,
                 fontWeight = FontWeight.Medium,
                 textAlign = TextAlign.Start)

            // clickNoEffects comes before padding, so the tap area covers the padded pill and not
            // only the text inside it.
            Box(// 最外层圆角框
                modifier = Modifier
                    .border(
                        width = 1.dp,
                        color = Color(0xFFFFE5EB),
                        shape = CircleShape
                    )
                    .background(
                        color = Color.White,
                        shape = CircleShape
                    )
                    .clickNoEffects("sport_health_sync") {
                        onSyncClick()
                    }.padding(
                        horizontal = 16.dp,
                        vertical = 5.dp
                    ),
                contentAlignment = Alignment.Center
            ){
                Text("去同步",
                    fontSize = 11.sp,
                    color = Color(0xFFFF406F),
                    fontWeight = FontWeight.Medium)
            }

        }
    }
  }
}
}
