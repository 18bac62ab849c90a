/*
 * Draws one home monitor card from a HomeMonitorCard: a background image, a title row and a
 * subtitle, then either a value row with an optional level tag and level strip, or a fixed "去记录"
 * button when the card has no data. MonitorCardItemView reads card.hasData and card.cardType and
 * branches on them. The diet-sport and ovulation types add extra layers that are children of the
 * same BoxWithConstraints and are drawn on top of the shared column. The width measured by that
 * box is passed to MonitorDataProgress, which positions an arrow above a level strip for the
 * temperature and blood-pressure types only. The private helpers at the end map a card type or
 * level to drawables, colors and brushes during composition.
 */
package com.daltalix.kmp.mod_home.ui.components.monitor

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.kmp.mod_home.bean.HealthMonitorCardType
import com.daltalix.kmp.mod_home.bean.HomeMonitorCard
import com.daltalix.kmp.mod_home.bean.MonitorDataLevel
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.utils.HostFontRegistry
import com.daltalix.kmp.overseas.utils.ninePatchBackground
import com.dorvavo.mod_home.resources.Res
import com.dorvavo.mod_home.resources.*

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.imageResource
import org.jetbrains.compose.resources.painterResource

/**
 * 业务卡片组件
 *
 * 包含：卡片背景图、标题、副标题/数值、等级标签、进度条、去记录按钮
 */
