/*
 * Shows a bottom sheet over a dimmed scrim that explains crisis intervention steps in fixed,
 * non-themed colors. CrisisInterventionFlowDialog is the entry point. It intercepts back
 * navigation, fades the scrim and slides the sheet up, and stacks a header, a scrolling body and a
 * footer inside the sheet. The back gesture, scrim taps, the close icon and the footer button all
 * call the same onDismissRequest. The caller owns the visible flag, so the sheet stays open until
 * the caller sets it to false. SectionTitle, InfoBox and WarningBox style the body text.
 */
package com.daltalix.kmp.ai.ui.dialog

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigationevent.NavigationEventInfo
import androidx.navigationevent.compose.NavigationEventHandler
import androidx.navigationevent.compose.rememberNavigationEventState
import com.daltalix.kmp.ai.Res
import com.daltalix.kmp.ai.icon_record_mood_close
import org.jetbrains.compose.resources.painterResource

// ─── Colors (固定色,不跟随主题) ───────────────────────────────────────────────
internal val TextColorMain    = Color(0xFF333333)   // 主文本色
/**
 * Fill colour for InfoBox.
 */
private val BgGreyBox        = Color(0xFFF8F8F8)

/**
 * Fill and border colours for WarningBox. They share the 13dp radius, so the border traces the
 * fill exactly.
 */
private val BgWarningBox     = Color(0xFFFCF7F8)
private val BorderWarningBox = Color(0xFFFBD3DD)
/**
 * Dot colour for BulletText.
 */
private val DotColorPink     = Color(0xFFFFC0E1)
/**
 * Top and bottom of the footer button's vertical gradient. GradientBtnEnd is also reused for the
 * SectionTitle accent bar.
 */
private val GradientBtnStart = Color(0xFFFFC3D4)
private val GradientBtnEnd   = Color(0xFFFF6995)

// ─── 入口 ─────────────────────────────────────────────────────────────────────
@Composable
fun CrisisInterventionFlowDialog(
    visible: Boolean,
    onDismissRequest: () -> Unit,
) {
    // Back is captured only while visible is true. When the sheet is hidden, back presses pass
    // through to other handlers. Completing a back gesture only calls onDismissRequest, so the
    // caller must flip visible to hide the sheet.
    NavigationEventHandler(state = rememberNavigationEventState(NavigationEventInfo.None), isForwardEnabled = false, isBackEnabled = visible, onBackCompleted = onDismissRequest)

    // Both AnimatedVisibility blocks read the same flag, so the scrim fade and the sheet slide run
    // together.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // A full-screen 40% black scrim. A tap anywhere on it dismisses, with no ripple because
        // indication is null. BottomCenter alignment pins the sheet to the bottom edge.
        Box(
            modifier = Modifier.fillMaxSize().background(color = Color.Black.copy(alpha = 0.4f)).clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onDismissRequest), contentAlignment = Alignment.BottomCenter
        ) {
            // The slide lambda returns the sheet's full height, so the sheet enters from just
            // below the screen and leaves the same way.
            AnimatedVisibility(
                visible = visible,
                enter = slideInVertically { it },
                exit = slideOutVertically { it },
            ) {
                // 拦截点击,避免点到弹窗内容时触发遮罩关闭
                BoxWithConstraints(
                    modifier = Modifier.fillMaxWidth().clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {},
                    )
                ) {
                    // The sheet is 85% of the height available to BoxWithConstraints. For example,
                    // a maxHeight of 800dp gives a 680dp sheet. BoxWithConstraints is used here
                    // because it exposes maxHeight.
                    val dialogHeight = maxHeight * 0.85f

                    Column(
                        modifier = Modifier.fillMaxWidth().height(dialogHeight).background(
                                color = Color.White, shape = RoundedCornerShape(
                                    topStart = 16.dp, topEnd = 16.dp
                                )
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        DialogHeader(onDismissRequest = onDismissRequest)
                        // The header and footer take their natural heights, and weight(1f) gives
                        // the body whatever remains. Long text therefore scrolls inside the body
                        // instead of pushing the footer off the sheet.
                        Box(modifier = Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.TopStart) {
                            InstantHelpDialogContent()
                        }
                        DialogFooter(onDismissRequest = onDismissRequest)

                    }
                }
            }
        }
    }
}

