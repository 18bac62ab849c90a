/*
 * Compose building blocks for the menstrual record and settings screens. MenstrualInfoPanel draws
 * a white card with a period switch, optional flow, colour and dysmenorrhea rows, then switch or
 * link rows for sex, ovulation strips, weight and mood. It holds no state of its own: every value
 * comes from the caller and every tap goes back through a callback, so the caller must update its
 * state and recompose before a switch or text changes. All icon rows share a fixed leading slot
 * and spacing so their titles line up, and iconDisplaySize turns 3x pixel asset sizes into dp.
 */
package com.daltalix.kmp.mod_menstrual_record.ui.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.dorvavo.mod_menstrual_record.resources.Res
import com.dorvavo.mod_menstrual_record.resources.menstrual_record_info_icon
import org.jetbrains.compose.resources.painterResource
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.DrawableResource
import com.daltalix.kmp.mod_menstrual_record.bean.DictionaryOption
import com.daltalix.kmp.mod_menstrual_record.domain.MenstrualRecordInfo
import com.daltalix.kmp.mod_menstrual_record.ui.record.MenstrualDictionaryType
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.dorvavo.mod_menstrual_record.resources.home_growup_arrow
import com.dorvavo.mod_menstrual_record.resources.icon_emoji_angry
import com.dorvavo.mod_menstrual_record.resources.icon_emoji_disgusted
import com.dorvavo.mod_menstrual_record.resources.icon_emoji_fear
import com.dorvavo.mod_menstrual_record.resources.icon_emoji_happy
import com.dorvavo.mod_menstrual_record.resources.icon_emoji_peaceful
import com.dorvavo.mod_menstrual_record.resources.icon_emoji_sad
import com.dorvavo.mod_menstrual_record.resources.icon_emoji_surprised
import com.dorvavo.mod_menstrual_record.resources.menstrual_record_mood_icon
import com.dorvavo.mod_menstrual_record.resources.menstrual_record_ovulation_strip_icon
import com.dorvavo.mod_menstrual_record.resources.menstrual_record_sex_icon
import com.dorvavo.mod_menstrual_record.resources.menstrual_record_weight_icon
import com.dorvavo.mod_menstrual_record.resources.menstrual_switch_off
import com.dorvavo.mod_menstrual_record.resources.menstrual_switch_on

/** 记录页顶部信息图。 */
@Composable
fun MenstrualRecordInfoIcon() {
    // The 72 by 62 pixel asset is shown at 24 by about 20.67 dp.
    Image(
        painter = painterResource(Res.drawable.menstrual_record_info_icon),
        contentDescription = null,
        modifier = Modifier.size(iconDisplaySize(72), iconDisplaySize(62)),
        contentScale = ContentScale.Fit,
    )
}

/**
 * The period switch is driven by info, while the sex switch and link rows show sexOn and the given
 * texts exactly as passed. Only expanded decides whether the three dictionary rows appear,
 * whatever isMenstrual is.
 */
