package com.daltalix.fhrinstruments.main.task.ui.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.common.widget.clickNoEffects

/**
 * One share option, shown as its icon above its name; the caller decides what onClick does.
 */
@Composable
private fun ShareItemView(item: CourseShareSelectDialogOptions.ShareItem, onClick: () -> Unit) {
    // Filling the width makes the whole cell, label included, take the click.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickNoEffects(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // No content description, since the name text below already labels the option. Crop fills
        // the 48dp square before the circle clip, leaving no empty edges.
        Image(
            painter = painterResource(item.imageResInt),
            contentDescription = null,
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop
        )
        // The 10dp top padding is the only gap between icon and label.
        Text(
            text = item.name,
            modifier = Modifier.padding(top = 10.dp),
            color = Color(0xFF333333),
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
        )
    }

}
