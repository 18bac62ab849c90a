/*
 * Hosts the clock-in page in two modes chosen by the mode string. "view" renders a read-only
 * summary card from route arguments; any other value shows the record form. The form either treats
 * the course as the sport (when courseId is present) or lets the user pick from vm.sportTypeList,
 * loaded through getDefinitionCommonByParam. It keeps the selection, start time and typed minutes
 * in local state and derives the calorie estimate from them on every recomposition. Saving
 * validates the name and minutes, builds a saveSportRecordBean and passes it to
 * vm.saveOrUpdateMonitorData together with a lambda that toasts and calls vm.pageFinsh().
 */
package com.daltalix.kmp.mod_sport.ui.exercise_clockin

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.daltalix.kmp.mod_sport.bean.SportTypeItem
import com.daltalix.kmp.mod_sport.bean.saveSportDataBean
import com.daltalix.kmp.mod_sport.bean.saveSportRecordBean
import com.daltalix.kmp.mod_sport.ui.exercise_home.ExerciseHomeVM
import com.daltalix.kmp.mod_sport.ui.player.formatClockInStartTime
import com.daltalix.kmp.overseas.ui.dialog.CommonConfirmDialog
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.utils.DateUtils
import com.daltalix.kmp.overseas.utils.toast.toast
import com.dorvavo.core.resources.Res as CoreRes
import com.dorvavo.core.resources.common_default_icon
import com.dorvavo.mod_sport.resources.Res
import com.dorvavo.mod_sport.resources.bg_shallow_pink
import com.dorvavo.mod_sport.resources.button_pink
import org.jetbrains.compose.resources.painterResource
import kotlin.math.round
import kotlin.time.Clock

/**
 * Shared by the form, the type cells and the summary card. Pink marks the selected cell and the
 * calorie value; the two greys are for titles and secondary labels.
 */
private val PinkColor = Color(0xFFFF406F)
private val TitleColor = Color(0xFF333333)
private val SubtitleColor = Color(0xFF999999)

/** 运动打卡上报的 businessId（其他运动） */
private const val BUSINESS_ID_SPORT = 8

/**
 * 运动打卡页。
 * - record：选择运动（从课程进入时为课程本身）、确认开始时间和时长，按运动的单位热量估算消耗后保存；
 * - view：展示一条打卡记录；删除按钮在标题栏，这里只负责删除确认弹窗。
 */
@Composable
fun ExerciseClockInScreen(
    vm: ExerciseHomeVM,
    mode: String,
    startTime: String?,
    sportType: String?,
    sportImgUrl: String?,
    durationMinutes: Int?,
    calorie: String?,
    monitorResultId: Int?,
    courseId: String?,
    courseCover: String?,
    courseName: String?,
    onDeleteConfirm: () -> Unit,
    showDeleteDialog: Boolean,
    onDeleteDismiss: () -> Unit,
) {
    // Composed ahead of the page content in either mode. This screen never changes
    // showDeleteDialog itself, so the dialog stays up until the caller clears the flag.
    if (showDeleteDialog) {
        CommonConfirmDialog(
            message = "确定删除这条打卡记录吗？",
            onDismiss = onDeleteDismiss,
            onConfirm = onDeleteConfirm,
        )
    }
    // The whole page scrolls as one column, and the type grid is built from plain Rows. A lazy
    // list in the same direction inside verticalScroll would get unbounded height and throw.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 15.dp, vertical = 12.dp),
    ) {
        // Only the exact string "view" selects the summary; every other value falls through to the
        // record form. ExerciseClockInListScreen passes "view" when a record is tapped.
        if (mode == "view") {
            // The sport's own image and name win over the course ones here, the reverse of the
            // course branch of the form. Units are appended here, e.g. 45 and "180.0" become
            // "45分钟" and "180.0kcal".
            ClockInSummaryCard(
                imageUrl = sportImgUrl ?: courseCover,
                name = sportType ?: courseName,
                courseName = courseName,
                startTime = startTime,
                durationText = durationMinutes?.let { "${it}分钟" },
                calorieText = calorie?.let { "${it}kcal" },
            )
        } else {
            ClockInRecordContent(
                vm = vm,
                startTime = startTime,
                sportType = sportType,
                sportImgUrl = sportImgUrl,
                durationMinutes = durationMinutes,
                calorie = calorie,
                monitorResultId = monitorResultId,
                courseId = courseId,
                courseCover = courseCover,
                courseName = courseName,
            )
        }
    }
}

