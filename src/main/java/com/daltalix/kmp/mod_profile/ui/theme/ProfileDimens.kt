package com.daltalix.kmp.mod_profile.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.kmp.overseas.utils.isAndroidPlatform

/**
 * Only the sp text sizes are multiplied by fontScale; Dp spacing is the same on every platform.
 * For example, 16.sp comes out as 16 × 0.94 = 15.04.sp off Android.
 */
internal object ProfileDimens {
    // Text sizes are scaled down slightly on non-Android platforms
    private val fontScale = if (isAndroidPlatform()) 1f else 0.94f

    val FormTitleStart: Dp = 12.dp
    val FormTitleStartSelect: Dp = 14.dp
    val FormValueStart: Dp = 105.dp
    val FormValueEnd: Dp = 30.dp
    val FormRowVertical: Dp = 10.dp
    val FormTitleSize = 16.sp * fontScale
    val FormValueSize = 16.sp * fontScale

    val DividerTop: Dp = 10.dp
    val DividerThickness: Dp = 0.5.dp
    val DividerIndent: Dp = 14.dp

    val ArrowEnd: Dp = 20.dp
    /**
     * Both arrow sides are divided by the same 3f so they keep the 17:29 ratio: about 5.67dp by
     * 9.67dp.
     */
    val ArrowWidth: Dp = 17.dp / 3f
    val ArrowHeight: Dp = 29.dp / 3f
    val ArrowGap: Dp = 5.dp

    val TipsHorizontal: Dp = 14.dp
    val TipsVertical: Dp = 3.dp
    val TipsBorderWidth: Dp = 1.dp
    val TipsTextSize = 14.sp * fontScale

    val TitleTextSize = 18.sp * fontScale
    val BodyStrongTextSize = 16.sp * fontScale
    val CaptionTextSize = 14.sp * fontScale
    val BodyTextSize = 13.sp * fontScale
    val SmallTextSize = 12.sp * fontScale

    val SectionHeight: Dp = 32.dp
    val SectionStart: Dp = 19.dp
    val SectionTextSize = 12.sp * fontScale

    val BabyHeaderHeight: Dp = 42.dp
    val BabyAddWidth: Dp = 72.dp
    val BabyAddHeight: Dp = 26.dp
    val BabyAddEnd: Dp = 22.dp
    val BabyAvatarSize: Dp = 34.dp
    val BabyAvatarStart: Dp = 12.dp
    val BabyAvatarVertical: Dp = 10.dp
    val BabyNameStart: Dp = 14.dp

    val ButtonHeight: Dp = 38.dp
    val ButtonHorizontal: Dp = 22.dp
    val ButtonBottom: Dp = 14.dp
    val ButtonTextSize = 15.sp * fontScale
    /**
     * The radius only needs to be at least half the 38dp button height (19dp) to round the ends
     * fully, so any larger value looks the same.
     */
    val ButtonRadius: Dp = 360.dp

    val ListBottom: Dp = 10.dp

    const val DIALOG_DIM_AMOUNT = 0.5f
    /**
     * This is a fraction of the available width and should stay between 0 and 1.
     */
    const val DAY_DIALOG_WIDTH_FRACTION = 0.88f
    val DialogCardHorizontal: Dp = 12.dp
    val DialogCardRadius: Dp = 16.dp
    val DialogCardBottom: Dp = 20.dp
    val DialogTitleTop: Dp = 20.dp
    val DialogTitleSize = 13.sp * fontScale
    val DialogButtonRowHeight: Dp = 24.dp
    val DialogButtonSize = 13.sp * fontScale
    val WheelHeight: Dp = 140.dp
    val WheelTop: Dp = 15.dp
    val WheelBottom: Dp = 20.dp
    val WheelItemHeight: Dp = 45.dp
    val WheelTextSize = 15.sp * fontScale
    const val WHEEL_VISIBLE_COUNT = 3
    /**
     * This equals DATE_WHEEL_VISIBLE_COUNT × DateWheelItemHeight (5 × 36 = 180), so change the
     * three together.
     */
    val DateWheelHeight: Dp = 180.dp
    val DateWheelItemHeight: Dp = 36.dp
    val DateWheelTextSize = 18.sp * fontScale
    const val DATE_WHEEL_VISIBLE_COUNT = 5
    val DialogDateTitleTop: Dp = 14.dp
    val DialogDateTitlePadding: Dp = 7.dp
    val DialogDateTitleSize = 14.sp * fontScale
    val DialogCloseSize: Dp = 15.dp
    val DialogCloseMargin: Dp = 20.dp
    val DialogDateButtonSize = 14.sp * fontScale
    val DayDialogBottom: Dp = 10.dp

    val JumperDialogCardHorizontal: Dp = 12.dp
    val JumperDialogCardBottom: Dp = 12.dp
    val JumperDialogCardRadius: Dp = 24.dp
    val JumperDialogTitleTop: Dp = 15.dp
    val JumperDialogTitleSize = 20.sp * fontScale
    val JumperDialogIconWidth: Dp = 10.5.dp
    val JumperDialogIconHeight: Dp = 9.dp
    val JumperDialogContentTop: Dp = 13.dp
    val JumperDialogContentSize = 16.sp * fontScale
    /**
     * The scaling is applied before converting to sp, which keeps the 1.4 ratio to the 16.sp
     * content size: 22.4 × 0.94 = 21.056.sp.
     */
    val JumperDialogContentLineHeight = (22.4 * fontScale).sp
    val JumperDialogButtonTop: Dp = 16.dp
    val JumperDialogButtonHeight: Dp = 24.dp
    val JumperDialogButtonBottom: Dp = 24.dp
    val JumperDialogButtonSize = 16.sp * fontScale

    val OptionsSheetRadius: Dp = 24.dp
    val OptionsSheetPaddingTop: Dp = 14.dp
    val OptionsSheetPaddingBottom: Dp = 25.dp
    val OptionsSheetItemHeight: Dp = 50.dp
    val OptionsSheetTextSize = 16.sp * fontScale

    val ListItemVertical: Dp = 20.dp
    val ListItemSize = 15.sp * fontScale
    val MultiItemStart: Dp = 24.dp
    val MultiItemSize = 13.sp * fontScale
    val MultiListMaxHeight: Dp = 360.dp

    val RulerTitleSize = 20.sp * fontScale
    val RulerValueSize = 32.sp * fontScale
    val RulerUnitSize = 18.sp * fontScale
    val RulerHeight: Dp = 80.dp
    val RulerItemSpacing: Dp = 10.dp
    val RulerMaxLine: Dp = 32.dp
    val RulerMiddleLine: Dp = 24.dp
    val RulerMinLine: Dp = 14.dp
    val RulerTextMarginTop: Dp = 9.dp
    val RulerTextSize = 12.sp * fontScale
    val RulerLineWidth: Dp = 1.dp
    val RulerMinFlingVelocity: Dp = 50.dp
    val RulerPointerWidth: Dp = 1.5.dp
    val RulerPointerHeight: Dp = 50.dp
}