@Composable
fun MonitorCardItemView(
    modifier: Modifier = Modifier,
    card: HomeMonitorCard,
    onClick: () -> Unit = {},
) {
    // hasData drives every branch below: the background variant, the corner time text, the
    // subtitle source, and the choice between the value area and the record button. The two
    // overlay blocks at the end also require it.
    val hasData = card.hasData

    // 卡片背景图
    val cardBgRes = getCardBgRes(card.cardType, hasData)

    // DIN 字体
    val dinFont = HostFontRegistry.getFont("DIN")

    // The aspect ratio fixes height from width, so a 154dp wide card is about 154 / 1.116 ≈ 138dp
    // tall. The click key is built from the type code, so each card type gets its own key string.
    BoxWithConstraints(
        modifier = modifier
            .aspectRatio(1.116f)
            .clip(RoundedCornerShape(12.dp))
            .clickNoEffects(
                key = "monitor_card_${card.cardType.typeCode}",
                click = onClick
            )
    ) {
        // The measured width is read here because only this scope exposes maxWidth. It is
        // forwarded so the level strip can scale with the card rather than use fixed dp.
        val cardWidth = maxWidth
        // 背景图
        Image(
            painter = painterResource(cardBgRes),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
        )

        // The column is the shared layer for all types. The diet-sport and ovulation blocks
        // further down are siblings in the outer box, so they are placed by their own padding from
        // the card's top edge, not below this column.
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            // ==================== 顶部：标题 + 右上角 ====================
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 19.dp, end = 14.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // 卡片名称
                Text(
                    text = card.cardName,
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                )

                // 右上角：更新时间 或 空白
                if (hasData && card.monitorTimeText.isNotBlank()) {
                    // 更新时间
                    Text(
                        text = card.monitorTimeText,
                        color = Color(0xFF999999),
                        fontSize = 8.sp,
                        fontWeight = FontWeight.Medium,
                    )
                } else {
                    // The zero-size spacer keeps the row at two children, and the title stays at
                    // the start under SpaceBetween.
                    Spacer(Modifier)
                }
            }

            // ==================== 副标题 / 预览文字 ====================
            val showSubtitle = !hasData || !card.subTitle.isNullOrBlank() || card.subTitleString != null
            // The subtitle is shown when there is no data, when subTitle is non-blank, or when
            // subTitleString is set. It is hidden only for a card with data whose subTitle is
            // blank and whose subTitleString is null.
            if (showSubtitle) {
                // subTitleString takes priority only when data exists. With data but a null
                // subTitleString, the grey branch below shows subTitle instead.
                if (hasData && card.subTitleString != null) {
                    // 有数据且有副标题文本时，以深色显示
                    Text(
                        text = card.subTitleString,
                        modifier = Modifier.padding(start = 24.dp, top = 8.dp),
                        color = Color(0xFF333333),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                    )
                } else {
                    // Without data the grey line shows the card type's desc, whatever subTitle
                    // holds. With data it shows subTitle, or an empty string when that is null.
                    Text(
                        text = if (hasData) (card.subTitle ?: "") else card.cardType.desc,
                        modifier = Modifier.padding(start = 24.dp, top = 8.dp),
                        color = Color(0xFF999999),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }

            // ==================== 有数据：数值区（饮食运动除外） ====================
            if (hasData) {
                // Diet-sport cards skip the value row and the level strip. Their data is drawn by
                // the ring overlay near the end of this function.
                if (card.cardType != HealthMonitorCardType.DIET_SPORT) {
                    // The top gap grows from 8dp to 10dp when no subtitle line sits above, keeping
                    // the value row's position roughly steady.
                    Row(
                        modifier = Modifier.padding(
                            start = 24.dp,
                            top = if (showSubtitle) 8.dp else 10.dp
                        ),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        when (card.cardType) {
                            // The menstrual text has three parts: a grey prefix, a bold 15sp DIN
                            // count span, then a fixed " 天" suffix. With a null menstrualInfo it
                            // falls back to the default prefix and a count of "0".
                            HealthMonitorCardType.MENSTRUAL_RECORD -> {
                                val info = card.menstrualInfo
                                val text = buildAnnotatedString {
                                    append(info?.prefixText ?: "经期第 ")
                                    withStyle(
                                        SpanStyle(
                                            color = Color(0xFF333333),
                                            fontSize = 15.sp,
                                            fontWeight = FontWeight.SemiBold,
                                            fontFamily = dinFont,
                                        )
                                    ) {
                                        append(info?.countText ?: "0")
                                    }
                                    append(" 天")
                                }
                                Text(
                                    text = text,
                                    color = Color(0xFF999999),
                                    fontSize = 10.sp,
                                    fontWeight = FontWeight.Medium,
                                )
                            }

                            // The ovulation value is drawn as one bold dark span inside grey base
                            // text. A null valueString yields an empty line. The test-strip scale
                            // is added separately as an overlay.
                            HealthMonitorCardType.OVULATION -> {
                                val text = buildAnnotatedString {
                                    withStyle(
                                        SpanStyle(
                                            color = Color(0xFF333333),
                                            fontSize = 10.sp,
                                            fontWeight = FontWeight.SemiBold,
                                        )
                                    ) {
                                        append(card.valueString ?: "")
                                    }
                                }
                                Text(
                                    text = text,
                                    color = Color(0xFF999999),
                                    fontSize = 10.sp,
                                    fontWeight = FontWeight.Medium,
                                )
                            }

                            // Medicine shows valueString as plain grey text with no styled span,
                            // and an empty string when it is null.
                            HealthMonitorCardType.MEDICINE -> {
                                Text(
                                    text = card.valueString ?: "",
                                    color = Color(0xFF999999),
                                    fontSize = 10.sp,
                                    fontWeight = FontWeight.Medium,
                                )
                            }

                            else -> {
                                // 数值显示
                                if (!card.valueString.isNullOrBlank()) {
                                    // A non-blank valueString replaces the numeric layout
                                    // entirely, so value and unit are ignored in this case.
                                    Text(
                                        text = card.valueString,
                                        color = Color(0xFF999999),
                                        fontSize = 10.sp,
                                        fontWeight = FontWeight.Medium,
                                    )
                                } else {
                                    // 数值（DIN 字体）+ 单位
                                    val valueText = buildAnnotatedString {
                                        // Otherwise the value is drawn as a bold DIN span and the
                                        // unit follows in the grey base style. For example, value
                                        // "36.5" with unit "℃" becomes "36.5 ℃". A blank or null
                                        // unit adds nothing, not even the space.
                                        withStyle(
                                            SpanStyle(
                                                color = Color(0xFF333333),
                                                fontSize = 15.sp,
                                                fontWeight = FontWeight.SemiBold,
                                                fontFamily = dinFont,
                                            )
                                        ) {
                                            append(card.value ?: "")
                                        }
                                        if (!card.unit.isNullOrBlank()) {
                                            append(" ${card.unit}")
                                        }
                                    }
                                    Text(
                                        text = valueText,
                                        color = Color(0xFF999999),
                                        fontSize = 10.sp,
                                        fontWeight = FontWeight.Medium,
                                    )
                                }
                            }
                        }

                        // 等级标签
                        if (card.isShowLevel && card.level != null && !card.levelText.isNullOrBlank()) {
                            // The tag appears only when isShowLevel is true, level is non-null and
                            // levelText is non-blank, so any one missing piece hides it. The level
                            // picks both the background and the text color. For HIGH, the text
                            // length also picks the background.
                            val levelBgRes = getCardLevelBg(card.level, card.levelText)
                            val levelTextColor = getCardLevelColor(card.level)
                            // The background is loaded as an ImageBitmap, not a painter, because
                            // ninePatchBackground takes the bitmap together with the fixed
                            // 34/0/34/0 values.
                            val levelBgBitmap = imageResource(levelBgRes)
                            // 血压卡片左边距较小
                            val levelModifier = Modifier
                                .padding(start = if (card.cardType == HealthMonitorCardType.BLOOD_PRESSURE) 3.dp else 10.dp)
                                .height(15.dp)
                                .ninePatchBackground(levelBgBitmap, 34, 0, 34, 0)
                            // The box has a fixed height of 15dp, and its width comes from the
                            // text plus 7dp of padding on each side, so the background stretches
                            // with the label length.
                            Box(
                                modifier = levelModifier,
                                contentAlignment = Alignment.Center,
                            ) {
                                Text(
                                    text = card.levelText,
                                    modifier = Modifier.padding(horizontal = 7.dp),
                                    color = levelTextColor,
                                    fontSize = 9.sp,
                                    fontWeight = FontWeight.Medium,
                                )
                            }
                        }
                    }

                    // 等级进度条
                    MonitorDataProgress(
                        modifier = Modifier.padding(start = 24.dp, top = 8.dp),
                        card = card,
                        cardWidth = cardWidth
                    )
                }
            } else {
                // ==================== 无数据：去记录按钮区 ====================
                Box(
                    modifier = Modifier
                        .padding(start = 24.dp, top = 8.dp)
                        .width(60.dp)
                        .height(20.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // 按钮背景
                    val btnBgRes = getCardBtnBgRes(card.cardType)
                    // The button background fills the fixed 60×20dp box. The text is drawn after
                    // it, so it sits on top.
                    Image(
                        painter = painterResource(btnBgRes),
                        contentDescription = null,
                        modifier = Modifier.matchParentSize(),
                        contentScale = ContentScale.FillBounds,
                    )
                    // 按钮文字
                    val btnTextColor = getCardBtnTextColor(card.cardType)
                    // The button label is the same for every type. Only its color and background
                    // vary, through the two helpers.
                    Text(
                        text = "去记录",
                        color = btnTextColor,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
        }

        // ==================== 饮食运动：特殊布局（有数据才显示）====================
        if (hasData && card.cardType == HealthMonitorCardType.DIET_SPORT) {
            // The whole block is skipped for a card with no data, so a diet-sport card without
            // data shows only the shared column with its record button.
            val info = card.dietSportInfo
            // The 50dp top padding places the ring area below the title and subtitle, which are
            // drawn by the column underneath this overlay.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 50.dp),
                contentAlignment = Alignment.TopStart,
            ) {

                // 中间圆形进度条
                Box(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth(90f / 198f)
                        .aspectRatio(1f),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The lambda is remembered per info, so it is recreated only when
                    // dietSportInfo changes. The ring shows the remaining share: intakeProportion
                    // 0.3 gives 0.7, and a null info gives a full ring of 1.
                    val progressMetric = remember(info) {
                        {
                            1 - (info?.intakeProportion ?: 0f)
                        }
                    }
                    // 圆形进度条样式
                    CircularProgressIndicator(
                        progress = progressMetric,
                        modifier = Modifier.fillMaxSize(),
                        color = Color(0xFFFF93AD),
                        strokeWidth = 4.dp,
                        trackColor = Color(0xFFF4F4F4),
                        gapSize = 0.dp,
                    )

                    // 进度条内部内容：剩余可摄入值 + 单位
                    Column(
                        modifier = Modifier.matchParentSize(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // These fixed spacers set the vertical position of the text inside the
                        // ring, so they must be adjusted together if the ring size changes.
                        Spacer(Modifier.height(19.dp))
                        Text(
                            text = "还可摄入",
                            color = Color(0xFF333333),
                            fontSize = 8.sp,
                            fontWeight = FontWeight.Medium,
                        )
                        Spacer(Modifier.height(1.dp))
                        // The remaining amount uses the base 12sp dark style, and the unit follows
                        // as a smaller grey DIN span. A null info shows "0kcal", with no space
                        // added between the two.
                        val valueText = buildAnnotatedString {
                            append(info?.todayRemainIntakeStr ?: "0")
                            withStyle(
                                SpanStyle(
                                    color = Color(0xFF999999),
                                    fontSize = 6.sp,
                                    fontFamily = dinFont,
                                )
                            ) {
                                append(info?.unit ?: "kcal")
                            }
                        }
                        Text(
                            text = valueText,
                            color = Color(0xFF333333),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                        )
                    }
                }

                // 左：今日摄入 / 右：今日消耗
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.TopCenter),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // 左侧：今日摄入
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.CenterEnd,
                    ) {
                        // The left column is aligned to the end of its half, so the intake figure
                        // sits right next to the ring. The right column mirrors this with start
                        // alignment.
                        Column(
                            modifier = Modifier.padding(end = 4.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Text(
                                text = "今日摄入",
                                color = Color(0xFF666666),
                                fontSize = 8.sp,
                                fontWeight = FontWeight.Medium,
                            )
                            Spacer(Modifier.height(2.dp))
                            // A null info shows "0" for intake. The consumption figure below falls
                            // back the same way.
                            Text(
                                text = info?.todayIntakeStr ?: "0",
                                color = Color(0xFF333333),
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = dinFont,
                            )
                        }
                    }

                    // 中间进度条占用区域（已经在上面渲染）
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth(0.38636363f)
                            .aspectRatio(1f)
                    )

                    // 右侧：今日消耗
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.CenterStart,
                    ) {
                        Column(
                            modifier = Modifier.padding(start = 4.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Text(
                                text = "今日消耗",
                                color = Color(0xFF666666),
                                fontSize = 8.sp,
                                fontWeight = FontWeight.Medium,
                            )
                            Spacer(Modifier.height(2.dp))
                            Text(
                                text = info?.todayConsumeStr ?: "0",
                                color = Color(0xFF333333),
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = dinFont,
                            )
                        }
                    }
                }
            }
        }

        // ==================== 排卵期：试纸检测结果（有数据才显示）====================
        if (hasData && card.cardType == HealthMonitorCardType.OVULATION) {
            // The strip is placed 78dp from the card's top, on top of the column. A null
            // ovulationStripResult becomes 0, which marks the first segment.
            OvulationTestStripResultContent(
                modifier = Modifier.padding(start = 16.dp, top = 78.dp, end = 16.dp),
                result = card.ovulationStripResult ?: 0,
            )
        }
    }
}

/**
 * 等级进度条
 */
@Composable
private fun MonitorDataProgress(
    modifier: Modifier = Modifier,
    card: HomeMonitorCard,
    cardWidth: Dp,
) {
    // Only temperature and blood pressure produce a ratio and an image. Every other type gets
    // nulls, and nothing is drawn. The third value is the strip's width in dp, derived from the
    // card width.
    val (progressRatio, progressImageRes, progressWidth) = when (card.cardType) {
        HealthMonitorCardType.TEMPERATURE -> {
            // 体温：bg_home_monitor_temperature_level, 宽度为卡片宽度的 84/154
            val allLevelList = card.allLevelList
            val curLevel = card.curLevel
            // The literal level text "正常" forces a fixed position, whatever curLevel and
            // allLevelList hold.
            val ratio = if (card.levelText == "正常") {
                0.16666667f
            } else if (curLevel != null && !allLevelList.isNullOrEmpty()) {
                ((allLevelList.indexOf(curLevel) + 1).toFloat() / (allLevelList.size + 1)).coerceIn(0f, 1f)
            } else {
                0f
            }
            val pic = Res.drawable.bg_home_monitor_temperature_level
            // For example, a 154dp card gives an 84dp strip. A 231dp card gives 126dp.
            val maxMargin = cardWidth * 84f / 154f
            Triple(ratio, pic, maxMargin)
        }
        HealthMonitorCardType.BLOOD_PRESSURE -> {
            // 血压：bg_home_monitor_bp_level, 宽度为卡片宽度的 108/154
            val allLevelList = card.allLevelList
            val curLevel = card.curLevel
            // Blood pressure uses fixed positions rather than an even spread. "正常" gives 0.375,
            // index 0 gives 0.125, the last index gives 0.875, and anything else gives 0.625.
            val ratio = if (card.levelText == "正常") {
                0.375f
            } else if (curLevel != null && !allLevelList.isNullOrEmpty()) {
                val index = allLevelList.indexOf(curLevel)
                // The first check wins, so a one-item list yields 0.125. A curLevel missing from
                // the list gives −1, which falls through to 0.625.
                if (index == 0) 0.125f else if (index == allLevelList.lastIndex) 0.875f else 0.625f
            } else {
                0f
            }
            val pic = Res.drawable.bg_home_monitor_bp_level
            // A 154dp card gives a 108dp strip here.
            val maxMargin = cardWidth * 108f / 154f
            Triple(ratio, pic, maxMargin)
        }
        else -> Triple(null, null, 0.dp)
    }

    // Types that got nulls above render nothing, so the caller can call this function for any card
    // type.
    if (progressRatio != null && progressImageRes != null) {
        // The raw offset is the strip width times the ratio. For an 84dp strip at 0.5, this gives
        // 42dp.
        val progressMargin = progressWidth * progressRatio
        // The arrow is 8dp wide, so subtracting 4dp centers it on the computed point: 42dp becomes
        // 38dp. Offsets of 4dp or less snap to 0. Offsets at or beyond width − 8dp are capped
        // there, which keeps the arrow inside the strip.
        val finalMargin = when {
            progressMargin <= 4.dp -> 0.dp
            progressMargin >= progressWidth - 8.dp -> progressWidth - 8.dp
            else -> progressMargin - 4.dp
        }

        // The column width is fixed to the strip width, so the arrow offset and the strip image
        // share the same horizontal scale.
        Column(
            modifier = modifier.width(progressWidth)
        ) {
            // 指示箭头，按进度水平偏移
            Image(
                painter = painterResource(Res.drawable.icon_home_hg_progress),
                contentDescription = null,
                modifier = Modifier
                    .width(8.dp)
                    .height(7.dp)
                    .offset(x =  finalMargin, y =  0.dp),
                contentScale = ContentScale.FillBounds,
            )
            // The strip scales to the column width and keeps its aspect ratio. The 4dp top padding
            // separates it from the 7dp arrow.
            Image(
                painter = painterResource(progressImageRes),
                contentDescription = null,
                modifier = Modifier.padding(top = 4.dp).fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
            )
        }
    }
}

/**
 * 排卵试纸检测结果内容
 */
@Composable
private fun OvulationTestStripResultContent(
    result: Int,
    modifier: Modifier = Modifier,
) {
    // There are eight fixed result codes. The position in this list is also the index into
    // resultNames and decides the rounded ends.
    val results = listOf(0, 1, 2, 3, 4, 5, 6, 7)
    // The labels pair with the codes by position, so the two lists must keep the same length and
    // order.
    val resultNames = listOf("LH0", "LH10", "LH20", "LH25", "LH35", "LH45", "LH65", "LH75")

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Each code gets an equal-width column. Only a code equal to result shows the ring marker
        // and a medium label. A result outside 0–7 marks nothing.
        results.forEachIndexed { index, value ->
            val itemBrush = getOvulationTestStripResultColor(value)
            val isSelected = result == value

            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // 进度条
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(10.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // 进度条背景：首尾两段带圆角
                    val itemShape = if (index == 0) RoundedCornerShape(topStart = 4.dp, bottomStart = 4.dp)
                    else if (index == results.lastIndex) RoundedCornerShape(topEnd = 4.dp, bottomEnd = 4.dp)
                    else RectangleShape

                    // The 8dp colored bar sits inside a 10dp box. The selected 10dp circle, drawn
                    // after it, overhangs the bar by 1dp above and below.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(8.dp)
                            .background(itemBrush, itemShape)
                    )

                    // 选中标记
                    if (isSelected) {
                        // The marker is a white circle with a 1dp pink border, centered over the
                        // segment.
                        Box(
                            modifier = Modifier
                                .size(10.dp)
                                .border(1.dp, Color(0xFFFF7E9E), CircleShape)
                                .background(Color.White, CircleShape)
                                .clip(CircleShape)
                        )
                    }
                }

                // The label under each segment is 5sp and turns medium weight only when selected.
                Spacer(Modifier.height(4.dp))

                // 浓度值标签
                Text(
                    text = resultNames[index],
                    color = Color(0xFF333333),
                    fontSize = 5.sp,
                    fontWeight = if (isSelected) FontWeight.Medium else FontWeight.Normal,
                )
            }
        }
    }
}

