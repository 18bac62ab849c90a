/*
 * Holds the fixed layout sizes and text sizes that the profile module's Compose screens read,
 * grouped by screen element from form rows through dialogs, wheels and sheets to the ruler. Every
 * text size is multiplied by the single private fontScale, which is computed once when the object
 * is first accessed. On Android text keeps its base size, and on other platforms all text shrinks
 * by the same factor. Dp values are the same on every platform.
 */
package com.daltalix.kmp.mod_profile.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.kmp.overseas.utils.isAndroidPlatform

internal object ProfileDimens {
    // Text sizes are scaled down slightly on non-Android platforms
    private val fontScale = if (isAndroidPlatform()) 1f else 0.94f

    val formTitleStart: Dp = 12.dp
    val formTitleStartSelect: Dp = 14.dp
    val formValueStart: Dp = 105.dp
    val formValueEnd: Dp = 30.dp
    val formRowVertical: Dp = 10.dp
    /**
     * On Android this stays 16.sp, and on other platforms it becomes 16 × 0.94 = 15.04.sp; every
     * other text size follows the same rule.
     */
    val formTitleSize = 16.sp * fontScale
    val formValueSize = 16.sp * fontScale

    val dividerTop: Dp = 10.dp
    val dividerThickness: Dp = 0.5.dp
    val dividerIndent: Dp = 14.dp

    val arrowEnd: Dp = 20.dp
    /**
     * Dividing both sides by the same 3 keeps the arrow's 17:29 width-to-height ratio, giving
     * about 5.67dp by 9.67dp.
     */
    val arrowWidth: Dp = 17.dp / 3f
    val arrowHeight: Dp = 29.dp / 3f
    val arrowGap: Dp = 5.dp

    val tipsHorizontal: Dp = 14.dp
    val tipsVertical: Dp = 3.dp
    val tipsBorderWidth: Dp = 1.dp
    val tipsTextSize = 14.sp * fontScale

    val titleTextSize = 18.sp * fontScale
    val bodyStrongTextSize = 16.sp * fontScale
    val captionTextSize = 14.sp * fontScale
    val bodyTextSize = 13.sp * fontScale
    val smallTextSize = 12.sp * fontScale

    val sectionHeight: Dp = 32.dp
    val sectionStart: Dp = 19.dp
    val sectionTextSize = 12.sp * fontScale

    val babyHeaderHeight: Dp = 42.dp
    val babyAddWidth: Dp = 72.dp
    val babyAddHeight: Dp = 26.dp
    val babyAddEnd: Dp = 22.dp
    val babyAvatarSize: Dp = 34.dp
    val babyAvatarStart: Dp = 12.dp
    val babyAvatarVertical: Dp = 10.dp
    val babyNameStart: Dp = 14.dp

    val buttonHeight: Dp = 38.dp
    val buttonHorizontal: Dp = 22.dp
    val buttonBottom: Dp = 14.dp
    val buttonTextSize = 15.sp * fontScale
    /**
     * 360dp is far more than half of buttonHeight (19dp), so a rounded-corner shape built from it
     * gives the button fully round ends.
     */
    val buttonRadius: Dp = 360.dp

    val listBottom: Dp = 10.dp

