/*
 * Renders a single row of a profile form from a ProfileFormItem, choosing a layout by the item's
 * type. ProfileFormRow hands section, baby-header and baby items to their own composables and
 * returns early. For every other type it overlays a left-aligned title and a right-aligned value
 * area inside one Box: a text field for INPUT, plain text for READ_ONLY, or otherwise a
 * value-or-hint label with an optional tips badge and arrow. The rows keep no state of their own,
 * so taps go out through onClick and edits through onValueChange, and the caller must pass back an
 * updated item for a change to appear.
 */
package com.daltalix.kmp.mod_profile.ui.profile.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import com.daltalix.kmp.mod_profile.bean.ProfileFieldType
import com.daltalix.kmp.mod_profile.bean.ProfileFormItem
import com.daltalix.kmp.mod_profile.bean.ProfileTipsStyle
import com.daltalix.kmp.mod_profile.ui.theme.ProfileColors
import com.daltalix.kmp.mod_profile.ui.theme.ProfileDimens
import com.dorvavo.mod_profile.resources.Res
import com.dorvavo.mod_profile.resources.ic_baby_sex_boy
import com.dorvavo.mod_profile.resources.ic_baby_sex_girl
import com.dorvavo.mod_profile.resources.ic_rili_btn_right

import org.jetbrains.compose.resources.painterResource

/**
 * Entry point for one form row. The three early returns mean the special row types never reach the
 * shared title/value layout, its click handling or its divider.
 */
