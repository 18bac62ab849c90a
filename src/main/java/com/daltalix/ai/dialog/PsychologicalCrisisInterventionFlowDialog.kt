/*
 * Shows a bottom-sheet dialog whose Compose content is a scrollable crisis-intervention guide,
 * with a close icon and an acknowledge button that both call dismiss(). onCreate builds a
 * ComposeView, installs it as the dialog content, then styles and sizes the window to 85% of the
 * screen height. ContentView collects the options state flow and lays out a fixed header, the
 * weighted scrolling body from InstantHelpDialogContent, and the fixed button. SectionTitle,
 * InfoBox, WarningBox and BulletText share the color fields, so a color change here restyles every
 * card of that kind.
 */
package com.daltalix.ai.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.ComponentDialog
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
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
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.common.R
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.utils.DensityUtil
import com.daltalix.common.widget.clickNoEffects
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * 心理危机干预流程弹窗
 */
class PsychologicalCrisisInterventionFlowDialog(val mContext: Context) : ComponentDialog(mContext) {

    /**
     * Seeded with a default DialogOptions. ContentView collects it, so assigning a new value
     * recomposes the dialog while its lifecycle is at least started.
     */
    private val options = MutableStateFlow(DialogOptions())

    // 颜色配置
    private val TextColorMain = Color(0xFF333333)
    /**
     * Fill of every InfoBox step card.
     */
    private val BgGreyBox = Color(0xFFF8F8F8)
    /**
     * Fill of the WarningBox, drawn under the border color below with the same 13dp shape.
     */
    private val BgWarningBox = Color(0xFFFCF7F8)
    private val BorderWarningBox = Color(0xFFFBD3DD)
    /**
     * Color of the round dots drawn by BulletText.
     */
    private val DotColorPink = Color(0xFFFFC0E1)

    /**
     * The two gradient stops run top to bottom on the acknowledge button. The end color is also
     * the accent bar in SectionTitle.
     */
    private val GradientBtnStart = Color(0xFFFFC3D4)
    private val GradientBtnEnd = Color(0xFFFF6995)