@Composable
fun MenstrualInfoPanel(
    info: MenstrualRecordInfo?,
    expanded: Boolean,
    flowOptions: List<DictionaryOption>,
    colorOptions: List<DictionaryOption>,
    dysmenorrheaOptions: List<DictionaryOption>,
    sexOn: Boolean,
    ovulationText: String,
    weightText: String,
    moodText: String,
    moodEmotion: String?,
    onTogglePeriod: () -> Unit,
    onOpenDictionary: (MenstrualDictionaryType) -> Unit,
    onToggleSex: () -> Unit,
    onOpenOvulation: () -> Unit,
    onOpenWeight: () -> Unit,
    onOpenMood: () -> Unit,
) {
    // The switch is on only when info exists, has a current record and isInMenstrual is true; a
    // null info, or one with no record, shows it off. The null check on info?.currentRecord also
    // lets info be read without ?. afterwards.
    val isMenstrual = info?.currentRecord != null && info.isInMenstrual
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(8.dp))
            .padding(horizontal = ContentHorizontalPadding, vertical = 14.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The emoji sits in the same fixed slot as the drawable icons, so this title lines up
            // with the titles of the rows below.
            LeadingIconSlot {
                Text(emojiCoin, fontSize = 20.sp)
            }
            Text(
                text = "大姨妈来了",
                modifier = Modifier
                    .padding(start = IconTitleSpacing)
                    .weight(1f),
                color = TITLE,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
            // Only the switch image takes the tap here, not the whole row. Its content description
            // names the action a tap would take, so it flips with isMenstrual.
            Image(
                painter = painterResource(if (isMenstrual) Res.drawable.menstrual_switch_on else Res.drawable.menstrual_switch_off),
                contentDescription = if (isMenstrual) "关闭经期" else "开启经期",
                modifier = Modifier.width(47.dp).height(28.dp).clickNoEffects(click = onTogglePeriod),
                contentScale = ContentScale.Fit
            )
        }
        // Each row looks up the stored code in its own option list. An unset or unknown code shows
        // no text, only the arrow, and a tap reports which dictionary to open.
        if (expanded) {
            InfoItemRow("流量", displayName(flowOptions, info?.menstrualItem?.flow)) {
                onOpenDictionary(MenstrualDictionaryType.FLOW)
            }
            InfoItemRow("颜色", displayName(colorOptions, info?.menstrualItem?.color)) {
                onOpenDictionary(MenstrualDictionaryType.COLOR)
            }
            InfoItemRow("痛经", displayName(dysmenorrheaOptions, info?.menstrualItem?.dysmenorrhea)) {
                onOpenDictionary(MenstrualDictionaryType.DYSMENORRHEA)
            }
        }
        // A divider comes before each of the four daily rows, so none follows the last one.
        InfoPanelDivider()
        // The 73 pixel asset is wider than the 24 dp slot, so DailyRecordIcon scales it down to
        // fit.
        DailyRecordSwitchRow(
            resource = Res.drawable.menstrual_record_sex_icon,
            iconWidth = iconDisplaySize(73),
            iconHeight = iconDisplaySize(62),
            title = "同房",
            checked = sexOn,
            onToggle = onToggleSex
        )
        InfoPanelDivider()
        DailyRecordLinkRow(
            resource = Res.drawable.menstrual_record_ovulation_strip_icon,
            iconWidth = iconDisplaySize(72),
            iconHeight = iconDisplaySize(74),
            title = "排卵试纸",
            value = ovulationText,
            onClick = onOpenOvulation
        )
        InfoPanelDivider()
        DailyRecordLinkRow(
            resource = Res.drawable.menstrual_record_weight_icon,
            iconWidth = iconDisplaySize(72),
            iconHeight = iconDisplaySize(59),
            title = "体重",
            value = weightText,
            onClick = onOpenWeight
        )
        InfoPanelDivider()
        // The emotion key adds an icon before the mood text only when it maps to a known emotion
        // and moodText is not blank.
        DailyRecordLinkRow(
            resource = Res.drawable.menstrual_record_mood_icon,
            iconWidth = iconDisplaySize(72),
            iconHeight = iconDisplaySize(78),
            title = "心情记录",
            value = moodText,
            onClick = onOpenMood,
            valueIconRes = emotionDrawable(moodEmotion)
        )
    }
}

@Composable
private fun InfoPanelDivider() {
    HorizontalDivider(
        thickness = 0.5.dp,
        color = DividerColor
    )
}

@Composable
private fun LeadingIconSlot(content: @Composable () -> Unit) {
    // The fixed width keeps titles aligned across rows whatever the icon's own width, and the
    // content is pinned to the start.
    Box(
        modifier = Modifier.width(LeadingIconSlotWidth),
        contentAlignment = Alignment.CenterStart
    ) {
        content()
    }
}

