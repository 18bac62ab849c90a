/*
 * Shows a dialog anchored to the bottom of the screen that guides the user to find a fetal
 * heartbeat, with instruction text, a stage title and a looping image sequence picked by pregnancy
 * week. The week comes from AccountHelper's pregnancy info, and calculateStatusByWeek maps it to
 * an index from 0 to 2. That index selects from three parallel lists of texts, titles and image
 * frames. An infinite transition steps through the frames, and the two buttons hand control back
 * through onDismiss or onConfirm.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.daltalix.account.AccountHelper
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.fhrinstruments.R

/**
 * 找胎心提示
 * */
@Composable
fun FindHeartRateDialog(
    isStart: Boolean = false,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {

    // 各阶段提示文字
    val stageTexts = listOf(
        "1.孕早期胎心位置非常靠下，在大腿根部附近；请将探头紧贴皮肤，从左往右，一点一点移动，仔细的倾听声音，听到节奏飞快的“咚咚”声，就找到胎心啦！",
        "1.孕中期胎心位置在肚脐平行线以下，如下图所示区域；请将探头紧贴皮肤，一点点移动，仔细的倾听声音，听到节奏飞快的“咚咚”声，就找到胎心啦！",
        "1.孕晚期胎心位置在肚脐的四周，如下图所示区域；请将探头紧贴皮肤，一点点移动，仔细的倾听声音，听到节奏飞快的“咚咚”声，就找到胎心啦！"

    )

    // 阶段标题
    val stageTitles = listOf("孕9-24周", "孕24-32周", "孕32-42周")

    // 图片资源
    val images = listOf(
        listOf(R.mipmap.week_12_one, R.mipmap.week_12_two, R.mipmap.week_12_three, R.mipmap.week_12_two),
        listOf(R.mipmap.week_36_one, R.mipmap.week_36_two, R.mipmap.week_36_three, R.mipmap.week_36_two),
        listOf(R.mipmap.week_42_one, R.mipmap.week_42_two, R.mipmap.week_42_three, R.mipmap.week_42_two)
    )
    // A missing pregnancy info or week falls back to 0, which maps to index 0, the first stage.
    // The status is wrapped in remember with no keys, so it is computed once on first composition
    // and later week changes do not update it.
    val currentWeek = AccountHelper.pregnancyInfo?.week ?: 0
    // 根据孕周获取对应的状态索引 (0:孕早期, 1:孕中期, 2:孕晚期)
    val currentStatus = remember { mutableStateOf(calculateStatusByWeek(currentWeek)) }

    // 动画状态
    val infiniteTransition = rememberInfiniteTransition()
    // The Int converter truncates the linearly animated float, so over each 3200 ms cycle frames 0
    // to 3 each show for about 800 ms. For example, at 1000 ms the value is 1.25, which becomes
    // frame 1. Each image list repeats its second frame at index 3, so a cycle shows one, two,
    // three, two and then restarts at one.
    val currentImageIndex by infiniteTransition.animateValue(
        initialValue = 0,
        targetValue = 4, // 显示 4 帧图片
        typeConverter = Int.VectorConverter,
        animationSpec = infiniteRepeatable(
            animation = tween(3200, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        )
    )
    // Reading the animated index here makes this composable recompose on every frame change, so
    // the painter below is swapped about every 800 ms.
    val imageRes = images[currentStatus.value][currentImageIndex]

    // Tapping outside the dialog or pressing back calls onDismiss, the same callback as the cancel
    // button.
    Dialog(onDismissRequest = onDismiss) {
        // The full-size box with BottomCenter alignment pushes the card to the bottom of the
        // dialog window instead of centring it.
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The 14dp bottom padding keeps the card off the screen edge, and the white container
            // colour overrides the theme's card colour.
            Card(
                modifier = Modifier
                    .padding(bottom = 14.dp)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White)
            ) {
                // Only top padding is set here. The bottom spacing before the buttons comes from
                // the 24dp Spacer further down.
                Column(
                    modifier = Modifier.padding(top = 24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // 提示文字
                    Text(
                        text = stageTexts[currentStatus.value],
                        modifier = Modifier.padding(horizontal = 24.dp),
                        fontSize = 14.sp,
                        lineHeight = 18.sp
                    )

                    // 动画图片区域
                    Image(
                        painter = painterResource(imageRes),
                        contentDescription = null,
                        modifier = Modifier
                            .size(200.dp, 206.dp)
                            .padding(top = 12.dp)
                    )

                    // 阶段标题
                    Text(
                        text = stageTitles[currentStatus.value],
                        modifier = Modifier.padding(top = 12.dp),
                        fontSize = 14.sp
                    )

                    // When isStart is true, the listening hint and the 40dp-high empty Box below
                    // it are left out, so the card is shorter.
                    if (!isStart) {
                        // 听胎心提示
                        Text(
                            text = "2.听一听胎心“咚咚”声",
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 24.dp, top = 12.dp),
                            fontSize = 14.sp
                        )
                        // 胎心波形图占位
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(40.dp)
                                .padding(horizontal = 24.dp)
                        )
                    }

                    // 分隔线
                    Spacer(modifier = Modifier.height(24.dp))
                    // This is a 0.5dp hairline. An alpha byte of 0x33 is 51 of 255, about 20%
                    // opacity black.
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(0.5.dp)
                            .background(Color(0x33000000)) // rgba(0,0,0,0.2)
                    )

                    // 按钮区域
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(45.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // 左侧“取消”按钮
                        Box(
                            modifier = Modifier
                                .fillMaxHeight()
                                .weight(1f)
                                .clickable { onDismiss() },
                            contentAlignment = Alignment.Center
                        ) {
                            // The cancel box fills half of the row through weight(1f), and
                            // clicking it calls onDismiss.
                            Text(text = "取消", color = Color(0xFFFF406F))
                        }

                        // 垂直分隔线
                        Box(
                            modifier = Modifier
                                .width(0.5.dp)
                                .height(24.dp)
                                .background(Color(0x33000000)) // rgba(0,0,0,0.2)
                        )

                        // 右侧“已找到胎心”按钮
                        Box(
                            modifier = Modifier
                                .fillMaxHeight()
                                .weight(1f)
                                .clickable { onConfirm() },
                            contentAlignment = Alignment.Center
                        ) {
                            // The confirm box takes the other half of the row. Clicking it calls
                            // onConfirm, and the callback owner decides whether the dialog closes.
                            Text(
                                text = "已找到胎心",
                                color = Color(0xFFFF406F),
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Logs the received week and maps it to the stage index used by every list in FindHeartRateDialog.
 * The result is always 0, 1 or 2, so that indexing cannot go out of range for any Int input.
 */
fun calculateStatusByWeek(week: Int): Int {
    // 通过输入的孕周判断当前阶段
    LogCommon.d(">>>>findFetalheart", "当前孕周:$week")
    // The branches are checked from the top down, so each boundary week belongs to the later
    // stage. For example, 23 gives 0, 24 gives 1, 31 gives 1 and 32 gives 2.
    return when {
        // Negative weeks and the fallback 0 also land here, at index 0.
        week < 24 -> 0 // 孕早期
        // This branch is reached only when the week is at least 24. Any week of 32 or more,
        // however large, falls through to 2.
        week < 32 -> 1 // 孕中期
        else -> 2      // 孕晚期
    }
}
