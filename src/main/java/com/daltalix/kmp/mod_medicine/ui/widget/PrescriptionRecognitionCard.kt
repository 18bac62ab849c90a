/*
 * Renders a card that shows the state of prescription recognition: a leading image, a titled text
 * block and an optional trailing action pill. The card keeps no state and is driven entirely by
 * its parameters. isRecognized together with previewUrl chooses between a photo thumbnail and a
 * camera icon, and isRecognized alone chooses the default action label. showAction both shows the
 * pill and makes the whole card call onRecognizeClick, while taps on the thumbnail go to
 * onPreviewFile.
 */
package com.daltalix.kmp.mod_medicine.ui.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForwardIos
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.dorvavo.mod_medicine.resources.Res
import com.dorvavo.mod_medicine.resources.icon_camera
import com.dorvavo.mod_medicine.resources.icon_pink_stick
import org.jetbrains.compose.resources.painterResource

/**
 * File-private colors: TextPrimary is used for the title and TextHint for the body text.
 */
private val TextPrimary = Color(0xFF333333)
private val TextHint = Color(0xFF333333)

/**
 * The actionText default depends only on isRecognized, so a recognized card with a null previewUrl
 * still shows the retry label next to the camera icon.
 */
@Composable
fun PrescriptionRecognitionCard(
    title: String,
    content: String,
    isRecognized: Boolean,
    showAction: Boolean,
    onRecognizeClick: () -> Unit,
    modifier: Modifier = Modifier,
    previewUrl: String? = null,
    actionText: String = if (isRecognized) "重新识别" else "去识别",
    onPreviewFile: () -> Unit = {},
) {
    // An end y of Float.POSITIVE_INFINITY makes Compose stretch the gradient to the drawn height,
    // so it runs from pink at the top to white at the bottom at any card size.
    val cardBrush = Brush.linearGradient(
        colors = listOf(
            Color(0xFFFFF8FE),
            Color.White,
        ),
        start = Offset(0f, 0f),
        end = Offset(0f, Float.POSITIVE_INFINITY),
    )
    // Clipping before background keeps the gradient inside the rounded corners. The click modifier
    // comes before padding, so the tap target covers the whole card, including its 16dp by 8dp
    // inset.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(cardBrush)
            .border(
                width = 1.dp,
                color = Color(0xFFFDE0FE),
                shape = RoundedCornerShape(20.dp),
            )
            .then(
                if (showAction) {
                    // With the action shown, a tap anywhere on the card triggers recognition.
                    // Without it, the card itself has no click handler.
                    Modifier.clickNoEffects(click = onRecognizeClick)
                } else {
                    Modifier
                },
            )
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Together with the 16dp horizontal padding, this spacer gives a 24dp inset before the
        // image.
        Spacer(Modifier.width(8.dp))
        // The thumbnail needs both conditions. For example, isRecognized true with a null
        // previewUrl falls back to the 36dp camera icon.
        if (isRecognized && previewUrl != null) {
            // The thumbnail has its own click handler, so taps on the 44dp square go to
            // onPreviewFile instead of the card's onRecognizeClick. Crop fills the square without
            // letterboxing.
            AsyncImage(
                model = previewUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(44.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.White)
                    .clickNoEffects(click = onPreviewFile),
                contentScale = ContentScale.Crop,
            )
        } else {
            Image(
                painter = painterResource(Res.drawable.icon_camera),
                contentDescription = null,
                modifier = Modifier.size(36.dp),
            )
        }

        Spacer(Modifier.width(16.dp))

        // weight(1f) gives the text column all the width left after the image and the pill, so
        // long content wraps instead of pushing the pill off the card.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 12.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(Res.drawable.icon_pink_stick),
                    contentDescription = null,
                    modifier = Modifier.width(3.dp).height(14.dp),
                )
                Spacer(Modifier.width(8.dp))
                Text(
                    text = title,
                    color = TextPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }

            Spacer(Modifier.height(6.dp))
            Text(
                text = content,
                color = TextHint,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 16.sp,
            )
        }

        // The pill Row has no click handler of its own, so taps on it reach the card-level
        // onRecognizeClick.
        if (showAction) {
            Spacer(Modifier.width(10.dp))
            Row(
                modifier = Modifier
                    .height(28.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .border(
                        width = 1.dp,
                        color = Color(0xFFFFCFDC),
                        shape = RoundedCornerShape(14.dp),
                    )
                    .padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
            ) {
                // maxLines = 1 keeps the label inside the 28dp-high pill.
                Text(
                    text = actionText,
                    color = MedicinePink,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                )
                Spacer(Modifier.width(4.dp))
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowForwardIos,
                    contentDescription = null,
                    modifier = Modifier.size(10.dp),
                    tint = MedicinePink,
                )
            }
        }
    }
}
