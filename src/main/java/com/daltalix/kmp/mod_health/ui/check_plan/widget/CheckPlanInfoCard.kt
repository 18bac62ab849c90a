/*
 * Builds the cards of a prenatal check plan round from one CheckPlanDetail. The detail may be
 * null, in which case the shared helpers fall back to defaults. isVipRound splits the info card
 * into a non-VIP layout and a VIP layout with an optional traffic card. Every action (editing the
 * time, marking the round done, changing a reservation, calling a driver) is passed out as a
 * callback, so the caller owns the data and recomposes with a new detail. Preparation and tip
 * lists render as HTML bullet rows under a badge header.
 */
package com.daltalix.kmp.mod_health.ui.check_plan.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.mod_health.bean.CheckDriverInfo
import com.daltalix.kmp.mod_health.bean.CheckPlanDetail
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.widget.richtextview.HtmlTextView
import com.dorvavo.mod_health.resources.Res
import com.dorvavo.mod_health.resources.check_plan_complete
import com.dorvavo.mod_health.resources.check_plan_edit
import com.dorvavo.mod_health.resources.check_plan_mobile
import com.dorvavo.mod_health.resources.check_plan_no_complete
import com.dorvavo.mod_health.resources.check_plan_vip_edit
import com.dorvavo.mod_health.resources.check_plan_warm
import com.dorvavo.mod_health.resources.ic_check_pp_content_left
import org.jetbrains.compose.resources.painterResource

/**
 * A VIP round with no status yet, or an expired one (roundStatus 6), shows only the suggested
 * check time in [CheckPlanHeaderCard] in place of [CheckPlanInfoCard].
 */
fun shouldShowVipSuggestInfoCard(detail: CheckPlanDetail?): Boolean =
    detail?.isVipRound == true && (detail.status.isNullOrBlank() || detail.roundStatus == 6)

/** Suggested check time of a VIP round: "start-end", or the reservation date if either end is missing. */
@Composable
fun CheckPlanHeaderCard(detail: CheckPlanDetail?) {
    // Both times are cut to their first ten characters, the date part. The end also drops its
    // first five characters, the year and dash, so a full range reads yyyy-MM-dd-MM-dd.
    val start = detail?.startReservationTime.orEmpty().take(10)
    val end = detail?.endReservationTime.orEmpty().take(10).drop(5)
    // Falls back to the reservation date when either end is blank, including when detail is null,
    // in which case the line is empty.
    val time = if (start.isBlank() || end.isBlank()) detail?.reservationTime.orEmpty().take(10) else "$start-$end"
    InfoCardColumn {
        RoundTitle(detail)
        InfoLine("建议产检时间：", time)
    }
}

/**
 * The round's info card. A non-VIP round shows its check time with an edit icon and the
 * "已完成检查" toggle (status 4 is complete); a VIP round shows doctor, department, reservation
 * time and status, an update-reservation entry while waiting for the check (roundStatus 3), and
 * the traffic information when there is a driver.
 */
@Composable
fun CheckPlanInfoCard(
    detail: CheckPlanDetail?,
    onCallPhone: (String) -> Unit,
    onUpdateTime: () -> Unit,
    onToggleComplete: (Boolean) -> Unit,
    onUpdateReservation: () -> Unit,
) {
    // A null detail takes this branch too, showing the title defaults and an empty time.
    if (detail?.isVipRound != true) {
        // status wins when present: "4" counts as complete whatever roundStatus says, and
        // roundStatus 4 counts only when status is null, so a blank status with roundStatus 4
        // shows as not complete.
        val complete = detail?.status == "4" || (detail?.status == null && detail?.roundStatus == 4)
        InfoCardColumn {
            RoundTitle(detail)
            Row(verticalAlignment = Alignment.CenterVertically) {
                InfoLine("产检时间：", detail?.reservationTime.orEmpty().take(10))
                Spacer(Modifier.width(10.dp))
                Image(
                    painter = painterResource(Res.drawable.check_plan_edit),
                    contentDescription = "修改产检时间",
                    modifier = Modifier.size(16.dp).clickNoEffects(click = onUpdateTime),
                )
            }
            // The card holds no toggle state; it asks for the opposite of what it shows and waits
            // for a new detail.
            Row(
                modifier = Modifier.clickNoEffects { onToggleComplete(!complete) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(
                        if (complete) Res.drawable.check_plan_complete else Res.drawable.check_plan_no_complete
                    ),
                    contentDescription = "已完成检查",
                    modifier = Modifier.size(17.dp),
                )
                Spacer(Modifier.width(6.dp))
                Text("已完成检查", color = Color(0xFF666666), fontSize = 14.sp, fontWeight = FontWeight.Bold)
            }
        }
        return
    }
    // From here on detail is non-null, since isVipRound == true cannot hold for null.
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // A missing id hides only the info card; the traffic card below can still appear.
        if (!detail.id.isNullOrEmpty()) {
            InfoCardColumn {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) { RoundTitle(detail) }
                    Text(vipStatusText(detail), color = Color(0xFFFF5687), fontSize = 14.sp)
                }
                InfoLine("产检医生：", detail.doctorName.orEmpty())
                InfoLine("科室：", detail.department.orEmpty())
                // This keeps the first 16 characters, against 10 in the non-VIP card, so a time of
                // day can follow the date.
                InfoLine("产检时间：", detail.reservationTime.orEmpty().take(16))
                if (detail.roundStatus == 3) {
                    Row(
                        modifier = Modifier.clickNoEffects(click = onUpdateReservation),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(painterResource(Res.drawable.check_plan_vip_edit), contentDescription = null)
                        Spacer(Modifier.width(4.dp))
                        Text("修改预约", color = Color(0xFFFF5687), fontSize = 13.sp)
                    }
                }
            }
        }
        // The traffic card appears only when driverInfo is present, whatever the pickUp mode.
        detail.driverInfo?.let { TrafficInfo(detail.pickUp, it, onCallPhone) }
    }
}