/** ==================== 工具函数 ==================== **/

private fun getOvulationTestStripResultColor(result: Int): Brush {
    // Codes 1–7 each get a two-stop vertical gradient. Code 0 and any other value share the palest
    // default gradient.
    return when (result) {
        1 -> Brush.verticalGradient(listOf(Color(0xFFFFEDF3), Color(0xFFFBCCDC)))
        2 -> Brush.verticalGradient(listOf(Color(0xFFFFE1EB), Color(0xFFFEB7CF)))
        3 -> Brush.verticalGradient(listOf(Color(0xFFFFDBE7), Color(0xFFFE95B8)))
        4 -> Brush.verticalGradient(listOf(Color(0xFFFEB9D0), Color(0xFFFD72A1)))
        5 -> Brush.verticalGradient(listOf(Color(0xFFFFBDD3), Color(0xFFFE4F88)))
        6 -> Brush.verticalGradient(listOf(Color(0xFFFFB9D0), Color(0xFFFF1C65)))
        7 -> Brush.verticalGradient(listOf(Color(0xFFFF97B8), Color(0xFFF7136E)))
        else -> Brush.verticalGradient(listOf(Color(0xFFFFF0F5), Color(0xFFFFE6EE)))
    }
}

/**
 * Each listed type has a pair of drawables: the "1" variant is used with data and the "2" variant
 * without.
 */