@Composable
private fun DialogHeader(onDismissRequest: () -> Unit) {
    // The title is centred across the full width, while the close button is aligned to the end.
    // The button therefore never shifts the title off centre.
    Box(
        modifier = Modifier.fillMaxWidth().padding(top = 10.dp), contentAlignment = Alignment.TopStart
    ) {
        Text(
            modifier = Modifier.align(Alignment.Center), text = "危机干预流程", color = TextColorMain, fontSize = 17.sp, fontWeight = FontWeight.SemiBold
        )
        // Modifier order matters here. The 28dp box is clickable as a whole, and the trailing 7dp
        // padding shrinks the drawn icon to 14dp (28 − 2×7) inside it.
        Box(
            modifier = Modifier.align(Alignment.CenterEnd).padding(end = 14.dp).size(28.dp).clickable(
                    interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onDismissRequest
                ).padding(7.dp), contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(Res.drawable.icon_record_mood_close),
                contentDescription = "关闭",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds,
            )
        }
    }
}

@Composable
private fun DialogFooter(onDismissRequest: () -> Unit) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,

        ) {
        // Puts 18dp between the body and the button. The 50dp spacer at the end leaves room below
        // the button.
        Spacer(modifier = Modifier.height(18.dp))
        // Horizontal padding comes before fillMaxWidth, so the button is the sheet width minus
        // 116dp. The 22dp corner radius is at least half of the 43dp height, so both ends are
        // fully rounded. The background and border are shaped, but the clickable area is the plain
        // rectangle.
        Box(
            modifier = Modifier.padding(horizontal = 58.dp).fillMaxWidth().height(43.dp).background(
                    brush = Brush.Companion.verticalGradient(
                        colors = listOf(
                            GradientBtnStart, GradientBtnEnd
                        )
                    ), shape = RoundedCornerShape(22.dp)
                ).border(
                    width = 1.dp,
                    color = Color(0xFFFD90AB),
                    shape = RoundedCornerShape(22.dp),
                ).clickable(
                    interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onDismissRequest
                ), contentAlignment = Alignment.Center
        ) {
            Text(
                text = "我已知晓", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Medium, letterSpacing = 1.sp
            )
        }
        Spacer(modifier = Modifier.height(50.dp))
    }
}