@Composable
private fun ClockInRecordContent(
    vm: ExerciseHomeVM,
    startTime: String?,
    sportType: String?,
    sportImgUrl: String?,
    durationMinutes: Int?,
    calorie: String?,
    monitorResultId: Int?,
    courseId: String?,
    courseCover: String?,
    courseName: String?,
) {
    // 从课程进入时运动即课程本身，不再选择运动类型
    val fromCourse = courseId != null
    // Collected as state so the grid recomposes when the list arrives. It starts with whatever the
    // shared vm already holds.
    val sportTypes by vm.sportTypeList.collectAsState()
    // Keyed on fromCourse, so the type list is requested once on entry and again only if
    // fromCourse flips. Course entries never request it.
    LaunchedEffect(fromCourse) {
        if (!fromCourse) vm.getDefinitionCommonByParam()
    }
    // Remembered without keys, so it survives recomposition. It changes only through a tap or the
    // name match below and is never reset by new arguments.
    var selected by remember { mutableStateOf<SportTypeItem?>(null) }
    // 带入了运动名称时，列表加载后选中同名的运动
    LaunchedEffect(sportTypes, sportType) {
        // The selected == null guard makes this match one-shot: a later list reload never
        // overrides a tap. If no type has exactly this name, selected stays null and, outside
        // course mode, saving asks the user to pick a sport.
        if (selected == null && sportType != null) {
            selected = sportTypes.firstOrNull { it.name == sportType }
        }
    }
    // Remembered per startTime so the fallback "now" is taken only once. Otherwise every
    // recomposition, such as each typed digit, would move both the shown time and the saved
    // beginTime. The string is parsed back by DateUtils.formatDateTimeStringToMilliseconds at save
    // time, so a passed startTime must be in a form that function accepts.
    val beginTime = remember(startTime) {
        startTime ?: formatClockInStartTime(Clock.System.now().toEpochMilliseconds())
    }
    // Held as text so the field can be empty while editing. It defaults to 30 minutes and resets
    // whenever durationMinutes changes.
    var minutesText by remember(durationMinutes) { mutableStateOf((durationMinutes ?: 30).toString()) }
    // Empty text parses to 0, which saving rejects. The input filter allows at most four digits,
    // so the value stays within 0..9999.
    val minutes = minutesText.toIntOrNull() ?: 0
    // In course mode the route sportType wins, with courseName as the fallback. Otherwise only a
    // chosen type supplies the name.
    val name = if (fromCourse) sportType ?: courseName else selected?.name
    // A selected type's estimate wins. Without a selection, or when its base quantity or calorie
    // is unusable, the passed calorie string is parsed instead, and a non-numeric one leaves kcal
    // null. The result is a Double, so it prints with a decimal, e.g. 180.0.
    val kcal = selected?.let { estimateCalorie(it, minutes) } ?: calorie?.toDoubleOrNull()

    if (fromCourse) {
        ClockInSummaryCard(
            imageUrl = courseCover ?: sportImgUrl,
            name = name,
            courseName = courseName,
            startTime = null,
            durationText = null,
            calorieText = null,
        )
    } else {
        SectionTitle("选择运动")
        // Four cells per row; a short last row is padded with weighted spacers so its cells keep
        // the same width. For example, six types give rows of 4 and 2, and the second row gets two
        // spacers.
        sportTypes.chunked(4).forEach { row ->
            Row(
                modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                row.forEach { item ->
                    SportTypeCell(
                        item = item,
                        selected = item.id == selected?.id && item.name == selected?.name,
                        modifier = Modifier.weight(1f),
                        onClick = { selected = item },
                    )
                }
                repeat(4 - row.size) { Spacer(Modifier.weight(1f)) }
            }
        }
    }

    Spacer(Modifier.height(16.dp))
    SectionTitle("开始时间")
    // Read-only here. The value comes from the route or from the moment this content was first
    // composed.
    Text(beginTime, color = TitleColor, fontSize = 15.sp)

    Spacer(Modifier.height(16.dp))
    SectionTitle("运动时长（分钟）")
    OutlinedTextField(
        value = minutesText,
        onValueChange = { text -> minutesText = text.filter { it.isDigit() }.take(4) },
        modifier = Modifier.fillMaxWidth(),
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
    )

    Spacer(Modifier.height(16.dp))
    SectionTitle("消耗热量")
    // Shows "--" when there is neither an estimate nor a numeric passed calorie. Saving still
    // proceeds and sends calorie as null.
    Text(kcal?.let { "${it}kcal" } ?: "--", color = PinkColor, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)

    Spacer(Modifier.height(32.dp))
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 40.dp)
            .height(44.dp)
            .clickNoEffects(key = "exercise_clock_in_save") {
                // Checks run in order, so a missing name is reported before a missing duration,
                // and one tap shows at most one toast.
                when {
                    name.isNullOrBlank() -> toast("请选择运动")
                    minutes <= 0 -> toast("请输入运动时长")
                    else -> {
                        // Converts the displayed start string to epoch milliseconds. The end time
                        // adds minutes times 60,000 computed as Long, e.g. 45 minutes adds
                        // 2,700,000 ms.
                        val beginMillis = DateUtils.formatDateTimeStringToMilliseconds(beginTime)
                        // monitorData carries the typed minutes as quantity and the estimate's
                        // Double text as calorie, e.g. "180.0". The type id comes only from a
                        // selected entry, so a course-mode save without a name match sends a null
                        // id. version is the current epoch time as text.
                        val request = saveSportRecordBean(
                            businessId = BUSINESS_ID_SPORT,
                            monitorResultsId = monitorResultId,
                            monitorData = saveSportDataBean(
                                id = selected?.id,
                                name = name,
                                imgSmallUrl = selected?.imgSmallUrl ?: sportImgUrl,
                                quantity = minutes.toString(),
                                calorie = kcal?.toString(),
                                courseId = courseId,
                                courseCover = courseCover,
                                courseName = courseName,
                            ),
                            beginTime = beginMillis.toString(),
                            endTime = (beginMillis + minutes * 60_000L).toString(),
                            version = Clock.System.now().toEpochMilliseconds().toString(),
                        )
                        vm.saveOrUpdateMonitorData(request) {
                            toast("打卡成功")
                            vm.pageFinsh()
                        }
                    }
                }
            },
        contentAlignment = Alignment.Center,
    ) {
        // Drawn first and stretched to fill the button box, so the label row composes on top of
        // it.
        Image(
            painter = painterResource(Res.drawable.button_pink),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            ComposableSingletons.lambda934733619(this)
        }
    }
}

