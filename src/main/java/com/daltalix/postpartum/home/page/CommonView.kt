/*
 * Compose list-row pieces for the home page. Three ItemViewCommon overloads draw a rounded card
 * with an icon and text, for a remote image, a local drawable or a PlanDetailNew plan. ItemView
 * and SweepItem put a transparent 10dp gap above a card. SweepDeleteItem places its content on a
 * foreground layer that can be dragged left to uncover a 50dp delete button behind it. The drag
 * offset lives in remembered Compose state, so each list position keeps its own open or closed
 * offset across recompositions.
 */
package com.daltalix.postpartum.home.page

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.daltalix.common.R
import com.daltalix.common.ext.dp2px
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.widget.clickNoEffects
import com.daltalix.postpartum.home.bean.PlanDetailNew
import kotlin.math.abs
import kotlin.math.roundToInt

@Composable
fun ItemViewCommon(title: String, imgRes: String, des: String = "", onClick: () -> Unit) {
   Row(
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top,
      modifier = Modifier.fillMaxWidth()
         .background(
            brush = Brush.horizontalGradient(listOf(Color(0xfffde8f0), Color(0xfffefbfd))),
            shape = RoundedCornerShape(8.dp)
         )
         .clickNoEffects(onClick)
   ) {
      Box(
         modifier = Modifier.padding(horizontal = 24.dp, vertical = 36.dp),
         contentAlignment = Alignment.TopStart
      ) {
         AsyncImage(
            model = imgRes,
            contentDescription = null,
            modifier = Modifier.height(40.dp)
               .width(44.dp),
            placeholder = painterResource(R.mipmap.common_default_icon),
            error = painterResource(R.mipmap.common_default_icon),
         )
      }
      Column(
         modifier = Modifier.padding(top = 25.dp, end = 18.dp),
         verticalArrangement = Arrangement.Top,
         horizontalAlignment = Alignment.Start
      ) {
         Text(text = title, color = Color(0xff191818), fontSize = 16.sp)

         // This Text is composed even when des is left at its "" default, so its 3dp top padding
         // applies in every case.
         Text(
            text = des, modifier = Modifier.padding(top = 3.dp),
            color = Color(0xff655f62), fontSize = 13.sp
         )
      }
   }
}


@Composable
fun ItemViewCommon(title: String, imgRes: Int, des: String = "", onClick: () -> Unit) {
   Row(
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top,
      modifier = Modifier.fillMaxWidth()
         .background(
            brush = Brush.horizontalGradient(listOf(Color(0xfffde8f0), Color(0xfffefbfd))),
            shape = RoundedCornerShape(8.dp)
         )
         .clickable(onClick = onClick)
   ) {
      Box(
         modifier = Modifier.padding(horizontal = 24.dp, vertical = 36.dp),
         contentAlignment = Alignment.TopStart
      ) {
         Image(
            painter = painterResource(imgRes), contentDescription = null,
            modifier = Modifier.height(53.dp)
               .width(53.dp),
         )
      }
      Column(
         modifier = Modifier.padding(top = 25.dp, end = 18.dp),
         verticalArrangement = Arrangement.Top,
         horizontalAlignment = Alignment.Start
      ) {
         Text(text = title, color = Color(0xff191818), fontSize = 16.sp)

         Text(
            text = des, modifier = Modifier.padding(top = 3.dp),
            color = Color(0xff655f62), fontSize = 13.sp
         )
      }
   }
}

@Composable
fun ItemViewCommon(item: PlanDetailNew, onClick: () -> Unit) {
   Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
      Row(
         horizontalArrangement = Arrangement.Start,
         verticalAlignment = Alignment.CenterVertically,
         modifier = Modifier.fillMaxWidth()
            .background(color = Color.White, shape = RoundedCornerShape(12.dp))
            .clickNoEffects(onClick)
      ) {
         Box(
            modifier = Modifier.padding(11.dp),
            contentAlignment = Alignment.TopStart
         ) {
            AsyncImage(
               model = item.iconUrl,
               contentDescription = null,
               modifier = Modifier.width(53.dp)
                  .height(53.dp),
               placeholder = painterResource(R.mipmap.common_default_icon),
               error = painterResource(R.mipmap.common_default_icon),
            )
         }
         // 文案
         Column(
            modifier = Modifier.padding(
               top = 25.dp, end = 18.dp, bottom = 24.dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
         ) {
            Row(
               horizontalArrangement = Arrangement.Start,
               verticalAlignment = Alignment.CenterVertically,
               modifier = Modifier.padding(
                  end = 40.dp
               ),
            ) {
               // A 3x10dp solid red bar drawn just before the plan name.
               Box(
                  modifier = Modifier
                     .height(10.dp)
                     .width(3.dp)
                     .background(Color.Red)
               )
               Text(
                  text = " " + (item.name ?: ""), color = Color(0xff333333), fontSize = 15.sp,
                  maxLines = 1,
                  overflow = TextOverflow.Ellipsis,
               )
            }

            Text(
               text = item.tags ?: "", modifier = Modifier.padding(
                  top = 3.dp
               ),
               color = Color(0xff666666), fontSize = 13.sp,
               maxLines = 2,
               overflow = TextOverflow.Ellipsis,
            )

            // For example, completeStageIndex 2 and totalStageIndex 5 produce 当前进度：2/5节, with only
            // the 2/5 part in the pink 0xffff507b colour.
            val textAnnotated = buildAnnotatedString {
               append("当前进度：")
               withStyle(style = SpanStyle(color = Color(0xffff507b))) {
                  append("${item.completeStageIndex}/${item.totalStageIndex}")
               }
               append("节")
            }

            Text(
               text = textAnnotated,
               modifier = Modifier.padding(top = 3.dp),
               color = Color(0xff666666),
               fontSize = 13.sp,
            )

            // The last-training line is left out entirely when lastTime is null or empty, so the
            // card grows or shrinks with the data.
            if (!item.lastTime.isNullOrEmpty()) {
               Text(
                  text = "上次训练时间：" + (item.lastTime ?: ""), modifier = Modifier.padding(
                     top = 3.dp
                  ),
                  color = Color(0xff666666), fontSize = 13.sp,
               )
            }

            // All three conditions must hold: trainingPeriod is not the string "0", enable is
            // non-zero and nextTime is non-empty. A null trainingPeriod is not equal to "0", so it
            // passes the first check.
            if (item.trainingPeriod != "0" && item.enable != 0 && !item.nextTime.isNullOrEmpty()) {
               Text(
                  text = "下次训练时间：" + (item.nextTime ?: ""),
                  modifier = Modifier.padding(top = 3.dp),
                  color = Color(0xff666666), fontSize = 13.sp,
               )
            }
         }
      }
      Image(
         painter = painterResource(
            if (item.type != 2) {
               com.daltalix.postpartum.R.mipmap.ic_myplan_lable_bg_2
            } else com.daltalix.postpartum.R.mipmap.ic_myplan_lable_bg_1
         ), contentDescription = null,
         modifier = Modifier.align(
            alignment = Alignment.TopEnd
         )
            .height(52.dp)
            .width(68.dp)
      )
   }
}