@Composable
internal fun ProfileFormRow(
    item: ProfileFormItem,
    onValueChange: (String) -> Unit,
    onClick: () -> Unit
) {
    // Each special type returns right after delegating, because the Column below would otherwise
    // also be drawn under the header or baby row.
    if (item.type == ProfileFieldType.SECTION) {
        ProfileSectionHeader(title = item.title)
        return
    }
    if (item.type == ProfileFieldType.BABY_HEADER) {
        ProfileBabyHeaderRow(item = item, onClick = onClick)
        return
    }
    if (item.type == ProfileFieldType.BABY) {
        ProfileBabyRow(item = item, onClick = onClick)
        return
    }
    // The arrow is suppressed for INPUT and READ_ONLY even when item.showArrow is true. For
    // example, a READ_ONLY item with showArrow = true gets no arrow and keeps the wider
    // formValueEnd end padding.
    val showArrow = item.type != ProfileFieldType.INPUT &&
        item.type != ProfileFieldType.READ_ONLY &&
        item.showArrow
    Column(
        modifier = Modifier.background(ProfileColors.white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title and value Row are stacked in one Box, so the Row's vertical padding sets the
        // row height and the title is centered against it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = item.type != ProfileFieldType.INPUT, onClick = onClick)
        ) {
            Text(
                text = item.title,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = if (item.type == ProfileFieldType.INPUT) ProfileDimens.formTitleStart else ProfileDimens.formTitleStartSelect),
                color = ProfileColors.title,
                fontSize = ProfileDimens.formTitleSize
            )
            // The Row spans the full width and packs its children to the end. Its start padding
            // keeps the value area clear of the title's side, and its end padding shrinks to
            // arrowEnd when an arrow is drawn.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterEnd)
                    .padding(
                        top = ProfileDimens.formRowVertical + ProfileDimens.dividerTop,
                        bottom = ProfileDimens.formRowVertical + ProfileDimens.dividerTop,
                        start = ProfileDimens.formValueStart,
                        end = if (showArrow) ProfileDimens.arrowEnd else ProfileDimens.formValueEnd
                    ),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only three branches exist: INPUT, READ_ONLY, and every remaining type, which
                // goes through the else branch.
                when (item.type) {
                    ProfileFieldType.INPUT -> {
                        // This is a controlled field that always shows item.value. Typed text goes
                        // only to onValueChange, so the field stays unchanged unless the caller
                        // feeds the new value back in.
                        BasicTextField(
                            value = item.value.orEmpty(),
                            onValueChange = onValueChange,
                            modifier = Modifier.weight(1f),
                            textStyle = TextStyle(
                                color = ProfileColors.title,
                                fontSize = ProfileDimens.formValueSize,
                                textAlign = TextAlign.End
                            ),
                            keyboardOptions = KeyboardOptions(
                                keyboardType = if (item.numeric) {
                                    // The numeric flag only selects the keyboard layout. Input is
                                    // not filtered here, so non-digit characters can still arrive
                                    // through onValueChange.
                                    KeyboardType.Number
                                } else {
                                    KeyboardType.Text
                                }
                            ),
                            singleLine = true,
                            decorationBox = { innerTextField ->
                                if (item.value.isNullOrEmpty()) {
                                    // The hint is drawn only while the value is null or empty.
                                    // innerTextField() is still called after it, so the cursor and
                                    // input stay active on top of the hint.
                                    Text(
                                        text = item.hint,
                                        modifier = Modifier.fillMaxWidth(),
                                        color = ProfileColors.hint,
                                        fontSize = ProfileDimens.formValueSize,
                                        textAlign = TextAlign.End
                                    )
                                }
                                innerTextField()
                            }
                        )
                    }

                    ProfileFieldType.READ_ONLY -> {
                        // A read-only value is capped at one line and ellipsized. A null value
                        // shows as empty text rather than the hint.
                        Text(
                            text = item.value.orEmpty(),
                            color = ProfileColors.title,
                            fontSize = ProfileDimens.formValueSize,
                            textAlign = TextAlign.End,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }

                    else -> {
                        // Blank values fall back to the hint. For example, a value of "  " stays "
                        // " after orEmpty, then ifBlank swaps in item.hint, and the next check
                        // colors it with the hint color.
                        val display = item.value.orEmpty().ifBlank { item.hint }
                        val valueColor = if (item.value.isNullOrBlank()) {
                            ProfileColors.hint
                        } else {
                            ProfileColors.title
                        }
                        // weight with fill = false lets a long value shrink and ellipsize so the
                        // badge and arrow after it keep their space, without forcing a short value
                        // to stretch.
                        Text(
                            text = display,
                            modifier = Modifier.weight(1f, fill = false),
                            color = valueColor,
                            fontSize = ProfileDimens.formValueSize,
                            textAlign = TextAlign.End,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        // The badge appears only for non-blank tips. The tips style decides its
                        // color through tipsColor.
                        if (!item.tips.isNullOrBlank()) {
                            ProfileTipsBadge(
                                text = item.tips.orEmpty(),
                                style = item.tipsStyle,
                                modifier = Modifier.padding(start = ProfileDimens.arrowGap)
                            )
                        }
                        if (showArrow) {
                            // The arrow resource is the same one ProfileBabyRow uses, with the
                            // same gap and size.
                            Image(
                                painter = painterResource(Res.drawable.ic_rili_btn_right),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(start = ProfileDimens.arrowGap)
                                    .size(
                                        width = ProfileDimens.arrowWidth,
                                        height = ProfileDimens.arrowHeight
                                    ),
                                contentScale = ContentScale.Fit
                            )
                        }
                    }
                }
            }
        }
        // The divider is indented from the start and sits below the clickable area, so it is not
        // part of the tap target.
        HorizontalDivider(
            modifier = Modifier.padding(start = ProfileDimens.dividerIndent),
            thickness = ProfileDimens.dividerThickness,
            color = ProfileColors.divider
        )
    }
}

/**
 * Draws a full-width clickable header on the background color, with the item title at the start
 * and an outlined pill at the end. The whole header, pill included, fires the same onClick.
 */