private fun getCardBgRes(type: HealthMonitorCardType, hasData: Boolean): DrawableResource {
    return when (type) {
        HealthMonitorCardType.MENSTRUAL_RECORD -> {
            if (hasData) Res.drawable.bg_home_monitor_menstryal_cycle_record1
            else Res.drawable.bg_home_monitor_menstryal_cycle_record2
        }
        HealthMonitorCardType.OVULATION -> {
            if (hasData) Res.drawable.bg_home_monitor_ovulation1
            else Res.drawable.bg_home_monitor_ovulation2
        }
        HealthMonitorCardType.MEDICINE -> {
            if (hasData) Res.drawable.bg_home_monitor_medicine1
            else Res.drawable.bg_home_monitor_medicine2
        }
        HealthMonitorCardType.TEMPERATURE -> {
            if (hasData) Res.drawable.bg_home_monitor_temperature1
            else Res.drawable.bg_home_monitor_temperature2
        }
        HealthMonitorCardType.BLOOD_PRESSURE -> {
            if (hasData) Res.drawable.bg_home_monitor_blood_pressure1
            else Res.drawable.bg_home_monitor_blood_pressure2
        }
        HealthMonitorCardType.FETAL_HEART -> {
            if (hasData) Res.drawable.bg_home_monitor_fetal_heart1
            else Res.drawable.bg_home_monitor_fetal_heart2
        }
        HealthMonitorCardType.BLOOD_SUGAR -> {
            if (hasData) Res.drawable.bg_home_monitor_blood_sugar1
            else Res.drawable.bg_home_monitor_blood_sugar2
        }
        HealthMonitorCardType.WEIGHT -> {
            if (hasData) Res.drawable.bg_home_monitor_weight1
            else Res.drawable.bg_home_monitor_weight2
        }
        HealthMonitorCardType.BLOOD_OXYGEN -> {
            if (hasData) Res.drawable.bg_home_monitor_blood_oxygen1
            else Res.drawable.bg_home_monitor_blood_oxygen2
        }
        HealthMonitorCardType.JAUNDICE -> {
            if (hasData) Res.drawable.bg_home_monitor_jaundice1
            else Res.drawable.bg_home_monitor_jaundice2
        }
        HealthMonitorCardType.FETAL_MOVEMENT -> {
            if (hasData) Res.drawable.bg_home_monitor_fetal_move1
            else Res.drawable.bg_home_monitor_fetal_move2
        }
        HealthMonitorCardType.EARLY_FETAL_HEART -> {
            if (hasData) Res.drawable.bg_home_monitor_early_heart1
            else Res.drawable.bg_home_monitor_early_heart2
        }
        HealthMonitorCardType.DIET_SPORT -> {
            if (hasData) Res.drawable.bg_home_monitor_diet_sport1
            else Res.drawable.bg_home_monitor_diet_sport2
        }
        HealthMonitorCardType.POSTPARTUM_REHAB -> {
            if (hasData) Res.drawable.bg_home_monitor_postpartum1
            else Res.drawable.bg_home_monitor_postpartum2
        }
        // The grid never holds these two; the sport card draws this background itself.
        HealthMonitorCardType.UNKNOWN,
        HealthMonitorCardType.SPORT_BAND -> Res.drawable.bg_home_health_data_card
    }
}