/**
 * Draws a vertical line of the given colour from the top-left corner (x = 0) down to height, with
 * a 3dp stroke. The line is drawn before drawContent, so the content paints over it wherever they
 * overlap.
 */
fun Modifier.redVerticalLine(height: Dp, color: Color): Modifier {
   return this.drawWithContent {
      // 在内容之前绘制竖线
      drawLine(
         color = color,
         start = Offset.Zero,
         end = Offset(0f, height.toPx()),
         strokeWidth = 3.dp.toPx()
      )
      // 绘制内容
      drawContent()
   }
}


// ----------分割线item--------------------------------------------------------
@Composable
fun ItemView(title: String, imgRes: String, des: String = "", onClick: () -> Unit) {
   // A transparent divider that works only as 10dp of vertical spacing before the card.
   HorizontalDivider(thickness = 10.dp, color = Color.Transparent)
   ItemViewCommon(title, imgRes, des, onClick)
}

@Composable
fun ItemView(title: String, imgRes: Int, des: String = "", onClick: () -> Unit) {
   HorizontalDivider(thickness = 10.dp, color = Color.Transparent)
   ItemViewCommon(title, imgRes, des, onClick)
}


@Composable
fun SweepItem(index: Int, item: PlanDetailNew, deleteClick: () -> Unit, onClick: () -> Unit) {
   HorizontalDivider(thickness = 10.dp, color = Color.Transparent)
   // 删除按钮
   SweepDeleteItem(index, deleteClick) {
      ItemViewCommon(item, onClick)
   }
}

@Composable
fun SweepDeleteItem(
   index: Int,
   deleteClick: () -> Unit,
   content: @Composable () -> Unit,
) {
   // 偏移量状态
   var offsetX by remember { mutableFloatStateOf(0f) }
   // Set together with offsetX in onDragEnd to show whether the row settled open. In the code here
   // it is read only by the log call.
   var showdelete by remember {
      mutableStateOf(false)
   }
   // This call sits in the composable body, so it logs on every recomposition, which includes
   // every drag step, because offsetX changes then.
   LogCommon.d(">>>>", "index:$index  offsetX:$offsetX showdelete:$showdelete")
   // IntrinsicSize.Min gives the Box the height of its content, so the delete column's
   // fillMaxHeight matches the card's height and does not expand without limit.
   Box(
      modifier = Modifier
         .fillMaxWidth()
         .padding(
            horizontal = 12.dp, vertical = 0.dp
         )
         .height(IntrinsicSize.Min)
   ) {
      // 删除按钮区域
      Box(
         modifier = Modifier
            .align(Alignment.CenterEnd)
            .width(50.dp)
            .fillMaxHeight()
            .clickable {
               // The button sits under the foreground layer and is at the CenterEnd edge, the area
               // that is uncovered when the layer moves left by 50dp.
               deleteClick.invoke()
            },
         contentAlignment = Alignment.Center
      ) {
         Image(
            painter = painterResource(com.daltalix.postpartum.R.mipmap.ic_postparumn_delete),
            contentDescription = null,
            modifier = Modifier.size(20.dp)
         )

      }
      // The foreground layer is declared last, so it draws above the delete button. Its opaque
      // surface background hides the button while offsetX is 0. The lambda form of offset reads
      // offsetX during placement, which moves the layer without recomposing its content.
      Box(
         modifier = Modifier
            .offset { IntOffset(offsetX.roundToInt(), 0) }
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface)
            .pointerInput(Unit) {
               // The Unit key keeps this one gesture detector running across recompositions, and
               // its lambdas read the delegated offsetX state directly. Each drag step adds
               // dragAmount and then clamps the result to between -dp2px(50f) and 0, so the layer
               // can only move left, and by at most the button's width.
               detectHorizontalDragGestures(
                  onDragEnd = {
                     offsetX = if (abs(offsetX) >= minOf(100f, dp2px(50f).toFloat())) {
                        showdelete = true
                        -dp2px(50f).toFloat()
                     } else {
                        showdelete = false
                        0f
                     }
                  },
                  onHorizontalDrag = { _, dragAmount ->
                     // 只允许左滑
                     offsetX = (offsetX + dragAmount).coerceIn(-dp2px(50f).toFloat(), 0f)
                  }
               )
            }

      ) {
         // content
         content.invoke()
      }
   }
}