@Composable
private fun ProfileBabyHeaderRow(
    item: ProfileFormItem,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(ProfileDimens.babyHeaderHeight)
            .background(ProfileColors.background)
            .clickable(onClick = onClick)
    ) {
        Text(
            text = item.title,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = ProfileDimens.sectionStart),
            color = ProfileColors.title,
            fontSize = ProfileDimens.sectionTextSize
        )
        // The pill is a fixed-size box with a circle-shaped border in the primary color, and it
        // centers its label.
        Box(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = ProfileDimens.babyAddEnd)
                .size(ProfileDimens.babyAddWidth, ProfileDimens.babyAddHeight)
                .border(
                    width = ProfileDimens.tipsBorderWidth,
                    color = ProfileColors.primary,
                    shape = CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            // The label is fixed text and does not come from the item.
            Text(
                text = "添加宝宝",
                color = ProfileColors.primary,
                fontSize = ProfileDimens.captionTextSize
            )
        }
    }
}

/**
 * Draws one baby entry: a sex icon, the item title as the name, and a trailing arrow, with the
 * same divider as the standard rows. The whole Row is the tap target.
 */
@Composable
private fun ProfileBabyRow(
    item: ProfileFormItem,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier.background(ProfileColors.white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(start = ProfileDimens.babyAvatarStart, end = ProfileDimens.arrowEnd),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only babySex == 2 picks the girl icon. Any other value, including unexpected ones,
            // falls back to the boy icon.
            Image(
                painter = painterResource(
                    if (item.babySex == 2) Res.drawable.ic_baby_sex_girl
                    else Res.drawable.ic_baby_sex_boy
                ),
                contentDescription = null,
                modifier = Modifier
                    .padding(vertical = ProfileDimens.babyAvatarVertical)
                    .size(ProfileDimens.babyAvatarSize)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )
            // weight(1f) makes the name take all remaining width, which pushes the arrow to the
            // end and ellipsizes long names.
            Text(
                text = item.title,
                modifier = Modifier
                    .padding(start = ProfileDimens.babyNameStart)
                    .weight(1f),
                color = ProfileColors.subContent,
                fontSize = ProfileDimens.bodyTextSize,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Image(
                painter = painterResource(Res.drawable.ic_rili_btn_right),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = ProfileDimens.arrowGap)
                    .size(ProfileDimens.arrowWidth, ProfileDimens.arrowHeight),
                contentScale = ContentScale.Fit
            )
        }
        HorizontalDivider(
            modifier = Modifier.padding(start = ProfileDimens.dividerIndent),
            thickness = ProfileDimens.dividerThickness,
            color = ProfileColors.divider
        )
    }
}

/**
 * Draws a one-line outlined pill for the tips text. The caller passes spacing in through modifier,
 * and the border and padding are chained after it.
 */
@Composable
private fun ProfileTipsBadge(
    text: String,
    style: ProfileTipsStyle,
    modifier: Modifier = Modifier
) {
    // One color is used for both the border and the text, so the badge reads as a single tint.
    val color = tipsColor(style)
    Text(
        text = text,
        modifier = modifier
            .border(
                width = ProfileDimens.tipsBorderWidth,
                color = color,
                shape = CircleShape
            )
            .padding(
                horizontal = ProfileDimens.tipsHorizontal,
                vertical = ProfileDimens.tipsVertical
            ),
        color = color,
        fontSize = ProfileDimens.tipsTextSize,
        maxLines = 1
    )
}

/**
 * This is an exhaustive when with no else, so adding a new ProfileTipsStyle constant fails
 * compilation until it is mapped here.
 */
private fun tipsColor(style: ProfileTipsStyle): Color = when (style) {
    ProfileTipsStyle.RISK_LOW -> ProfileColors.riskLow
    ProfileTipsStyle.RISK_NORMAL -> ProfileColors.riskNormal
    ProfileTipsStyle.RISK_HIGH -> ProfileColors.riskHigh
    ProfileTipsStyle.RISK_INFECTIOUS -> ProfileColors.riskInfectious
    // NONE and ADD both use the primary color, the same one used by the baby header's pill.
    ProfileTipsStyle.NONE,
    ProfileTipsStyle.ADD -> ProfileColors.primary
}