/**
 * Medicine and weight share one button background. Temperature, blood pressure and blood sugar
 * each have their own. Every other type, including menstrual and ovulation, falls back to the
 * early-heart background.
 */
private fun getCardBtnBgRes(type: HealthMonitorCardType): DrawableResource {
    return when (type) {
        HealthMonitorCardType.MEDICINE,
        HealthMonitorCardType.WEIGHT -> Res.drawable.bg_home_hg_btn_weight

        HealthMonitorCardType.TEMPERATURE -> Res.drawable.bg_home_hg_btn_temperature
        HealthMonitorCardType.BLOOD_PRESSURE -> Res.drawable.bg_home_hg_btn_blood_pressure
        HealthMonitorCardType.BLOOD_SUGAR -> Res.drawable.bg_home_hg_btn_blood_sugar
        else -> Res.drawable.bg_home_hg_btn_early_heart
    }
}

/**
 * Several types share each color. The else branch covers only the types not listed, such as
 * UNKNOWN and SPORT_BAND.
 */
private fun getCardBtnTextColor(type: HealthMonitorCardType): Color {
    return when (type) {
        HealthMonitorCardType.MENSTRUAL_RECORD -> Color(0xFFFF406F)
        HealthMonitorCardType.OVULATION -> Color(0xFFFF406F)
        HealthMonitorCardType.MEDICINE -> Color(0xFFDF78EE)
        HealthMonitorCardType.TEMPERATURE -> Color(0xFFFF406F)
        HealthMonitorCardType.BLOOD_PRESSURE -> Color(0xFFDF78EE)
        HealthMonitorCardType.FETAL_HEART -> Color(0xFFFE586D)
        HealthMonitorCardType.BLOOD_SUGAR -> Color(0xFFFE586D)
        HealthMonitorCardType.WEIGHT -> Color(0xFFDF78EE)
        HealthMonitorCardType.BLOOD_OXYGEN -> Color(0xFFFE586D)
        HealthMonitorCardType.JAUNDICE -> Color(0xFFFF406F)
        HealthMonitorCardType.FETAL_MOVEMENT -> Color(0xFFFE586D)
        HealthMonitorCardType.EARLY_FETAL_HEART -> Color(0xFFFE586D)
        HealthMonitorCardType.DIET_SPORT -> Color(0xFFFE586D)
        HealthMonitorCardType.POSTPARTUM_REHAB -> Color(0xFFFE586D)
        else -> Color(0xFFFF406F)
    }
}

/**
 * The when has no else, so it covers every MonitorDataLevel value. Only HIGH looks at the text.
 */
private fun getCardLevelBg(level: MonitorDataLevel, levelText: String): DrawableResource {
    return when (level) {
        MonitorDataLevel.NORMAL -> Res.drawable.bg_home_hg_level_green
        MonitorDataLevel.WARM -> Res.drawable.bg_home_hg_level_yellow
        // A four-character level text selects red2. Three characters or fewer select red1.
        MonitorDataLevel.HIGH -> {
            // 文字超过 3 个字符时使用 red2 背景
            if (levelText.length > 3) Res.drawable.bg_home_hg_level_red2
            else Res.drawable.bg_home_hg_level_red1
        }
    }
}

/**
 * These colors are the tag text colors, paired with the green, yellow and red backgrounds chosen
 * by getCardLevelBg for the same level.
 */
private fun getCardLevelColor(level: MonitorDataLevel): Color {
    return when (level) {
        MonitorDataLevel.NORMAL -> Color(0xFF38DD7E)
        MonitorDataLevel.WARM -> Color(0xFFFF9D42)
        MonitorDataLevel.HIGH -> Color(0xFFFF5687)
    }
}