@Composable
private fun InfoItemRow(title: String, value: String, onClick: () -> Unit) {
    // The start padding equals slot width plus title spacing, 31 dp, so these titles line up with
    // titles in rows that have an icon. The click modifier comes before the padding, so the padded
    // area is inside the tapped region.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickNoEffects(click = onClick)
            .padding(start = LeadingIconSlotWidth + IconTitleSpacing, top = 10.dp, bottom = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(title, color = TITLE, fontSize = 14.sp)
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A blank value drops both the text and the gap before the arrow, leaving the arrow
            // flush right.
            if (value.isNotBlank()) {
                Text(value, color = ARROW, fontSize = 14.sp)
            }
            Image(
                painter = painterResource(Res.drawable.home_growup_arrow),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = if (value.isNotBlank()) 6.dp else 0.dp)
                    .size(8.dp, 10.dp),
                contentScale = ContentScale.Fit
            )
        }
    }
}

@Composable
private fun DailyRecordSwitchRow(
    resource: DrawableResource,
    iconWidth: Dp,
    iconHeight: Dp,
    title: String,
    checked: Boolean,
    onToggle: () -> Unit
) {
    // Unlike the period switch, here the whole row takes the tap and the switch image only
    // pictures checked.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickNoEffects(click = onToggle)
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        LeadingIconSlot {
            DailyRecordIcon(resource, iconWidth, iconHeight)
        }
        Text(
            text = title,
            modifier = Modifier
                .padding(start = IconTitleSpacing)
                .weight(1f),
            color = TITLE,
            fontSize = 14.sp
        )
        Image(
            painter = painterResource(if (checked) Res.drawable.menstrual_switch_on else Res.drawable.menstrual_switch_off),
            contentDescription = null,
            modifier = Modifier.width(47.dp).height(28.dp),
            contentScale = ContentScale.Fit
        )
    }
}