@Composable
fun CheckPlanPreparationSection(preparations: List<String>) {
    BadgeHeaderCard(title = "产检准备") {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            preparations.forEach { BulletHtml(it, Res.drawable.ic_check_pp_content_left) }
        }
    }
}

@Composable
fun CheckPlanTipsSection(tips: List<String>, reminderText: String?) {
    // The reminder, when not blank, comes first with the warning icon; the tips follow with the
    // plain bullet icon.
    BadgeHeaderCard(title = "产检小贴士") {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            if (!reminderText.isNullOrBlank()) {
                BulletHtml(reminderText, Res.drawable.check_plan_warm)
            }
            tips.forEach { BulletHtml(it, Res.drawable.ic_check_pp_content_left) }
        }
    }
}

// roundStatus text, overridden by "待确认" when status is 5.
private fun vipStatusText(detail: CheckPlanDetail): String =
    if (detail.status?.toIntOrNull() == 5) "待确认" else when (detail.roundStatus) {
        // For example, status "5" with roundStatus 3 shows "待确认". A non-numeric status is ignored
        // and roundStatus decides, and an unlisted value gives an empty label.
        1 -> "未知状态"
        2 -> "未产检"
        3 -> "待产检"
        4 -> "已产检"
        5 -> "已完结"
        6 -> "已过期"
        else -> ""
    }

// pickUp: "1" VIP专车, "2" 外部司机 (the only mode whose number can be dialled), "3" 用户自理,
// "4" 未确认; the last two hide driver and phone.
@Composable
private fun TrafficInfo(pickUp: String?, driver: CheckDriverInfo, onCallPhone: (String) -> Unit) {
    // An unknown or null pickUp gives an empty mode label but still shows the driver and phone.
    val type = when (pickUp) {
        "1" -> "VIP专车"
        "2" -> "外部司机"
        "3" -> "用户自理"
        "4" -> "未确认"
        else -> ""
    }
    val showDriver = pickUp != "3" && pickUp != "4"
    BadgeHeaderCard(title = "交通信息") {
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            InfoLine("接送方式：", type)
            if (showDriver) {
                InfoLine("司机：", driver.username.orEmpty())
                val mobile = driver.mobile.orEmpty()
                if (mobile.isNotEmpty()) {
                    // The row can be tapped in every mode, but only "2" calls onCallPhone; for "1"
                    // the phone icon is also left out.
                    Row(
                        modifier = Modifier.clickNoEffects { if (pickUp == "2") onCallPhone(mobile) },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text("电话：", color = Color(0xFF999999), fontSize = 14.sp)
                        if (pickUp != "1") {
                            Image(painterResource(Res.drawable.check_plan_mobile), contentDescription = null)
                            Spacer(Modifier.width(4.dp))
                        }
                        Text(mobile, color = Color(0xFF333333), fontSize = 14.sp)
                    }
                }
            }
            // The plate line is hidden only for "4", so user-arranged transport ("3") still shows
            // it.
            if (pickUp != "4") InfoLine("车牌号：", driver.plateNumber.orEmpty())
        }
    }
}

/**
 * White rounded container with 10dp gaps between rows, shared by the header card and both info
 * card layouts.
 */
@Composable
private fun InfoCardColumn(content: @Composable () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(Color.White)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) { content() }
}

@Composable
private fun RoundTitle(detail: CheckPlanDetail?) {
    // Missing values fall back to round 1 and weeks 0; name "3" with weeks 20 and 24 reads
    // 第3次产检（孕20~24周）.
    Text(
        text = "第${detail?.name ?: 1}次产检（孕${detail?.beginWeek ?: 0}~${detail?.endWeek ?: 0}周）",
        color = Color(0xFF333333),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
}

/**
 * Gray label followed directly by the dark value on one line.
 */
@Composable
private fun InfoLine(title: String, value: String) {
    Row {
        Text(title, color = Color(0xFF999999), fontSize = 14.sp)
        Text(value, color = Color(0xFF333333), fontSize = 14.sp)
    }
}

/**
 * The icon is pushed 3dp down beside HtmlTextView, which renders the list entry as HTML.
 */
@Composable
private fun BulletHtml(html: String, icon: org.jetbrains.compose.resources.DrawableResource) {
    Row(verticalAlignment = Alignment.Top) {
        Image(painterResource(icon), contentDescription = null, modifier = Modifier.padding(top = 3.dp).size(14.dp))
        Spacer(Modifier.width(6.dp))
        HtmlTextView(htmlContent = html, color = Color(0xFF666666))
    }
}
