/*
 * Renders the home-screen card list for the multidisciplinary team section, laid out with Compose
 * ConstraintLayout. MultidisciplinarySection reads the home view model and Android context from
 * composition locals. It then emits one MultidisciplinaryCard per item and passes in click lambdas
 * that forward to the view model. Each card's layout uses fixed dp offsets and depends on the
 * background aspect ratio set on the card. The two preview functions at the end build sample items
 * and show cards with no-op callbacks.
 */
package com.daltalix.fhrinstruments.refresh.main.home.view.section.multidisciplinary

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil3.compose.AsyncImage
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.widget.clickNoEffects
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.MultidisciplinaryUiState
import com.daltalix.fhrinstruments.refresh.main.home.viewmodel.LocalHomeViewModel

/**
 * 多学科专家团队模块区，仅在 MultidisciplinaryUiState.Active 且 items 非空时展示。
 *
 * 标题固定为“多学科专家团队”，每个 item 以 MultidisciplinaryCard 展示，
 * 类型字段拼接到智能体名称后。
 *
 * 点击态由具体交互区域决定：
 * - 卡片非问题区域：调用 HomeViewModel.onMultidisciplinaryItemClick，不传问题。
 * - 问题按钮：调用 onMultidisciplinaryItemClick 并传第一个问题文本。
 *
 * 数据映射：
 * - 标题：固定“多学科专家团队”。
 * - 科室标签：item.officeName。
 * - 智能体名：item.title，若末尾已有“智能体”则裁掉末尾三个字。
 * - 类型：item.typeName 以小字追加在智能体名后。
 * - 头像：item.avatar 用 Coil 加载，加载失败用 icon_home_multidisciplinary_default_head。
 * - 问题：item.questions.firstOrNull()，加引号展示。
 */
@Composable
fun MultidisciplinarySection(
    state: MultidisciplinaryUiState
) {
    // Returning before reading the composition locals means an Idle or empty state emits nothing
    // at all, including the white rounded background.
    if (state !is MultidisciplinaryUiState.Active || state.items.isEmpty()) return
    val model = LocalHomeViewModel.current
    val context = LocalContext.current

    // The white background is clipped to an 11dp rounded shape, so the cards' own bitmaps sit on a
    // rounded white panel.
    ConstraintLayout(
        Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(11.dp))
    ) {
        val (bg, title, items) = createRefs()

        // Declared before the title Text, so it draws beneath it. At top 24dp and 12dp tall, it
        // sits behind the lower part of the 16sp title, which starts at top 12dp.
        Image(
            painter = painterResource(R.mipmap.ic_webp_home_title_bg),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
            modifier = Modifier
                .constrainAs(bg) {
                    start.linkTo(parent.start, 14.dp)
                    top.linkTo(parent.top, 24.dp)
                }
                .width(39.dp)
                .height(12.dp)
        )
        Text(
            text = "多学科专家团队",
            color = Color(0xFF333333),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.constrainAs(title) {
                start.linkTo(parent.start, 14.dp)
                top.linkTo(parent.top, 12.dp)
            }
        )

        // Only a top link is set; the 8dp horizontal padding applies inside the full width, so
        // each card is 16dp narrower than the panel.
        Column(
            Modifier
                .constrainAs(items) {
                    top.linkTo(title.bottom, 14.dp)
                }
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
                .padding(bottom = 14.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Each lambda captures its own item, so a tap reports the item that was drawn. The
            // card tap always sends a null question.
            state.items.forEach { item ->
                MultidisciplinaryCard(
                    item = item,
                    onCardClick = { model.onMultidisciplinaryItemClick(context, item, null) },
                    onAskClick = {
                        model.onMultidisciplinaryItemClick(context, item, item.questions.firstOrNull())
                    }
                )
            }
        }
    }
}