/**
 * 按运动项的基础数量与其热量折算每分钟消耗，例如 30 分钟 120kcal 的运动做 45 分钟为 180kcal；
 * 基础数量缺失或为 0 时无法估算。
 */
private fun estimateCalorie(item: SportTypeItem, minutes: Int): Double? {
    // A missing, non-numeric, zero or negative base quantity returns null instead of dividing,
    // which would give Infinity or NaN. The caller then falls back to the route calorie.
    val baseQuantity = item.quantity?.toDoubleOrNull()?.takeIf { it > 0 } ?: return null
    val baseCalorie = item.calorie?.toDoubleOrNull() ?: return null
    // Multiplying by 10, rounding and dividing keeps one decimal. For example, 100kcal per 30
    // units for 10 minutes is 33.33…, which gives 33.3. kotlin.math.round sends exact halves to
    // the even neighbour.
    return round(baseCalorie / baseQuantity * minutes * 10) / 10
}

@Composable
private fun SectionTitle(text: String) {
    Text(
        text,
        modifier = Modifier.padding(bottom = 8.dp),
        color = TitleColor,
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
    )
}

@Composable
private fun SportTypeCell(
    item: SportTypeItem,
    selected: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // The click key combines id and name, matching the id-and-name selection test in
    // ClockInRecordContent.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(10.dp))
            .background(if (selected) Color(0xFFFFF0F4) else Color(0xFFF8F8F8))
            .border(1.dp, if (selected) PinkColor else Color.Transparent, RoundedCornerShape(10.dp))
            .clickNoEffects(key = "sport_type_${item.id}_${item.name}", click = onClick)
            .padding(vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The default icon covers loading, a failed load and a null URL.
        AsyncImage(
            model = item.imgSmallUrl,
            contentDescription = item.name,
            modifier = Modifier.size(36.dp),
            placeholder = painterResource(CoreRes.drawable.common_default_icon),
            error = painterResource(CoreRes.drawable.common_default_icon),
        )
        Text(
            item.name.orEmpty(),
            modifier = Modifier.padding(top = 4.dp, start = 2.dp, end = 2.dp),
            color = if (selected) PinkColor else TitleColor,
            fontSize = 12.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Shared by view mode and course-mode recording. The course branch passes null time, duration and
 * calorie, so only the header strip shows.
 */
@Composable
private fun ClockInSummaryCard(
    imageUrl: String?,
    name: String?,
    courseName: String?,
    startTime: String?,
    durationText: String?,
    calorieText: String?,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White),
    ) {
        Box(modifier = Modifier.fillMaxWidth().height(86.dp)) {
            Image(
                painter = painterResource(Res.drawable.bg_shallow_pink),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds,
            )
            Row(
                modifier = Modifier.fillMaxSize().padding(horizontal = 15.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AsyncImage(
                    model = imageUrl,
                    contentDescription = name,
                    modifier = Modifier.width(86.dp).height(50.dp).clip(RoundedCornerShape(6.dp)),
                    contentScale = ContentScale.Crop,
                    placeholder = painterResource(CoreRes.drawable.common_default_icon),
                    error = painterResource(CoreRes.drawable.common_default_icon),
                )
                Column(modifier = Modifier.padding(start = 12.dp)) {
                    Text(name.orEmpty(), color = TitleColor, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                    // Adds courseName as a subtitle only when it says something new. When the
                    // title already fell back to courseName, it would repeat the same text.
                    if (!courseName.isNullOrBlank() && courseName != name) {
                        Text(courseName, color = SubtitleColor, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    }
                }
            }
        }
        // Only non-null values get a row, always in the order start time, duration, calorie. A
        // null value skips its row without leaving a gap.
        listOfNotNull(
            startTime?.let { "开始时间" to it },
            durationText?.let { "运动时长" to it },
            calorieText?.let { "消耗热量" to it },
        ).forEach { (label, value) ->
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(label, color = SubtitleColor, fontSize = 14.sp)
                Text(value, color = TitleColor, fontSize = 14.sp)
            }
        }
    }
}
