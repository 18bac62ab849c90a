/*
 * Builds the prenatal check summary detail page in Jetpack Compose from one
 * PregnantCheckSummaryDetailState and three callbacks supplied by the caller.
 * PregnantCheckSummaryDetailScreen stacks three layers in a Box: the scrolling ContentView, the
 * BottomButtonView bar pinned to the bottom, and the shared title bar. ContentView places every
 * field of the state with ConstraintLayout and draws nothing interactive. BottomButtonView reads
 * only showReportButton and forwards taps to the context or report callbacks. No state is held
 * here, so every recomposition redraws entirely from the state passed in.
 */
package com.daltalix.fhrinstruments.healthplan.check.compose.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.daltalix.common.widget.clickNoEffects
import com.daltalix.common.widget.getScreenWidthDp
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.healthplan.check.compose.model.uistate.PregnantCheckSummaryDetailState
import com.daltalix.fhrinstruments.refresh.common.CommonComposeTitleView
import com.daltalix.fhrinstruments.refresh.common.commonTitleViewPadding

/**
 * Entry composable for the page; the caller owns both the state and the navigation, and this
 * function only forwards the three lambdas to the views that use them. Each lambda defaults to a
 * no-op, so an omitted handler leaves its button tappable but inert.
 */
@Composable
fun PregnantCheckSummaryDetailScreen(
    state: PregnantCheckSummaryDetailState,
    jumpContextClick: () -> Unit = {},//查看上下文
    jumpReportClick: () -> Unit = {},//查看检查单
    backClick: () -> Unit = {}
){
    // The page image is painted with FillBounds, so it stretches to the Box's full size whatever
    // the aspect ratio. TopStart alignment applies only to children that set no alignment of their
    // own, such as ContentView and the title bar.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .paint(
                painter = painterResource(R.mipmap.bg_pregnant_check_summary_page),
                contentScale = ContentScale.FillBounds
            ),
        contentAlignment = Alignment.TopStart
    ) {

        // Box children draw in declaration order, so the scrolling content goes first and sits
        // beneath the button bar and the title; reordering these calls would let scrolled text
        // cover the buttons or the title.
        ContentView(state)

        // Declared after the content so the bar overlaps it; its own BottomCenter alignment
        // overrides the Box default of TopStart.
        BottomButtonView(state,jumpContextClick,jumpReportClick)

        // Declared last so it stays on top of content scrolled under it; the second argument is
        // passed positionally and sets white for the title.
        CommonComposeTitleView(
            title = "产检小结详情",
            Color.White,
            backClick = backClick
        )

    }
}

/**
 * BoxScope receiver is required because the Row uses align(Alignment.BottomCenter), which exists
 * only inside a Box. The layout depends on showReportButton: when true it shows an outlined
 * context button and an image report button side by side, and when false it shows one image button
 * that opens the context view.
 */
