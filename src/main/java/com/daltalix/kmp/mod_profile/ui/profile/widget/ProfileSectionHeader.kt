/*
 * Draws a full-width profile section header row of fixed height, with its title vertically centred
 * and inset from the start edge; all sizes and colors come from the shared profile theme objects.
 */
package com.daltalix.kmp.mod_profile.ui.profile.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.daltalix.kmp.mod_profile.ui.theme.ProfileColors
import com.daltalix.kmp.mod_profile.ui.theme.ProfileDimens

@Composable
fun ProfileSectionHeader(title: String) {
    // Padding is applied after background, so the inset moves only the text while the background
    // still fills the whole row.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(ProfileDimens.sectionHeight)
            .background(ProfileColors.background)
            .padding(start = ProfileDimens.sectionStart),
        contentAlignment = Alignment.CenterStart
    ) {
        Text(
            text = title,
            fontSize = ProfileDimens.sectionTextSize,
            color = ProfileColors.title
        )
    }
}