    /**
     * setContentView must run before the window is styled so the ComposeView is attached; window
     * attributes are then applied to that attached content.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Width fills the window, height wraps; the window height set below is what actually
        // bounds the layout.
        val composeView = ComposeView(mContext)
        composeView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // ComponentDialog supplies the lifecycle owner that collectAsStateWithLifecycle in
        // ContentView needs, so composition happens inside this dialog.
        composeView.setContent {
            ContentView()
        }
        setContentView(composeView)

        // If the dialog has no window, all styling and sizing is skipped and platform defaults
        // apply.
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setBackgroundDrawableResource(R.drawable.common_dialog_bg)
            it.setWindowAnimations(R.style.bottomDialogAnim)
            // Passing false lets the content extend under the system bars instead of being inset
            // by them.
            WindowCompat.setDecorFitsSystemWindows(it, false)

            // Copying the current attributes keeps gravity and animation set above; only width and
            // height are overwritten.
            val lp: WindowManager.LayoutParams = WindowManager.LayoutParams()
            lp.copyFrom(it.attributes)
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            val screenHeight = DensityUtil.getScreenHeight(BaseApplication.getInstance())
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Example: a 2400 px screen gives 2400 * 0.85 = 2040 px; toInt truncates any fraction.
            lp.height = (screenHeight * 0.85).toInt()
            it.attributes = lp
        }
    }

    @Composable
    private fun ContentView() {
        // Reading .value here makes this composable recompose when the flow emits.
        val data = options.collectAsStateWithLifecycle().value

        // fillMaxSize fills the 85% window, so the weighted body below gets whatever height the
        // header, button and spacers leave.
        Column(modifier = Modifier.fillMaxSize()) {
            // 关闭按钮
            Image(
                painter = painterResource(id = com.daltalix.ai.R.mipmap.icon_record_mood_close),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 10.dp, end = 14.dp)
                    .size(28.dp)
                    .clickNoEffects { dismiss() }
                    .padding(7.dp)
                    .align(Alignment.End),
                contentScale = ContentScale.FillBounds
            )

            // 标题
            Text(
                text = "危机干预流程",
                modifier = Modifier
                    .padding(bottom = 5.dp)
                    .align(Alignment.CenterHorizontally),
                color = TextColorMain,
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium
            )


            // Being a ColumnScope extension, its weight(1f) applies to this Column, keeping the
            // header and button fixed while only the middle scrolls.
            InstantHelpDialogContent()

            Spacer(Modifier.height(18.dp))

            // Built on each recomposition of this Column from the two fixed stop colors.
            val bottomBgColor = Brush.verticalGradient(listOf(GradientBtnStart, GradientBtnEnd))
            // The 22dp corner radius is about half the 43dp height, giving pill ends; the border
            // reuses the same shape so it follows the curve.
            Box(
                modifier = Modifier
                    .padding(horizontal = 58.dp)
                    .fillMaxWidth()
                    .height(43.dp)
                    .background(bottomBgColor, RoundedCornerShape(22.dp))
                    .border(1.dp, Color(0xFFFD90AB), RoundedCornerShape(22.dp))
                    .clickNoEffects {
                        // Same action as the close icon; no result or callback is reported to the
                        // caller.
                        dismiss()
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "我已知晓",
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 1.sp
                )
            }

            // Fixed bottom gap below the button, inside the window that draws under the system
            // bars.
            Spacer(Modifier.height(50.dp))
        }
    }

    /**
     * Must be called inside a Column. weight(1f) gives it a bounded height, and verticalScroll
     * placed after it scrolls within that height; padding placed after verticalScroll pads the
     * scrolled content, not the viewport.
     */
    @Composable
    fun ColumnScope.InstantHelpDialogContent() {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(start = 20.dp, top = 10.dp, end = 18.dp, bottom = 10.dp)
        ) {
            Text(
                text = "孕期的情绪波动有时会超出日常应对的范围，这并不意味着您做得不够好。在感到难以承受时，将安全放在第一位，是对自己和宝宝最深切的关怀。",
                color = TextColorMain,
                fontSize = 14.sp,
                lineHeight = 20.sp
            )

            Spacer(Modifier.height(12.dp))
            // Section heading with the accent bar; steps follow as separate cards spaced by
            // explicit Spacers.
            SectionTitle("请您参考以下步骤")

            // Step 1 card; the lambda runs in ColumnScope, so children stack vertically inside the
            // grey padded box.
            InfoBox {
                Text(
                    text = "1.联系专业心理援助热线",
                    color = TextColorMain,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
                Spacer(Modifier.height(7.dp))
                Text(
                    text = "你可以优先尝试联系以下免费/公益支持资源，倾听与支持一直都在:",
                    color = TextColorMain,
                    fontSize = 14.sp,
                    lineHeight = 20.sp
                )
                Spacer(Modifier.height(7.dp))

                // Each item is a dot plus wrapping text; the 8dp Spacer sets the gap between
                // items.
                BulletText("全国统一心理援助热线:12356")
                Spacer(Modifier.height(8.dp))
                BulletText("妇女维权公益服务热线:12338(涉及家暴、被控制、威胁等情况时尤其建议联系)")
            }

            Spacer(Modifier.height(14.dp))

            // Emergency notice, set apart from the grey steps by its tinted fill and border.
            WarningBox {
                // 使用 AnnotatedString 构建混排文本
                val text = buildAnnotatedString {
                    // The id must equal the key in the inlineContent map below, or no icon is
                    // drawn; the bracketed text is the alternate text carried in the string.
                    appendInlineContent("warning_icon", "[警告]")
                    append(" 如果你觉得自己已经无法保证安全，或存在立即危险，请直接拨打 120、联系当地紧急救援资源，或前往最近的医院急诊。")
                }

                // The placeholder reserves an 18sp square centered on the text line; the lambda
                // draws the icon into that reserved space.
                val inlineContent = mapOf(
                    "warning_icon" to InlineTextContent(
                        Placeholder(
                            width = 18.sp,
                            height = 18.sp,
                            placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                        )
                    ) {
                        Image(painter = painterResource(id = R.mipmap.icon_error_warning_fill),
                              contentDescription = null,
                              modifier = Modifier.size(18.dp))
                    }
                )

                // The inlineContent map is what resolves the placeholder id inside the annotated
                // text.
                Text(
                    text = text,
                    color = TextColorMain,
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                    inlineContent = inlineContent
                )
            }

            Spacer(Modifier.height(13.dp))

            // Step 2 card, same structure as step 1: heading, explanation, then bullets.
            InfoBox {
                Text(
                    text = "2.进行线下专业评估",
                    color = TextColorMain,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
                Spacer(Modifier.height(7.dp))
                Text(
                    text = "当情绪强烈波动时，面对面的专业评估至关重要。我们建议您:",
                    color = TextColorMain,
                    fontSize = 14.sp,
                    lineHeight = 20.sp
                )
                Spacer(Modifier.height(11.dp))

                BulletText("前往正规医院的精神科、心理科或妇产科心理门诊")
                Spacer(Modifier.height(10.dp))
                BulletText("或联系有资质的心理咨询师/心理治疗师进行面对面支持")
            }

            Spacer(Modifier.height(15.dp))

            // Step 3 card lists people rather than services, using the same bullet layout.
            InfoBox {
                Text(
                    text = "3.联系您身边可支持您的人",
                    color = TextColorMain,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
                Spacer(Modifier.height(7.dp))
                Text(
                    text = "你可以优先尝试联系以下免费/公益支持资源，倾听与支持一直都在:",
                    color = TextColorMain,
                    fontSize = 14.sp,
                    lineHeight = 20.sp
                )
                Spacer(Modifier.height(11.dp))

                BulletText("您的伴侣或家人")
                Spacer(Modifier.height(5.dp))
                BulletText("亲密的朋友")
                Spacer(Modifier.height(6.dp))
                BulletText("您已熟悉的咨询师/医生")
            }

            Spacer(Modifier.height(15.dp))

            // Closing section; the 10dp Spacer after it separates the heading from the paragraph.
            SectionTitle("最后想对您说")

            Spacer(Modifier.height(10.dp))

            // The sentences are joined with + into one Text, so it wraps as a single paragraph at
            // the full width.
            Text(
                text = "主动关注并寻求支持，这本身就是一种重要的力量，也展现了您对自己和宝宝的深切关怀。 " +
                        "请相信，所有的情绪波动，即使是那些强烈的部分，也是孕期旅程的一部分。它们并不意味着「出了问题」，而是在提醒我们，某些深层需求正在等待被温柔地看见和安放。" +
                        "您不是负担，您正在经历一段需要并值得获得额外支持的时期。 " +
                        "现在，您为自己做出的这个安全选择，正是积极心理学中「保护性行动」的体现--在最需要的时刻，调用最专业的资源来呵护自己。",
                modifier = Modifier.fillMaxWidth(),
                color = TextColorMain,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 20.sp
            )

            Spacer(Modifier.height(15.dp))

        }
    }

    /**
     * A 3x13dp Spacer with a rounded background draws the vertical accent bar, then an 8dp gap
     * precedes the title; CenterVertically centers the bar on the text line.
     */
    @Composable
    fun SectionTitle(title: String) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // 模拟左侧竖条
            Spacer(
                modifier = Modifier
                    .size(3.dp, 13.dp)
                    .background(GradientBtnEnd, RoundedCornerShape(1.dp))
            )
            Spacer(Modifier.width(8.dp))
            Text(
                text = title,
                color = TextColorMain,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }

    /**
     * Modifier order matters: the 5dp top padding comes before the background, so it acts as an
     * outer margin, while the later padding insets the content inside the grey fill.
     */
    @Composable
    fun InfoBox(content: @Composable ColumnScope.() -> Unit) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 5.dp)
                .background(BgGreyBox, RoundedCornerShape(13.dp))
                .padding(horizontal = 15.dp, vertical = 14.dp),
            content = content
        )
    }

    /**
     * Unlike InfoBox it has no outer top margin; spacing comes from the caller's Spacers. The
     * border is drawn over the background with the same shape.
     */
    @Composable
    fun WarningBox(content: @Composable ColumnScope.() -> Unit) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(BgWarningBox, RoundedCornerShape(13.dp))
                .border(1.dp, BorderWarningBox, RoundedCornerShape(13.dp))
                .padding(horizontal = 14.dp, vertical = 13.dp),
            content = content
        )
    }

    /**
     * With Top alignment, the dot's 7dp top padding centers the 6dp dot on the first 20sp line at
     * font scale 1: (20 - 6) / 2 = 7. When the text wraps, the dot stays beside the first line
     * only.
     */
    @Composable
    fun BulletText(text: String) {
        Row(verticalAlignment = Alignment.Top) {
            // 模拟项目符号
            Box(
                modifier = Modifier
                    .padding(top = 7.dp, end = 6.dp)
                    .size(6.dp)
                    .clip(CircleShape)
                    .background(DotColorPink)
            )
            Text(
                text = text,
                color = TextColorMain,
                fontSize = 14.sp,
                lineHeight = 20.sp
            )
        }
    }

    /**
     * A data class, so a copy with a new title compares unequal and emitting it into options
     * triggers recomposition; title defaults to null.
     */
    data class DialogOptions(
        val title: String? = null,
    )

}