@Composable
private fun BoxScope.BottomButtonView(
    state: PregnantCheckSummaryDetailState,
    jumpContextClick: () -> Unit = {},
    jumpReportClick: () -> Unit = {},
) {
    // The white background is applied before the padding, so the 22dp and 14dp insets are filled
    // white as well; the buttons themselves start inside those insets.
    Row(
        modifier = Modifier
            .background(Color.White)
            .padding(horizontal = 22.dp,vertical = 14.dp)
            .align(Alignment.BottomCenter)
        ,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Only this flag decides whether jumpReportClick can be reached at all; when it is false
        // the report callback is never bound to any button.
        if(state.showReportButton) {
            // weight(1f) on both buttons splits the Row's width evenly after the fixed 17dp
            // spacer. The border and the background share the same 22dp radius, so the outline
            // lines up with the fill at the corners.
            Box(
                modifier = Modifier.weight(1f)
                    .height(43.dp)
                    .border(
                        width = 1.dp,
                        color = Color(0xFFACA6A8),
                        shape = RoundedCornerShape(22.dp)
                    )
                    .background(Color(0xFFF8F8F8),RoundedCornerShape(22.dp))
                    .clickNoEffects {
                        // Tapping goes through clickNoEffects instead of the standard clickable
                        // modifier; the handler only forwards to the caller's context callback.
                        jumpContextClick.invoke()
                    }
                ,
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "查看上下文",
                    color = Color(0xFF333333),
                    fontWeight = FontWeight.Medium,
                    fontSize = 16.sp
                )
            }

            // Fixed gap between the two weighted buttons; it is measured first, and the remaining
            // width is split between them.
            Spacer(modifier = Modifier.width(17.dp))

            // Unlike the outlined button to its left, this one gets its look from a stretched
            // image painted behind its label, not from a border or background colour.
            Box(
                modifier = Modifier.weight(1f)
                    .height(43.dp)
                    .paint(
                        painter = painterResource(R.mipmap.bg_pregnant_check_summary_button1),
                        contentScale = ContentScale.FillBounds
                    )
                    .clickNoEffects {
                        jumpReportClick.invoke()
                    }
                ,
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "查看检查单",
                    color = Color.White,
                    fontWeight = FontWeight.Medium,
                    fontSize = 16.sp
                )
            }
        }else{

            // Padding is placed before weight and height, so the 35dp on each side is taken from
            // this button's weighted slot and the painted image is narrower by 70dp. The same
            // context callback is bound here as in the two-button layout, so both branches open
            // the context view.
            Box(
                modifier = Modifier.padding(horizontal = 35.dp)
                    .weight(1f)
                    .height(43.dp)
                    .paint(
                        painter = painterResource(R.mipmap.bg_pregnant_check_summary_button2),
                        contentScale = ContentScale.FillBounds
                    )
                    .clickNoEffects {
                        jumpContextClick.invoke()
                    }
                ,
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "查看上下文",
                    color = Color.White,
                    fontWeight = FontWeight.Medium,
                    fontSize = 16.sp
                )
            }
        }
    }
}