    /**
     * This and the other const values are plain Float or Int, because const allows only primitives
     * and strings; that is why every Dp value is a val.
     */
    const val DIALOG_DIM_AMOUNT = 0.5f
    /**
     * This is a fraction of the available width: 0.88 leaves 12% of the width outside the card.
     */
    const val DAY_DIALOG_WIDTH_FRACTION = 0.88f
    val dialogCardHorizontal: Dp = 12.dp
    val dialogCardRadius: Dp = 16.dp
    val dialogCardBottom: Dp = 20.dp
    val dialogTitleTop: Dp = 20.dp
    val dialogTitleSize = 13.sp * fontScale
    val dialogButtonRowHeight: Dp = 24.dp
    val dialogButtonSize = 13.sp * fontScale
    val wheelHeight: Dp = 140.dp
    val wheelTop: Dp = 15.dp
    val wheelBottom: Dp = 20.dp
    val wheelItemHeight: Dp = 45.dp
    val wheelTextSize = 15.sp * fontScale
    const val WHEEL_VISIBLE_COUNT = 3
    /**
     * This equals DATE_WHEEL_VISIBLE_COUNT × dateWheelItemHeight (5 × 36 = 180), so change the
     * three together.
     */
    val dateWheelHeight: Dp = 180.dp
    val dateWheelItemHeight: Dp = 36.dp
    val dateWheelTextSize = 18.sp * fontScale
    const val DATE_WHEEL_VISIBLE_COUNT = 5
    val dialogDateTitleTop: Dp = 14.dp
    val dialogDateTitlePadding: Dp = 7.dp
    val dialogDateTitleSize = 14.sp * fontScale
    val dialogCloseSize: Dp = 15.dp
    val dialogCloseMargin: Dp = 20.dp
    val dialogDateButtonSize = 14.sp * fontScale
    val dayDialogBottom: Dp = 10.dp

    val jumperDialogCardHorizontal: Dp = 12.dp
    val jumperDialogCardBottom: Dp = 12.dp
    val jumperDialogCardRadius: Dp = 24.dp
    val jumperDialogTitleTop: Dp = 15.dp
    val jumperDialogTitleSize = 20.sp * fontScale
    val jumperDialogIconWidth: Dp = 10.5.dp
    val jumperDialogIconHeight: Dp = 9.dp
    val jumperDialogContentTop: Dp = 13.dp
    val jumperDialogContentSize = 16.sp * fontScale
    /**
     * Computed from a plain number because this is a line height rather than a multiple of an sp
     * size. 22.4 is 1.4 × the 16sp content size, so after scaling it stays 1.4 ×
     * jumperDialogContentSize on both platforms (21.056 vs 15.04 off Android).
     */
    val jumperDialogContentLineHeight = (22.4 * fontScale).sp
    val jumperDialogButtonTop: Dp = 16.dp
    val jumperDialogButtonHeight: Dp = 24.dp
    val jumperDialogButtonBottom: Dp = 24.dp
    val jumperDialogButtonSize = 16.sp * fontScale

    val optionsSheetRadius: Dp = 24.dp
    val optionsSheetPaddingTop: Dp = 14.dp
    val optionsSheetPaddingBottom: Dp = 25.dp
    val optionsSheetItemHeight: Dp = 50.dp
    val optionsSheetTextSize = 16.sp * fontScale

    val listItemVertical: Dp = 20.dp
    val listItemSize = 15.sp * fontScale
    val multiItemStart: Dp = 24.dp
    val multiItemSize = 13.sp * fontScale
    val multiListMaxHeight: Dp = 360.dp

    val rulerTitleSize = 20.sp * fontScale
    val rulerValueSize = 32.sp * fontScale
    val rulerUnitSize = 18.sp * fontScale
    val rulerHeight: Dp = 80.dp
    val rulerItemSpacing: Dp = 10.dp
    /**
     * The three tick lengths step down from 32 to 24 to 14dp, so longer ticks mark larger ruler
     * steps.
     */
    val rulerMaxLine: Dp = 32.dp
    val rulerMiddleLine: Dp = 24.dp
    val rulerMinLine: Dp = 14.dp
    val rulerTextMarginTop: Dp = 9.dp
    val rulerTextSize = 12.sp * fontScale
    val rulerLineWidth: Dp = 1.dp
    val rulerMinFlingVelocity: Dp = 50.dp
    /**
     * The pointer is wider than a tick (1.5dp vs rulerLineWidth 1dp) and taller than the longest
     * tick (50dp vs 32dp).
     */
    val rulerPointerWidth: Dp = 1.5.dp
    val rulerPointerHeight: Dp = 50.dp
}
