/*
 * Renders the recommendation cards attached to an AI chat answer as a vertical list, with one
 * private card composable for each RecommendCardBean subtype. AiAnswerRecommendCardsView is the
 * only public function here. It first walks the list for course, scale, counselor and
 * micro-exercise cards, keeping their original order. It then gathers the home-health entries into
 * a labelled horizontal row below them. Every card gets the same onClick lambda and passes its own
 * bean back through it, so the caller decides what a tap does by checking the subtype.
 */
package com.daltalix.kmp.ai.ui.components.chat.item.answer

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage

import com.daltalix.kmp.ai.Res
import com.daltalix.kmp.ai.bean.uistate.AnswerCardsUiState
import com.daltalix.kmp.ai.bean.uistate.RecommendCardBean
import com.daltalix.kmp.ai.common_default_icon
import com.daltalix.kmp.ai.icon_agent_micro_exercise_card
import com.daltalix.kmp.ai.icon_ai_course_book
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.ui.page.widget.commonShadow

import org.jetbrains.compose.resources.painterResource

/**
 * The caller's modifier goes on the outer column, so it only takes effect when at least one card
 * list exists.
 */
@Composable
fun AiAnswerRecommendCardsView(
    state: AnswerCardsUiState?, // 若为空则不展示
    modifier: Modifier = Modifier,
    onClick: (RecommendCardBean) -> Unit = {}
) {
    // cardList is null both when state is null and when the state carries no list.
    val cardList = state?.cardList
    // isNullOrEmpty also smart-casts cardList to non-null for the rest of the function. Returning
    // here emits nothing at all, so an answer without cards adds no empty column or spacing.
    if (cardList.isNullOrEmpty()) return

    Column(
        modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Subtypes not matched here, including RecommendHomeHealthCardBean, fall into the empty
        // else branch and are skipped in this pass. Example: the list [Course, HomeHealthA, Scale,
        // HomeHealthB] yields the course card, then the scale card, then the tool label and a row
        // holding A then B.
        cardList.forEach { cardBeanItem ->
            when (cardBeanItem) {
                is RecommendCardBean.RecommendCourseCardBean -> {
                    RecommendCourseCardView(cardBeanItem, onClick)
                }

                is RecommendCardBean.RecommendScaleCardBean -> {
                    RecommendScaleCardView(cardBeanItem, onClick)
                }

                is RecommendCardBean.RecommendCounselorCardBean -> {
                    RecommendCounselorCardView(cardBeanItem, onClick)
                }

                is RecommendCardBean.RecommendMicroExerciseCardBean -> {
                    RecommendMicroExerciseCardView(cardBeanItem, onClick)
                }

                else -> {

                }
            }
        }
        // filterIsInstance keeps list order and narrows the type. The tool row therefore follows
        // the order the items had in cardList, even when they were mixed in with other cards.
        val homeHealthList =
            cardList.filterIsInstance<RecommendCardBean.RecommendHomeHealthCardBean>()
        // The label and row are emitted only when at least one tool exists. The column's 10dp
        // spacing also separates the label from the row.
        if (homeHealthList.isNotEmpty()) {
            Text(
                "工具",
                color = Color(0xFF666666),
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
            )
            // 工具卡片
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                homeHealthList.forEach { homeHealthCard ->
                    RecommendHomeHealthToolCardView(homeHealthCard, onClick)
                }
            }
        }

    }
}

/**
 * 推荐课程卡片
 */