@Composable
private fun DailyRecordLinkRow(
    resource: DrawableResource,
    iconWidth: Dp,
    iconHeight: Dp,
    title: String,
    value: String,
    onClick: (() -> Unit)?,
    valueIconRes: DrawableResource? = null
) {
    // A null onClick leaves the row with no click handling at all.
    val clickModifier = if (onClick != null) {
        Modifier.clickNoEffects(click = onClick)
    } else {
        Modifier
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(clickModifier)
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        LeadingIconSlot {
            DailyRecordIcon(resource, iconWidth, iconHeight)
        }
        Text(
            text = title,
            modifier = Modifier
                .padding(start = IconTitleSpacing)
                .weight(1f),
            color = TITLE,
            fontSize = 14.sp
        )
        // An empty or blank value shows a plus sign as an invitation to add an entry. Otherwise
        // the value is kept to one line and followed by an arrow.
        if (value.isBlank()) {
            Text("＋", color = ACTION, fontSize = 15.sp)
        } else {
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (valueIconRes != null) {
                    Image(
                        painter = painterResource(valueIconRes),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 6.dp)
                            .size(22.dp)
                    )
                }
                Text(
                    text = value,
                    color = ACTION,
                    fontSize = 15.sp,
                    maxLines = 1
                )
                Image(
                    painter = painterResource(Res.drawable.home_growup_arrow),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 6.dp)
                        .size(8.dp, 10.dp),
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
}

/**
 * Matching ignores case, so "Happy" and "HAPPY" both pick the happy icon, and "neutral" maps to
 * the peaceful icon. Null or any other key gives null, which hides the value icon.
 */
private fun emotionDrawable(emotion: String?): DrawableResource? {
    return when (emotion?.lowercase()) {
        "fearful" -> Res.drawable.icon_emoji_fear
        "disgusted" -> Res.drawable.icon_emoji_disgusted
        "sad" -> Res.drawable.icon_emoji_sad
        "angry" -> Res.drawable.icon_emoji_angry
        "happy" -> Res.drawable.icon_emoji_happy
        "surprised" -> Res.drawable.icon_emoji_surprised
        "neutral" -> Res.drawable.icon_emoji_peaceful
        else -> null
    }
}

@Composable
private fun DailyRecordIcon(
    resource: DrawableResource,
    width: Dp,
    height: Dp
) {
    // Shrink to the slot width if needed, keeping the aspect ratio
    val iconWidth = minOf(width, LeadingIconSlotWidth)
    // Height scales by the same ratio as width. For the sex icon, 73x62 px is 24.33 x 20.67 dp;
    // width clamps to 24 dp and height becomes 24 × 20.67 / 24.33 ≈ 20.39 dp. The 72 pixel icons
    // already equal the slot width and keep their size, for example weight at 24 x 19.67 dp.
    val iconHeight = iconWidth * (height.value / width.value)
    Image(
        painter = painterResource(resource),
        contentDescription = null,
        modifier = Modifier.size(
            width = iconWidth,
            height = iconHeight
        ),
        contentScale = ContentScale.Fit
    )
}

/**
 * Draws a standalone white card row for a settings entry, with an icon in the leading slot, a
 * medium-weight title taking the remaining width and a trailing arrow. Background and click come
 * before the padding, so the whole card, padding included, is painted and covered by the click
 * modifier.
 */
@Composable
fun MenstrualSettingEntryRow(title: String, iconRes: DrawableResource, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(8.dp))
            .clickNoEffects(click = onClick)
            .padding(horizontal = ContentHorizontalPadding, vertical = 18.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        LeadingIconSlot {
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(iconDisplaySize(72), iconDisplaySize(66)),
                contentScale = ContentScale.Fit
            )
        }
        Text(
            text = title,
            modifier = Modifier
                .padding(start = IconTitleSpacing)
                .weight(1f),
            color = TITLE,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
        Image(
            painter = painterResource(Res.drawable.home_growup_arrow),
            contentDescription = null,
            modifier = Modifier.size(8.dp, 10.dp),
            contentScale = ContentScale.Fit
        )
    }
}

@Composable
fun MenstrualSettingPickerRow(title: String, value: String, onClick: () -> Unit) {
    // After the 30 dp side padding, the title and the picker box split the width 1 : 1.2, so the
    // box gets about 55 percent of it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 30.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = INFO_TEXT,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
        Row(
            modifier = Modifier
                .weight(1.2f)
                .border(1.dp, ARROW, RoundedCornerShape(8.dp))
                .clickNoEffects(click = onClick)
                .padding(horizontal = 13.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = value,
                color = if (value == "请选择") ARROW else INFO_TEXT,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
            Text("▼", color = ARROW, fontSize = 12.sp)
        }
    }
}

/**
 * Returns the name of the first option whose value equals the code, so duplicate codes resolve to
 * the earliest one. Null, blank or unmatched codes all give "", which the rows treat as nothing
 * selected.
 */
private fun displayName(options: List<DictionaryOption>, value: String?): String {
    if (value.isNullOrBlank()) return ""
    return options.firstOrNull { it.value == value }?.name ?: ""
}

// Icon assets are sized in 3x pixels
internal fun iconDisplaySize(px: Int): Dp = (px / 3f).dp

private val ContentHorizontalPadding = 20.dp
/**
 * 24 dp is exactly 72 px / 3, so 72 pixel wide icons fill the slot and wider ones are scaled down.
 */
private val LeadingIconSlotWidth = 24.dp
private val IconTitleSpacing = 7.dp
private val DividerColor = Color(0xFFE7E7E7)
private val ACTION = Color(0xFFFF5D87)
private val ARROW = Color(0xFF999999)
private val INFO_TEXT = Color(0xFF352E30)
private val TITLE = Color(0xFF333333)
/**
 * Used only as the leading glyph of the period title row.
 */
private val emojiCoin = "\uD83E\uDE99"