// ─── 弹窗主体内容 ──────────────────────────────────────────────────────────────
@Composable
private fun InstantHelpDialogContent() {
    // verticalScroll comes before padding, so the 10dp and side insets scroll with the text rather
    // than staying fixed. The scroll range is the content height minus the weighted box that holds
    // this column.
    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(start = 20.dp, top = 10.dp, end = 18.dp, bottom = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // 正文段落
        Text(
            text = "孕期的情绪波动有时会超出日常应对的范围，这并不意味着您做得不够好。在感到难以承受时，将安全放在第一位，是对自己和宝宝最深切的关怀。",
            color = TextColorMain,
            fontSize = 14.sp,
            lineHeight = 20.sp,
        )

        // Each InfoBox adds 5dp of its own above its grey fill. The gap below this title is
        // therefore only that 5dp.
        Spacer(modifier = Modifier.height(12.dp))
        SectionTitle("请您参考以下步骤")
        InfoBox {
            Text(
                text = "本平台心理关怀过程涉及AI情绪支持，为了确保您能及时获得所需的专业帮助，请对这些信息予以关注。",
                color = TextColorMain,
                fontSize = 14.sp,
                lineHeight = 20.sp,
            )
        }
        // WarningBox has no outer margin, so the gap above it is exactly this 14dp.
        Spacer(modifier = Modifier.height(14.dp))
        WarningBox {
            Text(
                text = "当您的情绪或心理感受明显超出平台在AI聊天或情绪陪伴维度所能提供的支持范围，或您对一种情况感到无法找到内在及外在的应对方式时，我们将引导您及时寻求全天候的线上心理支持热线，或建议您前往就近的精神心理类专科医疗机构进行专业评估或渐进式辅导。",
                color = TextColorMain,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 20.sp,
            )
        }
        // Together with the next InfoBox's 5dp top margin, this makes an 18dp visible gap below
        // the warning.
        Spacer(modifier = Modifier.height(13.dp))
        InfoBox {
            Text(
                text = "平台将与您共同配置一项“应急联络人”设置，并在必要时引导您联系指定人员。",
                color = TextColorMain,
                fontSize = 14.sp,
                lineHeight = 20.sp,
            )
        }
        // This spacer plus the next InfoBox's margin gives a 20dp gap between the two grey boxes.
        Spacer(modifier = Modifier.height(15.dp))
        InfoBox {
            Text(
                text = "如有需要，您可以将此功能作为心情日记中情绪状态参考的一部分，为自己的真实感受予以整理和记录。",
                color = TextColorMain,
                fontSize = 14.sp,
                lineHeight = 20.sp,
            )
        }
        Spacer(modifier = Modifier.height(15.dp))
        SectionTitle("最后想对您说")
        // No box follows this title, so the 10dp spacer supplies the whole gap.
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = "主动关注并寻求支持，这本身就是一种重要的力量，也展现了您对自己和宝宝的深切关怀。 请相信，所有的情绪波动，即使是那些强烈的部分，也是孕期旅程的一部分。它们并不意味着「出了问题」，而是在提醒我们，某些深层需求正在等待被温柔地看见和安放。您不是负担，您正在经历一段需要并值得获得额外支持的时期。 现在，您为自己做出的这个安全选择，正是积极心理学中「保护性行动」的体现--在最需要的时刻，调用最专业的资源来呵护自己。",
            color = TextColorMain,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 20.sp,
        )
        // Together with the column's 10dp bottom padding, this leaves 25dp below the last
        // paragraph once the body is scrolled to the end.
        Spacer(modifier = Modifier.height(15.dp))
    }
}

// ─── 小节标题 ──────────────────────────────────────────────────────────────────
@Composable
private fun SectionTitle(title: String) {
    // A 3×13dp rounded accent bar, drawn as a Spacer with a background, then 8dp, then the title.
    // CenterVertically centres the bar on the text line.
    Row(
        modifier = Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(
            modifier = Modifier.size(width = 3.dp, height = 13.dp).background(
                    color = GradientBtnEnd, shape = RoundedCornerShape(1.dp)
                )
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = title, color = TextColorMain, fontSize = 16.sp, fontWeight = FontWeight.Medium
        )
    }
}

@Composable
private fun InfoBox(content: @Composable ColumnScope.() -> Unit) {
    // padding(top) comes before background, so those 5dp sit outside the grey fill as a margin.
    // The later padding sits inside the fill around the content.
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = 5.dp).background(
                color = BgGreyBox, shape = RoundedCornerShape(13.dp)
            ).padding(horizontal = 15.dp, vertical = 14.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
    ) { content() }
}


@Composable
private fun WarningBox(content: @Composable ColumnScope.() -> Unit) {
    // Unlike InfoBox, there is no outer top padding. Any spacing above a WarningBox must come from
    // the caller.
    Column(
        modifier = Modifier.fillMaxWidth().background(
                color = BgWarningBox, shape = RoundedCornerShape(13.dp)
            ).border(
                width = 1.dp, color = BorderWarningBox, shape = RoundedCornerShape(13.dp)
            ).padding(horizontal = 14.dp, vertical = 13.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        content()
    }
}

@Composable
internal fun BulletText(text: String) {
    // Top alignment keeps the dot beside the first line when the text wraps.
    Row(
        modifier = Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
    ) {
        // The 7dp top padding centres the 6dp dot on the first 20dp text line: (20 − 6) / 2 = 7.
        // Clip comes before background, so the fill is drawn as a circle.
        Box(
            modifier = Modifier.padding(top = 7.dp, end = 6.dp).size(6.dp).clip(shape = CircleShape).background(color = DotColorPink)
        )
        Text(
            text = text, color = TextColorMain, fontSize = 14.sp, lineHeight = 20.sp
        )
    }
}
