package com.daltalix.kmp.mod_menstrual_record.ui.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.dorvavo.mod_menstrual_record.resources.Res
import com.dorvavo.mod_menstrual_record.resources.menstrual_record_info_icon
import org.jetbrains.compose.resources.painterResource

/** 记录页顶部信息图。 */
@Composable
fun MenstrualRecordInfoIcon() {
    // Drawn in a 72 by 62 box, each side passed through iconDisplaySize; Fit keeps the image's
    // aspect ratio without cropping.
    Image(
        painter = painterResource(Res.drawable.menstrual_record_info_icon),
        contentDescription = null,
        modifier = Modifier.size(iconDisplaySize(72), iconDisplaySize(62)),
        contentScale = ContentScale.Fit,
    )
}
