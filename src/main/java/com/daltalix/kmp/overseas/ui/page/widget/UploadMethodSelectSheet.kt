/*
 * Draws an upload-method picker: a header with a centred title and a trailing button wired to
 * onDismiss, then a row of tappable option cards. Each card reports the choice to the caller only
 * as a fixed string key, "camera", "photo" or "pdf", so the caller must match those exact strings.
 * UploadMethodSelectSheet owns the layout and the click handling. The private UploadMethodItem
 * only draws an icon card with a label beneath it and holds no state.
 */
package com.daltalix.kmp.overseas.ui.page.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvavo.widget.resources.Res
import com.dorvavo.widget.resources.ic_health_record_upload_album
import com.dorvavo.widget.resources.ic_health_record_upload_camera
import com.dorvavo.widget.resources.ic_health_record_upload_file
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.ui.tooling.preview.Preview

// 上传方式选择弹窗（拍照上传、照片上传、文件上传）
@Composable
fun UploadMethodSelectSheet(
    onDismiss: () -> Unit,
    onMethodSelect: (String) -> Unit,
    showPdfOption: Boolean = true
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The header is a fixed 52dp tall. The Box lets the title sit at the true centre while the
        // button is pinned to the end, so the title does not shift with the button's width.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp)
                .height(52.dp),
        ) {
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = "选择上传方式",
                color = Color(0xFF333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
            // Tapping this button only forwards to onDismiss. The sheet does not hide itself, so
            // the caller has to remove it.
            IconButton(
                modifier = Modifier.align(Alignment.CenterEnd),
                onClick = onDismiss,
            ) {
            }
        }

        // Every option Box has weight 1f, so the options share the width left after 60dp of
        // horizontal padding and the 20dp gaps. On a 360dp-wide sheet, three options get
        // (360-60-40)/3 ≈ 86.7dp each. With the pdf option hidden, two options get (360-60-20)/2 =
        // 140dp each.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 30.dp, vertical = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clickNoEffects {
                        // The caller receives this key string, not the displayed label.
                        onMethodSelect("camera")
                    },
            ) {
                UploadMethodItem(
                    icon = painterResource(Res.drawable.ic_health_record_upload_camera),
                    label = "拍照上传",
                )
            }

            Box(
                modifier = Modifier
                    .weight(1f)
                    .clickNoEffects {
                        onMethodSelect("photo")
                    },
            ) {
                UploadMethodItem(
                    icon = painterResource(Res.drawable.ic_health_record_upload_album),
                    label = "照片上传",
                )
            }

            // When this is false, the third child is never composed. No "pdf" key can be emitted,
            // and the two remaining cards widen to fill the row.
            if(showPdfOption){
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clickNoEffects {
                        onMethodSelect("pdf")
                    },
            ) {
                UploadMethodItem(
                    icon = painterResource(Res.drawable.ic_health_record_upload_file),
                    label = "文件上传",
                )
            }}

        }
    }
}

@Composable
private fun UploadMethodItem(
    icon: Painter,
    label: String,
) {
    // spacedBy also puts 10dp before the trailing Spacer, so the label ends 25dp above the item's
    // bottom edge.
    Column(
        verticalArrangement = Arrangement.spacedBy(
            10.dp,
            Alignment.CenterVertically
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The gradient runs from a pale tint at the top to plain white at 30% of the 65dp height
        // (about 19.5dp), then stays white. The clip uses the same 12dp corner radius as the
        // background, so the corners match.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .commonShadow()
                .clip(RoundedCornerShape(12.dp))
                .background(
                    Brush.verticalGradient(
                        0.0f to Color(0xFFFEF9FC),
                        0.3f to Color.White,
                        1.0f to Color.White
                    ),
                    RoundedCornerShape(12.dp)
                )
                .height(65.dp),
            contentAlignment = Alignment.Center,
        ) {
            // sizeIn only caps the icon at 34dp, and ContentScale.Fit keeps its aspect ratio.
            // Smaller drawables keep their own size and are not enlarged. The label doubles as the
            // content description.
            Image(
                modifier = Modifier.sizeIn(maxWidth = 34.dp, maxHeight = 34.dp),
                painter = icon,
                contentDescription = label,
                contentScale = ContentScale.Fit,
            )
        }
        Text(
            text = label,
            color = Color(0xFF333333),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
        Spacer(
            modifier = Modifier.height(15.dp)
        )
    }
}

@Preview
@Composable
private fun UploadMethodSelectSheetPreview() {
    // showPdfOption keeps its default of true, so the preview shows all three options.
    UploadMethodSelectSheet(
        onDismiss = {},
        onMethodSelect = {},
    )
}