@Composable
private fun ContentView(state: PregnantCheckSummaryDetailState) {
    // verticalScroll gives the ConstraintLayout unbounded height, so everything is sized from its
    // own content and margins. The 80dp bottom padding on the last card is what keeps its end
    // clear of the overlaid button bar.
    ConstraintLayout(
        modifier = Modifier.fillMaxWidth()
            .verticalScroll(rememberScrollState())
    ) {
        // One reference per constrained child; each one must be used by exactly one constrainAs
        // block below, or the layout cannot place that child.
        val (
            titleView,heartView,dateView,card,
            nameView,doctorView,weightTitleView,weightView,
            bpTitleView,bpView,
            weightImageView,bpImageView,lineView,
            itemsColumnView
        ) = createRefs()

        // The heart image and the title text both link to parent top and start and both get
        // commonTitleViewPadding, so they share a corner. The title is declared later and
        // therefore draws over the image.
        Image(
            painter = painterResource(R.mipmap.icon_pregnant_check_summary_top_heart),
            contentDescription = null,
            modifier = Modifier
                .commonTitleViewPadding()
                .width(152.dp)
                .height(94.dp)
                .constrainAs(heartView){
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
            contentScale = ContentScale.FillBounds
        )

        // Heading text with the check number highlighted in its own span colour; the surrounding
        // text uses the colour set on Text.
        Text(
            text = buildAnnotatedString {
                append("第")
                withStyle(
                    style = SpanStyle(
                        color = Color(0xFFFF406F)
                    )
                ) {
                    // The number is always wrapped in parentheses, so checkNum 3 renders as "(3)"
                    // and a null checkNum renders as "()" rather than dropping the brackets.
                    append("(${state.checkNum ?: ""})")
                }
                append("次产检小结")
            },
            modifier = Modifier.commonTitleViewPadding()
                .constrainAs(titleView){
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
            ,
            color = Color(0xFF352E30),
            fontWeight = FontWeight.Medium,
            fontSize = 18.sp
        )

        // Visit date placed 10dp under the title's bottom edge; a null dateStr leaves only the
        // label. It has no start margin of its own, so it sits at the parent's start edge.
        Text(
            text = buildAnnotatedString {
                append("看诊日期：")
                append(state.dateStr ?: "")
            },
            modifier = Modifier
                .constrainAs(dateView){
                    top.linkTo(titleView.bottom,margin = 10.dp)
                    start.linkTo(parent.start)
                },
            color = Color(0xFF666666),
            fontWeight = FontWeight.Medium,
            fontSize = 12.sp
        )

        // This Box has no children: it is only a white rounded backdrop with a shadow. The name,
        // doctor, divider, weight and blood pressure views are its siblings, positioned against
        // card.top and card.start, and the backdrop is declared before them so it draws
        // underneath. Its height is fixed at 185dp and does not grow with the content.
        Box(
            modifier = Modifier
                .padding(horizontal = 14.dp)
                .fillMaxSize()
                .height(185.dp)
                .shadow(
                    elevation = 3.dp,
                    shape = RoundedCornerShape(16.dp),
                    ambientColor = Color(0xFF696969),
                    spotColor = Color(0xFF696969)
                )
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(16.dp)
                )
                .constrainAs(card){
                    top.linkTo(heartView.bottom,margin = 15.dp)
                    start.linkTo(parent.start)
                }
        )


        // Anchored 20dp inside the card top and 28dp from the parent start; the two weighted texts
        // split the Row's width and each is cut to one line with an ellipsis.
        Row(
            modifier = Modifier
                .constrainAs(nameView){
                    top.linkTo(card.top,margin = 20.dp)
                    start.linkTo(parent.start,margin = 28.dp)
                }
            ,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label takes the Text colour and only the value gets the darker span colour, so a
            // null name shows the label with nothing after it.
            Text(
                text = buildAnnotatedString {
                    append("姓名：")
                    withStyle(
                        style = SpanStyle(
                            color = Color(0xFF352E30)
                        )
                    ) {
                        append("${state.name ?: ""}")
                    }
                },
                modifier = Modifier
                    .weight(1f),
                color = Color(0xFF999999),
                fontWeight = FontWeight.Medium,
                fontSize = 14.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )

            Text(
                text = buildAnnotatedString {
                    append("孕龄：")
                    withStyle(
                        style = SpanStyle(
                            color = Color(0xFF352E30)
                        )
                    ) {
                        append("${state.pregnantAge ?: ""}")
                    }
                },
                modifier = Modifier
                    .weight(1f),
                color = Color(0xFF999999),
                fontWeight = FontWeight.Medium,
                fontSize = 14.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }

        // Same two-column pattern as the name row, stacked 20dp under it, showing the doctor and
        // the receiving manager.
        Row(
            modifier = Modifier
                .constrainAs(doctorView){
                    top.linkTo(nameView.bottom,margin = 20.dp)
                    start.linkTo(parent.start,margin = 28.dp)
                }
            ,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = buildAnnotatedString {
                    append("看诊医生：")
                    withStyle(
                        style = SpanStyle(
                            color = Color(0xFF352E30)
                        )
                    ) {
                        append("${state.doctorName ?: ""}")
                    }
                },
                modifier = Modifier
                    .weight(1f),
                color = Color(0xFF999999),
                fontWeight = FontWeight.Medium,
                fontSize = 14.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )

            Text(
                text = buildAnnotatedString {
                    append("接待管家：")
                    withStyle(
                        style = SpanStyle(
                            color = Color(0xFF352E30)
                        )
                    ) {
                        append("${state.managerName ?: ""}")
                    }
                },
                modifier = Modifier
                    .weight(1f),
                color = Color(0xFF999999),
                fontWeight = FontWeight.Medium,
                fontSize = 14.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }


        // A 1dp divider 12dp below the doctor row, linked to both card edges. With no explicit
        // width, its horizontal size comes from the Box's own measurement and not from the links.
        Box(
            modifier = Modifier
                .height(1.dp)
                .background(
                    color = Color(0xFFF2F2F2)
                )
                .constrainAs(lineView){
                    top.linkTo(doctorView.bottom,margin = 12.dp)
                    start.linkTo(card.start)
                    end.linkTo(card.end)
                }
        )

        // Left column title; the 36dp margin is measured from the parent and not from the card,
        // which already sits 14dp inside the parent through its padding.
        Text(
            text = "检查体重：",
            modifier = Modifier
                .constrainAs(weightTitleView){
                    top.linkTo(lineView.bottom,margin = 11.dp)
                    start.linkTo(parent.start,margin = 36.dp)
                },
            color = Color(0xFF999999),
            fontWeight = FontWeight.Medium,
            fontSize = 14.sp
        )

        // Horizontal offset of the blood pressure column from the card's start, derived from the
        // screen width. For example, if getScreenWidthDp returns 360, itemW is (360 - 28) / 2 =
        // 166, so the blood pressure title starts 166dp from the card's start.
        val itemW = (getScreenWidthDp() - 4*7 ) / 2

        Text(
            text = "检查血压：",
            modifier = Modifier
                .constrainAs(bpTitleView){
                    // Because the offset is based on the whole screen and not on the card's
                    // measured width, the blood pressure column moves with the screen size rather
                    // than with the card.
                    start.linkTo(card.start,margin = itemW.dp)
                    top.linkTo(lineView.bottom,margin = 11.dp)
                },
            color = Color(0xFF999999),
            fontWeight = FontWeight.Medium,
            fontSize = 14.sp
        )

        Text(
            text = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = Color(0xFF352E30),
                        fontSize = 18.sp,
                    )
                ) {
                    // Blank or null weight shows a placeholder, so "" and "  " both render "--kg"
                    // and "60.5" renders "60.5kg". Only the value gets 18sp; the unit uses the
                    // Text's 12sp grey.
                    append(if(state.weight.isNullOrBlank()) "--" else state.weight ?: "")
                }
                append("kg")
            },
            modifier = Modifier
                .constrainAs(weightView){
                    top.linkTo(weightTitleView.bottom,margin = 12.dp)
                    start.linkTo(weightTitleView.start)
                },
            color = Color(0xFF999999),
            fontWeight = FontWeight.Medium,
            fontSize = 12.sp
        )

        // The icon is 29dp wide with FillWidth, so its height follows the image's aspect ratio.
        Image(
            painter = painterResource(R.mipmap.icon_pregnant_check_summary_weight),
            contentDescription = "",
            modifier = Modifier
                .width(29.dp)
                .constrainAs(weightImageView){
                    // Linking both top and bottom to the weight value centres the icon vertically
                    // on that value, and the start link puts it 4dp after the end of the title
                    // text, not after the value.
                    top.linkTo(weightView.top)
                    bottom.linkTo(weightView.bottom)
                    start.linkTo(weightTitleView.end,margin = 4.dp)
                },
            contentScale = ContentScale.FillWidth
        )

        Text(
            text = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = Color(0xFF352E30),
                        fontSize = 18.sp,
                    )
                ) {
                    // Same placeholder rule as the weight: a null or blank bloodPressure shows
                    // "--mmhg".
                    append(if(state.bloodPressure.isNullOrBlank()) "--" else state.bloodPressure ?: "")
                }
                append("mmhg")
            },
            modifier = Modifier
                .constrainAs(bpView){
                    top.linkTo(bpTitleView.bottom,margin = 12.dp)
                    start.linkTo(bpTitleView.start)
                },
            color = Color(0xFF999999),
            fontWeight = FontWeight.Medium,
            fontSize = 12.sp
        )

        Image(
            painter = painterResource(R.mipmap.icon_pregnant_check_summary_bp),
            contentDescription = "",
            modifier = Modifier
                .width(29.dp)
                .constrainAs(bpImageView){
                    top.linkTo(bpView.top)
                    bottom.linkTo(bpView.bottom)
                    start.linkTo(bpTitleView.end,margin = 4.dp)
                },
            contentScale = ContentScale.FillWidth
        )

        // Detail card for the free-text sections. The padding comes before the shadow and the
        // background, so the 14dp sides and the 80dp bottom stay transparent. The 80dp at the
        // bottom gives scroll room past the overlaid button bar, which is 43dp tall plus 14dp
        // padding above and below, so 71dp.
        Column(
            modifier = Modifier
                .padding(horizontal = 14.dp)
                .padding(bottom = 80.dp)
                .fillMaxSize()
                .shadow(
                    elevation = 3.dp,
                    shape = RoundedCornerShape(16.dp),
                    ambientColor = Color(0xFF696969),
                    spotColor = Color(0xFF696969)
                )
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(16.dp)
                )
                .constrainAs(itemsColumnView){
                    // Hangs 29dp below the info backdrop; because the backdrop has a fixed height,
                    // this gap does not change with the info content.
                    top.linkTo(card.bottom,margin = 29.dp)
                    start.linkTo(parent.start)
                }
            ,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Section header with an icon; this one uses a 26dp start inset, while the body texts
            // below use 28dp.
            Row(
                modifier = Modifier
                    .padding(start = 26.dp,top = 28.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.mipmap.icon_pregnant_check_summary_items),
                    contentDescription = "",
                    modifier = Modifier
                        .size(20.dp),
                    contentScale = ContentScale.FillBounds
                )
                Text(
                    text = "检查项目",
                    modifier = Modifier
                        .padding(start = 8.dp),
                    color = Color(0xFF352E30),
                    fontWeight = FontWeight.Medium,
                    fontSize = 16.sp
                )
            }
            // Each body text falls back to an empty string on null, yet keeps its 10dp vertical
            // padding, so an empty section still leaves a gap under its heading.
            Text(
                text = state.checkItems ?: "",
                modifier = Modifier
                    .padding(horizontal = 28.dp,vertical = 10.dp)
                    .fillMaxWidth(),
                color = Color(0xFF666666),
                fontWeight = FontWeight.Medium,
                fontSize = 14.sp
            )

            // 1dp rule between the check items and the advice section; fillMaxWidth after the
            // start and end padding makes it span the card minus 28dp and 20dp.
            Box(
                modifier = Modifier
                    .padding(start = 28.dp,end = 20.dp)
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(
                        color = Color(0xFFEBEBEB)
                    )
            )

            Text(
                text = "医嘱",
                modifier = Modifier
                    .padding(start = 28.dp,top = 10.dp)
                    .fillMaxWidth(),
                color = Color(0xFF352E30),
                fontWeight = FontWeight.Medium,
                fontSize = 16.sp
            )

            // Doctor's advice text; it has no maxLines, so long advice wraps and makes the card,
            // and the scroll range, taller.
            Text(
                text = state.doctorAdvice ?: "",
                modifier = Modifier
                    .padding(horizontal = 28.dp,vertical = 10.dp)
                    .fillMaxWidth(),
                color = Color(0xFF666666),
                fontWeight = FontWeight.Medium,
                fontSize = 14.sp
            )

            Text(
                text = "其余检查出结果时间",
                modifier = Modifier
                    .padding(start = 28.dp,top = 10.dp)
                    .fillMaxWidth(),
                color = Color(0xFF352E30),
                fontWeight = FontWeight.Medium,
                fontSize = 16.sp
            )

            Text(
                text = state.otherCheckResultsTime ?: "",
                modifier = Modifier
                    .padding(horizontal = 28.dp,vertical = 10.dp)
                    .fillMaxWidth(),
                color = Color(0xFF666666),
                fontWeight = FontWeight.Medium,
                fontSize = 14.sp
            )

            // The attention header repeats the icon and text pattern of the check items header,
            // but with a 16dp icon instead of 20dp.
            Row(
                modifier = Modifier
                    .padding(start = 26.dp,top = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.mipmap.icon_pregnant_check_summary_attention),
                    contentDescription = "",
                    modifier = Modifier
                        .size(16.dp),
                    contentScale = ContentScale.FillBounds
                )
                Text(
                    text = "注意事项",
                    modifier = Modifier
                        .padding(start = 8.dp),
                    color = Color(0xFF352E30),
                    fontWeight = FontWeight.Medium,
                    fontSize = 16.sp
                )
            }
            // Last body text; like the others it wraps freely, so the card's height depends on all
            // four texts together.
            Text(
                text = state.attention ?: "",
                modifier = Modifier
                    .padding(horizontal = 28.dp,vertical = 10.dp)
                    .fillMaxWidth(),
                color = Color(0xFF666666),
                fontWeight = FontWeight.Medium,
                fontSize = 14.sp
            )

            // Trailing white space inside the card so the last text does not touch the rounded
            // bottom edge; it is separate from the transparent 80dp outer padding.
            Spacer(modifier = Modifier.height(25.dp))
        }

    }
}