@Composable
private fun MultidisciplinaryCard(
    item: MultidisciplinaryUiState.MultidisciplinaryUiStateItem,
    onCardClick: () -> Unit,
    onAskClick: () -> Unit
) {
    // The 295:123 aspect ratio fixes the height from the width. For example, 295dp wide gives
    // 123dp tall. The background bitmap is stretched with FillBounds to exactly that box, and the
    // fixed dp offsets below assume this shape.
    ConstraintLayout(
        Modifier
            .fillMaxWidth()
            .aspectRatio(295f / 123f)
            .paint(
                painter = painterResource(R.mipmap.bg_home_multidisciplinary_item),
                contentScale = ContentScale.FillBounds
            )
            .clickNoEffects(onCardClick)
    ) {
        // The subtitle and ask row link to avatar even though avatar is created later;
        // ConstraintLayout resolves references regardless of declaration order.
        val (department, itemTitle, itemSubTitle, ask, avatar) = createRefs()

        Text(
            text = item.officeName,
            color = Color.White,
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.constrainAs(department) {
                start.linkTo(parent.start, 18.dp)
                top.linkTo(parent.top, 6.dp)
            }
        )
        Text(
            text = buildAnnotatedString {
                val name = item.title
                // "智能体" is three characters, so dropLast(3) removes exactly that suffix. For
                // example, title "孕期管理智能体" becomes "孕期管理". With typeName "智能体", it then shows as
                // "孕期管理" followed by a smaller gray "智能体". A title without the suffix is kept
                // whole.
                append(if (name.endsWith("智能体")) name.dropLast(3) else name)
                // The span overrides the outer 16sp dark color only for typeName. The whole
                // annotated string still shares the single-line ellipsis.
                withStyle(SpanStyle(color = Color(0xFF666666), fontSize = 11.sp)) {
                    append(item.typeName)
                }
            },
            color = Color(0xFF333333),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier.constrainAs(itemTitle) {
                // Linking both sides with 32dp margins and fillToConstraints makes the width
                // exactly parent minus 64dp. Long names then ellipsize instead of overflowing.
                start.linkTo(parent.start, 32.dp)
                top.linkTo(parent.top, 30.dp)
                end.linkTo(parent.end, 32.dp)
                width = Dimension.fillToConstraints
            }
        )
        // Runs on every composition of the card, not only when the avatar changes.
        TimLog.i("doctor avatar: ${item.avatar}")
        // ContentScale.Inside never enlarges the loaded image; it only shrinks it to fit the
        // 58x51dp box. The error painter replaces it when loading fails.
        AsyncImage(
            model = item.avatar,
            contentScale = ContentScale.Inside,
            contentDescription = null,
            error = painterResource(R.mipmap.icon_home_multidisciplinary_default_head),
            modifier = Modifier
                .constrainAs(avatar) {
                    end.linkTo(parent.end, 19.dp)
                    top.linkTo(parent.top, 52.dp)
                }
                .width(58.dp)
                .height(51.dp)
        )

        Text(
            text = item.subTitle,
            color = Color(0xFF666666),
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier.constrainAs(itemSubTitle) {
                // Starting at itemTitle.start keeps the 32dp left inset. Ending 10dp before the
                // avatar stops the one-line subtitle from running under the picture.
                start.linkTo(itemTitle.start)
                top.linkTo(itemTitle.bottom, 8.dp)
                end.linkTo(avatar.start, 10.dp)
                width = Dimension.fillToConstraints
            }
        )

        // This row has its own clickNoEffects, so taps inside it go to onAskClick rather than the
        // card's handler. It ends 18dp before the avatar.
        Row(
            Modifier
                .constrainAs(ask) {
                    start.linkTo(itemSubTitle.start)
                    top.linkTo(itemSubTitle.bottom, 11.dp)
                    end.linkTo(avatar.start, 18.dp)
                    width = Dimension.fillToConstraints
                }
                .clickNoEffects(onAskClick),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With no questions the text is empty, but the ask button still shows. Tapping it then
            // sends a null question, the same as a card tap.
            val text = item.questions.firstOrNull()?.let { "“$it”" } ?: ""
            // weight(1f) gives the question whatever width the fixed 56dp button leaves. A long
            // question therefore ellipsizes instead of pushing the button out.
            Text(
                text = text,
                color = Color(0xFF333333),
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.weight(1f)
            )
            // The button is a fixed 56x20dp bitmap stretched with FillBounds, with its label
            // centered.
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .width(56.dp)
                    .height(20.dp)
                    .paint(
                        painter = painterResource(R.mipmap.bg_home_multidisciplinary_ask_btn),
                        contentScale = ContentScale.FillBounds
                    )
            ) {
                Text(
                    text = "问一问",
                    color = Color(0xFFFF406F),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}

//------------------------------- PREVIEW ---------------------------------

private fun previewMultidisciplinaryItems(): List<MultidisciplinaryUiState.MultidisciplinaryUiStateItem> = listOf(
    MultidisciplinaryUiState.MultidisciplinaryUiStateItem(
        id = "",
        title = "孕期管理智能体",
        subTitle = "孕期营养、产检解读、体重控制、日常答疑",
        officeName = "产科",
        avatar = "",
        questions = listOf("我最近体重增长快正常吗？"),

        doctorId = "",
        doctorName = "",
        hospitalId = "",
        typeCode = "1",
        typeName = "智能体",
    ),
    MultidisciplinaryUiState.MultidisciplinaryUiStateItem(
        id = "",
        title = "营养指导智能体",
        subTitle = "妊娠糖尿病饮食、营养搭配、餐后血糖管理",
        officeName = "营养科",
        avatar = "",
        questions = listOf("妊娠期控糖早餐怎么吃？"),

        doctorId = "",
        doctorName = "",
        hospitalId = "",
        typeCode = "2",
        typeName = "清华积极心理学研究中心联合开发",
    ),
    MultidisciplinaryUiState.MultidisciplinaryUiStateItem(
        id = "",
        title = "心理关怀智能体",
        subTitle = "情绪疏导、睡眠压力、孕期心理支持",
        officeName = "心理科",
        avatar = "",
        questions = listOf("最近总焦虑失眠怎么办？"),

        doctorId = "",
        doctorName = "",
        hospitalId = "",
        typeCode = "1",
        typeName = "智能体",
    ),
)

/**
 * Each call to previewMultidisciplinaryItems builds a new list; the first two items are rendered
 * with 12dp spacing and 12dp outer padding.
 */
@Preview(showBackground = true)
@Composable
private fun MultidisciplinaryCardPreview() {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        modifier = Modifier.fillMaxWidth().padding(12.dp)
    ) {
        // Item 0's title loses its suffix and gets typeName appended, so it shows the full
        // trimming path.
        MultidisciplinaryCard(
            item = previewMultidisciplinaryItems()[0],
            onCardClick = {},
            onAskClick = {}
        )
        // Item 1 has a long typeName, which shows how the single-line title ellipsizes within its
        // 32dp insets.
        MultidisciplinaryCard(
            item = previewMultidisciplinaryItems()[1],
            onCardClick = {},
            onAskClick = {}
        )
    }
}