@Composable
private fun RecommendCourseCardView(
    bean: RecommendCardBean.RecommendCourseCardBean,
    onClick: (RecommendCardBean) -> Unit = {}
) {
    // Modifier order matters here. Shadow and the rounded white background are applied first, and
    // the click handler sits outside padding(12.dp), so the 12dp margin is part of the tappable
    // area. Each card type passes its own key string to clickNoEffects.
    Row(
        Modifier
            .fillMaxWidth()
            .commonShadow()
            .background(Color.White, RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .clickNoEffects(
                key = "RecommendCourseCardView_click",
                click = {
                    onClick(bean)
                }
            )
            .padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The thumbnail is a fixed 120x70 box. Crop fills the box, and the light grey background
        // shows wherever no image is drawn, such as while the URL is loading.
        AsyncImage(
            model = bean.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .width(120.dp)
                .height(70.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color(0xFFF4F4F4)),
            contentScale = ContentScale.Crop
        )
        // weight(1f) gives this column the width left after the image and the 19dp gap. That
        // bounded width is what lets the single-line title and subtitle ellipsize instead of
        // pushing past the card edge.
        Column(
            Modifier
                .padding(start = 19.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The width is fixed at 15dp with FillWidth, so the icon's height follows the
                // drawable's aspect ratio.
                Image(
                    painter = painterResource(Res.drawable.icon_ai_course_book),
                    contentDescription = null,
                    modifier = Modifier.width(15.dp),
                    contentScale = ContentScale.FillWidth
                )
                Text(
                    "推荐课程",
                    modifier = Modifier.padding(start = 5.dp),
                    color = Color(0xFF666666),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
            // maxLines 1 with Ellipsis keeps every course card the same height no matter how long
            // the title is.
            Text(
                bean.title,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth(),
                color = Color(0xFF333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                bean.subTitle, modifier = Modifier
                    .padding(top = 5.dp)
                    .fillMaxWidth(), color = Color(0xFF666666), fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }

}

/**
 * 推荐量表卡片
 */
@Composable
private fun RecommendScaleCardView(
    bean: RecommendCardBean.RecommendScaleCardBean,
    onClick: (RecommendCardBean) -> Unit = {}
) {
    Row(
        Modifier
            .fillMaxWidth()
            .commonShadow()
            .background(Color.White, RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .clickNoEffects(
                key = "RecommendScaleCardView_click",
                click = {
                    onClick(bean)
                }
            )
            .padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The scale card uses a narrower 75x70 image. Its single-line title takes the remaining
        // width, and the title's 6dp top padding moves it down from the image's top edge.
        AsyncImage(
            model = bean.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .width(75.dp)
                .height(70.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color(0xFFF4F4F4)),
            contentScale = ContentScale.Crop
        )
        Text(
            bean.title,
            modifier = Modifier
                .padding(start = 19.dp, top = 6.dp, end = 7.dp)
                .weight(1f),
            color = Color(0xFF333333),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * 推荐顾问卡片
 */
@Composable
private fun RecommendCounselorCardView(
    bean: RecommendCardBean.RecommendCounselorCardBean,
    onClick: (RecommendCardBean) -> Unit = {}
) {
    // Same layout as the scale card; only the bean type and the click key differ.
    Row(
        Modifier
            .fillMaxWidth()
            .commonShadow()
            .background(Color.White, RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .clickNoEffects(
                key = "RecommendCounselorCardView_click",
                click = {
                    onClick(bean)
                }
            )
            .padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        AsyncImage(
            model = bean.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .width(75.dp)
                .height(70.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color(0xFFF4F4F4)),
            contentScale = ContentScale.Crop
        )
        Text(
            bean.title,
            modifier = Modifier
                .padding(start = 19.dp, top = 6.dp, end = 7.dp)
                .weight(1f),
            color = Color(0xFF333333),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * 推荐微练习卡片
 */
@Composable
private fun RecommendMicroExerciseCardView(
    bean: RecommendCardBean.RecommendMicroExerciseCardBean,
    onClick: (RecommendCardBean) -> Unit = {}
) {
    // The content is aligned CenterVertically, unlike the Top alignment of the other full-width
    // cards. This centres the label-and-title block beside the 70dp image.
    Row(
        Modifier
            .fillMaxWidth()
            .commonShadow()
            .background(Color.White, RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .clickNoEffects(
                key = "RecommendMicroExerciseCardView_click",
                click = {
                    onClick(bean)
                }
            )
            .padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The picture is a bundled drawable rather than a URL from the bean, so every
        // micro-exercise card shows the same image.
        Image(
            painter = painterResource(Res.drawable.icon_agent_micro_exercise_card),
            contentDescription = null,
            modifier = Modifier
                .width(75.dp)
                .height(70.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color(0xFFF4F4F4)),
            contentScale = ContentScale.Crop
        )
        // The end padding of 7dp plus weight(1f) bounds the text width so the title ellipsizes
        // before the card edge.
        Column(
            modifier = Modifier
                .padding(start = 19.dp, end = 7.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                "微练习",
                color = Color(0xFF666666),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // Fixed 5dp gap between the 微练习 label and the title.
            Spacer(Modifier.height(5.dp))
            Text(
                bean.title,
                color = Color(0xFF333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/**
 * 推荐居家健康工具卡片
 */
@Composable
private fun RecommendHomeHealthToolCardView(
    bean: RecommendCardBean.RecommendHomeHealthCardBean,
    onClick: (RecommendCardBean) -> Unit = {}
) {
    // There is no fillMaxWidth, so each tool card wraps its content. The icon slot is 33dp plus
    // 17dp on each side, 67dp wide, and a longer title can make the card wider. The corner radius
    // here is 11dp rather than the 8dp used by the list cards.
    Column(
        Modifier
            .commonShadow()
            .background(Color.White, RoundedCornerShape(11.dp))
            .clip(RoundedCornerShape(11.dp))
            .clickNoEffects(
                key = "RecommendHomeHealthToolCardView_click",
                click = {
                    onClick(bean)
                }
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The padding is applied before size, so the 6dp top and 17dp side margins sit outside the
        // 33dp icon, giving a 67x39 slot. The placeholder drawable is shown while iconUrl loads.
        AsyncImage(
            model = bean.iconUrl,
            contentDescription = null,
            modifier = Modifier
                .padding(top = 6.dp)
                .padding(horizontal = 17.dp)
                .size(33.dp),
            placeholder = painterResource(Res.drawable.common_default_icon),
            contentScale = ContentScale.Fit
        )
        // A 2dp gap separates the icon from the title.
        Spacer(Modifier.height(2.dp))
        Text(
            bean.title,
            color = Color(0xFF333333),
            fontSize = 11.sp,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // The Column has no padding of its own, so this 9dp spacer is the card's only bottom
        // margin below the title.
        Spacer(Modifier.height(9.dp))
    }
}
